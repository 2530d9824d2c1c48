package leo.work.support.Base.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import java.util.List;

/**
 * Adapter基类(泛型)
 */
public abstract class BaseAdapter_Recycler<T> extends RecyclerView.Adapter {
    public Activity activity;
    public Context context;
    public LayoutInflater inflater;
    /**
     * The list is stored by reference and not copied, so changes made by the caller appear after a
     * notify call. It must not be null, because getItemCount reads its size.
     */
    public List<T> data;

    /**
     * page starts at 0, so the first nextPage asks for page 1.
     */
    public int page = 0;                    // 当前页码
    public int pageSize = 20;               // 页容量
    /**
     * Marks a page request in flight. page itself only moves in commitPage.
     */
    private boolean pagePending = false;    // 这次正在读取且没有结束？

    /**
     * 构造方法：提供Activity、Context和全部数据
     *
     * @param activity 活动
     * @param context  上下文
     * @param data     全部数据
     */
    public BaseAdapter_Recycler(Activity activity, Context context, List<T> data) {
        this.activity = activity;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //实例化View
        View view = inflater.inflate(getItemLayoutId(), parent, false);
        // Inflating with the parent but without attaching keeps the parent's layout params and
        // leaves attaching to RecyclerView.
        return createViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The hooks always run in the order content, status, listeners, each with the item at
        // position.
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
        // Starts through activity, so no new-task flag is needed.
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
        // Does not change page. Pair it with commitPage on success or cancelPage on failure.
        // Example: at page 2, nextPage returns 3, commitPage makes page 3, and cancelPage keeps 2.
        pagePending = true;
        return page + 1;
    }

    /**
     * 提交页码，确认跳页
     *
     * @return 返回更新后页码
     */
    public int commitPage() {
        // Without a pending request nothing changes, so a repeated commit for one load does not
        // skip a page.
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
        // Does not clear pagePending.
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
     * 单项布局ID
     *
     * @return 单项布局ID
     */
    protected abstract int getItemLayoutId();

    /**
     * 创建ViewHolder
     *
     * @param view 复写后ViewHolder需使用ButterKnife.bind(this, view);
     * @return 以供方法outside处理这个ViewHolder
     */
    protected abstract RecyclerView.ViewHolder createViewHolder(View view);

    /**
     * 绑定内容
     *
     * @param holder   ViewHolder
     * @param position position
     * @param item     对应数据
     */
    protected abstract void bindContent(Object holder, int position, T item);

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
            // Subclasses' holders get their annotated views bound here.
            ButterKnife.bind(this, itemView);   // 绑定黄油刀
        }
    }
}
