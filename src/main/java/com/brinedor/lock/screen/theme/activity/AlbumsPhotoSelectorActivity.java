/*
 * Extends the generic photo picker to require exactly the number of photos a theme needs. It then
 * forwards their URIs and the theme id to AlbumsComposeActivity. The count and theme id come from
 * saved state or the intent, and they set both the minimum and maximum selection. The tip text is
 * rebuilt after every add or remove to show the running count. The camera button adds a captured
 * shot to the selection, and a compose result flagged SavePhoto closes this picker too.
 */
package com.brinedor.lock.screen.theme.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.brinedor.lock.screen.LockerBoxApplication;
import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.locker.custom.WallPaperBlurView;
import com.brinedor.lock.screen.photoselector.PhotoModel;
import com.brinedor.lock.screen.photoselector.activity.CommonActionBarView;
import com.brinedor.lock.screen.photoselector.activity.PhotoSelectorActivity;
import com.brinedor.lock.screen.photoselector.uicomp.SelectableItem;
import com.brinedor.lock.screen.photoselector.uicomp.PhotoItem;
import com.brinedor.lock.screen.theme.SessionTracker;
import com.brinedor.lock.screen.utils.FileUtils;
import com.brinedor.lock.screen.utils.FlurryUtils;
import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;

import java.io.File;
import java.util.ArrayList;

public class AlbumsPhotoSelectorActivity extends PhotoSelectorActivity implements View.OnClickListener{

    /**
     * Required photo count; it is used as both the minimum and the maximum selection size.
     */
    private int imageCount = 1;
    /**
     * Forwarded unchanged to AlbumsComposeActivity; it defaults to 1.
     */
    private int themeId = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button backBtn = (Button) findViewById(R.id.back_btn);
        ImageView cameraBtn = (ImageView) findViewById(R.id.camera_btn);
        CommonActionBarView actionBarView = (CommonActionBarView)findViewById(R.id.actionBarView);
        actionBarView.setVisibility(View.INVISIBLE);
        RelativeLayout bgLayout = (RelativeLayout) findViewById(R.id.ly_bg);

        WallPaperBlurView blurView = new WallPaperBlurView(this);
        bgLayout.addView(blurView);
        blurView.loadBlurBackground();
        // An alpha of 120 out of 255 lays a translucent black mask over the blurred wallpaper.
        blurView.setForeMaskColor(Color.argb(120, 0, 0, 0));
        View navibar =findViewById(R.id.navibar);
        // The blur view was added to the background layout after inflation, so the navigation bar
        // is raised above it.
        navibar.bringToFront();

        navibar.setVisibility(View.VISIBLE);
        navibar.setBackgroundColor(Color.TRANSPARENT);
        ViewGroup.LayoutParams params  = navibar.getLayoutParams();
        if (params != null) {
            // The bar is set to 50 dp, converted to pixels for this screen.
            params.height = PhoneCommonUtils.dip2px(this, 50);
            navibar.setLayoutParams(params);
        }

        backBtn.setVisibility(View.VISIBLE);
        backBtn.setBackgroundResource(R.drawable.btn_back_w);
        backBtn.getViewTreeObserver().addOnGlobalLayoutListener(new SquareButtonLayoutListener(this, backBtn));

        cameraBtn.setOnClickListener(this);
        View fragment = findViewById(R.id.photo_fragment);
        View fgRootView = fragment.findViewById(R.id.ly_fg_root);
        Button nextBtn = (Button) fragment.findViewById(R.id.next_btn);
        nextBtn.setBackgroundResource(R.drawable.btn_select_next);
        nextBtn.setAllCaps(false);
        nextBtn.setTextSize(15.0f);
        nextBtn.getViewTreeObserver().addOnGlobalLayoutListener(new WideButtonLayoutListener(this, nextBtn));

