/*
 * Shows a grid of complaint images plus an upload cell. A path equal to add image is drawn as the
 * upload button with the count of real images, and every other path as a square thumbnail that
 * opens a full view on tap and, when showDelete is true, can be removed. imagePaths is the
 * caller's list used directly, so deletions here change it too.
 */
package com.alronor.sanyawallet.ui.mine.newRepot.adapter;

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
import com.alronor.sanyawallet.ui.mine.newRepot.NewRepotAddSecondActivity;
import com.alronor.sanyawallet.util.ImageLoader2;
import com.alronor.sanyawallet.util.PhotoPicker;
import com.alronor.sanyawallet.widget.PhotoViewDialog;

import java.util.List;

/**
 * 图片列表适配器
 */

public class NewReportImagesAdapter extends RecyclerView.Adapter {
    BaseActivity activity;
    List<String> imagePaths;
    /**
     * Read at bind time, so changing it through setShowDelete affects only rows bound afterwards.
     */
    boolean showDelete = true;//默认显示删除按钮

    public NewReportImagesAdapter(BaseActivity context, List<String> _imagePaths) {
        activity = context;
        imagePaths = _imagePaths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_new_report_image, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        //动态修改图片尺寸
        final int imgWidth_height = ScreenUtil.getScreenWidth(activity)/5;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imgWidth_height, imgWidth_height);
        viewHolder.imageView.setLayoutParams(layoutParams);
        //data
        final String path = imagePaths.get(position);
        // The literal add image marks the upload cell rather than a file path.
        if (path.equals("add image")) {//add image button
            viewHolder.deleteImageView.setVisibility(View.GONE);
            viewHolder.relativeImgNum.setVisibility(View.VISIBLE);
            viewHolder.imageView.setImageResource(R.mipmap.icom_public_upload);
            // Subtracts the upload entry itself, so two pictures plus the upload cell show 2.
            int num = imagePaths.size() - 1;
            viewHolder.tvImgNum.setText(num + "");
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Allows at most three real pictures: with the upload entry in the list, size
                    // 3 lets the picker request 4 - 3 = 1 more, and size 4 shows the limit message
                    // instead.
                    if (imagePaths.size() < 4) {
                        // The cast requires the host to be NewRepotAddSecondActivity whenever the
                        // upload cell is tapped; another BaseActivity would throw
                        // ClassCastException.
                        PhotoPicker.pickPhotos((NewRepotAddSecondActivity) activity, 4 - imagePaths.size(), 1);
                    } else {
                        ToastUtil.show(activity, "最多选择三张图片");
                    }
                }
            });
        } else {//common image
            ImageLoader2.display(activity, path, viewHolder.imageView);
            viewHolder.relativeImgNum.setVisibility(View.GONE);
            if(showDelete){
                viewHolder.deleteImageView.setVisibility(View.VISIBLE);
                viewHolder.deleteImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the position captured at bind time and redraws the whole list,
                        // which also updates the count on the upload cell.
                        imagePaths.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }else{
                viewHolder.deleteImageView.setVisibility(View.GONE);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new PhotoViewDialog().show(activity, path);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Includes the upload entry when it is present.
        return imagePaths.size();
    }

    //是否显示图片删除按钮
    public void setShowDelete(boolean showDelete){
        this.showDelete = showDelete;
    }

    /**
     * ButterKnife.bind fills these fields through NewReportImagesAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.deleteImageView)
        ImageView deleteImageView;
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.tv_img_num)
        TextView tvImgNum;
        @BindView(R.id.relative_img_num)
        RelativeLayout relativeImgNum;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
