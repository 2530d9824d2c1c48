package leo.work.support.Base.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import java.util.List;

/**
 * Adapter多布局+配置++版基类(泛型)
 */
public abstract class ProAdapter_Recycler2<T> extends RecyclerView.Adapter {
    public Activity activity;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Held by reference, not copied, and must not be null, since getItemCount reads its size.
     */
    public List<T> data;

    /**
     * page starts at 0, so the first nextPage returns 1.
     */
    public int page = 0;                    // 当前页码
    public int pageSize = 20;               // 页容量
    private boolean pagePending = false;    // 这次正在读取且没有结束？

    /**
     * 构造方法：提供Activity、Context和全部数据
     *
     * @param activity 活动
     * @param context  上下文
     * @param data     全部数据
     */
    public ProAdapter_Recycler2(Activity activity, Context context, List<T> data) {
        this.activity = activity;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.data = data;
    }

    @Override
    public int getItemViewType(int position) {
        // The same position must always give the same type, because it chooses the layout, the
        // holder and the span size.
        return getViewType(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //实例化View
        View view = inflater.inflate(getLayoutId(viewType), parent, false);
        // viewType lets the holder class match the layout inflated for that type.
        return createViewHolder(view, viewType);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // The lookup is only installed if a GridLayoutManager is set before the adapter is
        // attached. For other managers getSpanSize2 is never called.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            // Replaces any span lookup set on the manager before.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The result must lie between 1 and the grid's span count. Example: with span
                    // count 2, returning 2 for a header gives a full-width row, and returning 1
                    // for items puts two in a row.
                    return getSpanSize2(position, getItemViewType(position));
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Content, status and listeners are bound in this order with the item at position.
        bindContent(holder, position, data.get(position));
        bindStatus(holder, position, data.get(position));
        bindListeners(holder, position, data.get(position));
    }

    /**
     * 跳转Activity
     *
     * @param intent 意图
     */
    public void launch(Intent intent) {
        activity.startActivity(intent);
    }

    /**
     * 跳转Activity
     *
     * @param clazz Activity名
     */
    public void launch(Class clazz) {
        Intent intent = new Intent(context, clazz);
        activity.startActivity(intent);
    }

    /**
     * 跳转Activity
     *
     * @param clazz   Activity名
     * @param bundle 携带数据
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void launch(Class clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null)
            intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 预处理跳页
     *
     * @return 返回预跳页码
     */
    public int nextPage() {
        // Does not move page. Example: page 1, nextPage returns 2, commitPage sets 2, and
        // cancelPage keeps 1.
        pagePending = true;
        return page + 1;
    }

    /**
     * 提交页码，确认跳页
     *
     * @return 返回更新后页码
     */
    public int commitPage() {
        // Without a pending request page stays as it is, so a second commit does not skip a page.
        if (pagePending) {
            pagePending = false;
            page++;
        }
        return page;
    }

    /**
     * 恢复页码，取消跳页
     *
     * @return 返回恢复后页码
     */
    public int cancelPage() {
        pagePending = false;
        return page;
    }

    /**
     * 获取页码状态
     *
     * @return 是否处于跳页中
     */
    public boolean isPagePending() {
        return pagePending;
    }

    /**
     * 跳页标签
     *
     * @param pagePending 用于初始化或尽量避免使用这一标签
     */
    public void setPagePending(boolean pagePending) {
        this.pagePending = pagePending;
    }

    /**
     * 获取当前页码
     *
     * @return 当前页码
     */
    public int getPage() {
        return page;
    }

    /**
     * 获取下一预备页码
     *
     * @return 下一页码或当前页码
     */
    public int getPendingPage() {
        if (pagePending)
            return page + 1;
        else
            return page;
    }

    /**
     * 设置当前页码
     *
     * @param page 当前页码
     */
    public void setPage(int page) {
        // Leaves pagePending as it was.
        this.page = page;
    }

    /**
     * 获取一页容量
     *
     * @return 一页容量
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * 设置一页容量
     *
     * @param pageSize 一页容量
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 获取单项类型ID
     *
     * @param position 位置
     * @return 单项类型ID
     */
    protected abstract int getViewType(int position);

    /**
     * 获取指定position 类型ID 所占 SpanSize
     *
     * @param position 位置
     * @param viewType 类型ID
     * @return 占 SpanSize
     */
    protected abstract int getSpanSize2(int position, int viewType);

    /**
     * 创建ViewHolder
     *
     * @param view 复写后ViewHolder需使用ButterKnife.bind(this, view);
     * @return 以供方法outside处理这个ViewHolder
     */
    protected abstract RecyclerView.ViewHolder createViewHolder(View view, int viewType);

    /**
     * 绑定内容
     *
     * @param holder   ViewHolder
     * @param position position
     * @param item     对应数据
     */
    protected abstract void bindContent(Object holder, int position, T item);

    /**
     * 单项布局ID
     *
     * @param viewType 单项类型ID
     * @return 单项布局ID
     */
    protected abstract int getLayoutId(int viewType);

    /**
     * 绑定状态
     *
     * @param holder   ViewHolder
     * @param position position
     * @param item     对应数据
     */
    protected abstract void bindStatus(Object holder, int position, T item);

    /**
     * 绑定事件
     *
     * @param holder   ViewHolder
     * @param position position
     * @param item     对应数据
     */
    protected abstract void bindListeners(Object holder, int position, T item);

    /**
     * 视图容器
     * 添加了ButterKnife.bind(this);
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated views of subclass holders.
            ButterKnife.bind(this, itemView);   // 绑定黄油刀
        }
    }
}
