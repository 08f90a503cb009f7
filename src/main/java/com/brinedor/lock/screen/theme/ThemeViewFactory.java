/*
 * Builds a theme's view tree from its ThemeInfo. createThemeView walks decorateInfos in order,
 * sends each entry by type to a create method, and adds the view it returns to a ThemeBaseView.
 * Each create method styles a new view from its config (text size, colours, and a font from
 * assets, from the theme cache or a default) and then calls applyLayoutParams. That method turns
 * margins, size, anchor code and sibling ids into RelativeLayout rules. Sizes are authored against
 * a base of 360 and multiplied by scale/360, and a few values get an extra factor on one device
 * brand.
 */
package com.brinedor.lock.screen.theme;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.lock.screen.LockerBoxApplication;
import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.locker.pattern.AnalogClockConfig;
import com.brinedor.lock.screen.locker.pattern.BaseDecorateInfo;
import com.brinedor.lock.screen.locker.pattern.BatteryInfo;
import com.brinedor.lock.screen.locker.pattern.ClockConfig;
import com.brinedor.lock.screen.locker.pattern.FlipClockConfig;
import com.brinedor.lock.screen.locker.pattern.FlipClockNumConfig;
import com.brinedor.lock.screen.locker.pattern.ImageInfo;
import com.brinedor.lock.screen.locker.pattern.NoteInfo;
import com.brinedor.lock.screen.locker.pattern.PlaceholderConfig;
import com.brinedor.lock.screen.locker.pattern.SlideTextInfo;
import com.brinedor.lock.screen.locker.pattern.TextInfo;
import com.brinedor.lock.screen.locker.pattern.ThemeInfo;
import com.brinedor.lock.screen.locker.views.BatteryView;
import com.brinedor.lock.screen.theme.views.TAnalogClock;
import com.brinedor.lock.screen.theme.views.TClockView;
import com.brinedor.lock.screen.theme.views.TFlipClockNumView;
import com.brinedor.lock.screen.theme.views.TFlipClockView;
import com.brinedor.lock.screen.theme.views.TNoteView;
import com.brinedor.lock.screen.theme.views.TSlideTextView;
import com.brinedor.lock.screen.theme.views.ThemeBaseView;
import com.brinedor.lock.screen.utils.FontUtils;
import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;

import java.util.List;

public class ThemeViewFactory {
	public static int defaultScale = 1;
	public static TAnalogClock  createAnalogClock(Context context,String themeFolder , AnalogClockConfig clockInfo,
			View parent,int scale) {
		TAnalogClock view = null;
		if(clockInfo!=null){
			view = new TAnalogClock(context);
			Drawable dial = null;
			Drawable hourHand = null;
			Drawable minHand = null;
			
			//load drawables
			if(!TextUtils.isEmpty(clockInfo.dialPath) && clockInfo.dialPath.startsWith("assets://")){
				dial = ThemeAssetLoader.loadAssetDrawable(context, clockInfo.dialPath.replace("assets://", ""));
			}
			if(!TextUtils.isEmpty(clockInfo.hourHandPath) && clockInfo.hourHandPath.startsWith("assets://")){
				hourHand = ThemeAssetLoader.loadAssetDrawable(context, clockInfo.hourHandPath.replace("assets://", ""));
			}
			if(!TextUtils.isEmpty(clockInfo.minuteHandPath) && clockInfo.minuteHandPath.startsWith("assets://")){
				minHand = ThemeAssetLoader.loadAssetDrawable(context, clockInfo.minuteHandPath.replace("assets://", ""));
			}
			if(dial!=null &&
					hourHand!=null && minHand!=null){
			
				view.setDrawables(dial, hourHand, minHand);
				
			}
           applyLayoutParams(context, clockInfo, scale, parent, view);
		}
		return view;
	}

