package sms;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the SMS sign-in service (SmsServices.aspx) that Login2 posts to; the real service
 * cannot be had here. Register2 takes {"d": number}, makes a new 4-digit code for that number and
 * "sends" it by printing it, and answers a d whose characters 1 to 4 are that code ("0000" for a
 * number that is not 11 digits). CheckCodeValidation answers 200 for the code it issued to that
 * number, and 400 otherwise. The app reaches it through the JVM's http.proxyHost/http.proxyPort,
 * which {@link #useAsProxy()} points at it.
 */
public class SmsService {

    private final HttpServer server;
    private final Map<String, String> issued = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    public SmsService() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/SmsServices.aspx/Register2", this::register);
        server.createContext("/SmsServices.aspx/CheckCodeValidation", this::check);
        server.start();
    }

    /** Sends the JVM's plain HTTP requests to this server, whatever host their URL names. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /** The last code sent to this number: what its owner reads in the SMS. */
    public String codeSentTo(String number) {
        return issued.get(number);
    }

    public void stop() {
        server.stop(0);
    }

    private void register(HttpExchange exchange) throws IOException {
        String number = body(exchange).get("d").getAsString();
        String d = "0000";
        if (number.matches("\\d{11}")) {
            String code = String.valueOf(1000 + random.nextInt(9000));
            issued.put(number, code);
            System.out.println("SMS to " + number + ": " + code);
            d = "[" + code + "]";
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("d", d);
        answer(exchange, 200, reply.toString());
    }

    private void check(HttpExchange exchange) throws IOException {
        JsonObject check = body(exchange);
        String code = issued.get(check.get("MobNum").getAsString());
        boolean valid = code != null && code.equals(check.get("Code").getAsString());
        answer(exchange, valid ? 200 : 400, valid ? "{\"d\":\"1\"}" : "{\"d\":\"0\"}");
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        try (InputStreamReader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, JsonObject.class);
        }
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
