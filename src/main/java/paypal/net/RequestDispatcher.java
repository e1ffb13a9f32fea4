/*
 * Holds a server name, a listener and a queue of pending tasks; failRequest records an error on a
 * request and hands it to the listener as finished.
 */
package paypal.net;

import okhttp3.Response;

/**
 * PayPal's request dispatcher: server the server it talks to, listener told of each finished
 * request.
 */
public final class RequestDispatcher {
   public final String server;
   public final Listener listener;
   // Tasks waiting to run, oldest first.
   public final java.util.Queue<Runnable> pendingTasks = new java.util.ArrayDeque<>();

   public RequestDispatcher(String server, Listener listener) {
      this.server = server;
      this.listener = listener;
   }

   // A failed request: the error goes on the request, which is then passed on as finished.
   public static void failRequest(RequestDispatcher api, ServerRequest request, Response response, Exception exception) {
      // Without a response the code is 0; with one it is the HTTP status, for example 500.
      int code = response != null ? response.code() : 0;
      request.setError(new RequestError(code, exception));
      // The listener hears about failures the same way as successes, so it must check the
      // request's error.
      api.listener.onRequestFinished(request);
   }

   /** Told of each finished request. */
   public interface Listener {
      void onRequestFinished(ServerRequest request);
   }
}
