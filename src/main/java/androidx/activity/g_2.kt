package androidx.activity

/**
 * DispatchRunnable2 under the short name its callers use.
 */
class g_2(target: Any, id: Int) : DispatchRunnable2(target, id)
