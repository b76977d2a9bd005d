package androidx.lifecycle;

/**
 * DispatchRunnable under the short name its callers use.
 */
public final class l_2 extends DispatchRunnable {

    public l_2(final int taskId, final Object target, final Object argument) {
        super(taskId, target, argument);
    }
}
