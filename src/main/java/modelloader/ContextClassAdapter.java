package modelloader;

import android.content.Context;

/**
 * Passes the context and data class straight to MediaStoreUriLoaderFactory.
 */
public final class ContextClassAdapter extends MediaStoreUriLoaderFactory {
   public ContextClassAdapter(Context context, Class dataClass) {
      super(context, dataClass);
   }
}
