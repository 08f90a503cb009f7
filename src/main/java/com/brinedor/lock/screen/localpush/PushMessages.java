/*
 * Builds and posts a local reminder notification whose text rotates through a fixed list of
 * messages. getPushMessage fills the static list on first use and returns the message at the index
 * stored in preferences. It then saves the next index, wrapping to 0 after the last message.
 * pushMessage puts that text into a notification that opens ActivityMain and is dismissed when
 * tapped.
 */
package com.brinedor.lock.screen.localpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.activitys.ActivityMain;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import java.util.ArrayList;

/**
 * 本地推送消息来源类
 */
public class PushMessages {

    /**
     * Filled lazily by loadMessages and kept for the life of the process; the insertion order
     * fixes the rotation order.
     */
    private static ArrayList<String> messages = new ArrayList<>();

    /**
     * 获取下一个推送消息内容
     */
    private static String getPushMessage(Context context) {
        int nextIndex = 0;
        // The index lives in preferences, so the rotation continues across process restarts
        // instead of starting over.
        int currentIndex = PreferencesUtils.getInt(context, Constants.TAG_PUSH_INDEX, 0);
        if (messages == null || messages.size() <= 0) { // 如果没读取过，重新获取消息列表
            loadMessages();
        }
        String nextMsg = messages.get(currentIndex); // 下一个消息内容
        nextIndex = ++currentIndex;
        // With 11 messages, a stored index of 10 returns the last message and stores 0, so the
        // next push starts from the first again.
        if (nextIndex < messages.size()) {
        } else {    // 循环到头部
            nextIndex = 0;
        }
        PreferencesUtils.putInt(context, Constants.TAG_PUSH_INDEX, nextIndex);
        return nextMsg;
    }

    /**
     * 获取本地推送列表
     */
    private static void loadMessages() {
        // Called only while the list is empty, so entries are never added twice.
        messages.add("It's time to change a new wallpaper.");
        messages.add("Check out what the weather is today.");
        messages.add("You will know the weather of the whole week with the weather tips!");
        messages.add("Have you been gluttonous today?");
        messages.add("Come and play games together if you feel boring!");
        messages.add("Let's relive those classic little games of childhood.");
        messages.add("It's time to change your lock screen code!");
        messages.add("Check out what the recent red-letter days are!");
        messages.add("Keep your phone safer by changing your lock screen code.");
        messages.add("Change mood by changing your lock screen theme!");
        messages.add("Here is an interesting game!");
    }

    /**
     * 真正的执行推送
     */
    public static void pushMessage(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentText(PushMessages.getPushMessage(context));
        builder.setSmallIcon(R.drawable.app_logo);
        builder.setAutoCancel(true);
        builder.setContentTitle(context.getResources().getString(R.string.app_name));
        // From Android 8 on, a notification is shown only in a channel.
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel whose id already exists does not add a second one, so repeating
            // this on each push leaves one channel.
            notificationManager.createNotificationChannel(new NotificationChannel("local_push",
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId("local_push");
        }
        Notification n = null;
        // Notification.Builder.build() exists from API 16; older versions use getNotification().
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            n = builder.build();
        } else {
            n = builder.getNotification();
        }
        n.contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, ActivityMain.class), PendingIntent.FLAG_IMMUTABLE);
        // The fixed id means each new push replaces the previous notification rather than adding
        // another.
        notificationManager.notify(R.drawable.app_logo, n);
    }
}
