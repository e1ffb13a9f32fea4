// Stand-in for Cloud Storage for Firebase's StorageMetadata: path, name, size and time of a file in the
// storage folder, and its custom metadata (the properties file .metadata/<path>.properties there).
package com.google.firebase.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class StorageMetadata {

    private final String path;
    private final long sizeBytes;
    private final long creationTimeMillis;
    private final Properties customMetadata = new Properties();

    StorageMetadata(File root, String path) {
        File file = new File(root, path);
        this.path = path;
        sizeBytes = file.length();
        // Taken from the file's last-modified time, unlike Firebase, which gives the time the
        // object was created.
        creationTimeMillis = file.lastModified();
        File custom = new File(root, ".metadata/" + path + ".properties");
        if (custom.isFile()) {
            try (InputStream in = new FileInputStream(custom)) {
                customMetadata.load(in);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    public long getCreationTimeMillis() {
        return creationTimeMillis;
    }

    public String getCustomMetadata(String key) {
        return customMetadata.getProperty(key);
    }
}
