/*
 * Second sign-in step, reusing Login's layout. onCreate starts a 60-second countdown that switches
 * the layout to code entry. It then posts Login.mobNum to an SMS service on a background thread,
 * which stores the returned code in loginCode and the Retrofit instance in the retrofit field. A
 * tap with a 4-character code, once loginCode is no longer "0000", runs checkCode on another
 * thread. That call sets enterCheck from the HTTP status, and the UI thread then either goes on to
 * FirstActivity or shows an error. If the countdown ends without sign-in while this screen is
 * still current, it returns to Login.
 */
package com.android.faap.faragamara;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.faap.faragamara.webService.CheckCode;
import com.android.faap.faragamara.webService.CheckModel;
import com.android.faap.faragamara.webService.SMSModel;
import com.android.faap.faragamara.webService.SendSMS;

import java.io.IOException;

import junit.framework.Assert;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Login2 extends AppCompatActivity {
    Button signInCode;
    TextView numberText, promptText, signInText, timerText, codeText;
    CountDownTimer   myCountDownTimer;
    /**
     * Seconds shown on the timer. Each tick displays it and then lowers it by one.
     */
    public int         counter     = 60;
    /**
     * Written by checkCode on a worker thread and read afterwards in the runOnUiThread block. It
     * is only ever set to true.
     */
    boolean enterCheck = false;
    /**
     * "0000" means that no code has been stored yet. It is also the value that sendNumber treats
     * as a rejected number. While it holds, the sign-in tap is refused.
     */
    public static String loginCode = "0000";
    /**
     * Built in sendNumber and reused by checkCode, so a code check needs sendNumber to have run
     * first.
     */
    Retrofit retrofit;
    /**
     * Set just before leaving for FirstActivity, so that the timer's onFinish does not send the
     * user back to Login.
     */
    static boolean selfEnter = false;
    static final String CONNECTION_ERROR = "لطفا از اتصال اینترنت خود مطمئن شوید. در صورت عدم اتصال ساعاتی دیگر مجددا تلاش نمایید.";


    @Override
    public void onBackPressed() {
        // Cancelling stops onFinish from later opening Login a second time.
        myCountDownTimer.cancel();
        finish();
        startActivity(new Intent(this, Login.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setFont();
        goToEnterCode();
        State.lastActivity = this.getLocalClassName();

        // Lifts StrictMode's thread restrictions for the calling thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // The server is asked off the main thread, so a slow network does not freeze the screen.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    sendNumber(Login.mobNum, loginCode);
                } catch (IOException e) {
                    e.printStackTrace();
                    // CONNECTION_ERROR is the message shown whenever a server call throws
                    // IOException.
                    showToast(CONNECTION_ERROR);
                }
            }
        }).start();

        signInCode = findViewById(R.id.signInPhone);
        signInCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String mobCode = codeText.getText().toString();
                boolean b = true;
                if (!TextUtils.isEmpty(mobCode))b &= true; else b = false;
                // "1234" passes, while "123" or "12345" fail. Any characters are accepted; only
                // the count is checked.
                if(mobCode.length() == 4) b &= true; else b = false;
                // Refuses the tap until sendNumber has replaced the initial "0000" with a received
                // code.
                if(!loginCode.equals("0000")) b &= true; else b = false;
                if (b) {
                    // The server, not this screen, decides whether the typed code is the one it sent.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Blocks until the server answers, which is why it runs off the
                                // main thread.
                                checkCode(Login.mobNum, mobCode, retrofit);
                            } catch (IOException e) {
                                e.printStackTrace();
                                showToast(CONNECTION_ERROR);
                                // Returning skips the success-or-wrong-code step below, so only
                                // the connection message is shown.
                                return;
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (enterCheck) {
                                        selfEnter = true;
                                        goToMainActivity();
                                    } else {
                                        Toast.makeText(Login2.this, "کد وارد شده اشتباه است.", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                        }
                    }).start();
                }else {
                    Toast.makeText(Login2.this, "کد وارد شده اشتباه است.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Posts the number to the SMS service with a blocking call, so it must run off the main
     * thread. A successful reply's text becomes loginCode. A reply of exactly "0000" is treated as
     * a rejected number. Any other reply is cut to its characters at indices 1 to 4, e.g. "a1234b"
     * gives "1234".
     */
    public void sendNumber(final String mobNums, String myCode) throws IOException {

        SMSModel sms = new SMSModel();
        sms.setD(mobNums);

        retrofit = new Retrofit.Builder()
                .baseUrl("https://www.app-server.example/SmsServices.aspx/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        SendSMS smsPost = retrofit.create(SendSMS.class);
        Call<SMSModel> call = smsPost.sendSms(sms);
        Response<SMSModel> response = call.execute();
        try {
            // An unsuccessful HTTP status throws AssertionError, which the catch below turns into
            // the connection message.
            Assert.assertEquals(true, response.isSuccessful());
            loginCode = response.body().toString();
            if(loginCode .equals("0000")){
                showToast("لطفا شماره تلفن همراه خود را درست وارد کنید:(");
            }else{
                loginCode = loginCode.substring(1, 5);
            }
        } catch (AssertionError error) {
            showToast(CONNECTION_ERROR);
        }
    }


    /**
     * Only the HTTP status decides success. A 2xx answer sets enterCheck, whatever the body says.
     * Otherwise the assertion message is shown as a toast.
     */
    public void checkCode(final String phoneNumber, final String myCode, Retrofit retrofit) throws IOException {
        CheckCode checkCode = retrofit.create(CheckCode.class);
        CheckModel check = new CheckModel();
        check.setMobNum(phoneNumber);
        check.setCode(myCode);

        Call <CheckModel> call = checkCode.checkSms(check);
        Response<CheckModel> response = call.execute();
        try {
            Assert.assertEquals(true, response.isSuccessful());
            enterCheck = true;
        } catch (AssertionError error) {
            showToast(error.getMessage());
        }
    }

    // Toasts from the threads that ask the server are shown on the main thread.
    void showToast(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Login2.this, text, Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Besides moving on, this sets MainActivity.pref and stores false under "isFirstRun1" in the
     * "PREFERENCE" preferences.
     */
    public void goToMainActivity(){
        myCountDownTimer.cancel();
        MainActivity.pref = true;
        getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putBoolean("isFirstRun1", false).apply();
        finish();
        startActivity(new Intent(this, FirstActivity.class));
    }

    public void goToEnterCode(){
        // Ticks about every second for 60 seconds. The first tick shows "00:60", then "00:59", and
        // so on. Values below ten show a single digit, as in "00:9".
        myCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                // The first tick swaps the number field for the timer and code field. Later ticks
                // repeat the same changes and only refresh the countdown text.
                numberText.setVisibility(View.GONE);
                timerText.setVisibility(View.VISIBLE);
                timerText.setText("00:"+String.valueOf(counter) + "  ثانیه");

                codeText.setVisibility(View.VISIBLE);

                // signInCode is assigned later in onCreate. Ticks run through the main thread's
                // message queue, so it is already set when the first tick runs.
                signInCode.setText("ورود");

                promptText.setText("لطفا کد ارسال شده را وارد نمایید:");
                counter--;
            }

            @Override
            public void onFinish() {
                // The non-short-circuit & evaluates both sides. The lastActivity test keeps a
                // timer from a screen that is no longer current from opening Login.
                if(!selfEnter & State.lastActivity.equals("Login2")) {
                    finish();
                    startActivity(new Intent(Login2.this, Login.class));
                }
            }

        };
        myCountDownTimer.start();
    }

    //set custom font
    void setFont(){
        numberText = findViewById(R.id.phoneNumber);
        promptText = findViewById(R.id.textView2);
        signInText = findViewById(R.id.signInPhone);
        timerText = findViewById(R.id.phoneTimer);
        codeText = findViewById(R.id.phoneCode);

        codeText.setTypeface(FirstActivity.custom_font);
        timerText.setTypeface(FirstActivity.custom_font);
        signInText.setTypeface(FirstActivity.custom_font);
        promptText.setTypeface(FirstActivity.custom_font);
        numberText.setTypeface(FirstActivity.custom_font);
    }
}
