/*
 * Part of the stand-in server (see StubServer): the account (log in, WeChat log in, SMS codes,
 * register, reset password), the profile (user info, update, avatar upload) and feedback.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountApi {
    /** The SMS codes sent, by phone number: what the user reads on her phone. */
    public static final Map<String, String> SMS = new ConcurrentHashMap<>();
    private static final Random RANDOM = new Random();

    private AccountApi() {
    }

    static void register(StubServer server) {
        server.on("pregIndexController/pregLogin", req -> {
            StubServer.User user = server.usersByPhone.get(req.get("phone"));
            if (user == null) {
                return StubServer.fail(102, "用户不存在");
            }
            return user.get("password").equals(req.get("password")) ? StubServer.ok(profile(user))
                    : StubServer.fail(104, "密码错误");
        });
        server.on("pregIndexController/pregLoginThreeParty", req -> {
            for (StubServer.User user : server.usersByPhone.values()) {
                if (!req.get("threeparty").isEmpty() && req.get("threeparty").equals(user.get("threeparty"))
                        && req.get("type").equals(user.get("type"))) {
                    return StubServer.ok(StubServer.map("token", user.get("token")));
                }
            }
            return StubServer.fail(102, "该第三方账号未注册");
        });
        server.on("pregIndexController/pregUserInfo", req ->
                req.user == null ? StubServer.fail(401, "登录已失效") : StubServer.ok(profile(req.user)));
        server.on("sendSmsController/sendSms", req -> {
            String phone = req.get("mobile");
            boolean known = server.usersByPhone.containsKey(phone);
            if ("0".equals(req.get("type")) && known) {
                return StubServer.fail(103, "该手机号已注册，请直接登录");
            }
            if ("1".equals(req.get("type")) && !known) {
                return StubServer.fail(102, "用户不存在");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            SMS.put(phone, code);
            return StubServer.ok("");
        });
        server.on("pregIndexController/pregRegister", req -> {
            String phone = req.get("phone");
            if (phone.isEmpty() || req.get("password").isEmpty()) {
                return StubServer.fail(101, "手机号和密码不能为空");
            }
            if (server.usersByPhone.containsKey(phone)) {
                return StubServer.fail(103, "该手机号已注册");
            }
            if (!req.get("code").equals(SMS.get(phone))) {
                return StubServer.fail(105, "验证码不正确");
            }
            StubServer.User user = server.newUser(phone);
            user.fields.put("password", req.get("password"));
            user.fields.put("username", req.get("nickname"));
            for (String name : new String[]{"relation", "duedate", "birthday", "threeparty", "type"}) {
                user.fields.put(name, req.get(name));
            }
            return StubServer.ok(profile(user));
        });
        server.on("pregIndexController/pregResetPwd", req -> {
            StubServer.User user = server.usersByPhone.get(req.get("phone"));
            if (user == null) {
                return StubServer.fail(102, "用户不存在");
            }
            if (req.get("password").isEmpty()) {
                return StubServer.fail(101, "密码不能为空");
            }
            if (!req.get("code").equals(SMS.get(req.get("phone")))) {
                return StubServer.fail(105, "验证码不正确");
            }
            user.fields.put("password", req.get("password"));
            return StubServer.ok("");
        });
        server.on("pregUserController/pregUpdateUser", req -> {
            if (req.user == null) {
                return StubServer.fail(401, "登录已失效");
            }
            // The app sends every field, "" for those it leaves as they are; two are stored under
            // the names that it reads back.
            String[][] names = {{"nickname", "username"}, {"headurl", "headpic"}, {"relation", "relation"},
                    {"duedate", "duedate"}, {"birthday", "birthday"}, {"city", "city"},
                    {"mailbox", "mailbox"}, {"address", "address"}};
            for (String[] name : names) {
                if (!req.get(name[0]).isEmpty()) {
                    req.user.fields.put(name[1], req.get(name[0]));
                }
            }
            return StubServer.ok("");
        });
        server.on("pregUserController/uploadHeadPic", req -> {
            if (req.user == null) {
                return StubServer.fail(401, "登录已失效");
            }
            byte[] file = req.files.get("file");
            if (file == null || file.length == 0) {
                return StubServer.fail(101, "没有收到图片");
            }
            String path = "/upload/avatar/" + req.user.get("phone") + "_" + System.nanoTime() + ".jpg";
            server.files.put(path, file);
            return StubServer.ok(StubServer.map("url", path));
        });
        server.on("pregIndexController/pregDeleteThreeParty", req -> {
            if (req.user == null) {
                return StubServer.fail(401, "登录已失效");
            }
            req.user.fields.remove("threeparty");
            req.user.fields.remove("type");
            return StubServer.ok("");
        });
        server.on("feedbackController/pregFeedBack", req -> {
            if (req.user == null) {
                return StubServer.fail(401, "登录已失效");
            }
            if (req.get("feedback").trim().isEmpty()) {
                return StubServer.fail(101, "反馈内容不能为空");
            }
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> list = (List<Map<String, Object>>) req.user.records
                    .computeIfAbsent("feedback", k -> new ArrayList<Map<String, Object>>());
            list.add(StubServer.map("feedback", req.get("feedback"), "model", req.get("model"),
                    "version", req.get("version")));
            return StubServer.ok("");
        });
    }

    /** The user's profile under the names that UserBean.DataBean reads (no password). */
    private static Map<String, String> profile(StubServer.User user) {
        Map<String, String> data = new ConcurrentHashMap<>(user.fields);
        data.remove("password");
        return data;
    }
}
