/*
 * Stores objects as files in a named folder under the app's private files directory, one file per
 * key. Callers pass an ObjectSerializer to put and get to turn objects into bytes and back; the
 * constructor makes the folder, so both methods can assume it exists.
 */
package com.brinedor.lock.screen.utils.file;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A named folder in the app's files; objects are stored in it one file per key.
 */
public class FileCache {

    private final File dir;

    public FileCache(Context context, String name) {
        dir = new File(context.getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public String getFileCacheAbsoutePath() {
        return dir.getAbsolutePath();
    }

    /**
     * Overwrites any file already stored under the key; the key is used directly as a file name
     * inside dir.
     */
    public void put(String key, Object object, ObjectSerializer serializer) throws IOException {
        FileOutputStream out = new FileOutputStream(new File(dir, key));
        try {
            out.write(serializer.serialize(object));
        } finally {
            out.close();
        }
    }

    /** The object stored under the key, or null when there is none. */
    public Object get(String key, ObjectSerializer serializer) throws IOException, ClassNotFoundException {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        // The buffer is sized to the file length, and read may return fewer bytes than asked, so
        // the loop keeps reading until the buffer is full or the stream ends.
        byte[] data = new byte[(int) file.length()];
        FileInputStream in = new FileInputStream(file);
        try {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                // If the stream ends early, the unread tail of the buffer stays zero and goes to
                // the serializer as is.
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } finally {
            in.close();
        }
        return serializer.deserialize(data);
    }
}
