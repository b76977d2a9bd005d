/*
 * Static helpers for views and activities, holding no state beyond constants. They place a
 * TextView's left compound drawable next to centered text, start the image viewer screens with a
 * shared-element transition, and map food ids, wine types and country codes to drawable resources
 * with a fallback when nothing matches. Others convert dp and centimeters to pixels, build a
 * rounded shadowed background, apply TypefaceSpan to action bar and toolbar titles, render a star
 * rating into a bitmap, set a tab's typeface and rasterize drawables.
 */
package com.soltator.views;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.soltator.CoreApplication;
import com.soltator.activities.ShowImageActivity;
import com.soltator.activities.ShowProfileImageActivity;
import com.soltator.databasemanager.othermodels.FoodPairing;
import com.soltator.databasemanager.othermodels.WineType;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import androidx.core.content.ContextCompat;

public class ViewUtils {
    private static final String TAG = ViewUtils.class.getSimpleName();
    public static final int FADE_ANIMATION = 350;
    /**
     * Request code for the image viewer started by startShowImageActivity; a caller handling
     * onActivityResult compares against it.
     */
    public static final int VIEW_IMAGE_REQ = 666;

    /**
     * Acts only when gravity equals CENTER or CENTER_HORIZONTAL exactly and the width is not
     * WRAP_CONTENT, so combined gravity flags are left alone. The drawable's bounds end where the
     * centered text starts: a 400 px view, 200 px of text and a 24 px drawable give offset 100 and
     * left 76, so bounds 76 to 100.
     */
    public static void adjustLeftDrawable(int gravity, int width, TextView textView) {
        if ((gravity == Gravity.CENTER || gravity == Gravity.CENTER_HORIZONTAL) && width != ViewGroup.LayoutParams.WRAP_CONTENT) {
            final Drawable[] drawables = textView.getCompoundDrawables();
            // Index 0 of getCompoundDrawables is the left drawable; with none set nothing changes.
            Drawable oldStart = drawables[0];
            if (oldStart != null) {
                Rect rect = oldStart.getBounds();
                TextPaint tp = textView.getPaint();

                int w = (int) tp.measureText(textView.getText().toString());            //  get text width
                int dw = oldStart.getIntrinsicWidth();

                int parentW = textView.getWidth();
                int offset = (parentW - w) / 2;
                int left = offset - dw;
                int start = 0;
                // When the drawable does not fit before the text it is pinned to 0 and its right
                // edge moved out by the shortfall to keep its full width: a 220 px view with the
                // same text and drawable gives offset 10, left -14, then bounds 0 to 24.
                if (left < 0) {
                    offset += left * -1;
                } else {
                    start = left;
                }
                // Only horizontal bounds change; top and bottom keep the drawable's current
                // values.
                oldStart.setBounds(start, rect.top, offset, rect.bottom);
            }
        }
    }

    /**
     * Shorthand for a remote image with caching on.
     */
    public static void startShowImageActivity(final AppCompatActivity context,
                                              final String imageUrl,
                                              final View imageView,
                                              final ShowImageActivity.ImageDetails imageDetails){
        startShowImageActivity(context, imageUrl, imageView, imageDetails, false, true);
    }

    /**
     * Does nothing for a null or empty URL. Otherwise the viewer gets the URL and both flags as
     * extras, plus the details only when given, and the view is shared under the transition name
     * EXTRA_IMAGE, which the receiving screen has to use for the animation to match.
     */
    public static void startShowImageActivity(final AppCompatActivity context,
                                              final String imageUrl,
                                              final View imageView,
                                              final ShowImageActivity.ImageDetails imageDetails,
                                              final boolean localImage,
                                              final boolean caching){
        if(!TextUtils.isEmpty(imageUrl)) {
            Intent intent = new Intent(context, ShowImageActivity.class);
            intent.putExtra("image_url", imageUrl);
            intent.putExtra("local_image", localImage);
            intent.putExtra("cached", caching);
            if(imageDetails != null){
                intent.putExtra("model", imageDetails);
            }

            // The raw Pair type is why the unchecked warning is suppressed when the list becomes
            // the array the options builder takes.
            List<androidx.core.util.Pair> mapList = new ArrayList<>();
            mapList.add(new androidx.core.util.Pair(imageView, "EXTRA_IMAGE"));
            @SuppressWarnings("unchecked")
            Bundle options = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(context, mapList.toArray(new androidx.core.util.Pair[mapList.size()])).toBundle();

            // Started for a result, returned to the calling activity under VIEW_IMAGE_REQ.
            androidx.core.app.ActivityCompat.startActivityForResult(context, intent, VIEW_IMAGE_REQ, options);
        }
    }

