package com.prinevio.xzy.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseApp;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.handler.HttpHandler;
import com.prinevio.xzy.ui.HomeActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The group tab (circles, top posts, hot / new / focus lists) and following an author from
 * a list row; then the paging, refresh and failure rules the lists rest on.
 */
public class GroupTabTest extends GroupTestSupport {

    @Test
    public void groupTabShowsCirclesTopPostsAndPagedLists() {
        HomeActivity home = openGroupTab();
        GroupFragment group = groupOf(home);
        waitForText(home, "双眼皮术后护理全攻略");
        assertNotNull(findText(home, "夏季防晒的五个误区"));
        assertNotNull(findText(home, "美丽日记"));
        assertEquals(2, group.bannerAdapter.getCount());

        // hot: the most talked-about entry first, five a page, the footer loads the rest
        GroupItemsFragment hot = group.hotFragment;
        waitUntil("hot page 1", () -> hot.adapter.getCount() == 5);
        assertNotNull(findText(home, "一个月，鼻子挺了很多。"));
        View footer = hot.listView.findViewById(R.id.ptr_footer_content);
        tap(footer);
        waitUntil("hot page 2", () -> hot.adapter.getCount() == 10);
        tap(footer);
        waitUntil("hot page 3", () -> hot.adapter.getCount() == 11);
        assertEquals(View.GONE, footer.getVisibility());

        // new: the newest post first
        tap(home.findViewById(R.id.tv_new_items));
        waitUntil("new list", () -> group.newFragment.adapter != null && group.newFragment.adapter.getCount() == 5);
        assertEquals("有人做过玻尿酸吗？求推荐。", group.newFragment.adapter.getItem(0).content);
        assertFalse(group.hotFragment.isVisible());

        // focus needs a login; afterwards it lists the followed authors' posts (none yet)
        tap(home.findViewById(R.id.tv_focus_items));
        assertNull(group.focusFragment.getActivity());
        loginThroughScreen(home, "13800000003");
        waitForText(home, "您关注的没有相关信息");
        assertEquals(2, group.currentTab);

        // a top post opens its detail, a circle its page
        tapRow(group.topList, 0);
        Intent detail = started(PostDetailActivity.class);
        assertEquals("1", detail.getStringExtra("id"));
        assertEquals(PostDetailActivity.TYPE_POST, detail.getIntExtra("type", 0));
        ((View) findText(home, "变美心得").getParent()).performClick();
        assertEquals("2", started(CircleActivity.class).getStringExtra("id"));
    }

    @Test
    public void followAndUnfollowAnAuthorFromTheHotList() {
        HomeActivity home = openGroupTab();
        GroupItemsFragment hot = groupOf(home).hotFragment;
        waitUntil("hot list", () -> hot.adapter.getCount() == 5);
        assertEquals("丽丽", hot.adapter.getItem(0).nickname);

        // logged out: the login screen first, then the row is drawn for the user
        tap(row(hot.listView, 0).findViewById(R.id.fouce));
        loginThroughScreen(home, "13800000003");
        TextView label = (TextView) hot.listView.getChildAt(0).findViewById(R.id.fouce);
        assertEquals("+关注", label.getText().toString());

        tap(label);
        waitUntil("followed", () -> "已关注".equals(label.getText().toString()));
        assertTrue(BaseApp.focusUser.isContain("2"));
        tap(home.findViewById(R.id.rb_me));
        waitForText(home, "关注\u00a01");

        // unfollow asks first
        tap(home.findViewById(R.id.rb_group));
        tap(label);
        Dialog confirm = latestDialog();
        assertTrue(confirm.isShowing());
        assertEquals("确定不再关注丽丽吗？", ((TextView) confirm.findViewById(R.id.content)).getText().toString());
        tap(confirm.findViewById(R.id.comfirm_cancel));
        waitUntil("unfollowed", () -> "+关注".equals(label.getText().toString()));
        assertFalse(BaseApp.focusUser.isContain("2"));
    }

    @Test
    public void pullToRefreshReloadsTheListShown() {
        login("13800000003", "123456");
        HomeActivity home = openGroupTab();
        GroupFragment group = groupOf(home);
        tap(home.findViewById(R.id.tv_new_items));
        waitUntil("new list", () -> group.newFragment.adapter != null && group.newFragment.adapter.getCount() == 5);
        View circles = home.findViewById(R.id.vp_circle);
        String before = ((TextView) circles.findViewById(R.id.tv_num3)).getText().toString();
        String after = (Integer.parseInt(before.replace("篇", "")) + 1) + "篇";

        final List<BaseBean<String>> sent = new ArrayList<>();
        AppApi.submitTalk(app, "刚做完热玛吉", "0", "护肤", new ArrayList<String>(),
                new HttpHandler.ResponseCallback<BaseBean<String>>() {
                    @Override
                    public void onSuccess(BaseBean<String> bean) {
                        sent.add(bean);
                    }
                });
        waitUntil("posted", () -> !sent.isEmpty());

        // the pull, with the header's slide taking no time (the test clock stands still)
        group.refreshLayout.autoRefresh(true, 0);
        waitUntil("refreshed", () -> "刚做完热玛吉".equals(group.newFragment.adapter.getItem(0).content));
        // the circles' page shows the new count of the post's circle (护肤, third on the first page)
        waitUntil("circle count", () -> after.equals(((TextView) circles.findViewById(R.id.tv_num3)).getText().toString()));
    }

    @Test
    public void aFailedPageSaysSoAndKeepsWhatIsShown() {
        HomeActivity home = openGroupTab();
        GroupItemsFragment hot = groupOf(home).hotFragment;
        waitUntil("hot list", () -> hot.adapter.getCount() == 5);

        System.setProperty("xzy.api.base", "http://127.0.0.1:1/appapi/");
        tap(hot.listView.findViewById(R.id.ptr_footer_content));
        waitUntil("failure toast", () -> "网络不给力，请稍后再试".equals(latestToast()));
        assertEquals(5, hot.adapter.getCount());
        assertEquals(1, hot.page);

        // a failed first page offers a retry that loads it once the server answers
        tap(home.findViewById(R.id.tv_new_items));
        waitForText(home, "加载失败，点击重试");
        System.setProperty("xzy.api.base", server.apiBase());
        tap(findText(home, "加载失败，点击重试"));
        waitUntil("new list", () -> groupOf(home).newFragment.adapter.getCount() == 5);
    }
}
