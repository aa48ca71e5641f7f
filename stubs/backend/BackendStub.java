/*
 * The app's backend stand-in (the real one can't be had here): a single-file HTTP server that
 * answers each request path with the JSON file of that path under DIR, /config with DIR/config.json,
 * and 404 when there is none. It also answers absolute-URI requests, so the app reaches it as its
 * HTTP proxy (http.proxyHost=127.0.0.1, http.proxyPort=PORT). HTTPS requests reach the same answers
 * through a CONNECT tunnel on PORT+1 (https.proxyHost=127.0.0.1, https.proxyPort=PORT+1) to a TLS
 * server with the key in javax.net.ssl.keyStore (backend.p12 beside this file, a stand-in key
 * for api.config.example that the app's tests trust).
 *
 * Run: java -Djavax.net.ssl.keyStore=stubs/backend/backend.p12 \
 *          -Djavax.net.ssl.keyStorePassword=backend-stand-in stubs/backend/BackendStub.java PORT DIR
 */

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

public class BackendStub {

    public static void main(String[] args) throws IOException, NoSuchAlgorithmException {
        int port = Integer.parseInt(args[0]);
        Path dir = Paths.get(args[1]).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        HttpHandler handler = exchange -> {
            String path = exchange.getRequestURI().getPath();
            Path file = dir.resolve(path.substring(1) + ".json").normalize();
            boolean found = file.startsWith(dir) && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : new byte[0];
            System.out.println(exchange.getRequestMethod() + " " + (exchange instanceof HttpsExchange ? "https " : "")
                    + path + " -> " + (found ? 200 : 404));
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        };
        server.createContext("/", handler);
        server.start();
        HttpsServer tlsServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        tlsServer.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        tlsServer.createContext("/", handler);
        tlsServer.start();
        ServerSocket tunnel = new ServerSocket(port + 1, 0, InetAddress.getLoopbackAddress());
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
        System.out.println("Backend stand-in on 127.0.0.1:" + port + " (HTTPS tunnel on " + (port + 1)
                + ") serving " + dir);
    }

    /** Answers a CONNECT request with 200, then carries the bytes both ways to the TLS server. */
    private static void connect(Socket client, int port) {
        try {
            InputStream in = client.getInputStream();
            for (int end = 0, b; end != 0x0d0a0d0a && (b = in.read()) != -1; ) {
                end = end << 8 | b;
            }
            Socket server = new Socket(InetAddress.getLoopbackAddress(), port);
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            new Thread(() -> pipe(server, client)).start();
            pipe(client, server);
        } catch (IOException ignored) {
            // The app gave up on the tunnel.
        }
    }

    private static void pipe(Socket from, Socket to) {
        try (from; to) {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ignored) {
            // One side closed: closing both ends the tunnel.
        }
    }
}
