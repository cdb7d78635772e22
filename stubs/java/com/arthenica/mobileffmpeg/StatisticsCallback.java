/*
 * Stand-in for mobile-ffmpeg's StatisticsCallback (com.arthenica:mobile-ffmpeg, not served): told
 * of ffmpeg's progress while a command runs, on the thread that reads ffmpeg's output.
 */
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {

    void apply(Statistics statistics);
}
