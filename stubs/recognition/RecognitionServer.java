/*
 * Stand-in for the plant recognition service (token and plant endpoints) on loopback; tests point
 * the app's "recognition.base.url" at baseUrl(). It names plants by the image's dominant colour.
 */
package recognition;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class RecognitionServer {
    /** By colour (grey, green, red, yellow): name, image, encyclopedia page or none. */
    private static final String[][][] PLANTS = {{},
            {{"绿萝", "lvluo", "http://baike.example.invalid/item/lvluo"}, {"吊兰", "diaolan", null}, {"芦荟", "luhui", null}},
            {{"玫瑰", "meigui", "http://baike.example.invalid/item/meigui"}, {"月季", "yueji", null}, {"安祖花", "anzuhua", null}},
            {{"向日葵", "xiangrikui", "http://baike.example.invalid/item/xiangrikui"}, {"菊花", "juhua", null}}};

    private final HttpServer server;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    public RecognitionServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/oauth/2.0/token", this::token);
        server.createContext("/rest/2.0/image-classify/v1/plant", this::plant);
        server.start();
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void token(HttpExchange exchange) throws IOException {
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        if ("client_credentials".equals(query.get("grant_type")) && !query.getOrDefault("client_id", "").isEmpty()
                && !query.getOrDefault("client_secret", "").isEmpty()) {
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            send(exchange, 200, Map.of("access_token", token, "expires_in", 2592000));
        } else {
            send(exchange, 401, Map.of("error", "invalid_client"));
        }
    }

    private void plant(HttpExchange exchange) throws IOException {
        if (!tokens.contains(form(exchange.getRequestURI().getRawQuery()).getOrDefault("access_token", ""))) {
            send(exchange, 401, Map.of("error_msg", "invalid access_token"));
            return;
        }
        Map<String, String> body = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        BufferedImage image = null;
        try {
            image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(body.getOrDefault("image", ""))));
        } catch (IllegalArgumentException | IOException e) {
            // answered below
        }
        if (image == null) {
            send(exchange, 400, Map.of("error_msg", "image format error"));
        } else {
            send(exchange, 200, Map.of("result", recognize(image, Integer.parseInt(body.getOrDefault("baike_num", "1")))));
        }
    }

    /** The plants of the dominant colour, scored by its share; grey is no plant. */
    private static List<Map<String, Object>> recognize(BufferedImage image, int limit) {
        int[] counts = new int[4];
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                float[] hsb = Color.RGBtoHSB(rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255, null);
                float hue = hsb[0] * 360;
                counts[hsb[1] < 0.25f || hsb[2] < 0.2f ? 0 : hue >= 70 && hue < 170 ? 1 : hue < 20 || hue >= 330 ? 2 : hue >= 35 && hue < 70 ? 3 : 0]++;
            }
        }
        int dominant = 0;
        for (int i = 1; i < counts.length; i++) {
            dominant = counts[i] > counts[dominant] ? i : dominant;
        }
        double share = counts[dominant] / (double) (image.getWidth() * image.getHeight());
        List<Map<String, Object>> result = new ArrayList<>();
        if (dominant == 0) {
            result.add(Map.of("name", "非植物", "score", share));
        }
        String[][] plants = PLANTS[dominant];
        for (int i = 0; i < Math.min(limit, plants.length); i++) {
            Map<String, Object> baikeInfo = new HashMap<>(Map.of("image_url", "http://example.invalid/" + plants[i][1] + ".jpg"));
            if (plants[i][2] != null) {
                baikeInfo.put("baike_url", plants[i][2]);
            }
            result.add(Map.of("name", plants[i][0], "score", Math.round(share / (i + 1) * 10000) / 10000.0, "baike_info", baikeInfo));
        }
        return result;
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new HashMap<>();
        for (String pair : text == null ? new String[0] : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static void send(HttpExchange exchange, int code, Object body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
