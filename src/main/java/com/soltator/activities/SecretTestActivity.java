/*
 * Builds a debug screen that fires hand-made push-notification payloads, opens other screens from
 * typed ids, and shows device, order-history and remote-config values. onCreate inflates the
 * layout, checks each required view through requireView, wraps them in the binding, restores the
 * saved vintage, wine, year and activity-id inputs from the wine-list preferences, and then wires
 * every button. The inline notification buttons build a Bundle of string extras and pass it to
 * sendTestNotification, which pulls out the message and hands the rest to a new background thread.
 * The show-details button saves its three inputs, then creates or fetches a vintage over Retrofit
 * and opens its details screen on success.
 */
package com.soltator.activities;

import app.network3.UserSession;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.NotificationActivityType;
import com.soltator.databasemanager.othermodels.NotificationCategory;
import com.soltator.marketsection.activities.ShoppingCartActivity;
import com.soltator.requestbodies.CreateNewVintageBody;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.retrofit.TopListInclude;

import app.databinding.ScrollFormBinding;

import app.feedback.OrderHistoryHelper;

import java.util.HashMap;
import java.util.Random;

import app.listeners.CommentIdEditorActionListener;
import app.listeners.EditorActionHandler;
import listeners.SecretTestClickAction;
import app.listeners.SecretTestClickListener3;
import app.listeners.TestNotificationClickListener;

import app.navigation.ActivityNavigator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util2.AnalyticsSource;
import app.util2.AppConfig;
import app.util2.FeatureFlag;
import app.util2.VintageDetailsIntentBuilder;
import app.util2.VintageUtils;

import soltator.web.app.R;

/**
 * Its fields are public, so the listener objects built here with this activity as an argument can
 * reach the binding and the counters.
 */
