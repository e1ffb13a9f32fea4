package modelloader;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import c1.i_2;

import g3.l_2;

import j1.o_2;
import j1.p;

import modelloader.d_2;

import y1.b_2;

public final class MediaStoreUriLoader implements p {
   public final Context appContext;
   public final Class dataClass;
   public final p fileLoader;
   public final p uriLoader;

   public MediaStoreUriLoader(Context context, p uriLoader, p fileLoader, Class dataClass) {
      // Holds the application context, so a short-lived caller context is not retained.
      this.appContext = context.getApplicationContext();
      this.uriLoader = uriLoader;
      this.fileLoader = fileLoader;
      this.dataClass = dataClass;
   }

   @Override
   public final o_2 a(Object model, int width, int height, i_2 options) {
      Uri uri = (Uri)model;
      // Both loaders, the requested size and the options are handed on unchanged.
      return new o_2(new b_2(uri), new d_2(this.appContext, this.uriLoader, this.fileLoader, uri, width, height, options, this.dataClass));
   }

   @Override
   public final boolean b(Object model) {
      model = (Uri)model;
      // Accepts the Uri only on API 29 or later and only when l_2.K passes it.
      return Build.VERSION.SDK_INT >= 29 && l_2.K((Uri)model);
   }
}
