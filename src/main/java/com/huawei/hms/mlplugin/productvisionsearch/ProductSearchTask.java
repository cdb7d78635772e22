/*
 * Runs one remote product search on a new background thread and delivers its outcome on the main
 * thread. search starts the work at once and returns. The callback field is read only when the
 * outcome is delivered, not when search is called, so the caller can swap or clear it while the
 * search is still running.
 */
package com.huawei.hms.mlplugin.productvisionsearch;

import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.productvisionsearch.cloud.MLRemoteProductVisionSearchAnalyzer;

import java.util.List;

/**
 * One search of a selected object with the remote analyzer. The analyzer is called off the main
 * thread; the answer comes back on the main thread to the callback set at that moment, so a task
 * whose callback was cleared delivers nothing.
 */
public class ProductSearchTask {

    public interface Callback {
        void onSuccess(List result);

        void onError(Exception e);
    }

    /**
     * Read on the main thread at delivery time: replacing it redirects an in-flight answer, and
     * setting it to null drops that answer.
     */
    public Callback callback;

    /** The fragment the results are for; cleared along with the callback when the task is dropped. */
    public MLProductVisionSearchCapture.AbstractProductFragment fragment;

    public void search(final MLRemoteProductVisionSearchAnalyzer analyzer, final MLFrame frame) {
        // Created on the calling thread but bound to the main looper, so the post below lands on
        // the UI thread whichever thread calls search.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If analyseFrame returns normally, error stays null and onSuccess runs even when
                // the list is null or empty; only an Exception, not an Error, is routed to
                // onError.
                List result = null;
                Exception error = null;
                try {
                    result = analyzer.analyseFrame(frame);
                } catch (Exception e) {
                    error = e;
                }
                // Final copies are needed so the inner Runnable can capture the values set inside
                // the try block.
                final List found = result;
                final Exception failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Read once into a local so that the null check and the call below use the
                        // same callback object.
                        Callback current = callback;
                        if (current == null) {
                            return;
                        }
                        if (failure == null) {
                            current.onSuccess(found);
                        } else {
                            current.onError(failure);
                        }
                    }
                });
            }
        }, "ProductSearchTask").start();
    }
}
