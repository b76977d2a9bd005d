/*
 * Supplies confetti pieces, each a BitmapConfetto drawn from a randomly chosen bitmap in the list
 * given at construction.
 */
package app.util2;

import android.graphics.Bitmap;

import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.confetto.BitmapConfetto;
import com.github.jinatonic.confetti.confetto.Confetto;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class RandomBitmapPicker implements ConfettoGenerator {
    public final List bitmaps;
    public final int count;

    public RandomBitmapPicker(int count, ArrayList artifact10x10Bitmaps) {
        this.bitmaps = artifact10x10Bitmaps;
        this.count = count;
    }

    @Override
    public final Confetto generateConfetto(Random random) {
        // nextInt(count) yields 0 to count-1, so count must be positive and at most the list size;
        // with count 3 only indices 0, 1 and 2 are ever used.
        return new BitmapConfetto((Bitmap)this.bitmaps.get(random.nextInt(this.count)));
    }
}