public class SecretTestActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Assigned in onCreate, so it is null until onCreate has run.
     */
    public ScrollFormBinding binding;
    /**
     * Stays 0 until onCreate replaces it with a fresh random value.
     */
    public int randomNumber = 0;
    /**
     * Starts at 0, and nothing in this class changes it.
     */
    public int sentNotificationCount = 0;

    //region Lifecycle

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The base activity must finish its own setup before the layout is inflated and set as
        // content.
        super.onCreate(savedInstanceState);

        // Inflated with no parent and not attached; setContentView attaches the root later.
        View view = getLayoutInflater().inflate(R.layout.activity_secret_test, null, false);
        // Each lookup throws NullPointerException naming the missing id, so a layout that lacks a
        // view fails here at startup and not later on a click.
        Button acomment = requireView(view, R.id.acomment);
        EditText activityIdInput = requireView(view, R.id.activity_id);
        Button boxContent = requireView(view, R.id.box_content);
        TextView brandModel = requireView(view, R.id.brand_model);
        EditText cartId = requireView(view, R.id.cart_id);
        // The result is discarded, but the call still makes onCreate fail if the view is absent;
        // this id comes from another library's R class.
        requireView(view, com.facebook.R.id.center);
        Button club = requireView(view, R.id.club);
        TextView daysSinceLastOrderView = requireView(view, R.id.days_since_last_order);
        requireView(view, R.id.dummy);
        Button followRequest = requireView(view, R.id.follow_request);
        Button friendJoined = requireView(view, R.id.friend_joined);
        Button goProfile = requireView(view, R.id.go_profile);
        // Local names differ from the layout ids, and the binding constructor takes them by
        // position, so their order in that call must match its parameter list.
        Button fourthUserComment = requireView(view, R.id.jay_comment);
        Button launchCart = requireView(view, R.id.launch_cart);
        Button like = requireView(view, R.id.like);
        Button manualMatching = requireView(view, R.id.manual_matching);
        EditText merchantId = requireView(view, R.id.merchant_id);
        Button notifications = requireView(view, R.id.notifications);
        requireView(view, R.id.profile);
        EditText receiverUserId = requireView(view, R.id.receiver_user_id);
        TextView remoteConfig = requireView(view, R.id.remote_config);
        Button secondUserComment = requireView(view, R.id.scott_comment);
        Button secondUserLiked = requireView(view, R.id.scott_liked);
        requireView(view, R.id.shopping_cart);
        Button shoppingCartsOverview = requireView(view, R.id.shopping_carts_overview);
        Button showDetails = requireView(view, R.id.show_details);
        Button sisuRemind = requireView(view, R.id.sisu_remind);
        Button streamActivity = requireView(view, R.id.stream_activity);
        Button testPushNotification = requireView(view, R.id.test_push_notification);
        Button toplists = requireView(view, R.id.toplists);
        EditText userId = requireView(view, R.id.user_id);
        EditText vintageIdInput = requireView(view, R.id.vintage_id);
        requireView(view, R.id.vintage_wine_year);
        Button firstUserComment = requireView(view, R.id.vita_comment);
        Button firstUserLiked = requireView(view, R.id.vita_liked);
        EditText wineIdInput = requireView(view, R.id.wine_id);
        Button thirdUserComment = requireView(view, R.id.yaryna_comment);
        EditText yearInput = requireView(view, R.id.year);

        // The cast requires the layout's root element to be a ScrollView, otherwise a
        // ClassCastException is thrown here.
        ScrollView root = (ScrollView) view;
        // The arguments are positional, so swapping two views of the same type would compile but
        // wire the wrong widget.
        binding = new ScrollFormBinding(root, acomment, activityIdInput, boxContent, brandModel, cartId, club,
            daysSinceLastOrderView, followRequest, friendJoined, goProfile, fourthUserComment, launchCart, like,
            manualMatching, merchantId, notifications, receiverUserId, remoteConfig, secondUserComment,
            secondUserLiked, shoppingCartsOverview, showDetails, sisuRemind, streamActivity, testPushNotification,
            toplists, userId, vintageIdInput, firstUserComment, firstUserLiked, wineIdInput, thirdUserComment,
            yearInput);
        // The inflated tree becomes the activity's content.
        setContentView(root);

        // Shows the device fields as, for example, "brand: X model: Y".
        binding.brandModel.setText(new StringBuilder().append("brand: ").append(Build.BRAND).append(" model: ").append(Build.MODEL).toString());

        // -1 is the default, shown when no order timestamp has been stored.
        Long lastOrderCreatedAt = CoreApplication.instance.getWineListPreferences().getLong("LAST_ORDER_CREATED_AT_IN_MILLIS", -1L);
        // Reads from the preferences field inherited from the base activity, not from the
        // wine-list preferences used on the line above.
        Long daysSinceLastOrder = OrderHistoryHelper.daysSinceLastOrder(preferences);
        binding.daysSinceLastOrder.setText("lastOrderCreatedAtInMillis: " + lastOrderCreatedAt + " daysSinceLastOrder: " + daysSinceLastOrder);

        // The same listener class is reused for the sisuRemind button with a different second
        // argument.
        binding.club.setOnClickListener(new TestNotificationClickListener(this, 0));
        binding.boxContent.setOnClickListener(new SecretTestClickListener3(this, 0));

        // Handles the keyboard action of the activity-id field in a separate listener class that
        // gets this activity.
        binding.activityId.setOnEditorActionListener(new CommentIdEditorActionListener(this));

        binding.merchantId.setOnEditorActionListener(new EditorActionHandler(this, 1));

        // A missing key gives null, and setText(null) leaves the field empty on first use.
        binding.vintageId.setText(CoreApplication.instance.getWineListPreferences().getString("_vintage_id", null));
        binding.wineId.setText(CoreApplication.instance.getWineListPreferences().getString("_wine_id", null));
        binding.year.setText(CoreApplication.instance.getWineListPreferences().getString("_year", null));
        // Defaults to 0, and only positive ids are written into the field, so an absent or zero
        // value leaves it empty.
        long activityId = CoreApplication.instance.getWineListPreferences().getLong("activity_id", 0);
        if (activityId > 0) {
            binding.activityId.setText(activityId + "");
        }
        // The six like and comment buttons only differ in the fixed user id and message passed to
        // the static helpers below.
        binding.firstUserLiked.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendLikeNotification(SecretTestActivity.this, 1830159, "Mara liked the Solaia you just rated");
            }
        });
        binding.secondUserLiked.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendLikeNotification(SecretTestActivity.this, 2493187, "Tobin liked the Solaia you just rated");
            }
        });
        binding.thirdUserComment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendCommentNotification(SecretTestActivity.this, 3254222, "Ilsa Varnek commented on the Solaia you just rated");
            }
        });
        binding.fourthUserComment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendCommentNotification(SecretTestActivity.this, 2590430, "Rolf commented on the Solaia you just rated");
            }
        });
        binding.secondUserComment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendCommentNotification(SecretTestActivity.this, 2493187, "Tobin Reed commented on the Solaia you just rated");
            }
        });
        binding.firstUserComment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendCommentNotification(SecretTestActivity.this, 1830159, "Mara commented on the Solaia you just rated");
            }
        });

        // Builds the same kind of payload as sendCommentNotification but with the ACOMMENT type
        // and id "4"; each inline button puts its own "id" value.
        binding.acomment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle extras = android.support.v4.media.EnumLookup.bundleOf("mp_message", "Mara also commented on Donald Trump's review");
                extras.putString("user_id", String.valueOf(1830159L));
                extras.putString("activity", NotificationActivityType.ACOMMENT.toString());
                extras.putString("activity_id", "141798205");
                extras.putString("category", NotificationCategory.STREAM_ACTIVITY.toString());
                extras.putString("id", "4");
                sendTestNotification(extras);
            }
        });

        // Unlike sendLikeNotification, this payload has no activity_id key.
        binding.like.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle extras = android.support.v4.media.EnumLookup.bundleOf("mp_message", "Mara likes you :)");
                extras.putString("user_id", String.valueOf(1830159L));
                extras.putString("activity", NotificationActivityType.LIKE.toString());
                extras.putString("category", NotificationCategory.STREAM_ACTIVITY.toString());
                extras.putString("id", "5");
                sendTestNotification(extras);
            }
        });

        binding.notifications.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(SecretTestActivity.this, NotificationsActivity.class));
            }
        });

        binding.sisuRemind.setOnClickListener(new TestNotificationClickListener(this, 1));

        // Opens the profile whose id is typed into the user-id field.
        binding.goProfile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Empty, non-numeric or out-of-range text throws NumberFormatException, which is
                // swallowed, so the click does nothing; "42" opens profile 42.
                try {
                    ActivityNavigator.openUserProfile(SecretTestActivity.this, Long.parseLong(binding.userId.getText().toString()));
                } catch (NumberFormatException e) {
                }
            }
        });

        binding.showDetails.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Inputs are saved before they are parsed, so even invalid text comes back on the
                // next onCreate; each line commits its own edit asynchronously.
                CoreApplication.instance.getWineListPreferences().edit().putString("_vintage_id", binding.vintageId.getText().toString()).apply();
                CoreApplication.instance.getWineListPreferences().edit().putString("_wine_id", binding.wineId.getText().toString()).apply();
                CoreApplication.instance.getWineListPreferences().edit().putString("_year", binding.year.getText().toString()).apply();

                // Null marks a field that did not parse, which decides the branch below.
                Long vintageId = null;
                Long wineId = null;

                try {
                    vintageId = Long.parseLong(binding.vintageId.getText().toString());
                } catch (Exception ignore) {
                }

                try {
                    wineId = Long.parseLong(binding.wineId.getText().toString());
                } catch (Exception ignore) {
                }

                final String year = binding.year.getText().toString();

                // A parsed wine id wins: with wine "12" and vintage "34" only createNewVintage(12,
                // year, ...) is sent, and the vintage id is ignored. If neither parses, no request
                // is made and nothing happens.
                if (wineId != null) {
                    // The call is queued asynchronously, and Retrofit on Android delivers the
                    // callbacks on the main thread.
                    UserSession.getRestInterface().createNewVintage(wineId, year, new CreateNewVintageBody()).enqueue(new Callback<VintageBackend>() {
                        @Override
                        public void onFailure(Call<VintageBackend> call, Throwable t) {
                            CoreApplication.showToastMessage("Unable to download vintage data...");
                        }

                        @Override
                        public void onResponse(Call<VintageBackend> call, Response<VintageBackend> response) {
                            // Any non-success status shows the same toast as a network failure.
                            if (response.isSuccessful()) {
                                final VintageBackend vintage = response.body();
                                // The vintage is stored before the details screen opens, and the
                                // screen is tagged with the push-notification source.
                                VintageUtils.saveVintage(vintage, false);
                                VintageDetailsIntentBuilder intentBuilder = new VintageDetailsIntentBuilder(SecretTestActivity.this);
                                intentBuilder.setVintageId(vintage.getId());
                                intentBuilder.fromScreen = AnalyticsSource.PUSH_NOTIFICATION;
                                intentBuilder.start();
                            } else {
                                CoreApplication.showToastMessage("Unable to download vintage data...");
                            }
                        }
                    });
                } else if (vintageId != null) {
                    // The stored state preference may be null, and it is passed as the last
                    // request argument either way.
                    String country = CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null);
                    UserSession.getRestInterface()
                        .getVintageDetails(String.valueOf(vintageId), true, TopListInclude.reference, true, null, null, country)
                        .enqueue(new Callback<VintageBackend>() {
                            @Override
                            public void onFailure(Call<VintageBackend> call, Throwable t) {
                                CoreApplication.showToastMessage("Not found");
                            }

                            @Override
                            public void onResponse(Call<VintageBackend> call, Response<VintageBackend> response) {
                                // On success, the saved vintage and the analytics tag are handled
                                // the same way as in the wine-id branch.
                                if (response.isSuccessful()) {
                                    final VintageBackend vintage = response.body();
                                    VintageUtils.saveVintage(vintage, false);
                                    VintageDetailsIntentBuilder intentBuilder = new VintageDetailsIntentBuilder(SecretTestActivity.this);
                                    intentBuilder.setVintageId(vintage.getId());
                                    intentBuilder.fromScreen = AnalyticsSource.PUSH_NOTIFICATION;
                                    intentBuilder.start();
                                } else {
                                    CoreApplication.showToastMessage("Not found");
                                }
                            }
                        });
                }
            }
        });

        // Same listener class as boxContent, with a different second argument.
        binding.streamActivity.setOnClickListener(new SecretTestClickListener3(this, 1));

        // This payload identifies a user vintage instead of a user and has no activity fields.
        binding.manualMatching.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle extras = new Bundle();
                extras.putString("mp_message", "Our Team at Winecrate matched a wine you lately scanned");
                extras.putString("user_vintage_id", "274207733");
                extras.putString("category", NotificationCategory.MANUAL_MATCHING.toString());
                extras.putString("id", "7");
                sendTestNotification(extras);
            }
        });

        binding.followRequest.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle extras = android.support.v4.media.EnumLookup.bundleOf("mp_message", "Mara started following you.");
                extras.putString("user_id", String.valueOf(1830159L));
                // The category is a plain string literal here, while the other buttons use
                // NotificationCategory constants.
                extras.putString("category", "FOLLOW_REQUEST");
                extras.putString("id", "8");
                sendTestNotification(extras);
            }
        });

        binding.friendJoined.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle extras = new Bundle();
                extras.putString("mp_message", "Ilsa Varnek is now following you on Winecrate");
                extras.putString("owner_id", "19545072");
                extras.putString("user_id", String.valueOf(3254222L));
                extras.putString("category", NotificationCategory.FRIEND_JOINED.toString());
                extras.putString("id", "9");
                sendTestNotification(extras);
            }
        });

        // Has no category key, only the top_lists flag and its id.
        binding.toplists.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle extras = new Bundle();
                extras.putString("mp_message", "Check out this nice toplist");
                extras.putString("top_lists", "1");
                extras.putString("id", "10");
                sendTestNotification(extras);
            }
        });

        binding.launchCart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Any failure, such as an unparsable cart id, is swallowed, so the click then does
                // nothing.
                try {
                    Intent intent = new Intent(SecretTestActivity.this, ShoppingCartActivity.class);
                    final long id = Long.parseLong(binding.cartId.getText().toString());
                    // The cart id travels as a long extra under ARG_SHOPPING_CART_ID.
                    intent.putExtra("ARG_SHOPPING_CART_ID", id);

                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        binding.shoppingCartsOverview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the same cart activity, but with no cart id extra.
                startActivity(new Intent(SecretTestActivity.this, ShoppingCartActivity.class));
            }
        });

        // 100 is only the starting capacity; the builder grows as flags are appended.
        StringBuilder builder = new StringBuilder(100);
        builder.append("Firebase Remote Config").append('\n');

        // Adds one "NAME -> value" line per FeatureFlag constant, in declaration order, reading
        // each value by the flag's string form.
        for (FeatureFlag featureFlag : FeatureFlag.values()) {
            builder.append(featureFlag.toString())
                .append(" -> ")
                .append(AppConfig.getInstance().getString(featureFlag.toString()))
                .append('\n');
        }

        binding.remoteConfig.setText(builder.toString());

        // Appending to a StringBuilder turns the user id into text whatever its type.
        binding.receiverUserId.setText(new StringBuilder("").append(CoreApplication.getUserId()).toString());

        Random rand = new Random();

        // nextInt(bound) gives 0 to Integer.MAX_VALUE - 1, and a new value is drawn each time
        // onCreate runs, for example after recreation.
        randomNumber = rand.nextInt(Integer.MAX_VALUE);

        // Wired through a listener class from another package that gets this activity.
        binding.testPushNotification.setOnClickListener(new SecretTestClickAction(this, 1));
    }

    /**
     * Static and takes the activity explicitly; it sends a COMMENT stream-activity payload for a
     * fixed activity id with id "1". For userId 42 the data becomes user_id "42", activity
     * COMMENT, activity_id "141798205".
     */
    public static void sendCommentNotification(SecretTestActivity activity, long userId, String message) {
        Bundle extras = new Bundle();
        extras.putString("mp_message", message);
        extras.putString("user_id", String.valueOf(userId));
        extras.putString("activity", NotificationActivityType.COMMENT.toString());
        extras.putString("activity_id", String.valueOf(141798205L));
        extras.putString("category", NotificationCategory.STREAM_ACTIVITY.toString());
        extras.putString("id", "1");
        activity.sendTestNotification(extras);
    }

    /**
     * Same payload as the comment helper except for the LIKE type and id "2".
     */
    public static void sendLikeNotification(SecretTestActivity activity, long userId, String message) {
        Bundle extras = new Bundle();
        extras.putString("mp_message", message);
        extras.putString("user_id", String.valueOf(userId));
        extras.putString("activity", NotificationActivityType.LIKE.toString());
        extras.putString("activity_id", String.valueOf(141798205L));
        extras.putString("category", NotificationCategory.STREAM_ACTIVITY.toString());
        extras.putString("id", "2");
        activity.sendTestNotification(extras);
    }

    /**
     * Splits the bundle: mp_message becomes the message, and every other key is copied into the
     * data map. For {mp_message: "m", id: "5"} the message is "m" and the data is {id: "5"}.
     */
    public final void sendTestNotification(Bundle extras) {
        HashMap<String, String> data = new HashMap<>();
        // Used when the bundle has no mp_message key.
        String message = "Secret Test Message";

        for (String key : extras.keySet()) {
            // Bundle.getString returns null for a key whose value is not a String; every caller
            // here stores only strings.
            String value = extras.getString(key);
            if ("mp_message".equals(key)) {
                message = value;
            } else {
                data.put(key, value);
            }
        }

        // Each call starts a new thread and keeps no reference to it, so several clicks run
        // independently.
        new Thread(new com.facebook.bolts.DispatchRunnable(2, this, message, data)).start();
    }

    //endregion

    //region Private methods

    // Looks up a view of the inflated layout and fails if the layout lacks it
    @SuppressWarnings("unchecked")
    private static <T extends View> T requireView(View root, int id) {
        // Returns null when no view in the inflated tree has this id.
        View found = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (found == null) {
            // The message names the missing view by resource name, not by its numeric id.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // The cast is unchecked, so a view of another type fails with ClassCastException at the
        // caller's assignment.
        return (T) found;
    }

    //endregion
}
