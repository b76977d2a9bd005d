/*
 * Configures the shared Picasso image loader and supplies the bitmap transformations, placeholders
 * and loading helpers that views use with it. setup installs the process-wide Picasso instance.
 * That instance gets an OkHttp downloader from the Hilt network entry point, an LRU memory cache
 * sized from the heap limit and RGB_565 decoding, and every other method reaches it through
 * Picasso.get(). The transformations are built once in the static initializer and shared by every
 * request that applies them. loadBlurredImage chains two requests on one ImageView, so a blurred
 * low-resolution image shows until the high-resolution one replaces it.
 */
package com.soltator.views;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.soltator.CoreApplication;

import okhttp3.OkHttpClient;

import net.ellazo.NetworkEntryPoint;

import com.squareup.picasso.Transformation;
import com.squareup.picasso.Callback;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.makeramen.roundedimageview.Corner;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import jp.wasabeef.blurry.Blurry;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import transform.BorderedCircleTransformation;
import transform.CircleTransformation;

import androidx.core.content.res.ResourcesCompat;
import dagger.hilt.android.EntryPointAccessors;

public class PicassoHelper {
    public static final Transformation transformationCornerRadiusFive;
    public static final Transformation transformationCornerRadiusFourteen;
    public static final Transformation wineAdventureImageTransformation;
    public static final Transformation wineImageTransformation;
    public static final Transformation wineryImageTransformation;
    private static final String TAG = "PicassoHelper";
    public static final Transformation profileImageTransformation = new CircleTransformation();
    public static final Transformation borderedProfileImageTransformation = new BorderedCircleTransformation(4, -1);
    public static final Transformation transparentBorderedCircleTransformation = new BorderedCircleTransformation(4, 0);
    public static Transformation whiteBorderTransformation;
    public static final Transformation greyBackgroundTransformation;

    static {
        final RoundedTransformationBuilder fiveBuilder = new RoundedTransformationBuilder();
        fiveBuilder.cornerRadiusDp(5.0f);
        transformationCornerRadiusFive = fiveBuilder.build();
        final RoundedTransformationBuilder fourteenBuilder = new RoundedTransformationBuilder();
        fourteenBuilder.cornerRadiusDp(14.0f);
        transformationCornerRadiusFourteen = fourteenBuilder.build();
        final RoundedTransformationBuilder wineBuilder = new RoundedTransformationBuilder();
        // ColorStateList.valueOf(-1) is a single opaque white (0xFFFFFFFF as an ARGB int), so the
        // border is white in every view state.
        wineBuilder.borderColor(ColorStateList.valueOf(-1));
        wineBuilder.borderWidthDp(1.0f);
        wineBuilder.cornerRadiusDp(4.0f);
        wineImageTransformation = wineBuilder.build();
        wineryImageTransformation = new BorderedCircleTransformation(12, -1);
        // Only the first two corner radii are set
        final RoundedTransformationBuilder adventureBuilder = new RoundedTransformationBuilder();
        adventureBuilder.cornerRadiusDp(Corner.TOP_LEFT, 8.0f);
        adventureBuilder.cornerRadiusDp(Corner.TOP_RIGHT, 8.0f);
        wineAdventureImageTransformation = adventureBuilder.build();
        final RoundedTransformationBuilder whiteBorderBuilder = new RoundedTransformationBuilder();
        whiteBorderBuilder.cornerRadiusDp(5.0f);
        whiteBorderBuilder.borderColor(ColorStateList.valueOf(-1));
        whiteBorderBuilder.borderWidthDp(2.0f);
        PicassoHelper.whiteBorderTransformation = whiteBorderBuilder.build();
        // Composites onto an RGB_565 bitmap, which has no alpha channel, so transparent parts of
        // the source take the smoke_bright colour and the result is always opaque.
        // CoreApplication.instance is read when a request runs the transformation, not when the
        // class loads.
        greyBackgroundTransformation = new Transformation() {
            @Override
            public Bitmap transform(Bitmap bitmap) {
                // Draws the image over an opaque background colour
                Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
                result.eraseColor(ContextCompat.getColor(CoreApplication.instance, R.color.smoke_bright));
                new Canvas(result).drawBitmap(bitmap, new Matrix(), null);
                // Picasso's Transformation contract requires the input to be recycled when a
                // different bitmap is returned; the input is not touched after this.
                bitmap.recycle();
                return result;
            }

            @Override
            public String key() {
                // Picasso folds this key into its cache key, so results of this transformation are
                // cached apart from untransformed loads of the same image.
                return "background";
            }
        };
    }

