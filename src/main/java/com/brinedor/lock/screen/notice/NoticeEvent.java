package com.brinedor.lock.screen.notice;

/**
 * EventBus message from the lock-screen list to LockerNoticeService asking it to cancel
 * notifications. The TYPE_* names the list posts equal the ACTION_* names the service matches.
 */
public class NoticeEvent {

    /**
     * Cancel the notification with the given key.
     */
    public static final String ACTION_CANCEL_KEY = "cancel_key";

    /**
     * Cancel all notifications.
     */
    public static final String ACTION_CANCEL_ALL = "cancel_all";

    public static final String TYPE_REMOVE = ACTION_CANCEL_KEY;

    public static final String TYPE_CLEAR = ACTION_CANCEL_ALL;

    private String action;

    private String key;

    public NoticeEvent(String action, String key) {
        this.action = action;
        this.key = key;
    }

    public String getAction() {
        return action;
    }

    public String getKey() {
        return key;
    }
}