    /**
     * The bitmap comes from the theme cache, looked up under themeFolder. An empty filePath still
     * yields an ImageView, just with no bitmap, and it is laid out like any other entry.
     */
    public static ImageView createImageView(Context context,String themeFolder, ImageInfo imgInfo,
											View parent,int scale){
        ImageView view = null;
        if(imgInfo!=null){
             view = new ImageView(context);
            if(!TextUtils.isEmpty(imgInfo.filePath)){
                view.setImageBitmap(ThemeCacheHelper.loadBitmap(context, themeFolder, imgInfo.filePath ));
            }

            applyLayoutParams(context, imgInfo, scale, parent, view);
        }
        return view;
    }
	public static TextView createTextView(Context context,String themeFolder, TextInfo textInfo,
			View parent,int scale) {
		TextView view = null;
		if(textInfo!=null){
			 view = new TextView(context);
			 view.setText(!TextUtils.isEmpty(textInfo.text)?textInfo.text:"");
			 // scaleSize multiplies by scale/360, converts with px2dip and may shrink by 0.9 on
			 // one device brand.
			 view.setTextSize(scaleSize(context,scale, textInfo.textSize));
			 view.setTextColor(textInfo.textColor);
            view.setBackgroundColor(textInfo.bgColor);
            view.setGravity(textInfo.gravity);
             if(!TextUtils.isEmpty(textInfo.fontPath)){
                 if(textInfo.fontPath.startsWith("assets://")){
                     Typeface typeFace = FontUtils.getFontTypefaceByName(context,
                             textInfo.fontPath.replace("assets://", ""));
                     view.setTypeface(typeFace);
                 }else{
                     Typeface typeFace = FontUtils.getFontTypefaceByFilePath(context,
                             ThemeCacheHelper.getCacheFilePath(themeFolder + "/" + textInfo.fontPath, LockerBoxApplication.getAppContext()));

                     view.setTypeface(typeFace);

                 }
             }else{
                 Typeface typeFace = FontUtils.getHelveticalNormal(context);
                 view.setTypeface(typeFace);
             }

			applyLayoutParams(context, textInfo, scale, parent, view);
		}
		return view;
	}

    public static int retryCount = 0;
	/**
	 * All styling goes to the inner shimmer text view. The text itself is not set here:
	 * createThemeView fills it in after the view is added.
	 */
	public static TSlideTextView  createSlideTextView(Context context,String themeFolder, SlideTextInfo slideInfo,
										    View parent,int scale) {
        TSlideTextView view = null;
        if(slideInfo!=null){
            view = new TSlideTextView(context);
         
            	 // Slide text is drawn 10% larger than the authored size: a size that scaleSize
            	 // turns into 20 becomes 22.
            	 float fontSize = scaleSize(context, scale, slideInfo.textSize)*1.1f;
                 view.getShimmerTextView().setTextSize(fontSize);
               
                view.getShimmerTextView().setTextColor(slideInfo.textColor);
                view.getShimmerTextView().setBackgroundColor(slideInfo.bgColor);
                view.getShimmerTextView().setGravity(slideInfo.gravity);
                
                if(!TextUtils.isEmpty(slideInfo.fontPath)){
                    if(slideInfo.fontPath.startsWith("assets://")){
                        Typeface typeFace = FontUtils.getFontTypefaceByName(context,
                                slideInfo.fontPath.replace("assets://", ""));
                        view.getShimmerTextView().setTypeface(typeFace);
                    }else{
                        Typeface typeFace = FontUtils.getFontTypefaceByFilePath(context,
                                ThemeCacheHelper.getCacheFilePath(themeFolder + "/" + slideInfo.fontPath, LockerBoxApplication.getAppContext()));

                        view.getShimmerTextView().setTypeface(typeFace);

                    }
                }else{
                    Typeface typeFace = FontUtils.getHelveticalNormal(context);
                    view.getShimmerTextView().setTypeface(typeFace);
                }

				// The slider bitmap is loaded from the theme cache only when a path is given.
				if(!TextUtils.isEmpty(slideInfo.slideFilePath)){
					view.setSlideBitmap(ThemeCacheHelper.loadBitmap(context, themeFolder, slideInfo.slideFilePath));
				}
        	
            applyLayoutParams(context, slideInfo, scale, parent, view);
        }
        return view;
	}

	
	/**
	 * Notes use 1.3x line spacing and fall back to the normal face when no font is given.
	 */
	public static TNoteView createNoteView(Context context,String themeFolder, NoteInfo noteInfo,
			View parent,int scale) {
		TNoteView view = null;
		if(noteInfo!=null){
			 view = new TNoteView(context);
			 view.setText(!TextUtils.isEmpty(noteInfo.text)?noteInfo.text:"");
			 // The order differs from scaleSize: px2dip is applied to the raw size first, then the
			 // result is multiplied by scale/360, with no brand factor.
			 view.setTextSize( PhoneCommonUtils.px2dip(context, noteInfo.textSize)*getScale(context, scale));
			 view.setTextColor(noteInfo.textColor);
             view.setBackgroundColor(noteInfo.bgColor);
             view.setGravity(noteInfo.gravity);
             view.setLineSpacing(0,1.30f);
             if(!TextUtils.isEmpty(noteInfo.fontPath)){
                 if(noteInfo.fontPath.startsWith("assets://")){
                     Typeface typeFace = FontUtils.getFontTypefaceByName(context,
                             noteInfo.fontPath.replace("assets://", ""));
                     view.setTypeface(typeFace);
                 }else{
                     Typeface typeFace = FontUtils.getFontTypefaceByFilePath(context,
                             ThemeCacheHelper.getCacheFilePath(themeFolder + "/" + noteInfo.fontPath, LockerBoxApplication.getAppContext()));

                     view.setTypeface(typeFace);

                 }
             }else{
                 Typeface typeFace = FontUtils.getHelveticalNormal(context);
                 view.setTypeface(typeFace);

             }
			applyLayoutParams(context, noteInfo, scale, parent, view);
		}
		return view;
	}
	