    /**
     * Same empty-URL guard and shared-element setup as startShowImageActivity, but only the URL is
     * passed and no result is requested.
     */
    public static void startShowProfileImageActivity(final AppCompatActivity
                                                             context, final String imageUrl, final View imageView) {
        if(!TextUtils.isEmpty(imageUrl)) {
            Intent intent = new Intent(context, ShowProfileImageActivity.class);
            intent.putExtra("image_url", imageUrl);
            List<androidx.core.util.Pair> mapList = new ArrayList<>();
            mapList.add(new androidx.core.util.Pair(imageView, "EXTRA_IMAGE"));
            @SuppressWarnings("unchecked")
            Bundle options = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(context, mapList.toArray(new androidx.core.util.Pair[mapList.size()])).toBundle();

            ContextCompat.startActivity(context, intent, options);
        }
    }

	/**
	 * Looks the drawable up by name, e.g. id 7 becomes food_7_large; %1d only sets a minimum width
	 * of one, so there is no padding. An unknown name makes getIdentifier return 0, and that and
	 * any exception both fall back to food_11_large.
	 */
	public static int getFoodDrawableLarge(final long foodId) {
		try {
			// Locale.US keeps the digits ASCII whatever the device locale.
			final String resourceIdString = String.format(Locale.US, "food_%1d_large", foodId);
			final int resourceId = CoreApplication.instance.getResources()
					.getIdentifier(resourceIdString, "drawable",
							CoreApplication.instance.getPackageName());
			if (resourceId != 0) {
				return resourceId;
			}
			return R.drawable.food_11_large;
		} catch (Exception e) {
			return R.drawable.food_11_large;
		}
	}

    /**
     * Same lookup with the _med suffix and food_11_med as fallback.
     */
    public static int getFoodDrawableMedium(final long foodId) {
        try {
            final String resourceIdString = String.format(Locale.US, "food_%1d_med", foodId);
            final int resourceId = CoreApplication.instance.getResources()
                    .getIdentifier(resourceIdString, "drawable",
                            CoreApplication.instance.getPackageName());
            if (resourceId != 0) {
                return resourceId;
            }
            return R.drawable.food_11_med;
        } catch (Exception e) {
            return R.drawable.food_11_med;
        }
    }

    /**
     * Any exception from the lookup or reading its field, including a null result, falls back to a
     * fixed icon, so the call never throws.
     */
    public static int getFoodDrawableVector20(final long foodId) {
        try {
            return FoodPairing.get(foodId).drawable20dp;
        } catch (Exception e) {
            return R.drawable.ic_venison_20;
        }
    }

    /**
     * Same pattern with the white 20 dp field and its own fallback.
     */
    public static int getFoodDrawableWhite20(final long foodId) {
        try {
            return FoodPairing.get(foodId).drawableWhite20dp;
        } catch (Exception e) {
            return R.drawable.ic_pork_white_20;
        }
    }

    /**
     * Same pattern with the white 48 dp field.
     */
    public static int getFoodDrawableWhite48(final long foodId) {
        try {
            return FoodPairing.get(foodId).drawableWhite48dp;
        } catch (Exception e) {
            return R.drawable.ic_pork_white_48;
        }
    }

    /**
     * Returns a boxed Integer so it can be null for a type with no case here; a null argument
     * makes the switch throw NullPointerException.
     */
    public static Integer getWineTypeDrawable20(@NonNull final WineType wineType) {
        switch (wineType) {
            case RED: {
                return R.drawable.ic_red_20;
            }
            case WHITE: {
                return R.drawable.ic_white_20;
            }
            case SPARKLING: {
                return R.drawable.ic_sparkling_20;
            }
            case ROSE: {
                return R.drawable.ic_rose_20;
            }
            case DESSERT: {
                return R.drawable.ic_dessert_20;
            }
            case FORTIFIED: {
                return R.drawable.ic_fortified_20;
            }
        }
        return null;
    }

    /**
     * White-icon counterpart of getWineTypeDrawable20, with the same null behavior.
     */
    public static Integer getWineTypeDrawableWhite20(@NonNull final WineType wineType) {
        switch (wineType) {
            case RED: {
                return R.drawable.ic_red_white_20;
            }
            case WHITE: {
                return R.drawable.ic_white_white_20;
            }
            case SPARKLING: {
                return R.drawable.ic_sparkling_white_20;
            }
            case ROSE: {
                return R.drawable.ic_rose_white_20;
            }
            case DESSERT: {
                return R.drawable.ic_dessert_white_20;
            }
            case FORTIFIED: {
                return R.drawable.ic_fortified_white_20;
            }
        }
        return null;
    }

