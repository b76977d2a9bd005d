/*
 * A case list entry whose open and hidden state callers can change in place and read back; the
 * other methods only read its text, dates and schedule.
 */
package domain;

import java.util.Date;

/**
 * One entry of the case list.
 */
public interface CaseSummaryData {
    boolean isOpen();
    CaseBodyData schedule();
    void setHidden(boolean hidden);
    Date startDate();
    void setOpen(boolean open);
    String getId();
    Date endDate();
    String title();
    boolean isHidden();
    String description();
    String getCaseNumber();
    String getSubject();
    Date getCreatedDate();
    Date getLastModifiedDate();
    boolean isUnread();
    CaseBodyData getLastMessage();
}
