/*
 * Stand-in for mobile-ffmpeg's ExecuteCallback (com.arthenica:mobile-ffmpeg, not served): what
 * FFmpeg.executeAsync calls on the main thread when a command has ended.
 */
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {

    /**
     * returnCode is ffmpeg's exit code: 0 when the command succeeded, 255 when it was cancelled.
     */
    void apply(long executionId, int returnCode);
}
