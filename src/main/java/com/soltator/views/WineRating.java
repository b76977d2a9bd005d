/*
 * A star rating view driven by touch: a press records the start time, a drag held past 350 ms
 * locks the parent scroll views, rates in half steps and shows or moves a popup above the finger,
 * and lifting the finger removes the popup, sets the final rating and passes it to the
 * RatingEditor. The layout manager's scrollEnabled flag is cleared in onActionMoving and restored
 * on up or cancel. calculateRating maps an x coordinate to a value from 1 to 5 by splitting the
 * width into five equal sections.
 */
package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.winedetails.ScrollLockableLinearLayoutManager;

import java.util.Date;

import app.contracts.RatingEditor;

public class WineRating extends AnimatedRatingView {
	private Context mContext;

	private static final String TAG = "WineRating";
	private DragView view;
	public int yValue = 0;
	public int xValue = 0;
	public int leftDragLimit = 0;
	public int rightDragLimit = 0;
	/**
	 * Milliseconds of the last ACTION_DOWN and of the latest move; their difference picks the step
	 * size.
	 */
	public long startime = 0;
	public long lasttime = 0;
	private RatingEditor rate;
	public int popUpWidth,popUpHeight;
	public int starWidth = 0;
	/**
	 * Right edge of each fifth of the width, built on the first calculateRating call and reused
	 * after.
	 */
	public int[] sections;
	public float setpSize = 1;
	public ObservableScrollView scrollView = null;
	public CustomScrollView scrollView_new = null;
	private ScrollLockableLinearLayoutManager layoutManager;
	public int outside_touch_count;
	public AppCompatActivity activity;
	public Boolean keyboardFlag = false;

	public WineRating(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// The popup is 17 dp wider and 20 dp shorter than its dimension resources; both values
		// center it over the finger and place it above this view.
		popUpWidth = (int)context.getResources().getDimension(R.dimen.rating_popup_width) + (int)ViewUtils.dipToPixelNew(mContext, 17);
		popUpHeight = (int)context.getResources().getDimension(R.dimen.rating_popup_height) - (int)ViewUtils.dipToPixelNew(mContext, 20);
	}

	public void setRatingHandler(RatingEditor rate) {
		if(rate == null) {
			if(view != null) {
				view.remove();
				view = null;
			}
		}
		this.rate = rate;
	}
	
	public void setFlagForKeyboard(Boolean mFlag,AppCompatActivity activity){
		keyboardFlag = mFlag;
		this.activity = activity;

	}
	/**
	 * Disabling removes the touch listener and dismisses the popup after showing the current
	 * rating; enabling only re-enables the view.
	 */
	public void setEnableView(boolean enable) {
		if(enable) {
			setEnabled(true);
		}
		else {
			setEnabled(false);
			setOnTouchListener(null);
			if(view != null) {
				view.setText(String.valueOf(getRating()));
				view.remove();
				view = null;
			}
		}
	}

	public void setParentScrollView(ObservableScrollView scrolView) {
		this.scrollView = scrolView;
	}

	public void setLayoutManager(ScrollLockableLinearLayoutManager layoutManager) {
		this.layoutManager = layoutManager;
	}

	@Override
	public void onActionMoving(MotionEvent event) {
		if (layoutManager != null) {
			layoutManager.scrollEnabled = false;
		}
	}

