/*
 * Retrofit service posting a CheckModel as JSON to CheckCodeValidation and reading the reply back
 * as a CheckModel.
 */
package com.android.faap.faragamara.webService;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface CheckCode {
    @Headers("Content-type: application/json")
    @POST("CheckCodeValidation")
    Call<CheckModel> checkSms(@Body CheckModel check);
}
