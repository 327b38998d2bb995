package com.android.faap.faragamara;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** The screens keep their choices in statics, which outlive a test: each test starts from the app's defaults. */
final class AppState {
    private AppState() {}

    static void reset() {
        ChooseItemDes.yearchosen = "1400";
        ChooseItemDes.bookChoosen = "ابنیه";
        ChooseItemDes.faslChoosen = "عملیات تخریب";
        ChooseItemDes.yearPosList = 3;
        ChooseItemDes.bookPosList = 0;
        ChooseItemDes.faslPosList = 0;
        ChooseItemDes.bookp = 1;
        Daftarche.bookchosen = 1;
        Fasls.faslchosen = 1;
        Fasls.faslStr = "1";
        State.lastActivity = "MainActivity";
        Setting.set = false;
        Items2.rotatePage = false;
        Items2.searchText = " ";
        Analysis.searchText = " ";
    }

    /** What the screens' first-run copy does, for tests that read the helpers directly. */
    static void installDatabase(Context context) throws Exception {
        context.getDatabasePath("database1400.sqlite").getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open("database1400.sqlite");
             OutputStream out = new FileOutputStream(context.getDatabasePath("database1400.sqlite"))) {
            in.transferTo(out);
        }
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens the screen that this one started last, as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }
}
