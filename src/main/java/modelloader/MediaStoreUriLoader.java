/*
 * Turns a MediaStore Uri into load data keyed by the Uri itself, and leaves the fetch to a
 * MediaStoreUriFetcher that gets both delegate loaders, the requested size, the options and the
 * data class. handles() accepts only MediaStore Uris on API 29 or later, and buildLoadData casts
 * its model straight to Uri.
 */
package modelloader;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.model.ModelLoader;

import com.bumptech.glide.signature.ObjectKey;

public final class MediaStoreUriLoader implements ModelLoader {
   public final Context appContext;
   public final Class dataClass;
   public final ModelLoader fileLoader;
   public final ModelLoader uriLoader;

   public MediaStoreUriLoader(Context context, ModelLoader uriLoader, ModelLoader fileLoader, Class dataClass) {
      // Keeping the application context rather than the caller's context means the loader never
      // holds on to an Activity for as long as the loader lives.
      this.appContext = context.getApplicationContext();
      this.uriLoader = uriLoader;
      this.fileLoader = fileLoader;
      this.dataClass = dataClass;
   }

   @Override
   public final ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
      Uri uri = (Uri)model;
      // ObjectKey compares the wrapped Uri by equality, so two equal Uris share one cache key
      // whatever the width, height or options.
      return new ModelLoader.LoadData(new ObjectKey(uri), new MediaStoreUriFetcher(this.appContext, this.uriLoader, this.fileLoader, uri, width, height, options, this.dataClass));
   }

   @Override
   public final boolean handles(Object model) {
      model = (Uri)model;
      // Accepts the Uri only on API 29 or later and only when it is a MediaStore Uri.
      return Build.VERSION.SDK_INT >= 29 && MediaStoreUtil.isMediaStoreUri((Uri)model);
   }
}
