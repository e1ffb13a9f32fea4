package modelloader;

import android.net.Uri;

import c1.i_2;

import j1.f_2;
import j1.o_2;
import j1.p;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class HttpUriLoader implements p {
   /**
    * Only "http" and "https" are accepted, and the scheme match is case-sensitive.
    */
   public static final Set SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList(new String[]{"http", "https"})));
   public final p delegate;

   public HttpUriLoader(p delegate) {
      this.delegate = delegate;
   }

   @Override
   public final o_2 a(Object model, int width, int height, i_2 options) {
      // The delegate receives the Uri's string form.
      model = new f_2(((Uri)model).toString());
      return this.delegate.a(model, width, height, options);
   }

   @Override
   public final boolean b(Object model) {
      return SUPPORTED_SCHEMES.contains(((Uri)model).getScheme());
   }
}
