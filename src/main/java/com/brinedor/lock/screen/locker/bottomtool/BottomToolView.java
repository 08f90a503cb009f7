/*
 * A horizontal toolbox view that inflates view_bottom_toolbox and wires it up. It holds system
 * toggles (Wi-Fi, mobile data, ringer mode, Bluetooth, auto-rotation and flashlight), a brightness
 * seek bar, a calculator launcher, a row of app shortcuts read from preferences, and a
 * memory-clear widget. Each toggle has an init method, called once from initView, that reads the
 * current state and picks the icon. A matching operation method, reached through onClick by view
 * id, changes that state and swaps the icon. The Camera and its parameters are static, so every
 * instance of the view shares them. Events the host must handle go through
 * BottomToolClickListener, which is set after construction.
 */
package com.brinedor.lock.screen.locker.bottomtool;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.activitys.CameraActivity;
import com.brinedor.lock.screen.activitys.QuickStartSelectAppActivity;
import com.brinedor.lock.screen.locker.bottomtool.utils.FlashLightUtils;
import com.brinedor.lock.screen.locker.bottomtool.utils.MobileDataUtils;
import com.brinedor.lock.screen.locker.bottomtool.utils.ScreenUtils;
import com.brinedor.lock.screen.locker.bottomtool.utils.SituationalModel;
import com.brinedor.lock.screen.utils.Constants;
import com.brinedor.lock.screen.utils.FrabricUtils;
import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import java.util.ArrayList;

/**
 * Implements OnClickListener so that a single onClick serves every toggle. Only views given this
 * listener in the init methods ever reach it.
 */
public class BottomToolView extends FrameLayout implements android.view.View.OnClickListener
{

    private FrameLayout titleLayout;

    /**
     * Every call site checks this field for null. Until it is set, title taps, unlock requests and
     * memory-clear results are silently dropped.
     */
    public void setBottomToolClickListener(BottomToolClickListener bottomToolClickListener) {
        this.bottomToolClickListener = bottomToolClickListener;
    }

    /**
     * unlockView is called before the view hands off to a launched shortcut app or to the shortcut
     * picker. onClearMemory passes on the widget's two figures unchanged.
     */
    public interface BottomToolClickListener {
        void onClickTitleLayout();
        void unlockView();
        void onClearMemory(long freeMemory, long totalMemory);
    }

    private ImageView wifi;
    private ImageView phonesound;
    private ImageView blueTooth;
    private ImageView dataFlow;
    private ImageView btnScreenRotation;
    private ImageView flashlight;
    private ImageView calculator;
    /**
     * Package-private so the static SeekBarChangeListenerImp can read the progress through its
     * owner reference.
     */
    SeekBar mySeekBar;
    private WifiManager wifiManager = null;

    private static final String TAG = "TBottomToolView";
    private BluetoothAdapter blueToothAdapter;
    private AudioManager audio;

    BottomToolClickListener bottomToolClickListener;
    /**
     * Returns the shared camera. It is null unless operationFlashlight has opened it and neither
     * closeFlash nor a new instance's initFlashLight has released it since.
     */
    public static Camera getCamera() {
        return camera;
    }

    /**
     * Static, so a torch turned on from one instance stays owned here until closeFlash runs or
     * another instance's initFlashLight releases it.
     */
    private static Camera camera;

    /**
     * An instance getter over a static field. Because closeFlash keeps param, this can return the
     * parameters of a camera that was already released.
     */
    public Camera.Parameters getParam() {
        return param;
    }

    private static Camera.Parameters param;

    public boolean ismPreviewRunning() {
        return mPreviewRunning;
    }

    private boolean mPreviewRunning = false;
    
    private LinearLayout linQuickStart;
    /**
     * Installed package names in preference order. The index of each entry is the shortcut
     * position that addQuickStartLayout captures and operationQuickStart uses.
     */
    private ArrayList<String> arrApps;

    private MemoryClearWidget clearWidget;


    public ImageView getFlashlight()
    {
        return flashlight;
    }

    /**
     * Cached toggle states: operationWifi and operationdataFlow flip these flags rather than
     * re-querying the system on each tap.
     */
    private boolean wifiState = false;
    private boolean mobileDataState = false;
    /**
     * Last progress written by onProgressChanged. It is persisted only when the user lifts their
     * finger off the seek bar.
     */
    int current = 0;

