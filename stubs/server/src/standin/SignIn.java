package standin;

import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's sign-in against its users (users.csv: name, password, mobile, user id): 2054/1002
 * sends a 6-digit code to the user's mobile (the message is this log's line), 2054/1001 checks
 * the name, the password and, when given, the last code sent, and signs the session's user in.
 * Answers are TEXT records whose content is key=value lines: code (0 or -1), msg, and on success
 * userid, username and mobile.
 */
class SignIn {

    private final Path users;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> sessionUsers = new HashMap<>();

    SignIn(Path data) {
        users = data.resolve("users.csv");
    }

    private String[] user(String name) {
        for (String[] row : StandInServer.csv(users)) {
            if (row[0].equals(name)) {
                return row;
            }
        }
        return null;
    }

    private static byte[] refuse(StandInServer.Request r, String message) {
        return r.text(0, "登录", "code=-1\nmsg=" + message);
    }

    synchronized byte[] reply(StandInServer.Request r) {
        String[] user = user(r.payload.getOrDefault("username", ""));
        if ("1002".equals(r.query.get("p"))) {
            if (user == null || user[2].isEmpty()) {
                return refuse(r, user == null ? "用户不存在" : "该用户未绑定手机");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(user[0], code);
            System.out.println("SMS to " + user[2] + ": 验证码 " + code);
            return r.text(0, "登录", "code=0\nmsg=验证码已发送至" + user[2].substring(0, 3) + "****" + user[2].substring(7));
        }
        if (user == null || !user[1].equals(r.payload.get("password"))) {
            return refuse(r, "用户名或密码错误");
        }
        String code = r.payload.get("smscode");
        if (code != null && !code.equals(codes.get(user[0]))) {
            return refuse(r, "验证码错误");
        }
        codes.remove(user[0]);
        sessionUsers.put(r.query.get("s"), user[0]);
        return r.text(0, "登录", "code=0\nuserid=" + user[3] + "\nusername=" + user[0] + "\nmobile=" + user[2]);
    }
}
