// Stand-in for SnappyDB's DB (its native store can't load on the JVM): a key/value store keeping
// one Java-serialized value per key, each in its own file, so values outlive close and reopen.
package com.snappydb;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URLEncoder;

/**
 * Keys become file names by URL-encoding, and each write goes to a .tmp file that is then renamed
 * over the key's file. Closing only marks this object closed, so each later call throws; unlike
 * SnappyDB's native store, nothing is released.
 */
public class DB {
    private final File dir;
    private boolean open = true;

    DB(File dir) {
        this.dir = dir;
    }

    public synchronized void close() throws SnappydbException {
        open = false;
    }

    public void put(String key, String value) throws SnappydbException {
        write(key, value);
    }

    public void put(String key, Serializable value) throws SnappydbException {
        write(key, value);
    }

    public String get(String key) throws SnappydbException {
        return get(key, String.class);
    }

    public <T extends Serializable> T get(String key, Class<T> className) throws SnappydbException {
        Object value = read(key);
        if (!className.isInstance(value)) {
            throw new SnappydbException("Value of key " + key + " is not a " + className.getName());
        }
        return className.cast(value);
    }

    public synchronized boolean exists(String key) throws SnappydbException {
        return file(key).isFile();
    }

    public synchronized void del(String key) throws SnappydbException {
        File file = file(key);
        if (file.isFile() && !file.delete()) {
            throw new SnappydbException("Cannot delete key " + key);
        }
    }

    private File file(String key) throws SnappydbException {
        if (!open) {
            throw new SnappydbException("Database is closed");
        }
        if (key == null || key.length() == 0) {
            throw new SnappydbException("Key must not be empty");
        }
        try {
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (IOException e) {
            throw new SnappydbException("Bad key " + key, e);
        }
    }

    private synchronized void write(String key, Object value) throws SnappydbException {
        File file = file(key);
        File tmp = new File(dir, file.getName() + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
            out.writeObject(value);
        } catch (IOException e) {
            throw new SnappydbException("Cannot write key " + key, e);
        }
        if (!tmp.renameTo(file)) {
            throw new SnappydbException("Cannot write key " + key);
        }
    }

    private synchronized Object read(String key) throws SnappydbException {
        File file = file(key);
        if (!file.isFile()) {
            throw new SnappydbException("Key not found: " + key);
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new SnappydbException("Cannot read key " + key, e);
        }
    }
}
