// Stand-in for Cloud Storage for Firebase's StorageMetadata: size and time of a file in the storage folder.
package com.google.firebase.storage;

import java.io.File;

public class StorageMetadata {

    private final long sizeBytes;
    private final long creationTimeMillis;

    StorageMetadata(File file) {
        sizeBytes = file.length();
        creationTimeMillis = file.lastModified();
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    public long getCreationTimeMillis() {
        return creationTimeMillis;
    }
}
