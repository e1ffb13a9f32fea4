package y0;

import android.database.Cursor;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A Room database: c opens it, f whether it runs in write-ahead-log mode, h the lock held while
 * it is open; g runs a query.
 */
public final class i_2 {
   public final OpenHelper c;
   public boolean f;
   public final ReentrantReadWriteLock h = new ReentrantReadWriteLock();

   public i_2(OpenHelper helper) {
      this.c = helper;
   }

   public Cursor g(paypal.store.Encryptor query) {
      return c.w().b.rawQuery(query.sql, null);
   }

   /** Opens the database for writing. */
   public interface OpenHelper {
      D0.b_2 w();
   }
}
