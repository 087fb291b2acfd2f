package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stands in for the app's backend: the in-memory store, seeded from /seed.json on each start,
 * and the rules of every call (users and tokens, listings, favourites, cut orders, spell groups,
 * lucky draws, sign-in and points, phone codes, messages).
 */
class Store {

    /** A refusal: the reply's code and info (and data for 505 / 507). */
    static class Refuse extends RuntimeException {
        final int code;
        final Object data;

        Refuse(int code, String info, Object data) {
            super(info);
            this.code = code;
            this.data = data;
        }

        Refuse(int code, String info) {
            this(code, info, null);
        }
    }

    static class City { String id, name, tel; double lat, lng; JsonArray counties; }

    static class House {
        int id, phase, price, cut;
        String city, county, type, name, address, subTitle, activity;
        List<String> tags = new ArrayList<>();
        double lat, lng;
        List<Model> models = new ArrayList<>();
    }

    static class Model { int id; House house; String name, area, c1, c2; }

    static class User {
        int id, integral;
        String code, name, tel = "", signDay = "";
        LinkedList<Map<String, Object>> points = new LinkedList<>(), messages = new LinkedList<>();
        LinkedList<Integer> favs = new LinkedList<>();
    }

    static class Order {
        int id, total, can, knife = 1, share = 1;
        User user;
        House house;
        long start, end;
        LinkedList<Cut> cuts = new LinkedList<>();
    }

    static class Cut { User user; String words; int price; }

    static class Draw { int id, places; House house; List<User> users = new ArrayList<>(); }

    private final String base;
    private final JsonObject seed;
    private final int score, signPoints, newUserPoints, cutDays, drawPlaces;
    private final List<City> cities = new ArrayList<>();
    private final Map<String, String> tagNames = new LinkedHashMap<>();
    private final List<House> houses = new ArrayList<>();
    private final Map<Integer, Model> models = new HashMap<>();
    private final Map<String, User> usersByCode = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<Integer, List<User>> groups = new HashMap<>();
    private final Map<Integer, Draw> draws = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random(20240501);
    private int nextUser = 1, nextOrder = 1, nextDraw = 1, nextMessage = 1;
    private String okInfo;

    Store(String base) {
        this.base = base;
        Reader in = new InputStreamReader(Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8);
        seed = new Gson().fromJson(in, JsonObject.class);
        JsonObject s = seed.getAsJsonObject("settings");
        score = s.get("score").getAsInt();
        signPoints = s.get("sign_points").getAsInt();
        newUserPoints = s.get("new_user_points").getAsInt();
        cutDays = s.get("cut_days").getAsInt();
        drawPlaces = s.get("draw_places").getAsInt();
        for (JsonElement e : seed.getAsJsonArray("cities")) {
            JsonObject o = e.getAsJsonObject();
            City c = new City();
            c.id = str(o, "id");
            c.name = str(o, "name");
            c.tel = str(o, "tel");
            c.lat = o.get("lat").getAsDouble();
            c.lng = o.get("lng").getAsDouble();
            c.counties = o.getAsJsonArray("counties");
            cities.add(c);
        }
        for (JsonElement e : seed.getAsJsonArray("tags")) {
            tagNames.put(str(e.getAsJsonObject(), "id"), str(e.getAsJsonObject(), "name"));
        }
        String[] ordinals = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
        int nextModel = 1;
        for (JsonElement e : seed.getAsJsonArray("houses")) {
            JsonObject t = e.getAsJsonObject();
            int n = t.get("n").getAsInt();
            for (int k = 0; k < n; k++) {
                House h = new House();
                h.id = houses.size() + 1;
                h.phase = k;
                h.city = str(t, "city");
                h.county = str(t, "county");
                h.type = str(t, "type");
                h.name = n > 1 ? str(t, "name") + "·" + ordinals[k] + "期" : str(t, "name");
                h.address = String.format(str(t, "address"), 6 + k * 8);
                h.price = t.get("price").getAsInt() + k * t.get("step").getAsInt();
                h.cut = t.get("cut").getAsInt();
                h.subTitle = str(t, "sub_title");
                h.activity = str(t, "is_activity");
                for (JsonElement tag : t.getAsJsonArray("tags")) h.tags.add(tag.getAsString());
                City c = city(h.city);
                h.lat = c.lat + ((h.id * 37) % 100 - 50) / 2000.0;
                h.lng = c.lng + ((h.id * 53) % 100 - 50) / 2000.0;
                for (JsonElement me : seed.getAsJsonObject("models").getAsJsonArray(h.type)) {
                    JsonObject mo = me.getAsJsonObject();
                    Model m = new Model();
                    m.id = nextModel++;
                    m.house = h;
                    m.name = str(mo, "name");
                    m.area = str(mo, "area");
                    m.c1 = str(mo, "c1");
                    m.c2 = str(mo, "c2");
                    h.models.add(m);
                    models.put(m.id, m);
                }
                houses.add(h);
            }
        }
    }

