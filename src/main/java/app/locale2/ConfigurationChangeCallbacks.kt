/*
 * Adapts ComponentCallbacks to a function called with each new Configuration, and ignores
 * low-memory events.
 */
package app.locale2

import android.content.ComponentCallbacks
import android.content.res.Configuration

class ConfigurationChangeCallbacks(
    private val onChanged: (Configuration) -> Unit
) : ComponentCallbacks {
    
    override fun onConfigurationChanged(newConfig: Configuration) {
        onChanged(newConfig)
    }
    
    override fun onLowMemory() {
    }
}
