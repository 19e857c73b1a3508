/*
 * Checks two content rules through the HTTP endpoints: which entry a day number picks, and task
 * states kept separately for each user and day. Replies are read by Gson into plain maps, so JSON
 * numbers arrive as Double, and the helpers cast or dig through nested maps to reach a field. Days
 * 5 and 9 pick the same "mama" entry, while day 6 picks another. A task is named by "day_index" in
 * permissionID, and marking it done changes only that user's state for that day.
 */
package stubserver;

import com.google.gson.Gson;

import org.junit.Test;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules that the content jobs rest on: which entry a day picks, and per-user task states. */
public class ContentApiTest {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Closes the response once the body string has been read.
     */
    private static String fetch(Request request) throws IOException {
        try (okhttp3.Response response = CLIENT.newCall(request).execute()) {
            return response.body().string();
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> post(String path, String... params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        String url = StubServer.ensureStarted().base() + "/pregnant/" + path;
        // Parsing into a raw Map makes every number a Double, which is why status casts to Number.
        return new Gson().fromJson(fetch(new Request.Builder().url(url).post(form.build()).build()), Map.class);
    }

    private static int status(Map<String, Object> answer) {
        return ((Number) answer.get("status")).intValue();
    }

    @SuppressWarnings("unchecked")
    private static String mama(Map<String, Object> answer) {
        // Walks data → changemama → mamacontext; if any level is missing, a NullPointerException
        // is thrown.
        return (String) ((Map<String, Object>) ((Map<String, Object>) answer.get("data")).get("changemama")).get("mamacontext");
    }

    @SuppressWarnings("unchecked")
    private static String state(String token, String day, int task) throws IOException {
        // "data" is a list of task maps, and the task argument is a position in that list. It
        // lines up with the index after the underscore in permissionID, so "150_1" is read with
        // task 1.
        List<Map<String, Object>> tasks = (List<Map<String, Object>>) post("pregDailyController/pregGetDailyMission", "token", token, "whichday", day).get("data");
        return (String) tasks.get(task).get("permissionstate");
    }

    @Test
    public void aDayPicksItsEntryAndItsPageIsServed() throws IOException {
        String token = StubServer.ensureStarted().newUser("13980000401").get("token");
        String page = mama(post("pregContentController/pregGetChange", "token", token, "whichday", "5"));
        assertEquals("/page/change/mama/1.html", page);
        assertEquals(page, mama(post("pregContentController/pregGetChange", "token", token, "whichday", "9")));
        assertEquals("/page/change/mama/2.html", mama(post("pregContentController/pregGetChange", "token", token, "whichday", "6")));
        // The entry's page path is also served by the stub, and its text is checked for an
        // expected phrase.
        assertTrue(fetch(new Request.Builder().url(StubServer.get().base() + page).build()).contains("胃口变好"));

        // No token gives 101, a day that is not a number gives 102, and an unknown wiki ID gives
        // 103.
        assertEquals(101, status(post("pregContentController/pregGetChange", "whichday", "5")));
        assertEquals(102, status(post("pregContentController/pregGetFuntime", "token", token, "whichday", "昨天")));
        assertEquals(103, status(post("pregContentController/pregGetWiki", "token", token, "wikiID", "99")));
    }

    @Test
    public void aTaskIsDoneForItsUserAndDayOnly() throws IOException {
        String mother = StubServer.ensureStarted().newUser("13980000402").get("token");
        String other = StubServer.get().newUser("13980000403").get("token");
        // Type 2 sets the task's permissionstate to "2", and every other task, day and user stays
        // at "0".
        assertEquals(0, status(post("pregDailyController/pregAlterDailyMission", "token", mother, "permissionID", "150_1", "type", "2")));
        assertEquals("2", state(mother, "150", 1));
        assertEquals("0", state(mother, "150", 2));
        assertEquals("0", state(mother, "152", 1)); // the same tasks on another day
        assertEquals("0", state(other, "150", 1));

        // Task index 7 on day 150 is refused with 104. Type 0 is refused with 105 and leaves the
        // state unchanged.
        assertEquals(104, status(post("pregDailyController/pregAlterDailyMission", "token", mother, "permissionID", "150_7", "type", "2")));
        assertEquals(105, status(post("pregDailyController/pregAlterDailyMission", "token", mother, "permissionID", "150_2", "type", "0")));
        assertEquals("0", state(mother, "150", 2));
    }
}
