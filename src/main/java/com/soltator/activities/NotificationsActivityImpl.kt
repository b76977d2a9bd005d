/*
 * Shows the user's notifications in a paged RecyclerView with swipe-to-refresh, plus two views for
 * an empty list: one asking the user to enable notifications and one saying there is nothing new.
 * onCreate builds the view binding by hand and registers observers on the view model's
 * notification list and notification settings. It then deletes stored notifications older than 180
 * days, resets the unread counter and starts the first load. Each delivered batch goes through
 * showNotifications, which groups it and appends it to the adapter's groups list while holding a
 * lock on the adapter; when pageIndex is 0, the list is replaced instead. updateEmptyState and
 * setNotificationView decide which of the three views is visible, and the options menu marks every
 * stored notification read or deletes them all.
 */
package com.soltator.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.soltator.CoreApplication
import com.soltator.databasemanager.vivinomodels.NotificationDao
import com.soltator.databasemanager.vivinomodels.NotificationStatus
import com.soltator.databasemanager.vivinomodels.NotificationStatusDao
import com.soltator.databasemanager.vivinomodels.UserNotification
import com.soltator.databasemanager.vivinomodels.UserNotificationDao
import com.soltator.settings.SettingsActivity
import com.soltator.viewModels.NotificationsViewModel
import com.soltator.views.AnimationUtils
import com.soltator.views.IdPagingScrollHelper
import com.soltator.views.PagingScrollHelper
import com.soltator.views.ViewUtils
import com.soltator.views.SoltatorSwipeRefreshLayout
import com.soltator.views.WhitneyButton
import com.soltator.views.databinding.ProgressBarFullscreenBinding

import app.ui.NotificationsAdapter
import app.ui.NotificationsPagerAdapter
import app.analytics.AnalyticsTracker
import ui.binding.ButtonBarBinding
import ui.binding.FullscreenProgressBinding
import app.databinding.LinearRecyclerBinding
import app.core.DatabaseHelper
import app.util2.NotificationHelper
import app.util2.ViewModelHelper
import app.listeners.NotificationMessageHandler
import app.listeners.NotificationsHandlerCallback
import app.viewmodel.tasks.NotificationsCallback
import app.viewmodel.tasks.loadNextNotificationsPage
import app.util2.ApiResult
import com.soltator.restmanager.vivinomodels.UserNotificationBackend
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import soltator.web.app.R

import java.util.Date
import java.util.concurrent.TimeUnit

open class NotificationsActivityImpl : BaseActivity(), PagingScrollHelper.Callbacks {
    /**
     * Used as the lock object whenever its groups list is changed, both here and in the menu
     * handlers.
     */
    var adapter: NotificationsPagerAdapter? = null
    lateinit var binding: FullscreenProgressBinding
    /**
     * Set by the settings observer in onCreate and read by updateEmptyState to choose the
     * empty-state view.
     */
    var notificationsDisabled = false
    var settingsRequested = false

    /**
     * Passed to NotificationsPagerAdapter so the adapter can hide the full-screen progress
     * container (primary action) or show it again (secondary action).
     */
    class ProgressVisibilityListener(private val binding: FullscreenProgressBinding) : NotificationsAdapter.ActionListener {
        override fun onPrimaryAction() {
            AnimationUtils.hideView((binding.subtitle as ProgressBarFullscreenBinding).progressBarContainer)
        }

        override fun onSecondaryAction() {
            AnimationUtils.showView((binding.subtitle as ProgressBarFullscreenBinding).progressBarContainer)
        }
    }

    val notificationsViewModel by lazy {
        ViewModelHelper.getViewModel(
            this@NotificationsActivityImpl,
            NotificationsViewModel::class.java,
        ) as NotificationsViewModel
    }

    /**
     * Holds the last item id passed to loadNextPage. The list observer treats 0 as a restart, so a
     * swipe refresh, which calls loadNextPage(0), replaces the list rather than appending to it.
     */
    var pageIndex: Long = 0
    lateinit var pagingScrollHelper: IdPagingScrollHelper

