/*
 * Decodes a Banner by deserializing its base fields through the context and branching on the
 * banner type. Only WINE_PROMO banners get extra work: the payload's "cards" array is parsed into
 * Card objects, attached to the banner, and each card's user vintage or vintage is stored locally.
 * WinePromoFragment later reads these cards and reloads the vintage by id. A null or unmapped type
 * is logged, and the banner is still returned.
 */
package com.soltator.gsonserializers;

import app.network3.ServiceClient;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.internal.bind.JsonTreeReader;
import com.soltator.jsonModels.Banner;
import com.soltator.jsonModels.BannerBase;
import com.soltator.jsonModels.Card;

import java.lang.reflect.Type;
import java.util.List;

import app.json.CardListTypeToken;

import app.util2.UserVintageHelper;
import app.util2.VintageUtils;

import analytics.Analytics;

public class BannerAdapter implements JsonDeserializer<Banner> {

    @Override
    public final Banner deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        BannerBase base = context.deserialize(json, BannerBase.class);
        Banner viewModel = new Banner(base);

        if (viewModel.type == null) {
            Analytics.getInstance().logError("Non mapped BannerType");
        } else {
            switch (viewModel.type) {
                case WINE_PROMO:
                    // Any failure in the card payload, such as a missing "payload" or "cards"
                    // entry, is logged and otherwise ignored. The banner is still returned, and its cards are
                    // whatever was set before the failure.
                    try {
                        JsonElement cardsJson = json.getAsJsonObject().get("payload");
                        Type cardListType = (new CardListTypeToken()).getType();
                        JsonArray cardsArray = cardsJson.getAsJsonObject().get("cards").getAsJsonArray();

                        Gson gson = ServiceClient.getClient().gson;
                        // Uses the shared ServiceClient Gson rather than the context, so the card list
                        // goes through that instance's registered adapters.
                        List<Card> cards = gson.fromJson(new JsonTreeReader(cardsArray), cardListType);

                        viewModel.setCards(cards);

                        // A card with both a user vintage and a vintage stores only the user
                        // vintage.
                        for (Card card : cards) {
                            if (card.user_vintage != null) {
                                UserVintageHelper.saveBackend(card.user_vintage);
                            } else if (card.vintage != null) {
                                VintageUtils.saveVintage(card.vintage, false);
                            }
                        }
                    } catch (Exception e) {
                        Analytics.getInstance().logError("Could not read WINE_PROMO banner cards: " + e);
                    }
                    break;
                // These banner types need nothing beyond the base fields.
                case DEAL_SUBSCRIBE:
                    break;
                case BAND_PROMO:
                    break;
                case SURVEY:
                    break;
                default:
                    Analytics.getInstance().logError("Non mapped BannerType");
                    break;
            }
        }

        return viewModel;
    }
}
