package sms;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the SMS sign-in service (SmsServices.aspx) that Login2 posts to; the real service
 * cannot be had here. Register2 takes {"d": number}, makes a new 4-digit code for that number and
 * "sends" it by printing it, and answers a d whose characters 1 to 4 are that code ("0000" for a
 * number that is not 11 digits). CheckCodeValidation answers 200 for the code it issued to that
 * number, and 400 otherwise. It speaks HTTPS with a certificate it makes for the service's host
 * with the JDK's keytool. The app reaches it through the JVM's https.proxyHost/https.proxyPort and
 * trusts it through javax.net.ssl.trustStore, which {@link #useAsProxy()} point at it: a small
 * proxy here answers each CONNECT and tunnels the bytes to the HTTPS server.
 */
public class SmsService {

    private static final String HOST = "www.app-server.example";
    private static final String PASSWORD = "stand-in";

    private final HttpsServer server;
    private final ServerSocket proxy;
    private final File keyStore;
    private final Map<String, String> issued = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    public SmsService() throws Exception {
        keyStore = File.createTempFile("sms-service", ".p12");
        keyStore.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keystore", keyStore.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD, "-alias", "sms",
                "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST)
                .inheritIO().start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/SmsServices.aspx/Register2", this::register);
        server.createContext("/SmsServices.aspx/CheckCodeValidation", this::check);
        server.start();

        proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(this::acceptTunnels);
    }

    /** Sends the JVM's HTTPS requests to this server, whatever host their URL names, and trusts its certificate. */
    public void useAsProxy() {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
        System.setProperty("javax.net.ssl.trustStore", keyStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** The last code sent to this number: what its owner reads in the SMS. */
    public String codeSentTo(String number) {
        return issued.get(number);
    }

    public void stop() throws IOException {
        proxy.close();
        server.stop(0);
        keyStore.delete();
    }

    private void acceptTunnels() {
        while (true) {
            try {
                Socket app = proxy.accept();
                daemon(() -> tunnel(app));
            } catch (IOException closed) {
                return;
            }
        }
    }

    /** Reads the app's CONNECT request up to its blank line, answers it, then carries the bytes both ways. */
    private void tunnel(Socket app) {
        try (Socket client = app; Socket https = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort())) {
            InputStream in = client.getInputStream();
            String end = "\r\n\r\n";
            for (int matched = 0; matched < end.length(); ) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                matched = b == end.charAt(matched) ? matched + 1 : b == '\r' ? 1 : 0;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Thread up = daemon(() -> copy(in, https));
            copy(https.getInputStream(), client);
            up.join();
        } catch (IOException | InterruptedException ended) {
            // the app or the server closed the connection
        }
    }

    private static void copy(InputStream from, Socket to) {
        try {
            from.transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ended) {
            // the other side is gone
        }
    }

    private static Thread daemon(Runnable work) {
        Thread thread = new Thread(work);
        thread.setDaemon(true);
        thread.start();
        return thread;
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
