package com.alronor.sanyawallet.ui.home.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.alronor.sanyawallet.R;

/**
 * The tip on how to ride with the QR code, shown from the ride code screens.
 */
public class DriveTipFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.drive_tip)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
