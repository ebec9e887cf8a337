/*
 * Stand-in for the app's API server: the HTTP service behind com.bradatra.tangyoubang.Rest.TangYouBangApi
 * (every route under tyb/api/v1/ and the feed panel under tyb/api/v3/), plus the URLs it hands out for
 * uploaded files (/files/{id}) and articles (/article/{id}). Accounts, patients, records, missions and the
 * community live in memory, so what one call writes the next call reads; the read-only catalogues
 * (foods, exercises, drugs, complications, columns, articles, versions, hospitals, doctors, groups,
 * broadcasts, mission templates) come from server-data.json. Codes "sent by SMS" are printed on the console.
 * Run: mvn -q -o test-compile exec:java -Dexec.mainClass=server.ApiServer -Dserver.port=8080
 * (listens on 127.0.0.1 only; -Dserver.tokenTtl=seconds sets the access token lifetime, default 7200).
 * In tests: ApiServer s = ApiServer.start(0); ... "http://127.0.0.1:" + s.port() + "/" ...; s.stop();
 */
package server;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Serves the app's REST calls from one JDK HttpServer on a four-thread pool, but exchange runs
 * dispatch and the handler under the server's own lock, so handlers touch the in-memory maps and
 * lists one request at a time. dispatch answers /files/ and /article/ itself; otherwise it strips
 * the v1 or v3 prefix and takes the first registered route whose method and segment count match,
 * binds {name} segments into Req.v, resolves the access_token header to a user, and only then
 * parses query and body into Req.q and parts. Routes are tried in registration order, so a fixed
 * path such as groups/self wins over an equally long {placeholder} path registered later. Handlers
 * build LinkedHashMap replies, and pub removes keys starting with "_" from maps and collections at
 * any depth, which keeps server-side fields such as passwords and refresh tokens out of the JSON.
 * An ApiError becomes its own status with an error and desc body, and any other exception becomes
 * a 500.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ApiServer {
	static final ObjectMapper JSON = new ObjectMapper();
	static final ZoneId ZONE = ZoneId.systemDefault();
	static final String V1 = "/tyb/api/v1/", V3 = "/tyb/api/v3/";
	static final Set<String> ARRAYS = Set.of("complication_list", "custom_complication_list", "oral_drugs_data",
			"custom_oral_drugs_data", "inject_drugs_data", "custom_inject_drugs_data", "file_ids");
	static final Set<String> KINDS = Set.of("dines", "exercises", "sports", "rests", "insulins", "medicines",
			"blood_glucoses", "blood_pressures", "fit_bodys2", "hobbys2");
	static final Map<String, String> NOTE_TYPES = Map.of("1", "回复", "2", "赞", "3", "关注", "4", "问诊回复");
	static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
			"101101111001001", "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

	final HttpServer http;
	final ExecutorService pool = Executors.newFixedThreadPool(4);
	final Map<String, Object> data;
	final List<Route> routes = new ArrayList<>();
	final long tokenTtl = Long.getLong("server.tokenTtl", 7200);
	final Random random = new Random();
	long seq = 1000;

	final Map<String, Map> users = new LinkedHashMap<>(), patients = new LinkedHashMap<>(), profiles = new HashMap<>();
	final Map<String, Object[]> tokens = new HashMap<>(), files = new HashMap<>();
	final Map<String, String> refreshTokens = new HashMap<>(), codes = new HashMap<>(), captchas = new HashMap<>(), mails = new HashMap<>();
	final Map<String, List<Map>> missions = new HashMap<>();
	final Map<String, Map<String, String>> members = new HashMap<>();
	final List<Map> history = new ArrayList<>(), records = new ArrayList<>(), topics = new ArrayList<>(), posts = new ArrayList<>(),
			likes = new ArrayList<>(), favorites = new ArrayList<>(), follows = new ArrayList<>(), feeds = new ArrayList<>(),
			notes = new ArrayList<>(), dialogues = new ArrayList<>(), messages = new ArrayList<>(), informs = new ArrayList<>(),
			feedback = new ArrayList<>();

	interface H { Object run(Req r) throws Exception; }
	record Route(String method, String[] parts, boolean open, H h) {}
	record Part(String name, String type, byte[] bytes) {}
	record Raw(String type, byte[] body) {}

	static class ApiError extends RuntimeException {
		final int status, code;
		ApiError(int status, int code, String desc) { super(desc); this.status = status; this.code = code; }
	}

	static ApiError bad(int code, String desc) { return new ApiError(400, code, desc); }

	class Req {
		final HttpExchange ex;
		final Map<String, String> v = new HashMap<>(), q = new LinkedHashMap<>();
		final Map<String, Part> parts = new HashMap<>();
		Map user;

		Req(HttpExchange ex) { this.ex = ex; }
		String p(String k) { String x = v.get(k); return x != null ? x : q.get(k); }
		String p(String k, String def) { String x = p(k); return x == null || x.isEmpty() ? def : x; }
		int i(String k, int def) { try { return (int) Double.parseDouble(p(k).trim()); } catch (Exception e) { return def; } }
		Map me() { if (user == null) throw new ApiError(401, 401, "access_token无效或已过期"); return user; }
		String meId() { return user == null ? null : s(user.get("actor_id")); }

		void readBody() throws IOException {
			form(ex.getRequestURI().getRawQuery(), true);
			byte[] b = ex.getRequestBody().readAllBytes();
			String ct = ex.getRequestHeaders().getFirst("Content-Type");
			if (b.length == 0 || ct == null) return;
			if (ct.startsWith("multipart/")) multipart(b, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").split(";")[0]);
			else if (ct.startsWith("application/x-www-form-urlencoded")) form(new String(b, StandardCharsets.ISO_8859_1), false);
			else if (ct.startsWith("application/json")) // a MultiValueMap written by the Jackson converter: {"key":["value"]}
				JSON.readValue(b, Map.class).forEach((k, x) -> q.putIfAbsent(s(k), x instanceof List l ? (l.isEmpty() ? "" : s(l.get(0))) : s(x)));
		}

		void form(String raw, boolean query) {
			if (raw == null) return;
			for (String kv : raw.split("&")) {
				if (kv.isEmpty()) continue;
				int i = kv.indexOf('=');
				q.putIfAbsent(dec(i < 0 ? kv : kv.substring(0, i), query), i < 0 ? "" : dec(kv.substring(i + 1), query));
			}
		}

		void multipart(byte[] b, String boundary) {
			byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
			int pos = indexOf(b, delim, 0);
			while (pos >= 0) {
				int start = pos + delim.length;
				if (start + 1 >= b.length || (b[start] == '-' && b[start + 1] == '-')) break;
				int next = indexOf(b, delim, start), head = indexOf(b, "\r\n\r\n".getBytes(), start);
				if (next < 0 || head < 0) break;
				String h = new String(b, start, head - start, StandardCharsets.UTF_8);
				byte[] body = Arrays.copyOfRange(b, head + 4, Math.max(head + 4, next - 2));
				String name = attr(h, "name"), file = attr(h, "filename");
				if (file != null) parts.put(name, new Part(file, mime(body, h), body));
				else if (name != null) q.putIfAbsent(name, new String(body, StandardCharsets.UTF_8));
				pos = next;
			}
		}
	}

	// ------------------------------------------------------------------ server

	public static ApiServer start(int port) throws IOException { return new ApiServer(port); }

	public int port() { return http.getAddress().getPort(); }

	/** The code last "sent by SMS" to this phone, as printed on the console. */
	public synchronized String codeSentTo(String phone) {
		String found = null;
		for (Map.Entry<String, String> e : codes.entrySet()) if (e.getKey().endsWith(":" + phone)) found = e.getValue();
		return found;
	}

	/** The text the captcha image shows, as a person reads it off the screen. */
	public synchronized String captchaText(String captchaId) { return captchas.get(captchaId); }

	/** Gives the account of this phone an email address, as the web site's account page does. */
	public synchronized void setEmail(String phone, String email) { byPhone(phone).put("email", email); }

	/** The temporary password last "mailed" to this address, as printed on the console. */
	public synchronized String mailSentTo(String email) { return mails.get(email); }

	/** Signs in a doctor of server-data.json, as the doctors' own app does; returns the access token. */
	public synchronized String doctorToken(String doctorId) { return s(issue(users.get(doctor(doctorId).get("_actor"))).get("access_token")); }

	public void stop() { http.stop(0); pool.shutdownNow(); }

	public static void main(String[] args) throws Exception {
		ApiServer s = start(Integer.getInteger("server.port", 8080));
		System.out.println("ApiServer listening on http://127.0.0.1:" + s.port() + "/");
		new CountDownLatch(1).await();
	}

	ApiServer(int port) throws IOException {
		try (InputStream in = ApiServer.class.getResourceAsStream("/server-data.json")) {
			data = JSON.readValue(in, new TypeReference<LinkedHashMap<String, Object>>() {});
		}
		for (Map d : list("doctors")) {
			Map u = newUser("DOCTOR", s(d.get("display_name")));
			// a doctor's actor id is its doctor id: the app sends doctor ids where actor ids go (answers/list/{answer_actor_id})
			users.remove(u.get("actor_id"));
			u.putAll(o("actor_id", d.get("doctor_id"), "user_id", d.get("doctor_id"), "real_name", d.get("real_name"), "gender", d.get("gender"),
					"doctor_id", d.get("doctor_id")));
			users.put(s(d.get("doctor_id")), u);
			d.put("_actor", u.get("actor_id"));
		}
		for (Map t : list("topics")) {
			Map topic = createTopic(users.get(doctor(t.get("doctor_id")).get("_actor")), "groups", s(t.get("group_id")),
					o("title", t.get("title"), "message", t.get("message")), false);
			topic.put("digest_level", t.get("digest_level"));
		}
		routes();
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		http.setExecutor(pool);
		http.createContext("/", this::exchange);
		http.start();
	}

	void on(String spec, H h) { add(spec, false, h); }

	void open(String spec, H h) { add(spec, true, h); }

	void add(String spec, boolean open, H h) {
		String[] a = spec.split(" ");
		routes.add(new Route(a[0], a[1].split("/"), open, h));
	}

	void exchange(HttpExchange ex) throws IOException {
		int status = 200;
		String type = "application/json;charset=UTF-8";
		byte[] body;
		try {
			Object res;
			synchronized (this) { res = pub(dispatch(ex)); }
			if (res instanceof Raw raw) { type = raw.type(); body = raw.body(); }
			else body = JSON.writeValueAsBytes(res);
		} catch (ApiError e) {
			status = e.status;
			body = JSON.writeValueAsBytes(o("error", e.code, "desc", e.getMessage()));
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			body = JSON.writeValueAsBytes(o("error", 500, "desc", String.valueOf(e)));
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) { out.write(body); }
	}

	Object dispatch(HttpExchange ex) throws Exception {
		String path = ex.getRequestURI().getRawPath();
		if (path.startsWith("/files/")) {
			Object[] f = files.get(path.substring(7));
			if (f == null) throw new ApiError(404, 404, "文件不存在");
			return new Raw((String) f[1], (byte[]) f[2]);
		}
		if (path.startsWith("/article/")) {
			Map a = find(list("articles"), "article_id", path.substring(9));
			if (a == null) throw new ApiError(404, 404, "文章不存在");
			return new Raw("text/html;charset=UTF-8", ("<html><head><meta charset=\"utf-8\"><title>" + a.get("title") + "</title></head><body><h1>"
					+ a.get("title") + "</h1><p>" + a.get("content") + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
		}
		String rel = path.startsWith(V1) ? path.substring(V1.length()) : path.startsWith(V3) ? "v3/" + path.substring(V3.length()) : null;
		String[] segs = rel == null ? new String[0] : rel.split("/");
		for (Route rt : routes) {
			if (!rt.method().equals(ex.getRequestMethod()) || rt.parts().length != segs.length) continue;
			Req r = new Req(ex);
			boolean match = true;
			for (int i = 0; i < segs.length && match; i++) {
				String part = rt.parts()[i];
				if (part.startsWith("{")) r.v.put(part.substring(1, part.length() - 1), dec(segs[i], true));
				else match = part.equals(segs[i]);
			}
			if (!match) continue;
			String token = ex.getRequestHeaders().getFirst("access_token");
			if (token != null && !token.isEmpty()) {
				Object[] t = tokens.get(token);
				if (t != null && (long) t[1] > System.currentTimeMillis()) r.user = users.get(t[0]);
				else if (!rt.open()) throw new ApiError(401, 401, "access_token无效或已过期");
			}
			r.readBody();
			return rt.h().run(r);
		}
		throw new ApiError(404, 404, "接口不存在: " + path);
	}

	// ------------------------------------------------------------------ routes

	void routes() {
		// accounts
		open("GET users/native/register/phone/validation_code", r -> {
			if (byPhone(r.p("phone")) != null) throw bad(20003, "该手机号已注册");
			return sendCode("reg", r.p("phone"));
		});
		open("GET users/native/register/phone/validation_code/verify", r -> checkCode("reg", r, false));
		open("POST users/native/register/phone", r -> {
			String phone = r.p("phone");
			if (phone == null || phone.isEmpty()) throw bad(10001, "缺少手机号");
			if (byPhone(phone) != null) throw bad(20003, "该手机号已注册");
			checkCode("reg", r, true);
			Map u = newUser("USER", r.p("display_name", phone));
			u.putAll(o("phone", phone, "country_id", r.p("country_id"), "_password", r.p("password")));
			return issue(u);
		});
		open("GET users/reset_password/phone/validation_code", r -> {
			if (byPhone(r.p("phone")) == null) throw bad(20004, "该手机号未注册");
			return sendCode("reset", r.p("phone"));
		});
		open("GET users/reset_password/phone/validation_code/verify", r -> checkCode("reset", r, false));
		open("PUT users/reset_password/new_password", r -> {
			Map u = byPhone(r.p("phone"));
			if (u == null) throw bad(20004, "该手机号未注册");
			checkCode("reset", r, true);
			u.put("_password", r.p("new_password"));
			return ok();
		});
		open("POST oauth2/access_token", r -> {
			Map u;
			switch (r.p("grant_type", "password")) {
				case "refresh_token" -> {
					u = users.get(refreshTokens.get(r.p("token", r.p("refresh_token", ""))));
					if (u == null) throw bad(21323, "refresh_token无效，请重新登录");
				}
				case "qq", "weibo" -> {
					String g = r.p("grant_type");
					u = find(users.values(), "_" + g, r.p(g.equals("qq") ? "qq_openid" : "weibo_uid"));
					if (u == null) throw bad(20120, "该帐号尚未注册");
				}
				default -> {
					String name = r.p("display_name", r.p("phone", ""));
					u = null;
					for (Map m : users.values())
						if (m.get("_password") != null && (name.equals(m.get("phone")) || name.equals(m.get("display_name")))) u = m;
					if (u == null || !u.get("_password").equals(r.p("password"))) throw bad(20101, "用户名或密码错误");
				}
			}
			return issue(u);
		});
		open("POST users/weibo/register", r -> social(r, "_weibo", r.p("weibo_uid")));
		open("POST users/qq/register", r -> social(r, "_qq", r.p("qq_openid")));
		on("POST accounts/qq/bind", r -> bind(r, "_qq", r.p("qq_openid")));
		on("DELETE accounts/qq/bind", r -> unbind(r, "_qq"));
		on("POST accounts/weibo/bind", r -> bind(r, "_weibo", r.p("weibo_uid")));
		on("DELETE accounts/weibo/bind", r -> unbind(r, "_weibo"));
		open("GET captcha/request", r -> {
			String id = UUID.randomUUID().toString().replace("-", "");
			captchas.put(id, String.format("%04d", random.nextInt(10000)));
			return o("captcha_id", id);
		});
		open("GET captcha/show/{captcha_id}", r -> {
			String c = captchas.get(r.p("captcha_id"));
			if (c == null) throw bad(20007, "验证码已失效");
			return new Raw("image/png", png(c));
		});
		open("POST membership/resetpasswordbyemail", r -> {
			String c = captchas.remove(r.p("captcha_id", ""));
			if (c == null || !c.equals(r.p("captcha_code"))) throw bad(20007, "图片验证码错误");
			Map u = find(users.values(), "email", r.p("email"));
			if (u == null) throw bad(20008, "该邮箱未注册");
			String pw = String.format("%08d", random.nextInt(100000000));
			u.put("_password", pw);
			mails.put(r.p("email"), pw);
			System.out.println("[MAIL] 发送到 " + r.p("email") + " 的临时密码: " + pw);
			return ok();
		});
		on("GET users/info", r -> {
			Map u = r.me();
			Map b = pick(u, "actor_type", "actor_id", "phone", "email", "display_name", "avatar", "user_id");
			b.putAll(o("is_band_phone", u.get("phone") != null, "is_band_qq", u.get("_qq") != null, "is_band_weibo", u.get("_weibo") != null,
					"have_native_account", u.get("_password") != null, "status", "NORMAL", "qq_name", u.get("_qq_name"), "weibo_name", u.get("_weibo_name")));
			return b;
		});
		on("GET users/home", r -> home(r.me(), r.meId()));
		on("GET users/profiles/{actor_id}", r -> {
			Map u = user(r.p("actor_id"));
			if (u != r.me()) add(u, "_visitors", 1);
			return home(u, r.meId());
		});
		on("PUT users/home", r -> {
			Map u = r.me();
			if (!r.p("display_name", "").isEmpty()) u.put("display_name", r.p("display_name"));
			if (r.p("new_motto") != null) u.put("motto", o("motto_content", r.p("new_motto"), "created_time", now(), "user_id", u.get("actor_id")));
			if (r.p("file_ids") != null) u.putAll(o("_bg", r.p("file_ids"), "_bg_type", r.p("file_type", "0")));
			return ok();
		});
		on("PUT upload", r -> {
			r.me();
			return fileMeta(store(r.parts.get("file")));
		});
		on("PUT avatars/self", r -> {
			Map u = r.me();
			String id = store(r.parts.get("avatar"));
			Object[] f = files.get(id);
			Map a = o("file_size", s(((byte[]) f[2]).length), "file_id", id, "file_name", f[0], "mime_type", f[1], "is_image", true, "download_urls", urls(id));
			u.put("avatar", a);
			return o("avatar", a);
		});
		on("POST feedback", r -> {
			feedback.add(o("actor_id", r.meId(), "contact_way", r.p("contact_way"), "opinion", r.p("opinion"), "created_time", now()));
			return ok();
		});
		open("GET versions/versions", r -> {
			Map v = find(list("versions"), "platform", r.p("platform", "android").toLowerCase());
			if (v == null) return o("version", null);
			String cur = r.ex.getRequestHeaders().getFirst("Ver");
			Map out = pick(v, "version_id", "latest_version", "expire_version", "description", "platform", "publish_time", "expire_time",
					"create_time", "size", "url", "default_url");
			out.put("type", cur == null ? 0 : cmpVersion(cur, s(v.get("expire_version"))) < 0 ? 2 : cmpVersion(cur, s(v.get("latest_version"))) < 0 ? 1 : 0);
			if (out.get("url") == null) { // the package to download: a blank file of the listed size, at most 64 KB
				files.putIfAbsent("tangyoubang.apk", new Object[] {"tangyoubang.apk", "application/vnd.android.package-archive", new byte[(int) Math.min(65536, num(v.get("size")))]});
				out.put("url", "http://127.0.0.1:" + port() + "/files/tangyoubang.apk");
			}
			return o("version", out);
		});

		// patients and diabetes profile
		on("POST illness/patients", r -> {
			Map u = r.me();
			String pid = id(), t = now();
			Map p = o("patient_id", pid, "user_id", u.get("actor_id"), "real_name", r.p("real_name"), "gender", null, "created_time", t,
					"modified_time", t, "body_height", null, "body_weight", null, "bmi", null, "bmi_type", null, "age", null, "birthday", null);
			patients.put(pid, p);
			profiles.put(pid, o("patient_id", pid, "user_id", u.get("actor_id"), "relation_type", r.p("relation_type", "SELF"), "tutorial", "1",
					"created_time", t, "modified_time", t));
			u.put("tutorial", "1");
			return p;
		});
		on("PUT illness/patients/{patient_id}", r -> {
			Map p = patient(r);
			if (r.p("real_name") != null) p.put("real_name", r.p("real_name"));
			if (r.p("relation_type") != null) profiles.get(p.get("patient_id")).put("relation_type", r.p("relation_type"));
			p.put("modified_time", now());
			return p;
		});
		on("GET illness/diabetes/profiles/{actor_id}", r -> {
			r.me();
			Map prof = profiles.containsKey(r.p("actor_id")) ? profiles.get(r.p("actor_id")) : selfProfile(r.p("actor_id"));
			return prof == null ? o() : profileView(prof);
		});
		on("PUT illness/diabetes/profiles/{patient_id}", r -> updateProfile(r, r.i("step", 0)));
		on("PUT illness/diabetes/profiles/drugs/{patient_id}", r -> updateProfile(r, 0));
		on("PUT illness/diabetes/profiles/complications/{patient_id}", r -> updateProfile(r, 0));
		on("GET illness/diabetes/profiles/drugs/{patient_id}", this::drugsView);
		on("GET illness/diabetes/profiles/complications/{patient_id}", this::drugsView);
		on("GET illness/diabetes/profiles/drugs/history/{patient_id}", r -> {
			String pid = s(patient(r).get("patient_id")), type = r.p("type", "");
			return page(reversed(where(history, h -> pid.equals(h.get("patient_id")) && !"complications".equals(h.get("type"))
					&& (type.isEmpty() || type.equals(h.get("type"))))), r, "list");
		});
		on("GET illness/diabetes/profiles/complications/history/{patient_id}", r -> {
			String pid = s(patient(r).get("patient_id"));
			return page(reversed(where(history, h -> pid.equals(h.get("patient_id")) && "complications".equals(h.get("type")))), r, "list");
		});
		on("GET illness/all_complications/diabetes", r -> o("complications", list("complications")));
		on("GET illness/all_drugs/diabetes", r -> o("categories", list("drug_categories")));

		// health tools, statistics, reports
		on("GET illness/tools/{patient_id}/diagnoses", r -> {
			Map prof = profile(r);
			Map m = page(newest(recordsOf(s(prof.get("patient_id")), "diagnoses"), "record_time"), r, "list");
			m.put("diabetes_type", (int) num(prof.get("diabetes_type")));
			return m;
		});
		on("POST illness/tools/{patient_id}/{diagnose_type}/diagnoses", r -> record(r, "diagnoses", null));
		on("POST illness/tools/{patient_id}/{kind}", r -> {
			if (!KINDS.contains(r.p("kind"))) throw new ApiError(404, 404, "未知的记录类型");
			return record(r, r.p("kind"), null);
		});
		on("PUT illness/tools/{patient_id}/{kind}/{record_id}", r -> record(r, r.p("kind"), theRecord(r)));
		on("DELETE illness/tools/{patient_id}/{kind}/{record_id}", r -> {
			records.remove(theRecord(r));
			return ok();
		});
		on("GET reports/report/{patient_id}", this::statistics);
		on("GET health/reports/{cursor}/{count}", r -> {
			Map u = r.me(), d = reportDoctor(u);
			Set<String> pids = patientIds(s(u.get("actor_id")));
			TreeSet<String> months = new TreeSet<>(Comparator.reverseOrder());
			for (Map rec : records)
				if (pids.contains(s(rec.get("patient_id")))) months.add(date((long) num(rec.get("record_time"))).toString().substring(0, 7));
			List rows = new ArrayList();
			for (String ym : months) {
				LocalDate first = LocalDate.parse(ym + "-01"), sent = first.plusMonths(1);
				rows.add(o("year", first.getYear(), "month", first.getMonthValue(), "send_date", (sent.isAfter(LocalDate.now(ZONE)) ? LocalDate.now(ZONE) : sent).toString(),
						"doctor", o("doctor_id", d.get("doctor_id"), "display_name", d.get("display_name"))));
			}
			return page(rows, r.i("cursor", 0), r.i("count", 20), "rows");
		});
		on("GET health/report/{doctor_id}/{year}/{month}", this::monthlyReport);

		// missions
		on("GET illness/fitness_mission/missions/{patient_id}", r -> missionsEvent(s(patient(r).get("patient_id")), null));
		on("POST tangyoubang/launch", r -> {
			r.me();
			return missionsEvent(s(patient(r).get("patient_id")), null);
		});
		on("GET illness/fitness_mission/mission/{patient_id}", r -> {
			Map[] mo = objective(r);
			return o("mission", mo[0], "objective", mo[1]);
		});
		on("PUT illness/fitness_mission/mission/collect/{patient_id}", this::collect);
		on("PUT illness/fitness_mission/mission/{patient_id}", r -> {
			Map[] mo = objective(r);
			if (r.p("clock_close") != null) mo[1].put("clock_closed", "1".equals(r.p("clock_close")));
			String t = r.p("custom_notification_time", "");
			if (t.matches("\\d{1,2}:\\d{1,2}")) {
				String[] hm = t.split(":");
				mo[1].putAll(o("_time", String.format("%02d:%02d", Integer.parseInt(hm[0]), Integer.parseInt(hm[1])), "clock_time_modify", true));
			}
			return missionsEvent(s(mo[0].get("patient_id")), refresh(mo[0]));
		});
		on("GET illness/fitness_mission/today_missions_record/{patient_id}", this::todayMissions);

		// feeds, notifications, broadcasts, check-in
		on("GET v3/newsfeeds/feedpanel/self", this::feedPanel);
		on("GET newsfeeds/friends", r -> {
			List<String> f = following(s(r.me().get("actor_id")));
			// each row is shown under the friend it belongs to (target_actor)
			return page(map(reversed(where(feeds, x -> f.contains(x.get("_actor")))), x -> { Map c = new LinkedHashMap(x); c.put("target_actor", x.get("actor")); return c; }), r, "list");
		});
		on("GET newsfeeds/self", r -> page(reversed(where(feeds, x -> r.me().get("actor_id").equals(x.get("_actor")))), r, "list"));
		on("GET newsfeeds/groups/posts", r -> page(reversed(where(feeds, x -> r.me().get("actor_id").equals(x.get("_target"))
				&& ((int) x.get("verb") == 9 || (int) x.get("verb") == 10))), r, "list"));
		on("GET newsfeeds/groups/like", r -> page(reversed(where(feeds, x -> r.me().get("actor_id").equals(x.get("_target"))
				&& (int) x.get("verb") == 18)), r, "list"));
		on("GET newsfeeds/{actor_id}", r -> page(reversed(where(feeds, x -> r.p("actor_id").equals(x.get("_actor")))), r, "list"));
		on("GET notifications/list", r -> page(reversed(where(notes, n -> r.me().get("actor_id").equals(n.get("actor_id")))), r, "list"));
		on("GET broadcasts/list", r -> {
			String ill = r.p("illness_id", "");
			return page(reversed(where(list("broadcasts"), b -> ill.isEmpty() || ill.equals(b.get("illness_id")))), r, "broadscasts");
		});
		on("GET membership/check_in", r -> {
			Map u = r.me();
			String today = LocalDate.now(ZONE).toString();
			int days = (int) num(u.get("_days")), points = 0;
			if (!today.equals(u.get("_checkin"))) {
				days = LocalDate.now(ZONE).minusDays(1).toString().equals(u.get("_checkin")) ? days + 1 : 1;
				points = Math.min(days, 7) * 2;
				add(u, "gold", points);
				addXp(u, 5);
				u.putAll(o("_checkin", today, "_days", days, "_checkin_time", now()));
			}
			return o("record", o("actor_id", u.get("actor_id"), "last_check_time", u.get("_checkin_time"), "continue_days", s(days),
					"give_points", s(points)), "is_check_in", true);
		});

		// groups
		on("GET groups", r -> {
			int ill = r.i("illness_ids", 0);
			return circles(where(list("groups"), g -> ill == 0 || ((List) g.get("illness_ids")).contains(s(ill))), r);
		});
		on("GET groups/self", r -> circles(where(list("groups"), g -> members(g.get("group_id")).containsKey(r.me().get("actor_id"))), r));
		on("GET groups/self/topics", r -> page(reversed(where(topics, t -> "groups".equals(t.get("source"))
				&& members(t.get("source_id")).containsKey(r.me().get("actor_id")))), r, "list"));
		on("GET groups/members/{group_id}", r -> {
			Map g = group(r.p("group_id"));
			List l = new ArrayList();
			for (Map.Entry<String, String> e : members(g.get("group_id")).entrySet())
				l.add(o("member_id", g.get("group_id") + "-" + e.getKey(), "group_id", g.get("group_id"), "actor_id", e.getKey(), "role", 0,
						"max_browse_topic_id", null, "created_time", e.getValue(), "relation_status", rel(r.meId(), e.getKey()), "is_forbid", false,
						"actor", users.get(e.getKey())));
			return page(l, r, "list");
		});
		on("POST groups/members/{group_id}", r -> {
			Map u = r.me(), g = group(r.p("group_id"));
			if (members(g.get("group_id")).putIfAbsent(s(u.get("actor_id")), now()) == null)
				feed(13, u, null, o("group", g, "activity_title", "加入圈子", "activity_content", "加入了圈子", "activity_by_name", g.get("group_name")));
			return ok();
		});
		on("DELETE groups/members/{group_id}", r -> {
			members(group(r.p("group_id")).get("group_id")).remove(s(r.me().get("actor_id")));
			return ok();
		});
		on("GET groups/{group_id}", r -> groupView(group(r.p("group_id")), r.meId()));

		// topics, posts
		on("GET topics/posts/{topic_id}", r -> {
			Map t = topic(r.p("topic_id"));
			add(t, "view_count", 1);
			List l = where(posts, p -> t.get("topic_id").equals(p.get("topic_id")));
			if ("2".equals(r.p("sort")) || "desc".equals(r.p("sort"))) l = reversed(l);
			Map m = page(l, r, "list");
			String me = r.meId(), id = s(t.get("topic_id"));
			m.putAll(o("is_like", likeOf(me, "topic", id) != null, "is_favorite", favOf(me, "topic", id) != null,
					"is_inform", !where(informs, i -> i.get("actor_id").equals(me) && id.equals(i.get("inform_item_id"))).isEmpty()));
			return m;
		});
		on("POST topics/posts/{topic_id}", r -> {
			Map u = r.me(), t = topic(r.p("topic_id")), parent = find(posts, "post_id", r.p("parent_id"));
			Map p = addPost(u, t, r.q, parent), target = users.get(parent != null ? parent.get("post_actor_id") : t.get("post_actor_id"));
			feed(parent != null ? 10 : 9, u, target, o("post", p, "topic", t, "group", t.get("group"), "activity_title", t.get("title"),
					"activity_content", p.get("message")));
			note(target, u, "1", u.get("display_name") + "回复了你：" + p.get("message"));
			return p;
		});
		on("GET favorites/favorites/status", r -> {
			Map f = favOf(r.meId(), r.p("favorite_type"), r.p("favorite_item_id"));
			return o("favorite_id", f == null ? 0 : f.get("favorite_id"), "is_favorited", f != null);
		});
		on("GET favorites/favorites", r -> {
			String me = s(r.me().get("actor_id")), type = r.p("favorite_type", "");
			return page(map(reversed(where(favorites, f -> me.equals(f.get("_actor")) && type.equals(f.get("favorite_type_id")))), f -> favView(f, me)), r, "list");
		});
		on("POST favorites/favorites/add", r -> {
			String me = s(r.me().get("actor_id")), type = r.p("favorite_type", "topic"), item = favItem(r, type);
			Map f = favOf(me, type, item);
			if (f == null) favorites.add(f = o("favorite_id", id(), "identity_hash", type + ":" + item, "favorite_item_id", item, "is_favorite", true,
					"source_id", r.p("group_id"), "source", r.p("group_id") == null ? null : "groups", "favorite_type_id", type, "created_time", now(), "_actor", me));
			return o("favorite_id", f.get("favorite_id"), "is_favorited", true);
		});
		on("DELETE favorites/favorites/delete", r -> {
			String type = r.p("favorite_type", "topic");
			favorites.remove(favOf(s(r.me().get("actor_id")), type, favItem(r, type)));
			return ok();
		});

		// friendship
		on("GET friendship/get_relation", r -> o("source", relation(r.p("source_actor_id"), r.p("target_actor_id")),
				"target", relation(r.p("target_actor_id"), r.p("source_actor_id"))));
		on("POST friendship/self/friends", r -> {
			Map u = r.me(), other = user(r.p("actor_id"));
			String me = s(u.get("actor_id")), id = s(other.get("actor_id"));
			if (!me.equals(id) && !follows(me, id)) {
				follows.add(o("_actor", me, "_target", id, "created_time", now(), "_new", true));
				feed(12, u, other, o("activity_title", "关注", "activity_content", "关注了", "activity_by_name", other.get("display_name"), "friend", friendView(me, id, me)));
				note(other, u, "3", u.get("display_name") + "关注了你");
			}
			return o("relation_status", rel(me, id), "result", 1, "friend", friendView(me, id, me));
		});
		on("DELETE friendship/self/friends", r -> {
			String me = s(r.me().get("actor_id")), id = r.p("actor_id");
			follows.removeIf(f -> me.equals(f.get("_actor")) && f.get("_target").equals(id));
			return o("relation_status", rel(me, id), "result", 1, "friend", friendView(me, id, me));
		});
		on("GET friendship/self/friends", r -> friends(r, s(r.me().get("actor_id"))));
		on("GET friendship/self/followers", r -> followers(r, s(r.me().get("actor_id"))));
		on("GET friendship/{actor_id}/friends", r -> friends(r, s(user(r.p("actor_id")).get("actor_id"))));
		on("GET friendship/{actor_id}/followers", r -> followers(r, s(user(r.p("actor_id")).get("actor_id"))));

		// private messages
		on("GET pm/dialogues", r -> {
			String me = s(r.me().get("actor_id"));
			List<Map> l = where(dialogues, d -> (me.equals(d.get("_a")) || me.equals(d.get("_b"))) && d.get("last_message") != null);
			return page(map(newest(l, "last_updated_time"), d -> dialogueView(d, me)), r, "list");
		});
		on("GET pm/dialogues/messages", r -> chat(r, s(user(r.p("actor_ids")).get("actor_id")), null));
		on("GET pm/dialogues/message/system_doctor/{doctor_id}", r -> chat(r, s(doctor(r.p("doctor_id")).get("_actor")), null));
		on("GET pm/dialogues/message/doctor", r -> {
			Map h = find(list("hospitals"), "hospital_id", r.me().get("_hospital"));
			if (h == null) throw bad(40001, "目前尚未通过医生的审核，请耐心等待");
			return chat(r, s(doctor(h.get("doctor_id")).get("_actor")), s(h.get("name")));
		});
		on("POST pm/dialogues/{dialogue_id}/messages", r -> {
			Map u = r.me(), d = find(dialogues, "dialogue_id", r.p("dialogue_id"));
			String me = s(u.get("actor_id"));
			if (d == null || !(me.equals(d.get("_a")) || me.equals(d.get("_b")))) throw bad(50001, "对话不存在");
			List<String> ids = split(r.p("file_ids"));
			Map m = o("message_id", id(), "dialogue_id", d.get("dialogue_id"), "content", r.p("content"), "message_type", ids.isEmpty() ? 0 : 1,
					"created_time", now(), "from_actor_id", me, "from_actor", u, "attachment_files", ids.isEmpty() ? null : fileMetas(ids),
					"attachment_type", ids.isEmpty() ? null : "image", "send_status", 1, "redirect_url", null);
			messages.add(m);
			d.putAll(o("last_updated_time", m.get("created_time"), "last_message", m));
			add(d, "_new_" + (me.equals(d.get("_a")) ? d.get("_b") : d.get("_a")), 1);
			return ok();
		});

		// doctors, hospitals
		on("GET system_doctors", r -> pageRows(map(where(list("doctors"), d -> Boolean.TRUE.equals(d.get("system"))), this::specialist), r));
		on("GET hospitals", r -> pageRows(map(list("hospitals"), h -> pick(h, "hospital_id", "name", "address", "info", "code", "phone", "is_deleted")), r));
		on("GET membership/doctors/list", r -> page(map(list("doctors"), d -> doctorProfile(d, r.meId())), r, "doctor_profiles"));
		on("GET membership/doctors/doctor/{doctor_id}", r -> doctorProfile(doctor(r.p("doctor_id")), r.meId()));
		on("POST hospital/join/{code}", r -> {
			Map u = r.me(), h = find(list("hospitals"), "code", r.p("code"));
			if (h == null) throw bad(70004, "医院编码不存在");
			if (u.get("_hospital") != null) throw bad(70005, "您已加入医院");
			u.put("_hospital", h.get("hospital_id"));
			return o("result", "0", "hospital_id", h.get("hospital_id"), "name", h.get("name"));
		});
		on("GET hospital/patient/check", r -> {
			Map h = find(list("hospitals"), "hospital_id", r.me().get("_hospital"));
			return h == null ? o("status", 1, "msg", "尚未加入医院") : o("status", 0, "msg", "已加入" + h.get("name"));
		});

		// articles and catalogues
		on("GET articles/columns/diabetes", r -> page(map(list("columns"), c -> columnView(c, r.meId())), r, "list"));
		on("GET articles/columns/diabetes/subscribed", r -> page(map(where(list("columns"), c -> subs(r.me()).contains(s(c.get("column_id")))),
				c -> columnView(c, r.meId())), r, "list"));
		on("POST articles/subscribe_column", r -> subscribe(r, true));
		on("POST articles/unsubscribe_column", r -> subscribe(r, false));
		on("GET articles/articles", r -> {
			String col = r.p("column_id", "0"), cat = r.p("category_id", "0");
			return page(map(where(list("articles"), a -> ("0".equals(col) || col.equals(a.get("column_id"))) && ("0".equals(cat) || cat.equals(a.get("category_id")))),
					a -> articleView(a, r.meId())), r, "list");
		});
		on("GET articles/articles/push/{column_id}", r -> {
			String col = r.p("column_id");
			Map<Integer, Map> pushes = new TreeMap<>();
			for (Map a : where(list("articles"), a -> col.equals(a.get("column_id")))) {
				int day = (int) num(a.get("day"));
				Map p = pushes.computeIfAbsent(day, k -> o("push_id", (int) num(col) * 1000 + k, "push_time", a.get("created_time"), "article_ids", new ArrayList(),
						"articles", new ArrayList(), "day", k, "column_id", (int) num(col)));
				((List) p.get("article_ids")).add(a.get("article_id"));
				((List) p.get("articles")).add(articleView(a, r.meId()));
			}
			return page(new ArrayList<>(pushes.values()), r, "list");
		});
		on("GET food/categories", r -> page(list("food_categories"), r, "list"));
		on("GET food/foods", r -> page(list("foods"), r, "list"));
		on("GET food/foods/{category_id}", r -> page(where(list("foods"), f -> r.p("category_id").equals(f.get("category_id"))), r, "list"));
		on("GET exercise/categories", r -> o("total_number", list("exercise_categories").size(), "list", list("exercise_categories")));
		on("GET exercise/exercises/common", r -> items(where(list("exercises"), e -> Boolean.TRUE.equals(e.get("common")))));
		on("GET exercise/exercises/{category_id}", r -> items(where(list("exercises"), e -> r.p("category_id").equals(e.get("category_id")))));

		// generic routes under {target}/{target_id}: questions, topics, likes, informs
		on("POST {target}/{target_id}/questions", r -> createTopic(r.me(), r.p("target"), r.p("target_id"), r.q, true));
		on("GET {target}/{target_id}/questions/self", r -> page(where(questions(r), t -> t.get("post_actor_id").equals(r.me().get("actor_id"))), r, "questions"));
		on("POST {target}/{target_id}/questions/answers/search", r -> {
			String key = r.p("search_key", "");
			return page(map(where(questions(r), t -> s(t.get("title")).contains(key) || !where(posts, p -> t.get("topic_id").equals(p.get("topic_id"))
					&& s(p.get("message")).contains(key)).isEmpty()), this::qaList), r, "list");
		});
		on("POST {target}/{target_id}/questions/answers/{question_id}", r -> {
			Map u = r.me(), t = question(r), p = addPost(u, t, r.q, null);
			if (!u.get("actor_id").equals(t.get("post_actor_id"))) {
				t.putAll(o("answer_actor_id", u.get("actor_id"), "answer_actor_display_name", u.get("display_name"), "answer_actor_real_name", u.get("real_name")));
				note(users.get(t.get("post_actor_id")), u, "4", u.get("display_name") + "回复了你的问题：" + t.get("title"));
			}
			return p;
		});
		on("GET {target}/{target_id}/questions/answers/list/{answer_actor_id}", r -> {
			String a = r.p("answer_actor_id", "0");
			return page(map(where(questions(r), t -> "0".equals(a) || !where(posts, p -> t.get("topic_id").equals(p.get("topic_id"))
					&& a.equals(p.get("post_actor_id")) && !a.equals(t.get("post_actor_id"))).isEmpty()), this::qaList), r, "list");
		});
		on("GET {target}/{target_id}/questions/answers/{question_id}", r -> {
			Map t = question(r), m = page(where(posts, p -> t.get("topic_id").equals(p.get("topic_id"))), r, "list");
			m.put("question_actor_id", t.get("post_actor_id"));
			return m;
		});
		on("POST {target}/{target_id}/topics", r -> {
			Map u = r.me(), t = createTopic(u, r.p("target"), r.p("target_id"), r.q, false);
			feed(7, u, null, o("topic", t, "group", t.get("group"), "activity_title", t.get("title"), "activity_content", r.p("message")));
			return t;
		});
		on("GET {target}/{target_id}/topics/digest", r -> page(targetTopics(r, t -> num(t.get("digest_level")) > 0), r, "list"));
		on("GET {target}/{target_id}/topics/{actor_id}", r -> page(targetTopics(r, t -> "0".equals(r.p("actor_id"))
				|| r.p("actor_id").equals(t.get("post_actor_id"))), r, "list"));
		on("GET {target}/{target_id}/topics", r -> page(targetTopics(r, t -> true), r, "list"));
		on("POST {target}/{target_id}/likes", r -> {
			Map u = r.me();
			String type = r.p("like_item_type", "topic"), item = r.p("like_item_id");
			if (likeOf(s(u.get("actor_id")), type, item) == null) {
				Map obj = likedObject(type, item), target = users.get(r.p("like_item_actor_id", obj == null ? "" : s(obj.get("post_actor_id"))));
				add(obj, "article".equals(type) ? "praise_count" : "like_count", 1);
				Map like = o("like_id", id(), "source", r.p("target"), "source_id", r.p("target_id"), "like_item_count", "1", "like_item_type", type,
						"like_item_actor_id", target == null ? null : target.get("actor_id"), "create_time", now(), "title", r.p("title"),
						"description", r.p("description"), "like_actor", u, "like_item", obj, "_actor", u.get("actor_id"), "_item", item);
				likes.add(like);
				feed(18, u, target, o("like", like, "topic", "topic".equals(type) ? obj : null, "activity_title", "赞", "activity_content",
						"赞了" + s(r.p("title", "")), "activity_by_name", target == null ? "" : target.get("display_name")));
				note(target, u, "2", u.get("display_name") + "赞了你");
			}
			return ok();
		});
		on("DELETE {target}/{target_id}/likes", r -> {
			String type = r.p("like_item_type", "topic");
			Map l = likeOf(s(r.me().get("actor_id")), type, r.p("like_item_id"));
			if (l != null) {
				likes.remove(l);
				add(likedObject(type, r.p("like_item_id")), "article".equals(type) ? "praise_count" : "like_count", -1);
			}
			return ok();
		});
		on("POST {target}/{target_id}/informs", r -> {
			informs.add(o("actor_id", r.me().get("actor_id"), "source", r.p("target"), "source_id", r.p("target_id"), "inform_item_id", r.p("inform_item_id"),
					"inform_item_type", r.p("inform_item_type"), "inform_item_actor_id", r.p("inform_item_actor_id"), "inform_item_category",
					r.p("inform_item_category"), "title", r.p("title"), "description", r.p("description"), "created_time", now()));
			add(likedObject(r.p("inform_item_type", "topic"), r.p("inform_item_id")), "inform_count", 1);
			return ok();
		});
	}

	// ------------------------------------------------------------------ accounts

	Map newUser(String type, String name) {
		String id = id();
		Map u = o("actor_type", type, "actor_id", id, "user_id", id, "display_name", name, "phone", null, "email", null, "avatar", null,
				"gender", null, "gold", "0", "xp", "0", "rank_level", "1", "real_name", null, "motto", null, "tutorial", "0",
				"created_time", now(), "is_band_qq", false, "is_band_weibo", false);
		users.put(id, u);
		return u;
	}

	Map issue(Map u) {
		String id = s(u.get("actor_id")), at = UUID.randomUUID().toString().replace("-", "");
		if (u.get("_refresh") == null) {
			u.put("_refresh", UUID.randomUUID().toString().replace("-", ""));
			refreshTokens.put(s(u.get("_refresh")), id);
		}
		tokens.put(at, new Object[] {id, System.currentTimeMillis() + tokenTtl * 1000});
		return o("access_token", at, "expires_in", s(tokenTtl), "actor_id", id, "refresh_token", u.get("_refresh"), "actor_type", u.get("actor_type"));
	}

	Map byPhone(String phone) { return phone == null ? null : find(users.values(), "phone", phone); }

	Map sendCode(String kind, String phone) {
		if (phone == null || phone.isEmpty()) throw bad(10001, "缺少手机号");
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(kind + ":" + phone, code);
		System.out.println("[SMS] 发送到 " + phone + " 的验证码: " + code);
		return ok();
	}

	Map checkCode(String kind, Req r, boolean consume) {
		String key = kind + ":" + r.p("phone"), code = codes.get(key);
		if (code == null || !code.equals(r.p("validate_code"))) throw bad(20006, "验证码错误");
		if (consume) codes.remove(key);
		return ok();
	}

	Map social(Req r, String key, String uid) {
		if (uid == null || uid.isEmpty()) throw bad(10001, "缺少第三方帐号");
		Map u = find(users.values(), key, uid);
		if (u == null) {
			u = newUser("USER", r.p("display_name", uid));
			u.putAll(o(key, uid, key + "_name", r.p("display_name"), "is_band" + key, true));
		}
		return issue(u);
	}

	Map bind(Req r, String key, String uid) {
		Map u = r.me(), other = find(users.values(), key, uid);
		if (uid == null || (other != null && other != u)) throw bad(20121, "该帐号已绑定其他用户");
		String t = now();
		u.putAll(o(key, uid, "is_band" + key, true));
		return o("actor_id", u.get("actor_id"), "created_time", t);
	}

	Map unbind(Req r, String key) {
		Map u = r.me();
		u.remove(key);
		u.put("is_band" + key, false);
		return ok();
	}

	Map user(String id) {
		Map u = id == null ? null : users.get(id);
		if (u == null) throw bad(20002, "用户不存在");
		return u;
	}

	void addXp(Map u, int n) {
		add(u, "xp", n);
		u.put("rank_level", s((int) num(u.get("xp")) / 100 + 1));
	}

	Map home(Map u, String me) {
		String id = s(u.get("actor_id"));
		Map prof = selfProfile(id);
		Object first = prof == null ? null : prof.get("first_time");
		int years = first == null ? 0 : (int) ((System.currentTimeMillis() / 1000 - num(first)) / (365.25 * 86400));
		int xp = (int) num(u.get("xp")), level = xp / 100 + 1, likesGot = where(likes, l -> id.equals(s(l.get("like_item_actor_id")))).size();
		List<Map> mine = where(feeds, f -> id.equals(f.get("_actor")));
		String gender = prof == null ? null : s(prof.get("gender"));
		return o("avatar", u.get("avatar"), "relation", me == null || me.equals(id) ? null : o("actor_id", id, "following", follows(me, id),
						"followed_by", follows(id, me), "feeds_enabled", true, "actor", u),
				"diabetes_age_string", first == null ? "未填写" : years + "年", "diabetes_age", s(years), "display_name", u.get("display_name"),
				"fans_counts", s(followersOf(id).size()), "background_file", fileMetas(split(s(u.get("_bg")))), "friend_counts", s(following(id).size()),
				"file_ids", split(s(u.get("_bg"))), "visitors_counts", s((int) num(u.get("_visitors"))), "user_motto", u.get("motto"),
				"activity", mine.isEmpty() ? null : mine.get(mine.size() - 1),
				"new_fans_counts", s(where(followersOf(id), f -> Boolean.TRUE.equals(f.get("_new"))).size()), "praise_counts", s(likesGot),
				"like_count", s(likesGot), "xp", s(xp), "gold", u.get("gold"), "rank_level", s(level), "premium", "0",
				"rank_level_min_xp_limit", s((level - 1) * 100), "rank_level_max_xp_limit", s(level * 100),
				"is_check_in", LocalDate.now(ZONE).toString().equals(u.get("_checkin")),
				"gender", "1".equals(gender) ? 1 : "0".equals(gender) ? 2 : 0, "background_type", (int) num(u.get("_bg_type")));
	}

	static byte[] png(String code) throws IOException {
		int sc = 4, w = (code.length() * 4 + 1) * sc, h = 7 * sc;
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Random rnd = new Random();
		for (int x = 0; x < w; x++)
			for (int y = 0; y < h; y++) img.setRGB(x, y, rnd.nextInt(12) == 0 ? 0x9999cc : 0xffffff);
		for (int i = 0; i < code.length(); i++) {
			String glyph = DIGITS[code.charAt(i) - '0'];
			for (int k = 0; k < 15; k++)
				if (glyph.charAt(k) == '1')
					for (int dx = 0; dx < sc; dx++)
						for (int dy = 0; dy < sc; dy++) img.setRGB(sc + i * 4 * sc + (k % 3) * sc + dx, sc + (k / 3) * sc + dy, 0x223388);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	// ------------------------------------------------------------------ files

	String store(Part p) {
		if (p == null) throw bad(10001, "缺少文件");
		String id = id();
		files.put(id, new Object[] {p.name(), p.type(), p.bytes()});
		return id;
	}

	Map urls(String id) {
		String u = "http://127.0.0.1:" + port() + "/files/" + id;
		return o("origin", u, "small", u, "middle", u, "big", u);
	}

	Map fileMeta(String id) {
		Object[] f = files.get(id);
		return f == null ? null : o("file_id", id, "file_name", f[0], "mime_type", f[1], "is_image", s(f[1]).startsWith("image/") ? "1" : "0", "download_urls", urls(id));
	}

	List fileMetas(List<String> ids) { return where(map(ids, this::fileMeta), Objects::nonNull); }

	static String mime(byte[] b, String head) {
		if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P') return "image/png";
		if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "image/jpeg";
		Matcher m = Pattern.compile("(?i)Content-Type:\\s*([^\\r\\n;]+)").matcher(head);
		return m.find() ? m.group(1).trim() : "application/octet-stream";
	}

	// ------------------------------------------------------------------ patients, profiles, records

	Map patient(Req r) {
		Map p = patients.get(r.p("patient_id"));
		if (p == null) throw bad(30001, "患者不存在");
		return p;
	}

	Map profile(Req r) { return profiles.get(patient(r).get("patient_id")); }

	Map selfProfile(String actor) {
		Map any = null;
		for (Map p : profiles.values())
			if (s(actor).equals(s(p.get("user_id")))) {
				if ("SELF".equals(p.get("relation_type"))) return p;
				if (any == null) any = p;
			}
		return any;
	}

	Set<String> patientIds(String actor) {
		Set<String> ids = new HashSet<>();
		for (Map p : patients.values()) if (actor.equals(p.get("user_id"))) ids.add(s(p.get("patient_id")));
		return ids;
	}

	Map profileView(Map prof) {
		Map v = new LinkedHashMap(prof), p = patients.get(prof.get("patient_id"));
		v.putAll(o("patient", p, "age", p.get("age"), "complication_name", names(prof, "complication_list", "-"),
				"oral_drugs_name", names(prof, "oral_drugs_data", "-"), "inject_drugs_name", names(prof, "inject_drugs_data", "-")));
		return v;
	}

	List<String> names(Map prof, String ids, String custom) {
		List<String> out = new ArrayList<>();
		for (Object id : list(prof.get(ids))) {
			Map c = ids.contains("drugs") ? null : find(list("complications"), "complication_id", id);
			if (ids.contains("drugs")) for (Map cat : list("drug_categories")) if (c == null) c = find((List<Map>) cat.get("drugs"), "drug_id", id);
			if (c != null) out.add(s(c.get("name")));
		}
		for (Object x : list(prof.get(custom))) out.add(s(x));
		return out;
	}

	Map updateProfile(Req r, int step) {
		Map prof = profile(r), p = patients.get(prof.get("patient_id"));
		for (Map.Entry<String, String> e : r.q.entrySet())
			if (!Set.of("sig", "step", "type", "patient_id").contains(e.getKey()))
				prof.put(e.getKey(), ARRAYS.contains(e.getKey()) ? split(e.getValue()) : e.getValue());
		for (String k : List.of("gender", "birthday", "body_height", "body_weight", "body_waistline")) if (r.q.containsKey(k)) p.put(k, r.q.get(k));
		body(p, prof);
		String t = now();
		Set<String> sent = r.q.keySet();
		if (sent.contains("oral_drugs_data") || sent.contains("custom_oral_drugs_data")) drugHistory(prof, "1", "oral_drugs_data", "custom_oral_drugs_data");
		if (sent.contains("inject_drugs_data") || sent.contains("custom_inject_drugs_data")) drugHistory(prof, "2", "inject_drugs_data", "custom_inject_drugs_data");
		if (sent.contains("complication_list") || sent.contains("custom_complication_list")) {
			history.add(o("history_id", id(), "patient_id", prof.get("patient_id"), "user_id", prof.get("user_id"), "illness_id", 1, "create_time", t,
					"type", "complications", "complication_ids", list(prof.get("complication_list")), "complication_names",
					names(prof, "complication_list", "-"), "custom_complication", list(prof.get("custom_complication_list"))));
		}
		String tut = s(prof.get("tutorial"));
		if (step > 0 && !"0".equals(tut) && step + 1 > num(tut)) tut = step >= 3 ? "0" : s(step + 1);
		prof.putAll(o("tutorial", tut, "modified_time", t));
		users.get(s(prof.get("user_id"))).put("tutorial", tut);
		p.put("modified_time", t);
		return profileView(prof);
	}

	void drugHistory(Map prof, String type, String ids, String custom) {
		Map copy = o(ids, prof.get(ids), custom, prof.get(custom));
		history.add(o("history_id", id(), "patient_id", prof.get("patient_id"), "user_id", prof.get("user_id"), "illness_id", 1, "create_time", now(),
				"type", type, "drug_ids", list(prof.get(ids)), "drug_names", names(copy, ids, "-"), "custom_drugs", list(prof.get(custom))));
	}

	void body(Map p, Map prof) {
		double h = num(p.get("body_height")), w = num(p.get("body_weight"));
		if (h > 0 && w > 0) {
			double bmi = w / (h / 100 * h / 100);
			p.putAll(o("bmi", String.format("%.1f", bmi), "bmi_type", bmi < 18.5 ? "1" : bmi < 24 ? "2" : bmi < 28 ? "3" : "4"));
			prof.put("body_type", p.get("bmi_type"));
		}
		if (p.get("birthday") != null && num(p.get("birthday")) != 0)
			p.put("age", s(LocalDate.now(ZONE).getYear() - date((long) num(p.get("birthday"))).getYear()));
		for (String k : List.of("gender", "birthday", "body_height", "body_weight", "body_waistline")) if (p.get(k) != null) prof.put(k, p.get(k));
	}

	Map drugsView(Req r) {
		Map prof = profile(r);
		Function<String, List> ints = k -> where(map(list(prof.get(k)), x -> { try { return Integer.valueOf(s(x).trim()); } catch (Exception e) { return null; } }), Objects::nonNull);
		return o("inject_drugs_data", ints.apply("inject_drugs_data"), "oral_drugs_data", ints.apply("oral_drugs_data"), "complication_list",
				ints.apply("complication_list"), "custom_inject_drugs_data", list(prof.get("custom_inject_drugs_data")), "custom_oral_drugs_data",
				list(prof.get("custom_oral_drugs_data")), "custom_complication_list", list(prof.get("custom_complication_list")), "type", r.p("type"),
				"user_id", prof.get("user_id"), "patient_id", prof.get("patient_id"));
	}

	List<Map> recordsOf(String pid, String kind) { return where(records, x -> pid.equals(x.get("patient_id")) && kind.equals(x.get("type"))); }

	Map theRecord(Req r) {
		Map rec = find(records, "record_id", r.p("record_id"));
		if (rec == null || !rec.get("patient_id").equals(patient(r).get("patient_id"))) throw bad(30003, "记录不存在");
		return rec;
	}

	Map record(Req r, String kind, Map rec) {
		Map p = patient(r), u = r.me();
		String t = now();
		if (rec == null) rec = o("record_id", id(), "type", kind, "patient_id", p.get("patient_id"), "actor_id", u.get("actor_id"), "created_time", t);
		for (Map.Entry<String, String> e : r.q.entrySet())
			if (!e.getKey().equals("sig")) rec.put(e.getKey(), ARRAYS.contains(e.getKey()) ? split(e.getValue()) : e.getValue());
		if (num(rec.get("record_time")) == 0) rec.put("record_time", t);
		rec.put("actor", u);
		switch (kind) {
			case "dines" -> rec.put("food", find(list("foods"), "food_id", rec.get("food_id")));
			case "sports" -> rec.put("sport_item", find(list("sports"), "sport_id", rec.get("sport_id")));
			case "exercises" -> {
				Map item = find(list("exercises"), "exercise_id", rec.get("exercise_id"));
				rec.put("exercise_item", item);
				if (rec.get("consume_calories") == null && item != null)
					rec.put("consume_calories", fmt(num(item.get("consume_calories")) / 60 * num(rec.get("duration"))));
			}
			case "fit_bodys2" -> {
				rec.putAll(o("weight", rec.get("type_weight"), "height", rec.get("type_height"), "waistline", rec.get("type_waistline")));
				Map prof = profiles.get(p.get("patient_id"));
				for (String[] k : new String[][] {{"type_height", "body_height"}, {"type_weight", "body_weight"}, {"type_waistline", "body_waistline"}})
					if (num(rec.get(k[0])) > 0) p.put(k[1], rec.get(k[0]));
				body(p, prof);
				rec.put("_bmi", p.get("bmi"));
			}
			case "diagnoses" -> rec.putAll(o("diagnose_type", r.p("diagnose_type"), "file_metas", fileMetas(list(rec.get("file_ids")))));
			default -> { }
		}
		if (!records.contains(rec)) records.add(rec);
		return rec;
	}

	Map statistics(Req r) {
		String pid = s(patient(r).get("patient_id")), type = r.p("type", "BLOOD_GLUCOSE");
		long min, max;
		if (r.p("min_time") != null && r.p("max_time") != null) {
			min = (long) num(r.p("min_time"));
			max = (long) num(r.p("max_time"));
		} else {
			max = startOfToday() + 86399;
			min = startOfToday() - 6 * 86400;
		}
		int days = (int) Math.max(1, Math.min(62, (max - min + 86399) / 86400));
		List<String> x = new ArrayList<>();
		for (int d = 0; d < days; d++) x.add(date(min + d * 86400L).format(DateTimeFormatter.ofPattern("MM-dd")));
		String[][] spec = switch (type) {
			case "BLOOD_PRESSURE" -> new String[][] {{"blood_pressures", "systolic_pressure", "avg", "收缩压", "250"}, {"blood_pressures", "diastolic_pressure", "avg", "舒张压", "250"}};
			case "QUANTIFICATION_MEALS" -> new String[][] {{"dines", "calorie_goal", "sum", "热量", "1000"}};
			case "SPORT" -> new String[][] {{"sports", "cost_minutes_type", "sum", "时间", "120"}};
			case "EXERCISE" -> new String[][] {{"exercises", "consume_calories", "sum", "热量", "500"}};
			case "FIT_BODY" -> new String[][] {{"fit_bodys2", "_bmi", "last", "BMI", "40"}};
			case "DIAGNOSE" -> new String[][] {{"diagnoses", "hba1c", "last", "HbA1c", "15"}};
			default -> new String[][] {{"blood_glucoses", "blood_value", "avg", "血糖", "25"}};
		};
		List ys = new ArrayList();
		for (String[] sp : spec) {
			Integer[] vals = new Integer[days];
			int top = (int) num(sp[4]);
			List<Map> recs = newest(recordsOf(pid, sp[0]), "record_time");
			Collections.reverse(recs);
			for (int d = 0; d < days; d++) {
				long from = min + d * 86400L;
				double sum = 0, n = 0, last = 0;
				for (Map rec : recs) {
					long rt = (long) num(rec.get("record_time"));
					if (rt >= from && rt < from + 86400) { sum += num(rec.get(sp[1])); last = num(rec.get(sp[1])); n++; }
				}
				vals[d] = (int) Math.round(n == 0 ? 0 : sp[2].equals("avg") ? sum / n : sp[2].equals("sum") ? sum : last);
				top = Math.max(top, (vals[d] + 9) / 10 * 10);
			}
			ys.add(o("title", sp[3], "min_value", 0, "max_value", top, "values", vals, "interval_value", Math.max(1, top / 5)));
		}
		String target = null;
		if (type.equals("BLOOD_GLUCOSE")) target = "{\"空腹血糖\":\"4.4-7.0 mmol/L\",\"餐后2小时血糖\":\"4.4-10.0 mmol/L\"}";
		if (type.equals("BLOOD_PRESSURE")) target = "{\"收缩压\":\"90-140 mmHg\",\"舒张压\":\"60-90 mmHg\"}";
		return o("type", type, "min_time", s(min), "max_time", s(max), "x_value", x, "y_values", ys, "target_value", target);
	}

	Map reportDoctor(Map u) {
		Map h = find(list("hospitals"), "hospital_id", u.get("_hospital"));
		return h != null ? doctor(h.get("doctor_id")) : where(list("doctors"), d -> Boolean.TRUE.equals(d.get("system"))).get(0);
	}

	Map monthlyReport(Req r) {
		Map u = r.me();
		LocalDate first = LocalDate.of(r.i("year", LocalDate.now(ZONE).getYear()), Math.max(1, Math.min(12, r.i("month", 1))), 1);
		long from = first.atStartOfDay(ZONE).toEpochSecond(), to = first.plusMonths(1).atStartOfDay(ZONE).toEpochSecond();
		Set<String> pids = patientIds(s(u.get("actor_id")));
		List<Map> recs = newest(where(records, x -> pids.contains(s(x.get("patient_id"))) && num(x.get("record_time")) >= from && num(x.get("record_time")) < to), "record_time");
		Map prof = selfProfile(s(u.get("actor_id")));
		List stats = new ArrayList(), advice = new ArrayList();
		Object[][] spec = {
				{"BLOOD_GLUCOSE", "blood_glucoses", (Predicate<Map>) x -> num(x.get("blood_value")) >= 4.4 && num(x.get("blood_value")) <= 10, "血糖"},
				{"BLOOD_PRESSURE", "blood_pressures", (Predicate<Map>) x -> num(x.get("systolic_pressure")) < 140 && num(x.get("diastolic_pressure")) < 90, "血压"},
				{"QUANTIFICATION_MEALS", "dines", (Predicate<Map>) x -> num(x.get("calorie_goal")) <= 700, "用餐热量"},
				{"SPORT", "sports", (Predicate<Map>) x -> num(x.get("cost_minutes_type")) >= 30, "运动时间"}};
		for (Object[] sp : spec) {
			List<Map> l = where(recs, x -> sp[1].equals(x.get("type")));
			if (l.isEmpty()) continue;
			int good = where(l, (Predicate<Map>) sp[2]).size();
			stats.add(o("type", sp[0], "count", l.size(), "standard", good, "substandard", l.size() - good));
			advice.add(o("content", "本月" + sp[3] + "记录" + l.size() + "次，达标" + good + "次" + (good * 2 >= l.size() ? "，请继续保持。" : "，请注意调整饮食、运动和用药。")));
		}
		if (advice.isEmpty()) advice.add(o("content", "本月记录较少，请坚持每天记录血糖和饮食。"));
		Map p = prof == null ? o() : patients.get(prof.get("patient_id"));
		List<Map> fits = where(recs, x -> "fit_bodys2".equals(x.get("type"))), dgs = where(recs, x -> "diagnoses".equals(x.get("type")));
		Map fit = fits.isEmpty() ? null : fits.get(0), dg = dgs.isEmpty() ? null : dgs.get(0);
		String bmiType = s(p.get("bmi_type"));
		Map diagnose = dg == null ? o() : o("create_time", date((long) num(dg.get("record_time"))).format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")),
				"hospital", dg.get("hospital"), "hba1c", dg.get("hba1c"), "blood_sugar_limosis_vien", dg.get("blood_sugar_limosis_vien"),
				"blood_sugar_after_meal_1", dg.get("blood_sugar_after_meal_1"), "blood_sugar_after_meal_2", dg.get("blood_sugar_after_meal_2"),
				"remark", dg.get("remark"), "files", dg.get("file_metas"));
		String dt = prof == null ? null : s(prof.get("diabetes_type"));
		return o("year", first.getYear(), "month", first.getMonthValue(), "doctor", pick(doctor(r.p("doctor_id")), "doctor_id", "display_name"),
				"diabetes_type", "0".equals(dt) ? "1型糖尿病" : "1".equals(dt) ? "2型糖尿病" : dt == null ? "未填写" : "糖尿病高危人群",
				"complication_name", prof == null ? List.of() : names(prof, "complication_list", "custom_complication_list"), "statistics", stats,
				"body_status", o("body_height", fit != null ? fit.get("height") : p.get("body_height"), "body_weight", fit != null ? fit.get("weight") : p.get("body_weight"),
						"body_waistline", fit != null ? fit.get("waistline") : p.get("body_waistline"), "bmi", p.get("bmi"),
						"body_type", "1".equals(bmiType) ? "偏瘦" : "2".equals(bmiType) ? "正常" : "3".equals(bmiType) ? "超重" : "4".equals(bmiType) ? "肥胖" : null),
				"diagnose", diagnose, "doctor_reports", advice);
	}

	// ------------------------------------------------------------------ missions

	List<Map> missionsOf(String pid) {
		return missions.computeIfAbsent(pid, k -> {
			List<Map> l = new ArrayList<>();
			for (Map tpl : list("missions")) {
				Map tv = pick(tpl, "id", "type", "name", "title", "description", "group", "group_id");
				tv.putAll(o("illness_id", "1", "notification_time_changed", true, "max_reward_gold", tpl.get("reward_gold"), "target_value", tpl.get("calorie_goal")));
				List objs = new ArrayList();
				for (Map ot : (List<Map>) tpl.get("objectives")) {
					Map otv = pick(ot, "id", "type", "title", "default_measure_type");
					otv.putAll(o("description", tpl.get("description"), "notification_time", ot.get("time")));
					objs.add(o("objective_id", id(), "status", "1", "reward_gold", tpl.get("reward_gold"), "clock_closed", false, "clock_time_modify", false,
							"is_new", "0", "template", otv, "_time", ot.get("time")));
				}
				l.add(o("mission_id", id(), "user_id", patients.get(pid).get("user_id"), "patient_id", pid, "type", tpl.get("type"), "status", "1",
						"created_time", now(), "illness_id", "1", "template", tv, "objectives", objs, "_record", tpl.get("record"), "_tpl", tpl));
			}
			return l;
		});
	}

	Map refresh(Map m) {
		long day = startOfToday();
		List<Map> recs = where(recordsOf(s(m.get("patient_id")), s(m.get("_record"))), x -> num(x.get("record_time")) >= day && num(x.get("record_time")) < day + 86400);
		for (Map obj : (List<Map>) m.get("objectives")) {
			String[] hm = s(obj.get("_time")).split(":");
			boolean done = LocalDate.now(ZONE).toString().equals(obj.get("_done"));
			obj.putAll(o("notification_time", s(day + Integer.parseInt(hm[0]) * 3600L + Integer.parseInt(hm[1]) * 60L), "start_time", s(day),
					"end_time", s(day + 86399), "is_done", done ? "1" : "0", "today_clock_status", !Boolean.TRUE.equals(obj.get("clock_closed")) && !done,
					"display", obj.get("_time"), "records", recs, "record_ids", map(recs, x -> x.get("record_id")), "record", recs.isEmpty() ? null : recs.get(recs.size() - 1)));
		}
		m.put("last_init_time", s(day));
		return m;
	}

	Map missionsEvent(String pid, Map one) {
		List<Map> l = missionsOf(pid);
		l.forEach(this::refresh);
		return o("mission", one, "list", l, "missions", l, "total_num", l.size());
	}

	Map[] objective(Req r) {
		Map m = find(missionsOf(s(patient(r).get("patient_id"))), "mission_id", r.p("mission_id"));
		if (m == null) throw bad(30002, "任务不存在");
		List<Map> objs = (List<Map>) m.get("objectives");
		Map obj = find(objs, "objective_id", r.p("objective_id"));
		refresh(m);
		return new Map[] {m, obj != null ? obj : objs.get(0)};
	}

	Map collect(Req r) {
		Map[] mo = objective(r);
		Map u = r.me(), obj = mo[1];
		String gold = "0", title = s(((Map) obj.get("template")).get("title"));
		if (!LocalDate.now(ZONE).toString().equals(obj.get("_done"))) {
			obj.put("_done", LocalDate.now(ZONE).toString());
			gold = s(obj.get("reward_gold"));
			add(u, "gold", num(gold));
			addXp(u, 10);
			feed(6, u, null, o("mission", mo[0], "activity_title", "完成任务", "activity_content", "完成了任务「" + title + "」"));
			// a sugar-control result ("控糖成绩"), listed under fitness/1/topics/{actor_id}
			createTopic(u, "fitness", "1", o("title", "完成了任务「" + title + "」，获得" + gold + "个健康币"), false);
		}
		refresh(mo[0]);
		Map ov = new LinkedHashMap(obj);
		ov.put("reward_gold", gold);
		return o("mission", mo[0], "objective", ov);
	}

	Map todayMissions(Req r) {
		String pid = s(patient(r).get("patient_id"));
		Map u = r.me(), prof = profiles.get(pid);
		Map<String, Map> groups = new LinkedHashMap<>();
		int done = 0, total = 0;
		for (Map m : missionsOf(pid)) {
			refresh(m);
			Map tpl = (Map) m.get("_tpl");
			for (Map obj : (List<Map>) m.get("objectives")) {
				boolean ok = "1".equals(obj.get("is_done"));
				total++;
				if (ok) done++;
				Map g = groups.computeIfAbsent(s(tpl.get("group_id")), k -> o("group_id", k, "group_title", tpl.get("title"),
						"group_description", tpl.get("description"), "group", tpl.get("group"), "mission_records", new ArrayList()));
				((List) g.get("mission_records")).add(o("mission_record_id", obj.get("objective_id"), "mission_type", tpl.get("type"),
						"mission_name", ((Map) obj.get("template")).get("title"), "objective_id", obj.get("objective_id"), "mission_id", m.get("mission_id"),
						"patient_id", pid, "user_id", m.get("user_id"), "description", ok ? summary(s(m.get("_record")), (List<Map>) obj.get("records")) : tpl.get("description"),
						"is_collected", ok, "group", tpl.get("group"), "group_id", tpl.get("group_id"), "group_description", tpl.get("description"),
						"status", obj.get("status"), "result", ok ? "已完成" : "未完成", "result_status", ok ? "0" : "1", "today_start_time", obj.get("start_time"),
						"record_ids", obj.get("record_ids"), "objective", obj, "notification_time", obj.get("notification_time"), "created_time", m.get("created_time"),
						"calorie_goal", tpl.get("calorie_goal"), "start_time", obj.get("start_time"), "end_time", obj.get("end_time"), "reward_gold", obj.get("reward_gold")));
			}
		}
		Map study = new LinkedHashMap((Map) data.get("mission_study"));
		study.put("mission_records", new ArrayList());
		groups.put("-1", study);
		List<Map> bgs = newest(recordsOf(pid, "blood_glucoses"), "record_time");
		return o("actor", u, "complete_count", (float) done, "complete_percent", (total == 0 ? 0 : Math.round(done * 100f / total)) + "%", "mission_count", total,
				"guide_language", "亲爱的" + u.get("display_name") + "，今天已完成" + done + "项任务，继续加油！",
				"blood_glucose_info", bgs.isEmpty() ? "您还没有血糖记录，快去测一次吧" : "最近一次血糖", "blood_glucose_record", bgs.isEmpty() ? null : bgs.get(0),
				"diabetes_profile", prof == null ? null : profileView(prof), "mission_groups", new ArrayList<>(groups.values()));
	}

	static String summary(String kind, List<Map> recs) {
		Map x = recs == null || recs.isEmpty() ? o() : recs.get(recs.size() - 1);
		return switch (kind) {
			case "blood_glucoses" -> "血糖 " + x.get("blood_value") + " mmol/L";
			case "blood_pressures" -> "血压 " + x.get("systolic_pressure") + "/" + x.get("diastolic_pressure") + " mmHg";
			case "exercises" -> "运动 " + x.get("duration") + " 分钟";
			case "fit_bodys2" -> "体重 " + x.get("type_weight") + " kg";
			default -> "今日已完成";
		};
	}

	Map feedPanel(Req r) {
		Map u = r.me();
		String me = s(u.get("actor_id"));
		Map prof = r.p("patient_id") != null && profiles.containsKey(r.p("patient_id")) ? profiles.get(r.p("patient_id")) : selfProfile(me);
		List<String> fol = following(me);
		int unread = 0;
		for (Map d : dialogues) unread += (int) num(d.get("_new_" + me));
		List<Map> msgs = newest(where(messages, m -> !me.equals(m.get("from_actor_id")) && !where(dialogues, d -> d.get("dialogue_id").equals(m.get("dialogue_id"))
				&& (me.equals(d.get("_a")) || me.equals(d.get("_b")))).isEmpty()), "created_time");
		List<Map> bcs = newest(list("broadcasts"), "created_time");
		List panels = List.of(
				panel(3, "好友动态", me, reversed(where(feeds, f -> fol.contains(f.get("_actor")))), -1, null),
				panel(6, "圈子动态", me, reversed(where(feeds, f -> f.get("group") != null && members(((Map) f.get("group")).get("group_id")).containsKey(me))), -1, null),
				panel(5, "糖友帮团队", me, reversed(map(where(notes, n -> me.equals(n.get("actor_id"))), n -> o("time", n.get("created_time"), "activity_content", n.get("data")))), -1, null),
				panel(12, "私信", me, map(msgs.subList(0, Math.min(1, msgs.size())), m -> o("time", m.get("created_time"), "activity_name",
						((Map) m.get("from_actor")).get("display_name"), "activity_content", m.get("content"))), unread, null),
				panel(13, "糖友帮广播", me, List.of(), bcs.size(), bcs.isEmpty() ? null : s(bcs.get(0).get("created_time"))),
				panel(15, "回复我的", me, reversed(where(feeds, f -> me.equals(f.get("_target")) && ((int) f.get("verb") == 9 || (int) f.get("verb") == 10))), -1, null),
				panel(16, "赞我的", me, reversed(where(feeds, f -> me.equals(f.get("_target")) && (int) f.get("verb") == 18)), -1, null),
				panel(17, "新的粉丝", me, List.of(), where(followersOf(me), f -> Boolean.TRUE.equals(f.get("_new"))).size(), null));
		List ms = prof == null ? List.of() : missionsOf(s(prof.get("patient_id")));
		ms.forEach(m -> refresh((Map) m));
		return o("diabetes_profile", prof == null ? null : profileView(prof), "list", panels, "missions_list", ms, "total_num", panels.size());
	}

	static Map panel(int type, String name, String me, List<Map> fs, int count, String last) {
		Map top = fs.isEmpty() ? null : fs.get(0);
		return o("panel_type", type, "panel_name", name, "actor_id", me, "start_time", "0",
				"last_fire_time", top != null ? top.get("time") : last == null ? "0" : last, "news_count", count >= 0 ? count : fs.size(), "extra_context", top != null ? top : o());
	}

	// ------------------------------------------------------------------ community

	void feed(int verb, Map actor, Map target, Map extra) {
		Map f = o("verb", verb, "time", now(), "actor", actor, "target_actor", target, "activity_id", id(), "activity_name", actor.get("display_name"));
		f.putAll(extra);
		f.putAll(o("_actor", actor.get("actor_id"), "_target", target == null ? null : target.get("actor_id")));
		feeds.add(f);
	}

	void note(Map to, Map from, String type, String text) {
		if (to == null || to == from) return;
		notes.add(o("notification_id", id(), "actor_id", to.get("actor_id"), "is_replied", false, "reply_result", null, "data", text, "type_id", type,
				"send_actor_id", from.get("actor_id"), "url", null, "created_time", now(), "send_actor", from,
				"notification_type", o("type_id", type, "name", NOTE_TYPES.get(type)), "actor", to));
	}

	Map<String, String> members(Object gid) { return members.computeIfAbsent(s(gid), k -> new LinkedHashMap<>()); }

	Map group(String id) {
		Map g = find(list("groups"), "group_id", id);
		if (g == null) throw bad(60001, "圈子不存在");
		return g;
	}

	Map groupView(Map g, String me) {
		Map<String, String> mem = members(g.get("group_id"));
		List<Map> ts = newest(where(topics, t -> "groups".equals(t.get("source")) && g.get("group_id").equals(t.get("source_id"))), "last_post_time");
		Map last = ts.isEmpty() ? null : ts.get(0);
		long day = startOfToday();
		Map v = new LinkedHashMap(g);
		v.putAll(o("is_member", me != null && mem.containsKey(me), "member_type", "1",
				"member_count", s(mem.size()), "topic_count", s(ts.size()), "new_topic_count", s(where(ts, t -> num(t.get("post_time")) >= day).size()),
				"last_post_time", last == null ? null : last.get("last_post_time"), "last_post_actor_display_name", last == null ? null : last.get("last_post_actor_display_name"),
				"last_post_actor_id", last == null ? 0 : (int) num(last.get("last_post_actor_id")), "last_topic_id", last == null ? 0 : (int) num(last.get("topic_id")),
				"created_actor_id", 0, "state", 0, "is_delete", false, "members", map(new ArrayList<>(mem.keySet()).subList(0, Math.min(5, mem.size())), users::get)));
		return v;
	}

	Map circles(List<Map> gs, Req r) {
		Map m = page(map(gs, g -> groupView(g, r.meId())), r, "list");
		m.put("prev_cursor", m.remove("previous_cursor"));
		return m;
	}

	Map createTopic(Map u, String target, String tid, Map<String, ?> f, boolean question) {
		String t = now(), msg = s(f.get("message")), title = s(f.get("title"));
		if (title == null || title.isEmpty()) title = msg == null ? "" : msg.substring(0, Math.min(20, msg.length()));
		boolean img = !split(s(f.get("file_ids"))).isEmpty();
		Map topic = o("topic_id", id(), "title", title, "post_time", t, "reply_count", "0", "like_count", "0", "view_count", "0",
				"post_actor_id", u.get("actor_id"), "post_actor_display_name", u.get("display_name"), "post_actor", u, "source", target, "source_id", tid,
				"group", "groups".equals(target) ? find(list("groups"), "group_id", tid) : null, "type_id", f.get("type_id"), "icon_id", f.get("icon_id"),
				"read_perm", f.get("read_perm"), "is_hide", f.get("is_hide") == null ? "0" : f.get("is_hide"), "has_image", img ? "1" : "0",
				"has_attachment", img ? "1" : "0", "digest_level", 0, "inform_count", "0", "is_closed", "0", "is_deleted", "0", "is_highlight", "0",
				"display_order", "0", "special", "0", "integral_pay_points", "0", "last_post_time", t, "last_post_actor_id", u.get("actor_id"),
				"last_post_actor_display_name", u.get("display_name"), "_q", question);
		topics.add(topic);
		topic.put("first_post_id", addPost(u, topic, f, null).get("post_id"));
		return topic;
	}

	Map addPost(Map u, Map topic, Map<String, ?> f, Map parent) {
		List<String> ids = split(s(f.get("file_ids")));
		int layer = where(posts, p -> topic.get("topic_id").equals(p.get("topic_id"))).size() + 1;
		String img = ids.isEmpty() ? "0" : "1";
		Map p = o("post_id", id(), "topic_id", topic.get("topic_id"), "topic_title", topic.get("title"), "title", f.get("title"), "message", f.get("message"),
				"post_actor_id", u.get("actor_id"), "post_actor_display_name", u.get("display_name"), "post_actor", u, "layer", s(layer),
				"parent_id", parent == null ? "0" : parent.get("post_id"), "parent_post", parent, "post_time", now(), "like_count", "0", "reply_count", "0",
				"inform_count", "0", "is_invisible", f.get("is_invisible") == null ? "0" : f.get("is_invisible"), "is_deleted", "0", "file_ids", ids,
				"file_meta", ids.isEmpty() ? null : fileMetas(ids), "has_image", img, "has_attachment", img, "temp_id", f.get("temp_id"),
				"source", topic.get("source"), "source_id", topic.get("source_id"), "topic", topic,
				"is_building_owner", u.get("actor_id").equals(topic.get("post_actor_id")) ? "1" : "0", "ip", "127.0.0.1", "has_bbcode", "0",
				"has_html", "0", "has_smiley", "0", "has_parseurl", "0", "is_usesig", "0");
		posts.add(p);
		if (layer > 1) {
			topic.putAll(o("reply_count", s(layer - 1), "last_post_time", p.get("post_time"), "last_post_actor_id", u.get("actor_id"),
					"last_post_actor_display_name", u.get("display_name")));
			if (parent != null) add(parent, "reply_count", 1);
		}
		topic.put("last_post_id", p.get("post_id"));
		return p;
	}

	Map topic(String id) {
		Map t = find(topics, "topic_id", id);
		if (t == null) throw bad(60002, "话题不存在");
		return t;
	}

	List<Map> targetTopics(Req r, Predicate<Map> p) {
		String target = r.p("target"), tid = r.p("target_id");
		return newest(where(topics, t -> !Boolean.TRUE.equals(t.get("_q")) && target.equals(t.get("source")) && ("0".equals(tid) || tid.equals(t.get("source_id")))
				&& p.test(t)), "2".equals(r.p("sort")) ? "last_post_time" : "topic_id");
	}

	List<Map> questions(Req r) {
		String target = r.p("target"), tid = r.p("target_id"), me = r.meId();
		return reversed(where(topics, t -> Boolean.TRUE.equals(t.get("_q")) && target.equals(t.get("source")) && tid.equals(t.get("source_id"))
				&& (!"1".equals(t.get("is_hide")) || t.get("post_actor_id").equals(me))));
	}

	Map question(Req r) {
		Map t = find(questions(r), "topic_id", r.p("question_id"));
		if (t == null) throw bad(60003, "问题不存在");
		return t;
	}

	Map qaList(Map t) { return o("list", where(posts, p -> t.get("topic_id").equals(p.get("topic_id")))); }

	Map likeOf(String me, String type, String item) {
		for (Map l : likes) if (l.get("_actor").equals(me) && type.equals(l.get("like_item_type")) && s(item).equals(l.get("_item"))) return l;
		return null;
	}

	Map likedObject(String type, String id) {
		return switch (type) {
			case "post" -> find(posts, "post_id", id);
			case "article" -> find(list("articles"), "article_id", id);
			default -> find(topics, "topic_id", id);
		};
	}

	String favItem(Req r, String type) {
		return r.p(switch (type) { case "article" -> "article_id"; case "doctor" -> "doctor_id"; default -> "topic_id"; });
	}

	Map favOf(String me, String type, String item) {
		for (Map f : favorites) if (f.get("_actor").equals(me) && s(type).equals(f.get("favorite_type_id")) && s(item).equals(f.get("favorite_item_id"))) return f;
		return null;
	}

	Map favView(Map f, String me) {
		String type = s(f.get("favorite_type_id")), id = s(f.get("favorite_item_id"));
		Map item = null;
		if (type.equals("article") && find(list("articles"), "article_id", id) != null) item = articleView(find(list("articles"), "article_id", id), me);
		else if (type.equals("doctor") && find(list("doctors"), "doctor_id", id) != null) item = doctorProfile(doctor(id), me);
		else if (find(topics, "topic_id", id) != null) {
			Map t = find(topics, "topic_id", id);
			item = new LinkedHashMap(t);
			item.putAll(o("topic", t, "message", find(posts, "post_id", t.get("first_post_id")).get("message"), "is_favorite", true));
		}
		Map v = new LinkedHashMap(f);
		List<Map> qa = new ArrayList<>(); // a favourite question: the question, then the answers of others
		String asker = item == null ? null : s(item.get("post_actor_id"));
		if (item != null) qa.add(item);
		if (item != null) qa.addAll(where(posts, p -> id.equals(s(p.get("topic_id"))) && !asker.equals(s(p.get("post_actor_id")))));
		v.put("favorite_item", type.equals("question") ? qa : item);
		return v;
	}

	boolean follows(String a, String b) {
		for (Map f : follows) if (s(a).equals(f.get("_actor")) && s(b).equals(f.get("_target"))) return true;
		return false;
	}

	int rel(String me, String other) { return me == null ? 0 : (follows(me, other) ? 1 : 0) + (follows(other, me) ? 2 : 0); }

	List<String> following(String a) { return map(where(follows, f -> a.equals(f.get("_actor"))), f -> s(f.get("_target"))); }

	List<Map> followersOf(String a) { return where(follows, f -> a.equals(f.get("_target"))); }

	Map relation(String a, String b) {
		return o("actor_id", a, "following", follows(a, b), "followed_by", follows(b, a), "feeds_enabled", true, "actor", users.get(a));
	}

	Map friendView(String a, String b, String viewer) {
		Map f = null;
		for (Map x : follows) if (a.equals(x.get("_actor")) && b.equals(x.get("_target"))) f = x;
		return o("friend_id", a + "-" + b, "actor_id", a, "friend_actor_id", b, "relation_status", rel(viewer != null ? viewer : a, b), "group_ids", List.of(),
				"remark", null, "feeds_enabled", "1", "created_time", f == null ? null : f.get("created_time"), "actor", users.get(a), "friend_actor", users.get(b));
	}

	Map friends(Req r, String who) {
		return page(map(newest(where(follows, f -> who.equals(f.get("_actor"))), "created_time"), f -> friendView(who, s(f.get("_target")), r.meId())), r, "list");
	}

	Map followers(Req r, String who) {
		List<Map> l = newest(followersOf(who), "created_time");
		Map m = page(map(l, f -> o("created_time", f.get("created_time"), "follower_actor", users.get(f.get("_actor")), "relation_status",
				rel(r.meId(), s(f.get("_actor"))), "is_new", Boolean.TRUE.equals(f.get("_new")), "actor_id", who, "follower_actor_id", f.get("_actor"))), r, "list");
		if (who.equals(r.meId())) l.forEach(f -> f.put("_new", false));
		return m;
	}

	Map dialogueView(Map d, String me) {
		String other = s(me.equals(d.get("_a")) ? d.get("_b") : d.get("_a"));
		return o("dialogue_id", d.get("dialogue_id"), "owner_actor", users.get(me), "target_actor", users.get(other), "last_message", d.get("last_message"),
				"last_updated_time", d.get("last_updated_time"), "new_message_count", (int) num(d.get("_new_" + me)));
	}

	Map chat(Req r, String other, String hospital) {
		String me = s(r.me().get("actor_id"));
		Map d = null;
		for (Map x : dialogues)
			if ((me.equals(x.get("_a")) && other.equals(x.get("_b"))) || (me.equals(x.get("_b")) && other.equals(x.get("_a")))) d = x;
		if (d == null) dialogues.add(d = o("dialogue_id", id(), "_a", me, "_b", other, "last_updated_time", now(), "last_message", null));
		if ("1".equals(r.p("mark_read")) || "true".equals(r.p("mark_read"))) d.put("_new_" + me, 0);
		Object id = d.get("dialogue_id");
		List<Map> all = where(messages, m -> id.equals(m.get("dialogue_id")));
		int cursor = Math.max(0, r.i("cursor", 0)), count = r.i("count", 20), to = Math.max(0, all.size() - cursor), from = Math.max(0, to - (count <= 0 ? 20 : count));
		// newest first, as the chat screens expect (they reverse a page before showing it)
		return o("messages", reversed(all.subList(from, to)), "next_cursor", cursor + to - from, "previous_cursor", cursor, "total_number", all.size(),
				"now_time", System.currentTimeMillis() / 1000.0, "dialogue", dialogueView(d, me), "hospital_name", hospital);
	}

	// ------------------------------------------------------------------ doctors, columns, articles

	Map doctor(Object id) {
		Map d = find(list("doctors"), "doctor_id", id);
		if (d == null) throw bad(40002, "医生不存在");
		return d;
	}

	Map specialist(Map d) {
		return o("doctor_id", d.get("doctor_id"), "department_id", d.get("department_id"), "create_time", "1400000000", "remark", null, "avatar", null,
				"actor_id", d.get("_actor"), "agency", d.get("agency"), "title", d.get("title"), "display_name", d.get("display_name"), "real_name", d.get("real_name"),
				"specialty", d.get("specialty"), "hospital_id", d.get("hospital_id"), "role", 1, "is_deleted", false, "illness_id", 1);
	}

	Map doctorProfile(Map d, String me) {
		String actor = s(d.get("_actor"));
		List<Map> answered = where(topics, t -> Boolean.TRUE.equals(t.get("_q")) && !where(posts, p -> t.get("topic_id").equals(p.get("topic_id"))
				&& actor.equals(p.get("post_actor_id"))).isEmpty());
		return o("gender", d.get("gender"), "title", d.get("title"), "real_name", d.get("real_name"), "department", d.get("department"), "specialty", d.get("specialty"),
				"agency", d.get("agency"), "instruction", d.get("instruction"), "is_favorite", favOf(me, "doctor", s(d.get("doctor_id"))) != null,
				"doctor_id", d.get("doctor_id"), "certificate_file", null, "doctor", users.get(actor),
				"has_article_column", find(list("columns"), "doctor_id", d.get("doctor_id")) != null ? "yes" : "no", "next_cursor", answered.size(),
				"list", map(reversed(answered), this::qaList));
	}

	List<String> subs(Map u) { return (List<String>) u.computeIfAbsent("_columns", k -> new ArrayList<String>()); }

	Map columnView(Map c, String me) {
		String id = s(c.get("column_id"));
		Map v = new LinkedHashMap(c);
		int n = 0;
		for (Map u : users.values()) if (u.get("_columns") != null && subs(u).contains(id)) n++;
		v.putAll(o("subscribed_count", s(n), "is_subscribed", me != null && subs(users.get(me)).contains(id), "is_doctor", c.get("doctor_id") != null,
				"actor", c.get("doctor_id") == null ? null : users.get(doctor(c.get("doctor_id")).get("_actor"))));
		return v;
	}

	Map subscribe(Req r, boolean on) {
		Map c = find(list("columns"), "column_id", r.p("column_id"));
		if (c == null) throw bad(60004, "专栏不存在");
		List<String> l = subs(r.me());
		l.remove(s(c.get("column_id")));
		if (on) l.add(s(c.get("column_id")));
		return o("result", "0", "column", columnView(c, r.meId()));
	}

	Map articleView(Map a, String me) {
		Map v = new LinkedHashMap(a);
		v.putAll(o("column", columnView(find(list("columns"), "column_id", a.get("column_id")), me), "category", find(list("article_categories"), "category_id", a.get("category_id")),
				"is_favorite", favOf(me, "article", s(a.get("article_id"))) != null, "html_url", "http://127.0.0.1:" + port() + "/article/" + a.get("article_id")));
		return v;
	}

	static Map items(List<Map> l) { return o("total_number", l.size(), "list", l); }

	// ------------------------------------------------------------------ helpers

	List<Map> list(String key) { return (List<Map>) data.get(key); }

	static List list(Object x) { return x instanceof List l ? l : x == null ? List.of() : split(s(x)); }

	static Map o(Object... kv) {
		Map m = new LinkedHashMap();
		for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
		return m;
	}

	static Map pick(Map m, String... keys) {
		Map v = new LinkedHashMap();
		for (String k : keys) v.put(k, m.get(k));
		return v;
	}

	static Object pub(Object x) {
		if (x instanceof Map<?, ?> m) {
			Map c = new LinkedHashMap();
			m.forEach((k, v) -> { if (!s(k).startsWith("_")) c.put(k, pub(v)); });
			return c;
		}
		if (x instanceof Collection<?> l) return map(new ArrayList<>(l), ApiServer::pub);
		return x;
	}

	static Map find(Collection<Map> l, String k, Object v) {
		if (v != null) for (Map m : l) if (s(v).equals(s(m.get(k)))) return m;
		return null;
	}

	static <T> List<T> where(Collection<T> l, Predicate<T> p) {
		List<T> out = new ArrayList<>();
		for (T x : l) if (p.test(x)) out.add(x);
		return out;
	}

	static <T, R> List<R> map(Collection<T> l, Function<T, R> f) {
		List<R> out = new ArrayList<>();
		for (T x : l) out.add(f.apply(x));
		return out;
	}

	static <T> List<T> reversed(List<T> l) {
		List<T> out = new ArrayList<>(l);
		Collections.reverse(out);
		return out;
	}

	static List<Map> newest(List<Map> l, String key) {
		List<Map> out = new ArrayList<>(l);
		out.sort(Comparator.comparingDouble((Map m) -> num(m.get(key))).reversed());
		return out;
	}

	static Map page(List<?> all, Req r, String key) { return page(all, r.i("cursor", 0), r.i("count", 20), key); }

	static Map page(List<?> all, int cursor, int count, String key) {
		int from = Math.max(0, Math.min(cursor, all.size())), to = Math.min(all.size(), from + (count <= 0 ? 20 : count));
		return o(key, new ArrayList<>(all.subList(from, to)), "next_cursor", to, "previous_cursor", from, "total_number", all.size());
	}

	static Map pageRows(List<?> all, Req r) {
		int page = Math.max(1, r.i("page", 1)), rows = Math.max(1, r.i("rows", 20));
		int from = Math.min(all.size(), (page - 1) * rows), to = Math.min(all.size(), from + rows);
		return o("list", new ArrayList<>(all.subList(from, to)), "prev_cursor", page - 1, "next_cursor", page + 1, "total_number", all.size());
	}

	static List<String> split(String v) {
		List<String> out = new ArrayList<>();
		if (v != null) for (String x : v.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
		return out;
	}

	static String s(Object x) { return x == null ? null : String.valueOf(x); }

	static double num(Object x) {
		try { return Double.parseDouble(s(x).trim()); } catch (Exception e) { return 0; }
	}

	static String fmt(double d) { return d == Math.rint(d) ? String.valueOf((long) d) : String.format("%.1f", d); }

	static void add(Map m, String k, double d) { if (m != null) m.put(k, fmt(num(m.get(k)) + d)); }

	static String now() { return String.valueOf(System.currentTimeMillis() / 1000); }

	String id() { return String.valueOf(++seq); }

	static long startOfToday() { return LocalDate.now(ZONE).atStartOfDay(ZONE).toEpochSecond(); }

	static LocalDate date(long sec) { return Instant.ofEpochSecond(sec).atZone(ZONE).toLocalDate(); }

	static Map ok() { return o("result", "0", "status", "ok"); }

	static int cmpVersion(String a, String b) {
		if (b == null) return 1;
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int c = Double.compare(i < x.length ? num(x[i].replaceAll("\\D", "")) : 0, i < y.length ? num(y[i].replaceAll("\\D", "")) : 0);
			if (c != 0) return c;
		}
		return 0;
	}

	static String dec(String x, boolean keepPlus) { return URLDecoder.decode(keepPlus ? x.replace("+", "%2B") : x, StandardCharsets.UTF_8); }

	static String attr(String head, String key) {
		Matcher m = Pattern.compile("\\b" + key + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : null;
	}

	static int indexOf(byte[] b, byte[] pat, int from) {
		outer:
		for (int i = Math.max(0, from); i <= b.length - pat.length; i++) {
			for (int j = 0; j < pat.length; j++) if (b[i + j] != pat[j]) continue outer;
			return i;
		}
		return -1;
	}
}
