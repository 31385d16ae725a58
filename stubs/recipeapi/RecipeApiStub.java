/*
 * Stand-in for the recipe web API (http://api.tianapi.com/txapi/caipu/index), which can't be
 * reached here: a small HTTP server on this machine. start() points the JVM's proxy settings
 * (http and https) at it, so the app's own URLs reach it unchanged. It looks the word up in the
 * dishes of caipu.tsv beside it and answers in the API's JSON form; any other request gets an
 * error status. Stopped, it leaves the proxy settings in place, so requests fail here.
 */
package recipeapi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecipeApiStub {
    private static final String URL = "http://api.tianapi.com/txapi/caipu/index";
    private static final String[] KEYS = {"type_name", "cp_name", "zuofa", "texing", "tishi", "tiaoliao", "yuanliao"};

    private final List<String[]> dishes = new ArrayList<>();
    private final ServerSocket server;

    public static RecipeApiStub start() throws IOException {
        return new RecipeApiStub();
    }

    private RecipeApiStub() throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                RecipeApiStub.class.getResourceAsStream("caipu.tsv"), StandardCharsets.UTF_8))) {
            reader.readLine();
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.isEmpty()) dishes.add(line.split("\t", -1));
            }
        }
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", server.getInetAddress().getHostAddress());
            System.setProperty(scheme + ".proxyPort", String.valueOf(server.getLocalPort()));
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!server.isClosed()) {
                    try {
                        serve(server.accept());
                    } catch (IOException | JSONException | RuntimeException e) {
                        // closed by stop(), or a request it can't read: that connection ends
                    }
                }
            }
        }, "RecipeApiStub");
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() throws IOException {
        server.close();
    }

    /**
     * One request a connection. The request line is read as UTF-8, since a client may send the
     * word unescaped.
     */
    private void serve(Socket socket) throws IOException, JSONException {
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String[] request = String.valueOf(in.readLine()).split(" ");
            String header;
            while ((header = in.readLine()) != null && !header.isEmpty()) {
            }
            String target = request.length > 1 ? request[1] : "";
            int queryStart = target.indexOf('?');
            String path = queryStart < 0 ? target : target.substring(0, queryStart);
            String status = "404 Not Found";
            String body = "{\"code\":404,\"msg\":\"not found\"}";
            if ("GET".equals(request[0]) && URL.equals(path)) {
                status = "200 OK";
                body = answer(params(queryStart < 0 ? "" : target.substring(queryStart + 1)));
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            OutputStream out = s.getOutputStream();
            out.write(("HTTP/1.1 " + status + "\r\nContent-Type: application/json;charset=UTF-8\r\nContent-Length: "
                    + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(bytes);
            out.flush();
        }
    }

    private static Map<String, String> params(String query) {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    /**
     * Page {@code page} (1 when absent) of {@code num} (10 when absent) dishes whose name holds
     * the word, in the file's order; code 250 when that page is empty.
     */
    private String answer(Map<String, String> params) throws JSONException {
        String word = params.getOrDefault("word", "");
        int num = Integer.parseInt(params.getOrDefault("num", "10"));
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        List<String[]> found = new ArrayList<>();
        for (String[] dish : dishes) {
            if (dish[1].contains(word)) found.add(dish);
        }
        int from = (page - 1) * num;
        if (num < 1 || from < 0 || from >= found.size()) return "{\"code\":250,\"msg\":\"数据返回为空\"}";
        JSONArray list = new JSONArray();
        for (int i = from; i < Math.min(from + num, found.size()); i++) {
            JSONObject dish = new JSONObject();
            for (int k = 0; k < KEYS.length; k++) dish.put(KEYS[k], found.get(i)[k]);
            list.put(dish);
        }
        return new JSONObject().put("code", 200).put("msg", "success").put("newslist", list).toString();
    }
}
