/*
 * Stands in for the two servers the app cannot reach here: the service API (ApiClient.TEMP_BASE_URL)
 * and the SMS gateway (ApiClient.URL, sendGroupSms). It keeps users, carts, bookings and each
 * number's SMS inbox in memory, reads its catalogue from stubs/server/catalogue.json (or the file in
 * the system property stubserver.catalogue), and plays the service partner through
 * partner-booking-action (accept, start, complete).
 */
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

/** In-process HTTP server on 127.0.0.1 that answers the app's API and SMS calls from its own state. */
public class StubServer {

    static class Catalogue {
        int min_amount, charge;
        Map<String, String> vendor;
        List<String> slots, banners, quizzes, adverts;
        List<Service> services;
    }

    static class Service {
        String id, name, title, description, img;
        List<Sub> subservices;
    }

    static class Sub {
        String id, name, description, img;
        List<Item> items;
    }

    static class Item {
        int id, mrp, price, warranty;
        String title, benefits, conditions;
        transient Service service;
        transient Sub sub;

        int discount() {
            return mrp == 0 ? 0 : (mrp - price) * 100 / mrp;
        }
    }

    static class Line {
        Item item;
        int qty;
        String cartId;

        int amount() {
            return item.price * qty;
        }

        int save() {
            return (item.mrp - item.price) * qty;
        }
    }

    private static final Gson GSON = new Gson();
    private final HttpServer http;
    private final Catalogue cat;
    private final Map<Integer, Item> items = new LinkedHashMap<>();
    private final Set<String> images = new HashSet<>();
    private final List<Map<String, String>> users = new ArrayList<>();
    /** user id -> booking date -> lines */
    private final Map<String, Map<String, List<Line>>> carts = new HashMap<>();
    private final List<Map<String, String>> bookings = new ArrayList<>();
    private final Map<String, List<String>> inbox = new HashMap<>();
    private int seq = 1000;

