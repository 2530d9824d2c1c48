package com.belvabex.zq.mis;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * Gallery of the device's images, newest first. Extra select_count_mode 0 picks one image;
 * 1 toggles images and Back returns them. The result extra select_result lists the paths.
 * Extra "params" may carry the page title.
 */
public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_SINGLE = 0;

    private final ArrayList<String> selected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object params = getIntent().getSerializableExtra("params");
        if (params instanceof Map && ((Map<?, ?>) params).get("title") != null) {
            setTitle(String.valueOf(((Map<?, ?>) params).get("title")));
        }
        final int mode = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_SINGLE);
        final ArrayList<String> paths = loadImagePaths();
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<String>(this, 0, paths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                view.setLayoutParams(new GridView.LayoutParams(size, size));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String path = getItem(position);
                view.setAlpha(selected.contains(path) ? 0.5f : 1f);
                Glide.with(MultiImageSelectorActivity.this).load(new File(path)).into(view);
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                if (mode == MODE_SINGLE) {
                    selected.clear();
                    selected.add(path);
                    finishWithSelection();
                    return;
                }
                if (!selected.remove(path)) {
                    selected.add(path);
                }
                view.setAlpha(selected.contains(path) ? 0.5f : 1f);
            }
        });
        setContentView(grid);
    }

    @Override
    public void onBackPressed() {
        if (selected.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            finishWithSelection();
        }
    }

    private void finishWithSelection() {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, new ArrayList<>(selected));
        setResult(RESULT_OK, data);
        finish();
    }

    private ArrayList<String> loadImagePaths() {
        ArrayList<String> paths = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    paths.add(path);
                }
            }
        } catch (RuntimeException e) {
            // no readable media store: an empty gallery
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return paths;
    }
}
