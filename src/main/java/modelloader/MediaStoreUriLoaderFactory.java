/*
 * A Glide factory that builds a MediaStoreUriLoader from two loaders supplied by the multi-model
 * factory, one from Uri and one from File, both to the given data class.
 */
package modelloader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.File;

/**
 * Builds a MediaStoreUriLoader for one data class: files go through the File loader, other Uris
 * through the Uri loader.
 */
public abstract class MediaStoreUriLoaderFactory implements ModelLoaderFactory {
   public final Context context;
   public final Class dataClass;

   public MediaStoreUriLoaderFactory(Context context, Class dataClass) {
      this.context = context;
      this.dataClass = dataClass;
   }

   @Override
   public final ModelLoader build(MultiModelLoaderFactory multiFactory) {
      return new MediaStoreUriLoader(context, multiFactory.build(Uri.class, dataClass), multiFactory.build(File.class, dataClass), dataClass);
   }

   /**
    * The factory holds nothing of its own, so there is nothing to release.
    */
   @Override
   public final void teardown() {
   }
}