	public static TFlipClockView createFlipClockView(Context context,String themeFolder, FlipClockConfig clockInfo,
			View parent,int scale) {
		TFlipClockView view = null;
		if(clockInfo!=null){
			view = new TFlipClockView(context);
			 view.setTextSize(scaleSize(context, scale, clockInfo.textSize));
			 view.setTextColor(clockInfo.textColor);
             view.setBackgroundColor(clockInfo.bgColor);
             // The split size is scaled only when positive, so 0 leaves the view's own value in
             // place. The float result is truncated to int.
             if(clockInfo.splitDotSize>0)
             view.setSplitSize((int)scaleSize(context, scale, (float)clockInfo.splitDotSize));

            if(!TextUtils.isEmpty(clockInfo.fontPath)){
                 if(clockInfo.fontPath.startsWith("assets://")){
                     Typeface typeFace = FontUtils.getFontTypefaceByName(context,
                             clockInfo.fontPath.replace("assets://", ""));
                     view.setTypeface(typeFace);
                 }else{
                     Typeface typeFace = FontUtils.getFontTypefaceByFilePath(context,
                             ThemeCacheHelper.getCacheFilePath(themeFolder + "/" + clockInfo.fontPath, LockerBoxApplication.getAppContext()));

                     view.setTypeface(typeFace);
                 }
             }else{
                 // Flip clocks, the number clock and the battery fall back to the time face rather
                 // than the normal one.
                 Typeface typeFace = FontUtils.getHelveticalTime(context);
                 view.setTypeface(typeFace);
             }

			applyLayoutParams(context, clockInfo, scale, parent, view);
		}
		return view;
	}


	public static TFlipClockNumView createFlipClockNumView(Context context,String themeFolder, FlipClockNumConfig clockInfo,
			View parent, int scale) {
		TFlipClockNumView view = null;
		if(clockInfo!=null){
			view = new TFlipClockNumView(context);
			 // Same px2dip-then-scale order as createNoteView. timeIndex is passed through
			 // unchanged.
			 view.setTextSize( PhoneCommonUtils.px2dip(context, clockInfo.textSize)*getScale(context, scale));
			 view.setTextColor(clockInfo.textColor);
             view.setBackgroundColor(clockInfo.bgColor);
             view.setTimeIndex(clockInfo.timeIndex);
             if(!TextUtils.isEmpty(clockInfo.fontPath)){
                 if(clockInfo.fontPath.startsWith("assets://")){
                     Typeface typeFace = FontUtils.getFontTypefaceByName(context,
                             clockInfo.fontPath.replace("assets://", ""));
                     view.setTypeface(typeFace);
                 }else{
                     Typeface typeFace = FontUtils.getFontTypefaceByFilePath(context,
                             ThemeCacheHelper.getCacheFilePath(themeFolder + "/" + clockInfo.fontPath, LockerBoxApplication.getAppContext()));
                     view.setTypeface(typeFace);

                 }
             }else{
                 Typeface typeFace = FontUtils.getHelveticalTime(context);
                 view.setTypeface(typeFace);

             }
			applyLayoutParams(context, clockInfo, scale, parent, view);
		}
		return view;
	}