    /**
     * Nothing is stored on disk: every start begins from the catalogue with no users, carts,
     * bookings or messages.
     */
    private StubServer(int port) throws IOException {
        try (Reader r = Files.newBufferedReader(Paths.get(System.getProperty("stubserver.catalogue", "stubs/server/catalogue.json")), UTF_8)) {
            cat = GSON.fromJson(r, Catalogue.class);
        }
        images.addAll(cat.banners);
        images.addAll(cat.quizzes);
        images.addAll(cat.adverts);
        for (Service s : cat.services) {
            images.add(s.img);
            for (Sub sub : s.subservices) {
                images.add(sub.img);
                for (Item it : sub.items) {
                    it.service = s;
                    it.sub = sub;
                    items.put(it.id, it);
                }
            }
        }
        // Bound to the loopback address only, so unlike the real services it is reachable just
        // from the same machine.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts on the given port; 0 picks a free one. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public String smsUrl() {
        return baseUrl() + "sms/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS messages sent to a number, oldest first. */
    public synchronized List<String> messages(String mobile) {
        return new ArrayList<>(inbox.getOrDefault(mobile, new ArrayList<>()));
    }

    /** The bookings placed so far, oldest first. */
    public synchronized List<Map<String, String>> bookings() {
        return new ArrayList<>(bookings);
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Service API: " + s.baseUrl());
        System.out.println("SMS gateway: " + s.smsUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/img/") && images.contains(path.substring(5))) {
            image(ex);
            return;
        }
        Map<String, String> f = parse(ex.getRequestURI().getRawQuery());
        f.putAll(parse(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
        int code = 200;
        Object answer;
        try {
            synchronized (this) {
                answer = route(ex.getRequestMethod() + " " + ex.getRequestURI().getPath(), f);
            }
            if (answer == null) {
                code = 404;
                answer = obj("status", false, "message", "No such endpoint");
            }
        } catch (RuntimeException e) {
            code = 400;
            answer = obj("status", false, "message", "Bad request: " + e.getMessage());
        }
        byte[] body = GSON.toJson(answer).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** The catalogue's pictures: a small PNG for each image name it lists under img/. */
    private static void image(HttpExchange ex) throws IOException {
        // Every listed name gets the same blank 16 by 16 PNG, black since a new RGB image is all
        // zeros, instead of a real picture.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream os = ex.getResponseBody()) {
            png.writeTo(os);
        }
    }

    private Object route(String call, Map<String, String> f) {
        switch (call) {
            case "GET /api-banner": return images(cat.banners);
            case "GET /api-quiz-banner": return images(cat.quizzes);
            case "GET /api-advertisement": return images(cat.adverts);
            case "POST /api-log-and-reg": return login(f);
            case "POST /api/api-get-user-profile": return profile(f, null);
            case "POST /api/api-update-user-profile": return profile(f, "Profile updated");
            case "POST /api-services": return services();
            case "POST /api-subservices": return subservices(f);
            case "POST /api-faults": return faults(f);
            case "POST /api-visit-time": return visitTime(f);
            case "POST /api-subservice-add-tocart": return addToCart(f);
            case "POST /api-service-remove-fromcart": return removeFromCart(f);
            case "POST /api-incdec-qty": return incDec(f);
            case "POST /api-check-mycart": return checkCart(f);
            case "POST /api-save-request-booking": return placeOrder(f);
            case "POST /api-get-service-booking": return bookingList(f);
            case "POST /partner-booking-action": return partner(f);
            case "GET /sms/sendGroupSms": return sms(f);
            default: return null;
        }
    }

    private Map<String, Object> images(List<String> names) {
        List<Object> data = new ArrayList<>();
        for (String n : names) {
            data.add(obj("banner_img", n));
        }
        return obj("status", String.valueOf(!data.isEmpty()), "path", baseUrl() + "img/", "data", data);
    }

    private Map<String, Object> login(Map<String, String> f) {
        String mobile = f.get("mobile");
        if (mobile == null || mobile.isEmpty()) {
            return obj("status", false, "message", "Mobile number required");
        }
        Map<String, String> user = null;
        for (Map<String, String> u : users) {
            if (u.get("contact_no").equals(mobile)) {
                user = u;
            }
        }
        if (user == null) {
            user = new LinkedHashMap<>();
            String id = String.valueOf(users.size() + 1);
            user.put("id", id);
            user.put("customer_id", "CUST" + id);
            user.put("contact_no", mobile);
            for (String k : new String[]{"name", "email", "address", "alt_contact_no"}) {
                user.put(k, "");
            }
            users.add(user);
        }
        if (f.containsKey("token")) {
            user.put("token", f.get("token"));
        }
        return obj("status", true, "message", "Login successful", "data", user);
    }

    /** Reads the profile, or with a message updates name, email and address first. */
    private Map<String, Object> profile(Map<String, String> f, String updated) {
        Map<String, String> user = user(f.get("user_id"));
        if (user == null) {
            return obj("status", false, "message", "User not found");
        }
        if (updated != null) {
            for (String k : new String[]{"name", "email", "address"}) {
                user.put(k, f.getOrDefault(k, user.get(k)));
            }
        }
        return obj("status", true, "message", updated == null ? "Profile" : updated, "data", user);
    }

    private Map<String, String> user(String id) {
        for (Map<String, String> u : users) {
            if (u.get("id").equals(id)) {
                return u;
            }
        }
        return null;
    }

    private Map<String, Object> services() {
        List<Object> data = new ArrayList<>();
        for (Service s : cat.services) {
            List<String> names = new ArrayList<>();
            for (Sub sub : s.subservices) {
                names.add(sub.name);
            }
            data.add(obj("id", s.id, "value", s.name, "title", s.title, "description", s.description,
                    "img", s.img, "subservices", String.join(", ", names)));
        }
        return obj("status", String.valueOf(!data.isEmpty()), "path", baseUrl() + "img/", "data", data);
    }

    private Map<String, Object> subservices(Map<String, String> f) {
        List<Object> data = new ArrayList<>();
        for (Service s : cat.services) {
            if (s.id.equals(f.get("serviceid"))) {
                for (Sub sub : s.subservices) {
                    data.add(obj("id", sub.id, "value", sub.name, "description", sub.description, "img", sub.img));
                }
            }
        }
        return obj("status", !data.isEmpty(), "path", baseUrl() + "img/", "data", data);
    }

    /** The items of a sub-service, each with the asking user's cart state. */
    private Map<String, Object> faults(Map<String, String> f) {
        List<Object> data = new ArrayList<>();
        for (Item it : items.values()) {
            if (it.sub.id.equals(f.get("subserv_id")) && it.service.id.equals(f.getOrDefault("serv_id", it.service.id))) {
                Line l = findLine(f.get("user_id"), it.id);
                data.add(obj("id", "" + it.id, "subservice_id", it.sub.id, "title", it.title, "rate", "" + it.mrp,
                        "amount", "" + it.price, "warranty_days", "" + it.warranty, "benefits", it.benefits,
                        "conditions", it.conditions, "add_to_cart", String.valueOf(l != null), "cart_id", l == null ? "" : l.cartId));
            }
        }
        return obj("status", !data.isEmpty(), "data", data);
    }

    private Map<String, Object> visitTime(Map<String, String> f) {
        List<Object> data = new ArrayList<>();
        if (!LocalDate.parse(f.get("visit_date")).isBefore(LocalDate.now())) {
            for (String slot : cat.slots) {
                data.add(obj("date", slot));
            }
        }
        return obj("status", !data.isEmpty(), "message", data.isEmpty() ? "No time slots for this date" : "Time slots", "data", data);
    }

    private List<Line> cart(String user, String date) {
        return carts.computeIfAbsent(user, k -> new HashMap<>())
                .computeIfAbsent(date == null || date.isEmpty() ? LocalDate.now().toString() : date, k -> new ArrayList<>());
    }

    private Line findLine(String user, int item) {
        for (List<Line> lines : carts.getOrDefault(user, new HashMap<>()).values()) {
            for (Line l : lines) {
                if (l.item.id == item) {
                    return l;
                }
            }
        }
        return null;
    }

    /** Without booking_date (as the app sends it) the line goes into today's cart. */
    private Map<String, Object> addToCart(Map<String, String> f) {
        Item it = items.get(Integer.parseInt(f.get("id")));
        if (it == null || user(f.get("user_id")) == null) {
            return obj("status", "false", "message", "Unknown item or user");
        }
        List<Line> lines = cart(f.get("user_id"), f.get("booking_date"));
        Line line = null;
        for (Line l : lines) {
            if (l.item == it) {
                line = l;
            }
        }
        if (line == null) {
            line = new Line();
            line.item = it;
            line.cartId = String.valueOf(++seq);
            lines.add(line);
        }
        line.qty += Integer.parseInt(f.getOrDefault("qty", "1"));
        return obj("status", "true", "message", "Added to cart", "cart_id", line.cartId);
    }

    /** Removes the item (s_id) from every cart of the user. */
    private Map<String, Object> removeFromCart(Map<String, String> f) {
        boolean removed = false;
        for (List<Line> lines : carts.getOrDefault(f.get("user_id"), new HashMap<>()).values()) {
            removed |= lines.removeIf(l -> String.valueOf(l.item.id).equals(f.get("s_id")));
        }
        return obj("status", removed, "message", removed ? "Removed from cart" : "Not in cart");
    }

    private Map<String, Object> incDec(Map<String, String> f) {
        List<Line> lines = cart(f.get("user_id"), f.get("booking_date"));
        int qty = Integer.parseInt(f.get("qty"));
        for (Line l : lines) {
            if (String.valueOf(l.item.id).equals(f.get("s_id"))) {
                List<Object> data = new ArrayList<>();
                if (qty <= 0) {
                    lines.remove(l);
                } else {
                    l.qty = qty;
                    data.add(obj("id", l.item.id, "qty", qty, "amount", l.amount(), "save_amount", l.save(), "discount", l.item.discount()));
                }
                return obj("status", true, "message", "Quantity updated", "data", data);
            }
        }
        return obj("status", false, "message", "Not in cart", "data", new ArrayList<>());
    }

    private static int total(List<Line> lines) {
        int t = 0;
        for (Line l : lines) {
            t += l.amount();
        }
        return t;
    }

    /** The cart of one date grouped by service, with total, minimum amount and charge. */
    private Map<String, Object> checkCart(Map<String, String> f) {
        List<Line> lines = cart(f.get("user_id"), f.get("booking_date"));
        Map<Service, List<Object>> groups = new LinkedHashMap<>();
        for (Line l : lines) {
            groups.computeIfAbsent(l.item.service, k -> new ArrayList<>()).add(obj("id", l.item.id, "name", l.item.title,
                    "item_amt", "" + l.amount(), "complaintID", "", "userqty", l.qty, "qty", l.qty, "rates", l.item.price,
                    "tamount", l.amount(), "save_amount", l.save(), "video", "", "discount", l.item.discount(),
                    "warranty_days", l.item.warranty, "benefits", l.item.benefits, "conditions", l.item.conditions));
        }
        List<Object> data = new ArrayList<>();
        groups.forEach((s, subs) -> data.add(obj("name", s.name, "subservice", subs)));
        return obj("status", !data.isEmpty(), "message", data.isEmpty() ? "Cart is empty" : "Cart", "data", data,
                "total_amount", total(lines), "min_amount", cat.min_amount, "extra_charges", cat.charge);
    }

    /**
     * Books the cart of booking_date (today's cart, which the app fills, when that date's is empty),
     * one booking per line, and empties it.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> placeOrder(Map<String, String> f) {
        String user = f.get("user_id"), date = f.get("booking_date"), time = f.get("visit_time");
        List<Line> lines = cart(user, date);
        if (lines.isEmpty()) {
            lines = cart(user, null);
        }
        if (user(user) == null || lines.isEmpty()) {
            return obj("status", false, "message", "Cart is empty", "booking_date", date, "visit_time", time, "data", new ArrayList<>());
        }
        int total = total(lines);
        int charges = total < cat.min_amount ? cat.charge : 0;
        Map<Service, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Line l : lines) {
            String complaint = "CMP" + (++seq);
            Map<String, String> b = new LinkedHashMap<>();
            String[] kv = {"complaint_id", complaint, "user_id", user, "status", "1", "accepted", "0",
                    "serv", l.item.service.name, "subserv", l.item.sub.name, "fault", l.item.title, "unit_rate", "" + l.item.price,
                    "qty", "" + l.qty, "charges", "" + charges, "booking_date", date, "visit_date", date, "visit_time", time,
                    "address", f.get("address"), "g_lat", f.get("g_lat"), "g_lng", f.get("g_lng"), "amount", f.get("amount"),
                    "created_at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                    "vendor_name", "", "callnumber", ""};
            for (int i = 0; i < kv.length; i += 2) {
                b.put(kv[i], kv[i + 1]);
            }
            bookings.add(b);
            Map<String, Object> g = groups.computeIfAbsent(l.item.service, s -> obj("name", s.name, "subservice", new ArrayList<>(), "Amount", 0, "SaveAmount", 0));
            ((List<Object>) g.get("subservice")).add(obj("name", l.item.title, "rate", l.item.price, "qty", l.qty,
                    "tamount", l.amount(), "save_amount", l.save(), "discount", l.item.discount(), "complaintID", complaint));
            g.put("Amount", (int) g.get("Amount") + l.amount());
            g.put("SaveAmount", (int) g.get("SaveAmount") + l.save());
            g.put("TotalAmount", g.get("Amount"));
        }
        lines.clear();
        return obj("status", true, "message", "Booking saved", "booking_date", date, "visit_time", time,
                "amount", total + charges, "data", new ArrayList<>(groups.values()));
    }

    /** act 2: upcoming (not completed); act 1: history (completed, status "4"). */
    private Map<String, Object> bookingList(Map<String, String> f) {
        List<Object> data = new ArrayList<>();
        for (Map<String, String> b : bookings) {
            boolean done = b.get("status").equals("4");
            if (b.get("user_id").equals(f.get("user_id")) && (done ? "1" : "2").equals(f.get("act"))) {
                data.add(b);
            }
        }
        return obj("status", !data.isEmpty(), "message", data.isEmpty() ? "No bookings" : "Bookings", "data", data);
    }

    /** The partner's side: accept (Pending to Accepted), start (to Processing), complete (to history). */
    private Map<String, Object> partner(Map<String, String> f) {
        String action = f.get("action");
        String from = "accept".equals(action) ? "1" : "start".equals(action) ? "2" : "complete".equals(action) ? "3" : null;
        for (Map<String, String> b : bookings) {
            if (b.get("complaint_id").equals(f.get("booking_id"))) {
                if (from == null || !b.get("status").equals(from)) {
                    return obj("status", false, "message", "Cannot " + action + " a booking in status " + b.get("status"), "data", b);
                }
                b.put("status", String.valueOf(Integer.parseInt(from) + 1));
                b.put("accepted", "1");
                if (from.equals("1")) {
                    b.put("vendor_name", cat.vendor.get("name"));
                    b.put("callnumber", cat.vendor.get("number"));
                }
                return obj("status", true, "message", "Booking " + action + (action.endsWith("e") ? "d" : "ed"), "data", b);
            }
        }
        return obj("status", false, "message", "No such booking");
    }

    /** The gateway's sendGroupSms: keeps the message for each of the comma-separated numbers. */
    private Map<String, Object> sms(Map<String, String> f) {
        String msg = f.get("message"), nos = f.get("mobileNos");
        if (msg == null || nos == null || nos.trim().isEmpty()) {
            return obj("status", false, "message", "mobileNos and message are required");
        }
        String[] numbers = nos.split(",");
        for (String n : numbers) {
            // Nothing is delivered to a phone: the message is only added to each number's inbox.
            inbox.computeIfAbsent(n.trim(), k -> new ArrayList<>()).add(msg);
        }
        return obj("status", true, "message", "Sent", "count", numbers.length);
    }

    private static Map<String, String> parse(String s) {
        Map<String, String> m = new HashMap<>();
        if (s != null && !s.isEmpty()) {
            for (String pair : s.split("&")) {
                String[] kv = pair.split("=", 2);
                m.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
            }
        }
        return m;
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
