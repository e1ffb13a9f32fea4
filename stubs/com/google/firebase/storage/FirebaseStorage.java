// Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage): the bucket is a folder
// of files, named by the system property "firebase.storage.dir" (default target/firebase-storage).
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {

    private static final String DIR_PROPERTY = "firebase.storage.dir";

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference(new File(System.getProperty(DIR_PROPERTY, "target/firebase-storage")), "");
    }
}
