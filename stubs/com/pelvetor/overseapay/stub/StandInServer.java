/*
 * A stand-in for the OverseaPay server, which can't be had here; not the real service.
 * It keeps one operator's sessions, orders and refunds in memory and answers the SDK's paths
 * under /api from them. No payment happens: orders stay WAIT_PAY until updated through history.
 * Start: main(port, username, password); the SDK reaches it in Mode.DEV through
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=port.
 */
package com.pelvetor.overseapay.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

public class StandInServer implements HttpHandler {
    private static final int WAIT_PAY = 0, PAY_OK = 1, CLOSED = 4, REFUND_OK = 1;
    private final HttpServer server;
    private final String username;
    private String password;
    private final Set<String> sessions = new HashSet<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> refunds = new ArrayList<>();
    private int lastId;

    public StandInServer(int port, String username, String password) throws IOException {
        this.username = username;
        this.password = password;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        StandInServer stub = new StandInServer(Integer.parseInt(args[0]), args[1], args[2]);
        System.out.println("OverseaPay stand-in listening on 127.0.0.1:" + stub.getPort());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/api/pay/[^/]+/", "/pay/").replaceFirst("^/api", "");
        String token = exchange.getRequestHeaders().getFirst("X-OverseaPay-OperatorToken");
        int code = 200;
        String type = "Success";
        JsonElement result = JsonNull.INSTANCE;
        try {
            // the SDK sends camelCase names; the stand-in stores and answers snake_case ones
            JsonObject in = new JsonObject();
            for (Map.Entry<String, JsonElement> field : JsonParser.parseReader(new InputStreamReader(
                    exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                in.add(field.getKey().replaceAll("([A-Z])", "_$1").toLowerCase(), field.getValue());
            }
            if (!path.equals("/login") && !sessions.contains(token)) {
                code = 401;
            } else {
                switch (path) {
                    case "/login":
                        result = null;
                        if (username.equals(text(in, "username")) && password.equals(text(in, "password"))) {
                            JsonObject login = new JsonObject();
                            login.addProperty("operatorToken", UUID.randomUUID().toString());
                            login.addProperty("submitToken", UUID.randomUUID().toString());
                            login.addProperty("secretKey", UUID.randomUUID().toString());
                            sessions.add(login.get("operatorToken").getAsString());
                            result = login;
                        }
                        break;
                    case "/logoff":
                        sessions.remove(token);
                        break;
                    case "/system/password/save":
                        if (password.equals(text(in, "current_password"))) {
                            password = text(in, "new_password");
                        } else {
                            result = null;
                        }
                        break;
                    case "/pay/pay/create":
                        if (!Arrays.asList("WeChat", "Alipay").contains(text(in, "channel"))) {
                            code = 402;
                        } else if (amount(in).signum() <= 0) {
                            type = "Invalid_Data";
                        } else {
                            result = store(orders, in, "order_no", "P");
                            in.addProperty("third_trade_no", "T" + lastId);
                            in.addProperty("status", WAIT_PAY);
                        }
                        break;
                    case "/pay/pay/close":
                        result = first(find(orders, in, "order_no"));
                        if (result != null) {
                            result.getAsJsonObject().addProperty("status", CLOSED);
                        }
                        break;
                    case "/pay/pay/get":
                        result = first(find(orders, in, "order_no"));
                        break;
                    case "/history/orderInfo/get":
                        result = first(find(orders, in, "order_no", "out_order_no", "third_trade_no"));
                        break;
                    case "/history/orderInfo/update":
                        JsonObject stored = first(find(orders, in, "order_no"));
                        in.remove("id");
                        if (stored != null) {
                            in.entrySet().forEach(field -> stored.add(field.getKey(), field.getValue()));
                        }
                        result = stored;
                        break;
                    case "/pay/refund/create":
                        JsonObject order = first(find(orders, in, "order_no"));
                        if (amount(in).signum() <= 0) {
                            type = "Invalid_Data";
                        } else if (order == null || amount(in).compareTo(amount(order).subtract(sum(find(refunds, in, "order_no")))) > 0) {
                            result = null;
                        } else {
                            result = store(refunds, in, "refund_no", "R");
                            in.add("channel", order.get("channel"));
                            in.addProperty("status", REFUND_OK);
                        }
                        break;
                    case "/pay/refund/get":
                        result = first(find(refunds, in, "refund_no"));
                        break;
                    case "/history/refundInfo/get":
                        result = first(find(refunds, in, "refund_no", "order_no"));
                        break;
                    case "/history/refundInfo/list":
                        result = array(find(refunds, in, "order_no"));
                        break;
                    case "/history/orderInfo/page":
                    case "/history/refundInfo/page":
                        int last = in.has("last_id_in_previous_page") ? in.get("last_id_in_previous_page").getAsInt() : 0;
                        int pageSize = in.has("page_size") ? in.get("page_size").getAsInt() : 10;
                        JsonObject page = new JsonObject();
                        page.add("list", array((path.contains("order") ? orders : refunds).stream()
                                .filter(item -> item.get("id").getAsInt() > last).limit(pageSize).collect(Collectors.toList())));
                        result = page;
                        break;
                    case "/report/orderInfo/today":
                        result = report();
                        break;
                    default:
                        code = 404;
                }
            }
        } catch (RuntimeException e) {
            code = 400;
        }
        JsonObject out = new JsonObject();
        out.addProperty("resultType", result == null ? "Failed" : type);
        out.add("result", result == null ? JsonNull.INSTANCE : result);
        byte[] body = (code == 200 ? out.toString() : "HTTP " + code + " for " + path).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private JsonObject store(List<JsonObject> items, JsonObject item, String numberKey, String prefix) {
        item.addProperty("id", ++lastId);
        item.addProperty(numberKey, prefix + lastId);
        item.addProperty("create_date", LocalDate.now().toString());
        items.add(item);
        return item;
    }

    /** The items that match the request on each of the keys it gives; none where it gives none of them. */
    private static List<JsonObject> find(List<JsonObject> items, JsonObject in, String... keys) {
        List<String> given = Arrays.stream(keys).filter(in::has).collect(Collectors.toList());
        return items.stream().filter(item -> !given.isEmpty()
                && given.stream().allMatch(key -> in.get(key).equals(item.get(key)))).collect(Collectors.toList());
    }

    private JsonObject report() {
        List<JsonObject> todays = today(orders, null, 0);
        JsonObject report = new JsonObject();
        report.addProperty("total_order_amount", sum(todays));
        report.addProperty("total_order_count", todays.size());
        JsonArray lines = new JsonArray();
        for (String channel : Arrays.asList("WeChat", "Alipay")) {
            List<JsonObject> paid = today(orders, channel, PAY_OK);
            List<JsonObject> refunded = today(refunds, channel, REFUND_OK);
            JsonObject line = new JsonObject();
            line.addProperty("channel", channel);
            line.addProperty("success_order_amount", sum(paid));
            line.addProperty("success_order_count", paid.size());
            line.addProperty("success_refund_amount", sum(refunded));
            line.addProperty("success_refund_count", refunded.size());
            lines.add(line);
        }
        report.add("list", lines);
        return report;
    }

    /** Today's items, of the channel and status given, or all of them where the channel is null. */
    private static List<JsonObject> today(List<JsonObject> items, String channel, int status) {
        String date = LocalDate.now().toString();
        return items.stream().filter(item -> date.equals(text(item, "create_date")) && (channel == null
                || channel.equals(text(item, "channel")) && item.get("status").getAsInt() == status)).collect(Collectors.toList());
    }

    private static String text(JsonObject item, String key) {
        return item.has(key) ? item.get(key).getAsString() : null;
    }

    private static BigDecimal amount(JsonObject item) {
        return item.has("amount") ? item.get("amount").getAsBigDecimal() : BigDecimal.ZERO;
    }

    private static BigDecimal sum(List<JsonObject> items) {
        return items.stream().map(StandInServer::amount).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private static JsonObject first(List<JsonObject> items) {
        return items.isEmpty() ? null : items.get(0);
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }
}
