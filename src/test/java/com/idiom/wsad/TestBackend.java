/*
 * The constructor starts three loopback listeners on free ports: a plain HTTP server, a TLS server
 * sharing the same handler, and a raw socket that accepts CONNECT tunnels. It then points the
 * JVM-wide proxy properties at them. Server threads and the test thread share the answers and
 * requests collections, hence the concurrent types. Tests set answers before the app requests them
 * and call stop when done. The static waitFor and logged helpers let tests wait on the main looper
 * and search Robolectric's log.
 */
package com.idiom.wsad;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.net.ssl.SSLContext;

/**
 * A local HTTP server that the app reaches as its proxy; it answers each path as a test set it,
 * and 404 otherwise. HTTPS requests reach the same answers through a CONNECT tunnel to a TLS
 * server that holds the backend stand-in's key (surefire sets javax.net.ssl.*).
 */
public class TestBackend {
    /**
     * Each entry is "http /path" or "https /path", in order of arrival. A copy-on-write list lets
     * a test iterate it while server threads add to it.
     */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Handler threads read this map while a test may replace an answer, as the reload test does
     * mid-run.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final HttpServer server;
    private final HttpsServer tlsServer;
    private final ServerSocket tunnel;

    public TestBackend() throws IOException, NoSuchAlgorithmException {
        // Port 0 picks a free port, so backends never clash on a fixed one; the real port is read
        // back for the proxy properties.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        HttpHandler handler = exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add((exchange instanceof HttpsExchange ? "https " : "http ") + path);
            // A path with no answer gets "404". Any answer not starting with "{" must parse as a
            // number: "500" gives status 500 with no body, and length -1 means no response body is
            // sent.
            String answer = answers.getOrDefault(path, "404");
            boolean json = answer.startsWith("{");
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(json ? 200 : Integer.parseInt(answer), json ? body.length : -1);
            if (json) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            // Closing ends the exchange even when no body stream was opened, as for status-only
            // answers.
            exchange.close();
        };
        server.createContext("/", handler);
        server.start();
        tlsServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The default SSL context reads the key store from the javax.net.ssl system properties, so
        // the TLS server presents that key.
        tlsServer.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        tlsServer.createContext("/", handler);
        tlsServer.start();
        tunnel = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
        // The loop ends when stop closes the socket and accept throws.
        new Thread(() -> {
            while (true) {
                try {
                    Socket client = tunnel.accept();
                    new Thread(() -> connect(client, tlsServer.getAddress().getPort())).start();
                } catch (IOException e) {
                    return;
                }
            }
        }).start();
        // These properties are process-wide, so the most recently constructed backend receives all
        // proxied traffic. They are set only after every listener is running.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
    }

    /** Answers a CONNECT request with 200, then carries the bytes both ways to the TLS server. */
    private static void connect(Socket client, int port) {
        try {
            InputStream in = client.getInputStream();
            // Bytes are read one at a time and shifted into end, which therefore holds the last
            // four bytes. After "\r\n\r\n" it equals 0x0d0a0d0a, the end of the CONNECT headers.
            // The requested host is discarded, and reading stops before any TLS bytes that follow.
            for (int end = 0, b; end != 0x0d0a0d0a && (b = in.read()) != -1; ) {
                end = end << 8 | b;
            }
            // The TLS server is reached before the 200 is sent, so the app learns the tunnel is
            // open only once it leads somewhere.
            Socket server = new Socket(InetAddress.getLoopbackAddress(), port);
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            // One direction runs on a new thread and the other on this one, so the tunnel carries
            // both ways at once.
            new Thread(() -> pipe(server, client)).start();
            pipe(client, server);
        } catch (IOException ignored) {
            // The app gave up on the tunnel.
        }
    }

    private static void pipe(Socket from, Socket to) {
        // Closing both sockets when either direction ends makes the other pipe's transfer fail,
        // which ends it too.
        try (from; to) {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ignored) {
            // One side closed: closing both ends the tunnel.
        }
    }

    /** Answers path with a JSON body, or with a bare HTTP status such as "500". */
    public void answer(String path, String answer) {
        answers.put(path, answer);
    }

    public void stop() throws IOException {
        server.stop(0);
        tlsServer.stop(0);
        tunnel.close();
    }

    /** Runs the main looper until condition holds; fails after five seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The limit is 500 rounds of 10 ms sleep, about five seconds plus idling time. The
        // condition is checked once more afterwards so that the assertion reports its final state.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // The match is a substring of any message logged under the tag, so "b.png" also
            // matches a full path that ends in it.
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
