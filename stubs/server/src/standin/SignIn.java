package standin;

import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app's own account service, its users read from users.csv (name, password, mobile, user id,
 * mail) at the first request and kept in memory. On frame 2054: 1002 sends a 6-digit code to the user's mobile,
 * or to the mobile given, 1001 checks the name, the password and, when given, the last code sent,
 * and signs the session's user in; 1006 binds the mobile that the session user's last code went to,
 * given with that code; 1003 registers a mobile number, whose user name it is, 1004 (by mail) and 1005 (by
 * mobile) set a new password. Codes and passwords go by SMS or mail, which are this log's lines.
 * 2631/1 stores the session user's feedback. It keeps what each user bought of the premium data. Answers are TEXT records whose content is key=value
 * lines: code (0 or -1), msg, and on sign-in userid, username, mobile and flags (the purchases).
 */
class SignIn {

    private final SecureRandom random = new SecureRandom();
    private final Path file;
    private Map<String, String[]> users;
    private final Map<String, String> codes = new HashMap<>();
    /** The mobile each user's last code went to. */
    private final Map<String, String> sentTo = new HashMap<>();
    private final Map<String, String> sessionUsers = new HashMap<>();
    private final List<String> feedback = new ArrayList<>();
    /** The premium navigation types each user bought. */
    private final Map<String, Set<Integer>> purchases = new HashMap<>();

    SignIn(Path data) {
        file = data.resolve("users.csv");
    }

    /** The user whose field (0 name, 2 mobile, 4 mail) has the value, or null. */
    private String[] user(int field, String value) {
        for (String[] user : users.values()) {
            if (!user[field].isEmpty() && user[field].equals(value)) {
                return user;
            }
        }
        return null;
    }

    synchronized void purchase(String user, int naviType) {
        purchases.computeIfAbsent(user, u -> new HashSet<>()).add(naviType);
    }

    /** Whether the user signed in on a session bought a premium navigation type. */
    synchronized boolean bought(String session, int naviType) {
        return purchases.getOrDefault(sessionUsers.get(session), Set.of()).contains(naviType);
    }

    /** The user's purchases as a flag string: '1' at index type - 1 for each type bought. */
    private String flags(String user) {
        StringBuilder flags = new StringBuilder("00");
        for (int type : purchases.getOrDefault(user, Set.of())) {
            flags.setCharAt(type - 1, '1');
        }
        return flags.toString();
    }

    /** The user signed in on a session, or null. */
    synchronized String user(String session) {
        return sessionUsers.get(session);
    }

    private static byte[] answer(StandInServer.Request r, boolean ok, String message) {
        return r.text(0, "登录", "code=" + (ok ? "0" : "-1") + "\nmsg=" + message);
    }

    private String digits() {
        return String.format("%06d", random.nextInt(1000000));
    }

    private static String masked(String mobile) {
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    synchronized byte[] reply(StandInServer.Request r) {
        if (users == null) {
            users = new LinkedHashMap<>();
            for (String[] row : StandInServer.csv(file)) {
                users.put(row[0], row);
            }
        }
        Map<String, String> p = r.payload;
        String[] user = user(0, p.getOrDefault("username", ""));
        switch (r.query.get("f") + "/" + r.query.get("p")) {
            case "2054/1002":
                String to = p.getOrDefault("mobile", user == null ? "" : user[2]);
                if (user == null || !to.matches("1[0-9]{10}")) {
                    return answer(r, false, user == null ? "用户不存在" : "该用户未绑定手机");
                }
                codes.put(user[0], digits());
                sentTo.put(user[0], to);
                System.out.println("SMS to " + to + ": 验证码 " + codes.get(user[0]));
                return answer(r, true, "验证码已发送至" + masked(to));
            case "2054/1006":
                String[] binder = users.get(sessionUsers.get(r.query.get("s")));
                if (binder == null || !p.getOrDefault("smscode", "").equals(codes.get(binder[0]))
                        || !p.getOrDefault("mobile", "").equals(sentTo.get(binder[0]))) {
                    return answer(r, false, "验证码错误");
                }
                codes.remove(binder[0]);
                binder[2] = sentTo.get(binder[0]);
                return answer(r, true, "手机号码绑定成功");
            case "2054/1003":
                String mobile = p.getOrDefault("mobile", "");
                if (user(0, mobile) != null || user(2, mobile) != null) {
                    return answer(r, false, "该手机号已注册");
                }
                String[] added = {mobile, digits(), mobile, "u" + (1001 + users.size()), ""};
                users.put(mobile, added);
                System.out.println("SMS to " + mobile + ": 注册成功，用户名 " + mobile + " 密码 " + added[1]);
                return answer(r, true, "注册成功，密码已通过短信发送至" + masked(mobile));
            case "2054/1004":
            case "2054/1005":
                boolean byMail = "1004".equals(r.query.get("p"));
                String[] owner = byMail ? user(4, p.get("email")) : user(2, p.get("mobile"));
                if (owner == null) {
                    return answer(r, false, byMail ? "该邮箱未注册" : "该手机号未注册");
                }
                owner[1] = digits();
                System.out.println((byMail ? "Mail to " + owner[4] : "SMS to " + owner[2]) + ": 用户 " + owner[0] + " 新密码 " + owner[1]);
                return answer(r, true, byMail ? "重置密码的邮件已发送至" + owner[4] : "新密码已通过短信发送至" + masked(owner[2]));
            case "2631/1":
                feedback.add(sessionUsers.getOrDefault(r.query.get("s"), "") + ": " + p.getOrDefault("content", ""));
                System.out.println("Feedback " + feedback.get(feedback.size() - 1));
                return answer(r, true, "感谢您的反馈");
            default:
                if (user == null || !user[1].equals(p.get("password"))) {
                    return answer(r, false, "用户名或密码错误");
                }
                String code = p.get("smscode");
                if (code != null && !code.equals(codes.get(user[0]))) {
                    return answer(r, false, "验证码错误");
                }
                codes.remove(user[0]);
                sessionUsers.put(r.query.get("s"), user[0]);
                return r.text(0, "登录", "code=0\nuserid=" + user[3] + "\nusername=" + user[0] + "\nmobile=" + user[2] + "\nflags=" + flags(user[0]));
        }
    }
}
