/*
 * Holds the string names the lock-screen app shares between its parts. These are notice names sent
 * when weather, wallpaper, theme and password-style work finishes; Android broadcast actions,
 * extras and a permission it refers to; ACache tags for cached results; and keys for stored
 * settings, timestamps and counters. Each is a public static String that is not final, so every
 * use reads the field at run time instead of having the text copied in at compile time. A store or
 * receiver compares the string value, not the field name, so changing a value leaves anything
 * saved or sent under the old text unmatched.
 */
package com.brinedor.lock.screen.locker.custom;

/**
 * Only static fields, so the class is never instantiated for its data. The default app-lock
 * package list is one string of names with a semicolon before and after each, so it contains ';' +
 * name + ';' for every name listed.
 */
public class AppConstants {

	/**
	 * Completion notices for the blurred wallpaper and the three weather requests (current,
	 * hourly, weekly). A sender and its listener must use the same field so that their text
	 * matches.
	 */
	public static String NOTICE_WALLPAPER_BLUR_SUCCESS = "NOTICE_WALLPAPER_BLUR_SUCEESS";
	public static String NOTICE_WEATHER_REQUEST_SUCCESS = "NOTICE_WEATHER_REQUEST_SUCEESS";
	public static String NOTICE_HOUR_WEATHER_REQUEST_SUCCESS = "NOTICE_HOUR_WEATHER_REQUEST_SUCEESS";
	public static String NOTICE_WEEK_WEATHER_REQUEST_SUCCESS = "NOTICE_WEEK_WEATHER_REQUEST_SUCEESS";

	/**
	 * Same text as the platform's Intent.ACTION_MEDIA_BUTTON, so it names the system broadcast
	 * rather than one of this app's own.
	 */
	public static String MEDIA_BUTTON_ACTION = "android.intent.action.MEDIA_BUTTON";
	/**
	 * Same text as the platform permission android.permission.CALL_PRIVILEGED.
	 */
	public static String CALL_PRIVILEGED_PERMISSION = "android.permission.CALL_PRIVILEGED";
	/**
	 * Same text as Intent.ACTION_HEADSET_PLUG, which the system sends when a wired headset is
	 * plugged in or removed.
	 */
	public static String HEADSET_PLUG_ACTION = "android.intent.action.HEADSET_PLUG";
	/**
	 * Same text as Intent.ACTION_NEW_OUTGOING_CALL; the dialled number travels in the extra named
	 * by PHONE_NUMBER_EXTRA below.
	 */
	public static String NEW_OUTGOING_CALL_ACTION = "android.intent.action.NEW_OUTGOING_CALL";
	/**
	 * Same text as TelephonyManager.ACTION_PHONE_STATE_CHANGED, the system's call-state broadcast.
	 */
	public static String PHONE_STATE_ACTION = "android.intent.action.PHONE_STATE";
	public static String PHONE_STATE_2_ACTION = "android.intent.action.PHONE_STATE_2";

	/**
	 * Same text as Intent.EXTRA_KEY_EVENT, the KeyEvent carried by a media-button broadcast.
	 */
	public static String KEY_EVENT_EXTRA = "android.intent.extra.KEY_EVENT";
	/**
	 * Same text as Intent.EXTRA_PHONE_NUMBER.
	 */
	public static String PHONE_NUMBER_EXTRA = "android.intent.extra.PHONE_NUMBER";

	/**
	 * Theme notices for use, delete, download success, and the theme list's download start,
	 * success and failure. Each value carries an ACTION_ prefix that the field names drop.
	 */
	public static String NOTICE_THEME_USE = "ACTION_NOTICE_THEME_USE";
	public static String NOTICE_THEME_DELETE = "ACTION_NOTICE_THEME_DELETE";
	public static String NOTICE_THEME_DOWNLOAD_SUCCESS = "ACTION_NOTICE_THEME_DOWNLOAD_SUCCESS";
	public static String NOTICE_THEME_LIST_DOWNLOAD_SUCCESS = "ACTION_NOTICE_THEME_LIST_DOWNLOAD_SUCCESS";
	public static String NOTICE_THEME_LIST_START_DOWNLOAD = "ACTION_NOTICE_THEME_LIST_START_DOWNLOAD";
	public static String NOTICE_THEME_LIST_DOWNLOAD_FAIL = "ACTION_NOTICE_THEME_LIST_DOWNLOAD_FAIL";
	/**
	 * An extra name, prefixed EXTRA_ where the notice values around it are prefixed ACTION_.
	 */
	public static String THEME_ID_EXTRA = "EXTRA_THEME_ID";

