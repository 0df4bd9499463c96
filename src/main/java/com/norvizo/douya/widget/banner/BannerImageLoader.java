package com.norvizo.douya.widget.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner page loader: pages are ImageViews that crop the picture to fill the banner. Callers
 * override displayImage for their own item types; this default loads a URL, file path, Uri or
 * drawable id with Glide.
 */
public abstract class BannerImageLoader extends ImageLoader {

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
