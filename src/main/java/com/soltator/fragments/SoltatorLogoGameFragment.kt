/*
 * Runs the logo game screen and tilts it as the device moves. The gravity sensor is looked up in
 * onCreate and listened to only between onResume and onPause, and each reading goes to the game
 * view. The frame rate comes from the FPS argument, the retry and gravity-toggle widgets are
 * attached to this fragment, and an analytics event fires when the view is created.
 */
package com.soltator.fragments

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsTracker
import app.checkout.ui.ActionClickListener
import app.listeners.CheckedChangeHandler
import soltator.web.app.databinding.FragmentSoltatorLogoGameBinding

class SoltatorLogoGameFragment : Fragment(), SensorEventListener {
    lateinit var binding: FragmentSoltatorLogoGameBinding
    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sensorManager = requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // This is null on devices without a gravity sensor, so both fields stay nullable.
        sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_GRAVITY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSoltatorLogoGameBinding.inflate(inflater, container, false)

        val args = arguments
        if (args != null) {
            // A missing key reads as 0 from the Bundle. With no arguments at all, setFrameRate is
            // not called.
            binding.game.setFrameRate(args.getInt("FPS"))
        }

        binding.retry.setOnClickListener(ActionClickListener(this, 10))

        binding.gravity.setOnCheckedChangeListener(CheckedChangeHandler(this, 2))
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here stops readings from arriving while the screen is paused.
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        // X is negated and Y is kept, so a reading of (2.0, 9.8) becomes setGravity(-2.0, 9.8).
        binding.game.setGravity(-event.values[0], event.values[1])
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.STORE_HOME_PAGE_EASTER_EGG, "easter egg", "soltator logo")
    }
}
