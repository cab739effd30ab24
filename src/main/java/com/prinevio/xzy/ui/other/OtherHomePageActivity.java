/*
 * Profile page for another user, opened with that user's id and display name. It shows a header of
 * stats above a two-tab pager of books and posts, inside a drag layout and a pull-to-refresh
 * frame; small listener classes in this package call back into its package-private methods and
 * fields. Header data comes through loadUserInfo and UserInfoCallback into bindUserInfo, and
 * follow state goes through toggleFocus and FocusRequestCallback, both ending in
 * refreshFocusState. initData relies on the views found in initViews, such as the pager it gives
 * an adapter.
 */
package com.prinevio.xzy.ui.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.ItemsPageAdapter;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseFragment;
import com.prinevio.xzy.base.BaseFragmentActivity;
import com.prinevio.xzy.bean.UserInforBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.ui.person.BookItemFragment;
import com.prinevio.xzy.ui.person.PostItemFragment;
import com.prinevio.xzy.view.SlidingFinishView;
import com.prinevio.xzy.view.drag.DragTopLayout;
import com.prinevio.xzy.view.ptr.PTRFrameLayout;
import com.hyphenate.easeui.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class OtherHomePageActivity extends BaseFragmentActivity {

    /**
     * Request code for the login screen started from toggleFocus, matched again in
     * onActivityResult.
     */
    private static final int REQUEST_LOGIN = 1;
    PTRFrameLayout refreshLayout;
    DragTopLayout dragLayout;
    private CircleImageView avatarView;
    private TextView focusStatusView;
    private TextView scoreView;
    private TextView levelView;
    private TextView focusCountView;
    private TextView fansCountView;
    private TextView likeCountView;
    private TextView diaryBookTab;
    private TextView postTab;
    View tabIndicator;
    ViewPager contentPager;
    private List<BaseFragment> fragments;
    PostItemFragment postFragment;
    BookItemFragment bookFragment;
    private ItemsPageAdapter pagerAdapter;
    /**
     * Indicator shift per tab, half the screen width, set in initData; TabPageChangeListener
     * multiplies it by the selected page index.
     */
    int indicatorStep;
    String uid;
    /**
     * Current follow state, written by refreshFocusState and flipped by FocusRequestCallback after
     * a successful request.
     */
    boolean isFocused;
    private int avatarSize;
    /**
     * Tag attached to the avatar load so onDestroy can cancel exactly that request.
     */
    private Object avatarTag = new Object();

    public static void start(Context context, String name, String uid) {
        Intent intent = new Intent(context, OtherHomePageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("name", name);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        SlidingFinishView sv = (SlidingFinishView)LayoutInflater.from(this)
                .inflate(R.layout.layout_sliding_finish,null);
        sv.attachToActivity(this);
        setContentView(R.layout.activity_other_home_page);
        setBackButton();
        refreshLayout = (PTRFrameLayout) findViewById(R.id.ptr_layout);
        dragLayout = (DragTopLayout) findViewById(R.id.drag_layout);
        avatarView = (CircleImageView) findViewById(R.id.iv_avater);
        focusStatusView = (TextView) findViewById(R.id.tv_focus_status);
        focusStatusView.setOnClickListener(new FocusClickListener(this));
        scoreView = (TextView) findViewById(R.id.tv_score);
        levelView = (TextView) findViewById(R.id.tv_level);
        focusCountView = (TextView) findViewById(R.id.tv_focus);
        fansCountView = (TextView) findViewById(R.id.tv_follow);
        likeCountView = (TextView) findViewById(R.id.tv_like);
        diaryBookTab = (TextView) findViewById(R.id.tv_diary_book);
        diaryBookTab.setOnClickListener(new BookTabClickListener(this));
        postTab = (TextView) findViewById(R.id.tv_post);
        postTab.setOnClickListener(new PostTabClickListener(this));
        tabIndicator = findViewById(R.id.indicator);
        contentPager = (ViewPager) findViewById(R.id.drag_vp_container);
        findViewById(R.id.top_view).setOnClickListener(new TopViewClickListener(this));
        contentPager.setOnPageChangeListener(new TabPageChangeListener(this));
        // RefreshHandler only lets a pull start when the drag layout is at its top.
        refreshLayout.setPtrHandler(new RefreshHandler(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle arguments = getIntent().getExtras();
        // Without extras there is no uid to load, so the page closes.
        if (arguments == null) {
            finish();
            return;
        }
        this.uid = arguments.getString("uid");
        String name = arguments.getString("name");
        setHeaderTitle(name);
        // Two tabs share the width, so the indicator moves by half the screen per page; a 1080 px
        // wide screen gives a step of 540.
        indicatorStep = DisplayUtils.getScreenWidth(this) / 2;
        avatarSize = DisplayUtils.dp2px(this, 90.0F);
        initFragments();
        pagerAdapter = new ItemsPageAdapter(getSupportFragmentManager(), fragments);
        contentPager.setAdapter(pagerAdapter);
        updateTabSelection(0); // 第一页不会触发页面切换, 先交给拖动布局
        loadUserInfo();
    }

    /**
     * Order matters: the book fragment is page 0 and the post fragment page 1, which showBookTab,
     * showPostTab, updateTabSelection and RefreshHandler all assume.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        bookFragment = BookItemFragment.newInstance(uid, BookItemFragment.TYPE_OTHER_BOOKS);
        postFragment = PostItemFragment.newInstance(uid, PostItemFragment.TYPE_OTHER);
        fragments.add(bookFragment);
        fragments.add(postFragment);
    }

    final void showBookTab() {
        contentPager.setCurrentItem(0);
    }

    final void showPostTab() {
        contentPager.setCurrentItem(1);
    }

    /**
     * Puts both tabs back to the normal colour; TabPageChangeListener calls it before
     * updateTabSelection highlights one.
     */
    final void resetTabColors() {
        diaryBookTab.setTextColor(getResources().getColor(R.color.color_32));
        postTab.setTextColor(getResources().getColor(R.color.color_32));
    }

    /**
     * Any index other than 0 counts as the post tab. Besides the highlight colour, it points the
     * drag layout's helper at the matching fragment as its current scrollable container.
     */
    final void updateTabSelection(int index) {
        if (index == 0) {
            diaryBookTab.setTextColor(getResources().getColor(R.color.color_d89bfc));
            dragLayout.getHelper().setCurrentScrollableContainer(bookFragment);
        } else {
            postTab.setTextColor(getResources().getColor(R.color.color_d89bfc));
            dragLayout.getHelper().setCurrentScrollableContainer(postFragment);
        }
    }

    /**
     * The prefix is HTML, so entities like &#160; render as non-breaking spaces. The text part is
     * shown in red.
     */
    private void setHighlightText(TextView textView, String prefix, String text) {
        // For example prefix "等级&#160;" with text "LV3" shows the label, a non-breaking space and
        // a red "LV3".
        String html = prefix + "<font color=\"#f75555\">" + text + "</font>";
        textView.setText(Html.fromHtml(html));
    }

    final void refreshFocusState() {
        // Reads the cached status for uid: 2 means followed, 1 not followed, and any other value
        // leaves both isFocused and the label unchanged.
        int focus = AppUtils.getFocusStatus(uid);
        if (focus == 2) {
            isFocused = true;
            AppUtils.showFocused(focusStatusView);
        } else if (focus == 1){
            isFocused = false;
            AppUtils.showUnfocused(focusStatusView);
        }
    }

    /**
     * A logged-out user is sent to login and no request is made; onActivityResult later redraws
     * the label. When logged in, onInitViews runs before the request and FocusRequestCallback
     * calls onInitData once it returns, success or not.
     */
    final void toggleFocus() {
        if (!AppUtils.isLogin()) {
            AppUtils.startLogin(this, REQUEST_LOGIN);
        } else {
            onInitViews();
            AppApi.focusUser(this, uid, new FocusRequestCallback(this));
        }
    }

    /**
     * Used by initData and by the pull-to-refresh handler; UserInfoCallback ends the refresh
     * animation and binds the result.
     */
    final void loadUserInfo() {
        AppApi.getUserInfoByUid(this, uid, new UserInfoCallback(this));
    }

    /**
     * After filling the header it re-reads follow state from the local cache, not from the reply.
     */
    void bindUserInfo(UserInforBean userInfo) {
        // The avatar is loaded as an avatarSize square (90 dp) tagged with avatarTag.
        ImageLoader.loadImage(this, avatarView, userInfo.head_img, avatarSize, avatarSize, avatarTag);
        setHighlightText(scoreView, "美分&#160;", userInfo.integral);
        setHighlightText(levelView, "等级&#160;", "LV" + userInfo.level);
        setHighlightText(focusCountView, "关注&#160;", userInfo.focus_count);
        setHighlightText(fansCountView, "粉丝&#160;", userInfo.fans_count);
        setHighlightText(likeCountView, "收到的赞&#160;", userInfo.good_count);
        refreshFocusState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the avatar request tagged with avatarTag when the screen goes away.
        ImageLoader.cancelTag(this, avatarTag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the login request is handled here, and only a successful login redraws follow
        // state; other request codes go to the base class.
        if (requestCode == REQUEST_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                refreshFocusState();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
