package com.evnovo.abroad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import com.evnovo.abroad.data.LoginStore;
import com.evnovo.abroad.sdk.common.Gender;
import com.evnovo.abroad.sdk.http.Api;
import com.evnovo.abroad.sdk.request.RegisterRequest;
import com.evnovo.abroad.sdk.response.LoginResponse;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: the app as a phone runs it, under Robolectric, against the stand-in server of
 * stubs/server (started once per run, unless -Dapi.base.url already points at one).
 */
public final class Phone {

    /** The activities started: a launch in a new test closes those of the tests before. */
    private static final List<ActivityController<? extends Activity>> RUNNING = new ArrayList<>();

    private Phone() {
    }

    public static String server() throws java.io.IOException {
        String url = System.getProperty("api.base.url");
        if (url == null) {
            url = server.StubServer.start(0);
            System.setProperty("api.base.url", url);
        }
        return url;
    }

    /**
     * A new account made through the app's own registration call, saved as the app saves a
     * login; then the app's start, which goes on to Home after its second on the splash screen.
     */
    public static Activity home(String nickname, Gender gender) throws Exception {
        server();
        LoginResponse login = Api.Companion.getGet()
                .register(new RegisterRequest(nickname, gender, "1995-06-15", "device-" + nickname, "5330116", "ANDROID"))
                .blockingFirst().getData();
        LoginStore.INSTANCE.saveLoginInfo(login);
        Activity splash = launch();
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return next(splash);
    }

    /** Starts the launcher activity of the manifest, as the home screen does. */
    public static Activity launch() throws Exception {
        server();
        for (ActivityController<? extends Activity> controller : new ArrayList<>(RUNNING)) {
            if (controller.get().getApplication() != RuntimeEnvironment.getApplication()) {
                RUNNING.remove(controller);
                try {
                    controller.pause().stop().destroy(); // leaves no screen of an earlier test on the event bus
                } catch (RuntimeException alreadyGone) {
                    // finished or destroyed already
                }
            }
        }
        // butterknife shuts its taps until a posted runnable opens them, which Robolectric drops
        // at the end of a test: open them again for this one.
        java.lang.reflect.Field taps = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        taps.setAccessible(true);
        taps.setBoolean(null, true);
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        RUNNING.add(controller);
        Activity activity = controller.get();
        idle();
        return activity;
    }

    /** The next activity that {@code from} started, running. */
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        return start(intent);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, its clock moving on 10 ms a turn, until the condition holds (the
     * server answers on other threads).
     */
    public static void await(BooleanSupplier condition) {
        long end = System.nanoTime() + Duration.ofSeconds(30).toNanos();
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts a person sees on the activity's window, one a line. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    /** A small PNG in the cache, as a picker or camera hands back. */
    public static android.net.Uri photo(Activity activity, String name) throws Exception {
        java.io.File png = new java.io.File(activity.getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return android.net.Uri.fromFile(png);
    }

    /** Answers the image picker (the Matisse stand-in) with a photo, then the crop screen with its crop; returns the crop's file. */
    public static android.net.Uri pickAndCrop(Activity activity) throws Exception {
        android.net.Uri picked = photo(activity, "picked.png");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) chooser = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        android.net.Uri output = crop.getParcelableExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI);
        java.nio.file.Files.copy(new java.io.File(picked.getPath()).toPath(), new java.io.File(output.getPath()).toPath());
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI, output));
        return output;
    }
}
