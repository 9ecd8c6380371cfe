/*
 * Stand-in for the app's API server (the fixed https hosts in RetrofitManager and the full URLs
 * of other files cannot be reached here). It listens on 127.0.0.1 and serves the documents it is
 * given for a request path, or for a path and query where a document was given for that query;
 * what is posted, put or patched to a path is kept, so that a later read of it returns it. It
 * holds no data of its own. The system property gh.api.host points the app at it.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {

    /** One request as it reached the server. */
    public static class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String body;

        Request(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }
    }

    private final Map<String, byte[]> documents = new ConcurrentHashMap<>();
    /** Answers given for a method and path ("POST /v5d0d0/login/mobile?step=1"), with their status. */
    private final Map<String, byte[]> answers = new ConcurrentHashMap<>();
    private final Map<String, Integer> answerStatus = new ConcurrentHashMap<>();
    private final List<Request> requests = new ArrayList<>();
    /** Milliseconds to wait before answering a path and query. */
    private final Map<String, Long> delays = new ConcurrentHashMap<>();
    private HttpServer server;

    /** Gives the document for a path ("/v5d0d0/games") or a path with its query ("/v5d0d0/games?page=1"). */
    public ApiServer put(String pathAndQuery, String json) {
        return put(pathAndQuery, json.getBytes(StandardCharsets.UTF_8));
    }

    public ApiServer put(String pathAndQuery, byte[] content) {
        documents.put(normalize(pathAndQuery), content);
        return this;
    }

    /**
     * Gives the answer (status and JSON) to a method ("POST", "GET"...) on a path, or on a path and
     * query, in place of the echo of a posted body or the document of a path (a posted body is still
     * kept and listed in requests()); a status other than 200 gives an error answer.
     */
    public ApiServer answer(String method, String pathAndQuery, int status, String json) {
        answers.put(method + " " + normalize(pathAndQuery), json.getBytes(StandardCharsets.UTF_8));
        answerStatus.put(method + " " + normalize(pathAndQuery), status);
        return this;
    }

    /**
     * Gives every file under a folder: a file's path relative to the folder, less ".json", is its
     * request path; a query, where it matters, follows an '@' in the file name
     * (games@page=1.json serves /games?page=1). Other files keep their full name (an APK, say).
     * A name ending in .post.json (.put.json, .patch.json) is the answer to that method
     * (mobile@step=1.post.json answers POST /mobile?step=1 with status 200).
     */
    public ApiServer putFolder(File folder) throws IOException {
        putFolder(folder, "");
        return this;
    }

    private void putFolder(File folder, String prefix) throws IOException {
        File[] files = folder.listFiles();
        if (files == null) {
            throw new IOException("not a folder: " + folder);
        }
        for (File f : files) {
            if (f.isDirectory()) {
                putFolder(f, prefix + "/" + f.getName());
                continue;
            }
            String name = f.getName().endsWith(".json") ? f.getName().substring(0, f.getName().length() - 5) : f.getName();
            String method = name.substring(name.lastIndexOf('.') + 1).toUpperCase();
            if (f.getName().endsWith(".json") && name.lastIndexOf('.') > 0 && (method.equals("POST") || method.equals("PUT") || method.equals("PATCH"))) {
                answer(method, prefix + "/" + name.substring(0, name.lastIndexOf('.')).replace('@', '?'), 200,
                        new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
                continue;
            }
            put(prefix + "/" + name.replace('@', '?'), Files.readAllBytes(f.toPath()));
        }
    }

    /**
     * Answers a path and query ("/v5d0d0/users:search?keyword=") only after the given
     * milliseconds. Requests are answered one at a time, so the ones after it wait as well.
     */
    public ApiServer delay(String pathAndQuery, long millis) {
        delays.put(normalize(pathAndQuery), millis);
        return this;
    }

    public ApiServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    /** The value for the gh.api.host setting. */
    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        byte[] body = readAll(exchange.getRequestBody());
        synchronized (this) {
            requests.add(new Request(method, path, query, new String(body, StandardCharsets.UTF_8)));
        }
        Long delay = delays.get(normalize(query == null ? path : path + "?" + query));
        if (delay != null) {
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        byte[] answer;
        int status = 200;
        switch (method) {
            case "POST":
            case "PUT":
            case "PATCH":
                documents.put(normalize(path), body);
                answer = body.length > 0 ? body : "{}".getBytes(StandardCharsets.UTF_8);
                break;
            case "DELETE":
                documents.remove(normalize(path));
                answer = "{}".getBytes(StandardCharsets.UTF_8);
                break;
            default:
                answer = query == null ? null : documents.get(normalize(path + "?" + query));
                if (answer == null && query != null) {
                    answer = documentForQueryPart(normalize(path), query);
                }
                if (answer == null) {
                    answer = documents.get(normalize(path));
                }
                if (answer == null) {
                    status = 404;
                    answer = "{}".getBytes(StandardCharsets.UTF_8);
                }
        }
        String key = method + " " + normalize(query == null ? path : path + "?" + query);
        if (!answers.containsKey(key)) {
            key = method + " " + normalize(path);
        }
        if (answers.containsKey(key)) {
            answer = answers.get(key);
            status = answerStatus.get(key);
        }
        exchange.getResponseHeaders().set("Content-Type", path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /**
     * The document given for this path with a query whose parameters all stand in the request's
     * query (games/1@view=digest.json answers games/1?view=digest&timestamp=...); the one naming
     * the most parameters wins.
     */
    private byte[] documentForQueryPart(String path, String query) {
        java.util.Set<String> asked = new java.util.HashSet<>(java.util.Arrays.asList(query.split("&")));
        byte[] best = null;
        int bestCount = 0;
        for (Map.Entry<String, byte[]> e : documents.entrySet()) {
            if (!e.getKey().startsWith(path + "?")) {
                continue;
            }
            String[] given = e.getKey().substring(path.length() + 1).split("&");
            if (given.length > bestCount && asked.containsAll(java.util.Arrays.asList(given))) {
                best = e.getValue();
                bestCount = given.length;
            }
        }
        return best;
    }

    private static String normalize(String pathAndQuery) {
        String p = pathAndQuery.startsWith("/") ? pathAndQuery : "/" + pathAndQuery;
        return p.endsWith("/") && p.length() > 1 ? p.substring(0, p.length() - 1) : p;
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
}
