/*
 * Builds and shows one page of a layered photo collage, and renders it to a bitmap for saving. The
 * host activity supplies the layout description, the theme and the picked images. onCreateView
 * sizes the frame and adds the decoration and text-hint layers, then either starts an async crop
 * (cropItems → onBitmapsLoaded) or rebuilds at once from bitmaps already held (resetCompose).
 * updateComposeLayout or onCreateView must run before generateComposeView because they set the
 * static DensityUtils.scale, which all placement and pivot maths reads. Long-press, text-edit and
 * mask callbacks come back through the implemented interfaces, and saveResultImage draws the
 * layers in order onto a fixed-size canvas.
 */
package com.brinedor.lock.screen.theme.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinedor.lock.screen.LockerBoxApplication;
import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.locker.custom.ImageCropper;
import com.brinedor.lock.screen.locker.custom.ImagePickCallback;
import com.brinedor.lock.screen.locker.custom.ImageItemView;
import com.brinedor.lock.screen.locker.custom.ImagesMovingView;
import com.brinedor.lock.screen.locker.custom.Marker;
import com.brinedor.lock.screen.locker.custom.MaskDelegate;
import com.brinedor.lock.screen.locker.custom.enumtype.InstaMagType;
import com.brinedor.lock.screen.locker.imagelib.imagezoom.MaskScrollImageViewTouch;
import com.brinedor.lock.screen.locker.pattern.DensityUtils;
import com.brinedor.lock.screen.locker.pattern.ImageElement;
import com.brinedor.lock.screen.locker.pattern.MaskItem;
import com.brinedor.lock.screen.locker.pattern.ThemeInfo;
import com.brinedor.lock.screen.theme.ThemeCacheHelper;
import com.brinedor.lock.screen.theme.ThemeViewFactory;
import com.brinedor.lock.screen.theme.views.BaseRender;
import com.brinedor.lock.screen.theme.views.BubbleModel;
import com.brinedor.lock.screen.theme.views.EditableTextView;
import com.brinedor.lock.screen.theme.views.RenderCallback;
import com.brinedor.lock.screen.theme.views.TDecorateInfosLayerTextHelpView;
import com.brinedor.lock.screen.theme.views.TDecorateInfosLayerView;
import com.brinedor.lock.screen.theme.views.ThemeBaseView;
import com.brinedor.lock.screen.utils.FrabricUtils;
import com.welvolio.lockerboxlib.shimmer.ShimmerFrameLayout;
import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This class represents a single page of [insta<em>mag</em>]-style composite
 * view.
 */
