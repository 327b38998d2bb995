/*
 * Runs first-run sign-in, from Logo to Login to Login2, against SmsService, a local HTTPS server
 * that useAsProxy makes the JVM reach and trust through system properties. Login2 gets its code
 * from the server on its own threads and stores it in the static Login2.loginCode, so tests poll
 * with await and treat "0000" as no answer yet. A sign-in is complete once isFirstRun1 in the
 * PREFERENCE preferences turns false and FirstActivity starts.
 */
package com.android.faap.faragamara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import sms.SmsService;

/** First-run sign-in: Logo → Login → Login2 against the SMS sign-in stand-in, which checks the typed code. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Eleven digits, the only length for which SmsService's register step issues a code.
     */
    private static final String NUMBER = "09121234567";
    /**
     * The toast Login2 shows when the server cannot be reached or gives no answer.
     */
    private static final String CONNECTION = "لطفا از اتصال اینترنت خود مطمئن شوید. در صورت عدم اتصال ساعاتی دیگر مجددا تلاش نمایید.";
    private SmsService sms;

    @Before
    public void startService() throws Exception {
        sms = new SmsService();
        sms.useAsProxy();
        // Resets Login2's statics, which outlive an activity; loginCode must start at "0000" for
        // openLogin2 to tell when the server has answered.
        Login2.selfEnter = false;
        Login2.loginCode = "0000";
    }

    @After
    public void stopService() throws Exception {
        // Stops the server and clears every property that useAsProxy or a test set, so later HTTPS
        // calls in this JVM do not go to a closed proxy or trust a deleted store.
        sms.stop();
        for (String property : new String[]{"https.proxyHost", "https.proxyPort", "javax.net.ssl.trustStore",
                "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"}) {
            System.clearProperty(property);
        }
    }

    /** Login2 asks the server on its own threads: runs the main looper until their answer shows. */
    private static void await(BooleanSupplier shown) throws InterruptedException {
        // Gives up after 500 rounds of 20 ms, about 10 seconds, after which the final assertTrue
        // fails.
        for (int i = 0; i < 500 && !shown.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shown.getAsBoolean());
    }

    /**
     * Follows each started intent by hand, since Robolectric starts nothing on its own, and
     * returns once the register answer has replaced "0000".
     */
    private Login2 openLogin2(String number) throws InterruptedException {
        Logo logo = Robolectric.buildActivity(Logo.class).setup().get();
        logo.findViewById(R.id.enterBtn).performClick();
        Login login = Robolectric.buildActivity(Login.class, shadowOf(logo).getNextStartedActivity()).setup().get();
        ((TextView) login.findViewById(R.id.phoneNumber)).setText(number);
        login.findViewById(R.id.signInPhone).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(Login2.class.getName(), next.getComponent().getClassName());
        Login2 login2 = Robolectric.buildActivity(Login2.class, next).setup().get();
        await(() -> !Login2.loginCode.equals("0000"));
        return login2;
    }

    private void typeCode(Login2 login2, String code) {
        ((TextView) login2.findViewById(R.id.phoneCode)).setText(code);
        login2.findViewById(R.id.signInPhone).performClick();
    }

    /**
     * isFirstRun1 reads true until a sign-in stores false.
     */
    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
    }

    @Test
    public void theSentCodeSignsIn() throws Exception {
        Login2 login2 = openLogin2(NUMBER);
        typeCode(login2, sms.codeSentTo(NUMBER));
        await(() -> !prefs(login2).getBoolean("isFirstRun1", true));
        assertEquals(FirstActivity.class.getName(), shadowOf(login2).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Codes run from 1000 to 9999, so typing 2222 when 1111 was sent, and 1111 otherwise, gives a
     * four-digit code that differs from the real one.
     */
    @Test
    public void aWrongCodeIsRefused() throws Exception {
        Login2 login2 = openLogin2(NUMBER);
        typeCode(login2, sms.codeSentTo(NUMBER).equals("1111") ? "2222" : "1111");
        await(() -> "کد وارد شده اشتباه است.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(prefs(login2).getBoolean("isFirstRun1", true));
        assertNull(shadowOf(login2).getNextStartedActivity());
    }

    /**
     * The right code is typed after the server stops, so success could only come from the server's
     * check, and the failed request must show CONNECTION.
     */
    @Test
    public void onlyTheServerCanAcceptTheCode() throws Exception {
        Login2 login2 = openLogin2(NUMBER);
        String code = sms.codeSentTo(NUMBER);
        sms.stop();
        typeCode(login2, code);
        await(() -> ShadowToast.showedToast(CONNECTION));
        assertTrue(prefs(login2).getBoolean("isFirstRun1", true));
        assertNull(shadowOf(login2).getNextStartedActivity());
    }

    /**
     * A socket with backlog 1 that never answers takes the proxy's place; Login2 must finish
     * building within 5 seconds, so its request cannot wait on the main thread.
     */
    @Test
    public void aSilentServerDoesNotHoldUpTheCodeScreen() throws Exception {
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            silent.setSoTimeout(10_000);
            System.setProperty("https.proxyPort", String.valueOf(silent.getLocalPort()));
            Login login = Robolectric.buildActivity(Login.class).setup().get();
            ((TextView) login.findViewById(R.id.phoneNumber)).setText(NUMBER);
            login.findViewById(R.id.signInPhone).performClick();
            Intent next = shadowOf(login).getNextStartedActivity();
            long start = System.nanoTime();
            Robolectric.buildActivity(Login2.class, next).setup();
            assertTrue(System.nanoTime() - start < 5_000_000_000L);
            // Accepting and closing the waiting connection makes the request fail, which must end
            // in the connection toast.
            silent.accept().close();
            await(() -> ShadowToast.showedToast(CONNECTION));
        }
    }

    /**
     * With no mobile network and Wi-Fi connected, Login still goes on to Login2.
     */
    @Test
    public void aWifiOnlyDeviceSignsIn() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((TextView) login.findViewById(R.id.phoneNumber)).setText(NUMBER);
        login.findViewById(R.id.signInPhone).performClick();
        assertEquals(Login2.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Ten digits, one short, keep Login on screen and show a toast.
     */
    @Test
    public void aShortNumberStaysOnLogin() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((TextView) login.findViewById(R.id.phoneNumber)).setText("0912123456");
        login.findViewById(R.id.signInPhone).performClick();
        assertEquals("لطفا شماره معتبر وارد کنید.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