    // ---------------------------------------------------------------- dispatch

    synchronized Map<String, Object> call(String name, Map<String, String> p, String token) {
        Map<String, Object> reply = new LinkedHashMap<>();
        okInfo = "请求成功";
        try {
            Object data = handle(name, p, token);
            reply.put("code", 200);
            reply.put("info", okInfo);
            reply.put("data", data);
        } catch (Refuse r) {
            reply.put("code", r.code);
            reply.put("info", r.getMessage());
            reply.put("data", r.data);
        }
        return reply;
    }

    private Object handle(String name, Map<String, String> p, String token) {
        switch (name) {
            case "submitLoginData": return login(p.get("code"));
            case "submitLogout": tokens.remove(token); okInfo = "已退出登录"; return null;
            case "getCityData": return cityData(p);
            case "getCityListData": {
                List<Object> list = new ArrayList<>();
                for (City c : cities) list.add(map("id", c.id, "name", c.name));
                return list;
            }
            case "getHomeData": return home(p);
            case "getNewsListData": return news(Integer.MAX_VALUE);
            case "getProjectListData": return projectList(p);
            case "getHotData": return seed.get("hot");
            case "getSearchData": {
                String content = arg(p, "content");
                List<Object> list = new ArrayList<>();
                for (House h : houses) {
                    if (h.name.contains(content) || h.address.contains(content)) list.add(row(h));
                }
                return page(list, p);
            }
            case "getCutHouseListData": {
                City c = cityOrFirst(arg(p, "city_id"));
                List<Object> list = new ArrayList<>();
                for (House h : houses) {
                    if (h.city.equals(c.id) && "1".equals(h.activity)) {
                        Map<String, Object> r = row(h);
                        r.put("join_num", "" + ordersOn(h));
                        list.add(r);
                    }
                }
                return page(list, p);
            }
            case "getHouseDetailsData": return houseDetails(house(arg(p, "id")), viewer(token));
            case "getHouseModelDetailsData": return modelDetails(arg(p, "id"));
            case "getShareSaveImageData": return map("img", img("poster_" + house(arg(p, "id")).id));
            case "submitCollectionData": return toggleFavourite(user(token), house(arg(p, "id")));
            case "getCollectionListData": {
                List<Object> list = new ArrayList<>();
                for (int id : user(token).favs) list.add(row(houses.get(id - 1)));
                return page(list, p);
            }
            case "submitCancelCollectionData": return cancelFavourites(user(token), arg(p, "ids"));
            case "submitCutCreateData": return createOrder(user(token), house(arg(p, "id")));
            case "getCutDetailsData": return cutDetails(order(arg(p, "order_id")), viewer(token));
            case "submitCutData": return cut(user(token), order(arg(p, "order_id")), arg(p, "type"));
            case "getMineInitiateCutData": return page(initiated(user(token)), p);
            case "getMinePartakeCutData": return page(partaken(user(token)), p);
            case "submitSpellData": return spell(user(token), arg(p, "loupan_id"), arg(p, "order_id"));
            case "getMineSpellListData": return spellList(user(token), p);
            case "getSpellFriendData": return group(house(arg(p, "loupan_id")), arg(p, "order_id"));
            case "submitLuckyDrawData": return joinDraw(user(token), house(arg(p, "loupan_id")));
            case "getLuckyDrawData": {
                Draw d = null;
                for (Draw x : draws.values()) if (("" + x.id).equals(arg(p, "draw_id"))) d = x;
                if (d == null) throw new Refuse(522, "抽奖活动不存在");
                return map("web_url", base + "/page/draw/" + d.id);
            }
            case "getMineLuckyDrawData": return mineDraws(user(token), p);
            case "getMineData": return mine(user(token));
            case "submitSign": return sign(user(token));
            case "getIntegralData": {
                User u = user(token);
                return map("user", map("integral", "" + u.integral, "is_sign", signedToday(u) ? 1 : 0),
                        "rule", String.format(rule("points"), score), "list", page(new ArrayList<Object>(u.points), p));
            }
            case "getMessageListData": return page(new ArrayList<Object>(user(token).messages), p);
            case "getContactData": return seed.get("contact");
            case "getCode": return sendCode(arg(p, "user_tel"));
            case "bandingPhone": return bindPhone(user(token), arg(p, "user_tel"), arg(p, "code"));
            default: throw new Refuse(404, "接口不存在：" + name);
        }
    }

