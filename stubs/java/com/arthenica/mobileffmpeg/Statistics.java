/*
 * Stand-in for mobile-ffmpeg's Statistics (com.arthenica:mobile-ffmpeg, not served): one progress
 * line of ffmpeg ("frame=... time=00:00:01.20 ...").
 */
package com.arthenica.mobileffmpeg;

/**
 * Only the time is kept; mobile-ffmpeg's Statistics also carries frame number, fps, size, bitrate
 * and speed.
 */
public class Statistics {

    private final int time;

    public Statistics(int time) {
        this.time = time;
    }

    /**
     * The output time processed so far, in milliseconds.
     */
    public int getTime() {
        return time;
    }
}
