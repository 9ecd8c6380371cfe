/*
 * Accepts one loopback connection at a time on a daemon thread; answer parses the request line and
 * headers, reads the body by Content-Length or chunked framing, logs the call, then picks the step
 * from method and query: POST ?uploads starts a part map for the key, PUT with partNumber stores a
 * part, POST ?uploadId= joins them. Unlike OSS, which issues a new UploadId per upload and rejects
 * unknown or failed requests, every upload here gets upload-1, uploadId is never checked, and
 * every answer is 200.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Aliyun OSS bucket a video is uploaded to (the SDK's resumable upload:
 * InitiateMultipartUpload, UploadPart, CompleteMultipartUpload), on 127.0.0.1. It writes its own
 * HTTP answers because the SDK finds the answer's content type only under the header name
 * "Content-Type" as spelt, which the JDK's HttpServer (the API stand-in) rewrites as "Content-type".
 * The parts of an upload are kept and joined on completion: object(key) is what was uploaded.
 */
public final class OssServer {

    private final Map<String, Map<Integer, byte[]>> parts = new ConcurrentHashMap<>();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final List<String> calls = new ArrayList<>();
    private ServerSocket socket;

    public OssServer start() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try (Socket s = socket.accept()) {
                    answer(s);
                } catch (IOException e) {
                    // closed, or a client that went away
                }
            }
        }, "oss-stand-in");
        accept.setDaemon(true);
        accept.start();
        return this;
    }

    /** The endpoint that the upload token names: a host name, as OSS endpoints are. */
    public String endpoint() {
        return "http://localhost:" + socket.getLocalPort();
    }

    public void stop() throws IOException {
        socket.close();
    }

    /** The calls as they came ("POST /key?uploads"). */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    public byte[] object(String key) {
        return objects.get(key);
    }

    private void answer(Socket s) throws IOException {
        InputStream in = s.getInputStream();
        String[] request = line(in).split(" ");
        int length = 0;
        boolean chunked = false;
        for (String h = line(in); !h.isEmpty(); h = line(in)) {
            String name = h.substring(0, h.indexOf(':')).trim().toLowerCase();
            String value = h.substring(h.indexOf(':') + 1).trim();
            if (name.equals("content-length")) {
                length = Integer.parseInt(value);
            } else if (name.equals("transfer-encoding") && value.equalsIgnoreCase("chunked")) {
                chunked = true;
            }
        }
        byte[] body = chunked ? chunks(in) : in.readNBytes(length);
        String method = request[0];
        String target = request[1];
        synchronized (this) {
            calls.add(method + " " + target);
        }
        String key = target.substring(1, target.contains("?") ? target.indexOf('?') : target.length());
        String query = target.contains("?") ? target.substring(target.indexOf('?') + 1) : "";
        String xml = "";
        String etag = null;
        if (method.equals("POST") && query.equals("uploads")) {
            parts.put(key, new ConcurrentHashMap<>());
            xml = "<InitiateMultipartUploadResult><Bucket>videos</Bucket><Key>" + key + "</Key><UploadId>upload-1</UploadId></InitiateMultipartUploadResult>";
        } else if (method.equals("PUT") && query.contains("partNumber=")) {
            int number = Integer.parseInt(query.replaceAll(".*partNumber=(\\d+).*", "$1"));
            parts.get(key).put(number, body);
            etag = "\"part-" + number + "\"";
        } else if (method.equals("POST") && query.startsWith("uploadId=")) {
            ByteArrayOutputStream joined = new ByteArrayOutputStream();
            for (byte[] part : new TreeMap<>(parts.get(key)).values()) {
                joined.write(part);
            }
            objects.put(key, joined.toByteArray());
            xml = "<CompleteMultipartUploadResult><Location>" + endpoint() + "/" + key + "</Location><Bucket>videos</Bucket><Key>" + key
                    + "</Key><ETag>\"object-1\"</ETag></CompleteMultipartUploadResult>";
        }
        byte[] answer = (xml.isEmpty() ? "" : "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xml).getBytes(StandardCharsets.UTF_8);
        OutputStream out = s.getOutputStream();
        out.write(("HTTP/1.1 200 OK\r\n"
                + "Content-Type: application/xml\r\n"
                + "Content-Length: " + answer.length + "\r\n"
                + "x-oss-request-id: request-1\r\n"
                + (etag == null ? "" : "ETag: " + etag + "\r\n")
                + "Connection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(answer);
        out.flush();
    }

    private static byte[] chunks(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int size = Integer.parseInt(line(in).split(";")[0].trim(), 16); size > 0; size = Integer.parseInt(line(in).split(";")[0].trim(), 16)) {
            body.write(in.readNBytes(size));
            line(in);
        }
        line(in);
        return body.toByteArray();
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                b.write(c);
            }
        }
        return b.toString(StandardCharsets.UTF_8);
    }
}