    public static BatteryView createBatteryView(Context context,String themeFolder, BatteryInfo batteryInfo,
															  View parent, int scale){
        BatteryView view = null;
        if(batteryInfo!=null){
            view = new BatteryView(context);
            view.setBackgroundColor(batteryInfo.bgColor);
            view.setTextColor(batteryInfo.textColor);

            // textSize is passed raw, unlike the other text factories, so battery text does not
            // follow scale.
            view.setTextSize(batteryInfo.textSize);
            if(!TextUtils.isEmpty(batteryInfo.fontPath)){
                if(batteryInfo.fontPath.startsWith("assets://")){
                    Typeface typeFace = FontUtils.getFontTypefaceByName(context,
                            batteryInfo.fontPath.replace("assets://", ""));
                    view.setTypeface(typeFace);
                }else{
                    Typeface typeFace = FontUtils.getFontTypefaceByFilePath(context,
                            ThemeCacheHelper.getCacheFilePath(themeFolder + "/" + batteryInfo.fontPath, LockerBoxApplication.getAppContext()));

                    view.setTypeface(typeFace);

                }
            }else{
                Typeface typeFace = FontUtils.getHelveticalTime(context);
                view.setTypeface(typeFace);
            }


            if(!TextUtils.isEmpty(batteryInfo.filePath)){
                // leftImage is handed over with the charge bitmap. The bitmap is loaded only when
                // filePath is set.
                view.setChargeBitmap(ThemeCacheHelper.loadBitmap(context, themeFolder, batteryInfo.filePath),batteryInfo.leftImage);
            }


            applyLayoutParams(context, batteryInfo, scale, parent, view);
        }
        return view;
    }
	public static TClockView createClockView(Context context,String themeFolder, ClockConfig clockConfig,
										                  View parent, int scale) {
		TClockView view = null;
        if(clockConfig!=null){
        	view = new TClockView(context);
        	
        	// format and isFormatUS are passed through unchanged. When no font is given, the
        	// fallback is the date face.
        	view.setTextSize(scaleSize(context,scale, clockConfig.textSize));
        	view.setTextColor(clockConfig.textColor);
            view.setBackgroundColor(clockConfig.bgColor);
            view.setFormat(clockConfig.format);
            view.setFormartUs(clockConfig.isFormatUS);
            view.setGravity(clockConfig.gravity);
            if(!TextUtils.isEmpty(clockConfig.fontPath)){

                if(clockConfig.fontPath.startsWith("assets://")){
                    Typeface typeFace = FontUtils.getFontTypefaceByName(context,
                            clockConfig.fontPath.replace("assets://", ""));
                    view.setTypeface(typeFace);
                }else{
                    Typeface typeFace = FontUtils.getFontTypefaceByFilePath(context,
                            ThemeCacheHelper.getCacheFilePath(themeFolder + "/" + clockConfig.fontPath, LockerBoxApplication.getAppContext()));

                    view.setTypeface(typeFace);

                }
            }else{
                Typeface typeFace = FontUtils.getHelveticalDate(context);
                view.setTypeface(typeFace);
            }

			applyLayoutParams(context, clockConfig, scale, parent, view);
        }
		return view;
	}

