// Stand-in for the app's web service and for Google's Geocoding service, neither of which can be
// had here: a small HTTP server that does their work on the data files in stubs/data.
// Start it alone with: java replacement.WebService PORT (see the README).
package replacement;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.geom.Area;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves HTTP on the loopback address from the moment the constructor returns, so port() and
 * stop() can be used straight away. The constructor loads CSV and properties resources once, and
 * handle picks a handler by the end of the request path. Polygon parameters are turned into {lng,
 * lat} pairs. A scene search keeps its polygon under a new AOI id, and an order keeps its JSON
 * under a numeric id; a later order-area request joins the two through the order's Polygon_name.
 * An unmatched path, a JSONException or a runtime exception gives an empty 404 reply.
 */
public class WebService {
    private static final double EARTH_RADIUS_MI = 3958.8;
    private static final Pattern VERTEX = Pattern.compile("\"x\"\\s*:\\s*(-?[0-9.Ee+-]+)\\s*,\\s*\"y\"\\s*:\\s*(-?[0-9.Ee+-]+)");

    private final HttpServer server;
    private final List<String[]> scenes = new ArrayList<String[]>();
    private final Map<String, double[]> countries = new LinkedHashMap<String, double[]>();
    private final List<String[]> places = new ArrayList<String[]>();
    private final Properties videos = new Properties();
    private final Map<String, List<double[]>> areas = new HashMap<String, List<double[]>>();
    private final Map<String, JSONObject> orders = new HashMap<String, JSONObject>();
    private final AtomicInteger nextArea = new AtomicInteger(1);
    private final AtomicInteger nextOrder = new AtomicInteger(5001);
    private final File outbox;

