/*
 * Hosts a transfer search flow in one frame. The search fragment comes first, and a note fragment
 * or a map point fragment replaces it when the search fragment reports one of its two listener
 * events. Each swap shows the action bar, sets the title and pushes a back stack entry. goBack,
 * used by both the title button and the back key, pops that entry while either fragment is visible
 * and restores the search screen's look; otherwise it finishes the activity.
 */
package com.alronor.sanyawallet.ui.bus.transfer;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.bus.transfer.fragment.TransferMapPointFragment;
import com.alronor.sanyawallet.ui.bus.transfer.fragment.TransferNoteFragment;
import com.alronor.sanyawallet.ui.bus.transfer.fragment.TransferSearchFragment;

public class TransferSearchActivity extends BaseActivity implements TransferSearchFragment.OnTransferSearchListener {

    FragmentManager fragmentManager;

    TransferMapPointFragment mapPointFragment;
    TransferNoteFragment noteFragment;
    @Override
    public boolean isRightVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // setStatusBarColor exists only from Lollipop on. The search screen uses the window
        // background color and the other two screens the primary dark color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.windowBackground));
        }

        fragmentManager = getSupportFragmentManager();

        TransferSearchFragment searchFragment = new TransferSearchFragment();
        // Replacing without a back stack entry makes the search fragment the base screen that
        // popBackStack returns to.
        fragmentManager.beginTransaction().replace(R.id.rootFrame,
                searchFragment,
                "transferSearchFragment").commitAllowingStateLoss();
    }

    @OnClick({R.id.titleLeftbtn})
    public void onClick(View view) {
        if (view.getId() == R.id.titleLeftbtn) {
            goBack();
        }
    }

    @Override
    public void onPointsSelected() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        getSupportActionBar().show();
        getLeftButton().setText(R.string.icon_zuojiantou);

        getTitleText().setText(R.string.add_point);

        noteFragment = new TransferNoteFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.rootFrame, noteFragment, "transferNoteFragment");
        // This back stack entry is what lets goBack return to the search fragment.
        transaction.addToBackStack("transferNoteFragment").commitAllowingStateLoss();
    }

    @Override
    public void onMapSelectRequested() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        getSupportActionBar().show();
        getLeftButton().setText(R.string.icon_zuojiantou);

        getTitleText().setText(R.string.map_select_point);

        mapPointFragment = new TransferMapPointFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.rootFrame, mapPointFragment, "transferMapPointFragment");
        transaction.addToBackStack("transferMapPointFragment").commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back key press goes through goBack, and the method returns false in all cases.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return false;
    }

    public void goBack() {
        // Visibility is checked rather than null, because both fields keep their fragment after it
        // is popped.
        if ((noteFragment != null && noteFragment.isVisible())
            || (mapPointFragment != null && mapPointFragment.isVisible())
            ) {
            getSupportActionBar().hide();
            fragmentManager.popBackStack();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.windowBackground));
            }
        } else {
            finish();
        }
    }

    public static class SearchStub {

    }
}
