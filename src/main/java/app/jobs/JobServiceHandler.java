/*
 * Declares one method through which an implementing class receives a MainJobService.
 */
package app.jobs;

import com.soltator.jobqueue.MainJobService;

public interface JobServiceHandler {

    public void injectMainJobService(MainJobService mainGcmJobService);
}
