package xzy.backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads seed.json (next to this class on the class path) into a fresh Store of the stand-in
 * backend: the catalogue and a few users with diary books, entries and short posts.
 */
final class Seed {

    static final class SeedBook {
        int uid, days_ago;
        String project, h_id, d_id, fee;
        List<SeedEntry> entries = new ArrayList<>();
    }

    static final class SeedEntry {
        int uid, day, days_ago;
        String content;
        List<String> img = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        List<Integer> liked_by = new ArrayList<>();
        List<SeedComment> comments = new ArrayList<>();
    }

    static final class SeedComment {
        int uid;
        String content;
    }

    static final class SeedArticle extends Store.Article {
        List<Integer> liked_by = new ArrayList<>();
        List<SeedComment> comments = new ArrayList<>();
    }

    static final class SeedFile {
        Store.Version version;
        List<String> hot_keys, inform_reasons;
        List<Store.Province> provinces;
        List<Store.Project> projects;
        List<Store.Label> labels;
        List<Store.Hospital> hospitals;
        List<Store.Doctor> doctors;
        List<Store.Goods> goods;
        List<Store.User> users;
        List<SeedBook> books;
        List<SeedEntry> says;
        List<SeedArticle> articles;
        List<Store.Banner> banners;
    }

    private Seed() {
    }

    static Store load() {
        SeedFile f;
        try (InputStream in = Seed.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json is not on the class path next to " + Seed.class);
            }
            f = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), SeedFile.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Store s = new Store();
        long now = Store.now();
        s.version = f.version;
        s.hotKeys.addAll(f.hot_keys);
        s.informReasons.addAll(f.inform_reasons);
        for (Store.Province p : f.provinces) {
            s.provinces.add(p);
            for (Store.City c : p.cities) {
                c.province = p;
                s.cities.put(c.id, c);
            }
        }
        for (Store.Project p : f.projects) {
            s.projectRoots.add(p);
            addProject(s, p, "0");
        }
        for (Store.Label l : f.labels) {
            s.labels.put(l.label_id, l);
        }
        for (Store.Hospital h : f.hospitals) {
            s.hospitals.put(h.h_id, h);
        }
        for (Store.Doctor d : f.doctors) {
            s.doctors.put(d.d_id, d);
        }
        for (Store.Goods g : f.goods) {
            g.discountEnd = g.discount_days > 0 ? now + 86400L * g.discount_days - 3600 : 0;
            s.goods.put(g.s_id, g);
        }
        for (Store.User u : f.users) {
            s.users.put(u.uid, u);
        }
        for (SeedArticle a : f.articles) {
            a.creatdate = now - 86400L * Integer.parseInt(a.a_id);
            a.view = 10 * Integer.parseInt(a.a_id);
            s.articles.put(a.a_id, a);
            react(s, "article", a.a_id, a.liked_by, a.comments, a.creatdate);
        }
        s.banners.addAll(f.banners);
        for (SeedBook sb : f.books) {
            Store.User u = s.user(sb.uid);
            Store.Hospital h = s.hospitals.get(sb.h_id);
            Store.Doctor d = s.doctors.get(sb.d_id);
            Store.Book b = s.createBook(u, sb.project, null, d.name, h.name, sb.fee, now - 86400L * sb.days_ago);
            b.creatdate = b.surgery_time;
            b.view = 20 + sb.days_ago;
            for (SeedEntry e : sb.entries) {
                Store.Share sh = s.addShare(u, "2", e.content, e.labels, true, b, e.img);
                sh.day = e.day;
                sh.creatdate = b.surgery_time + 86400L * e.day;
                sh.view = 5 + e.day;
                react(s, "share", sh.share_id, e.liked_by, e.comments, sh.creatdate);
            }
        }
        for (SeedEntry e : f.says) {
            Store.Share sh = s.addShare(s.user(e.uid), "1", e.content, e.labels, true, null, e.img);
            sh.creatdate = now - 86400L * e.days_ago;
            react(s, "share", sh.share_id, e.liked_by, e.comments, sh.creatdate);
        }
        return s;
    }

    /** Seed likes and comments, made through the store like any user's, an hour after the post. */
    private static void react(Store s, String target, String id, List<Integer> likes, List<SeedComment> comments, long at) {
        for (int uid : likes) {
            s.like(s.user(uid), target + "_one", id);
        }
        for (SeedComment c : comments) {
            s.addComment(s.user(c.uid), target, id, c.content, null, 0, List.of()).creatdate = at + 3600;
        }
    }

    private static void addProject(Store s, Store.Project p, String pid) {
        p.pid = pid;
        s.projects.put(p.nid, p);
        if (p._child == null) {
            p._child = new ArrayList<>();
        }
        for (Store.Project c : p._child) {
            addProject(s, c, p.nid);
        }
    }
}
