/*
 * Fetches the ad list over HTTP, falls back to the cache file, and hands the result to a Handler.
 * The whole job runs in run, on whatever thread executes this Runnable. Only the posted message
 * reaches the handler's own thread. The order is: download, then parse, then save the cache only
 * after a good parse; otherwise read and parse the cache; otherwise post an empty list. The
 * helpers report every failure as null rather than throwing, so run can simply move on to the next
 * fallback.
 */
package com.brinedor.fbselfadslib.selfads;

import android.os.Handler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the self-ad list on the thread that runs it. The list is a JSON object
 * {"selfads":[{"title","describe","atc","icon","url","pkgname","duration"},...]}.
 * A list read from the url is saved to the cache file; when the url cannot be read, the cache
 * file is used. Either way the handler then gets what=MSG_SELFADS_LOADED with obj = the
 * List of SelfAd (empty when neither gave a list).
 */
public class SelfAdsLoader implements Runnable {

    public static final int MSG_SELFADS_LOADED = 100;
    /**
     * In milliseconds, used both to connect and for each read, so a stalled server is given up on
     * after about 15 seconds per wait.
     */
    private static final int TIMEOUT = 15000;

    private final String url;
    private final Handler handler;
    private final String cacheFile;

    public SelfAdsLoader(String url, Handler handler, String cacheFile) {
        this.url = url;
        this.handler = handler;
        this.cacheFile = cacheFile;
    }

    @Override
    public void run() {
        List<SelfAd> ads = null;
        String json = download();
        if (json != null) {
            ads = parse(json);
            // Only text that parses as a list is saved, so a broken reply never overwrites the
            // last good cache. An empty "selfads" array still counts as a list: it is cached and
            // no fallback happens.
            if (ads != null) {
                writeCache(json);
            }
        }
        // Null here covers a failed download and an unparsable one alike, so both lead to the
        // cache.
        if (ads == null) {
            String cached = readCache();
            if (cached != null) {
                ads = parse(cached);
            }
        }
        // The handler never gets null; an empty list means no ads from either source.
        if (ads == null) {
            ads = new ArrayList<>();
        }
        handler.obtainMessage(MSG_SELFADS_LOADED, ads).sendToTarget();
    }

    /**
     * The ads of the list, or null when the text is not such a list.
     */
    static List<SelfAd> parse(String json) {
        try {
            // getJSONArray throws when "selfads" is missing or is not an array, and the whole text
            // then counts as not a list.
            JSONArray items = new JSONObject(json).getJSONArray("selfads");
            List<SelfAd> ads = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                // Array entries that are not objects, such as a bare string or number, are skipped
                // instead of failing the list.
                JSONObject item = items.optJSONObject(i);
                if (item != null) {
                    ads.add(new SelfAd(item));
                }
            }
            return ads;
        } catch (JSONException e) {
            return null;
        }
    }

    private String download() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // Any status other than 200 is treated as no download, which sends run to the cache.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            return readAll(connection.getInputStream());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every path, including the early return for a non-200 status.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private String readCache() {
        File file = new File(cacheFile);
        // A missing path or a directory gives null without opening anything.
        if (!file.isFile()) {
            return null;
        }
        try {
            return readAll(new FileInputStream(file));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void writeCache(String json) {
        File file = new File(cacheFile);
        // The folder may not exist yet. If mkdirs fails, the FileOutputStream below throws, and
        // that is only logged.
        file.getParentFile().mkdirs();
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Encoded as UTF-8 to match the decoding in readAll, so a cached list reads back
            // exactly as it was downloaded.
            out.write(json.getBytes("UTF-8"));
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

    /**
     * Reads the stream to its end and decodes it as UTF-8. The stream is closed even when a read
     * throws.
     */
    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