	@Override
	public void onActionUp(MotionEvent event) {
		if (layoutManager != null) {
			layoutManager.scrollEnabled = true;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The superclass sees every event first; a disabled view still consumes each event by
		// returning true.
		super.onTouchEvent(event);

		if (!isEnabled()) {
			return true;
		}
		int i = (int) event.getX();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				outside_touch_count = 0;
				startime = new Date().getTime();
				lasttime = startime;
				// Needs setFlagForKeyboard to have supplied the activity whenever the flag is
				// true.
				if(keyboardFlag){
					this.activity
							.getWindow()
							.setSoftInputMode(
									WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
				}
				break;
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_OUTSIDE:      //handle the outside event
				outside_touch_count++;
				lasttime = new Date().getTime();
				// Moves within the first 350 ms of the press change nothing; after that the scroll
				// views are locked and the half-step rating is shown live.
				if ((lasttime - startime) > 350) {
					if (scrollView != null) {
						scrollView.setDisableStatus(true);
					}
					if (scrollView_new != null) {
						scrollView_new.setDisableStatus(true);
					}

					float rating = -1;
					if ((lasttime - startime) > 350) {
						setpSize = 0.5f;
						rating = calculateRating(0.5f,i);
					} else {
						setpSize = 1f;
						rating = calculateRating(1,i);
					}
					Log.e(TAG, "the stepsize outside 350 " + setpSize);
					if (rating != -1) {
						setRating(rating);
					}

					if (view == null) {
						showPopUp(event);
					} else {
						view.setText(String.valueOf(rating));

						// The popup is centered on the finger and clamped: with the view at screen
						// x 0, width 500 and popUpWidth 200, a raw x of 20 gives -80, raised to
						// leftDragLimit -50, and a raw x of 480 passes rightDragLimit 450 and
						// gives 350.
						xValue = (int) (event.getRawX() - popUpWidth / 2f);

						int a[] = new int[2];
						getLocationOnScreen(a);
						yValue = a[1] - popUpHeight;
						if (xValue < leftDragLimit) {
							xValue = leftDragLimit;
						} else if ((int) event.getRawX() > rightDragLimit) {
							xValue = (rightDragLimit - popUpWidth / 2);
						}
						view.move(xValue, yValue);
					}
				}

				break;
			case MotionEvent.ACTION_CANCEL:
				if (this.view != null) {
					view.remove();
					view = null;
				}
				if (scrollView != null) {
					scrollView.setDisableStatus(false);
				}
				if (scrollView_new != null) {
					scrollView_new.setDisableStatus(false);
				}
				if (layoutManager != null) {
					layoutManager.scrollEnabled = true;
				}
				break;
			case MotionEvent.ACTION_UP:
				if (this.view != null) {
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

				long currenttime = new Date().getTime();
				// The rating is committed unless there were four or more moves within 50 ms of the
				// press; a hold over 350 ms commits in half steps, a shorter one in whole steps.
				if(outside_touch_count<4 || ((currenttime - startime) > 50)){
					Log.e(TAG, "the stepsize " + setpSize + "the time is" + (currenttime - startime));
					if ((currenttime - startime) > 350) {
						setpSize = 0.5f;
					} else {
						setpSize = 1;
					}
					float rating = calculateRating(setpSize,(int) event.getX());
					setRating(rating);
					if (this.rate != null && rating != -1) {
						this.rate.setRating(rating);
					}
				}
				break;
		}
		return true;
	}

	/**
	 * With width 500 each section is 100 wide; an x of 250 passes the sections ending at 100 and
	 * 200 and stops at n 2, giving 3 in whole steps. In half steps with starWidth 40, check is 280
	 * and start 240, so 250 gives 3, 220 gives 2.5 and 290 gives 3.5; an x exactly at start or
	 * check leaves -1, which the clamp turns into 1.
	 */
	private float calculateRating(float stepSize,int i){
		float rating = -1;
		int section = 0;
		int width;
		if (sections == null) {
			starWidth = (int) mContext.getResources().getDimension(R.dimen.star_width);
			sections = new int[5];
			int parts = getWidth();
			int fifth = parts / 5;
			int current = parts;
			int count = 5;
			while (count > 0) {
				count--;
				sections[count] = current;
				current -= fifth;
			}
		}

		width = getWidth() / 5;
		int check ;
		// n only advances past sections that end at or before x and never past the last section,
		// so an x at or beyond the width lands in the last section.
		for (int n = 0; n < 5;) {
			section += width;
			if (section <= i && n < 4) {
				// we have to move on.
				n++;
				continue;
			}
			if (stepSize == 0.5f) {
				check = (section - starWidth / 2);
				int start = check - starWidth;
				int a_Close = n == 0 ? 0 : sections[n - 1];
				if (i > start && i < check) {
					rating = n + 1;
				} else if (i > a_Close && i < start) {
					rating = n + 1 - 0.5f;
				} else if (i > check && i < section) {
					rating = n + 1 + 0.5f;
				} else if (i > getWidth()) {
					rating = 5;
				}
			} else {
				rating = n + 1;
			}
			break;
		}
		// Results are clamped to 1..5, so a half step below the first star reads as 1.
		if (rating <= 1) {
			rating = 1;
		} else if (rating >= 5) {
			rating = 5;
		}
		return rating;
	}
	/**
	 * Creates the popup only once per drag, records the drag limits onTouchEvent reuses while
	 * moving it, and keeps a tenth of the view's width as margin at each side.
	 */
	private void showPopUp(MotionEvent event) {
		if (view == null) {
			view = (DragView) View.inflate(mContext, R.layout.rating_popup,null);
			view.setRegistrationXY(0, 0);
			int xy[] = new int[2];
			this.getLocationOnScreen(xy);
			int y = xy[1] - popUpHeight;
			int x = (int) event.getRawX() - popUpWidth / 2;

			int scrWidth = getWidth();
			int padding = scrWidth / 10;
			rightDragLimit = (xy[0] + scrWidth - padding);
			leftDragLimit = (xy[0] + padding - popUpWidth / 2);
			if (x < leftDragLimit) {
				x = leftDragLimit;
			} else if ((int) event.getRawX() > rightDragLimit) {
				x = (rightDragLimit - popUpWidth / 2);
			}
			view.show(view.getWindowToken(), x, y);
		}

		view.setText(String.valueOf(getRating()));
		view.requestLayout();
	}
}
