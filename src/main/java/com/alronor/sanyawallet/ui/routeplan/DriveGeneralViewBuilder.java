/*
 * Builds a small summary view for a driving route by inflating a layout, taking the first path of
 * a route result and showing its duration and distance as formatted text. BusLineUtils does the
 * formatting, so this class only picks the path and fills in the two labels.
 */
package com.alronor.sanyawallet.ui.routeplan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.util.BusLineUtils;
import com.alronor.sanyawallet.util.Logger;

public class DriveGeneralViewBuilder {

    /**
     * Built once from the constructor's context and reused for every view this builder creates.
     */
    private LayoutInflater inflater;
    private Context context;

    public DriveGeneralViewBuilder(Context context){
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    private View inflate(int id){
        // Inflates with no parent, so the returned view is detached and its root layout parameters
        // are not applied until a caller adds it to a container.
        return this.inflater.inflate(id,null);
    }

    public View createDriveGeneralView(DriveRouteResult driveRouteResult){
        Logger.log("getDriveGeneralView");
        View driveGeneralView = inflate(R.layout.layout_drive_general);
        TextView durationText = driveGeneralView.findViewById(R.id.drive_general_time);
        TextView disText = driveGeneralView.findViewById(R.id.drive_general_distance);

        // Only the first path is shown, so the result must hold at least one path.
        DrivePath drivePath = driveRouteResult.getPaths().get(0);
        // Both values are narrowed to int before formatting, which drops any fractional part.
        String durationSTr = BusLineUtils.formatDuration((int) drivePath.getDuration());
        String distanceStr = BusLineUtils.formatDistance((int) drivePath.getDistance());
        durationText.setText(durationSTr);
        disText.setText(distanceStr);
        return driveGeneralView;
    }
}
