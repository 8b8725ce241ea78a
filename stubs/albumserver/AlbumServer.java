package albumserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small working replacement for the album server, which cannot be had here. On this machine's
 * loopback it serves, from its data folder:
 * GET /albums (albums.json, the album lists), GET /albums/{id} (album-{id}.json, one album's
 * detail), GET /img/{name} (the pictures under img/); "{server}" in the JSON becomes the address
 * the client used. POST /feedback (form fields type and content) appends the feedback to its
 * feedback file and answers {"code":0}; without both fields it answers 400.
 * Start it with: java -cp target/classes albumserver.AlbumServer [port] [data folder]
 */
public class AlbumServer implements HttpHandler {
    private static final Pattern ALBUM = Pattern.compile("/albums/(\\d+)");
    private static final Pattern IMG = Pattern.compile("/img/([\\w.-]+)");

    private final File mData;
    private final File mFeedback;
    private final HttpServer mServer;

    public AlbumServer(File data, File feedback, int port) throws IOException {
        mData = data;
        mFeedback = feedback;
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this);
        mServer.start();
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher album = ALBUM.matcher(path);
        Matcher img = IMG.matcher(path);
        if (path.equals("/feedback") && exchange.getRequestMethod().equals("POST")) {
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (form.get("type") == null || form.get("content") == null) {
                send(exchange, 400, "text/plain", "type and content are required".getBytes(StandardCharsets.UTF_8));
                return;
            }
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(mFeedback, true), StandardCharsets.UTF_8)) {
                writer.write(form.get("type") + "\t" + form.get("content").replace("\n", " ") + "\n");
            }
            send(exchange, 200, "application/json", "{\"code\":0}".getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/albums")) {
            sendJson(exchange, new File(mData, "albums.json"));
        } else if (album.matches()) {
            sendJson(exchange, new File(mData, "album-" + album.group(1) + ".json"));
        } else if (img.matches() && new File(mData, "img/" + img.group(1)).isFile()) {
            send(exchange, 200, "image/png", Files.readAllBytes(new File(mData, "img/" + img.group(1)).toPath()));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void sendJson(HttpExchange exchange, File file) throws IOException {
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                .replace("{server}", "http://" + exchange.getRequestHeaders().getFirst("Host"));
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && !kv[1].isEmpty()) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = new File(args.length > 1 ? args[1] : "stubs/albumserver/data");
        AlbumServer server = new AlbumServer(data, new File("target/feedback.txt"), port);
        System.out.println("album server on http://127.0.0.1:" + server.getPort() + "/ serving " + data);
    }
}