@SuppressLint("DefaultLocale")
public class AlbumsComposeFragement extends Fragment implements
        View.OnLongClickListener, ImagePickCallback, Marker, RenderCallback,
        MaskDelegate {
    /**
     * Set in onCreateView from getActivity(). The crop, layout, progress and save paths all read
     * compose info, theme and bitmaps through it.
     */
    protected AlbumsComposeActivity activity;

    /** Container of the composed layers */
	private FrameLayout composeLayout;
	/**
	 * Bottom layer. It holds the compose background colour and image, and makeResultImage draws it
	 * first.
	 */
	private ImageView backgroundView;
	/**
	 * Top layer. It holds the foreground colour and image, and makeResultImage draws it last, over
	 * images and decorations.
	 */
	private ImageView foreView;
	/**
	 * Parent of the ImageItemView cells. Each cell's margins in this layout are its position in
	 * the collage.
	 */
	private FrameLayout scrollLayout;
	private String TAG = "MainComposeFragement";
	/**
	 * Longest side, in pixels, passed to the cropper. cropItems recomputes it on each call.
	 */
	private int maxPixel = 612;
	/**
	 * One entry per placed photo cell, in compose item order. The list index matches the view tag
	 * set in generateComposeView.
	 */
	private List<ImageItemView> imageViews = new ArrayList<ImageItemView>();
	/**
	 * Decoration models (text, date, sticker) handed to infoLayerView. Each rebuild clears and
	 * refills this list.
	 */
	private List<BubbleModel> infoItems = new ArrayList<BubbleModel> ();
	TDecorateInfosLayerView infoLayerView;
	ThemeInfo composeStyle;
    /**
     * True when the frame is sized from screen height rather than width. makeResultImage uses it
     * to pick which side sets the output scale.
     */
    private boolean heightAsReference;
	/**
	 * Origin corner of the cell being dragged, recorded in onLongClick.
	 */
	private float touchStartX;
	private float touchStartY;
	/** view that helps move images to the following placeholders **/
	ImagesMovingView movingView;
    /** text editor toolkit bar **/
    RelativeLayout textEditorBar;
    EditText textEditor;

	/**
	 * Overlay that outlines editable text areas for a moment after each build. It is
	 * non-interactive so touches pass through to the layers below.
	 */
	private TDecorateInfosLayerTextHelpView textHelpView;
	
	/**
	 * Read only by updateDateText. A date decoration is filled only when this holds a non-empty
	 * string in the expected format.
	 */
	private String dateTime;

	/**
	 * Limits the position-help dialog to once per fragment instance, on top of the stored run
	 * counter.
	 */
	private boolean positionHelpShown = false;
	/**
	 * These flags are only ever set to true in generateComposeView, so resetCompose clears them
	 * before each rebuild.
	 */
	private boolean hasTextItem = false;
	private boolean hasStickerItem = false;
	private boolean hasDateItem = false;
	private boolean pendingFlag = false;
	/**
	 * Extra shrink factor applied on top of the fit-to-screen scale. It stays 1.0 unless the
	 * layout's size type calls for less.
	 */
	private float modifyScale = 1.0f;
    String placeholderText = "";
    private boolean unusedFlag = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Log.d(TAG, TAG + ": onResume");

	}
	
	@Override
	public void onPause() {
		super.onPause();
		
	}
	
	@Override
	public void onDestroy() {
		Log.v(TAG, TAG + " onDestroy");
		super.onDestroy();
        
	}
	
	


	/**
	 * Main workflow start from here
	 * 
	 */
	public void cropItems() {
		// Stays empty if the activity is gone, so the cropper still runs with no sources.
		ArrayList<Uri> uris = new ArrayList<Uri>();
        // uris from selected images
        if (this.activity != null) {
            // Stops early on a null list, so no crop task starts and no progress callback fires.
            List<String> slist = this.activity.getSelectedImageUris();
            if (slist == null) return;
            for (int i = 0; i < slist.size(); i++) {
                uris.add(Uri.parse(slist.get(i)));
            }
        }


		Log.v(TAG, TAG + "crop item size:" + uris.size());
		ImageCropper cropper = new ImageCropper();
		cropper.setSourceUris(uris);
        // The cap is chosen in passes, each later rule overriding the earlier ones. Example: 6
        // images on a 1080-px-wide screen give 612 from the screen, then 410 for five or more,
        // then 640 because the width exceeds 960. A single image on a device not flagged
        // low-memory always ends at 1280.
        this.maxPixel = getMaxPixel();

        if((LockerBoxApplication.lowMemoryDevice && uris.size() > 3) || (uris.size() >= 5)) {
            this.maxPixel = 410;
        }

        if(getResources().getDisplayMetrics().widthPixels > 960.f || LockerBoxApplication.memoryClass >= 64) {

            if(uris.size() <5) {
                this.maxPixel = 960;

            }
            else {
                this.maxPixel = 640;

            }
        }

        if(!LockerBoxApplication.lowMemoryDevice && uris.size() == 1) {
            this.maxPixel = 1280;
        }

		Log.v(TAG, TAG + " KMaxPix :" + maxPixel);
		cropper.setMaxPixel(maxPixel);
		cropper.setListener(this);
		// onBitmapsLoaded only stores the result in the activity when this same code comes back.
		cropper.setRequestCode(1000);

		cropper.execute(new ArrayList[0]);
	}

	/**
	 * Generate compose image layer based on given compose info and images
	 * 
	 * 
	 */
	public void resetCompose() {
		// Rebuilds the page from bitmaps the activity already holds. Everything from the last
		// build is removed first, so cells and decorations are not doubled.
		if (activity != null) {

			if (null != imageViews){
                imageViews.clear();
            }
			if (null != scrollLayout){
                scrollLayout.removeAllViews();
            }
			if (null != infoItems){
                infoItems.clear();
            }
			if (backgroundView != null){
                backgroundView.setImageBitmap(null);
            }
			if (foreView != null) {
                foreView.setImageBitmap(null);
            }
			hasStickerItem = false;
			hasDateItem = false;
			hasTextItem = false;
			// Layout must come first: it sets DensityUtils.scale and makes a fresh infoLayerView,
			// and generateComposeView needs both.
			updateComposeLayout();
			generateComposeView();
			if (hasDateItem) {
				updateDateText();
			}

            // Runs after generateComposeView because it walks the cells that call creates.
            refreshMaskCenters();
		}
	}

    /**
     * Returns a factor of 1.0 or less that shrinks the fitted frame so that it plus a 150 dp band
     * fits the screen height. Example: a 1080x1920 screen and a 300x500 layout fit by width at
     * 3.6, giving 1800 px of height. If 150 dp is 450 px, 1800 + 450 > 1920, so the result is
     * (1920 − 450) / 1800 ≈ 0.817.
     */
    private float computeModifyScale() {


        DisplayMetrics dm = getResources().getDisplayMetrics();
        float screenWidth = dm.widthPixels;
        float noAdWidth = PhoneCommonUtils.dip2px(activity,150);
        float screenRatio = (float) dm.widthPixels / dm.heightPixels;
        float compositeRatio = activity.getComposeInfo().width / activity.getComposeInfo().height;

        float scale = screenWidth / activity.getComposeInfo().width;
        // A screen wider in proportion than the layout means height is the limiting side, so the
        // scale is taken from the heights.
        if(screenRatio > compositeRatio) {
            Log.v(TAG, "Using height as scale referance");
            scale = (float) dm.heightPixels / (activity.getComposeInfo().height);
        }


        float scaledHeight = scale * activity.getComposeInfo().height;
        float computedScale = 1.0f;


        // The factor changes only when the scaled frame plus the band overflow the screen height.
        // Otherwise it stays 1.0.
        if (scaledHeight + noAdWidth > dm.heightPixels) {
            computedScale = (dm.heightPixels - noAdWidth) / scaledHeight;

        }
        Log.v(TAG, TAG + " ModifyScale :" + computedScale);

        return  computedScale;
    }

	/**
	 * Update compose layout's size in order to fit the design size and scale
	 * 
	 * 
	 */
	public void updateComposeLayout() {
		// Sizes composeLayout to the layout's aspect ratio and stores the pixel scale globally.
		// Example: a 1080x1920 screen and a square-type 300x400 layout give modifyScale 0.9, scale
		// 3.6 × 0.9 = 3.24, and a 972x1296 frame.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float screenWidth = dm.widthPixels;


		float screenRatio = (float) dm.widthPixels / dm.heightPixels;
		float compositeRatio = activity.getComposeInfo().width / activity.getComposeInfo().height;


		float scale =screenWidth/ activity.getComposeInfo().width;
		modifyScale = 1.0f;

        InstaMagType libType = DensityUtils.getLibSizeType(activity.getComposeInfo());
        // Only the rectangular and square size types change the factor. Every other type keeps
        // 1.0.
        if (libType == InstaMagType.RECT_LIB_SIZE_TYPE) {
            modifyScale = this.computeModifyScale();
        }
        else if (libType == InstaMagType.SQ_LIB_SIZE_TYPE) {
            modifyScale =  0.9f;
        }


        scale *= modifyScale;
		// Published before the height check so the width-based value holds unless the branch below
		// replaces it.
		DensityUtils.scale = scale;
		
		heightAsReference = false;
		// Example with height as reference: a 1920x1080 screen and a 300x400 layout give 1080 /
		// 400 = 2.7, times 0.9 is 2.43, so the frame is 729 wide and 1080 × 0.9 = 972 tall.
		if(screenRatio > compositeRatio)
		{
			Log.v(TAG, "Using height as scale referance");
			scale = (float) dm.heightPixels / (activity.getComposeInfo().height);
            scale *= modifyScale;
			DensityUtils.scale = scale;
			heightAsReference = true;
		}
		
		FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) composeLayout.getLayoutParams(); 
		layout.width = (int) (screenWidth*modifyScale);
		layout.height = (int)(activity.getComposeInfo().height * scale);


		if(heightAsReference)
		{
			layout.width = (int)(scale * activity.getComposeInfo().width);
			layout.height = (int)(dm.heightPixels * modifyScale);
		}
		Log.v(TAG, TAG + " width:" + layout.width + " height:" + layout.height
				+ " top:" + layout.topMargin + " left:" + layout.leftMargin);
		layout.gravity = Gravity.CENTER;
		composeLayout.setLayoutParams(layout);
        // The decoration layer gets exactly the frame's size so its coordinates match the cells'
        // margins.
        FrameLayout.LayoutParams decorParams = new FrameLayout.LayoutParams(layout.width, layout.height);

        // The old layer is dropped and a new one made, so no decorations from the last build
        // remain.
        if(infoLayerView != null) {
            composeLayout.removeView(infoLayerView);
            infoLayerView = null;
        }

        infoLayerView = new TDecorateInfosLayerView(this.getActivity());
        decorParams.gravity = Gravity.TOP | Gravity.LEFT;
        // Child index 2 fixes where the layer sits in drawing order among the inflated children.
        // The text-hint layer goes at index 3 above it.
        composeLayout.addView(infoLayerView, 2, decorParams);
        infoLayerView.setTextClickListener(this);
	}

	/**
	 * Generate composite ImageView layer based on given compose info and images
	 * 
	 * 
	 */
	public void generateComposeView() {
		Log.v(TAG, TAG + " generateComposeView");
		if (activity == null || activity.getComposeInfo() == null)
			return;
		// Places cells and decorations for the current bitmaps. It uses DensityUtils.scale as set
		// by the last layout pass.
		com.brinedor.lock.screen.locker.compose.ComposeInfo compose = activity.getComposeInfo();
		backgroundView.setBackgroundColor(compose.backgroundColor);

		if (compose.backgroundImage != null && compose.backgroundImage.length() > 0) {
			try {

				// Style type 1 loads from a theme folder with a per-style subfolder named
				// instamag_style_<magId>. Any other type loads from the theme's folder in the file
				// cache.
				if(composeStyle != null && composeStyle.fromType == 1) {
                    String assetDirPath = ThemeInfo.toFolderName(activity.getThemeInfo().themeId);
                    String activitySubDirName = String.format("instamag_style_%s", String.valueOf(composeStyle.magId));
                    String activitySubDirPath = ThemeInfo.toFolderName(activity.getThemeInfo().themeId);

                    Bitmap bgb = compose.loadBitmap(assetDirPath, activitySubDirPath + "/" + activitySubDirName + "/" + compose.backgroundImage);
                    backgroundView.setImageBitmap(bgb);
				}
				else {
                    Bitmap bgb = compose.loadBitmap(ThemeCacheHelper.getFileCache(this.getActivity()).getFileCacheAbsoutePath() + "/" + ThemeInfo.toFolderName(this.activity.getThemeInfo().themeId),  compose.backgroundImage);
                    backgroundView.setImageBitmap(bgb);
                }

			} catch (Exception e) {

				e.printStackTrace();
			}
		}


		ArrayList<Bitmap> bitmaps = activity.getBitmaps();
		if (bitmaps != null) {
			Log.v(TAG, TAG + "imageBitmaps size :" + bitmaps.size());
			// Bitmap i goes into layout slot i. Bitmaps beyond the number of slots are skipped.
			for (int i = 0; i < bitmaps.size(); ++i) {
				Bitmap bmp = bitmaps.get(i);
				if (compose.items != null && i < compose.items.size()) {
					MaskItem info = compose.items.get(i);


                    // Design-unit rectangles become pixels through scaleValue. Example: at scale
                    // 3.24 a slot 100 wide at left 20 becomes 324 px wide at margin 65.
                    FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams( Math.round(DensityUtils.scaleValue(info.displayRect
							.width())), Math.round(DensityUtils.scaleValue(info.displayRect
							.height())));

					layoutParam.setMargins(Math.round(DensityUtils.scaleValue(info
							.displayRect.left)), Math.round(DensityUtils.scaleValue(info
							.displayRect.top)), 0, 0);
					layoutParam.gravity = Gravity.TOP | Gravity.LEFT;

					ImageItemView imageItem = new ImageItemView(
							activity, info, bmp);

					scrollLayout.addView(imageItem, layoutParam);

					imageViews.add(imageItem);


					imageItem.setLongClickDelegate(this);
					imageItem.setImageMovingDelegate(this);
					imageItem.setMaskDelegate(this);
					// The tag keeps the cell's slot index, which drag-and-drop handling can use to
					// map a view back to its position.
					imageItem.setTag(i);

				}

			}
			// The list is emptied before refilling. Each element's offset then equals the list
			// size, so createInfoItem makes a new model every time.
			infoItems.clear();

			if (compose.elements != null) {
				for (int i = 0; i < compose.elements.size(); ++i) {
					ImageElement photoInfo = compose.elements.get(i);
					if (photoInfo.isTextItem()){
                        hasTextItem = true;
                    }
					if (photoInfo.isDateItem()){
                        hasDateItem = true;
                    }
					if (photoInfo.isStickerItem()){
                        hasStickerItem = true;
                    }
					
					BubbleModel infoItem = createInfoItem(photoInfo, i);
					infoItems.add(infoItem);

				

				}

			}
            // The decoration layer is given the full list only after every element is converted.
            infoLayerView.setInfoItems(infoItems);
			foreView.setBackgroundColor(compose.foregroundColor);

			if (compose.foregroundImage != null && compose.foregroundImage.length() > 0) {
				
				try {

					if(composeStyle != null && composeStyle.fromType == 1)
					{
						foreView.setImageBitmap(compose.loadBitmap(ThemeInfo.toFolderName(activity.getThemeInfo().themeId), ThemeInfo.toFolderName(activity.getThemeInfo().themeId) + 
								"/" + String.format("instamag_style_%s", String.valueOf(composeStyle.magId)) + "/" + compose.foregroundImage));
					}else
					{
						foreView.setImageBitmap(compose.loadBitmap(ThemeCacheHelper.getFileCache(this.getActivity()).getFileCacheAbsoutePath() + "/" + ThemeInfo.toFolderName(this.activity.getThemeInfo().themeId), compose.foregroundImage));
					}

					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// The theme overlay is built to the frame's current pixel width.
			FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) composeLayout
					.getLayoutParams();

			int compose_layout_width =  layout.width;

			ThemeBaseView createThemeView = ThemeViewFactory
					.createThemeView(this.getActivity(), composeStyle, compose_layout_width);
			if(null != createThemeView){
				composeLayout.addView(createThemeView);

                // Only direct children are searched, and shimmer starts on the first
                // ShimmerFrameLayout found.
                for (int i = 0; i < createThemeView.getChildCount(); i++) {
                    View vv = createThemeView.getChildAt(i);
                    if (vv instanceof ShimmerFrameLayout) {
                        ((ShimmerFrameLayout) vv).startShimmerAnimation();
                        break;
                    }
                }
			}
            // The text hints are computed from the infoItems just built, so they outline this
            // build's text areas.
            showTextHelp();

		}
	}
	private void showPositionHelp(){
		if (this.getActivity() != null && !positionHelpShown) {

			SharedPreferences sp = this.getActivity().getSharedPreferences(
					"config", Context.MODE_PRIVATE);
			// The counter is saved before the dialog shows. Values 0 and 1 show it and raise the
			// count, and from 2 on it never appears again on this install.
			int posHelpNum = sp.getInt("change_positonhelp_number", 0);

			if (posHelpNum<2) {
				SharedPreferences.Editor editor = sp.edit();
				posHelpNum++;
				editor.putInt("change_positonhelp_number", posHelpNum);
				editor.commit();

				AlertDialog.Builder helpDialogBuilder = new AlertDialog.Builder(this.getActivity());
				helpDialogBuilder.setTitle(this.getResources().getString(R.string.tip));
				helpDialogBuilder
						.setMessage(this.getResources().getString(R.string.change_position_help));
				helpDialogBuilder.setPositiveButton(
						this.getResources().getString(R.string.input_ok),
						new AlbumsComposeDialogClickListener(this));
				helpDialogBuilder.show();
				positionHelpShown = true;
			}
		}
	}
	
	/**
	 * Turns one layout element into a decoration model in pixel space. It reuses the model at the
	 * same offset if one already exists, and returns null for a null element.
	 */
	public BubbleModel createInfoItem(ImageElement photoInfo, int offset) {
        if (photoInfo == null) return null;

		BubbleModel infoItem = null;
		
		if (offset < infoItems.size()) {
			infoItem = infoItems.get(offset);
		}
		else {
			infoItem = new BubbleModel();
		}
		

		
		// rotateMatrix
		Matrix rotateMatrix = new Matrix();
		// Rotation is stored in radians. For example, π/2 becomes 90 degrees.
		float degrees = (float) (photoInfo.rotation * 180.0f / Math.PI);
		float rPivotX = 0;
		float rPivotY = 0;
		// Missing bounds default to a 1x1 box so the width and height reads below never fail. This
		// writes back into the element itself.
		if(photoInfo.bounds==null){
			photoInfo.bounds = new RectF(0,0,1.0f,1.0f);
		}
		// With no rotation the pivot stays at the origin. Otherwise it is the box centre in
		// pixels, e.g. a 100x40 box at scale 3 turns about (150, 60).
		if (degrees != 0) {
			rPivotX = photoInfo.bounds.width() / 2.0f * DensityUtils.scale;
			rPivotY = photoInfo.bounds.height() / 2.0f * DensityUtils.scale;
		}
		rotateMatrix.postRotate(degrees, rPivotX, rPivotY);
		infoItem.rotateMatrix = rotateMatrix;

		if (photoInfo.imageName != null && photoInfo.imageName.length() > 0) {

			if(composeStyle != null && composeStyle.fromType == 1)
			{
				infoItem.bitmap = photoInfo.loadBitmap(ThemeInfo.toFolderName(activity.getThemeInfo().themeId), ThemeInfo.toFolderName(activity.getThemeInfo().themeId) + 
						"/" + String.format("instamag_style_%s", String.valueOf(composeStyle.magId)) + "/" + photoInfo.imageName);
			}else
			{
				infoItem.bitmap = photoInfo.loadBitmap(ThemeCacheHelper.getFileCache(this.getActivity()).getFileCacheAbsoutePath() + "/" + ThemeInfo.toFolderName(this.activity.getThemeInfo().themeId), photoInfo.imageName);
			}			
		}


		// originBounds keeps the design-space position used for placement and the help outlines.
		// bounds is the same size moved to the origin, for drawing in local coordinates.
		infoItem.originBounds = photoInfo.bounds;
		infoItem.bounds = new RectF(0, 0, photoInfo.bounds.width() , photoInfo.bounds.height() );
		infoItem.bgColor = android.R.color.transparent;
		infoItem.pivotX = 0;
		infoItem.pivotY = 0;
		infoItem.zIndex = photoInfo.zIndex;

		infoItem.maskBitmap = null;
		infoItem.refreshOnLayout = false;
		infoItem.editable = true;
		infoItem.visible = photoInfo.isVisible();

		infoItem.type = photoInfo.type;

		infoItem.clickable = true;
		infoItem.textAlign = photoInfo.textAlign;
		infoItem.fontSize = photoInfo.fontSize;

		infoItem.fontName = photoInfo.fontName;
		
		infoItem.outlineEnabled = photoInfo.outlineEnabled;
		infoItem.flipX = photoInfo.flipX;
		infoItem.textSize = photoInfo.textSize;
		infoItem.text = photoInfo.text;
		infoItem.alpha = photoInfo.alpha;

		infoItem.shadowEnabled = photoInfo.shadowEnabled;
		infoItem.textColor = photoInfo.textColor;
		infoItem.textStyle = photoInfo.textStyle;
		infoItem.lineSpacing = photoInfo.lineSpacing;
        infoItem.letterSpacing = photoInfo.letterSpacing;

		infoItem.horizontalAlign = photoInfo.horizontalAlign;

		infoItem.verticalAlign = photoInfo.verticalAlign;
		infoItem.maxLines = photoInfo.maxLines;

        infoItem.rotatedBounds = photoInfo.getRotatedBounds();
        infoItem.flipY = photoInfo.flipY;
        infoItem.scale = photoInfo.scale;

        infoItem.flag = photoInfo.flag;

		// Takes the larger of the declared size and the actual text length. Example: textSize 8
		// and text "Hello" give 8, and a null text counts as 0.
		infoItem.textLength=Math.max(photoInfo.textSize, (photoInfo.text!=null?photoInfo.text.length():0));



        // Type 19 gets its own scale matrix about the box centre, but only when the scale is
        // neither 1 nor 0. A zero scale would collapse it, and 1 would do nothing.
        if(infoItem.type == 19 && photoInfo.scale != 1 && photoInfo.scale != 0){
            Matrix scaleMatrix = new Matrix();

            float swidth  = 0;
            float sheight = 0;

            if (photoInfo.bounds != null) {
                swidth  = photoInfo.bounds.width() / 2.0f * DensityUtils.scale;
                sheight = photoInfo.bounds.height() / 2.0f * DensityUtils.scale;
            }

            scaleMatrix.postScale(photoInfo.scale, photoInfo.scale, swidth, sheight);
            infoItem.scaleMatrix = scaleMatrix;

        }

		return infoItem;
	}

	/**
	 * @see Fragment#onCreateView(LayoutInflater, ViewGroup, Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.v(TAG, TAG + " onCreateView ");
		View rootView = inflater.inflate(
				R.layout.albums_compose_fragment, container,
				false);
		activity = (AlbumsComposeActivity) this.getActivity();

		movingView = (ImagesMovingView) rootView
				.findViewById(R.id.movingView);

		backgroundView = (ImageView) rootView
				.findViewById(R.id.backgroundImageView);
		scrollLayout = (FrameLayout) rootView
				.findViewById(R.id.scrollViewlayout);
		foreView = (ImageView) rootView.findViewById(R.id.foreImageView);
		composeLayout = (FrameLayout) rootView
				.findViewById(R.id.composeFrameLayout);
        // text
        textEditorBar = (RelativeLayout)rootView.findViewById(R.id.textEditorBar);
        textEditor = (EditText)rootView.findViewById(R.id.textEditor);
        // Lets the window apply its default keyboard behaviour for the text editor shown in
        // onRender.
        this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        Button textModifyButton = (Button)rootView.findViewById(R.id.textModifyButton);
        AlbumsComposeTextConfirmListener textConfirmListener = new AlbumsComposeTextConfirmListener(this);
        textModifyButton.setOnClickListener(textConfirmListener);

		DisplayMetrics dm = getResources().getDisplayMetrics();

        float screenWidth = dm.widthPixels;

        float screenRatio = (float) dm.widthPixels / dm.heightPixels;
        if(activity == null)
            activity = (AlbumsComposeActivity) this.getActivity();
        // The theme must be read here because the build paths below use composeStyle for asset
        // paths and the theme overlay.
        composeStyle = activity.getThemeInfo();

        float compositeRatio = activity.getComposeInfo().width / activity.getComposeInfo().height;

        float scale = screenWidth / activity.getComposeInfo().width;
        modifyScale = 1.0f;

        // Repeats the sizing done in updateComposeLayout so the first build has DensityUtils.scale
        // and the frame size ready before any cells are placed.
        InstaMagType libType = DensityUtils.getLibSizeType(activity.getComposeInfo());
        if (libType == InstaMagType.RECT_LIB_SIZE_TYPE) {
            modifyScale = this.computeModifyScale();
        }
        else if (libType == InstaMagType.SQ_LIB_SIZE_TYPE) {
            modifyScale =  0.9f;
        }

        scale *= modifyScale;
        DensityUtils.scale = scale;

        if(screenRatio > compositeRatio) {
            Log.v(TAG, "Using height as scale referance");
            scale = dm.heightPixels / activity.getComposeInfo().height;
            scale *= modifyScale;
            DensityUtils.scale = scale;
            heightAsReference = true;
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) composeLayout.getLayoutParams();
        layoutParams.width = (int)(screenWidth*modifyScale);
        if(heightAsReference)
        {
            layoutParams.width = (int)(activity.getComposeInfo().width  * scale);
            layoutParams.height = (int)(dm.heightPixels*modifyScale);
        }
        layoutParams.height = (int)(scale * activity.getComposeInfo().height);

        // Odd sizes are rounded up to even. For example, 973 becomes 974.
        if(layoutParams.width % 2 == 1)
            layoutParams.width += 1;
        if(layoutParams.height % 2 == 1)
            layoutParams.height += 1;

        composeLayout.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams decorLayerParams = new FrameLayout.LayoutParams(layoutParams.width, layoutParams.height);

        infoLayerView = new TDecorateInfosLayerView(this.getActivity());
        decorLayerParams.gravity = Gravity.TOP | Gravity.LEFT;
        composeLayout.addView(infoLayerView, 2, decorLayerParams);
        infoLayerView.setTextClickListener(this);
		
		FrameLayout.LayoutParams textLayerParam = new FrameLayout.LayoutParams(layoutParams.width, layoutParams.height);

		

		textHelpView = new TDecorateInfosLayerTextHelpView(this.getActivity());
		textHelpView.setClickable(false);
		textHelpView.setFocusable(false);
		textHelpView.setEnabled(false);

		textHelpView.setVisibility(View.INVISIBLE);
        composeLayout.addView(textHelpView, 3,textLayerParam);

		
		// Without bitmaps in the activity, an async crop starts and the build waits for
		// onBitmapsLoaded. Otherwise the page rebuilds at once.
		if (activity.getBitmaps() == null) {
			cropItems();
		} else {
			resetCompose();
		}
		
		
		return rootView;
	}
	

	/**
	 * Picks the crop cap from screen data alone. Either a horizontal density under 160 dpi or a
	 * width under 400 px gives 410, and any other screen gives 612.
	 */
	private int getMaxPixel() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float density = dm.density;
		int densityDpi = dm.densityDpi;
		float xdpi = dm.xdpi;
		float ydpi = dm.ydpi;
		float screenWidth = dm.widthPixels;
		float screenHeight = dm.heightPixels;

		Log.e(TAG + "  DisplayMetrics", "xdpi=" + xdpi + "; ydpi=" + ydpi);
		Log.e(TAG + "  DisplayMetrics", "density=" + density + "; densityDPI="
				+ densityDpi);

		Log.v(TAG + "  screenWidth ", String.format("%f", screenWidth));
		Log.v(TAG + "  screenHeight ", String.format("%f", screenHeight));

		int maxSize;

		if (xdpi < 160.0f || screenWidth < 400) {
			maxSize = 410;
		} else {
			maxSize = 612;
		}

		return maxSize;

	}

	/**
	 * Shows the progress hint while the crop task is running
	 */
	@Override
	public void onIndexChanged(int index) {
		// Each index change re-shows the same processing message. The index value itself is not
		// used.
		if (activity != null) {
			activity.showProgress(this.getResources().getString(R.string.processing_tip));

		}
	}

	/**
	 * When crop process finished
	 */
	@SuppressLint("SimpleDateFormat")
	@Override
	public void onBitmapsLoaded(ArrayList<Bitmap> bitmaps, int requestCode) {
		Log.v(TAG, TAG + " DidProcessed");
		// The progress dialog is dismissed only while the fragment is attached. The build below
		// still runs.
		if (activity != null && this.isAdded()) {
			activity.dismissProgress();
		}

		// An empty result leaves the page as it was, with no build and no help prompts.
		if (bitmaps.size() > 0) {
			if (1000 == requestCode) {
				activity.setBitmaps(bitmaps);
			}

			generateComposeView();
			if (hasDateItem) {

					updateDateText();

			}
			// The swap-position hint matters only when there are at least two photos to swap.
			if (bitmaps.size() > 1) {
				showPositionHelp();
			}
			SharedPreferences sp = activity.getSharedPreferences(
					"config", Context.MODE_PRIVATE);
			// The style help mask shows once per install. The flag is saved before showing it.
			if(!sp.getBoolean("isShowStyleHelp", false)){

				SharedPreferences.Editor editor = sp.edit();
				editor.putBoolean("isShowStyleHelp", true);
				editor.commit();
				activity.showMask();
			}
            refreshMaskCenters();

        }
	}

	/**
	 * @see MaskDelegate#onMaskAttached(ImageItemView)
	 */
	@Override
	public void onMaskAttached(ImageItemView item) {


	}


	/**
	 * @see RenderCallback#onRender(BaseRender)
	 */
	@Override
	public void onRender(BaseRender decorationItem) {
        // Only editable text items open the editor. For other render items this does nothing.
        if (decorationItem instanceof EditableTextView) {

            textEditorBar.setVisibility(View.VISIBLE);
            BubbleModel info = new BubbleModel();

            textEditor.setText(((EditableTextView)decorationItem).getText());
            ((EditableTextView)decorationItem).endEdit();


            // This model is newly made, so the tag falls back to -1 unless a fresh BubbleModel
            // counts as valid.
            if (info.isValid())
                textEditor.setTag(info.type);
            else
                textEditor.setTag(-1);

            if (activity != null) {
                // The activity's edit button is hidden while the inline text editor is open.
                activity.setEditButtonVisible(false);

            }

            showKeyboard(textEditor);

        }

	}

    public void showKeyboard(View v) {

        // The keyboard is requested only if the editor actually takes focus.
        if (v.requestFocus()) {
            InputMethodManager inputManager = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);

        }
    }

    public void hideKeyboard(View v) {
        // A null view is ignored, so callers need not check.
        if (v != null)
        {
            InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

    }
	/**
	 * Render all images onto canvas
	 * 
	 * @param c
	 *            target canvas
	 */
	private void drawImageItems(Canvas c) {
		// Each cell draws in its own coordinates. Translating by its margins puts it at its frame
		// position, and save and restore stop the offsets from adding up across cells.
		for (ImageItemView item : imageViews) {
			c.save();
			
			FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) item.getLayoutParams();
			c.translate(param.leftMargin, param.topMargin);

			item.drawOverlays(c);
			c.restore();
		}
	}

	/**
	 * Generate result image based on the target size
	 * 
	 * @param w
	 *            target width
	 * @param h
	 *            target height
	 * @return the instamag styled composition image
	 */
	private Bitmap makeResultImage(int w, int h) {
		Bitmap bitmap = null;
		// Maps frame pixels to output pixels along the side that set the frame's fit. Example: a
		// 972-px-wide frame into a 720-wide output gives about 0.741.
		float scale = ((float) w) / composeLayout.getWidth();
		if(heightAsReference) {
			scale = ((float) h) / composeLayout.getHeight();
		}
		Log.v(TAG, TAG + " makeResultImage scale:" + scale);

		try {

			try {
				// If creation throws, bitmap stays null. The Canvas constructor then fails, the
				// outer catch takes over, and null is returned.
				bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			}catch (Exception e){

			}

			Canvas c = new Canvas(bitmap);

			c.scale(scale, scale);

			// Drawing order decides what covers what: background, then photo cells, then
			// decorations, then the foreground on top.
			backgroundView.draw(c);
			drawImageItems(c);


            infoLayerView.drawLayer(c);
			foreView.draw(c);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			FrabricUtils.logException(e);
		} catch (Exception e) {
		}
		if (bitmap != null) {
			Log.v(TAG, TAG + " width:" + bitmap.getWidth() + " height:"
					+ bitmap.getHeight());
		}
		return bitmap;
	}

	/**
	 * Obtain right size image and start save process.
	 */
	public void saveResultImage() {
		activity.showProgress(activity.getResources().getString(
				R.string.processing_tip));

		// Output is 720x1280, or 504x896 when the screen is 480 px wide or less.
		int w = 720;
		int h = 1280;

		if (PhoneCommonUtils.getScreenWidth(this.getActivity())<= 480) {
			w = 504;
			h = 896;
		}

		Log.v(TAG, TAG + "makeResultImage before   w:" + w + "        h:" + h);
		Bitmap result = makeResultImage(w, h);
		if (result != null) {

			// Further work on the result runs on a separate thread so the UI thread is not
			// blocked. The progress dialog stays up for that task.
			new Thread(new ComposeBitmapTask(this, result)).start();
		} else {
			// Without a bitmap no task starts, so the progress dialog is closed here.
			activity.dismissProgress();
		}
	}

	private void refreshMaskCenters() {

        for (int i = 0; i < imageViews.size(); i++) {

			ImageItemView item = imageViews.get(i);
			// Only cells whose mask asks for a refresh on layout have their centre mask redrawn.
			if (item.getMaskInfo() != null && item.getMaskInfo().refreshOnLayout) {
				
				item.updateCenterMask(item.getCenterBitmap(), true);
			}
		}
	}


	/**
	 * Passes the bounds of the image items to the moving view as drop targets
	 */
	public void updateMovingTargets() {
		if (imageViews != null && imageViews.size() > 0) {
			int size = imageViews.size();
			// Drop targets use the same frame coordinates as the cells' margins, one rectangle per
			// cell in list order.
			List<Rect> targetRects = new ArrayList<Rect>(size);
			for (int i = 0; i < size; i++) {
				ImageItemView item = imageViews.get(i);
				Rect targetRect = new Rect();
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) item.getLayoutParams();
				int x = lp.leftMargin;
				int y = lp.topMargin;

				int w = lp.width;
				int h = lp.height;

				targetRect.left = x;
				targetRect.right = x + w;

				targetRect.top = y;
				targetRect.bottom = y + h;

				targetRects.add(targetRect);

			}

			movingView.setTargetRects(targetRects);
			movingView.setDelegate(this);
		}
	}

	/**
	 * @see View.OnLongClickListener#onLongClick(View)
	 */
	@Override
	public boolean onLongClick(View v) {
		boolean handled = false;


        // Dragging needs somewhere to move to, so with fewer than two cells the long press is not
        // consumed.
        if (imageViews.size() >= 2) {

			if (movingView != null) {
				updateMovingTargets();
				// Scrolling inside the cells is turned off so the drag overlay, not the photo,
				// gets the following touch moves.
				setImageTouchScrollEnabled(false);
				movingView.setVisibility(View.VISIBLE);
			}

			if (v instanceof MaskScrollImageViewTouch) {

				// The view's parent must be an ImageItemView, otherwise the cast throws.
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)((ImageItemView)((MaskScrollImageViewTouch) v).getParent()).getLayoutParams();
				int x = lp.leftMargin;
				int y = lp.topMargin;
				int w = lp.width;
				int h = lp.height;

				Rect originRect = new Rect();
				originRect.left = x;
				originRect.right = x + w;
				originRect.top = y;
				originRect.bottom = y + h;

				// Holds the dragged cell's top-left corner in frame coordinates.
				touchStartX = x;
				touchStartY = y;

				if (movingView != null) {
					// The drag starts from the pressed cell's frame rectangle. No bitmap is
					// passed.
					movingView.beginDrag(originRect, null);
				}
			}
			handled = true;
		}
		return handled;
	}


	/**
	 * Enable or disable scrolling of image touch views
	 * @param enabled
	 */
	private void setImageTouchScrollEnabled(boolean enabled) {
		for (int i = 0; i < imageViews.size(); i++) {
			ImageItemView iv = imageViews.get(i);
			if (iv != null) {
				iv.setImageTouchViewScrollEnabled(enabled);

			}
		}
	}

	private void updateDateText() {
		// Runs only when a date element exists and dateTime is set. A string that does not match
		// the colon-separated pattern is printed and ignored.
		if (hasDateItem && (dateTime != null && dateTime.length() > 0)) {
			Log.v(TAG, TAG + "update before dateTime :" + dateTime);

			DateFormat fmt = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");

			Date date;
			try {
				date = fmt.parse(dateTime);

				if(date!=null && infoLayerView != null){
						infoLayerView.setDateText(date);
				}

			} catch (ParseException e) {
				e.printStackTrace();
			}



		}
	}
	/**
	 * Animate a view by fading it out after a while
	 * @param view
	 */
	public void fadeOutView(View view) {
		// Fully visible for one second, then fades to transparent over the next second.
		Animation alpha = new AlphaAnimation(1.0f, 0.0f);
		alpha.setStartOffset(1 * 1000);
		alpha.setDuration(1 * 1000);

		AnimationSet set = new AnimationSet(true);
		set.addAnimation(alpha);

		set.setRepeatCount(0);
		set.setFillEnabled(true);
		// Fill-after is off, so once the fade ends the view's drawing goes back to full opacity.
		// What happens to the view next is left to the listener.
		set.setFillAfter(false);

		set.setAnimationListener(new FadeOutAnimationListener(this, view));

		view.startAnimation(set);
	}


	private void showTextHelp() {
		// Hint outlines are computed before the layer is made visible, so it never flashes with
		// stale targets.
		if (textHelpView != null) {

			updateTextHelpTargets();
			textHelpView.setVisibility(View.VISIBLE);
			fadeOutView(textHelpView);

		}
	}
	/**
	 * Only visible, outlined decorations get hint rectangles, scaled from their design bounds to
	 * frame pixels. When there are none, the targets are cleared to null rather than set to an
	 * empty list.
	 */
	private void updateTextHelpTargets() {

		if (infoItems != null && infoItems.size() > 0) {
			List<Rect> targetRects = new ArrayList<Rect>(infoItems.size());
			for (int i = 0; i < infoItems.size(); i++) {
				BubbleModel item = infoItems.get(i);
				if (item.visible && item.outlineEnabled) {
					Rect targetRect = new Rect();
					DensityUtils.scaleRect(item.originBounds).round(targetRect);
					targetRects.add(targetRect);
				}
			}
			if (textHelpView != null) {
				if (targetRects.size() > 0)
					textHelpView.setTargetRects(targetRects);
				else {
					textHelpView.setTargetRects(null);
				}
			}

		} else {
			if (textHelpView != null) {
				textHelpView.setTargetRects(null);
			}
		}
	}
}
