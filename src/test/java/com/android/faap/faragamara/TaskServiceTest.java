/*
 * Builds TaskService with Retrofit and a Gson converter, then checks each call's method, path and
 * body through request(), which builds the okhttp request without sending it.
 */
package com.android.faap.faragamara;

import static org.junit.Assert.assertEquals;

import com.android.faap.faragamara.model.People;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Request;
import okio.Buffer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The StudentApi interface builds its requests. */
@RunWith(RobolectricTestRunner.class)
public class TaskServiceTest {

    /**
     * Copies the body into an okio Buffer and reads it as UTF-8; a request with no body, such as a
     * GET, cannot be passed here.
     */
    private static String body(Request request) throws Exception {
        Buffer buffer = new Buffer();
        request.body().writeTo(buffer);
        return buffer.readUtf8();
    }

    @Test
    public void itsCallsBuildTheStudentApiRequests() throws Exception {
        TaskService service = new Retrofit.Builder().baseUrl("http://www.app-server.example/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(TaskService.class);
        Request form = service.addNewPerson("Ali", "Rezaei").request();
        assertEquals("POST /StudentApi/insertObjStu", form.method() + " " + form.url().encodedPath());
        assertEquals("name=Ali&family=Rezaei", body(form));
        // Gson writes People's fields as phone, news and id, and the constructor's three numbers
        // land in that order.
        assertEquals("{\"phone\":912,\"news\":1,\"id\":7}", body(service.addNewPerson(new People(912, 1, 7)).request()));
        Request all = service.getPersons().request();
        assertEquals("GET /StudentApi/getAll", all.method() + " " + all.url().encodedPath());
        assertEquals("/StudentApi/updateStudent", service.updatePersonInfo(new People(912, 0, 7)).request().url().encodedPath());
        // Deleting sends the id as a form field in the body.
        assertEquals("id=7", body(service.deletePersonInfo(7).request()));
    }
}