	/**
	 * Uses the same ACTION_NOTICE_ value prefix as the theme notices above.
	 */
	public static String NOTICE_PASSWORD_STYLE_USE = "ACTION_NOTICE_PASSWORD_STYLE_USE";
	
	

	/**
	 * Unlike the notice values, this action is namespaced under com.brinedor.service, in the
	 * dotted style of the platform actions above.
	 */
	public static String WEATHER_UPDATE_ACTION = "com.brinedor.service.ACTION_WEATHER_UPDATE";

	// ACache key tags
	/**
	 * 缓存天气tag
	 */
	public static String WEATHER_SUCCESS_CACHE_TAG = "ACACHE_REQUEST_WEATEHRE_SUCCESS_TAG";

	/**
	 * 缓存小时天气tag 
	 */
	public static String HOUR_WEATHER_SUCCESS_CACHE_TAG = "ACACHE_REQUEST_HOUR_WEATEHRE_SUCCESS_TAG";

	/**
	 * 缓存一周天气预报tag 
	 */
	public static String WEEK_FORECAST_WEATHER_SUCCESS_CACHE_TAG = "ACACHE_REQUEST_WEEK_FORECAST_WEATEHRE_SUCCESS_TAG";

	/**
	 * 缓存当前位置信息成功
	 */
	public static String LOCATION_SUCCESS_CACHE_TAG = "ACACHE_REQUEST_LOCATION_SUCCESS_TAG";

	/**
	 * 缓存主题商店主题信息
	 */
	public static String THEME_ONLINE_LIB_JSON_TAG = "ACACHE_THEME_ONLINELIB_JSON_TAG";

	/**
	 * 锁屏是否开启的sharePreference参数key
	 */

	public static String LOCKER_OPEN_KEY = "LOCKER_OPEN_KEY";

	/**
	 * 应用锁是否开启的sharePreference参数key
	 */

	public static String APP_LOCKER_OPEN_KEY = "APPLOCKER_OPEN_KEY";

	/**
	 * 选择锁屏的id
	 */
	public static String SELECTED_THEME_ID = "THEME_SELECTED_ID";

	/**
	 * 当前正准备锁屏的主题id
	 */
	public static String CURRENT_THEME_ID = "CurrentThemeID";

	/**
	 * 当前正准备锁屏的主题类型
	 */
	public static String CURRENT_THEME_TYPE = "CurrentThemeType";

	/**
	 * 设置的背景图片路径
	 */
	public static String CURRENT_THEME_BG_IMAGE = "CurrentThemeBGImage";

	/**
	 * 当前解锁的密码模式
	 */
	public static String CURRENT_PASSWORD_MODE = "CurrentPasswordMode";

	/**
	 * 当前解锁的密码
	 */
    public static String CURRENT_PASSWORD = "CurrentPassword";
	
    /**
     * 当前锁屏选中的天气温度单位
     */
    public static String CURRENT_WEATHER_TEMPERATURE_UNIT = "CurrentWeatherTemperatureUnit";
	
	/**
	 * 当前锁屏是否开起锁屏声音
	 */
	public static String CURRENT_SCREEN_LOCK_SOUND ="CurrentScreenLockSound";
	
	/**
	 * 当前锁屏是否开起锁屏壁纸或者拍照快捷入口
	 */
	public static String CURRENT_SCREEN_LOCK_WALLPAPER_SHORTCUT ="CurrentScreenLockWallPaperShortCut";
	
	/**
	 * 当前的锁屏输入密码框的样式
	 */
	public static String CURRENT_CUSTOMER_PASSWORD_STYLE = "CurrentCustomerPassowrdStyle";

	/**
	 * A file name with a .jpg extension, not a store key.
	 */
	public static String USER_WALLPAPER_FILE_NAME = "userwallpaper.jpg";

