/*
 * Runs the compare screen inside a parent fragment that implements CameraActions. The screen has a
 * horizontal list of stored QuickCompare rows, a guide panel and a label image that animates into
 * the list after each capture. onResume purges expired rows and rows without a scan, refills the
 * adapter and appends a placeholder. An IdFileHolder event posts LabelImageLoader, whose callback
 * calls animateThumbnail. EventBus events are received only between onStart and onStop.
 */
package com.soltator.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.android.camera.R;
import com.soltator.camera.HorizontalCenteredLayoutManager;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.QuickCompare;
import com.soltator.databasemanager.vivinomodels.QuickCompareDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import app.analytics.AnalyticsTracker;
import app.camera.CameraActions;
import app.camera.QuickCompareAdapter;
import app.contracts.Toggleable;
import app.core.DatabaseHelper;
import app.events.IdFileHolder;
import app.events.LabelScanList;
import app.events.LongFlagHolder;
import app.events.OpenLabelScanEvent;
import app.events.OpenVintageScanEvent;
import app.events.RowIdHolder;
import app.profile.QuickCompareAnimatorListener;
import app.profile.QuickCompareSwipeCallback;
import app.util.CompatUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class QuickCompareFragment extends Fragment implements Toggleable {
    public ImageView labelImage;
    public RecyclerView compareList;
    public QuickCompareAdapter adapter;
    public ViewAnimator guideAnimator;
    public CameraActions callback;
    /**
     * Set by setUserVisibleHint. While it is false, the event handlers and showGuideIfNeeded do
     * nothing.
     */
    public boolean userVisible = false;
    /**
     * Set on each capture event and never reset in this class; while it is true, isSelected
     * returns false.
     */
    public boolean hasNewResult;
    public View okButton;

    /**
     * Counts every stored compare by its scan's status: Matched, Created (pending), or anything
     * else, a null status included, as unmatchable. For example, Matched, Created and Offline give
     * 1, 1 and 1. It returns early when the scan id is unknown.
     */
    public static void trackScanResult(final long id) {
        LabelScan labelScan = DatabaseHelper.getLabelScanDao2().load(id);
        if (labelScan == null) return;

        List<QuickCompare> quickCompareList = DatabaseHelper.getQuickCompareDao2().loadAll();

        int matchedCount = 0;
        int pendingScansCount = 0;
        int unmatchableScansCount = 0;

        for (QuickCompare quickCompare : quickCompareList) {
            if (MatchStatus.Matched.equals(quickCompare.getLabelScan().getMatch_status())) {
                matchedCount++;
            } else if (MatchStatus.Created.equals(quickCompare.getLabelScan().getMatch_status())) {
                pendingScansCount++;
            } else {
                unmatchableScansCount++;
            }
        }

        // This also holds for an empty table (0 == 0), so COMPARE_ALL is sent then too.
        if (quickCompareList.size() == matchedCount) {
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.COMPARE_CAMERA_FLOW_COMPARE_ALL);
        }

        // The average is 0 when the scan has no vintage or its vintage has no local statistics.
        float avgRating = 0;
        if (labelScan.getVintage() != null && labelScan.getVintage().getLocal_statistics() != null) {
            avgRating = labelScan.getVintage().getLocal_statistics().getRatings_average().floatValue();
        }

        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.COMPARE_CAMERA_FLOW_RESPONSE_SCAN,
                "Result", labelScan.getMatch_status(),
                "Avg rating", avgRating,
                "Scans matched", matchedCount,
                "Scans processing", pendingScansCount,
                "Scans unmatchable", unmatchableScansCount);
    }

    /**
     * Shrinks the label to thumbnail width and moves it toward the slot after the last real list
     * item; QuickCompareAnimatorListener takes over at the end. It returns at once when the
     * fragment is detached, because getResources() needs an attached fragment.
     */
    public static void animateThumbnail(final QuickCompareFragment fragment, ImageView label) {
        if (!fragment.isAdded()) {
            return;
        }
        int height = fragment.compareList.getHeight();
        int width = fragment.compareList.getWidth();
        int labelHeight = label.getHeight();

        // The default target is the list centre, which is kept when the adapter is empty; for
        // example, a width of 1080 gives 540.
        float centerX = width / 2;
        float endPositionX = centerX;
        int itemCount = fragment.adapter.getItemCount();
        if (itemCount > 0) {
            ViewGroup compareList = fragment.compareList;
            int childCount = compareList.getChildCount();
            // This decrement turns the count into the last child's index. For example, two visible
            // scans plus the placeholder give index 2, and the next step gives 1, the last scan.
            if (itemCount > 0) {
                childCount--;
            }
            // the list ends with a placeholder item, so take the child before it
            childCount--;
            View last = compareList.getChildAt(childCount);
            if (last != null) {
                last.getPaddingLeft();
                last.getPaddingRight();
                // The target is half an item width past the item's right edge, the centre of the
                // next slot: an item spanning 300 to 500 gives 500 + 100 = 600.
                width = last.getRight() - last.getLeft();
                width /= 2;
                endPositionX = last.getRight() + width;
            } else {
                Log.w("QuickCompareFragment", "last item is null - is it off screen ?");
                // The list width is still unchanged here, so the fallback target is the list's
                // right edge.
                endPositionX = width;
            }
        }
        // This is the offset from the centre to the target. Centre 540 and target 600 give -60,
        // which is below 540 and flips to 60.
        float distanceX = centerX - endPositionX;
        if (distanceX < centerX) {
            distanceX *= -1;
        }
        // The scale is thumbnail width over current label width, so a 1000 px label and a 200 px
        // thumbnail give 0.2. The vertical translation (labelHeight - listHeight) / 2 gives 300
        // for 800 and 200.
        float scale = fragment.getResources().getDimension(R.dimen.quick_compare_thumb_width) / label.getWidth();
        label.animate().scaleX(scale)
                .scaleY(scale)
                .setDuration(400)
                .setInterpolator(new AccelerateInterpolator())
                .translationX(distanceX)
                .translationY((labelHeight - height) / 2.0f)
                .setListener(new QuickCompareAnimatorListener(fragment, label))
                .start();
    }

    /**
     * Returns a new ARGB_8888 bitmap with rounded corners and leaves the input untouched. A black
     * rounded rectangle is drawn as a mask, and the bitmap is then drawn with SRC_IN, so its
     * pixels stay only where the mask is opaque. The radius is in pixels for both axes.
     */
    public static Bitmap roundCorners(Bitmap bitmap, int radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();

        Rect rect = new Rect(0, 0, bitmap.getWidth(),
                bitmap.getHeight());
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // Starting from fully transparent pixels keeps the corners outside the mask transparent.
        canvas.drawARGB(0, 0, 0, 0);

        paint.setColor(Color.BLACK);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * Calls the parent's onFlashToggled only when the list has items and the fragment is visible;
     * with a null adapter it does nothing.
     */
    public final void showGuideIfNeeded() {
        if ((adapter != null && adapter.getItemCount() > 0) && userVisible) {
            callback.onFlashToggled();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            callback = (CameraActions) getParentFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString()
                    + " must implement CameraFragmentCallback");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.quick_compare_fragment_layout, container, false);
        compareList = rootView.findViewById(R.id.quick_compare_list);
        guideAnimator = rootView.findViewById(R.id.guide_container);
        okButton = rootView.findViewById(R.id.ok);
        labelImage = rootView.findViewById(R.id.label);
        int maxWidth = container.getWidth();

        // Dismissing the guide shows child 1, tells the parent the preview is ready, shows the
        // list and stores compare_guide_dismissed = true, so later views skip the guide.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideAnimator.setDisplayedChild(1);
                callback.onPreviewReady();
                showGuideIfNeeded();
                compareList.setVisibility(View.VISIBLE);
                android.support.v4.media.EnumLookup.putPreference(CoreApplication.instance, "compare_guide_dismissed", true);
            }
        });

        // A stored dismissal shows child 1 at once; child 0 is the one toggle() brings back for
        // help.
        if (CoreApplication.instance.getWineListPreferences().getBoolean("compare_guide_dismissed", false)) {
            guideAnimator.setDisplayedChild(1);
        }

        // The layout manager gets the screen width minus a margin on each side: a 1080 px screen
        // with a 24 px margin gives 1032.
        long margin = getResources().getDimensionPixelSize(R.dimen.quick_compare_margin);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        float maxWidth1 = size.x - (2 * margin);
        HorizontalCenteredLayoutManager layoutManager = new HorizontalCenteredLayoutManager(getContext(), maxWidth1, getResources().getDimensionPixelSize(R.dimen.quick_compare_thumb_width));
        compareList.setLayoutManager(layoutManager);
        compareList.hasFixedSize();
        adapter = new QuickCompareAdapter(getActivity());
        compareList.setAdapter(adapter);
        compareList.setItemAnimator(new DefaultItemAnimator());
        ItemTouchHelper.Callback callback = new QuickCompareSwipeCallback(this);
        new ItemTouchHelper(callback).attachToRecyclerView(compareList);
        // A tap reloads the compare and its scan, then repairs the links between compare, user
        // vintage and scan in both directions. It opens the vintage page when the scan has a
        // vintage id, and otherwise the label scan page when the status is set and is not Created.
        // A missing scan opens nothing.
        adapter.itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                QuickCompare quickCompare = DatabaseHelper.getQuickCompareDao2().load(id);
                quickCompare.refresh();
                if (quickCompare.getLabelScan() != null) {
                    try {
                        quickCompare.getLabelScan().refresh();
                    } catch (Exception e) {
                        // a failed refresh is ignored
                    }
                }
                UserVintage userVintage = quickCompare.getUserVintage();

                // Check if user vintage exist, but quickcompare scan does not reference it.
                if (userVintage == null && quickCompare.getLabelScan() != null && quickCompare.getLabelScan()
                        .getUser_vintage_id() != null) {
                    // The vintage is looked up by the scan's user vintage id; unique() yields null
                    // when no row matches, and then nothing is linked.
                    org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
                    org.greenrobot.greendao.query.WhereCondition condition = UserVintageDao.Properties.Id
                            .eq(quickCompare.getLabelScan()
                                    .getUser_vintage_id());
                    queryBuilder.where(condition, new org.greenrobot.greendao.query.WhereCondition[0]);
                    userVintage = (UserVintage) queryBuilder.unique();

                    // Connect user vintage to quick scan
                    if (userVintage != null) {
                        quickCompare.setUserVintage(userVintage);
                        quickCompare.update();
                    }
                }

                // If vintage is found and has no quickscan - connect it
                if (userVintage != null && userVintage.getLabelScan() == null && quickCompare
                        .getLabelScan() != null) {
                    userVintage.setLabelScan(quickCompare.getLabelScan());
                    userVintage.update();
                }

                if (quickCompare.getLabelScan() == null) {
                    return;
                }
                if (quickCompare.getLabelScan().getVintage_id() != null) {
                    EventBus.getDefault().post(new OpenVintageScanEvent(getActivity(), quickCompare.getUserVintage(), quickCompare.getLabelScan().getVintage_id(), quickCompare.getLabelScan().getLocal_id(), view, 1));
                } else if (quickCompare.getLabelScan().getMatch_status() != null && quickCompare.getLabelScan().getMatch_status() != MatchStatus.Created) {
                    EventBus.getDefault().post(new OpenLabelScanEvent(getActivity(), quickCompare.getLabelScan(), userVintage, view, 1));
                }

            }
        };

        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IdFileHolder holder) {
        if (!userVisible) {
            return;
        }
        callback.onFlashToggled();

        hasNewResult = true;
        QuickCompare quickCompare = null;
        if (DatabaseHelper.getQuickCompareDao2() != null) {
            quickCompare = DatabaseHelper.getQuickCompareDao2().load(holder.id);
        }
        if (quickCompare != null && !CompatUtils.isNetworkConnected()) {
            //Set item as offline scan
            LabelScan labelScan = quickCompare.getLabelScan();
            if (labelScan != null) {
                labelScan.setMatch_status(MatchStatus.Offline);
                labelScan.update();
            }
        }
        labelImage.setTag(quickCompare);

        // An empty list reports 1, which counts the arriving capture; otherwise the current count
        // is reported, so 3 items give 3.
        if (adapter.getItemCount() == 0) {
            callback.onModeSelected(adapter.getItemCount() + 1);
        } else {
            callback.onModeSelected(adapter.getItemCount());
        }

        // Posting to the view runs the loader on the main thread after this handler returns; the
        // view's measured size is read at that point.
        labelImage.post(new LabelImageLoader(this, holder));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (DatabaseHelper.getQuickCompareDao2() != null) {
            // setTransactionSuccessful is reached only if every deletion succeeded. endTransaction
            // runs in every case, and a failure is only logged.
            DatabaseHelper.beginNonExclusiveTransaction();
            //Delete all quickcompare scanns over 24hours old
            try {
                org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getQuickCompareDao2().queryBuilder();
                // The cutoff is now minus 86,400,000 ms (1000 × 60 × 60 × 24, one day), and rows
                // with an earlier CreatedOn are deleted.
                org.greenrobot.greendao.query.WhereCondition olderThanDay = new org.greenrobot.greendao.query.WhereCondition.PropertyCondition(QuickCompareDao.Properties.CreatedOn, "<?", System.currentTimeMillis() - 1000 * 60 * 60 * 24);
                queryBuilder.where(olderThanDay, new org.greenrobot.greendao.query.WhereCondition[0]);
                List<QuickCompare> oldQuickCompareScans = queryBuilder.list();
                oldQuickCompareScans.size();
                for (QuickCompare quickCompare : oldQuickCompareScans) {
                    quickCompare.delete();
                }
                DatabaseHelper.setTransactionSuccessful();
            } catch (Exception e) {
                Log.e("QuickCompareFragment", "Exception: " + e);
            } finally {
                DatabaseHelper.endTransaction();
            }

            // Surviving scans are collected and rows without a scan are deleted. The table is then
            // reloaded, so the adapter gets only the remaining rows.
            ArrayList<LabelScan> scans = new ArrayList<>();
            List<QuickCompare> allQuickCompares = DatabaseHelper.getQuickCompareDao2().loadAll();
            for (QuickCompare quickCompare : allQuickCompares) {
                LabelScan scan = quickCompare.getLabelScan();
                if (scan != null) {
                    scans.add(scan);
                } else {
                    // Delete quick compares whose label scan no longer exists.
                    quickCompare.delete();
                }
            }
            allQuickCompares = DatabaseHelper.getQuickCompareDao2().loadAll();
            EventBus.getDefault().post(new LabelScanList(scans));
            // The adapter contents are replaced rather than merged, so repeated resumes never
            // duplicate rows.
            adapter.items.clear();
            adapter.notifyDataSetChanged();
            adapter.items.addAll(allQuickCompares);
            adapter.notifyDataSetChanged();
            int currentItems = allQuickCompares.size();
            // The parent gets the real row count before the placeholder is appended.
            callback.onModeSelected(currentItems);
            compareList.scrollToPosition(adapter.getItemCount() - 1);

            showGuideIfNeeded();

            // The placeholder is a QuickCompare with id 0, appended only when real rows exist;
            // animateThumbnail skips it as the last child.
            if (allQuickCompares.size() > 0) {
                adapter.addItem(new QuickCompare(Long.valueOf(0L)));
            }
        }
    }

    @Override
    public void onStart() {
        // Registration spans onStart to onStop, so the subscriber methods run only while the
        // fragment is started.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public boolean isSelected() {
        if (guideAnimator == null || guideAnimator.getDisplayedChild() == 0 || hasNewResult) {
            return false;
        }
        if (adapter != null) {
            return adapter.getItemCount() == 0;
        }
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        showGuideIfNeeded();
        if (userVisible) {
            CoreApplication.instance.getWineListPreferences().edit().putInt("show_info_guide", 2).apply();
            if (!CoreApplication.instance.getWineListPreferences().getBoolean("compare_guide_dismissed", false)) {
                if (callback != null) {
                    callback.onFlashToggled();
                    callback.onCaptureStarted();

                    compareList.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    public void toggle() {
        if (guideAnimator == null) return;
        guideAnimator.setDisplayedChild(0);
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.COMPARE_CAMERA_FLOW_BUTTON_HELP);

        compareList.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LongFlagHolder holder) {
        boolean trackLabelScan = holder.flag;
        if (userVisible) {
            trackScanResult(holder.id);
            int position = adapter.findPositionByLabelId(holder.id);
            if (position != -1) adapter.notifyItemChanged(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RowIdHolder holder) {
        if (userVisible) {
            trackScanResult(holder.value);
            int position = adapter.findPositionByLabelId(holder.value);
            if (position != -1) adapter.notifyItemChanged(position);
        }
    }
}
