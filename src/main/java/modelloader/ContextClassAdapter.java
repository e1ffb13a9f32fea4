package modelloader;

import android.content.Context;

import M3.a_2;

/**
 * Passes the context and data class straight to a_2.
 */
public final class ContextClassAdapter extends a_2 {
   public ContextClassAdapter(Context context, Class dataClass) {
      super(context, dataClass);
   }
}
