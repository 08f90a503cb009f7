/*
 * Turns theme packages and JSON descriptions into ThemeInfo objects for the lock screen. A
 * downloaded zip arrives as bytes, is written and extracted under the theme root by
 * writeZipDatatoFile, and its conf.json is then read by parseThemeInfoFromFile, while bundled
 * themes come from assets through parseThemeInfoFromAssertFile. Both paths end in
 * parseThemeInfoFromJsonObject, which fills the top-level fields and delegates the keypad to
 * handleThemeNumberViewInfo and the decorative views to handleListTBaseInfo. setCommon and
 * convertJsonObject2Color are shared by the decorative elements. Another group of methods merges a
 * server theme list with locally known themes by id. Every method is static.
 */
package com.brinedor.lock.screen.utils;

import com.welvolio.lockerboxlib.utils.ZipFileUtils;
import com.welvolio.lockerboxlib.utils.JsonUtil;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;

import com.brinedor.lock.screen.LockerBoxApplication;
import com.brinedor.lock.screen.locker.pattern.AnalogClockConfig;
import com.brinedor.lock.screen.locker.pattern.BaseDecorateInfo;
import com.brinedor.lock.screen.locker.pattern.BatteryInfo;
import com.brinedor.lock.screen.locker.pattern.FlipClockConfig;
import com.brinedor.lock.screen.locker.pattern.FlipClockNumConfig;
import com.brinedor.lock.screen.locker.pattern.ImageInfo;
import com.brinedor.lock.screen.locker.pattern.LocationInfo;
import com.brinedor.lock.screen.locker.pattern.NoteInfo;
import com.brinedor.lock.screen.locker.pattern.SlideTextInfo;
import com.brinedor.lock.screen.locker.pattern.ClockConfig;
import com.brinedor.lock.screen.locker.pattern.TextInfo;
import com.brinedor.lock.screen.locker.pattern.WeatherInfo;
import com.brinedor.lock.screen.locker.pattern.IndicatorInfo;
import com.brinedor.lock.screen.locker.pattern.ThemeInfo;
import com.brinedor.lock.screen.locker.pattern.NumberInfo;
import com.brinedor.lock.screen.locker.pattern.LockPatternState;
import com.brinedor.lock.screen.locker.custom.ThemeManager2;
import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses theme configuration data
 */
public class TParseThemeInfoUtils {

	/**
	 * Log tag used by the verbose messages in writeZipDatatoFile.
	 */
	public static final String TAG = "TParseThemeInfoUtils";

	/**
	 * Builds the address of the remote theme list JSON. The CDN host depends on the country code,
	 * and the match is case-insensitive, so both CN and cn select the China host while every other
	 * code selects the default host.
	 */
	public static String getThemeList() {
		return "https://" + "cdn."
				+ (PhoneCommonUtils.getCountryCode().equalsIgnoreCase("CN")?"dl.theme-host-cn.example":"dl.theme-host.example")
				+ "/locker/theme/themelist.json";
	}

	/**
	 * Parse the configuration file through the zip data
	 * 
	 * @return Theme information
	 */
	public static ThemeInfo parseAblumWithZipData(byte[] dataBytes, ThemeInfo themeInfo) {
		// Stays null unless the bytes are present and both writing and extraction succeed, so
		// callers must treat null as failure. themeInfo must be non-null whenever dataBytes is,
		// because its themeId names both the zip and the folder.
		ThemeInfo themeInfoT = null;
		// Extract the zip file
		if (dataBytes != null && writeZipDatatoFile(dataBytes, themeInfo)) {
			// The configuration is expected at the file cache path, then the folder name for the
			// theme id, then conf.json. A missing file makes parseThemeInfoFromFile return null.
			String fileName = ThemeFileUtils.getFileCache().getFileCacheAbsoutePath() + "/" + ThemeInfo.toFolderName(themeInfo.themeId)
					+ "/conf.json";
			themeInfoT = parseThemeInfoFromFile(fileName);
		}

		return themeInfoT;
	}

	/**
	 * Reads the whole stream as UTF-8 and joins its lines with no separator, so line breaks are
	 * dropped. Returns null if any exception occurs while reading, and leaves closing the stream
	 * to the caller.
	 */
	public static String getStrFromInputSteam(InputStream inputStream) {
		BufferedReader bufferedReader = null;
		String str = null;
		try {
			bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
			StringBuffer buffer = new StringBuffer();
			String line = "";

			while ((line = bufferedReader.readLine()) != null) {
				buffer.append(line);
			}
			if (bufferedReader != null) {
				str = buffer.toString();
			}
		} catch (Exception ex) {

		}
		return str;
	}

