/*
 * Analytics event in group "batteryEvents" carrying one battery level.
 */
package analytics.events;

import com.google.gson.annotations.SerializedName;

import annotations.EventGroup;

@EventGroup(groupId = "batteryEvents")
public final class BatteryEvent extends AnalyticsEvent {

  @SerializedName("level") private final int level;

  public BatteryEvent(int level, String sessionId, String userId) {
    super(sessionId, userId);
    // Clamps into 0..100: -5 becomes 0, 130 becomes 100 and 42 stays 42.
    int batteryLevel = Math.min(Math.max(level, 0), 100);
    this.level = batteryLevel;
  }
}