	/**
	 * Returns null when info or context is null; otherwise it returns a ThemeBaseView, possibly
	 * with no children.
	 */
	public static ThemeBaseView createThemeView(Context context,ThemeInfo info,int scale){
		ThemeBaseView view = null;
		if(info==null || context==null) return view;
		
		//wallpaper
		applyDefaultWallpaper(info);
		
		// Every cached bitmap and font below is resolved under this folder, which is derived from
		// themeId.
		String themeFolder = ThemeInfo.toFolderName(info.themeId);
		view  = new ThemeBaseView(context);
		List<BaseDecorateInfo> decors = info.decorateInfos;
		// Entries are handled in list order, and each child is laid out before addView. A sibling
		// rule can therefore only point at a view from an earlier entry.
		if(decors!=null && decors.size()>0){
			for (int i = 0; i < decors.size(); i++) {
				BaseDecorateInfo decor = decors.get(i);
				
				// The first matching instanceof wins. If one config type extends another, its
				// place in this chain decides which view it gets.
				if(decor instanceof ImageInfo){
					ImageInfo imgInfo = (ImageInfo) decor;
					ImageView imageView = ThemeViewFactory.createImageView(context, themeFolder, imgInfo, view, scale);
					
					// Each factory returns null only for a null entry, and such views are skipped.
					if(imageView!=null){
						view.addView(imageView);
					}
				}else if(decor instanceof ClockConfig){
					ClockConfig clockInfo = (ClockConfig) decor;
					TClockView clockView = createClockView(context, themeFolder, clockInfo, view, scale);
                    if(clockView!=null){
						view.addView(clockView);
					}
				}else if(decor instanceof TextInfo){
					TextInfo textInfo = (TextInfo) decor;
					TextView  textView = createTextView(context, themeFolder, textInfo, view, scale);
					if(textView!=null){
						view.addView(textView);
					}
				}else if(decor instanceof FlipClockConfig){
					FlipClockConfig flipClockConfig = (FlipClockConfig) decor;
					TFlipClockView  flipClockView = createFlipClockView(context, themeFolder, flipClockConfig, view, scale);
					if(flipClockView!=null){
						view.addView(flipClockView);
					}
				}else if(decor instanceof FlipClockNumConfig){
					FlipClockNumConfig flipClockNumConfig = (FlipClockNumConfig) decor;
					TFlipClockNumView  flipClockNumView = createFlipClockNumView(context, themeFolder, flipClockNumConfig, view, scale);
					if(flipClockNumView!=null){
						view.addView(flipClockNumView);
					}
				}else if (decor instanceof BatteryInfo){
                    BatteryInfo batteryInfo = (BatteryInfo ) decor;
                    BatteryView batteryView = createBatteryView(context, themeFolder, batteryInfo, view, scale);
                    if(batteryView!=null){
                        view.addView(batteryView);
                    }
                }else if(decor instanceof PlaceholderConfig){
					//nothing
					PlaceholderConfig placeholderConfig = (PlaceholderConfig) decor;
				}else if(decor instanceof AnalogClockConfig){
					AnalogClockConfig analogClock = (AnalogClockConfig) decor;
					TAnalogClock analogView = createAnalogClock(context, themeFolder, analogClock, view, scale);
                    if(analogView!=null){
                        view.addView(analogView);
                    }
				}else if(decor instanceof NoteInfo){
					NoteInfo noteInfo = (NoteInfo) decor;
					TNoteView noteView = createNoteView(context, themeFolder, noteInfo, view, scale);
                    if(noteView!=null){
						view.addView(noteView);
					}
				}else if(decor instanceof SlideTextInfo){
					SlideTextInfo slideTextInfo = (SlideTextInfo) decor;
					TSlideTextView slideTextView = createSlideTextView(context, themeFolder, slideTextInfo, view, scale);
                    if(slideTextView!=null){
						view.addView(slideTextView);
						
				    	// The slide text is always replaced with the unlock_hint string resource,
				    	// whatever the theme config carries.
				    	String slideText = context.getResources().getString(R.string.unlock_hint);
                        slideTextView.getShimmerTextView().setText(slideText);
				    	retryCount++;
				    			    	Log.i("x", retryCount+"retryText");
					}
				}
			}
		}
		
		return view;
	}
	
