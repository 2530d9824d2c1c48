/*
 * Base fragment that stores the attaching Context and forwards lifecycle to an optional presenter:
 * onCreate goes to presenter.onCreate and onStart to presenter.onResume.
 */
package com.alronor.sanyawallet.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lms.support.ui.YiBaseFragment;
import com.alronor.sanyawallet.ui.parking.presenter.BasePresenter;

public abstract class BaseFragment<P extends BasePresenter> extends YiBaseFragment {
    protected  P presenter;

    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter must be assigned before super.onCreate here for its onCreate to run.
        if(presenter != null){
            presenter.onCreate();
        }
    }

    @Override
    public void onStart(){
        super.onStart();
        // Uses onStart rather than onResume, so the presenter's resume fires on every start.
        if(presenter != null){
            presenter.onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
