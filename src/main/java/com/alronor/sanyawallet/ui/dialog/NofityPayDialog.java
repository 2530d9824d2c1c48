/*
 * Shows a dialog that is not full width, listing bus stop names one per line, with a confirm
 * button that closes it. setInfo has to be called before the dialog builds its views, because
 * initViews reads the stored stop names.
 */
package com.alronor.sanyawallet.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alronor.sanyawallet.R;

import leo.work.support.Base.Dialog.BaseDialog;

public class NofityPayDialog extends BaseDialog {
    @BindView(R.id.dialog_bus_stop_txt)
    TextView dialogBusStopTxt;
    private String lineName;
    private int stopCount;
    private String stopNames;

    @Override
    protected boolean isFullWidth() {
        return false;
    }

    @Override
    protected void initViews() {

        try {
            // Commas become line breaks, so "A,B,C" shows as three lines. If no names were set,
            // the exception is swallowed and the text view keeps its layout text.
            dialogBusStopTxt.setText(stopNames.replace(",","\n"));
        } catch (Exception e) {

        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_nofity_pay;
    }

    @Override
    protected int getThemeStyle() {
        return 0;
    }

    public void setInfo(String lineName, int stopCount, String stopNames) {
        this.lineName = lineName;
        this.stopCount = stopCount;
        this.stopNames = stopNames;
    }

    @OnClick(R.id.dialog_confirm_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_confirm_btn: {
                // Only the confirm button is routed here, so this click always closes the dialog.
                dismiss();
                break;
            }
        }
    }
}