    public WebService(int port, File outbox) throws IOException {
        this.outbox = outbox;
        for (String line : data("scenes.csv")) {
            scenes.add(line.split(","));
        }
        for (String line : data("countries.csv")) {
            String[] f = line.split(",");
            countries.put(f[0], new double[] { Double.parseDouble(f[1]), Double.parseDouble(f[2]), Double.parseDouble(f[3]), Double.parseDouble(f[4]) });
        }
        for (String line : data("places.csv")) {
            int lng = line.lastIndexOf(','), lat = line.lastIndexOf(',', lng - 1);
            places.add(new String[] { line.substring(0, lat), line.substring(lat + 1, lng), line.substring(lng + 1) });
        }
        try (InputStream in = WebService.class.getResourceAsStream("/servicedata/videos.properties")) {
            videos.load(in);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        WebService service = new WebService(Integer.parseInt(args[0]), new File("target/outbox"));
        System.out.println("Replacement service on http://127.0.0.1:" + service.port() + "/");
    }

    private static List<String> data(String name) throws IOException {
        List<String> lines = new ArrayList<String>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                WebService.class.getResourceAsStream("/servicedata/" + name), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null;) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    lines.add(line);
                }
            }
        }
        return lines;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<String, String>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        String type = "application/json";
        byte[] body;
        try {
            if (path.endsWith("/GetAreaFromPolygon")) {
                body = json(JSONObject.quote(area(vertices(query.get("str")))));
            } else if (path.endsWith("/GetScenesFromPolygonTerritory")) {
                body = json(scenes(query).toString());
            } else if (path.endsWith("/GetCountriesList")) {
                JSONArray list = new JSONArray().put(new JSONObject().put("Country", "Please Choose Country"));
                for (String name : countries.keySet()) {
                    list.put(new JSONObject().put("Country", name));
                }
                body = json(list.toString());
            } else if (path.endsWith("/sendkmlpolygon/")) {
                body = json(String.valueOf(sendKml(vertices(query.get("StrCoordinates")), query.get("Email"))));
            } else if (path.endsWith("/GetVideo1URL") || path.endsWith("/GetVideo2URL")) {
                String id = videos.getProperty(path.endsWith("1URL") ? "video1" : "video2");
                body = json(JSONObject.quote("http://youtu.be/" + id));
            } else if (path.endsWith("/UpdateMMDatabaseNew")) {
                body = json(order(query.get("str")));
            } else if (path.endsWith("/getmmkml/")) {
                body = json(orderArea(query.get("msales")));
            } else if (path.endsWith("/maps/api/geocode/json")) {
                body = json(geocode(query.get("address")).toString());
            } else if (path.startsWith("/preview/")) {
                type = "image/png";
                body = preview(path.substring("/preview/".length()).replace(".png", ""));
            } else {
                body = null;
            }
        } catch (JSONException | RuntimeException e) {
            body = null;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static byte[] json(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /** The {"x":lng,"y":lat} vertices of a polygon parameter, as {lng, lat} pairs. */
    static List<double[]> vertices(String text) {
        List<double[]> points = new ArrayList<double[]>();
        if (text != null) {
            Matcher m = VERTEX.matcher(text);
            while (m.find()) {
                points.add(new double[] { Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2)) });
            }
        }
        return points;
    }

    /** The area in square miles with two decimals, or "-1" for fewer than three vertices or crossing edges. */
    static String area(List<double[]> polygon) {
        if (polygon.size() > 1 && Arrays.equals(polygon.get(0), polygon.get(polygon.size() - 1))) {
            polygon = polygon.subList(0, polygon.size() - 1); // the closing vertex of a closed ring
        }
        if (polygon.size() < 3 || crosses(polygon)) {
            return "-1";
        }
        return String.format(java.util.Locale.ROOT, "%.2f", sphericalArea(polygon));
    }

    private static boolean crosses(List<double[]> p) {
        int n = p.size();
        for (int i = 0; i < n; i++) {
            for (int j = i + 1; j < n; j++) {
                boolean adjacent = j == i + 1 || (i == 0 && j == n - 1);
                if (!adjacent && Line2D.linesIntersect(p.get(i)[0], p.get(i)[1], p.get((i + 1) % n)[0], p.get((i + 1) % n)[1],
                        p.get(j)[0], p.get(j)[1], p.get((j + 1) % n)[0], p.get((j + 1) % n)[1])) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Area on a sphere of the Earth's radius, in square miles. */
    private static double sphericalArea(List<double[]> p) {
        double sum = 0;
        for (int i = 0; i < p.size(); i++) {
            double[] a = p.get(i), b = p.get((i + 1) % p.size());
            sum += Math.toRadians(b[0] - a[0]) * (2 + Math.sin(Math.toRadians(a[1])) + Math.sin(Math.toRadians(b[1])));
        }
        return Math.abs(sum * EARTH_RADIUS_MI * EARTH_RADIUS_MI / 2);
    }

    private static Area shape(List<double[]> p) {
        Path2D.Double path = new Path2D.Double();
        path.moveTo(p.get(0)[0], p.get(0)[1]);
        for (int i = 1; i < p.size(); i++) {
            path.lineTo(p.get(i)[0], p.get(i)[1]);
        }
        path.closePath();
        return new Area(path);
    }

    /** Planar area of a shape in degrees squared, enough to compare two shapes near each other. */
    private static double planarArea(Area area) {
        double sum = 0, startX = 0, startY = 0, lastX = 0, lastY = 0;
        double[] c = new double[6];
        for (PathIterator it = area.getPathIterator(null); !it.isDone(); it.next()) {
            int seg = it.currentSegment(c);
            if (seg == PathIterator.SEG_MOVETO) {
                startX = lastX = c[0];
                startY = lastY = c[1];
            } else {
                double x = seg == PathIterator.SEG_CLOSE ? startX : c[0], y = seg == PathIterator.SEG_CLOSE ? startY : c[1];
                sum += lastX * y - x * lastY;
                lastX = x;
                lastY = y;
            }
        }
        return Math.abs(sum / 2);
    }

    private static List<double[]> corners(String[] scene) {
        List<double[]> points = new ArrayList<double[]>();
        for (String corner : scene[9].split(";")) {
            String[] xy = corner.trim().split(" ");
            points.add(new double[] { Double.parseDouble(xy[0]), Double.parseDouble(xy[1]) });
        }
        return points;
    }

    private JSONArray scenes(Map<String, String> query) throws JSONException {
        List<double[]> polygon = vertices(query.get("str"));
        JSONObject filter = new JSONArray(query.get("str2")).getJSONObject(0);
        int from = Integer.parseInt(filter.getString("datestart").trim());
        int to = Integer.parseInt(filter.getString("dateend").trim());
        String id = "AOI" + nextArea.getAndIncrement();
        synchronized (areas) {
            areas.put(id, polygon);
        }
        JSONArray result = new JSONArray().put(new JSONObject().put("SceneID", id));
        Area aoi = shape(polygon);
        double aoiArea = planarArea(aoi);
        double[] country = countries.get(query.get("country"));
        for (String[] scene : scenes) {
            int year = Integer.parseInt(scene[2].substring(6));
            List<double[]> corners = corners(scene);
            Area overlap = shape(corners);
            overlap.intersect(aoi);
            if (year < from || year > to || overlap.isEmpty()) {
                continue;
            }
            JSONObject row = new JSONObject();
            row.put("SceneID", scene[0]);
            row.put("SceneDate", scene[2].replace('-', '/') + " 12:00:00 AM");
            row.put("SceneCloudCover", scene[3]);
            row.put("AOIPercentageCoverage", String.valueOf(Math.round(100 * planarArea(overlap) / aoiArea)));
            row.put("Info", "Date Acquired:" + scene[2] + ",Cloud Cover:" + scene[3] + ",Resolution:" + scene[4] + " Meter,Mode:" + scene[5]
                    + ",Off Nadir:" + scene[6] + ",Stereo Pair:" + scene[7] + ",Target Azimuth:" + scene[8]);
            row.put("Provider", scene[1]);
            row.put("InTerritory", territory(corners, country));
            for (int i = 0; i < 4; i++) {
                row.put("X" + (i + 1), String.valueOf(corners.get(i)[0]));
                row.put("Y" + (i + 1), String.valueOf(corners.get(i)[1]));
            }
            row.put("URL", "http://127.0.0.1:" + port() + "/preview/" + scene[0] + ".png");
            result.put(row);
        }
        return result;
    }

    /** "Yes" inside the country's box (or no country given), "Maybe" partly, "No" outside. */
    private static String territory(List<double[]> corners, double[] box) {
        if (box == null) {
            return "Yes";
        }
        int inside = 0;
        for (double[] c : corners) {
            if (c[1] >= box[0] && c[1] <= box[2] && c[0] >= box[1] && c[0] <= box[3]) {
                inside++;
            }
        }
        return inside == corners.size() ? "Yes" : inside > 0 ? "Maybe" : "No";
    }

    private boolean sendKml(List<double[]> polygon, String email) throws IOException, JSONException {
        String address = email == null ? "" : new JSONArray(email).getJSONObject(0).optString("Email");
        if (polygon.size() < 3 || address.isEmpty()) {
            return false;
        }
        StringBuilder kml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<kml xmlns=\"http://www.opengis.net/kml/2.2\">\n"
                + "<Placemark><Polygon><outerBoundaryIs><LinearRing><coordinates>");
        for (double[] p : polygon) {
            kml.append(p[0]).append(',').append(p[1]).append('\n');
        }
        kml.append(polygon.get(0)[0]).append(',').append(polygon.get(0)[1]);
        kml.append("</coordinates></LinearRing></outerBoundaryIs></Polygon></Placemark>\n</kml>\n");
        outbox.mkdirs();
        Files.write(new File(outbox, address + "-" + System.nanoTime() + ".kml").toPath(), kml.toString().getBytes(StandardCharsets.UTF_8));
        return true;
    }

    private String order(String payload) throws JSONException {
        JSONObject order = new JSONArray(payload).getJSONObject(0);
        if (order.optString("Name").isEmpty() || order.optString("email").isEmpty()) {
            return "";
        }
        String id = String.valueOf(nextOrder.getAndIncrement());
        synchronized (orders) {
            orders.put(id, order);
        }
        return id;
    }

    private String orderArea(String id) throws JSONException {
        JSONObject order;
        List<double[]> polygon;
        synchronized (orders) {
            order = id == null ? null : orders.get(id.trim());
        }
        synchronized (areas) {
            polygon = order == null ? null : areas.get(order.optString("Polygon_name"));
        }
        if (polygon == null) {
            return new JSONObject().put("Message", "No order " + id).toString();
        }
        JSONArray points = new JSONArray();
        for (double[] p : polygon) {
            points.put(new JSONObject().put("x", String.valueOf(p[0])).put("y", String.valueOf(p[1])));
        }
        return points.toString();
    }

    /**
     * Unlike Google's Geocoding API, this stub needs no key and only looks for a case-insensitive
     * substring among the names in places.csv. A missing or blank address gives ZERO_RESULTS here,
     * where Google answers INVALID_REQUEST. Each result carries only formatted_address and
     * geometry.location, without Google's address_components, place_id, types or viewport.
     */
    private JSONObject geocode(String address) throws JSONException {
        JSONArray results = new JSONArray();
        String wanted = address == null ? "" : address.trim().toLowerCase(java.util.Locale.ROOT);
        for (String[] place : places) {
            if (!wanted.isEmpty() && place[0].toLowerCase(java.util.Locale.ROOT).contains(wanted)) {
                results.put(new JSONObject().put("formatted_address", place[0]).put("geometry", new JSONObject()
                        .put("location", new JSONObject().put("lat", Double.parseDouble(place[1])).put("lng", Double.parseDouble(place[2])))));
            }
        }
        return new JSONObject().put("status", results.length() > 0 ? "OK" : "ZERO_RESULTS").put("results", results);
    }

    /** A small image for the scene: a square in a colour of its own. */
    private byte[] preview(String id) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int colour = 0x404040 | (id.hashCode() * 40503 & 0xffffff);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
