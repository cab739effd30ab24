/*
 * Opens every activity the package declares, each from the intent its callers build, and finally
 * compares the names opened with the manifest's activity list. A HomeActivity started as if from
 * the launcher is the host for all intents. started() runs one of the app's starter methods and
 * captures the intent it fired, and open() builds that intent's activity, lets its requests
 * settle, tears it down and records its class name. Screens reached only after a login are opened
 * after login(). The confirm-order screen needs an order id that is first submitted through
 * AppApi.
 */
package com.prinevio.xzy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.hyphenate.easeui.domain.TrackMessageEntity;
import com.prinevio.xzy.R;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.ConfirmOrderBean;
import com.prinevio.xzy.bean.DiaryBookBean;
import com.prinevio.xzy.bean.PostBean;
import com.prinevio.xzy.bean.ShareBean;
import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.ui.group.BookDetailActivity;
import com.prinevio.xzy.ui.group.ChooseProjectActivity;
import com.prinevio.xzy.ui.group.CircleActivity;
import com.prinevio.xzy.ui.group.CreateBookActivity;
import com.prinevio.xzy.ui.group.EditBookActivity;
import com.prinevio.xzy.ui.group.PostDetailActivity;
import com.prinevio.xzy.ui.group.RelateBookListActivity;
import com.prinevio.xzy.ui.group.SendBeautyDiaryActivity;
import com.prinevio.xzy.ui.group.SendPostActivity;
import com.prinevio.xzy.ui.group.SendSayActivity;
import com.prinevio.xzy.ui.group.tag.ChooseTagActivity;
import com.prinevio.xzy.ui.index.BeautyClubActivity;
import com.prinevio.xzy.ui.index.BeautyKnowledgeActivity;
import com.prinevio.xzy.ui.index.BeautyProjectActivity;
import com.prinevio.xzy.ui.index.BeautySelectionActivity;
import com.prinevio.xzy.ui.index.DiscountLimitActivity;
import com.prinevio.xzy.ui.index.MedicalDetailActivity;
import com.prinevio.xzy.ui.other.LookBigPicActivity;
import com.prinevio.xzy.ui.other.OtherHomePageActivity;
import com.prinevio.xzy.ui.other.OtherTestSupport;
import com.prinevio.xzy.ui.other.WebActivity;
import com.prinevio.xzy.ui.other.city.CityListActivity;
import com.prinevio.xzy.ui.other.crop.DiyCropActivity;
import com.prinevio.xzy.ui.other.search.SearchActivity;
import com.prinevio.xzy.ui.other.share.ShareActivity;
import com.prinevio.xzy.ui.other.sns.HXChatActivity;
import com.prinevio.xzy.ui.person.collect.CollectActivity;
import com.prinevio.xzy.ui.person.message.CommentLikeActivity;
import com.prinevio.xzy.ui.person.message.MyMessageActivity;
import com.prinevio.xzy.ui.person.message.NotifyActivity;
import com.prinevio.xzy.ui.person.order.BindPhoneActivity;
import com.prinevio.xzy.ui.person.order.OrderListActivity;
import com.prinevio.xzy.ui.person.order.UnBindPhoneActivity;
import com.prinevio.xzy.ui.person.setting.AboutUsActivity;
import com.prinevio.xzy.ui.person.setting.AdviceActivity;
import com.prinevio.xzy.ui.person.setting.RaiseDoctorActivity;
import com.prinevio.xzy.ui.person.setting.SettingActivity;
import com.prinevio.xzy.ui.person.user.ChangeUserActivity;
import com.prinevio.xzy.ui.person.user.EditUserActivity;
import com.prinevio.xzy.ui.person.user.ForgetActivity;
import com.prinevio.xzy.ui.person.user.LoginActivity;
import com.prinevio.xzy.ui.person.user.RegisterActivity;
import com.prinevio.xzy.ui.pick.MultiImageSelectorActivity;
import com.prinevio.xzy.ui.shop.GoodDetailActivity;
import com.prinevio.xzy.ui.shop.doctor.DoctorDetailActivity;
import com.prinevio.xzy.ui.shop.hospital.HospitalDetailActivity;
import com.prinevio.xzy.ui.shop.order.ConfirmOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Every Activity of the manifest opens, from the intent its callers build (their own
 * starters where they have one), without a crash, logged in where its callers are.
 */
public class ManifestActivitiesTest extends OtherTestSupport {

