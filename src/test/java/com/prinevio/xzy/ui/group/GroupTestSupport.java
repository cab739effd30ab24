package com.prinevio.xzy.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.prinevio.xzy.AppTestSupport;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.DiaryBookBean;
import com.prinevio.xzy.bean.PostBean;
import com.prinevio.xzy.handler.HttpHandler;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.ui.HomeActivity;
import com.prinevio.xzy.ui.person.user.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import d.as;

/**
 * Shared steps of the group screens' tests: the launcher on the group tab, screens opened from
 * the intents the app started, list rows, dialogs, login and picked photos.
 */
public abstract class GroupTestSupport extends AppTestSupport {

    /** The launcher, past the guide, with the group tab tapped. */
    protected HomeActivity openGroupTab() {
        app.getSharedPreferences("home", 0).edit().putBoolean("guide_shown", true).commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(com.prinevio.xzy.R.id.rb_group).performClick();
        idle();
        return home;
    }

    protected static GroupFragment groupOf(HomeActivity home) {
        return (GroupFragment) home.getSupportFragmentManager().findFragmentByTag("GroupFragment");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the screen the app asked for with this intent, as the system would. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return start(type, intent).get();
    }

    /** The same, keeping the screen's controller for what the system does later (focus, pause). */
    protected static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    /** The intent of the last screen this activity started for a result. */
    protected static Intent startedForResult(Activity activity) {
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** The next screen started through the application, checked to be of the given type. */
    protected Intent started(Class<? extends Activity> type) {
        Intent intent = nextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Answers the login screen the activity opened for a result with a logged-in user. */
    protected void loginThroughResult(Activity activity, String mobile) {
        Intent loginIntent = startedForResult(activity);
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        login(mobile, "123456");
        shadowOf(activity).receiveResult(loginIntent, Activity.RESULT_OK, new Intent());
        idle();
    }

    /** The row view at a list position (headers included), bound as the list would bind it. */
    protected static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    protected static void tapRow(ListView list, int position) {
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
        idle();
    }

    protected static void tap(View view) {
        view.performClick();
        idle();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** A small picture file, as the picker hands back. */
    protected static String photo(String name) throws IOException {
        File dir = new File(System.getProperty("java.io.tmpdir"), "group-photos-" + System.nanoTime());
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 0});
        }
        return file.getAbsolutePath();
    }

    /** The picker's answer with these paths. */
    protected static Intent picked(String... paths) {
        ArrayList<String> list = new ArrayList<>();
        for (String p : paths) {
            list.add(p);
        }
        return new Intent().putStringArrayListExtra("select_result", list);
    }

    /** The diary books of a user, as the server lists them. */
    protected List<DiaryBookBean> booksOf(String uid) {
        final List<BaseBean<List<DiaryBookBean>>> out = new ArrayList<>();
        AppApi.getDiaryListByUid(app, uid, 1, new HttpHandler.ResponseCallback<BaseBean<List<DiaryBookBean>>>() {
            @Override
            public void onFailure(as call, Exception e) {
                throw new AssertionError(e);
            }

            @Override
            public void onSuccess(BaseBean<List<DiaryBookBean>> bean) {
                out.add(bean);
            }
        });
        waitUntil("books", () -> !out.isEmpty());
        return out.get(0).data;
    }

    /** The posts and entries of a user, newest first. */
    protected List<PostBean> postsOf(String uid) {
        final List<BaseBean<List<PostBean>>> out = new ArrayList<>();
        AppApi.getShareListByUid(app, uid, 1, new HttpHandler.ResponseCallback<BaseBean<List<PostBean>>>() {
            @Override
            public void onFailure(as call, Exception e) {
                throw new AssertionError(e);
            }

            @Override
            public void onSuccess(BaseBean<List<PostBean>> bean) {
                out.add(bean);
            }
        });
        waitUntil("posts", () -> !out.isEmpty());
        return out.get(0).data;
    }
}
