/*
 * Builds two preconfigured confetti effects over a parent view. buildParticleBitmaps renders each
 * drawable once, then tints it with every color through the shared paint and canvas fields,
 * keeping each tinted bitmap plus a copy shrunk by 1.3. The sparkle effect shoots particles upward
 * from the parent's bottom edge, and the confetti effect drops them from just above its top. Both
 * managers are returned without being started.
 */
package app.util2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.ui.BitmapProvider;
import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import com.github.jinatonic.confetti.Utils;
import com.soltator.activities.BaseActivity;
import com.soltator.views.R;

import java.util.ArrayList;

public final class ParticleAnimationFactory {

    /**
     * Reused by every buildParticleBitmaps call: the paint carries the current tint filter and the
     * canvas is pointed at each new bitmap.
     */
    public Paint paint = new Paint();
    public Canvas canvas = new Canvas();

    public ConfettiManager createSparkleAnimation(
            FragmentActivity activity, ViewGroup parent, boolean isTop) {
        // A zero width only logs a warning. Building continues, and the emission source then has
        // zero width.
        if (parent.getWidth() == 0)
            Log.w("f0",
                    "ViewGroup must be laid out before calling this method");

        Integer[] bitmapIds = {
                R.drawable.ic_heart_fill_24,
                R.drawable.ic_grape_fill_24,
                R.drawable.ic_foryou_active_24dp,
                R.drawable.ic_bottle_fill_24,
        };

        Integer[] colorsIds = isTop ? new Integer[]{
                R.color.grapevine_light,
                R.color.ruby_light,
                R.color.golden_light,
                R.color.ruby,
        } : new Integer[]{
                R.color.grapevine_backdrop,
                R.color.ruby_backdrop,
                R.color.golden_backdrop,
                R.color.cash_backdrop
        };

        // Four drawables times four colors times two sizes gives 32 particle bitmaps.
        ArrayList<Bitmap> bitmaps = buildParticleBitmaps(activity, bitmapIds, colorsIds);

        final int mNumberOfSources = bitmaps.size();
        final RandomBitmapPicker mBitmapPicker = new RandomBitmapPicker(mNumberOfSources, bitmaps);

        // A horizontal line along the parent's bottom edge, from x=0 to its width.
        ConfettiSource source = new ConfettiSource(0, parent.getHeight(), parent.getWidth(), parent.getHeight());
        ConfettiManager confettiEffect = new ConfettiManager(activity, mBitmapPicker, source, parent);

        confettiEffect.setNumInitialCount(50);
        confettiEffect.setEmissionDuration(5000);
        confettiEffect.setEmissionRate(1f/10);
        confettiEffect.enableFadeOut(Utils.getDefaultAlphaInterpolator());

        confettiEffect.setRotationalVelocity(50 / 1e5f, 5 / 1e5f);

        confettiEffect.setVelocityX(1f/100, 0.5f/100);

        final double velocityFactor = 1.2;
        // For a 500 px parent: 1.2×500=600, giving a starting Y velocity of -0.6. With a 1000 px
        // parent, the top variant caps 1200 at 1000 (-1.0), while the other variant keeps -1.2.
        final double velocity = velocityFactor * parent.getHeight();
        final double maxVelocity = isTop ? Math.min(velocity, 1000) : velocity;

        // The cast truncates before dividing, so 500.4 becomes 500 and gives -0.5. The negative
        // sign sends particles upward.
        confettiEffect.setVelocityY(-(int)maxVelocity/1000f, 15f/100);

        confettiEffect.setInitialRotation(180, 180);

        confettiEffect.setRotationalAcceleration(0.00036f, (0.00036f)/2);
        confettiEffect.setTargetRotationalVelocity(0.36f, 3f/100);

        return confettiEffect;
    }

    public ArrayList<Bitmap> buildParticleBitmaps(FragmentActivity activity, Integer[] bitmapIds, Integer[] colorIds) {
        // Sized for two bitmaps, full size and scaled, for every drawable and color pair.
        final ArrayList<Bitmap> bitmaps = new ArrayList<>(bitmapIds.length * colorIds.length);

        for(int bitmapId : bitmapIds) {

            Drawable drawable = ContextCompat.getDrawable(activity, bitmapId);
            // Uses the drawable's intrinsic size, so the drawable must report positive dimensions
            // for createBitmap to succeed.
            Bitmap canvasBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(canvasBitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);

            for(int colorId : colorIds) {
                int color = activity.getResources().getColor(colorId);
                // SRC_IN keeps the drawable's alpha shape and replaces its pixels with the solid
                // color.
                paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));

                Bitmap bitmap = Bitmap.createBitmap(canvasBitmap.getWidth(), canvasBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                this.canvas.setBitmap(bitmap);
                this.canvas.drawBitmap(canvasBitmap, 0f, 0f, paint);

                bitmaps.add(bitmap);

                double scaleFactor = 1.3d;

                // Truncating division, e.g. 72 px becomes (int)(72/1.3)=55 px.
                bitmaps.add(Bitmap.createScaledBitmap(bitmap, (int)(bitmap.getWidth()/scaleFactor), (int)(bitmap.getHeight()/scaleFactor), false));
            }

            // The untinted master is recycled once every color has been copied from it.
            canvasBitmap.recycle();
        }

        return bitmaps;
    }


    public ConfettiManager createConfettiAnimation(BaseActivity activity, ViewGroup parent, int scale) {
        if (parent.getWidth() == 0)
            Log.w("f0",
                    "ViewGroup must be laid out before calling this method");

        Integer[] bitmapIds = {
                R.drawable.particle_badge,
                R.drawable.particle_circle,
                R.drawable.particle_ribbon
        };

        Integer[] colorsIds = {
                R.color.redfruit,
                R.color.earthy,
                R.color.vegetal,
                R.color.citrus,
                R.color.blackfruit,
                R.color.tropical
        };

        // Three drawables times six colors times two sizes gives 36 bitmaps.
        ArrayList<Bitmap> bitmaps = buildParticleBitmaps(activity, bitmapIds, colorsIds);

        // Create a reusable supplier for particles
        BitmapProvider provider = new BitmapProvider(bitmaps, bitmaps.size());

        // A custom rectangle that spawns particles just above the parent's view
        ConfettiSource source = new ConfettiSource(0, -50,
                parent.getWidth(),
                -50);

        // Start creating the confetti "system"
        ConfettiManager confettiEffect = new ConfettiManager(activity, provider, source, parent);

        // Integer division: scale 2 gives 25 initial particles, any scale over 50 gives none, and
        // scale 0 throws ArithmeticException.
        confettiEffect.setNumInitialCount(50 / scale);

        confettiEffect.setEmissionDuration(2000);

        // Scale 1 gives 0.1 and scale 2 gives 0.05. A float scale of 0 gives infinity instead of
        // throwing.
        confettiEffect.setEmissionRate(100f / scale / 1e3f);

        confettiEffect.enableFadeOut(Utils.getDefaultAlphaInterpolator());

        // Rotate the particles;
        confettiEffect.setRotationalVelocity(10 / 1e5f, 5 / 1e5f);

        confettiEffect.setVelocityX(1f / 100, 0.5f / 100);
        // The positive Y velocity moves particles down from the spawn line above the view.
        confettiEffect.setVelocityY(0.8f, 30f / 100);

        confettiEffect.setInitialRotation(180, 180);

        confettiEffect.setRotationalAcceleration(0.00036f, (0.00036f) / 2);
        confettiEffect.setTargetRotationalVelocity(0.36f, 3f / 100);

        return confettiEffect;
    }


}