    // ---------------------------------------------------------------- users

    private Object login(String code) {
        if (code == null || code.trim().isEmpty()) throw new Refuse(519, "微信授权失败，请重试");
        User u = usersByCode.get(code);
        if (u == null) {
            u = new User();
            u.id = nextUser++;
            u.code = code;
            u.name = "用户" + u.id;
            usersByCode.put(code, u);
            addPoints(u, "新用户注册", newUserPoints);
            message(u, "欢迎加入", "注册成功，赠送" + newUserPoints + "积分，可用于砍价。");
        }
        User owner = u;
        tokens.entrySet().removeIf(e -> e.getValue() == owner);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        message(u, "登录提醒", "您的账号于" + now("yyyy-MM-dd HH:mm") + "登录。");
        okInfo = "登录成功";
        return token;
    }

    private User user(String token) {
        if (token.isEmpty()) throw new Refuse(201, "请先登录");
        User u = tokens.get(token);
        if (u == null) throw new Refuse(203, "账号已在其他设备登录");
        return u;
    }

    private User viewer(String token) {
        return tokens.get(token);
    }

    private Object sendCode(String tel) {
        if (!tel.matches("\\d{11}")) throw new Refuse(517, "请输入正确的手机号");
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(tel, code);
        System.out.println("[SMS] " + tel + " -> " + code);
        okInfo = "验证码已发送";
        return null;
    }

    synchronized String lastSmsCode(String tel) {
        return smsCodes.get(tel);
    }

    private Object bindPhone(User u, String tel, String code) {
        if (!tel.matches("\\d{11}")) throw new Refuse(517, "请输入正确的手机号");
        if (code.isEmpty() || !code.equals(smsCodes.get(tel))) throw new Refuse(518, "验证码错误");
        smsCodes.remove(tel);
        u.tel = tel;
        okInfo = "绑定成功";
        return null;
    }

    private boolean signedToday(User u) {
        return u.signDay.equals(now("yyyy-MM-dd"));
    }

    private Object sign(User u) {
        if (signedToday(u)) throw new Refuse(516, "今日已签到");
        u.signDay = now("yyyy-MM-dd");
        addPoints(u, "每日签到", signPoints);
        message(u, "签到成功", "签到获得" + signPoints + "积分，当前共" + u.integral + "积分。");
        okInfo = "签到成功";
        return map("integral", "" + signPoints);
    }

    private void addPoints(User u, String name, int amount) {
        u.integral += amount;
        u.points.addFirst(map("name", name, "integral", (amount > 0 ? "+" : "") + amount, "created", now("yyyy-MM-dd HH:mm")));
    }

    private void message(User u, String title, String content) {
        u.messages.addFirst(map("id", "" + nextMessage++, "title", title, "content", content, "created", now("yyyy-MM-dd HH:mm")));
    }

    private Object mine(User u) {
        return map("avatar", avatar(u), "name", u.name, "is_sign", signedToday(u) ? 1 : 0, "integral", "" + u.integral,
                "order_create_num", "" + initiated(u).size(), "order_join_num", "" + partaken(u).size(), "kefu", img("kefu_qr"));
    }

    // ---------------------------------------------------------------- cities, houses

    private City city(String id) {
        for (City c : cities) if (c.id.equals(id)) return c;
        return null;
    }

    private City cityOrFirst(String id) {
        City c = city(id);
        return c == null ? cities.get(0) : c;
    }

