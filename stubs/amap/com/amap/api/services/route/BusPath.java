// Stand-in for the AMap search SDK's transit plan (parcelable so screens can hand it on).
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BusPath implements Parcelable {
    private final float distance;
    private final long duration;
    private final float cost;
    private final float walkDistance;
    private final float busDistance;
    private final ArrayList<BusStep> steps;

    BusPath(float distance, long duration, float cost, float walkDistance, float busDistance, List<BusStep> steps) {
        this.distance = distance;
        this.duration = duration;
        this.cost = cost;
        this.walkDistance = walkDistance;
        this.busDistance = busDistance;
        this.steps = new ArrayList<>(steps);
    }

    /** Metres, walking and riding. */
    public float getDistance() {
        return distance;
    }

    /** Seconds. */
    public long getDuration() {
        return duration;
    }

    /** Fare in yuan (sum of the lines' prices). */
    public float getCost() {
        return cost;
    }

    public float getWalkDistance() {
        return walkDistance;
    }

    public float getBusDistance() {
        return busDistance;
    }

    public List<BusStep> getSteps() {
        return steps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(distance);
        dest.writeLong(duration);
        dest.writeFloat(cost);
        dest.writeFloat(walkDistance);
        dest.writeFloat(busDistance);
        dest.writeSerializable(steps);
    }

    public static final Creator<BusPath> CREATOR = new Creator<BusPath>() {
        @Override
        @SuppressWarnings("unchecked")
        public BusPath createFromParcel(Parcel in) {
            float distance = in.readFloat();
            long duration = in.readLong();
            float cost = in.readFloat();
            float walk = in.readFloat();
            float bus = in.readFloat();
            ArrayList<BusStep> steps = (ArrayList<BusStep>) in.readSerializable();
            return new BusPath(distance, duration, cost, walk, bus, steps);
        }

        @Override
        public BusPath[] newArray(int size) {
            return new BusPath[size];
        }
    };
}
