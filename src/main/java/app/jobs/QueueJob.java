package app.jobs;

import java.util.Collections;
import java.util.HashSet;

/**
 * Base for jobs in a named queue; every config it builds sets flag c. Jobs in one queue run one
 * after another.
 */
public abstract class QueueJob extends BaseApiJob {

    // priority 10 in "queue1", tagged with the photo upload tag
    public QueueJob() {
        super(QueueJob.createDefaultConfig());
    }

    public QueueJob(String queueName, int priority) {
        super(QueueJob.createConfig(queueName, priority));
    }

    public QueueJob(String queueName, int priority, long delayInMillis) {
        super(QueueJob.createConfig(queueName, priority, delayInMillis));
    }

    private static q5.p_2 createDefaultConfig() {
        String tag = PhotoUploadJob.LOG_TAG;
        final q5.p_2 config = new q5.p_2(10);
        config.a();
        config.c = true;
        config.b = "queue1";
        // The tag set may start out null, so it is created before the tag is added.
        if (config.f == null) {
            config.f = new HashSet<>();
        }
        Collections.addAll(config.f, new String[]{tag});
        return config;
    }

    private static q5.p_2 createConfig(String queue, int priority) {
        final q5.p_2 config = new q5.p_2(priority);
        config.a();
        config.c = true;
        config.b = queue;
        return config;
    }

    /**
     * Same as the two-argument config, plus a start delay in milliseconds.
     */
    private static q5.p_2 createConfig(String queue, int priority, long delayInMillis) {
        final q5.p_2 config = new q5.p_2(priority);
        config.a();
        config.c = true;
        config.b = queue;
        config.e = delayInMillis;
        return config;
    }
}
