// Stand-in for the stories backend: serves POST /api/stories and GET /media/<name> from a local folder.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StoriesServer {

    private static final Pattern COMPANY = Pattern.compile("\"companyId\"\\s*:\\s*\"([^\"]*)\"");
    private static final Pattern PLAYLIST = Pattern.compile("\"playlistId\"\\s*:\\s*(-?\\d+)");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private static Path dir;

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java StoriesServer.java PORT DIR");
            System.exit(2);
        }
        dir = Paths.get(args[1]).toAbsolutePath();
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/", StoriesServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("StoriesServer listening on http://localhost:" + server.getAddress().getPort() + "/ serving " + dir);
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            if (path.equals("/api/stories") && method.equals("POST")) {
                stories(ex);
            } else if (path.startsWith("/media/") && method.equals("GET")) {
                media(ex, path.substring("/media/".length()));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private static void stories(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher company = COMPANY.matcher(body);
        Matcher playlist = PLAYLIST.matcher(body);
        String items = null;
        if (company.find() && playlist.find()) {
            Properties data = new Properties();
            try (Reader reader = Files.newBufferedReader(dir.resolve("stories.properties"), StandardCharsets.UTF_8)) {
                data.load(reader);
            }
            try {
                items = data.getProperty(company.group(1) + "." + Long.parseLong(playlist.group(1)));
            } catch (NumberFormatException tooLong) {
                items = null;
            }
        }
        String json = items == null
                ? "{\"statusCode\":404,\"data\":null}"
                : "{\"statusCode\":200,\"data\":" + items.trim() + "}";
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void media(HttpExchange ex, String name) throws IOException {
        Path file = dir.resolve("media").resolve(name).normalize();
        if (name.isEmpty() || name.contains("/") || name.contains("..") || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        String type = name.endsWith(".mpd") ? "application/dash+xml"
                : name.endsWith(".png") ? "image/png" : "application/octet-stream";
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m == null || !m.matches()) {
            send(ex, 200, type, bytes);
            return;
        }
        long start = Long.parseLong(m.group(1));
        long end = m.group(2).isEmpty() ? bytes.length - 1 : Math.min(Long.parseLong(m.group(2)), bytes.length - 1);
        if (start >= bytes.length || start > end) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
            send(ex, 416, "text/plain", new byte[0]);
            return;
        }
        byte[] part = new byte[(int) (end - start + 1)];
        System.arraycopy(bytes, (int) start, part, 0, part.length);
        ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + bytes.length);
        send(ex, 206, type, part);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
