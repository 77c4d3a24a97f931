package com.tool.newfitness2;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.tool.newfitness2.dao.DatabaseManager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The app's start, not a test: opens a screen in Robolectric (the phone's stand-in) and prints its
 * texts, last toast, result and saved rows. Arguments: the activity's class, extras name=value
 * (int:N, long:N, boolean:B or text), then in order @view_id=text types, @view_id clicks,
 * @wait=ms lets time pass and @gps=lat,lng is where the GPS puts the phone for 8 s.
 */
public class AppLauncher {
    public static void main(String[] args) {
        // Robolectric's sandbox comes with its JUnit runner.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // The location SDK's background requests to its vendor go to a closed port on this machine.
        for (String scheme : new String[] {"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", "9");
        }
        System.setProperty("launcher.args", String.join("\n", args));
        Result result = JUnitCore.runClasses(Screen.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // The sandbox leaves threads running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screen {
        @Test
        public void open() throws Exception {
            String[] args = System.getProperty("launcher.args").split("\n");
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(args[0]);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
            int i = 1;
            for (; i < args.length && !args[i].startsWith("@"); i++) {
                String[] extra = args[i].split("=", 2);
                String[] value = extra[1].split(":", 2);
                switch (value.length == 2 ? value[0] : "") {
                    case "int": intent.putExtra(extra[0], Integer.parseInt(value[1])); break;
                    case "long": intent.putExtra(extra[0], Long.parseLong(value[1])); break;
                    case "boolean": intent.putExtra(extra[0], Boolean.parseBoolean(value[1])); break;
                    default: intent.putExtra(extra[0], extra[1]);
                }
            }
            // The user has granted the run screen's location permission; the shown window gets focus.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            Activity activity = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
            for (; i < args.length; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                String[] action = args[i].substring(1).split("=", 2);
                if (action[0].equals("wait")) {
                    advance(Long.parseLong(action[1]));
                    continue;
                }
                if (action[0].equals("gps")) {
                    // The GPS repeats its fix each second; the location SDK passes one on every 4 s.
                    String[] latLng = action[1].split(",");
                    for (int second = 0; second < 8; second++) {
                        Location location = new Location(LocationManager.GPS_PROVIDER);
                        location.setLatitude(Double.parseDouble(latLng[0]));
                        location.setLongitude(Double.parseDouble(latLng[1]));
                        location.setAccuracy(5);
                        location.setTime(System.currentTimeMillis());
                        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(location);
                        advance(1000);
                    }
                    continue;
                }
                View view = activity.findViewById(activity.getResources().getIdentifier(action[0], "id", activity.getPackageName()));
                if (action.length == 2) {
                    ((TextView) view).setText(action[1]);
                } else {
                    view.performClick();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            print(activity.getWindow().getDecorView());
            Toast toast = ShadowToast.getLatestToast();
            System.out.println("toast: " + (toast == null ? "" : ((TextView) toast.getView().findViewById(android.R.id.message)).getText()));
            System.out.println("finishing: " + activity.isFinishing() + ", result: " + shadowOf(activity).getResultCode());
            SupportSQLiteDatabase db = DatabaseManager.getInstance(activity).getOpenHelper().getReadableDatabase();
            try (Cursor tables = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name GLOB '[A-Z]*'")) {
                while (tables.moveToNext()) {
                    try (Cursor rows = db.query("SELECT * FROM " + tables.getString(0))) {
                        System.out.print(tables.getString(0) + " " + DatabaseUtils.dumpCursorToString(rows));
                    }
                }
            }
        }

        /** Moves the clock in 100 ms steps, each with a moment of real time for the location SDK's thread. */
        private static void advance(long millis) throws InterruptedException {
            for (long t = 0; t < millis; t += 100) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        }

        private static void print(View view) {
            if (view.isShown() && view instanceof TextView) {
                TextView text = (TextView) view;
                String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
                System.out.println(id + (text.length() > 0 ? text.getText() : "(" + text.getHint() + ")"));
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
