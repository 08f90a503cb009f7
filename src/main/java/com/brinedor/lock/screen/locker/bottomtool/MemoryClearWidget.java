/*
 * A tappable tool that frees memory by stopping background processes, then reports how much memory
 * became available. A click records available memory, starts a worker thread that runs
 * memoryClear, and meanwhile animates the two fan images. memoryClear kills the background
 * packages not on a saved exclusion list, waits, measures memory again and posts CLEANOVER to the
 * Handler built in initView. That Handler stops the animations, shows the finish image and passes
 * the before and after readings to the listener. The blIsCleanOver, memBefore and memAfter fields
 * are shared between the UI thread and the worker thread.
 */
package com.brinedor.lock.screen.locker.bottomtool;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.utils.AnimationUtils;
import com.brinedor.lock.screen.utils.Constants;
import com.brinedor.lock.screen.utils.FrabricUtils;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MemoryClearWidget extends LinearLayout implements View.OnClickListener {
    protected Context       context;
    protected String        TAG         = "MemoryClearWidget";
    // ******UI相关******//
    // 转轴
    ImageView               imgFan;
    // 清理剩余内存空间
    ImageView               imgFanCircle;
    // 水位，背景
    ImageView               imageSrc;
    /**
     * Message code that memoryClear sends and the Handler matches to run the finish steps.
     */
    protected int           CLEANOVER   = 1;
    private Handler         uiHandler;
    /**
     * Cleared by the worker thread when a clean starts and set again by the Handler. Clicks are
     * ignored while it is false.
     */
    public boolean          blIsCleanOver = true;                                                // 清理结束
    /**
     * Available memory in MB, read on the UI thread just before the worker starts.
     */
    protected long           memBefore     = 0;                                                   // 清理前内存
    /**
     * Available memory in MB, read by the worker after the kills and the pause.
     */
    protected long           memAfter      = 0;                                                   // 清理后内存
    /**
     * The Handler calls this without checking for null, so it should be set before the first
     * click.
     */
    MemoryClearListener     clearListener;

    /**
     * Receives available memory in MB before the clean (load) and after it (recovery).
     */
    public interface MemoryClearListener {
        public void onClearMemory( long load, long recovery );
    }

    public void setClearListener( MemoryClearListener clearListener ) {
        this.clearListener = clearListener;
    }

    public MemoryClearWidget(Context context) {
        super(context);
        initView(context);
    }

    public MemoryClearWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public MemoryClearWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {

        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.view_memory_clear_widget, this, true);
        imageSrc = (ImageView) findViewById(R.id.image_back);
        imgFan = (ImageView) findViewById(R.id.image_waterlevel);
        imgFanCircle = (ImageView) findViewById(R.id.image_blue);

        setOnClickListener(this);

        // Bound to the looper of the thread that builds the view. This lets the worker thread hand
        // the finish work back to that thread.
        uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == CLEANOVER) {
                    imgFan.clearAnimation();
                    imgFanCircle.clearAnimation();
                    blIsCleanOver = true;
                    clearListener.onClearMemory(memBefore, memAfter);
                    imageSrc.setImageResource(R.drawable.clean_memory_finish);
                    imageSrc.setVisibility(View.VISIBLE);

                    imgFan.setVisibility(View.INVISIBLE);
                    imgFanCircle.setVisibility(View.INVISIBLE);

                }
            }
        };

    }

    // 重置UI状态
    private void resetBackView() {
        imageSrc.setImageResource(R.drawable.clean_memory_start);
    }

    /**
     * Converts MemoryInfo.availMem from bytes to whole MB by integer division; for example,
     * 1,610,612,736 bytes gives 1536.
     */
    private long getAvailMemory( Context context ) {

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);

        return (mi.availMem / (1024l * 1024l));

    }

    /**
     * Reads only the first line of /proc/meminfo. For example, "MemTotal: 3969400 kB" splits on
     * whitespace into three tokens. Index 1 holds the KB figure, and dividing by 1024 gives 3876
     * MB. It returns 0 when reading fails.
     */
    private long getTotalMemory( Context context ) {
        String str1 = "/proc/meminfo";// 系统内存信息文件
        String str2;
        String[] arrayOfString;
        long initial_memory = 0;

        try {
            FileReader localFileReader = new FileReader(str1);
            BufferedReader localBufferedReader = new BufferedReader(localFileReader, 8192);
            str2 = localBufferedReader.readLine();// 读取meminfo第一行，系统总内存大小

            arrayOfString = str2.split("\\s+");
            for (String num : arrayOfString) {
                Log.i(str2, num + "\t");
            }

            initial_memory = Integer.valueOf(arrayOfString[1]).intValue();// 获得系统总内存，单位是KB
            localBufferedReader.close();

        } catch (IOException e) {
            e.printStackTrace();
            FrabricUtils.logException(e);
        }
        return initial_memory / 1024;// KB转换为MB
    }

    final void memoryClear( Context context ) {

        ArrayList<String> unaccelerateapps = new ArrayList<String>();
        // The exclusion list is stored as one semicolon-separated string. Empty pieces are
        // skipped, so "a;;b" yields a and b.
        String saveUnaccelerateapps = PreferencesUtils.getString(Constants.TAG_UNACCELERATE_APP, "", getContext());
        String[] unaccelerateStr = saveUnaccelerateapps.split(";");
        for (String str : unaccelerateStr ) {
            if (!str.equals("")) {
                unaccelerateapps.add(str);
            }
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> apps = am.getRunningAppProcesses();
        if (apps != null) {
            for (int i = 0; i < apps.size(); i++) {
                ActivityManager.RunningAppProcessInfo taskInfo = apps.get(i);
                String[] pkgs = taskInfo.pkgList;
                // Importance values above IMPORTANCE_VISIBLE mark less important processes. Only
                // their packages are killed, and this app's own package is always spared.
                if (taskInfo.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    for (String pkg : pkgs) {
                        if (!unaccelerateapps.contains(pkg) && ! pkg.equals("com.brinedor.lock.screen")) {
                            am.killBackgroundProcesses(pkg);
                        }
                    }
                }

            }
            try {
                // Gives the killed processes time to release memory before the after-reading is
                // taken.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
                FrabricUtils.logException(e);
            }
            memAfter = getAvailMemory(this.context);
            Message msg = new Message();
            msg.what = CLEANOVER;
            uiHandler.sendMessage(msg);

        }
    }

    @Override
    public void onClick( View v ) {

        if (blIsCleanOver) {

            // The before-reading is taken on the UI thread, so it is set before the worker can
            // overwrite memAfter.
            memBefore = getAvailMemory(context);
            new Thread() {
                @Override
                public void run() {
                    blIsCleanOver = false;
                    memoryClear(context);
                }
            }.start();

            imageSrc.setVisibility(View.INVISIBLE);

            imgFan.setVisibility(View.VISIBLE);
            imgFanCircle.setVisibility(View.VISIBLE);

            RotateAnimation rotateAnimation1 = AnimationUtils.getRotateAnimation(0.0f, 359f, 0.5f, 0.5f, 100,true,-1);

            // Grows the circle from 80% to 105% around its center over 500 ms. fillAfter keeps it
            // at 105% until clearAnimation runs.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.05f, 
                    0.8f, 1.05f,Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            scaleAnimation.setDuration(500);
            scaleAnimation.setFillAfter(true);

            imgFan.startAnimation(rotateAnimation1);
            imgFanCircle.startAnimation(scaleAnimation);

        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the start image every time the view is attached, replacing any finish image
        // left from an earlier clean.
        resetBackView();
    }

}
