package response;

import java.util.Date;

/**
 * One case of the server's case list answer.
 */
public interface CaseListRecord {
    String title();

    String id();

    String description();

    Date startDate();

    Date endDate();

    ScheduleResponse schedule();
}
