package androidx.activity

/**
 * DispatchRunnable under the short name its callers use.
 */
class g_2(target: Any, id: Int) : DispatchRunnable(target, id)
