package com.altalix.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.altalix.live.ui.activity.AdvertisementActivity;
import com.altalix.live.ui.activity.InitActivity;
import com.altalix.live.ui.activity.LoginDeviceCheckActivity;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.BaseUrlUtls;
import com.altalix.live.utils.DialogManger;
import com.blankj.utilcode.util.CacheMemoryStaticUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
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

    /** The password that {@link #signUp} registers. */
    public static final String PASSWORD = "pass1234";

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
        freshInstall();
        onScreen = screen -> { };
        synchronized (console) {
            console.reset();
        }
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        BaseUrlUtls.setisReplace(true);
        BaseUrlUtls.setBaseNewUrl(server.baseUrl());
        return this;
    }

    /**
     * Each test is a new install in a new process: Robolectric gives it a new Application and
     * empty preferences, but static fields live on in its class loader, so the caches kept there
     * (preferences, the device id, the logged-in user, the start-up pop-up queue, the event bus
     * with the last test's screens on it) are dropped.
     */
    private static void freshInstall() {
        try {
            Field map = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            map.setAccessible(true);
            ((Map<?, ?>) map.get(null)).clear();
            setStatic(SPStaticUtils.class, "sDefaultSPUtils");
            setStatic(DeviceUtils.class, "udid");
            setStatic(UserManager.class, "userBeans");
            setStatic(DialogManger.class, "instance");
            setStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance");
            newCloud();
            // the last test's call state, and its timers on RxJava's threads, are gone too
            setStatic(com.altalix.live.ui.activity.avchat.video.LiveInfo.class, "sInstance");
            io.reactivex.schedulers.Schedulers.shutdown();
            io.reactivex.schedulers.Schedulers.start();
            // ButterKnife turns clicks back on with a task posted after each click: a test that
            // ended before it ran would leave the next one's clicks off
            Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        CacheMemoryStaticUtils.clear();
    }

    /**
     * The IM and RTC stand-ins keep NetEase's side in static fields of this process; a test's new
     * backend starts a new NetEase app too, so what they hold (accounts' messages, friends, rooms,
     * channels, observers) is emptied.
     */
    private static void newCloud() throws ReflectiveOperationException {
        String[] holders = {"com.netease.nimlib.sdk.NIMClient", "com.netease.nimlib.sdk.auth.AuthServiceObserver",
                "com.netease.nimlib.sdk.avsignalling.SignallingService", "com.netease.nimlib.sdk.avsignalling.SignallingServiceObserver",
                "com.netease.nimlib.sdk.chatroom.ChatRoomService", "com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver",
                "com.netease.nimlib.sdk.friend.FriendService", "com.netease.nimlib.sdk.msg.MsgService",
                "com.netease.nimlib.sdk.msg.MsgServiceObserve", "com.netease.nimlib.sdk.uinfo.UserService",
                "com.netease.nimlib.cloud.Teams", "com.netease.lava.nertc.sdk.NERtc"};
        for (String holder : holders) {
            for (Field field : Class.forName(holder).getDeclaredFields()) {
                if (!java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(null);
                if (value instanceof Map) {
                    ((Map<?, ?>) value).clear();
                } else if (value instanceof java.util.Collection) {
                    ((java.util.Collection<?>) value).clear();
                } else if (value instanceof com.netease.nimlib.cloud.Cloud.Registry) {
                    for (Field list : value.getClass().getDeclaredFields()) {
                        list.setAccessible(true);
                        ((java.util.Collection<?>) list.get(value)).clear();
                    }
                }
            }
        }
        setStatic(com.netease.nimlib.cloud.Cloud.class, "account");
    }

    private static void setStatic(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Stops the backend; the answers still on their way land in this test, not the next one. */
    public void stop() {
        server.stop();
        for (int i = 0; i < 10; i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Opens a screen afresh: screens that earlier ones started and no one followed are dropped. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return create(type, intent);
    }

    private static <T extends Activity> T create(Class<T> type, Intent intent) {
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
            return create(type, next);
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
    /**
     * Pulls the screen's list again until the condition holds: for what the server holds after a
     * request whose answer shows nothing on screen.
     */
    public static void refreshUntil(View root, BooleanSupplier condition, String what) {
        waitUntil(() -> {
            ((com.scwang.smartrefresh.layout.SmartRefreshLayout) root.findViewById(R.id.refreshLayout)).autoRefresh();
            return condition.getAsBoolean();
        }, what);
    }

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

    /**
     * The app's start (Application, then the launcher InitActivity) up to the first screen past
     * it: on a first launch the agreement (confirmed) and the guide pages lead to login; later
     * the ad (skipped) leads to login, the profile or the main screen, as the app routes.
     */
    public static Activity launchApp() {
        Activity init = launch(InitActivity.class);
        seen(init);
        if (UserManager.isSecondLogin()) {
            Activity next = follow(init);
            if (next instanceof AdvertisementActivity) {
                seen(next);
                click(next, R.id.tv_skip);
                next = follow(next);
            }
            return next;
        }
        Dialog agreement = waitFor(ShadowDialog::getLatestDialog, "the agreement");
        seen(agreement);
        tap(agreement.getWindow().getDecorView(), "确定");
        FragmentActivity guide = (FragmentActivity) follow(init);
        seen(guide);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        idle();
        seen(guide);
        guide.findViewById(R.id.iv_load).performClick();
        return follow(guide);
    }

    /** From the login screen on by phone: the privacy box ticked, then the phone-login screen. */
    public static Activity phoneLogin(Activity login) {
        seen(login);
        click(login, R.id.iv_btn_check);
        click(login, R.id.iv_phone);
        return follow(login);
    }

    /**
     * A new user from the app's start: agreement, guide, login by phone, register with the SMS
     * code and {@link #PASSWORD}, the profile (nickname "用户" and the last four digits, man, the
     * latest birthday offered); returns the MainActivity. {@code app}: the started harness.
     */
    public static Activity signUp(AppHarness app, String mobile) {
        return completeProfile(register(launchApp(), mobile), "用户" + mobile.substring(mobile.length() - 4));
    }

    /**
     * From the login screen: register by phone with the SMS code and {@link #PASSWORD}. Returns
     * the profile screen (BindUserInfoActivity) the app goes on to.
     */
    public static Activity register(Activity login, String mobile) {
        Activity phone = phoneLogin(login);
        seen(phone);
        click(phone, R.id.tv_register);
        Activity register = follow(phone);
        type(register, R.id.et_mobile, mobile);
        click(register, R.id.tv_send_code);
        waitUntil(() -> "验证码发送成功".equals(toast()), "the SMS code sent");
        type(register, R.id.et_msg_code, smsCode(mobile));
        type(register, R.id.et_pasw, PASSWORD);
        seen(register);
        click(register, R.id.bt_config);
        return follow(register);
    }

    /** On the profile screen: the nickname, man, the latest birthday offered. Returns the MainActivity. */
    public static Activity completeProfile(Activity profile, String nickname) {
        seen(profile);
        type(profile, R.id.et_nickname, nickname);
        click(profile, R.id.rb_man);
        click(profile, R.id.et_birthday);
        Dialog birthday = ShadowDialog.getLatestDialog();
        seen(birthday);
        tap(birthday.getWindow().getDecorView(), "确定");
        seen(profile);
        click(profile, R.id.bt_finish);
        return follow(profile);
    }

    /**
     * A registered user from the app's start by phone and password (see {@link #logIn(Activity,
     * String, String)}). Returns the screen after login (the MainActivity).
     */
    public static Activity logIn(String mobile, String password) {
        return logIn(launchApp(), mobile, password);
    }

    /**
     * From the login screen by phone and password; on a device the account hasn't used, the SMS
     * check is passed. Returns the screen after login (the MainActivity).
     */
    public static Activity logIn(Activity login, String mobile, String password) {
        Activity phone = phoneLogin(login);
        type(phone, R.id.et_mobile, mobile);
        type(phone, R.id.et_pasw, password);
        seen(phone);
        click(phone, R.id.bt_login);
        Activity next = follow(phone);
        if (next instanceof LoginDeviceCheckActivity) {
            click(next, R.id.tv_send_code);
            waitUntil(() -> "验证码发送成功".equals(toast()), "the SMS code sent");
            type(next, R.id.et_msg_code, smsCode(mobile));
            seen(next);
            click(next, R.id.bt_config);
            next = follow(next);
        }
        return next;
    }

    /** Each screen (Activity) or dialog the helpers above act on, as it shows just before. */
    public static Consumer<Object> onScreen = screen -> { };

    private static void seen(Object screen) {
        idle();
        onScreen.accept(screen);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view with this id that the user sees: a hidden tab's list may hold one with the same id. */
    public static void click(Activity activity, int id) {
        View shown = shown(activity.getWindow().getDecorView(), id);
        (shown != null ? shown : activity.findViewById(id)).performClick();
        idle();
    }

    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for a dialog of this type to show, and returns it. */
    public static <T extends Dialog> T dialog(Class<T> type) {
        return type.cast(dialog(new Class<?>[]{type}));
    }

    /** Waits for a dialog of one of these types to show, and returns it. */
    public static Dialog dialog(Class<?>... types) {
        return waitFor(() -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                for (Class<?> type : types) {
                    if (type.isInstance(shown) && shown.isShowing()) {
                        return shown;
                    }
                }
            }
            return null;
        }, "a dialog of " + java.util.Arrays.toString(types));
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own), or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        return text != null && !text.isEmpty() ? text : texts(toast.getView()).trim();
    }

    /** The texts a user sees on the view tree, one per line. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    /** Taps the visible view that shows this text, as a user would. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on screen:\n" + texts(root));
        }
        // A tap on a text that takes no clicks goes to the view around it that does.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getTransformationMethod() == null ? textView.getText()
                    : textView.getTransformationMethod().getTransformation(textView.getText(), textView);  // a password as dots
            CharSequence hint = textView.getHint();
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
