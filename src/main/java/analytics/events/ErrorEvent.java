/*
 * Analytics event in group "errorEvents" carrying a description, severity and stack trace. The
 * session id is fixed rather than passed in, and the type, domain and code fields are declared for
 * serialization but never filled by this constructor.
 */
package analytics.events;

import com.google.gson.annotations.SerializedName;

import annotations.EventGroup;

@EventGroup(groupId = "errorEvents")
public final class ErrorEvent extends AnalyticsEvent {

  @SerializedName("description") private final String description;
  @SerializedName("severity") private final Integer severity;
  @SerializedName("stackTrace") private final String stackTrace;
  @SerializedName("type") private final String type;
  @SerializedName("domain") private final String domain;
  @SerializedName("code") private final String code;

  public ErrorEvent(String userId, String description, String stackTrace, Integer severity) {
    // Every error event gets the session id "chat", whatever session the caller is in.
    super("chat", userId);
    this.description = description;
    this.severity = severity;
    // Line breaks in the stack trace are sent as carriage returns
    this.stackTrace = stackTrace == null ? null : stackTrace.replaceAll("\n", "\r");
    // These three stay null; with Gson's default settings, null fields are left out of the JSON.
    this.type = null;
    this.domain = null;
    this.code = null;
  }
}
