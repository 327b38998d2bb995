package com.android.faap.faragamara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sms.SmsService;

/** J2: Logo → Login → Login2 against the SMS sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private static final String NUMBER = "09121234567";
    private SmsService sms;

    @Before
    public void startService() throws Exception {
        sms = new SmsService();
        sms.useAsProxy();
        Login2.selfEnter = false;
        Login2.loginCode = "0000";
    }

    @After
    public void stopService() {
        sms.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private Login2 openLogin2(String number) {
        Logo logo = Robolectric.buildActivity(Logo.class).setup().get();
        logo.findViewById(R.id.enterBtn).performClick();
        Login login = Robolectric.buildActivity(Login.class, shadowOf(logo).getNextStartedActivity()).setup().get();
        ((TextView) login.findViewById(R.id.phoneNumber)).setText(number);
        login.findViewById(R.id.signInPhone).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(Login2.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(Login2.class, next).setup().get();
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
    }

    @Test
    public void theSentCodeSignsIn() {
        Login2 login2 = openLogin2(NUMBER);
        ((TextView) login2.findViewById(R.id.phoneCode)).setText(sms.codeSentTo(NUMBER));
        login2.findViewById(R.id.signInPhone).performClick();
        assertFalse(prefs(login2).getBoolean("isFirstRun1", true));
        assertEquals(FirstActivity.class.getName(), shadowOf(login2).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeIsRefused() {
        Login2 login2 = openLogin2(NUMBER);
        String wrong = sms.codeSentTo(NUMBER).equals("1111") ? "2222" : "1111";
        ((TextView) login2.findViewById(R.id.phoneCode)).setText(wrong);
        login2.findViewById(R.id.signInPhone).performClick();
        assertEquals("کد وارد شده اشتباه است.", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs(login2).getBoolean("isFirstRun1", true));
        assertNull(shadowOf(login2).getNextStartedActivity());
    }

    @Test
    public void aShortNumberStaysOnLogin() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((TextView) login.findViewById(R.id.phoneNumber)).setText("0912123456");
        login.findViewById(R.id.signInPhone).performClick();
        assertEquals("لطفا شماره معتبر وارد کنید.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
