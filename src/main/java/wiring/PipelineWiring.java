package wiring;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Sets a property of the layout node being composed, the way Compose's Updater does: only when
 * the node is new or the value differs from the one remembered at the last composition.
 */
public final class PipelineWiring {

    private PipelineWiring() {
    }

    public static <T, V> void wire(Composer composer, V value, Function2<? super T, ? super V, Unit> setter) {
        if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }

    public static <T, V> void connect(Composer composer, V value, Function2<? super T, ? super V, Unit> setter) {
        wire(composer, value, setter);
    }
}
