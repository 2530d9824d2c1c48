/*
 * Base for DialogFragment screens that inflate a subclass layout, bind it with ButterKnife and run
 * four setup hooks in a fixed order. The theme is picked in onCreate, the view and bindings are
 * built in onCreateView, window sizing is applied in onStart when the subclass asks for full
 * width, and the bindings are released in onDestroyView.
 */
package leo.work.support.Base.Dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alronor.sanyawallet.R;

public abstract class BaseDialog extends DialogFragment {


    /**
     * Both set in onCreateView from the host Activity, so they are null until the view has been
     * created.
     */
    private Context appContext;
    private Activity activity;
    private Unbinder unbinder;
    private View rootView;
    public static final int DEFAULT_STYLE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = getThemeStyle();
        // A getThemeStyle() result equal to DEFAULT_STYLE (0) selects Theme_Light_DialogFalse; any
        // other value is passed to setStyle as a style resource id.
        setStyle(DialogFragment.STYLE_NORMAL, style == DEFAULT_STYLE ? R.style.Theme_Light_DialogFalse : style);
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        activity = getActivity();
        appContext = activity.getApplicationContext();

        // Hooks run after binding, so subclasses can use their bound fields: views first, then
        // listeners, then data setup, then loading.
        initViews();
        initListeners();
        initData();
        loadData();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, giving a transparent background and a bottom-anchored window as
        // wide as the screen and as tall as its content.
        if(isFullWidth()) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transp)));
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    public boolean showDialog(Activity activity) {
        return showDialog(activity, "TAG");
    }

    public boolean showDialog(Activity activity, String TAG) {
        try {
            FragmentManager fragmentManager = activity.getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            // show() adds the fragment under TAG and commits the transaction; an exception thrown
            // on the way yields false instead of reaching the caller.
            this.show(fragmentTransaction,TAG);
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onCreateView having run, since unbinder is only assigned there.
        unbinder.unbind();
    }

    protected abstract int getThemeStyle();

    protected abstract boolean isFullWidth();

    protected abstract void initViews();

    protected abstract void initListeners();

    protected abstract void initData();

    protected abstract void loadData();

    protected abstract int getLayoutId();

}