	/**
	 * These undocumented keys are known only by their text, so the value, not the field name, is
	 * what to search for in saved data.
	 */
	public static String LOAD_APP_PACKAGE_COMPLETE = "LoadAppPackageComplete";

	public static String TAG_RECYCLE_VIEW = "TAG_RECYLE_VIEW";

	public static String IS_LOCK_VIEW_SHOWING = "IsLockViewShowing";

	public static String APP_HAS_SELECTED = "AppHasSelect";

	/**
	 * 默认加速软件包名
	 */
	public static String ACCELERATED_APP_PACKAGE = "AcceleratedAppPackage";

	/**
	 * 默认打开软件包名
	 */
	public static String DEFAULT_APP_PACKAGE = "AppPackageDefault";

	/**
	 * 默认自启动程序
	 */
	public static String DEFAULT_APP_QUICK_START = "AppDefaultQuickStart";

	/**
	 * 隐私保护
	 */
	public static String PRIVACY_PROTECTION = "PrivacyProtection";

	/**
	 * 首次安装时引导用户打开通知
	 */
	public static String FIRST_INSTALL_NOTIFICATION_GUID = "FirstInstallNotificationGuid";

	/**
	 * 小米系统首次安装引导
	 */
	public static String FIRST_INSTALL_XIAOMI_GUID = "FirstInstallXiaoMiGuid";

	/**
	 * 是否弹出消息通知
	 */
	public static String MESSAGE_NOTIFICATION_STATE = "MessageNotificationState";

	/**
	 * 背景模糊降低值
	 */
	public static String BLUR_LOCK_BACKGROUND_DOWN = "BlurLockBackgroundDown";
	
	
	/**
	 * 自动屏幕亮度状态
	 */
	public static String AUTO_SCREEN_BRIGHTNESS_STATE = "AutoScreenBrightState";
	
	/**
	 * 口袋模式打开状态
	 */
	public static String POCKET_MODE = "PocketMode";

	/**
	 * 通知栏，快速启动程序
	 */
	public static String QUICK_START_APPS = "QuickStartApps";

	public static String ICON_CREATED = "isCreatedIcon";

	/**
	 * Battery keys with short lowercase text. status and level are the same text as
	 * BatteryManager.EXTRA_STATUS and BatteryManager.EXTRA_LEVEL.
	 */
	public static String BATTERY_STATUS = "status";
	public static String BATTERY_LEVEL = "level";
	public static String BATTERY_IN_CHARGE = "inCharge";
	public static String BATTERY_ANIMATE = "animate";
	public static String BATTERY_KEEP_CHARGE = "keepcharge";

	/**
	 * 上次显示充电广告的时间
	 */
	public static String CHARGE_LAST_AD_SHOW_TIME = "ChargeLastTimeShowAdTime";

	/**
	 * Kept beside CHARGE_LAST_AD_SHOW_TIME, which records the last ad display rather than the last
	 * successful request.
	 */
	public static String CHARGE_LAST_REQUEST_SUCCESS_TIME = "ChargeLastTimeSuccessRequesTime";

	public static String DRAG_RED_CIRCLE_LAST_TIME = "DragShowRedCircleLastTime";

	/**
	 * 天气引导
	 */
	public static String WEATHER_GUIDE = "WeatherGuid";

	/**
	 * 应用锁壁纸模糊
	 */
	public static String BLUR_BACKGROUND = "BlurBackground";

	/**
	 * 应用锁密码
	 */
	public static String APP_LOCK_CURRENT_PASSWORD = "AppLockCurrentPassword";

	/**
	 * Id and type keys that sit with APP_LOCK_CURRENT_PASSWORD as separate entries, each read and
	 * written under its own text.
	 */
	public static String APP_LOCK_CURRENT_PASSWORD_ID = "AppLockCurrentPasswordID";
	public static String APP_LOCK_CURRENT_PASSWORD_TYPE = "AppLockCurrentPasswordType";

	/**
	 * 显示图形锁屏连线
	 */
	public static String SHOW_PATTERN_LINE = "SHOW_PATTERN_LINE";

