/*
 * Shortcuts that give a RecyclerView a vertical list layout, a grid layout or a vertical divider
 * decoration. The layout setters replace any layout manager already set. addDivider adds a new
 * decoration on each call, so calling it twice draws the divider twice.
 */
package leo.work.support.common;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RecyclerViewUtil {
    public static void setLinearLayout(Context context, RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }
    /**
     * size is the grid's span count, the number of columns in the default vertical orientation.
     */
    public static void setGridLayout(Context context, RecyclerView recyclerView, int size) {
        GridLayoutManager layoutManager = new GridLayoutManager(context, size);
        recyclerView.setLayoutManager(layoutManager);
    }
    public static void addDivider(Context context, RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
    }
}
