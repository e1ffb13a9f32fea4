// Stand-in for Cloud Storage for Firebase's ListResult: the files of one folder of the storage folder.
package com.google.firebase.storage;

import java.util.List;

public class ListResult {

    private final List<StorageReference> items;

    ListResult(List<StorageReference> items) {
        this.items = items;
    }

    /**
     * Firebase's ListResult also offers getPrefixes and getPageToken; this one gives only the
     * items.
     */
    public List<StorageReference> getItems() {
        return items;
    }
}