    /**
     * Class names in insertion order. As a set it counts a screen opened twice only once, which
     * the final size comparison relies on.
     */
    private final Set<String> opened = new LinkedHashSet<>();
    private Activity host;

    /** Runs the app's own starter on the host and returns the intent it started. */
    private Intent started(Runnable starter) {
        starter.run();
        // This is the intent the starter fired from the host; the assertion below fails the test
        // when the starter fired none.
        Intent intent = nextStartedActivity();
        assertTrue("no screen started", intent != null);
        return intent;
    }

    /** Opens the screen of the intent, lets its requests be answered, then closes it. */
    private void open(Intent intent) {
        String name = intent.getComponent().getClassName();
        try {
            Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
            // setup takes the activity through create, start and resume with the caller's intent,
            // so extras are read just as on a device.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            // Settling before teardown lets the screen's requests be answered while it is alive.
            // The second settle runs work that arrives after destroy, so late callbacks that crash
            // are caught too.
            settle();
            controller.pause().stop().destroy();
            settle();
        } catch (Throwable e) {
            // Throwable is caught so that errors such as a failed cast are also reported under the
            // crashing class's name.
            throw new AssertionError(name + " crashed", e);
        }
        // A name is recorded only after its screen has opened and closed without a crash.
        opened.add(name);
    }

