package y0;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room's invalidation tracker: c the database, d set when a refresh is due, f the statement that
 * clears the invalidated marks, h the observers; a() tells whether the database is ready.
 */
public final class e_2 {
   public final i_2 c;
   public final AtomicBoolean d = new AtomicBoolean(false);
   public final Statement f;
   public final ObserverMap h = new ObserverMap();

   public e_2(i_2 database, Statement cleanup) {
      this.c = database;
      this.f = cleanup;
   }

   public boolean a() {
      return c.c != null;
   }

   /** A compiled statement; U runs it. */
   public interface Statement {
      int U();
   }

   /** The observers, by the observer they wrap. */
   public static final class ObserverMap implements Iterable<Map.Entry> {
      @Override
      public o.b_2 iterator() {
         return new o.b_2();
      }
   }
}
