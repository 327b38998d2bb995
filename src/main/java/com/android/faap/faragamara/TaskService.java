package com.android.faap.faragamara;

import com.android.faap.faragamara.model.People;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * This interface type contains all the required methods for asynchronously
 * communicating with the web-service.
 */
public interface TaskService {
    // Communicates with post service of the web-service
    @POST("StudentApi/insertObjStu")
    @FormUrlEncoded
    Call<People> addNewPerson(@Field("name") String name, @Field("family") String family);

    /**
     * Same endpoint as the form version, but sends the whole People object as the request body.
     */
    @POST("StudentApi/insertObjStu")
    Call<People> addNewPerson(@Body People people);

    // Communicates with get service of the web-service
    @GET("StudentApi/getAll")
    Call<List<People>> getPersons();

    /**
     * Returns the raw response body for the caller to read.
     */
    @POST("StudentApi/updateStudent")
    Call<ResponseBody> updatePersonInfo(@Body People people);

    /**
     * Form-encoded, sending only the id field.
     */
    @POST("StudentApi/deleteStudent")
    @FormUrlEncoded
    Call<ResponseBody> deletePersonInfo(@Field("id") int id);
}
