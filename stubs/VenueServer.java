// Stands in for the venue server behind the app's URLs: a small HTTP server on loopback that
// answers the app's POSTs to /mobile/v2.1/<name>.php from stubs/halls.tsv and serves the photo
// and video files of stubs/media. Start it alone with: java stubs/VenueServer.java 8080
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class VenueServer {

	static final String[] FUNCTIONS = { "", "Marriage", "Wedding Reception", "Engagement", "Birthday Party", "Seemantham", "Ayushhomam", "Upanayanam", "Social Gathering", "Meeting" };
	static final Path DIR = Path.of("stubs");

	final List<Map<String, String>> halls = new ArrayList<>();
	/** Every enquiry taken, in order, with the fields the app posted. */
	public final List<Map<String, String>> enquiries = new ArrayList<>();
	final HttpServer server;

	public VenueServer(int port) throws IOException {
		String[] columns = null;
		for (String line : Files.readAllLines(DIR.resolve("halls.tsv"))) {
			if (line.startsWith("#")) {
				continue;
			}
			String[] cells = line.split("\t", -1);
			if (columns == null) {
				columns = cells;
				continue;
			}
			Map<String, String> hall = new HashMap<>();
			for (int i = 0; i < columns.length; i++) {
				hall.put(columns[i], cells[i]);
			}
			halls.add(hall);
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/mobile/v2.1/", this::answer);
		server.createContext("/media/", this::media);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	void answer(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
			}
		}
		String name = exchange.getRequestURI().getPath().replaceAll(".*/|\\.php$", "");
		String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/media/";
		String type = form.getOrDefault("halltype1", "");
		List<Map<String, String>> answer = new ArrayList<>();
		Predicate<Map<String, String>> ofType = h -> h.get("type").equals(type);
		switch (name) {
		case "newhalldata":
			listHalls(answer, ofType, base);
			break;
		case "newareawisehall":
			listHalls(answer, ofType.and(h -> h.get("location_id").equals(form.get("locationid1"))), base);
			break;
		case "newfunctionwisehall":
			listHalls(answer, ofType.and(h -> Arrays.asList(h.get("functions").split(",")).contains(form.get("functiontype1"))), base);
			break;
		case "newcapacitywisehall":
			listHalls(answer, ofType.and(h -> inRange(h.get("seating"), form.get("capacitylower1"), form.get("capacityhigher1"))), base);
			break;
		case "pricewisehall":
			listHalls(answer, ofType.and(h -> inRange(h.get("price"), form.get("lowerprice1"), form.get("higherprice1"))), base);
			break;
		case "newfilterarea":
			Map<String, Map<String, String>> areas = new LinkedHashMap<>();
			for (Map<String, String> h : halls) {
				if (ofType.test(h)) {
					areas.put(h.get("location_id"), Map.of("location_id", h.get("location_id"), "location_name", h.get("location_name")));
				}
			}
			answer.addAll(areas.values());
			break;
		case "newsuitablehall":
			for (Map<String, String> h : find(type, form.get("propertycode1"))) {
				List<String> allowed = new ArrayList<>();
				for (String f : h.get("functions").split(",")) {
					allowed.add(FUNCTIONS[Integer.parseInt(f)]);
				}
				answer.add(Map.of("allowedfunction", String.join(", ", allowed), "address", h.get("address"),
						"description", h.get("description"), "likes", h.get("likes"), "unlike", h.get("unlike"),
						"video_path", h.get("video").equals("novideo") ? "novideo" : base + h.get("video")));
			}
			break;
		case "newfullscreenimagefilter":
			for (Map<String, String> h : find(type, form.get("propertycode1"))) {
				for (String photo : h.get("photos").split(",")) {
					if (!photo.isEmpty()) {
						answer.add(Map.of("path", base + photo));
					}
				}
			}
			break;
		case "newenquiry":
			boolean taken = halls.stream().anyMatch(h -> h.get("code").equals(form.get("propertycode1")));
			for (String field : new String[] { "hallname1", "function1", "email1", "mobile1" }) {
				taken &= !form.getOrDefault(field, "").isBlank();
			}
			if (taken) {
				synchronized (enquiries) {
					enquiries.add(form);
				}
			}
			System.out.println("enquiry " + (taken ? "taken: " : "refused: ") + form);
			answer.add(Map.of("message", taken ? "Thank you! Your enquiry for " + form.get("hallname1") + " has been sent." : "Your enquiry could not be taken."));
			break;
		default:
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		send(exchange, "application/json", toJson(answer).getBytes(StandardCharsets.UTF_8));
	}

	void listHalls(List<Map<String, String>> answer, Predicate<Map<String, String>> match, String base) {
		for (Map<String, String> h : halls) {
			if (match.test(h)) {
				Map<String, String> row = new LinkedHashMap<>();
				row.put("place_name", h.get("name"));
				row.put("path", h.get("photos").isEmpty() ? null : base + h.get("photos").split(",")[0]);
				row.put("hall_capacity_seating", h.get("seating"));
				row.put("hall_capacity_floating", h.get("floating"));
				row.put("hall_capacity_dining", h.get("dining"));
				row.put("car_parking_indoor", h.get("car_indoor"));
				row.put("car_parking_outdoor", h.get("car_outdoor"));
				row.put("bike_parking_indoor", h.get("bike_indoor"));
				row.put("bike_parking_outdoor", h.get("bike_outdoor"));
				row.put("propertyCode", h.get("code"));
				row.put("location_name", h.get("location_name"));
				row.put("price", h.get("price"));
				row.put("rent", h.get("rent"));
				answer.add(row);
			}
		}
	}

	List<Map<String, String>> find(String type, String code) {
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> h : halls) {
			if (h.get("type").equals(type) && h.get("code").equals(code)) {
				found.add(h);
			}
		}
		return found;
	}

	/** An upper bound of ABOVE (any case) means none. */
	static boolean inRange(String value, String lower, String higher) {
		int v = Integer.parseInt(value);
		return v >= Integer.parseInt(lower) && ("ABOVE".equalsIgnoreCase(higher) || v <= Integer.parseInt(higher));
	}

	void media(HttpExchange exchange) throws IOException {
		Path file = DIR.resolve("media").resolve(Path.of(exchange.getRequestURI().getPath()).getFileName().toString());
		if (!Files.isRegularFile(file)) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		send(exchange, file.toString().endsWith(".png") ? "image/png" : "video/mp4", Files.readAllBytes(file));
	}

	static void send(HttpExchange exchange, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static String toJson(List<Map<String, String>> rows) {
		StringBuilder json = new StringBuilder("[");
		for (Map<String, String> row : rows) {
			json.append(json.length() > 1 ? ",{" : "{");
			String comma = "";
			for (Map.Entry<String, String> e : row.entrySet()) {
				json.append(comma).append(quote(e.getKey())).append(':').append(e.getValue() == null ? "null" : quote(e.getValue()));
				comma = ",";
			}
			json.append('}');
		}
		return json.append(']').toString();
	}

	static String quote(String s) {
		return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
	}

	public static void main(String[] args) throws IOException {
		VenueServer venue = new VenueServer(Integer.parseInt(args[0]));
		System.out.println("Venue stand-in serving on http://127.0.0.1:" + venue.port());
	}
}