	/**
	 * Loads a theme description bundled in the app's assets through the application context.
	 * Returns null for a null or empty name, a missing asset, unreadable text or malformed JSON,
	 * and every parse failure is swallowed.
	 */
	public static ThemeInfo parseThemeInfoFromAssertFile(String fileName) {
		ThemeInfo themeInfoT = null;
		if (fileName != null && fileName.length() != 0) {

			InputStream inputStream = null;
			String json = null;
			AssetManager asseManager = LockerBoxApplication.getAppContext().getAssets();

			try {
				// AssetManager.open throws IOException for a missing asset, which leaves json null
				// and skips parsing.
				inputStream = asseManager.open(fileName);
				if (inputStream != null) {
					json = getStrFromInputSteam(inputStream);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The stream is closed here because getStrFromInputSteam never closes the stream it
			// reads.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			JSONObject jsonObj = null;
			// An empty string would make the JSONObject constructor throw, so only non-empty text
			// is parsed. A parse exception leaves jsonObj null and the method returns null.
			if (json != null && json.length() > 0) {

				try {
					jsonObj = new JSONObject(json);
				} catch (Exception e) {
				}

			}
			if (jsonObj != null) {
				themeInfoT = parseThemeInfoFromJsonObject(jsonObj);
			}
		}

		return themeInfoT;
	}

	/**
	 * Reads a theme description from a path, such as the conf.json of an extracted package. A
	 * missing file, an IOException or text that is not a JSON object yields null. Otherwise the
	 * result comes from parseThemeInfoFromJsonObject.
	 */
	public static ThemeInfo parseThemeInfoFromFile(String fileName) {

		ThemeInfo themeInfoT = null;

		// Parse the configuration file
		File themeConfigFiles = new File(fileName);
		if (themeConfigFiles.exists()) {
			String json = null;
			try {
				// loadTextByFilePath passes read errors up; they are printed here and json stays
				// null.
				json = loadTextByFilePath(fileName);
			} catch (IOException e) {

				e.printStackTrace();
			}
			JSONObject jsonObj = null;
			if (json != null && json.length() > 0) {
				try {
					jsonObj = new JSONObject(json);
				} catch (Exception e) {
				}
			}
			if (jsonObj != null) {
				themeInfoT = parseThemeInfoFromJsonObject(jsonObj);
			}
		}

		return themeInfoT;
	}

	/**
	 * Writes the zip bytes to the root path as the folder name plus .zip, then extracts them into
	 * the root path under the folder name. Returns true only when both steps succeed. The order
	 * matters: the root directory must exist before the empty zip file is created, and the bytes
	 * must be written before extraction. The zip is deleted only after a successful extraction, so
	 * a failed attempt leaves it on disk.
	 */
	private static boolean writeZipDatatoFile(byte[] dataBytes, ThemeInfo themeInfo) {
			String rootPath = ThemeFileUtils.getRootPath();
			String themeIdString = ThemeInfo.toFolderName(themeInfo.themeId);
			String mThemeZipFilePath = rootPath + "/" + themeIdString + ".zip";
			Log.v(TAG, "TParseThemeInfoUtils zipFilePath:" + mThemeZipFilePath);
			// Zip file
			File rootFile = new File(rootPath);
			if (!rootFile.exists()) {
				rootFile.mkdirs();
			}
			File themeZipFilePath = new File(mThemeZipFilePath);
			// If createNewFile throws IOException, the method returns false before anything is
			// written.
			if (!themeZipFilePath.exists()) {
				try {
					themeZipFilePath.createNewFile();
				} catch (IOException e1) {
					e1.printStackTrace();
					return false;
				}
			}
			// write
			boolean isSuccess = false;
			// A false result from zipDatatoFile skips extraction and is returned unchanged.
			isSuccess = ZipFileUtils.zipDatatoFile(dataBytes, mThemeZipFilePath);
			Log.v(TAG, "TParseThemeInfoUtils zipDatatoFile:" + isSuccess);
			// Extract
			if (isSuccess) {
				try {
					// Any exception from extraction becomes a false result instead of propagating,
					// and the zip is then kept.
					ZipFileUtils.upZipFile(themeZipFilePath, rootPath + "/" + themeIdString);
				} catch (Exception e) {
					isSuccess = false;
				}
				if (isSuccess) {
					// After normal decompression, delete the compressed package
					if (themeZipFilePath.exists()) {
						themeZipFilePath.delete();
					}
				}
			}
		return isSuccess;
	}

	/**
	 * Maps a theme description object to a new ThemeInfo and never returns null. Absent scalar
	 * keys fall back to 0 for numbers and an empty string for text. Missing colors become 0, which
	 * is fully transparent. A null argument gives a ThemeInfo left at its field initializers. The
	 * view type is read from the key tLockViewType and the magazine id from magid.
	 */
	public static ThemeInfo parseThemeInfoFromJsonObject(JSONObject jsonObject) {

		ThemeInfo themeInfo = new ThemeInfo();

		if (jsonObject != null) {
			themeInfo.fromType = JsonUtil.getInt(jsonObject, "fromType", 0);
			themeInfo.themeType = JsonUtil.getInt(jsonObject, "themeType", 0);
			themeInfo.cateId = JsonUtil.getInt(jsonObject, "cateId", 0);
			themeInfo.themeId = JsonUtil.getInt(jsonObject, "themeId", 0);
			themeInfo.displayName = JsonUtil.getString(jsonObject, "displayName", "");
			themeInfo.displayNameEN = JsonUtil.getString(jsonObject, "displayNameEN", "");
			themeInfo.iconUrl = JsonUtil.getString(jsonObject, "iconUrl", "");
			themeInfo.passwordUrl = JsonUtil.getString(jsonObject, "passwordUrl", "");
			themeInfo.zipUrl = JsonUtil.getString(jsonObject, "zipUrl", "");
			themeInfo.version = JsonUtil.getString(jsonObject, "version", "");
			themeInfo.tipTextColor = convertJsonObject2Color(JsonUtil.getJSONObject(jsonObject, "tipTextColor", null));
			themeInfo.cancelTextColor = convertJsonObject2Color(JsonUtil.getJSONObject(jsonObject, "cancelTextColor", null));
			themeInfo.patternState = handleThemeNumberViewInfo(jsonObject);
			themeInfo.decorateInfos = handleListTBaseInfo(jsonObject);
			themeInfo.lockViewType = JsonUtil.getInt(jsonObject, "tLockViewType", 0);
			themeInfo.settingFilePath = JsonUtil.getString(jsonObject, "settingFilePath", "");
			themeInfo.toolFilePath = JsonUtil.getString(jsonObject, "toolFilePath", "");
			themeInfo.cameraFilePath = JsonUtil.getString(jsonObject, "cameraFilePath", "");
			themeInfo.magId = JsonUtil.getInt(jsonObject, "magid", 0);
			themeInfo.magZipUrl = JsonUtil.getString(jsonObject, "magZipUrl", "");
			themeInfo.userbgFilePath = JsonUtil.getString(jsonObject, "userbgFilePath", "");
			// foreMaskColor falls back to black at alpha 80 of 255, about 31 percent opaque. This
			// happens both when the key is absent and when getJSONObject yields null for it.
			if (jsonObject.has("foreMaskColor")) {
				JSONObject mObj = JsonUtil.getJSONObject(jsonObject, "foreMaskColor", null);
				if (mObj != null) {
					themeInfo.foreMaskColor = convertJsonObject2Color(mObj);
				} else {
					themeInfo.foreMaskColor = Color.argb(80, 0, 0, 0);
				}
			} else {
				themeInfo.foreMaskColor = Color.argb(80, 0, 0, 0);
			}

			// blur is assigned only when the key exists, so an absent key keeps whatever value
			// ThemeInfo starts with rather than the fallback 18.
			if (jsonObject.has("blur")) {
				themeInfo.blur = JsonUtil.getInt(jsonObject, "blur", 18);
			}
		}

		return themeInfo;
	}

	/**
	 * Theme configuration file TBaseInfo Analysis List
	 */
	private static ArrayList<BaseDecorateInfo> handleListTBaseInfo(JSONObject jsonObject) {
		// Each element of decorateInfos becomes one decorate object, chosen by its type string. An
		// unknown or missing type reaches the default branch and adds nothing. An element whose
		// read throws JSONException is logged and skipped. The list keeps the order of the
		// recognized elements only.
		JSONArray jsonArray = JsonUtil.getJSONArray(jsonObject, "decorateInfos");
		ArrayList<BaseDecorateInfo> decorateInfos = new ArrayList<BaseDecorateInfo>();
		for (int i = 0; i < jsonArray.length(); i++) {
			try {
				JSONObject itemObject = (JSONObject) jsonArray.get(i);
				String tag = JsonUtil.getString(itemObject, "type", "");
				// Type-specific fields are read first and setCommon last. setCommon writes only
				// the shared layout fields, so this order does not change the result.
				switch (tag) {
				case "TTextInfo":
					TextInfo tTextInfo = new TextInfo();
					tTextInfo.textColor = convertJsonObject2Color(JsonUtil.getJSONObject(itemObject, "textColor", null));
					tTextInfo.textSize = JsonUtil.getLong(itemObject, "textSize", 0L);
					tTextInfo.fontPath = JsonUtil.getString(itemObject, "fontPath", "");
					// Alignment uses the 0, 1, 2 scheme of ConvertIphoneAlign2Gravity, so a
					// missing gravity key gives Gravity.LEFT.
					tTextInfo.gravity = ConvertIphoneAlign2Gravity(JsonUtil.getInt(itemObject, "gravity", 0));
					tTextInfo.text = JsonUtil.getString(itemObject, "text", "");
					setCommon(tTextInfo, itemObject);
					decorateInfos.add(tTextInfo);
					break;
				case "TSlideTextInfo":
					SlideTextInfo tSlideTextInfo = new SlideTextInfo();
					JSONObject myObj = JsonUtil.getJSONObject(itemObject, "textColor", null);
					// Slide text is the only element with a visible fallback color. Without a
					// textColor object it gets opaque gray 168, 168, 168 instead of transparent 0.
					if ( myObj == null ) {
						tSlideTextInfo.textColor = Color.rgb(168, 168, 168);
					} else
					tSlideTextInfo.textColor = convertJsonObject2Color(myObj);
					tSlideTextInfo.textSize = JsonUtil.getLong(itemObject, "textSize", 0L);
					tSlideTextInfo.fontPath = JsonUtil.getString(itemObject, "fontPath", "");
					tSlideTextInfo.slideFilePath = JsonUtil.getString(itemObject, "slideFilePath", "");
					tSlideTextInfo.gravity = ConvertIphoneAlign2Gravity(JsonUtil.getInt(itemObject, "gravity", 0));
					tSlideTextInfo.text = JsonUtil.getString(itemObject, "text", "");
					setCommon(tSlideTextInfo, itemObject);
					decorateInfos.add(tSlideTextInfo);
					break;
				case "TImageInfo":
					ImageInfo tImageInfo = new ImageInfo();
					tImageInfo.filePath = JsonUtil.getString(itemObject, "filePath", "");
					setCommon(tImageInfo, itemObject);
					decorateInfos.add(tImageInfo);
					break;
				case "TNoteInfo":
					NoteInfo noteInfo = new NoteInfo();
					noteInfo.textColor = convertJsonObject2Color(JsonUtil.getJSONObject(itemObject, "textColor", null));
					noteInfo.textSize = JsonUtil.getLong(itemObject, "textSize", 0L);
					noteInfo.fontPath = JsonUtil.getString(itemObject, "fontPath", "");
					noteInfo.gravity = ConvertIphoneAlign2Gravity(JsonUtil.getInt(itemObject, "gravity", 0));
					noteInfo.text = JsonUtil.getString(itemObject, "text", "");
					setCommon(noteInfo, itemObject);
					decorateInfos.add(noteInfo);
					break;
				case "TWeatherInfo":
					WeatherInfo weatherInfo = new WeatherInfo();
					weatherInfo.textColor = convertJsonObject2Color(JsonUtil.getJSONObject(itemObject, "textColor", null));
					weatherInfo.textSize = JsonUtil.getLong(itemObject, "textSize", 0L);
					weatherInfo.fontPath = JsonUtil.getString(itemObject, "fontPath", "");
					weatherInfo.filePath = JsonUtil.getString(itemObject, "filePath", "");
					// Weather type defaults to 1 when absent, unlike the 0 default used for most
					// integers here.
					weatherInfo.weatherType = JsonUtil.getInt(itemObject, "weatherType", 1);
					setCommon(weatherInfo, itemObject);
					decorateInfos.add(weatherInfo);
					break;
				case "TFlipClockInfo":
					FlipClockConfig tFlipClockInfo = new FlipClockConfig();
					tFlipClockInfo.textColor = convertJsonObject2Color(JsonUtil.getJSONObject(itemObject, "textColor", null));
					tFlipClockInfo.textSize = JsonUtil.getLong(itemObject, "textSize", 0L);
					tFlipClockInfo.fontPath = JsonUtil.getString(itemObject, "fontPath", "");
					tFlipClockInfo.gravity = ConvertIphoneAlign2Gravity(JsonUtil.getInt(itemObject, "gravity", 0));
					tFlipClockInfo.splitFilePath = JsonUtil.getString(itemObject, "splitFilePath", "");
					// The format string is read from the key formart, so theme files must use that
					// key name. The same key is read for the other clock types.
					tFlipClockInfo.format = JsonUtil.getString(itemObject, "formart", "");
					tFlipClockInfo.splitDotSize = JsonUtil.getInt(itemObject, "splitdotSize", 0);
					setCommon(tFlipClockInfo, itemObject);
					decorateInfos.add(tFlipClockInfo);
					break;
				case "TFlipClockNumInfo":
					FlipClockNumConfig tFlipClockNumInfo = new FlipClockNumConfig();
					tFlipClockNumInfo.format = JsonUtil.getString(itemObject, "formart", "");
					tFlipClockNumInfo.textColor = convertJsonObject2Color(JsonUtil.getJSONObject(itemObject, "textColor", null));
					tFlipClockNumInfo.textSize = JsonUtil.getLong(itemObject, "textSize", 0L);
					tFlipClockNumInfo.fontPath = JsonUtil.getString(itemObject, "fontPath", "");
					tFlipClockNumInfo.gravity = ConvertIphoneAlign2Gravity(JsonUtil.getInt(itemObject, "gravity", 0));
					tFlipClockNumInfo.splitFilePath = JsonUtil.getString(itemObject, "splitFilePath", "");
					tFlipClockNumInfo.timeIndex = JsonUtil.getInt(itemObject, "timeIndex", 0);
					setCommon(tFlipClockNumInfo, itemObject);
					decorateInfos.add(tFlipClockNumInfo);
					break;
				case "TTextClockInfo":
					ClockConfig tTextClockInfo = new ClockConfig();
					tTextClockInfo.textColor = convertJsonObject2Color(JsonUtil.getJSONObject(itemObject, "textColor", null));
					tTextClockInfo.textSize = JsonUtil.getLong(itemObject, "textSize", 0L);
					tTextClockInfo.fontPath = JsonUtil.getString(itemObject, "fontPath", "");
					tTextClockInfo.gravity = ConvertIphoneAlign2Gravity(JsonUtil.getInt(itemObject, "gravity", 0));
					tTextClockInfo.format = JsonUtil.getString(itemObject, "formart", "");
					tTextClockInfo.isFormatUS = JsonUtil.getBoolean(itemObject, "isFormatUS", false);
					setCommon(tTextClockInfo, itemObject);
					decorateInfos.add(tTextClockInfo);
					break;
				case "TAnalogClockInfo":
					AnalogClockConfig tAnalogClockInfo = new AnalogClockConfig();
					tAnalogClockInfo.dialPath = JsonUtil.getString(itemObject, "dialPath", "");
					// The analog clock reads its hand images from hand_hourPath and
					// hand_minutePath. It has no color, size or gravity of its own.
					tAnalogClockInfo.hourHandPath = JsonUtil.getString(itemObject, "hand_hourPath", "");
					tAnalogClockInfo.minuteHandPath = JsonUtil.getString(itemObject, "hand_minutePath", "");
					setCommon(tAnalogClockInfo, itemObject);
					decorateInfos.add(tAnalogClockInfo);
					break;
				case "TBatteryInfo":
					BatteryInfo batteryInfo = new BatteryInfo();
					batteryInfo.textColor = convertJsonObject2Color(JsonUtil.getJSONObject(itemObject, "textColor", null));
					batteryInfo.textSize = JsonUtil.getLong(itemObject, "textSize", 0L);
					batteryInfo.fontPath = JsonUtil.getString(itemObject, "fontPath", "");
					batteryInfo.filePath = JsonUtil.getString(itemObject, "filePath", "");
					// leftImage defaults to true, the only boolean in this file whose fallback is
					// true.
					batteryInfo.leftImage = JsonUtil.getBoolean(itemObject, "leftImage", true);
					setCommon(batteryInfo, itemObject);
					decorateInfos.add(batteryInfo);
					break;
				case "TLocationInfo":
					LocationInfo locationInfo = new LocationInfo();
					// locationType defaults to 3 when absent.
					locationInfo.locationType = JsonUtil.getInt(itemObject, "locationType", 3);
					locationInfo.textColor = convertJsonObject2Color(JsonUtil.getJSONObject(itemObject, "textColor", null));
					locationInfo.textSize = JsonUtil.getLong(itemObject, "textSize", 0L);
					locationInfo.fontPath = JsonUtil.getString(itemObject, "fontPath", "");
					locationInfo.gravity = ConvertIphoneAlign2Gravity(JsonUtil.getInt(itemObject, "gravity", 0));
					setCommon(locationInfo, itemObject);
					decorateInfos.add(locationInfo);
					break;
				default:
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return decorateInfos;
	}

	/**
	 * Fills the layout fields shared by every decorate type. width and height default to
	 * LayoutParams.WRAP_CONTENT, which is -2, so an element without a size wraps its content.
	 * Margins, the control id and every relation id default to 0, and a missing bgColor becomes
	 * transparent 0. Keys are lowercase except leftOfid and rightOfid, and the align-below id is
	 * read from alignabelowid.
	 */
	private static void setCommon(BaseDecorateInfo baseInfo, JSONObject obj) {
		baseInfo.width = JsonUtil.getInt(obj, "width", LayoutParams.WRAP_CONTENT);
		baseInfo.height = JsonUtil.getInt(obj, "height", LayoutParams.WRAP_CONTENT);
		baseInfo.leftMargin = JsonUtil.getInt(obj, "leftmargin", 0);
		baseInfo.topMargin = JsonUtil.getInt(obj, "topmargin", 0);
		baseInfo.rightMargin = JsonUtil.getInt(obj, "rightmargin", 0);
		baseInfo.bottomMargin = JsonUtil.getInt(obj, "bottommargin", 0);
		baseInfo.controlId = JsonUtil.getInt(obj, "controlid", 0);
		baseInfo.aboveId = JsonUtil.getInt(obj, "aboveid", 0);
		baseInfo.belowId = JsonUtil.getInt(obj, "belowid", 0);
		baseInfo.leftOfId = JsonUtil.getInt(obj, "leftOfid", 0);
		baseInfo.rightOfId = JsonUtil.getInt(obj, "rightOfid", 0);
		baseInfo.alignLeftId = JsonUtil.getInt(obj, "alignleftid", 0);
		baseInfo.alignRightId = JsonUtil.getInt(obj, "alignrightid", 0);
		baseInfo.alignAboveId = JsonUtil.getInt(obj, "alignaboveid", 0);
		baseInfo.alignBelowId = JsonUtil.getInt(obj, "alignabelowid", 0);
		baseInfo.centerHorizontal = JsonUtil.getBoolean(obj, "iscenterH", false);
		baseInfo.centerVertical = JsonUtil.getBoolean(obj, "iscenterV", false);
		baseInfo.anchor = JsonUtil.getInt(obj, "anchor", 0);
		baseInfo.bgColor = convertJsonObject2Color(JsonUtil.getJSONObject(obj, "bgColor", null));
	}

	/**
	 * Parse the number of views
	 */
	private static LockPatternState handleThemeNumberViewInfo(JSONObject jsonObject) {
		// When "numberInfo" is absent, an empty LockPatternState is returned and its lists are left
		// at their defaults.
		JSONObject tNumberViewObj = JsonUtil.getJSONObject(jsonObject, "numberInfo", null);
		LockPatternState numberViewInfo = new LockPatternState();
		if (tNumberViewObj != null) {
			// One indicator is built per element of indicatorInfos. A JSONException on an element
			// is logged and only that element is skipped.
			JSONArray indicatorInfoArray = JsonUtil.getJSONArray(tNumberViewObj, "indicatorInfos");
			ArrayList<IndicatorInfo> indicatorInfos = new ArrayList<IndicatorInfo>();
			for (int i = 0; i < indicatorInfoArray.length(); i++) {
				try {
					JSONObject itemObject = (JSONObject) indicatorInfoArray.get(i);
					IndicatorInfo indicatorInfo = new IndicatorInfo();
					// themeId comes from the top-level theme object, not from the element, so
					// every indicator and number carries the theme's own id.
					indicatorInfo.themeId = JsonUtil.getInt(jsonObject, "themeId", 0);
					indicatorInfo.color = convertJsonObject2Color(JsonUtil.getJSONObject(itemObject, "defaultColor", null));
					indicatorInfo.tinted = JsonUtil.getBoolean(itemObject, "isColorFilter", false);
					indicatorInfo.normalImage = JsonUtil.getString(itemObject, "defaultbgfilePath", "");
					indicatorInfo.selectedImage = JsonUtil.getString(itemObject, "selectedbgfilePath", "");
					indicatorInfos.add(indicatorInfo);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			numberViewInfo.indicators = indicatorInfos;
			JSONArray numberInfoArray = JsonUtil.getJSONArray(tNumberViewObj, "numberInfos");
			ArrayList<NumberInfo> numberInfos = new ArrayList<NumberInfo>();
			for (int i = 0; i < numberInfoArray.length(); i++) {
				try {
					JSONObject itemObject = (JSONObject) numberInfoArray.get(i);
					NumberInfo numberInfo = new NumberInfo();
					numberInfo.themeId = JsonUtil.getInt(jsonObject, "themeId", 0);
					numberInfo.textColor = convertJsonObject2Color(JsonUtil.getJSONObject(itemObject, "textColor", null));
					// textSize and scaleValue are read as doubles and narrowed to float; for
					// example 1.2 becomes 1.2f.
					numberInfo.textSize = (float) JsonUtil.getJSONDouble(itemObject, "textSize");
					numberInfo.label = JsonUtil.getString(itemObject, "textValue", "");
					numberInfo.textFontPath = JsonUtil.getString(itemObject, "textFontPath", "");
					numberInfo.normalImage = JsonUtil.getString(itemObject, "defaultbgfilePath", "");
					numberInfo.pressedImage = JsonUtil.getString(itemObject, "selectedbgfilePath", "");
					numberInfo.drawNumber = JsonUtil.getBoolean(itemObject, "isDrawText", false);
					numberInfo.pressScale = (float) JsonUtil.getJSONDouble(itemObject, "scaleValue");
					numberInfo.colorFilter = JsonUtil.getBoolean(itemObject, "isColorFilter", false);
					numberInfos.add(numberInfo);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			numberViewInfo.dots = numberInfos; 
			// firstIndex and lastIndex get colors converted from tipTextColor and cancelTextColor
			// inside numberInfo. These are separate from the top-level keys of the same names read
			// by parseThemeInfoFromJsonObject.
			numberViewInfo.firstIndex = convertJsonObject2Color(JsonUtil.getJSONObject(tNumberViewObj, "tipTextColor", null)); 
			numberViewInfo.lastIndex = convertJsonObject2Color(JsonUtil.getJSONObject(tNumberViewObj, "cancelTextColor", null)); 
		}
		return numberViewInfo;
	}

	/**
	 * Converts JSON data color information to Android color value
	 */
	private static int convertJsonObject2Color(JSONObject jsonObject) {
		// Channels start at 0, so a null object gives Color.argb(0, 0, 0, 0), which is 0 and fully
		// transparent. Values are read as floats in the order R, G, B, alpha and truncated toward
		// zero. For example R 255, G 128.9, B 0, alpha 255 gives 0xFFFF8000. If a read throws,
		// channels read before it keep their values and the rest stay 0, so alpha then stays 0.
		double a = 0;
		double r = 0;
		double g = 0;
		double b = 0;
		if (jsonObject != null) {
			try {

				r = JsonUtil.getJSONFloat(jsonObject, "R");
				g = JsonUtil.getJSONFloat(jsonObject, "G");
				b = JsonUtil.getJSONFloat(jsonObject, "B");
				a = JsonUtil.getJSONFloat(jsonObject, "alpha");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return Color.argb((int) a, (int) r, (int) g, (int) b);
	}

	/**
	 * Read the text file data into a String
	 */
	public static String loadTextByFilePath(String strFilePath) throws IOException {
		// FileReader uses the platform default charset. Line terminators are dropped, so the lines
		// come back joined with no separator. An empty file yields an empty string, and a missing
		// file throws FileNotFoundException to the caller.
		FileReader reader = new FileReader(strFilePath);
		BufferedReader bufferReader = new BufferedReader(reader);
		StringBuffer buffer = new StringBuffer();
		String str = "";
		while ((str = bufferReader.readLine()) != null) {
			buffer.append(str);
		}
		bufferReader.close();
		reader.close();
		return buffer.toString();
	}

	/**
	 * Convert an iPhone text alignment (0 left, 1 center, 2 right) to Android Gravity
	 */
	public static int ConvertIphoneAlign2Gravity(int align) {
		// Any value other than 1 or 2, including 0 or a negative number, stays Gravity.LEFT. For
		// example 2 gives Gravity.RIGHT and 7 gives Gravity.LEFT.
		int gravity = Gravity.LEFT;
		switch (align) {
		case 1:
			gravity = Gravity.CENTER;
			break;
		case 2:
			gravity = Gravity.RIGHT;
			break;
		}
		return gravity;
	}

	/**
	 * Removes only the first theme whose themeId equals id. A null list, or a list with no match,
	 * is left unchanged.
	 */
	public static void removeThemeById(ArrayList<ThemeInfo> themeInfos, int id) {
		if (themeInfos != null) {
			Iterator<ThemeInfo> iterator = themeInfos.iterator();
			while (iterator.hasNext()) {
				ThemeInfo themeInfo = iterator.next();
				if (themeInfo.themeId == id) {
					// Removes through the list rather than through the iterator, then returns at
					// once. The iterator is never advanced after the list changed, which would
					// throw ConcurrentModificationException.
					themeInfos.remove(themeInfo);
					return;
				}
			}
		}
	}

	/**
	 * Scans in order and returns true at the first theme with a matching id. A null or empty list
	 * gives false.
	 */
	public static boolean isExistThemeById(ArrayList<ThemeInfo> themeInfos, int id) {
		if (themeInfos != null) {
			Iterator<ThemeInfo> iterator = themeInfos.iterator();
			while (iterator.hasNext()) {
				ThemeInfo themeInfo = iterator.next();
				if (themeInfo.themeId == id)
					return true;
			}
		}

		return false;
	}

	/**
	 * Merges a server response with the caller's locally known themes, in the order of data. Only
	 * status 1 is processed. The list built so far is returned when any exception occurs, since it
	 * is swallowed. arrayLockConfigs is changed in place: each id found in it is removed, so
	 * afterwards it holds only the themes the response did not list.
	 */
	public static ArrayList<ThemeInfo> parseMagThemeJsonData(ArrayList<ThemeInfo> arrayLockConfigs, JSONObject jsonObject) {
		ArrayList<ThemeInfo> themeInfos = null;
		try {
			int status = JsonUtil.getJSONInteger(jsonObject, "status");
			if (status == 1) {
				JSONArray dataItems = JsonUtil.getJSONArray(jsonObject, "data");
				if (dataItems != null && dataItems.length() > 0) {
					for (int i = 0; i < dataItems.length(); i++) {
						JSONObject objectItem = JsonUtil.getJsonArrayItem(dataItems, i);
						if (objectItem != null) {
							// The list is created only on the first non-null item, so the method
							// returns null when data is absent, empty or has only null items.
							if (themeInfos == null) {
								themeInfos = new ArrayList<ThemeInfo>();
							}
							int id = JsonUtil.getJSONInteger(objectItem, "themeId");
							if (isExistThemeById(arrayLockConfigs, id)) {
								// A known theme is taken from ThemeManager2 instead of being built
								// from the response, and is then removed from arrayLockConfigs.
								ThemeInfo themeInfo = ThemeManager2.getInstance().getTheme(id);
								removeThemeById(arrayLockConfigs, id);
								themeInfos.add(themeInfo);
							} else {
								// An unknown theme is built from the response with fromType 0. Its
								// displayName comes from albumNameCN, while displayNameEN keeps
								// its own key. themeId is read twice from the same key.
								ThemeInfo themeInfo = new ThemeInfo();
								themeInfo.themeId = id;
								themeInfo.fromType = 0;
								themeInfo.themeType = JsonUtil.getInt(objectItem, "themeType", 0);
								themeInfo.cateId = JsonUtil.getInt(objectItem, "cateId", 0);
								themeInfo.themeId = JsonUtil.getInt(objectItem, "themeId", 0);
								themeInfo.displayName = JsonUtil.getString(objectItem, "albumNameCN", "");
								themeInfo.displayNameEN = JsonUtil.getString(objectItem, "displayNameEN", "");
								themeInfo.iconUrl = JsonUtil.getString(objectItem, "iconUrl", "");
								themeInfo.passwordUrl = JsonUtil.getString(objectItem, "passwordUrl", "");
								themeInfo.zipUrl = JsonUtil.getString(objectItem, "zipUrl", "");
								themeInfo.version = JsonUtil.getString(objectItem, "version", "");
								themeInfos.add(themeInfo);
							}
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return themeInfos;
	}
}
