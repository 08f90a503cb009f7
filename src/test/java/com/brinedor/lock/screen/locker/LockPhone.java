package com.brinedor.lock.screen.locker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.brinedor.lock.screen.locker.views.LockerContainer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The phone's part for the lock-screen tests: runs LockerService as Android does (created once,
 * each started intent handed to onStartCommand) and sends the screen broadcasts.
 */
public class LockPhone {
    public final Application app = RuntimeEnvironment.getApplication();
    public ServiceController<LockerService> service;
    /** Receivers the service registered when it was created. */
    private final List<ShadowApplication.Wrapper> registered = new ArrayList<>();

    /** What a new process sees: no service ran before, a new EventBus (other tests leave theirs). */
    public LockPhone() {
        ReflectionHelpers.setStaticField(LockerService.class, "screenStateReceiver", null);
        ReflectionHelpers.setStaticField(LockerService.class, "lockHelper", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ShadowChoreographer.setPaused(true);  // frames come as the clock goes on (the theme's shimmer runs without end)
    }

    /** Creates the service the Application started. */
    public LockPhone start() {
        List<ShadowApplication.Wrapper> before = shadowOf(app).getRegisteredReceivers();
        service = Robolectric.buildService(LockerService.class).create();
        registered.clear();
        registered.addAll(shadowOf(app).getRegisteredReceivers());
        registered.removeAll(before);
        deliver(0);
        return this;
    }

    /**
     * Destroys the service (it starts itself again in onDestroy) and creates it anew. Like Android,
     * drops the receivers the destroyed service left registered.
     */
    public void restart() {
        service.destroy();
        for (ShadowApplication.Wrapper w : registered)
            if (shadowOf(app).getRegisteredReceivers().contains(w)) app.unregisterReceiver(w.broadcastReceiver);
        start();
    }

    public void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        deliver(0);
    }

    /**
     * Runs the main looper and hands started LockerService intents to the service; waits up to
     * waitMs for the first one (commands posted from EventBus's background thread).
     */
    public void deliver(long waitMs) {
        long end = System.currentTimeMillis() + waitMs;
        boolean any = false;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; any = true)
                if (i.getComponent().getClassName().equals(LockerService.class.getName()))
                    service.withIntent(i).startCommand(0, 1);
            if (!any && waitMs > 0) sleep();
        } while (!any && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The lock window when it is the top window, else null. */
    public static LockerContainer lockWindow() {
        ArrayList<View> views = WindowManagerGlobal.getInstance().getWindowViews();
        View top = views.isEmpty() ? null : views.get(views.size() - 1);
        return top instanceof LockerContainer && top.isAttachedToWindow() ? (LockerContainer) top : null;
    }

    /** Puts the lock window away and stops the service, so the next test starts clean. */
    public void stop() {
        LockerService.unlockLocker(app);
        service.destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
