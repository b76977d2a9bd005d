/*
 * Converts a seek bar position into a dimension value whenever the bar moves.
 */
package com.soltator.marketsection.activities;

import android.widget.SeekBar;

public final class ProgressScaleListener implements SeekBar.OnSeekBarChangeListener {

	public final TasteCharacteristicsStructureFeedbackFragment.DimensionValue owner;

	public ProgressScaleListener(final TasteCharacteristicsStructureFeedbackFragment.DimensionValue owner) {
		this.owner = owner;
	}

	@Override
	public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
		// Progress is offset by 100 and then divided as floats, so 0 gives 1.0, 50 gives 1.5 and
		// 250 gives 3.5; fromUser is ignored.
		owner.value = (float) (progress + 100) / (float) 100;
	}

	@Override
	public final void onStartTrackingTouch(final SeekBar seekBar) {

	}

	@Override
	public final void onStopTrackingTouch(final SeekBar seekBar) {

	}

}