    /**
     * Called by the paging scroll helper with the id of the last loaded item, and with 0 on swipe
     * refresh. The progress container is shown through a post on the RecyclerView's queue, so it
     * runs on the UI thread; the fetch itself runs on the IO dispatcher in the view model's scope.
     */
    final override fun loadNextPage(lastItemId: Long) {
        pageIndex = lastItemId
        (binding.title as RecyclerView).post {
            AnimationUtils.showView((binding.subtitle as ProgressBarFullscreenBinding).progressBarContainer)
        }
        notificationsViewModel.viewModelScope.launch(Dispatchers.IO) {
            // The callback hands each received backend page to
            // NotificationHelper.saveNotifications together with the activity's resources.
            notificationsViewModel.loadNextNotificationsPage(lastItemId) { notifications: List<UserNotificationBackend> ->
                NotificationHelper.saveNotifications(resources, notifications)
            }
        }
    }

    fun showNotifications(
        notifications: List<UserNotification>?,
        forceRestart: Boolean,
    ) {
        // A null list skips grouping and view switching, and only updateEmptyState runs.
        notifications?.let {
            // Notifications about the same activity are shown as one group.
            val groupedNotifications = it.groupBy {
                (if (it.notificationParameters != null && it.notificationParameters.activity_id > 0) {
                    it.notificationParameters.activity_id
                } else {
                    it.id
                }) to it.notificationParameters?.activity
            }.map { it.value }

            // When forceRestart is set, every existing group is removed and the RecyclerView
            // adapter is set again before the new groups are appended below.
            if (forceRestart) {
                adapter?.let {
                    synchronized(it) {
                        val groups = it.notificationsAdapter.groups
                        val numberOfItems = groups.size
                        groups.clear()
                        // The removal starts at the position that getAdapterPosition returns for
                        // index 0 of notificationsAdapter and covers the old group count.
                        it.notifyItemRangeRemoved(it.getAdapterPosition(it.notificationsAdapter, 0), numberOfItems)
                    }
                }

                (binding.title as RecyclerView).adapter = adapter
            }

            // we need to use adapter back and appened list to the list in groups.
            adapter?.let {
                synchronized(it) {
                    val groups = it.notificationsAdapter.groups
                    val numberOfItems = groups.size
                    groups.addAll(groupedNotifications)
                    // New groups are reported as inserted after the old ones; for example, with 5
                    // existing groups and 3 new ones, positions 5 to 7 are inserted.
                    it.notificationsAdapter.notifyRangeInserted(numberOfItems, groupedNotifications.size)
                }
            }

            // This may be undone straight away: if the adapter ends up with no items, for example
            // after an empty page, updateEmptyState switches to one of the empty views.
            setNotificationView(NOTIFICATIONS)
        }

        updateEmptyState()
    }

    /**
     * While the list is empty, the first call only fetches the user's notification settings and
     * returns without switching views. A later call, triggered by the settings observer,
     * picks between the disabled view and the no-new-notifications view. settingsRequested keeps
     * the fetch to one per activity instance.
     */
    fun updateEmptyState() {
        // A null adapter does not count as empty here, so the else branch shows the list view.
        if (adapter?.itemCount == 0) {
            if (!settingsRequested) {
                settingsRequested = true
                val model = notificationsViewModel
                val userNotificationsSettings = model.api.getUserNotificationsSettings(CoreApplication.getUserId())
                userNotificationsSettings?.enqueue(NotificationsCallback(model))
            } else if (notificationsDisabled) {
                setNotificationView(NO_NOTIFICATIONS_ENABLED)
            } else {
                setNotificationView(NO_NEW_NOTIFICATIONS)
            }
        } else {
            setNotificationView(NOTIFICATIONS)
        }
    }

