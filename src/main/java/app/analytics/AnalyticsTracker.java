/*
 * Declares the app's analytics events as enum constants, each carrying the human-readable label
 * that stands for it, plus a smaller enum of sign-in methods. The track methods send an event and
 * its extras to an event tracker obtained through a service locator, then pass the same arguments
 * to an optional second receiver. Other methods write Mixpanel super properties and people
 * properties through a public MixpanelAPI field that starts out null. Each of those methods checks
 * the field and returns early while it is null. Per-event occurrence counts are kept in the
 * application's SharedPreferences, keyed by the event label. A static instance is created the
 * first time getInstance is called.
 */
package app.analytics;

import android.content.SharedPreferences;
import android.util.Log;

import net.ellazo.AnalyticsComponent;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.soltator.CoreApplication;

import di.ServiceLocator;

import java.io.Serializable;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.SettingsStore;

import analytics.Analytics;

/**
 * Instances hold two optional collaborators, the Mixpanel client and a secondary receiver. Both
 * are public and both are null after construction. Nothing in this class assigns them, so a caller
 * must set them on the instance it uses. Until then the Mixpanel methods do nothing, and track
 * reaches only the primary tracker.
 */
public class AnalyticsTracker
{
        /**
         * Each constant wraps the label passed to its constructor, and toString returns that
         * label. Anything that turns an event into a string therefore gets the label, not the
         * constant name; for example, the key built in incrementOccurrences uses the label. Names
         * and labels do not always agree. CAMERA_FLOW__BUTTON_SCAN_RESULT carries "Camera Flow -
         * Response - Scan", and NEW_PROFILE_SWITCH_RECEIVE_WINE_OFFERS carries "Create account -
         * Offers checkbox - Toggled". When matching event names by text, go by the label.
         */
        public enum AnalyticsEvent
        {
            /**
             * Most labels follow an area, element, action pattern joined by " - ", but not all do.
             * The checkout constants such as CHECKOUT_FLOW_BUTTON_NEXT put the element first and
             * the area last. CAMPAIGN_SHOW and APP_BACKGROUND have only two parts, and several
             * legal-settings labels have four. The number and order of parts is therefore not
             * fixed.
             */
            APP_LAUNCH("App - Launch"),
            AUTHORIZATION_LAUNCH("Authorisation - Launch"),
            SIGN_IN_SUCCESS("Sign in - Success"),
            SIGN_UP_SUCCESS("Sign up - Success"),
            START_SCREEN_SCREEN_SHOW("Start screen - Screen - Show"),
            START_SCREEN_BUTTON_SIGN_IN_WITH_FACEBOOK("Start screen - Button - Sign in with facebook"),
            START_SCREEN_BUTTON_I_HAVE_AN_ACCOUNT("Start screen - Button - I have an account"),
            START_SCREEN_BUTTON_TRY_US_OUT("Start screen - Button - Try us out"),
            WHY_NOT_REGISTER_BUTTON_SKIP("Why Not Register - Button - Skip"),
            WHY_NOT_REGISTER_BUTTON_BACK("Why Not Register - Button - Back"),
            SIGN_UP_WITH_EMAIL_BUTTON_NEXT("Sign Up With Email - Button - Next"),
            SIGN_UP_WITH_EMAIL_BUTTON_BACK("Sign Up With Email - Button - Back"),
            SIGN_IN_BUTTON_SIGN_IN("Sign in - Button - Sign in"),
            SIGN_IN_BUTTON_BACK("Sign in - Button - Back"),
            SIGN_IN_BUTTON__FORGOT_YOUR_PASSWORD("Sign in - Button - Forgot your password"),
            NEW_PROFILE_SCREEN_SHOW("New profile - Screen - Show"),
            TAB_BAR_BUTTON_HOME("Tab Bar - Button - Home"),
            TAB_BAR_BUTTON_MY_WINES("Tab Bar - Button - My Wines"),
            TAB_BAR_BUTTON_RECOMMENDATIONS("Tab Bar - Button - Recommendations"),
            CAMERA_FLOW_SCREEN_SHOW("Camera Flow - Screen - Show"),
            CAMERA_FLOW__BUTTON_HELP("Camera Flow - Button - Help"),
            CAMERA_FLOW__BUTTON_CANCEL("Camera Flow - Button - Cancel"),
            CAMERA_FLOW__BUTTON_PHOTO_ALBUM("Camera Flow - Button - Photo album"),
            CAMERA_FLOW__BUTTON_SHOOT("Camera Flow - Button - Shoot"),
            CAMERA_FLOW__BUTTON_RETAKE("Camera Flow - Button - Retake"),
            CAMERA_FLOW__BUTTON_DISCARD("Camera Flow - Button - Discard"),
            /**
             * This constant's name says button, but its label says response. The label is what
             * toString hands to trackers and to the counter key.
             */
            CAMERA_FLOW__BUTTON_SCAN_RESULT("Camera Flow - Response - Scan"),
            CAMERA_FLOW__BUTTON_CONTINUE("Camera Flow - Button - Continue"),

            /**
             * Changing a label's text changes the SharedPreferences key that incrementOccurrences
             * builds from it. The renamed event then counts again from 1, and the old count stays
             * stored under the old key.
             */
            MY_WINES_BUTTON_SEARCH("My wines - Button - Search"),
            MY_WINES_SWITCH_SORT_ORDER("My Wines - Switch - Sort Order"),

            HOME_BUTTON_LIKES_AND_COMMENTS("Home - Button - Likes and Comments"),
            HOME_ACTIVATIONS_LIKE("Home - Activations - Like"),
            HOME_ACTIVATIONS_COMMENTS("Home - Activations - Comment"),
            HOME_ACTIVATIONS_WISHLISTED("Home - Activations - Wishlist"),

            PROFILE_BUTTON_SETTINGS("Profile - Button - Settings"),

            SETTINGS_SHARE_APP("Settings - Button - Share app"),
            OVERFLOW_MENU_SHARE_APP("Overflow menu - Button - Share app"),

            WINE_BUTTON_SHARE("Wine - Button - Share"),
            WINE_SWITCH_RATE("Wine - Switch - Rate"),
            WINE_ACTIVATION_ADDED_PLACE("Wine - Activation - Added Place"),
            WINE_BUTTON_ADD_TO_WISHLIST("Wine - Button - Add to Wishlist"),
            WINE_BUTTON_ADD_TO_COLLECTION("Wine - Button - Add to Collection"),
            WINE_BUTTON_ADD_FRIENDS("Wine - Button - Add Friends"),
            WINE_BUTTON_WINERY("Wine - Button - Winery"),
            WINE_BUTTON_GRAPES("Wine - Button - Grapes"),
            WINE_BUTTON_RATINGS("Wine - Button - Ratings"),
            WINE_BUTTON_ADD_DRINKING_WINDOW("Wine - Button - Add Drinking Window"),
            WINE_BUTTON_ADD_PERSONAL_NOTE("Wine - Button - Add Personal Note"),
            WINE_BUTTON_EDIT("Wine - Button - Edit"),
            WINE_SCREEN_SHOW("Wine - Screen - Show"),
            WINE_SCREEN_ACTION("Wine - Screen - Action"),
            WINE_SCREEN_SCROLL("Wine - Screen - Scroll Depth"),

