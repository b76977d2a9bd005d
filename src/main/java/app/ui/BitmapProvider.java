package app.ui;

import android.graphics.Bitmap;

import java.util.List;
import java.util.Random;

import app.util2.CartUtils;

/**
 * Serves two roles depending on source: a bitmap list for random picks, or a CartAdapter to
 * refresh after success.
 */
public final class BitmapProvider implements CartUtils.SuccessCallback, o6.e_2
{
	public final Object source;
	public final int index;

	public BitmapProvider(Object source, int index)
	{
		this.source = source;
		this.index = index;
	}

	@Override
	public p6.a_2 a(Random random)
	{
		List<Bitmap> list = (List<Bitmap>)source;
		// Picks from the first index bitmaps only; index must be positive or nextInt throws.
		return new p6.a_2(list.get(random.nextInt(index)));
	}

	@Override
	public void onSuccess()
	{
		((CartAdapter)source).notifyItemChanged(index);
	}
}
