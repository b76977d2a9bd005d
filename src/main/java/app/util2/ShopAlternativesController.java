package app.util2;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.BaseShopAlternative;
import com.soltator.views.ShopAlternativeCTAFooter;
import com.soltator.views.ShopAlternativeTextFooter;
import com.soltator.views.databinding.AlternativeWineCtaFooterBottomSheetBinding;
import com.soltator.views.databinding.AlternativeWineTextFooterBottomSheetBinding;
import com.soltator.views.databinding.ShopAlternativesBinding;

import app.dispatch2.TaskRunnable;
import di.ServiceLocator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import net.ellazo.AppComponent;
import net.ellazo.EventTracker;
import soltator.web.app.R;

/**
 * The wine page's buying alternatives, for a wine no shop sells here. The "buying_alternatives"
 * test picks the footer (cta_footer or text_footer); with any other value viewType stays null and
 * nothing is shown. Each view state the view model posts shows "finding similar wines" on the
 * sold-out notice for two seconds (TaskRunnable kind 4), then the footer with the first similar
 * wine (f_2 kind 8), or the sold-out notice again when none were found. A tap on the footer hands
 * the state to onClick, which opens the alternatives sheet.
 */
public final class ShopAlternativesController implements LifecycleEventObserver {

    public final ViewGroup container;
    public final RecyclerView list;
    public final Vintage vintage;
    public final EventTracker analytics;
    public final Lifecycle lifecycle;
    public final Function1 onClick;
    public final BaseShopAlternative.ViewType viewType;
    public ShopAlternativesBinding binding;
    public final Scheduler scheduler = new Scheduler();

    /**
     * Runs the delayed steps on the main thread; what is still pending when the page is destroyed
     * is dropped.
     */
    public static final class Scheduler {
        public final Handler handler = new Handler(Looper.getMainLooper());

        public void schedule(Runnable task, long delayMillis) {
            handler.postDelayed(task, delayMillis);
        }
    }

    public ShopAlternativesController(ViewGroup container, RecyclerView list, Vintage vintage, EventTracker analytics, Lifecycle lifecycle, Function1 onClick) {
        this.container = container;
        this.list = list;
        this.vintage = vintage;
        this.analytics = analytics;
        this.lifecycle = lifecycle;
        this.onClick = onClick;
        SettingsStore settings = ((AppComponent) ServiceLocator.getEntryPoint(container.getContext(), AppComponent.class)).getAnalysis();
        String test = settings.getString("buying_alternatives");
        if (BaseShopAlternative.ViewType.TWEAK_CTA_FOOTER.getType().equals(test)) {
            viewType = BaseShopAlternative.ViewType.TWEAK_CTA_FOOTER;
        } else if (BaseShopAlternative.ViewType.TWEAK_TEXT_FOOTER.getType().equals(test)) {
            viewType = BaseShopAlternative.ViewType.TWEAK_TEXT_FOOTER;
        } else {
            viewType = null;
        }
        if (viewType != null) {
            // A controller is made on every prices response; it replaces the previous one's views.
            container.removeAllViews();
            binding = ShopAlternativesBinding.inflate(LayoutInflater.from(container.getContext()), container, true);
            container.setVisibility(View.GONE);
            lifecycle.addObserver(this);
        }
    }

    /** A view state from the alternatives request (observer a_2 kind 3). */
    public void onViewState(BaseShopAlternative.ViewType type, BaseShopAlternative.ViewState state) {
        if (binding == null || state == null) {
            return;
        }
        container.setVisibility(View.VISIBLE);
        binding.soldOutView.getRoot().setVisibility(View.VISIBLE);
        container.post(new TaskRunnable(4, this, type, state));
    }

    /** After the loading pause: the footer for the found wines, else the sold-out notice. */
    public void showAlternatives(BaseShopAlternative.ViewType type, BaseShopAlternative.ViewState state) {
        if (binding == null) {
            return;
        }
        binding.soldOutView.soldOutProgress.setVisibility(View.GONE);
        if (state.getAlternativeState() == BaseShopAlternative.UIState.ERROR
                || state.getMatchedVintages() == null || state.getMatchedVintages().isEmpty()) {
            binding.soldOutView.soldOutImage.setVisibility(View.VISIBLE);
            binding.soldOutView.soldOutText.setText(R.string.sold_out);
            return;
        }
        binding.soldOutView.getRoot().setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        Function0<Unit> open = () -> {
            onClick.invoke(state);
            return Unit.INSTANCE;
        };
        if (type == BaseShopAlternative.ViewType.TWEAK_CTA_FOOTER) {
            AlternativeWineCtaFooterBottomSheetBinding footerBinding = AlternativeWineCtaFooterBottomSheetBinding.inflate(inflater, binding.getRoot(), true);
            ShopAlternativeCTAFooter footer = new ShopAlternativeCTAFooter(footerBinding, state, vintage.getId(), analytics, open);
            footer.onViewCreated();
            // The bottle and headline give way while the page scrolls down and come back when
            // it scrolls up.
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0) {
                        footer.toggleTopHalf(false);
                    } else if (dy < 0) {
                        footer.toggleTopHalf(true);
                    }
                }
            });
        } else if (type == BaseShopAlternative.ViewType.TWEAK_TEXT_FOOTER) {
            AlternativeWineTextFooterBottomSheetBinding footerBinding = AlternativeWineTextFooterBottomSheetBinding.inflate(inflater, binding.getRoot(), true);
            ShopAlternativeTextFooter footer = new ShopAlternativeTextFooter(footerBinding, state, vintage, analytics, lifecycle, open);
            footer.onViewCreated();
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            scheduler.handler.removeCallbacksAndMessages(null);
        }
    }
}
