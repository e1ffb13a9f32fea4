/*
 * A named request with fields for the reply body, a debug id and an error; parseReply does nothing
 * here.
 */
package paypal.net;

/**
 * A PayPal server request and its reply: the reply body, the debug id, the error if any.
 */
public class ServerRequest {
   public String replyBody;
   public String debugId;
   public RequestError error;
   public final String name;

   public ServerRequest(String name) {
      this.name = name;
   }

   public String getName() {
      return name;
   }

   // A request whose reply is in and carries no error is parsed.
   public boolean isSuccessful() {
      // Success here means only that no error has been set; it does not show whether a reply
      // arrived.
      return error == null;
   }

   public void parseReply() throws Exception {
   }

   public void setError(RequestError error) {
      this.error = error;
   }
}