	/**
	 * For four fixed theme ids, overwrites the caller's info.wallpaper with a bundled asset path,
	 * discarding any wallpaper the theme carried. Other ids keep theirs. This runs before any
	 * views are built.
	 */
	private static void applyDefaultWallpaper(ThemeInfo info) {
		if(info!=null){
			if(114 == info.themeId)
			{
				info.wallpaper = "assets://aciton_wallpaper/btn_setup_wp_pink.png";
			} else if(115 == info.themeId)
			{
				info.wallpaper = "assets://aciton_wallpaper/btn_setup_wp_110.png";
			} else if(109 == info.themeId)
			{
				info.wallpaper = "assets://aciton_wallpaper/btn_setup_wp_109.png";
            }  else if(110 == info.themeId)
            {
                info.wallpaper = "assets://aciton_wallpaper/btn_setup_wp_black.png";
            }

		}
		
	}

	/**
	 * Example: origin 36 at scale 720 gives 36 * 2.0 = 72, which is then converted by px2dip. On
	 * the matching brand the result is cut to 90%, so 40 becomes 36. An exception in the brand
	 * check is swallowed and leaves the unadjusted value.
	 */
	private static float scaleSize(Context context,int scale,float origin){
        float fv = 0;
		 fv= origin*getScale(context, scale);
         fv = PhoneCommonUtils.px2dip(context,fv);

        try{
            if(Build.BRAND.equalsIgnoreCase("Meizu")){
                fv = fv*0.9f;
            }
        }catch (Exception e){

        }

		 return fv;
	}
	// theme sizes are relative to a base of 360
	private static float getScale(Context context,int scale){
		// Float division of the int scale: 360 gives 1.0, 720 gives 2.0 and 540 gives 1.5.
		float sc = (float)scale/360.0f;
		return sc;
	}
	
	/**
	 * Only positive values are scaled. 0 and negatives pass through, which keeps MATCH_PARENT (-1)
	 * and WRAP_CONTENT (-2) intact when used as width or height. The cast truncates: 101 at scale
	 * 540 is 151.5 and becomes 151.
	 */
	private static int scaleInt(Context context,int scale,int origin){
		int returnValue = origin;
		if(origin>0){
			returnValue = (int)(origin*getScale(context, scale));
		}
		return returnValue;
	}

    /**
     * Same positive-only rule, but with getAdjustedScale. It is used only for top and bottom
     * margins.
     */
    private static int scaleIntAdjusted(Context context,int scale,int origin){
        int returnValue = origin;
        if(origin>0){
            returnValue = (int)(origin*getAdjustedScale(context, scale));
        }
        return returnValue;
    }
    /**
     * Starts from scale/360, like getScale. On the matching brand, a screen whose height/width is
     * below 16:9 gets a further 0.93. For example, 1080x1800 has a ratio of 1.667, so scale 720
     * gives 2.0 * 0.93 = 1.86, while 1080x2160 (ratio 2.0) keeps 2.0.
     */
    private static float getAdjustedScale(Context context,int scale){
        float sc = (float)scale/360.0f;
        try{
            if(Build.BRAND.equalsIgnoreCase("Meizu")){
                int width = PhoneCommonUtils.getScreenWidth(context);
                int height = PhoneCommonUtils.getScreenHeight(context);

                float v = (float)height/(float)width;

                if (v < 1.7777778f){

                    sc = sc*0.93f;
                }
            }
        }catch (Exception e){

        }
        return sc;
    }

