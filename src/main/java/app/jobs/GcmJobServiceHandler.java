/*
 * Declares one method through which an implementing class receives a MainGcmJobService.
 */
package app.jobs;

import com.soltator.jobqueue.MainGcmJobService;

public interface GcmJobServiceHandler {

    public void injectMainGcmJobService(MainGcmJobService mainGcmJobService);
}