    @Test
    public void everyScreenOpensFromItsCallersIntent() throws Exception {
        // Granted before any screen opens, so screens that check this permission find it already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        // Stored before HomeActivity is built so it reads the guide as already shown.
        app.getSharedPreferences("home", 0).edit().putBoolean("guide_shown", true).commit();
        // MAIN plus LAUNCHER is the intent a phone's launcher sends, so home is built as a user
        // would start it.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, HomeActivity.class.getName());
        host = Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
        settle();
        // HomeActivity is recorded by hand because it is built here rather than through open().
        opened.add(HomeActivity.class.getName());
        String base = server.apiBase();
        // Ids are taken from the server's own lists so the detail screens ask for items the server
        // knows.
        DiaryBookBean book = booksOf("1").get(0);
        PostBean post = postsOf("1").get(0);
        // Two photos, with LookBigPicActivity later given index 1, so it opens on the second one.
        ArrayList<String> photos = new ArrayList<>(Arrays.asList(base + "img/diary_1a.png", base + "img/diary_1b.png"));

        // logged out: the screens anyone reaches
        open(new Intent(host, CityListActivity.class));
        open(new Intent(host, SearchActivity.class));
        open(new Intent(host, BeautyClubActivity.class));
        open(new Intent(host, BeautySelectionActivity.class));
        open(new Intent(host, BeautyKnowledgeActivity.class));
        open(new Intent(host, DiscountLimitActivity.class));
        open(started(() -> BeautyProjectActivity.start(host, "1", "眼部")));
        open(started(() -> MedicalDetailActivity.start(host, "医生说：隆鼻材料怎么选", "4")));
        open(started(() -> CircleActivity.start(host, "1")));
        open(started(() -> BookDetailActivity.start(host, book.diary_id)));
        open(started(() -> PostDetailActivity.startPostDetailForResult(host, post.share_id, 5)));
        open(started(() -> RelateBookListActivity.start(host, "全切双眼皮", "111")));
        open(started(() -> OtherHomePageActivity.start(host, "丽丽", "2")));
        open(started(() -> LookBigPicActivity.start(host, photos, 1)));
        open(started(() -> WebActivity.start(host, "关于医院", base + "page/hospital/1")));
        open(new Intent(host, GoodDetailActivity.class).putExtras(GoodDetailActivity.createArguments("1", 2)));
        open(new Intent(host, DoctorDetailActivity.class).putExtras(DoctorDetailActivity.makeArguments(base + "page/doctor/1")));
        open(new Intent(host, HospitalDetailActivity.class).putExtras(HospitalDetailActivity.makeArguments(base + "page/hospital/1")));
        // The share carries the book's label and page address, as a sharing caller would fill it
        // in.
        ShareBean share = new ShareBean();
        share.setTitle(book.label_name);
        share.setContentUrl(base + "page/book/" + book.diary_id);
        open(started(() -> ShareActivity.startWithCollectOptions(host, book.diary_id, false, share, true, true, 21)));
        open(new Intent(host, LoginActivity.class));
        open(new Intent(host, RegisterActivity.class));
        open(new Intent(host, ForgetActivity.class));
        open(new Intent(host, AboutUsActivity.class));

        // logged in: the screens whose callers come after a login
        login("13800000001", "123456");
        open(new Intent(host, SettingActivity.class));
        open(new Intent(host, AdviceActivity.class));
        open(new Intent(host, RaiseDoctorActivity.class));
        open(new Intent(host, EditUserActivity.class));
        open(started(() -> ChangeUserActivity.start(host, "小美", ChangeUserActivity.TYPE_NAME, 1)));
        open(new Intent(host, BindPhoneActivity.class).putExtras(BindPhoneActivity.buildArguments(2)));
        open(new Intent(host, UnBindPhoneActivity.class).putExtras(UnBindPhoneActivity.buildPhoneArguments("13800000001")));
        // A real 300×300 JPEG written at quality 90, so the crop screen receives a picture it can
        // decode at that path.
        File picture = new File(app.getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        open(started(() -> DiyCropActivity.start(host, picture.getPath(), 2)));
        open(started(() -> MultiImageSelectorActivity.start(host, 3)));
        open(new Intent(host, OrderListActivity.class));
        open(new Intent(host, CollectActivity.class));
        open(new Intent(host, MyMessageActivity.class));
        open(new Intent(host, CommentLikeActivity.class));
        open(new Intent(host, NotifyActivity.class));
        open(new Intent(host, SendPostActivity.class));
        open(new Intent(host, SendSayActivity.class));
        TagBean circle = new TagBean();
        circle.label_id = "1";
        circle.name = "美丽日记";
        Bundle tag = new Bundle();
        tag.putSerializable("tag", circle);
        open(new Intent(host, SendBeautyDiaryActivity.class).putExtras(tag));
        open(new Intent(host, ChooseTagActivity.class).putExtras(new Bundle()));
        open(new Intent(host, CreateBookActivity.class));
        open(new Intent(host, ChooseProjectActivity.class));
        open(started(() -> EditBookActivity.launch(host, book.diary_id, "王明", "北京美丽整形医院", "全切双眼皮", "6800",
                "2026-01-01", 3)));
        TrackMessageEntity goods = new TrackMessageEntity("我正在看商品详情：", "6800", "全切双眼皮 自然宽双",
                base + "img/goods1.png", base + "page/goods/1");
        open(new Intent(host, HXChatActivity.class).putExtras(HXChatActivity.buildChatBundleWithSource("xzy_4", 1, 2, goods)));

        // buying: the goods page's buy button, then the order it makes
        GoodDetailActivity detail = Robolectric.buildActivity(GoodDetailActivity.class,
                new Intent(host, GoodDetailActivity.class).putExtras(GoodDetailActivity.createArguments("1", 2))).setup().get();
        // Waiting for the goods title makes sure the goods answer has arrived before buy is
        // pressed.
        waitForText(detail, "全切双眼皮 自然宽双");
        detail.findViewById(R.id.txt_buy).performClick();
        // Opens whatever screen the buy button started.
        open(nextStartedActivity());
        // The order id answered here goes into ConfirmOrderBean, so the confirm screen shows an
        // order the server made.
        BaseBean<String> order = call(cb -> AppApi.submitOrder(app, "1", "1", "500", "标准款", "0", "13800000001", cb));
        open(new Intent(host, ConfirmOrderActivity.class).putExtras(ConfirmOrderActivity.makeArguments(
                new ConfirmOrderBean(base + "img/goods1.png", order.data, "500", "全切双眼皮 自然宽双", "1"), "other")));

        // every activity the manifest names was opened
        PackageManager pm = app.getPackageManager();
        ActivityInfo[] declared = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // Every name in opened is distinct, so equal counts plus no declared name missing means
        // the two lists match exactly. For example, 60 opened against 60 declared with none
        // missing.
        assertEquals(opened.size(), declared.length);
        Set<String> missing = new LinkedHashSet<>();
        for (ActivityInfo info : declared) {
            if (!opened.contains(info.name)) {
                missing.add(info.name);
            }
        }
        // The message lists every declared screen that was never opened.
        assertEquals("not opened: " + missing, 0, missing.size());
    }

    @Test
    public void screensStartedWithoutTheirExtrasClose() {
        // Each of these is started with a bare intent and must finish itself during setup when its
        // extras are absent.
        for (Class<? extends Activity> type : Arrays.asList(LookBigPicActivity.class, OtherHomePageActivity.class,
                WebActivity.class)) {
            Activity activity = Robolectric.buildActivity(type, new Intent(app, type)).setup().get();
            assertTrue(type.getSimpleName(), activity.isFinishing());
        }
    }
}
