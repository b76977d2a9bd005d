/*
 * Bottom sheet that offers to delete a comment or cancel, using comment and activity ids read from
 * the fragment arguments in onCreate. Delete records an analytics event and enqueues
 * DeleteActivityCommentWorker with both ids. It then lowers the comment count on the activity's
 * local statistics when the activity exists locally. Both Delete and Cancel finish by removing the
 * sheet through a fragment transaction.
 */
package com.soltator.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.analytics.AnalyticsTracker;
import app.core.DatabaseHelper;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.DeleteActivityCommentWorker;

import androidx.work.Data;

import androidx.work.ExistingWorkPolicy;

import soltator.web.app.R;

public class CommentBottomSheetDialogFragment extends BottomSheetDialogFragment {

	public static final int DEFAULT_VALUE = 0;
	public long commentId;
	public long activityId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments must be set before the fragment is created, with comment_id and activity_id
		// keys; a missing key reads as 0.
		this.commentId = this.getArguments().getLong("comment_id");
		this.activityId = this.getArguments().getLong("activity_id");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View contentView = inflater.inflate(
				R.layout.comment_bottom_sheet, container, false);
		View buttonCancel = contentView.findViewById(R.id.cancel);
		View buttonDelete = contentView.findViewById(R.id.delete);

		buttonCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				FragmentManager fragmentManager = CommentBottomSheetDialogFragment.this
						.getActivity().getSupportFragmentManager();
				FragmentTransaction transaction = fragmentManager
						.beginTransaction();
				transaction.remove(CommentBottomSheetDialogFragment.this);
				transaction.commit();
			}
		});

		buttonDelete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				AnalyticsTracker.getInstance().track(
						AnalyticsTracker.AnalyticsEvent.ACTIVITY_BUTTON_DELETE_COMMENT);
				long commentId = CommentBottomSheetDialogFragment.this.commentId;
				long activityId = CommentBottomSheetDialogFragment.this.activityId;
				Data inputData = new Data.Builder()
						.putLong("comment id", commentId)
						.putLong("activity id", activityId)
						.build();
				// The unique work name contains both ids, so with REPLACE a repeated delete of the
				// same comment replaces any pending work for it instead of queuing another.
				ConnectedWorker.enqueueWorker(
						"DeleteActivityCommentWorkercommentId:" + commentId + "activityId" + activityId,
						inputData,
						DeleteActivityCommentWorker.class,
						ExistingWorkPolicy.REPLACE);
				// When the activity row exists locally, its statistics' comment count drops by
				// one, for example from 3 to 2. A missing activity skips this step.
				if (DatabaseHelper.getActivityDao2().load(activityId) != null) {
					ActivityStatistics activityStatistics = DatabaseHelper.getActivityDao2()
							.load(activityId).getActivityStatistics();
					activityStatistics.setComments_count(activityStatistics
							.getComments_count() - 1);
				}

				FragmentManager fragmentManager = CommentBottomSheetDialogFragment.this
						.getActivity().getSupportFragmentManager();
				FragmentTransaction transaction = fragmentManager
						.beginTransaction();
				transaction.remove(CommentBottomSheetDialogFragment.this);
				transaction.commit();
			}
		});

		return contentView;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Wrap-content height lets the dialog window size itself to the sheet's content.
		WindowManager.LayoutParams params = getDialog().getWindow()
				.getAttributes();
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getDialog().getWindow().setAttributes(params);
	}
}
