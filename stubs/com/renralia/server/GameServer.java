/*
 * Local stand-in for the game server. It is not the real server and holds no real data: a small
 * HTTP server on 127.0.0.1 that answers every CGI the app's DAOs, the data download and billing
 * use, keeps its state in memory (the user ids it issued, names, mail, agreement, purchases) and
 * computes each answer from the request and that state. The app reaches it as an HTTP proxy
 * (http.proxyHost / http.proxyPort), so requests carry absolute URIs; it routes on the path.
 * Form fields come as URL-encoded POST bodies or query strings. The answers of the appli CGIs and
 * of regmail are plain JSON; the billing pages answer VLSecurityUtil.pass(JSON), as the app
 * decodes them. Every JSON answer carries maintenance_flag, update_flag ("0" unless a test sets
 * them) and result. The pages the app's web views load are plain HTML computed from the query and
 * that state, carrying the links the app acts on (see page()).
 */
package com.renralia.server;

import com.renralia.util.VLSecurityUtil;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GameServer {

	private static final String APPLI = "/ggl/cgi-bin/appli/";
	private static final String BILLING = "/ggl/php/billing/";
	private static final String INIT = "/ggl/init/";
	private static final String DOWNLOAD = "/common/img/download/ggl/";
	private static final String BANNER = "/common/img/banner/";
	private static final String REGMAIL = "/cgi-bin/regmail/regmail.cgi";
	private static final String INIT_ZIP = "init.zip";
	private static final Pattern DIGITS = Pattern.compile("\\d+");
	private static final Pattern LEAD_IMAGE = Pattern.compile("lead_(\\d+)\\.png");
	private static final Pattern LEAD_PAGE = Pattern.compile("lead_(\\d+)\\.html");
	/** Hours between two pop-up banners: a month. */
	private static final int POP_DISP_SPAN = 720;

	/** What the server knows about one user id it issued. */
	private static final class User {
		final String uid;
		String mainId;
		String subId;
		String firstName;
		String lastName;
		String mail;
		boolean agreed;
		final Map<String, String> settings = new HashMap<String, String>();
		/** Purchase ids the receipt start issued to this user and no grant has used yet. */
		final Set<String> purchaseIds = new LinkedHashSet<String>();
		final Set<String> products = new LinkedHashSet<String>();

		User(String uid) {
			this.uid = uid;
		}
	}

	private final HttpServer server;
	private final ExecutorService executor;
	private final GameContent content = new GameContent();
	private final Map<String, byte[]> fileCache = new HashMap<String, byte[]>();
	private final Map<String, User> users = new LinkedHashMap<String, User>();
	private final String badgeStart;
	private final String badgeEnd;
	private long nextUid = 100001;
	private long nextPurchase = 1;
	private byte[] zipCache;

	private final List<Map<String, String>> requests = new ArrayList<Map<String, String>>();
	private final List<Map<String, String>> pushOpens = new ArrayList<Map<String, String>>();
	private final List<Map<String, String>> errorReports = new ArrayList<Map<String, String>>();
	private final List<Map<String, String>> deviceReports = new ArrayList<Map<String, String>>();
	private final List<Map<String, String>> transferReports = new ArrayList<Map<String, String>>();
	private final List<Map<String, String>> ratings = new ArrayList<Map<String, String>>();

	private GameServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "game-server");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(executor);
		server.createContext("/", this::handle);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		long now = System.currentTimeMillis();
		badgeStart = format.format(new Date(now));
		badgeEnd = format.format(new Date(now + 30L * 24 * 60 * 60 * 1000));
	}

	/**
	 * Starts a server on 127.0.0.1.
	 *
	 * @param port the port, or 0 for an ephemeral one
	 */
	public static GameServer start(int port) {
		try {
			GameServer gameServer = new GameServer(port);
			gameServer.server.start();
			return gameServer;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	/** Starts the server on the port given as first argument (default ephemeral) and prints it. */
	public static void main(String[] args) {
		GameServer gameServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println(gameServer.getPort());
	}

	//-------------------- Records a test can read --------------------//

	/** @return every request: its "path" and its fields, in arrival order */
	public synchronized List<Map<String, String>> getRequests() {
		return copy(requests);
	}

	/** @return push_open_result requests: dlap_uid, reserve_id, open_pattern_id */
	public synchronized List<Map<String, String>> getPushOpens() {
		return copy(pushOpens);
	}

	/** @return error reports: dlap_uid, apl_ver, os_ver, stack_traces (JSON text) */
	public synchronized List<Map<String, String>> getErrorReports() {
		return copy(errorReports);
	}

	/** @return device reports: "cgi" (the CGI file name) and the fields it sent */
	public synchronized List<Map<String, String>> getDeviceReports() {
		return copy(deviceReports);
	}

	/** @return transfer error reports: "error_uid" (decoded) */
	public synchronized List<Map<String, String>> getTransferReports() {
		return copy(transferReports);
	}

	/** @return quality review ratings: dlap_uid, scenario_id, rating */
	public synchronized List<Map<String, String>> getRatings() {
		return copy(ratings);
	}

	/** @return the product numbers granted to a user, in grant order */
	public synchronized List<String> getPurchases(String uid) {
		User user = users.get(uid);
		return user == null ? Collections.<String>emptyList() : new ArrayList<String>(user.products);
	}

	private static List<Map<String, String>> copy(List<Map<String, String>> list) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> m : list) {
			out.add(Collections.unmodifiableMap(new LinkedHashMap<String, String>(m)));
		}
		return Collections.unmodifiableList(out);
	}

	//-------------------- HTTP --------------------//

	private void handle(HttpExchange ex) throws IOException {
		try {
			URI uri = ex.getRequestURI();
			String path = uri.getPath() == null ? "" : uri.getPath();
			Map<String, String> fields = readFields(ex, uri);
			synchronized (this) {
				Map<String, String> record = new LinkedHashMap<String, String>();
				record.put("path", path);
				record.putAll(fields);
				requests.add(record);
			}
			String name = path.substring(path.lastIndexOf('/') + 1);
			String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
			String page = page(name, fields, host, path);
			if (page != null) {
				send(ex, 200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
			} else if (path.contains(APPLI)) {
				JSONObject answer = appli(name, fields, host);
				if (answer == null) {
					send(ex, 404, "text/plain", new byte[0]);
				} else {
					send(ex, 200, "text/plain; charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
				}
			} else if (path.endsWith(REGMAIL)) {
				send(ex, 200, "text/plain; charset=UTF-8", regMail(fields).toString().getBytes(StandardCharsets.UTF_8));
			} else if (path.contains(BILLING)) {
				JSONObject answer = billing(name, fields);
				if (answer == null) {
					send(ex, 404, "text/plain", new byte[0]);
				} else {
					// Billing answers are encoded; the app decodes them before parsing.
					send(ex, 200, "text/plain; charset=UTF-8",
							VLSecurityUtil.pass(answer.toString()).getBytes(StandardCharsets.UTF_8));
				}
			} else if (path.contains(INIT) || path.contains(DOWNLOAD)) {
				byte[] data = INIT_ZIP.equals(name) && path.contains(INIT) ? zip() : file(name);
				if (data == null) {
					send(ex, 404, "text/plain", new byte[0]);
				} else {
					send(ex, 200, contentType(name), data);
				}
			} else if (path.contains(BANNER) && LEAD_IMAGE.matcher(name).matches()) {
				send(ex, 200, "image/png", PlaceholderFiles.create(name));
			} else {
				send(ex, 404, "text/plain", new byte[0]);
			}
		} catch (RuntimeException e) {
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		}
	}

	private static String contentType(String name) {
		if (name.endsWith(".png")) {
			return "image/png";
		} else if (name.endsWith(".ogg")) {
			return "audio/ogg";
		} else if (name.endsWith(".zip")) {
			return "application/zip";
		}
		return "application/octet-stream";
	}

	/**
	 * Form fields of the query and of a URL-encoded body. A field "ada" whose decoded text is a
	 * JSON object is opened into its fields as well (the other packing the app's code allows).
	 */
	private static Map<String, String> readFields(HttpExchange ex, URI uri) throws IOException {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		parseForm(uri.getRawQuery(), fields);
		byte[] body = ex.getRequestBody().readAllBytes();
		if (body.length > 0) {
			parseForm(new String(body, StandardCharsets.UTF_8), fields);
		}
		String ada = fields.get("ada");
		if (ada != null) {
			JSONObject json = toJson(decode(ada));
			if (json != null) {
				fields.remove("ada");
				for (String key : keys(json)) {
					fields.put(key, String.valueOf(json.opt(key)));
				}
			}
		}
		return fields;
	}

	private static void parseForm(String form, Map<String, String> fields) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	/** @return the decoded text, or null when it is no encoded text */
	private static String decode(String text) {
		if (text == null || text.isEmpty()) {
			return null;
		}
		try {
			return VLSecurityUtil.decode(text);
		} catch (RuntimeException | LinkageError e) {
			// LinkageError: the app's failure log is native outside the Robolectric sandbox.
			return null;
		}
	}

	private static JSONObject toJson(String text) {
		if (text == null || !text.trim().startsWith("{")) {
			return null;
		}
		try {
			return new JSONObject(text);
		} catch (JSONException e) {
			return null;
		}
	}

	private static List<String> keys(JSONObject json) {
		List<String> keys = new ArrayList<String>();
		java.util.Iterator<String> it = json.keys();
		while (it.hasNext()) {
			keys.add(it.next());
		}
		return keys;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	/** "1", "true" (any case) and other non-zero text count as true; null, "", "0", "false" as false. */
	private static boolean isTrue(String s) {
		return !isEmpty(s) && !"0".equals(s) && !"false".equalsIgnoreCase(s);
	}

	private static String flag(boolean b) {
		return b ? "1" : "0";
	}

	/** Zero-padded list key, so that string order is list order. */
	private static String index(int i) {
		return String.format(Locale.US, "%03d", i);
	}

	/** Set through setUpdateRequired: every answer then demands the forced update. */
	private static volatile boolean updateRequired;

	/** Lets a test play a server that requires a newer app: update_flag "1" in every JSON answer. */
	public void setUpdateRequired(boolean required) {
		updateRequired = required;
	}

	/** Set through setMaintenance: every answer then says the server is in maintenance. */
	private static volatile boolean maintenance;

	/** Lets a test play a server in maintenance: maintenance_flag "1" in every JSON answer. */
	public void setMaintenance(boolean on) {
		maintenance = on;
	}

	/** The common answer: maintenance_flag and update_flag "0" unless set above, result. */
	private static JSONObject envelope(boolean result) {
		JSONObject json = new JSONObject();
		put(json, "maintenance_flag", flag(maintenance));
		put(json, "update_flag", flag(updateRequired));
		put(json, "result", flag(result));
		return json;
	}

	private static void put(JSONObject json, String key, Object value) {
		try {
			json.put(key, value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	//-------------------- Files --------------------//

	private synchronized byte[] file(String name) {
		if (!content.files.containsKey(name)) {
			return null;
		}
		byte[] data = fileCache.get(name);
		if (data == null) {
			data = PlaceholderFiles.create(name);
			fileCache.put(name, data);
		}
		return data;
	}

	/** init.zip: every listed file, flat under its own name. */
	private synchronized byte[] zip() {
		if (zipCache == null) {
			Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
			for (String name : content.files.keySet()) {
				files.put(name, file(name));
			}
			zipCache = PlaceholderFiles.zip(files);
		}
		return zipCache;
	}

	//-------------------- appli CGIs --------------------//

	/** @return the answer of an appli CGI, or null for a CGI this server does not know */
	private synchronized JSONObject appli(String cgi, Map<String, String> f, String host) {
		String uid = f.get("dlap_uid");
		User user = uid == null ? null : users.get(uid);
		switch (cgi) {
		case "appli_user_id_create.cgi": {
			User created = newUser(String.valueOf(nextUid++));
			return userAnswer(created);
		}
		case "transfer_user_id_create.cgi": {
			// A digits-only uid the server does not know (issued before it started) is taken on.
			if (user == null && uid != null && DIGITS.matcher(uid).matches()) {
				user = newUser(uid);
			}
			if (user == null) {
				return envelope(false);
			}
			return userAnswer(user);
		}
		case "appli_reg_device.cgi":
		case "appli_reg_device_ex.cgi":
		case "identify_device.cgi": {
			Map<String, String> report = new LinkedHashMap<String, String>();
			report.put("cgi", cgi);
			report.putAll(f);
			deviceReports.add(report);
			return envelope(user != null);
		}
		case "appli_check_agreement.cgi": {
			JSONObject json = envelope(user != null);
			put(json, "agreement_flag", flag(user != null && user.agreed));
			return json;
		}
		case "appli_reg_agreement.cgi":
			if (user != null) {
				user.agreed = true;
			}
			return envelope(user != null);
		case "appli_reg_name.cgi": {
			String first = f.get("first_name");
			String last = f.get("last_name");
			boolean ok = user != null && !isEmpty(first) && !isEmpty(last);
			if (ok) {
				user.firstName = first;
				user.lastName = last;
			}
			return envelope(ok);
		}
		case "appli_get_download_list.cgi":
			return downloadList(user);
		case "appli_get_home_eco2.cgi":
			return home(user, f, host);
		case "appli_get_story_select2.cgi":
			return storySelect(user, f);
		case "appli_get_extra_story2.cgi":
			return extraSelect(user, f);
		case "appli_errorreport_handler.cgi": {
			Map<String, String> report = new LinkedHashMap<String, String>(f);
			errorReports.add(report);
			return envelope(!isEmpty(f.get("stack_traces")));
		}
		case "push_open_result.cgi": {
			pushOpens.add(new LinkedHashMap<String, String>(f));
			return envelope(!isEmpty(f.get("reserve_id")));
		}
		case "transfer_illegal_user_handler.cgi": {
			// The error uid comes as ada = pass(uid).
			String errorUid = decode(f.get("ada"));
			Map<String, String> report = new LinkedHashMap<String, String>();
			report.put("error_uid", errorUid);
			transferReports.add(report);
			return envelope(!isEmpty(errorUid));
		}
		default:
			return null;
		}
	}

	private User newUser(String uid) {
		User user = new User(uid);
		long n = Long.parseLong(uid) % 10000000L;
		user.mainId = String.valueOf(10000000L + n);
		user.subId = String.valueOf(20000000L + n);
		users.put(uid, user);
		return user;
	}

	private static JSONObject userAnswer(User user) {
		JSONObject json = envelope(true);
		put(json, "dlap_uid", user.uid);
		put(json, "main_id", user.mainId);
		put(json, "sub_id", user.subId);
		return json;
	}

	/** regmail.cgi: where_str = pass(uid), mail = pass(address). */
	private synchronized JSONObject regMail(Map<String, String> f) {
		String uid = decode(f.get("where_str"));
		String mail = decode(f.get("mail"));
		User user = uid == null ? null : users.get(uid);
		boolean ok = user != null && !isEmpty(mail);
		if (ok) {
			user.mail = mail;
		}
		return envelope(ok);
	}

	private JSONObject downloadList(User user) {
		JSONObject json = envelope(user != null);
		int i = 0;
		for (GameContent.DataFile file : content.files.values()) {
			JSONObject entry = new JSONObject();
			put(entry, "file_name", file.name);
			put(entry, "ver", file.version);
			put(entry, "product_id", file.productId);
			put(entry, "item_id", file.itemId);
			put(json, index(i++), entry);
		}
		return json;
	}

	/** Banner ids the app asks for, from its banner_pattern_type text (e.g. "1,2,3" or "[1,2,3]"). */
	private static List<String> bannerIds(String pattern) {
		List<String> ids = new ArrayList<String>();
		if (pattern != null) {
			Matcher m = DIGITS.matcher(pattern);
			while (m.find()) {
				ids.add(m.group());
			}
		}
		return ids;
	}

	private JSONObject home(User user, Map<String, String> f, String host) {
		JSONObject json = envelope(user != null);
		if (user != null) {
			for (String key : new String[] { "mail_mag_flag", "chara_mail_flag", "bgm_flag" }) {
				if (f.containsKey(key)) {
					user.settings.put(key, f.get(key));
				}
			}
			// Absent keys leave the app to delete its local copy.
			put(json, "first_name", user.firstName);
			put(json, "last_name", user.lastName);
			put(json, "mail_address", user.mail);
		}
		// Next story: the prologue while the home tutorial runs, else the default story (not
		// started, so the app opens story select on it). Both are in the season's story select.
		String season = GameContent.SEASONS[0];
		GameContent.Story next = isTrue(f.get("tutorial_home_flag"))
				? content.find(season, GameContent.PROLOGUE_CHARA, GameContent.PROLOGUE_GENRE)
				: content.find(season, GameContent.CHARAS[0], GameContent.GENRES[0]);
		put(json, "next_gstory_type_id", next.gstoryTypeId);
		put(json, "next_scenario_id", next.scenarioId);
		put(json, "next_scenario_name", next.name);
		put(json, "next_start_story_flag", flag(next.prologue));
		put(json, "next_scenario_season_id", season);
		put(json, "next_scenario_score", "0");
		put(json, "next_scenario_branch_score", "0");
		put(json, "download_file_last_update", String.valueOf(content.revision()));
		put(json, "campaign_display_flag", "1");
		put(json, "extra_flag", "1");
		put(json, "pop_disp_span", POP_DISP_SPAN);
		for (String id : bannerIds(f.get("banner_pattern_type"))) {
			put(json, "lead_img_path_" + id, "banner/lead_" + id + ".png");
			// A page of the server's own host; the app opens it outside.
			put(json, "lead_url_" + id, "http://" + (isEmpty(host) ? "localhost" : host) + "/lead_" + id + ".html");
			put(json, "lead_txt_" + id, "Lead " + id);
		}
		JSONObject seasons = new JSONObject();
		int i = 0;
		for (String id : GameContent.SEASONS) {
			JSONObject entry = new JSONObject();
			put(entry, "season_id", id);
			put(entry, "season_image_file_name", GameContent.seasonImage(id));
			put(entry, "gstory_type_id", content.find(id, GameContent.CHARAS[0], GameContent.GENRES[0]).gstoryTypeId);
			put(seasons, index(i++), entry);
		}
		put(json, "season", seasons);
		// Badges: news, campaign, up-coming and error-info, each marked new.
		JSONObject badges = new JSONObject();
		int[][] types = { { 1, 1 }, { 2, 1 }, { 4, 1 }, { 5, 1 } };
		for (i = 0; i < types.length; i++) {
			JSONObject entry = new JSONObject();
			put(entry, "appli_mark_type", String.valueOf(types[i][0]));
			put(entry, "new_mark_flag", String.valueOf(types[i][1]));
			put(entry, "mark_display_start_date", badgeStart);
			put(entry, "mark_display_end_date", badgeEnd);
			put(badges, index(i), entry);
		}
		put(json, "new_badge", badges);
		return json;
	}

	private JSONObject storySelect(User user, Map<String, String> f) {
		String season = f.get("season_id");
		boolean known = content.isSeason(season);
		JSONObject json = envelope(user != null && known);
		JSONObject charas = new JSONObject();
		JSONObject genres = new JSONObject();
		JSONObject stories = new JSONObject();
		if (known) {
			int i = 0;
			for (String id : GameContent.CHARAS) {
				JSONObject entry = new JSONObject();
				put(entry, "season_chara_id", id);
				put(entry, "chara_image_file_name", GameContent.charaImage(id));
				put(entry, "roadmap_chara_image_file_name", GameContent.roadmapCharaImage(id));
				put(entry, "display_flag", flag(!GameContent.COMING_SOON_CHARA.equals(id)));
				put(charas, index(i++), entry);
			}
			i = 0;
			List<String> genreIds = new ArrayList<String>();
			Collections.addAll(genreIds, GameContent.GENRES);
			genreIds.add(GameContent.PROLOGUE_GENRE);
			for (String id : genreIds) {
				boolean prologue = GameContent.PROLOGUE_GENRE.equals(id);
				JSONObject entry = new JSONObject();
				put(entry, "genre_id", id);
				put(entry, "genre_image_file_name", GameContent.genreImage(id));
				put(entry, "prologue_flag", flag(prologue));
				put(entry, "prologue_scenario_id", prologue
						? content.find(season, GameContent.PROLOGUE_CHARA, id).scenarioId : "");
				put(genres, index(i++), entry);
			}
			i = 0;
			for (GameContent.Story s : content.storiesOf(season)) {
				boolean paid = s.prologue || (user != null && user.products.contains(s.productNumber));
				JSONObject entry = new JSONObject();
				put(entry, "season_chara_id", s.charaId);
				put(entry, "genre_id", s.genreId);
				put(entry, "gstory_type_id", s.gstoryTypeId);
				put(entry, "story_introduction_image_file_name", s.imageFileName);
				put(entry, "display_flag", flag(!GameContent.COMING_SOON_CHARA.equals(s.charaId)));
				put(entry, "story_free_image_file_name", GameContent.BUTTON_FREE);
				put(entry, "free_display_flag", flag(s.free));
				put(entry, "story_buy_image_file_name", GameContent.BUTTON_BUY);
				put(entry, "buy_flag", flag(!s.prologue));
				put(entry, "payment_flag", flag(paid));
				put(entry, "item_id", s.itemId);
				put(entry, "product_number", s.productNumber);
				put(entry, "end_product_number", "");
				put(entry, "end_display_flag", "0");
				put(entry, "end_payment_flag", "0");
				put(entry, "end_item_id", "0");
				put(entry, "end_buy_flag", "0");
				put(entry, "end_buy_image_file_name", "");
				put(entry, "tips_display_flag", "0");
				put(entry, "ad_event_token", "ev" + s.gstoryTypeId);
				put(entry, "ad_event_price", s.prologue ? "0" : "0.99");
				put(entry, "sale_flag", "0");
				put(stories, index(i++), entry);
			}
		}
		put(json, "chara", charas);
		put(json, "genre", genres);
		put(json, "story", stories);
		// No promotion banner: each asked-for id is answered with an empty path.
		JSONObject banner = new JSONObject();
		for (String id : bannerIds(f.get("banner_pattern_type"))) {
			put(banner, "lead_img_path_" + id, "");
			put(banner, "lead_url_" + id, "");
			put(banner, "lead_txt_" + id, "");
		}
		put(json, "banner", banner);
		return json;
	}

	private JSONObject extraSelect(User user, Map<String, String> f) {
		// The extra season is whatever id the app sends; it must not be a normal season.
		String season = f.get("season_id");
		boolean valid = !isEmpty(season) && !content.isSeason(season);
		JSONObject json = envelope(user != null && valid);
		JSONObject genres = new JSONObject();
		JSONObject stories = new JSONObject();
		if (valid) {
			for (int i = 0; i < GameContent.EXTRA_GENRES.length; i++) {
				JSONObject entry = new JSONObject();
				put(entry, "genre_id", GameContent.EXTRA_GENRES[i]);
				put(entry, "genre_image_file_name", GameContent.extraGenreImage(i + 1));
				// Sub-genre keys are "1".."4", as the app looks them up by number.
				put(genres, String.valueOf(i + 1), entry);
			}
			int i = 0;
			for (GameContent.Story s : content.extraStories) {
				JSONObject entry = new JSONObject();
				put(entry, "gstory_type_id", s.gstoryTypeId);
				put(entry, "item_id", s.itemId);
				put(entry, "genre_id", s.genreId);
				put(entry, "ranking_sort", String.valueOf(s.rank));
				put(entry, "ranking_flag", flag(s.rank <= 2));
				put(entry, "display_mark_file_name", GameContent.ICON_RANK);
				put(entry, "sort_number", String.valueOf(s.rank));
				put(entry, "buy_flag", "1");
				put(entry, "story_buy_image_file_name", GameContent.BUTTON_BUY);
				put(entry, "sale_flag", "0");
				put(entry, "payment_flag", flag(user != null && user.products.contains(s.productNumber)));
				put(entry, "story_image_file_name", s.imageFileName);
				put(entry, "story_introduction_image_file_name", s.digestImageFileName);
				put(entry, "product_number", s.productNumber);
				put(entry, "free_display_flag", flag(s.free));
				put(entry, "story_free_image_file_name", GameContent.BUTTON_FREE);
				put(entry, "ad_event_token", "ev" + s.gstoryTypeId);
				put(entry, "ad_event_price", "0.99");
				put(stories, index(i++), entry);
			}
		}
		put(json, "genre", genres);
		put(json, "story", stories);
		return json;
	}

	//-------------------- Billing --------------------//

	/** @return the (not yet encoded) answer of a billing page, or null for an unknown page */
	private synchronized JSONObject billing(String page, Map<String, String> f) {
		String uid = f.get("dlap_uid");
		User user = uid == null ? null : users.get(uid);
		switch (page) {
		case "comfirm_ggl_receipt_start.php": {
			if (user == null) {
				return envelope(false);
			}
			// A purchase id per request; it goes to the store as the purchase's payload.
			String purchaseId = "P" + user.uid + "-" + nextPurchase;
			String tempData = "T" + user.uid + "-" + nextPurchase;
			nextPurchase++;
			user.purchaseIds.add(purchaseId);
			JSONObject json = envelope(true);
			put(json, "buy_temp_data", tempData);
			put(json, "purchase_id", purchaseId);
			return json;
		}
		case "comfirm_ggl_receipt_finish.php": {
			JSONObject json = envelope(user != null);
			JSONObject purchase = toJson(f.get("purchase_data"));
			boolean granted = false;
			if (user != null && purchase != null) {
				// Granted only when the purchase's payload is a purchase id issued to this user and
				// not used yet; the grant uses it up, so a replayed id is refused like an unknown one.
				granted = user.purchaseIds.remove(purchase.optString("developerPayload"));
				String product = purchase.optString("productId");
				if (granted && !isEmpty(product)) {
					user.products.add(product);
				}
			}
			put(json, "give_status", granted ? 1 : 0);
			return json;
		}
		case "temp_comfirm_ggl_receipt.php":
			// The charge-skip page treats nothing as paid here: no store data, no grant.
			return envelope(false);
		default:
			return null;
		}
	}

	//-------------------- Pages the app's web views load --------------------//

	/** The app's link scheme (its contents_package resource): page links that call back into the app. */
	private static final String SCHEME = "koyoien://";

	/**
	 * @return the HTML page of a web view's request, or null for a path that is no page. Links are
	 *         absolute: the page's own directory, the download directory beside it, or the app scheme.
	 */
	private synchronized String page(String name, Map<String, String> f, String host, String path) {
		String dir = "http://" + host + path.substring(0, path.lastIndexOf('/') + 1);
		String uid = f.get("dlap_uid");
		User user = uid == null ? null : users.get(uid);
		GameContent.Story story = content.find(String.valueOf(f.get("gstory_type_id")));
		StringBuilder b = new StringBuilder();
		if ("view_chapter.cgi".equals(name)) {
			if (story == null) {
				return html("Chapters", "<p>No such story.</p>");
			}
			boolean readable = isReadable(user, story);
			for (int i = 1; i <= GameContent.CHAPTERS; i++) {
				if (readable) {
					link(b, SCHEME + "?gstory_type_id=" + story.gstoryTypeId + "&scenario_id=" + story.scenarioId(i)
							+ "&view_name=play", "Read chapter " + i);
				} else {
					text(b, "Chapter " + i + " (buy the story to read it)");
				}
			}
			return html(story.name, b);
		} else if ("view_introduction.cgi".equals(name)) {
			if (story != null) {
				text(b, story.name + ": " + GameContent.CHAPTERS + " chapters, "
						+ (isReadable(user, story) ? "yours to read." : "to buy."));
			}
			return html("Introduction", b);
		} else if ("view_album.cgi".equals(name)) {
			// The stills of a story the user may read are owned; each is saved from the download directory.
			String download = "http://" + host + path.substring(0, Math.max(0, path.indexOf("/ggl/"))) + DOWNLOAD;
			if (story != null && isReadable(user, story)) {
				link(b, download + story.imageFileName, "Still " + story.imageFileName);
				if (story.digestImageFileName != null) {
					link(b, download + story.digestImageFileName, "Still " + story.digestImageFileName);
				}
			} else {
				text(b, "No stills yet.");
			}
			return html("Album", b);
		} else if ("view_setting_bgm.cgi".equals(name)) {
			boolean on = isTrue(f.get("bgm_flag"));
			link(b, SCHEME + "?bgm_flag=1", "Music on" + (on ? " (current)" : ""));
			link(b, SCHEME + "?bgm_flag=0", "Music off" + (on ? "" : " (current)"));
			return html("Music", b);
		} else if (name.startsWith("view_setting_mail")) {
			boolean mailMag = isTrue(f.get("mail_mag_flag"));
			boolean charaMail = isTrue(f.get("chara_mail_flag"));
			link(b, SCHEME + "?mail_mag=1", "Mail magazine on" + (mailMag ? " (current)" : ""));
			link(b, SCHEME + "?mail_mag=0", "Mail magazine off" + (mailMag ? "" : " (current)"));
			link(b, SCHEME + "?chara_mail=1", "Character mail on" + (charaMail ? " (current)" : ""));
			link(b, SCHEME + "?chara_mail=0", "Character mail off" + (charaMail ? "" : " (current)"));
			text(b, user == null || isEmpty(user.mail) ? "No mail address registered." : "Registered: " + user.mail);
			link(b, SCHEME + "?reg_mail=1", "Register a mail address");
			return html("Mail", b);
		} else if ("transfer_playhistory.cgi".equals(name)) {
			String oldUid = f.get("old_uid");
			if (oldUid != null) {
				text(b, users.containsKey(oldUid) ? "Account " + oldUid + " is restored on this device."
						: "There is no account " + oldUid + ".");
				return html("Data transfer", b);
			}
			// The app stores any old_uid it is handed, so the restore link is given only for an
			// account whose transfer ids both match.
			String mainId = f.get("main_id");
			String subId = f.get("sub_id");
			if (mainId != null || subId != null) {
				for (User account : users.values()) {
					if (account.mainId.equals(mainId) && account.subId.equals(subId)) {
						link(b, dir + name + "?old_uid=" + account.uid, "Restore");
						return html("Data transfer", b);
					}
				}
				text(b, "No account has these transfer ids.");
			}
			// This page gets the uid as pass(uid).
			User owner = users.get(decode(uid));
			if (owner != null) {
				text(b, "Your user id: " + owner.uid + " (transfer ids " + owner.mainId + " / " + owner.subId + ")");
			}
			form(b, dir + name, uid, "Find account", "main_id", "Transfer id of your old device", "sub_id",
					"Transfer sub id of your old device");
			return html("Data transfer", b);
		} else if (name.startsWith("view_setting_name")) {
			String first = f.get("first_name");
			String last = f.get("last_name");
			if (user != null && !isEmpty(first) && !isEmpty(last)) {
				user.firstName = first;
				user.lastName = last;
			}
			text(b, user == null || isEmpty(user.firstName) ? "No name yet." : "Your name: " + user.firstName + " " + user.lastName);
			form(b, dir + name, uid, "Save", "first_name", "First name", "last_name", "Last name");
			return html("Name", b);
		} else if ("view_help_faq.cgi".equals(name) || "view_help_howto.cgi".equals(name)) {
			text(b, "view_help_faq.cgi".equals(name) ? "Questions and answers." : "How to play: pick a story and read it.");
			if (!f.containsKey("full_view")) {
				link(b, dir + name + "?dlap_uid=" + uid + "&full_view=1", "Open in full view");
			}
			return html("Help", b);
		} else if ("view_inquire.cgi".equals(name)) {
			link(b, "mailto:support@" + host + "?subject=Inquiry&body=User%20id%20" + uid, "Write to us");
			return html("Inquiry", b);
		} else if ("view_quality_review.cgi".equals(name)) {
			String scenario = f.get("scenario_id");
			String rating = f.get("rating");
			if (rating != null) {
				Map<String, String> record = new LinkedHashMap<String, String>();
				record.put("dlap_uid", uid);
				record.put("scenario_id", scenario);
				record.put("rating", rating);
				ratings.add(record);
				text(b, "Thank you for rating scenario " + scenario + ".");
				link(b, dir + name + "?close=ON&completed=1", "Close");
			} else {
				text(b, "How well does scenario " + scenario + " read?");
				for (int i = 1; i <= 5; i++) {
					link(b, dir + name + "?dlap_uid=" + uid + "&scenario_id=" + scenario + "&rating=" + i, "Rating " + i);
				}
				link(b, dir + name + "?close=ON", "Not now");
			}
			return html("Review", b);
		} else if ("view_tips.cgi".equals(name)) {
			text(b, "Tip " + f.get("page_no") + " for story " + f.get("gstory_type_id") + ".");
			link(b, SCHEME + "?view_name=pop-up_close", "Close");
			return html("Tips", b);
		} else if ("view_news.cgi".equals(name) || "news.html".equals(name)) {
			text(b, "News of the game.");
			link(b, dir + name + "?badge_action=news_notice&badge_url=news_notice",
					"Up-coming" + (isTrue(f.get("up_coming_flag")) ? " (new)" : ""));
			link(b, dir + name + "?badge_action=news_error&badge_url=news_error",
					"Error information" + (isTrue(f.get("error_info_flag")) ? " (new)" : ""));
			return html("News", b);
		}
		String[][] texts = { { "view_maintenance.cgi", "Maintenance", "The server is in maintenance. Please come back later." },
				{ "view_privacy.cgi", "Privacy", "How the game keeps your data." },
				{ "view_license.cgi", "Terms", "The terms of use." },
				{ "view_policy.cgi", "Privacy policy", "How the game keeps your data." },
				{ "temp_view_campaign.cgi", "Campaign", "The current campaign." },
				{ "view_news_notice.cgi", "Up-coming", "What comes next." },
				{ "view_news_error.cgi", "Error information", "Known errors." },
				{ "view_pg.cgi", "Not installed", "The app " + f.get("tf") + " is not installed." } };
		for (String[] page : texts) {
			if (page[0].equals(name)) {
				text(b, page[2]);
				return html(page[1], b);
			}
		}
		Matcher lead = LEAD_PAGE.matcher(name);
		if (lead.matches()) {
			text(b, "Lead " + lead.group(1) + ".");
			return html("Lead " + lead.group(1), b);
		}
		return null;
	}

	/** Free stories and the prologue are readable by everyone, others once bought. */
	private static boolean isReadable(User user, GameContent.Story story) {
		return story.prologue || story.free || (user != null && user.products.contains(story.productNumber));
	}

	private static String html(String title, CharSequence body) {
		return "<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>" + escape(title) + "</title></head>\n<body>\n<h1>"
				+ escape(title) + "</h1>\n" + body + "</body></html>\n";
	}

	private static void text(StringBuilder b, String text) {
		b.append("<p>").append(escape(text)).append("</p>\n");
	}

	private static void link(StringBuilder b, String href, String text) {
		b.append("<p><a href=\"").append(escape(href)).append("\">").append(escape(text)).append("</a></p>\n");
	}

	/** A GET form to the action that carries the user's id and asks for the text fields, given as name, label pairs. */
	private static void form(StringBuilder b, String action, String uid, String submit, String... fields) {
		b.append("<form action=\"").append(escape(action)).append("\" method=\"get\">\n");
		input(b, "hidden", "dlap_uid", uid == null ? "" : uid, null);
		for (int i = 0; i < fields.length; i += 2) {
			input(b, "text", fields[i], "", fields[i + 1]);
		}
		b.append("<input type=\"submit\" value=\"").append(escape(submit)).append("\">\n</form>\n");
	}

	private static void input(StringBuilder b, String type, String name, String value, String label) {
		String field = "<input type=\"" + type + "\" name=\"" + escape(name) + "\" value=\"" + escape(value) + "\">";
		b.append(label == null ? field : "<label>" + escape(label) + " " + field + "</label>").append('\n');
	}

	private static String escape(String text) {
		return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
