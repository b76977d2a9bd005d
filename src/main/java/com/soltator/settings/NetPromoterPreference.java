/*
 * A preference row that asks a score question on a NetPromoterRangeBar and stores the picked index
 * as an int. When PromoterScoreJob.promoterScore has answers, the bar gets one tick per answer,
 * the first and last answers label its ends, and a server-side last score wins over the stored
 * one. Otherwise the bar has 11 ticks, for 0 to 10. Each thumb move stores the new index and fades
 * whichever end label the thumb sits on.
 */
package com.soltator.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.soltator.jsonModels.NetPromoterScore;
import com.soltator.jsonModels.NetPromoterScoreBasic;
import com.soltator.views.NetPromoterRangeBar;

import java.util.List;

import app.jobs.PromoterScoreJob;

import soltator.web.app.R;

public class NetPromoterPreference extends Preference {

	public TextView titleView;
	public TextView startValueView;
	public TextView endValueView;
	public NetPromoterRangeBar rangeBar;
	/**
	 * -1 means no score has been chosen yet; it is also the default handed to getPersistedInt.
	 */
	public int selectedScore = -1;

	public NetPromoterPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public NetPromoterPreference(Context context, AttributeSet attrs, int defStyleAttr) {

		super(context, attrs, defStyleAttr);
	}

	public NetPromoterPreference(Context context, AttributeSet attrs) {

		super(context, attrs);
	}

	public NetPromoterPreference(Context context) {

		super(context);
	}

	@Override
	public final void onSetInitialValue(boolean restoreValue, Object defaultValue) {


		if(restoreValue) {
			selectedScore = getPersistedInt(selectedScore);
		}
	}

	public final void updateLabelVisibility(int score) {

		// Fades out the end label that the thumb reaches: 0 is the start, the last answer index
		// (or 10 without answers) is the end.
		int lastIndex = (PromoterScoreJob.promoterScore != null && PromoterScoreJob.promoterScore.answers != null)
				? PromoterScoreJob.promoterScore.answers.size() - 1 : 10;
		// For example, with 7 answers the last index is 6, so a score of 6 fades the end label,
		// and a score of 3 shows both labels.
		if(score == 0) {
			startValueView.animate().alpha(0);
		} else if(score == lastIndex) {
			endValueView.animate().alpha(0);
		} else {
			startValueView.animate().alpha(1);
			endValueView.animate().alpha(1);
		}
	}

	/**
	 * Tapping the row does nothing; the score changes only through the range bar listener.
	 */
	@Override
	public final void onClick() {

	}

	@Override
	public final void onBindViewHolder(PreferenceViewHolder holder) {

		super.onBindViewHolder(holder);


		titleView = (TextView) holder.findViewById(android.R.id.title);
		startValueView = (TextView) holder.findViewById(R.id.start_value);
		endValueView = (TextView) holder.findViewById(R.id.end_value);
		rangeBar = (NetPromoterRangeBar) holder.findViewById(R.id.rangebar);

		rangeBar.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		if(PromoterScoreJob.promoterScore != null && PromoterScoreJob.promoterScore.answers != null) {

			rangeBar.setTickCount(PromoterScoreJob.promoterScore.answers.size());
			startValueView.setText(PromoterScoreJob.promoterScore.answers.get(0));
			endValueView.setText(PromoterScoreJob.promoterScore.answers.get(PromoterScoreJob.promoterScore.answers.size() - 1));

			if (PromoterScoreJob.promoterScore.last_score != null && PromoterScoreJob.promoterScore.last_score.score != null) {
				rangeBar.setFirstThumb(false);
				rangeBar.setThumbIndices(PromoterScoreJob.promoterScore.last_score.score);
				updateLabelVisibility(PromoterScoreJob.promoterScore.last_score.score);
				// The server's last score is written to storage too, replacing any locally stored
				// value.
				persistInt(selectedScore = PromoterScoreJob.promoterScore.last_score.score);
			} else {
				if(selectedScore == -1) {
					rangeBar.setFirstThumb(true);
					// With no score yet, the thumb starts in the middle; for example, 11 answers
					// put it at index 5.
					rangeBar.setThumbIndices(PromoterScoreJob.promoterScore.answers.size() / 2);
				} else {

					// A stored 5 gets the same setFirstThumb(true) call as the no-score case.
					if(selectedScore == 5) {
						rangeBar.setFirstThumb(true);
					}

					rangeBar.setThumbIndices(selectedScore);
				}
			}

			if(PromoterScoreJob.promoterScore.question != null) {
				titleView.setText(PromoterScoreJob.promoterScore.question);
			}

		} else {
			// Eleven ticks give indices 0 to 10, matching the fallback last index in
			// updateLabelVisibility.
			rangeBar.setTickCount(11);

			if(selectedScore == -1) {
				rangeBar.setFirstThumb(true);
				rangeBar.setThumbIndices(5);
			} else {
				Log.w("NetPromoterPreference", String.valueOf(selectedScore));
				rangeBar.setFirstThumb(false);
				rangeBar.setThumbIndices(selectedScore);
			}
		}

		rangeBar.setOnRangeBarChangeListener(new NetPromoterRangeBar.OnRangeBarChangeListener() {
			@Override
			public void onIndexChangeListener(NetPromoterRangeBar rangeBar, int rightThumbIndex) {
				// The listener tracks only the right thumb index, which is the stored score.
				NetPromoterPreference.this.selectedScore = rightThumbIndex;
				persistInt(rightThumbIndex);
				updateLabelVisibility(rightThumbIndex);
			}
		});
	}
}
