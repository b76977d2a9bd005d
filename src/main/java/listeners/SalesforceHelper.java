/*
 * Gathers the data behind the support chat and case forms: the pre-chat fields shown to the user,
 * a map of custom case fields drawn from stored preferences, the device and the locale, and the
 * locale of the support client settings. Results leave through the callback interfaces declared at
 * the bottom rather than as return values. buildCaseFields and configureLocale each call their
 * callback once, synchronously, at the end. showFormWith ties the parts together: it builds the
 * visible fields, then hands them and the case map to PreChatFieldsCallback. Every preference read
 * goes through the core application instance's shared preferences.
 */
package listeners;

import util.SqlBuilder;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;

import app.callbacks.SurveyFragmentHolder;
import chat.session.ChatContext;
import chat.session.ChatSettings;
import chat.session.FormField;
import support.ClientSettings;
import com.soltator.CoreApplication;
import com.soltator.android.R;
import contact.ContactInfo;
import app.dates.DateUtils2;
import codes.FieldTypeCodes;
import handlers.ChatFormHandler;
import app.locale2.LocaleProvider;
import app.locale.LocaleMapper;
import chat.dorveno.PickListField;
import chat.dorveno.TextInputField;
import com.salesforce.android.chat.core.ChatConfiguration;
import app.cards.CustomerServiceTopic;
import support.SupportCountry;
import knowledge.ui.Presenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class SalesforceHelper {

    /**
     * Maps a lowercase country key, or a country-and-language key, to a record id; the empty key
     * maps to the same value as "us".
     */
    public static final HashMap<String, String> recordIdsByCountry = new HashMap<>();
    static {
        recordIdsByCountry.put("au", "RECORD_ID_AU");
        recordIdsByCountry.put("be_fr", "RECORD_ID_BE_FR");
        recordIdsByCountry.put("be_nl", "RECORD_ID_BE_NL");
        recordIdsByCountry.put("br", "RECORD_ID_BR");
        recordIdsByCountry.put("ca", "RECORD_ID_CA");
        recordIdsByCountry.put("dk", "RECORD_ID_DK");
        recordIdsByCountry.put("fr", "RECORD_ID_FR");
        recordIdsByCountry.put("de", "RECORD_ID_DE");
        recordIdsByCountry.put("hk", "RECORD_ID_HK");
        recordIdsByCountry.put("ie", "RECORD_ID_IE");
        recordIdsByCountry.put("it", "RECORD_ID_IT");
        recordIdsByCountry.put("jp", "RECORD_ID_JP");
        recordIdsByCountry.put("nl", "RECORD_ID_NL");
        recordIdsByCountry.put("pt", "RECORD_ID_PT");
        recordIdsByCountry.put("sg", "RECORD_ID_SG");
        recordIdsByCountry.put("es", "RECORD_ID_ES");
        recordIdsByCountry.put("se", "RECORD_ID_SE");
        recordIdsByCountry.put("ch", "RECORD_ID_CH");
        recordIdsByCountry.put("gb", "RECORD_ID_GB");
        recordIdsByCountry.put("us", "RECORD_ID_US");
        recordIdsByCountry.put("", "RECORD_ID_US");
    }

    /**
     * Language codes accepted for the case language field and the client locale; buildCaseFields
     * and configureLocale replace any other device language with "en".
     */
    public static final List<String> supportedLanguages = Arrays.asList(DateUtils2.LANGUAGE_CODES);

    /**
     * Labels of the fields filled from the user's profile; nameFields is the subset that
     * addUserFields drops when no user is logged in.
     */
    public static final List<String> requiredUserFields = Arrays.asList("Email", "FirstName", "LastName");
    public static final List<String> nameFields = Arrays.asList("FirstName", "LastName");

    public static void addUserFields(List<FormField> fields, ChatSettings.Builder builder, boolean noLoggedInUser) {
        for (FormField formField : fields) {
            // Because && binds tighter than ||, a field is kept in two cases: no user is logged in
            // and its label is not a name field, or a user is logged in and its label is Email,
            // FirstName or LastName. Example: with no logged-in user, Email and any non-name label
            // are kept, while FirstName and LastName are skipped.
            if (noLoggedInUser && !nameFields.contains(formField.label) || !noLoggedInUser && requiredUserFields.contains(formField.label)) {
                ChatContext.Builder contextBuilder = new ChatContext.Builder();
                // Only the Email entry of a logged-in user is required and hidden; every entry
                // added here is read-only.
                contextBuilder.required = !noLoggedInUser && "Email".equals(formField.label);
                contextBuilder.hidden = !noLoggedInUser && "Email".equals(formField.label);
                contextBuilder.readOnly = true;
                // Without a logged-in user, the Email entry is titled SuppliedEmail instead of its
                // own label.
                String label = noLoggedInUser && "Email".equals(formField.label) ? "SuppliedEmail" : formField.label;
                contextBuilder.title = label;
                contextBuilder.field = formField;
                ChatContext context = new ChatContext(contextBuilder);
                builder.history.add(context);
            }
        }
    }

    /**
     * Fills one map of case fields and passes it to loginCallback. The code i picks the origin and
     * the extra fields. With FieldTypeCodes.matches(1, i) the origin is App-Form. With matches(2,
     * i) it is App-Chat, and the profile's Email, FirstName and LastName plus an empty Subject are
     * added. startCaseForm passes 1 and showFormWith passes 2.
     */
    public static void buildCaseFields(String orderId, int i, Long cartId, FieldsCallback loginCallback) {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        // Identity fields are copied only once the stored profile is marked modified; otherwise
        // the map carries no user id, email or names.
        boolean profileModified = CoreApplication.instance.getWineListPreferences().getBoolean("profile_modified", false);
        if (profileModified) {
            stringStringHashMap.put("User_ID__c", Long.toString(CoreApplication.instance.getWineListPreferences().getLong("userId", 0)));
            stringStringHashMap.put("User_Email__c", CoreApplication.instance.getWineListPreferences().getString("prefs_email", ""));
            stringStringHashMap.put("User_Name__c", CoreApplication.instance.getWineListPreferences().getString("pref_key_first_name", ""));
            stringStringHashMap.put("User_Lastname__c", CoreApplication.instance.getWineListPreferences().getString("pref_key_last_name", ""));
            if (FieldTypeCodes.matches(2, i)) {
                stringStringHashMap.put("Email", CoreApplication.instance.getWineListPreferences().getString("prefs_email", ""));
                stringStringHashMap.put("FirstName", CoreApplication.instance.getWineListPreferences().getString("pref_key_first_name", ""));
                stringStringHashMap.put("LastName", CoreApplication.instance.getWineListPreferences().getString("pref_key_last_name", ""));
            }
        }
        // Alias, country and state are always sent, as empty strings when nothing is stored.
        stringStringHashMap.put("User_Alias__c", CoreApplication.instance.getWineListPreferences().getString("pref_key_alias", ""));
        stringStringHashMap.put("User_Country_Code__c", CoreApplication.instance.getWineListPreferences().getString("pref_key_country", ""));
        stringStringHashMap.put("User_State_Code__c", CoreApplication.instance.getWineListPreferences().getString("pref_key_state", ""));
        String localeCode = LocaleProvider.getInstance().getLanguage();
        // Example: a device language outside supportedLanguages is sent here as "en", while
        // Device_Language_Code__c below still carries the raw language.
        if (!supportedLanguages.contains(localeCode)) {
            localeCode = "en";
        }
        stringStringHashMap.put("User_Language_Code__c", localeCode);
        stringStringHashMap.put("User_Type__c", "Customer");
        stringStringHashMap.put("User_Type_Customer__c", "Customer");
        long userId = CoreApplication.getUserId();
        // Registration date and admin link are added only for a positive user id; an id of 0 or
        // below gets neither.
        if (userId > 0) {
            long dateRegistered = CoreApplication.instance.getWineListPreferences().getLong("prefs_registration_date", 0);
            // The pattern ends in a literal 'Z' and formats in UTC. A missing
            // registration date is 0, which becomes the epoch in UTC.
            SimpleDateFormat registerDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
            registerDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Example: a stored value of 86400000 ms formats as 1970-01-02T00:00:00Z.
            stringStringHashMap.put("User_Register_Date__c", registerDateFormat.format(dateRegistered));
            stringStringHashMap.put("Link_To_User_Admin__c", "https://user-admin.app.example/users/" + userId);
        }
        // The profile link is always added; with no stored SEO name it is only the base path.
        stringStringHashMap.put("User_SEO_URL__c", SqlBuilder.startWith("http://www.app.example/users/").append(CoreApplication.instance.getWineListPreferences().getString("prefs_seo_name", "")).toString());
        stringStringHashMap.put("Device_Platform__c", "Android");
        // The OS version is the numeric SDK level, not the release name.
        stringStringHashMap.put("Device_OS_Version__c", String.valueOf(Build.VERSION.SDK_INT));
        stringStringHashMap.put("Device_App_Version__c", "2022.42.0");
        stringStringHashMap.put("Device_User_Agent__c", Build.BRAND + " " + Build.MODEL);
        stringStringHashMap.put("Device_Country_Code__c", LocaleProvider.getInstance().getLocale().getCountry());
        stringStringHashMap.put("Device_Language_Code__c", LocaleProvider.getInstance().getLanguage());
        if (orderId != null) {
            stringStringHashMap.put("Link_To_Qa_Dashboard__c", "https://www.app.example/qa-dashboard/orders/" + orderId);
        }
        // A code that matches neither 1 nor 2 leaves Case_Origin__c out of the map.
        if(FieldTypeCodes.matches(1, i)) {
            stringStringHashMap.put("Case_Origin__c", "App-Form");
        }
        else if(FieldTypeCodes.matches(2, i)) {
            stringStringHashMap.put("Case_Origin__c", "App-Chat");
        }
        if(cartId != null) {
            stringStringHashMap.put("Cart_ID__c", cartId.toString());
        }
        if(FieldTypeCodes.matches(2, i)) {
            stringStringHashMap.put("Subject", "");
        }
        stringStringHashMap.put("RecordTypeId", "RECORD_TYPE_ID");
        // The callback runs on the caller's thread before this method returns.
        loginCallback.onFieldsReady(stringStringHashMap);
    }

    public static void configureLocale(ConfigCallback configuration) {
        SharedPreferences preferences = CoreApplication.instance.getWineListPreferences();
        String localeCode = LocaleProvider.getInstance().getLanguage();
        if (!supportedLanguages.contains(localeCode)) {
            localeCode = "en";
        }
        // A stored localeCode preference overrides the device language and is not checked against
        // supportedLanguages; only LocaleMapper.isSupported below decides whether the result is
        // kept.
        localeCode = preferences.getString("localeCode", localeCode);
        // Country defaults to the country of the device's default locale when none is stored.
        String country = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", Locale.getDefault().getCountry());
        Locale locale = new Locale(localeCode, country);
        // If LocaleMapper rejects the language-and-country pair, the settings fall back to
        // Locale.US; either way the callback is called exactly once.
        if (LocaleMapper.isSupported(locale)) {
            ClientSettings.SupportConfigBuilder clientSettingsBuilder = new ClientSettings.SupportConfigBuilder();
            clientSettingsBuilder.setLanguage(locale);
            // In both branches the builder gets an empty ContactInfo when it has none, before the
            // settings are built.
            if (clientSettingsBuilder.contact == null) {
                clientSettingsBuilder.contact = new ContactInfo();
            }
            configuration.onConfigured(new ClientSettings(clientSettingsBuilder));
        }
        else {
            ClientSettings.SupportConfigBuilder clientSettingsBuilder = new ClientSettings.SupportConfigBuilder();
            clientSettingsBuilder.setLanguage(Locale.US);
            if (clientSettingsBuilder.contact == null) {
                clientSettingsBuilder.contact = new ContactInfo();
            }
            configuration.onConfigured(new ClientSettings(clientSettingsBuilder));
        }
    }

    /**
     * Case-form path: code 1 sets the origin to App-Form and adds no prefilled Email or name
     * fields; the map goes to a SurveyFragmentHolder.
     */
    public static void startCaseForm(String orderId, Activity activity, Long cartId) {
        SalesforceHelper.buildCaseFields(orderId, 1, cartId, new SurveyFragmentHolder(activity, 28));
    }

    /**
     * Builds the pre-chat fields in this order: email, first name, last name, topic, country,
     * order id. It then builds the case map with code 2 and no cart id, and passes the fields and
     * loginHandler on through PreChatFieldsCallback.
     */
    public static void showFormWith(final Activity context, final VisibilityCallback visibilityCallback, final String orderId) {
        ChatFormHandler loginHandler = new ChatFormHandler(context, visibilityCallback, orderId);
        ArrayList list = new ArrayList<>();
        {
            TextInputField.Builder listBuilder = new TextInputField.Builder();
            listBuilder.multiple = true;
            listBuilder.inputType = 32;
            // Email is prefilled only after the profile is marked modified; the name fields below
            // are prefilled from preferences either way.
            listBuilder.initial = !CoreApplication.instance.getWineListPreferences().getBoolean("profile_modified", false) ? "" : CoreApplication.instance.getWineListPreferences().getString("prefs_email", "");
            listBuilder.validators.add("Email");
            list.add(listBuilder.withLabel(context.getString(R.string.email), "Email"));
        }
        {
            TextInputField.Builder listBuilder = new TextInputField.Builder();
            listBuilder.multiple = true;
            listBuilder.initial = CoreApplication.instance.getWineListPreferences().getString("pref_key_first_name", "");
            listBuilder.validators.add("FirstName");
            list.add(listBuilder.withLabel(context.getString(R.string.first_name), "FirstName"));
        }
        {
            TextInputField.Builder listBuilder = new TextInputField.Builder();
            listBuilder.multiple = true;
            listBuilder.initial = CoreApplication.instance.getWineListPreferences().getString("pref_key_last_name", "");
            listBuilder.validators.add("LastName");
            list.add(listBuilder.withLabel(context.getString(R.string.last_name), "LastName"));
        }
        {
            PickListField.PickListOption initialValue = null;
            PickListField.Builder listBuilder = new PickListField.Builder();
            listBuilder.multiple = true;
            for (CustomerServiceTopic topic : CustomerServiceTopic.values()) {
                String title = context.getString(topic.titleRes);
                String label = topic.label;
                PickListField.PickListOption option = new PickListField.PickListOption(label, title);
                listBuilder.options.add(option);
                // The topic defaults to the first CustomerServiceTopic constant; if that enum had
                // no constants, the initial value would stay null.
                if (initialValue == null) {
                    initialValue = option;
                }
            }
            listBuilder.initial = initialValue;
            listBuilder.validators.add("Topic__c");
            list.add(listBuilder.withLabel(context.getString(R.string.topic), "Topic__c"));
        }
        {
            PickListField.PickListOption initialValue = null;
            PickListField.Builder listBuilder = new PickListField.Builder();
            listBuilder.multiple = true;
            for (SupportCountry country : SupportCountry.values()) {
                String title = context.getString(country.titleRes);
                String label = country.label;
                PickListField.PickListOption option = new PickListField.PickListOption(label, title);
                listBuilder.options.add(option);
                // The country defaults to the first SupportCountry whose code equals the stored
                // country preference; constants with a null code are skipped.
                if (initialValue == null && country.countryCode != null && country.countryCode.equals(CoreApplication.instance.getWineListPreferences().getString("pref_key_country", ""))) {
                    initialValue = option;
                }
            }
            // With no match, for example when no country is stored, the default is an Other option
            // titled from SupportCountry.OTHER.
            if (initialValue == null) {
                String title = context.getString(SupportCountry.OTHER.titleRes);
                initialValue = new PickListField.PickListOption("Other", title);
            }
            listBuilder.initial = initialValue;
            listBuilder.validators.add("Country__c");
            list.add(listBuilder.withLabel(context.getString(R.string.country), "Country__c"));
        }
        {
            TextInputField.Builder listBuilder = new TextInputField.Builder();
            listBuilder.multiple = false;
            // The order id field starts with the given orderId, which is null when the form is
            // opened from the chat button's provider.
            listBuilder.initial = orderId;
            listBuilder.validators.add("Primary_Order_ID__c");
            list.add(listBuilder.withLabel(context.getString(R.string.order_id_title), "Primary_Order_ID__c"));
        }
        buildCaseFields(orderId, 2, null, new PreChatFieldsCallback(list, loginHandler));
    }

    /**
     * Opens the same form, but with ChatStarter as the visibility callback instead of a view
     * toggle.
     */
    public static void showForm(Activity context, String orderId) {
        showFormWith(context, new ChatStarter(), orderId);
    }

    public interface SalesforceMarker {}

    public interface ChatMarker {}

    /**
     * A pending knowledge request: the page request and the activity that opens chat for its
     * result, kept until the knowledge client is ready (see ClientRequestCallback).
     */
    public interface RequestHolder {}

    /**
     * ViewVisibilityListener implements this by showing or hiding one view and ignores the
     * arguments.
     */
    public interface VisibilityCallback {
        void showView(ChatConfiguration configuration, Activity activity);
        void hideView(Activity context, String subject);
    }

    /**
     * Receives the settings that configureLocale builds.
     */
    public interface ConfigCallback {
        void onConfigured(ClientSettings initializationParameters);
    }

    /**
     * Receives the map that buildCaseFields builds.
     */
    public interface FieldsCallback {
        void onFieldsReady(HashMap<String, String> customFormFields);
    }

    public interface ResultCallback {
        void onResult(Presenter formOperation);
    }
}
