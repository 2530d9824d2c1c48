package com.alronor.sanyawallet.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zzti.fengyongge.imagepicker.PhotoSelectorActivity;

import java.util.ArrayList;

/**
 * Picks up to a given number of photos for a screen: opens the photo picker and hands the chosen
 * file paths back to the screen's onActivityResult as the string list "SELECTED_PHOTOS" (no data
 * when the pick is cancelled). Runs as a see-through step between the two.
 */
public class PhotoPicker extends Activity {
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    private static final String EXTRA_MAX = "max";
    private static final int REQUEST_PICK = 1;

    public static void pickPhotos(Activity activity, int max, int requestCode) {
        Intent intent = new Intent(activity, PhotoPicker.class);
        intent.putExtra(EXTRA_MAX, max);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = new Intent(this, PhotoSelectorActivity.class);
            intent.putExtra("limit", getIntent().getIntExtra(EXTRA_MAX, 1));
            startActivityForResult(intent, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Object photos = data == null ? null : data.getSerializableExtra("photos");
        if (resultCode == RESULT_OK && photos instanceof ArrayList && !((ArrayList<?>) photos).isEmpty()) {
            ArrayList<String> paths = new ArrayList<>();
            for (Object path : (ArrayList<?>) photos) {
                paths.add(String.valueOf(path));
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(KEY_SELECTED_PHOTOS, paths));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
