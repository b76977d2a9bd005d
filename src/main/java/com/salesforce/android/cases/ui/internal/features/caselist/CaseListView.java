/*
 * Renders the case list screen and turns user gestures into presenter calls. The constructor
 * inflates the layout, looks up the toolbar, spinner, refresh layout, recycler and empty or error
 * views, and wires the click, refresh, swipe and scroll listeners. A presenter, injected through
 * setPresenter, drives the view through the CaseListScreen methods. Swipes, pull-to-refresh and
 * snackbar actions call back into it. The adapter's items list is edited directly by showItems,
 * removeItem, updateItem and insertItem, and each edit is paired with the matching RecyclerView
 * notification so rows stay in step with the list.
 */
package com.salesforce.android.cases.ui.internal.features.caselist;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.salesforce.android.cases.R;
import com.salesforce.android.service.common.ui.views.SalesforceProgressSpinner;
import com.salesforce.android.service.common.ui.views.SalesforceTitleTextToolbar;

import java.util.ArrayList;

import caselist.BaseCaseListAdapter;
import caselist.CaseListAdapter;
import caselist.CaseListAdapterObserver;
import caselist.CaseListDiffCallback;
import caselist.CaseListPresenter;
import caselist.CaseListScreen;
import caselist.CaseListScrollListener;
import caselist.CreateCaseClickListener;
import caselist.NavigationClickListener;

import androidx.core.content.ContextCompat;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.cases.CaseListItem;
import model.CaseListResult;

import util.DividerItemDecoration;
import util.ViewUtils;