            /**
             * From here on, constants are not grouped by screen; for example, WINE_BUTTON_REVIEW
             * sits among the register events. Reordering them changes ordinal() and the order of
             * values(), but nothing in this class depends on either. allEvents keeps its own
             * hand-written order.
             */
            REGISTER_SCREEN_SHOW("Register - Screen - Show"),
            WINE_BUTTON_REVIEW("Wine - Button - Review"),
            CAMERA_FLOW_RESPONSE_FIRST_SUCCESSFUL_SCAN("Camera Flow - Response - First successful scan"),
            ADD_FRIENDS_SCREEN_SHOW("Add Friends - Screen - Show"),
            REGISTER_BUTTON_BACK("Register - Button - Back"),
            REGISTER_BUTTON_FB("Register - Button - Facebook"),
            REGISTER_BUTTON_GOOGLE("Register - Button - Google"),
            REGISTER_BUTTON_EMAIL("Register - Button - Email"),
            REGISTER_BUTTON_HAVE_ACCOUNT("Register - Button - I have an account"),
            REGISTER_SOCIAL_FAIL("Register - Social - Fail"),
            /**
             * The name mentions a profile switch, but the label belongs to the "Create account"
             * area. Events matched by label text will find it there, not under "New profile".
             */
            NEW_PROFILE_SWITCH_RECEIVE_WINE_OFFERS("Create account - Offers checkbox - Toggled"),
            API_RESPONSES_ERROR("API - Responses - Errors"),
            WINE_STYLE_SWITCH_INTERESTING_FACTS("Winestyle - Switch - Interesting facts"),
            WINESTYLE_ACTIVATIONS_LEVELUP("Winestyle - Activations - Levelup"),
            ABOUT_WINESTYLES_SCREEN_SHOW("About Winestyles - Screen - Show"),
            TOP_LIST_SCREEN_SHOW("TopList - Screen - Show"),
            WLS_CAMERA_FLOW_BUTTON_HELP("WLS Camera Flow - Button - Help"),
            WLS_CAMERA_FLOW_BUTTON_NEED_MORE_HELP("WLS Camera Flow - Button - Need more help"),
            WLS_CAMERA_FLOW_BUTTON_CANCEL("WLS Camera Flow - Button - Cancel"),
            WLS_CAMERA_FLOW_BUTTON_PHOTO_ALBUM("WLS Camera Flow - Button - Photo album"),
            WLS_CAMERA_FLOW_BUTTON_SHOOT("WLS Camera Flow - Button - Shoot"),
            WLS_CAMERA_FLOW_BUTTON_RETAKE("WLS Camera Flow - Button - Retake"),
            WLS_CAMERA_FLOW_BUTTON_DISCARD("WLS Camera Flow - Button - Discard"),
            WLS_CAMERA_FLOW_BUTTON_USE("WLS Camera Flow - Button - Use"),
            WLS_CAMERA_FLOW_RESPONSE_SCAN_RESULT("WLS Camera Flow - Response - Scan result"),
            WINE_BUTTON_BUY("Wine - Button - Buy"),
            WINE_BUTTON_ONLINE_RETAILER("Wine - Button - Online retailer"),
            WINE_ONLINE_MERCHANTS_ANCHOR("Wine - Anchor - Online merchants"),
            WINE_BUTTON_ALL_MERCHANTS("Wine - Button - All merchants"),
            HOME_BUTTON_EXPAND_ALL("Home - Button - Expand all"),
            HOME_BUTTON_WEB_CONTENT("Home - Button - Web content"),
            FOLLOW_FRIENDS_INVITE_BUTTON("Follow Friends - Invite - Button"),
            FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW("Follow Friends - Activations - Follow"),
            FOLLOW_FRIENDS_ACTIVATIONS_UNFOLLOW("Follow Friends - Activations - Unfollow"),
            NOTIFICATION_CENTER_BUTTON_NOTIFICATION("Notification Center - Button - Notification"),
            NOTIFICATION_CENTER_BUTTON_MARK_ALL_AS_READ("Notification Center - Button - Mark all as read"),
            NOTIFICATION_CENTER_SCREEN_SHOW("Notification Center - Screen - Show"),
            SHOWCASE_SCREEN_SHOW("Showcase - Screen - Show"),
            SHOWCASE_SCREEN_BUTTON_EMAIL("Showcase - Button - Email"),
            SHOWCASE_SCREEN_BUTTON_GOOGLE("Showcase - Button - Google"),
            SHOWCASE_SCREEN_BUTTON_FB("Showcase - Button - Facebook"),
            SHOWCASE_SCREEN_BUTTON_TRY_US("Showcase - Button - Try us out"),
            SHOWCASE_SCREEN_BUTTON_LOGIN("Showcase - Button - Login"),
            SHOWCASE_SCREEN_BUTTON_CREATE_ACCOUNT("Showcase - Button - Create account"),
            SHOWCASE_SCREEN_BUTTON_NO_ACCOUNT("Showcase - Button - Continue without account"),
            SHOWCASE_SOCIAL_FAILED("Showcase - Social - Fail"),
            NEW_PROFILE_BUTTON_BACK("New profile - Button - Back"),
            NEW_PROFILE_BUTTON_DONE("New profile - Button - Done"),
            NEW_PROFILE_BUTTON_ADD_PHOTO("New profile - Button - Add photo"),
            NEW_PROFILE_BUTTON_COUNTRY("New profile - Button - Country"),
            NEW_PROFILE_BUTTON_STATE("New profile - Button - State"),
            NEW_PROFILE_BUTTON_LANGUAGE("New profile - Button - Language"),
            NEW_PROFILE_ERROR_EMAIL_EXISTS("New profile - Error - Existing email"),
            NEW_PROFILE_BUTTON_LOGIN("New profile - Button - Log in"),
            VERIFY_ACCOUNT_SCREEN_SHOW("Verify account - Screen - Show"),
            VERIFY_ACCOUNT_BUTTON_SIGN_IN("Verify account - Button - Sign in"),
            VERIFY_ACCOUNT_BUTTON_BACK("Verify account - Button - Back"),
            VERIFY_ACCOUNT_BUTTON_FORGOT_PWD("Verify account - Button - Forgot password"),
            SIGN_IN_SCREEN_SCREEN_SHOW("Sign in - Screen - Show"),
            SIGN_IN_BUTTON_GOOGLE("Sign in - Button - Google"),
            SIGN_IN_BUTTON_FB("Sign in - Button - Facebook"),
            SIGN_IN_BUTTON_NEW_ACCOUNT("Sign in - Button - Need a new account"),
            SIGN_IN_BUTTON_NEED_HELP("Sign in - Button - Need help"),
            SIGN_IN_ERROR_NON_INVALID_EMAIL("Sign in - Error - Invalid email"),
            SIGN_IN_ERROR_NON_EXIST_EMAIL("Sign in - Error - Nonexistent email"),
            SIGN_IN_SOCIAL_FAIL("Sign in - Social - Fail"),
            NEW_PASSWORD_SCREEN_SHOW("New password - Screen - Show"),
            NEW_PASSWORD_BUTTON_SEND("New password - Button - Send"),
            NEW_PASSWORD_BUTTON_CANCEL("New password - Button - Back"),
            SET_PASSWORD_SCREEN_SHOW("Set new password - Screen - Show"),
            SET_PASSWORD_BUTTON_DONE("Set new password - Button - Done"),
            SET_PASSWORD_BUTTON_CANCEL("Set new password - Button - Back"),
            SETTINGS_BUTTON_SIGN_OUT("Settings - Button - Sign out"),
            SETTINGS_BUTTON_DELETE("Settings - Button - Delete account"),
            SETTINGS_NPS_SCORE("Settings - Button - NPS"),
            REMINDERS_GUIDE_SHOW("Reminders - Guide - Show"),
            REMINDERS_GUIDE_ACTIVATED("Reminders - Guide - Activated"),
            START_SCREEN_GET_STARTED_BUTTON("Start screen - Button - Get started"),
            START_SCREEN_HOW_IT_WORKS_BUTTON("Start screen - Button - See how it works"),
            START_SCREEN_LOGIN_BUTTON("Start screen - Button - Log in"),
            CREATE_ACCOUNT_SCREEN_SHOW("Create account - Screen - Show"),
            CREATE_ACCOUNT_BUTTON_NEXT("Create account - Button - Next"),
            CREATE_ACCOUNT_BUTTON_BACK("Create account - Button - Back"),
            CREATE_ACCOUNT_BUTTON_GOOGLE("Create account - Button - Google"),
            CREATE_ACCOUNT_BUTTON_FB("Create account - Button - Facebook"),
            CREATE_ACCOUNT_BUTTON_NEED_HELP("Create account - Button - Need help"),
            CREATE_ACCOUNT_BUTTON_FORGOT_PWD("Create account - Button - Forgot password"),
            CREATE_ACCOUNT_ERROR_EMAIL_EXISTS("Create account - Error - Existing email"),
            CREATE_ACCOUNT_ERROR_EMAIL_INVALID("Create account - Error - Invalid email"),
            CREATE_ACCOUNT_SOCIAL_FAIL("Create account - Social - Fail"),
            COMPARE_CAMERA_FLOW_BUTTON_COMPARE("Compare Camera Flow - Button - Compare"),
            COMPARE_CAMERA_FLOW_BUTTON_SHOOT("Compare Camera Flow - Button - Shoot"),
            COMPARE_CAMERA_FLOW_BUTTON_CANCEL("Compare Camera Flow - Button - Cancel"),
            COMPARE_CAMERA_FLOW_BUTTON_HELP("Compare Camera Flow - Button - Help"),
            COMPARE_CAMERA_FLOW_RESPONSE_SCAN("Compare Camera Flow - Response - Scan Result"),
            COMPARE_CAMERA_FLOW_COMPARE_EDIT("Compare Camera Flow - Compare - Edit"),
            COMPARE_CAMERA_FLOW_COMPARE_REMOVE("Compare Camera Flow - Compare - Remove"),
            COMPARE_CAMERA_FLOW_COMPARE_RETRY("Compare Camera Flow - Compare - Retry"),
            COMPARE_CAMERA_FLOW_COMPARE_ADD("Compare Camera Flow - Compare - Add to My Wines"),
            COMPARE_CAMERA_FLOW_COMPARE_ALL("Compare Camera Flow - Compare Screen - All results"),
            WINE_RETAILERS_RESPONSE("Wine - Retailers - Response"),
            /**
             * The checkout labels in this run put the area name at the end, as in "Button - Next -
             * ...". Sorting or grouping by label prefix therefore scatters them among other button
             * and screen events rather than keeping them together.
             */
            CHECKOUT_FLOW_SHOW_REVIEW_ORDER_SCREEN("Review order screen - Show - Soltator Checkout"),
            CHECKOUT_FLOW_BUTTON_NEXT("Button - Next - Soltator Checkout"),
            CHECKOUT_FLOW_BUTTON_BACK("Button - Back - Soltator Checkout"),
            CHECKOUT_FLOW_BUTTON_PLACE_ORDER("Button - Place order - Soltator Checkout"),
            CHECKOUT_FLOW_SHOW_SHIPPING_DETAILS_SCREEN("Shipping details screen - Show - Soltator Checkout"),
            CHECKOUT_FLOW_SHOW_BILLING_DETAILS_SCREEN("Billing details screen - Show - Soltator Checkout"),
            CHECKOUT_FLOW_SWITCH_SAME_AS_SHIPPING_ADDRESS("Switch - Same as shipping address - Soltator Checkout"),
            CHECKOUT_FLOW_BUTTON_SCAN_YOUR_CARD("Button - Scan your card - Soltator Checkout"),
            CHECKOUT_PICKUP_LOCATIONS_SHOW("Soltator Checkout - Pickup locations - Show"),
            CHECKOUT_PICKUP_LOCATIONS_ACTION("Soltator Checkout - Pickup locations - Action"),
            /**
             * Labels are sent as exact strings, so their casing and spacing are part of the event
             * name. This group uses lowercase "checkout" and "address confirmation", and the
             * CONTINUE label has "-address" with no space after the dash.
             */
            CHECKOUT_ADDRESS_CONFIRMATION_SHOW("Soltator checkout - address confirmation - show"),
            CHECKOUT_ADDRESS_CONFIRMATION_BACK("Soltator checkout - address confirmation - back"),
            CHECKOUT_ADDRESS_CONFIRMATION_EDIT_ADDRESS("Soltator checkout - address confirmation - edit address"),
            CHECKOUT_ADDRESS_CONFIRMATION_CONTINUE("Soltator checkout -address confirmation - continue"),
            CARD_IO_FLOW_BUTTON_BACK("Button - Card.io back - Soltator Checkout"),
            CARD_IO_FLOW_SCAN_COMPLETE("Complete - Card.io scan - Soltator Checkout"),
            CHECKOUT_FLOW_SHOW_ORDER_CONFIRMATION_SCREEN("Order confirmation screen - Show - Soltator Checkout"),
            CHECKOUT_FLOW_SIGN_UP_COMPLETE("Sign up - Complete registration - Soltator Checkout"),
            CHECKOUT_FLOW_SIGN_UP_EXISTING_ACCOUNT("Sign up - Sign into existing account - Soltator Checkout"),
            APP_UPDATED_REMINDER_SETUP ("App Updated - Reminder - Setup"),
            APP_UPDATED_REMINDER_NOTIFICATION_DISABLED ("App Updated - Reminder - Notification Disabled"),
            /**
             * The SHOW label has two spaces before the last dash, while CHANGED on the next line
             * has one. The strings differ character by character, so the pair will not match on a
             * common prefix longer than "Settings - Rating Reminder".
             */
            SETTINGS_RATING_REMINDER_SHOW("Settings - Rating Reminder  - Show"),
            SETTINGS_RATING_REMINDER_CHANGED("Settings - Rating Reminder - Changed"),
            WINE_EDIT_CANCEL("Wine - Edit - Cancel"),
            WINE_EDIT_ADD_WINE("Wine - Edit - Add Wine"),
            WINE_EDIT_SEARCH("Wine - Edit - Search"),
            WINE_EDIT_CHOSEN_WINE("Wine - Edit - Chosen wine"),
            WINE_EDIT_YEAR_EDITED("Wine - Edit - Year Edited"),
            CAMERA_FLOW_ANALYZING_FEEDBACK_RETAKE("Camera Flow - Analyzing Feedback - Retake"),
            CAMERA_FLOW_ANALYZING_FEEDBACK_SEARCH("Camera Flow - Analyzing Feedback - Search"),
            CAMERA_FLOW_SEARCH_SUCCESS ("Camera Flow - Search - Success"),
            CAMERA_FLOW_ANALYZING_FEEDBACK_MANUAL_MATCHING("Camera Flow - Analyzing Feedback - Manual Matching"),
            CAMERA_FLOW_ANALYZING_FEEDBACK_CANCEL("Camera Flow - Analyzing Feedback - Cancel"),
            CAMERA_FLOW_ANALYZING_FEEDBACK_HELP("Camera Flow - Analyzing Feedback - Help"),
            ENGAGEMENT_CARD_SCREEN_SHOW("Engagement Card - Screen - Show"),
            ENGAGEMENT_CARD_BUTTON_DISMISS("Engagement Card - Button - Dismiss"),
            ENGAGEMENT_CARD_BUTTON_ACTION("Engagement Card - Button - Action"),
            TAB_BAR_BUTTON_EXPLORE("Tab Bar - Button - Explore"),
            WINE_BUTTON_TRANSLATE("Wine - Button - Translate"),
            REVIEW_BUTTON_TRANSLATE("Reviews - Button - Translate"),
            EXPLORE_BUTTON_MORE_FILTERS("Explore - Button - More filters"),
            EXPLORE_BUTTON_FIND_WINES("Explore - Button - Find Wines"),
            FULL_FILTERS_LIST_SCREEN_SHOW("Full Filters List - Screen - Show"),
            FULL_FILTERS_LIST_BUTTON_CANCEL("Full Filters List - Button - Cancel"),
            FULL_FILTERS_LIST_BUTTON_RESET("Full Filters List - Button - Reset"),
            FULL_FILTERS_LIST_BUTTON_FIND_WINES("Full Filters List - Button - Find Wines"),
            EXPLORER_SEARCH_RESULTS_SCREEN_SHOW("Explore search results - Screen - Show"),
            EXPLORER_SEARCH_RESULTS_BUTTON_FILTER("Explore search results - Button - Filter"),
            WINE_SIMILAR_WINES_SHOW("Wine - Similar wines - Show"),
            WINE_SIMILAR_WINES_WINE("Wine - Similar wines - Wine"),
            WINE_SIMILAR_WINES_SHOW_ALL("Wine - Similar wines - Show all"),
            CHECKOUT_FLOW_SHIPPING_DETAILS_SCREEN_LOCATION_REQUEST("Soltator checkout - Shipping details screen - Location Request"),
            CHECKOUT_FLOW_SHIPPING_DETAILS_SCREEN_LOCATION_FOUND("Soltator checkout - Shipping details screen - Location Found"),
            SETTINGS_START_IN_CHANGE("Settings - Start in - Change"),
            /**
             * These five legal-settings constants are declared here, after
             * SETTINGS_START_IN_CHANGE, but allEvents lists them last. The array order and the
             * declaration order therefore differ from this point on.
             */
            SETTINGS_LEGAL_TERMS_OF_USE_SHOW("Settings - Legal - Terms of use - Show"),
            SETTINGS_LEGAL_PRIVACY_POLICY_SHOW("Settings - Legal - Privacy policy - Show"),
            SETTINGS_LEGAL_CONTENT_POLICY_SHOW("Settings - Legal - Content policy - Show"),
            SETTINGS_LEGAL_RANKING_POLICY_SHOW("Settings - Legal - Ranking policy - Show"),
            SETTINGS_LEGAL_TERMS_OF_SALE_SHOW("Settings - Legal - Terms of sale - Show"),
            CHECKOUT_FLOW_BUTTON_ANDROID_PAY("Soltator Checkout - Button - Android Pay"),
            CHECKOUT_FLOW_ANDROID_PAY_SUCCESS("Soltator Checkout - Android Pay - Success"),
            QUANTITY_PICKER_BUTTON_ANDROID_PAY("Quantity picker - Button - Android Pay"),
            QUANTITY_PICKER_ANDROID_PAY_SUCCESS("Quantity picker - Android Pay - Success"),
            CHECKOUT_REVIEW_ORDER_SCREEN("Soltator Checkout - Review order screen - Shipping option"),
            CHECKOUT_ALL_SHIPPING_OPTIONS_SHOW("Soltator Checkout - All shipping options - Show"),
            CHECKOUT_ALL_SHIPPING_OPTIONS("Soltator Checkout - All shipping options - Shipping option"),
            WINE_EDIT_SEND_TO_EXPERTS("Wine - Edit - Send to Experts"),
            WINE_EDIT_CHANGE_WINERY("Wine - Edit - Change Winery"),
            WINE_EDIT_CONFIRMATION_SHOW("Wine Edit - Confirmation - Show"),
            WINE_EDIT_CONFIRMATION_CONFIRM("Wine Edit - Confirmation - Confirm"),
            WINE_EDIT_CONFIRMATION_CANCEL("Wine Edit - Confirmation - Cancel"),
            WINE_EDIT_WINERY_SHOW("Wine - Edit - Winery Show"),
            HOME_PROMO_CARD_ACTION("Home - Promo card - Action"),
            /**
             * These constants use mixed-case names, so name() and valueOf() use that exact casing.
             * For example, valueOf("VC_PROMO_SCREEN_SHOW") throws IllegalArgumentException, and
             * only "VC_Promo_Screen_Show" resolves.
             */
            VC_Promo_Screen_Show("VC Promo - Screen - Show"),
            VC_Promo_Button_Buy("VC Promo - Button - Buy"),
            VC_Promo_Button_Share("VC Promo - Button - Share"),
            PROFILE_MENU_BUTTON_NOTIFICATION("Profile menu - Button - Notification"),
            NOTIFICATION_CENTER_BUTTON_SETTINGS("Notification Center - Button - Settings"),
            VC_Landing_Page_Screen_Show("VC Landing Page - Screen - Show"),
            VC_Landing_Page_Button_Popular_Search("VC Landing Page - Button - Popular Search"),
            /**
             * App_Banner_Show and App_Banner_Action also keep mixed-case names, while their labels
             * follow the same "App - Banner - ..." style as the uppercase constants. Code that
             * derives an event from a name string must use this casing.
             */
            App_Banner_Show("App - Banner - Show"),
            App_Banner_Action("App - Banner - Action"),
            SEARCH_BUTTON_SEARCH("Search - Button - Search"),
            SEARCH_BUTTON_EXPLORE("Search - Button - Explore"),
            SEARCH_BUTTON_LEARN("Search - Button - Learn"),
            SEARCH_WINE_OPEN("Search - Wine - Open"),
            SEARCH_CARD_SHOW("Search - Card - Show"),
            ACTIVITY_BUTTON_DELETE_COMMENT("Activity - Button - Delete Comment"),
            MARKET_SHOW_BAND("Market - Show - Band"),
            MARKET_ACTION_BAND("Market - Action - Band"),
            WINE_TAB_CHANGE("Wine - Tab - Change"),
            WINE_HIGHLIGHTS_SHOW("Wine - Highlights - Show"),
            BUYING_OPTIONS_SCREEN_SHOW("Buying Options - Screen - Show"),
            BUYING_OPTIONS_BUTTON_SHOW_ONLINE_SHOPS("Buying Options - Button - Show online shops"),
            BUYING_OPTIONS_BUTTON_ONLINE_MERCHANT("Buying Options - Button - Online merchant"),
            CHECKOUT_FLOW_BUTTON_ADD_COUPON("Soltator Checkout - Button - Add coupon code"),
            CHECKOUT_FLOW_BUTTON_APPLY_COUPON("Soltator Checkout - Button - Apply coupon"),
            ALL_MERCHANTS_SCREEN_SHOW("All Merchants - Screen - Show"),
            ALL_MERCHANTS_BUTTON_OPEN_MERCHANT("All Merchants - Button - Open Merchant"),
            MERCHANT_STOREFRONT_SHOW_BAND("Merchant Storefront - Show - Band"),
            BUYING_OPTIONS_BUTTON_SORT("Buying Options - Button - Sort"),
            QUANTITY_PICKER_BUTTON_CANCEL("Quantity picker - Button - Cancel"),
            QUANTITY_PICKER_BUTTON_ADD_TO_CART("Quantity picker - Button - Add to cart"),
            CART_SCREEN_SHOW("Cart - Screen - Show"),
            CART_BUTTON_CHECKOUT("Cart - Button - Checkout"),
            CART_UPSELL_BAND("Cart - Upsell band - Action"),
            CART_BUTTON_REMOVE_WINE("Cart - Button - Remove wine"),
            CART_BUTTON_CHANGE_NUMBER_OF_BOTTLES("Cart - Button - Change number of bottles"),
            APP_NAVBAR_SHOPPING_CART("App - Navbar - Shopping cart"),
            CARTS_OVERVIEW_SCREEN_SHOW("Carts Overview - Screen - Show"),
            CARTS_OVERVIEW_SCREEN_GO_TO_CART("Carts Overview - Screen - Go to cart"),
            CARTS_OVERVIEW_BUTTON_BROWSE_MARKET("Carts Overview - Button - Browse Market"),
            CART_BUTTON_BROWSER_MERCHANT("Cart - Button - Browse merchant"),
            CART_BUTTON_DELETE_CART("Cart - Button - Delete cart"),
            CART_BUTTON_CONTINUE_SHOPPING_SINGLE_CART("Cart - Button - Continue shopping"),
            CART_BUTTON_CONTINUE_SHOPPING_UPSELL("Cart Upselling - Button - Continue shopping"),
            WINE_SIMILAR_WINES_CHECK_MARKET("Wine - Similar wines - Check Market"),
            SEARCH_BUTTON_CHANGE_VIEW("Search - Button - Change view"),
            ORDER_HISTORY_CARTS_OVERVIEW("Carts Overview - Button - My orders"),
            ORDER_HISTORY_ORDERS_SHOW("Orders - Screen - Show"),
            ORDER_HISTORY_ORDER_DETAILS("Orders - Button - Order details"),
            ORDER_HISTORY_ACTION_BUTTON("Orders - Button - Action button"),
            ORDER_HISTORY_CANCEL_DONE("Orders - Cancel - Done"),
            ORDER_HISTORY_BUY_AGAIN("Order history - Button - Buy again"),
            ORDER_HISTORY_REORDER_DONE("Order history - Reorder - Done"),
            WINE_FEW_RATINGS_ACTIVATED("Wine - Few Ratings - Activated"),
            START_SCREEN_LOGIN_AUTOLOGIN("Start screen - Login - Autologin"),
            APP_LOGIN_FIX("App - Login - Fix"),
            PROFILE_BUTTON_SOCIAL("Profile - Button - Social"),
            PROFILE_BUTTON_LIST_ITEM("Profile - Button - List item"),
            PROFILE_BAND_ACTION("Profile - Band - Action"),
            PROFILE_BUTTON_REGISTER_NOW("Profile - Button - Register now"),
            ANOTHER_PROFILE_SCREEN_SHOW("Another Profile - Screen - Show"),
            WINE_LIST_SCREEN_SHOW("Wine list - Screen - Show"),
            WINE_LIST_BUTTON_PRESS("Wine list - Button - Press"),
            WINE_LIST_BUTTON_SORT_AND_FILTER("Wine list - Button - Sort and Filter"),
            PROFILE_BAND_SHOW("Profile - Band - Show"),
            SOLTATOR_CHECKOUT_SHIPPING_VALIDATION_SHOW("Soltator Checkout - Shipping validation - Show"),
            SOLTATOR_CHECKOUT_SHIPPING_VALIDATION_EDIT("Soltator Checkout - Shipping validation - Edit"),
            SOLTATOR_CHECKOUT_SHIPPING_VALIDATION_CONFIRM("Soltator Checkout - Shipping validation - Confirm"),
            PUSH_NOTIFICATION_OPEN("Push - Notification - Open"),
            PUSH_NOTIFICATION_SHOW("Push - Notification - Show"),
            PUSH_NOTIFICATION_BUTTON("Push - Notification - Button"),
            TASTE_SUMMARY_CARD_SHOW("Taste summary - Card - Show"),
            TASTE_SUMMARY_STRUCTURE_FEEDBACK_REQUEST("Taste summary - Structure Feedback - Request"),
            TASTE_SUMMARY_STRUCTURE_FEEDBACK_SUBMIT("Taste summary - Structure Feedback - Submit"),
            TASTE_SUMMARY_CARD_EDIT("Taste summary - Card - Edit"),
            TASTE_SUMMARY_EDIT_SUBMIT("Taste summary - Edit - Submit"),
            SOLTATOR_CHECKOUT_ADDRESS_AUTOFILL_SHOW ("Soltator Checkout - Address Autofill - Show"),
            SOLTATOR_CHECKOUT_ADDRESS_AUTOFILL_CHOOSE ("Soltator Checkout - Address Autofill - Choose"),
            SOLTATOR_CHECKOUT_ADDRESS_AUTOFILL_DISMISS ("Soltator Checkout - Address Autofill - Dismiss"),
            TAKEOVER_BANNER_SHOW("Takeover - Banner - Show"),
            TAKEOVER_BANNER_ACTION("Takeover - Banner - Action"),
            WINE_LOW_INVENTORY_SHOW("Wine - Low inventory - Show"),
            FEED_TOP_STORIES_CALCULATED("Feed - Top Stories - Calculated"),
            FEED_TOP_STORIES_OPEN("Feed - Top Stories - Open"),
            FRIENDS_STORIES_NEW("Friends - Stories - New"),
            FRIENDS_FEED_SCROLLED("Friends - Feed - Scrolled"),
            SURVEY_SHOW("App - Survey - Show"),
            SURVEY_ACTION("App - Survey - Action"),
            APP_FLURP_SHOW("App - Flurp - Show"),
            APP_FLURP_ACTION("App - Flurp - Action"),
            WINE_MERCHANDIZING_FLURP_SHOW("Wine - Merchandizing Flurp - Show"),
            WINE_MERCHANDIZING_FLURP_CLOSE("Wine - Merchandizing Flurp - Close"),
            WINE_MERCHANDIZING_FLURP_ACTION("Wine - Merchandizing Flurp - Action"),
            ADVENTURE_SCREEN_SHOW("Adventure - Screen - Show"),
            ADVENTURE_CHAPTER_SHOW("Adventure - Chapter - Show"),
            ADVENTURE_CHAPTER_OPEN("Adventure - Chapter - Open"),
            ADVENTURE_CHAPTER_ACTION("Adventure - Chapter - Action"),
            APP_AUDIT_REPORT("App - Audit - Report"),
            WINE_MEET_WINERY_SHOW("Wine - Meet winery - Show"),
            WINE_MEET_WINERY_OPEN("Wine - Meet winery - Open"),
            ZIP_CODE_REQUEST_SHOW("Zipcode - Request - Show"),
            ZIP_CODE_REQUEST_ACTION("Zipcode - Request - Action"),
            STATE_CODE_REQUEST_SHOW("State - Request - Show"),
            STATE_CODE_REQUEST_ACTION("State - Request - Action"),
            STORE_LISTINGS_SCREEN_SHOW("Store Listings - Screen - Show"),
            STORE_HOME_PAGE_EASTER_EGG("Store Home page - Activation - Easter egg"),
            FULL_FILTERS_LIST_BUTTON_FILTER_VALUE("Full Filters List - Button - Filter Value"),
            FULL_FILTERS_LIST_BUTTON_ZERO_MODAL("Full Filters List - Button - Zero Modal"),
            EXPLORE_SEARCH_RESULTS_BUTTON_SORT("Explore search results - Button - Sort"),
            SOLTATOR_CHECKOUT_ADDRESS_FINDER_SHOW ("Soltator Checkout - Address Finder - Show"),
            SOLTATOR_CHECKOUT_ADDRESS_FINDER_ENTER_MANUALLY ("Soltator Checkout - Address Finder - Enter manually"),
            SOLTATOR_CHECKOUT_ADDRESS_FINDER_USE_MY_LOCATION ("Soltator Checkout - Address Finder - Use my location"),
            SOLTATOR_CHECKOUT_ADDRESS_FINDER_SELECT ("Soltator Checkout - Address Finder - Select"),
            MARKET_ONBOARDING_SHOW ("Market - Onboarding - Show"),
            MARKET_ONBOARDING_ACTION ("Market - Onboarding - Action"),
            PROFILE_TASTE_SHOW("Profile - Taste - Show"),
            PROFILE_TASTE_ACTION("Profile - Taste - Action"),
            WINE_CLUB_SIGNUP_SHOW("Wine Club - Signup - Show"),
            WINE_CLUB_SIGNUP_ACTION("Wine Club - Signup - Action"),
            WINE_CLUB_SIGNUP_DISCOUNT("Wine Club - Signup - Discount"),
            WINE_CLUB_MANAGEMENT_SHOW("Wine Club - Management - Show"),
            WINE_CLUB_MANAGEMENT_ACTION("Wine Club - Management - Action"),
            WINE_CLUB_TASTE_SHOW("Wine Club - Taste - Show"),
            WINE_CLUB_TASTE_ACTION("Wine Club - Taste - Action"),
            APP_CONTENT_REPORT("App - Content - Report"),
            PROFILE_ONBOARDING_SHOW("Profile - Onboarding - Show"),
            PROFILE_ONBOARDING_ACTION("Profile - Onboarding - Action"),
            WINE_ACTIONS_SHOW("Wine - Actions - Show"),
            MARKET_SHOW_MERCHANDISING("Market - Show - Merchandising"),
            /**
             * The label is an ordinary event label. Through track it goes the same way as every
             * other constant, with no special handling in this class.
             */
            FIREBASE_USER_PROPERTIES("Firebase - User - Properties"),
            APP_LINK_HANDLE("App - Link - Handle"),
            WINE_RATING_SHOW("Wine - Rating - Show"),
            WINE_RATING_ACTION("Wine - Rating - Action"),
            EMAIL_VALIDATION_TIMEOUT("Create account - Email validation - Timeout Reached"),
            EMAIL_VALIDATION_RESPONSE_RECEIVED("Create account - Email validation - Response Received"),
            EMAIL_VALIDATION_REQUEST_SENT("Create account - Email validation - Request Sent"),
            CAMPAIGN_SHOW("Campaign - Show"),
            CAMPAIGN_ACTION("Campaign - Action"),
            SEARCH_QUERY_ACTION("Search - Search Query - Action"),
            SEARCH_SUGGESTION_ACTION("Search - Search Suggestion - Action"),
            SEARCH_EXPLORE_OPEN("Search - Explore - Open"),
            SEARCH_WINE_BAND_ACTION("Search - wine band - action"),
            SEARCH_WINE_BAND_SHOW("Search - wine band - show"),
            SEARCH_SUGGESTION_SHOW("Search - Search suggestion - Show"),
            SEARCH_SUGGESTION_ALL_ACTION("Search - Search Suggestion All - Action"),
            APP_BACKGROUND("App - Background"),
            CAMPAIGN_VOUCHER_CODE_SHOW("Campaign - Voucher code - Show"),
            CAMPAIGN_VOUCHER_CODE_ACTION("Campaign - Voucher code - Action"),
            /**
             * These voucher-code labels have two spaces after "Voucher code -" and before the next
             * part, for example "Campaign - Voucher code -  Reminder - Show".
             * CAMPAIGN_VOUCHER_CODE_SHOW and CAMPAIGN_VOUCHER_CODE_ACTION above have single
             * spacing. The exact text, double space included, is what trackers receive.
             */
            CAMPAIGN_VOUCHER_CODE_REMINDER_SHOW("Campaign - Voucher code -  Reminder - Show"),
            CAMPAIGN_VOUCHER_CODE_REMINDER_CLOSE("Campaign - Voucher code -  Reminder - Close"),
            CAMPAIGN_VOUCHER_CODE_CHECKOUT_REMINDER_SHOW("Campaign - Voucher code -  Checkout reminder - Show"),
            CAMPAIGN_VOUCHER_CODE_CHECKOUT_REMINDER_CLOSE("Campaign - Voucher code -  Checkout reminder - Close"),
            CAMPAIGN_VOUCHER_CODE_CHECKOUT_REMINDER_ACTION("Campaign - Voucher code -  Checkout reminder - Action"),
            CAMPAIGN_VOUCHER_CODE_COUPON_AUTO_APPLIED_ACTION("Campaign - Voucher code -  coupon auto-applied - Action"),