    private Object cityData(Map<String, String> p) {
        City best = cities.get(0);
        try {
            double lat = Double.parseDouble(arg(p, "lat")), lng = Double.parseDouble(arg(p, "lng"));
            double bestD = Double.MAX_VALUE;
            for (City c : cities) {
                double dx = (c.lng - lng) * Math.cos(Math.toRadians(lat)), dy = c.lat - lat, d = dx * dx + dy * dy;
                if (d < bestD) {
                    bestD = d;
                    best = c;
                }
            }
        } catch (NumberFormatException ignored) {
            // no usable point: the first city
        }
        return map("id", best.id, "name", best.name);
    }

    private Object home(Map<String, String> p) {
        City c = cityOrFirst(arg(p, "city_id"));
        List<House> mine = new ArrayList<>(), bargains = new ArrayList<>();
        for (House h : houses) if (h.city.equals(c.id)) mine.add(h);
        mine.sort((a, b) -> a.phase != b.phase ? a.phase - b.phase : a.id - b.id);
        for (House h : mine) if ("1".equals(h.activity)) bargains.add(h);
        List<Object> slide = new ArrayList<>(), list = new ArrayList<>();
        for (House h : bargains.subList(0, Math.min(3, bargains.size()))) slide.add(map("img", img("house_" + h.id + "_1"), "loupan_id", "" + h.id));
        for (House h : mine.subList(0, Math.min(10, mine.size()))) list.add(row(h));
        return map("city", map("id", c.id, "name", c.name), "slide", slide, "news", news(2), "loupan", list, "kefu", img("kefu_qr"));
    }

