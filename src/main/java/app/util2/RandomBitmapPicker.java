package app.util2;

import android.graphics.Bitmap;

import app.particles.ParticleFactory;
import app.particles.model.Particle;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Creates particles from a random bitmap among the first count entries; count must not exceed the
 * list size and must be positive.
 */
public final class RandomBitmapPicker implements ParticleFactory {
    public final List bitmaps;
    public final int count;

    public RandomBitmapPicker(int count, ArrayList artifact10x10Bitmaps) {
        this.bitmaps = artifact10x10Bitmaps;
        this.count = count;
    }

    @Override
    public final Particle createParticle(Random random) {
        return new Particle((Bitmap)this.bitmaps.get(random.nextInt(this.count)));
    }
}
