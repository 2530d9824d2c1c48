/*
 * Models a response listing car types: a list of DataBean entries, each holding two strings,
 * carTypeName and carType. The outer bean and each entry implement both Parcelable and
 * Serializable. For parceling, the outer writeToParcel hands the list to writeTypedList, which
 * calls each entry's writeToParcel, and the outer Parcel constructor rebuilds the list with
 * createTypedArrayList and DataBean.CREATOR. In every class the order of writes in writeToParcel
 * must match the order of reads in its Parcel constructor.
 */
package com.alronor.sanyawallet.network.bean.responseBean.CallCar;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 车型列表实体
 */
public class CarTypeResponseBean extends CommonResponse implements Parcelable, Serializable {

    /**
     * Android uses this CREATOR to rebuild an instance from a Parcel; newArray only allocates an
     * empty array of the requested size.
     */
    public static final Creator<CarTypeResponseBean> CREATOR = new Creator<CarTypeResponseBean>() {
        @Override
        public CarTypeResponseBean createFromParcel(Parcel source) {
            return new CarTypeResponseBean(source);
        }

        @Override
        public CarTypeResponseBean[] newArray(int size) {
            return new CarTypeResponseBean[size];
        }
    };

    public static class DataBean implements Parcelable, Serializable {

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        private String carTypeName;
        private String carType;

        public DataBean() {
        }

        /**
         * Reads carTypeName and then carType, the same order writeToParcel writes them; swapping
         * either side would swap the two values.
         */
        protected DataBean(Parcel in) {
            this.carTypeName = in.readString();
            this.carType = in.readString();
        }

        public String getCarTypeName() {
            return carTypeName;
        }

        public void setCarTypeName(String carTypeName) {
            this.carTypeName = carTypeName;
        }

        public String getCarType() {
            return carType;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.carTypeName);
            dest.writeString(this.carType);
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "carTypeName='" + carTypeName + '\'' +
                    ", carType='" + carType + '\'' +
                    '}';
        }
    }

    private List<DataBean> data;


    public CarTypeResponseBean() {
    }

    protected CarTypeResponseBean(Parcel in) {
        // Reads the typed list written by writeToParcel, building each entry through
        // DataBean.CREATOR; a list written as null comes back as null.
        this.data = in.createTypedArrayList(DataBean.CREATOR);
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the data list alone, so any field added to the parcel must be written here and
        // read in the Parcel constructor in the same position.
        dest.writeTypedList(this.data);
    }

    @Override
    public String toString() {
        return "CarTypeResponseBean{" +
                "data=" + data +
                '}';
    }
}
