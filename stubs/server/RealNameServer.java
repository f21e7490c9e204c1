// Stand-in for the SDK's server (not shipped here): the three real-name calls, on the JDK's HTTP
// server. It checks the name and the ID number's check digit, works out adult (18 or over today)
// from the birth date in the ID, and keeps each result by device_id or user_id in memory.
// The device call must carry the token that RealNameApi.createToken lays out.
// Run: java stubs/server/RealNameServer.java PORT   (tests start it in-process on port 0)
package com.ss.union.game.sdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RealNameServer {
    private static final String APP_KEY = "APP_KEY_PLACEHOLDER";
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /** device_id or user_id → {valid, adult} */
    private final Map<String, boolean[]> devices = new ConcurrentHashMap<>();
    private final Map<String, boolean[]> users = new ConcurrentHashMap<>();

    public static HttpServer start(int port) throws IOException {
        RealNameServer state = new RealNameServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> state.handle(exchange));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("real-name server on http://127.0.0.1:" + server.getAddress().getPort());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String body;
        switch (exchange.getRequestURI().getPath()) {
            case "/sdk/real_name/device/check": {
                boolean[] result = devices.getOrDefault(form.getOrDefault("device_id", ""), new boolean[2]);
                body = ok("{\"is_identify_validated\":" + result[0] + ",\"is_adult\":" + result[1] + "}");
                break;
            }
            case "/sdk/real_name/device": {
                String expected = md5(APP_KEY + form.get("identify_name") + form.get("identify_code") + form.get("app_id")
                        + form.get("device_id") + form.get("app_package") + form.get("timestamp") + APP_KEY);
                body = !expected.equals(form.get("token")) ? error(40003, "签名校验失败")
                        : validate(form, devices, form.getOrDefault("device_id", ""));
                break;
            }
            case "/sdk/real_name/identify_validate":
                body = isEmpty(form.get("user_id")) || isEmpty(form.get("token")) ? error(40004, "请先登录")
                        : validate(form, users, form.get("user_id"));
                break;
            default:
                body = error(40400, "未知接口");
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String validate(Map<String, String> form, Map<String, boolean[]> store, String key) {
        String name = form.get("identify_name");
        String id = form.get("identify_code");
        if (isEmpty(name)) {
            return error(40001, "姓名不能为空");
        }
        LocalDate birth = birthDate(id);
        if (birth == null) {
            return error(40002, "身份证号码不正确");
        }
        boolean adult = !birth.plusYears(18).isAfter(LocalDate.now());
        store.put(key, new boolean[]{true, adult});
        return ok("{\"has_identify_validated\":true,\"is_adult\":" + adult + "}");
    }

    /** The birth date of a valid 18-character ID number, or null when it is not one. */
    static LocalDate birthDate(String id) {
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
            return null;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        if (CHECK_CODES.charAt(sum % 11) != Character.toUpperCase(id.charAt(17))) {
            return null;
        }
        try {
            LocalDate birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return birth.isAfter(LocalDate.now()) ? null : birth;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String ok(String data) {
        return "{\"code\":0,\"message\":\"success\",\"data\":" + data + "}";
    }

    private static String error(int code, String message) {
        return "{\"code\":" + code + ",\"message\":\"" + message + "\"}";
    }
}
