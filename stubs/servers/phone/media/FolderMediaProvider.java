package phone.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * Stand-in for the phone's media provider (authority "media"), on the test class path only: the
 * phone's gallery is not rebuilt. It serves the image files of one folder, and of its
 * sub-folders (one album each), as MediaStore.Images rows, and opens them for reading, so the
 * app's photo picker lists real files the user chose. The launcher registers it for the folder
 * named by the system property lockerbox.photos.dir; tests call register(folder).
 */
public class FolderMediaProvider extends ContentProvider {

    private static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");

    private File folder;

    /** Makes a provider serving the images of folder and registers it for the "media" authority. */
    public static FolderMediaProvider register(File folder) {
        FolderMediaProvider provider = Robolectric.setupContentProvider(FolderMediaProvider.class, MediaStore.AUTHORITY);
        provider.folder = folder;
        return provider;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The image files, folder first and then each sub-folder, by name; a file's id is its place + 1. */
    private List<File> images() {
        List<File> out = new ArrayList<>();
        List<File> dirs = new ArrayList<>();
        dirs.add(folder);
        File[] subs = folder == null ? null : folder.listFiles(File::isDirectory);
        if (subs != null) {
            Arrays.sort(subs);
            dirs.addAll(Arrays.asList(subs));
        }
        for (File dir : dirs) {
            File[] files = dir == null ? null : dir.listFiles(f -> f.isFile() && IMAGE_TYPES.contains(extension(f)));
            if (files == null) continue;
            Arrays.sort(files);
            out.addAll(Arrays.asList(files));
        }
        // ContentResolver.openInputStream reads each one as a plain file stream: openFile's
        // ParcelFileDescriptor cannot be closed here (Robolectric on JDK 17 without --add-opens java.io).
        for (int i = 0; i < out.size(); i++) {
            File f = out.get(i);
            Shadows.shadowOf(getContext().getContentResolver()).registerInputStreamSupplier(
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, i + 1), () -> {
                        try {
                            return new FileInputStream(f);
                        } catch (FileNotFoundException e) {
                            throw new IllegalStateException(e);
                        }
                    });
        }
        return out;
    }

    private static String extension(File f) {
        String n = f.getName();
        return n.substring(n.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    }

    private static String mimeType(File f) {
        String e = extension(f);
        return "image/" + (e.equals("jpg") ? "jpeg" : e);
    }

    /** The value of one MediaStore column for the image with that id. */
    private static Object column(String name, long id, File f) {
        switch (name) {
            case MediaStore.Images.Media._ID: return id;
            case MediaStore.Images.Media.DATA: return f.getAbsolutePath();
            case MediaStore.Images.Media.DISPLAY_NAME: case MediaStore.Images.Media.TITLE: return f.getName();
            case MediaStore.Images.Media.BUCKET_DISPLAY_NAME: return f.getParentFile().getName();
            case MediaStore.Images.Media.BUCKET_ID: return (long) f.getParentFile().getAbsolutePath().hashCode();
            case MediaStore.Images.Media.DATE_ADDED: case MediaStore.Images.Media.DATE_MODIFIED: return f.lastModified() / 1000;
            case MediaStore.Images.Media.DATE_TAKEN: return f.lastModified();
            case MediaStore.Images.Media.MIME_TYPE: return mimeType(f);
            case MediaStore.Images.Media.SIZE: return f.length();
            default: return null;
        }
    }

    /** Rows of MediaStore.Images (all, or the one id the uri ends with); a sort order "column [ASC|DESC]" is kept. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] cols = projection != null ? projection : new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.SIZE};
        List<File> images = images();
        long only = idOf(uri);
        List<Integer> ids = new ArrayList<>();
        for (int id = 1; id <= images.size(); id++) if (only < 0 || only == id) ids.add(id);
        if (sortOrder != null && !sortOrder.trim().isEmpty()) {
            String[] s = sortOrder.trim().split("\\s+");
            boolean desc = s.length > 1 && s[1].equalsIgnoreCase("DESC");
            ids.sort((a, b) -> (desc ? -1 : 1) * compare(column(s[0], a, images.get(a - 1)), column(s[0], b, images.get(b - 1))));
        }
        MatrixCursor cursor = new MatrixCursor(cols);
        for (int id : ids) {
            Object[] row = new Object[cols.length];
            for (int c = 0; c < cols.length; c++) row[c] = column(cols[c], id, images.get(id - 1));
            cursor.addRow(row);
        }
        return cursor;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        return ((Comparable) a).compareTo(b);
    }

    /** The id at the end of .../images/media/ID, or -1 for the whole table. */
    private static long idOf(Uri uri) {
        try {
            return Long.parseLong(uri.getLastPathSegment());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private File fileOf(Uri uri) throws FileNotFoundException {
        long id = idOf(uri);
        List<File> images = images();
        if (id < 1 || id > images.size()) throw new FileNotFoundException(uri.toString());
        return images.get((int) id - 1);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        try {
            return idOf(uri) < 0 ? "vnd.android.cursor.dir/image" : mimeType(fileOf(uri));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("the photos are the folder's files: put files there");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the photos are the folder's files");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the photos are the folder's files");
    }
}
