/*
 * Pre-warms the shared media cache for a batch of URLs as a background WorkManager job. doWork
 * reads a string array from the input data and builds one caching data source factory whose misses
 * go over HTTP and are written into DigitalBanner.cache. It then starts one child coroutine per
 * URL that writes the start of that resource into the cache. The scope waits for every child
 * before the worker reports success.
 */
package com.solletor.banner.worker

import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.solletor.banner.app.DigitalBanner
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.exoplayer2.util.Util
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class PreCachingService(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {
    private val cache = DigitalBanner.cache

    override suspend fun doWork():Result {
        coroutineScope {
            // A missing key or a value that is not a String array gives null, so no downloads
            // start and the worker still succeeds.
            val urls = inputData.keyValueMap["KEY_STORY_DATA"] as? Array<String>
            val dataSourceFactory = CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(
                DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(applicationContext, "exo"))
            )

            // Caches the first 500 KB of every URL in parallel.
            urls?.map {
                async {
                    // Position 0 with length 500 * 1024 = 512000 bytes limits each request to that
                    // leading range.
                    val dataSpec = DataSpec(Uri.parse(it), 0, 500 * 1024L, null)
                    val dataSource = dataSourceFactory.createDataSource()
                    // Catching here keeps one failed URL from failing the coroutineScope, which
                    // would cancel the other downloads.
                    try {
                        CacheWriter(
                            dataSource,
                            dataSpec,
                            null,
                            CacheWriter.ProgressListener { _, _, _ -> }
                        ).cache()
                    } catch (e: Exception) {
                       e.localizedMessage
                    }
                }
            }?.awaitAll()
        }


        // Success is returned even when individual downloads failed, so WorkManager does not retry
        // the job.
        return Result.success()
    }
}
