package com.welvolio.lockerboxlib.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * A small file cache under the app cache dir ("ACache"): one file per key. A value saved with a
 * time in seconds carries its expiry time; once that has passed the getters return null and the
 * file is deleted.
 */
public class ACache {

    private static final String CACHE_DIR = "ACache";
    /** Separates the expiry time from the value: "expiryMillis" + SEPARATOR + value. */
    private static final char SEPARATOR = ' ';

    private static final Map<String, ACache> instances = new HashMap<>();

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        cacheDir.mkdirs();
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), CACHE_DIR);
        synchronized (instances) {
            ACache cache = instances.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                instances.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    /**
     * Saves a value that never expires.
     */
    public void put(String key, String value) {
        write(key, "0" + SEPARATOR + value);
    }

    /**
     * Saves a value that expires after saveTime seconds.
     */
    public void put(String key, String value, int saveTime) {
        write(key, (System.currentTimeMillis() + saveTime * 1000L) + "" + SEPARATOR + value);
    }

    public void put(String key, JSONObject value, int saveTime) {
        put(key, value.toString(), saveTime);
    }

    /**
     * The saved value, or null when there is none or it has expired.
     */
    public String getAsString(String key) {
        String data = read(key);
        if (data == null) {
            return null;
        }
        int split = data.indexOf(SEPARATOR);
        if (split < 0) {
            return null;
        }
        long expiry;
        try {
            expiry = Long.parseLong(data.substring(0, split));
        } catch (NumberFormatException e) {
            return null;
        }
        if (expiry != 0 && System.currentTimeMillis() > expiry) {
            remove(key);
            return null;
        }
        return data.substring(split + 1);
    }

    /**
     * The saved JSON object, or null when there is none, it has expired or it does not parse.
     */
    public JSONObject getAsJSONObject(String key) {
        String value = getAsString(key);
        if (value == null) {
            return null;
        }
        try {
            return new JSONObject(value);
        } catch (JSONException e) {
            return null;
        }
    }

    public boolean remove(String key) {
        return file(key).delete();
    }

    private File file(String key) {
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    private synchronized void write(String key, String data) {
        cacheDir.mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file(key));
            out.write(data.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private synchronized String read(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return new String(data, 0, off, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
