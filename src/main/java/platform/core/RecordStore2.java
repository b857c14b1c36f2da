/*
 * Declares a storage contract with no behaviour of its own: transaction bracketing, opening data
 * streams, lookups of names, sizes, timestamps and existence by string path, and low-level byte
 * and char reads and writes against a current position and capacity. Several methods take or
 * return the platform.core type Code, linking stored entries to it.
 */
package platform.core;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public interface RecordStore2 {
    void beginTransaction();

    void endTransaction();

    /**
     * close is the only method here that declares IOException, so callers of the other methods are
     * not required to catch it.
     */
    void close() throws IOException

            ;

    long sizeOf(String topicPath);

    void rename(String name, String newName)

            ;

    DataOutputStream openOutputStream()

            ;

    DataInputStream openInputStream()

            ;

    int getVersion();

    String getProperty(String key);

    long getTimestamp();

    boolean exists(String path);

    Code open(String is, boolean ret, int entryCount);

    boolean exists2(String outputDir);

    long lastModified(String i);

    byte[] readAll(String entryName);

    int store(byte[] raw, String newDir);

    boolean isLocked(String isSrc);

    String resolve(Code loader, String name);

    String nameOf(int idx);

    String getName()

            ;

    int[] getIds()

            ;

    int size();

    int position();

    int capacity();

    int read(byte[] dst, int offset, int result);

    void writeAll(byte[] data)

            ;

    int indexOf(String bufferedRead);

    int readChars(char[] buff, int i, int j)

            ;

    int writeChar(char c);

    int peek();

    void flush()

            ;

    void register(Code c);

    void writeRange(byte[] data, int offset, int length)

            ;

    int available()

            ;
}
