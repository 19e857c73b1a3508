/*
 * Part of the stand-in server (see StubServer): blood oxygen, body temperature and blood sugar.
 * Each kind is uploaded with its values and `measure` ("+W+D", week and day of pregnancy), kept in
 * user.records ("oxygen", "temp", "glucose") in upload order with "week"/"day" ints, listed by week
 * (and day, "1" to "7" being days 0 to 6 of the week), and deleted by ";"-joined ids. The upload's
 * answer carries a `result` worked out from the reading.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

final class VitalsApi {
    private static final String PATH = "pregPersonalProfileController/";
    private static final AtomicInteger ids = new AtomicInteger(1);
    /** Names of the sugar phases "1" to "7", as the app's chart names them. */
    static final String[] PHASES = {"早前", "早后", "午前", "午后", "晚前", "晚后", "睡前"};

    private VitalsApi() {
    }

    static void register(StubServer server) {
        kind(server, "Oxygen", "pregDeleteOxygen", "oxygen", "oxygens", "oxygenID", new String[] {"oxygen", "rate"},
                v -> oxygenResult(v[0], v[1]));
        kind(server, "Temp", "pregDeleteTemp", "temp", "temps", "tempID", new String[] {"temp"},
                v -> tempResult(v[0]));
        kind(server, "Glucose", "pregDeleteGlucose", "glucose", "glucoses", "glucoseID", new String[] {"glucose", "phase"},
                v -> glucoseResult((int) v[1], v[0]));
    }

    /** pregUpload<name>, pregGetUser<name> and the delete endpoint of one kind of reading. */
    private static void kind(StubServer server, String name, String delete, String key, String listName, String idName,
                             String[] fields, Function<double[], String> rule) {
        server.on(PATH + "pregUpload" + name, req -> {
            if (req.user == null) {
                return StubServer.fail(401, "登录已失效，请重新登录");
            }
            double[] values = new double[fields.length];
            for (int i = 0; i < fields.length; i++) {
                try {
                    values[i] = Double.parseDouble(req.get(fields[i]));
                } catch (NumberFormatException e) {
                    return StubServer.fail(400, "请输入正确的数值");
                }
            }
            int[] weekDay = HealthApi.weekDay(req.get("measure"));
            if (weekDay == null) {
                return StubServer.fail(400, "缺少孕周");
            }
            String result = rule.apply(values);
            if (result == null) {
                return StubServer.fail(400, "测量时段不正确");
            }
            Map<String, Object> reading = new LinkedHashMap<>();
            reading.put(idName, String.valueOf(ids.getAndIncrement()));
            for (String field : fields) {
                reading.put(field, req.get(field));
            }
            reading.put("measure", req.get("measure"));
            reading.put("createdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            reading.put("week", weekDay[0]);
            reading.put("day", weekDay[1]);
            HealthApi.records(req.user, key).add(reading);
            return StubServer.ok(StubServer.map("result", result));
        });
        server.on(PATH + "pregGetUser" + name, req -> {
            if (req.user == null) {
                return StubServer.fail(401, "登录已失效，请重新登录");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> reading : HealthApi.records(req.user, key)) {
                if (String.valueOf(reading.get("week")).equals(req.get("week"))
                        && (req.get("day").isEmpty() || String.valueOf((Integer) reading.get("day") + 1).equals(req.get("day")))) {
                    list.add(reading);
                }
            }
            return StubServer.ok(StubServer.map(listName, list));
        });
        server.on(PATH + delete, req -> {
            if (req.user == null) {
                return StubServer.fail(401, "登录已失效，请重新登录");
            }
            List<String> chosen = Arrays.asList(req.get(key + "IDs").split(";"));
            HealthApi.records(req.user, key).removeIf(reading -> chosen.contains(reading.get(idName)));
            return StubServer.ok(null);
        });
    }

    /** Oxygen saturation (%) against 95 and 90, pulse rate (per minute) against 60 to 100. */
    static String oxygenResult(double oxygen, double rate) {
        String o = oxygen >= 95 ? "血氧正常" : oxygen >= 90 ? "血氧偏低，请注意休息并复测" : "血氧过低，请及时就医";
        String r = rate < 60 ? "心率偏慢" : rate > 100 ? "心率偏快" : "心率正常";
        return o + "，" + r;
    }

    /** Body temperature (°C): pregnancy runs a little warm, so up to 37.5 is normal. */
    static String tempResult(double temp) {
        return temp < 36 ? "体温偏低，请注意保暖" : temp <= 37.5 ? "体温正常"
                : temp <= 38 ? "低热，请多饮水并注意复测" : "发热，请及时就医";
    }

    /**
     * Blood glucose (mmol/L) by phase "1" to "7": before meals at most 5.3, after meals and before
     * sleep at most 6.7, and never below 3.3. Null for a phase outside "1" to "7".
     */
    static String glucoseResult(int phase, double glucose) {
        if (phase < 1 || phase > 7) {
            return null;
        }
        double high = phase == 1 || phase == 3 || phase == 5 ? 5.3 : 6.7;
        String name = PHASES[phase - 1] + "血糖";
        return glucose < 3.3 ? name + "偏低，请及时进食" : glucose > high ? name + "偏高，请控制饮食并复测" : name + "正常";
    }
}