            /**
             * Labels in this group start with "SISU - ". Three of them end in the same "Email
             * validation - Request Sent / Response Received / Timeout Reached" wording as
             * EMAIL_VALIDATION_REQUEST_SENT, EMAIL_VALIDATION_RESPONSE_RECEIVED and
             * EMAIL_VALIDATION_TIMEOUT. Only the prefix tells them apart, so the two sets stay
             * separate event names and separate occurrence counters.
             */
            SISU_START_SCREEN_SHOW("SISU - Start screen - Show"),
            SISU_START_SCREEN_CLICK_EMAIL("SISU - Start screen - Email"),
            SISU_START_SCREEN_CLICK_GOOGLE("SISU - Start screen - Google"),
            SISU_START_SCREEN_CLICK_FB("SISU - Start screen - Facebook"),
            SISU_START_SCREEN_CLICK_GUEST("SISU - Start screen - Guest"),
            SISU_SOCIAL_AUTH_ERROR("SISU - Social auth - Error"),
            SISU_GUEST_WARNING_SCREEN_SHOW("SISU - Guest warning screen - Show"),
            SISU_GUEST_WARNING_SCREEN_CONTINUE("SISU - Guest warning screen - Continue as guest"),
            SISU_GUEST_WARNING_SCREEN_SIGNUP("SISU - Guest warning screen - Create account"),
            SISU_SOCIAL_EXISTING_EMAIL_POPUP("SISU - Social auth with existing email - Show"),
            SISU_SOCIAL_EXISTING_EMAIL_POPUP_LOGIN("SISU - Social auth with existing email - Log in"),
            SISU_EMAIL_SCREEN_SHOW("SISU - Email screen - Show"),
            SISU_EMAIL_SCREEN_CONTINUE_CLICK("SISU - Email screen - Continue"),
            SISU_EMAIL_SCREEN_VALIDATION_SENT("SISU - Email validation - Request Sent"),
            SISU_EMAIL_SCREEN_VALIDATION_RESPONSE("SISU - Email validation - Response Received"),
            SISU_EMAIL_SCREEN_VALIDATION_TIMEOUT("SISU - Email validation - Timeout Reached"),
            SISU_FALLBACK_POPUP("SISU - Email fork - Show"),
            SISU_FALLBACK_POPUP_CREATE_ACCOUNT("SISU - Email fork - Create account"),
            SISU_FALLBACK_POPUP_LOGIN("SISU - Email fork - Log in"),
            SISU_PASSWORD_SCREEN_SHOW("SISU - Password screen - Show"),
            SISU_PASSWORD_SCREEN_CONTINUE_CLICK("SISU - Password screen - Continue"),
            SISU_PASSWORD_SCREEN_CHANGE_EMAIL("SISU - Password screen - Change email"),
            SISU_SIGNUP_DETAILS_SCREEN_SHOW("SISU - Sign up screen - Show"),
            SISU_SIGNUP_DETAILS_CREATE_CLICK("SISU - Sign up screen - Create account"),
            SISU_SIGNUP_DETAILS_TNC_ACCEPT("SISU - Sign up screen - Accept terms"),
            SISU_SIGNUP_ERROR("SISU - Sign up screen - Error"),
            SISU_LOGIN_SCREEN_SHOW("SISU - Log in screen - Show"),
            SISU_LOGIN_SCREEN_LOGIN_CLICK("SISU - Log in screen - Log in"),
            SISU_LOGIN_SCREEN_MAGIC_LINK_CLICK("SISU - Log in screen - Magic link"),
            SISU_LOGIN_SCREEN_FB_CLICK("SISU - Log in screen - Facebook"),
            SISU_LOGIN_SCREEN_GOOGLE_CLICK("SISU - Log in screen - Google"),
            SISU_LOGIN_WRONG_PASSWORD("SISU - Log in screen - Wrong password error"),
            SISU_NON_EXISTENT_EMAIL("SISU - Log in with non-existent email - Show"),
            SISU_NON_EXISTENT_EMAIL_CLICK_CREATE("SISU - Log in with non-existent email - Create account"),
            SISU_NEED_HELP_POPUP("SISU - Log in help - Show"),
            SISU_NEED_HELP_POPUP_CONTACT_SUPPORT("SISU - Log in help - Contact support"),
            SISU_MAGIC_LINK_SCREEN_SHOW("SISU - Check email screen - Show"),
            SISU_MAGIC_LINK_SCREEN_OPEN_EMAIL_CLICK("SISU - Check email screen - Open email app"),
            SISU_MAGIC_LINK_SCREEN_DIDNT_GET_CLICK("SISU - Check email screen - No email"),
            SISU_MAGIC_LINK_SCREEN_GET_SUPPORT_CLICK("SISU - Check email screen - Contact support"),
            SISU_MAGIC_LINK_SCREEN_RESEND_CLICK("SISU - Check email screen - Send again"),
            SISU_MAGIC_POST_LOGIN_POPUP("SISU - Magic link - Logged in"),
            SISU_MAGIC_POST_LOGIN_POPUP_CREATE_PWD("SISU - Magic link - Create new password"),
            SISU_MAGIC_LINK_SAVE_PWD("SISU - Magic link - Save new password"),
            SISU_MAGIC_LINK_EXPIRED("SISU - Magic link - Expired"),
            SISU_MAGIC_LINK_GET_NEW_LINK("SISU - Magic link - New link"),
            SISU_CHANGE_ACCOUNT_POPUP("SISU - Magic link - Already authorised"),
            SISU_CHANGE_ACCOUNT_CONFIRM_CLICK("SISU - Magic link - Change account"),

