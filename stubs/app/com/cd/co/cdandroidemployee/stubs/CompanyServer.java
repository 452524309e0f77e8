/*
 * Stand-in for the company's HTTP server, for the tests and the start console (not part of the app).
 * It serves every endpoint the app calls on 127.0.0.1:6070 from the seed file stubs/seed.json
 * (relative to the working directory, the project root) and keeps changed passwords, stored
 * feedback and beauty logs in memory until reset(). Every answer is HTTP 200 with a JSON body:
 * {"errorCode":0, "result" or "resultSet":...} or {"errorCode":1,"errorMsg":"对不起,...!"}.
 *
 * Addresses: /IMAGESERVER/getIpByCode_Ex.action?code=C answers "http://server.example:6070/<path>",
 * and later requests name the company by that path: /<path>/<action>.action?...
 *
 * The totals of searchOneEmployeeVerpDay are summed from the employee's detail rows of that
 * searchType, by serverType ("项目" project, "产品" product, "升卡" card upgrade) and payWayName:
 *   totalProjectTotalVerp, totalProjectCommt   = verp, commt of the "项目" rows
 *   totalProductTotalVerp, totalProductCommt   = verp, commt of the "产品" rows
 *   changeCardVerp, changeCardCommision        = verp, commt of the "升卡" rows
 *   totalExceptDeriveVerp, ...Commision        = verp, commt of all rows except "升卡"
 *   totalServerTotalVerp                       = verp of all rows
 *   totalCashTotal, totalCardTotal             = amt of the rows paid "现金", "会员卡"
 *   loopCount, appointCount                    = count of the rows the seed marks guest "回头客", "预约"
 * The seed-only keys employeeID, searchType and guest select rows and are left out of answers.
 */
