/*
 * Holds a database's open helper, its write-ahead-log flag and its close lock. query sends raw SQL
 * to the writable database.
 */
package room;

import android.database.Cursor;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A Room database: openHelper opens it, writeAheadLoggingEnabled whether it runs in
 * write-ahead-log mode, closeLock the lock held while it is open; query runs a query.
 */
public final class RoomDatabase {
   public final OpenHelper openHelper;
   public boolean writeAheadLoggingEnabled;
   /**
    * A read-write lock; the write side is the one to take when closing.
    */
   public final ReentrantReadWriteLock closeLock = new ReentrantReadWriteLock();

   public RoomDatabase(OpenHelper helper) {
      this.openHelper = helper;
   }

   public Cursor query(paypal.store.Encryptor query) {
      // Opens the writable database and runs the SQL with no bind arguments; the caller must close
      // the returned Cursor.
      return openHelper.getWritableDatabase().delegate.rawQuery(query.sql, null);
   }

   /** Opens the database for writing. */
   public interface OpenHelper {
      FrameworkSQLiteDatabase getWritableDatabase();
   }
}
