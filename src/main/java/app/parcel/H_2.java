package app.parcel;

import okhttp3.Response;

/**
 * PayPal's request dispatcher: c the server it talks to, d told of each finished request.
 */
public final class H_2 {
   public final String c;
   public final Listener d;
   // Tasks waiting to run, oldest first.
   public final java.util.Queue<Runnable> i = new java.util.ArrayDeque<>();

   public H_2(String server, Listener listener) {
      this.c = server;
      this.d = listener;
   }

   // A failed request: the error goes on the request, which is then passed on as finished.
   public static void I(H_2 api, K_2 request, Response response, Exception exception) {
      int code = response != null ? response.code() : 0;
      request.b(new m_2(code, exception));
      api.d.a(request);
   }

   /** Told of each finished request. */
   public interface Listener {
      void a(K_2 request);
   }
}
