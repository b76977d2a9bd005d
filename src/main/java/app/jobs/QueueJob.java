/*
 * Base for jobs that need a network connection and persist across restarts. Each constructor
 * builds queue Params with a priority and a group id, and jobs that share a group id run one after
 * another. One variant adds a start delay, and the no-argument one also adds the PhotoUploadJob
 * log tag.
 */
package app.jobs;

import java.util.Collections;
import java.util.HashSet;

public abstract class QueueJob extends BaseApiJob {

    // priority 10 in "queue1", tagged with the photo upload tag
    public QueueJob() {
        super(QueueJob.createDefaultConfig());
    }

    public QueueJob(String queueName, int priority) {
        super(QueueJob.createConfig(queueName, priority));
    }

    public QueueJob(String queueName, int priority, long delayInMillis) {
        // The delay is in milliseconds and holds the job back before its first run.
        super(QueueJob.createConfig(queueName, priority, delayInMillis));
    }

    private static com.birbit.android.jobqueue.Params createDefaultConfig() {
        String tag = PhotoUploadJob.LOG_TAG;
        final com.birbit.android.jobqueue.Params config = new com.birbit.android.jobqueue.Params(10);
        config.requireNetwork();
        config.setPersistent(true);
        config.setGroupId("queue1");
        // Calling addTags with no arguments creates the tag set when it is missing, so the addAll
        // below has a set to add to.
        if (config.getTags() == null) {
            config.addTags();
        }
        Collections.addAll(config.getTags(), new String[]{tag});
        return config;
    }

    private static com.birbit.android.jobqueue.Params createConfig(String queue, int priority) {
        final com.birbit.android.jobqueue.Params config = new com.birbit.android.jobqueue.Params(priority);
        config.requireNetwork();
        config.setPersistent(true);
        config.setGroupId(queue);
        return config;
    }

    private static com.birbit.android.jobqueue.Params createConfig(String queue, int priority, long delayInMillis) {
        final com.birbit.android.jobqueue.Params config = new com.birbit.android.jobqueue.Params(priority);
        config.requireNetwork();
        config.setPersistent(true);
        config.setGroupId(queue);
        config.setDelayMs(delayInMillis);
        return config;
    }
}
