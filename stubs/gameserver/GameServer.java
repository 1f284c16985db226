// Stand-in for the quiz's game server, which can't be had here. A small HTTP server (JDK only) that answers
// every script the app calls by its file name, whatever the host and folder. It keeps players, friend relations,
// challenges and scores in memory and reads the subcategories and questions from the data files beside it.
// Run on its own: java -cp target/classes gameserver.GameServer <port> [data folder]
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GameServer {

	// The subcategory keys whose scores the app reads for a player
	static final String[] SCORE_KEYS = { "sportopste", "fudbal", "tenis", "kosarka", "crvenazvezda", "partizan",
			"novakdjokovic", "vaterpolo", "odbojka", "rukomet", "stranipop", "rockandroll", "klasika", "jazz",
			"narodna", "instrumenti", "nazivipesama", "domacifilm", "imdb", "crtanifilm", "ljubavnifilm",
			"akcionifilm", "superheroji", "friends", "thesimpsons", "onlyfoolsandhorses", "twoandahalfmen",
			"kojajeserija", "gameofthrones", "thebigbangtheory", "sexandthecity", "ivoandric", "pisci",
			"ruskiklasici", "scifi", "bajke", "knjizevnilikovi", "gradovi", "srbija", "afrika", "azija", "evropa",
			"vodesveta", "antickagrcka", "antickirim", "prviidrugisvetskirat", "kojegodine", "modernaistorija" };
	static final String[] QUESTION_NUMBERS = { "jedan", "dva", "tri", "cetiri", "pet", "sest", "sedam", "osam" };

	// The kept state, open to tests that run the server in-process
	public final Map<String, Map<String, String>> users = new LinkedHashMap<String, Map<String, String>>();
	public final List<Map<String, String>> relations = new ArrayList<Map<String, String>>();
	public final List<Map<String, String>> challenges = new ArrayList<Map<String, String>>();
	public final List<Map<String, String>> subcategories = new ArrayList<Map<String, String>>();
	public final List<Map<String, String>> questions = new ArrayList<Map<String, String>>();
	int lastRelationId, lastChallengeId;

	private final HttpServer http;

	public GameServer(int port, File dataFolder) throws IOException {
		// subcategories.txt: category|subcategory|newq|unlock|buy
		for (String[] f : read(new File(dataFolder, "subcategories.txt"))) {
			subcategories.add(record("category", f[0], "id", String.valueOf(subcategories.size() + 1),
					"subcategory", f[1], "newq", f[2], "unlock", f[3], "buy", f[4]));
		}
		// questions.txt: subcategory|question|true answer|false 1|false 2|false 3
		for (String[] f : read(new File(dataFolder, "questions.txt"))) {
			questions.add(record("subcategory", f[0], "id", String.valueOf(questions.size() + 1), "question", f[1],
					"trueanswer", f[2], "false1", f[3], "false2", f[4], "false3", f[5]));
		}
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", exchange -> answer(exchange));
	}

	public void start() {
		http.start();
	}

	public void stop() {
		http.stop(0);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public static void main(String[] args) throws IOException {
		GameServer server = new GameServer(Integer.parseInt(args[0]),
				new File(args.length > 1 ? args[1] : "stubs/gameserver"));
		server.start();
		System.out.println("Game server on 127.0.0.1:" + server.port());
	}

	private static List<String[]> read(File file) throws IOException {
		List<String[]> rows = new ArrayList<String[]>();
		for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
			if (!line.isBlank() && !line.startsWith("#")) {
				rows.add(line.split("\\|", -1));
			}
		}
		return rows;
	}

	private void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String script = path.substring(path.lastIndexOf('/') + 1);
		Map<String, String> params = new LinkedHashMap<String, String>();
		parse(exchange.getRequestURI().getRawQuery(), params);
		parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);

		String reply;
		synchronized (this) {
			reply = json(Scripts.run(this, script, params));
		}
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toByteArray();
	}

	private static void parse(String form, Map<String, String> params) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	// A record of string fields from name, value pairs
	static Map<String, String> record(String... fields) {
		Map<String, String> record = new LinkedHashMap<String, String>();
		for (int i = 0; i < fields.length; i += 2) {
			record.put(fields[i], fields[i + 1]);
		}
		return record;
	}

	// The player with this email, known from now on
	Map<String, String> user(String email) {
		Map<String, String> user = users.get(email);
		if (user == null) {
			user = record("email", email, "imeprezime", "", "avatarurl", "", "titula", "", "ukbrpartija", "0",
					"ukbrpoena", "0");
			users.put(email, user);
		}
		return user;
	}

	// Writes maps, lists, strings and numbers as JSON
	static String json(Object value) {
		StringBuilder out = new StringBuilder();
		write(value, out);
		return out.toString();
	}

	private static void write(Object value, StringBuilder out) {
		if (value instanceof Map) {
			out.append('{');
			String comma = "";
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				out.append(comma);
				write(String.valueOf(entry.getKey()), out);
				out.append(':');
				write(entry.getValue(), out);
				comma = ",";
			}
			out.append('}');
		} else if (value instanceof List) {
			out.append('[');
			String comma = "";
			for (Object item : (List<?>) value) {
				out.append(comma);
				write(item, out);
				comma = ",";
			}
			out.append(']');
		} else if (value instanceof Number) {
			out.append(value);
		} else {
			out.append('"');
			for (char c : String.valueOf(value).toCharArray()) {
				if (c == '"' || c == '\\') {
					out.append('\\').append(c);
				} else if (c < 0x20) {
					out.append(String.format("\\u%04x", (int) c));
				} else {
					out.append(c);
				}
			}
			out.append('"');
		}
	}
}
