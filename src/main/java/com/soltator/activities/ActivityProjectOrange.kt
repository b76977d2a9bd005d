/*
 * Hosts one of two game fragments, chosen by boolean intent extras, after reading the default
 * display's refresh rate. onCreate lays content out behind the status bar, stores the rate in
 * frameRate (60 when the display service or display is unavailable), then adds BubbleGameFragment
 * or SoltatorLogoGameFragment to fragment_container_view. Only the logo fragment receives the
 * rate, under "FPS". When neither extra is set, the activity closes at once.
 */
package com.soltator.activities

import android.hardware.display.DisplayManager
import android.os.Bundle
import android.view.Display
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.soltator.fragments.BubbleGameFragment
import com.soltator.fragments.SoltatorLogoGameFragment
import soltator.web.app.R
import soltator.web.app.databinding.ActivityProjectOrangeBinding

class ActivityProjectOrange : AppCompatActivity() {
  @JvmField
  var frameRate: Int = 60

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    val displayManager = getSystemService(DISPLAY_SERVICE) as DisplayManager?
    val activityProjectOrangeBinding = ActivityProjectOrangeBinding.inflate(layoutInflater)
    setContentView(activityProjectOrangeBinding.root)

    val display = displayManager?.getDisplay(Display.DEFAULT_DISPLAY)
    // refreshRate is a float and toInt truncates, so a 59.94 Hz panel yields 59.
    frameRate = if ((displayManager != null) && (display != null)) {
      val fps = display.refreshRate.toInt()
      fps
    } else {
      60
    }

    if (intent.getBooleanExtra("from_bubble_texture_view", false)) {

      val homeFragment: Fragment = BubbleGameFragment()

      // The fragment is added only on first creation; after recreation the fragment manager
      // restores it, and adding again would stack a second copy.
      if (savedInstanceState == null) supportFragmentManager.commit {
        add(
          R.id.fragment_container_view, homeFragment, null
        )
      }
    } else if (intent.getBooleanExtra(
        "soltator_logo_texture_view",
        false
      )
    ) {
      val homeFragment: Fragment = SoltatorLogoGameFragment().apply {
        arguments = Bundle(1).apply {
          putInt("FPS", frameRate)
        }
      }
      if (savedInstanceState == null) supportFragmentManager.commit {
        add(
          R.id.fragment_container_view, homeFragment, null
        )
      }
    } else {
      finish()
    }
  }
}
