package app.util2;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.soltator.restmanager.vivinomodels.ContentWidget;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the active content widgets (take-overs, take-unders, bazookas) for a page and counts how
 * often each has been shown, so a widget stops appearing once its display count is reached.
 */
public final class TakeOverTracker {
    public final SoltatorGoRestInterface restInterface;
    public final SharedPreferences preferences;
    public final SettingsStore analysis;
    public List<ContentWidget.CampaignType> campaignTypes;
    public ContentWidgetListener callback;

    public TakeOverTracker(SoltatorGoRestInterface restInterface, SharedPreferences preferences, SettingsStore session) {
        this.restInterface = restInterface;
        this.preferences = preferences;
        this.analysis = session;
    }

    /**
     * Asks for the page's active widgets of the given types (all types when null) in the user's
     * state; processCampaign picks the one for the source trigger and tells the listener; on any
     * failure the listener hears onFailure.
     */
    public void loadWidgets(String page, List<ContentWidget.CampaignType> types, String trigger, final ContentWidgetListener listener) {
        campaignTypes = types;
        callback = listener;
        String contentTypes = null;
        if (types != null && !types.isEmpty()) {
            List<String> names = new ArrayList<>();
            for (ContentWidget.CampaignType type : types) {
                names.add(type.name());
            }
            contentTypes = TextUtils.join(",", names);
        }
        String state = preferences.getString("pref_key_state", null);
        restInterface.getActiveWidgetsContent(page, null, contentTypes, state).enqueue(new Callback<List<ContentWidget>>() {
            @Override
            public void onResponse(Call<List<ContentWidget>> call, Response<List<ContentWidget>> response) {
                List<ContentWidget> widgets = response.isSuccessful() ? response.body() : null;
                ProcessCampaignContinuationKt.processCampaign(widgets, TakeOverTracker.this, trigger);
            }

            @Override
            public void onFailure(Call<List<ContentWidget>> call, Throwable t) {
                listener.onFailure();
            }
        });
    }

    public void loadTakeovers(String page, List<ContentWidget.CampaignType> types, String trigger, ContentWidgetListener listener) {
        loadWidgets(page, types, trigger, listener);
    }

    /** Records one more showing of the widget, and when it was. */
    public void track(ContentWidget.CampaignType type, ContentWidget widget) {
        preferences.edit().putInt(shownKey(widget), timesShown(widget) + 1)
                .putLong(shownKey(widget) + "_at", System.currentTimeMillis()).apply();
    }

    /** Kind 0: how often the widget was shown; kind 1: when it was last shown (ms), 0 if never. */
    public Long lookupValue(int kind, ContentWidget.CampaignType type, ContentWidget widget) {
        return kind == 0 ? (long) timesShown(widget) : preferences.getLong(shownKey(widget) + "_at", 0L);
    }

    public int timesShown(ContentWidget widget) {
        return preferences.getInt(shownKey(widget), 0);
    }

    private static String shownKey(ContentWidget widget) {
        return "content_widget_shown_" + widget.id;
    }
}
