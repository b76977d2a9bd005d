/*
 * Carries the DecimalReviewFragment given at construction and implements both the user-mention and
 * flavor adapter listener interfaces.
 */
package app.profile;

import com.soltator.fragments.DecimalReviewFragment;

import app.ui.FlavorAdapter;
import app.ui.UserMentionAdapter;

public final class DecimalReviewListener implements UserMentionAdapter.Listener, FlavorAdapter.FlavorListener {

	public final DecimalReviewFragment fragment;

	public DecimalReviewListener(DecimalReviewFragment fragment) {
		this.fragment = fragment;
	}
}
