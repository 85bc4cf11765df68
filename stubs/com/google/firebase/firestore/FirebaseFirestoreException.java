// Stand-in for Cloud Firestore's FirebaseFirestoreException: the error a listener may receive.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
}
