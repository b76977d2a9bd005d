/*
 * Gson type token that keeps the List<Card> element type despite erasure, so a JSON array can be
 * parsed into cards.
 */
package app.json;

import com.google.gson.reflect.TypeToken;
import com.soltator.jsonModels.Card;

import java.util.List;

public final class CardListTypeToken extends TypeToken<List<Card>> {
}
