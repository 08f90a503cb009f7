package com.brinedor.lock.screen.photoselector.activity;

import android.content.ContentUris;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.photoselector.PhotoModel;
import com.brinedor.lock.screen.photoselector.uicomp.Album;
import com.brinedor.lock.screen.photoselector.uicomp.AlbumGroup;
import com.brinedor.lock.screen.photoselector.uicomp.PhotoGridAdapter;
import com.brinedor.lock.screen.photoselector.uicomp.PhotoItem;
import com.brinedor.lock.screen.photoselector.uicomp.SelectableItem;
import com.brinedor.lock.screen.photoselector.util.PhotoSelectorHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Base photo picker: a grid of the device's photos (newest first), grouped by album. A tap selects
 * or deselects a photo, between min and max photos; the selected ones show their order number.
 * Subclasses handle the camera button and the next step (onNextStep).
 */
public class PhotoSelectorActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private static final int REQUEST_PERMISSIONS = 200;

    private static final int COLUMNS = 4;

    /**
     * The selected items, in the order they were picked.
     */
    protected ArrayList<SelectableItem> selectedItems = new ArrayList<>();

    /**
     * Every item of the grid: camera shots first, then the device's photos, newest first.
     */
    private ArrayList<SelectableItem> photoItems = new ArrayList<>();

    private LinkedHashMap<String, AlbumGroup> albumGroups = new LinkedHashMap<>();

    private int minSelectCount = 1;
    private int maxSelectCount = Integer.MAX_VALUE;

    private String maxTipText;

    private TextView tipView;
    private PhotoGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_selector);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tipView = (TextView) findViewById(R.id.tv_select_tip);
        GridView gridView = (GridView) findViewById(R.id.photo_grid);
        gridView.setNumColumns(COLUMNS);
        adapter = new PhotoGridAdapter(this, photoItems, getResources().getDisplayMetrics().widthPixels / COLUMNS);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        ArrayList<String> missing = new ArrayList<>();
        for (String permission : PhotoSelectorHelper.getPermissions()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]), REQUEST_PERMISSIONS);
        }
        if (PhotoSelectorHelper.isEnabled(this)) {
            loadPhotos();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS && albumGroups.isEmpty() && PhotoSelectorHelper.isEnabled(this)) {
            loadPhotos();
        }
    }

    /**
     * Reads the device's images from MediaStore, newest first, each into the album of its bucket.
     */
    private void loadPhotos() {
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        LinkedHashMap<String, Album> albums = new LinkedHashMap<>();
        try {
            while (cursor.moveToNext()) {
                PhotoModel photo = new PhotoModel();
                photo.setUri(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
                String bucket = cursor.getString(1) == null ? "" : cursor.getString(1);
                Album album = albums.get(bucket);
                if (album == null) {
                    album = new Album();
                    album.setName(bucket);
                    albums.put(bucket, album);
                    albumGroups.put(bucket, new AlbumGroup(album));
                }
                album.addPhoto(photo);
                PhotoItem item = new PhotoItem(photo);
                albumGroups.get(bucket).addChild(item);
                photoItems.add(item);
            }
        } finally {
            cursor.close();
        }
        refreshSelection();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SelectableItem item = photoItems.get(position);
        int index = selectedItems.indexOf(item);
        if (index >= 0) {
            removeSelectedItem(index);
        } else {
            addSelectedItem(getAlbumTitle(item), item);
        }
        refreshSelection();
    }

    private String getAlbumTitle(SelectableItem item) {
        for (AlbumGroup group : albumGroups.values()) {
            if (group.getChildList().contains(item)) {
                return group.getTitle();
            }
        }
        return "";
    }

    /**
     * Shows each item's state: selected ones are checked, marked and numbered in picking order;
     * once the maximum is reached the others cannot be checked.
     */
    private void refreshSelection() {
        boolean full = selectedItems.size() >= maxSelectCount;
        for (SelectableItem item : photoItems) {
            int index = selectedItems.indexOf(item);
            item.setSelected(index >= 0);
            item.setMarked(index >= 0);
            item.setNumber(index + 1);
            item.setSelectable(index >= 0 || !full);
        }
    }

    /**
     * Adds item to the selection; title is the name of its album ("" for a camera shot). A camera
     * shot is also put first in the grid. Beyond the maximum, the max tip is shown instead.
     */
    public void addSelectedItem(String title, SelectableItem item) {
        if (selectedItems.size() >= maxSelectCount) {
            if (maxTipText != null) {
                Toast.makeText(this, maxTipText, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (!photoItems.contains(item)) {
            photoItems.add(0, item);
            adapter.notifyDataSetChanged();
        }
        selectedItems.add(item);
        refreshSelection();
    }

    /**
     * position: the Integer index of the item in selectedItems.
     */
    public void removeSelectedItem(Object position) {
        int index = (Integer) position;
        if (index < selectedItems.size()) {
            selectedItems.remove(index);
            refreshSelection();
        }
    }

    public ArrayList<Uri> getSelectedImageUris() {
        ArrayList<Uri> uris = new ArrayList<>(selectedItems.size());
        for (SelectableItem item : selectedItems) {
            if (item instanceof PhotoItem) {
                uris.add(((PhotoItem) item).getPhoto().getUri());
            }
        }
        return uris;
    }

    public void setTipText(String text) {
        tipView.setText(text);
    }

    public void setMaxTipText(String text) {
        maxTipText = text;
    }

    public int getMinSelectCount() {
        return minSelectCount;
    }

    public void setMinSelectCount(int count) {
        minSelectCount = count;
    }

    public int getMaxSelectCount() {
        return maxSelectCount;
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
        refreshSelection();
    }

    /**
     * android:onClick of next_btn.
     */
    public void nextBtnClicked(View view) {
        onNextStep();
    }

    /**
     * Called by the next button; subclasses check the selection and go on with it.
     */
    public void onNextStep() {
    }
}
