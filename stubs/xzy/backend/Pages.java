package xzy.backend;


import xzy.backend.StubServer.Req;
import xzy.backend.StubServer.Resp;
import xzy.backend.Store.Article;
import xzy.backend.Store.Book;
import xzy.backend.Store.Doctor;
import xzy.backend.Store.Goods;
import xzy.backend.Store.Hospital;
import xzy.backend.Store.Order;
import xzy.backend.Store.Project;
import xzy.backend.Store.Share;
import xzy.backend.Store.User;

/**
 * The plain HTML pages of the stand-in backend (see StubServer) that the app opens in its web
 * screen, made from the Store: user treaty, order, hospital, doctor, wiki (project), goods, and the
 * share pages of posts, articles and diary books. Page actions call the app's page bridge as
 * window.xzy.NAME(...) (goPay, contactCustom, applyRefund, goBook, cancelBook, howConsume,
 * dialPhone) when the web screen provides it.
 */
final class Pages {

    private final Store s;
    private final StubServer server;

    Pages(Store store, StubServer server) {
        this.s = store;
        this.server = server;
    }

    Resp answer(Req req) {
        String[] p = req.path.split("/");
        String kind = p.length > 1 ? p[1] : "";
        String id = p.length > 2 ? p[2] : "";
        if (req.path.equals("View/user_treaty.html")) {
            return page("用户协议", "<p>欢迎使用本应用。注册即表示您同意遵守本协议。</p>"
                    + "<p>1. 请妥善保管账号与密码，因个人原因造成的损失由用户自行承担。</p>"
                    + "<p>2. 用户发布的日记、帖子与图片须真实合法，不得侵犯他人权益。</p>"
                    + "<p>3. 平台展示的商品由合作医院提供，下单前请与医生充分沟通。</p>"
                    + "<p>4. 我们依法保护用户的个人信息，未经同意不向第三方提供。</p>");
        }
        switch (kind) {
            case "order": return order(id);
            case "hospital": return hospital(s.hospitals.get(id));
            case "doctor": return doctor(s.doctors.get(id));
            case "wiki": return wiki(s.projects.get(id));
            case "goods": return goods(s.goods.get(id), p.length > 3 && "product".equals(p[3]));
            case "share": return share(s.liveShare(id));
            case "article": return article(s.articles.get(id));
            case "book": return book(s.liveBook(id));
            case "search": return bookPlace(s.liveBook(p.length > 3 ? p[3] : ""), id);
            default: return Resp.notFound();
        }
    }

    static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    /** A button calling window.xzy.action(args...) of the app's page bridge. */
    static String action(String label, String action, String... args) {
        StringBuilder call = new StringBuilder("if(window.xzy){xzy.").append(action).append('(');
        for (int i = 0; i < args.length; i++) {
            call.append(i > 0 ? "," : "").append('\'').append(esc(args[i] == null ? "" : args[i].replace("\\", "\\\\").replace("'", "\\'"))).append('\'');
        }
        call.append(")}");
        return "<button onclick=\"" + call + "\">" + esc(label) + "</button> ";
    }

