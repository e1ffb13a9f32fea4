package D0;

import android.database.sqlite.SQLiteDatabase;

/**
 * A database as Room opens it: b the SQLite database; d begins a transaction, T marks it
 * successful, P ends it.
 */
public final class b_2 {
   public final SQLiteDatabase b;

   public b_2(SQLiteDatabase database) {
      this.b = database;
   }

   public void d() {
      b.beginTransaction();
   }

   public void T() {
      b.setTransactionSuccessful();
   }

   public void P() {
      b.endTransaction();
   }
}
