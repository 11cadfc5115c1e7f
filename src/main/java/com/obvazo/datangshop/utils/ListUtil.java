package com.obvazo.datangshop.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * List helpers.
 */
public class ListUtil {

    /**
     * Copies the list and everything it holds by Java serialization, so changing the copy leaves
     * the original untouched. The list and its elements must be Serializable.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> src) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(byteOut)) {
            // Closing the stream flushes its buffered block data; reading byteOut before the close
            // could miss the last bytes.
            out.writeObject(src);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(byteOut.toByteArray()))) {
            // A non-Serializable element fails earlier, in writeObject, with
            // NotSerializableException.
            return (List<T>) in.readObject();
        }
    }
}
