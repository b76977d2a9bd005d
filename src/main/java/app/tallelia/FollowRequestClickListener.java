/*
 * Keeps two toggle buttons, a user id, a relationship and a visibility captured when the row is
 * bound. On click it hands them to LoginGate.requireLogin as a FollowRequestCallback, using the
 * clicked view's context.
 */
package app.tallelia;

import android.content.Context;
import android.view.View;
import android.widget.ToggleButton;

import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserRelationship;

import app.util2.LoginGate;

public final class FollowRequestClickListener implements View.OnClickListener {
  public final ToggleButton firstToggle;
  public final Long userId;
  public final UserRelationship relationship;
  public final UserVisibility visibility;
  public final ToggleButton secondToggle;

  @Override public void onClick(View v) {
    ToggleButton btn = firstToggle;
    Long item = userId;
    UserRelationship relationship = this.relationship;
    UserVisibility visibility = this.visibility;
    ToggleButton btn2 = secondToggle;
    Context context = v.getContext();
    LoginGate.requireLogin(context, new FollowRequestCallback(btn, btn2, visibility, relationship, item));
  }

  /**
   * Arguments arrive in the order the click handler passes them to FollowRequestCallback: both
   * toggles, visibility, relationship, then the user id.
   */
  public FollowRequestClickListener(ToggleButton toggleButton, ToggleButton toggleButton2, UserVisibility privat, UserRelationship relationship, Long valueOf) {
    this.firstToggle = toggleButton;
    this.userId = valueOf;
    this.relationship = relationship;
    this.visibility = privat;
    this.secondToggle = toggleButton2;
  }
}
