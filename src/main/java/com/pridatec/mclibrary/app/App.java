/*
 * Application class that also offers static helpers for loading images into an ImageView with
 * Glide. Each helper takes a Context, a source (a URL string, raw bytes or a resource id) and a
 * target view. It builds one fixed request chain of placeholder, error image, transform and cache
 * options, and into() then starts the load. Every request starts from Glide.with(context), so the
 * load is tied to that context. The class also keeps one static string, written by setBug and read
 * by getbug.
 */
package com.pridatec.mclibrary.app;

import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pridatec.mclibrary.R;
import com.pridatec.mclibrary.views.GlideCircleTransform;
import com.pridatec.mclibrary.views.GlideRoundTransform;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class App extends MultiDexApplication {

    /**
     * Process-wide value shared by setBug and getbug. It stays null until setBug runs and is kept
     * only in memory.
     */
    private static String bug;

    @Override
    public void onCreate() {

        super.onCreate();
    }

    /**
     * Shows bg_defult while the URL loads. Unlike setRoundImage, it sets no error image.
     */
    public static void setImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.bg_defult)
                .into(imageView);
    }

    public static void setImage(Context context, byte[] bytes, ImageView imageView) {
        Glide.with(context).load(bytes).into(imageView);
    }

    public static void setBug(String str) {
        bug = str;
    }

    public static String getbug() {
        return bug;
    }

    /**
     * asGif asks Glide to decode the resource as an animated GIF. SOURCE caches the original data
     * rather than resized copies.
     */
    public static void setGifImage(Context context, int id, ImageView imageView) {
        Glide.with(context)
                .load(id)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    /**
     * Uses the most options of any helper here: img2 on failure, bg_defult while loading, a
     * GlideRoundTransform built with 10, ALL caching of source and transformed results, and a
     * cross-fade in.
     */
    public static void setRoundImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .error(R.mipmap.img2)
                .placeholder(R.mipmap.bg_defult)
                .transform(new GlideRoundTransform(context, 10))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .into(imageView);
    }

    public static void setCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.bg_defult)
                .transform(new GlideCircleTransform(context))
                .into(imageView);
    }

    public static void setCircleImage(Context context, int id, ImageView imageView) {
        Glide.with(context)
                .load(id)
                .placeholder(R.mipmap.bg_defult)
                .transform(new GlideCircleTransform(context))
                .into(imageView);
    }

    public static void setCircleImage(Context context, byte[] bytes, ImageView imageView) {
        Glide.with(context)
                .load(bytes)
                .placeholder(R.mipmap.bg_defult)
                .transform(new GlideCircleTransform(context))
                .into(imageView);
    }

    /**
     * BlurTransformation gets radius 14 and sampling 3, so the bitmap is shrunk by 3 before it is
     * blurred. dontAnimate drops the fade, so the blurred result appears at once.
     */
    public static void setBlurImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .dontAnimate()
                .bitmapTransform(new BlurTransformation(context, 14, 3))
                .into(imageView);
    }
}
