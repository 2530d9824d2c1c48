/*
 * Shows the photos picked for a review in a RecyclerView. The entry "add image" is a marker slot:
 * its cell opens the photo picker instead of showing a photo. The list is shared with the caller,
 * and deleting a photo removes it from that same list and then rebinds every row. Each cell is a
 * square one fifth of the screen width. Tapping a photo opens it in a full-view dialog, and delete
 * buttons appear only while deleteEnabled is true.
 */
package com.alronor.sanyawallet.ui.mall.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.util.ScreenUtil;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.mall.comment.WriteCommentActivity;
import com.alronor.sanyawallet.util.ImageLoader2;
import com.alronor.sanyawallet.util.PhotoPicker;
import com.alronor.sanyawallet.widget.PhotoViewDialog;

import java.util.List;

public class CommentImagesAdapter extends RecyclerView.Adapter {

    BaseActivity activity;
    List<String> images;

    /**
     * This flag is read at bind time. The setter does not refresh the list, so a change affects
     * only rows bound after it.
     */
    boolean deleteEnabled = true;

    public CommentImagesAdapter(BaseActivity activity, List<String> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_comment_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // For example, a 1080 px wide screen gives 216 px square cells.
        int widthAndHeight = ScreenUtil.getScreenWidth(activity) / 5;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthAndHeight, widthAndHeight);
        viewHolder.imageView.setLayoutParams(params);

        final String path = images.get(position);
        // The marker row puts back the drawable and background saved in ViewHolder, because a
        // recycled row may last have shown a photo.
        if (path.equals("add image")) {
            viewHolder.imageView.setImageDrawable(viewHolder.addDrawable);
            viewHolder.tvNums.setVisibility(View.VISIBLE);
            viewHolder.tvVoucher.setVisibility(View.VISIBLE);
            viewHolder.rlTop.setBackground(viewHolder.topBackground);
            viewHolder.deleteImageView.setVisibility(View.GONE);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list includes the marker, so 10 entries means 9 photos. With 4 entries
                    // (3 photos and the marker) the picker allows 10 - 4 = 6 more. The activity
                    // must be a WriteCommentActivity because of the cast.
                    if (images.size() < 10) {
                        PhotoPicker.pickPhotos((WriteCommentActivity) activity, (10 - images.size()), 1);
                    } else {
                        ToastUtil.show(activity, "最多选择9张图片");
                    }
                }
            });
        } else {
            ImageLoader2.display(activity, path, viewHolder.imageView);
            // Photo rows hide the counter and hint text and clear the top background that the
            // marker row uses.
            if (deleteEnabled) {
                viewHolder.deleteImageView.setVisibility(View.VISIBLE);
                viewHolder.tvNums.setVisibility(View.GONE);
                viewHolder.tvVoucher.setVisibility(View.GONE);
                viewHolder.rlTop.setBackground(null);
                viewHolder.deleteImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The photo is removed by the position captured at bind time.
                        // notifyDataSetChanged rebinds every row, so each listener gets its new
                        // position.
                        images.remove(position);
                        notifyDataSetChanged();
                    }
                });
            } else {
                viewHolder.deleteImageView.setVisibility(View.GONE);
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new PhotoViewDialog().show(activity, path);
                }
            });
        }
        // The count leaves out the marker, so 4 entries show "(3/9)". The text is set on every row
        // but is visible only on the marker row.
        viewHolder.tvNums.setText(String.format("(%d/9)", (images.size() - 1)));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public void setDeleteEnabled(boolean deleteEnabled) {
        this.deleteEnabled = deleteEnabled;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.deleteImageView)
        ImageView deleteImageView;
        @BindView(R.id.tv_nums)
        TextView tvNums;
        @BindView(R.id.tv_voucher)
        TextView tvVoucher;
        @BindView(R.id.rl_top)
        RelativeLayout rlTop;

        /**
         * Both values are taken from the freshly inflated layout, before any photo replaces them,
         * and serve as the marker row's defaults.
         */
        Drawable addDrawable;
        Drawable topBackground;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            addDrawable = imageView.getDrawable();
            topBackground = rlTop.getBackground();
        }
    }
}
