package extensions

import android.view.View
import android.view.animation.Interpolator
import android.util.TypedValue

/** Makes the view visible. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Removes the view from the layout. */
fun View.hide() {
    visibility = View.GONE
}

/**
 * Slides the view up from [dp] density-independent pixels below its place to its place, so it
 * rises by that distance.
 */
fun animateUp(view: View, dp: Float, interpolator: Interpolator) {
    val distance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.resources.displayMetrics)
    view.translationY = distance
    view.animate().translationY(0f).setInterpolator(interpolator).start()
}