    /**
     * Shows exactly one view for NOTIFICATIONS, NO_NEW_NOTIFICATIONS or NO_NOTIFICATIONS_ENABLED;
     * any other value, such as INITIAL_STATE (0), hides all three.
     */
    fun setNotificationView(notificationView: Int) {
        val binding = binding
        (binding.title as RecyclerView).visibility = if (NOTIFICATIONS == notificationView) View.VISIBLE else View.GONE
        ((binding.listView as LinearRecyclerBinding).container as LinearLayout).visibility = if (NO_NEW_NOTIFICATIONS == notificationView) View.VISIBLE else View.GONE
        ((binding.contentGroup as ButtonBarBinding).button as LinearLayout).visibility = if (NO_NOTIFICATIONS_ENABLED == notificationView) View.VISIBLE else View.GONE
    }

    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The views are looked up one by one; the first missing one is reported by its resource name.
        val rootView = layoutInflater.inflate(R.layout.activity_notifications, null, false)
        // missingViewId is updated before each lookup, so if a lookup fails and control falls
        // through to the end of onCreate, the exception names that view. The enable button inside
        // ask_notifications is the exception: a missing button throws immediately.
        var missingViewId = R.id.ask_notifications
        val askNotificationsView = ViewBindings.findChildViewById<View>(rootView, R.id.ask_notifications)
        if (askNotificationsView != null) {
            val askNotificationsLayout = askNotificationsView as LinearLayout
            val enableNotificationsButton =
                ViewBindings.findChildViewById<WhitneyButton>(askNotificationsView, R.id.enable_notifications)
            if (enableNotificationsButton == null) {
                val resourceName = askNotificationsView.resources.getResourceName(R.id.enable_notifications)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            val askNotifications = ButtonBarBinding(askNotificationsLayout, askNotificationsLayout, enableNotificationsButton, 1)
            missingViewId = R.id.no_new_notifications
            val noNewNotificationsView = ViewBindings.findChildViewById<View>(rootView, R.id.no_new_notifications)
            if (noNewNotificationsView != null) {
                val noNewNotificationsLayout = noNewNotificationsView as LinearLayout
                val noNewNotifications = LinearRecyclerBinding(noNewNotificationsLayout, noNewNotificationsLayout, 0)
                missingViewId = R.id.notifications
                val notificationsView = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.notifications)
                if (notificationsView != null) {
                    missingViewId = R.id.progress
                    val progressView = ViewBindings.findChildViewById<View>(rootView, R.id.progress)
                    if (progressView != null) {
                        val progress = ProgressBarFullscreenBinding.bind(progressView)
                        missingViewId = R.id.swipeRefreshLayout
                        val swipeRefreshLayout =
                            ViewBindings.findChildViewById<SoltatorSwipeRefreshLayout>(rootView, R.id.swipeRefreshLayout)
                        if (swipeRefreshLayout != null) {
                            val rootLayout = rootView as FrameLayout
                            // The argument order sets which field holds which view, and the rest
                            // of the class depends on it: title is the RecyclerView, subtitle the
                            // progress binding, listView the no-new-notifications view,
                            // contentGroup the ask-notifications view and contentView the swipe
                            // refresh layout.
                            binding = FullscreenProgressBinding(
                                rootLayout,
                                askNotifications,
                                noNewNotifications,
                                notificationsView,
                                progress,
                                swipeRefreshLayout,
                                rootLayout,
                            )
                            pagingScrollHelper = IdPagingScrollHelper(
                                this,
                                savedInstanceState,
                            )
                            setContentView(binding.root as FrameLayout)

                            // A failed or non-success result gives null, so showNotifications only
                            // updates the empty state. In every case the swipe refresh spinner is
                            // stopped.
                            this.notificationsViewModel.userNotifications.observe(
                                this@NotificationsActivityImpl,
                            ) { notifications ->
                                showNotifications((notifications as? ApiResult.Success)?.body, pageIndex == 0L)
                                (binding.contentView as SoltatorSwipeRefreshLayout).isRefreshing = false
                            }

                            // The user's notification settings: enabled while any of them is
                            // delivered to the device.
                            this.notificationsViewModel.notifications.observe(
                                this@NotificationsActivityImpl,
                            ) { settings ->
                                val notificationsEnabled = (settings as? ApiResult.Success)?.body?.any { it.isDeliverDevice }
                                // Both a failed request and a list in which no setting is
                                // delivered to the device, including an empty list, leave
                                // notificationsEnabled other than true, so notifications count as
                                // disabled.
                                notificationsDisabled = notificationsEnabled != true
                                // This is the second call described on updateEmptyState:
                                // settingsRequested is already true, so a view is chosen here.
                                updateEmptyState()
                            }

                            (binding.title as RecyclerView).addOnScrollListener(pagingScrollHelper)
                            (binding.contentView as SoltatorSwipeRefreshLayout).setOnRefreshListener { loadNextPage(0) }

                            supportActionBar?.let {
                                ViewUtils.setActionBarTypeface(this)
                            }

                            // Notifications older than 180 days are removed.
                            val now = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(180))

                            // The cutoff is the current time minus 180 × 86,400,000 ms
                            // (15,552,000,000 ms). Rows in both tables created before it are
                            // deleted in bulk.
                            DatabaseHelper.getDaoSession().notificationDao.queryBuilder()
                                .where(NotificationDao.Properties.Created.lt(now))
                                .buildDelete()
                                .executeDeleteWithoutDetachingEntities()

                            DatabaseHelper.getUserNotificationDao().queryBuilder()
                                .where(UserNotificationDao.Properties.Created_at.lt(now))
                                .buildDelete()
                                .executeDeleteWithoutDetachingEntities()

                            val currentTime = System.currentTimeMillis()
                            // Opening the screen records the visit time and sets the stored unread
                            // count to zero.
                            CoreApplication.instance.wineListPreferences.edit().putLong(
                                "last_visit_to_notifications",
                                currentTime,
                            ).apply()

                            CoreApplication.instance.wineListPreferences.edit()
                                .putInt("unread_notifications", 0).apply()

                            // The adapter is created only after the binding exists, because
                            // ProgressVisibilityListener keeps the binding to reach the progress
                            // container.
                            adapter = NotificationsPagerAdapter(this, ProgressVisibilityListener(binding))

                            (binding.title as RecyclerView).adapter = adapter

                            ((binding.contentGroup as ButtonBarBinding).indicator as WhitneyButton).setOnClickListener {
                                var intent = Intent()
                                intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                // for Android 5-7
                                intent.putExtra("app_package", packageName)
                                intent.putExtra("app_uid", applicationInfo.uid)

                                // for Android 8 and above
                                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)

                                // Opens the system notification settings for this app, passing the
                                // package name and uid under the keys that different platform
                                // versions read.
                                startActivity(intent)
                            }

                            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.NOTIFICATION_CENTER_SCREEN_SHOW)
                            (binding.subtitle as ProgressBarFullscreenBinding).progressBarContainer.post {
                                AnimationUtils.showView((binding.subtitle as ProgressBarFullscreenBinding).progressBarContainer)
                            }

                            initialized = true

                            // The first batch is appended with forceRestart false, so it joins
                            // whatever groups the adapter already holds.
                            NotificationsViewModel.loadUserNotifications(NotificationsHandlerCallback(binding, this)) { notifications: List<UserNotification>? ->
                                showNotifications(notifications, false)
                            }
                            return
                        }
                    }
                }
            }
        }
        // Reached only when one of the required views was not found; missingViewId then holds the
        // id of the view that failed.
        val resourceName = rootView.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    final override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.notifications, menu)
        return true
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Only when the adapter exists does this branch query every stored notification whose
            // status row is unread; the id join links each notification to its status.
            R.id.action_markread -> {
                adapter?.let {
                    val queryBuilder = DatabaseHelper.getUserNotificationDao().queryBuilder()
                    queryBuilder.join(
                        UserNotificationDao.Properties.Id,
                        NotificationStatus::class.java,
                        NotificationStatusDao.Properties.Id,
                    ).where(NotificationStatusDao.Properties.Read.eq(false))
                    val notifications: List<UserNotification> = queryBuilder.list()
                    // Every status is set and written inside one transaction.
                    // setTransactionSuccessful is called only after the loop finishes, and
                    // endTransaction runs in all cases, so an exception part-way leaves the
                    // transaction uncommitted.
                    DatabaseHelper.beginTransaction()
                    try {
                        for (notification in notifications) {
                            notification.notificationStatus.setRead(true)
                            notification.notificationStatus.update()
                            // Each notification is detached from the DAO after its status is
                            // updated.
                            DatabaseHelper.getUserNotificationDao().detach(notification)
                        }
                        DatabaseHelper.setTransactionSuccessful()
                    } finally {
                        DatabaseHelper.endTransaction()
                    }
                    synchronized(it) {
                        // The adapter updates its read state from the same list of notifications
                        // that was just written.
                        it.notificationsAdapter.updateReadState(notifications)
                    }
                }
                // Tracked even when the adapter is null and nothing was marked.
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.NOTIFICATION_CENTER_BUTTON_MARK_ALL_AS_READ)
                true
            }

            // The adapter's groups are cleared first, then every row in both notification tables
            // is deleted, then a reload is started.
            R.id.action_remove -> {
                adapter?.let {
                    synchronized(it) {
                        val groups = it.notificationsAdapter.groups
                        val numberOfItems = groups.size
                        groups.clear()
                        it.notifyItemRangeRemoved(it.getAdapterPosition(it.notificationsAdapter, 0), numberOfItems)
                    }
                }

                DatabaseHelper.getDaoSession().notificationDao.deleteAll()
                DatabaseHelper.getUserNotificationDao().deleteAll()
                DatabaseHelper.getUserNotificationDao().loadAll().isEmpty()
                // The reload appends with forceRestart false, which is enough here because the
                // groups were already cleared above.
                NotificationsViewModel.loadUserNotifications(NotificationMessageHandler()) { notifications: List<UserNotification>? ->
                    showNotifications(notifications, false)
                }
                true
            }

            R.id.action_settings -> {
                startActivity(Intent(this, SettingsActivity::class.java))
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.NOTIFICATION_CENTER_BUTTON_SETTINGS)
                true
            }

            android.R.id.home -> {
                supportFinishAfterTransition()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    final override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Mark-all-read is shown only when the same unread query used by action_markread counts at
        // least one row.
        val menuItem = menu.findItem(R.id.action_markread)
        val queryBuilder = DatabaseHelper.getUserNotificationDao().queryBuilder()
        queryBuilder.join(
            UserNotificationDao.Properties.Id,
            NotificationStatus::class.java,
            NotificationStatusDao.Properties.Id,
        ).where(NotificationStatusDao.Properties.Read.eq(false))
        menuItem.isVisible = queryBuilder.count() != 0L
        return super.onPrepareOptionsMenu(menu)
    }

    var initialized = false

    public final override fun onResume() {
        super.onResume()
        if (!initialized) {
            updateEmptyState()
        }
    }

    @SuppressLint("MissingSuperCall")
    public final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The paging helper's state goes into the same bundle that onCreate later passes back to
        // IdPagingScrollHelper.
        pagingScrollHelper.onSaveInstanceState(outState)
    }

    public final override fun onStop() {
        super.onStop()
        // Leaving the screen hides any progress container still shown by loadNextPage or onCreate.
        AnimationUtils.hideView((binding.subtitle as ProgressBarFullscreenBinding).progressBarContainer)
    }

    companion object {
        /**
         * No branch of setNotificationView matches 0, so passing it hides all three views.
         */
        const val INITIAL_STATE = 0

        private const val NOTIFICATIONS = 1

        private const val NO_NEW_NOTIFICATIONS = 2

        private const val NO_NOTIFICATIONS_ENABLED = 3
    }
}