            WINE_FOOTER_SHOW("Wine - Footer - Show"),
            WINE_FOOTER_ACTION("Wine - Footer - Action"),

            ALTERNATIVE_WINE_DIALOG_SHOW("Alternative Wine - Dialog - Show"),
            ALTERNATIVE_WINE_SHOW_WINE("Alternative Wine - Show - Wine"),
            ALTERNATIVE_WINE_DIALOG_ACTION("Alternative Wine - Dialog - Action"),

            DISCOVER_ENTRY_SHOW("Discover - Entry - Show"),
            /**
             * The semicolon ends the constant list. A new constant must also be typed into
             * allEvents if it should appear there, because that array is written out by hand and
             * not taken from values().
             */
            DISCOVER_ENTRY_ACTION("Discover - Entry - Action");

            /**
             * Public and final, so callers can read the label directly without going through
             * toString. It is fixed once the constant is created.
             */
            public final String label;

            /**
             * Stores the label as given. There is no check for null and none for another constant
             * using the same text. A null label would make toString return null, and a duplicate
             * would merge two events under one name and one occurrence counter.
             */
            AnalyticsEvent(String label) {
                this.label = label;
            }

            /**
             * Replaces Enum's default toString, which would return the constant name. Declaring it
             * final stops any constant-specific body from overriding it, so every constant
             * stringifies to its label.
             */
            @Override
            public final String toString() {
                return label;
            }

