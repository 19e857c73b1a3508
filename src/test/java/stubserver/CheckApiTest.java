/*
 * Checks the check-schedule endpoints by posting a week number with a fresh user's token and
 * reading the status or data. The schedule these tests rely on puts a check at week 12 (ID 1) and
 * the next one at week 16 (ID 2). Three checks fall at or before week 20, and none are left from
 * week 37. A week without a check answers 206 with a tip that names the next check week, and 207
 * once no check is left. The next-check lookup picks the first check at or after the given week.
 */
package stubserver;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The stand-in server's rules for the check schedule: tips for weeks without a check, next check, photos.
 * Runs in Robolectric's sandbox so that it talks to the same server instance as the app's tests.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckApiTest {
    private String token;

    @Before
    public void user() {
        token = StubServer.get().newUser("13903700001").get("token");
    }

    /**
     * Unlike the account tests, this closes each Response and builds a new client for every call.
     * It reaches the server through StubServer.get(), which assumes the server is already running,
     * as it is once the Robolectric app has started.
     */
    private static JsonObject post(String path, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(StubServer.get().base() + "/pregnant/" + path).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return StubServer.get().gson.fromJson(response.body().string(), JsonObject.class);
        }
    }

    /**
     * The week is sent as a decimal string under "whichweek", together with the current token.
     */
    private JsonObject week(String path, int week) throws Exception {
        return post("pregBirthRecordController/" + path, "token", token, "whichweek", String.valueOf(week));
    }

    @Test
    public void aWeekWithoutACheckAnswersATipNamingTheNextOneOrTheEnd() throws Exception {
        // Week 12 is a check week itself, so it answers with that check's ID.
        assertEquals("1", week("pregGetBirthRecordID", 12).getAsJsonObject("data").get("birthrecordID").getAsString());
        JsonObject before = week("pregGetBirthRecordID", 13);
        // Week 13 has no check, and the tip names week 16, the next check.
        assertEquals(206, before.get("status").getAsInt());
        assertTrue(before.get("msg").getAsString().contains("第16周"));
        assertEquals(207, week("pregGetBirthRecordID", 37).get("status").getAsInt());
    }

    @Test
    public void theNextCheckIsTheFirstAtOrAfterTheWeekAndTheRecordsAreThoseUpToIt() throws Exception {
        // Week 12 is its own next check, while week 13 moves on to week 16.
        assertEquals("12", week("pregGetNextBirthRecord", 12).getAsJsonObject("data").get("recordmin").getAsString());
        JsonObject next = week("pregGetNextBirthRecord", 13).getAsJsonObject("data");
        assertEquals("16", next.get("recordmin").getAsString());
        assertEquals("2", next.get("birthrecordID").getAsString());
        // Past the last check the answer is still data, with recordmin "0", and not an error
        // status.
        assertEquals("0", week("pregGetNextBirthRecord", 37).getAsJsonObject("data").get("recordmin").getAsString());
        // No check falls at or before week 11, and three fall at or before week 20.
        assertEquals(0, week("pregGetAllBirthRecords", 11).getAsJsonArray("data").size());
        assertEquals(3, week("pregGetAllBirthRecords", 20).getAsJsonArray("data").size());
    }

    @Test
    public void aPhotoIsSavedOnlyForAKnownItemAndAnUploadedFileAndAnUnknownTokenIsRefused() throws Exception {
        String save = "pregBirthRecordController/pregSaveItemPic";
        // Status 3 is given both for an unknown item and for a known item whose url does not point
        // to an uploaded file. Status 1 is given for an unknown token, both here and in the doctor
        // list, and status 2 for an unknown doctor ID.
        assertEquals(3, post(save, "token", token, "birthitemID", "999", "url", "/page/check/1.html").get("status").getAsInt());
        assertEquals(3, post(save, "token", token, "birthitemID", "101", "url", "/upload/check/none.jpg").get("status").getAsInt());
        assertEquals(1, post(save, "token", "nobody", "birthitemID", "101", "url", "/page/check/1.html").get("status").getAsInt());
        assertEquals(1, post("pregUserRelationController/pregGetAllDoctors", "token", "nobody").get("status").getAsInt());
        assertEquals(2, post("pregUserRelationController/pregGetDoctor", "token", token, "doctorID", "9").get("status").getAsInt());
    }
}
