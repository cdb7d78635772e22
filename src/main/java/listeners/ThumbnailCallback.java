/*
 * Receives the result of an ffmpeg run that writes a thumbnail to outputPath, and logs a warning
 * when that run fails; success does nothing.
 */
package listeners;

import android.util.Log;

import com.arthenica.mobileffmpeg.ExecuteCallback;

/**
 * Told when ffmpeg has written (or failed to write) a saved status video's thumbnail.
 */
public class ThumbnailCallback implements ExecuteCallback {

    private final String outputPath;

    public ThumbnailCallback(String outputPath) {
        this.outputPath = outputPath;
    }

    @Override
    public void apply(long executionId, int returnCode) {
        // mobile-ffmpeg reports 0 for success; any other code is logged together with the path
        // that was not written.
        if (returnCode != 0) {
            Log.w("ThumbnailCallback", "ffmpeg returned " + returnCode + ", no thumbnail " + outputPath);
        }
    }
}
