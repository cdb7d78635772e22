/*
 * Stand-in for mobile-ffmpeg's Config (com.arthenica:mobile-ffmpeg, not served): holds the
 * statistics callback that FFmpeg tells of each progress line of the running command.
 */
package com.arthenica.mobileffmpeg;

public class Config {

    static volatile StatisticsCallback statisticsCallback;

    private Config() {
    }

    /**
     * Progress of the commands started from now on goes to this callback (null: to none).
     */
    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }
}
