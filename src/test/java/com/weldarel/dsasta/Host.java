/*
 * Gives the tests the device side of Android: install prepares the application once per test,
 * launch queues the launcher intent, and run advances the main looper in 50 ms steps. After every
 * step, settle turns each queued start intent into a created activity and tears down the ones that
 * are finishing. All methods share one static stack of controllers, so install must come before
 * launch to clear what an earlier test left. run, runUntil and leaveAndReturn all end in settle,
 * so the stack reflects the latest starts and finishes when they return.
 */
package com.weldarel.dsasta;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part under Robolectric, what an Android device does for an installed app: the app's
 * signing certificate, the manifest's content provider, the launcher intent, the activity stack (an
 * activity started by the app is created, a finished one destroyed and the one below resumed) and
 * the main looper's clock while the API server stand-in answers.
 */
public final class Host {

    /**
     * Controllers bottom to top. start appends and removes finished ones, settle removes finishing
     * ones, and only install clears the stack.
     */
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    private Host() {
    }

    /** Installs the app as a device would: its signing certificate and its content provider. */
    public static Application install() throws Exception {
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        try (InputStream in = Host.class.getResourceAsStream("/host-certificate.der")) {
            // Replaces the package's signature list with the single certificate from the test
            // resources, so code that reads the app's signing certificate sees that one.
            info.signatures = new Signature[]{new Signature(in.readAllBytes())};
        }
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        // The stack is static, so controllers from an earlier test in the same JVM would otherwise
        // stay on it.
        stack.clear();
        return app;
    }

    /** Starts the manifest's MAIN/LAUNCHER intent, as the launcher does. */
    public static Activity launch(Application app) {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        app.startActivity(intent);
        // run(0) still makes one pass: 50 ms of looper time and one settle, which creates the
        // launch activity from the queued intent.
        return run(0);
    }

    /** Lets the app run for the given time of the main looper's clock, starting what it starts. */
    public static Activity run(long millis) {
        // This is a wall-clock cap of five real milliseconds per requested millisecond plus one
        // second. For example, run(1500) gives up after 8.5 s of real time even if the looper
        // clock has not reached 1500 ms.
        long deadline = System.currentTimeMillis() + Math.max(millis, 0) * 5 + 1000;
        long elapsed = 0;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            elapsed += 50;
            // Settling after every step creates an activity started mid-run before the next
            // delayed callbacks fire, and the short real sleep gives other threads time to answer.
            settle();
            sleep();
        } while (elapsed < millis && System.currentTimeMillis() < deadline);
        return top();
    }

    /** Runs the app until the top activity is of the given class, at most for the given real time. */
    public static <T extends Activity> T runUntil(Class<T> type, long maxMillis) {
        long deadline = System.currentTimeMillis() + maxMillis;
        // Polls in 100 ms looper steps, but maxMillis is wall time. One run(100) can itself take
        // up to 1.5 s of that time, so the last check may fall slightly past the deadline.
        while (!type.isInstance(top()) && System.currentTimeMillis() < deadline) {
            run(100);
        }
        if (!type.isInstance(top())) {
            throw new AssertionError("expected " + type.getSimpleName() + " on top, was " + top());
        }
        return type.cast(top());
    }

    /** Runs the app until the condition holds, at most for the given real time. */
    public static boolean runUntil(java.util.function.BooleanSupplier condition, long maxMillis) {
        long deadline = System.currentTimeMillis() + maxMillis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            run(100);
        }
        // Evaluated once more after the loop, so a condition that came true on the last step still
        // counts.
        return condition.getAsBoolean();
    }

    /** The person leaves the top screen (home) and comes back to it: pause, stop, restart, start, resume. */
    public static Activity leaveAndReturn() {
        // Needs at least one activity on the stack, and only the top one is cycled.
        ActivityController<? extends Activity> controller = stack.get(stack.size() - 1);
        controller.pause().stop();
        // Runs the work posted while the activity is stopped before it restarts, as happens while
        // an app is in the background.
        shadowOf(Looper.getMainLooper()).idle();
        controller.restart().start().resume();
        return run(0);
    }

    public static Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private static void settle() {
        ShadowApplication application = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        boolean changed = true;
        // Repeats until a pass changes nothing, because starting one activity can finish another,
        // and resuming an uncovered one can start yet another.
        while (changed) {
            changed = false;
            // Takes one intent per pass off Robolectric's started-activity queue, whether or not
            // it names a component. A test that inspects a started intent must therefore read it
            // before the next run.
            Intent next = application.getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next);
                changed = true;
            }
            // Walks from the top down, so removing an index does not skip the entries still to be
            // visited.
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = stack.get(i);
                if (controller.get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    // Only the top is resumed, so only it needs pause and stop before destroy.
                    // Lower entries were already stopped by start.
                    if (wasTop) {
                        controller.pause().stop();
                    }
                    controller.destroy();
                    stack.remove(i);
                    if (wasTop && !stack.isEmpty()) {
                        stack.get(stack.size() - 1).restart().start().resume();
                    }
                    changed = true;
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static void start(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        // The current top is paused before the new activity is created, and it is stopped only
        // after the new one has resumed, following Android's order.
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            below.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // With FLAG_ACTIVITY_CLEAR_TASK, every older activity is finished and then destroyed
        // below, leaving the new one alone on the stack.
        if (clearTask) {
            for (ActivityController<? extends Activity> old : stack) {
                if (!old.get().isFinishing()) {
                    old.get().finish();
                }
            }
        }
        // Iterates over a copy because entries are removed. Entries that finished while the new
        // activity was being set up are dropped here too.
        for (ActivityController<? extends Activity> old : new ArrayList<>(stack)) {
            if (clearTask || old.get().isFinishing()) {
                // The paused old top never got its stop, so it is stopped before being destroyed.
                if (old == below) {
                    old.stop();
                }
                old.destroy();
                stack.remove(old);
            }
        }
        if (below != null && stack.contains(below)) {
            below.stop();
        }
        stack.add(controller);
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
