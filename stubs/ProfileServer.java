/*
 * Stand-in for the app's profile server, which can't be had here. A small working replacement:
 * it takes the form POST of UserProfileActivity.updateProfile at /api/update_profile, checks that
 * every field is there, keeps the profile in memory under its user_id and answers
 * {"error": false|true, "message": ...}. Listens on loopback only.
 *
 * Run: java stubs/ProfileServer.java 8080
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ProfileServer {

    static final String[] FIELDS = {"user_id", "email", "dob", "gender", "user_diabetes", "user_obese", "user_anemia",
            "user_heart_disease", "user_kidney_disease", "user_cancer", "user_other_disease"};

    static final Map<String, Map<String, String>> profiles = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/update_profile", ProfileServer::updateProfile);
        server.start();
        System.out.println("Profile server on 127.0.0.1:" + port);
    }

    static void updateProfile(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        String reply;
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply = answer(true, "Only POST is accepted");
        } else {
            String missing = null;
            for (String field : FIELDS) {
                if (form.get(field) == null || form.get(field).isEmpty()) {
                    missing = field;
                    break;
                }
            }
            if (missing != null) {
                reply = answer(true, "Missing field: " + missing);
            } else {
                boolean known = profiles.put(form.get("user_id"), form) != null;
                reply = answer(false, "Profile of user " + form.get("user_id") + (known ? " updated" : " created"));
            }
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + form + " -> " + reply);

        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String answer(boolean error, String message) {
        return "{\"error\":" + error + ",\"message\":\"" + message.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
    }
}
