package domain;

import java.util.Date;

/**
 * A scheduled reply of a case: its text and date.
 */
public interface CaseScheduleData {
    TextItem detail();
    Date date();
}