    /**
     * Loads and decodes the image without showing it. NO_STORE keeps the decoded result out of the
     * memory cache, and the null callback means nothing is told when the fetch ends.
     */
    public static void fetch(final Uri uri) {
        final RequestCreator request = Picasso.get().load(uri);
        request.noPlaceholder();
        request.memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_STORE);
        request.fetch(null);
    }

    /**
     * Rasterizes a drawable resource into a new ARGB_8888 bitmap whose sides are the intrinsic
     * size times the screen density, rounded; for example, 24×24 at density 2.5 gives 60×60. The
     * resource must resolve to a drawable with a positive intrinsic size, since createBitmap
     * rejects zero or negative sizes.
     */
    public static Bitmap getBitmap(final int n) {
        final float density = CoreApplication.instance.getResources().getDisplayMetrics().density;
        final Drawable drawable = ResourcesCompat.getDrawable(CoreApplication.instance.getResources(), n, null);
        final Bitmap bitmap = Bitmap.createBitmap(Math.round(drawable.getIntrinsicWidth() * density), Math.round(drawable.getIntrinsicHeight() * density), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private static int getBytesForMemCache(final Context context, final int n) {
        // The app's heap limit (its memory class, in megabytes), not the system's free memory, which
        // can be far larger than the heap the cache lives in.
        long availMem = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() * 1024L * 1024L;
        // For example, a 256 MB heap at n = 12 gives 32,212,254 bytes; the result is cast to int.
        return (int) (availMem * n / 100.0);
    }

    /**
     * Each call inflates a new drawable, so views never share placeholder state.
     */
    public static VectorDrawableCompat getUserPlaceholderImage() {
        return getUserPlaceholderImage(R.drawable.ic_user_placeholder_round);
    }

    public static VectorDrawableCompat getUserPlaceholderImage(final int n) {
        return VectorDrawableCompat.create(CoreApplication.instance.getResources(), n, null);
    }

    private static void onImageLoadFailed(Picasso loader, Uri uri, Exception ex) {
        ex.getMessage();
    }

    /**
     * Loads the low-res URL s into the view. Whether that load succeeds or fails, the high-res URL
     * is then loaded into the same view with the currently shown drawable as placeholder, so the
     * view is not blanked between the two. On success the low-res bitmap is first blurred in
     * place, unless the callback reports that its host is finishing, in which case nothing further
     * happens.
     */
    public static void loadBlurredImage(final String s, final String highRes, final ImageView imageView, final BlurCallback blurCallback) {
        Picasso.get().load(s).into(imageView, new Callback() {
            @Override
            public void onError(final Exception ex) {
                final RequestCreator request = Picasso.get().load(highRes);
                request.placeholder(imageView.getDrawable());
                request.into(imageView, null);
            }

            @Override
            public void onSuccess() {
                // Returning here starts neither the blur nor the high-res request for a host that
                // is closing.
                if (blurCallback != null && blurCallback.isFinishing()) {
                    return;
                }
                // Only a BitmapDrawable exposes the bitmap Blurry needs; other drawables skip the
                // blur but still get the high-res load.
                if (imageView.getDrawable() instanceof BitmapDrawable) {
                    // Blur the low-res image in place while the high-res one loads
                    final Context context = imageView.getContext();
                    new View(context).setTag("a");
                    final Blurry.Composer factor = Blurry.with(context);
                    factor.radius(10);
                    // Sampling 2 blurs a half-size copy, which costs less than blurring at full
                    // size.
                    factor.sampling(2);
                    final Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                    factor.from(bitmap).into(imageView);
                    if (blurCallback != null) {
                        blurCallback.onBlurComplete();
                    }
                }
                final RequestCreator request = Picasso.get().load(highRes);
                // Reading the drawable after the blur makes the blurred image the placeholder for
                // the high-res load.
                request.placeholder(imageView.getDrawable());
                request.into(imageView, null);
            }
        });
    }

    /**
     * Picasso refuses a second singleton once one is set or once Picasso.get() has built a default
     * one, so this must run once, before any other method here. debug turns on Picasso's
     * cache-source indicators and its logging.
     */
    public static void setup(final Context context, final boolean debug) {
        // The memory cache gets 12% of the app's heap limit.
        final LruCache memoryCache = new LruCache(getBytesForMemCache(context, 12));
        final OkHttpClient client = ((NetworkEntryPoint) EntryPointAccessors.fromApplication(context, NetworkEntryPoint.class)).httpClient();
        final Picasso.Builder builder = new Picasso.Builder(context);
        // RGB_565 takes two bytes per pixel against ARGB_8888's four, halving decoded memory, but
        // it drops alpha for requests that keep this default.
        final Bitmap.Config config = Bitmap.Config.RGB_565;
        if (config == null) {
            throw new IllegalArgumentException("Bitmap config must not be null.");
        }
        builder.defaultBitmapConfig(config);
        final OkHttp3Downloader downloader = new OkHttp3Downloader(client);
        builder.downloader(downloader);
        builder.indicatorsEnabled(debug);
        builder.listener(PicassoHelper::onImageLoadFailed);
        builder.memoryCache(memoryCache);
        final Picasso loader = builder.build();
        loader.setLoggingEnabled(debug);
        Picasso.setSingletonInstance(loader);
    }

    /**
     * Lets the host of loadBlurredImage stop the load chain while it is closing, and hear when the
     * blur is done.
     */
    public interface BlurCallback {
        boolean isFinishing();

        /**
         * Told once the low-res image has been blurred in place, before the high-res one is
         * requested; most hosts need nothing here.
         */
        default void onBlurComplete() {
        }
    }
}
