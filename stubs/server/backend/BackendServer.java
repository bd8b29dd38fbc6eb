package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The backend replacement: a small HTTP server standing in for the app's backend on this machine.
 * It answers the app's form posts under /kysj/mobile/NAME.action and /kysj-test/mobile/NAME.action
 * with JSON built from the app's com.bririmex.model classes, serves the H5 article pages
 * (web/h5/article.action?id=N), uploaded files (upload/...), the banner images (images/...) and
 * the APK of the current version (download/...). All state lives in a Store loaded from data.json.
 */
public class BackendServer {

    public static final int DEFAULT_PORT = 8090;

    private static final Pattern PATH = Pattern.compile("^/(kysj|kysj-test)/(.*)$");

    private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
    private final Store store;
    private final int port;
    private final File imagesDir;
    private final Gson gson = new Gson();
    private HttpServer http;
    private ExecutorService executor;

    private BackendServer(Store store, int port, File imagesDir) {
        this.store = store;
        this.port = port;
        this.imagesDir = imagesDir;
    }

    /**
     * Loads the data file (system property backend.data, else stubs/server/data.json found from
     * the working directory upwards) and starts listening on 127.0.0.1:port.
     */
    public static BackendServer start(int port) throws IOException {
        File data = dataFile();
        Store store = new Store(data);
        store.baseUrl = "http://127.0.0.1:" + port + "/kysj/";
        store.uploadDir = Files.createTempDirectory("kysj-upload").toFile();
        BackendServer s = new BackendServer(store, port, new File(data.getParentFile(), "images"));
        AccountEndpoints.register(s, store);
        BrowseEndpoints.register(s, store);
        MeEndpoints.register(s, store);
        WorkEndpoints.register(s, store);
        BaobanEndpoints.register(s, store);
        MoneyEndpoints.register(s, store);
        s.listen();
        return s;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer s = start(port);
        System.out.println("Backend replacement listening on http://127.0.0.1:" + port + "/kysj/ and "
                + "http://127.0.0.1:" + port + "/kysj-test/ (uploads in " + s.store.uploadDir + ")");
    }

    private static File dataFile() {
        String p = System.getProperty("backend.data");
        if (p != null) {
            return new File(p);
        }
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (dir != null) {
            File f = new File(dir, "stubs/server/data.json");
            if (f.isFile()) {
                return f;
            }
            dir = dir.getParentFile();
        }
        throw new IllegalStateException("stubs/server/data.json not found; set -Dbackend.data=<file>");
    }

    /** Registers an endpoint under its name: "loginMobile" answers mobile/loginMobile.action. */
    public void register(String name, Endpoint e) {
        endpoints.put(name, e);
    }

    public Store store() {
        return store;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        File[] uploads = store.uploadDir.listFiles();
        if (uploads != null) {
            for (File f : uploads) {
                f.delete();
            }
        }
        store.uploadDir.delete();
    }

    private void listen() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    route(ex);
                } catch (Throwable t) {
                    t.printStackTrace();
                    send(ex, 500, "text/plain; charset=utf-8", ("error: " + t).getBytes(StandardCharsets.UTF_8));
                } finally {
                    ex.close();
                }
            }
        });
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-" + port);
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
    }

    private void route(HttpExchange ex) throws Exception {
        Matcher m = PATH.matcher(ex.getRequestURI().getPath());
        if (!m.matches()) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String path = m.group(2);
        if (path.startsWith("mobile/") && path.endsWith(".action")) {
            String name = path.substring("mobile/".length(), path.length() - ".action".length());
            Endpoint e = endpoints.get(name);
            if (e == null) {
                send(ex, 404, "text/plain; charset=utf-8", ("no endpoint " + name).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> params = new LinkedHashMap<String, String>();
            Map<String, File> files = new LinkedHashMap<String, File>();
            readParams(ex, params, files);
            Object result;
            synchronized (store) {
                try {
                    result = e.handle(new Request(store, params, files));
                } catch (Request.SessionException se) {
                    result = Request.session();
                }
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(result).getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("web/h5/article.action")) {
            Map<String, String> params = new LinkedHashMap<String, String>();
            parseUrlencoded(ex.getRequestURI().getRawQuery(), params);
            article(ex, params.get("id"));
        } else if (path.startsWith("upload/")) {
            file(ex, new File(store.uploadDir, path.substring("upload/".length())));
        } else if (path.startsWith("images/")) {
            file(ex, new File(imagesDir, path.substring("images/".length())));
        } else if (path.equals("download/kysj-" + store.version.version + ".apk")) {
            send(ex, 200, "application/vnd.android.package-archive", apk(store.version.version));
        } else {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- responses ----

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    private void article(HttpExchange ex, String id) throws IOException {
        Store.Article a = null;
        try {
            a = store.articles.get(Integer.parseInt(id));
        } catch (NumberFormatException ignored) {
            // no such article
        }
        if (a == null) {
            send(ex, 404, "text/html; charset=utf-8",
                    "<html><body><p>文章不存在</p></body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        StringBuilder html = new StringBuilder();
        html.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">")
                .append("<title>").append(escape(a.title)).append("</title></head><body>")
                .append("<h3>").append(escape(a.title)).append("</h3>");
        for (String p : a.body.split("\n")) {
            html.append("<p>").append(escape(p)).append("</p>");
        }
        html.append("</body></html>");
        send(ex, 200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void file(HttpExchange ex, File f) throws IOException {
        if (f.getName().contains("..") || !f.isFile()) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String n = f.getName().toLowerCase();
        String type = n.endsWith(".png") ? "image/png"
                : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f.toPath()));
    }

    /** The update package: a zip (as an APK is) naming its version; there is no real build to hand out. */
    private static byte[] apk(String version) throws IOException {
        // The zip has no AndroidManifest.xml or classes.dex, so Android's package installer
        // rejects it, unlike a real APK.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry("assets/version.txt"));
        zip.write(("versionName=" + version + "\n").getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.close();
        return bytes.toByteArray();
    }

    // ---- request parsing ----

    private void readParams(HttpExchange ex, Map<String, String> params, Map<String, File> files)
            throws IOException {
        parseUrlencoded(ex.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) {
            return;
        }
        if (type.toLowerCase().startsWith("multipart/form-data")) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (b.find()) {
                parseMultipart(body, b.group(1), params, files);
            }
        } else {
            parseUrlencoded(new String(body, StandardCharsets.UTF_8), params);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseUrlencoded(String s, Map<String, String> params) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private void parseMultipart(byte[] body, String boundary, Map<String, String> params,
                                Map<String, File> files) throws IOException {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) {
                break;
            }
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headerEnd + 4);
            if (next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            if (name != null) {
                if (fileName == null) {
                    params.put(name, new String(body, dataStart, next - dataStart, StandardCharsets.UTF_8));
                } else {
                    String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "";
                    File f = new File(store.uploadDir, UUID.randomUUID().toString().replace("-", "") + ext.toLowerCase());
                    FileOutputStream out = new FileOutputStream(f);
                    try {
                        out.write(body, dataStart, next - dataStart);
                    } finally {
                        out.close();
                    }
                    files.put(name, f);
                }
            }
            pos = next + 2;
        }
    }

    private static String headerParam(String headers, String key) {
        Matcher m = Pattern.compile("(?i)[;\\s]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
