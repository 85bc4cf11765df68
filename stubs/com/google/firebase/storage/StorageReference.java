// Stand-in for Cloud Storage's StorageReference: a path in the bucket folder (see FirebaseStorage).
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class StorageReference implements Comparable<StorageReference> {
    private final File root;
    private final String path;

    StorageReference(File root, String path) {
        this.root = root;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(root, (path + "/" + pathString).replaceAll("/+", "/").replaceAll("^/|/$", ""));
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    // The files directly under this path; sub-folders are not items.
    public Task<ListResult> listAll() {
        ArrayList<StorageReference> items = new ArrayList<>();
        File[] files = new File(root, path).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    items.add(child(file.getName()));
                }
            }
        }
        return Tasks.forResult(new ListResult(items));
    }

    public Task<Void> delete() {
        if (new File(root, path).delete()) {
            return Tasks.forResult(null);
        }
        return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + path));
    }

    public Task<Uri> getDownloadUrl() {
        File file = new File(root, path);
        if (file.isFile()) {
            return Tasks.forResult(Uri.fromFile(file));
        }
        return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + path));
    }

    @Override
    public int compareTo(StorageReference other) {
        return path.compareTo(other.path);
    }
}
