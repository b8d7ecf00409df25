package com.altalix.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altalix.live.utils.BaseUrlUtls;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.BackendServer;

/**
 * Runs the app as Android would under Robolectric, against the backend stand-in: starts the
 * server, points the app at it through its own base-URL setting, launches screens from the
 * intents the app sends, and reads what a user sees.
 */
public final class AppHarness {
    public static final String[] PERMISSIONS = {
            android.Manifest.permission.INTERNET, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA,
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION};

    private static final ByteArrayOutputStream console = new ByteArrayOutputStream();
    public final BackendServer server = new BackendServer();

    static {
        // The server prints SMS codes on its console, as a phone would receive them.
        PrintStream out = System.out;
        System.setOut(new PrintStream(out, true) {
            @Override
            public void write(byte[] buf, int off, int len) {
                super.write(buf, off, len);
                synchronized (console) {
                    console.write(buf, off, len);
                }
            }
        });
    }

    /** Starts the backend and points the app at it, as the base-URL setting dialog does. */
    public AppHarness start() throws IOException {
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        BaseUrlUtls.setisReplace(true);
        BaseUrlUtls.setBaseNewUrl(server.baseUrl());
        return this;
    }

    public void stop() {
        server.stop();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The screen the app started from {@code from}, launched as Android would. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) {
        Intent next = waitFor(() -> shadowOf(from).peekNextStartedActivity() != null ? true : null, "a started screen")
                ? shadowOf(from).getNextStartedActivity() : null;
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return launch(type, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (answers arrive from OkHttp's threads) until the condition holds. */
    public static <T> T waitFor(java.util.function.Supplier<T> condition, String what) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    public static void waitUntil(BooleanSupplier condition, String what) {
        waitFor(() -> condition.getAsBoolean() ? Boolean.TRUE : null, what);
    }

    /** The last SMS code the server printed for this phone number. */
    public static String smsCode(String mobile) {
        return waitFor(() -> {
            String text;
            synchronized (console) {
                text = console.toString();
            }
            Matcher m = Pattern.compile("SMS to " + mobile + ": 验证码 (\\d{6})").matcher(text);
            String code = null;
            while (m.find()) {
                code = m.group(1);
            }
            return code;
        }, "an SMS code for " + mobile);
    }

    /** The texts a user sees on the view tree, one per line. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            } else if (hint != null && hint.length() > 0) {
                out.append('(').append(hint).append(")\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Saves what the view tree shows as a PNG under target/screens. */
    public static File screenshot(View root, String name) throws IOException {
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
