/*
 * Tests the settings screen and the three screens it opens. openSettings logs in user 1 and
 * reaches SettingActivity through the me tab's setting icon. settingRows checks where each row
 * leads, the image-cache clear, and the logout confirmation. The other tests open AdviceActivity,
 * RaiseDoctorActivity and AboutUsActivity directly. They check the photo limit in feedback, the
 * order in which each form checks its fields (read from the toast each submit raises), the doctor
 * form's login gate, and the update check, which compares the installed versionName with the
 * server's.
 */
package com.prinevio.xzy.ui.person.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.base.BaseApp;
import com.prinevio.xzy.bean.UserBean;
import com.prinevio.xzy.ui.HomeActivity;
import com.prinevio.xzy.ui.person.PersonTestSupport;
import com.prinevio.xzy.ui.person.user.LoginActivity;
import com.prinevio.xzy.ui.pick.MultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * Settings and the screens they open: feedback, doctor join, about.
 */
public class SettingTest extends PersonTestSupport {

    /**
     * Logs in before the me tab opens, so the tab is built for user 1. It returns the
     * SettingActivity made from the intent that the tap queued.
     */
    private SettingActivity openSettings() {
        login("13800000001", "123456");
        HomeActivity home = openMeTab();
        waitForText(home, "设置");
        tap(home, R.id.iv_setting);
        return open(started(SettingActivity.class));
    }

