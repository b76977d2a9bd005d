package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.widget.SeekBar;

import com.soltator.activities.PostUserStoryActivity;
import com.soltator.activities.SearchWineActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.activities.WelcomebackActivity;
import com.soltator.fragments.FilterTypeFragment;

import app.profile.ProfileFragment2;
import app.profile.SearchAllSoltatorFragment2;
import app.base.WorthTastingAgainBand;
import app.reviews.TasteSummaryAdapter;
import jp.wasabeef.blurry.Blurry;

import soltator.web.app.R;

/**
 * The app's small posted steps, each a kind run on its target: 15 blurs the story screen's
 * container, 16 hands the wine search box its query listener, 17 goes on with the splash start
 * once the automatic login has stored the user, 19 retries the email login of the welcome-back
 * screen, 22 gives the taste summary's structure bar its rounded thumb once the bar is laid out,
 * 23 scrolls the filter list to its top once its new rows are laid out, 25 redraws the profile
 * header for the user it was last given (the debounced refresh of ProfileFragment2), 26 shows the
 * worth-tasting-again band once it loaded, 28 runs the pending search of the search screen.
 */
public final class z0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public z0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 15: {
                PostUserStoryActivity activity = (PostUserStoryActivity) target;
                Blurry.with(activity).onto(activity.blurContainer);
                return;
            }
            case 16: {
                SearchWineActivity activity = (SearchWineActivity) target;
                activity.searchView.setOnQueryTextListener(activity.searchListener);
                return;
            }
            case 17: {
                SplashActivity activity = (SplashActivity) target;
                activity.autoLoginPending = false;
                activity.proceed();
                return;
            }
            case 19:
                ((WelcomebackActivity) target).attemptEmailLogin();
                return;
            case 22: {
                TasteSummaryAdapter.StructureAdapter.StructureViewHolder holder = (TasteSummaryAdapter.StructureAdapter.StructureViewHolder) target;
                Context context = holder.itemView.getContext();
                SeekBar seekBar = holder.seekBar;
                // 8dp converted to pixels with the display density.
                float radius = TypedValue.applyDimension(1, 8.0F, context.getResources().getDisplayMetrics());
                ShapeDrawable thumb = new ShapeDrawable(new RoundRectShape(new float[]{radius, radius, radius, radius,
                        radius, radius, radius, radius}, null, null));
                thumb.getPaint().setColor(seekBar.getResources().getColor(R.color.ruby_bold_247));
                // A thumb twice the radius tall and a fifth of the laid-out bar wide; half its
                // width of side padding keeps it inside the bar at both ends.
                thumb.setIntrinsicHeight((int) (radius * 2.0F));
                thumb.setIntrinsicWidth(seekBar.getWidth() / 5);
                int horizontalPadding = thumb.getIntrinsicWidth() / 2;
                int verticalPadding = (int) (horizontalPadding / 1.5F);
                seekBar.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                seekBar.setThumb(thumb);
                return;
            }
            case 23:
                ((FilterTypeFragment) target).recyclerView.scrollToPosition(0);
                return;
            case 25:
                ((ProfileFragment2) target).profileHeaderAdapter.refresh();
                return;
            case 26: {
                // The band was added hidden; its one row appears once its wines are loaded.
                WorthTastingAgainBand band = (WorthTastingAgainBand) target;
                band.loading = true;
                band.notifyItemInsertedAt(0);
                return;
            }
            case 28:
                // Queued on the search thread; the search shows its progress and results in the screen's views,
                // which only the main thread may touch.
                new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> SearchAllSoltatorFragment2.runSearch((SearchAllSoltatorFragment2) target));
                return;
            default:
        }
    }
}
