/*
 * Holds a source fetch's state in mutable fields and has no logic of its own. Results leave
 * through callback: onDataFetcherReady with the data and both keys, onDataFetcherFailed with the
 * error, or reschedule to run again.
 */
package engine;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * A source generator's load state: loadData the load in progress, originalKey its original key,
 * dataToCache data waiting to be cached, helper the decode settings, callback the job told of the
 * outcome.
 */
public final class SourceGenerator {
    public Object loadData;
    public Key originalKey;
    public Object dataToCache;
    public DecodeHelper helper;
    public FetcherReadyCallback callback;

    /** The job that waits on the fetch. */
    public interface FetcherReadyCallback {
        void onDataFetcherFailed(Key originalKey, Exception e, DataFetcher fetcher, DataSource dataSource);

        void onDataFetcherReady(Key sourceKey, Object data, DataFetcher fetcher, DataSource dataSource, Key originalKey);

        void reschedule();
    }

    /** The decode settings: diskCacheStrategy says which data may be cached. */
    public static final class DecodeHelper {
        public DiskCacheStrategy diskCacheStrategy;
    }
}
