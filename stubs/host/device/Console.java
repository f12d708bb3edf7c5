// Stand-in for the phone (not part of the app): the device console. Robolectric only starts through JUnit, so main runs Console.Phone through JUnitCore; it launches the app and answers commands read from stdin.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.*;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.widget.Toast;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.security.Security;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.*;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

/** One phone on a console: the app runs in Robolectric; each line read from stdin is a command, answered with the screen. */
public final class Console {
    static final String HELP = String.join("\n",
            "tap <n|text>             tap a line of the screen (its click action, else a touch)",
            "press <n|text> / release  put a finger on it and keep it there / lift it;  hold <n|text> <ms>",
            "type <n|text> <text>     set a field's text",
            "keydown|keyup <code>, key <code> [ms]   hardware key (27 camera, 4 back, 24 volume up)",
            "headset [click|down|up] [code]   headset button to the active media session (79 hook)",
            "broadcast <action> [k=v ...]   v: true|false, an int, keydown:<code>, keyup:<code> or text",
            "link <uri>               open a deep link",
            "grant|deny <perm>        e.g. RECORD_AUDIO, POST_NOTIFICATIONS; answers a pending request",
            "result ok|cancel         answer the last activity started for a result (battery dialog)",
            "mic <hz> [amp] | mic off   feed the microphone a sine tone / silence;  audio: what was played",
            "notif [action]           list notifications / press the action whose title contains [action]",
            "battery <pct> [plugged]  the phone's battery level;  file <name>: a file of the app's files dir",
            "install ask|ok|fail      the system installer's answer to the last committed install session",
            "prefs | net off|wifi|cell | wait <ms> (real time) | advance <ms> (clock only) | open | screen | quit");

    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(Phone.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /** The Robolectric run that is the phone, from launch to quit. */
    @RunWith(RobolectricTestRunner.class)
    @Config(sdk = 35, qualifiers = "w411dp-h891dp", shadows = {Audio.Track.class, Audio.Session.class, Signers.class})
    public static final class Phone {
        final Application app = RuntimeEnvironment.getApplication();
        final BlockingQueue<String> input = new LinkedBlockingQueue<>();
        final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
        final Set<ConnectivityManager.NetworkCallback> announced = Collections.newSetFromMap(new IdentityHashMap<>());
        final List<String> events = new ArrayList<>();
        final Screen screen = new Screen();
        ActivityController<? extends Activity> main;
        ShadowActivity.PermissionsRequest seenRequest, pending;
        Intent forResult;
        Toast lastToast;
        NetworkCapabilities caps;
        int startId;
        long last = System.nanoTime();

        @Test
        public void run() throws Exception {
            screen.settle = () -> pump(500);
            // A frame each 16 ms of the clock, as on a phone, so that an endless animation does not spin the looper.
            ShadowChoreographer.setPaused(true);
            ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
            Security.addProvider(new KeyStoreProvider());
            Audio.installMic();
            shadowOf(cm()).setNetworkCallbacksEnabled(false);
            net("wifi");
            battery(90, false);
            Signers.signInstalledApp(app);
            Thread reader = new Thread(() -> {
                try (BufferedReader r = new BufferedReader(new InputStreamReader(System.in))) {
                    for (String l; (l = r.readLine()) != null; ) input.add(l.isBlank() ? "screen" : l);
                } catch (Exception ignored) {
                }
                input.add("quit");
            }, "stdin");
            reader.setDaemon(true);
            reader.start();
            open();
            pump(500);
            show();
            for (String line; !(line = Objects.requireNonNullElse(input.poll(10, TimeUnit.MILLISECONDS), "")).trim().equals("quit"); ) {
                try {
                    if (line.isEmpty()) {
                        step();
                        continue;
                    }
                    System.out.println("> " + line.trim());
                    command(line.trim().split("\\s+"), line.trim());
                    pump(250);
                } catch (Throwable e) {
                    System.out.println("! " + e);
                    e.printStackTrace();
                }
                show();
            }
        }

        void command(String[] w, String line) throws Exception {
            Activity a = main.get();
            String rest = line.substring(w[0].length()).trim();
            switch (w[0]) {
                case "tap" -> screen.tap(rest);
                case "press" -> screen.press(rest);
                case "release" -> screen.release();
                case "hold" -> {
                    screen.press(rest.substring(0, rest.lastIndexOf(' ')));
                    pump(Long.parseLong(w[w.length - 1]));
                    screen.release();
                }
                case "type" -> screen.type(w[1], rest.substring(w[1].length()).trim());
                case "keydown", "keyup" -> key(a, w[0].equals("keydown") ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP, Integer.parseInt(w[1]));
                case "key" -> {
                    key(a, KeyEvent.ACTION_DOWN, Integer.parseInt(w[1]));
                    pump(w.length > 2 ? Long.parseLong(w[2]) : 100);
                    key(a, KeyEvent.ACTION_UP, Integer.parseInt(w[1]));
                }
                case "headset" -> {
                    String how = w.length > 1 ? w[1] : "click";
                    int code = w.length > 2 ? Integer.parseInt(w[2]) : KeyEvent.KEYCODE_HEADSETHOOK;
                    if (!how.equals("up")) Audio.Session.button(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                    if (how.equals("click")) pump(100);
                    if (!how.equals("down")) Audio.Session.button(new KeyEvent(KeyEvent.ACTION_UP, code));
                }
                case "broadcast" -> {
                    Intent i = new Intent(w[1]);
                    for (int k = 2; k < w.length; k++) extra(i, w[k].substring(0, w[k].indexOf('=')), w[k].substring(w[k].indexOf('=') + 1));
                    app.sendBroadcast(i);
                }
                case "link" -> {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(w[1])).addCategory(Intent.CATEGORY_BROWSABLE);
                    ResolveInfo r = app.getPackageManager().resolveActivity(i, 0);
                    // Only a link that resolves to the launched activity's class is delivered,
                    // through onNewIntent to the running instance whatever its launch mode; links
                    // to other activities are reported and dropped.
                    if (r == null || !r.activityInfo.name.equals(a.getClass().getName())) System.out.println("no activity of the app opens " + w[1]);
                    else main.newIntent(i);
                }
                case "grant", "deny" -> permission(a, w[1], w[0].equals("grant"));
                case "result" -> {
                    if (forResult == null) throw new IllegalStateException("no activity waits for a result");
                    // Only an ok answer to the battery optimization request changes the power
                    // manager; every activity gets just the result code, with no data intent.
                    if (w[1].equals("ok") && Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(forResult.getAction()))
                        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
                    shadowOf(a).receiveResult(forResult, w[1].equals("ok") ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
                    forResult = null;
                }
                case "mic" -> Audio.tone(w[1].equals("off") ? 0 : Double.parseDouble(w[1]), w.length > 2 ? Double.parseDouble(w[2]) : 0.5);
                case "audio" -> System.out.println(Audio.report());
                case "notif" -> notifications(rest.toLowerCase(Locale.ROOT));
                case "prefs" -> prefs();
                case "install" -> installer(w[1]);
                case "battery" -> battery(Integer.parseInt(w[1]), w.length > 2 && w[2].equals("plugged"));
                case "file" -> System.out.print(Files.readString(new File(app.getFilesDir(), w[1]).toPath()));
                case "net" -> net(w[1]);
                case "wait" -> pump(Long.parseLong(w[1]));
                case "advance" -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(w[1])));
                case "open" -> open();
                case "screen" -> { }
                case "help" -> System.out.println(HELP);
                default -> System.out.println("? unknown command; help lists them");
            }
        }

        /** Launches the launcher activity from the manifest, unless it is open. */
        void open() throws ClassNotFoundException {
            if (main != null && !main.get().isFinishing()) return;
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            main = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        }

        /** Lets real time pass in small steps, running the main looper along with it. */
        void pump(long ms) {
            for (long end = System.nanoTime() + ms * 1_000_000; System.nanoTime() < end; step()) Audio.sleep(10);
        }

        /** Destroys the services that stopped themselves. */
        void reap() {
            services.values().removeIf(c -> {
                if (!shadowOf(c.get()).isStoppedBySelf()) return false;
                c.destroy();
                events.add("service destroyed: " + c.get().getClass().getName());
                return true;
            });
        }

        /** One tick: the main looper catches up with real time, then what Android would do on its own. */
        void step() {
            long now = System.nanoTime();
            // The clock advances by the real time since the last tick, but by at most one second,
            // so a longer stall such as a paused debugger is lost from the app's uptime, unlike on
            // a phone.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(Math.min(now - last, 1_000_000_000)));
            last = now;
            for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; )
                Optional.ofNullable(services.get(i.getComponent().getClassName())).ifPresent(c -> c.get().stopSelf());
            reap();
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
                String cls = i.getComponent() != null ? i.getComponent().getClassName()
                        : app.getPackageManager().resolveService(i, 0).serviceInfo.name;
                if (!services.containsKey(cls)) {
                    try {
                        services.put(cls, Robolectric.buildService(Class.forName(cls).asSubclass(Service.class), i).create());
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                    events.add("service created: " + cls);
                }
                // Start ids count across all services here, while Android numbers them per
                // service, so a service's first start need not get id 1; flags are always 0.
                services.get(cls).withIntent(i).startCommand(0, ++startId);
            }
            reap();
            Network n = cm().getActiveNetwork();
            Set<ConnectivityManager.NetworkCallback> registered = shadowOf(cm()).getNetworkCallbacks();
            announced.retainAll(registered);
            // A callback hears onAvailable and onCapabilitiesChanged once, on the tick after it
            // registers; one registered while the network is off is still marked announced and
            // hears of the next network only through net.
            for (ConnectivityManager.NetworkCallback cb : registered) if (announced.add(cb) && n != null) available(cb, n);
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction())) continue;
                events.add("activity started: " + i);
                // No started activity other than the launched one is built or shown; only the last
                // one started in a tick stays answerable by the result command.
                forResult = i;
            }
            if (main.get().isFinishing() && !main.get().isDestroyed()) main.pause().stop().destroy();
            ShadowActivity.PermissionsRequest p = shadowOf(main.get()).getLastRequestedPermission();
            if (p != null && p != seenRequest) {
                seenRequest = pending = p;
                events.add("permission asked: " + String.join(", ", p.requestedPermissions) + "  (grant/deny)");
            }
            if (ShadowToast.getLatestToast() != lastToast) events.add("toast: " + ShadowToast.getTextOfLatestToast());
            lastToast = ShadowToast.getLatestToast();
        }

        void show() {
            events.forEach(e -> System.out.println("* " + e));
            events.clear();
            System.out.print(main.get().isFinishing() ? "(the app is closed; open starts it)\n" : screen.print());
            System.out.flush();
        }

        void key(Activity a, int action, int code) {
            long now = SystemClock.uptimeMillis();
            boolean used = a.dispatchKeyEvent(new KeyEvent(now, now, action, code, 0));
            System.out.println("key " + code + (action == KeyEvent.ACTION_DOWN ? " down: " : " up: ") + (used ? "handled" : "not handled"));
        }

        static void extra(Intent i, String k, String v) {
            if (v.equals("true") || v.equals("false")) i.putExtra(k, Boolean.parseBoolean(v));
            else if (v.matches("-?\\d+")) i.putExtra(k, Integer.parseInt(v));
            else if (v.matches("key(down|up):\\d+"))
                i.putExtra(k, new KeyEvent(v.startsWith("keydown") ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP, Integer.parseInt(v.substring(v.indexOf(':') + 1))));
            else i.putExtra(k, v);
        }

        /** Grants or denies; a pending request is answered as the permission screen does, through the activity's result. */
        void permission(Activity a, String name, boolean grant) throws ReflectiveOperationException {
            String perm = name.contains(".") ? name : "android.permission." + name.toUpperCase(Locale.ROOT);
            if (perm.endsWith("REQUEST_INSTALL_PACKAGES")) shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(grant);
            if (grant) shadowOf(app).grantPermissions(perm);
            else shadowOf(app).denyPermissions(perm);
            if (pending == null || !Arrays.asList(pending.requestedPermissions).contains(perm)) return;
            Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, pending.requestedPermissions)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                            Arrays.stream(pending.requestedPermissions).mapToInt(app::checkSelfPermission).toArray());
            Method result = Activity.class.getDeclaredMethod("dispatchActivityResult", String.class, int.class, int.class, Intent.class, String.class);
            result.setAccessible(true);
            int code = pending.requestCode;
            pending = null;
            // The request is answered with RESULT_OK and each requested permission's current
            // state, so one grant or deny answers the whole request at once and the others read as
            // denied unless granted earlier, unlike the system screen, which asks for each.
            result.invoke(a, "@android:requestPermissions:", code, Activity.RESULT_OK, data, "console");
        }

        void notifications(String press) throws PendingIntent.CanceledException {
            for (StatusBarNotification s : app.getSystemService(NotificationManager.class).getActiveNotifications()) {
                Notification n = s.getNotification();
                StringBuilder b = new StringBuilder("#" + s.getId() + " [" + n.getChannelId() + "] " + n.extras.getCharSequence(Notification.EXTRA_TITLE));
                for (String k : List.of(Notification.EXTRA_TEXT, Notification.EXTRA_SUB_TEXT, Notification.EXTRA_BIG_TEXT))
                    if (n.extras.getCharSequence(k) != null) b.append(k.equals(Notification.EXTRA_BIG_TEXT) ? "\n     " : " | ")
                            .append(n.extras.getCharSequence(k).toString().replace("\n", "\n     "));
                for (Notification.Action act : n.actions == null ? new Notification.Action[0] : n.actions) {
                    b.append("\n     [").append(act.title).append("]");
                    if (!press.isEmpty() && act.title.toString().toLowerCase(Locale.ROOT).contains(press)) {
                        act.actionIntent.send();
                        press = "";
                        b.append(" <- pressed");
                    }
                }
                System.out.println(b);
            }
        }

        void prefs() {
            File[] files = new File(app.getApplicationInfo().dataDir, "shared_prefs").listFiles();
            for (File f : files == null ? new File[0] : files) {
                System.out.println(f.getName() + ":");
                new TreeMap<>(app.getSharedPreferences(f.getName().replaceAll("\\.xml$", ""), 0).getAll())
                        .forEach((k, v) -> System.out.println("  " + k + " = " + v));
            }
        }

        /** The system installer answers the last session: installed, failed, or asks the user on its confirmation screen. */
        void installer(String answer) throws Exception {
            PackageInstaller installer = app.getPackageManager().getPackageInstaller();
            List<PackageInstaller.SessionInfo> all = installer.getAllSessions();
            if (all.isEmpty()) throw new IllegalStateException("no install session");
            Field receiver = ShadowPackageInstaller.ShadowSession.class.getDeclaredField("statusReceiver");
            receiver.setAccessible(true);
            IntentSender sender = (IntentSender) receiver.get(Shadow.extract(installer.openSession(all.get(all.size() - 1).getSessionId())));
            int status = switch (answer) {
                case "ok" -> PackageInstaller.STATUS_SUCCESS;
                case "ask" -> PackageInstaller.STATUS_PENDING_USER_ACTION;
                default -> PackageInstaller.STATUS_FAILURE;
            };
            // Each answer carries the confirm intent and no status message, whereas Android
            // attaches EXTRA_INTENT only to STATUS_PENDING_USER_ACTION; any answer other than ok
            // or ask reports STATUS_FAILURE.
            sender.sendIntent(app, 0, new Intent().putExtra(PackageInstaller.EXTRA_STATUS, status)
                    .putExtra(Intent.EXTRA_INTENT, new Intent("android.content.pm.action.CONFIRM_INSTALL")), null, null);
        }

        /** The sticky battery broadcast a phone always has. */
        void battery(int pct, boolean plugged) {
            // The broadcast holds only level, scale and plugged; status, health, voltage and the
            // other extras a phone sends are absent, so reading them gives the caller's default.
            app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, pct)
                    .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, plugged ? BatteryManager.BATTERY_PLUGGED_AC : 0));
        }

        ConnectivityManager cm() {
            return app.getSystemService(ConnectivityManager.class);
        }

        void available(ConnectivityManager.NetworkCallback cb, Network n) {
            cb.onAvailable(n);
            cb.onCapabilitiesChanged(n, caps);
        }

        /** Switches the default network and tells the registered callbacks, as Android's connectivity service would. */
        void net(String kind) {
            Network old = cm().getActiveNetwork();
            boolean wifi = kind.equals("wifi");
            shadowOf(cm()).setActiveNetworkInfo(kind.equals("off") ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
            Network n = cm().getActiveNetwork();
            if (n != null) {
                caps = ShadowNetworkCapabilities.newInstance();
                shadowOf(caps).addTransportType(wifi ? NetworkCapabilities.TRANSPORT_WIFI : NetworkCapabilities.TRANSPORT_CELLULAR);
                shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                shadowOf(cm()).setNetworkCapabilities(n, caps);
            }
            for (ConnectivityManager.NetworkCallback cb : announced) {
                if (n != null) available(cb, n);
                else if (old != null) cb.onLost(old);
            }
        }
    }
}