	private static void applyLayoutParams(Context context,
			BaseDecorateInfo decorateConfig,int scale, View parent,
			View child) {
		// Returns silently on any null argument, leaving the child with whatever layout params it
		// already had.
		if(decorateConfig==null||parent==null||child==null) return;
		
		// Left and right margins and the size use plain scaling. Top and bottom margins use the
		// brand-adjusted scale.
		int marginLeft = scaleInt(context, scale,decorateConfig.leftMargin);
		int marginTop = scaleIntAdjusted(context, scale, decorateConfig.topMargin);
		int marginRight = scaleInt(context, scale,decorateConfig.rightMargin);
		int marginBottom = scaleIntAdjusted(context, scale,decorateConfig.bottomMargin);
		int width = scaleInt(context, scale,decorateConfig.width);
		int height = scaleInt(context, scale,decorateConfig.height);
		
		RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(width, height);
		rp.leftMargin = marginLeft;
		rp.topMargin  = marginTop;
		rp.rightMargin = marginRight;
		rp.bottomMargin = marginBottom;
		
		// Anchor codes: 1 top, 2 right, 3 bottom, 4 left, 5 top and right, 6 right and bottom, 7
		// left and bottom, 8 left and top. Zero, negative values and values above 8 add no anchor.
		// The rule value -1 equals RelativeLayout.TRUE.
		if(decorateConfig.anchor>0){
			if(decorateConfig.anchor == 1)
			{
                int anchor = -1;
			    rp.addRule(RelativeLayout.ALIGN_PARENT_TOP, anchor);
			}
			else if(decorateConfig.anchor == 2)
			{
				rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
			}
			else if(decorateConfig.anchor == 3)
			{
				rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
			}
			else if(decorateConfig.anchor == 4)
			{
				rp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
			}
			else if(decorateConfig.anchor == 5)
			{
				rp.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
				rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
			}
			else if(decorateConfig.anchor == 6)
			{
				rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
				rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
			}
			else if(decorateConfig.anchor == 7)
			{
				rp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
				rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
			}
			else if(decorateConfig.anchor == 8)
			{
				rp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
				rp.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
			}
		}
		// Centering is added independently of the anchor, so both can apply at once.
		if (decorateConfig.centerHorizontal) {
			rp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		}
		if (decorateConfig.centerVertical) {
			rp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		}
		// Each sibling rule is added only when the id is positive and the parent already holds a
		// view with it. Otherwise the rule is dropped without notice.
		if (decorateConfig.aboveId > 0
				&& parent.findViewById(decorateConfig.aboveId) != null) {
			rp.addRule(RelativeLayout.ABOVE, decorateConfig.aboveId);
		}
		if (decorateConfig.belowId > 0
				&& parent.findViewById(decorateConfig.belowId) != null) {
			rp.addRule(RelativeLayout.BELOW, decorateConfig.belowId);
		}
		if (decorateConfig.leftOfId > 0
				&& parent.findViewById(decorateConfig.leftOfId) != null) {
			rp.addRule(RelativeLayout.LEFT_OF, decorateConfig.leftOfId);
		}
		if (decorateConfig.rightOfId > 0
				&& parent.findViewById(decorateConfig.rightOfId) != null) {
			rp.addRule(RelativeLayout.RIGHT_OF, decorateConfig.rightOfId);
		}
		if (decorateConfig.alignLeftId > 0
				&& parent.findViewById(decorateConfig.alignLeftId) != null) {
			rp.addRule(RelativeLayout.ALIGN_LEFT, decorateConfig.alignLeftId);
		}
		// alignAboveId maps to ALIGN_TOP and alignBelowId maps to ALIGN_BOTTOM, not to ABOVE or
		// BELOW.
		if (decorateConfig.alignAboveId > 0
				&& parent.findViewById(decorateConfig.alignAboveId) != null) {
			rp.addRule(RelativeLayout.ALIGN_TOP, decorateConfig.alignAboveId);
		}
		if (decorateConfig.alignRightId > 0
				&& parent.findViewById(decorateConfig.alignRightId) != null) {
			rp.addRule(RelativeLayout.ALIGN_RIGHT, decorateConfig.alignRightId);
		}
		if (decorateConfig.alignBelowId > 0
				&& parent.findViewById(decorateConfig.alignBelowId) != null) {
			rp.addRule(RelativeLayout.ALIGN_BOTTOM, decorateConfig.alignBelowId);
		}
		
		child.setLayoutParams(rp);
		// The id is set only when controlId is positive. Once the child is added, later entries
		// can find it through findViewById and anchor to it.
		if (decorateConfig.controlId > 0) {
			child.setId(decorateConfig.controlId);
		}
	}
}
