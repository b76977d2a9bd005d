/*
 * Analytics event in group "deviceEvents" describing the device, SDK, application name and
 * version, and operating system. Each value is stored as given and serialized under the field's
 * own name.
 */
package analytics.events;

import com.google.gson.annotations.SerializedName;

import annotations.EventGroup;

@EventGroup(groupId = "deviceEvents")
public final class DeviceEvent extends AnalyticsEvent {

  @SerializedName("device") private final String device;
  @SerializedName("sdk") private final String sdk;
  @SerializedName("application") private final String application;
  @SerializedName("applicationVersion") private final String applicationVersion;
  @SerializedName("os") private final String os;

  /**
   * sdk comes before device in the parameters but after it in the fields, so a caller that swaps
   * the two strings still compiles and mislabels both values.
   */
  public DeviceEvent(String sessionId, String userId, String sdk, String device,
      String application, String applicationVersion, String os) {
    super(sessionId, userId);
    this.device = device;
    this.sdk = sdk;
    this.application = application;
    this.applicationVersion = applicationVersion;
    this.os = os;
  }
}
