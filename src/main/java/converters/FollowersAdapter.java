package converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soltator.databasemanager.othermodels.Promotion;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Promotions column of an adventure: written with the shared serializer and read back with
 * listType as the element type.
 */
public class FollowersAdapter {

    public static final Gson serializer = JsonUtil.gson;

    public final Type listType = new TypeToken<ArrayList<Promotion>>() {}.getType();
}