package com.cd.co.cdandroidemployee.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class CompanyServer {

	private static final int PORT = 6070;
	private static final String BASE = "http://server.example:" + PORT + "/";
	private static final Path SEED = Path.of("stubs", "seed.json");
	private static final String[] SEED_ONLY = {"employeeID", "searchType", "guest"};
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static CompanyServer running;

	private JsonObject seed;
	private final Map<Long, String> passwords = new HashMap<>();
	private final List<Map<String, String>> visits = new ArrayList<>();
	private final List<String> logs = new ArrayList<>();

	/** A refused request: answered with errorCode 1 and this message. */
	private static final class Refused extends RuntimeException {
		private static final long serialVersionUID = 1L;

		Refused(String message) {
			super(message, null, false, false);
		}
	}

	private CompanyServer() {
		reset();
	}

	/** Starts the stand-in once on 127.0.0.1:6070; later calls return the running one. */
	public static synchronized CompanyServer start() {
		if (running == null) {
			CompanyServer server = new CompanyServer();
			try {
				HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
				http.createContext("/", server::handle);
				http.setExecutor(Executors.newCachedThreadPool(task -> {
					Thread thread = new Thread(task, "company-server");
					thread.setDaemon(true);
					return thread;
				}));
				// The dispatcher thread takes its daemon flag from the thread that starts it.
				Thread starter = new Thread(http::start);
				starter.setDaemon(true);
				starter.start();
				starter.join();
			} catch (IOException | InterruptedException e) {
				throw new IllegalStateException("company server stand-in cannot listen on port " + PORT, e);
			}
			running = server;
		}
		return running;
	}

	/** Reloads the seed: forgets changed passwords, stored feedback and logs. */
	public synchronized void reset() {
		try {
			seed = JsonParser.parseString(Files.readString(SEED, UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException("cannot read " + SEED.toAbsolutePath(), e);
		}
		passwords.clear();
		for (JsonObject employee : list("employees")) {
			passwords.put(employee.get("employeeID").getAsLong(), str(employee, "password"));
		}
		visits.clear();
		logs.clear();
	}

	/** The parameters of each feedback stored by createVisiInfo since the last reset, in order. */
	public synchronized List<Map<String, String>> visits() {
		return new ArrayList<>(visits);
	}

	/** The beautifulLogInfo JSON of each log stored by createBeautifulLog since the last reset. */
	public synchronized List<String> logs() {
		return new ArrayList<>(logs);
	}

	private void handle(HttpExchange exchange) throws IOException {
		JsonObject answer;
		try {
			answer = answer(exchange.getRequestURI().getRawPath(), query(exchange.getRequestURI().getRawQuery()));
		} catch (Refused refused) {
			answer = error(refused.getMessage());
		} catch (RuntimeException e) {
			answer = error("对不起,服务器处理失败!");
		}
		byte[] body = GSON.toJson(answer).getBytes(UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private synchronized JsonObject answer(String path, Map<String, String> q) {
		if (path.equals("/IMAGESERVER/getIpByCode_Ex.action")) {
			JsonObject company = find("companies", "code", need(q, "code", "对不起,机构代码不能为空!"));
			if (company == null) {
				throw new Refused("对不起,机构代码不存在!");
			}
			return ok("result", new JsonPrimitive(BASE + str(company, "path")));
		}
		int slash = path.lastIndexOf('/');
		JsonObject company = slash > 0 ? find("companies", "path", path.substring(1, slash)) : null;
		if (company == null) {
			throw new Refused("对不起,请求的地址不存在!");
		}
		long companyID = company.get("companyID").getAsLong();
		switch (path.substring(slash + 1)) {
		case "employeeLogin.action":
			return login(company, q);
		case "changeBossPWD.action":
			return changePassword(companyID, q);
		case "searchBookingInfo.action": {
			checkCompany(q, companyID);
			long employeeID = employee(q.get("employeeID"), companyID);
			String status = q.getOrDefault("bookBillStatus", "");
			if (!List.of("NORMAL", "ARRIVED", "DELETE", "OVER").contains(status)) {
				throw new Refused("对不起,预约状态不正确!");
			}
			return ok("resultSet", answerRows(rows("bookings", employeeID, "bookBillStatus", status)));
		}
		case "searchOneEmployeeVerpDay.action":
			return dayVerp(companyID, q);
		case "oneEmployeeVerp.action":
			return search("verpDays", companyID, q, "2", "3");
		case "searchMonthCheckInfo.action":
			return search("checkMonths", companyID, q, "2", "3");
		case "searchCashServer.action":
			return search("cashServers", companyID, q, "0", "1");
		case "createVisiInfo.action":
			return createVisit(companyID, q);
		case "createBeautifulLog.action":
			return createLog(companyID, q);
		default:
			throw new Refused("对不起,请求的地址不存在!");
		}
	}

	private JsonObject login(JsonObject company, Map<String, String> q) {
		String account = need(q, "account", "对不起,账号不能为空!");
		String password = need(q, "password", "对不起,密码不能为空!");
		for (JsonObject employee : list("employees")) {
			long id = employee.get("employeeID").getAsLong();
			if (employee.get("companyID").equals(company.get("companyID"))
					&& account.equals(str(employee, "account")) && password.equals(passwords.get(id))) {
				JsonObject vo = new JsonObject();
				vo.add("logincompanyID", company.get("companyID"));
				vo.add("loginCompanyName", company.get("companyName"));
				vo.addProperty("loginEmployeeID", id);
				vo.add("loginEmployeeName", employee.get("employeeName"));
				vo.add("lsUserdefineType", company.get("lsUserdefineType").deepCopy());
				vo.add("version", company.get("version"));
				return ok("result", vo);
			}
		}
		throw new Refused("对不起,账号或密码错误!");
	}

	private JsonObject changePassword(long companyID, Map<String, String> q) {
		long employeeID = employee(q.get("employeeID"), companyID);
		String current = need(q, "password", "对不起,当前密码不能为空!");
		String changed = need(q, "changePass", "对不起,您的新密码不能为空!");
		if (!current.equals(passwords.get(employeeID))) {
			throw new Refused("对不起,当前密码不正确!");
		}
		passwords.put(employeeID, changed);
		return ok(null, null);
	}

	/** One employee's detail rows of searchType 0 or 1 with their totals (rule at the top). */
	private JsonObject dayVerp(long companyID, Map<String, String> q) {
		long employeeID = employee(q.get("employeeID"), companyID);
		List<JsonObject> rows = rows("verpDetails", employeeID, "searchType", searchType(q, "0", "1"));
		Predicate<JsonObject> all = row -> true;
		Predicate<JsonObject> project = is("serverType", "项目");
		Predicate<JsonObject> product = is("serverType", "产品");
		Predicate<JsonObject> changeCard = is("serverType", "升卡");
		JsonObject totals = new JsonObject();
		totals.addProperty("companyID", companyID);
		totals.addProperty("employeeId", employeeID);
		totals.add("employeeName", find("employees", "employeeID", String.valueOf(employeeID)).get("employeeName"));
		totals.addProperty("totalExceptDeriveVerp", sum(rows, "verp", changeCard.negate()));
		totals.addProperty("totalExceptDeriveCommision", sum(rows, "commt", changeCard.negate()));
		totals.addProperty("totalProjectTotalVerp", sum(rows, "verp", project));
		totals.addProperty("totalProjectCommt", sum(rows, "commt", project));
		totals.addProperty("totalProductTotalVerp", sum(rows, "verp", product));
		totals.addProperty("totalProductCommt", sum(rows, "commt", product));
		totals.addProperty("changeCardVerp", sum(rows, "verp", changeCard));
		totals.addProperty("changeCardCommision", sum(rows, "commt", changeCard));
		totals.addProperty("totalServerTotalVerp", sum(rows, "verp", all));
		totals.addProperty("totalCashTotal", sum(rows, "amt", is("payWayName", "现金")));
		totals.addProperty("totalCardTotal", sum(rows, "amt", is("payWayName", "会员卡")));
		totals.addProperty("loopCount", sum(rows, "count", is("guest", "回头客")).intValue());
		totals.addProperty("appointCount", sum(rows, "count", is("guest", "预约")).intValue());
		JsonObject staffDetail = new JsonObject();
		staffDetail.add("reportEmployeeVerp", totals);
		staffDetail.add("lsMobileEmployeeDetailVerpInfoVo", answerRows(rows));
		return ok("result", staffDetail);
	}

	/** The employee's rows of one seed list for the request's searchType, as "resultSet". */
	private JsonObject search(String list, long companyID, Map<String, String> q, String... searchTypes) {
		checkCompany(q, companyID);
		long employeeID = employee(q.get("employeeID"), companyID);
		return ok("resultSet", answerRows(rows(list, employeeID, "searchType", searchType(q, searchTypes))));
	}

	private JsonObject createVisit(long companyID, Map<String, String> q) {
		checkCompany(q, companyID);
		need(q, "visitContent", "对不起,回访内容不能为空!");
		need(q, "operator", "对不起,回访人不能为空!");
		employee(q.get("employeeId"), companyID);
		visits.add(new LinkedHashMap<>(q));
		return ok(null, null);
	}

	private JsonObject createLog(long companyID, Map<String, String> q) {
		String json = need(q, "beautifulLogInfo", "对不起,日志内容不能为空!");
		JsonObject log;
		try {
			log = JsonParser.parseString(json).getAsJsonObject();
		} catch (RuntimeException e) {
			throw new Refused("对不起,日志内容格式不正确!");
		}
		String title = str(log, "title");
		if (title == null || title.trim().isEmpty()) {
			throw new Refused("对不起,日志标题不能为空!");
		}
		employee(str(log, "currEmpId"), companyID);
		logs.add(GSON.toJson(log));
		return ok(null, null);
	}

	// ---- helpers ----

	/** The id of the employee named by idText, who must belong to the company. */
	private long employee(String idText, long companyID) {
		if (idText == null || idText.trim().isEmpty() || idText.equals("null")) {
			throw new Refused("对不起,员工编号不能为空!");
		}
		JsonObject employee = find("employees", "employeeID", idText.trim());
		if (employee == null || employee.get("companyID").getAsLong() != companyID) {
			throw new Refused("对不起,本公司没有该员工!");
		}
		return employee.get("employeeID").getAsLong();
	}

	private static void checkCompany(Map<String, String> q, long companyID) {
		if (!need(q, "companyID", "对不起,公司编号不能为空!").equals(String.valueOf(companyID))) {
			throw new Refused("对不起,公司编号不正确!");
		}
	}

	private static String searchType(Map<String, String> q, String... allowed) {
		String type = q.getOrDefault("searchType", "");
		if (!List.of(allowed).contains(type)) {
			throw new Refused("对不起,查询类型不正确!");
		}
		return type;
	}

	private static String need(Map<String, String> q, String key, String message) {
		String value = q.get(key);
		if (value == null || value.trim().isEmpty()) {
			throw new Refused(message);
		}
		return value;
	}

	private List<JsonObject> list(String name) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement element : seed.getAsJsonArray(name)) {
			out.add(element.getAsJsonObject());
		}
		return out;
	}

	/** The first entry of a seed list whose key has this value (compared as text), or null. */
	private JsonObject find(String name, String key, String value) {
		for (JsonObject entry : list(name)) {
			if (value.equals(str(entry, key))) {
				return entry;
			}
		}
		return null;
	}

	/** The seed rows of one employee whose key has this value. */
	private List<JsonObject> rows(String name, long employeeID, String key, String value) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject row : list(name)) {
			if (row.get("employeeID").getAsLong() == employeeID && value.equals(str(row, key))) {
				out.add(row);
			}
		}
		return out;
	}

	/** Copies of the rows without the seed-only keys. */
	private static JsonArray answerRows(List<JsonObject> rows) {
		JsonArray out = new JsonArray();
		for (JsonObject row : rows) {
			JsonObject copy = row.deepCopy();
			for (String key : SEED_ONLY) {
				copy.remove(key);
			}
			out.add(copy);
		}
		return out;
	}

	private static Predicate<JsonObject> is(String key, String value) {
		return row -> value.equals(str(row, key));
	}

	private static BigDecimal sum(List<JsonObject> rows, String field, Predicate<JsonObject> which) {
		BigDecimal total = BigDecimal.ZERO;
		for (JsonObject row : rows) {
			if (which.test(row) && row.has(field)) {
				total = total.add(row.get(field).getAsBigDecimal());
			}
		}
		return total;
	}

	private static String str(JsonObject object, String key) {
		JsonElement element = object.get(key);
		return element == null || element.isJsonNull() ? null : element.getAsString();
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new LinkedHashMap<>();
		if (raw != null) {
			for (String part : raw.split("&")) {
				if (!part.isEmpty()) {
					int eq = part.indexOf('=');
					String key = eq < 0 ? part : part.substring(0, eq);
					String value = eq < 0 ? "" : part.substring(eq + 1);
					q.put(URLDecoder.decode(key, UTF_8), URLDecoder.decode(value, UTF_8));
				}
			}
		}
		return q;
	}

	private static JsonObject ok(String key, JsonElement value) {
		JsonObject answer = new JsonObject();
		answer.addProperty("errorCode", 0);
		if (key != null) {
			answer.add(key, value);
		}
		return answer;
	}

	private static JsonObject error(String message) {
		JsonObject answer = new JsonObject();
		answer.addProperty("errorCode", 1);
		answer.addProperty("errorMsg", message);
		return answer;
	}
}
