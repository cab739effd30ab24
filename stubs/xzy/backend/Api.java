/*
 * answer() passes paths beginning with page/ or View/ to Pages and looks up every other path in
 * the route table filled by the constructor; an unknown path gives notFound. A route returns a
 * bean map, usually built by ok() with code 0000. A Refusal thrown anywhere inside a route becomes
 * an envelope carrying the refusal's code, with its message in both error and info. Paged routes
 * cut their full list with slice(), so page 1 holds items 0 to 4 and a page past the end is an
 * empty list. me() refuses with 1000 unless the uid and token cookies name the same logged-in
 * user.
 */
package xzy.backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import xzy.backend.StubServer.Req;
import xzy.backend.StubServer.Resp;
import xzy.backend.Store.Article;
import xzy.backend.Store.Book;
import xzy.backend.Store.City;
import xzy.backend.Store.Comment;
import xzy.backend.Store.Doctor;
import xzy.backend.Store.Event;
import xzy.backend.Store.Goods;
import xzy.backend.Store.Hospital;
import xzy.backend.Store.Label;
import xzy.backend.Store.Option;
import xzy.backend.Store.Order;
import xzy.backend.Store.Project;
import xzy.backend.Store.Province;
import xzy.backend.Store.Refusal;
import xzy.backend.Store.Share;
import xzy.backend.Store.User;

/**
 * The API routes of the stand-in backend (see StubServer): each path below /appapi/ that the app's
 * AppApi calls, answered from the Store in the BaseBean envelope with the field names of the app's
 * beans. The logged-in user is the one named by the request's cookies uid and token.
 */
final class Api {

    /** Page size of every paged list (BaseBean.limit). */
    static final int LIMIT = 5;

    private interface Route {
        Object answer(Req req);
    }

    private final Store s;
    private final StubServer server;
    private final Pages pages;
    private final Map<String, Route> routes = new HashMap<>();

    Api(Store store, StubServer server) {
        this.s = store;
        this.server = server;
        this.pages = new Pages(store, server);
        // home, articles, projects
        routes.put("Index/index", this::index);
        routes.put("Index/diary", r -> page(r, s.visibleBooks(viewer(r)), b -> indexDiary(b, viewer(r))));
        routes.put("Index/getArticleType1", r -> page(r, articles("club"), this::articleItem));
        routes.put("Index/getArticleToMedical", r -> page(r, articles("medical"), this::articleItem));
        routes.put("Index/getArticleDetailToMedical", this::medicalDetail);
        routes.put("Index/getArticleDetail", this::articleDetail);
        routes.put("Index/getAndroidVersions", r -> ok(s.version.version_name));
        routes.put("Index/inform", this::inform);
        routes.put("Classz/project", r -> map(s.projectRoots, this::projectTree));
        routes.put("Classz/project_child", this::projectChildren);
        routes.put("Classz/class_label_shop", r -> map(s.projectRoots, this::projectTags));
        routes.put("Classz/city", r -> ok(openCities()));
        routes.put("Classz/getCityNoStatus", r -> ok(provinces(false)));
        routes.put("Classz/city_by_shop", r -> ok(provinces(true)));
        // goods and orders
        routes.put("Shop", this::shopList);
        routes.put("Shop/detail", this::shopDetail);
        routes.put("Shop/submit_order", this::submitOrder);
        routes.put("Shop/getOrderUrl", r -> ok(server.url("page/order/" + myOrder(r).order_id)));
        routes.put("Shop/pay", this::pay);
        routes.put("Shop/getOrderPayStatus", r -> ok(myOrder(r).paid ? "1" : "0"));
        routes.put("User/order_list", this::orderList);
        // chat
        routes.put("Im/getAliasForIm", this::imAlias);
        // group, posts, diary books
        routes.put("Share", this::groupTop);
        routes.put("Share/get_share_list", this::groupPosts);
        routes.put("Share/getLabelShare", this::labelShare);
        routes.put("Share/getDiaryDetail", this::bookDetail);
        routes.put("Share/getShareDetail", this::shareDetail);
        routes.put("Share/getDiaryListByClassId", this::booksOfProject);
        routes.put("Share/getDiaryListByUid", this::booksOfUser);
        routes.put("Share/getShareListByUid", this::sharesOfUser);
        routes.put("User/focus", this::focusUser);
        routes.put("User/focusForLabel", this::focusLabel);
        routes.put("User/zanComment", this::like);
        routes.put("User/submitComment", this::submitComment);
        routes.put("User/changeShareStatus", this::changeStatus);
        routes.put("User/add_collect", this::collect);
        routes.put("User/getUserCollect", this::userCollect);
        routes.put("Issue/search_hospital", r -> ok(names(s.hospitals.values().stream().map(h -> h.name).toList(), r.p("keyword"))));
        routes.put("Issue/search_doctor", r -> ok(names(s.doctors.values().stream().map(d -> d.name).toList(), r.p("keyword"))));
        routes.put("Issue/add_diary", this::createBook);
        routes.put("Issue/edit_diary", this::editBook);
        routes.put("Issue/get_user_diary", this::myBooks);
        routes.put("Issue/submit_diary", this::submitDiary);
        routes.put("Issue/submit_Talk", this::submitTalk);
        routes.put("Issue/hot_label", this::hotLabels);
        routes.put("Issue/search_label", r -> ok(names(s.labels.values().stream().map(l -> l.name).toList(), r.p("keyword"))));
        // users
        routes.put("Login", this::login);
        routes.put("Login/send_verif_register", r -> sendCode("register", r.p("mobile")));
        routes.put("Login/register", this::register);
        routes.put("Login/send_verif_forget", r -> sendCode("forget", r.p("mobile")));
        routes.put("Login/forget", this::forget);
        routes.put("User/bindPhoneSendCode", this::bindCode);
        routes.put("User/bindPhone", this::bindPhone);
        routes.put("User/relievePhoneSendCode", this::relieveCode);
        routes.put("User/relievePhone", this::relievePhone);
        routes.put("User/logout", this::logout);
        routes.put("User/getUserInfo", r -> ok(userInfo(me(r), viewer(r))));
        routes.put("User/getUserInfoByUid", r -> ok(userInfo(userParam(r), viewer(r))));
        routes.put("User/setUserInfo", this::setUserInfo);
        routes.put("User/userIdea", this::userIdea);
        routes.put("User/doctorJoin", this::doctorJoin);
        routes.put("User/getUserMessage", this::userMessage);
        // search
        routes.put("Search/searchShop", this::searchShop);
        routes.put("Search/searchHospital", this::searchHospital);
        routes.put("Search/searchShare", this::searchShare);
        routes.put("Search/searchOther", this::searchOther);
        routes.put("Search/getHotKey", r -> ok(hotKeys()));
    }

