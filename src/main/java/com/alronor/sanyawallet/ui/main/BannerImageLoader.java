/*
 * Supplies the banner widget with an image view for each slide and loads the slide's image into
 * it. displayImage picks a loading path from the slide object's runtime type. An advertisement
 * model is turned into a URL through OssManager and passed to ImageLoader2, while a resource id or
 * a string URL goes straight to Glide. createImageView returns views with rounded corners only
 * when a non-empty tag was given to the constructor.
 */
package com.alronor.sanyawallet.ui.main;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alronor.sanyawallet.util.ImageLoader2;
import com.alronor.sanyawallet.util.OssManager;
import com.alronor.sanyawallet.widget.RoundedCornerImageView;
import com.youth.banner.loader.ImageLoader;

import io.swagger.client.model.AdvertisementModel;

public class BannerImageLoader extends ImageLoader {

  /**
   * Only whether this is empty matters: any non-empty value gives rounded corners in
   * createImageView.
   */
  private String tag;

  public BannerImageLoader(){
  }

  public BannerImageLoader(String tag){
    this.tag=tag;
  }

  @Override
  public void displayImage(Context context, Object path, ImageView imageView) {
    // A slide object of any other type leaves the image view unchanged.
    if(path instanceof AdvertisementModel){
      AdvertisementModel model=(AdvertisementModel)path;
      ImageLoader2.displayWithListener(context,
        OssManager.getInstance().getUrl(model.getPickey()),imageView,null);
    }else if(path instanceof Integer){
      Integer resourceId=(Integer)path;
      Glide.with(context).load(resourceId).into(imageView);
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }else if(path instanceof String){
      String url=(String)path;
      if(!url.startsWith("http")){
        url="http://"+url;
        Glide.with(context).load(url).into(imageView);
      }else{
        Glide.with(context).load(url).into(imageView);
      }
    }
  }

  @Override
  public ImageView createImageView(Context context) {
    if(!TextUtils.isEmpty(tag)){
      // Outline clipping needs API 21, so older devices get a RoundedCornerImageView instead.
      if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
        ImageView imageView=super.createImageView(context);
        imageView.setOutlineProvider(new RoundRectOutlineProvider());
        imageView.setClipToOutline(true);
        return imageView;
      }else{
        return new RoundedCornerImageView(context);
      }
    }else{
      return super.createImageView(context);
    }
  }

  @TargetApi(21)
  private class RoundRectOutlineProvider extends ViewOutlineProvider{
    @Override
    public void getOutline(View view, Outline outline) {
      // 12dp is converted with the view's display metrics, so at density 2.0 the corner radius is
      // 24px over the view's full width and height.
      float radius= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,12,view.getContext().getResources().getDisplayMetrics());
      outline.setRoundRect(0,0,view.getWidth(),view.getHeight(),radius);
    }
  }
}
