// Stand-in for hongyang's TagAdapter 1.x: the tags' data; makes each tag's view and tells its TagFlowLayout of changes.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    private TagFlowLayout owner;

    public TagAdapter(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /** Rebuilds the tags from the list this adapter holds. */
    public void notifyDataChanged() {
        if (owner != null) owner.onDataChanged();
    }

    void setOwner(TagFlowLayout owner) {
        this.owner = owner;
    }
}
