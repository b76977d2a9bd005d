/*
 * Shows a popup menu whose body is a lazy list, kept in the composition while its open/close
 * animation runs. The position provider reports the anchor and menu bounds, and those bounds
 * become a transform origin. That origin is shared through state with DropdownMenuContent so the
 * animation grows from the right corner.
 */
package unnamed

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.stripe.android.ui.core.elements.menu.DropdownMenuContent
import com.stripe.android.ui.core.elements.menu.DropdownMenuPositionProvider
import com.stripe.android.ui.core.elements.menu.calculateTransformOrigin
import androidx.compose.foundation.lazy.LazyListScope

@Composable
fun DropdownMenu(
    expanded: Boolean,
    initialIndex: Int,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    offset: DpOffset = DpOffset(0.dp, 0.dp),
    properties: PopupProperties = PopupProperties(focusable = true),
    content: LazyListScope.() -> Unit
) {

    // Remembered starting at false, so the first expansion animates in from hidden.
    val expandedStates = remember { MutableTransitionState(false) }
    // Reassigned on every recomposition, while currentState only catches up when the transition
    // finishes.
    expandedStates.targetState = expanded

    // Stay shown while the exit transition is still running
    if (expandedStates.currentState || expandedStates.targetState) {
        // Remembered inside the condition, so it resets to Center each time the popup leaves the
        // composition.
        val transformOriginState = remember { mutableStateOf(TransformOrigin.Center) }
        val density = LocalDensity.current
        // The callback runs when the popup is positioned and writes a new origin, which triggers
        // recomposition of the content.
        val popupPositionProvider = DropdownMenuPositionProvider(
            offset,
            density
        ) { parentBounds, menuBounds ->
            transformOriginState.value = calculateTransformOrigin(parentBounds, menuBounds)
        }

        Popup(
            onDismissRequest = onDismissRequest,
            popupPositionProvider = popupPositionProvider,
            properties = properties
        ){
            // initialIndex is passed through unchanged together with the shared transition and
            // origin states.
            DropdownMenuContent(
                expandedStates,
                transformOriginState,
                initialIndex,
                modifier,
                content
            )
        }

    }
}
