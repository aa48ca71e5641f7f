/*
 * The app's backend stand-in (the real one can't be had here): a single-file HTTP server that
 * answers each request path with the JSON file of that path under DIR, /config with DIR/config.json,
 * and 404 when there is none. It also answers absolute-URI requests, so the app reaches it as its
 * HTTP proxy (http.proxyHost=127.0.0.1, http.proxyPort=PORT).
 *
 * Run: java stubs/backend/BackendStub.java PORT DIR
 */

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class BackendStub {

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path dir = Paths.get(args[1]).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Path file = dir.resolve(path.substring(1) + ".json").normalize();
            boolean found = file.startsWith(dir) && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : new byte[0];
            System.out.println(exchange.getRequestMethod() + " " + path + " -> " + (found ? 200 : 404));
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("Backend stand-in on 127.0.0.1:" + port + " serving " + dir);
    }
}
