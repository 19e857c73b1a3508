/*
 * Checks the advertisement endpoint of the stub server directly over HTTP, with no screen
 * involved. Each test gets a token from Flow.loggedIn for a user in week 10, day 0, then posts
 * through MainScreenTest.post. One test compares the lists for places 0 and 1 and the status for
 * an unknown token. The other fetches a place-0 picture from the web base URL and checks its
 * bytes.
 */
package com.galdeno.fuyou;

import com.galdeno.fuyou.network.getData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The stand-in server's advertisements: chosen by place, only for a known token, pictures served. */
@RunWith(RobolectricTestRunner.class)
public class HomeApiTest {
    /**
     * Relative path; MainScreenTest.post prefixes it with getData.BASE_URL_FINAL.
     */
    private static final String ADS = "pregAdvertisementController/pregGetPlaceAdvertisement";

    @Test
    public void advertisementsAreChosenByPlaceForAKnownToken() throws Exception {
        String token = Flow.loggedIn("13904040021", MainScreenTest.due(10, 0)).getToken();
        JsonArray home = MainScreenTest.post(ADS, "token", token, "place", "0").getAsJsonArray("data");
        assertEquals(2, home.size());
        JsonArray other = MainScreenTest.post(ADS, "token", token, "place", "1").getAsJsonArray("data");
        assertEquals(1, other.size());
        assertEquals("新生儿护理", other.get(0).getAsJsonObject().get("advertisetitle").getAsString());
        // No login ever returns "nobody" as a token, so the endpoint answers with status 101; its
        // data field is not checked.
        JsonObject unknown = MainScreenTest.post(ADS, "token", "nobody", "place", "0");
        assertEquals(101, unknown.get("status").getAsInt());
    }

    @Test
    public void eachAdvertisementPictureIsServedWhereTheAppLooksForIt() throws Exception {
        String token = Flow.loggedIn("13904040022", MainScreenTest.due(10, 0)).getToken();
        // Index 1 is the second place-0 entry, which exists because the first test expects two of
        // them.
        String img = MainScreenTest.post(ADS, "token", token, "place", "0").getAsJsonArray("data")
                .get(1).getAsJsonObject().get("advertiseimg").getAsString();
        // The stored path loses its first character before being joined to BASE_WEBVIEW, the same
        // base that the self-test banner's picture URL starts with.
        Request request = new Request.Builder().url(getData.BASE_WEBVIEW + img.substring(1)).build();
        // Try-with-resources closes the response and its body even when an assertion fails.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
            byte[] png = response.body().bytes();
            // A PNG file starts with an 8-byte signature whose bytes 1 to 3 are the letters P, N
            // and G. The length check keeps the index reads inside the array.
            assertTrue(png.length > 8 && png[1] == 'P' && png[2] == 'N' && png[3] == 'G');
        }
    }
}
