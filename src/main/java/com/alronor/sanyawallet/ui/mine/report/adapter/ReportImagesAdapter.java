/*
 * Shows image paths as square thumbnails one fifth of the screen wide, for both the add-report
 * screen and the read-only detail screen. The list is the caller's own, and delete taps change it
 * in place. An entry equal to "add image" is drawn as the add-photo tile and opens the photo
 * picker. Other entries load through ImageLoader2 and open a PhotoViewDialog when tapped, and when
 * deletable is true they also show a delete badge.
 */
package com.alronor.sanyawallet.ui.mine.report.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.util.ScreenUtil;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.mine.report.RepotAddActivity;
import com.alronor.sanyawallet.util.ImageLoader2;
import com.alronor.sanyawallet.util.PhotoPicker;
import com.alronor.sanyawallet.widget.PhotoViewDialog;

import java.util.List;

public class ReportImagesAdapter extends RecyclerView.Adapter {
    BaseActivity activity;
    List<String> imagePaths;
    /**
     * Defaults to true; the detail screen sets it to false before attaching the adapter.
     */
    boolean deletable = true;

    public ReportImagesAdapter(BaseActivity activity, List<String> imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_report_image, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder imageHolder = (ViewHolder) holder;

        // Width and height are the same. For example, a 1080 px wide screen gives 216 px squares.
        int length = ScreenUtil.getScreenWidth(activity) / 5;
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(length, length);
        imageHolder.imageView.setLayoutParams(rlp);

        final String path = imagePaths.get(position);
        if (path.equals("add image")) {
            imageHolder.deleteImageView.setVisibility(View.GONE);
            imageHolder.imageView.setImageResource(R.mipmap.icon_add_photo);
            imageHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add tile is itself in the list, so 4 minus size is how many photos may
                    // still be picked. With the tile and one image, size 2 allows 2 more, and from
                    // size 4 a toast appears instead. The cast means the add tile works only when
                    // the host is RepotAddActivity.
                    if (imagePaths.size() < 4)
                        PhotoPicker.pickPhotos((RepotAddActivity) activity, 4 - imagePaths.size(), 1);
                    else
                        ToastUtil.show(activity, "最多选择三张图片");
                }
            });
        } else {
            ImageLoader2.display(activity, path, imageHolder.imageView);
            if (deletable) {
                imageHolder.deleteImageView.setVisibility(View.VISIBLE);
                imageHolder.deleteImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the entry at the position captured at bind time, then rebinds
                        // all rows so their captured positions match the list again.
                        imagePaths.remove(position);
                        notifyDataSetChanged();
                    }
                });
            } else {
                imageHolder.deleteImageView.setVisibility(View.GONE);
            }

            imageHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new PhotoViewDialog().show(activity, path);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    /**
     * The flag is read in onBindViewHolder, so it applies only to rows bound after it changes.
     */
    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    /**
     * Fields are filled by ReportImagesAdapter$ViewHolder_ViewBinding when the constructor calls
     * ButterKnife.bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.deleteImageView)
        ImageView deleteImageView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
