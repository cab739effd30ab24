/*
 * Tests the profile editor and the phone binding screens. openEditor logs in user 1, taps the me
 * tab's edit icon, and builds EditUserActivity through an ActivityController, so a test can later
 * pause and stop it. editProfile changes the avatar (pick, crop, upload), name, sex and city. It
 * then opens a second editor to read the values back from the server, and checks the stored user
 * once the first editor has stopped. The other tests check that save is enabled only for a real
 * name change, the editor's login gate, and unbinding then binding the phone with the SMS code
 * filled in by the screen itself.
 */
package com.prinevio.xzy.ui.person.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.base.BaseApp;
import com.prinevio.xzy.bean.UserBean;
import com.prinevio.xzy.ui.HomeActivity;
import com.prinevio.xzy.ui.other.crop.DiyCropActivity;
import com.prinevio.xzy.ui.person.PersonTestSupport;
import com.prinevio.xzy.ui.person.order.BindPhoneActivity;
import com.prinevio.xzy.ui.person.order.UnBindPhoneActivity;
import com.prinevio.xzy.ui.pick.MultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Edit the profile and bind / unbind the phone.
 */
public class EditUserTest extends PersonTestSupport {

    /** Opens the profile editor from the me tab's edit shortcut. */
    private ActivityController<EditUserActivity> openEditor() {
        login("13800000001", "123456");
        HomeActivity home = openMeTab();
        waitForText(home, "编辑资料");
        tap(home, R.id.iv_edit);
        // The controller is returned rather than the activity, so editProfile can drive the
        // editor's lifecycle. setup takes it through create, start and resume.
        return Robolectric.buildActivity(EditUserActivity.class, started(EditUserActivity.class)).setup();
    }

