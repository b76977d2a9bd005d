package response;

import java.util.Date;
import java.util.List;

/**
 * The schedule attached to a case in the server's case list answer.
 */
public interface ScheduleResponse {
    List<ScheduleItem> items();

    /**
     * One dated entry of a case's schedule.
     */
    interface ScheduleItem {
        String name();

        String label();

        Date date();
    }
}
