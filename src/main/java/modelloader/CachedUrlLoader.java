package modelloader;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;

/**
 * Reuses an equal GlideUrl from the model cache when one is held, then pairs it with an HttpUrlFetcher built from
 * the configured timeout.
 */
public final class CachedUrlLoader implements ModelLoader {
   /**
    * Option read on every load; 2500 is its default value.
    */
   public static final Option TIMEOUT = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
   public final ModelCache modelCache;

   public CachedUrlLoader(ModelCache modelCache) {
      this.modelCache = modelCache;
   }

   @Override
   public final ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
      GlideUrl url = (GlideUrl)model;
      ModelCache cache = this.modelCache;
      if(cache != null) {
         // Reuse an equal URL already held in the model cache.
         Object cached = cache.get(url, 0, 0);
         GlideUrl cachedUrl = (GlideUrl)cached;
         if(cachedUrl == null) {
            cache.put(url, 0, 0, url);
         } else {
            url = cachedUrl;
         }
      }

      int timeout = ((Integer)options.get(TIMEOUT)).intValue();
      return new ModelLoader.LoadData(url, new HttpUrlFetcher(url, timeout));
   }

   @Override
   public final boolean handles(Object model) {
      model = (GlideUrl)model;
      return true;
   }
}
