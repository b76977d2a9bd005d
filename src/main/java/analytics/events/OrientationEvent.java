/*
 * Analytics event in group "orientationEvents" that turns a DeviceOrientation's degree value into
 * one of three fixed labels.
 */
package analytics.events;

import com.google.gson.annotations.SerializedName;

import display.DeviceOrientation;

import annotations.EventGroup;

@EventGroup(groupId = "orientationEvents")
public final class OrientationEvent extends AnalyticsEvent {

  @SerializedName("orientation") private final String orientation;

  public OrientationEvent(String sessionId, String userId, DeviceOrientation orientation) {
    super(sessionId, userId);
    // orientation must be non-null, or reading degrees throws NullPointerException.
    int degrees = orientation.degrees;
    // Both 90 and 270 become "LANDSCAPE_LEFT", so the two landscape sides are reported the same
    // way.
    boolean isLandscape = degrees == 90 || degrees == 270;
    if (isLandscape) {
      this.orientation = "LANDSCAPE_LEFT";
    } else {
      boolean isPortrait = degrees == 0 || degrees == 180;
      if (isPortrait) {
        this.orientation = "PORTRAIT";
      } else {
        // Any other angle, such as 45 or 360, ends up here.
        this.orientation = "UNDEFINED";
      }
    }
  }
}