/** Main view for the Case List. */
public class CaseListView extends CoordinatorLayout implements CaseListScreen,
        SwipeRefreshLayout.OnRefreshListener {

    public CaseListPresenter presenter;
    public CaseListAdapter adapter;
    /**
     * Holds only the item-removed snackbar. It is cleared when that snackbar is dismissed, and
     * onRefresh uses it to close a pending undo.
     */
    public Snackbar snackbar;

    public SalesforceTitleTextToolbar toolbar;
    public SalesforceProgressSpinner progressSpinner;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public ViewGroup emptyView;
    public ViewGroup genericErrorView;
    public ViewGroup networkErrorView;
    public FloatingActionButton createCaseButton;
    /**
     * Set to 0 when the item-removed snackbar is shown or dismissed. Nothing else in this class
     * writes it.
     */
    public int pendingUndo;

    public CaseListView(Context context) {
        this(context, null);
    }

    public CaseListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaseListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Resources resources = getResources();

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
                new int[] { R.attr.colorControlNormal }, defStyle, 0);
        ta.recycle();

        // Attaching to this CoordinatorLayout makes the inflated children its own, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.case_list_view, this, true);
        toolbar = findViewById(R.id.toolbar);

        progressSpinner = findViewById(R.id.progress_spinner);

        swipeRefresh = findViewById(R.id.case_list_swipe_refresh);
        recyclerView = findViewById(R.id.case_list_recycler);
        emptyView = findViewById(R.id.case_list_empty_view);
        genericErrorView = findViewById(R.id.case_generic_error_view);
        networkErrorView = findViewById(R.id.case_network_error_view);
        createCaseButton = findViewById(R.id.create_case_button);
        // Each looked-up view is null-checked before it is wired, so a layout without that view
        // just skips its listener.
        if (createCaseButton != null) {
            createCaseButton.setOnClickListener(new CreateCaseClickListener(this));
        }

        if (toolbar != null) {
            toolbar.setNavigationIcon(VectorDrawableCompat.create(getResources(),
                    R.drawable.cases_ic_clear, null));
            toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
            toolbar.setNavigationContentDescription(R.string.cases_close_button_text);
        }
        if (genericErrorView != null) {
            TextView subtitle = genericErrorView.findViewById(R.id.case_generic_error_message);
            subtitle.setText(R.string.cases_list_view_error_subtitle_text);
        }
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(this);
        }
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                    LinearLayoutManager.VERTICAL, false));

            // The divider drawable is inset from the left by the padding dimension, so separators
            // do not span the full row width.
            recyclerView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(
                    getContext(), R.drawable.cases_list_divider),
                    resources.getDimensionPixelSize(R.dimen.cases_case_list_divider_left_padding)));

            adapter = new CaseListAdapter(this, getContext());
            adapter.registerAdapterDataObserver(new CaseListAdapterObserver(this));
            recyclerView.setAdapter(adapter);

            // Enables swipe-to-remove on the list through SwipeCallback.
            new ItemTouchHelper(new SwipeCallback())
                    .attachToRecyclerView(recyclerView);

            recyclerView.addOnScrollListener(new CaseListScrollListener(this));
        }
    }

    /**
     * Paints a coloured background and a fading check icon behind a row as it is swiped, and hands
     * the swiped item to the presenter.
     */
    public final class SwipeCallback extends ItemTouchHelper.SimpleCallback {

        public ColorDrawable background = new ColorDrawable(
                ContextCompat.getColor(CaseListView.this.getContext(),
                        R.color.salesforce_feedback_secondary));

        public VectorDrawableCompat checkIcon = VectorDrawableCompat
                .create(getResources(), R.drawable.cases_ic_check,
                        getContext().getTheme());

        public int checkMargin = getResources()
                .getDimensionPixelSize(R.dimen.cases_case_list_check_horizontal_margin);

        public SwipeCallback() {
            // No drag directions and both horizontal swipe directions, so rows can be swiped but
            // never reordered, which matches onMove returning false.
            super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            CaseListItem item = null;
            BaseCaseListAdapter adapter = CaseListView.this.adapter;
            // getAdapterPosition returns -1 (NO_POSITION) for a holder that is not currently bound
            // to a position. The bounds check skips that case, and any out-of-range index, leaving
            // item null.
            int position = viewHolder.getAdapterPosition();
            if (position < adapter.items.size() && position >= 0) {
                item = (CaseListItem) adapter.items.get(position);
            }
            if (item != null && presenter != null) {
                // The row is not removed here. Only the item is passed on to the presenter.
                presenter.onSwipeRemove(item);
            }
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView,
                RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState,
                boolean isCurrentlyActive) {

            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                // Pull-to-refresh is turned off while the finger is swiping, so the two gestures
                // do not compete. It is turned back on once the row is released and settling.
                swipeRefresh.setEnabled(!isCurrentlyActive);

                View itemView = viewHolder.itemView;
                // The swiped fraction of the row width drives both the icon size and the icon
                // opacity. For example, dX = -270 on a 1080 px row gives 0.25.
                float alpha = Math.abs(dX) / (float) itemView.getWidth();
                int itemHeight = itemView.getBottom() - itemView.getTop();
                int bgLeft = 0;
                int bgRight = 0;

                int right = itemView.getRight();
                int left = right;
                int top = itemView.getTop();
                int bottom = itemView.getBottom();

                // The icon grows from its intrinsic size up to 1.5x at a full swipe. For a 48 px
                // icon at alpha 0.25, the scale is 0.125, giving (int)(48 + 6) = 54 px.
                float iconScale = 0.5f * alpha;
                int iconIntrinsicWidth = checkIcon.getIntrinsicWidth();
                int iconIntrinsicHeight = checkIcon.getIntrinsicHeight();
                int scaledIconWidth = (int) (iconIntrinsicWidth + (iconIntrinsicWidth * iconScale));
                int scaledIconHeight = (int) (iconIntrinsicHeight + (iconIntrinsicHeight
                        * iconScale));
                // Centres the scaled icon vertically in the row. A 200 px row with a 54 px icon
                // gives (200 - 54) / 2 = 73 px below the row top.
                int scaledTop = ((itemHeight - scaledIconHeight) / 2) + itemView.getTop();
                int scaledBottom = scaledTop + scaledIconHeight;

                // Maps the 0..1 fraction to a drawable alpha of 0..255. At 0.25 this gives 63.
                int alphaScaled = (int) (255 * alpha);

                // On a rightward swipe, the background is exposed from the left edge and the icon
                // sits checkMargin in from the left. On a leftward swipe, dX is negative, so the
                // background runs from right + dX to the right edge and the icon sits checkMargin
                // in from the right.
                if (dX > 0) {
                    bgLeft = itemView.getLeft();
                    bgRight = (int) dX;

                    left = itemView.getLeft() + checkMargin;
                    right = left + scaledIconWidth;
                } else {
                    bgLeft = (int) (itemView.getRight() + dX);
                    bgRight = itemView.getRight();

                    right = itemView.getRight() - checkMargin;
                    left = right - scaledIconWidth;
                }

                background.setBounds(bgLeft, itemView.getTop(), bgRight, itemView.getBottom());
                background.draw(c);

                checkIcon.setBounds(left, scaledTop, right, scaledBottom);
                checkIcon.setAlpha(alphaScaled);
                checkIcon.draw(c);

                // The default row translation runs only in the swipe state, after the background
                // and icon are drawn.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState,
                        isCurrentlyActive);
            }
        }
    }

    @Override
    public void setPresenter(CaseListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setTitle(String title) {
        toolbar.setTitleText(title);
    }

    @Override
    public void showProgress() {
        ViewUtils.show(progressSpinner);
    }

    @Override
    public void hideProgress() {
        ViewUtils.hide(progressSpinner);
    }

    @Override
    public void showRefreshing() {
        swipeRefresh.setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void showList() {
        ViewUtils.show(swipeRefresh);
        // Shows the refresh container together with the empty view. hideEmptyView hides the empty
        // view separately.
        ViewUtils.show(emptyView);
    }

    @Override
    public void showNetworkError() {
        ViewUtils.show(networkErrorView);
    }

    @Override
    public void showNetworkErrorSnackbar() {
        // An indefinite snackbar stays up until its retry action or some other dismissal. Retry is
        // forwarded to the presenter only when one is set.
        Snackbar snackbar = Snackbar.make(this,
                R.string.cases_network_error_title_text, Snackbar.LENGTH_INDEFINITE);
        snackbar.setActionTextColor(ContextCompat.getColor(getContext(),
                R.color.cases_error_snackbar_action_text_color));
        snackbar.setAction(R.string.cases_snackbar_retry_action_text,
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (presenter != null) {
                            presenter.retryAfterNetworkError();
                        }
                    }
                });
        // Applies the shared error background and text colours before the snackbar is shown.
        setSnackbarColors(snackbar);
        snackbar.show();
    }

    @Override
    public void showGenericError() {
        ViewUtils.show(genericErrorView);
    }

    @Override
    public void showGenericErrorSnackbar() {
        Snackbar snackbar = Snackbar.make(this,
                R.string.cases_generic_error_title_text, Snackbar.LENGTH_INDEFINITE);
        snackbar.setActionTextColor(ContextCompat.getColor(getContext(),
                R.color.cases_error_snackbar_action_text_color));
        snackbar.setAction(R.string.cases_snackbar_retry_action_text,
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (presenter != null) {
                            presenter.retryAfterGenericError();
                        }
                    }
                });
        setSnackbarColors(snackbar);
        snackbar.show();
    }

    @Override
    public void showOutOfDateSnackbar() {
        // Unlike the error snackbars, this one changes only the message text colour and keeps the
        // default background. Its action asks the presenter for a refresh.
        Snackbar snackbar = Snackbar.make(this,
                R.string.cases_case_list_out_of_date_snackbar_text, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.cases_snackbar_refresh_action_text, new OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.refresh();
            }
        });
        int textColor = ContextCompat.getColor(getContext(),
                R.color.cases_snackbar_refresh_text_color);
        TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        if (textView != null) {
            textView.setTextColor(textColor);
        }
        snackbar.show();
    }

    private void setSnackbarColors(Snackbar snackbar) {
        int backgroundColor = ContextCompat.getColor(getContext(),
                R.color.cases_error_snackbar_background_color);
        int textColor = ContextCompat.getColor(getContext(),
                R.color.cases_error_snackbar_text_color);

        // A colour value of 0 is fully transparent ARGB, so in that case the default snackbar
        // background is kept instead of being cleared.
        if (backgroundColor != 0) {
            snackbar.getView().setBackgroundColor(backgroundColor);
        }
        // snackbar_text is the message TextView inside the Material snackbar layout. The null
        // check guards against a snackbar view that lacks it.
        TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        if (textView != null) {
            textView.setTextColor(textColor);
        }
    }

    @Override
    public void showItemRemovedSnackbar(final CaseListItem item) {
        Snackbar snackbar = Snackbar.make(this,
                R.string.cases_case_list_item_removed_snackbar_message_text,
                Snackbar.LENGTH_INDEFINITE);
        // Dismissal clears the stored reference, so onRefresh never tries to dismiss a snackbar
        // that has already closed.
        Snackbar.Callback callback = new Snackbar.Callback() {
            @Override
            public void onShown(Snackbar bar) {
                pendingUndo = 0;
            }

            @Override
            public void onDismissed(Snackbar bar, int event) {
                pendingUndo = 0;
                CaseListView.this.snackbar = null;
            }
        };
        snackbar.addCallback(callback);

        int textColor = ContextCompat.getColor(getContext(),
                R.color.cases_default_snackbar_text_color);
        snackbar.setActionTextColor(textColor);
        snackbar.setAction(R.string.cases_snackbar_undo_action_text, new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (presenter != null) {
                    // The removed item is captured in the closure, so undo hands that same item
                    // back to the presenter.
                    presenter.undoRemove(item);
                }
            }
        });
        // Stored so onRefresh can dismiss the pending undo snackbar.
        this.snackbar = snackbar;
        TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        if (textView != null) {
            textView.setTextColor(textColor);
        }
        this.snackbar.show();
    }

    @Override
    public void hideCreateButton() {
        createCaseButton.hide();
    }

    @Override
    public void showCreateButton() {
        createCaseButton.show();
    }

    @Override
    public void showItems(CaseListResult result) {
        ViewUtils.show(swipeRefresh);
        ViewUtils.show(recyclerView);

        // Layout is requested after the list containers are made visible, before the new items are
        // dispatched.
        recyclerView.requestLayout();

        // The diff must be computed before adapter.items is replaced. Otherwise the old and new
        // lists would be the same and no changes would be reported.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new CaseListDiffCallback(
                adapter.items, result.items));
        // Copying result.items means later removeItem and insertItem calls edit the adapter's own
        // list, not the result's list.
        adapter.items = new ArrayList<>(result.items);
        // Issues fine-grained insert, remove, move and change notifications, instead of a full
        // data-set change.
        diffResult.dispatchUpdatesTo(adapter);
    }

    @Override
    public void hideEmptyView() {
        ViewUtils.hide(emptyView);
    }

    @Override
    public boolean isEmpty() {
        // Counts only what the adapter currently holds, so it reflects local removes and inserts
        // as well as the last showItems call.
        return adapter.getItemCount() == 0;
    }

    @Override
    public void removeItem(CaseListItem item) {
        if (adapter != null && adapter.getItemCount() > 0) {
            // indexOf matches by CaseListItem equality. When there is no match (-1), the list and
            // the adapter are left untouched.
            int index = adapter.items.indexOf(item);
            if (index >= 0) {
                adapter.items.remove(index);
                adapter.notifyItemRemoved(index);
            }
        }
    }

    @Override
    public void updateItem(CaseListItem item) {
        if (adapter != null && adapter.getItemCount() > 0) {
            int index = adapter.items.indexOf(item);
            if (index >= 0) {
                // Replaces the equal element with the passed instance, then rebinds only that row.
                adapter.items.set(index, item);
                adapter.notifyItemChanged(index);
            }
        }
    }

    @Override
    public void insertItem(CaseListItem item, int position) {
        if (adapter != null) {
            // position must lie in 0..size, or List.add throws IndexOutOfBoundsException. No check
            // is made here.
            adapter.items.add(position, item);
            adapter.notifyItemInserted(position);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh is requested first, then any pending undo snackbar is closed.
        if (presenter != null) {
            presenter.refresh();
        }

        if (snackbar != null) {
            // Only the snackbar the manager currently shows is dismissed.
            if (snackbar.isShown()) {
                snackbar.dismiss();
            }
        }
    }
}
