/*
 * Retrofit service that POSTs an SMSModel as JSON to Register2 and reads the reply as an SMSModel.
 */
package com.android.faap.faragamara.webService;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface SendSMS {
    @Headers("Content-type: application/json")
    @POST("Register2")
    Call<SMSModel> sendSms(@Body SMSModel user);
}