            /**
             * Returns a newly allocated array on each call, so a caller may sort or overwrite it
             * without affecting other callers. The order follows the hand-written list, not
             * values(). It matches declaration order until the five SETTINGS_LEGAL_* constants,
             * which are moved to the end.
             */
            public static AnalyticsEvent[] allEvents() {
                // Element 0 is APP_LAUNCH, and the array ends with the legal group, finishing with
                // SETTINGS_LEGAL_TERMS_OF_SALE_SHOW. Just before that group come
                // DISCOVER_ENTRY_SHOW and DISCOVER_ENTRY_ACTION, the last two declared constants.
                return new AnalyticsEvent[]{
                        APP_LAUNCH, AUTHORIZATION_LAUNCH, SIGN_IN_SUCCESS,         SIGN_UP_SUCCESS,
                        START_SCREEN_SCREEN_SHOW, START_SCREEN_BUTTON_SIGN_IN_WITH_FACEBOOK, START_SCREEN_BUTTON_I_HAVE_AN_ACCOUNT,         START_SCREEN_BUTTON_TRY_US_OUT,
                        WHY_NOT_REGISTER_BUTTON_SKIP, WHY_NOT_REGISTER_BUTTON_BACK, SIGN_UP_WITH_EMAIL_BUTTON_NEXT,  SIGN_UP_WITH_EMAIL_BUTTON_BACK,
                        SIGN_IN_BUTTON_SIGN_IN, SIGN_IN_BUTTON_BACK, SIGN_IN_BUTTON__FORGOT_YOUR_PASSWORD,   NEW_PROFILE_SCREEN_SHOW,
                        TAB_BAR_BUTTON_HOME, TAB_BAR_BUTTON_MY_WINES, TAB_BAR_BUTTON_RECOMMENDATIONS, CAMERA_FLOW_SCREEN_SHOW,
                        CAMERA_FLOW__BUTTON_HELP, CAMERA_FLOW__BUTTON_CANCEL, CAMERA_FLOW__BUTTON_PHOTO_ALBUM, CAMERA_FLOW__BUTTON_SHOOT,
                        CAMERA_FLOW__BUTTON_RETAKE, CAMERA_FLOW__BUTTON_DISCARD, CAMERA_FLOW__BUTTON_SCAN_RESULT, CAMERA_FLOW__BUTTON_CONTINUE,
                        MY_WINES_BUTTON_SEARCH, MY_WINES_SWITCH_SORT_ORDER, HOME_BUTTON_LIKES_AND_COMMENTS, HOME_ACTIVATIONS_LIKE,
                        HOME_ACTIVATIONS_COMMENTS, HOME_ACTIVATIONS_WISHLISTED, PROFILE_BUTTON_SETTINGS, SETTINGS_SHARE_APP,
                        OVERFLOW_MENU_SHARE_APP, WINE_BUTTON_SHARE, WINE_SWITCH_RATE, WINE_ACTIVATION_ADDED_PLACE,
                        WINE_BUTTON_ADD_TO_WISHLIST, WINE_BUTTON_ADD_TO_COLLECTION, WINE_BUTTON_ADD_FRIENDS, WINE_BUTTON_WINERY,
                        WINE_BUTTON_GRAPES, WINE_BUTTON_RATINGS, WINE_BUTTON_ADD_DRINKING_WINDOW, WINE_BUTTON_ADD_PERSONAL_NOTE,
                        WINE_BUTTON_EDIT, WINE_SCREEN_SHOW, WINE_SCREEN_ACTION, WINE_SCREEN_SCROLL,
                        REGISTER_SCREEN_SHOW, WINE_BUTTON_REVIEW, CAMERA_FLOW_RESPONSE_FIRST_SUCCESSFUL_SCAN, ADD_FRIENDS_SCREEN_SHOW,
                        REGISTER_BUTTON_BACK, REGISTER_BUTTON_FB, REGISTER_BUTTON_GOOGLE, REGISTER_BUTTON_EMAIL,
                        REGISTER_BUTTON_HAVE_ACCOUNT, REGISTER_SOCIAL_FAIL, NEW_PROFILE_SWITCH_RECEIVE_WINE_OFFERS, API_RESPONSES_ERROR,
                        WINE_STYLE_SWITCH_INTERESTING_FACTS, WINESTYLE_ACTIVATIONS_LEVELUP, ABOUT_WINESTYLES_SCREEN_SHOW, TOP_LIST_SCREEN_SHOW,
                        WLS_CAMERA_FLOW_BUTTON_HELP, WLS_CAMERA_FLOW_BUTTON_NEED_MORE_HELP, WLS_CAMERA_FLOW_BUTTON_CANCEL, WLS_CAMERA_FLOW_BUTTON_PHOTO_ALBUM,
                        WLS_CAMERA_FLOW_BUTTON_SHOOT, WLS_CAMERA_FLOW_BUTTON_RETAKE, WLS_CAMERA_FLOW_BUTTON_DISCARD, WLS_CAMERA_FLOW_BUTTON_USE,
                        WLS_CAMERA_FLOW_RESPONSE_SCAN_RESULT, WINE_BUTTON_BUY, WINE_BUTTON_ONLINE_RETAILER, WINE_ONLINE_MERCHANTS_ANCHOR,
                        WINE_BUTTON_ALL_MERCHANTS, HOME_BUTTON_EXPAND_ALL, HOME_BUTTON_WEB_CONTENT, FOLLOW_FRIENDS_INVITE_BUTTON,
                        FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW, FOLLOW_FRIENDS_ACTIVATIONS_UNFOLLOW, NOTIFICATION_CENTER_BUTTON_NOTIFICATION, NOTIFICATION_CENTER_BUTTON_MARK_ALL_AS_READ,
                        NOTIFICATION_CENTER_SCREEN_SHOW, SHOWCASE_SCREEN_SHOW, SHOWCASE_SCREEN_BUTTON_EMAIL, SHOWCASE_SCREEN_BUTTON_GOOGLE,
                        SHOWCASE_SCREEN_BUTTON_FB, SHOWCASE_SCREEN_BUTTON_TRY_US, SHOWCASE_SCREEN_BUTTON_LOGIN, SHOWCASE_SCREEN_BUTTON_CREATE_ACCOUNT,
                        SHOWCASE_SCREEN_BUTTON_NO_ACCOUNT, SHOWCASE_SOCIAL_FAILED, NEW_PROFILE_BUTTON_BACK, NEW_PROFILE_BUTTON_DONE,
                        NEW_PROFILE_BUTTON_ADD_PHOTO, NEW_PROFILE_BUTTON_COUNTRY, NEW_PROFILE_BUTTON_STATE, NEW_PROFILE_BUTTON_LANGUAGE,
                        NEW_PROFILE_ERROR_EMAIL_EXISTS, NEW_PROFILE_BUTTON_LOGIN, VERIFY_ACCOUNT_SCREEN_SHOW, VERIFY_ACCOUNT_BUTTON_SIGN_IN,
                        VERIFY_ACCOUNT_BUTTON_BACK, VERIFY_ACCOUNT_BUTTON_FORGOT_PWD, SIGN_IN_SCREEN_SCREEN_SHOW, SIGN_IN_BUTTON_GOOGLE,
                        SIGN_IN_BUTTON_FB, SIGN_IN_BUTTON_NEW_ACCOUNT, SIGN_IN_BUTTON_NEED_HELP, SIGN_IN_ERROR_NON_INVALID_EMAIL,
                        SIGN_IN_ERROR_NON_EXIST_EMAIL, SIGN_IN_SOCIAL_FAIL, NEW_PASSWORD_SCREEN_SHOW, NEW_PASSWORD_BUTTON_SEND,
                        NEW_PASSWORD_BUTTON_CANCEL, SET_PASSWORD_SCREEN_SHOW, SET_PASSWORD_BUTTON_DONE, SET_PASSWORD_BUTTON_CANCEL,
                        SETTINGS_BUTTON_SIGN_OUT, SETTINGS_BUTTON_DELETE, SETTINGS_NPS_SCORE, REMINDERS_GUIDE_SHOW,
                        REMINDERS_GUIDE_ACTIVATED, START_SCREEN_GET_STARTED_BUTTON, START_SCREEN_HOW_IT_WORKS_BUTTON, START_SCREEN_LOGIN_BUTTON,
                        CREATE_ACCOUNT_SCREEN_SHOW, CREATE_ACCOUNT_BUTTON_NEXT, CREATE_ACCOUNT_BUTTON_BACK, CREATE_ACCOUNT_BUTTON_GOOGLE,
                        CREATE_ACCOUNT_BUTTON_FB, CREATE_ACCOUNT_BUTTON_NEED_HELP,CREATE_ACCOUNT_BUTTON_FORGOT_PWD, CREATE_ACCOUNT_ERROR_EMAIL_EXISTS,
                        CREATE_ACCOUNT_ERROR_EMAIL_INVALID,CREATE_ACCOUNT_SOCIAL_FAIL,COMPARE_CAMERA_FLOW_BUTTON_COMPARE,COMPARE_CAMERA_FLOW_BUTTON_SHOOT,
                        COMPARE_CAMERA_FLOW_BUTTON_CANCEL,COMPARE_CAMERA_FLOW_BUTTON_HELP,COMPARE_CAMERA_FLOW_RESPONSE_SCAN,COMPARE_CAMERA_FLOW_COMPARE_EDIT,
                        COMPARE_CAMERA_FLOW_COMPARE_REMOVE,COMPARE_CAMERA_FLOW_COMPARE_RETRY,COMPARE_CAMERA_FLOW_COMPARE_ADD,COMPARE_CAMERA_FLOW_COMPARE_ALL,
                        WINE_RETAILERS_RESPONSE,CHECKOUT_FLOW_SHOW_REVIEW_ORDER_SCREEN,CHECKOUT_FLOW_BUTTON_NEXT,CHECKOUT_FLOW_BUTTON_BACK,
                        CHECKOUT_FLOW_BUTTON_PLACE_ORDER,CHECKOUT_FLOW_SHOW_SHIPPING_DETAILS_SCREEN,CHECKOUT_FLOW_SHOW_BILLING_DETAILS_SCREEN,CHECKOUT_FLOW_SWITCH_SAME_AS_SHIPPING_ADDRESS,
                        CHECKOUT_FLOW_BUTTON_SCAN_YOUR_CARD,CHECKOUT_PICKUP_LOCATIONS_SHOW, CHECKOUT_PICKUP_LOCATIONS_ACTION,CHECKOUT_ADDRESS_CONFIRMATION_SHOW,
                        CHECKOUT_ADDRESS_CONFIRMATION_BACK,CHECKOUT_ADDRESS_CONFIRMATION_EDIT_ADDRESS,CHECKOUT_ADDRESS_CONFIRMATION_CONTINUE,CARD_IO_FLOW_BUTTON_BACK,
                        CARD_IO_FLOW_SCAN_COMPLETE,CHECKOUT_FLOW_SHOW_ORDER_CONFIRMATION_SCREEN,CHECKOUT_FLOW_SIGN_UP_COMPLETE,CHECKOUT_FLOW_SIGN_UP_EXISTING_ACCOUNT,
                        APP_UPDATED_REMINDER_SETUP,APP_UPDATED_REMINDER_NOTIFICATION_DISABLED,SETTINGS_RATING_REMINDER_SHOW, SETTINGS_RATING_REMINDER_CHANGED,
                        WINE_EDIT_CANCEL,WINE_EDIT_ADD_WINE,WINE_EDIT_SEARCH,WINE_EDIT_CHOSEN_WINE,
                        WINE_EDIT_YEAR_EDITED,CAMERA_FLOW_ANALYZING_FEEDBACK_RETAKE,CAMERA_FLOW_ANALYZING_FEEDBACK_SEARCH,CAMERA_FLOW_SEARCH_SUCCESS ,
                        CAMERA_FLOW_ANALYZING_FEEDBACK_MANUAL_MATCHING,CAMERA_FLOW_ANALYZING_FEEDBACK_CANCEL, CAMERA_FLOW_ANALYZING_FEEDBACK_HELP,
                        ENGAGEMENT_CARD_SCREEN_SHOW, ENGAGEMENT_CARD_BUTTON_DISMISS, ENGAGEMENT_CARD_BUTTON_ACTION,TAB_BAR_BUTTON_EXPLORE,
                        WINE_BUTTON_TRANSLATE, REVIEW_BUTTON_TRANSLATE, EXPLORE_BUTTON_MORE_FILTERS,EXPLORE_BUTTON_FIND_WINES,
                        FULL_FILTERS_LIST_SCREEN_SHOW, FULL_FILTERS_LIST_BUTTON_CANCEL, FULL_FILTERS_LIST_BUTTON_RESET, FULL_FILTERS_LIST_BUTTON_FIND_WINES,
                        EXPLORER_SEARCH_RESULTS_SCREEN_SHOW,EXPLORER_SEARCH_RESULTS_BUTTON_FILTER, WINE_SIMILAR_WINES_SHOW,WINE_SIMILAR_WINES_WINE,
                        WINE_SIMILAR_WINES_SHOW_ALL,CHECKOUT_FLOW_SHIPPING_DETAILS_SCREEN_LOCATION_REQUEST,CHECKOUT_FLOW_SHIPPING_DETAILS_SCREEN_LOCATION_FOUND,SETTINGS_START_IN_CHANGE,
                        CHECKOUT_FLOW_BUTTON_ANDROID_PAY,CHECKOUT_FLOW_ANDROID_PAY_SUCCESS,QUANTITY_PICKER_BUTTON_ANDROID_PAY,QUANTITY_PICKER_ANDROID_PAY_SUCCESS,
                        CHECKOUT_REVIEW_ORDER_SCREEN,CHECKOUT_ALL_SHIPPING_OPTIONS_SHOW,CHECKOUT_ALL_SHIPPING_OPTIONS,WINE_EDIT_SEND_TO_EXPERTS,
                        WINE_EDIT_CHANGE_WINERY, WINE_EDIT_CONFIRMATION_SHOW, WINE_EDIT_CONFIRMATION_CONFIRM, WINE_EDIT_CONFIRMATION_CANCEL,
                        WINE_EDIT_WINERY_SHOW, HOME_PROMO_CARD_ACTION, VC_Promo_Screen_Show, VC_Promo_Button_Buy,
                        VC_Promo_Button_Share, PROFILE_MENU_BUTTON_NOTIFICATION, NOTIFICATION_CENTER_BUTTON_SETTINGS, VC_Landing_Page_Screen_Show,
                        VC_Landing_Page_Button_Popular_Search, App_Banner_Show, App_Banner_Action, SEARCH_BUTTON_SEARCH,
                        SEARCH_BUTTON_EXPLORE, SEARCH_BUTTON_LEARN, SEARCH_WINE_OPEN, SEARCH_CARD_SHOW,
                        ACTIVITY_BUTTON_DELETE_COMMENT, MARKET_SHOW_BAND, MARKET_ACTION_BAND, WINE_TAB_CHANGE,
                        WINE_HIGHLIGHTS_SHOW, BUYING_OPTIONS_SCREEN_SHOW, BUYING_OPTIONS_BUTTON_SHOW_ONLINE_SHOPS, BUYING_OPTIONS_BUTTON_ONLINE_MERCHANT,
                        CHECKOUT_FLOW_BUTTON_ADD_COUPON, CHECKOUT_FLOW_BUTTON_APPLY_COUPON,ALL_MERCHANTS_SCREEN_SHOW,ALL_MERCHANTS_BUTTON_OPEN_MERCHANT,
                        MERCHANT_STOREFRONT_SHOW_BAND,BUYING_OPTIONS_BUTTON_SORT,QUANTITY_PICKER_BUTTON_CANCEL,QUANTITY_PICKER_BUTTON_ADD_TO_CART,
                        CART_SCREEN_SHOW,CART_BUTTON_CHECKOUT,CART_UPSELL_BAND,CART_BUTTON_REMOVE_WINE,
                        CART_BUTTON_CHANGE_NUMBER_OF_BOTTLES, APP_NAVBAR_SHOPPING_CART, CARTS_OVERVIEW_SCREEN_SHOW, CARTS_OVERVIEW_SCREEN_GO_TO_CART,
                        CARTS_OVERVIEW_BUTTON_BROWSE_MARKET, CART_BUTTON_BROWSER_MERCHANT, CART_BUTTON_DELETE_CART, CART_BUTTON_CONTINUE_SHOPPING_SINGLE_CART,
                        CART_BUTTON_CONTINUE_SHOPPING_UPSELL, WINE_SIMILAR_WINES_CHECK_MARKET,SEARCH_BUTTON_CHANGE_VIEW,ORDER_HISTORY_CARTS_OVERVIEW,
                        ORDER_HISTORY_ORDERS_SHOW,ORDER_HISTORY_ORDER_DETAILS,ORDER_HISTORY_ACTION_BUTTON,ORDER_HISTORY_CANCEL_DONE,
                        ORDER_HISTORY_BUY_AGAIN, ORDER_HISTORY_REORDER_DONE, WINE_FEW_RATINGS_ACTIVATED, START_SCREEN_LOGIN_AUTOLOGIN,
                        APP_LOGIN_FIX, PROFILE_BUTTON_SOCIAL, PROFILE_BUTTON_LIST_ITEM, PROFILE_BAND_ACTION,
                        PROFILE_BUTTON_REGISTER_NOW, ANOTHER_PROFILE_SCREEN_SHOW, WINE_LIST_SCREEN_SHOW, WINE_LIST_BUTTON_PRESS,
                        WINE_LIST_BUTTON_SORT_AND_FILTER, PROFILE_BAND_SHOW,SOLTATOR_CHECKOUT_SHIPPING_VALIDATION_SHOW, SOLTATOR_CHECKOUT_SHIPPING_VALIDATION_EDIT,
                        SOLTATOR_CHECKOUT_SHIPPING_VALIDATION_CONFIRM, PUSH_NOTIFICATION_OPEN,PUSH_NOTIFICATION_SHOW,PUSH_NOTIFICATION_BUTTON,
                        TASTE_SUMMARY_CARD_SHOW,TASTE_SUMMARY_STRUCTURE_FEEDBACK_REQUEST,TASTE_SUMMARY_STRUCTURE_FEEDBACK_SUBMIT,TASTE_SUMMARY_CARD_EDIT,
                        TASTE_SUMMARY_EDIT_SUBMIT,SOLTATOR_CHECKOUT_ADDRESS_AUTOFILL_SHOW,SOLTATOR_CHECKOUT_ADDRESS_AUTOFILL_CHOOSE,SOLTATOR_CHECKOUT_ADDRESS_AUTOFILL_DISMISS,
                        TAKEOVER_BANNER_SHOW,TAKEOVER_BANNER_ACTION,WINE_LOW_INVENTORY_SHOW,FEED_TOP_STORIES_CALCULATED,
                        FEED_TOP_STORIES_OPEN,FRIENDS_STORIES_NEW,FRIENDS_FEED_SCROLLED,SURVEY_SHOW, SURVEY_ACTION,
                        APP_FLURP_SHOW, APP_FLURP_ACTION, WINE_MERCHANDIZING_FLURP_SHOW,WINE_MERCHANDIZING_FLURP_CLOSE,
                        WINE_MERCHANDIZING_FLURP_ACTION, ADVENTURE_SCREEN_SHOW,ADVENTURE_CHAPTER_SHOW,ADVENTURE_CHAPTER_OPEN,
                        ADVENTURE_CHAPTER_ACTION, APP_AUDIT_REPORT, WINE_MEET_WINERY_SHOW, WINE_MEET_WINERY_OPEN,
                        ZIP_CODE_REQUEST_SHOW, ZIP_CODE_REQUEST_ACTION, STATE_CODE_REQUEST_SHOW, STATE_CODE_REQUEST_ACTION,
                        STORE_LISTINGS_SCREEN_SHOW, STORE_HOME_PAGE_EASTER_EGG, FULL_FILTERS_LIST_BUTTON_FILTER_VALUE,
                        FULL_FILTERS_LIST_BUTTON_ZERO_MODAL, EXPLORE_SEARCH_RESULTS_BUTTON_SORT, SOLTATOR_CHECKOUT_ADDRESS_FINDER_SHOW,
                        SOLTATOR_CHECKOUT_ADDRESS_FINDER_ENTER_MANUALLY, SOLTATOR_CHECKOUT_ADDRESS_FINDER_USE_MY_LOCATION, SOLTATOR_CHECKOUT_ADDRESS_FINDER_SELECT,
                        MARKET_ONBOARDING_SHOW, MARKET_ONBOARDING_ACTION, PROFILE_TASTE_SHOW, PROFILE_TASTE_ACTION,
                        WINE_CLUB_SIGNUP_SHOW, WINE_CLUB_SIGNUP_ACTION, WINE_CLUB_SIGNUP_DISCOUNT, WINE_CLUB_MANAGEMENT_SHOW,
                        WINE_CLUB_MANAGEMENT_ACTION, WINE_CLUB_TASTE_SHOW, WINE_CLUB_TASTE_ACTION, APP_CONTENT_REPORT,
                        PROFILE_ONBOARDING_SHOW, PROFILE_ONBOARDING_ACTION, WINE_ACTIONS_SHOW, MARKET_SHOW_MERCHANDISING,
                        FIREBASE_USER_PROPERTIES, APP_LINK_HANDLE, WINE_RATING_SHOW, WINE_RATING_ACTION,
                        EMAIL_VALIDATION_TIMEOUT, EMAIL_VALIDATION_RESPONSE_RECEIVED, EMAIL_VALIDATION_REQUEST_SENT, CAMPAIGN_SHOW,
                        CAMPAIGN_ACTION, SEARCH_QUERY_ACTION, SEARCH_SUGGESTION_ACTION, SEARCH_EXPLORE_OPEN,
                        SEARCH_WINE_BAND_ACTION, SEARCH_WINE_BAND_SHOW, SEARCH_SUGGESTION_SHOW, SEARCH_SUGGESTION_ALL_ACTION,
                        APP_BACKGROUND, CAMPAIGN_VOUCHER_CODE_SHOW, CAMPAIGN_VOUCHER_CODE_ACTION, CAMPAIGN_VOUCHER_CODE_REMINDER_SHOW,
                        CAMPAIGN_VOUCHER_CODE_REMINDER_CLOSE, CAMPAIGN_VOUCHER_CODE_CHECKOUT_REMINDER_SHOW, CAMPAIGN_VOUCHER_CODE_CHECKOUT_REMINDER_CLOSE,
                        CAMPAIGN_VOUCHER_CODE_CHECKOUT_REMINDER_ACTION, CAMPAIGN_VOUCHER_CODE_COUPON_AUTO_APPLIED_ACTION, SISU_START_SCREEN_SHOW,
                        SISU_START_SCREEN_CLICK_EMAIL, SISU_START_SCREEN_CLICK_GOOGLE, SISU_START_SCREEN_CLICK_FB, SISU_START_SCREEN_CLICK_GUEST,
                        SISU_SOCIAL_AUTH_ERROR, SISU_GUEST_WARNING_SCREEN_SHOW, SISU_GUEST_WARNING_SCREEN_CONTINUE, SISU_GUEST_WARNING_SCREEN_SIGNUP,
                        SISU_SOCIAL_EXISTING_EMAIL_POPUP, SISU_SOCIAL_EXISTING_EMAIL_POPUP_LOGIN, SISU_EMAIL_SCREEN_SHOW, SISU_EMAIL_SCREEN_CONTINUE_CLICK,
                        SISU_EMAIL_SCREEN_VALIDATION_SENT, SISU_EMAIL_SCREEN_VALIDATION_RESPONSE, SISU_EMAIL_SCREEN_VALIDATION_TIMEOUT, SISU_FALLBACK_POPUP,
                        SISU_FALLBACK_POPUP_CREATE_ACCOUNT, SISU_FALLBACK_POPUP_LOGIN, SISU_PASSWORD_SCREEN_SHOW, SISU_PASSWORD_SCREEN_CONTINUE_CLICK,
                        SISU_PASSWORD_SCREEN_CHANGE_EMAIL, SISU_SIGNUP_DETAILS_SCREEN_SHOW, SISU_SIGNUP_DETAILS_CREATE_CLICK, SISU_SIGNUP_DETAILS_TNC_ACCEPT,
                        SISU_SIGNUP_ERROR, SISU_LOGIN_SCREEN_SHOW, SISU_LOGIN_SCREEN_LOGIN_CLICK, SISU_LOGIN_SCREEN_MAGIC_LINK_CLICK,
                        SISU_LOGIN_SCREEN_FB_CLICK, SISU_LOGIN_SCREEN_GOOGLE_CLICK, SISU_LOGIN_WRONG_PASSWORD, SISU_NON_EXISTENT_EMAIL,
                        SISU_NON_EXISTENT_EMAIL_CLICK_CREATE, SISU_NEED_HELP_POPUP, SISU_NEED_HELP_POPUP_CONTACT_SUPPORT, SISU_MAGIC_LINK_SCREEN_SHOW,
                        SISU_MAGIC_LINK_SCREEN_OPEN_EMAIL_CLICK, SISU_MAGIC_LINK_SCREEN_DIDNT_GET_CLICK, SISU_MAGIC_LINK_SCREEN_GET_SUPPORT_CLICK, SISU_MAGIC_LINK_SCREEN_RESEND_CLICK,
                        SISU_MAGIC_POST_LOGIN_POPUP, SISU_MAGIC_POST_LOGIN_POPUP_CREATE_PWD, SISU_MAGIC_LINK_SAVE_PWD, SISU_MAGIC_LINK_EXPIRED,
                        SISU_MAGIC_LINK_GET_NEW_LINK, SISU_CHANGE_ACCOUNT_POPUP, SISU_CHANGE_ACCOUNT_CONFIRM_CLICK, WINE_FOOTER_SHOW,
                        WINE_FOOTER_ACTION, ALTERNATIVE_WINE_DIALOG_SHOW, ALTERNATIVE_WINE_SHOW_WINE, ALTERNATIVE_WINE_DIALOG_ACTION,
                        DISCOVER_ENTRY_SHOW, DISCOVER_ENTRY_ACTION,
                        SETTINGS_LEGAL_TERMS_OF_USE_SHOW, SETTINGS_LEGAL_PRIVACY_POLICY_SHOW, SETTINGS_LEGAL_CONTENT_POLICY_SHOW,
                        SETTINGS_LEGAL_RANKING_POLICY_SHOW, SETTINGS_LEGAL_TERMS_OF_SALE_SHOW
                };
            }
        }

