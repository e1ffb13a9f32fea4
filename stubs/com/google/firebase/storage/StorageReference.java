// Stand-in for Cloud Storage for Firebase's StorageReference: a path in the storage folder.
package com.google.firebase.storage;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import localhost.FileServer;

public class StorageReference {

    private final File root;
    private final String path;

    StorageReference(File root, String path) {
        this.root = root;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String p = (path.isEmpty() ? "" : path + "/") + pathString;
        return new StorageReference(root, p.replaceAll("/+", "/").replaceAll("^/|/$", ""));
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** An http URL that serves the file (localhost.FileServer); fails when the object does not exist. */
    public Task<Uri> getDownloadUrl() {
        // Gives a loopback http URL, not Firebase's https download URL with an access token.
        return answer(file -> Uri.parse(FileServer.url(root, path).toString()));
    }

    public Task<StorageMetadata> getMetadata() {
        return answer(file -> new StorageMetadata(root, path));
    }

    /** The files directly in this folder, by name; an absent folder lists none. */
    public Task<ListResult> listAll() {
        // Only plain files come back and no subfolders are returned as prefixes, unlike Firebase's
        // listAll.
        File[] files = new File(root, path).listFiles(File::isFile);
        List<StorageReference> items = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                items.add(child(file.getName()));
            }
        }
        TaskCompletionSource<ListResult> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> source.setResult(new ListResult(items)));
        return source.getTask();
    }

    /** Answers on the main thread, as the real tasks do. */
    private <T> Task<T> answer(Function<File, T> result) {
        File file = new File(root, path);
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            // A missing object fails with FileNotFoundException here, where Firebase fails with a
            // StorageException.
            if (file.isFile()) source.setResult(result.apply(file));
            else source.setException(new FileNotFoundException("Object does not exist at location: " + path));
        });
        return source.getTask();
    }
}
