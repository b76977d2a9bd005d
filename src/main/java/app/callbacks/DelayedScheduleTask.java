package app.callbacks;

/**
 * Schedules the given context again, delay milliseconds after the owner's clock reads now.
 */
public final class DelayedScheduleTask implements f7.b_2.a_2 {
    public final d7.m_2 owner;
    public final w6.s_2 executionContext;
    public final long delay;

    public DelayedScheduleTask(d7.m_2 owner, w6.s_2 executionContext, long delay) {
        this.owner = owner;
        this.executionContext = executionContext;
        this.delay = delay;
    }

    @Override // f7.b_2.a_2
    public final Object b() {
        d7.m_2 owner = this.owner;
        w6.s_2 executionContext = this.executionContext;
        // The delay is added to the current time to give an absolute time; a very large delay can
        // overflow the long.
        owner.c.Z(owner.g.a() + this.delay, executionContext);
        return null;
    }
}
