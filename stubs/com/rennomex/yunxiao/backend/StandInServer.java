// Stand-in for the app's backend (the REST servers behind YxApi, YxApi4Hrb, RequestNet, NetConnection
// and ApiRequest, and the H5 pages): a small local HTTP server that answers what a run or a test gives it.
package com.rennomex.yunxiao.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A local HTTP/1.1 server on 127.0.0.1. It answers a request with the body given for its method
 * and path ({@link #answer}), trying the path with its query first and then without it, and with
 * 404 for anything else. It records every request (method, path with query, headers, body) so that
 * a test can read what a screen sent.
 * <p>
 * The app's Config reads the system property "yunxiao.server" once, when it is first used, and then
 * sends every base URL there. {@link #startShared()} starts one server for the whole run and sets
 * that property to its URL, so it must run before the app's classes use Config.
 */
public class StandInServer {

    /** The system property that Config reads. */
    public static final String PROPERTY = "yunxiao.server";

    private static StandInServer shared;

    private ServerSocket serverSocket;
    private final Map<String, Answer> answers = new HashMap<>();
    private final List<RecordedRequest> requests = new ArrayList<>();

    private static class Answer {
        final int status;
        final String body;

        Answer(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    /** One request as the server got it. */
    public static class RecordedRequest {
        private final String method;
        private final String path;
        private final Map<String, String> headers;
        private final String body;

        RecordedRequest(String method, String path, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }

        public String getMethod() {
            return method;
        }

        /** The path with its query, as in the request line. */
        public String getPath() {
            return path;
        }

        public String getHeader(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        /** The body as UTF-8 text; "" when there is none. */
        public String getBody() {
            return body;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + body;
        }
    }

    /**
     * The server of this run: started on first use and named in the property "yunxiao.server". If
     * the property already names a port on 127.0.0.1, the server takes that port.
     */
    public static synchronized StandInServer startShared() throws IOException {
        if (shared == null) {
            int port = 0;
            String configured = System.getProperty(PROPERTY);
            if (configured != null && configured.startsWith("http://127.0.0.1:")) {
                port = Integer.parseInt(configured.substring("http://127.0.0.1:".length()).replace("/", ""));
            }
            shared = new StandInServer().start(port);
            System.setProperty(PROPERTY, shared.url());
        }
        return shared;
    }

    /** Starts on the given port (0: a free one). */
    public synchronized StandInServer start(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptLoop();
            }
        }, "StandInServer-" + serverSocket.getLocalPort());
        acceptor.setDaemon(true);
        acceptor.start();
        return this;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** The base URL, ending with "/", e.g. http://127.0.0.1:40123/ */
    public String url() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** Answers method and path (with or without a query, starting with "/") with 200 and this JSON. */
    public void answer(String method, String path, String json) {
        answer(method, path, 200, json);
    }

    /** Answers method and path with this status and JSON body. */
    public synchronized void answer(String method, String path, int status, String json) {
        answers.put(method.toUpperCase(Locale.ROOT) + " " + path, new Answer(status, json));
    }

    /** The requests got so far, oldest first. */
    public synchronized List<RecordedRequest> requests() {
        return Collections.unmodifiableList(new ArrayList<>(requests));
    }

    /** Forgets the answers and the recorded requests (between tests). */
    public synchronized void reset() {
        answers.clear();
        requests.clear();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                Thread worker = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        serve(socket);
                    }
                }, "StandInServer-connection");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                // a failed accept: go on while the socket is open
            }
        }
    }

    /** Serves the requests of one connection until the client closes it. */
    private void serve(Socket socket) {
        try {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            while (true) {
                String requestLine = readLine(in);
                if (requestLine == null) {
                    break;
                }
                if (requestLine.isEmpty()) {
                    continue;
                }
                String[] parts = requestLine.split(" ");
                if (parts.length < 2) {
                    break;
                }
                Map<String, String> headers = new LinkedHashMap<>();
                String line;
                while ((line = readLine(in)) != null && !line.isEmpty()) {
                    int colon = line.indexOf(':');
                    if (colon > 0) {
                        headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                    }
                }
                if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
                    out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                }
                byte[] body = readBody(in, headers);
                RecordedRequest request = new RecordedRequest(parts[0].toUpperCase(Locale.ROOT), parts[1], headers,
                        new String(body, StandardCharsets.UTF_8));
                Answer answer = answerFor(request);
                byte[] responseBody = answer.body.getBytes(StandardCharsets.UTF_8);
                String head = "HTTP/1.1 " + answer.status + " " + (answer.status == 200 ? "OK" : answer.status == 404 ? "Not Found" : "Status") + "\r\n"
                        + "Content-Type: application/json; charset=utf-8\r\n"
                        + "Content-Length: " + responseBody.length + "\r\n"
                        + "\r\n";
                out.write(head.getBytes(StandardCharsets.US_ASCII));
                if (!"HEAD".equals(request.getMethod())) {
                    out.write(responseBody);
                }
                out.flush();
                if ("close".equalsIgnoreCase(headers.get("connection"))) {
                    break;
                }
            }
        } catch (SocketException e) {
            // the client went away
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private synchronized Answer answerFor(RecordedRequest request) {
        requests.add(request);
        Answer answer = answers.get(request.getMethod() + " " + request.getPath());
        int query = request.getPath().indexOf('?');
        if (answer == null && query >= 0) {
            answer = answers.get(request.getMethod() + " " + request.getPath().substring(0, query));
        }
        return answer != null ? answer : new Answer(404, "{\"error\":\"no answer for " + request.getMethod() + " "
                + request.getPath().replace("\"", "'") + "\"}");
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            while (true) {
                String sizeLine = readLine(in);
                if (sizeLine == null) {
                    break;
                }
                int semicolon = sizeLine.indexOf(';');
                int size = Integer.parseInt((semicolon >= 0 ? sizeLine.substring(0, semicolon) : sizeLine).trim(), 16);
                if (size == 0) {
                    String trailer;
                    while ((trailer = readLine(in)) != null && !trailer.isEmpty()) {
                        // trailers are not kept
                    }
                    break;
                }
                copy(in, body, size);
                readLine(in);
            }
        } else if (headers.containsKey("content-length")) {
            copy(in, body, Integer.parseInt(headers.get("content-length")));
        }
        return body.toByteArray();
    }

    private static void copy(InputStream in, ByteArrayOutputStream to, int count) throws IOException {
        byte[] buffer = new byte[8192];
        while (count > 0) {
            int read = in.read(buffer, 0, Math.min(buffer.length, count));
            if (read < 0) {
                throw new IOException("body ended early");
            }
            to.write(buffer, 0, read);
            count -= read;
        }
    }

    /** One line without its CRLF, or null at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            if (b == '\n') {
                break;
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        if (b == -1 && line.size() == 0) {
            return null;
        }
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }
}