        // Stays 0 if there is no saved state and no intent. Saved state without the key also
        // yields 0, while an intent without it yields 1.
        imageCount = 0;
        if (savedInstanceState != null) {
            imageCount = savedInstanceState.getInt("SelectedComposeInfoImageCount");
            themeId = savedInstanceState.getInt("SelectedThemeInfoId");
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                imageCount = intent.getIntExtra("SelectedComposeInfoImageCount", 1);
                themeId = intent.getIntExtra("SelectedThemeInfoId", 1);
            }
        }

        // Every capital "N" in the resource string becomes the count, and "photos" becomes "photo"
        // when the count is 1. The current selection size is appended in parentheses: if the
        // resource read "Pick N photos" with a count of 1 and nothing selected, the tip would be
        // "Pick 1 photo(0)".
        String selectedDisplayMessage = getResources().getString(R.string.photo_selected_Tip).replace("N", String.valueOf(imageCount));
        if (imageCount == 1) {
            selectedDisplayMessage =  selectedDisplayMessage.replace("photos", "photo");
        }
        selectedDisplayMessage = selectedDisplayMessage + "("+Integer.toString(getSelectedImageUris().size())+")";
        setTipText(selectedDisplayMessage);
        // Equal minimum and maximum mean that exactly imageCount photos must be chosen.
        setMinSelectCount(imageCount);
        setMaxSelectCount(imageCount);

        String selectedMaxDisplayMessage = getResources().getString(R.string.photo_selected_Max).replace("N", String.valueOf(imageCount));
        if (imageCount == 1) {
            selectedMaxDisplayMessage =  selectedMaxDisplayMessage.replace("photos", "photo");
        }
        setMaxTipText(selectedMaxDisplayMessage);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Started here and stopped in onStop, so each visible period forms one tracked session.
        SessionTracker.start();
    }


    @Override
    public void onStop(){
        super.onStop();
        SessionTracker.stop();
    }

    @Override
    public void onNextStep() {
        super.onNextStep();

        // After the superclass step, the count is checked against both bounds. Either failure
        // shows a toast, without the singular wording, and does not launch the next screen.
        int selectedCount = selectedItems.size();

        if (selectedCount< getMinSelectCount()) {
            String tipText = getResources().getString(R.string.photo_selected_Tip).replace("N", String.valueOf(imageCount));

            Toast.makeText(this, tipText, Toast.LENGTH_SHORT).show();
            return;
        }
        if (selectedCount > getMaxSelectCount()) {
            String tipText = getResources().getString(R.string.photo_selected_Max).replace("N", String.valueOf(imageCount));

            Toast.makeText(this, tipText, Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<Uri> uris = getSelectedImageUris();
        Intent intent = new Intent(this ,AlbumsComposeActivity.class);

        // The URIs travel as strings because the intent carries a string list; imageCount only
        // sets the starting capacity.
        ArrayList<String> strings = new ArrayList<>(imageCount);
        for (int index = 0; index < uris.size(); ++index) {
            strings.add(uris.get(index).toString());
        }
        intent.putStringArrayListExtra("SelectedImageUriStrings", strings);
        intent.putExtra("SelectedThemeInfoId", themeId);

        // Request code 3000 is matched in onActivityResult to finish this picker after a save.
        startActivityForResult(intent, 3000);

        // On low-memory devices the picker closes right away, so it never receives the compose
        // result.
        if (LockerBoxApplication.isLowMemoryDevice()) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3000) {
                // Only a result that sets SavePhoto to true closes the picker; otherwise the user
                // can return and change the selection.
                if (data.getBooleanExtra("SavePhoto", false)) {
                    finish();
                }
            } else  if (requestCode ==100) {
            	if (data != null) {
            		Bitmap photo = (Bitmap) data.getExtras().get("data");
                    
                    File file = FileUtils.savePhoto(photo);
                    
                    PhotoModel photoItem = new PhotoModel();
                    photoItem.setUri(Uri.parse("file://"+file.getAbsolutePath()));
                    
                    addSelectedItem("", new PhotoItem(photoItem));
            	}             	
            }
        }
    }


    @Override
    public void addSelectedItem(String title, SelectableItem item) {
        // The superclass adds the item first, so the count shown in the tip already includes it.
        super.addSelectedItem(title, item);
        String selectedDisplayMessage = getResources().getString(R.string.photo_selected_Tip).replace("N", String.valueOf(imageCount));
        if (imageCount == 1) {
            selectedDisplayMessage =  selectedDisplayMessage.replace("photos", "photo");
        }
        selectedDisplayMessage = selectedDisplayMessage + "("+Integer.toString(getSelectedImageUris().size())+")";
        setTipText(selectedDisplayMessage);
    }


    @Override
    public void removeSelectedItem(Object position) {
        // Out-of-range positions are only logged. intValue() makes the call remove by index rather
        // than remove a matching Integer object.
        Integer intPos = (Integer)position;
        if (intPos < selectedItems.size()) {
           selectedItems.remove(intPos.intValue());

            String selectedDisplayMessage = getResources().getString(R.string.photo_selected_Tip).replace("N", String.valueOf(imageCount));
            if (imageCount == 1) {
                selectedDisplayMessage =  selectedDisplayMessage.replace("photos", "photo");
            }
            selectedDisplayMessage = selectedDisplayMessage + "("+Integer.toString(getSelectedImageUris().size())+")";
            setTipText(selectedDisplayMessage);
        } else {
            Log.v("photo selected ", "delete failed");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored by onCreate when the activity is recreated.
        outState.putInt("SelectedComposeInfoImageCount", imageCount);
        outState.putInt("SelectedThemeInfoId", themeId);
    }

    @Override
    public void nextBtnClicked(View view) {
        super.nextBtnClicked(view);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_btn:
            {
            	// Records camera use with the value 1 before opening the camera.
            	FlurryUtils.logUseCameraStatistics(1);
            	
                Intent it = new Intent();  
            	   
            	//设置打开方式  
            	it.setAction(MediaStore.ACTION_IMAGE_CAPTURE);  
            	   
            	// Request code 100 routes the captured image to the camera branch of
            	// onActivityResult.
            	startActivityForResult(it, 100);             
            }
                break;
            default:
                break;
        }
    }
}
