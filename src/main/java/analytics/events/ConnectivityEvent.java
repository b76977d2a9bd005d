/*
 * Analytics event in group "connectivityEvents" holding a technology string and a radio type
 * string. Both are stored unchanged and serialized under those names, and nothing here checks them
 * for null.
 */
package analytics.events;

import com.google.gson.annotations.SerializedName;

import annotations.EventGroup;

@EventGroup(groupId = "connectivityEvents")
public final class ConnectivityEvent extends AnalyticsEvent {

  @SerializedName("technology") private final String technology;
  @SerializedName("radioType") private final String radioType;

  public ConnectivityEvent(String sessionId, String userId, String technology, String radioType) {
    super(sessionId, userId);
    this.technology = technology;
    this.radioType = radioType;
  }
}
