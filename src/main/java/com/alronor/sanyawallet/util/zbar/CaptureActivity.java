package com.alronor.sanyawallet.util.zbar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * QR scanner entry of the charging and parking screens: runs the camera scanner and answers
 * RESULT_OK with the decoded text in the "extra_string" extra, or RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {
    public static final String EXTRA_STRING = "extra_string";
    private static final int REQUEST_SCAN = 1;
    private static final String SCANNER_RESULT = "codedContent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(this, com.yzq.zxinglibrary.android.CaptureActivity.class), REQUEST_SCAN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SCAN) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getStringExtra(SCANNER_RESULT) != null) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_STRING, data.getStringExtra(SCANNER_RESULT)));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
