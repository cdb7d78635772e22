/*
 * Integrates the rate readings step by step, so the angles are running state kept between events
 * and shared by every registered view.
 */
package gyroscope;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.gjiazhe.panoramaimageview.PanoramaImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the gyroscope's rotation rates into the device's tilt angles (radians, clamped to
 * +-maxRotateRadian) and hands each panorama view its scroll progress. The activity registers and
 * unregisters it with the sensor manager.
 */
public class GyroscopeListener implements SensorEventListener {

    private static final float NS2S = 1.0f / 1000000000.0f;

    public SensorManager sensorManager;
    public long lastTimestamp;
    public double angleX;
    public double angleY;
    /**
     * PI/9 is about 0.349 rad, the tilt at which progress reaches 1.
     */
    public double maxRotateRadian = Math.PI / 9;

    private final List<PanoramaImageView> views = new ArrayList<>();

    public void addView(PanoramaImageView view) {
        if (!views.contains(view)) {
            views.add(view);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // lastTimestamp 0 means no earlier event: the first event only starts the clock, since no
        // interval exists yet.
        if (lastTimestamp == 0) {
            lastTimestamp = event.timestamp;
            return;
        }
        // Sensor timestamps are nanoseconds; NS2S turns them into seconds, so 20,000,000 ns gives
        // 0.02 s.
        double dT = (event.timestamp - lastTimestamp) * NS2S;
        lastTimestamp = event.timestamp;
        // Rate times interval is the angle moved: 0.5 rad/s over 0.02 s adds 0.01 rad, then clamp
        // caps the sum.
        angleX = clamp(angleX + event.values[0] * dT);
        angleY = clamp(angleY + event.values[1] * dT);
        for (PanoramaImageView view : views) {
            // Progress is angle over maxRotateRadian, so within -1..1; the Y angle is passed
            // first.
            view.updateProgress((float) (angleY / maxRotateRadian), (float) (angleX / maxRotateRadian));
        }
    }

    private double clamp(double angle) {
        return Math.max(-maxRotateRadian, Math.min(maxRotateRadian, angle));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