    Resp answer(Req req) {
        if (req.path.startsWith("page/") || req.path.startsWith("View/")) {
            return pages.answer(req);
        }
        Route route = routes.get(req.path);
        if (route == null) {
            return Resp.notFound();
        }
        try {
            return Resp.json(route.answer(req));
        } catch (Refusal e) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("code", e.code);
            bean.put("error", e.getMessage());
            bean.put("info", e.getMessage());
            bean.put("limit", LIMIT);
            return Resp.json(bean);
        }
    }

    // ---- the envelope ----

    static Map<String, Object> ok(Object data, String info) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("code", "0000");
        bean.put("info", info);
        bean.put("data", data);
        bean.put("limit", LIMIT);
        return bean;
    }

    static Map<String, Object> ok(Object data) {
        return ok(data, "操作成功");
    }

    static <T> List<Object> list(List<T> items, Function<T, Object> f) {
        List<Object> out = new ArrayList<>();
        for (T t : items) {
            out.add(f.apply(t));
        }
        return out;
    }

    static <T> Map<String, Object> map(List<T> items, Function<T, Object> f) {
        return ok(list(items, f));
    }

    /** One page (page parameter, from 1) of LIMIT items. */
    static <T> List<T> slice(Req r, List<T> all) {
        int from = (r.page() - 1) * LIMIT;
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + LIMIT));
    }

    static <T> Map<String, Object> page(Req r, List<T> all, Function<T, Object> f) {
        return ok(list(slice(r, all), f));
    }

    /** A JSON object from key, value pairs (null values left out). */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                m.put((String) kv[i], kv[i + 1]);
            }
        }
        return m;
    }

    static String str(Object o) {
        return String.valueOf(o);
    }

    static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(seconds * 1000);
    }

    static String required(Req r, String name, String error) {
        String v = r.p(name);
        if (v == null || v.isEmpty()) {
            throw new Refusal("1020", error);
        }
        return v;
    }

    // ---- who is asking ----

    /** The user named by the cookies uid and token, or null. */
    User viewer(Req r) {
        User u = s.userByToken(r.cookies.get("token"));
        return u != null && str(u.uid).equals(r.cookies.get("uid")) ? u : null;
    }

    User me(Req r) {
        User u = viewer(r);
        if (u == null) {
            throw new Refusal("1000", "请先登录");
        }
        return u;
    }

    User userParam(Req r) {
        try {
            User u = s.user(Integer.parseInt(r.p("user_id", "uid")));
            if (u != null) {
                return u;
            }
        } catch (RuntimeException ignored) {
            // falls through to the refusal
        }
        throw new Refusal("1010", "用户不存在");
    }

    // ---- beans ----

    Map<String, Object> userBean(User u, String token) {
        City c = s.cityOf(u);
        return obj("token", token, "uid", u.uid, "phone", u.mobile, "nickname", u.nickname,
                "head_img", server.url(u.head_img), "city", c == null ? null : c.name, "accredit_pwd", u.accreditPwd);
    }

    /** UserInforBean; the phone only for the user's own view. */
    Map<String, Object> userInfo(User u, User viewer) {
        City c = s.cityOf(u);
        return obj("user_id", str(u.uid), "nickname", u.nickname, "focus_count", str(u.follows.size()),
                "fans_count", str(s.fansCount(u.uid)), "good_count", str(s.likesReceived(u.uid)),
                "head_img", server.url(u.head_img), "integral", str(u.integral), "level", str(1 + u.integral / 100),
                "province", c == null ? "" : c.province.name, "city", c == null ? "" : c.name,
                "phone", u.mobile == null || u != viewer ? "" : u.mobile, "sex", u.sex);
    }

    Map<String, Object> tagBean(Label l, User viewer) {
        List<Share> shares = s.sharesOfLabel(l, viewer);
        long dayAgo = Store.now() - 86400;
        int focus = viewer != null && s.labelSubscriptions.getOrDefault(viewer.uid, java.util.Set.of()).contains(l.label_id) ? 1 : 0;
        return obj("label_id", l.label_id, "name", l.name, "img", server.url(l.img), "hot", str(shares.size()),
                "today", str(shares.stream().filter(x -> x.creatdate > dayAgo).count()), "is_focus", focus);
    }

    List<Object> tagsOf(List<String> names) {
        List<Object> out = new ArrayList<>();
        for (String n : names) {
            Label l = s.labelByName(n, false);
            out.add(obj("name", n, "label_id", l == null ? null : l.label_id));
        }
        return out;
    }

    int commentCount(String target, String id) {
        return s.commentsOf(target, id).size();
    }

    Map<String, Object> diaryBook(Book b, User viewer) {
        List<Share> entries = s.entries(b, viewer);
        int zan = 0;
        int comments = 0;
        String img = null;
        for (Share e : entries) {
            zan += e.likes.size();
            comments += commentCount("share", e.share_id);
            if (img == null && !e.img.isEmpty()) {
                img = e.img.get(0);
            }
        }
        return obj("diary_id", b.diary_id, "label_name", b.label_name, "acount", str(entries.size()),
                "img_one", server.url(img), "view", str(b.view), "zan", str(zan), "comment", str(comments), "status", b.status);
    }

    Map<String, Object> indexDiary(Book b, User viewer) {
        User u = s.user(b.uid);
        Map<String, Object> book = diaryBook(b, viewer);
        List<Share> entries = s.entries(b, viewer);
        Share last = entries.isEmpty() ? null : entries.get(entries.size() - 1);
        List<Object> tags = new ArrayList<>();
        tags.add(obj("name", b.label_name, "label_id", s.circleOf(b)));
        return obj("diary_id", b.diary_id, "user_id", str(b.uid), "nickname", u.nickname, "head_img", server.url(u.head_img),
                "comment", book.get("comment"), "zan", book.get("zan"), "show_img", book.get("img_one"),
                "view", book.get("view"), "label", tags, "content", last == null ? "" : last.content);
    }

    Map<String, Object> diaryEntry(Share e) {
        return obj("share_id", e.share_id, "content", e.content, "img", urls(e.img), "zan", str(e.likes.size()),
                "view", str(e.view), "comment", str(commentCount("share", e.share_id)), "day", str(e.day));
    }

    Map<String, Object> postBean(Share e, User viewer, boolean withComments) {
        User u = s.user(e.uid);
        Book b = e.diary_id == null ? null : s.books.get(e.diary_id);
        return obj("share_id", e.share_id, "user_id", str(e.uid), "nickname", u.nickname, "head_img", server.url(u.head_img),
                "label", tagsOf(e.labels), "content", e.content, "img", urls(e.img), "zan", str(e.likes.size()),
                "view", str(e.view), "comment", str(commentCount("share", e.share_id)), "creatdate", str(e.creatdate),
                "status", e.status, "type", e.type, "diary", b == null ? null : diaryBook(b, viewer), "day", str(e.day),
                "commentList", withComments ? comments("share", e.share_id, viewer) : null,
                "share_url", server.url("page/share/" + e.share_id),
                "is_zan", viewer != null && e.likes.contains(viewer.uid) ? "1" : "0");
    }

    /** Top comments, each with its replies in _child. */
    List<Object> comments(String target, String id, User viewer) {
        List<Object> out = new ArrayList<>();
        List<Comment> all = s.commentsOf(target, id);
        for (Comment c : all) {
            if ("0".equals(c.parent_id)) {
                List<Object> replies = new ArrayList<>();
                for (Comment r : all) {
                    if (c.comment_id.equals(r.parent_id)) {
                        replies.add(commentBean(r, viewer));
                    }
                }
                Map<String, Object> bean = commentBean(c, viewer);
                bean.put("_child", replies);
                out.add(bean);
            }
        }
        return out;
    }

    Map<String, Object> commentBean(Comment c, User viewer) {
        User u = s.user(c.uid);
        User to = c.reply_uid > 0 ? s.user(c.reply_uid) : null;
        return obj("comment_id", c.comment_id, "user_id", str(c.uid), "nickname", u.nickname, "head_img", server.url(u.head_img),
                "content", c.content, "creatdate", str(c.creatdate), "zan", str(c.likes.size()),
                "is_zan", viewer != null && c.likes.contains(viewer.uid) ? "1" : "0", "img", urls(c.img),
                "to_nickname", to == null ? null : to.nickname, "to_user_id", to == null ? null : str(to.uid));
    }

    Object articleItem(Article a) {
        return obj("a_id", a.a_id, "title", a.title, "content", plain(a.content), "cover", server.url(a.cover));
    }

    Map<String, Object> postTop(Article a, User viewer) {
        User u = s.user(a.uid);
        return obj("a_id", a.a_id, "uid", str(a.uid), "title", a.title, "content", a.content, "creatdate", str(a.creatdate),
                "view", str(a.view), "zan", str(a.likes.size()), "type", "1", "e_id", "0", "status", "1",
                "nickname", u.nickname, "head_img", server.url(u.head_img),
                "is_zan", viewer != null && a.likes.contains(viewer.uid) ? "1" : "0",
                "comment", comments("article", a.a_id, viewer), "share_url", server.url("page/article/" + a.a_id));
    }

    Map<String, Object> shopBean(Goods g) {
        Option o = g.tc.get(0);
        return obj("s_id", g.s_id, "title", g.title, "name", s.hospitals.get(g.h_id).name, "img", server.url(g.img),
                "price", s.onDiscount(g) ? o.discountPrice : o.price, "market_price", o.marketPrice);
    }

    Map<String, Object> hospitalBean(Hospital h) {
        return obj("h_id", h.h_id, "name", h.name, "logo", server.url(h.logo), "nature", h.nature, "pap", h.pap,
                "url", server.url("page/hospital/" + h.h_id));
    }

    Map<String, Object> doctorBean(Doctor d) {
        return obj("d_id", d.d_id, "name", d.name, "head_img", server.url(d.head_img), "position", d.position,
                "hospital", s.hospitals.get(d.h_id).name, "url", server.url("page/doctor/" + d.d_id));
    }

    Map<String, Object> projectTree(Project p) {
        List<Object> children = new ArrayList<>();
        for (Project c : p._child) {
            children.add(projectTree(c));
        }
        return obj("nid", p.nid, "name", p.name, "pid", p.pid, "eid", "0", "last", p._child.isEmpty() ? "1" : "0",
                "child_count", str(p._child.size()), "img", server.url(p.img != null ? p.img : "img/project_" + p.nid + ".png"),
                "wikipedia_url", server.url("page/wiki/" + p.nid), "_child", children);
    }

    Map<String, Object> projectTags(Project p) {
        List<Object> children = new ArrayList<>();
        for (Project c : p._child) {
            children.add(projectTags(c));
        }
        return obj("nid", p.nid, "name", p.name, "pid", p.pid, "_child", children);
    }

    List<String> urls(List<String> paths) {
        List<String> out = new ArrayList<>();
        for (String p : paths) {
            out.add(server.url(p));
        }
        return out;
    }

    static String plain(String html) {
        return html == null ? "" : html.replaceAll("<[^>]*>", "").trim();
    }

    static List<String> names(List<String> all, String keyword) {
        List<String> out = new ArrayList<>();
        for (String n : all) {
            if (keyword == null || n.contains(keyword)) {
                out.add(n);
            }
        }
        return out;
    }

    List<Article> articles(String kind) {
        List<Article> list = new ArrayList<>();
        for (Article a : s.articles.values()) {
            if (kind.equals(a.kind)) {
                list.add(a);
            }
        }
        list.sort((x, y) -> Long.compare(y.creatdate, x.creatdate));
        return list;
    }

    // ---- home, articles, projects, cities ----

    Object index(Req r) {
        User v = viewer(r);
        List<Object> ads = new ArrayList<>();
        for (Store.Banner b : s.banners) {
            ads.add(obj("ad_id", b.ad_id, "pid", b.pid, "img", server.url(b.img), "type", b.type, "creatdate", "0"));
        }
        List<Book> books = s.visibleBooks(v);
        return ok(obj("ad", ads, "club", list(articles("club"), this::articleItem),
                "medical", list(articles("medical"), this::articleItem),
                "diary", list(books.subList(0, Math.min(LIMIT, books.size())), b -> indexDiary(b, v))));
    }

    Object medicalDetail(Req r) {
        Article a = s.articles.get(r.p("id"));
        if (a == null || !"medical".equals(a.kind)) {
            throw new Refusal("0039", "该文章已删除");
        }
        a.view++;
        List<Object> shops = new ArrayList<>();
        for (String id : a.shops) {
            shops.add(shopBean(s.goods(id)));
        }
        return ok(obj("a_id", a.a_id, "uid", str(a.uid), "title", a.title, "content", a.content,
                "cover", server.url(a.cover), "shop", shops));
    }

    Object articleDetail(Req r) {
        Article a = s.articles.get(r.p("id"));
        if (a == null) {
            throw new Refusal("0039", "该帖子已删除");
        }
        a.view++;
        return ok(postTop(a, viewer(r)));
    }

    Object projectChildren(Req r) {
        Project p = s.projects.get(r.p("id", "nid"));
        if (p == null) {
            throw new Refusal("1021", "项目不存在");
        }
        return map(p._child, this::projectTree);
    }

    /** Open cities sorted by initial (the city list groups them under letter headers). */
    List<Object> openCities() {
        List<City> open = new ArrayList<>();
        for (City c : s.cities.values()) {
            if (c.open) {
                open.add(c);
            }
        }
        open.sort(Comparator.comparing((City c) -> c.letter));
        return list(open, c -> obj("id", c.id, "name", c.name, "initial", c.letter, "pid", c.province.id));
    }

    /** Provinces with their cities; withGoods keeps only cities that have goods. */
    List<Object> provinces(boolean withGoods) {
        List<Object> out = new ArrayList<>();
        for (Province p : s.provinces) {
            List<Object> cities = new ArrayList<>();
            for (City c : p.cities) {
                boolean hasGoods = s.goods.values().stream().anyMatch(g -> c.id.equals(s.hospitals.get(g.h_id).city_id));
                if (!withGoods || hasGoods) {
                    cities.add(obj("id", c.id, "name", c.name, "initial", c.letter, "pid", p.id));
                }
            }
            if (!cities.isEmpty()) {
                out.add(obj("id", p.id, "name", p.name, "_child", cities));
            }
        }
        return out;
    }

    Object inform(Req r) {
        User u = me(r);
        String type = required(r, "type", "举报类型不正确");
        String id = required(r, "id", "举报内容不存在");
        boolean exists = "1".equals(type) ? s.liveBook(id) != null : s.liveShare(id) != null || s.articles.containsKey(id);
        if (!exists) {
            throw new Refusal("1012", "内容不存在");
        }
        s.inbox.add(Map.of("kind", "inform", "uid", str(u.uid), "type", type, "id", id, "content", str(r.p("content"))));
        return ok(null, "举报成功，我们会尽快处理");
    }

    // ---- goods and orders ----

    String cityOfGoods(Goods g) {
        return s.hospitals.get(g.h_id).city_id;
    }

    Object shopList(Req r) {
        String area = r.p("area_id");
        String project = r.p("project_id");
        boolean discountOnly = "1".equals(r.p("is_discount"));
        List<Goods> list = new ArrayList<>();
        for (Goods g : s.goods.values()) {
            City c = s.cities.get(cityOfGoods(g));
            boolean inArea = area == null || area.isEmpty() || "0".equals(area) || c.id.equals(area) || c.province.id.equals(area);
            boolean inProject = project == null || project.isEmpty() || "0".equals(project) || s.isUnder(g.project, project);
            if (inArea && inProject && (!discountOnly || s.onDiscount(g))) {
                list.add(g);
            }
        }
        list.sort(goodsOrder(r.p("sort")));
        return page(r, list, g -> shopBean(g));
    }

    /**
     * Sort keys of the shop list: "1"/"sales" best sellers, "2"/"price_asc" cheapest first,
     * "3"/"price_desc" dearest first, "4"/"new" newest; anything else = recommended first.
     */
    Comparator<Goods> goodsOrder(String sort) {
        Function<Goods, Integer> price = g -> Integer.parseInt(shopBean(g).get("price").toString());
        switch (sort == null ? "" : sort) {
            case "1": case "sales": return Comparator.comparing((Goods g) -> -g.sales);
            case "2": case "price_asc": return Comparator.comparing(price);
            case "3": case "price_desc": return Comparator.comparing(price).reversed();
            case "4": case "new": return Comparator.comparing((Goods g) -> -Integer.parseInt(g.s_id));
            default: return Comparator.comparing((Goods g) -> -g.recommend);
        }
    }

    Object shopDetail(Req r) {
        Goods g = s.goods(r.p("id", "s_id"));
        g.view++;
        User v = viewer(r);
        Hospital h = s.hospitals.get(g.h_id);
        Doctor d = s.doctors.get(g.d_id);
        City c = s.cities.get(h.city_id);
        Project p = s.projects.get(g.project);
        Project parent = p == null ? null : s.projects.get(p.pid);
        List<Object> diaries = new ArrayList<>();
        for (Book b : s.visibleBooks(v)) {
            if (b.project.equals(g.project) && diaries.size() < 3) {
                diaries.add(obj("diary_id", b.diary_id, "img", diaryBook(b, v).get("img_one")));
            }
        }
        List<Object> prices = new ArrayList<>();
        List<Object> options = new ArrayList<>();
        for (Option o : g.tc) {
            prices.add(o.discountPrice);
            options.add(obj("name", o.name, "price", o.price, "discount_price", o.discountPrice,
                    "market_price", o.marketPrice, "deposit", o.deposit));
        }
        List<Object> pref = new ArrayList<>();
        for (Store.Preferential x : g.preferential) {
            pref.add(obj("title", x.title, "content", x.content));
        }
        String base = "page/goods/" + g.s_id;
        return ok(obj("s_id", g.s_id, "cname", p == null ? "" : p.name, "pcname", parent == null ? "" : parent.name,
                "is_discount", s.onDiscount(g) ? "1" : "0", "discount_time", str(g.discountEnd),
                "address", h.address, "title", g.title, "desc", g.desc, "sales", str(g.sales), "status", "1",
                "view", str(g.view), "pay", g.pay, "desc_img", server.url("img/goods_desc_" + g.s_id + ".png"),
                "creatdate", "0", "is_collect", s.isCollected(v, "shop", g.s_id) ? 1 : 0,
                "c_id", g.project, "p_c_id", p == null ? "" : p.pid, "city_name", c.name, "city_id", c.id,
                "province_name", c.province.name, "province_id", c.province.id,
                "doctor", obj("exp", d.exp, "name", d.name, "head_img", server.url(d.head_img), "exp_breviary", shorten(d.exp)),
                "hospital", obj("address", h.address, "name", h.name, "cover", server.url(h.logo), "desc", h.desc,
                        "desc_breviary", shorten(h.desc)),
                "desc_url", server.url(base), "doctor_url", server.url("page/doctor/" + d.d_id),
                "hospital_url", server.url("page/hospital/" + h.h_id), "share_url", server.url(base),
                "discount_price", prices, "tc", options, "consume_desc", g.consume_desc,
                "product_desc_img", server.url("img/goods_product_" + g.s_id + ".png"), "product_desc", g.product_desc,
                "diary", diaries, "product_desc_breviary", shorten(g.product_desc), "desc_breviary", shorten(g.desc),
                "product_desc_url", server.url(base + "/product"), "e_id", "0", "d_id", g.d_id, "h_id", g.h_id,
                "preferential", pref, "img", server.url(g.img)));
    }

    static String shorten(String text) {
        return text == null || text.length() <= 12 ? text : text.substring(0, 12) + "…";
    }

    Object submitOrder(Req r) {
        User u = me(r);
        Goods g = s.goods(required(r, "id", "商品不存在"));
        String optionName = r.p("option_name");
        Option option = g.tc.get(0);
        for (Option o : g.tc) {
            if (o.name.equals(optionName)) {
                option = o;
            }
        }
        String method = r.p("pay_method");
        if (!"1".equals(method) && !"2".equals(method)) {
            throw new Refusal("1022", "请选择支付方式");
        }
        if (!"3".equals(g.pay) && !g.pay.equals("1".equals(method) ? "2" : "1")) {
            throw new Refusal("1023", "该商品不支持此支付方式");
        }
        String phone = r.p("phone");
        if (phone == null || phone.isEmpty()) {
            phone = u.mobile;
        }
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Refusal("1002", "手机号格式不正确");
        }
        Order o = s.submitOrder(u, g, option, method, phone);
        return ok(o.order_id, "订单提交成功");
    }

    Order myOrder(Req r) {
        User u = me(r);
        Order o = s.order(r.p("order_no", "orderNo", "order_id"));
        if (o.uid != u.uid) {
            throw new Refusal("1019", "订单不存在");
        }
        return o;
    }

    /** Billing stand-in: records the chosen channel and hands back a charge; the order stays unpaid. */
    Object pay(Req r) {
        Order o = myOrder(r);
        String channel = r.p("channel");
        if (!"Wx_APP".equals(channel) && !"Ali_APP".equals(channel)) {
            throw new Refusal("1024", "支付方式不正确");
        }
        o.channel = channel;
        String charge = StubServer.GSON.toJson(obj("order_no", o.order_id, "channel", channel, "amount", o.price, "paid", false));
        return ok(charge, "请完成支付");
    }

    Map<String, Object> orderBean(Order o) {
        Goods g = s.goods.get(o.s_id);
        return obj("url", server.url("page/order/" + o.order_id), "order_id", o.order_id, "shop_name", g.title,
                "shop_img", server.url(g.img), "id", o.id, "status", o.paid ? "1" : "0", "price", o.price,
                "market_price", g.tc.get(0).marketPrice, "status_text", o.paid ? "已付款" : "待付款");
    }

    Object orderList(Req r) {
        User u = me(r);
        List<Order> mine = new ArrayList<>();
        for (Order o : s.orders.values()) {
            if (o.uid == u.uid) {
                mine.add(0, o);
            }
        }
        return page(r, mine, this::orderBean);
    }

    Object imAlias(Req r) {
        User partner = s.firstWithRole("specialist".equals(r.p("type")) ? "specialist" : "support");
        return ok("xzy_" + partner.uid);
    }

    // ---- group, posts, books ----

    Object groupTop(Req r) {
        User v = viewer(r);
        List<Object> circles = new ArrayList<>();
        for (Label l : s.labels.values()) {
            if (l.circle) {
                circles.add(tagBean(l, v));
            }
        }
        List<Object> top = new ArrayList<>();
        for (Article a : articles("club")) {
            if (a.top) {
                top.add(postTop(a, v));
            }
        }
        return ok(obj("label", circles, "article", top));
    }

    int heat(Share e) {
        return e.likes.size() * 2 + commentCount("share", e.share_id) * 3 + e.view;
    }

    Object groupPosts(Req r) {
        User v = viewer(r);
        String sort = r.p("sort");
        List<Share> list = s.visibleShares(v);
        if ("hot".equals(sort)) {
            list.sort(Comparator.comparing((Share e) -> -heat(e)));
        } else if ("focus".equals(sort)) {
            User u = me(r);
            list.removeIf(e -> !u.follows.contains(e.uid));
        }
        return page(r, list, e -> postBean(e, v, false));
    }

    Object labelShare(Req r) {
        User v = viewer(r);
        Label l = s.labels.get(r.p("label_id", "id"));
        if (l == null) {
            throw new Refusal("1013", "圈子不存在");
        }
        return ok(obj("label", tagBean(l, v), "share", list(slice(r, s.sharesOfLabel(l, v)), e -> postBean(e, v, false))));
    }

    Object bookDetail(Req r) {
        User v = viewer(r);
        Book b = s.liveBook(r.p("id", "diary_id"));
        if (b == null || !s.canSee(b, v)) {
            throw new Refusal("0040", "该日记本已删除或不公开");
        }
        b.view++;
        User u = s.user(b.uid);
        City c = b.h_id != null ? s.cities.get(s.hospitals.get(b.h_id).city_id) : s.cityOf(u);
        List<Object> entries = list(s.entries(b, v), this::diaryEntry);
        return ok(obj("diary_id", b.diary_id, "user_id", str(b.uid), "nickname", u.nickname, "head_img", server.url(u.head_img),
                "label_id", s.circleOf(b), "label_name", b.label_name, "surgery_time", date(b.surgery_time),
                "surgery_fee", b.fee, "hospital_name", b.hospital_name, "hospital_id", b.h_id,
                "doctor_name", b.doctor_name, "doctor_id", b.d_id, "status", b.status,
                "province", c == null ? "" : c.province.name, "city", c == null ? "" : c.name,
                "hospital_url", server.url(b.h_id == null ? "page/search/hospital/" + b.diary_id : "page/hospital/" + b.h_id),
                "doctor_url", server.url(b.d_id == null ? "page/search/doctor/" + b.diary_id : "page/doctor/" + b.d_id),
                "share", entries, "share_url", server.url("page/book/" + b.diary_id),
                "is_collect", s.isCollected(v, "diary", b.diary_id) ? "1" : "0"));
    }

    Object shareDetail(Req r) {
        User v = viewer(r);
        Share e = s.liveShare(r.p("id", "share_id"));
        if (e == null || !s.canSee(e, v)) {
            throw new Refusal("0039", "该帖子已删除或不公开");
        }
        e.view++;
        return ok(postBean(e, v, true));
    }

    Object booksOfProject(Req r) {
        User v = viewer(r);
        String project = r.p("id");
        List<Book> list = new ArrayList<>();
        for (Book b : s.visibleBooks(v)) {
            if (project != null && s.isUnder(b.project, project)) {
                list.add(b);
            }
        }
        return page(r, list, b -> diaryBook(b, v));
    }

    Object booksOfUser(Req r) {
        User v = viewer(r);
        User u = userParam(r);
        List<Book> list = new ArrayList<>();
        for (Book b : s.visibleBooks(v)) {
            if (b.uid == u.uid) {
                list.add(b);
            }
        }
        return page(r, list, b -> diaryBook(b, v));
    }

    Object sharesOfUser(Req r) {
        User v = viewer(r);
        User u = userParam(r);
        List<Share> list = new ArrayList<>();
        for (Share e : s.visibleShares(v)) {
            if (e.uid == u.uid) {
                list.add(e);
            }
        }
        return page(r, list, e -> postBean(e, v, false));
    }

    Object myBooks(Req r) {
        User u = me(r);
        List<Book> list = new ArrayList<>();
        for (Book b : s.visibleBooks(u)) {
            if (b.uid == u.uid) {
                list.add(b);
            }
        }
        return map(list, b -> diaryBook(b, u));
    }

    Object focusUser(Req r) {
        User u = me(r);
        boolean now = s.toggleFollow(u, userParam(r).uid);
        return ok(now ? "1" : "0", now ? "关注成功" : "已取消关注");
    }

    Object focusLabel(Req r) {
        boolean now = s.toggleSubscription(me(r), r.p("label_id", "id"));
        return ok(now ? "1" : "0", now ? "订阅成功" : "已取消订阅");
    }

    Object like(Req r) {
        int count = s.like(me(r), r.p("type"), r.p("id"));
        return ok(str(count), "点赞成功");
    }

    Object submitComment(Req r) {
        User u = me(r);
        String content = required(r, "content", "请输入评论内容");
        String target = "1".equals(r.p("type")) ? "article" : "share";
        String id = required(r, "id", "内容不存在");
        // The app sends the comment replied to and its author as target_name / target_id (and
        // "0" / the post's author for a top-level comment); either order is taken.
        String a = r.p("target_name");
        String b = r.p("target_id");
        String parent = s.comments.containsKey(a) ? a : s.comments.containsKey(b) ? b : null;
        String other = parent == null ? null : parent.equals(a) ? b : a;
        int replyUid = 0;
        try {
            replyUid = other == null ? 0 : Integer.parseInt(other);
        } catch (NumberFormatException ignored) {
            // no reply target
        }
        List<String> images = new ArrayList<>();
        for (Store.Upload up : r.allFiles()) {
            images.add(server.saveUpload(up));
        }
        Comment c = s.addComment(u, target, id, content, parent, replyUid, images);
        u.integral += 2;
        return ok(c.comment_id, "评论成功");
    }

    Object changeStatus(Req r) {
        User u = me(r);
        String status = r.p("status");
        String id = required(r, "id", "内容不存在");
        if ("diary".equals(r.p("type"))) {
            s.changeBookStatus(u, id, status);
        } else {
            s.changeShareStatus(u, id, status);
        }
        return ok(status, "delete".equals(status) ? "删除成功" : "show".equals(status) ? "已设为公开" : "已设为隐藏");
    }

    Object collect(Req r) {
        String kind = "2".equals(r.p("type")) ? "shop" : "diary";
        boolean now = s.toggleCollect(me(r), kind, required(r, "id", "内容不存在"));
        return ok(now ? "1" : "0", now ? "收藏成功" : "取消收藏");
    }

    Object userCollect(Req r) {
        User u = me(r);
        boolean shop = "shop".equals(r.p("type"));
        List<String> ids = new ArrayList<>();
        for (String key : s.collects.getOrDefault(u.uid, java.util.Set.of())) {
            if (key.startsWith(shop ? "shop:" : "diary:")) {
                ids.add(0, key.substring(key.indexOf(':') + 1));
            }
        }
        if (shop) {
            return page(r, ids, id -> shopBean(s.goods.get(id)));
        }
        ids.removeIf(id -> s.liveBook(id) == null || !s.canSee(s.books.get(id), u));
        return page(r, ids, id -> diaryBook(s.books.get(id), u));
    }

    long parseDay(String day) {
        if (day == null || day.isEmpty()) {
            throw new Refusal("1020", "请选择手术日期");
        }
        if (day.matches("\\d{9,}")) {
            long v = Long.parseLong(day);
            return v > 100000000000L ? v / 1000 : v;
        }
        for (String f : new String[] {"yyyy-MM-dd", "yyyy年MM月dd日", "yyyy/MM/dd", "yyyy.MM.dd"}) {
            try {
                return new SimpleDateFormat(f, Locale.CHINA).parse(day).getTime() / 1000;
            } catch (ParseException ignored) {
                // next form
            }
        }
        throw new Refusal("1020", "手术日期不正确");
    }

    Object createBook(Req r) {
        User u = me(r);
        String nid = required(r, "nid", "请选择项目");
        String hospital = required(r, "hospital", "请输入医院");
        String doctor = required(r, "doctor", "请输入医生");
        String price = required(r, "price", "请输入价格");
        Book b = s.createBook(u, nid, r.p("name"), doctor, hospital, price, parseDay(r.p("day")));
        return ok(b.diary_id, "日记本创建成功");
    }

    Object editBook(Req r) {
        Book b = s.ownBook(me(r), r.p("id", "diary_id"));
        s.setHospitalAndDoctor(b, r.p("hospital") != null ? r.p("hospital") : b.hospital_name,
                r.p("doctor") != null ? r.p("doctor") : b.doctor_name);
        if (r.p("price") != null) {
            b.fee = r.p("price");
        }
        return ok(b.diary_id, "修改成功");
    }

    static List<String> tags(String joined) {
        List<String> out = new ArrayList<>();
        if (joined != null) {
            for (String t : joined.split("\\|")) {
                if (!t.trim().isEmpty()) {
                    out.add(t.trim());
                }
            }
        }
        return out;
    }

    List<String> savedImages(Req r) {
        List<String> images = new ArrayList<>();
        for (Store.Upload up : r.allFiles()) {
            images.add(server.saveUpload(up));
        }
        return images;
    }

    Object submitDiary(Req r) {
        User u = me(r);
        String content = required(r, "content", "请输入日记内容");
        Book b = s.ownBook(u, required(r, "diary_id", "请选择日记本"));
        Share e = s.addShare(u, "2", content, tags(r.p("tags")), !"1".equals(r.p("is_private")), b, savedImages(r));
        u.integral += 5;
        return ok(e.share_id, "日记发表成功");
    }

    Object submitTalk(Req r) {
        User u = me(r);
        String content = required(r, "content", "请输入内容");
        Share e = s.addShare(u, "1", content, tags(r.p("tags")), !"1".equals(r.p("is_private")), null, savedImages(r));
        u.integral += 5;
        return ok(e.share_id, "发表成功");
    }

    Object hotLabels(Req r) {
        User v = viewer(r);
        List<Label> hot = new ArrayList<>();
        for (Label l : s.labels.values()) {
            if (l.hot) {
                hot.add(l);
            }
        }
        hot.sort(Comparator.comparing((Label l) -> -s.sharesOfLabel(l, v).size()));
        return map(hot, l -> tagBean(l, v));
    }

    // ---- users ----

    Object login(Req r) {
        User u = s.login(r.p("username", "mobile"), r.p("password"));
        return ok(userBean(u, s.newToken(u)), "登录成功");
    }

    Object sendCode(String purpose, String mobile) {
        s.sendCode(purpose, mobile);
        return ok(null, "验证码已发送");
    }

    Object register(Req r) {
        String mobile = required(r, "mobile", "请输入手机号");
        String password = required(r, "password", "请输入密码");
        User u = s.register(mobile, password, required(r, "code", "请输入验证码"));
        return ok(userBean(u, s.newToken(u)), "注册成功");
    }

    Object forget(Req r) {
        s.resetPassword(required(r, "mobile", "请输入手机号"), required(r, "password", "请输入密码"),
                required(r, "code", "请输入验证码"));
        return ok(null, "密码已重置，请重新登录");
    }

    /** The bind-phone code is handed back too: the app fills it in (BindPhoneViewContract.onCodeSent). */
    Object bindCode(Req r) {
        User u = me(r);
        String phone = r.p("phone");
        s.checkBindable(u, phone);
        return ok(s.sendCode("bind", phone), "验证码已发送");
    }

    Object bindPhone(Req r) {
        User u = me(r);
        s.bindPhone(u, required(r, "phone", "请输入手机号"), required(r, "code", "请输入验证码"));
        return ok(u.mobile, "绑定成功");
    }

    Object relieveCode(Req r) {
        User u = me(r);
        String phone = r.p("phone");
        if (u.mobile == null || (phone != null && !phone.isEmpty() && !phone.equals(u.mobile))) {
            throw new Refusal("1009", "该手机号不是当前绑定的手机");
        }
        return ok(s.sendCode("unbind", u.mobile), "验证码已发送");
    }

    Object relievePhone(Req r) {
        User u = me(r);
        s.unbindPhone(u, required(r, "code", "请输入验证码"));
        return ok(null, "解绑成功");
    }

    Object logout(Req r) {
        me(r);
        s.logout(r.cookies.get("token"));
        return ok(null, "已退出登录");
    }

    Object setUserInfo(Req r) {
        User u = me(r);
        if (r.p("nickname") != null) {
            String name = r.p("nickname");
            if (name.isEmpty()) {
                throw new Refusal("1020", "昵称不能为空");
            }
            u.nickname = name;
        }
        if (r.p("sex") != null) {
            u.sex = "0".equals(r.p("sex")) ? "0" : "1";
        }
        if (r.p("city") != null) {
            City c = s.cityByName(r.p("city"));
            if (c == null) {
                throw new Refusal("1025", "城市不存在");
            }
            u.city_id = c.id;
        }
        List<Store.Upload> photos = r.files.getOrDefault("head_img", r.allFiles());
        if (!photos.isEmpty()) {
            u.head_img = server.saveUpload(photos.get(0));
            return ok(server.url(u.head_img), "头像已更新");
        }
        return ok(null, "修改成功");
    }

    Object userIdea(Req r) {
        String content = required(r, "content", "请输入意见内容");
        User u = viewer(r);
        s.inbox.add(Map.of("kind", "idea", "uid", u == null ? "0" : str(u.uid), "content", content,
                "mobile", str(r.p("mobile")), "images", String.join(",", savedImages(r))));
        return ok(null, "意见提交成功");
    }

    Object doctorJoin(Req r) {
        User u = me(r);
        s.inbox.add(Map.of("kind", "doctor", "uid", str(u.uid), "name", required(r, "name", "请输入姓名"),
                "hospital", required(r, "hospital", "请输入医院"), "mobile", required(r, "mobile", "请输入手机号"),
                "email", required(r, "email", "请输入邮箱")));
        return ok(null, "申请已提交");
    }

    Object userMessage(Req r) {
        User u = me(r);
        String type = r.p("type");
        if ("comment".equals(type)) {
            List<Event> list = s.eventsFor(u, "comment", "reply", "like");
            list.removeIf(e -> !"share".equals(e.target));
            return page(r, list, e -> {
                User from = s.user(e.from_uid);
                return obj("id", e.target_id, "head_img", server.url(from.head_img), "nickname", from.nickname,
                        "creatdate", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(e.creatdate * 1000),
                        "content", e.content, "img_one", server.url(e.img), "kind", e.kind);
            });
        }
        if ("notify".equals(type)) {
            return page(r, s.eventsFor(u, "order"), e -> {
                Order o = s.orders.get(e.target_id);
                Goods g = s.goods.get(o.s_id);
                return obj("url", server.url("page/order/" + o.order_id), "order_id", o.order_id, "shop_img", server.url(g.img),
                        "status_text", e.content, "title", g.title, "price", o.price);
            });
        }
        // "activity": what is on at the moment: new club articles and goods on discount
        List<Object> items = new ArrayList<>();
        for (Article a : articles("club")) {
            items.add(obj("type", 1, "a_id", a.a_id, "title", a.title, "cover", server.url(a.cover), "content", plain(a.content)));
        }
        for (Goods g : s.goods.values()) {
            if (s.onDiscount(g)) {
                items.add(obj("type", 2, "title", "限时优惠：" + g.title, "url", server.url("page/goods/" + g.s_id),
                        "cover", server.url(g.img), "content", "距结束还有" + (g.discountEnd - Store.now()) / 86400 + "天"));
            }
        }
        return page(r, items, x -> x);
    }

    // ---- search ----

    void countSearch(String keyword) {
        if (keyword != null && !keyword.isEmpty()) {
            s.searchCounts.merge(keyword, 1, Integer::sum);
        }
    }

    List<String> hotKeys() {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String k : s.hotKeys) {
            counts.put(k, 1);
        }
        s.searchCounts.forEach((k, n) -> counts.merge(k, n, Integer::sum));
        List<String> keys = new ArrayList<>(counts.keySet());
        keys.sort(Comparator.comparing((String k) -> -counts.get(k)));
        return keys.subList(0, Math.min(8, keys.size()));
    }

    static boolean has(String text, String keyword) {
        return keyword == null || keyword.isEmpty() || (text != null && text.contains(keyword));
    }

    Object searchShop(Req r) {
        String k = r.p("keyword");
        countSearch(k);
        List<Goods> list = new ArrayList<>();
        for (Goods g : s.goods.values()) {
            Project p = s.projects.get(g.project);
            if (has(g.title, k) || has(p == null ? null : p.name, k) || has(s.hospitals.get(g.h_id).name, k)) {
                list.add(g);
            }
        }
        return page(r, list, g -> shopBean(g));
    }

    Object searchHospital(Req r) {
        String k = r.p("keyword");
        List<Hospital> list = new ArrayList<>();
        for (Hospital h : s.hospitals.values()) {
            if (has(h.name, k) || has(h.address, k) || has(h.desc, k)) {
                list.add(h);
            }
        }
        return page(r, list, this::hospitalBean);
    }

    Object searchShare(Req r) {
        User v = viewer(r);
        String k = r.p("keyword");
        List<Share> list = new ArrayList<>();
        for (Share e : s.visibleShares(v)) {
            if (has(e.content, k) || e.labels.stream().anyMatch(l -> has(l, k))) {
                list.add(e);
            }
        }
        return page(r, list, e -> postBean(e, v, false));
    }

    Object searchOther(Req r) {
        String k = r.p("keyword");
        List<Object> wiki = new ArrayList<>();
        for (Project p : s.projects.values()) {
            if (has(p.name, k)) {
                Project parent = s.projects.get(p.pid);
                wiki.add(obj("name", p.name, "desc", parent == null ? "医疗美容项目" : parent.name + " · " + p.name,
                        "url", server.url("page/wiki/" + p.nid)));
            }
        }
        List<Object> doctors = new ArrayList<>();
        for (Doctor d : s.doctors.values()) {
            if (has(d.name, k) || has(d.exp, k)) {
                doctors.add(doctorBean(d));
            }
        }
        List<Object> users = new ArrayList<>();
        for (User u : s.users.values()) {
            if (has(u.nickname, k)) {
                users.add(userInfo(u, viewer(r)));
            }
        }
        return ok(obj("wikipedia", wiki, "doctor", doctors, "user", users));
    }
}
