/*
 * Part of the stand-in server (see StubServer): prenatal checks by week with their items and the
 * mother's photo of each item's result, notes per week, and doctors, seeded from stubdata/checks.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class CheckApi {
    private static final String CHECK = "pregBirthRecordController/";
    private static final AtomicInteger uploads = new AtomicInteger();

    private CheckApi() {
    }

    static void register(StubServer server) {
        JsonObject data = server.data("checks");
        final JsonArray checks = data.getAsJsonArray("checks");
        final JsonArray notes = data.getAsJsonArray("notes");
        final JsonArray doctors = data.getAsJsonArray("doctors");
        for (JsonElement e : checks) {
            JsonObject c = e.getAsJsonObject();
            server.files.put(checkPage(c), StubServer.page(str(c, "birthrecord"), str(c, "text")));
        }
        for (int i = 0; i < notes.size(); i++) {
            JsonObject n = notes.get(i).getAsJsonObject();
            server.files.put("/page/attention/" + i + ".html", StubServer.page(str(n, "attentiontitle"), str(n, "text")));
        }
        server.files.put("/upload/doctor/1.png", resource("/stubdata/doctor.png"));

        server.on(CHECK + "pregGetBirthRecordID", req -> {
            if (req.user == null) {
                return tokenWrong();
            }
            int week = week(req);
            JsonObject next = null;
            for (JsonElement e : checks) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("week").getAsInt() == week) {
                    return StubServer.ok(StubServer.map("birthrecord", str(c, "birthrecord"), "birthrecordID", str(c, "birthrecordID")));
                }
                if (next == null && c.get("week").getAsInt() > week) {
                    next = c;
                }
            }
            if (next == null) {
                return StubServer.fail(207, "本周没有产检，全部产检已经完成，请按时去医院待产");
            }
            return StubServer.fail(206, "本周没有产检，下次产检在第" + next.get("week").getAsInt() + "周：" + str(next, "birthrecord"));
        });
        server.on(CHECK + "pregGetBirthRecordContext", req -> {
            if (req.user == null) {
                return tokenWrong();
            }
            JsonObject c = find(checks, "birthrecordID", req.get("birthrecordID"));
            if (c == null) {
                return StubServer.fail(2, "产检不存在");
            }
            return StubServer.ok(StubServer.map("birthrecord", str(c, "birthrecord"), "birthcontext", checkPage(c)));
        });
        server.on(CHECK + "pregGetBirthItems", req -> {
            if (req.user == null) {
                return tokenWrong();
            }
            JsonObject c = find(checks, "birthrecordID", req.get("birthrecordID"));
            if (c == null) {
                return StubServer.fail(2, "产检不存在");
            }
            Map<String, String> pictures = pictures(req.user);
            List<Object> items = new ArrayList<>();
            for (JsonElement e : c.getAsJsonArray("items")) {
                String id = str(e.getAsJsonObject(), "birthitemID");
                String picture = pictures.get(id);
                items.add(StubServer.map("birthitemID", id, "birthitem", str(e.getAsJsonObject(), "birthitem"),
                        "itempicture", picture == null ? "" : picture));
            }
            return StubServer.ok(StubServer.map("items", items));
        });
        server.on(CHECK + "pregGetAllBirthRecords", req -> {
            if (req.user == null) {
                return tokenWrong();
            }
            int week = week(req);
            List<Object> done = new ArrayList<>();
            for (JsonElement e : checks) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("week").getAsInt() <= week) {
                    done.add(StubServer.map("birthrecordID", str(c, "birthrecordID"), "birthrecord", str(c, "birthrecord")));
                }
            }
            return StubServer.ok(done);
        });
        server.on(CHECK + "pregGetNextBirthRecord", req -> {
            if (req.user == null) {
                return tokenWrong();
            }
            int week = week(req);
            for (JsonElement e : checks) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("week").getAsInt() >= week) {
                    return StubServer.ok(StubServer.map("recordmin", String.valueOf(c.get("week").getAsInt()),
                            "birthrecordID", str(c, "birthrecordID")));
                }
            }
            // no check left: week 0 marks no cell of the calendar
            return StubServer.ok(StubServer.map("recordmin", "0", "birthrecordID", ""));
        });
        server.on(CHECK + "pregUploadItemPic", req -> {
            if (req.user == null) {
                return tokenWrong();
            }
            byte[] file = req.files.get("file");
            if (file == null || file.length == 0) {
                return StubServer.fail(3, "上传图片失败");
            }
            String path = "/upload/check/" + uploads.incrementAndGet() + ".jpg";
            server.files.put(path, file);
            return StubServer.ok(StubServer.map("url", path));
        });
        server.on(CHECK + "pregSaveItemPic", req -> {
            if (req.user == null) {
                return tokenWrong();
            }
            String id = req.get("birthitemID");
            if (!itemExists(checks, id) || !server.files.containsKey(req.get("url"))) {
                return StubServer.fail(3, "保存图片失败");
            }
            pictures(req.user).put(id, req.get("url"));
            return StubServer.ok(StubServer.map("birthitemID", id, "itempicture", req.get("url")));
        });
        server.on("pregDailyController/pregGetDailyAttention", req -> {
            if (req.user == null) {
                return tokenWrong();
            }
            int week = week(req);
            for (int i = 0; i < notes.size(); i++) {
                JsonObject n = notes.get(i).getAsJsonObject();
                if (n.get("from").getAsInt() <= week && week <= n.get("to").getAsInt()) {
                    return StubServer.ok(StubServer.map("attentiontitle", str(n, "attentiontitle"),
                            "attentioncontext", "/page/attention/" + i + ".html"));
                }
            }
            return StubServer.fail(2, "本周没有注意事项");
        });
        server.on("pregUserRelationController/pregGetAllDoctors", req -> {
            if (req.user == null) {
                return tokenWrong();
            }
            List<Object> list = new ArrayList<>();
            for (JsonElement e : doctors) {
                JsonObject d = e.getAsJsonObject();
                list.add(StubServer.map("doctorID", str(d, "doctorID"), "doctorname", str(d, "doctorname"),
                        "doctorpost", str(d, "doctorpost"), "doctorheadpic", d.has("doctorheadpic") ? str(d, "doctorheadpic") : null,
                        "hospital", str(d, "hospital"), "department", str(d, "department")));
            }
            return StubServer.ok(list);
        });
        server.on("pregUserRelationController/pregGetDoctor", req -> {
            if (req.user == null) {
                return tokenWrong();
            }
            JsonObject d = find(doctors, "doctorID", req.get("doctorID"));
            if (d == null) {
                return StubServer.fail(2, "医生不存在");
            }
            return StubServer.ok(d);
        });
    }

    private static Map<String, Object> tokenWrong() {
        return StubServer.fail(1, "token错误");
    }

    private static int week(StubServer.Req req) {
        return Integer.parseInt(req.get("whichweek").trim());
    }

    private static String str(JsonObject o, String name) {
        return o.get(name).getAsString();
    }

    private static String checkPage(JsonObject check) {
        return "/page/check/" + str(check, "birthrecordID") + ".html";
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean itemExists(JsonArray checks, String birthitemID) {
        for (JsonElement e : checks) {
            if (find(e.getAsJsonObject().getAsJsonArray("items"), "birthitemID", birthitemID) != null) {
                return true;
            }
        }
        return false;
    }

    /** The mother's photo of each check item's result: birthitemID → picture path. */
    @SuppressWarnings("unchecked")
    private static Map<String, String> pictures(StubServer.User user) {
        return (Map<String, String>) user.records.computeIfAbsent("checkpics", k -> new ConcurrentHashMap<String, String>());
    }

    private static byte[] resource(String name) {
        try (InputStream in = CheckApi.class.getResourceAsStream(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                out.write(chunk, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