    /**
     * All three constructors create arrApps before initView, because initView calls
     * initQuickStart, which clears and fills that list.
     */
    public BottomToolView(Context context) {
        super(context);
        arrApps = new ArrayList<String>();
        this.initView(context);
    }

    public BottomToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arrApps = new ArrayList<String>();
        this.initView(context);
    }

    public BottomToolView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        arrApps = new ArrayList<String>();
        this.initView(context);
    }

    /**
     * The layout must be inflated before the findViewById calls. Calculator and rotation get their
     * click listener here; the other toggles attach it inside their own init methods.
     */
    private void initView(Context context)
    {
        LayoutInflater mLayoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mLayoutInflater.inflate(R.layout.view_bottom_toolbox, this, true);
        wifi = (ImageView) findViewById(R.id.wifi);
        btnScreenRotation = (ImageView) findViewById(R.id.screen_rotation);
        this.flashlight = (ImageView) findViewById(R.id.flashlight);
        mySeekBar = (SeekBar) findViewById(R.id.mySeekBar);
        dataFlow = (ImageView) findViewById(R.id.dataFlow);
        phonesound = (ImageView) findViewById(R.id.phone_sound);
        calculator = (ImageView) findViewById(R.id.calculator);
        blueTooth = (ImageView) findViewById(R.id.bluetooth);
        linQuickStart = (LinearLayout)findViewById(R.id.lin_quick_start);
        clearWidget = (MemoryClearWidget)findViewById(R.id.memory);

        calculator.setOnClickListener(this);
        btnScreenRotation.setOnClickListener(this);

        initBlueTooth();// 蓝牙
        initPhoneSound();// 电话铃声
        initmySeekBar();// 亮度
        initFlashLight();// 闪光灯
        initWifi();// 无线上网
        initDataFlow(context);// 网络数据

        initTitleLayout();
        initQuickStart();

        this.initLocation();
        this.initMemoryCLear();
    }

    /**
     * Only forwards the widget's result to the host listener, and only if one is set at that
     * moment.
     */
    private void initMemoryCLear(){
        clearWidget.setClearListener(new MemoryClearWidget.MemoryClearListener() {
            @Override
            public void onClearMemory(long freeMemory, long totalMemory) {
                if (bottomToolClickListener != null) {
                    bottomToolClickListener.onClearMemory(freeMemory, totalMemory);
                }
            }
        });
    }

    /**
     * Also called after each rotation toggle, so the icon follows the setting as re-read rather
     * than an assumed flip.
     */
    private void initLocation(){
        if (ScreenUtils.isAutoRotation(getContext()))
        {
            btnScreenRotation.setImageResource(R.drawable.bottom_tool_rotation_on);
        }
        else
        {
            btnScreenRotation.setImageResource(R.drawable.bottom_tool_rotation_off);
        }
    }

    /**
     * Public, and it rebuilds the row from scratch, so it can be called again after the stored
     * list changes. Example: the preference "a;;b;c" with b not installed splits into a, "", b, c.
     * The empty entry and b are skipped, arrApps becomes [a, c], two shortcut cells are made at 0
     * and 1, and an add cell follows at 2. An empty preference gives only the add cell at 0.
     */
    public void initQuickStart()
    {
        linQuickStart.removeAllViewsInLayout();
        arrApps.clear();

        String appString = PreferencesUtils.getString(Constants.TAG_QUICKSTART_APPS, "", getContext());

        String[] apps = appString.split(";");
        if (apps != null)
        {
            for (String packName : apps)
            {
                if (packName.equals(""))
                    continue;

                if (PhoneCommonUtils.isInstalled(getContext(), packName))
                {
                    arrApps.add(packName);
                }
            }

            for (int i=0; i<arrApps.size(); i++)
            {
                if (TextUtils.isEmpty(arrApps.get(i)))
                    continue;

                addQuickStartLayout(i,"",null);
            }

            // Exactly five apps leaves no add cell; any other non-zero count appends one after the
            // last app.
            if (arrApps.size() == 0)
            {
                // pos 0 fails the pos <= size - 1 lookup when the list is empty, so the null
                // drawable puts this cell in add mode.
                addQuickStartLayout(0, "", null);
            }
            else if (arrApps.size() != 5)
            {
                addQuickStartLayout(arrApps.size(), null, null);
            }
        }
    }

    /**
     * Builds one cell: a RelativeLayout with weight 1, so all cells share the row width equally.
     * An app icon and an add button sit in the same 35dp square, and only one of them is visible;
     * a label is placed below. For a pos inside arrApps, the name and icon are looked up and
     * override the arguments. Otherwise the arguments decide, and a null name or icon means add
     * mode.
     */
    private void addQuickStartLayout(final int pos, String name, Drawable drawable)
    {
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mParams.weight = 1;
        mParams.gravity = Gravity.CENTER;

        RelativeLayout.LayoutParams rParams  = new RelativeLayout.LayoutParams(PhoneCommonUtils.dip2px(getContext(), 35), PhoneCommonUtils.dip2px(getContext(), 35));
        rParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        RelativeLayout rl = new RelativeLayout(getContext());
        linQuickStart.addView(rl, mParams);

        ImageView iv =  new ImageView(getContext());
        // The id anchors the label's BELOW rule. RelativeLayout reads a rule value of 0 as no
        // anchor, so pos + 1 keeps the first cell's id non-zero.
        iv.setId(pos + 1);
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                operationQuickStart(pos);
            }
        });
        rl.addView(iv, rParams);


        ImageView btnAdd = new ImageView(getContext());
        btnAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                operationAddQuickStart();
            }
        });

        rl.addView(btnAdd, rParams);


        TextView tv = new TextView(getContext());
        // A new params object is needed because the earlier one is already attached to iv and
        // btnAdd.
        rParams  = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rParams.addRule(RelativeLayout.BELOW, iv.getId());
        rParams.topMargin = PhoneCommonUtils.dip2px(getContext(), 4);


        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.transparent_black_50));

        tv.setEms(6);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setSingleLine(true);
        tv.setTextSize(12);
        tv.setGravity(Gravity.CENTER);
        rl.addView(tv, rParams);

        if (pos <= arrApps.size() - 1)
        {
            name = PhoneCommonUtils.getApplicationName(getContext(), arrApps.get(pos));
            drawable = PhoneCommonUtils.getAppIcon(getContext(), arrApps.get(pos));

            // If this shortcut's package equals the stored TELPackName, the label shows the
            // telephone_name string instead of the app's own name.
            String packName = PreferencesUtils.getString(Constants.TELPackName, "", getContext());
            if (!TextUtils.isEmpty(packName) && arrApps.get(pos).equalsIgnoreCase(packName)) {
                name = getContext().getString(R.string.telephone_name);
            }

        }

        // Either a missing name or a missing icon (for example, if the icon lookup returns null)
        // turns the cell into an add button.
        if (name == null || drawable == null)
        {
            btnAdd.setBackgroundResource(R.drawable.ic_add_qiuck_start_app);
            iv.setVisibility(View.INVISIBLE);
            btnAdd.setVisibility(View.VISIBLE);
            tv.setText(R.string.add_quick_start);
        }
        else
        {
            iv.setBackgroundDrawable(drawable);
            iv.setVisibility(View.VISIBLE);
            btnAdd.setVisibility(View.INVISIBLE);
            tv.setText(name);
        }
    }

    /**
     *	快速启动APP
     * @param pos
     */
    final void operationQuickStart(int pos)
    {
        try {
            PhoneCommonUtils.openAppByPackName(getContext(), arrApps.get(pos));
            if (bottomToolClickListener!=null) {
                bottomToolClickListener.unlockView();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FrabricUtils.logException(e);
        }
    }

    private void initTitleLayout(){
        titleLayout = (FrameLayout) findViewById(R.id.toolbox_title_container);
        titleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomToolClickListener!=null) {
                    bottomToolClickListener.onClickTitleLayout();
                }
            }
        });
    }

    /**
     * On a device with no adapter, no click listener is attached and the icon stays as the layout
     * set it. Transitional states such as turning on also leave the layout's icon.
     */
    private void initBlueTooth()
    {
        blueToothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (blueToothAdapter != null) {// 手机有蓝牙设备才执行
            blueTooth.setOnClickListener(this);
            // 判断当前蓝牙状态
            switch (blueToothAdapter.getState()) {
                case BluetoothAdapter.STATE_OFF:
                    blueTooth.setImageResource(R.drawable.btn_setup_blueoff);
                    break;
                case BluetoothAdapter.STATE_ON:
                    blueTooth.setImageResource(R.drawable.btn_setup_blue);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * SituationalModel.getInitring runs before the mode is read. The icon then shows silent,
     * vibrate or normal; any other value leaves the layout's icon.
     */
    private void initPhoneSound() {
        phonesound.setOnClickListener(this);
        audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        SituationalModel.getInitring(audio, 0, 0);// 初始化

        switch (audio.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:// 当前情景模式为静音模式
                phonesound.setImageResource(R.drawable.btn_setup_phonemute);
                break;
            case AudioManager.RINGER_MODE_VIBRATE:// 当前情景模式为震动模式
                phonesound.setImageResource(R.drawable.btn_setup_phonevibrate);
                break;
            case AudioManager.RINGER_MODE_NORMAL:// 当前情景模式为正常模式
                phonesound.setImageResource(R.drawable.btn_setup_phonesound);
                break;
            default:
                break;
        }
    }

    /**
     * The state is read only here. After this, operationdataFlow relies on the cached flag and
     * never reads the state again.
     */
    private void initDataFlow(Context context) {
        dataFlow.setOnClickListener(this);
        mobileDataState = MobileDataUtils.getMobileDataState(context, null);
        if (mobileDataState) {
            dataFlow.setImageResource(R.drawable.btn_setup_data);
        } else {
            dataFlow.setImageResource(R.drawable.btn_setup_dataoff);
        }
    }

    /**
     * A max of 255 matches the divisor in onProgressChanged, so full travel maps to a window
     * brightness of 1.0.
     */
    private void initmySeekBar() {
        mySeekBar.setMax(255);
        mySeekBar.setProgress(ScreenUtils.getScreenBrightness(getContext()));
        // 拖动改变进度时引起拖动停止的改变进度监听
        mySeekBar.setOnSeekBarChangeListener(new SeekBarChangeListenerImp(this));
    }

    /**
     * A static nested class with an explicit owner field rather than an inner class; all view
     * access goes through owner.
     */
    public static class SeekBarChangeListenerImp implements SeekBar.OnSeekBarChangeListener {

        final BottomToolView owner;

        public SeekBarChangeListenerImp(BottomToolView owner) {
            this.owner = owner;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            try {
                Integer light = owner.mySeekBar.getProgress();
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) owner.getRootView().getLayoutParams();
                if (light == -1)// 传的是负值，则获取系统设置的屏幕亮度
                    lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                else
                // 范围在1-255之间
                {
                    light = light <= 0 ? 1 : light;// 当最小亮度设置为0不好看
                    lp.screenBrightness = (1f * light) / 255f;
                }
                ((WindowManager) owner.getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(owner.getRootView(), lp);

                // Stores the raw progress, so 0 can be saved as the system value even though the
                // window used 1.
                owner.current = progress;// 更新亮度
            } catch (Exception e) {
                FrabricUtils.logException(e);
            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        /**
         * ScreenUtils.stopAutoBrightness runs first; ScreenUtils.saveBrightness then writes
         * owner.current, the last value seen by onProgressChanged, as the system setting.
         */
        public void onStopTrackingTouch(SeekBar seekBar) {
            try {
                ScreenUtils.stopAutoBrightness(owner.getContext());
                ScreenUtils.saveBrightness(owner.getContext().getContentResolver(), owner.current);
            } catch (Exception e) {
                FrabricUtils.logException(e);
            }
        }

    }

    /**
     * The torch icon here is never derived from live hardware. Any camera left open is released
     * before the check, so the view always starts showing off.
     */
    private void initFlashLight() {
        flashlight.setOnClickListener(this);
        // Static references left by an earlier instance are released and dropped here, so param is
        // null below and the icon always starts as off.
        if (camera != null || param != null) {
            if (camera != null) camera.release();
            camera = null;
            param = null;
        }
        if (param != null) {
            if (FlashLightUtils.getCameraState(camera).equals(Camera.Parameters.FLASH_MODE_TORCH)) {// 获取相机当前闪光灯状态
                flashlight.setImageResource(R.drawable.btn_setup_flashon);
            } else
                flashlight.setImageResource(R.drawable.btn_setup_flashoff);
        } else {
            flashlight.setImageResource(R.drawable.btn_setup_flashoff);
        }
    }

    /**
     * DISABLED and DISABLING count as off, and so does UNKNOWN, which keeps the layout's icon.
     * ENABLING sets wifiState to true while still showing the off icon, so a tap during that phase
     * asks for Wi-Fi to be disabled.
     */
    private void initWifi() {
        wifiManager = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
        int state = wifiManager.getWifiState();
        wifi.setOnClickListener(this);
        switch (state) {
            case WifiManager.WIFI_STATE_DISABLED:
                wifi.setImageResource(R.drawable.btn_setup_wifioff);
                wifiState = false;
                break;
            case WifiManager.WIFI_STATE_DISABLING:
                wifi.setImageResource(R.drawable.btn_setup_wifioff);
                wifiState = false;
                break;
            case WifiManager.WIFI_STATE_ENABLING:
                wifi.setImageResource(R.drawable.btn_setup_wifioff);
                wifiState = true;
                break;
            case WifiManager.WIFI_STATE_ENABLED:
                wifi.setImageResource(R.drawable.btn_setup_wifi);
                wifiState = true;
                break;
            case WifiManager.WIFI_STATE_UNKNOWN:
                wifiState = false;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wifi:// 无线上网
                operationWifi();
                break;
            case R.id.dataFlow:
                operationdataFlow();
                break;
            case R.id.phone_sound:// 电话铃声
                operationPhoneSound();
                break;
            case R.id.bluetooth:// 蓝牙
                operationBlueTooth();
                break;
            case R.id.screen_rotation:// 屏幕旋转
                operationScreenRotation();
                break;
            case R.id.flashlight:// 闪光灯
                operationFlashlight();
                break;
            case R.id.calculator:// 计算器
                operationCalculator();
                break;
            default:
                break;
        }

    }

    /**
     * Toggles through ScreenUtils, then re-reads the setting through initLocation to choose the
     * icon.
     */
    private void operationScreenRotation() {
        ScreenUtils.changeAutoRotationState(getContext());
        this.initLocation();
    }


    /**
     * Unlocks first, then posts the launch to the view's message queue so it runs after the
     * current click has been handled. NEW_TASK is needed to start an activity from a context that
     * may not be an Activity. The try covers only the unlock and the post, not the later run.
     */
    final void operationAddQuickStart()
    {
        try
        {

            if (bottomToolClickListener!=null) {
                bottomToolClickListener.unlockView();
            }

            post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(getContext(),
                            QuickStartSelectAppActivity.class);
                    intent.putExtra("isFromBox", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    getContext().startActivity(intent);
                }
            });

        }
        catch (Exception e)
        {
            e.printStackTrace();
            FrabricUtils.logException(e);
        }
    }

    /**
     * Reads the live adapter state on every tap. The icon changes as soon as enable or disable is
     * requested, without waiting for the adapter to finish. Taps during transitional states do
     * nothing.
     */
    private void operationBlueTooth() {
        if (blueToothAdapter != null) {// 手机有蓝牙设备才执行
            // 判断当前蓝牙状态
            switch (blueToothAdapter.getState()) {
                case BluetoothAdapter.STATE_OFF:
                    // 把蓝牙打开
                    try {
                        blueToothAdapter.enable();
                        blueTooth.setImageResource(R.drawable.btn_setup_blue);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        FrabricUtils.logException(e1);
                    }

                    break;
                case BluetoothAdapter.STATE_ON:
                    // 把蓝牙关闭
                    try {
                        blueToothAdapter.disable();
                        blueTooth.setImageResource(R.drawable.btn_setup_blueoff);
                    } catch (Exception e) {
                        FrabricUtils.logException(e);
                    }

                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Opens the shared camera lazily and fetches its parameters only when opening it. The torch
     * state is then read from the camera to decide whether to turn it off through closeFlash or on
     * through FlashLightUtils. Exceptions, for example when the camera is busy, are logged and the
     * icon stays unchanged.
     */
    private void operationFlashlight() {
        Log.v(TAG, "TBottomToolView   operationFlashlight::");


        try {
            if (camera == null) {
                camera = Camera.open();// 开启相机
                param = camera.getParameters();// 获取相机参数设置
            }

            if(FlashLightUtils.getCameraState(camera).equals(Camera.Parameters.FLASH_MODE_TORCH)){
                closeFlash();
                flashlight.setImageResource(R.drawable.btn_setup_flashoff);
            }else{
                FlashLightUtils.flashLightOn(param, camera);
                flashlight.setImageResource(R.drawable.btn_setup_flashon);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FrabricUtils.logException(e);
        }
    }

    /**
     * Does nothing when the camera is not open. Else it is released and set to null so the next toggle
     * reopens it; param keeps its last value.
     */
    public static void closeFlash()
    {
        if (camera == null) return;
        FlashLightUtils.flashLightOff(param, camera);
        // The preview callback is cleared before release, so the camera holds no reference to a
        // callback after it is released.
        camera.setPreviewCallback(null);
        camera.release();

        camera = null;
    }

    /**
     * Unlike the shortcuts, this launch does not call unlockView on the host.
     */
    private void operationCalculator() {
        CameraActivity.launch(getContext(),CameraActivity.OP_CALCULATOR);
    }

    /**
     * Reads the live ringer mode and cycles silent, then vibrate, then normal, then silent again.
     * The icon for the new mode is set before the SituationalModel call, so it is already shown if
     * that call throws.
     */
    private void operationPhoneSound() {

        try {
            switch (audio.getRingerMode()) {
                case AudioManager.RINGER_MODE_SILENT:// 当前情景模式为静音模式
                    phonesound.setImageResource(R.drawable.btn_setup_phonevibrate);
                    SituationalModel.vibrate(audio);// 设为振动
                    break;
                case AudioManager.RINGER_MODE_VIBRATE:// 当前情景模式为震动模式
                    phonesound.setImageResource(R.drawable.btn_setup_phonesound);
                    SituationalModel.ringAndVibrate(audio);// 设为铃声
                    break;
                case AudioManager.RINGER_MODE_NORMAL:// 当前情景模式为正常模式
                    phonesound.setImageResource(R.drawable.btn_setup_phonemute);
                    SituationalModel.noRingAndVibrate(audio);// 设为静音
                    break;
                default:
                    break;
            }

        } catch (Exception ex) {
            FrabricUtils.logException(ex);
        }
    }

    /**
     * Flips the cached flag from initDataFlow, not a freshly read state, then asks MobileDataUtils
     * to apply it and sets the matching icon.
     */
    private void operationdataFlow() {
        try {
            if (mobileDataState) {
                mobileDataState = false;
                MobileDataUtils.ToggleMobileData(getContext(), false);
                dataFlow.setImageResource(R.drawable.btn_setup_dataoff);
            } else {
                mobileDataState = true;
                MobileDataUtils.ToggleMobileData(getContext(), true);
                dataFlow.setImageResource(R.drawable.btn_setup_data);
            }
            Log.v(TAG, "TBottomToolView当前数据连接是" + ":" + mobileDataState);
        } catch (Exception e) {
            e.printStackTrace();
            FrabricUtils.logException(e);
        }
    }

    /**
     * Chooses its direction from the cached wifiState. The flag and icon change only when
     * setWifiEnabled returns true. The returned state is read right after the request, so it may
     * still be ENABLING or DISABLING; onClick ignores it.
     */
    private int operationWifi() // 打开或关闭wifi
    {
        if (this.wifiState) {
            try {
                if (wifiManager.setWifiEnabled(false)) {
                    this.wifiState = false;
                    wifi.setImageResource(R.drawable.btn_setup_wifioff);
                }
            } catch (Exception e) {
                e.printStackTrace();
                FrabricUtils.logException(e);
            }
            return wifiManager.getWifiState();
        } else {
            try {
                if (wifiManager.setWifiEnabled(true)) {
                    this.wifiState = true;
                    wifi.setImageResource(R.drawable.btn_setup_wifi);
                }
            } catch (Exception e) {
                e.printStackTrace();
                FrabricUtils.logException(e);
            }
            return wifiManager.getWifiState();
        }
    }

}
