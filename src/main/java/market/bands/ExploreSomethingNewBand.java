/*
 * Recommends wine styles to the user. loadContent fetches the user's recommended style ids
 * synchronously, drops nulls, shuffles the rest and keeps up to five, then passes them to the
 * inherited loadStyleItems. A failed or empty response goes to onError. buildTitle returns the
 * given title unchanged.
 */
package market.bands;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adapter.EnumBinderAdapter;
import app.callbacks2.ResultListener;
import app.cards.HomeCardType;
import app.network3.UserSession;
import app.util2.AnalyticsSource;

public final class ExploreSomethingNewBand extends WineStyleBand {
    public ExploreSomethingNewBand(EnumBinderAdapter enumBinderAdapter, FragmentActivity fragmentActivity) {
        super(enumBinderAdapter, fragmentActivity);
    }

    @Override
    public final HomeCardType getBandCategory() {
        return HomeCardType.EXPLORE_SOMETHING_NEW;
    }

    @Override
    public final synchronized void loadContent(ResultListener resultListener) throws IOException {
        retrofit2.Response execute = UserSession.getRestInterface().getUsersWineStylesRecommendation(CoreApplication.getUserId()).execute();
        // An empty list of ids is handled like a failed request.
        if (!execute.isSuccessful() || ((List) execute.body()).isEmpty()) {
            resultListener.onError();
            return;
        }
        ArrayList arrayList = new ArrayList();
        // Null ids are skipped, and each Integer id is widened to a Long for loadStyleItems.
        for (Integer num : (List<Integer>) execute.body()) {
            if (num != null) {
                arrayList.add(Long.valueOf((long) num.intValue()));
            }
        }
        // Shuffling before the cut lets a different set show on each load; for example, 8 ids give
        // a random 5.
        Collections.shuffle(arrayList);
        // At most five recommended styles are used
        loadStyleItems(resultListener, arrayList.size() > 5 ? arrayList.subList(0, 5) : arrayList, HomeCardType.EXPLORE_SOMETHING_NEW);
    }

    @Override
    public final void prepareSelection() {
    }

    @Override
    public final AnalyticsSource getSource() {
        return AnalyticsSource.MARKET_EXPLORE_SOMETHING_NEW;
    }

    @Override
    public final String buildTitle(String str) {
        return str;
    }

    @Override
    public final String getBandType() {
        return "Explore something new";
    }
}
