/*
 * Posts form requests straight to StubServer's profile endpoints with OkHttp and checks its JSON
 * replies for BMI, blood pressure and abdomen readings. The tests cover the judgement texts,
 * status 1 for rejected input, listing by week and day, deletion, and the latest values in the
 * profile. Before each test, a fresh user is registered and its token is used on every request.
 * Helper methods take data.result, status or the bmis array out of each reply.
 */
package com.galdeno.fuyou;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** The stand-in server's rules for weight, blood pressure and abdomen readings. */
@RunWith(RobolectricTestRunner.class)
public class HealthServerTest {
    /**
     * A static counter gives each test in the class run its own phone number: the first is
     * 13961000001, the next 13961000002.
     */
    private static int phones;
    private String token;

    @Before
    public void newUser() {
        token = StubServer.get().newUser(String.format("1396100%04d", ++phones)).get("token");
    }

    @Test
    public void bmiIsJudgedByTheUsualBandsAndHeightMustBeInMetres() {
        // BMI is weight / height², with height 1.6 so height² is 2.56. 45/2.56 = 17.58 rounds to
        // 17.6, 60/2.56 = 23.44 gives 23.4, and 72/2.56 = 28.125 gives 28.1.
        assertEquals("BMI 17.6，体重偏轻，请注意营养", result("pregUploadBmi", "height", "1.6", "weight", "45", "measure", "+25+1"));
        assertEquals("BMI 23.4，体重正常", result("pregUploadBmi", "height", "1.6", "weight", "60", "measure", "+25+1"));
        assertEquals("BMI 28.1，肥胖，请咨询医生", result("pregUploadBmi", "height", "1.6", "weight", "72", "measure", "+25+1"));
        // A height of 160 is refused with status 1, and the stored height is still the 1.6 sent
        // earlier.
        assertEquals(1, status("pregUploadBmi", "height", "160", "weight", "60", "measure", "+25+1"));
        assertEquals("1.6", post("pregGetUserHeight").getAsJsonObject("data").get("height").getAsString());
    }

    @Test
    public void pressureIsJudgedAgainstTheUsualLimits() {
        // 139/89 still counts as normal. A diastolic value of 90 is already high, and 85/55 is
        // low.
        assertEquals("血压正常", result("pregUploadPressure", "high_pressure", "139", "low_pressure", "89", "rate", "80", "measure", "+25+1"));
        assertEquals("血压偏高，请注意休息并咨询医生", result("pregUploadPressure", "high_pressure", "120", "low_pressure", "90", "rate", "80", "measure", "+25+1"));
        assertEquals("血压偏低，请注意休息", result("pregUploadPressure", "high_pressure", "85", "low_pressure", "55", "rate", "80", "measure", "+25+1"));
        // A systolic value below the diastolic is refused.
        assertEquals(1, status("pregUploadPressure", "high_pressure", "70", "low_pressure", "90", "rate", "80", "measure", "+25+1"));
    }

    @Test
    public void fundalHeightIsComparedWithTheWeekFromWeekTwenty() {
        // At week 25, a fundal height of 28 is judged high and 22 low. Before week 20 (+18+1) the
        // reading is only recorded.
        assertEquals("宫高偏高，请咨询医生", result("pregUploadAbdomen", "abdomen", "90", "fundalHeight", "28", "measure", "+25+1"));
        assertEquals("宫高偏低，请咨询医生", result("pregUploadAbdomen", "abdomen", "90", "fundalHeight", "22", "measure", "+25+1"));
        assertEquals("已记录，孕20周后可对照宫高与孕周", result("pregUploadAbdomen", "abdomen", "80", "fundalHeight", "12", "measure", "+18+1"));
        // A measure that is not in the +W+D form is refused.
        assertEquals(1, status("pregUploadAbdomen", "abdomen", "90", "fundalHeight", "25", "measure", "25周"));
    }

    @Test
    public void readingsAreListedByWeekAndDayDeletedByIdAndTheLatestIsInTheProfile() {
        // Before any upload, asking for the height gives 401, and the profile's weight is an empty
        // string.
        assertEquals(401, status("pregGetUserHeight"));
        assertEquals("", post("pregGetUserProfile").getAsJsonObject("data").get("weight").getAsString());
        result("pregUploadBmi", "height", "1.6", "weight", "60", "measure", "+25+0");
        result("pregUploadBmi", "height", "1.6", "weight", "61", "measure", "+25+3");
        result("pregUploadBmi", "height", "1.6", "weight", "62", "measure", "+26+0");
        // An empty day lists the whole week: the two week-25 readings, without the +26+0 one.
        assertEquals(2, bmis("week", "25", "day", "").size());
        // day N of the spinner is the N-th day of the week: measure +W+(N-1)
        String id = bmis("week", "25", "day", "4").get(0).getAsJsonObject().get("bmiID").getAsString();
        // An empty id list is refused with status 1. Ids are sent followed by ";".
        assertEquals(1, status("pregDeleteBmi", "bmiIDs", ""));
        post("pregDeleteBmi", "bmiIDs", id + ";");
        assertEquals(1, bmis("week", "25", "day", "").size());
        JsonObject latest = post("pregGetUserProfile").getAsJsonObject("data");
        // The profile shows the last uploaded weight, 62. The blood-pressure fields stay empty
        // because this user never sent any.
        assertEquals("62", latest.get("weight").getAsString());
        assertEquals("", latest.get("highpressure").getAsString());
        token = "unknown";
        // A token the server does not know gives 403, which differs from the 401 above.
        assertEquals(403, status("pregGetUserProfile"));
    }

    private com.google.gson.JsonArray bmis(String... params) {
        return post("pregGetUserBmi", params).getAsJsonObject("data").getAsJsonArray("bmis");
    }

    private String result(String path, String... params) {
        return post(path, params).getAsJsonObject("data").get("result").getAsString();
    }

    private int status(String path, String... params) {
        return post(path, params).get("status").getAsInt();
    }

    /**
     * The token goes first, then params as name/value pairs in turn. A params array of odd length
     * makes params[i + 1] throw.
     */
    private JsonObject post(String path, String... params) {
        FormBody.Builder form = new FormBody.Builder().add("token", token);
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(StubServer.get().base() + "/pregnant/pregPersonalProfileController/" + path)
                .post(form.build()).build();
        // Each call is a synchronous execute on a new client, so the reply has arrived before any
        // assertion runs. An IOException becomes an unchecked exception, which fails the test.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
