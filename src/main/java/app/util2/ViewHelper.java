/*
 * Provides image helpers for Picasso loading. Two shared transformations are returned together
 * from a lazily filled list: one draws images over a solid background colour, and one rounds
 * corners with a thin transparent border. A Palette-based lookup returns an image's dominant
 * colour, with a fallback.
 */
package app.util2;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.Log;
import android.util.TypedValue;

import com.soltator.CoreApplication;
import com.soltator.views.R;

import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;

import java.util.ArrayList;

import com.squareup.picasso.Transformation;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import androidx.core.content.ContextCompat;

public final class ViewHelper {
    public static Transformation avatarBorder;

    static {
        RoundedTransformationBuilder builder = new RoundedTransformationBuilder();
        builder.cornerRadiusDp(4.0f);
        // The width is converted from 0.65 in the given unit to pixels using the system display
        // metrics, not the app's.
        builder.borderWidth(TypedValue.applyDimension(1, 0.65f, Resources.getSystem().getDisplayMetrics()));
        builder.borderColor(ColorStateList.valueOf(Color.TRANSPARENT));
        avatarBorder = builder.build();
    }

    public static Transformation greyTransform = new Transformation() {
        @Override
        public final Bitmap transform(Bitmap bitmap) {
            // RGB_565 has no alpha, so transparent source pixels show the filled colour.
            Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
            createBitmap.eraseColor(ContextCompat.getColor(CoreApplication.instance, R.color.smoke_bright));
            new Canvas(createBitmap).drawBitmap(bitmap, new Matrix(), null);
            // The source is recycled because a Picasso transformation that returns a new bitmap
            // must recycle its input.
            bitmap.recycle();
            return createBitmap;
        }

        @Override
        public final String key() {
            // Picasso builds cache keys from this, so it must stay unique among transformations.
            return "grey_background";
        }
    };
    public static final ArrayList transformCache = new ArrayList();

    public static int getDominantColor(Bitmap bitmap, int i, int i2) {
        try {
            // Mode 1 prefers the dark vibrant swatch, and any other mode uses the vibrant one.
            // When the swatch is missing or Palette throws, the given default i is returned.
            if (i2 == 1) {
                Palette palette = new Palette.Builder(bitmap).generate();
                Target target = Target.DARK_VIBRANT;
                Palette.Swatch swatch = palette.getSwatchForTarget(target);
                if (swatch != null) {
                    i = swatch.getRgb();
                }
                return i;
            }
            Palette palette2 = new Palette.Builder(bitmap).generate();
            Target target2 = Target.VIBRANT;
            Palette.Swatch swatch2 = palette2.getSwatchForTarget(target2);
            return swatch2 != null ? swatch2.getRgb() : i;
        } catch (Exception e) {
            Log.e("ViewHelper", e.getMessage());
            return i;
        }
    }

    public static ArrayList getTransforms() {
        ArrayList arrayList = transformCache;
        // Filled on the first call only, and the same list instance is returned every time.
        if (arrayList.isEmpty()) {
            arrayList.add(greyTransform);
            arrayList.add(avatarBorder);
        }
        return arrayList;
    }
}
