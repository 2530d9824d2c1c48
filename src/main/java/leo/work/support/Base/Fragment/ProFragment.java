/*
 * Base for ButterKnife-backed fragments whose view creation runs initViews, initData, then
 * updateVisibility(true, false), then initListeners, with no loading hook. It keeps resumed,
 * active and visibleToUser flags from the lifecycle callbacks and offers activity-launch helpers
 * built from the context captured at view creation.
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

public abstract class ProFragment extends Fragment {

    public View rootView;
    public Context context;
    public Activity activity;

    /**
     * Set in onCreateView and used in onDestroyView to undo the bindings.
     */
    private Unbinder unbinder;

    public boolean loaded = false;

    /** {@code onResume} has fired at least once. */
    public boolean resumed = false;

    /** Lifecycle-active: between onResume and onPause. */
    public boolean active = false;

    /** Visible to the user; updated by {@code onHiddenChanged} while active. */
    public boolean visibleToUser = false;

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);

        context = this.getContext();
        activity = this.getActivity();

        // Execute sequential initialization lifecycle hierarchy.
        this.initViews();
        this.initData(savedInstanceState);
        // Called once per view creation, after data setup and before listeners are attached, with
        // the arguments true and false.
        this.updateVisibility(true, false);
        this.initListeners();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once onResume has fired, resumed is never reset; active toggles with each resume and
        // pause.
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
        // Only a change to shown while active sets visibleToUser to true; hiding, or any change
        // while paused, sets it false.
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

    /**
     * Subclasses receive the two flags exactly as passed; the only call in this class supplies
     * true, false.
     */
    protected abstract void updateVisibility(boolean attached, boolean younameit);

    protected abstract void initListeners();

    /**
     * Dispatches an implicit-intent or pre-constructed Intent.
     */
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * Launches a target activity via explicit class reference.
     */
    public void launchActivity(Class targetActivity) {
        // Needs context from onCreateView; calling this before the view exists passes a null
        // context to the Intent constructor.
        Intent intent = new Intent(context, targetActivity);
        startActivity(intent);
    }

    /**
     * Launches a target activity with an options bundle.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void launchActivityWithOptions(Class targetActivity, Bundle options) {
        Intent intent = new Intent(context, targetActivity);
        startActivity(intent, options);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onCreateView having run, since unbinder is only assigned there.
        unbinder.unbind();
    }
}
