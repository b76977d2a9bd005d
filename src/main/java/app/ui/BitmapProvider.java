/*
 * Serves two unrelated callbacks through one pair of fields. As a confetti generator, source is
 * read as a bitmap list and index is the exclusive bound for a random pick. As a success callback,
 * source is a CartAdapter and index is the row to refresh.
 */
package app.ui;

import android.graphics.Bitmap;

import java.util.List;
import java.util.Random;

import app.util2.CartUtils;

import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.confetto.BitmapConfetto;
import com.github.jinatonic.confetti.confetto.Confetto;

public final class BitmapProvider implements CartUtils.SuccessCallback, ConfettoGenerator
{
	public final Object source;
	public final int index;

	public BitmapProvider(Object source, int index)
	{
		this.source = source;
		this.index = index;
	}

	@Override
	public Confetto generateConfetto(Random random)
	{
		List<Bitmap> list = (List<Bitmap>)source;
		// nextInt(index) yields 0 to index - 1, so index must be positive and no larger than the
		// list size.
		return new BitmapConfetto(list.get(random.nextInt(index)));
	}

	@Override
	public void onSuccess()
	{
		((CartAdapter)source).notifyItemChanged(index);
	}
}
