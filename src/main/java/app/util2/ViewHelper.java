package app.util2;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.Log;
import android.util.TypedValue;

import com.soltator.CoreApplication;
import com.soltator.views.R;

import e4.ColorPalette;
import e4.PaletteTarget;

import java.util.ArrayList;

import com.squareup.picasso.Transformation;
import pe.CornerTransformBuilder;
import pe.CornerTransformation;
import androidx.core.content.ContextCompat;

public final class ViewHelper {
    public static CornerTransformation avatarBorder;

    static {
        CornerTransformBuilder builder = new CornerTransformBuilder();
        builder.cornerRadiusDp(4.0f);
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the border is 0.65 dp converted to pixels.
        builder.borderWidth = TypedValue.applyDimension(1, 0.65f, builder.displayMetrics);
        builder.borderColor = ColorStateList.valueOf(Color.TRANSPARENT);
        avatarBorder = new CornerTransformation(builder);
    }

    public static Transformation greyTransform = new Transformation() {
        @Override
        public final Bitmap transform(Bitmap bitmap) {
            // RGB_565 has no alpha, so transparent areas take the background colour. The input
            // bitmap is recycled, and callers must not reuse it.
            Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
            createBitmap.eraseColor(ContextCompat.getColor(CoreApplication.instance, R.color.smoke_bright));
            new Canvas(createBitmap).drawBitmap(bitmap, new Matrix(), null);
            bitmap.recycle();
            return createBitmap;
        }

        @Override
        public final String key() {
            return "grey_background";
        }
    };
    public static final ArrayList transformCache = new ArrayList();

    /**
     * Returns the secondary swatch colour when i2 is 1, otherwise the primary one. Falls back to i
     * if there is no swatch or an error occurs.
     */
    public static int getDominantColor(Bitmap bitmap, int i, int i2) {
        try {
            if (i2 == 1) {
                ColorPalette palette = new ColorPalette.Builder(bitmap).generate();
                PaletteTarget target = PaletteTarget.SECONDARY;
                ColorPalette.ColorSwatch swatch = (ColorPalette.ColorSwatch) palette.selectedSwatches.getOrDefault(target, null);
                if (swatch != null) {
                    i = swatch.rgb;
                }
                return i;
            }
            ColorPalette palette2 = new ColorPalette.Builder(bitmap).generate();
            PaletteTarget target2 = PaletteTarget.PRIMARY;
            ColorPalette.ColorSwatch swatch2 = (ColorPalette.ColorSwatch) palette2.selectedSwatches.getOrDefault(target2, null);
            return swatch2 != null ? swatch2.rgb : i;
        } catch (Exception e) {
            Log.e("ViewHelper", e.getMessage());
            return i;
        }
    }

    /**
     * Filled lazily on first use. This is not synchronized, so concurrent first calls could add
     * duplicates.
     */
    public static ArrayList getTransforms() {
        ArrayList arrayList = transformCache;
        if (arrayList.isEmpty()) {
            arrayList.add(greyTransform);
            arrayList.add(avatarBorder);
        }
        return arrayList;
    }
}
