/*
 * Wraps a SQLiteDatabase and passes transaction calls through to it. Call beginTransaction, then
 * setTransactionSuccessful, then endTransaction, usually in a finally block.
 */
package room;

import android.database.sqlite.SQLiteDatabase;

/**
 * A database as Room opens it: delegate the SQLite database; beginTransaction begins a
 * transaction, setTransactionSuccessful marks it successful, endTransaction ends it.
 */
public final class FrameworkSQLiteDatabase {
   public final SQLiteDatabase delegate;

   public FrameworkSQLiteDatabase(SQLiteDatabase database) {
      this.delegate = database;
   }

   public void beginTransaction() {
      delegate.beginTransaction();
   }

   public void setTransactionSuccessful() {
      delegate.setTransactionSuccessful();
   }

   public void endTransaction() {
      // Commits only if setTransactionSuccessful ran since beginTransaction; otherwise the
      // transaction is rolled back.
      delegate.endTransaction();
   }
}
