/*
 * A click handler for the test activity, whose constructor-given kind picks one of two actions.
 * Kind 0 parses a fixed JSON document with the shared Gson instance into a MixedCaseWithCosts. It
 * then starts BoxedContentActivity with that case, a club id, a source label and the analytics
 * events to report on show and on action. Any other kind fills a Bundle with string fields for a
 * rich push message and passes it to the activity's sendTestNotification.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.ellazo.ApiClient;
import app.analytics.AnalyticsTracker;
import com.soltator.activities.SecretTestActivity;
import com.soltator.databasemanager.othermodels.NotificationCategory;
import com.soltator.marketsection.activities.BoxedContentActivity;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedCaseWithCosts;

public final class SecretTestClickListener3 implements View.OnClickListener {
    /**
     * The activity serves as the Context that builds and starts the boxed content Intent, and it
     * also receives the test notification bundle.
     */
    public final SecretTestActivity activity;
    /**
     * Selects the branch in onClick: 0 opens the boxed content screen, and every other value sends
     * the test notification.
     */
    public final int kind;

    public SecretTestClickListener3(SecretTestActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Opens the boxed content screen with a fixed sample mixed case
                int anInt = SecretTestActivity.DEFAULT_VALUE;
                // Both the Intent constructor and startActivity take a Context, and the activity
                // serves that role for both.
                Context context = this.activity;
                // The Intent names BoxedContentActivity by class, so it is explicit and no intent
                // filter is involved in resolving it.
                Intent intent = new Intent(context, BoxedContentActivity.class);
                String string = "{\"merchant_id\":13937,\"total_price\":237.94,\"qualify_free_shipping\":true,\"average_rating\":4.1,\"contents\":[{\"quantity\":2,\"item\":{\"vintage\":{\"id\":3969585,\"seo_name\":\"cune-cvne-gran-reserva-2012\",\"year\":\"2012\",\"name\":\"Cune (CVNE) Gran Reserva 2012\",\"statistics\":{\"status\":\"Normal\",\"ratings_count\":1237,\"ratings_average\":4,\"labels_count\":11029},\"image\":{\"location\":\"//images.cdn.example/thumbs/MbLWKSToQPW56R2QG-f7ag_pl_480x640.png\",\"variations\":{\"bottle_large\":\"//images.cdn.example/thumbs/MbLWKSToQPW56R2QG-f7ag_pb_x960.png\",\"bottle_medium\":\"//images.cdn.example/thumbs/MbLWKSToQPW56R2QG-f7ag_pb_x600.png\",\"bottle_medium_square\":\"//images.cdn.example/thumbs/MbLWKSToQPW56R2QG-f7ag_pb_600x600.png\",\"bottle_small\":\"//images.cdn.example/thumbs/MbLWKSToQPW56R2QG-f7ag_pb_x300.png\",\"bottle_small_square\":\"//images.cdn.example/thumbs/MbLWKSToQPW56R2QG-f7ag_pb_300x300.png\",\"label\":\"//images.cdn.example/thumbs/MbLWKSToQPW56R2QG-f7ag_pl_480x640.png\",\"label_large\":\"//images.cdn.example/thumbs/MbLWKSToQPW56R2QG-f7ag_pl_375x500.png\",\"label_medium\":\"//images.cdn.example/thumbs/MbLWKSToQPW56R2QG-f7ag_pl_150x200.png\",\"label_medium_square\":\"//images.cdn.example/thumbs/MbLWKSToQPW56R2QG-f7ag_pl_150x150.png\",\"label_small_square\":\"//images.cdn.example/thumbs/MbLWKSToQPW56R2QG-f7ag_pl_80x80.png\",\"large\":\"//images.cdn.example/thumbs/MbLWKSToQPW56R2QG-f7ag_pl_375x500.png\",\"medium\":\"//images.cdn.example/thumbs/MbLWKSToQPW56R2QG-f7ag_pl_150x200.png\",\"medium_square\":\"//images.cdn.example/thumbs/MbLWKSToQPW56R2QG-f7ag_pl_150x150.png\",\"small_square\":\"//images.cdn.example/thumbs/MbLWKSToQPW56R2QG-f7ag_pl_80x80.png\"}},\"wine\":{\"id\":1200575,\"name\":\"Gran Reserva\",\"seo_name\":\"gran-reserva\",\"type_id\":1,\"vintage_type\":0,\"is_natural\":false,\"style_id\":190,\"region\":{\"id\":492,\"name\":\"Rioja\",\"name_en\":\"\",\"seo_name\":\"rioja\",\"country\":\"es\",\"class\":{\"id\":11,\"country_code\":\"es\",\"abbreviation\":\"DOCa\",\"description\":\"Denomenacion de Origen Calificada\"},\"background_image\":{\"location\":\"//images.cdn.example/regions/backgrounds/pZ5cnZN_R9qvOgU3qYJ5gA.jpg\",\"variations\":{\"large\":\"//thumbs.cdn.example/region_backgrounds/pZ5cnZN_R9qvOgU3qYJ5gA_1280x760.jpg\",\"medium\":\"//thumbs.cdn.example/region_backgrounds/pZ5cnZN_R9qvOgU3qYJ5gA_600x356.jpg\"}}},\"winery\":{\"id\":215090,\"name\":\"Cune (CVNE)\",\"seo_name\":\"cune-cvne\",\"status\":0},\"taste\":null,\"statistics\":null}},\"price\":{\"id\":21566116,\"amount\":36.99,\"discounted_from\":null,\"discount_percent\":null,\"type\":\"vc\",\"sku\":\"13002647\",\"url\":\"https://www.shop.example/products/13002647/cune-rioja-gran-reserva-2012\",\"visibility\":1,\"bottle_type_id\":1,\"currency\":\"USD\"}}},{\"quantity\":2,\"item\":{\"vintage\":{\"id\":107627471,\"seo_name\":\"muga-reserva-2016\",\"year\":\"2016\",\"name\":\"Muga Reserva 2016\",\"statistics\":{\"status\":\"Normal\",\"ratings_count\":83,\"ratings_average\":4.1,\"labels_count\":454},\"image\":{\"location\":\"//images.cdn.example/thumbs/ILEd3FpcTkOPceM2GJiB7Q_pl_480x640.png\",\"variations\":{\"bottle_large\":\"//images.cdn.example/thumbs/ILEd3FpcTkOPceM2GJiB7Q_pb_x960.png\",\"bottle_medium\":\"//images.cdn.example/thumbs/ILEd3FpcTkOPceM2GJiB7Q_pb_x600.png\",\"bottle_medium_square\":\"//images.cdn.example/thumbs/ILEd3FpcTkOPceM2GJiB7Q_pb_600x600.png\",\"bottle_small\":\"//images.cdn.example/thumbs/ILEd3FpcTkOPceM2GJiB7Q_pb_x300.png\",\"bottle_small_square\":\"//images.cdn.example/thumbs/ILEd3FpcTkOPceM2GJiB7Q_pb_300x300.png\",\"label\":\"//images.cdn.example/thumbs/ILEd3FpcTkOPceM2GJiB7Q_pl_480x640.png\",\"label_large\":\"//images.cdn.example/thumbs/ILEd3FpcTkOPceM2GJiB7Q_pl_375x500.png\",\"label_medium\":\"//images.cdn.example/thumbs/ILEd3FpcTkOPceM2GJiB7Q_pl_150x200.png\",\"label_medium_square\":\"//images.cdn.example/thumbs/ILEd3FpcTkOPceM2GJiB7Q_pl_150x150.png\",\"label_small_square\":\"//images.cdn.example/thumbs/ILEd3FpcTkOPceM2GJiB7Q_pl_80x80.png\",\"large\":\"//images.cdn.example/thumbs/ILEd3FpcTkOPceM2GJiB7Q_pl_375x500.png\",\"medium\":\"//images.cdn.example/thumbs/ILEd3FpcTkOPceM2GJiB7Q_pl_150x200.png\",\"medium_square\":\"//images.cdn.example/thumbs/ILEd3FpcTkOPceM2GJiB7Q_pl_150x150.png\",\"small_square\":\"//images.cdn.example/thumbs/ILEd3FpcTkOPceM2GJiB7Q_pl_80x80.png\"}},\"wine\":{\"id\":1849316,\"name\":\"Reserva\",\"seo_name\":\"reserva\",\"type_id\":1,\"vintage_type\":0,\"is_natural\":false,\"style_id\":190,\"region\":{\"id\":492,\"name\":\"Rioja\",\"name_en\":\"\",\"seo_name\":\"rioja\",\"country\":\"es\",\"class\":{\"id\":11,\"country_code\":\"es\",\"abbreviation\":\"DOCa\",\"description\":\"Denomenacion de Origen Calificada\"},\"background_image\":{\"location\":\"//images.cdn.example/regions/backgrounds/pZ5cnZN_R9qvOgU3qYJ5gA.jpg\",\"variations\":{\"large\":\"//thumbs.cdn.example/region_backgrounds/pZ5cnZN_R9qvOgU3qYJ5gA_1280x760.jpg\",\"medium\":\"//thumbs.cdn.example/region_backgrounds/pZ5cnZN_R9qvOgU3qYJ5gA_600x356.jpg\"}}},\"winery\":{\"id\":1467,\"name\":\"Muga\",\"seo_name\":\"muga\",\"status\":1},\"taste\":null,\"statistics\":null}},\"price\":{\"id\":21800239,\"amount\":31.99,\"discounted_from\":null,\"discount_percent\":null,\"type\":\"vc\",\"sku\":\"13002581\",\"url\":\"https://www.shop.example/products/13002581/bodegas-muga-rioja-reserva-2016\",\"visibility\":1,\"bottle_type_id\":1,\"currency\":\"USD\"}}},{\"quantity\":2,\"item\":{\"vintage\":{\"id\":4381091,\"seo_name\":\"r-lopez-de-heredia-vina-tondonia-vina-tondonia-reserva-2007\",\"year\":\"2007\",\"name\":\"R. L\u00f3pez de Heredia Vi\u00f1a Tondonia Vi\u00f1a Tondonia Reserva 2007\",\"statistics\":{\"status\":\"Normal\",\"ratings_count\":901,\"ratings_average\":4.1,\"labels_count\":4800},\"image\":{\"location\":\"//images.cdn.example/thumbs/HqJLl3DxTtOI_0WoDXT7_Q_pl_480x640.png\",\"variations\":{\"bottle_large\":\"//images.cdn.example/thumbs/HqJLl3DxTtOI_0WoDXT7_Q_pb_x960.png\",\"bottle_medium\":\"//images.cdn.example/thumbs/HqJLl3DxTtOI_0WoDXT7_Q_pb_x600.png\",\"bottle_medium_square\":\"//images.cdn.example/thumbs/HqJLl3DxTtOI_0WoDXT7_Q_pb_600x600.png\",\"bottle_small\":\"//images.cdn.example/thumbs/HqJLl3DxTtOI_0WoDXT7_Q_pb_x300.png\",\"bottle_small_square\":\"//images.cdn.example/thumbs/HqJLl3DxTtOI_0WoDXT7_Q_pb_300x300.png\",\"label\":\"//images.cdn.example/thumbs/HqJLl3DxTtOI_0WoDXT7_Q_pl_480x640.png\",\"label_large\":\"//images.cdn.example/thumbs/HqJLl3DxTtOI_0WoDXT7_Q_pl_375x500.png\",\"label_medium\":\"//images.cdn.example/thumbs/HqJLl3DxTtOI_0WoDXT7_Q_pl_150x200.png\",\"label_medium_square\":\"//images.cdn.example/thumbs/HqJLl3DxTtOI_0WoDXT7_Q_pl_150x150.png\",\"label_small_square\":\"//images.cdn.example/thumbs/HqJLl3DxTtOI_0WoDXT7_Q_pl_80x80.png\",\"large\":\"//images.cdn.example/thumbs/HqJLl3DxTtOI_0WoDXT7_Q_pl_375x500.png\",\"medium\":\"//images.cdn.example/thumbs/HqJLl3DxTtOI_0WoDXT7_Q_pl_150x200.png\",\"medium_square\":\"//images.cdn.example/thumbs/HqJLl3DxTtOI_0WoDXT7_Q_pl_150x150.png\",\"small_square\":\"//images.cdn.example/thumbs/HqJLl3DxTtOI_0WoDXT7_Q_pl_80x80.png\"}},\"wine\":{\"id\":9119,\"name\":\"Vi\u00f1a Tondonia Reserva\",\"seo_name\":\"vina-tondonia-reserva\",\"type_id\":1,\"vintage_type\":0,\"is_natural\":false,\"style_id\":190,\"region\":{\"id\":492,\"name\":\"Rioja\",\"name_en\":\"\",\"seo_name\":\"rioja\",\"country\":\"es\",\"class\":{\"id\":11,\"country_code\":\"es\",\"abbreviation\":\"DOCa\",\"description\":\"Denomenacion de Origen Calificada\"},\"background_image\":{\"location\":\"//images.cdn.example/regions/backgrounds/pZ5cnZN_R9qvOgU3qYJ5gA.jpg\",\"variations\":{\"large\":\"//thumbs.cdn.example/region_backgrounds/pZ5cnZN_R9qvOgU3qYJ5gA_1280x760.jpg\",\"medium\":\"//thumbs.cdn.example/region_backgrounds/pZ5cnZN_R9qvOgU3qYJ5gA_600x356.jpg\"}}},\"winery\":{\"id\":197705,\"name\":\"R. L\u00f3pez de Heredia Vi\u00f1a Tondonia\",\"seo_name\":\"r-lopez-de-heredia-vina-tondonia\",\"status\":0},\"taste\":null,\"statistics\":null}},\"price\":{\"id\":20728065,\"amount\":49.99,\"discounted_from\":null,\"discount_percent\":null,\"type\":\"vc\",\"sku\":\"13002653\",\"url\":\"https://www.shop.example/products/13002653/lopez-de-heredia-vina-tondonia-reserva-2007\",\"visibility\":1,\"bottle_type_id\":1,\"currency\":\"USD\"}}}]}";
                // Gson builds the subclass MixedCaseWithCosts, which is then upcast to MixedCase.
                // If the string is not valid JSON, Gson throws here, before any extra is put or
                // any activity is started.
                MixedCase mixedCase = (MixedCase) ApiClient.gson.fromJson(string, MixedCaseWithCosts.class);
                // The club id is stored as a long (1L), so the receiver must read it with
                // getLongExtra; reading it with getIntExtra would return the default instead.
                intent.putExtra("wine_club_id", 1L);
                intent.putExtra("mixed_case", mixedCase);
                intent.putExtra("mixed_case_source", "Mixed-case");
                // The show and action events to report travel as extras, so the opened screen is
                // told which analytics events to log; here they are the wine club signup pair.
                intent.putExtra("TRACKING_EVENT_SHOW", AnalyticsTracker.AnalyticsEvent.WINE_CLUB_SIGNUP_SHOW);
                intent.putExtra("TRACKING_EVENT_ACTION", AnalyticsTracker.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION);
                // Starting from an activity context means no new-task flag is needed for the
                // launch.
                context.startActivity(intent);
                return;
            }
            default: {
                // Sends a sample rich push notification
                int anInt = SecretTestActivity.DEFAULT_VALUE;
                // The activity is kept to receive the finished bundle through
                // sendTestNotification.
                SecretTestActivity secretTestActivity = this.activity;
                // Every value, including the user, activity and notification ids, is stored with
                // putString. A consumer must therefore read each value as a string and parse it if
                // it needs a number.
                Bundle bundle = new Bundle();
                // The message contains inline HTML bold tags, which show as literal text unless
                // the consumer renders the string as HTML.
                bundle.putString("mp_message", "Check Out this <b>amazing</b> offer!");
                // The long user id goes through String.valueOf, which yields its decimal digits
                // without any suffix.
                bundle.putString("user_id", String.valueOf(15012306L));
                bundle.putString("activity_id", "141798205");
                bundle.putString("image_url", "https://assets.cdn.example/3nc248mviiRjKfxxCUDWrxHS");
                bundle.putString("cta_text", "Buy this now!");
                bundle.putString("cta_url", "https://www.app.example/DK/en/la-volpe-one-uno-primitivo-di-manduria/w/3390935?year=2018&price_id=25194527");
                // The category is stored as the enum constant's toString() value; for an enum that
                // does not override toString, that is the constant's name.
                bundle.putString("category", NotificationCategory.RICH_PUSH_CRM.toString());
                bundle.putString("id", "6");
                // The bundle is handed over only after every key is set, and how it becomes a
                // notification is left to the activity.
                secretTestActivity.sendTestNotification(bundle);
                return;
            }
        }
    }
}
