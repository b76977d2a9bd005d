/*
 * Runnable that calls WineClubs.layoutSelectedPrice again with the same list, index, counter,
 * recycler and views, passing attempt + 1, so each run is the next attempt of that layout call.
 * The AtomicInteger is passed by reference, so every attempt sees the same counter.
 */
package app.checkout2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class ScrollRetryTask implements Runnable
{
    public final List items;
    public final int index;
    public final AtomicInteger counter;
    public final RecyclerView recycler;
    public final View secondView;
    public final View firstView;
    public final int attempt;

    public ScrollRetryTask(final List items, final int index, final AtomicInteger counter, final RecyclerView recycler, final View firstView, final View secondView, final int attempt) {
        this.items = items;
        this.index = index;
        this.counter = counter;
        this.recycler = recycler;
        this.firstView = firstView;
        this.secondView = secondView;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        // Example: a task built with attempt 2 calls layoutSelectedPrice with 3; this task sets no
        // limit on attempts itself.
        WineClubs.layoutSelectedPrice(this.items, this.index, this.counter, this.recycler, this.firstView, this.secondView, this.attempt + 1);
    }
}
