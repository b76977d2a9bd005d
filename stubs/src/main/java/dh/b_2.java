package dh;

import java.util.Set;

import android.support.v4.media.LogHelper;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served; the chat service
 * manager calls it under the shrunk names it was given): no server, nothing goes on the network.
 * Stands in for the lists of the chat core's listeners, one list per listener kind.
 */
public final class b_2 {
    public final Set<dh.a_2> a = LogHelper.newConcurrentSet();
    public final Set<dh.c_2> b = LogHelper.newConcurrentSet();
    public final Set<tg.j_2> c = LogHelper.newConcurrentSet();
    public final Set<tg.i_2> d = LogHelper.newConcurrentSet();
    public final Set<tg.b_2> e = LogHelper.newConcurrentSet();
}
