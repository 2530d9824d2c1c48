/*
 * Base for support-library fragments that inflate a subclass layout, bind it with ButterKnife and
 * call four setup hooks in order: initViews, initData with the saved state, initListeners,
 * loadData. Lifecycle callbacks keep flags that subclasses can read, and the launch helpers start
 * activities through the fragment.
 */
package leo.work.support.Base.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;
    public View rootView;
    /**
     * Captured in onCreateView; launchActivity(Class) builds its Intent from this, so it needs the
     * view to have been created.
     */
    public Context context;
    public Activity activity;

    public boolean loaded = false;

    /** {@code onResume} has fired at least once. */
    public boolean resumed = false;

    /** Lifecycle-active: between onResume and onPause. */
    public boolean active = false;

    /** Visible to the user; updated by {@code onHiddenChanged} while active. */
    public boolean visibleToUser = false;

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);

        context = this.getContext();
        activity = this.getActivity();

        this.initViews();
        this.initData(savedInstanceState);
        this.initListeners();
        this.loadData();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumed stays true once set, while active is cleared again in onPause.
        resumed = true;
        active = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        active = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // visibleToUser ends up as active && !hidden, e.g. hidden=false while paused still gives
        // false; onResume and onPause leave it alone, so it only changes here.
        if (active) {
            if (hidden) {
                visibleToUser = false;
            } else {
                visibleToUser = true;
            }
        } else {
            visibleToUser = false;
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initListeners();

    protected abstract void loadData();

    /**
     * Dispatches an implicit-intent or pre-constructed Intent.
     */
    public void launchActivity(Intent intent) {
        // Uses the fragment's own startActivity, which requires the fragment to be attached to its
        // host.
        startActivity(intent);
    }

    /**
     * Launches a target activity via explicit class reference.
     */
    public void launchActivity(Class targetActivity) {
        Intent intent = new Intent(context, targetActivity);
        startActivity(intent);
    }

    /**
     * Launches a target activity with an options bundle.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void launchActivityWithOptions(Class targetActivity, Bundle options) {
        Intent intent = new Intent(context, targetActivity);
        // The options bundle is passed through unchanged; the annotation limits callers to API 16
        // (JELLY_BEAN) and up.
        startActivity(intent, options);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the views bound in onCreateView; they are bound again on the next view creation.
        unbinder.unbind();
    }
}
