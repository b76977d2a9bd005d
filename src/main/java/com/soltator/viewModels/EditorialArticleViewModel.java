/*
 * Loads an editorial article and exposes it as a MerchandizingCampaign through campaignData, with
 * loadState tracking the request. The constructor picks the source from the saved arguments: an
 * article URI path is parsed into language, country, section and content id, while a passed-in
 * campaign is either posted as is or, when it carries a CMS content id, filled in from the server.
 * Both routes converge on loadContent, which posts RUNNING, fetches the content widget and then
 * posts the campaign or reports failure through a callback or loadState.
 */
package com.soltator.viewModels;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.callbacks.CallbackDispatcher2;
import app.util4.FeatureFlags;
import app.network3.UserSession;
import app.viewmodel.tasks.SliderChangeHandler;
import app.util2.SettingsStore;

import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.vivinomodels.ContentWidget;

import featured.LoadStatus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditorialArticleViewModel extends ViewModel {

    /**
     * Read with preferences only by conditionCheck in loadContent to decide whether the fetched
     * content may be shown; both stay null with the no-argument constructor.
     */
    public SettingsStore userSession;
    public SharedPreferences preferences;
    /**
     * Holds the campaign that loadContent fills in place or replaces; campaignData carries this
     * same reference.
     */
    @Nullable public MerchandizingCampaign currentCampaign;

    /**
     * The finished campaign data.
     */
    public MutableLiveData<MerchandizingCampaign> campaignData = new MutableLiveData<>();

    /**
     * Load status of the article request
     */
    public final MutableLiveData<LoadStatus> loadState = new MutableLiveData<>();

    public final MutableLiveData<Boolean> previewFlag = new MutableLiveData<>();


    public EditorialArticleViewModel() {}

    public EditorialArticleViewModel(@Nullable SavedStateHandle arguments, SettingsStore userSession, SharedPreferences preferences) {
        this.currentCampaign = null;
        this.userSession = userSession;
        this.preferences = preferences;
        // With null arguments nothing is requested and neither LiveData is ever posted.
        if (arguments != null) {
            if (arguments.contains("arg_uri_path")) {
                String uriPath = (String) arguments.get("arg_uri_path");

                if(uriPath != null) {
                    // Path with locale and section: /{language-country}/{section}/articles/{id}
                    Pattern newPatternScheme1 = Pattern.compile("\\/(.*)\\/(.*)\\/articles\\/(.*)");
                    final Matcher matchScheme1 = newPatternScheme1.matcher(uriPath);
                    // Path without locale and section: /articles/{id}
                    Pattern newPatternScheme2 = Pattern.compile("\\/articles\\/(.*)");
                    final Matcher matchScheme2 = newPatternScheme2.matcher(uriPath);

                    // Scheme 1 is tried first because "/articles/42" cannot match it and falls
                    // through to scheme 2; for "/en-us/wine/articles/42" the groups are "en-us",
                    // "wine" and "42".
                    if(matchScheme1.matches()) {
                        String language = null;
                        String country;
                        String preferLang = matchScheme1.group(1);
                        // "en-us" splits into language "en" and country "us"; a bare "en" keeps
                        // language "en" and takes the country from the session state code.
                        if (preferLang != null && preferLang.contains("-")) {
                            language = preferLang.split("-")[0];
                            country = preferLang.split("-")[1];
                        }else {
                            country = UserSession.getStateCode();
                            language = preferLang;
                        }
                        // The CallbackDispatcher2 and SliderChangeHandler instances act as this
                        // load's FailureCallback, so a rejected or empty response goes to them
                        // rather than to loadState.
                        loadContent(language, matchScheme1.group(2), matchScheme1.group(3), false, country, new CallbackDispatcher2(this, 25));
                    }
                    else if (matchScheme2.matches()) {
                        loadContent(null, null, matchScheme2.group(1), false, UserSession.getStateCode(), new SliderChangeHandler(this));
                    }
                }
            } else {

                if (arguments.contains("merchandizing campaign")) {
                    this.currentCampaign = (MerchandizingCampaign) arguments.get("merchandizing campaign");
                }

                if (this.currentCampaign == null) {
                    campaignData.postValue(null);
                }

                // With a content id the campaign is posted only after loadContent merges the
                // server content into it, so the early return stops the unfilled campaign from
                // being posted first.
                if (this.currentCampaign != null) {
                    if(this.currentCampaign.cmsContentId != null) {
                        loadContent(null, null, this.currentCampaign.cmsContentId.toString(), true, UserSession.getStateCode(), null);
                        return;
                    }
                }
                campaignData.postValue(this.currentCampaign);
            }
        }
    }

    /**
     * fromExistingCampaign decides whether the response is merged into currentCampaign or replaces
     * it; with a null failureCallback a rejected response posts FAILED, otherwise the callback is
     * invoked instead.
     */
    public final void loadContent(String language, String section, String cmsContent, final boolean fromExistingCampaign, String stateCode, @Nullable FailureCallback failureCallback) {
        loadState.postValue(LoadStatus.RUNNING);
        // The preview argument is 1 only when the "soltator_cms_preview_show" setting equals 1,
        // and null otherwise.
        UserSession.getRestInterface().getFullContent(cmsContent, language, section, stateCode,(int) FeatureFlags.getLongSetting("soltator_cms_preview_show") == 1 ? 1 : null).enqueue(new Callback<ContentWidget>() {
            @Override
            public void onFailure(@NonNull Call<ContentWidget> call, @NonNull Throwable t) {
                // Transport failures always post FAILED and never reach failureCallback.
                loadState.postValue(LoadStatus.FAILED);
            }

            @Override
            public void onResponse(@NonNull Call<ContentWidget> call, @NonNull Response<ContentWidget> response) {
                // SUCCESSFUL is posted for any HTTP response before its body is checked, so when a
                // failureCallback handles a bad response loadState stays SUCCESSFUL.
                loadState.postValue(LoadStatus.SUCCESSFUL);
                if (response.isSuccessful()) {
                    ContentWidget editorialContent = response.body();
                    if(editorialContent != null && editorialContent.conditionCheck(userSession, preferences)) {
                        if (fromExistingCampaign) {
                            editorialContent.setItems(currentCampaign);
                        } else {
                            currentCampaign = editorialContent.mapContentWidgetToMerchandizingCampaign();
                        }
                        campaignData.postValue(currentCampaign);
                    } else {
                        if(failureCallback == null) {
                            loadState.postValue(LoadStatus.FAILED);
                        } else {
                            failureCallback.onFailure();
                        }
                    }
                } else {
                    if(failureCallback == null) {
                        loadState.postValue(LoadStatus.FAILED);
                    } else {
                        failureCallback.onFailure();
                    }
                }
            }
        });
    }

    // Called when the requested content can't be shown
    public interface FailureCallback {
        void onFailure();
    }

}
