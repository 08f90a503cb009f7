/*
 * Turns theme packages and JSON theme descriptions into ThemeInfo objects for the lock screen.
 * Downloaded zip bytes are written to the theme cache, unpacked into a folder named from the theme
 * id, and the conf.json inside is read back and parsed. The same JSON parsing also serves assets
 * and plain files. parseThemeInfo fills the top-level fields, then hands the pattern pad
 * (indicators and dots) and the decoration list to helpers that share parseColor and
 * parseLayoutParams. Missing keys fall back to defaults, and most read or parse errors end in a
 * null result; parseThemeList merges a server theme list with themes already held locally.
 */
package com.brinedor.lock.screen.theme;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;

import com.brinedor.lock.screen.locker.pattern.BaseDecorateInfo;
import com.brinedor.lock.screen.locker.pattern.BatteryInfo;
import com.brinedor.lock.screen.locker.pattern.ImageInfo;
import com.brinedor.lock.screen.locker.pattern.IndicatorInfo;
import com.brinedor.lock.screen.locker.pattern.LockPatternState;
import com.brinedor.lock.screen.locker.pattern.NoteInfo;
import com.brinedor.lock.screen.locker.pattern.NumberInfo;
import com.brinedor.lock.screen.locker.pattern.SlideTextInfo;
import com.brinedor.lock.screen.locker.pattern.TextInfo;
import com.brinedor.lock.screen.locker.pattern.ThemeInfo;
import com.welvolio.lockerboxlib.utils.JsonUtil;
import com.welvolio.lockerboxlib.utils.LogUtils;
import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;
import com.welvolio.lockerboxlib.utils.ZipFileUtils;
import com.welvolio.lockerboxlib.utils.trinea.JSONUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseThemeInfoUtils {
    
    
    /**
     * Builds the theme-list URL from a scheme-and-host prefix plus a fixed path. A country code of
     * CN, in any letter case, switches the domain. When the system property is set it replaces the
     * whole prefix, and the path is still appended.
     */
    public static String getThemeListUrl(){
    	String strDomain = "dl.lockthemes.example";
    	
    	// getCountryCode must not return null here, since equalsIgnoreCase is called on its
    	// result.
    	boolean locationChina = PhoneCommonUtils.getCountryCode().equalsIgnoreCase("CN");
    	if (locationChina) {
    		strDomain = "dl.lockthemes-cn.example";
    	}
    
    	// lockerbox.theme.server (e.g. http://127.0.0.1:PORT) points the list at another server
    	return System.getProperty("lockerbox.theme.server", String.format("http://cdn.%s", strDomain)) + "/locker/theme/themelist.json";
    }
    
    
    /**
     * Saves and unpacks the downloaded archive, then parses conf.json from the unpacked folder.
     * The folder path is rebuilt from themeInfo.themeId, so the id must be set before the call and
     * must give the same folder name saveAndUnzipTheme used. Null data or a failed save or unzip
     * gives null.
     */
    public static ThemeInfo parseThemeInfoFromZip(byte[] data,ThemeInfo themeInfo,Context act) {
		if(data != null){
			boolean isZipSuccess = saveAndUnzipTheme(data, themeInfo, act);
			LogUtils.v("TParseThemeInfoUtils", "zip album zip success = " +isZipSuccess);
			
			if (isZipSuccess) {
				// The path is the file-cache root, then the folder name for the id, then
				// conf.json, each joined with "/".
				String confUrl = ThemeCacheHelper.getFileCache(act).getFileCacheAbsoutePath() + "/" + ThemeInfo.toFolderName(themeInfo.themeId) + "/conf.json";
				LogUtils.v("TParseThemeInfoUtils", "parseThemeInfoFromFile fileName = " + confUrl);
				return ParseThemeInfoUtils.parseThemeInfoFromFile(confUrl);
			}
			return null;
		}
		return null;
	}

	/**
	 * Reads the whole stream as UTF-8 and joins the lines with no separator, so line breaks are
	 * dropped. That is harmless for JSON structure but removes newlines inside multi-line values.
	 * Any read error yields null, and the stream is left for the caller to close.
	 */
	public static String readStream(InputStream inStream) {
		try {
			BufferedReader bufReader = new BufferedReader(new InputStreamReader(inStream,"UTF-8"));
			StringBuffer buffer = new StringBuffer();
			String line = "";
			while ((line = bufReader.readLine()) != null){
				buffer.append(line);
			}
			// bufReader is always non-null at this point, so the collected text is returned once
			// reading ends.
			if(bufReader != null){
				String recvStr = buffer.toString();
				return recvStr;
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Loads a JSON theme description from the app's assets. A null or empty name, an asset that
	 * can't be opened, or text that is not a JSON object all give null. Otherwise the object is
	 * passed to parseThemeInfo.
	 */
	public static ThemeInfo parseThemeInfoFromAssets(String fileName,Context context) {
		if(fileName == null || fileName.length() == 0 ){
			return null;
		}
		AssetManager mgr = context.getAssets();
		InputStream is = null;
		String jsonString = null ;
		try {
			is = mgr.open(fileName);
			if (is != null) {
				jsonString =  readStream(is);	 
			}
		} catch (IOException e) {
			e.printStackTrace();
			jsonString = null;
		}
		finally{
			// The stream is closed in finally, so it is released whether readStream ran or open
			// threw.
			if(is != null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		JSONObject jsonObj = null;
		
		if (jsonString != null && jsonString.length()>0) {
			// A malformed JSON string is swallowed here and leaves jsonObj null, which the check
			// below turns into a null result.
			try {
				jsonObj = new JSONObject(jsonString);
			} catch (Exception e) {
			}
		}

		if (jsonObj != null) {
			return parseThemeInfo(jsonObj);
		} else {
			return null;
		}
	}

	/**
	 * Works like the asset loader but reads from a file path. A missing file returns null before
	 * any read is tried, and an IOException while reading also returns null.
	 */
	public static ThemeInfo parseThemeInfoFromFile(String theFileName) {
		if(new File(theFileName).exists() == false){
			return null;
		}
		
		String jsonString = null ;
		try{
			jsonString = ParseThemeInfoUtils.readFileToString(theFileName);
		}catch(IOException e){
			e.printStackTrace();
			jsonString = null;
			
			return null;
		}
		
		JSONObject jsonObj = null;
		
		if (jsonString != null && jsonString.length()>0) {
			try {
				jsonObj = new JSONObject(jsonString);
			} catch (Exception e) {
			}
		}
		
		if (jsonObj != null) {
			return parseThemeInfo(jsonObj);
		} else {
			return null;
		}
	}
	
    /**
     * Writes data to "<cache dir>/<folder>.zip", unpacks it into "<cache dir>/<folder>" and
     * reports whether the whole chain succeeded. For example, a theme whose folder name is F gets
     * F.zip and a directory F side by side in the cache dir. It returns false if the zip file
     * can't be created, if writing fails, or if unpacking throws.
     */
    private static boolean saveAndUnzipTheme(byte[] data,ThemeInfo info,Context context) {  	
    	String tFileDir = ThemeCacheHelper.getCacheDirPath(context);
    	LogUtils.v("TParseThemeInfoUtils", "fileDir = " + tFileDir);
    
    	String folderName = ThemeInfo.toFolderName(info.themeId);
    	String tZipFilePath = tFileDir+"/"+folderName +".zip";
    	Log.v("TParseThemeInfoUtils", "TParseThemeInfoUtils zipFilePath:"+tZipFilePath);
    	File dirFile = new File(tFileDir);
    	// The cache directory tree is created first, because createNewFile below fails when the
    	// parent directories are missing.
    	if (!dirFile.exists()) {
    	    dirFile.mkdirs();
    	}
    	
    	File zipFile = new File(tZipFilePath);
    	if (!zipFile.exists()) {
			try {
				zipFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}
    	boolean isSaveSuccess = ZipFileUtils.zipDatatoFile(data, tZipFilePath);
    	Log.v("TParseThemeInfoUtils", "TParseThemeInfoUtils zipDatatoFile:"+isSaveSuccess);
		if (isSaveSuccess) {
			boolean isUnzipSuccess = false;
			
			try{
				// The target folder is the one parseThemeInfoFromZip later reads conf.json from.
				// Any exception during unpacking counts as failure.
				ZipFileUtils.upZipThemeFile(zipFile, tFileDir+"/"+folderName);
				isUnzipSuccess = true;
			}catch(Exception e){
				e.printStackTrace();
			}
			// the zip is only removed once it has been unpacked
			if (isUnzipSuccess && zipFile.exists()) {
				zipFile.delete();
			}
			
			return isUnzipSuccess;
		}
		
		// This is reached only when saving failed, so it returns false.
		return isSaveSuccess;
    }
    
	/**
	 * Fills a ThemeInfo from a theme JSON object. Each absent key takes the default shown: 0, an
	 * empty string, or colour 0 from parseColor. A null object returns a ThemeInfo holding only
	 * its constructor defaults.
	 */
	public static ThemeInfo parseThemeInfo(JSONObject jsonObject) {
		ThemeInfo themeInfo = new ThemeInfo();
		if (jsonObject != null) {
			themeInfo.fromType = JSONUtils.getInt(jsonObject,
					"fromType", 0);
			themeInfo.themeType =JSONUtils.getInt(jsonObject,
					"themeType", 0);
			themeInfo.cateId = JSONUtils.getInt(jsonObject,
					"cateId", 0);
			themeInfo.themeId = JSONUtils.getInt(jsonObject,
					"themeId", 0);
			themeInfo.displayName = JSONUtils.getString(jsonObject,
					"displayName", "");
			themeInfo.displayNameEN = JSONUtils.getString(jsonObject,
					"displayNameEN", "");
			themeInfo.iconUrl = JSONUtils.getString(jsonObject,
					"iconUrl", "");
			themeInfo.passwordUrl = JSONUtils.getString(jsonObject,
					"passwordUrl", "");
			themeInfo.zipUrl = JSONUtils.getString(jsonObject,
					"zipUrl", "");
			themeInfo.version = JSONUtils.getString(jsonObject,
					"version", "");
			themeInfo.tipTextColor =parseColor(JSONUtils.getJSONObject(jsonObject,
					"tipTextColor" , null));
			themeInfo.cancelTextColor = parseColor(JSONUtils.getJSONObject(jsonObject,
					"cancelTextColor", null));
			// The pattern state and the decorations are parsed from the same top-level object and
			// stored as separate fields.
			themeInfo.patternState =parseNumberInfo(jsonObject);
			
			themeInfo.decorateInfos = parseDecorateInfos(jsonObject);
			
			// The JSON key for lockViewType carries a leading "t".
			themeInfo.lockViewType = JSONUtils.getInt(jsonObject,
					"tLockViewType", 0);
			
			themeInfo.settingFilePath = JSONUtils.getString(jsonObject, "settingFilePath", "");
			themeInfo.toolFilePath = JSONUtils.getString(jsonObject, "toolFilePath", "");
			
			themeInfo.cameraFilePath =  JSONUtils.getString(jsonObject, "cameraFilePath", "");
			
			// The key for magId is all lowercase ("magid").
			themeInfo.magId = JSONUtils.getInt(jsonObject, "magid", 0);
			themeInfo.magZipUrl = JSONUtils.getString(jsonObject, "magZipUrl", "");
			themeInfo.userbgFilePath = JSONUtils.getString(jsonObject, "userbgFilePath", "");
			
			// foreMaskColor falls back to black at alpha 80 of 255 when the key is missing or its
			// value isn't a JSON object.
			if (jsonObject.has("foreMaskColor")) {
				JSONObject foreMaskColorObj = JSONUtils.getJSONObject(jsonObject, "foreMaskColor", null);
				if (foreMaskColorObj != null) {
					themeInfo.foreMaskColor = parseColor(foreMaskColorObj);
				}
				else {
					themeInfo.foreMaskColor = Color.argb(80, 0, 0, 0);
				}
			}
			else {
				themeInfo.foreMaskColor = Color.argb(80, 0, 0, 0);
			}
			
			// blur is changed only when the key exists; otherwise ThemeInfo keeps its own value.
			// The fallback 18 applies only when the key is present but can't be read as an int.
			if (jsonObject.has("blur")) {
				themeInfo.blur = JSONUtils.getInt(jsonObject, "blur", 18);
			}
		}
		return themeInfo;
	}

	/**
	 * Builds decorations from the "decorateInfos" array, choosing a class by each item's "type"
	 * string. Five types are handled: TTextInfo, TImageInfo, TBatteryInfo, TSlideTextInfo and
	 * TNoteInfo. Any other type, including a missing one, is skipped without notice, and the array
	 * order is kept in the result.
	 */
	private static ArrayList<BaseDecorateInfo> parseDecorateInfos(JSONObject parent) {
		JSONArray decorateArray = JSONUtils.getJSONArray(parent,
				"decorateInfos", new JSONArray());
		ArrayList<BaseDecorateInfo> decorateInfoList = new ArrayList<BaseDecorateInfo>();
		for (int j = 0; j < decorateArray.length(); j++) {
			JSONObject decorateInfoObj;
			try {
				// A JSONException while reading an element skips only that element; the loop goes
				// on with the next index.
				decorateInfoObj = (JSONObject) decorateArray.get(j);
				String type = JSONUtils.getString(
						decorateInfoObj, "type", "");
				if (type.equals("TTextInfo")) {
					TextInfo textInfo = new TextInfo();
					textInfo.textColor = parseColor(JSONUtils.getJSONObject(decorateInfoObj, "textColor",null));
					textInfo.textSize = JSONUtils
							.getLong(decorateInfoObj, "textSize",0);
					textInfo.fontPath = JSONUtils.getString(
							decorateInfoObj, "fontPath", "");
					// toGravity maps 0, 1 and 2 to left, center and right, and any other value
					// falls back to left.
					textInfo.gravity = toGravity(JSONUtils.getInt(
							decorateInfoObj, "gravity", 0));
					textInfo.text = JSONUtils.getString(decorateInfoObj, "text",
							"");
					parseLayoutParams(textInfo, decorateInfoObj);
					decorateInfoList.add(textInfo);
				} else if (type.equals("TImageInfo")) {
					ImageInfo imageInfo = new ImageInfo();
					imageInfo.filePath = JSONUtils.getString(decorateInfoObj, "filePath", "");
					
					parseLayoutParams(imageInfo, decorateInfoObj);
					
					decorateInfoList.add(imageInfo);
					
				} else if (type.equals("TBatteryInfo")) {
					BatteryInfo batteryInfo = new BatteryInfo();
					
					batteryInfo.textColor = parseColor(JSONUtils.getJSONObject(decorateInfoObj, "textColor",null));
					batteryInfo.textSize = JSONUtils.getLong(decorateInfoObj, "textSize",0);
					batteryInfo.fontPath = JSONUtils.getString(decorateInfoObj, "fontPath", "");
					
					batteryInfo.filePath = JSONUtils.getString(decorateInfoObj, "filePath", "");
					// leftImage defaults to true when the key is absent.
					batteryInfo.leftImage = JSONUtils.getBoolean(decorateInfoObj, "leftImage",true);
					
					parseLayoutParams(batteryInfo, decorateInfoObj);
					
					decorateInfoList.add(batteryInfo);
				} else if (type.equals("TSlideTextInfo")) {
					SlideTextInfo slideTextInfo = new SlideTextInfo();
					JSONObject objc = JSONUtils.getJSONObject(decorateInfoObj, "textColor",null);
					// A slide text with no textColor object gets opaque light grey (168, 168, 168)
					// instead of parseColor's fully transparent 0.
					if (objc == null) {
						slideTextInfo.textColor =Color.rgb(168, 168, 168);
					}else
					{
					slideTextInfo.textColor =parseColor(JSONUtils.getJSONObject(decorateInfoObj, "textColor",null));
					}
					slideTextInfo.textSize = JSONUtils.getLong(decorateInfoObj, "textSize",0);
					slideTextInfo.fontPath = JSONUtils.getString(decorateInfoObj, "fontPath", "");
					slideTextInfo.slideFilePath = JSONUtils.getString(decorateInfoObj, "slideFilePath", "");
					
					slideTextInfo.gravity = toGravity(JSONUtils.getInt(decorateInfoObj, "gravity",0));
					slideTextInfo.text = JSONUtils.getString(decorateInfoObj, "text", "");
					
					parseLayoutParams(slideTextInfo, decorateInfoObj);
					
					decorateInfoList.add(slideTextInfo);
				}else if(type.equals("TNoteInfo")) {
					NoteInfo TNoteInfo = new NoteInfo();
					
					TNoteInfo.textColor = parseColor(JSONUtils.getJSONObject(decorateInfoObj, "textColor",null));
					TNoteInfo.textSize = JSONUtils.getLong(decorateInfoObj, "textSize",0);
					TNoteInfo.fontPath = JSONUtils.getString(decorateInfoObj, "fontPath", "");
					
					TNoteInfo.gravity = toGravity(JSONUtils.getInt(decorateInfoObj, "gravity",0));
					TNoteInfo.text = JSONUtils.getString(decorateInfoObj, "text", "");
					
					parseLayoutParams(TNoteInfo, decorateInfoObj);
					
					decorateInfoList.add(TNoteInfo);
					
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return decorateInfoList;
	}


	/**
	 * Copies size, margins, relative-position ids, centering flags, anchor and background colour
	 * onto any decoration type. Width and height default to WRAP_CONTENT; the ids, margins and
	 * anchor default to 0. A missing bgColor gives colour 0.
	 */
	private static void parseLayoutParams(BaseDecorateInfo info,JSONObject obj){
		info.width = JSONUtils.getInt(obj, "width",ViewGroup.LayoutParams.WRAP_CONTENT);
		info.height = JSONUtils.getInt(obj, "height",ViewGroup.LayoutParams.WRAP_CONTENT);
		
		info.leftMargin = JSONUtils.getInt(obj, "leftmargin",0);
		info.topMargin = JSONUtils.getInt(obj, "topmargin", 0);
		info.rightMargin = JSONUtils.getInt(obj, "rightmargin", 0);
		info.bottomMargin = JSONUtils.getInt(obj, "bottommargin", 0);
		
		info.controlId = JSONUtils.getInt(obj, "controlid",0);
		info.aboveId = JSONUtils.getInt(obj, "aboveid",0);
		info.belowId = JSONUtils.getInt(obj, "belowid",0);
		// Key spelling must match the theme JSON exactly. Most keys are lowercase, but "leftOfid"
		// and "rightOfid" are mixed case, and alignBelowId is read from "alignabelowid".
		info.leftOfId = JSONUtils.getInt(obj, "leftOfid",0);
		info.rightOfId = JSONUtils.getInt(obj, "rightOfid",0);
		info.alignLeftId = JSONUtils.getInt(obj, "alignleftid",0);
		info.alignRightId = JSONUtils.getInt(obj, "alignrightid",0);
		info.alignAboveId = JSONUtils.getInt(obj, "alignaboveid",0);
		info.alignBelowId = JSONUtils.getInt(obj, "alignabelowid",0);
		info.centerHorizontal = JSONUtils.getBoolean(obj, "iscenterH",false);
		info.centerVertical = JSONUtils.getBoolean(obj, "iscenterV",false);
		info.anchor = JSONUtils.getInt(obj, "anchor",0);
		
		info.bgColor = parseColor(JSONUtils.getJSONObject(obj,"bgColor" , null));
	}

	/**
	 * Builds the lock pattern state from the optional "numberInfo" object: a list of indicators, a
	 * list of dots and two colours. Without numberInfo the state is returned with only its
	 * constructor defaults, and the lists are not assigned.
	 */
	private static LockPatternState parseNumberInfo(JSONObject parent) {
		JSONObject numberInfoObj = JSONUtils.getJSONObject(parent, "numberInfo", null);
		LockPatternState numberState = new LockPatternState();
		if(numberInfoObj != null){
			JSONArray indicatorArray = JSONUtils.getJSONArray(
					numberInfoObj, "indicatorInfos", new JSONArray());
			ArrayList<IndicatorInfo> indicatorList = new ArrayList<IndicatorInfo>();
			for(int i = 0;i < indicatorArray.length();i++){
				JSONObject indicatorObj;
				try {
					indicatorObj = (JSONObject) indicatorArray.get(i);
					IndicatorInfo info = new IndicatorInfo();
					// themeId is read from the parent theme object, not from the indicator entry,
					// so each indicator carries the theme's own id.
					info.themeId = JSONUtils.getInt(parent, "themeId",0);
					info.color = parseColor(JSONUtils.getJSONObject(indicatorObj, "defaultColor",null));
					info.tinted = JSONUtils.getBoolean(indicatorObj, "isColorFilter" , false);
					info.normalImage = JSONUtils.getString(indicatorObj, "defaultbgfilePath", "");
					info.selectedImage = JSONUtils.getString(indicatorObj, "selectedbgfilePath", "");
					indicatorList.add(info);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			numberState.indicators = indicatorList;
			JSONArray dotsArray = JSONUtils.getJSONArray(
					numberInfoObj, "numberInfos", new JSONArray());
			ArrayList<NumberInfo> numberList = new ArrayList<NumberInfo>();
			for(int i = 0;i < dotsArray.length();i++){
				JSONObject dotsObj;
				try {
					dotsObj = (JSONObject) dotsArray.get(i);
					NumberInfo info = new NumberInfo();
					info.themeId = JSONUtils.getInt(parent, "themeId" ,0);
					info.textColor = parseColor(JSONUtils.getJSONObject(dotsObj, "textColor", null));
					// Text size and press scale are read as doubles and narrowed to float; missing
					// values give 0.
					info.textSize = (float)JSONUtils.getDouble(dotsObj, "textSize",0);
					info.label = JSONUtils.getString(dotsObj, "textValue", "");
					info.textFontPath = JSONUtils.getString(dotsObj, "textFontPath", "");
					info.normalImage = JSONUtils.getString(dotsObj, "defaultbgfilePath", "");
					info.pressedImage = JSONUtils.getString(dotsObj, "selectedbgfilePath", "");
					info.drawNumber = JSONUtils.getBoolean(dotsObj, "isDrawText", false);
					info.pressScale = (float) JSONUtils.getDouble(dotsObj, "scaleValue", 0);
					info.colorFilter = JSONUtils.getBoolean(dotsObj, "isColorFilter", false);
					numberList.add(info);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			numberState.dots = numberList;
			// These colours come from the tipTextColor and cancelTextColor keys inside numberInfo,
			// not from the top-level keys of the same names, and are stored in firstIndex and
			// lastIndex.
			JSONObject firstJson = JSONUtils.getJSONObject(numberInfoObj, "tipTextColor" , null);
			int firstIndex = parseColor(firstJson);
			numberState.firstIndex = firstIndex;
			JSONObject lastJson = JSONUtils.getJSONObject(numberInfoObj, "cancelTextColor", null);
			int lastIndex = parseColor(lastJson);
			numberState.lastIndex = lastIndex;
		}
		return numberState;
	}

	/**
	 * Reads channels R, G, B and "alpha" as floats and truncates each to int for Color.argb. For
	 * example, {"R":255.9,"G":0,"B":0,"alpha":128} gives argb(128, 255, 0, 0). A null object
	 * leaves all channels at 0, so a missing colour is 0, which is fully transparent.
	 */
	private static int parseColor(JSONObject jsonObj) {
		   float r = 0, g = 0, b = 0,a = 0;
		   try{
			 if(jsonObj!=null){
				   r = JsonUtil.getJSONFloat(jsonObj, "R");
				   g = JsonUtil.getJSONFloat(jsonObj, "G");
				   b = JsonUtil.getJSONFloat(jsonObj, "B");
				   a = JsonUtil.getJSONFloat(jsonObj, "alpha");
			 }
		   }catch(Exception e){
			   e.printStackTrace();
		   }
		
		int color = Color.argb((int)a, (int)r, (int)g, (int)b);
		return color;
	}


	/**
	 * Reads a whole file as text and joins the lines without separators, like readStream. Unlike
	 * readStream, it uses FileReader and so the platform default charset, and any IOException goes
	 * to the caller.
	 */
	public static String readFileToString(String theFileName) throws IOException{
		FileReader fr = new FileReader(theFileName);
        BufferedReader bufReader = new BufferedReader(fr);
		StringBuffer buffer = new StringBuffer();
		String line = "";
		while ((line = bufReader.readLine()) != null){
			buffer.append(line);
		}
		bufReader.close();
		fr.close();
		String recvStr = buffer.toString();
		return recvStr;
	}
	
	/**
	 * gravity值:left = 0 Center = 1 right = 2;
	 * @param gravity
	 * @return  Gravity.LEFT:3  Gravity.CENTER:17 Gravity.RIGHT:5
	 */
	public static int toGravity(int gravity){
        if(gravity == 0){
        	return Gravity.LEFT;
		}else if(gravity == 1){
			return Gravity.CENTER;
		}else if(gravity == 2){
			return Gravity.RIGHT;
		}else
		return Gravity.LEFT;
	}

	
	/**
	 * Removes the first theme with a matching id and stops. The break matters: removing inside a
	 * for-each and then continuing would throw ConcurrentModificationException. A null list is
	 * ignored, and a missing id leaves the list unchanged.
	 */
	public static void removeThemeById(ArrayList<ThemeInfo> list,int themeId){
		if (list!=null) {
			for (ThemeInfo tmpThemeInfo : list) {
				if (tmpThemeInfo.themeId == themeId) {
					list.remove(tmpThemeInfo);
					break;
				}
			}
		}
	}
	
	/**
	 * A linear search by id. A null list gives false.
	 */
	public static boolean containsThemeId(ArrayList<ThemeInfo> list,int themeId){
		if (list!=null) {
			for (ThemeInfo tmpThemeInfo : list) {
				if (tmpThemeInfo.themeId == themeId) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Parses the server theme list and returns null unless status is 1 and "data" has at least one
	 * object entry. For example, if curThemeList holds ids 1 and 2 and the server lists 2 and 3,
	 * the result is [theme 2 from ThemeManager, a new theme 3], and curThemeList is left holding
	 * only theme 1.
	 */
	public static ArrayList<ThemeInfo> parseThemeList(ArrayList<ThemeInfo> curThemeList,JSONObject jsonObj,Context context){
		ArrayList<ThemeInfo> result = null;
		
		// Any exception ends parsing early and the entries built so far are returned. curThemeList
		// keeps whatever removals have already happened.
		try {
        	int status = JsonUtil.getJSONInteger(jsonObj, "status");        	
			if(status == 1){
				JSONArray arrayThemes = JsonUtil.getJSONArray(jsonObj, "data");
				if(arrayThemes!=null&&arrayThemes.length()>0){
					for (int i = 0; i < arrayThemes.length(); i++) {
						JSONObject objarr = JsonUtil.getJsonArrayItem(arrayThemes, i);
						if(objarr!=null){
							if (result==null) {
								result = new ArrayList<ThemeInfo>();
							}
							
							ThemeInfo themeInfo = null;
							int themeId = JsonUtil.getJSONInteger(objarr, "themeId");
							// A known id reuses ThemeManager's instance instead of the list
							// fields, and it is removed from the caller's list so only themes the
							// server no longer lists remain there.
							if (containsThemeId(curThemeList, themeId)) {
								themeInfo = ThemeManager.getInstance(context).getThemeById(themeId);
								
								removeThemeById(curThemeList, themeId);
								result.add(themeInfo);
								
							}else{
								themeInfo = new ThemeInfo();
								themeInfo.themeId = themeId;
								// Themes built from the list entry always get fromType 0, whatever
								// the entry holds.
								themeInfo.fromType = 0;
								
								themeInfo.themeType = JSONUtils.getInt(objarr, "themeType", 0);
								themeInfo.cateId = JSONUtils.getInt(objarr, "cateId", 0);
								themeInfo.themeId = JSONUtils.getInt(objarr, "themeId", 0);
								
								// Here displayName is read from the "albumNameCN" key, not from
								// "displayName" as in parseThemeInfo.
								themeInfo.displayName = JSONUtils.getString(objarr, "albumNameCN", "");
								themeInfo.displayNameEN = JSONUtils.getString(objarr, "displayNameEN", "");
								
								themeInfo.iconUrl = JSONUtils.getString(objarr, "iconUrl", "");
								themeInfo.passwordUrl = JSONUtils.getString(objarr, "passwordUrl", "");
								
								themeInfo.zipUrl = JSONUtils.getString(objarr, "zipUrl", "");
								themeInfo.version = JSONUtils.getString(objarr, "version", "");
								result.add(themeInfo);
							}
						}
					}
				}
			}
		}catch(Exception e){
		}
		
		return result;
	}
	
}
