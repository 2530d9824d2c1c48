/*
 * Binds a fastjson array of mini-program entries to fixed-size cells showing a name, an icon and
 * an optional activity badge, and opens the matching page when a cell is tapped.
 * onCreateViewHolder forces each cell's width and height, which GridItemDecoration reads to
 * compute spacing. onBindViewHolder fills a cell from the JSON object at its position and stores
 * that position as a view tag. The adapter is also the click listener and reads the tag back to
 * find the entry. One entry, matched by a fixed mpid, can take its icon from a local resource and
 * opens the index page instead.
 */
package com.belvabex.zq.widget.ads;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belvabex.mpweex.MpWeexManager;
import com.belvabex.mpweex.ResourceIds;
import com.belvabex.mpk.loader.NavigationHelper;
import com.belvabex.zq.widget.clipview.RadiusImageView;

import org.apache.weex.adapter.IWXImgLoaderAdapter;
import org.apache.weex.common.WXImageStrategy;
import org.apache.weex.dom.WXImageQuality;
import org.apache.weex.WXSDKManager;

public class WXAdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Backing data; each element is read as a JSON object by position, both when binding and when
     * handling clicks.
     */
    private JSONArray items;
    private int textColor;
    /**
     * Applied to the title in sp units.
     */
    private int textSize;
    /**
     * Pixel size forced on every inflated cell.
     */
    private int itemWidth;
    private int itemHeight;

    /**
     * Caches the cell's subviews, found once by their ResourceIds ids.
     */
    final class ItemViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView titleView;
        RadiusImageView imageView;
        AppCompatButton activityBadge;
        View itemRoot;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(ResourceIds.IdRes.item_text);
            imageView = itemView.findViewById(ResourceIds.IdRes.item_img);
            activityBadge = itemView.findViewById(ResourceIds.IdRes.item_sign);
            itemRoot = itemView.findViewById(ResourceIds.IdRes.item_root);
        }


    }

    public WXAdsAdapter(Context context, JSONArray items, int textColor, int textSize, int itemWidth, int itemHeight) {
        this.context = context;
        this.items = items;
        this.textColor = textColor;
        this.textSize = textSize;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot false lets the parent supply layout params without adding the view, since
        // RecyclerView attaches it itself.
        View itemView = LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.mpweex_griditem, viewGroup, false);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        itemView.setLayoutParams(layoutParams);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder myHolder = (ItemViewHolder) holder;
        JSONObject jsonObject = items.getJSONObject(position);
        // Falls back to placeholder text when mininame is missing.
        String mininame = NavigationHelper.getStringOrDefault(jsonObject, "mininame", "-/-");
        myHolder.titleView.setText(mininame);
        myHolder.titleView.setTextColor(textColor);
        myHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        // The badge shows only when isactivity is 1 and activityinfo.icon is non-empty and not
        // "0". Any exception while reading activityinfo hides it, including getString on a missing
        // object. Every branch sets visibility because a recycled holder keeps the previous item's
        // state.
        boolean hasIsActivity = jsonObject.containsKey("isactivity");
        if (hasIsActivity && 1 == jsonObject.getIntValue("isactivity")) {
            try {
                JSONObject actInfo = jsonObject.getJSONObject("activityinfo");
                String icon = actInfo.getString("icon");
                if (TextUtils.isEmpty(icon) || "0".equals(icon)) {
                    myHolder.activityBadge.setVisibility(View.GONE);
                } else {
                    myHolder.activityBadge.setText(icon);
                    myHolder.activityBadge.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                myHolder.activityBadge.setVisibility(View.GONE);
            }
        } else {
            myHolder.activityBadge.setVisibility(View.GONE);
        }

        // onClick reads this tag back, so a click uses the position from the most recent bind.
        myHolder.itemRoot.setTag(ResourceIds.IdRes.mpweex_tag_position, position);
        // A single listener, the adapter itself, serves all cells.
        myHolder.itemRoot.setOnClickListener(this);

        //首页特殊处理
        String mpid = jsonObject.getString("mpid");
        // For this entry with uselocal true, logo holds an int drawable resource id rather than a
        // path.
        if ("MPAAABbIOm47QOm36thkOc".equals(mpid) && jsonObject.getBooleanValue("uselocal")) {
            int logo = jsonObject.getIntValue("logo");
            myHolder.imageView.setImageResource(logo);
        } else {
            String iconRelPath = jsonObject.getString("logo");
            // Other logos are relative paths given the mposs scheme and passed through the Weex
            // URI adapter as an image before loading.
            Uri uri = WXSDKManager.getInstance().getURIAdapter().rewrite(null, null, "image", Uri.parse("mposs://" + iconRelPath));
            IWXImgLoaderAdapter imgAdapter = WXSDKManager.getInstance().getIWXImgLoaderAdapter();
            // With no image loader registered, the image view keeps whatever it showed before.
            if (imgAdapter != null) {
                imgAdapter.setImage(context, uri.toString(), myHolder.imageView, WXImageQuality.AUTO, new WXImageStrategy());
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // Any exception here, such as a context that is not an Activity or a malformed entry, is
        // swallowed, so the tap does nothing.
        try {
            int position = (int) v.getTag(ResourceIds.IdRes.mpweex_tag_position);
            JSONObject jsonObject = items.getJSONObject(position);
            String mpid = jsonObject.getString("mpid");
            // The special mpid opens the index page. An entry with any isactivity key, even 0,
            // opens with its activity info, and the rest open by id.
            if ("MPAAABbIOm47QOm36thkOc".equals(mpid)) {
                MpWeexManager.getInstance().openPage((Activity) context, MpWeexManager.MpPageType.PAGE_INDEX);
            } else if (jsonObject.containsKey("isactivity")) {
                MpWeexManager.getInstance().openMpWithActivity((Activity) context,
                        jsonObject.getString("mpid"),
                        jsonObject.getString("logo"),
                        jsonObject.getIntValue("systemtype"),
                        jsonObject.getIntValue("canoffline"),
                        jsonObject.getString("mpdesc"),
                        jsonObject.getIntValue("isactivity"),
                        jsonObject.getJSONObject("activityinfo"));
            } else {
                MpWeexManager.getInstance().openMpById((Activity) context,
                        jsonObject.getString("mpid"),
                        jsonObject.getString("logo"),
                        jsonObject.getIntValue("systemtype"),
                        jsonObject.getIntValue("canoffline"),
                        jsonObject.getString("mpdesc"));
            }
        } catch (Exception e) {
        }
    }
}
