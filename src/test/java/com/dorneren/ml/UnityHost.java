package com.dorneren.ml;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The Unity host's part, and no more: it starts the game's MainActivity and calls
 * UnityCallAndroid with each JSON command of the file named by -Dcommands, one a line. It prints
 * what each command returned and which activity it started, and opens each screen of this app that
 * a command started, as Android would; the UnityPlayer stand-in prints each message that reached
 * the game. Outside the default test run; the README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    @Test
    public void run() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The system property "commands" must name a readable file. Without it, Paths.get receives
        // null and throws.
        for (String command : Files.readAllLines(Paths.get(System.getProperty("commands")))) {
            // Blank lines are skipped, so the file may be spaced out.
            if (command.trim().isEmpty()) {
                continue;
            }
            System.out.println("> " + command);
            // A command that throws is printed with "!", and the run goes on to the next line.
            try {
                System.out.println("< " + MainActivity.UnityCallAndroid(command));
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            // Idling first lets anything the command posted run before the started activities are
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes each intent as it returns it, so this loop drains
            // them oldest first.
            for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
                // An implicit intent has no component, so its action is printed instead.
                System.out.println("  started " + (started.getComponent() != null ? started.getComponent().getClassName() : started.getAction()));
                // Only this package's screens are opened. Any other intent is only printed.
                if (started.getComponent() != null && started.getComponent().getPackageName().equals(activity.getPackageName())) {
                    open(started);
                }
            }
        }
    }

    /** Opens a screen of this app as Android would, and says whether it opened. */
    private static void open(Intent started) {
        try {
            // The screen is built with the started intent so that it sees its extras.
            Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("  opened " + started.getComponent().getClassName());
        } catch (Exception e) {
            System.out.println("  ! " + started.getComponent().getClassName() + " stopped: " + e);
        }
    }
}
