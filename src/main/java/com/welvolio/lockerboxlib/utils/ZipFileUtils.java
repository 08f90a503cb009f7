/*
 * Writes byte arrays to files and unpacks zip archives into a folder through one shared unzip
 * routine. The theme form first scans every entry for a single top folder that they all share,
 * then strips it from each name. Each entry's resolved path is checked against the target folder
 * before it is written.
 */
package com.welvolio.lockerboxlib.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Zip helpers.
 */
public class ZipFileUtils {

    /**
     * Unpacks every entry of the zip under folderPath, keeping the paths inside the zip.
     */
    public static void upZipFile(File zipFile, String folderPath) throws IOException {
        unzip(zipFile, folderPath, false);
    }

    /**
     * Unpacks a theme zip under folderPath. A theme zip may wrap its files in one top folder;
     * that folder is dropped, so conf.json always lands directly in folderPath.
     */
    public static void upZipThemeFile(File zipFile, String folderPath) throws IOException {
        unzip(zipFile, folderPath, true);
    }

    /**
     * Writes the bytes to the file at path, replacing it. Returns false if writing failed.
     */
    public static boolean zipDatatoFile(byte[] data, String path) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(path);
            out.write(data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(out);
        }
    }

    private static void unzip(File zipFile, String folderPath, boolean dropTopFolder) throws IOException {
        ZipFile zip = new ZipFile(zipFile);
        try {
            // The scan covers every entry before any is written, so one root-level file turns off
            // stripping for the whole zip.
            String prefix = dropTopFolder ? commonTopFolder(zip) : "";
            File folder = new File(folderPath);
            folder.mkdirs();
            // The canonical form resolves "..", "." and symlinks, so the prefix test below
            // compares real locations.
            String base = folder.getCanonicalPath();
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // When a prefix was found, every entry starts with it, so the cut is exact: with
                // "theme/", "theme/conf.json" becomes "conf.json" and the folder entry "theme/"
                // becomes empty.
                String name = entry.getName().substring(prefix.length());
                if (name.length() == 0) {
                    continue;
                }
                File target = new File(folder, name);
                String path = target.getCanonicalPath();
                // An entry such as "../x" resolves outside base and stops the whole unpack with an
                // IOException; files written before it stay. The appended separator keeps a
                // sibling folder like "base2" from matching.
                if (!path.equals(base) && !path.startsWith(base + File.separator)) {
                    throw new IOException("Zip entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parent folders are made here as well, since a zip need not list its folders as
                // entries.
                target.getParentFile().mkdirs();
                InputStream in = zip.getInputStream(entry);
                OutputStream out = new FileOutputStream(target);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    close(in);
                    close(out);
                }
            }
        } finally {
            // This runs even when an entry fails, so the archive file is released.
            zip.close();
        }
    }

    /**
     * "name/" when every entry lies under that one folder, else "".
     */
    private static String commonTopFolder(ZipFile zip) {
        String top = null;
        Enumeration<? extends ZipEntry> entries = zip.entries();
        while (entries.hasMoreElements()) {
            String name = entries.nextElement().getName();
            // Example: "a/", "a/conf.json" and "a/img/b.png" all give "a/"; adding "conf.json",
            // which has no slash, or "b/x" returns "" at once.
            int slash = name.indexOf('/');
            if (slash < 0) {
                return "";
            }
            String folder = name.substring(0, slash + 1);
            if (top == null) {
                top = folder;
            } else if (!top.equals(folder)) {
                return "";
            }
        }
        // An empty zip has no top folder.
        return top == null ? "" : top;
    }

    /**
     * Close failures are only printed, so closing in a finally block never replaces the exception
     * that led there.
     */
    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
