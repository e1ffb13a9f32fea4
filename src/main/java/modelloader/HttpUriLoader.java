/*
 * Accepts http and https Uris, turns each into a GlideUrl built from its string form, and lets the
 * wrapped loader build the load data for it; width, height and options pass through unchanged.
 */
package modelloader;

import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class HttpUriLoader implements ModelLoader {
   /**
    * Only "http" and "https" are accepted, and the scheme match is case-sensitive.
    */
   public static final Set SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList(new String[]{"http", "https"})));
   public final ModelLoader delegate;

   public HttpUriLoader(ModelLoader delegate) {
      this.delegate = delegate;
   }

   @Override
   public final ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
      // The delegate receives the Uri's string form.
      model = new GlideUrl(((Uri)model).toString());
      return this.delegate.buildLoadData(model, width, height, options);
   }

   @Override
   public final boolean handles(Object model) {
      // A Uri with no scheme gives null, which the set does not contain, so such a Uri is
      // rejected.
      return SUPPORTED_SCHEMES.contains(((Uri)model).getScheme());
   }
}