    private List<Object> news(int max) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("news")) all.add(e.getAsJsonObject());
        all.sort((a, b) -> str(b, "date").compareTo(str(a, "date")));
        List<Object> list = new ArrayList<>();
        for (JsonObject n : all.subList(0, Math.min(max, all.size()))) {
            list.add(map("id", str(n, "id"), "name", str(n, "name"), "web_url", base + "/page/news/" + str(n, "id")));
        }
        return list;
    }

    private Object projectList(Map<String, String> p) {
        City c = cityOrFirst(arg(p, "city_id"));
        String county = arg(p, "county_id"), type = arg(p, "type"), tag = arg(p, "tag_id"), sort = arg(p, "sort");
        List<House> found = new ArrayList<>();
        for (House h : houses) {
            if (h.city.equals(c.id) && (county.isEmpty() || county.equals(h.county)) && (type.isEmpty() || type.equals(h.type))
                    && (tag.isEmpty() || h.tags.contains(tag))) found.add(h);
        }
        if ("2".equals(sort)) found.sort((a, b) -> b.price - a.price);
        if ("3".equals(sort)) found.sort((a, b) -> a.price - b.price);
        List<Object> list = new ArrayList<>();
        for (House h : found) list.add(row(h));
        List<Object> counties = new ArrayList<>(), tags = new ArrayList<>();
        counties.add(map("id", "", "name", "不限"));
        for (JsonElement e : c.counties) counties.add(e);
        tags.add(map("id", "", "name", "不限"));
        for (Map.Entry<String, String> t : tagNames.entrySet()) tags.add(map("id", t.getKey(), "name", t.getValue()));
        return map("loupan", page(list, p), "county", counties, "tags", tags);
    }

    private House house(String id) {
        for (House h : houses) if (("" + h.id).equals(id)) return h;
        throw new Refuse(515, "房源不存在");
    }

    private List<Object> tags(House h) {
        List<Object> list = new ArrayList<>();
        for (String t : h.tags) list.add(map("id", t, "name", tagNames.get(t)));
        return list;
    }

    /** A HouseListBean. */
    private Map<String, Object> row(House h) {
        return map("id", "" + h.id, "img", img("house_" + h.id + "_1"), "name", h.name, "address", h.address, "type", h.type,
                "price", "" + h.price, "tags", tags(h), "sub_title", h.subTitle, "is_activity", h.activity);
    }

    private Object houseDetails(House h, User v) {
        List<Object> imgs = new ArrayList<>(), models = new ArrayList<>();
        for (int i = 1; i <= 3; i++) imgs.add(img("house_" + h.id + "_" + i));
        for (Model m : h.models) models.add(map("id", "" + m.id, "img", img("model_" + m.id), "area", m.area, "name", m.name));
        Map<String, Object> d = map("imgs", imgs, "is_favorite", v != null && v.favs.contains(h.id) ? 1 : 0, "name", h.name,
                "type", h.type, "price", "" + h.price, "tags", tags(h), "lat", "" + h.lat, "lng", "" + h.lng, "address", h.address,
                "rule", String.format(rule("cut"), cutDays), "flow", rule("flow"),
                "content", String.format(seed.get("content").getAsString(), h.name, h.address));
        JsonArray c = seed.getAsJsonArray("1".equals(h.type) ? "c_sale" : "c_rent");
        for (int i = 0; i < 13; i++) d.put("c" + (i + 1), c.get(i).getAsString());
        d.put("houses", models);
        d.put("share", map("img", img("house_" + h.id + "_1"), "url", base + "/page/house/" + h.id,
                "id", miniId(), "path", "pages/house/detail?id=" + h.id, "title", h.name));
        return d;
    }

    private Object modelDetails(String id) {
        Model m = null;
        try {
            m = models.get(Integer.parseInt(id));
        } catch (NumberFormatException ignored) {
            // unknown id
        }
        if (m == null) throw new Refuse(530, "户型不存在");
        List<Object> imgs = new ArrayList<>();
        imgs.add(img("model_" + m.id));
        imgs.add(img("model_" + m.id + "_2"));
        return map("imgs", imgs, "name", m.name, "area", m.area,
                "loupan", map("id", "" + m.house.id, "type", m.house.type, "price", "" + m.house.price, "tel", city(m.house.city).tel),
                "tags", tags(m.house), "c1", m.c1, "c2", m.c2);
    }

    private Object toggleFavourite(User u, House h) {
        if (u.favs.remove((Integer) h.id)) {
            okInfo = "已取消收藏";
        } else {
            u.favs.addFirst(h.id);
            okInfo = "收藏成功";
        }
        return null;
    }

    private Object cancelFavourites(User u, String ids) {
        if (ids.isEmpty()) throw new Refuse(531, "请选择要取消的收藏");
        int n = 0;
        for (String id : ids.split(",")) {
            try {
                if (u.favs.remove((Integer) Integer.parseInt(id.trim()))) n++;
            } catch (NumberFormatException ignored) {
                // not an id
            }
        }
        okInfo = "已取消" + n + "个收藏";
        return null;
    }

    // ---------------------------------------------------------------- cut orders

    private int ordersOn(House h) {
        int n = 0;
        for (Order o : orders) if (o.house == h) n++;
        return n;
    }

    private Order order(String id) {
        for (Order o : orders) if (("" + o.id).equals(id)) return o;
        throw new Refuse(523, "砍价订单不存在");
    }

    private int secondsLeft(Order o) {
        return (int) Math.max(0, (o.end - System.currentTimeMillis()) / 1000);
    }

    private Object createOrder(User u, House h) {
        for (Order o : orders) {
            if (o.user == u && o.house == h && secondsLeft(o) > 0) throw new Refuse(505, "您已发起过该房源的砍价", map("order_id", "" + o.id));
        }
        Order o = new Order();
        o.id = nextOrder++;
        o.user = u;
        o.house = h;
        o.total = h.cut;
        o.can = h.cut;
        o.start = System.currentTimeMillis();
        o.end = o.start + cutDays * 86400000L;
        orders.add(o);
        okInfo = "发起砍价成功";
        return map("order_id", "" + o.id);
    }

    private String words(Order o) {
        return o.can == 0 ? "我在「" + o.house.name + "」砍价成功，共砍掉" + (o.total - o.can) + "元！"
                : "我正在砍「" + o.house.name + "」，已砍" + (o.total - o.can) + "元，还差" + o.can + "元，快来帮我砍一刀！";
    }

    private Object cutDetails(Order o, User v) {
        House h = o.house;
        List<Object> joins = new ArrayList<>();
        for (Cut c : o.cuts) joins.add(map("user", userMap(c.user), "words", c.words, "price", "" + c.price));
        return map("loupan", map("id", "" + h.id, "img", img("house_" + h.id + "_1"), "price", "" + h.price, "type", h.type,
                        "name", h.name, "address", h.address, "join_num", "" + ordersOn(h)),
                "order", map("already", "" + (o.total - o.can), "can", "" + o.can, "words", words(o),
                        "words_simple", o.can == 0 ? "砍价成功" : "还差" + o.can + "元，邀请好友帮忙砍价",
                        "over_time", secondsLeft(o), "share_status", o.share),
                "join_list", joins, "knife", o.knife,
                "integral", map("integral", "" + (v == null ? 0 : v.integral), "score", "" + score),
                "share", map("img", img("house_" + h.id + "_1"), "url", base + "/page/cut/" + o.id, "id", miniId(),
                        "path", "pages/cut/detail?order_id=" + o.id, "title", words(o)));
    }

    private Object cut(User u, Order o, String type) {
        if (secondsLeft(o) == 0) throw new Refuse(511, "砍价已结束");
        if (o.can == 0) throw new Refuse(512, "已砍至底价");
        boolean owner = o.user == u;
        if (!owner) {
            for (Cut c : o.cuts) if (c.user == u) throw new Refuse(524, "您已帮好友砍过价了");
            type = "1";
        } else if ("5".equals(type)) {
            if (o.knife != 1) throw new Refuse(525, "宝刀已使用");
        } else if ("2".equals(type) || "3".equals(type)) {
            if (o.share != ("2".equals(type) ? 1 : 2)) throw new Refuse(526, "请先分享给好友");
        } else if (!"6".equals(type)) {
            throw new Refuse(529, "砍价方式不正确");
        }
        JsonObject percent = seed.getAsJsonObject("cut_percent");
        int least = Math.max(1, o.total * percent.get("6").getAsInt() / 100);
        int amount = Math.min(o.can, Math.max(1, o.total * percent.get(type).getAsInt() / 100));
        if (o.can - amount < least) amount = o.can;
        if ("6".equals(type)) {
            if (u.integral < amount * score) throw new Refuse(527, "积分不足，砍" + amount + "元需要" + amount * score + "积分");
            addPoints(u, "积分砍价", -amount * score);
        }
        if ("5".equals(type)) o.knife = 0;
        if ("2".equals(type)) o.share = 2;
        if ("3".equals(type)) o.share = 0;
        o.can -= amount;
        Cut c = new Cut();
        c.user = u;
        c.price = amount;
        c.words = seed.getAsJsonObject("words").get(type).getAsString();
        o.cuts.addFirst(c);
        if (owner) {
            message(u, "砍价成功", "您在「" + o.house.name + "」的砍价中" + c.words + "，砍掉" + amount + "元，还差" + o.can + "元。");
        } else {
            message(o.user, "好友帮砍", u.name + "帮您在「" + o.house.name + "」砍掉" + amount + "元，还差" + o.can + "元。");
            message(u, "帮砍成功", "您帮" + o.user.name + "在「" + o.house.name + "」砍掉" + amount + "元。");
        }
        okInfo = "砍价成功";
        return map("price", "" + amount, "already", "" + (o.total - o.can), "can", "" + o.can);
    }

    /** A CutListBean. */
    private Map<String, Object> orderRow(Order o) {
        int status = o.can == 0 ? 2 : secondsLeft(o) > 0 ? 1 : 3;
        return map("order_id", "" + o.id, "loupan", row(o.house), "user", userMap(o.user), "status", status,
                "over_time", "" + secondsLeft(o), "already", "" + (o.total - o.can), "can", "" + o.can,
                "activity", map("start_time", date(o.start), "end_time", date(o.end)));
    }

    private List<Object> initiated(User u) {
        List<Object> list = new ArrayList<>();
        for (Order o : orders) if (o.user == u) list.add(0, orderRow(o));
        return list;
    }

    private List<Object> partaken(User u) {
        List<Object> list = new ArrayList<>();
        for (Order o : orders) {
            if (o.user == u) continue;
            int sum = 0;
            for (Cut c : o.cuts) if (c.user == u) sum += c.price;
            if (sum > 0) {
                Map<String, Object> r = orderRow(o);
                r.put("price", "" + sum);
                list.add(0, r);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- spell groups, lucky draws

    private Object spell(User u, String houseId, String orderId) {
        Order o = order(orderId);
        if (o.user != u || !("" + o.house.id).equals(houseId)) throw new Refuse(523, "砍价订单不存在");
        String what = "1".equals(o.house.type) ? "拼单" : "入住";
        if (o.can != 0) throw new Refuse(520, "砍价成功后才能参与" + what);
        if (u.tel.isEmpty()) throw new Refuse(204, "请先绑定手机号");
        List<User> members = groups.computeIfAbsent(o.house.id, k -> new ArrayList<>());
        if (members.contains(u)) throw new Refuse(506, "您已参与该房源的" + what);
        members.add(u);
        message(u, what + "成功", "您已参与「" + o.house.name + "」的" + what + "，当前共" + members.size() + "人。");
        okInfo = what + "成功";
        return null;
    }

    private Map<String, Object> group(House h, String orderId) {
        List<Object> users = new ArrayList<>();
        List<User> members = groups.containsKey(h.id) ? groups.get(h.id) : Collections.<User>emptyList();
        for (User m : members) users.add(userMap(m));
        return map("loupan", row(h), "order_id", orderId, "join_num", "" + members.size(), "user", users);
    }

    private Object spellList(User u, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        List<House> seen = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.user == u && o.can == 0 && !seen.contains(o.house)) {
                seen.add(o.house);
                list.add(group(o.house, "" + o.id));
            }
        }
        return map("list", page(list, p), "rule", rule("spell"), "top_img", img("spell_top"));
    }

    private Object joinDraw(User u, House h) {
        Draw d = draws.get(h.id);
        if (d == null) {
            d = new Draw();
            d.id = nextDraw++;
            d.house = h;
            d.places = drawPlaces;
            draws.put(h.id, d);
        }
        if (d.users.contains(u)) throw new Refuse(507, "您已参与该抽奖", map("draw_id", "" + d.id));
        if (d.users.size() >= d.places) throw new Refuse(521, "抽奖名额已满");
        d.users.add(u);
        message(u, "参与抽奖", "您已参与「" + h.name + "」的抽奖，第" + d.users.size() + "位参与者。");
        okInfo = "参与抽奖成功";
        return map("draw_id", "" + d.id);
    }

    private Object mineDraws(User u, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (Draw d : draws.values()) {
            if (d.users.contains(u)) {
                list.add(0, map("draw", map("id", "" + d.id, "num_can", "" + d.places, "num_already", "" + d.users.size()),
                        "join_num", "" + d.users.size(), "loupan", row(d.house)));
            }
        }
        return map("list", page(list, p));
    }

    // ---------------------------------------------------------------- pages

    synchronized String html(String kind, String id) {
        String title, body;
        try {
            switch (kind) {
                case "news": {
                    JsonObject n = null;
                    for (JsonElement e : seed.getAsJsonArray("news")) if (str(e.getAsJsonObject(), "id").equals(id)) n = e.getAsJsonObject();
                    if (n == null) return null;
                    title = str(n, "name");
                    body = "<p>" + str(n, "date") + "</p><p>" + str(n, "content") + "</p>";
                    break;
                }
                case "draw": {
                    Draw d = null;
                    for (Draw x : draws.values()) if (("" + x.id).equals(id)) d = x;
                    if (d == null) return null;
                    title = d.house.name + " 抽奖";
                    StringBuilder sb = new StringBuilder("<p>已有" + d.users.size() + "人参与，共" + d.places + "个名额</p><ul>");
                    for (User m : d.users) sb.append("<li>").append(m.name).append("</li>");
                    body = sb.append("</ul>").toString();
                    break;
                }
                case "house": {
                    House h = house(id);
                    title = h.name;
                    body = "<p>" + h.address + "</p><p>" + h.price + ("1".equals(h.type) ? "元/m²" : "元/月") + "</p>";
                    break;
                }
                case "cut": {
                    Order o = order(id);
                    title = o.house.name + " 砍价";
                    body = "<p>" + words(o) + "</p>";
                    break;
                }
                default:
                    return null;
            }
        } catch (Refuse r) {
            return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
                + body + "</body></html>";
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private static String arg(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    private static List<Object> page(List<Object> all, Map<String, String> p) {
        int page = 1, size = 20;
        try {
            page = Math.max(1, Integer.parseInt(arg(p, "page")));
        } catch (NumberFormatException ignored) {
            // first page
        }
        try {
            size = Math.max(1, Integer.parseInt(arg(p, "size")));
        } catch (NumberFormatException ignored) {
            // 20 a page
        }
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private String img(String name) {
        return base + "/img/" + name + ".png";
    }

    private String avatar(User u) {
        return img("avatar_" + u.id);
    }

    private Map<String, Object> userMap(User u) {
        return map("avatar", avatar(u), "name", u.name);
    }

    private String rule(String key) {
        return seed.getAsJsonObject("rules").get(key).getAsString();
    }

    private String miniId() {
        return seed.getAsJsonObject("settings").get("mini_id").getAsString();
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private static String date(long millis) {
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date(millis));
    }
}
