/*
 * Shows one level of the area picker as a vertical list of names. Each AreaModel is wrapped in an
 * AreaModelWrapper whose check flag marks the chosen row. setData fills the wrappers without
 * notifying, so LinkageLayout.showAreaList calls notifyDataSetChanged after it, and bindItem draws
 * the check mark and text color from each flag. A tap checks only that row, rebinds every row and
 * reports the adapter's level and the row's data through listener, which LinkageLayout assigns
 * directly. selectByName and getCheckedModel let the layout set and read the check from outside.
 */
package com.belvabex.zq.widget.area;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvabex.mpweex.ResourceIds;
import com.belvabex.zq.model.AreaModel;
import com.belvabex.zq.model.AreaModelWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 省市县三级联动 数据加载
 */
public class AreaListAdapter extends RecyclerView.Adapter {

    private Context context;
    List<AreaModelWrapper> wrappers;
    /**
     * Level of the picker this list serves, fixed at construction and passed back with each
     * selection so the listener can tell which page the tap came from.
     */
    int level;

    public AreaListAdapter(Context context ,int level) {
        this.context = context;
        this.wrappers = new ArrayList<>();
        this.level = level;
    }

    /**
     * 数据加载
     * @param models
     */
    public final void setData(List<AreaModel> models) {
        // Old wrappers and their check flags are dropped, so a reload starts with nothing checked;
        // the caller must notify the adapter afterwards.
        wrappers.clear();
        for (AreaModel model : models) {
            AreaModelWrapper wrapper = new AreaModelWrapper(model);
            wrappers.add(wrapper);
        }
    }
    /**
     * 数据查找，并默认选中
     * @param name
     */
    public final Map<String ,Integer> selectByName(String name) {
        // Checks every row whose name equals name and leaves other rows' flags as they are; name
        // must be non-null because equals is called on it. Matching is exact, case included. With
        // no match the map is empty, and with duplicate names it holds the last match: rows A, B,
        // B with name B give position 2.
        Map<String ,Integer> map = new HashMap<>();
        for (int i = 0 ;i < wrappers.size() ;i++){
            AreaModelWrapper wrapper = wrappers.get(i);
            AreaModel data = wrapper.getData();
            if ( !name.equals(data.getAname())){
                continue;
            }
            //数据匹配成功，此处已经默认选中
            wrappers.get(i).setCheck(true);

            //返回结果
            map.put("code", data.getCode());
            map.put("position" ,i);
            // Rebinds all rows so the new check mark and color are drawn.
            notifyDataSetChanged();
        }
        return map;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int level ,AreaModel data);
    }

    /**
     * Package-private so LinkageLayout can assign it directly; while it is null a tap only moves
     * the check.
     */
    OnItemSelectedListener listener;

    private void setOnItemSelectedListener(OnItemSelectedListener listener){
        this.listener = listener;
    }

    /**
     * Returns the first checked row's data; when none is checked a new empty AreaModel is returned
     * instead of null, so callers need no null check.
     */
    public final AreaModel getCheckedModel(){
        for (AreaModelWrapper wrapper : this.wrappers) {
            if (wrapper.isCheck()) {
                return wrapper.getData();
            }
        }
        return new AreaModel();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @NonNull
    private static ItemViewHolder createViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are resolved against it.
        return new ItemViewHolder(inflater.inflate(ResourceIds.LayoutRes.mpweex_item_area, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        bindItem(itemViewHolder,position);
    }

    private void bindItem(@NonNull ItemViewHolder holder, int position) {
        AreaModelWrapper wrapper = wrappers.get(position);
        holder.nameView.setText(wrapper.getData().getAname());

        // The handler keeps the position from bind time; a tap rebinds every row, which refreshes
        // each row's captured position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every other row so that after a tap exactly one row is checked: with
                // three rows and a tap on row 1 the flags become false, true, false.
                for (int i = 0; i < wrappers.size(); i++) {
                    if (i == position) {
                        wrappers.get(i).setCheck(true);
                    }else{
                        wrappers.get(i).setCheck(false);
                    }
                }
                notifyDataSetChanged();
                if (listener != null){
                    listener.onItemSelected(level , wrapper.getData());
                }
            }
        });
        // Both branches set visibility and color because holders are reused; without the else
        // branch a recycled row that once showed a checked item would keep its mark.
        if (wrapper.isCheck()){
            holder.checkedView.setVisibility(View.VISIBLE);
            holder.nameView.setTextColor(this.context.getResources().getColor(ResourceIds.ColorRes.mpweexTextColor));
        }else {
            holder.checkedView.setVisibility(View.GONE);
            holder.nameView.setTextColor(this.context.getResources().getColor(ResourceIds.ColorRes.mpweexTextColor2));
        }
    }

    @Override
    public int getItemCount() {
        return this.wrappers.size();
    }

    /**
     * Finds the name and check-mark views once per inflated row, so binding does not search the
     * view tree again.
     */
    static final class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        ImageView checkedView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(ResourceIds.IdRes.tv_name);
            checkedView = itemView.findViewById(ResourceIds.IdRes.iv_selected);
        }
    }
}
