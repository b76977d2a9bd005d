/*
 * Touch interceptor for a popup on the search screen. The first touch saves a presentation
 * preference, closes the popup and passes a click on to the touched view.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.soltator.activities.SearchWineActivity;

public final class SearchWineTouchListener implements View.OnTouchListener {
    public final SearchWineActivity activity;
    public final PopupWindow popup;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        SearchWineActivity searchWineActivity = this.activity;
        PopupWindow popupWindow = this.popup;
        int i = SearchWineActivity.FIRST_TAB_INDEX;
        // Saves BASIC as presentation_type before the popup closes.
        searchWineActivity.preferences.edit().putString("presentation_type", "BASIC").apply();
        // The interceptor is removed first so no further touch runs this handler again while the
        // popup closes.
        popupWindow.setTouchInterceptor((View.OnTouchListener) null);
        popupWindow.dismiss();
        // Triggers the touched view's click handling; returning false leaves the event unconsumed.
        view.performClick();
        return false;
    }

    public SearchWineTouchListener(SearchWineActivity searchWineActivity, PopupWindow popupWindow) {
        this.activity = searchWineActivity;
        this.popup = popupWindow;
    }
}
