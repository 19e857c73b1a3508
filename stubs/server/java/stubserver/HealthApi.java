/*
 * Part of the stand-in server (see StubServer): the measurements of weight (BMI), blood pressure
 * and abdomen, and the latest value of every measurement. Readings are kept per user in
 * user.records ("weight", "pressure", "abdomen"; "oxygen", "temp", "glucose" come from VitalsApi),
 * in upload order, with the pregnancy week and day that measure ("+W+D") carries.
 */
package stubserver;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

final class HealthApi {
    private static final String PROFILE = "pregPersonalProfileController/";
    private static final AtomicInteger ids = new AtomicInteger(1);

    private HealthApi() {
    }

    static void register(StubServer server) {
        server.on(PROFILE + "pregGetUserHeight", req -> {
            if (req.user == null) {
                return noUser();
            }
            List<Map<String, Object>> bmis = records(req.user, "weight");
            if (bmis.isEmpty()) {
                return StubServer.fail(401, "还没有身高");
            }
            return StubServer.ok(StubServer.map("height", bmis.get(bmis.size() - 1).get("height")));
        });
        server.on(PROFILE + "pregUploadBmi", req -> {
            double height = number(req.get("height"));
            double weight = number(req.get("weight"));
            if (req.user == null) {
                return noUser();
            } else if (!(height > 0.5 && height < 2.5) || !(weight > 20 && weight < 300)) {
                return StubServer.fail(1, "身高(米)或体重(千克)有误");
            }
            double bmi = weight / (height * height);
            String text = String.format(Locale.US, "%.1f", bmi);
            return save(req, "weight", "bmiID", "BMI " + text + "，" + bmiBand(bmi),
                    "height", req.get("height"), "weight", req.get("weight"), "bmi", text);
        });
        server.on(PROFILE + "pregUploadPressure", req -> {
            double high = number(req.get("high_pressure"));
            double low = number(req.get("low_pressure"));
            if (req.user == null) {
                return noUser();
            } else if (!(low > 0 && high > low) || !(number(req.get("rate")) > 0)) {
                return StubServer.fail(1, "血压或心率有误");
            }
            return save(req, "pressure", "pressureID", pressureVerdict(high, low),
                    "highpressure", req.get("high_pressure"), "lowpressure", req.get("low_pressure"),
                    "rate", req.get("rate"));
        });
        server.on(PROFILE + "pregUploadAbdomen", req -> {
            double fundal = number(req.get("fundalHeight"));
            int[] weekDay = weekDay(req.get("measure"));
            if (req.user == null) {
                return noUser();
            } else if (!(number(req.get("abdomen")) > 0) || !(fundal > 0) || weekDay == null) {
                return StubServer.fail(1, "腹围或宫高有误");
            }
            return save(req, "abdomen", "abdomenID", fundalVerdict(fundal, weekDay[0]),
                    "abdomen", req.get("abdomen"), "fundalHeight", req.get("fundalHeight"));
        });
        list(server, "pregGetUserBmi", "weight", "bmis");
        list(server, "pregGetUserPressure", "pressure", "pressures");
        list(server, "pregGetUserAbdomen", "abdomen", "abdomens");
        delete(server, "pregDeleteBmi", "weight", "bmiIDs", "bmiID");
        delete(server, "pregDeletePressure", "pressure", "pressureIDs", "pressureID");
        delete(server, "pregDeleteAbdomen", "abdomen", "abdomenIDs", "abdomenID");
        server.on(PROFILE + "pregGetUserProfile", req -> {
            if (req.user == null) {
                return noUser();
            }
            return StubServer.ok(StubServer.map("heart", "",
                    "weight", latest(req.user, "weight", "weight"),
                    "oxygen", latest(req.user, "oxygen", "oxygen"),
                    "temp", latest(req.user, "temp", "temp"),
                    "glucose", latest(req.user, "glucose", "glucose"),
                    "abdomen", latest(req.user, "abdomen", "abdomen"),
                    "highpressure", latest(req.user, "pressure", "highpressure"),
                    "lowpressure", latest(req.user, "pressure", "lowpressure")));
        });
    }

