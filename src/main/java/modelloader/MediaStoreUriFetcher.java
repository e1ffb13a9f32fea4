/*
 * Loads a MediaStore Uri by building a second Glide fetcher and handing the load to it. With
 * legacy external storage, it looks up the entry's file path and uses the File loader. Otherwise
 * it uses the Uri loader, asking for the original when ACCESS_MEDIA_LOCATION is granted. cancel
 * and cleanup go to whichever fetcher was built, and the volatile fields let cancel arrive from
 * another thread.
 */
package modelloader;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Fetches a MediaStore Uri on API 29 and later: through its file path while the app has legacy
 * storage, otherwise through the Uri (the original, location included, when the app may read it).
 */
public final class MediaStoreUriFetcher implements DataFetcher {
   public final Context context;
   public final ModelLoader uriLoader;
   public final ModelLoader fileLoader;
   public final Uri uri;
   public final int width;
   public final int height;
   public final Options options;
   public final Class dataClass;
   public volatile boolean cancelled;
   public volatile DataFetcher delegate;

   public MediaStoreUriFetcher(Context context, ModelLoader uriLoader, ModelLoader fileLoader, Uri uri, int width, int height, Options options, Class dataClass) {
      // Only the application context is kept, so the fetcher never holds on to an activity.
      this.context = context.getApplicationContext();
      this.uriLoader = uriLoader;
      this.fileLoader = fileLoader;
      this.uri = uri;
      this.width = width;
      this.height = height;
      this.options = options;
      this.dataClass = dataClass;
   }

   @Override
   public final void loadData(Priority priority, DataFetcher.DataCallback callback) {
      try {
         DataFetcher fetcher = buildDelegate();
         // A loader that cannot handle the model gives null load data, which ends here as a failed
         // load.
         if (fetcher == null) {
            callback.onLoadFailed(new IllegalArgumentException("Failed to build fetcher for: " + uri));
            return;
         }
         // delegate is set before cancelled is read, and cancel sets cancelled before reading
         // delegate; because both are volatile, a cancel that races this load is seen by one side
         // or the other.
         delegate = fetcher;
         if (cancelled) {
            cancel();
         } else {
            fetcher.loadData(priority, callback);
         }
      } catch (FileNotFoundException e) {
         callback.onLoadFailed(e);
      }
   }

   private DataFetcher buildDelegate() throws FileNotFoundException {
      ModelLoader.LoadData loadData;
      if (Environment.isExternalStorageLegacy()) {
         loadData = fileLoader.buildLoadData(queryForFile(), width, height, options);
      } else {
         boolean mayReadLocation = context.checkSelfPermission(Manifest.permission.ACCESS_MEDIA_LOCATION) == PackageManager.PERMISSION_GRANTED;
         // Without the permission, the plain Uri is used.
         Uri source = mayReadLocation ? MediaStore.setRequireOriginal(uri) : uri;
         loadData = uriLoader.buildLoadData(source, width, height, options);
      }
      return loadData != null ? loadData.fetcher : null;
   }

   private File queryForFile() throws FileNotFoundException {
      // Only the DATA column is requested, and try-with-resources closes the cursor on every path.
      try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
         // No cursor or no first row means the entry is missing; both end as
         // FileNotFoundException, which loadData reports as a failed load.
         if (cursor == null || !cursor.moveToFirst()) {
            throw new FileNotFoundException("Failed to media store entry for: " + uri);
         }
         String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
         if (path == null || path.isEmpty()) {
            throw new FileNotFoundException("File path was empty in media store for: " + uri);
         }
         return new File(path);
      }
   }

   @Override
   public final void cleanup() {
      // delegate is read once into a local, since another thread may change it between the null
      // check and the call.
      DataFetcher fetcher = delegate;
      if (fetcher != null) {
         fetcher.cleanup();
      }
   }

   @Override
   public final void cancel() {
      cancelled = true;
      DataFetcher fetcher = delegate;
      if (fetcher != null) {
         fetcher.cancel();
      }
   }

   @Override
   public final Class getDataClass() {
      return dataClass;
   }

   @Override
   public final DataSource getDataSource() {
      return DataSource.LOCAL;
   }
}