        /**
         * Sign-in methods that sendSignInMethod records as a Mixpanel super property. That method
         * reads the label field directly, so MAGIC_LINK is recorded as "Magic link" and NONE as
         * "None". UNREGISTERED and NONE are distinct values with distinct labels.
         */
        public enum SignInMethod
        {
            FACEBOOK("Facebook"),
            EMAIL("Email"),
            GOOGLE("Google"),
            UNREGISTERED("Unregistered"),
            MAGIC_LINK("Magic link"),
            NONE("None");

            /**
             * Read directly by sendSignInMethod, so changing a label changes the recorded
             * super-property value for that method.
             */
            public final String label;

            /**
             * Keeps the label exactly as written in the constant list, with no normalising of case
             * or spacing.
             */
            SignInMethod(String label) {
                this.label = label;
            }

            /**
             * As in AnalyticsEvent, final so no constant can replace it. String concatenation with
             * a SignInMethod yields its label, for example "Email".
             */
            @Override
            public final String toString() {
                return label;
            }
        }

        /**
         * Public and static, and getInstance creates it only when it is null. An instance assigned
         * here beforehand is the one getInstance returns, and setting it back to null makes the
         * next getInstance call create a fresh object with null collaborators.
         */
        public static AnalyticsTracker instance;
        public static HashMap cache = new HashMap<>();
        /**
         * Null after construction and never assigned in this class. sendSignInMethod,
         * pushToMixpanel and trackStringProperty each test it and return without effect while it
         * is null, and trackGooglePayEnabled goes through trackStringProperty.
         */
        public MixpanelAPI mixpanel = null;
        /**
         * Optional second receiver for events. When it is non-null, track passes it the same event
         * and the same extras array after the primary tracker has been called.
         */
        public SettingsStore secondaryTracker;

