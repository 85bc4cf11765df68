// Stand-in for Cloud Firestore's SetOptions: merge() makes a set deep-merge into the stored document.
package com.google.firebase.firestore;

public enum SetOptions {
    MERGE;

    public static SetOptions merge() {
        return MERGE;
    }
}
