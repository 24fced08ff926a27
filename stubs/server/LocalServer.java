// Stand-in for the app's servers (API, theme storage, thumbnail CDN), which can't be had here.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * The local stand-in for the app's servers (API, theme storage, thumbnail CDN): serves the files of
 * a data folder by path, on 127.0.0.1. "/x" answers data/x, or data/x.json when there is no such
 * file (the API's endpoints); anything else is 404. Run it with
 * {@code java stubs/server/LocalServer.java stubs/server/data 8080}; the tests start it the same way.
 */
public class LocalServer {
    private final HttpServer http;
    private final File root;

    public LocalServer(File root, int port) throws IOException {
        this.root = root.getCanonicalFile();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The address to give -Dvolumebooster.server. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    private void handle(HttpExchange ex) throws IOException {
        File file = new File(root, ex.getRequestURI().getPath()).getCanonicalFile();
        if (!file.isFile()) {
            file = new File(file.getPath() + ".json");
        }
        byte[] body = null;
        if (file.toPath().startsWith(root.toPath()) && file.isFile() && "GET".equals(ex.getRequestMethod())) {
            body = Files.readAllBytes(file.toPath());
        }
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + (body == null ? 404 : 200));
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            String name = file.getName();
            ex.getResponseHeaders().set("Content-Type", name.endsWith(".json") ? "application/json"
                    : name.endsWith(".png") ? "image/png" : name.endsWith(".zip") ? "application/zip"
                    : "application/octet-stream");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    public static void main(String[] args) throws IOException {
        LocalServer server = new LocalServer(new File(args.length > 0 ? args[0] : "stubs/server/data"),
                args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Serving " + server.root + " at " + server.url()
                + " (run the app or tests with -Dvolumebooster.server=" + server.url() + ")");
    }
}
