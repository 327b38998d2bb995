/*
 * Asks for the phone number on the login layout and checks it. It goes on only when a network is
 * connected. After trimming, a number passes when it is exactly 11 characters long and has no run
 * of four zeros. A passing number is stored in mobNum, and then this screen closes and Login2
 * opens. Back closes this screen and opens Logo.
 */
package com.android.faap.faragamara;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class Login extends AppCompatActivity {
    Button signInPhone;
    TextView numberText, promptText, signInText, timerText, codeText;
    /**
     * Static so that Login2 can read the number after this screen has finished. It holds the
     * trimmed text from the last tap, whether or not that text passed the checks.
     */
    public static String mobNum;

    @Override
    public void onBackPressed() {
        finish();
        startActivity(new Intent(this, Logo.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setFont();
        // Login2's timer compares State.lastActivity with its own name before it returns the user
        // here.
        State.lastActivity = this.getLocalClassName();

        final TextView mNumberView = findViewById(R.id.phoneNumber);

        signInPhone = findViewById(R.id.signInPhone);
        signInPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mobNum = mNumberView.getText().toString().trim();
                boolean isOk = true;

                // Empty input fails here and also fails the length check on the next line.
                if (!TextUtils.isEmpty(mobNum)) isOk &= true; else isOk = false;
                // For example, "09121234567" has 11 characters and passes. Trim has removed outer
                // spaces, but inner spaces still count.
                if(mobNum.length() == 11) isOk &= true; else isOk = false;
                // A run of four zeros anywhere rejects the number, e.g. "09120000123".
                if(!mobNum.contains("0000")) isOk &= true; else isOk = false;
                if(isOk){
                    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

                    // A device without a cellular radio (or without Wi-Fi) has no NetworkInfo of that type.
                    NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    // && binds tighter than ||, so this means "mobile connected, or Wi-Fi
                    // connected". The null checks keep a device that lacks one of the radios from
                    // failing the test.
                    if (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED
                            || wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED) {
                        //we are connected to a network
                        finish();
                        startActivity(new Intent(Login.this, Login2.class));
                    } else {
                        Toast.makeText(Login.this, "اتصال اینترنت برقرار نیست.", Toast.LENGTH_LONG).show();
                    }
                }else{
                    Toast.makeText(Login.this, "لطفا شماره معتبر وارد کنید.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Also styles the timer and code fields, which stay hidden here but are shown by Login2 on the
     * same layout.
     */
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
