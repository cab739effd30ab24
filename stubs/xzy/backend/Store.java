package xzy.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The in-memory data of the stand-in backend (see StubServer): the catalogue loaded from seed.json
 * and everything users do. Callers hold the store's lock (synchronized on it) while they read or
 * change it. A refused request throws Refusal with the code and text the app shows.
 */
final class Store {

    static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Refusal(String code, String error) {
            super(error);
            this.code = code;
        }
    }

    static final class Version {
        int version_code;
        String version_name, desc, url;
    }

    static final class Province {
        String id, name;
        List<City> cities = new ArrayList<>();
    }

    static final class City {
        String id, name, letter;
        boolean open;
        transient Province province;
    }

    static final class Project {
        String nid, name, img;
        List<Project> _child = new ArrayList<>();
        transient String pid = "0";
    }

    static final class Label {
        String label_id, name, img;
        boolean circle, hot;
    }

    static final class Hospital {
        String h_id, name, logo, nature, pap, city_id, address, phone, desc;
    }

    static final class Doctor {
        String d_id, name, head_img, position, h_id, exp;
    }

    static final class Option {
        String name, price, discountPrice, marketPrice, deposit;
    }

    static final class Preferential {
        String title, content;
    }

    static final class Goods {
        String s_id, title, img, project, h_id, d_id, pay, desc, product_desc, consume_desc;
        int discount_days, recommend, sales;
        List<Option> tc = new ArrayList<>();
        List<Preferential> preferential = new ArrayList<>();
        transient long discountEnd;
        transient int view;
    }

    static final class User {
        int uid;
        String mobile, password, nickname, sex = "1", city_id, head_img, role;
        int integral;
        List<Integer> follows = new ArrayList<>();
        transient String accreditPwd;
    }

    static class Article {
        String a_id, kind, title, content, cover;
        int uid;
        boolean top;
        List<String> shops = new ArrayList<>();
        transient long creatdate;
        transient int view;
        transient Set<Integer> likes = new LinkedHashSet<>();
    }

    static final class Banner {
        String ad_id, type, pid, img;
    }

    /** A diary book: one treatment with its entries (shares of type "2"). */
    static final class Book {
        String diary_id, project, label_name, h_id, d_id, hospital_name, doctor_name, fee;
        int uid;
        String status = "1";
        long surgery_time, creatdate;
        int view;
        boolean deleted;
    }

    /** A share: type "1" a short post, type "2" a diary entry of a book. */
    static final class Share {
        String share_id, type, content, diary_id;
        int uid;
        String status = "1";
        int day, view;
        long creatdate;
        boolean deleted;
        List<String> img = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        Set<Integer> likes = new LinkedHashSet<>();
    }

    /** A comment on an article ("article") or a share ("share"); replies carry their parent's id. */
    static final class Comment {
        String comment_id, target, target_id, parent_id = "0", content;
        int uid, reply_uid;
        long creatdate;
        List<String> img = new ArrayList<>();
        Set<Integer> likes = new LinkedHashSet<>();
    }

    static final class Order {
        String order_id, id, s_id, option, price, pay_method, phone, channel;
        int uid;
        boolean discount, paid;
        long creatdate;
    }

    /** Something one user did that another user hears of (comment, reply, like) or an order notice. */
    static final class Event {
        String kind, target, target_id, content, img;
        int to_uid, from_uid;
        long creatdate;
    }

    static final class Upload {
        final String type;
        final byte[] bytes;

        Upload(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    Version version;
    List<String> hotKeys = new ArrayList<>();
    List<String> informReasons = new ArrayList<>();
    final List<Province> provinces = new ArrayList<>();
    final Map<String, City> cities = new LinkedHashMap<>();
    final List<Project> projectRoots = new ArrayList<>();
    final Map<String, Project> projects = new LinkedHashMap<>();
    final Map<String, Label> labels = new LinkedHashMap<>();
    final Map<String, Hospital> hospitals = new LinkedHashMap<>();
    final Map<String, Doctor> doctors = new LinkedHashMap<>();
    final Map<String, Goods> goods = new LinkedHashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Article> articles = new LinkedHashMap<>();
    final List<Banner> banners = new ArrayList<>();
    final Map<String, Book> books = new LinkedHashMap<>();
    final Map<String, Share> shares = new LinkedHashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Event> events = new ArrayList<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<Integer, Set<String>> labelSubscriptions = new HashMap<>();
    final Map<Integer, Set<String>> collects = new HashMap<>();
    final Map<String, Integer> searchCounts = new LinkedHashMap<>();
    final List<Map<String, String>> inbox = new ArrayList<>();
    private final Random random = new Random();
    private int nextId = 1000;

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    // ---- users and sign-in ----

    User user(int uid) {
        return users.get(uid);
    }

    User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (mobile != null && mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    User userByToken(String token) {
        Integer uid = token == null ? null : tokens.get(token);
        return uid == null ? null : users.get(uid);
    }

    User firstWithRole(String role) {
        for (User u : users.values()) {
            if (role.equals(u.role)) {
                return u;
            }
        }
        throw new Refusal("1001", "客服暂时不在线");
    }

    /** Makes and remembers a 6-digit code for mobile and purpose; the gateway's place is the log. */
    String sendCode(String purpose, String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Refusal("1002", "手机号格式不正确");
        }
        if ("register".equals(purpose) && userByMobile(mobile) != null) {
            throw new Refusal("1003", "该手机号已注册");
        }
        if ("forget".equals(purpose) && userByMobile(mobile) == null) {
            throw new Refusal("1004", "该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(purpose + ":" + mobile, code);
        lastCodes.put(mobile, code);
        System.out.println("[xzy stub] SMS " + purpose + " code for " + mobile + ": " + code);
        return code;
    }

    void checkCode(String purpose, String mobile, String code) {
        String sent = smsCodes.get(purpose + ":" + mobile);
        if (sent == null || !sent.equals(code)) {
            throw new Refusal("1006", "验证码错误");
        }
        smsCodes.remove(purpose + ":" + mobile);
    }

    User register(String mobile, String password, String code) {
        if (userByMobile(mobile) != null) {
            throw new Refusal("1003", "该手机号已注册");
        }
        checkCode("register", mobile, code);
        User u = new User();
        u.uid = users.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
        u.mobile = mobile;
        u.password = password;
        u.nickname = "用户" + mobile.substring(mobile.length() - 4);
        u.head_img = "img/avatar_new.png";
        users.put(u.uid, u);
        return u;
    }

    /** Checks the password (or the accredit password handed out at the last login). */
    User login(String account, String password) {
        User u = userByMobile(account);
        if (u == null) {
            for (User other : users.values()) {
                if (String.valueOf(other.uid).equals(account)) {
                    u = other;
                }
            }
        }
        if (u == null) {
            throw new Refusal("1007", "用户不存在");
        }
        if (password == null || !(password.equals(u.password) || password.equals(u.accreditPwd))) {
            throw new Refusal("1008", "密码错误");
        }
        return u;
    }

    String newToken(User u) {
        String token = Long.toHexString(random.nextLong()) + Integer.toHexString(u.uid);
        tokens.put(token, u.uid);
        u.accreditPwd = Long.toHexString(random.nextLong());
        return token;
    }

    void logout(String token) {
        tokens.remove(token);
    }

    void resetPassword(String mobile, String password, String code) {
        User u = userByMobile(mobile);
        if (u == null) {
            throw new Refusal("1004", "该手机号未注册");
        }
        checkCode("forget", mobile, code);
        u.password = password;
    }

    void checkBindable(User u, String mobile) {
        User other = userByMobile(mobile);
        if (other != null && other != u) {
            throw new Refusal("1005", "该手机号已绑定其他账号");
        }
    }

    void bindPhone(User u, String mobile, String code) {
        checkBindable(u, mobile);
        checkCode("bind", mobile, code);
        u.mobile = mobile;
    }

    void unbindPhone(User u, String code) {
        if (u.mobile == null) {
            throw new Refusal("1009", "尚未绑定手机");
        }
        checkCode("unbind", u.mobile, code);
        u.mobile = null;
    }

    City cityOf(User u) {
        return u.city_id == null ? null : cities.get(u.city_id);
    }

    City cityByName(String name) {
        for (City c : cities.values()) {
            if (c.name.equals(name) || c.id.equals(name)) {
                return c;
            }
        }
        return null;
    }

    // ---- follows, collections, subscriptions ----

    /** Follows or unfollows; answers true when uid now follows target. */
    boolean toggleFollow(User u, int target) {
        if (user(target) == null) {
            throw new Refusal("1010", "用户不存在");
        }
        if (target == u.uid) {
            throw new Refusal("1011", "不能关注自己");
        }
        if (u.follows.remove(Integer.valueOf(target))) {
            return false;
        }
        u.follows.add(target);
        return true;
    }

    int fansCount(int uid) {
        int n = 0;
        for (User u : users.values()) {
            if (u.follows.contains(uid)) {
                n++;
            }
        }
        return n;
    }

    /** Collects or uncollects a book ("diary") or goods ("shop"); answers true when collected now. */
    boolean toggleCollect(User u, String kind, String id) {
        if ("diary".equals(kind) ? liveBook(id) == null : goods.get(id) == null) {
            throw new Refusal("1012", "内容不存在");
        }
        Set<String> set = collects.computeIfAbsent(u.uid, k -> new LinkedHashSet<>());
        String key = kind + ":" + id;
        if (set.remove(key)) {
            return false;
        }
        set.add(key);
        return true;
    }

    boolean isCollected(User u, String kind, String id) {
        return u != null && collects.getOrDefault(u.uid, Set.of()).contains(kind + ":" + id);
    }

    boolean toggleSubscription(User u, String labelId) {
        if (!labels.containsKey(labelId)) {
            throw new Refusal("1013", "圈子不存在");
        }
        Set<String> set = labelSubscriptions.computeIfAbsent(u.uid, k -> new LinkedHashSet<>());
        if (set.remove(labelId)) {
            return false;
        }
        set.add(labelId);
        return true;
    }

    // ---- labels ----

    Label labelByName(String name, boolean create) {
        for (Label l : labels.values()) {
            if (l.name.equals(name)) {
                return l;
            }
        }
        if (!create) {
            return null;
        }
        Label l = new Label();
        l.label_id = newId();
        l.name = name;
        labels.put(l.label_id, l);
        return l;
    }

    /** The circle of a book: the label named like its project or the nearest project above it. */
    String circleOf(Book b) {
        for (Project p = projects.get(b.project); p != null; p = projects.get(p.pid)) {
            Label l = labelByName(p.name, false);
            if (l != null) {
                return l.label_id;
            }
        }
        Label l = labelByName(b.label_name, false);
        return l == null ? null : l.label_id;
    }

    /** Visible shares carrying the label; the diary circle "1" holds every diary entry. */
    List<Share> sharesOfLabel(Label label, User viewer) {
        List<Share> list = new ArrayList<>();
        for (Share s : visibleShares(viewer)) {
            if (s.labels.contains(label.name) || ("1".equals(label.label_id) && "2".equals(s.type))) {
                list.add(s);
            }
        }
        return list;
    }

    // ---- books, shares, comments, likes ----

    Book liveBook(String id) {
        Book b = id == null ? null : books.get(id);
        return b == null || b.deleted ? null : b;
    }

    Share liveShare(String id) {
        Share s = id == null ? null : shares.get(id);
        return s == null || s.deleted ? null : s;
    }

    boolean canSee(Book b, User viewer) {
        return !b.deleted && ("1".equals(b.status) || (viewer != null && viewer.uid == b.uid));
    }

    boolean canSee(Share s, User viewer) {
        if (s.deleted) {
            return false;
        }
        boolean own = viewer != null && viewer.uid == s.uid;
        Book b = s.diary_id == null ? null : books.get(s.diary_id);
        return own || ("1".equals(s.status) && (b == null || canSee(b, viewer)));
    }

    /** Shares the viewer may see, newest first. */
    List<Share> visibleShares(User viewer) {
        List<Share> list = new ArrayList<>();
        for (Share s : shares.values()) {
            if (canSee(s, viewer)) {
                list.add(s);
            }
        }
        list.sort((a, b) -> Long.compare(b.creatdate, a.creatdate));
        return list;
    }

    List<Share> entries(Book b, User viewer) {
        List<Share> list = new ArrayList<>();
        for (Share s : shares.values()) {
            if (b.diary_id.equals(s.diary_id) && canSee(s, viewer)) {
                list.add(s);
            }
        }
        list.sort((x, y) -> Integer.compare(x.day, y.day));
        return list;
    }

    /** Books the viewer may see, newest first. */
    List<Book> visibleBooks(User viewer) {
        List<Book> list = new ArrayList<>();
        for (Book b : books.values()) {
            if (canSee(b, viewer)) {
                list.add(b);
            }
        }
        list.sort((a, b) -> Long.compare(b.creatdate, a.creatdate));
        return list;
    }

    Book createBook(User u, String projectId, String projectName, String doctor, String hospital,
            String fee, long surgeryTime) {
        Book b = new Book();
        b.diary_id = newId();
        b.uid = u.uid;
        b.project = projectId;
        Project p = projects.get(projectId);
        b.label_name = p != null ? p.name : projectName;
        b.fee = fee;
        b.surgery_time = surgeryTime;
        b.creatdate = now();
        setHospitalAndDoctor(b, hospital, doctor);
        books.put(b.diary_id, b);
        return b;
    }

    void setHospitalAndDoctor(Book b, String hospital, String doctor) {
        b.hospital_name = hospital;
        b.doctor_name = doctor;
        b.h_id = null;
        b.d_id = null;
        for (Hospital h : hospitals.values()) {
            if (h.name.equals(hospital)) {
                b.h_id = h.h_id;
            }
        }
        for (Doctor d : doctors.values()) {
            if (d.name.equals(doctor)) {
                b.d_id = d.d_id;
            }
        }
    }

    Book ownBook(User u, String id) {
        Book b = liveBook(id);
        if (b == null) {
            throw new Refusal("0040", "该日记本已删除");
        }
        if (b.uid != u.uid) {
            throw new Refusal("1014", "只能修改自己的日记本");
        }
        return b;
    }

    /** "show", "hidden" or "delete" on one's own book. */
    void changeBookStatus(User u, String id, String status) {
        Book b = ownBook(u, id);
        switch (status == null ? "" : status) {
            case "show": b.status = "1"; break;
            case "hidden": b.status = "0"; break;
            case "delete":
                b.deleted = true;
                for (Share s : shares.values()) {
                    if (b.diary_id.equals(s.diary_id)) {
                        s.deleted = true;
                    }
                }
                break;
            default: throw new Refusal("1015", "状态不正确");
        }
    }

    /** "show", "hidden" or "delete" on one's own share. */
    void changeShareStatus(User u, String id, String status) {
        Share s = liveShare(id);
        if (s == null) {
            throw new Refusal("0039", "该帖子已删除");
        }
        if (s.uid != u.uid) {
            throw new Refusal("1014", "只能修改自己的帖子");
        }
        switch (status == null ? "" : status) {
            case "show": s.status = "1"; break;
            case "hidden": s.status = "0"; break;
            case "delete": s.deleted = true; break;
            default: throw new Refusal("1015", "状态不正确");
        }
    }

    Share addShare(User u, String type, String content, List<String> labelNames, boolean isPublic,
            Book book, List<String> images) {
        Share s = new Share();
        s.share_id = newId();
        s.uid = u.uid;
        s.type = type;
        s.content = content;
        s.status = isPublic ? "1" : "0";
        s.creatdate = now();
        for (String name : labelNames) {
            s.labels.add(labelByName(name, true).name);
        }
        s.img.addAll(images);
        if (book != null) {
            s.diary_id = book.diary_id;
            long since = s.creatdate - (book.surgery_time > 0 ? book.surgery_time : book.creatdate);
            s.day = (int) Math.max(0, since / 86400);
        }
        shares.put(s.share_id, s);
        return s;
    }

    List<Comment> commentsOf(String target, String targetId) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (c.target.equals(target) && c.target_id.equals(targetId)) {
                list.add(c);
            }
        }
        return list;
    }

    /** Adds a comment, or a reply when parentId names a top comment; tells the people concerned. */
    Comment addComment(User u, String target, String targetId, String content, String parentId,
            int replyUid, List<String> images) {
        int owner = ownerOf(target, targetId);
        Comment c = new Comment();
        c.comment_id = newId();
        c.target = target;
        c.target_id = targetId;
        c.uid = u.uid;
        c.content = content;
        c.creatdate = now();
        c.img.addAll(images);
        Comment parent = parentId == null ? null : comments.get(parentId);
        if (parent != null && parent.target_id.equals(targetId)) {
            c.parent_id = parent.parent_id.equals("0") ? parent.comment_id : parent.parent_id;
            c.reply_uid = replyUid > 0 ? replyUid : parent.uid;
            addEvent("reply", c.reply_uid, u.uid, target, targetId, content, firstImage(target, targetId));
        }
        comments.put(c.comment_id, c);
        if (owner != c.reply_uid) {
            addEvent("comment", owner, u.uid, target, targetId, content, firstImage(target, targetId));
        }
        return c;
    }

    int ownerOf(String target, String targetId) {
        if ("article".equals(target)) {
            Article a = articles.get(targetId);
            if (a == null) {
                throw new Refusal("0039", "该帖子已删除");
            }
            return a.uid;
        }
        Share s = liveShare(targetId);
        if (s == null) {
            throw new Refusal("0039", "该帖子已删除");
        }
        return s.uid;
    }

    String firstImage(String target, String targetId) {
        if ("article".equals(target)) {
            Article a = articles.get(targetId);
            return a == null ? null : a.cover;
        }
        Share s = shares.get(targetId);
        return s == null || s.img.isEmpty() ? null : s.img.get(0);
    }

    /** Likes an article, a share or a comment once; a second like is refused. */
    int like(User u, String kind, String id) {
        Set<Integer> likes;
        String target;
        String targetId;
        int owner;
        switch (kind == null ? "" : kind) {
            case "article_one":
            case "share_one":
                target = kind.startsWith("article") ? "article" : "share";
                targetId = id;
                owner = ownerOf(target, id);
                likes = target.equals("article") ? articles.get(id).likes : shares.get(id).likes;
                break;
            case "article_two":
            case "share_two":
                Comment c = comments.get(id);
                if (c == null) {
                    throw new Refusal("1016", "评论不存在");
                }
                target = c.target;
                targetId = c.target_id;
                owner = c.uid;
                likes = c.likes;
                break;
            default:
                throw new Refusal("1015", "类型不正确");
        }
        if (!likes.add(u.uid)) {
            throw new Refusal("1017", "已经赞过了");
        }
        addEvent("like", owner, u.uid, target, targetId, "赞了你", firstImage(target, targetId));
        return likes.size();
    }

    /** Likes on every share and article a user wrote. */
    int likesReceived(int uid) {
        int n = 0;
        for (Share s : shares.values()) {
            if (s.uid == uid && !s.deleted) {
                n += s.likes.size();
            }
        }
        for (Article a : articles.values()) {
            if (a.uid == uid) {
                n += a.likes.size();
            }
        }
        return n;
    }

    void addEvent(String kind, int to, int from, String target, String targetId, String content, String img) {
        if (to == from || user(to) == null) {
            return;
        }
        Event e = new Event();
        e.kind = kind;
        e.to_uid = to;
        e.from_uid = from;
        e.target = target;
        e.target_id = targetId;
        e.content = content;
        e.img = img;
        e.creatdate = now();
        events.add(0, e);
    }

    List<Event> eventsFor(User u, String... kinds) {
        List<Event> list = new ArrayList<>();
        for (Event e : events) {
            if (e.to_uid == u.uid && List.of(kinds).contains(e.kind)) {
                list.add(e);
            }
        }
        return list;
    }

    // ---- goods and orders ----

    Goods goods(String id) {
        Goods g = id == null ? null : goods.get(id);
        if (g == null) {
            throw new Refusal("1018", "商品不存在");
        }
        return g;
    }

    boolean onDiscount(Goods g) {
        return g.discountEnd > now();
    }

    /** True when nid is the project itself or lies under it. */
    boolean isUnder(String nid, String ancestor) {
        Project p = projects.get(nid);
        while (p != null) {
            if (p.nid.equals(ancestor)) {
                return true;
            }
            p = projects.get(p.pid);
        }
        return false;
    }

    Order submitOrder(User u, Goods g, Option option, String payMethod, String phone) {
        Order o = new Order();
        o.id = newId();
        o.order_id = "XZY" + now() + o.id;
        o.uid = u.uid;
        o.s_id = g.s_id;
        o.option = option.name;
        o.pay_method = payMethod;
        o.discount = onDiscount(g);
        o.price = "1".equals(payMethod) ? option.deposit : (o.discount ? option.discountPrice : option.price);
        o.phone = phone;
        o.creatdate = now();
        orders.put(o.order_id, o);
        addEvent("order", u.uid, 0, "order", o.order_id, "订单已提交，等待付款", g.img);
        return o;
    }

    Order order(String orderNo) {
        Order o = orderNo == null ? null : orders.get(orderNo);
        if (o == null) {
            throw new Refusal("1019", "订单不存在");
        }
        return o;
    }

    void markPaid(String orderNo) {
        Order o = order(orderNo);
        if (!o.paid) {
            o.paid = true;
            addEvent("order", o.uid, 0, "order", o.order_id, "订单已付款", goods.get(o.s_id).img);
        }
    }
}