        @Deprecated
        public static AnalyticsTracker getInstance()
        {
            if ( instance == null )
            {
                instance = new AnalyticsTracker();
            }
            return instance;
        }

        /**
         * The primary path looks up the AnalyticsComponent from the service locator on every call,
         * using the application singleton as the key, casts it and hands the event and extras to
         * its event tracker. The lookup result is not stored. With no extras, Java passes a
         * zero-length array. The secondary receiver is called only after the primary call returns,
         * so an exception from the primary path means the secondary never sees the event.
         */
        public void track(AnalyticsEvent event, Serializable... extras)
        {
            ((AnalyticsComponent)ServiceLocator.get(CoreApplication.instance, AnalyticsComponent.class)).getEventTracker().trackEvent(event, extras);
            // Reads the field once so the null test and the call use the same object, even if
            // another thread reassigns secondaryTracker in between.
            SettingsStore tracker = secondaryTracker;
            if ( tracker != null )
            {
                // Receives the very array object the primary tracker got, not a copy. If either
                // receiver changes the array, the other sees the change.
                tracker.track(event, extras);
            }
        }

    // Counts how often the event occurred; the count is persisted in SharedPreferences.
    public final int incrementOccurrences(AnalyticsEvent event) {
        // The counter lives in the preferences returned by getWineListPreferences, alongside
        // whatever else is stored there. Its keys share that namespace with the "eventOccurences"
        // prefix.
        SharedPreferences preferences = CoreApplication.instance.getWineListPreferences();

        // Concatenation calls toString, so the key uses the label. APP_LAUNCH gives
        // "eventOccurencesApp - Launch", and the spelling of the prefix is part of the stored key.
        String eventName = "eventOccurences" + event;
        // A missing key reads as 0, so the first call for an event yields 1, the next 2, and so
        // on. The count is a plain int, so after Integer.MAX_VALUE the addition wraps to
        // Integer.MIN_VALUE.
        int numberOfOccurences = preferences.getInt(eventName,0) + 1;
        // apply() updates the in-memory preferences immediately and writes to disk in the
        // background. A later getInt in the same process therefore sees the new count even before
        // the write finishes.
        preferences.edit().putInt(eventName,numberOfOccurences).apply();

        // Returns the count including this occurrence, so a caller can check for 1 to act only on
        // the first time an event is seen.
        return numberOfOccurences;
    }