    /** Chinese adult bands: under 18.5 thin, under 24 normal, under 28 overweight, else obese. */
    static String bmiBand(double bmi) {
        return bmi < 18.5 ? "体重偏轻，请注意营养" : bmi < 24 ? "体重正常" : bmi < 28 ? "体重偏重，请控制饮食" : "肥胖，请咨询医生";
    }

    /** High from 140/90, low under 90/60, else normal. */
    static String pressureVerdict(double high, double low) {
        if (high >= 140 || low >= 90) {
            return "血压偏高，请注意休息并咨询医生";
        }
        return high < 90 || low < 60 ? "血压偏低，请注意休息" : "血压正常";
    }

    /** From week 20 the fundal height in cm is about the week number, give or take 2 cm. */
    static String fundalVerdict(double fundal, int week) {
        if (week < 20) {
            return "已记录，孕20周后可对照宫高与孕周";
        }
        return fundal > week + 2 ? "宫高偏高，请咨询医生" : fundal < week - 2 ? "宫高偏低，请咨询医生" : "宫高与孕周相符";
    }

    /** "+W+D" as {W, D}, or null when it is not in that form. */
    static int[] weekDay(String measure) {
        String[] parts = measure.split("\\+");
        if (parts.length != 3 || !parts[0].isEmpty()) {
            return null;
        }
        try {
            return new int[] {Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> records(StubServer.User user, String kind) {
        return (List<Map<String, Object>>) user.records.computeIfAbsent(kind, k -> new CopyOnWriteArrayList<Map<String, Object>>());
    }

    private static Object save(StubServer.Req req, String kind, String idName, String result, Object... fields) {
        int[] weekDay = weekDay(req.get("measure"));
        if (weekDay == null) {
            return StubServer.fail(1, "测量时间有误");
        }
        Map<String, Object> reading = StubServer.map(fields);
        reading.put(idName, String.valueOf(ids.getAndIncrement()));
        reading.put("measure", req.get("measure"));
        reading.put("createdate", java.time.LocalDate.now().toString());
        reading.put("week", weekDay[0]);
        reading.put("day", weekDay[1]);
        records(req.user, kind).add(reading);
        return StubServer.ok(StubServer.map("result", result));
    }

    /** The week's readings; a day N (1 to 7, "" for all) picks the N-th day, i.e. measure "+W+(N-1)". */
    private static void list(StubServer server, String path, String kind, String listName) {
        server.on(PROFILE + path, req -> {
            if (req.user == null) {
                return noUser();
            }
            int week = (int) number(req.get("week"));
            int day = req.get("day").isEmpty() ? 0 : (int) number(req.get("day"));
            List<Map<String, Object>> found = new CopyOnWriteArrayList<>();
            for (Map<String, Object> r : records(req.user, kind)) {
                if ((Integer) r.get("week") == week && (day == 0 || (Integer) r.get("day") == day - 1)) {
                    found.add(r);
                }
            }
            return StubServer.ok(StubServer.map(listName, found));
        });
    }

    private static void delete(StubServer server, String path, String kind, String param, String idName) {
        server.on(PROFILE + path, req -> {
            if (req.user == null) {
                return noUser();
            }
            Set<String> chosen = new HashSet<>(Arrays.asList(req.get(param).split(";")));
            chosen.remove("");
            if (chosen.isEmpty()) {
                return StubServer.fail(1, "请选择要删除的记录");
            }
            List<Map<String, Object>> list = records(req.user, kind);
            int before = list.size();
            list.removeIf(r -> chosen.contains(r.get(idName)));
            return StubServer.ok(StubServer.map("result", "已删除" + (before - list.size()) + "条记录"));
        });
    }

    private static String latest(StubServer.User user, String kind, String field) {
        List<Map<String, Object>> list = records(user, kind);
        return list.isEmpty() ? "" : String.valueOf(list.get(list.size() - 1).get(field));
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static Map<String, Object> noUser() {
        return StubServer.fail(403, "登录已失效，请重新登录");
    }
}
