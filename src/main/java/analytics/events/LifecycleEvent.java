/*
 * Analytics event in group "lifecycleEvents" recording a current state, a previous state and a
 * reason string. The session id is always "chat", not a value from the caller.
 */
package analytics.events;

import com.google.gson.annotations.SerializedName;

import annotations.EventGroup;

@EventGroup(groupId = "lifecycleEvents")
public final class LifecycleEvent extends AnalyticsEvent {

  @SerializedName("current") private final String current;
  @SerializedName("previous") private final String previous;
  @SerializedName("reason") private final String reason;

  public LifecycleEvent(String userId, String constantCurrent, String constantPrevious,
      String reason) {
    // Fixed session id, the same one ErrorEvent uses.
    super("chat", userId);
    this.current = constantCurrent;
    this.previous = constantPrevious;
    this.reason = reason;
  }
}
