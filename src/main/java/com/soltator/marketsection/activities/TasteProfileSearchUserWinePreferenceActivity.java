/*
 * Taste-profile version of the signal screen. Liking or disliking saves a declared preference: it
 * queues a background send to the server, writes the row locally, returns the choice to the caller
 * and finishes. After the base setup, onCreate looks up the stored preference for the same object
 * and user, selects the matching button, and shows a remove control when that preference was
 * declared. Analytics go out on the profile taste events under the page "Search".
 */
package com.soltator.marketsection.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.work.Data;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.UserWinePreferenceDao;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.jsonModels.SignalType;
import com.soltator.marketsection.R;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.SendWinePreferenceWorker;

import org.greenrobot.greendao.Property;

import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsTracker.AnalyticsEvent;
import app.wine.attributes.WineAttribute;
import app.core.DatabaseHelper;
import app.listeners.ClickHandler2;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TasteProfileSearchUserWinePreferenceActivity extends TasteProfileSearchSignalBaseActivity {

    @Override
    public AnalyticsEvent getActionEvent() {
        return AnalyticsEvent.PROFILE_TASTE_ACTION;
    }

    @Override
    public AnalyticsEvent getShowEvent() {
        return AnalyticsEvent.PROFILE_TASTE_SHOW;
    }

    /**
     * trackPreference still runs after savePreference asks to finish, because that request does
     * not return early. nameView is still bound at that point. If savePreference skips because the
     * signal is null or the id is negative, the tap is still tracked.
     */
    @Override
    public final void onDislike() {
        savePreference(negativeSignal, false);
        trackPreference(false);
    }

    @Override
    public final void onLike() {
        savePreference(positiveSignal, true);
        trackPreference(true);
    }

    @Override
    public String getPageName() {
        return "Search";
    }

    @Override
    public String getPreferenceType() {
        return "Preference";
    }

    /**
     * Builds alternating key and value entries for the action event, putting the optional club
     * pair first. The like flag becomes "Like" or "Dislike", and the name is whatever bindHeader
     * put in nameView.
     */
    public final void trackPreference(final boolean like) {
        List<Serializable> properties =
                new ArrayList<>();
        if (wineClubId != -1) {
            properties.add("Club ID");
            properties.add(wineClubId);
        }
        properties.add("Action");
        if (like) {
            properties.add("Like");
        } else {
            properties.add("Dislike");
        }
        properties.add("Tab");
        properties.add(searchType.pluralName);
        properties.add("Page");
        properties.add(getPageName());
        properties.add("Type");
        properties.add(getPreferenceType());
        properties.add("Name");
        properties.add(nameView.getText().toString());
        properties.add("Preference");
        properties.add(searchType.singularName);

        final Serializable[] params = properties.toArray(new Serializable[]{});

        AnalyticsTracker.getInstance().track(
                getActionEvent(),
                params);
    }

    /**
     * Does nothing unless a signal is given and the id is not negative. It maps the search type to
     * an object type, with any unlisted type mapped to STYLE. It then queues the server send,
     * stores the preference locally as DECLARED for the current user, and returns the choice as a
     * boolean result before finishing.
     */
    public final void savePreference(final SignalType.Name signal, final boolean positive) {
        if (signal != null && searchTypeId >= 0) {
            ObjectTypeId objectTypeId;
            switch (searchType) {
                case REGION:
                    objectTypeId = ObjectTypeId.REGION;
                    break;
                case GRAPE:
                    objectTypeId = ObjectTypeId.GRAPE;
                    break;
                case WINE_STYLE:
                    objectTypeId = ObjectTypeId.STYLE;
                    break;
                default:
                    objectTypeId = ObjectTypeId.STYLE;
            }
            final long objectId = searchTypeId;
            // A like maps to INTERESTED and a dislike to UNINTERESTED.
            final WinePreferenceGroup winePreferenceGroup = positive ? WinePreferenceGroup.INTERESTED : WinePreferenceGroup.UNINTERESTED;

            // The two enums are serialized to bytes and boxed into an array, so they can travel as
            // values in the work input.
            Map<String, Object> properties = new HashMap<>();
            properties.put("object id", objectId);
            properties.put("object type id", Data.convertPrimitiveByteArray(ConnectedWorker.serialize(objectTypeId)));
            properties.put("wine preference group", Data.convertPrimitiveByteArray(ConnectedWorker.serialize(winePreferenceGroup)));

            final Data inputData = new Data(properties);
            Data.toByteArrayInternal(inputData);
            // The queue name is built from the object type, id and preference group, so work for
            // different objects or groups gets different names.
            final String queueKey = SendWinePreferenceWorker.getWorkName(objectTypeId, objectId, winePreferenceGroup);
            ConnectedWorker.enqueueAppend(inputData, SendWinePreferenceWorker.class, queueKey);

            final UserWinePreference userWinePreference =
                    new UserWinePreference(
                            winePreferenceGroup,
                            objectId,
                            objectTypeId,
                            TypeOf.DECLARED,
                            CoreApplication.getUserId());
            // insertOrReplace replaces a row with the same key instead of failing on a duplicate.
            DatabaseHelper.getUserWinePreferenceDao().insertOrReplace(userWinePreference);

            // The launching intent is reused as the result, so the caller gets its own extras back
            // along with the chosen signal.
            Intent intent = getIntent();
            // The result extra is a boolean here; a removal sets no extra.
            intent.putExtra("taste profile search signal type", positive);

            setResult(Activity.RESULT_OK, intent);

            supportFinishAfterTransition();
        }
    }

    /**
     * super.onCreate has already run the full base setup and may have finished the screen. The
     * remove view is looked up after that setup because the base sets the layout.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View removeView = findViewById(R.id.remove);

        final WineAttribute type = (WineAttribute) getIntent().getSerializableExtra("taste profile search type");
        if (type != null) {

            final ObjectTypeId objectTypeId;
            // WINE_STYLE needs no case of its own, since the default maps it to STYLE just as
            // savePreference does.
            switch (type) {
                case REGION:
                    objectTypeId = ObjectTypeId.REGION;
                    break;
                case GRAPE:
                    objectTypeId = ObjectTypeId.GRAPE;
                    break;
                default:
                    objectTypeId = ObjectTypeId.STYLE;
            }
            long objectId = getIntent().getLongExtra("taste profile search type id", -1);
            // The stored preference is only looked up when the caller passes a type_of. Without
            // one, no button is preselected here and the remove control is left as the layout sets
            // it.
            TypeOf typeOf = (TypeOf) getIntent().getSerializableExtra("type_of");

            if (typeOf != null) {
                final UserWinePreference uwp;
                final QueryBuilder serverQuery = DatabaseHelper.getUserWinePreferenceDao().queryBuilder();
                final Property objectTypeIdProperty = UserWinePreferenceDao.Properties.ObjectTypeId;
                final Property objectIdProperty = UserWinePreferenceDao.Properties.ObjectId;
                final Property userIdProperty = UserWinePreferenceDao.Properties.UserId;
                // The first query looks for an exact match on object type, type_of, object id and
                // current user, and unique returns at most that one row.
                serverQuery.where(objectTypeIdProperty.eq(objectTypeId),
                        new WhereCondition[]{
                                UserWinePreferenceDao.Properties.TypeOf.eq(typeOf),
                                objectIdProperty.eq(objectId),
                                userIdProperty.eq(CoreApplication.getUserId())});
                serverQuery.limit(1);

                UserWinePreference foundUserWinePreference = (UserWinePreference) serverQuery.unique();
                if (foundUserWinePreference == null) {
                    // fall back to any preference for this object, preferring a declared one
                    final QueryBuilder anyPreferenceforElement = DatabaseHelper.getUserWinePreferenceDao().queryBuilder();
                    anyPreferenceforElement.where(objectTypeIdProperty.eq(objectTypeId),
                            new WhereCondition[]{
                                    objectIdProperty.eq(objectId),
                                    userIdProperty.eq(CoreApplication.getUserId())});

                    // Example: with two rows where only the second is DECLARED, the second is
                    // picked. With no DECLARED rows, the first row the query returns is picked.
                    List<UserWinePreference> foundUserWinePreferences = anyPreferenceforElement.list();
                    if (foundUserWinePreferences != null && !foundUserWinePreferences.isEmpty()) {
                        for (UserWinePreference userWinePreference : foundUserWinePreferences) {
                            if (TypeOf.DECLARED.equals(userWinePreference.getTypeOf())) {
                                foundUserWinePreference = userWinePreference;
                                break;
                            }
                        }
                        if (foundUserWinePreference == null) {
                            foundUserWinePreference = foundUserWinePreferences.get(0);
                        }
                    }
                }

                uwp = foundUserWinePreference;

                // Only a declared preference gets the remove control. Any group other than
                // INTERESTED selects the negative button.
                if (uwp != null) {
                    if (TypeOf.DECLARED.equals(uwp.getTypeOf())) {
                        removeView.setVisibility(View.VISIBLE);
                        removeView.setOnClickListener(new ClickHandler2(22, this, uwp));
                    }

                    if (WinePreferenceGroup.INTERESTED.equals(uwp.getWinePreferenceGroup())) {
                        positiveView.setSelected(true);
                    } else {
                        negativeView.setSelected(true);
                    }
                }
            }
        } else {
            supportFinishAfterTransition();
            return;
        }

    }
}
