/*
 * Click listener that accepts taps and takes no action on them.
 */
package app.profile;

import android.view.View;

final public class NoOpClickListener implements View.OnClickListener
{
    // Intentionally does nothing
    @Override
    public final void onClick( View view )
    {
    }
}
