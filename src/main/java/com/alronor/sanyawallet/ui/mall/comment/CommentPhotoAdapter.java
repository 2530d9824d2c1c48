package com.alronor.sanyawallet.ui.mall.comment;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.PhotoViewDialog;

import java.util.List;

public class CommentPhotoAdapter extends BaseAdapter {
    private Context context;
    private List<String> imagePaths;

    public CommentPhotoAdapter(Context context, List<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled cell is reused as it is, and only a fresh cell is inflated, with no
            // parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_gridview_list, null);
        }
        ImageView ivComment = convertView.findViewById(R.id.iv_comment);
        final String imagePath=imagePaths.get(position);
        if(!TextUtils.isEmpty(imagePath)){
            if (imagePaths.get(position).substring(0, Math.min(4, imagePath.length())).contains("http")) {
                Glide.with(context).load(imagePaths.get(position)).into(ivComment);
            } else {
                Glide.with(context).load("http://" + imagePaths.get(position)).into(ivComment);
            }
        }

        ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoViewDialog photoViewDialog=new PhotoViewDialog();
                // The dialog gets the path without the added scheme, and the cast requires the
                // adapter's context to be a FragmentActivity.
                photoViewDialog.show((FragmentActivity) context,imagePath);
            }
        });
        return convertView;
    }
}
