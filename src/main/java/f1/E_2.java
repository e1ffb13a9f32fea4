package f1;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * A source generator's load state: f the load in progress, s its original key, e data waiting to
 * be cached, a the decode settings, b the job told of the outcome.
 */
public final class E_2 {
    public Object f;
    public Key s;
    public Object e;
    public Helper a;
    public Callback b;

    /** The job that waits on the fetch. */
    public interface Callback {
        void b(Key originalKey, Exception e, DataFetcher fetcher, DataSource dataSource);

        void c(Key sourceKey, Object data, DataFetcher fetcher, DataSource dataSource, Key originalKey);

        void d();
    }

    /** The decode settings: p says which data may be cached. */
    public static final class Helper {
        public DiskCacheStrategy p;
    }
}
