/*
 * Shares horizontal swipes between a nested RecyclerView and the main screen's ViewPager2. On
 * touch down it records the x position and turns off pager swiping so the list scrolls first. On a
 * move it turns pager swiping back on once the list shows its first or last item fully and the
 * finger moves past that edge. On touch up it always turns pager swiping back on. It never takes
 * over the touch stream itself.
 */
package app.listeners;

import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.soltator.activities.MainTabActivity;

public final class ViewPagerTouchListener extends RecyclerView.SimpleOnItemTouchListener {
    public final MainTabActivity activity;
    /**
     * x of the most recent touch down; it stays 0 until the first down, which turns off the move
     * check.
     */
    public float lastTouchX = 0.0f;

    public ViewPagerTouchListener(MainTabActivity mainTabActivity) {
        this.activity = mainTabActivity;
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // 0 is ACTION_DOWN, 1 is ACTION_UP and 2 is ACTION_MOVE; any other action code leaves the
        // pager setting unchanged.
        if (action != 0) {
            boolean atStart = false;
            if (action != 1) {
                if (action == 2) {
                    float startX = this.lastTouchX;
                    // A recorded x of exactly 0 also skips the check, because 0 stands for no
                    // touch down yet.
                    if (startX > 0.0f) {
                        // A positive delta means the finger moved left: down at 300 and now at 250
                        // gives 50.
                        float deltaX = startX - motionEvent.getX();
                        // atEnd needs the last adapter item fully visible and atStart needs item 0
                        // fully visible; both casts assume a LinearLayoutManager.
                        boolean atEnd = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1;
                        if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0) {
                            atStart = true;
                        }
                        // Hand the swipe back to the pager once the list cannot scroll further
                        if (deltaX > 0.0f && atEnd) {
                            boolean observed = MainTabActivity.announcementsObserved;
                            ((ViewPager2) this.activity.binding.pager).setUserInputEnabled(true);
                        } else if (deltaX < 0.0f && atStart) {
                            boolean observed = MainTabActivity.announcementsObserved;
                            ((ViewPager2) this.activity.binding.pager).setUserInputEnabled(true);
                        }
                    }
                }
            } else {
                boolean observed = MainTabActivity.announcementsObserved;
                ((ViewPager2) this.activity.binding.pager).setUserInputEnabled(true);
            }
            // Every branch returns false, so the RecyclerView keeps handling the gesture.
            return false;
        }
        // Pager swiping is turned off at touch down so the list receives the horizontal scroll
        // first.
        this.lastTouchX = motionEvent.getX();
        boolean observed = MainTabActivity.announcementsObserved;
        ((ViewPager2) this.activity.binding.pager).setUserInputEnabled(false);
        return false;
    }
}
