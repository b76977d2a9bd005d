/*
 * Base class for analytics events: holds session, user, org and event ids plus a creation time,
 * all transient, so Gson by default leaves them out of the JSON.
 */
package analytics.events;

import java.util.Date;

public abstract class AnalyticsEvent {

  public transient final String sessionId;
  public transient final String userId;
  /**
   * Set once, when the event object is built.
   */
  public transient final Date timestamp = new Date();
  public transient String orgId = "00D000000000000";
  public transient String eventId;

  public AnalyticsEvent(String sessionId, String userId) {
    this.sessionId = sessionId;
    this.userId = userId;
  }
}
