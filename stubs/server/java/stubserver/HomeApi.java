/*
 * Part of the stand-in server (see StubServer): the main screen's advertisements, with their
 * pictures (a plain picture in each advertisement's colour) and pages.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;


final class HomeApi {
    private HomeApi() {
    }

    static void register(StubServer server) {
        List<Map<String, Object>> ads = new ArrayList<>();
        for (JsonElement e : server.data("home").getAsJsonArray("advertisements")) {
            JsonObject ad = e.getAsJsonObject();
            String img = ad.get("advertiseimg").getAsString();
            // the app drops the first character of advertiseimg before putting the host in front
            server.files.put(img.substring(1), StubServer.png(64, 32, Color.decode(ad.get("color").getAsString()).getRGB()));
            server.files.put(ad.get("advertiseurl").getAsString(),
                    StubServer.page(ad.get("advertisetitle").getAsString(), ad.get("advertisetitle").getAsString()));
            ads.add(StubServer.map("advertiseID", ad.get("advertiseID").getAsString(), "advertiseimg", img,
                    "advertiseplace", ad.get("advertiseplace").getAsString(),
                    "advertisetitle", ad.get("advertisetitle").getAsString(),
                    "advertiseurl", ad.get("advertiseurl").getAsString()));
        }
        server.on("pregAdvertisementController/pregGetPlaceAdvertisement", req -> {
            if (req.user == null) {
                return StubServer.fail(101, "请先登录");
            }
            List<Map<String, Object>> placed = new ArrayList<>();
            for (Map<String, Object> ad : ads) {
                if (ad.get("advertiseplace").equals(req.get("place"))) {
                    placed.add(ad);
                }
            }
            return StubServer.ok(placed);
        });
    }
}
