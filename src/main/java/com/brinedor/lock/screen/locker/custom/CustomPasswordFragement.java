/*
 * Crops the images the host activity selected, places each cropped bitmap in an ImageItemView at
 * the spot given by the matching mask item of the activity's style, and lets the user long-press
 * to drag images between those slots. onCreateView finds the views, then calls
 * adjustComposeLayout, which sizes the compose frame and sets DensityUtils.scale. If the activity
 * has no bitmaps yet, it then starts an ImageCropper. onBitmapsLoaded stores the result in the
 * activity and builds the slot views, which convert mask rectangles through
 * DensityUtils.applyScale, so the frame must be sized first. The composeViews list, in slot order,
 * is what the drag, style-update and target-rect code iterate over.
 */
package com.brinedor.lock.screen.locker.custom;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.locker.imagelib.imagezoom.MaskScrollImageViewTouch;
import com.brinedor.lock.screen.locker.pattern.DensityUtils;
import com.brinedor.lock.screen.locker.pattern.MaskItem;
import com.brinedor.lock.screen.locker.pattern.ThemeInfo;
import com.brinedor.lock.screen.utils.file.FileCache;
import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class CustomPasswordFragement extends Fragment implements View.OnLongClickListener, ImagePickCallback, MaskDelegate, Marker
{
    private String TAG                         = "CustomPasswordFragement";

    private Bitmap backgroundBitmap;


    private ImageView           backgroundImageView;
    private FrameLayout         composeFrameLayout;
    private FrameLayout         scrollViewLayout;
    protected CustomPasswordActivity activity;
    /**
     * Starts at 612, but startCrop sets it to 240 before handing it to the cropper.
     */
    private int                 maxPix         = 612;

    //maintains all ImageItemViews which contains target images and masks.
    List<ImageItemView> composeViews = new ArrayList<ImageItemView>();

    /**
     * Overlay made visible while dragging; it gets one target rectangle per slot and calls back
     * into this fragment as its delegate.
     */
    private ImagesMovingView movingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();

    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onDestroy() {
        Log.v(TAG, TAG + " onDestroy");
        // The image view is cleared before the bitmap is recycled, because Android throws if a
        // view tries to draw a recycled bitmap.
        if (backgroundBitmap!=null && !backgroundBitmap.isRecycled()) {
            backgroundImageView.setImageBitmap(null);
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        super.onDestroy();

    }

    public void startCrop() {

        ArrayList<Uri> selectedImageUris = new ArrayList<Uri>();

        // With no activity the list stays empty and the cropper still runs on zero sources.
        if (activity != null) {
            List<String> selectedImages = activity.getSelectedImageUris();
            // A null list returns before cropping, so onBitmapsLoaded never fires and no slot
            // views are built.
            if (selectedImages == null) {
                return;
            }
            for (int i = 0; i < selectedImages.size(); i++) {
                selectedImageUris.add(Uri.parse(selectedImages.get(i)));
            }
        }


        Log.v(TAG, TAG + "crop item size:" + selectedImageUris.size());
        ImageCropper cropLoader = new ImageCropper();
        cropLoader.setSourceUris(selectedImageUris);
        maxPix = 240;
        Log.v(TAG, TAG + " KMaxPix :" + maxPix);
        cropLoader.setMaxPixel(maxPix);
        cropLoader.setListener(this);
        // Request code 1000 is what makes onBitmapsLoaded store the result in the activity.
        cropLoader.setRequestCode(1000);
        // The sources were already passed through setSourceUris, so an empty array is passed here.
        cropLoader.execute(new ArrayList[0]);

    }

    /***
     * layout of compose row.
     */
    public void adjustComposeLayout() {

        // The width starts at 300dp, or 320dp on screens wider than 720px, and becomes 3/5 of the
        // screen when the screen is more than twice that. The height follows the style's aspect
        // ratio. Example: a 1080x1920 screen at density 3 gives 960px, since 1080 is not above
        // 1920. A 300x400 style gives wScale 3.2 and height 1280, and that fits under 1920 minus
        // 420.
        DisplayMetrics screenDM =  getResources().getDisplayMetrics();
        float screenWidth = screenDM.widthPixels;
        float screenHeight = screenDM.heightPixels;

        int defaultComposeWidth = PhoneCommonUtils.dip2px(activity, 300.0F);

        if (screenWidth > 720) {
            defaultComposeWidth = PhoneCommonUtils.dip2px(activity, 320.0F);
        }

        int composeFixWidth = defaultComposeWidth;
        if (screenWidth > composeFixWidth*2) {
            composeFixWidth = (int)(screenWidth * 3 / 5);
        }

        float  wScale = composeFixWidth / activity.getStyle().width;

        //default with.
        int composeFixHeight = (int)(activity.getStyle().height *  wScale);

        float  h_space = PhoneCommonUtils.dip2px(activity, 140.0F);
        int targetHeight = (int)screenHeight - (int)h_space;
        // When the height fits, the width-based scale is kept unchanged.
        if (targetHeight > composeFixHeight) {//fix the width.

        } else {
            // Otherwise the frame is fitted to the available height and the width is scaled down
            // to keep the style's proportions.
            wScale = targetHeight / activity.getStyle().height;
            composeFixWidth = (int)(activity.getStyle().width *  wScale);
            composeFixHeight = targetHeight;
        }


        // Published globally so that the later conversions of mask rectangles use the same factor
        // as the frame size.
        DensityUtils.scale = wScale;

        FrameLayout.LayoutParams layoutParams =  (FrameLayout.LayoutParams) composeFrameLayout.getLayoutParams();

        layoutParams.width = composeFixWidth;
        layoutParams.height = composeFixHeight;

        Log.v(TAG, TAG + " width:" + layoutParams.width + " height:" + layoutParams.height + " top:" + layoutParams.topMargin + " left:" +layoutParams.leftMargin);

        layoutParams.gravity = Gravity.CENTER;
        composeFrameLayout.setLayoutParams(layoutParams);
    }

    /**
     * Pairs bitmap i with mask item i. Each view is sized and offset from the top-left by that
     * item's scaled displayRect.
     */
    public void generateComposeViews() {
        Log.v(TAG, TAG + " generateComposeView");
        if (activity == null || activity.getStyle() == null ) {
            return;
        }
        com.brinedor.lock.screen.locker.compose.ComposeInfo  d = activity.getStyle();

        ArrayList<Bitmap> imageBitmaps = activity.getBitmaps();

        if (imageBitmaps != null) {


            Log.v(TAG, TAG + "imageBitmaps size :" + imageBitmaps.size());

            for (int i = 0; i < imageBitmaps.size(); i++) {

                Bitmap currentImage =  imageBitmaps.get(i);

                // Bitmaps beyond the number of mask items get no slot.
                if (d.items == null || i >= d.items.size() ) {
                    continue;
                }

                MaskItem maskItem = d.items.get(i);


                int width = (int) Math.round(DensityUtils.applyScale(maskItem.displayRect.width()));
                int height = (int) Math.round(DensityUtils.applyScale(maskItem.displayRect.height()));

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);

                layoutParams.setMargins((int)Math.round(DensityUtils.applyScale(maskItem.displayRect.left)), (int)Math.round(DensityUtils.applyScale(maskItem.displayRect.top)), 0, 0);


                layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

                ImageItemView imageItemView = new ImageItemView(activity, maskItem, currentImage);
                //put this view to current scrollViewLayout and make it active, with the longPress gesture.
                scrollViewLayout.addView(imageItemView, layoutParams);

                // Registering here is what lets updateTargetRects, onLongClick and
                // updateNewNumberStyle reach this view.
                composeViews.add(imageItemView);
                imageItemView.setLongClickDelegate(this);
                imageItemView.setImageMovingDelegate(this);
                imageItemView.setMaskDelegate(this);
                // The tag records the slot index the view was created for.
                imageItemView.setTag(i);
            }

            //add a help text.
            TextView helpTV = new TextView(activity);

            helpTV.setTextColor(Color.WHITE);
            helpTV.setTextSize(16);
            helpTV.setGravity(Gravity.CENTER);
            helpTV.setText(activity.getResources().getString(R.string.change_position_help));
            FrameLayout.LayoutParams helplayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // The offset goes through the same scale as the slots, so it stays in proportion to
            // the frame.
            helplayoutParams.setMargins(0, (int)DensityUtils.applyScale(90.0F), 0, 0);
            helplayoutParams.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;
            composeFrameLayout.addView(helpTV, helplayoutParams);
        }
    }

    private boolean helpShown = false;
    /**
     * The stored counter is incremented before the dialog is shown, so across launches the dialog
     * appears only while the counter is below 2. helpShown blocks repeats within this fragment
     * instance.
     */
    private void showPositionHelpDialog() {

        if (getActivity() == null || helpShown) {
            return;
        }
        SharedPreferences settings = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        int count = settings.getInt("custom_change_positonhelp_number", 0);
        boolean isShowCrop = count < 2;

        if (isShowCrop) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("custom_change_positonhelp_number", count + 1);
            // commit writes synchronously, so the count is saved before the dialog opens.
            editor.commit();

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setTitle(getResources().getString(R.string.tip));

            builder.setMessage(getResources().getString(R.string.change_position_help));
            builder.setPositiveButton(getResources().getString(R.string.ok_action), new DialogClickListener(this));
            builder.show();

            helpShown = true;
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_password,
                container, false);

        // Assumes the host is a CustomPasswordActivity, and the cast fails otherwise.
        activity = (CustomPasswordActivity)getActivity();
        movingView = (ImagesMovingView)view.findViewById(R.id.movingView);
        backgroundImageView = (ImageView) view.findViewById(R.id.backgroundImageView);
        scrollViewLayout = (FrameLayout) view.findViewById(R.id.scrollViewlayout);
        composeFrameLayout = (FrameLayout) view.findViewById(R.id.composeFrameLayout);

        // Must run after composeFrameLayout is found, because it edits that view's layout params.
        adjustComposeLayout();

        //startCrop
        if (activity.getBitmaps() == null) {
            // When the activity already holds bitmaps, no crop is started here.
            startCrop();
        }
        return  view;
    }

    //when new batch of imgages cropped.
    @Override
    public void onIndexChanged(int index) {
        if (activity != null) {
            activity.showProgress(getResources().getString(R.string.processing_tip));
        }
    }

    /***
     * called after every time images cropped.
     * @param bitmaps
     * @param requestCode
     */
    @SuppressLint("SimpleDateFormat")
    @Override
    public void onBitmapsLoaded(ArrayList<Bitmap> bitmaps, int requestCode) {

        Log.v(TAG, TAG + " DidProcessed");
        // The progress dialog is dismissed only while the fragment is attached.
        if (activity != null && isAdded()) {
            activity.dismissProgress();
        }

        final ArrayList<Bitmap> tmpBitmaps = bitmaps;
        // An empty result changes nothing.
        if (bitmaps.size() > 0) {
            if (1000 == requestCode) {

                // Only results from startCrop's request code are stored. generateComposeViews
                // reads its bitmaps back from the activity, not from this argument.
                activity.setBitmaps(tmpBitmaps);
            }
            generateComposeViews();

            // The rearrange hint is offered only when there are at least two images to swap.
            if (bitmaps.size() > 1) {
                //show guide tip for rearrange styles.
                showPositionHelpDialog();
            }

            // Marks the style help as seen the first time any images load, and later loads leave
            // it set.
            SharedPreferences localSharedPreferences = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
            boolean bool = localSharedPreferences.getBoolean("isShowStyleHelp", false);
            SharedPreferences.Editor editor;
            if (bool == false) {
                editor = localSharedPreferences.edit();
                editor.putBoolean("isShowStyleHelp", true);
                editor.commit();
            }
        }
    }

    public void saveImages() {
        FileCache cacheManager = ThemeCacheUtils.getFileCache();
        // Folder for ThemeInfo.toFolderName(-1), created if absent. The images are written on a
        // new thread so the UI is not blocked.
        String numberPath = cacheManager.getFileCacheAbsoutePath() + "/" + ThemeInfo.toFolderName(-1);
        File file = new File(numberPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Progress is shown before the worker thread starts. SaveNumberImagesTask gets this
        // fragment and the target folder.
        activity.showProgress(activity.getResources().getString(R.string.processing_tip));
        Thread t = new Thread(new SaveNumberImagesTask(this, numberPath));
        t.start();
    }

    public void save() {
        saveImages();
    }

    @Override
    public void onMaskAttached(ImageItemView view) {
    }

    public void updateTargetRects() {
        // Builds one rectangle per slot, in composeViews order, from its margins and size.
        // Example: leftMargin 10, topMargin 20, width 100 and height 80 give Rect(10, 20, 110,
        // 100).
        if (composeViews!=null && composeViews.size() > 0) {

            int count = composeViews.size();
            List<Rect> rects = new ArrayList<Rect>(count);
            for (int i = 0; i < count; i++) {
                Rect rect = new Rect();

                ImageItemView currentImageItemView =  composeViews.get(i);
                FrameLayout.LayoutParams layoutParams =  (FrameLayout.LayoutParams) currentImageItemView.getLayoutParams();


				int l =layoutParams.leftMargin;
				int t = layoutParams.topMargin;
				int width = layoutParams.width;
				int h = layoutParams.height;

                rect.left	 = l;
                rect.right  = l+width;

                rect.top  = t;
                rect.bottom  = t+h;
                rects.add(rect);
            }
            movingView.setTargetRects(rects);
            // The moving view reports drag results back to this fragment.
            movingView.setDelegate(this);
        };
    }


    /**
     * Hold the dragged slot's top-left margin as captured when the drag began.
     */
    private float lastLeft;
    private float lastTop;


    public boolean onLongClick(View v){

        boolean shouldNotifyForceDrawing = false;
        // Dragging only makes sense with at least two slots, so fewer leaves the long-press
        // unconsumed (false).
        if (composeViews.size() >= 2 ) {
            //update targetRects.
            if (movingView!=null) {
                updateTargetRects();

                // Scrolling inside every image is switched off so that touches go to the moving
                // overlay during the drag.
                setImageTouchEnabled(false);
                movingView.setVisibility(View.VISIBLE);
            }

            if ( (v instanceof MaskScrollImageViewTouch) == false) {
                // Any other view still consumes the long-press, but no drag is started.
                shouldNotifyForceDrawing = true;
            } else {
                MaskScrollImageViewTouch imageView = (MaskScrollImageViewTouch)v;

                // Assumes the touch view's direct parent is its ImageItemView.
                ImageItemView marker = (ImageItemView)imageView.getParent();

                FrameLayout.LayoutParams layoutParams =  (FrameLayout.LayoutParams) marker.getLayoutParams();
                int l =layoutParams.leftMargin;
                int t = layoutParams.topMargin;
                int width = layoutParams.width;
                int h = layoutParams.height;
                Rect rect = new Rect();
                rect.left	 = l;
                rect.right  = l+width;
                rect.top  = t;
                rect.bottom  = t+h;
                lastLeft = l;
                lastTop = t;

                if (movingView!=null) {
                    movingView.beginDrag(rect, null);
                }

                shouldNotifyForceDrawing = true;
            }


        }

        return shouldNotifyForceDrawing;

    }

    //对图片的触摸事件处理
    private void setImageTouchEnabled(boolean enable) {
        // Switches scrolling inside every slot's image view on or off together.
        for (int i = 0; i < composeViews.size(); i++) {
            ImageItemView imageView = (ImageItemView) composeViews.get(i);
            if (imageView!=null) {
                imageView.setImageTouchViewScrollEnabled(enable);
            }
        }
    }

    public void updateNewNumberStyle(PasswordThemeStyle style)
    {
        // A null style is ignored. Otherwise every slot gets the same frame overlay and mask.
        if (style !=null) {
            for (int i = 0; i < composeViews.size(); i++) {
                ImageItemView imageView = composeViews.get(i);
                Log.v(TAG, TAG + " updateNewNumberStyle: " + i + " maskurl:" + style.maskPath);
                imageView.setOverlayImage(style.framePath);
                imageView.setMaskImage(style.maskPath);
            }
        }


    }
}