	/**
	 * 常用软件默认添加到应用锁
	 */
	public static String APP_LOCK_SAFE_PACKAGES = ";com.android.mms;com.tencent.mm;" + "com.miui.gallery;com.android.gallery3d;"
			+ "com.sec.android.gallery3d;com.whatsapp;com.facebook.katana;" + "jp.naver.line.android;com.instagram.android;"
			+ "com.twitter.android;com.kakao.talk;" + "com.google.android.apps.plus;com.google.android.contacts;"
			+ "com.google.android.dialer;com.google.android.apps.photos;" + "com.google.android.apps.messaging;com.google.android.talk;"
			+ "com.lge.email;com.android.email;com.kakao.talk;" + "com.sec.android.widgetapp.diotek.smemo;";



    /**
     * 应用锁锁屏模式
     */
    public static String APP_LOCK_MODE = "AppLockMode";
 

	/**
	 * 应用锁锁屏延时时间
	 */
    public static String APP_LOCK_DELAY = "AppLockDelay";
    
    public static String APP_NAME = "AppName";
    
    

	

	/**
	 * 使用密码 密码主题完成情况
	 */
	public static String USE_PASSWORD_THEME_DONE = "UsePasswordThemeDone";

	/**
	 * 应用锁壁纸下载完成情况
	 */
	public static String APP_LOCK_WALLPAPER_SUCCESS = "AppLockWallpaperSccess";

	/**
	 * Blurred counterpart of APP_LOCK_WALLPAPER_SUCCESS above, kept under a separate key.
	 */
	public static String APP_LOCK_BLUR_WALLPAPER_SUCCESS = "AppLockBlurWallpaperSccess";

	/**
	 * Both values equal their field names in upper case with underscores, like SHOW_PATTERN_LINE
	 * and the SEND_INIT_STEP keys.
	 */
	public static String OPEN_TIMER = "OPEN_TIMER";
	public static String ENTER_PASSWORD_DATE = "ENTER_PASSWORD_DATE";
	/**
	 * 当日打开次数
	 */
	public static String DAY_OPEN_COUNT = "DayOpenCount";

	/**
	 * 开始记录当前日期
	 */
	public static String RECORD_DATE = "RecordDate";

	/**
	 * 发送软件安装状态网络请求
	 */
	public static String SEND_USER_APP_INSTALL_STATUS = "SendUserAppinstallStatus";

	/**
	 * Sits with SEND_USER_APP_INSTALL_STATUS and SEND_USER_STATUS in the same Send-prefixed value
	 * style.
	 */
	public static String SEND_MSG_NOTIFICATION_STATE = "SendMsgNotificationState";

	public static String SEND_USER_STATUS = "SendUserStaus";

	/**
	 * 请求广告上次时间
	 */
	public static String AD_FOR_VIEW_LAST_REQUEST_TIME = "RequestAdForAdViewLastTime";

	/**
	 * 保存每日壁纸的url集合
	 */
	public static String DAILY_WALLPAPER_PIC_URLS = "SaveDailyWallpaperPicUrls";

	/**
	 * 保存每日壁纸图片url集合上次存储时间
	 */
	public static String DAILY_WALLPAPER_LAST_TIME = "SaveDailyWallpaperLastTime";

	/**
	 * 主界面打开次数
	 */
	public static String OPEN_MAIN_ACTIVITY_COUNT = "OpenMainActivityNumber";

	/**
	 * 第一步成功
	 */
	public static String SEND_INIT_STEP_ONE = "SEND_INIT_STEP_ONE";

	/**
	 * 第二步成功
	 */
	public static String SEND_INIT_STEP_TWO = "SEND_INIT_STEP_TWO";

	/**
	 * 第三步成功
	 */
	public static String SEND_INIT_STEP_THREE = "SEND_INIT_STEP_THREE";

	/**
	 * 应用锁广告请求时间
	 */
	public static String APP_LOCK_AD_LAST_TIME = "GetAppLockAdForLastTime";

	/**
	 * 获取天气广告的时间
	 */
	public static String WEATHER_AD_LAST_TIME = "GetWeatherAdForLastTime";

	/**
	 * 需要开始时应用锁通知
	 */
	public static String NEED_TIP_FOR_INIT_APP_LOCK = "NeedTipForInitAppLock";

