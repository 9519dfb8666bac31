package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app server behind https://apps.example/ws/ (it can't be had here), on port 443
 * of this machine with the key that the build makes in target/appserver.p12 (the JVM's key store):
 * /ws/service/app_link/<list>/<app code> answers {"data":[...]} with that list of that app in
 * data/apps.json, read on each request, and /ws/images/<name> serves the file
 * data/images/<name>; anything else is 404. Runs point apps.example here with the JVM hosts file
 * stubs/server/hosts, and take that key file as their trust store.
 */
public class AppServer {

    static final File DATA = new File("stubs/server/data");

    public static HttpServer start() throws IOException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress(443), 0);
        try {
            server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        server.createContext("/ws/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                byte[] body = null;
                if (path.startsWith("/ws/images/")) {
                    File image = new File(new File(DATA, "images"), new File(path).getName());
                    if (image.isFile()) {
                        body = Files.readAllBytes(image.toPath());
                    }
                } else if (path.startsWith("/ws/service/app_link/")) {
                    String[] listAndCode = path.substring("/ws/service/app_link/".length()).split("/");
                    try {
                        JSONObject app = new JSONObject(new String(Files.readAllBytes(new File(DATA, "apps.json").toPath()), StandardCharsets.UTF_8))
                                .optJSONObject(listAndCode[listAndCode.length - 1]);
                        JSONArray list = app == null ? null : app.optJSONArray(listAndCode[0]);
                        if (list != null) {
                            body = new JSONObject().put("data", list).toString().getBytes(StandardCharsets.UTF_8);
                            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                        }
                    } catch (JSONException e) {
                        throw new IOException(e);
                    }
                }
                if (body == null) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    exchange.sendResponseHeaders(200, body.length);
                    exchange.getResponseBody().write(body);
                }
                exchange.close();
            }
        });
        server.start();
        return server;
    }
}
