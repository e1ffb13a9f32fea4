package modelloader;

import Z3.g_2;

import c1.h;
import c1.i_2;

import d1.l_2;

import j1.f_2;
import j1.m_2;
import j1.n_2;
import j1.o_2;
import j1.p;

import java.util.ArrayDeque;

/**
 * Reuses an equal f_2 from the model cache when one is held, then pairs it with an l_2 built from
 * the configured timeout.
 */
public final class CachedUrlLoader implements p {
   /**
    * Option read on every load; 2500 is its default value.
    */
   public static final h TIMEOUT = h.a(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
   public final g_2 modelCache;

   public CachedUrlLoader(g_2 modelCache) {
      this.modelCache = modelCache;
   }

   @Override
   public final o_2 a(Object model, int width, int height, i_2 options) {
      f_2 url = (f_2)model;
      g_2 cache = this.modelCache;
      if(cache != null) {
         // Reuse an equal URL already held in the model cache; the lookup key goes back to its pool.
         n_2 key = n_2.a(url);
         z1.h store = (m_2)cache.b;
         Object cached = store.a(key);
         ArrayDeque pool = n_2.d;
         // The pool is a shared static deque, so the lookup key is returned under its lock.
         synchronized(pool) {
            pool.offer(key);
         }

         f_2 cachedUrl = (f_2)cached;
         if(cachedUrl == null) {
            // A fresh key is taken because the first one is already back in the pool.
            store.d(n_2.a(url), url);
         } else {
            url = cachedUrl;
         }
      }

      int timeout = ((Integer)options.c(TIMEOUT)).intValue();
      return new o_2(url, new l_2(url, timeout));
   }

   @Override
   public final boolean b(Object model) {
      model = (f_2)model;
      return true;
   }
}
