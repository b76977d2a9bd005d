/*
 * Analytics event in group "backgroundedEvents" whose single serialized field is the backgrounded
 * flag, written under the name "backgrounded".
 */
package analytics.events;

import com.google.gson.annotations.SerializedName;

import annotations.EventGroup;

@EventGroup(groupId = "backgroundedEvents")
public final class BackgroundedEvent extends AnalyticsEvent {

  @SerializedName("backgrounded") private final boolean backgrounded;

  public BackgroundedEvent(String sessionId, String userId, boolean backgrounded) {
    super(sessionId, userId);
    this.backgrounded = backgrounded;
  }
}