	/**
	 * 已经领取礼物
	 */
	public static String HIDE_GIFT_RED_CIRCLE = "HideGiftRedCircle";

	/**
	 * 天气礼品是否可用
	 */
	public static String HIDE_GIFT_RED_CIRCLE_IN_WEATHER = "HideGiftRedCircleInWeather";

	/**
	 * 缓存其他应用json tag
	 */
	public static String OTHER_APPS_JSON_TAG = "ACACHE_Re_OTHER_APPS_JSON_TAG";

	/**
	 * 接口数据
	 */
	public static String LOCK_CONFIG_JSON = "LockConfigJson";

	/**
	 * 更新锁屏大接口数据时间
	 */
	public static String LAST_LOCK_CONFIG_JSON_TIME = "GetLastLockConfigJsonTime";

	/**
	 * 忽略版本
	 */
	public static String IGNORE_VERSION= "IgnoreVersion";

	/**
	 * 是否已经向服务器发送国家，语言信息
	 */
	public static String IS_SEND_COUNTRY_LANGUAGE = "isSendUserCountryLanguage";

	/**
	 * Keys with no description; their text is the only link to data saved under them.
	 */
	public static String SHOW_FB_NUM = "ShowFBNum";

	public static String HOME_SERVER_CACHE = "HomeServerCache";

	public static String COMM_AD_REQUEST_LAST_TIME = "CommAdRequestLastTime";

	public static String COMM_AD_RE_LAST_TIME = "CommAdReLastTime";

	public static String MAIN_LOCAL_AD_RANDOM = "MianLocalAdRandom";

	public static String HAS_SHOW_FIVE_RATE = "HasShowFiveRate";

	/**
	 * 获取主题广告的时间
	 */
	public static String THEME_AD_LAST_TIME = "GetThemeAdForLastTime";

	/**
	 * 获取首页BAIDU广告的时间
	 */
	public static String MAIN_WALL_BAIDU_AD_LAST_TIME = "GetMainWallBaiDuAdForLastTime";

	/**
	 * 获取首页广告的时间
	 */
	public static String MAIN_WALL_AD_LAST_TIME = "GetMainWallAdForLastTime";

	/**
	 * General ad time keys whose text names no screen, unlike the per-screen keys around them.
	 */
	public static String BAIDU_AD_LAST_TIME = "GetBaiDuAdForLastTime";

	public static String AD_LAST_TIME = "GetAdForLastTime";

	/**
	 * 是否显示应用锁提示
	 */
	public static String HAS_SHOWN_NOTICE_FOR_APP_LOCK = "HasShownNoticeForApplock";

	/**
	 * 是否要显示应用锁提示Dialog
	 */
	public static String NEED_SHOW_DIALOG_FOR_APP_LOCK = "NeedShowDialogForApplock";

	/**
	 * Per-screen time keys for weather, charge and drag, in the same style as
	 * MAIN_WALL_BAIDU_AD_LAST_TIME; each screen keeps its own entry.
	 */
	public static String WEATHER_BAIDU_AD_LAST_TIME = "GetWeahterBaiDuAdForLastTime";
	public static String CHARGE_BAIDU_AD_LAST_TIME = "GetChargeBaiDuAdForLastTime";
	public static String DRAG_BAIDU_AD_LAST_TIME = "GetDragBaiDuAdForLastTime";

	/**
	 * 清理内存提示时间
	 */
	public static String CLEAR_MEMORY_TIP_TIME = "ClearMemoryTipTime";

	/**
	 * Time keys for the app-lock and drag walls, separate from the BAIDU keys above for the same
	 * screens.
	 */
	public static String APP_LOCK_WALL_ADMOB_LAST_TIME = "GetAppLockWallAdmobADLastTime";

	public static String DRAG_WALL_ADMOB_LAST_TIME = "GetDragWallAdmobADLastTime";

	/**
	 * Two more keys about the memory-clean tip, stored beside CLEAR_MEMORY_TIP_TIME.
	 */
	public static String CLEAN_MEMORY_TYPE_HAS_RANDOM = "CleanMemoryTypeHasRandom";
	public static String CLEAN_MEMORY_TIP_TYPE = "CleanMemoryTipType";
}
