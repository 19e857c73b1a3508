/*
 * Drives the account endpoints the way the app does: it posts form bodies with OkHttp and reads
 * the "status" field of each JSON reply. The server comes from StubServer.ensureStarted and is
 * shared by every test in the class, and the users it holds stay registered between calls. Each
 * test therefore uses its own phone number. The codes seen here are 0 for success, 101 for an
 * empty phone, 102 for an unknown account, 103 for an account that already exists, and 401 for a
 * missing or unknown token.
 */
package stubserver;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The account server's checks and error paths, asked over HTTP as the app asks. */
public class AccountApiTest {
    private static StubServer server;
    private static final OkHttpClient CLIENT = new OkHttpClient();

    @BeforeClass
    public static void start() throws IOException {
        server = StubServer.ensureStarted();
    }

    /**
     * The arguments alternate between name and value; an odd count fails at keyValues[i + 1].
     */
    static JsonObject post(String path, String... keyValues) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder().url(server.base() + "/pregnant/" + path).post(form.build()).build();
        // The reply body is parsed with the server's own Gson instance into a generic JsonObject.
        return server.gson.fromJson(CLIENT.newCall(request).execute().body().string(), JsonObject.class);
    }

    static int status(JsonObject answer) {
        return answer.get("status").getAsInt();
    }

    @Test
    public void registerRefusesAKnownOrEmptyPhoneAndSmsKnowsWhoIsRegistered() throws IOException {
        // Sending a code for a new number stores it in AccountApi.SMS, and the register call below
        // reads that code back.
        assertEquals(0, status(post("sendSmsController/sendSms", "mobile", "13911000021", "type", "0")));
        JsonObject made = post("pregIndexController/pregRegister", "phone", "13911000021", "password", "pw",
                "code", AccountApi.SMS.get("13911000021"), "nickname", "小安", "relation", "1", "duedate", "2027-6-1", "birthday", "", "threeparty", "", "type", "");
        assertEquals(0, status(made));
        assertEquals("小安", made.getAsJsonObject("data").get("username").getAsString());
        // The user data returned by register leaves out the password.
        assertFalse(made.getAsJsonObject("data").has("password"));
        // Registering the same phone again is refused with 103, before the missing code or the
        // other password matter.
        assertEquals(103, status(post("pregIndexController/pregRegister", "phone", "13911000021", "password", "x")));
        assertEquals(101, status(post("pregIndexController/pregRegister", "phone", "", "password", "x")));
        // Going by these results, type 0 is refused for a registered number and type 1 is refused
        // for an unknown one.
        assertEquals(103, status(post("sendSmsController/sendSms", "mobile", "13911000021", "type", "0")));
        assertEquals(102, status(post("sendSmsController/sendSms", "mobile", "13911000022", "type", "1")));
        assertEquals(102, status(post("pregIndexController/pregResetPwd", "phone", "13911000022", "password", "x")));
        assertEquals(102, status(post("pregIndexController/pregLoginThreeParty", "threeparty", "wx-unknown", "type", "2")));
    }

    @Test
    public void updateKeepsFieldsSentEmptyAndStoresNicknameAndHeadurlUnderTheReadNames() throws IOException {
        // newUser puts a user with a token straight into the server, without going through SMS and
        // register.
        StubServer.User user = server.newUser("13911000023");
        user.fields.put("city", "北京");
        String token = user.get("token");
        // Fields sent empty leave the stored values as they were, so the city set directly above
        // survives. The nickname is read back as "username" and headurl as "headpic".
        assertEquals(0, status(post("pregUserController/pregUpdateUser", "token", token, "nickname", "阿宁",
                "relation", "", "duedate", "", "birthday", "", "headurl", "/upload/a.jpg", "city", "", "mailbox", "", "address", "")));
        JsonObject data = post("pregIndexController/pregUserInfo", "token", token).getAsJsonObject("data");
        assertEquals("阿宁", data.get("username").getAsString());
        assertEquals("/upload/a.jpg", data.get("headpic").getAsString());
        assertEquals("北京", data.get("city").getAsString());
    }

    @Test
    public void callsWithAnUnknownTokenAreRefused() throws IOException {
        assertEquals(401, status(post("pregIndexController/pregUserInfo", "token", "nope")));
        assertEquals(401, status(post("pregUserController/pregUpdateUser", "token", "nope", "nickname", "x")));
        // An empty token is refused in the same way as an unknown one.
        assertEquals(401, status(post("feedbackController/pregFeedBack", "token", "", "feedback", "x")));
        assertEquals(401, status(post("pregIndexController/pregDeleteThreeParty", "token", "nope", "type", "2")));
    }
}
