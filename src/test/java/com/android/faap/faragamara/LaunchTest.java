/*
 * Tests FirstActivity's routing. With nothing stored it starts Logo at once. When isFirstRun1 in
 * the PREFERENCE file is false, it waits about six seconds on the main looper and then starts
 * MainActivity.
 */
package com.android.faap.faragamara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstRunOpensLogo() {
        // A fresh test application has no stored preferences, so this counts as a first run.
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(Logo.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void laterRunOpensMainActivityAfterSixSeconds() {
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirstRun1", false).commit();
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Idling 5.9 seconds starts nothing, while 0.2 more, 6.1 in all, starts MainActivity; the
        // delay lies between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertNull(shadowOf(first).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
    }
}
