/*
 * Turns horizontal touches on a five-star rating view into a rating from 1 to 5, in whole steps
 * for short touches and half steps for touches held over 350 ms. A down records the start time.
 * Moves arriving more than 350 ms after it lock the parent scroll views, compute a half-step
 * rating with calculateRating, and show or move a DragView popup carrying the value. An up removes
 * the popup and, unless the touch was a fast burst of moves, computes the final rating, applies it
 * and forwards it to the RatingEditor. The popup, scroll locks and step size persist between
 * events, so a down needs a following up or cancel to unlock scrolling and drop the popup; a set
 * layout manager is locked and unlocked through the onActionMoving and onActionUp overrides.
 */
package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.winedetails.ScrollLockableLinearLayoutManager;

import app.contracts.RatingEditor;

import java.util.Date;

public class WineRatingRedesign extends AnimatedRatingViewRedesign {
    private static final String TAG = "WineRatingRedesign";
    public int yValue = 0;
    public int xValue = 0;
    /**
     * Popup size in pixels from dimension resources, adjusted in the constructor; half the width
     * centres the popup on the finger and the height lifts it above the view.
     */
    public int popUpWidth;
    public int popUpHeight;
    private RatingEditor rate;
    private DragView view;
    /**
     * Screen-x bounds for popup placement, computed when the popup is first shown, one tenth of
     * the view width in from each edge; e.g. a view at x 100 with width 500 gives a right limit of
     * 550.
     */
    public int leftDragLimit = 0;
    public int rightDragLimit = 0;
    /**
     * Counts MOVE and OUTSIDE events since the last down; together with the elapsed time it
     * filters out very short touches that produced many moves.
     */
    public int outside_touch_count;
    /**
     * Wall-clock milliseconds of the down event and of the latest move; their difference decides
     * the step size.
     */
    public long startime = 0;
    public long lasttime = 0;
    public int starWidth = 0;
    /**
     * Step size last used, 1.0 for whole stars or 0.5 for halves; calculateRating only tests for
     * exactly 0.5f.
     */
    public float setpSize = 1.0f;
    public ObservableScrollView scrollView = null;
    public CustomScrollView scrollView_new = null;
    public Boolean keyboardFlag = false;
    /**
     * Right edge x of each of the five star slots, filled lazily on the first rating calculation
     * and not rebuilt here if the width later changes.
     */
    public int[] sections;
    public AppCompatActivity activity;

    private Context mContext;
    private ScrollLockableLinearLayoutManager layoutManager;


    public WineRatingRedesign(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        popUpWidth = (int) context.getResources().getDimension(R.dimen.rating_popup_width) + (int) ViewUtils.dipToPixelNew(mContext, 17f);
        popUpHeight = (int) context.getResources().getDimension(R.dimen.rating_popup_height) - (int) ViewUtils.dipToPixelNew(mContext, 20f);
    }

    public void setLayoutManager(ScrollLockableLinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }


    /**
     * Maps an x offset in view pixels to a rating by splitting the width into five equal slots;
     * the sections argument is the step size, not a count. With width 500 and whole steps, x 230
     * first lies left of an edge at right 300 (i = 2), giving 3.0.
     */
    private float calculateRating(float sections, int xValue) {
        float rating = -1;
        float stars = 5;

        // Fills the edges from the right: width 500 gives slot width 100 and edges 100, 200, 300,
        // 400, 500. starWidth is also read only here, so the half-step branch relies on this block
        // having run.
        if (this.sections == null) {
            starWidth = (int) mContext.getResources().getDimension(R.dimen.star_width);
            this.sections = new int[5];
            int totalWidth = getWidth();
            int width = totalWidth / 5;
            int count = 5;
            while (count > 0) {
                this.sections[--count] = totalWidth;
                totalWidth -= width;
            }
        }

        int width = getWidth() / 5;
        int left = 0;
        int right = 0;
        for (int i = 0; i < stars; i++) {
            right += width;
            // Check if inside star-rect
            if (right > xValue || i == stars - 1 || xValue > getWidth()) {
                // Inside star-rect. Check if center
                if (sections == 0.5f) {
                    // Each slot holds a band one star wide ending half a star left of the slot
                    // edge. For slot 200 to 300 with starWidth 60 the band is 210 to 270: x 240
                    // gives 3, x 205 gives 2.5 and x 285 gives 3.5.
                    int rectRight = (int) (right - starWidth / 2);
                    int rectLeft = rectRight - starWidth;

                    if (xValue > rectLeft && xValue < rectRight) {
                        return i + 1;
                    } else if (xValue > (i != 0 ? (int) this.sections[i - 1] : left) && xValue < rectLeft) {
                        rating = (float) (i + 1) - 0.5f;
                        break;
                    } else if (xValue > rectRight && xValue < right) {
                        rating = (float) (i + 1) + 0.5f;
                        break;
                    } else if (xValue > getWidth()) {
                        rating = 5.0f;
                        break;
                    }
                } else {
                    //not half sections
                    rating = right > xValue ? (float) (i + 1) : stars;
                }
                // In whole-step mode the first matching slot gives i + 1, or five when x lies at or
                // past the last slot edge. In half-step mode an x exactly on a band edge matches no
                // branch, and the rating then falls through to the clamp.
                break;
            } else {
                // Past this star, check the next one
                continue;
            }
        }


        // Clamps to 1 to 5, so the -1 start value and a half step below the first star become 1.0,
        // and 5.5 from the last slot's right part becomes 5.0.
        if (rating <= 1.0f) {
            rating = 1.0f;
        }

        if (rating >= 5.0f) {
            rating = 5.0f;
        }
        return rating;
    }

    /**
     * Creates the popup only once per touch, above the view and centred on the finger; later calls
     * just refresh its text with the current rating. A view top at screen y 800 and a popUpHeight
     * of 150 put the popup at y 650.
     */
    private void showPopUp(MotionEvent event) {
        if (view == null) {
            view = (DragView) View.inflate(mContext, R.layout.rating_popup, null);
            view.setRegistrationXY(0, 0);
            int[] arr = new int[2];
            getLocationOnScreen(arr);
            int popUpY = arr[1] - popUpHeight;
            int popUpX = (int) event.getRawX() - popUpWidth / 2;
            int totalWidth = getWidth();
            int width = totalWidth / 10;
            rightDragLimit = totalWidth + arr[0] - width;
            leftDragLimit = arr[0] + width - popUpWidth / 2;
            // The right test compares the finger position, not the popup's left edge, with
            // rightDragLimit, then centres the popup on that limit.
            if (popUpX < leftDragLimit) {
                popUpX = leftDragLimit;
            } else if ((int) event.getRawX() > rightDragLimit) {
                popUpX = rightDragLimit - popUpWidth / 2;
            }
            view.show(view.getWindowToken(), popUpX, popUpY);
        }
        view.setText(String.valueOf(getRating()));
        view.requestLayout();
    }


    @Override
    public void onActionMoving(MotionEvent event) {
        //    disable scrolling over here
        if (layoutManager != null) {
            // Locking the layout manager keeps it from scrolling while the finger drags across the
            // stars; onActionUp lifts the lock.
            layoutManager.scrollEnabled = false;
        }
    }

    @Override
    public void onActionUp(MotionEvent event) {
        //    enable scrolling over here
        if (layoutManager != null) {
            layoutManager.scrollEnabled = true;
        }
    }

