/*
 * A dialog offering two choices about NFC: one opens the system NFC settings screen, the other
 * sets the session's NFC reminder status to 0 and saves the session, and either choice closes the
 * dialog. Its click listeners are attached in loadData, and its layout comes from getLayoutId.
 */
package com.alronor.sanyawallet.ui.home;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lms.support.core.EventDispatcher;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;

import leo.work.support.Base.Dialog.BaseDialog;

public class CloseNFCDialog extends BaseDialog {

    @BindView(R.id.tv_CloseNFC)
    TextView tv_CloseNFC;
    @BindView(R.id.tv_DoneRemind)
    TextView tv_DoneRemind;

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {
        // Listeners are attached here rather than in initListeners, which stays empty.
        tv_CloseNFC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_NFC_SETTINGS opens the platform's NFC settings page; the dialog closes at
                // once without waiting for the user to change anything there.
                Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
                startActivity(intent);
                dismiss();
            }
        });
        tv_DoneRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSession userSession = UserSession.getInstance();
                // Status 0 stops the reminder (the QR screens show it while the status is 1), then
                // the whole session object is saved.
                userSession.setNfcRemindStatus(0);
                EventDispatcher.save(getActivity(), userSession);
                dismiss();
            }
        });
    }

    @Override
    protected int getThemeStyle() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_closenfc;
    }

    @Override
    protected boolean isFullWidth() {
        return false;
    }

    @Override
    protected void initListeners() {

    }
}
