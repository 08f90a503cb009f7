package com.brinedor.lock.screen;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.graphics.*;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.res.Resources;
import android.os.*;
import android.util.DisplayMetrics;
import android.view.*;
import android.widget.*;
import androidx.test.platform.app.InstrumentationRegistry;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.*;
import java.util.regex.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays the phone's part: starts the app under Robolectric as Android does (the Application's
 * onCreate first, then the launcher activity), brings up what the app starts, then plays a step
 * file of a user's actions (see docs/steps-example.txt). Run:
 * mvn -q test -Dtest=Launcher -Dsteps=steps.txt [-Dactivity=a.b.SomeActivity] [-Dlogcat=true]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = PhoneWallpaper.class)  // the phone's wallpaper (Robolectric's own needs SDK 36 classes)
public class Launcher {

    /** The activity stack, top last. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Who started each activity, and with what request (for onActivityResult). */
    private final Map<Activity, Activity> callers = new HashMap<>();
    private final Map<Activity, IntentForResult> requests = new HashMap<>();
    private final Set<Activity> stopped = new HashSet<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private Application app;
    private PackageManager pm;
    private int startId;
    private Toast lastToast;
    /** The phone's recent tasks, newest first; the bound notification listeners with the notifications they were told of. */
    private final List<ComponentName> recent = new ArrayList<>();
    private int notificationId;
    private final Map<android.service.notification.NotificationListenerService, Map<String, android.service.notification.StatusBarNotification>> listeners = new LinkedHashMap<>();

    private interface Action { void run() throws Exception; }

