/*
 * Stand-in for mobile-ffmpeg's FFmpeg (com.arthenica:mobile-ffmpeg, not served; its native
 * library cannot load on the JVM): hands each command on to Debian's ffmpeg (/usr/bin/ffmpeg,
 * or the ffmpeg.path property), reads its output for progress (Config's statistics callback) and
 * reports its exit code to the ExecuteCallback on the main thread.
 */
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpeg {

    private static final String TAG = "mobile-ffmpeg";
    private static final int RETURN_CODE_CANCEL = 255;
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+)\\.(\\d+)");
    private static final AtomicLong ids = new AtomicLong(3000);
    private static final Map<Long, Process> running = new ConcurrentHashMap<>();
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private FFmpeg() {
    }

    /**
     * Runs the command (ffmpeg's arguments in one string, split at spaces outside quotes) in the
     * background and returns its execution id.
     */
    public static long executeAsync(String command, ExecuteCallback callback) {
        long id = ids.incrementAndGet();
        // The callback is read once, when the command starts, so a later enableStatisticsCallback
        // never reaches a command already running; mobile-ffmpeg looks up the current callback
        // each time it reports statistics.
        StatisticsCallback statistics = Config.statisticsCallback;
        executor.execute(() -> {
            int returnCode = run(id, parseArguments(command), statistics);
            new Handler(Looper.getMainLooper()).post(() -> callback.apply(id, returnCode));
        });
        return id;
    }

    /**
     * Cancels every running command; each reports the return code 255.
     */
    public static void cancel() {
        for (Long id : running.keySet()) {
            Process process = running.remove(id);
            if (process != null) {
                process.destroy();
            }
        }
    }

    private static int run(long id, List<String> arguments, StatisticsCallback statistics) {
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("ffmpeg.path", "/usr/bin/ffmpeg"));
        command.add("-nostdin");
        command.addAll(arguments);
        Log.i(TAG, "Running ffmpeg with arguments: " + arguments);
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true)
                    .redirectInput(new File("/dev/null")).start();
            running.put(id, process);
            readOutput(process.getInputStream(), statistics);
            int exitCode = process.waitFor();
            return running.remove(id) == null ? RETURN_CODE_CANCEL : exitCode;
        } catch (IOException e) {
            Log.e(TAG, "ffmpeg did not start", e);
            running.remove(id);
            return 1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            running.remove(id).destroy();
            return RETURN_CODE_CANCEL;
        }
    }

    /**
     * ffmpeg ends its progress lines with a carriage return and its log lines with a newline.
     */
    private static void readOutput(InputStream output, StatisticsCallback statistics) throws IOException {
        StringBuilder line = new StringBuilder();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = output.read(buffer)) != -1) {
            for (char c : new String(buffer, 0, read, StandardCharsets.UTF_8).toCharArray()) {
                if (c != '\r' && c != '\n') {
                    line.append(c);
                    continue;
                }
                Matcher time = TIME.matcher(line);
                // Only a line that holds frame= counts as progress, so an audio-only command
                // reports no statistics here, because ffmpeg starts its progress lines with size=
                // for such commands; mobile-ffmpeg reports statistics for those as well.
                if (statistics != null && line.indexOf("frame=") >= 0 && time.find()) {
                    int ms = ((Integer.parseInt(time.group(1)) * 60 + Integer.parseInt(time.group(2))) * 60
                            + Integer.parseInt(time.group(3))) * 1000 + Integer.parseInt((time.group(4) + "00").substring(0, 3));
                    statistics.apply(new Statistics(ms));
                } else if (line.length() > 0) {
                    Log.d(TAG, line.toString());
                }
                line.setLength(0);
            }
        }
    }

    /**
     * Splits at spaces; a part in single or double quotes keeps its spaces (the quotes go), and
     * a quote of the other kind inside it stays as it is.
     */
    static List<String> parseArguments(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder argument = new StringBuilder();
        char quote = 0;
        boolean started = false;
        for (char c : command.toCharArray()) {
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                } else {
                    argument.append(c);
                }
            } else if (c == '"' || c == '\'') {
                quote = c;
                started = true;
            } else if (c == ' ') {
                if (started) {
                    arguments.add(argument.toString());
                    argument.setLength(0);
                    started = false;
                }
            } else {
                argument.append(c);
                started = true;
            }
        }
        if (started) {
            arguments.add(argument.toString());
        }
        return arguments;
    }
}