    /**
     * Returns true on every path so the view keeps receiving the rest of the gesture; when
     * disabled, events reach the superclass and are then consumed without effect.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (!isEnabled()) return true;
        float rating;

        // View-relative x, which calculateRating compares with slot edges measured from the view's
        // left side.
        int itemX = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // put action down or execution here
                outside_touch_count = 0;
                startime = new Date().getTime();
                lasttime = startime;

                // lets handle if keyboard was opened
                if (keyboardFlag) {
                    // Keeps an open soft keyboard visible while the user rates, when enabled
                    // through setFlagForKeyboard.
                    activity.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }

                break;
            case MotionEvent.ACTION_UP:
                if (view != null) {
                    view.setText(String.valueOf(getRating()));
                    view.remove();
                    view = null;
                }

                if (scrollView != null) {
                    scrollView.setDisableStatus(false);

                }

                if (scrollView_new != null) {
                    scrollView_new.setDisableStatus(false);

                }

                long endtime = new Date().getTime();
                // Skips rating when at least four moves came within 50 ms of the down, so four
                // moves and an up at 40 ms change nothing; every other up rates.
                if (!(outside_touch_count >= 4 && endtime - startime <= 50)) {
                    Log.e(TAG, "the stepsize " + setpSize + "the time is" + (endtime - startime));
                    // A long touch rates in half steps, a short one in whole steps
                    if (endtime - startime > 350) {
                        setpSize = 0.5f;
                    } else {
                        setpSize = 1;
                    }
                    // Uses the x at lift-off, so the final value is the star position under the
                    // finger when it leaves the screen.
                    rating = calculateRating(setpSize, (int) event.getX());
                    setRating(rating);
                    if (rate != null) {
                        //  full rating checks here
                        if (rating != -1) {
                            rate.setRating(rating);
                        }
                    }
                }
                break;

            // A cancel drops the popup and unlocks both scroll views without changing the rating.
            case MotionEvent.ACTION_CANCEL:
                if (view != null) {
                    view.remove();
                    view = null;
                }
                if (scrollView != null) {
                    scrollView.setDisableStatus(false);
                }
                if (scrollView_new != null) {
                    scrollView_new.setDisableStatus(false);
                }
                break;

            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_OUTSIDE:
                outside_touch_count = outside_touch_count + 1;
                Date d = new Date();
                lasttime = d.getTime();

                if ((lasttime - startime) > 350) { //touch has lasted over 350 ms, this is moving
                    if (scrollView != null) {
                        scrollView.setDisableStatus(true);
                    }

                    if (scrollView_new != null) {
                        scrollView_new.setDisableStatus(true);
                    }
                    if ((lasttime - startime) > 350) {
                        setpSize = 0.5f;
                        rating = calculateRating(setpSize, itemX);
                    } else {
                        setpSize = 1.0f;
                        rating = calculateRating(setpSize, itemX);
                    }
                    Log.e(TAG, "the stepsize outside 350 " + setpSize);
                    if (rating != -1) {
                        setRating(rating);
                    }
                    // The first qualifying move creates the popup; later moves update its text and
                    // reposition it, clamped as in showPopUp.
                    if (view == null) {
                        showPopUp(event);
                    } else {
                        view.setText(String.valueOf(rating));
                        // Centres the popup on the raw finger x; with popUpWidth 200 and the
                        // finger at 400 the popup's left edge is at 200 before clamping.
                        xValue = (int) (event.getRawX() - popUpWidth / 2.0f);
                        int[] arr = new int[2];
                        getLocationOnScreen(arr);
                        yValue = arr[1] - popUpHeight;
                        if (xValue < leftDragLimit) {
                            xValue = leftDragLimit;
                        } else if ((int) event.getRawX() > rightDragLimit) {
                            xValue = rightDragLimit - popUpWidth / 2;
                        }
                        view.move(xValue, yValue);
                    }
                    break;
                }
                break;
        }
        return true;

    }

    /**
     * Disabling also clears any touch listener and removes an open popup after writing the current
     * rating into it; enabling restores only the enabled flag.
     */
    public void setEnableView(boolean isEnable) {
        if (isEnable) {
            setEnabled(true);
        } else {
            setEnabled(false);
            setOnTouchListener(null);
            if (view != null) {
                view.setText(String.valueOf(getRating()));
                view.remove();
                view = null;
            }
        }
    }


    /**
     * A null handler also removes an open popup; later ratings then reach only this view through
     * setRating.
     */
    public void setRatingHandler(RatingEditor rate) {
        if (rate == null) {
            if (view != null) {
                view.remove();
                view = null;
            }
        }
        this.rate = rate;
    }

    public void setParentScrollView(ObservableScrollView v) {
        this.scrollView = v;
    }


    //when set, the soft keyboard is shown on touch down
    public void setFlagForKeyboard(Boolean value, AppCompatActivity a) {
        keyboardFlag = value;
        this.activity = a;
    }

}
