/*
 * Shows the splash layout, optionally blocks screenshots, and lets a panorama view pan with device
 * tilt through a shared GyroscopeListener, then posts a SplashRunnable to run 2600 ms after
 * creation. The listener is created in onCreate and wired into the view only when the device
 * reports a gyroscope. Its sensor registration follows the lifecycle: onResume obtains a
 * SensorManager and registers at the fastest rate, and onPause unregisters and drops it, so sensor
 * events stop while the activity is not in the foreground.
 */
package com.solletor.banner.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.solletor.banner.R
import com.solletor.banner.network.RetrofitClients
import databinding.ActivitySplashScreenBinding
import gyroscope.GyroscopeListener
import handlers.SplashRunnable
import helper.ActivityHelper

@SuppressLint("CustomSplashScreen")
class SplashScreenActivity : AppCompatActivity() {

      var gyroListener: GyroscopeListener? = null
    private lateinit var helper: ActivityHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // FLAG_SECURE is set only when the CAPTURE_SCREEN_SHORT switch is false, which keeps this
        // window out of screenshots and screen recordings.
        if (!RetrofitClients.CAPTURE_SCREEN_SHORT) window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        helper = ActivityHelper(this)

        val binding: ActivitySplashScreenBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_splash_screen)

        val view = binding.panoramaView
        gyroListener = GyroscopeListener()
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE)) {
            view.setGyroscopeObserver(gyroListener)
            view.setInvertScrollDirection(false)
            view.setEnablePanoramaMode(true)
            view.setEnableScrollbar(false)

            gyroListener!!.maxRotateRadian = 1.0
        }

        // onCreate runs on the main thread, so Looper.myLooper() is the main looper here and the
        // runnable later runs on the UI thread.
        Handler(Looper.myLooper()!!).postDelayed(SplashRunnable(this), 2600)
    }

    override fun onPause() {
        super.onPause()
        gyroListener?.apply {
            sensorManager?.unregisterListener(this)
            // Nulling the manager makes onResume fetch it again before registering anew.
            sensorManager = null
        }
    }

    override fun onResume() {
        super.onResume()
        gyroListener?.apply {
            if (sensorManager == null) {
                sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
            }
            val sensorGyro = sensorManager!!.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
            sensorManager!!.registerListener(
                this,
                sensorGyro,
                SensorManager.SENSOR_DELAY_FASTEST
            )
            // Resetting the timestamp and both angles on every resume keeps values left from
            // before the pause out of new readings.
            lastTimestamp = 0
            angleY = 0.0
            angleX = 0.0
        }
    }
}