    @Test
    public void run() throws Exception {
        if (Boolean.getBoolean("logcat")) ShadowLog.stream = System.out;
        // Frames come as the clock goes on (settle and wait advance it), so a screen with an endless
        // animation (a shimmer) can't keep the looper busy for ever.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        org.robolectric.shadows.ShadowView.setUseRealViewAnimations(true);  // view animations run as the screen draws, with their end callbacks
        app = RuntimeEnvironment.getApplication();  // its onCreate has run
        pm = app.getPackageManager();
        shadowOf(pm).setApplicationIcon(app.getPackageName(), app.getApplicationInfo().loadIcon(pm));  // the phone knows the app's icon
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);  // the phone's storage is there
        if (!System.getProperty("lockerbox.photos.dir", "").isEmpty())  // the phone's photos: a folder's images
            phone.media.FolderMediaProvider.register(new java.io.File(System.getProperty("lockerbox.photos.dir")));
        String name = System.getProperty("activity", ""), steps = System.getProperty("steps", "");
        // Stand-in servers (stubs/servers) on loopback; the app reads their base URL from these properties.
        System.setProperty("lockerbox.theme.server", com.brinedor.lock.screen.theme.ThemeServer.start(com.brinedor.lock.screen.theme.ThemeServer.THEMES).url());
        System.setProperty("lockerbox.wallpaper.server", com.brinedor.lock.screen.wallpaper.WallpaperServer.start().url());
        System.setProperty("lockerbox.ads.server", com.brinedor.lock.screen.ads.AdsServer.start(com.brinedor.lock.screen.ads.AdsServer.SELFADS).url());
        System.setProperty("lockerbox.weather.server", com.welvolio.pluginweatherlib.weather.WeatherServer.start().url());
        // The phone's calendar (a stand-in provider, stubs/servers) holds the events added by "event" steps.
        Robolectric.setupContentProvider(com.brinedor.calendarlib.PhoneCalendarProvider.class, android.provider.CalendarContract.AUTHORITY);
        Intent launch = name.isEmpty() ? pm.getLaunchIntentForPackage(app.getPackageName())
                : new Intent(Intent.ACTION_MAIN).setClassName(app, name);
        if (launch == null) say("no MAIN/LAUNCHER activity in the manifest");
        else step("launch " + launch.getComponent().getClassName(), () -> startActivity(launch, null, -1));
        for (String line : steps.isEmpty() ? Collections.<String>emptyList() : Files.readAllLines(Paths.get(steps))) {
            String l = line.replaceFirst("#.*", "").trim();
            if (!l.isEmpty()) step(l, () -> play(l));
        }
        System.out.println("steps done");
    }

    /** Runs one step and lets the app settle; an error is printed and the run goes on. */
    private void step(String what, Action action) {
        System.out.println("> " + what);
        try {
            action.run();
            settle();
            Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
            if (toast != null && toast != lastToast) say("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            lastToast = toast;
        } catch (Throwable e) {
            Throwable c = e;
            while (c.getCause() != null && c.getCause() != c) c = c.getCause();
            say("error: " + e + (c != e ? "\n    caused by: " + c : ""));
            StackTraceElement[] st = c.getStackTrace();
            for (int i = 0; i < Math.min(8, st.length); i++) say("    at " + st[i]);
        }
    }

    private void play(String line) throws Exception {
        List<String> a = new ArrayList<>();
        Matcher m = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(line);
        while (m.find()) a.add(m.group(1) != null ? m.group(1) : m.group(2));
        String cmd = a.remove(0), all = String.join(" ", a);
        View v;
        switch (cmd) {
            case "tap": case "longtap":
                if ((v = find(all)) != null) tap(v, cmd.equals("tap"));
                return;
            case "type":
                if ((v = find(a.get(0))) == null) return;
                String text = String.join(" ", a.subList(1, a.size()));
                v.requestFocus();
                if (v instanceof TextView) ((TextView) v).setText(text);
                if (v instanceof EditText) ((EditText) v).setSelection(text.length());
                if (!(v instanceof TextView))
                    for (KeyEvent e : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) v.dispatchKeyEvent(e);
                return;
            case "back":
                List<View> w = windows();
                View top = w.isEmpty() ? null : w.get(w.size() - 1);
                if (top == null || ownerOf(top, false) != null) {
                    if (top() != null) top().onBackPressed();
                } else {  // a window the app added (dialog, overlay) gets the BACK key
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                return;
            case "wait":
                for (long done = 0, ms = Long.parseLong(a.get(0)); done < ms; done += 16) {
                    idleFor(Math.min(16, ms - done));
                    screen();  // the display draws a frame, so running animations go on
                    if (done % 96 == 0) {
                        Thread.sleep(2);  // lets the app's own threads post back
                        settle();
                    }
                }
                return;
            case "broadcast":
                Intent i = new Intent(a.get(0));
                for (String kv : a.subList(1, a.size())) {  // key=text, key=int:5, key=bool:true
                    String k = kv.substring(0, kv.indexOf('=')), val = kv.substring(kv.indexOf('=') + 1);
                    if (val.startsWith("int:")) i.putExtra(k, Integer.parseInt(val.substring(4)));
                    else if (val.startsWith("bool:")) i.putExtra(k, Boolean.parseBoolean(val.substring(5)));
                    else i.putExtra(k, val);
                }
                if (Intent.ACTION_BATTERY_CHANGED.equals(i.getAction())) app.sendStickyBroadcast(i);
                else app.sendBroadcast(i);
                return;
            case "call": {  // call ringing|offhook|idle [number]: the phone's call state changes
                int state = Arrays.asList("idle", "ringing", "offhook").indexOf(a.get(0));
                shadowOf((android.telephony.TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state);
                Intent call = new Intent(android.telephony.TelephonyManager.ACTION_PHONE_STATE_CHANGED);
                if (a.size() > 1) call.putExtra(android.telephony.TelephonyManager.EXTRA_INCOMING_NUMBER, a.get(1));
                app.sendBroadcast(call);
                return;
            }
            case "drag": drag(find(a.get(0)), a.subList(1, a.size())); return;
            case "network":  // network on|off: the phone gains or loses its connection (CONNECTIVITY_ACTION goes out)
                ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
                shadowOf(cm).setActiveNetworkInfo(a.get(0).equals("on") ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
                app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                return;
            case "event":  // event <title> <yyyy-MM-dd HH:mm|today HH:mm> <minutes> [location] [description]: added to the phone's calendar
                ContentValues ev = new ContentValues();
                java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
                long begin = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse(a.get(1).replace("today", day.format(new Date()))).getTime();
                ev.put(android.provider.CalendarContract.Events.CALENDAR_ID, 1);
                ev.put(android.provider.CalendarContract.Events.TITLE, a.get(0));
                ev.put(android.provider.CalendarContract.Events.DTSTART, begin);
                ev.put(android.provider.CalendarContract.Events.DTEND, begin + Long.parseLong(a.get(2)) * 60000);
                ev.put(android.provider.CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
                if (a.size() > 3) ev.put(android.provider.CalendarContract.Events.EVENT_LOCATION, a.get(3));
                if (a.size() > 4) ev.put(android.provider.CalendarContract.Events.DESCRIPTION, a.get(4));
                say("calendar: " + app.getContentResolver().insert(android.provider.CalendarContract.Events.CONTENT_URI, ev));
                return;
            case "location":  // location <lat> <lon>: the phone's location is on, allowed for the app, and has this fix
                android.location.LocationManager lm = (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
                shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
                for (String p : new String[] {android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER}) {
                    shadowOf(lm).setProviderEnabled(p, true);
                    android.location.Location fix = new android.location.Location(p);
                    fix.setLatitude(Double.parseDouble(a.get(0)));
                    fix.setLongitude(Double.parseDouble(a.get(1)));
                    fix.setTime(System.currentTimeMillis());
                    shadowOf(lm).simulateLocation(fix);
                }
                return;
            case "install":  // install <package> <label>: an app with a launcher activity comes onto the phone
                install(a.get(0), String.join(" ", a.subList(1, a.size())));
                return;
            case "open":  // open <package>: the user opens an app from the home screen (another app joins the recent tasks)
                startActivity(pm.getLaunchIntentForPackage(a.get(0)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null, -1);
                return;
            case "notification-access":  // notification-access on: the user allows the app to read notifications; the phone binds its listeners
                notificationAccess();
                return;
            case "notify":  // notify <package> <title> <text>: the app posts a notification; the bound listeners hear of it
                notify(a.get(0), a.get(1), String.join(" ", a.subList(2, a.size())));
                return;
            case "app":  // app <package> [scheme ...]: the phone has that app; its activity opens VIEW links of those schemes
                PackageInfo pi = new PackageInfo();
                pi.packageName = a.get(0);
                pi.applicationInfo = new ApplicationInfo();
                pi.applicationInfo.packageName = a.get(0);
                shadowOf(pm).installPackage(pi);
                ComponentName ac = new ComponentName(a.get(0), a.get(0) + ".Main");
                shadowOf(pm).addActivityIfNotPresent(ac);
                for (String scheme : a.subList(1, a.size())) {
                    IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
                    f.addCategory(Intent.CATEGORY_DEFAULT);
                    f.addDataScheme(scheme);
                    shadowOf(pm).addIntentFilterForActivity(ac, f);
                }
                return;
            case "alarms":  // the time comes: every alarm the app has set goes off
                AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
                for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm al : shadowOf(am).getScheduledAlarms())
                    if (al.operation != null) al.operation.send();
                return;
            case "notifications":  // notifications [n]: prints the notification shade; with n, taps the n-th one
                List<Notification> ns = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
                if (a.isEmpty()) for (Notification n : ns)
                    say("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
                else ns.get(Integer.parseInt(a.get(0)) - 1).contentIntent.send();
                return;
            case "print": print(); return;
            case "png": png(all); return;
            default: say("unknown step: " + line);
        }
    }

    /** A finger's tap: on the view, or the clickable view or list row it lies in. */
    private void tap(View v, boolean shortTap) {
        for (View t = v; t != null; t = t.getParent() instanceof View ? (View) t.getParent() : null) {
            if (t.getParent() instanceof AdapterView && !(shortTap ? t.isClickable() : t.isLongClickable())) {
                AdapterView<?> list = (AdapterView<?>) t.getParent();
                int pos = list.getPositionForView(t);
                if (shortTap) list.performItemClick(t, pos, list.getItemIdAtPosition(pos));
                else if (list.getOnItemLongClickListener() != null)
                    list.getOnItemLongClickListener().onItemLongClick(list, t, pos, list.getItemIdAtPosition(pos));
                return;
            }
            if (shortTap ? t.isClickable() : t.isLongClickable()) { v = t; break; }
        }
        if (!v.isEnabled()) say("(" + idName(v) + " is disabled)");
        else if (shortTap) v.performClick();
        else v.performLongClick();
    }

    // ---- the phone: activities and services --------------------------------------------------

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper and brings up what the app started, until nothing new comes. */
    private void settle() throws Exception {
        for (int round = 0; round < 100; round++) {
            idleFor(0);
            idleFor(16);  // one frame: layout, drawing, animations
            notificationsRemoved();
            Object instr = shadowOf(InstrumentationRegistry.getInstrumentation());
            List<IntentForResult> acts = new ArrayList<>();  // Robolectric hands the latest first
            for (IntentForResult r; (r = ReflectionHelpers.callInstanceMethod(instr, "getNextStartedActivityForResult")) != null; ) {
                acts.add(0, r);
                shadowOf(app).getNextStartedActivity();
            }
            List<Intent> started = new ArrayList<>(), ended = new ArrayList<>();
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) started.add(0, i);
            for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; ) ended.add(i);
            for (Intent i : started) startService(i);
            for (Intent i : ended) stopService(resolve(i, false));
            for (String s : new ArrayList<>(services.keySet()))
                if (shadowOf(services.get(s).get()).isStoppedBySelf()) stopService(s);
            for (IntentForResult r : acts) startActivity(r.intent, top(), r.requestCode);
            if (!finishActivities() && acts.isEmpty() && started.isEmpty() && ended.isEmpty()) return;
        }
    }

    /**
     * The clock moves ms, then the main looper runs what is due. As between a phone's frames, time
     * passes while a runnable keeps posting itself (a scroller's): the clock moves a frame (16 ms)
     * after every 100 tasks, so its scroll ends; after 10 s of such frames the step goes on.
     */
    private static void idleFor(long ms) {
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
        org.robolectric.shadows.ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int n = 1; !main.isIdle() && n <= 62500; n++) {
            main.runOneTask();
            if (n % 100 == 0) org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(16));
        }
    }

    private String resolve(Intent intent, boolean activity) {
        if (intent.getComponent() != null) return intent.getComponent().getClassName();
        ResolveInfo ri = activity ? pm.resolveActivity(intent, 0) : pm.resolveService(intent, 0);
        if (ri != null) return activity ? ri.activityInfo.name : ri.serviceInfo.name;
        say("[phone] nothing here answers " + intent);
        return null;
    }

    @SuppressWarnings("unchecked")
    private void startActivity(Intent intent, Activity caller, int requestCode) throws Exception {
        if (phoneAnswers(intent, caller, requestCode)) return;
        String name = resolve(intent, true);
        if (name == null) return;
        Class<? extends Activity> cls;
        try { cls = (Class<? extends Activity>) Class.forName(name); } catch (ClassNotFoundException e) { say("[phone] " + name + " belongs to another app: not shown"); if (intent.getComponent() != null) opened(intent.getComponent()); return; }
        int mode = ActivityInfo.LAUNCH_MULTIPLE, flags = intent.getFlags();
        try { mode = pm.getActivityInfo(new ComponentName(app, name), 0).launchMode; } catch (PackageManager.NameNotFoundException ignored) { }
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) for (ActivityController<?> c : stack) c.get().finish();
        boolean singleTop = mode == ActivityInfo.LAUNCH_SINGLE_TOP || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        boolean clearTop = mode >= ActivityInfo.LAUNCH_SINGLE_TASK || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        for (int i = stack.size() - 1; i >= 0; i--) {  // an activity already there comes back with the intent
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().getClass() != cls || c.get().isFinishing() || !(clearTop || singleTop && i == stack.size() - 1)) continue;
            for (int j = i + 1; j < stack.size(); j++) stack.get(j).get().finish();
            finishActivities();
            c.pause().newIntent(intent).resume();
            return;
        }
        ActivityController<? extends Activity> before = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (before != null && before.get().isResumed()) before.pause();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(c);
        callers.put(c.get(), caller);
        requests.put(c.get(), new IntentForResult(intent, requestCode));
        c.create();
        if (c.get().isFinishing()) { c.destroy(); return; }  // finished in onCreate: it never shows
        c.start().postCreate(null).resume().visible().topActivityResumed(true);
        if (before != null && !before.get().isFinishing()) { before.stop(); stopped.add(before.get()); }
    }

    /** The phone's own screens: the permission prompt (the user allows) and the camera (it takes a photo). */
    private boolean phoneAnswers(Intent intent, Activity caller, int requestCode) throws Exception {
        if (caller == null) return false;
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            String[] perms = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            shadowOf(app).grantPermissions(perms);
            say("[phone] the user allows " + String.join(", ", perms));
            caller.onRequestPermissionsResult(requestCode, perms, new int[perms.length]);
            return true;
        }
        if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()) && pm.resolveActivity(intent, 0) == null) {
            // the camera sees the first photo of the photos folder (or a grey wall) and hands back its thumbnail
            java.io.File[] seen = new java.io.File(System.getProperty("lockerbox.photos.dir", ".")).listFiles(f -> f.getName().matches("(?i).*\\.(jpe?g|png)"));
            Bitmap shot = null;
            if (seen != null && seen.length > 0) {
                Arrays.sort(seen);
                try (java.io.InputStream in = new java.io.FileInputStream(seen[0])) { shot = BitmapFactory.decodeStream(in); }
            }
            if (shot == null) (shot = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888)).eraseColor(Color.GRAY);
            shot = Bitmap.createScaledBitmap(shot, 160, Math.max(1, 160 * shot.getHeight() / shot.getWidth()), true);
            say("[phone] the camera takes a photo");
            shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, new Intent().putExtra("data", shot));
            return true;
        }
        return false;
    }

    /** Takes finished activities off the stack; the one below a finished top comes back. */
    private boolean finishActivities() {
        boolean any = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            Activity a = c.get();
            if (!a.isFinishing() && !a.isDestroyed()) continue;
            any = true;
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            Activity caller = callers.remove(a);
            IntentForResult req = requests.remove(a);
            if (caller != null && req.requestCode >= 0 && !caller.isDestroyed())
                shadowOf(caller).receiveResult(req.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
            if (a.isResumed()) c.pause();
            if (!a.isDestroyed()) c.stop().destroy();
            stopped.remove(a);
            if (wasTop && !stack.isEmpty() && !top().isFinishing()) {
                ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
                if (stopped.remove(below.get())) below.restart();
                below.resume().topActivityResumed(true);
            }
        }
        return any;
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) throws Exception {
        String name = resolve(intent, false);
        if (name == null) return;
        ServiceController<? extends Service> c = services.get(name);
        if (c == null) services.put(name, c = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create());
        c.withIntent(intent).startCommand(0, ++startId);
    }

    private void stopService(String name) {
        ServiceController<? extends Service> c = name == null ? null : services.remove(name);
        if (c != null) c.destroy();
    }

    // ---- the phone: other apps and their notifications -----------------------------------------

    /** An app with one launcher activity and this label. */
    private void install(String pkg, String label) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.nonLocalizedLabel = label;
        shadowOf(pm).installPackage(pi);
        ComponentName main = new ComponentName(pkg, pkg + ".MainActivity");
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(main, launcher);
        android.graphics.drawable.GradientDrawable icon = new android.graphics.drawable.GradientDrawable();  // its icon: a coloured disc
        icon.setShape(android.graphics.drawable.GradientDrawable.OVAL);
        icon.setColor(0xFF000000 | pkg.hashCode() & 0xFFFFFF);
        icon.setSize(96, 96);
        shadowOf(pm).setApplicationIcon(pkg, icon);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.fromParts("package", pkg, null)));
    }

    /** The app of that activity was opened: its task heads the recent tasks. */
    private void opened(ComponentName activity) {
        recent.removeIf(c -> c.getPackageName().equals(activity.getPackageName()));
        recent.add(0, activity);
        List<ActivityManager.RecentTaskInfo> tasks = new ArrayList<>();
        for (ComponentName c : recent) {
            ActivityManager.RecentTaskInfo t = new ActivityManager.RecentTaskInfo();
            t.baseIntent = new Intent(Intent.ACTION_MAIN).setComponent(c);
            tasks.add(t);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setRecentTasks(tasks);
    }

    /** Notification access granted: the secure setting lists the app's listeners, and the phone binds each. */
    @SuppressWarnings("unchecked")
    private void notificationAccess() throws Exception {
        List<String> names = new ArrayList<>();
        Intent bind = new Intent(android.service.notification.NotificationListenerService.SERVICE_INTERFACE).setPackage(app.getPackageName());
        for (ResolveInfo ri : pm.queryIntentServices(bind, 0)) {
            names.add(new ComponentName(ri.serviceInfo.packageName, ri.serviceInfo.name).flattenToString());
            ServiceController<? extends Service> c = Robolectric.buildService((Class<? extends Service>) Class.forName(ri.serviceInfo.name), bind).create().bind();
            ((android.service.notification.NotificationListenerService) c.get()).onListenerConnected();
            listeners.put((android.service.notification.NotificationListenerService) c.get(), new LinkedHashMap<>());
        }
        android.provider.Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", String.join(":", names));
        say("[phone] notification access: " + names);
    }

    /** Another app posts a notification; the phone ranks it first among the active ones and tells the listeners. */
    @SuppressWarnings("unchecked")
    private void notify(String pkg, String title, String text) {
        Notification n = new Notification.Builder(app, "default").setContentTitle(title).setContentText(text)
                .setSmallIcon(android.R.drawable.sym_def_app_icon).setWhen(org.robolectric.shadows.ShadowSystem.currentTimeMillis()).build();
        android.service.notification.StatusBarNotification sbn = new android.service.notification.StatusBarNotification(
                pkg, pkg, ++notificationId, null, 10000 + notificationId, 0, n, android.os.Process.myUserHandle(), null, org.robolectric.shadows.ShadowSystem.currentTimeMillis());
        if (listeners.isEmpty()) say("(the app may not read notifications: none hears it)");
        for (Map.Entry<android.service.notification.NotificationListenerService, Map<String, android.service.notification.StatusBarNotification>> e : listeners.entrySet()) {
            ((List<android.service.notification.StatusBarNotification>) ReflectionHelpers.getField(shadowOf(e.getKey()), "activeNotifications")).add(0, sbn);
            e.getValue().put(sbn.getKey(), sbn);
            e.getKey().onNotificationPosted(sbn);
        }
    }

    /** Notifications cancelled since (by a listener or their app): the phone tells the listeners. */
    private void notificationsRemoved() {
        for (Map.Entry<android.service.notification.NotificationListenerService, Map<String, android.service.notification.StatusBarNotification>> e : listeners.entrySet()) {
            Set<String> active = new HashSet<>();
            for (android.service.notification.StatusBarNotification sbn : e.getKey().getActiveNotifications()) active.add(sbn.getKey());
            for (android.service.notification.StatusBarNotification sbn : new ArrayList<>(e.getValue().values()))
                if (!active.contains(sbn.getKey())) {
                    e.getValue().remove(sbn.getKey());
                    e.getKey().onNotificationRemoved(sbn);
                }
        }
    }

    // ---- the screen: windows and views ---------------------------------------------------------

    /** The activity whose window (decor view) this is; with dialogs, also the activity a dialog window belongs to. */
    private Activity ownerOf(View root, boolean dialogs) {
        for (ActivityController<?> c : stack) {
            View d = c.get().getWindow().peekDecorView();
            if (d != null && (d == root || dialogs && params(root).token != null && params(root).token == params(d).token)) return c.get();
        }
        return null;
    }

    /** The shown windows, bottom first: the top activity and its dialogs, then windows the app put above all. */
    private List<View> windows() {
        List<View> out = new ArrayList<>();
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            Activity owner = ownerOf(v, true);
            if (v.getVisibility() == View.VISIBLE && v.isAttachedToWindow() && (owner == null || owner == top())) out.add(v);
        }
        if (top() != null && !out.contains(top().getWindow().getDecorView())) out.add(0, top().getWindow().getDecorView());
        out.sort(Comparator.comparingInt(x -> params(x).type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW ? 2
                : params(x).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? 0 : 1));  // an activity's dialogs lie above it
        return out;
    }

    private static WindowManager.LayoutParams params(View root) {
        return root.getLayoutParams() instanceof WindowManager.LayoutParams
                ? (WindowManager.LayoutParams) root.getLayoutParams() : new WindowManager.LayoutParams();
    }

    private String windowName(View root) {
        if (ownerOf(root, false) != null) return ownerOf(root, false).getClass().getSimpleName();
        String title = String.valueOf(params(root).getTitle());
        return "window " + simpleName(root) + (title.isEmpty() ? "" : " \"" + title.substring(title.lastIndexOf('.') + 1) + "\"");
    }

    /** The shown view with that id name or text, looked for from the top window down. */
    private View find(String key) {
        List<View> w = windows();
        for (int i = w.size() - 1; i >= 0; i--) {
            View v = find(w.get(i), key);
            if (v != null) return v;
        }
        say("unknown view: " + key);
        return null;
    }

    private View find(View v, String key) {
        if (!v.isShown()) return null;
        if (key.equals(idName(v)) || key.equals(String.valueOf(v.getContentDescription()))
                || v instanceof TextView && key.equals(String.valueOf(((TextView) v).getText()))) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), key);
            if (f != null) return f;
        }
        return null;
    }

    private static String idName(View v) {
        try {
            return v.getId() == View.NO_ID ? "-" : v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            return "0x" + Integer.toHexString(v.getId());
        }
    }

    private static String simpleName(View v) {
        String n = v.getClass().getName();
        return n.substring(n.lastIndexOf('.') + 1);
    }

    /** Prints the top window as a tree of its shown views. */
    private void print() {
        List<View> w = windows();
        if (w.isEmpty()) { say("(no window shown: the phone's home screen)"); return; }
        List<String> below = new ArrayList<>();
        for (View v : w.subList(0, w.size() - 1)) below.add(windowName(v));
        View top = w.get(w.size() - 1);
        System.out.println("screen: " + windowName(top) + (below.isEmpty() ? "" : "  (above " + String.join(", ", below) + ")"));
        print(top, 1);
    }

    private void print(View v, int depth) {
        if (!v.isShown() || !v.isAttachedToWindow()) return;
        StringBuilder sb = new StringBuilder(new String(new char[2 * depth]).replace('\0', ' ')).append(simpleName(v)).append(' ').append(idName(v));
        if (v instanceof TextView) sb.append(" \"").append(String.valueOf(((TextView) v).getText()).replace("\n", "\\n")).append('"');
        if (v instanceof Checkable) sb.append(" [checked=").append(((Checkable) v).isChecked()).append(']');
        if (v instanceof com.facebook.drawee.view.DraweeView) {  // the image a Fresco view was given
            Matcher u = Pattern.compile("uri=([^,]+)").matcher(String.valueOf(((com.facebook.drawee.view.DraweeView<?>) v).getController()));
            if (u.find()) sb.append(" <").append(u.group(1)).append('>');
        }
        System.out.println(sb);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), depth + 1);
    }

    /** A finger's path across the view: DOWN at the first point, MOVEs along the way, UP at the last. */
    private void drag(View v, List<String> points) {
        if (v == null) return;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float[][] p = new float[points.size()][];
        for (int i = 0; i < p.length; i++) {
            String[] xy = points.get(i).split(",");
            p[i] = new float[] {at[0] + Float.parseFloat(xy[0]), at[1] + Float.parseFloat(xy[1])};
        }
        long down = SystemClock.uptimeMillis();
        touch(v.getRootView(), down, MotionEvent.ACTION_DOWN, p[0][0], p[0][1]);
        for (int i = 1; i < p.length; i++)
            for (int s = 1; s <= 4; s++)
                touch(v.getRootView(), down, MotionEvent.ACTION_MOVE, p[i - 1][0] + (p[i][0] - p[i - 1][0]) * s / 4,
                        p[i - 1][1] + (p[i][1] - p[i - 1][1]) * s / 4);
        touch(v.getRootView(), down, MotionEvent.ACTION_UP, p[p.length - 1][0], p[p.length - 1][1]);
    }

    private void touch(View root, long down, int action, float x, float y) {
        idleFor(16);
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        root.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Saves the screen as PNG: the shown windows drawn, bottom first, into a screen-sized bitmap. */
    private void png(String file) throws Exception {
        Bitmap bm = screen();
        try (FileOutputStream out = new FileOutputStream(file)) { bm.compress(Bitmap.CompressFormat.PNG, 100, out); }
        say("saved " + file + " (" + bm.getWidth() + "x" + bm.getHeight() + ")");
    }

    private Bitmap screen() {
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        Bitmap bm = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        canvas.drawColor(Color.BLACK);
        for (View root : windows()) {
            if (root.getWidth() == 0) {  // not laid out yet: give it the screen
                root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, dm.widthPixels, dm.heightPixels);
            }
            WindowManager.LayoutParams lp = params(root);
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            Rect at = new Rect();
            Gravity.apply(lp.gravity == 0 ? Gravity.TOP | Gravity.LEFT : lp.gravity, root.getWidth(), root.getHeight(),
                    new Rect(0, 0, dm.widthPixels, dm.heightPixels), lp.x, lp.y, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            Object attached = ReflectionHelpers.getField(root, "mAttachInfo");  // view animations run on the frame's time
            if (attached != null) ReflectionHelpers.setField(attached, "mDrawingTime", SystemClock.uptimeMillis());
            root.draw(canvas);
            canvas.restore();
        }
        return bm;
    }

    private static void say(String s) {
        System.out.println("  " + s);
    }
}
