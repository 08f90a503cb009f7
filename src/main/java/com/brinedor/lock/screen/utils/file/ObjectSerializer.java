/*
 * Converts objects to bytes with Java serialization and back, for FileCache to store them as
 * files.
 */
package com.brinedor.lock.screen.utils.file;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** Turns a Serializable object into bytes and back (Java serialization). */
public class ObjectSerializer {

    public byte[] serialize(Object object) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        // The cast throws ClassCastException at once for an object that is not Serializable; a
        // non-serializable field still fails inside writeObject.
        out.writeObject((Serializable) object);
        // Closing flushes buffered block data into the byte array, so toByteArray must come after
        // it to get the last bytes.
        out.close();
        return bytes.toByteArray();
    }

    public Object deserialize(byte[] data) throws IOException, ClassNotFoundException {
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
        try {
            return in.readObject();
        } finally {
            in.close();
        }
    }
}
