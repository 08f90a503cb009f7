/*
 * Adapts the generic photo picker to collect exactly the number of photos a custom password style
 * needs, over a blurred wallpaper with a transparent top bar. The required count and style id come
 * from the intent, or from saved state after recreation, and set both the minimum and the maximum
 * selection. Every add or remove refreshes a tip showing the required count and the current
 * selection size, and the camera button adds a captured photo as one more selection. When the
 * count fits, onNextStep passes the chosen image URIs and the style id on to
 * CustomPasswordActivity and closes this screen.
 */
package com.brinedor.lock.screen.locker.custom;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.photoselector.PhotoModel;
import com.brinedor.lock.screen.photoselector.activity.CommonActionBarView;
import com.brinedor.lock.screen.photoselector.activity.PhotoSelectorActivity;
import com.brinedor.lock.screen.photoselector.uicomp.PhotoItem;
import com.brinedor.lock.screen.photoselector.uicomp.SelectableItem;
import com.brinedor.lock.screen.utils.FileUtils;
import com.brinedor.lock.screen.utils.FlurryUtils;
import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;

import java.io.File;
import java.util.ArrayList;

public class PasswordPhotoSelectorActivity extends PhotoSelectorActivity implements View.OnClickListener{

    /**
     * Overwritten in onCreate before any use, so this starting value never reaches the tips or
     * limits.
     */
    private int selectedCount = 10;
    private int styleId = 3;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button backButton = (Button)findViewById(R.id.back_btn);
        ImageView camera_btn = (ImageView) findViewById(R.id.camera_btn) ;

        CommonActionBarView actionBar = (CommonActionBarView) findViewById(R.id.actionBarView);
        actionBar.setVisibility(View.INVISIBLE);

        RelativeLayout bgView = (RelativeLayout)this.findViewById(R.id.ly_bg);


        //replace bg with blur
        WallPaperBlurView blurView  = new WallPaperBlurView(this);
        bgView.addView(blurView);
        blurView.loadBlurBackground();
        // Lays a semi-transparent black mask (alpha 120 of 255) over the blurred wallpaper.
        blurView.setForeMaskColor(Color.argb(120,0,0,0));

        //setup layout style for actionbar
        View navibar = this.findViewById(R.id.navibar) ;
        // Raised to the top of its parent's drawing order, then shown with a transparent
        // background and a 50dp height.
        navibar.bringToFront();
        navibar.setVisibility(View.VISIBLE);
        navibar.setBackgroundColor(Color.TRANSPARENT);
        ViewGroup.LayoutParams labelBarLayout = navibar.getLayoutParams();
        if (labelBarLayout != null) {
            labelBarLayout.height = PhoneCommonUtils.dip2px(this,50);
            navibar.setLayoutParams(labelBarLayout);
        }


        backButton.setBackgroundResource(R.drawable.btn_back_w);
        // The back button is sized in a global layout listener because its measured size is only
        // known after layout.
        ViewTreeObserver.OnGlobalLayoutListener vto = new ButtonSizeLayoutListener(this, backButton);
        ViewTreeObserver vto2 = backButton.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(vto);



        camera_btn.setOnClickListener(this);

        View photoLayout = this.findViewById(R.id.photo_fragment);
        Button nextButton = (Button)photoLayout.findViewById(R.id.next_btn);

         // Reset before the arguments are read; the intent defaults are 1 photo and style 10, and
         // a null intent leaves the count at 0.
         selectedCount = 0;
        //get intent argument here
        if(savedInstanceState != null){
            // Saved state takes priority over the intent, so a recreated activity keeps the values
            // written in onSaveInstanceState.
            selectedCount = savedInstanceState.getInt("SelectedComposeInfoImageCount");
            styleId = savedInstanceState.getInt("SelectedStyleId");
        }else{
            Intent intent = getIntent();
            if(intent != null){
                selectedCount = intent.getIntExtra("SelectedComposeInfoImageCount",1);
                styleId = intent.getIntExtra("SelectedStyleId",10);
            }
        }


        // Builds the tip text: every "N" in the resource becomes the required count, "photos"
        // becomes "photo" when the count is 1, and the current selection size is appended. For
        // example, a count of 3 with 1 photo chosen ends in "(1)".
        String placeHolderTips = this.getResources().getString(R.string.photo_selected_Tip).replace("N", String.valueOf(selectedCount));
        if(selectedCount == 1) {
            placeHolderTips = placeHolderTips.replace("photos", "photo");
        }

        placeHolderTips += "("+ Integer.toString(getSelectedImageUris().size()) + ")";
        setTipText(placeHolderTips);