    Resp page(String title, String body) {
        return Resp.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title) + "</title>"
                + "<style>body{font-family:sans-serif;margin:16px;color:#333}img{max-width:100%}"
                + "button{margin:8px 4px;padding:8px 12px;border:0;border-radius:4px;background:#f75555;color:#fff}</style>"
                + "</head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>");
    }

    String img(String path) {
        return path == null ? "" : "<p><img src=\"" + esc(server.url(path)) + "\" width=\"96\" height=\"96\"></p>";
    }

    Resp order(String orderNo) {
        Order o = s.orders.get(orderNo);
        if (o == null) {
            return Resp.notFound();
        }
        Goods g = s.goods.get(o.s_id);
        Hospital h = s.hospitals.get(g.h_id);
        String shopImg = server.url(g.img);
        StringBuilder b = new StringBuilder(img(g.img))
                .append("<p>商品：").append(esc(g.title)).append("（").append(esc(o.option)).append("）</p>")
                .append("<p>订单号：").append(esc(o.order_id)).append("</p>")
                .append("<p>金额：¥").append(esc(o.price)).append("（").append("1".equals(o.pay_method) ? "定金" : "全款").append("）</p>")
                .append("<p>预留手机：").append(esc(o.phone)).append("</p>")
                .append("<p>状态：").append(o.paid ? "已付款" : "待付款").append("</p>")
                .append("<p>医院：").append(esc(h.name)).append("，").append(esc(h.address)).append("</p>");
        if (!o.paid) {
            b.append(action("去付款", "goPay", o.order_id, g.title, o.price, shopImg));
        } else {
            b.append(action("预约到院", "goBook", o.order_id, o.price, g.title, shopImg, o.option, server.url("page/order/" + o.order_id)));
            b.append(action("取消预约", "cancelBook", o.order_id, o.price, g.title, shopImg, o.option, server.url("page/order/" + o.order_id)));
            b.append(action("申请退款", "applyRefund", o.order_id, o.price, g.title, shopImg, o.option, o.order_id,
                    server.url("page/order/" + o.order_id)));
        }
        b.append(action("联系客服", "contactCustom", o.order_id, o.price, g.title, shopImg, o.option, server.url("page/order/" + o.order_id)));
        b.append(action("如何消费", "howConsume", g.s_id, "1"));
        b.append(action("拨打医院电话", "dialPhone", h.phone));
        return page("订单详情", b.toString());
    }

    Resp hospital(Hospital h) {
        if (h == null) {
            return Resp.notFound();
        }
        StringBuilder b = new StringBuilder(img(h.logo))
                .append("<p>").append(esc(h.nature)).append(" · ").append(esc(h.pap)).append("</p>")
                .append("<p>地址：").append(esc(h.address)).append("</p>")
                .append("<p>").append(esc(h.desc)).append("</p><h3>医生</h3><ul>");
        for (Doctor d : s.doctors.values()) {
            if (d.h_id.equals(h.h_id)) {
                b.append("<li><a href=\"").append(esc(server.url("page/doctor/" + d.d_id))).append("\">")
                        .append(esc(d.name)).append("</a> ").append(esc(d.position)).append("</li>");
            }
        }
        b.append("</ul><h3>项目</h3><ul>");
        for (Goods g : s.goods.values()) {
            if (g.h_id.equals(h.h_id)) {
                b.append("<li><a href=\"").append(esc(server.url("page/goods/" + g.s_id))).append("\">")
                        .append(esc(g.title)).append("</a></li>");
            }
        }
        b.append("</ul>").append(action("拨打电话", "dialPhone", h.phone));
        return page(h.name, b.toString());
    }

    Resp doctor(Doctor d) {
        if (d == null) {
            return Resp.notFound();
        }
        Hospital h = s.hospitals.get(d.h_id);
        String body = img(d.head_img) + "<p>" + esc(d.position) + " · <a href=\"" + esc(server.url("page/hospital/" + h.h_id))
                + "\">" + esc(h.name) + "</a></p><p>" + esc(d.exp) + "</p>";
        return page(d.name, body);
    }

    Resp wiki(Project p) {
        if (p == null) {
            return Resp.notFound();
        }
        StringBuilder b = new StringBuilder(img(p.img != null ? p.img : "img/project_" + p.nid + ".png"));
        Project parent = s.projects.get(p.pid);
        if (parent != null) {
            b.append("<p>所属：<a href=\"").append(esc(server.url("page/wiki/" + parent.nid))).append("\">")
                    .append(esc(parent.name)).append("</a></p>");
        }
        b.append("<p>").append(esc(p.name)).append("是常见的医疗美容项目，请在正规医院由执业医生操作。</p>");
        if (!p._child.isEmpty()) {
            b.append("<ul>");
            for (Project c : p._child) {
                b.append("<li><a href=\"").append(esc(server.url("page/wiki/" + c.nid))).append("\">").append(esc(c.name)).append("</a></li>");
            }
            b.append("</ul>");
        }
        b.append("<h3>相关项目</h3><ul>");
        for (Goods g : s.goods.values()) {
            if (s.isUnder(g.project, p.nid)) {
                b.append("<li><a href=\"").append(esc(server.url("page/goods/" + g.s_id))).append("\">").append(esc(g.title)).append("</a></li>");
            }
        }
        b.append("</ul>");
        return page(p.name, b.toString());
    }

    Resp goods(Goods g, boolean product) {
        if (g == null) {
            return Resp.notFound();
        }
        if (product) {
            return page(g.title, img("img/goods_product_" + g.s_id + ".png") + "<p>" + esc(g.product_desc) + "</p>");
        }
        StringBuilder b = new StringBuilder(img(g.img)).append("<p>").append(esc(g.desc)).append("</p><ul>");
        for (Store.Option o : g.tc) {
            b.append("<li>").append(esc(o.name)).append("：¥").append(esc(s.onDiscount(g) ? o.discountPrice : o.price))
                    .append("（市场价¥").append(esc(o.marketPrice)).append("）</li>");
        }
        b.append("</ul><p>").append(esc(g.consume_desc)).append("</p>");
        return page(g.title, b.toString());
    }

    Resp share(Share e) {
        if (e == null || !"1".equals(e.status)) {
            return Resp.notFound();
        }
        User u = s.user(e.uid);
        StringBuilder b = new StringBuilder("<p>").append(esc(u.nickname)).append("：").append(esc(e.content)).append("</p>");
        for (String i : e.img) {
            b.append(img(i));
        }
        return page("美丽分享", b.toString());
    }

    Resp article(Article a) {
        if (a == null) {
            return Resp.notFound();
        }
        return page(a.title, img(a.cover) + a.content);
    }

    Resp book(Book bk) {
        if (bk == null || !"1".equals(bk.status)) {
            return Resp.notFound();
        }
        User u = s.user(bk.uid);
        StringBuilder b = new StringBuilder("<p>").append(esc(u.nickname)).append(" 的").append(esc(bk.label_name))
                .append("日记 · ").append(esc(bk.hospital_name)).append(" · ").append(esc(bk.doctor_name)).append("</p>");
        for (Share e : s.entries(bk, null)) {
            b.append("<h3>第").append(e.day).append("天</h3><p>").append(esc(e.content)).append("</p>");
        }
        return page(bk.label_name + "日记", b.toString());
    }

    /** Hospital or doctor of a book that is not in the catalogue: the name the user gave. */
    Resp bookPlace(Book bk, String which) {
        if (bk == null) {
            return Resp.notFound();
        }
        String name = "doctor".equals(which) ? bk.doctor_name : bk.hospital_name;
        return page(name, "<p>" + esc(name) + " 暂未入驻平台。</p>");
    }
}