    @Test
    public void settingRows() throws Exception {
        SettingActivity setting = openSettings();
        tap(setting, R.id.rl_advice);
        // Each started intent is taken right after its tap, so the next call reads the next row's
        // intent and not a stale one.
        started(AdviceActivity.class);
        tap(setting, R.id.rl_doctor);
        started(RaiseDoctorActivity.class);
        tap(setting, R.id.rl_about);
        started(AboutUsActivity.class);
        tap(setting, R.id.rl_rating);
        // The rating row starts an ACTION_VIEW on the market details URI for this app's own
        // package name.
        Intent rating = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rating.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), rating.getData().toString());

        // A file is planted under cacheDir/images so that the clear can be proven by the file
        // being gone.
        File cached = new File(new File(app.getCacheDir(), "images"), "old.jpg");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        tap(setting, R.id.rl_clear);
        assertEquals("缓存清理成功", latestToast());
        assertFalse(cached.exists());

        // log out asks first; cancelling keeps the user
        tap(setting, R.id.rl_login_out);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否确定退出当前账号", ((TextView) ask.findViewById(R.id.content)).getText().toString());
        // Cancel dismisses the dialog and leaves the logged-in user in place.
        ask.findViewById(R.id.cancel).performClick();
        assertNotNull(BaseApp.currentUser);
        tap(setting, R.id.rl_login_out);
        ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_cancel).performClick();
        // Confirming logs out. The screen finishes, and both the in-memory user and the stored
        // user are cleared.
        waitUntil("logged out", setting::isFinishing);
        assertNull(BaseApp.currentUser);
        assertNull(UserBean.readObject(app));
    }

    @Test
    public void feedbackWithPhotos() {
        // The feedback screen is opened without a login.
        AdviceActivity advice = open(new Intent(app, AdviceActivity.class));
        ViewGroup photos = (ViewGroup) advice.findViewById(R.id.grid_image);
        // The first grid cell is the add cell. It asks the picker for up to three photos.
        photos.getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = nextForResult(advice, MultiImageSelectorActivity.class);
        assertEquals(3, pick.intent.getIntExtra("max_select_count", 0));
        shadowOf(advice).receiveResult(pick.intent, Activity.RESULT_OK, picked(photo("a.png"), photo("b.png")));
        // Two photos plus the add cell make three cells, and the tip changes to explain deleting.
        assertEquals(3, photos.getChildCount());
        assertEquals("点击图片右上角可删除", ((TextView) advice.findViewById(R.id.tv_photo_tip)).getText().toString());
        // the add cell asks for the one photo still allowed, and adds it
        photos.getChildAt(2).performClick();
        pick = nextForResult(advice, MultiImageSelectorActivity.class);
        // The count still allowed is 3 − 2 = 1.
        assertEquals(1, pick.intent.getIntExtra("max_select_count", 0));
        shadowOf(advice).receiveResult(pick.intent, Activity.RESULT_OK, picked(photo("c.png")));
        // After the third photo the grid still has three cells, all photos, so tapping the third
        // cell starts no picker.
        assertEquals(3, photos.getChildCount());
        photos.getChildAt(2).performClick();
        assertNull(shadowOf(advice).getNextStartedActivityForResult());

        type(advice, R.id.edit_advice, "希望增加夜间模式");
        type(advice, R.id.edit_mobile, "13800000009");
        tap(advice, R.id.tv_submit);
        waitUntil("sent", advice::isFinishing);
        assertEquals("意见提交成功", latestToast());
    }

    @Test
    public void feedbackChecks() {
        AdviceActivity advice = open(new Intent(app, AdviceActivity.class));
        tap(advice, R.id.tv_submit);
        assertEquals("请输入内容", latestToast());
        type(advice, R.id.edit_advice, "希望增加夜间模式");
        // Seven digits is not a valid mobile number, so the form stops at the phone check and
        // stays open.
        type(advice, R.id.edit_mobile, "1380000");
        tap(advice, R.id.tv_submit);
        assertEquals("请输入正确的手机号码", latestToast());
        assertFalse(advice.isFinishing());
    }

    @Test
    public void doctorJoinAfterLogin() {
        RaiseDoctorActivity doctor = open(new Intent(app, RaiseDoctorActivity.class));
        ShadowActivity.IntentForResult request = nextForResult(doctor, LoginActivity.class);
        // User 5 logs in before RESULT_OK is delivered, so the form stays open for that user.
        login("13800000005", "123456");
        shadowOf(doctor).receiveResult(request.intent, Activity.RESULT_OK, null);

        // The fields are checked in a fixed order: name, hospital, phone, phone format, email,
        // email format. Each fix moves the toast on to the next check.
        tap(doctor, R.id.tv_submit);
        assertEquals("请填写您的姓名！", latestToast());
        type(doctor, R.id.edit_name, "王明");
        tap(doctor, R.id.tv_submit);
        assertEquals("请填写您所在的医院！", latestToast());
        type(doctor, R.id.edit_hospital, "北京美丽整形医院");
        tap(doctor, R.id.tv_submit);
        assertEquals("请填写您的联系电话！", latestToast());
        // "010-8888" fails the mobile number format, and an email without "@" fails its format.
        type(doctor, R.id.edit_mobile, "010-8888");
        tap(doctor, R.id.tv_submit);
        assertEquals("手机号码格式不正确！", latestToast());
        type(doctor, R.id.edit_mobile, "13800000005");
        tap(doctor, R.id.tv_submit);
        assertEquals("请填写您的邮箱！", latestToast());
        type(doctor, R.id.edit_mail, "wangming");
        tap(doctor, R.id.tv_submit);
        assertEquals("邮箱格式不正确！", latestToast());
        type(doctor, R.id.edit_mail, "wangming@example.com");
        tap(doctor, R.id.tv_submit);
        waitUntil("joined", doctor::isFinishing);
        assertEquals("成功加入", latestToast());
    }

    @Test
    public void doctorJoinClosesWithoutLogin() {
        RaiseDoctorActivity doctor = open(new Intent(app, RaiseDoctorActivity.class));
        ShadowActivity.IntentForResult request = nextForResult(doctor, LoginActivity.class);
        // Cancelling the login request closes the doctor form.
        shadowOf(doctor).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(doctor.isFinishing());
    }

    @Test
    public void aboutAndUpdateCheck() {
        AboutUsActivity about = open(new Intent(app, AboutUsActivity.class));
        assertEquals("V1.4", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        tap(about, R.id.tv_update);
        // While the installed version matches the server's, the check reports that the app is up
        // to date.
        waitUntil("checked", () -> "已是最新版本".equals(latestToast()));

        // an older installed version hears of the server's newer one
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionName = "1.3";
        tap(about, R.id.tv_update);
        waitUntil("newer found", () -> "发现新版本 V1.4".equals(latestToast()));
    }
}