        // Equal minimum and maximum mean exactly selectedCount photos must be picked.
        setMinSelectCount(selectedCount);
        setMaxSelectCount(selectedCount);

        String selectTips = this.getResources().getString(R.string.photo_selected_Max).replace("N", String.valueOf(selectedCount));
        if(selectedCount == 1){
            selectTips = selectTips.replace("photos","photo");
        }

        setMaxTipText(selectTips);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onNextStep() {
        super.onNextStep();



        int count = selectedItems.size();

        // Too few or too many selections only show a toast and keep the picker open; only the
        // exact count moves on.
        if(count < getMinSelectCount()) {
            String placeHolderTips = this.getResources().getString(R.string.photo_selected_Tip).replace("N", String.valueOf(selectedCount));

            Toast.makeText(this, placeHolderTips, Toast.LENGTH_SHORT).show();
        }else if(count > getMaxSelectCount()) {
            String selectTips = getResources().getString(R.string.photo_selected_Max).replace("N", String.valueOf(selectedCount));
            Toast.makeText(this, selectTips, Toast.LENGTH_SHORT).show();
        }else{
            //start compose activity here
            ArrayList<Uri> imageUris = getSelectedImageUris();
            Intent in = new Intent(this,CustomPasswordActivity.class);

            // Each URI is passed as its string form under SelectedImageUriStrings, together with
            // the style id.
            ArrayList<String> selectedImages = new ArrayList<String>(selectedCount);
            for (int f = 0; f < imageUris.size(); f++) {
                selectedImages.add(imageUris.get(f).toString());
            }

            in.putStringArrayListExtra("SelectedImageUriStrings", selectedImages);
            in.putExtra("SelectedStyleId",styleId);

            startActivityForResult(in,3000);

            finish();


        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
         if(resultCode == RESULT_OK){
             if(requestCode == 3000){

                 // Closes with RESULT_OK only when the compose screen reports SavePhoto as true;
                 // otherwise the picker stays open.
                 boolean selectSaved = data.getBooleanExtra("SavePhoto",false);

                 if(selectSaved){
                     this.setResult(RESULT_OK);
                     this.finish();

                 }

             }else if(requestCode == 100){
                 if (data != null) {
                     Bitmap bm = (Bitmap) (data.getExtras().get("data"));
                     File cameraFile =  FileUtils.savePhoto(bm);
                     PhotoModel ph = new PhotoModel();
                     ph.setUri(Uri.parse("file://" + cameraFile.getAbsolutePath()));
                     PhotoItem photoItem = new PhotoItem(ph);
                     // Goes through this class's override, so the tip count is refreshed as well.
                     addSelectedItem("", photoItem);
                 }

             }

         }
    }

    /**
     * Refreshes the tip after the parent has added the item, building the text the same way as
     * onCreate.
     */
    @Override
    public void addSelectedItem(String tag, SelectableItem item)
    {
        super.addSelectedItem(tag,item);
        String placeHolderTips = this.getResources().getString(R.string.photo_selected_Tip).replace("N", String.valueOf(selectedCount));
        if(selectedCount == 1) {
            placeHolderTips = placeHolderTips.replace("photos", "photo");
        }

        placeHolderTips += "("+ Integer.toString(getSelectedImageUris().size()) + ")";
        setTipText(placeHolderTips);
    }

    @Override
    public void removeSelectedItem(Object position) {
        // Unboxing to int makes the remove act by index; passing the Integer object would search
        // for an equal element instead.
        Integer itemPosition = ((Integer)position).intValue();
        if(itemPosition < selectedItems.size()) {
            selectedItems.remove(itemPosition.intValue());

            String placeHolderTips = this.getResources().getString(R.string.photo_selected_Tip).replace("N", String.valueOf(selectedCount));
            if(selectedCount == 1) {
                placeHolderTips = placeHolderTips.replace("photos", "photo");
            }

            placeHolderTips += "(" + Integer.toString(getSelectedImageUris().size()) + ")";
            setTipText(placeHolderTips);
        }else{
            // A position beyond the list leaves the selection unchanged and only logs.
            Log.v("photo selected ","delete failed");
        }


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are read back in onCreate when the activity is recreated.
        outState.putInt("SelectedComposeInfoImageCount", selectedCount);
        outState.putInt("SelectedStyleId",styleId);
    }



    @Override
    public void nextBtnClicked(View b) {
        super.nextBtnClicked(b);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_btn:
                FlurryUtils.logUseCameraStatistics(2);
                Intent intent = new Intent();
                // 指定开启系统相机的Action
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                // onActivityResult matches this request code to treat the result as a camera
                // photo.
                int requestCode = 100;
                startActivityForResult(intent, requestCode);
                break;
            default:
                break;
        }
    }
}
