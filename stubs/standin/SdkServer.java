/*
 * Stand-in for the game SDK's server, which cannot be had here: one small HTTP server on loopback
 * with its state in memory (accounts, sessions, guest devices; the feedback in FeedbackDesk). Runs
 * and tests start it and point the SDK's "domain" setting at url(); the app never starts it.
 *
 * Every answer is {"code":0,"message":"","data":{...}}, or a non-zero code with its message.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class SdkServer implements HttpHandler {

    public static final int TOKEN_EMPTY = 10000;
    public static final int TOKEN_UNKNOWN = 10001;
    public static final int TOKEN_LOGGED_OUT = 10010;
    public static final int TOKEN_OTHER_APP = 10012;
    public static final int NOT_A_GUEST = 20002;
    public static final int GUEST_HAS_NO_PHONE = 20003;
    public static final int ALREADY_BOUND = 20004;
    public static final int TOO_FREQUENT = 20005;
    public static final int WRONG_CODE = 20006;
    public static final int BAD_INPUT = 20007;
    public static final int REAL_NAME_NEEDED = 50000;
    public static final int RETRY_SECONDS = 60;

    /**
     * A failure the server answers with.
     */
    static class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class Account {
        final String openId = UUID.randomUUID().toString().replace("-", "");
        String loginType;
        String mobile = "";
        String douyinId = "";
        String nickName = "";
        boolean closed;
        boolean verified;
    }

    static class Sms {
        final String code;
        final long sentAt = System.currentTimeMillis();

        Sms(String code) {
            this.code = code;
        }
    }

    static class Session {
        String openId;
        final String appId;
        boolean active = true;

        Session(String openId, String appId) {
            this.openId = openId;
            this.appId = appId;
        }
    }

    public final FeedbackDesk feedback = new FeedbackDesk();
    private final HttpServer http;
    final Map<String, Account> accounts = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String> guestByDevice = new HashMap<>();
    final Set<String> verifiedDevices = new HashSet<>();
    final Map<String, Sms> sentCodes = new HashMap<>();
    private final Random random = new Random();
    private boolean realNameRequired;

    private SdkServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this);
    }

    public static SdkServer start() throws IOException {
        SdkServer server = new SdkServer();
        server.http.start();
        return server;
    }

    public String url() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * A phone account made outside the game (in another app of the SDK's maker); returns a token
     * of that app.
     */
    public synchronized String signUp(String appId, String mobile) {
        Account account = new Account();
        account.loginType = "phone";
        account.mobile = mobile;
        accounts.put(account.openId, account);
        return newSession(account, appId);
    }

    /**
     * The last code sent to a phone number, as its owner reads it; null when none was sent.
     */
    public synchronized String smsInbox(String mobile) {
        Sms sms = sentCodes.get(mobile);
        return sms == null ? null : sms.code;
    }

    /**
     * Whether a guest must pass real-name verification before the first sign-in on a device.
     */
    public synchronized void setRealNameRequired(boolean required) {
        realNameRequired = required;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        JSONObject answer = new JSONObject();
        try {
            Map<String, String> form = readForm(exchange);
            JSONObject data;
            synchronized (this) {
                data = answer(exchange.getRequestURI().getPath(), form);
            }
            answer.put("code", 0).put("message", "").put("data", data);
        } catch (Refusal refusal) {
            put(answer, "code", refusal.code);
            put(answer, "message", refusal.getMessage());
        } catch (JSONException | IOException | RuntimeException e) {
            put(answer, "code", -1);
            put(answer, "message", e.toString());
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    JSONObject answer(String path, Map<String, String> form) throws Refusal, JSONException, IOException {
        String appId = form.getOrDefault("app_id", "");
        switch (path) {
            case "/passport/visitor_login": {
                Account guest = guestAccount(form.getOrDefault("device_id", ""));
                return user(guest, newSession(guest, appId));
            }
            case "/passport/auto_login":
            case "/passport/account_info":
                return user(account(session(form, "token", appId)), form.get("token"));
            case "/passport/close_account": {
                Account account = account(session(form, "token", appId));
                account.closed = true;
                for (Session session : sessions.values()) {
                    if (session.openId.equals(account.openId)) {
                        session.active = false;
                    }
                }
                return new JSONObject();
            }
            case "/passport/unbind": {
                Account account = account(session(form, "token", appId));
                if ("guest".equals(account.loginType)) {
                    throw new Refusal(GUEST_HAS_NO_PHONE, "游客账号没有可解绑的手机号");
                }
                account.loginType = "guest";
                account.mobile = "";
                guestByDevice.put(form.getOrDefault("device_id", ""), account.openId);
                return user(account, form.get("token"));
            }
            case "/passport/authorize_login": {
                Account account = account(session(form, "host_token", null));
                return user(account, newSession(account, appId));
            }
            case "/passport/authorize_bind":
                return authorizeBind(form, appId);
            case "/passport/send_code":
                return sendCode(form, appId);
            case "/passport/sms_login": {
                String mobile = form.getOrDefault("mobile", "");
                Sms sms = sentCodes.get(mobile);
                if (sms == null || !sms.code.equals(form.get("code"))) {
                    throw new Refusal(WRONG_CODE, "验证码错误");
                }
                sentCodes.remove(mobile);
                return signInWith(form, appId, "cloud_phone", false, mobile);
            }
            case "/passport/one_key_login": {
                String token = form.getOrDefault("carrier_token", "");
                if (!token.matches("(CM|CU|CT):1\\d{10}")) {
                    throw new Refusal(BAD_INPUT, "运营商取号失败");
                }
                return signInWith(form, appId, "phone", false, token.substring(3));
            }
            case "/passport/douyin_login": {
                String code = form.getOrDefault("auth_code", "");
                if (code.indexOf(':') < 1) {
                    throw new Refusal(BAD_INPUT, "抖音授权码无效");
                }
                return signInWith(form, appId, "douyin", true, code.substring(0, code.indexOf(':')));
            }
            case "/passport/update_nickname": {
                Account account = account(session(form, "token", appId));
                String nickName = form.getOrDefault("nick_name", "");
                if (nickName.isEmpty() || nickName.length() > 12) {
                    throw new Refusal(BAD_INPUT, "昵称须为1到12个字");
                }
                account.nickName = nickName;
                return new JSONObject().put("nick_name", nickName);
            }
            case "/realname/verify":
                return verifyRealName(form, appId);
            case "/realname/status": {
                Account account = account(session(form, "token", appId));
                return new JSONObject().put("required", realNameRequired)
                        .put("verified", account.verified || verifiedDevices.contains(form.getOrDefault("device_id", "")));
            }
            default:
                if (path.startsWith("/feedback/")) {
                    return feedback.answer(path, form, feedbackOwner(form));
                }
                throw new Refusal(404, "no such operation: " + path);
        }
    }

    /**
     * The signed-in user's open id; without a session, the device.
     */
    private String feedbackOwner(Map<String, String> form) throws Refusal {
        if (form.getOrDefault("token", "").isEmpty()) {
            return "device:" + form.getOrDefault("device_id", "");
        }
        return account(session(form, "token", form.getOrDefault("app_id", ""))).openId;
    }

    /**
     * The signed-in guest takes over the phone account the other app handed over: the guest keeps
     * its open id (its game progress), and the phone account's sessions now lead to it.
     */
    private JSONObject authorizeBind(Map<String, String> form, String appId) throws Refusal, JSONException {
        Account guest = account(session(form, "token", appId));
        Account host = account(session(form, "host_token", null));
        if (!"guest".equals(guest.loginType)) {
            throw new Refusal(NOT_A_GUEST, "当前账号不是游客，无需绑定");
        }
        guest.loginType = host.loginType;
        guest.mobile = host.mobile;
        accounts.remove(host.openId);
        for (Session session : sessions.values()) {
            if (session.openId.equals(host.openId)) {
                session.openId = guest.openId;
            }
        }
        guestByDevice.values().remove(guest.openId);
        return user(guest, form.get("token"));
    }

    /**
     * A 4-digit code for a number of the area's length; a scene other than login (1) needs the
     * session's token.
     */
    private JSONObject sendCode(Map<String, String> form, String appId) throws Refusal, JSONException {
        String mobile = form.getOrDefault("mobile", "");
        int length = "+86".equals(form.get("area")) ? 11 : "+886".equals(form.get("area")) ? 10 : 8;
        if (!mobile.matches("\\d{" + length + "}")) {
            throw new Refusal(BAD_INPUT, "手机号格式不正确");
        }
        if (!"1".equals(form.get("scene"))) {
            account(session(form, "token", appId));
        }
        Sms last = sentCodes.get(mobile);
        if (last != null && System.currentTimeMillis() - last.sentAt < RETRY_SECONDS * 1000L) {
            throw new Refusal(TOO_FREQUENT, "验证码发送过于频繁，请稍后再试");
        }
        sentCodes.put(mobile, new Sms(String.format("%04d", random.nextInt(10000))));
        return new JSONObject().put("retry_time", RETRY_SECONDS);
    }

    /**
     * Scene 1 (login) and 3 (switch) sign in to the account with that phone or Douyin id, made
     * when there is none. Scene 2 (bind) gives it to the signed-in guest, unless another account
     * has it.
     */
    private JSONObject signInWith(Map<String, String> form, String appId, String loginType, boolean douyin, String id)
            throws Refusal, JSONException {
        Account owner = null;
        for (Account account : accounts.values()) {
            if (!account.closed && id.equals(douyin ? account.douyinId : account.mobile)) {
                owner = account;
            }
        }
        if ("2".equals(form.get("scene"))) {
            Account guest = account(session(form, "token", appId));
            if (!"guest".equals(guest.loginType)) {
                throw new Refusal(NOT_A_GUEST, "当前账号不是游客，无需绑定");
            }
            if (owner != null) {
                throw new Refusal(ALREADY_BOUND, douyin ? "该抖音号已绑定其他账号" : "该手机号已绑定其他账号");
            }
            owner = guest;
            guestByDevice.values().remove(guest.openId);
        } else if (owner == null) {
            owner = new Account();
            accounts.put(owner.openId, owner);
        }
        owner.loginType = loginType;
        if (douyin) {
            owner.douyinId = id;
        } else {
            owner.mobile = id;
        }
        return user(owner, "2".equals(form.get("scene")) ? form.get("token") : newSession(owner, appId));
    }

    /**
     * A name and an 18-character ID number whose check digit is right; the device, and the
     * signed-in account, count as verified. A minor gets push_info and pay_info.
     */
    private JSONObject verifyRealName(Map<String, String> form, String appId) throws Refusal, JSONException {
        String id = form.getOrDefault("id_number", "").toUpperCase();
        if (form.getOrDefault("name", "").length() < 2 || !id.matches("\\d{17}[\\dX]")) {
            throw new Refusal(BAD_INPUT, "姓名或身份证号码不正确");
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        if ("10X98765432".charAt(sum % 11) != id.charAt(17)) {
            throw new Refusal(BAD_INPUT, "姓名或身份证号码不正确");
        }
        verifiedDevices.add(form.getOrDefault("device_id", ""));
        if (!form.getOrDefault("token", "").isEmpty()) {
            account(session(form, "token", appId)).verified = true;
        }
        LocalDate birth;
        try {
            birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (DateTimeParseException e) {
            throw new Refusal(BAD_INPUT, "姓名或身份证号码不正确");
        }
        boolean minor = birth.plusYears(18).isAfter(LocalDate.now());
        return new JSONObject().put("push_info", minor).put("pay_info", minor);
    }

    private Account guestAccount(String deviceId) throws Refusal {
        if (deviceId.isEmpty()) {
            throw new Refusal(-1, "device_id missing");
        }
        if (realNameRequired && !verifiedDevices.contains(deviceId)) {
            throw new Refusal(REAL_NAME_NEEDED, "根据国家规定，游戏需要实名认证");
        }
        Account guest = accounts.get(guestByDevice.get(deviceId));
        if (guest == null) {
            guest = new Account();
            guest.loginType = "guest";
            accounts.put(guest.openId, guest);
            guestByDevice.put(deviceId, guest.openId);
        }
        return guest;
    }

    String newSession(Account account, String appId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(account.openId, appId));
        return token;
    }

    /**
     * The live session the form's token names. With an app id, the token must be that app's.
     */
    Session session(Map<String, String> form, String key, String appId) throws Refusal {
        String token = form.getOrDefault(key, "");
        if (token.isEmpty()) {
            throw new Refusal(TOKEN_EMPTY, "token为空，请重新登录");
        }
        Session session = sessions.get(token);
        if (session == null) {
            throw new Refusal(TOKEN_UNKNOWN, "登录已失效，请重新登录");
        }
        if (!session.active) {
            throw new Refusal(TOKEN_LOGGED_OUT, "账号已退出登录");
        }
        if (appId != null && !appId.equals(session.appId)) {
            throw new Refusal(TOKEN_OTHER_APP, "token与应用不匹配");
        }
        return session;
    }

    Account account(Session session) throws Refusal {
        Account account = accounts.get(session.openId);
        if (account == null || account.closed) {
            throw new Refusal(TOKEN_LOGGED_OUT, "账号已注销");
        }
        return account;
    }

    static JSONObject user(Account account, String token) throws JSONException {
        String mobile = account.mobile.length() >= 7
                ? account.mobile.substring(0, 3) + "****" + account.mobile.substring(account.mobile.length() - 4)
                : account.mobile;
        return new JSONObject().put("is_login", true).put("open_id", account.openId).put("token", token)
                .put("login_type", account.loginType).put("mobile", mobile).put("nick_name", account.nickName);
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        String query = exchange.getRequestURI().getRawQuery();
        String text = body.toString("UTF-8") + (query == null ? "" : "&" + query);
        Map<String, String> form = new HashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