    public static Drawable getCountryFlagDrawable(Context context, final String countryCode) {
        try {
            // The code is inserted unchanged, so "de" looks up flag_de; the fully qualified
            // package:drawable/name form makes the type and package arguments of getIdentifier
            // optional.
            final String resourceIdString = String.format(Locale.US, "flag_%1s", countryCode);
            final int resourceId = context.getResources().getIdentifier(context.getApplicationContext().getPackageName() + ":drawable/" + resourceIdString, "drawable",
                    context.getApplicationContext().getPackageName());

            if (resourceId != 0) {
                // Inflated through VectorDrawableCompat with the context's theme.
                return VectorDrawableCompat.create(context.getResources(), resourceId, context.getTheme());
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception: ", e);
        }
        // Reached when the name is not found or the lookup throws, the latter being logged.
        return ContextCompat.getDrawable(context, R.drawable.flag_00);
    }

    public static int dipToPixel(Context context, float dip) {
        Resources r = context.getResources();
        // Adding 0.5 before the cast rounds to nearest for non-negative results: 11 dp at density
        // 1.5 is 16.5 and returns 17.
        return (int) (dip * r.getDisplayMetrics().density + 0.5);

    }

    /**
     * The second argument is the dp value; the result stays a float with no rounding.
     */
    public static float dipToPixelNew(Context context, float density) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, density, context.getResources().getDisplayMetrics());
    }

    public static float cmToPixels(Context context, Float cm){
        // Centimeters are multiplied by 10 and converted as millimeters, so 2.5 becomes 25 mm; the
        // boxed argument must not be null.
        float ret = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 10 * cm, context.getResources().getDisplayMetrics());
        return ret;
    }

    /**
     * radius and shadowSizeDimension are dimension resource ids and the two colors are color
     * resource ids, all resolved through the view's context. As a side effect the view's layer
     * type becomes software.
     */
    public static Drawable generateBackgroundWithShadow(View view, int backgroundColor, int radius, int shadowColor, int shadowSizeDimension,
                                                        int gravity) {
        float cornerRadius = view.getContext().getResources().getDimension(radius);
        int shadowSize = (int) view.getContext().getResources().getDimension(shadowSizeDimension);
        // outside shadow color
        int shadowColorAllaroundl = ContextCompat.getColor(view.getContext(),shadowColor);
        int currentColor = ContextCompat.getColor(view.getContext(),backgroundColor);
        // make corner to be round
        float[] outerRadius = new float[] { cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius };

        Paint backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setShadowLayer(cornerRadius, 0, 0, 0);
        Rect shadowPadding = new Rect();
        shadowPadding.left = shadowSize;
        shadowPadding.right = shadowSize;
        int shadowOffsetY;
        // Gravity picks the shadow direction: with a 12 px shadow, CENTER pads 12 on every side
        // with no offset, TOP pads 24 above and 12 below and moves the shadow up by 4, and any
        // other value mirrors TOP downward.
        switch (gravity) {
            case Gravity.CENTER:
                shadowPadding.top = shadowSize;
                shadowPadding.bottom = shadowSize;
                shadowOffsetY = 0;
                break;
            case Gravity.TOP:
                shadowPadding.top = shadowSize * 2;
                shadowPadding.bottom = shadowSize;
                shadowOffsetY = -shadowSize / 3;
                break;
            default:
                shadowPadding.top = shadowSize;
                shadowPadding.bottom = shadowSize * 2;
                shadowOffsetY = shadowSize / 3;
                break;
        }
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.setPadding(shadowPadding);

        Paint paint = shapeDrawable.getPaint();
        paint.setColor(currentColor);
        // The visible shadow is a blur of a third of the corner radius in the resolved shadow
        // color, shifted vertically by shadowOffsetY.
        paint.setShadowLayer(cornerRadius / 3, 0, shadowOffsetY, shadowColorAllaroundl);
        // we turn off hardware acceleration for this view so the shadow layer gets drawn.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, shapeDrawable.getPaint());

        // Eight values give all four corners the same x and y radius; the nulls leave no inner
        // cut-out.
        shapeDrawable.setShape(new RoundRectShape(outerRadius, null, null));

        LayerDrawable drawable = new LayerDrawable(new Drawable[] { shapeDrawable });
        // The inset is the same for every gravity: shadowSize left and right, twice that top and
        // bottom, e.g. 12, 24, 12, 24 for a 12 px shadow.
        drawable.setLayerInset(0, shadowSize, shadowSize * 2, shadowSize, shadowSize * 2);

        return drawable;
    }

    /**
     * Rewrites title and subtitle as SpannableStrings carrying a TypefaceSpan sized to the
     * AppCompat toolbar title and subtitle dimensions; null or empty texts stay unchanged, and
     * nothing happens without a support action bar.
     */
    public static void setActionBarTypeface(AppCompatActivity activity) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            CharSequence mTitle = actionBar.getTitle();
            CharSequence mSubtitle = actionBar.getSubtitle();
            Objects.toString(mTitle);
            Objects.toString(mSubtitle);

            if (!TextUtils.isEmpty(mTitle)) {
                SpannableString s = new SpannableString(mTitle);
                s.setSpan(new TypefaceSpan(activity,
                                 activity.getResources().getDimensionPixelSize(R.dimen.abc_text_size_title_material_toolbar)), 0, s.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                actionBar.setTitle(s);
            }
            if (!TextUtils.isEmpty(mSubtitle)) {
                SpannableString s = new SpannableString(mSubtitle);
                s.setSpan(new TypefaceSpan(activity,
                                 activity.getResources().getDimensionPixelSize(R.dimen.abc_text_size_subtitle_material_toolbar)), 0, s.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                actionBar.setSubtitle(s);
            }
            // setElevation takes pixels, so this is 10 px regardless of density.
            actionBar.setElevation(10f);
        }
    }

    /**
     * Toolbar counterpart of the overload above; it sets no elevation and needs a non-null
     * toolbar.
     */
    public static void setActionBarTypeface(AppCompatActivity activity, Toolbar supportToolbar) {
        CharSequence title = supportToolbar.getTitle();
        CharSequence subtitle = supportToolbar.getSubtitle();
        Objects.toString(title);
        Objects.toString(subtitle);
        if (!TextUtils.isEmpty(title)) {
            SpannableString s = new SpannableString(title);
            s.setSpan(new TypefaceSpan(activity,
                    activity.getResources().getDimensionPixelSize(R.dimen.abc_text_size_title_material_toolbar)), 0, s.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            supportToolbar.setTitle(s);
        }
        if (!TextUtils.isEmpty(subtitle)) {
            SpannableString s = new SpannableString(subtitle);
            s.setSpan(new TypefaceSpan(activity,
                    activity.getResources().getDimensionPixelSize(R.dimen.abc_text_size_subtitle_material_toolbar)), 0, s.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            supportToolbar.setSubtitle(s);
        }
    }

	/**
	 * Draws five empty stars, then overlays filled stars across rating star widths: with 96 px
	 * stars and rating 3.5 the bitmap is 480 by 96 and the filled part 336 px wide. Widths come
	 * from the first drawable, so both star drawables are expected to share its size.
	 */
	public static Bitmap getStarRating(final Context context, final float rating) {
		Bitmap resultImage;
		Paint filledBrush, fullBrush;
		filledBrush = new Paint();
		fullBrush = new Paint();

		int width, height;

		Drawable drawable = AppCompatResources.getDrawable(context,R.drawable.ic_ratingstar_36dp);
		Bitmap star = IndicatorRatingBar.getBitmapFromVectorDrawable(drawable);
		drawable = AppCompatResources.getDrawable(context,R.drawable.ic_ratingstar_yellow_36dp);
		Bitmap fullStar = IndicatorRatingBar.getBitmapFromVectorDrawable(drawable);

		width = star.getWidth() * 5;
		height = star.getHeight();

		// REPEAT tiles the star horizontally across the rectangle, while CLAMP keeps a single row
		// vertically.
		BitmapShader starBitmapShader = new BitmapShader(star,
				Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
		BitmapShader fullStarBitmapShader = new BitmapShader(fullStar,
				Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
		filledBrush.setShader(starBitmapShader);
		fullBrush.setShader(fullStarBitmapShader);

		resultImage = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(resultImage);

		canvas.drawRect(0, 0, width, height, filledBrush);
		float fullWidth =(rating * star.getWidth());
		// A rating above 5 is cut off at the bitmap's edge, and 0 draws no filled part.
		canvas.drawRect(0, 0, fullWidth, height, fullBrush);

		return resultImage;
	}

    public static boolean isTablet(Context context) {
        // The answer comes from a boolean resource, so it follows whichever resource set the
        // device resolves.
        return context.getResources().getBoolean(R.bool.isTablet);
    }

    /**
     * Only direct TextView children of the tab's view get the typeface; text nested deeper keeps
     * its own.
     */
    public static void setTabTypeface(TabLayout.Tab tab, Typeface tf) {
        ViewGroup vg = (ViewGroup) tab.view;
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            View tabViewChild = vg.getChildAt(j);
            if (tabViewChild instanceof TextView) {
                ((TextView) tabViewChild).setTypeface(tf);
            }
        }
    }

    /**
     * Resolves the id through ContextCompat, then rasterizes it with the context's resources.
     */
    public static BitmapDrawable getBitmapDrawableFromVectorDrawable(Context context, @DrawableRes int drawableId) {
        return getBitmapDrawableFromVectorDrawable(context.getResources(), ContextCompat.getDrawable(context, drawableId));
    }

    /**
     * Rasterizes at the drawable's intrinsic size, which must be positive: createBitmap throws for
     * zero or negative sizes, such as the -1 reported by drawables with no intrinsic size.
     */
    public static BitmapDrawable getBitmapDrawableFromVectorDrawable(Resources res, Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return new BitmapDrawable(res, bitmap);
    }
}