        /**
         * Registers the method's label as the "Sign in method" Mixpanel super property, which
         * Mixpanel attaches to events it tracks afterwards. method must be non-null: reading
         * method.label on null throws NullPointerException, which the JSONException handler below
         * does not catch. Unlike trackStringProperty, it does not take the instance lock.
         */
        public final void sendSignInMethod(SignInMethod method)
        {
            // With no client assigned, the call is a no-op and the value is not kept anywhere. A
            // sign-in method reported before the client is set is lost.
            if (this.mixpanel == null)
            {
                return;
            }

            JSONObject properties = new JSONObject();
            // A JSONException from put is only logged, and execution goes on to register whatever
            // the object then holds, possibly nothing.
            try {
                properties.put("Sign in method", method.label);
            } catch (JSONException e) {
                Log.e("b", "JSONException: " + e);
            }

            // Any exception from the client is caught, logged and reported via
            // Analytics.getInstance().logException, so a failure here never reaches the caller.
            try {
                this.mixpanel.registerSuperProperties(properties);
            } catch (Exception e) {
                Log.e("b", "Exception", e);
                Analytics.getInstance().logException(e);
            }
        }

        /**
         * Sets a Mixpanel people property whose name is the second argument and whose value is the
         * first. For example, pushToMixpanel(5, "count") sets property "count" to 5. It is
         * synchronized on the instance, the same lock trackStringProperty uses, so the two never
         * run at the same time on one object.
         */
        public final synchronized void pushToMixpanel(Object object, String type)
        {
            Objects.toString(object);
            // Works on a local copy of the client, so the null test and the set call see the same
            // reference even if the field is reassigned.
            MixpanelAPI mixpanel = this.mixpanel;
            if (mixpanel == null)
            {
                return;
            }
            // Only ConcurrentModificationException and OutOfMemoryError are caught here; each is
            // logged and reported through Analytics.getInstance().logException. Any other
            // exception from getPeople() or set propagates to the caller, unlike the catch-all in
            // trackStringProperty.
            try {
                mixpanel.getPeople().set(type, object);
            } catch (ConcurrentModificationException e) {
                Log.e("b", "Exception" + e);
                Analytics.getInstance().logException(e);
            } catch (java.lang.OutOfMemoryError e) {
                Log.e("b", "Exception" + e);
                Analytics.getInstance().logException(e);
            }
        }

        /**
         * Registers a single key and value as a Mixpanel super property under the instance lock. A
         * null property name makes put throw JSONException, which is logged and leads to an empty
         * object being registered. With org.json, a null value removes the key instead of storing
         * it, so that case also registers an empty object.
         */
        public final synchronized void trackStringProperty(String property, String value)
        {
            // Returns at once while no client is assigned, so values sent before setup are dropped
            // rather than queued.
            if (this.mixpanel == null)
            {
                return;
            }
            JSONObject properties = new JSONObject();
            try {
                // The value is stored as a string, so numbers passed in text form, such as "1",
                // reach Mixpanel as strings, not numbers.
                properties.put(property, value);
            } catch (JSONException e) {
                Log.e("b", "JSONException: " + e);
            }

            // As in sendSignInMethod, failures from the client are caught broadly, logged and
            // reported, and never rethrown.
            try {
                this.mixpanel.registerSuperProperties(properties);
            } catch (Exception e) {
                Log.e("b", "Exception", e);
                Analytics.getInstance().logException(e);
            }
        }

        /**
         * Converts the int to its decimal text and records it through trackStringProperty under
         * the fixed key, so 1 becomes "1" and 0 becomes "0". It inherits that method's lock, its
         * early return while the client is null, and its string-only storage.
         */
        public final void trackGooglePayEnabled(int value)
        {
            trackStringProperty("Google Pay enabled", String.valueOf(value));
        }

        /**
         * Tracks an event with values followed by extras, merged into one array. values must be
         * non-null when extras is non-null, because its length is read. When extras is null,
         * values is forwarded unchanged.
         */
        public final void trackWithExtras(AnalyticsEvent event, Serializable[] extras, Serializable... values)
        {
            // Only a null extras array skips the copy. A non-null but empty one still allocates a
            // new array with the same contents as values.
            if ( extras != null ) {
                // The combined array has room for both inputs. With values [a, b] and extras [c],
                // temp has length 3.
                Serializable[] temp = new Serializable[values.length + extras.length];
                // values go first, from index 0, so callers can rely on their positions staying
                // fixed whatever extras follow.
                System.arraycopy(values, 0, temp, 0, values.length);
                // extras fill the slots after values, starting at values.length. Continuing the
                // example, c lands at index 2, giving [a, b, c].
                System.arraycopy(extras, 0, temp, values.length, extras.length);
                track(event, temp);
            } else {
                // The caller's values array is passed through unchanged, so both trackers in track
                // receive that same array object.
                track(event, values);
            }
        }
}
