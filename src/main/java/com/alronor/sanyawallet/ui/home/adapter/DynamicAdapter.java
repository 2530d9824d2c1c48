/*
 * Adapter that lays out menu entries as fixed-size grid cells, each sized from the screen so two
 * columns and two rows fit the menu area. Binding loads each entry's icon, and a click opens
 * CommonWebActivity with the entry's URL and the DY_MENU page type. The ViewHolder gets its views
 * bound from the item layout when it is created.
 */
package com.alronor.sanyawallet.ui.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.util.ScreenUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.config.AppConstants;
import com.alronor.sanyawallet.ui.webview.CommonWebActivity;
import com.alronor.sanyawallet.util.ImageLoader2;

import io.swagger.client.model.AppMenuModel;

import java.util.List;

public class DynamicAdapter extends RecyclerView.Adapter {
    Activity activity;
    List<AppMenuModel> menus;
    int itemHeight;
    int itemWidth;

    public DynamicAdapter(Activity activity, List<AppMenuModel> menus){
        this.activity = activity;
        this.menus=menus;
        // Usable height is the screen height minus the status bar, divided by MENU_HEIGHT_RATIO,
        // then halved for two rows minus spacing; for example 1860 px with a ratio of 3 gives 310
        // px minus the spacing.
        double height = ScreenUtil.getScreenHeight(activity)- ScreenUtil.getStatusBarHeight(activity);
        height /= AppConstants.MENU_HEIGHT_RATIO;
        double spacing= activity.getResources().getDimension(R.dimen.space_point5);
        itemHeight = (int) (height/2 - spacing);

        // Half the screen width minus the same spacing, giving two columns.
        itemWidth=(int) (ScreenUtil.getScreenWidth(activity)/2-activity.getResources().getDimension(R.dimen.space_point5));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_menu,parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final AppMenuModel menu = menus.get(position);

        // The cast requires the RecyclerView to use a GridLayoutManager; other managers' params
        // would fail here.
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
        lp.height = itemHeight;
        lp.width = itemWidth;
        viewHolder.itemView.setLayoutParams(lp);

        // The launcher icon is passed for both drawable arguments.
        ImageLoader2.displayImage(activity,menu.getIcon(),true, R.mipmap.ic_launcher, R.mipmap.ic_launcher,null,viewHolder.iconImg,null);
        // The listener is set on every bind so a recycled cell opens the URL of the entry it now
        // shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(activity,CommonWebActivity.class);
                intent.putExtra("url",menu.getUrl());
                intent.putExtra("type",CommonWebActivity.WebPageType.DY_MENU);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // menus must not be null, since its size is read directly.
        return menus.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iconImg)
        ImageView iconImg;
        @BindView(R.id.nameTxt)
        TextView nameTxt;
        @BindView(R.id.linear)
        LinearLayout linear;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
