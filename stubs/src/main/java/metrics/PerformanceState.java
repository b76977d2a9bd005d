// Stand-in for androidx.metrics.performance's PerformanceMetricsState (metrics-performance), which no registry
// serves here. Keeps the UI states put on a view hierarchy, with the times they were added and removed, so the
// frame tracker can hand each frame the states it overlapped. Everything stays in this process.
package metrics;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class PerformanceState {
    private static final Map<View, Holder> HOLDERS = new WeakHashMap<>();

    public final Object lock = new Object();
    public final ArrayList<StateData> states = new ArrayList<>();

    /** Holds the state of one view hierarchy; its state is set once a frame tracker runs on it. */
    public static final class Holder {
        public PerformanceState state;
    }

    public static final class StateData {
        public final long timeAdded;
        public long timeRemoved = -1L;
        public final PageScrollStateEntry entry;

        public StateData(long timeAdded, PageScrollStateEntry entry) {
            this.timeAdded = timeAdded;
            this.entry = entry;
        }
    }

    /** The holder kept on the root of view's hierarchy, made on first use. */
    public static Holder getHolderForHierarchy(View view) {
        View root = view.getRootView();
        synchronized (HOLDERS) {
            Holder holder = HOLDERS.get(root);
            if (holder == null) {
                holder = new Holder();
                HOLDERS.put(root, holder);
            }
            return holder;
        }
    }

    /** Sets name to value from now on; an earlier value of the same name ends now. */
    public void putState(String name, String value) {
        synchronized (lock) {
            long now = System.nanoTime();
            for (StateData data : states) {
                if (data.entry.name.equals(name) && data.timeRemoved < 0L) {
                    data.timeRemoved = now;
                }
            }
            states.add(new StateData(now, new PageScrollStateEntry(name, value)));
        }
    }

    /** The states that were current at some time between start and end; those ended before start are dropped. */
    public List<PageScrollStateEntry> getIntervalStates(long start, long end) {
        ArrayList<PageScrollStateEntry> result = new ArrayList<>();
        synchronized (lock) {
            for (int i = states.size() - 1; i >= 0; i--) {
                StateData data = states.get(i);
                if (data.timeRemoved >= 0L && data.timeRemoved < start) {
                    states.remove(i);
                } else if (data.timeAdded < end) {
                    result.add(0, data.entry);
                }
            }
        }
        return result;
    }
}
