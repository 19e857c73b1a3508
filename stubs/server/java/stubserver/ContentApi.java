/*
 * Part of the stand-in server (see StubServer): daily content (changes, jokes, prenatal education,
 * recipes, wiki) and daily tasks. Entries come from stubdata/content.json; a day (whichday, the
 * day of pregnancy) picks entry day % count. Each *context is the path of a page served back.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;


final class ContentApi {
    private ContentApi() {
    }

    static void register(StubServer server) {
        JsonObject data = server.data("content");
        JsonArray changes = data.getAsJsonArray("changes");
        JsonArray jokes = data.getAsJsonArray("jokes");
        JsonArray educations = data.getAsJsonArray("educations");
        JsonArray recipes = data.getAsJsonArray("recipes");
        JsonArray missions = data.getAsJsonArray("missions");
        List<JsonObject> wikis = new ArrayList<>();
        for (JsonElement sort : data.getAsJsonArray("wikis")) {
            for (JsonElement wiki : sort.getAsJsonObject().getAsJsonArray("wikis")) {
                wikis.add(wiki.getAsJsonObject());
            }
        }
        for (int i = 0; i < changes.size(); i++) {
            JsonObject c = changes.get(i).getAsJsonObject();
            server.files.put("/page/change/mama/" + i + ".html", StubServer.page(s(c, "mamatitle"), s(c, "mama")));
            server.files.put("/page/change/baby/" + i + ".html", StubServer.page(s(c, "babytitle"), s(c, "baby")));
        }
        pages(server, "/page/fun/", jokes, "funtitle");
        pages(server, "/page/edu/", educations, "edutitle");
        pages(server, "/page/recipe/", recipes, "title");
        for (int i = 0; i < recipes.size(); i++) {
            server.files.put("/page/recipe/" + i + ".png", StubServer.png(8, 8, 0xFF8A65 + i * 0x101010));
        }
        for (int i = 0; i < wikis.size(); i++) {
            server.files.put("/page/wiki/" + (i + 1) + ".html", StubServer.page(s(wikis.get(i), "wikititle"), s(wikis.get(i), "text")));
        }

        server.on("pregContentController/pregGetChange", req -> {
            Object bad = check(req);
            if (bad != null) {
                return bad;
            }
            int i = pick(req, changes);
            JsonObject c = changes.get(i).getAsJsonObject();
            return StubServer.ok(StubServer.map(
                    "changemama", StubServer.map("mamatitle", s(c, "mamatitle"), "mamacontext", "/page/change/mama/" + i + ".html", "mamaico", ""),
                    "changebaby", StubServer.map("babytitle", s(c, "babytitle"), "babycontext", "/page/change/baby/" + i + ".html", "babyico", "")));
        });
        server.on("pregContentController/pregGetFuntime", req -> {
            Object bad = check(req);
            return bad != null ? bad : StubServer.ok(entry(jokes, pick(req, jokes), "/page/fun/", "funtitle", "funcontext"));
        });
        server.on("pregContentController/pregGetFetalEducation", req -> {
            Object bad = check(req);
            return bad != null ? bad : StubServer.ok(entry(educations, pick(req, educations), "/page/edu/", "edutitle", "educontext"));
        });
        server.on("pregContentController/pregGetRecipe", req -> {
            if (req.user == null) {
                return StubServer.fail(101, "token错误");
            }
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < recipes.size(); i++) {
                list.add(StubServer.map("ico", server.base() + "/page/recipe/" + i + ".png",
                        "title", s(recipes.get(i).getAsJsonObject(), "title"), "context", "/page/recipe/" + i + ".html"));
            }
            return StubServer.ok(list);
        });
        server.on("pregContentController/pregGetWikisList", req -> {
            if (req.user == null) {
                return StubServer.fail(101, "token错误");
            }
            List<Object> sorts = new ArrayList<>();
            int id = 0;
            for (JsonElement sort : data.getAsJsonArray("wikis")) {
                List<Object> list = new ArrayList<>();
                for (JsonElement wiki : sort.getAsJsonObject().getAsJsonArray("wikis")) {
                    list.add(StubServer.map("wikiID", String.valueOf(++id), "wikititle", s(wiki.getAsJsonObject(), "wikititle")));
                }
                sorts.add(StubServer.map("sorttitle", s(sort.getAsJsonObject(), "sorttitle"), "wikis", list));
            }
            return StubServer.ok(sorts);
        });
        server.on("pregContentController/pregGetWiki", req -> {
            if (req.user == null) {
                return StubServer.fail(101, "token错误");
            }
            int id = number(req.get("wikiID"));
            if (id < 1 || id > wikis.size()) {
                return StubServer.fail(103, "没有这篇百科");
            }
            return StubServer.ok(StubServer.map("wikititle", s(wikis.get(id - 1), "wikititle"),
                    "wikicontext", "/page/wiki/" + id + ".html", "wikiico", ""));
        });
        server.on("pregDailyController/pregGetDailyMission", req -> {
            Object bad = check(req);
            if (bad != null) {
                return bad;
            }
            int day = number(req.get("whichday"));
            JsonArray tasks = missions.get(pick(req, missions)).getAsJsonArray();
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < tasks.size(); i++) {
                JsonObject t = tasks.get(i).getAsJsonObject();
                String id = day + "_" + i;
                String state = states(req.user).get(id);
                list.add(StubServer.map("permissionID", id, "permissionstate", state == null ? "0" : state,
                        "missiontitle", s(t, "missiontitle"), "missioncontext", s(t, "missioncontext"),
                        "missiontype", s(t, "missiontype"), "missionremarks", s(t, "missionremarks")));
            }
            return StubServer.ok(list);
        });
        server.on("pregDailyController/pregAlterDailyMission", req -> {
            if (req.user == null) {
                return StubServer.fail(101, "token错误");
            }
            String[] id = req.get("permissionID").split("_");
            int day = id.length == 2 ? number(id[0]) : -1;
            int index = id.length == 2 ? number(id[1]) : -1;
            if (day < 0 || index < 0 || index >= missions.get(day % missions.size()).getAsJsonArray().size()) {
                return StubServer.fail(104, "没有这个任务");
            }
            if (!req.get("type").equals("1") && !req.get("type").equals("2")) {
                return StubServer.fail(105, "type错误");
            }
            states(req.user).put(req.get("permissionID"), "2");
            return StubServer.ok("任务已完成");
        });
    }

    /** Fails a request without a known user or without a day of pregnancy; null when it is fine. */
    private static Object check(StubServer.Req req) {
        if (req.user == null) {
            return StubServer.fail(101, "token错误");
        }
        return number(req.get("whichday")) < 0 ? StubServer.fail(102, "whichday错误") : null;
    }

    /** The entry that the request's day picks. */
    static int pick(StubServer.Req req, JsonArray entries) {
        return number(req.get("whichday")) % entries.size();
    }

    /** A non-negative number, or -1 when the text is none. */
    static int number(String text) {
        try {
            return Math.max(-1, Integer.parseInt(text));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** This user's task states by permissionID ("2" is done). */
    @SuppressWarnings("unchecked")
    static Map<String, String> states(StubServer.User user) {
        return (Map<String, String>) user.records.computeIfAbsent("missions", k -> new ConcurrentHashMap<String, String>());
    }

    private static List<Object> entry(JsonArray entries, int i, String dir, String titleKey, String contextKey) {
        List<Object> list = new ArrayList<>();
        list.add(StubServer.map(titleKey, s(entries.get(i).getAsJsonObject(), titleKey), contextKey, dir + i + ".html"));
        return list;
    }

    private static void pages(StubServer server, String dir, JsonArray entries, String titleKey) {
        for (int i = 0; i < entries.size(); i++) {
            JsonObject e = entries.get(i).getAsJsonObject();
            server.files.put(dir + i + ".html", StubServer.page(s(e, titleKey), s(e, "text")));
        }
    }

    private static String s(JsonObject o, String key) {
        return o.get(key).getAsString();
    }
}