    @Test
    public void editProfile() {
        ActivityController<EditUserActivity> controller = openEditor();
        EditUserActivity edit = controller.get();
        waitForText(edit, "小美");
        assertEquals("女", text(edit, R.id.tv_user_sex));
        assertEquals("北京", text(edit, R.id.tv_user_city));
        assertEquals("13800000001", text(edit, R.id.tv_user_mobile));

        // avatar: pick a photo, crop it, upload it
        tap(edit, R.id.rl_avater);
        ShadowActivity.IntentForResult pick = nextForResult(edit, MultiImageSelectorActivity.class);
        // The picked photo leads straight to a crop request. The crop result is handed back with
        // the cropper's own result code and intent.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, picked(photo("face.png")));
        ShadowActivity.IntentForResult crop = nextForResult(edit, DiyCropActivity.class);
        DiyCropActivity cropper = open(crop.intent);
        tap(cropper, R.id.tv_header_right);
        assertTrue(cropper.isFinishing());
        shadowOf(edit).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        waitUntil("avatar uploaded", () -> "头像已更新".equals(latestToast()));
        // The uploaded avatar is kept as a URL under apiBase + "files/".
        waitUntil("avatar kept", () -> BaseApp.currentUser.headImgUrl.startsWith(server.apiBase() + "files/"));

        // name
        tap(edit, R.id.rl_user_name);
        ShadowActivity.IntentForResult name = nextForResult(edit, ChangeUserActivity.class);
        ChangeUserActivity change = open(name.intent);
        assertEquals("小美", text(change, R.id.edit_text));
        // The padded input is saved as "小美美", so surrounding spaces are trimmed before the name is
        // used.
        type(change, R.id.edit_text, "  小美美 ");
        tap(change, R.id.tv_header_right);
        shadowOf(edit).receiveResult(name.intent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        assertEquals("小美美", text(edit, R.id.tv_user_name));

        // sex
        tap(edit, R.id.rl_user_sex);
        Dialog sex = ShadowDialog.getLatestDialog();
        // Moving the wheel to item 1 and confirming turns the shown sex from 女 to 男.
        dragWheel(sex.findViewById(R.id.wheel), 1);
        sex.findViewById(R.id.tv_comfirm).performClick();
        assertEquals("男", text(edit, R.id.tv_user_sex));

        // city
        tap(edit, R.id.rl_user_city);
        // The city dialog opens later than the tap. Until it does, getLatestDialog still returns
        // the sex dialog, so the test waits for a different one.
        waitUntil("city picker", () -> ShadowDialog.getLatestDialog() != sex);
        Dialog city = ShadowDialog.getLatestDialog();
        // Province item 2 with city item 1 gives "广东-深圳", shown as province and city joined by a
        // hyphen.
        dragWheel(city.findViewById(R.id.province), 2);
        dragWheel(city.findViewById(R.id.city), 1);
        city.findViewById(R.id.tv_comfirm).performClick();
        waitUntil("city shown", () -> "广东-深圳".equals(text(edit, R.id.tv_user_city)));

        // every change is kept: the server's profile shows them all, and the saved user has them
        Intent again = new Intent(app, EditUserActivity.class);
        // A second editor shows the values it loads from the server, so all three changes reached
        // it.
        EditUserActivity reopened = open(again);
        waitForText(reopened, "小美美");
        assertEquals("男", text(reopened, R.id.tv_user_sex));
        assertEquals("广东-深圳", text(reopened, R.id.tv_user_city));
        // The stored user is read only after the first editor has paused and stopped.
        controller.pause().stop();
        UserBean saved = UserBean.readObject(app);
        assertEquals("小美美", saved.nickname);
        assertEquals(BaseApp.currentUser.headImgUrl, saved.headImgUrl);
    }

    @Test
    public void nameSaveOnlyForAChange() {
        // The original value is passed in as "value". Save stays disabled while the text, trimmed,
        // equals it or is empty.
        Intent intent = new Intent(app, ChangeUserActivity.class);
        intent.putExtra("value", "小美");
        ChangeUserActivity change = open(intent);
        TextView save = (TextView) change.findViewById(R.id.tv_header_right);
        assertFalse(save.isEnabled());
        type(change, R.id.edit_text, "小美 ");
        // "小美 " trims to the original "小美", so this is not a change.
        assertFalse(save.isEnabled());
        tap(change, R.id.iv_delete_text);
        assertEquals("", text(change, R.id.edit_text));
        assertFalse(save.isEnabled());
        type(change, R.id.edit_text, "安");
        // Any different non-empty text enables save.
        assertTrue(save.isEnabled());
    }

    @Test
    public void editorNeedsLogin() {
        // The editor is built directly so the test holds its controller and can destroy it at the
        // end.
        ActivityController<EditUserActivity> controller =
                Robolectric.buildActivity(EditUserActivity.class, new Intent(app, EditUserActivity.class)).setup();
        EditUserActivity edit = controller.get();
        ShadowActivity.IntentForResult login = nextForResult(edit, LoginActivity.class);
        // backing out of the login closes the editor
        shadowOf(edit).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        // Backing out of the login closes the editor.
        assertTrue(edit.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void unbindThenBindPhone() {
        EditUserActivity edit = openEditor().get();
        waitForText(edit, "13800000001");

        tap(edit, R.id.rl_user_mobile);
        ShadowActivity.IntentForResult unbindRequest = nextForResult(edit, UnBindPhoneActivity.class);
        UnBindPhoneActivity unbind = open(unbindRequest.intent);
        assertEquals("13800000001", text(unbind, R.id.edt_phone));
        // With a phone bound, the mobile row opens the unbind screen, prefilled with the number.
        assertEquals("解除绑定", text(unbind, R.id.bind));
        tap(unbind, R.id.txt_get_number);
        // Asking for a code fills in all six digits, and they match what the server sent to this
        // number.
        waitUntil("code filled", () -> text(unbind, R.id.edt_code).length() == 6);
        assertEquals(server.lastSmsCode("13800000001"), text(unbind, R.id.edt_code));
        tap(unbind, R.id.bind);
        waitUntil("unbound", unbind::isFinishing);
        // The unbind screen's result code is handed back with no data, and the editor then shows
        // 未绑定.
        shadowOf(edit).receiveResult(unbindRequest.intent, shadowOf(unbind).getResultCode(), null);
        waitUntil("shown unbound", () -> "未绑定".equals(text(edit, R.id.tv_user_mobile)));

        tap(edit, R.id.rl_user_mobile);
        ShadowActivity.IntentForResult bindRequest = nextForResult(edit, BindPhoneActivity.class);
        BindPhoneActivity bind = open(bindRequest.intent);
        // The bind screen's header right text is empty.
        assertEquals("", text(bind, R.id.tv_header_right));
        // Seven digits fail the local format check. 13800000002 is refused by the server because
        // it belongs to another account. 13900000001 is accepted and its code is filled in.
        type(bind, R.id.edt_phone, "1390000");
        tap(bind, R.id.txt_get_number);
        assertEquals("手机号码格式不正确", latestToast());
        type(bind, R.id.edt_phone, "13800000002");
        tap(bind, R.id.txt_get_number);
        waitUntil("taken number refused", () -> "该手机号已绑定其他账号".equals(latestToast()));
        type(bind, R.id.edt_phone, "13900000001");
        tap(bind, R.id.txt_get_number);
        waitUntil("code filled", () -> text(bind, R.id.edt_code).length() == 6);
        tap(bind, R.id.bind);
        waitUntil("bound", bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        shadowOf(edit).receiveResult(bindRequest.intent, Activity.RESULT_OK, null);
        // After binding, the editor shows the new number.
        waitUntil("shown bound", () -> "13900000001".equals(text(edit, R.id.tv_user_mobile)));
    }
}
