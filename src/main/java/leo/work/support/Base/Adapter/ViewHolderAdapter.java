package leo.work.support.Base.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import java.util.List;

/**
 * Base list adapter that inflates getLayoutId() once per recycled row and keeps the holder in the
 * row's tag. It also carries page and pageSize for paged loading.
 */
public abstract class ViewHolderAdapter<T> extends BaseAdapter {

    /** Current page index, starting at 0. Advanced by {@link #advancePage()}. */
    public int page = 0;

    /** Page size, 20 by default. */
    public int pageSize = 20;

    /** Internal pending flag for two-phase pagination. */
    private boolean pending = false;

    public LayoutInflater inflater;
    public List<T> items;
    public Activity activity;
    public Context context;

    public ViewHolderAdapter(Activity activity, Context c, List<T> items) {
        this.context = c;
        this.activity = activity;
        inflater = LayoutInflater.from(c);
        this.items = items;
    }

    /**
     * items must be non-null. The adapter keeps the caller's list reference, so changes to that
     * list appear after notifyDataSetChanged().
     */
    public int getCount() { return items.size(); }

    public Object getItem(int position) { return items.get(position); }

    public long getItemId(int position) { return position; }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // With a null root, the layout_* attributes on the row layout's root are not applied.
            // The tag is set only here, so every recycled view already carries a holder from
            // createHolder.
            convertView = this.inflater.inflate(getLayoutId(), null);
            holder = createHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        T item = this.items.get(position);

        // Lifecycle hook executed before generic view mapping and data binding.
        onPreBind(holder, position, item);
        // For every row, new or recycled, fillViews runs before bindItem. Both get the holder as
        // Object, so subclasses cast it to their own holder type.
        fillViews(holder, position, item);
        bindItem(holder, position, item);

        return convertView;
    }

    public static class ViewHolder {
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    protected abstract ViewHolder createHolder(View view);

    protected abstract int getLayoutId();

    protected abstract void fillViews(Object holder, int position, T item);

    protected abstract void bindItem(Object holder, int position, T item);

    /**
     * Optional hook invoked immediately prior to view mapping and data binding.
     */
    protected void onPreBind(Object holder, int position, T item) {
        // Default: no-op.  Subclasses override when needed.
    }

    /**
     * Intent dispatch via the host Activity.
     */
    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    /**
     * Explicit-intent launch of the given activity class.
     */
    public void startActivity(Class target) {
        Intent intent = new Intent(context, target);
        activity.startActivity(intent);
    }

    /**
     * Explicit-intent launch with an options bundle.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void startActivity(Class target, Bundle options) {
        Intent intent = new Intent(context, target);
        activity.startActivity(intent, options);
    }

    // ═════════════════════════════════════════════════════════════
    //  Two-phase pagination
    // ═════════════════════════════════════════════════════════════

    /**
     * Peeks at the next page index WITHOUT committing the advance.
     * Call {@link #advancePage()} to commit or
     * {@link #cancelPending()} to roll back.
     *
     * @return the next page index.
     */
    public int peekNextPage() {
        // Repeated peeks set the same flag, so a commit still advances by one page. Example: page
        // 2, peek returns 3, advancePage returns 3; another advancePage without a peek returns 3
        // unchanged.
        pending = true;
        return page + 1;
    }

    /**
     * Commits the page advance if one is pending.
     *
     * @return the current page index.
     */
    public int advancePage() {
        if (pending) {
            pending = false;
            page++;
        }
        return page;
    }

    /**
     * Cancels a pending advance.
     *
     * @return the current (unchanged) page index.
     */
    public int cancelPending() {
        pending = false;
        return page;
    }

    /** @return true if an advance is awaiting commit or cancel. */
    public boolean isPending() {
        return pending;
    }

    /** Direct pending flag control. Prefer {@link #peekNextPage()} and
     *  {@link #advancePage()} for correct semantics. */
    public void setPending(boolean pending) {
        this.pending = pending;
    }

    /** @return the current page index. */
    public int getPage() {
        return page;
    }

    /**
     * Returns the effective page: one past the current page while an
     * advance is pending, otherwise the current page.
     */
    public int getEffectivePage() {
        // Example: page 0 with an advance pending gives 1.
        return pending ? page + 1 : page;
    }

    /** Manually set the page index. */
    public void setPage(int page) {
        // This leaves pending untouched, so a pending advance still applies on top. For example,
        // setPage(0) then advancePage() gives 1.
        this.page = page;
    }

    /** @return the configured page size. */
    public int getPageSize() {
        return pageSize;
    }

    /** Sets the page size. */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
