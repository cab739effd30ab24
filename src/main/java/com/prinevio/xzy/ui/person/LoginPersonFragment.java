/*
 * Shows the current user's profile page: a header with avatar and counts, entry rows for orders,
 * collects and messages, and a pager of the user's diary books and posts inside a drag layout.
 * initViews binds the views and attaches small listener classes that call back into the final
 * methods here. initData creates both pages for the current uid and requests the profile, which
 * UserInfoCallback passes to bindUserInfo. resetTabColors and updateTabSelection recolor the tabs
 * and point the drag helper at the visible page's list. The avatar request is tagged so onDetach
 * can cancel it.
 */
package com.prinevio.xzy.ui.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.ItemsPageAdapter;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseApp;
import com.prinevio.xzy.base.BaseFragment;
import com.prinevio.xzy.bean.UserInforBean;
import com.prinevio.xzy.common.IntentUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.ui.person.collect.CollectActivity;
import com.prinevio.xzy.ui.person.message.MyMessageActivity;
import com.prinevio.xzy.ui.person.order.OrderListActivity;
import com.prinevio.xzy.ui.person.setting.SettingActivity;
import com.prinevio.xzy.ui.person.user.EditUserActivity;
import com.prinevio.xzy.view.drag.DragTopLayout;
import com.prinevio.xzy.view.ptr.PTRFrameLayout;
import com.hyphenate.easeui.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LoginPersonFragment extends BaseFragment {
    PTRFrameLayout ptrLayout;
    DragTopLayout dragLayout;
    private CircleImageView avatarView;

    private TextView scoreView;
    private TextView levelView;
    private TextView focusView;
    private TextView followView;
    private TextView likeView;

    private TextView diaryBookTab;
    private TextView postTab;
    View indicator;
    ViewPager viewPager;

    private List<BaseFragment> pages;
    PostItemFragment postFragment;
    BookItemFragment bookFragment;

    private ItemsPageAdapter pagerAdapter;

    /**
     * Half the screen width in pixels, set in initData; 1080 gives 540.
     */
    int halfScreenWidth;

    /**
     * The current user's uid as text, shared by both pages and the profile request.
     */
    private String userId;

    /**
     * 90 dp converted to pixels by DisplayUtils, used as both width and height of the avatar load.
     */
    private int avatarSize;

    //图片请求的标记
    private Object imageTag = new Object();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        pageName = getString(R.string.loginFragment);
    }

    @Override
    public void initViews() {
        super.initViews();
        setContentLayout(R.layout.fragment_login_person);
        setTitle(R.string.user_center);
        ptrLayout = (PTRFrameLayout) findView(R.id.ptr_layout);
        dragLayout = (DragTopLayout) findView(R.id.drag_layout);

        avatarView = (CircleImageView) findView(R.id.iv_avater);
        findView(R.id.iv_edit).setOnClickListener(new LoginPersonEditClickListener(this));
        findView(R.id.iv_setting).setOnClickListener(new LoginPersonSettingClickListener(this));

        scoreView = (TextView) findView(R.id.tv_score);
        levelView = (TextView) findView(R.id.tv_level);
        focusView = (TextView) findView(R.id.tv_focus);
        followView = (TextView) findView(R.id.tv_follow);
        likeView = (TextView) findView(R.id.tv_like);

        findView(R.id.ll_order).setOnClickListener(new LoginPersonOrderClickListener(this));
        findView(R.id.ll_collect).setOnClickListener(new LoginPersonCollectClickListener(this));
        findView(R.id.ll_notify).setOnClickListener(new LoginPersonMessageClickListener(this));

        diaryBookTab = (TextView) findView(R.id.tv_diary_book);
        diaryBookTab.setOnClickListener(new LoginPersonBookTabClickListener(this));
        postTab = (TextView) findView(R.id.tv_post);
        postTab.setOnClickListener(new LoginPersonPostTabClickListener(this));

        indicator = findView(R.id.indicator);

        viewPager = (ViewPager) findView(R.id.drag_vp_container);
        viewPager.addOnPageChangeListener(new LoginPersonPageChangeListener(this));
        ptrLayout.setPtrHandler(new LoginPersonRefreshListener(this));
    }

    private PersonFragment parentPerson;


    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);

        // The parent's host activity is the context for the avatar load and for its cancel in
        // onDetach, so this must be set before either runs.
        parentPerson = (PersonFragment) getParentFragment();
        avatarSize = (int) DisplayUtils.dp2px(getHostActivity(), 90);

        userId = String.valueOf(BaseApp.currentUser.uid);

        halfScreenWidth = DisplayUtils.getScreenWidth(getHostActivity()) / 2;
        // Fills pages, so it has to run before the pager adapter is built from that list.
        initFragments();

        pagerAdapter = new ItemsPageAdapter(getChildFragmentManager(), pages);
        viewPager.setAdapter(pagerAdapter);
        loadUserInfo();
        // Page 0 is the diary book page.
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // dragLayout is null until initViews has run; once it exists, each resume requests the
        // profile again.
        if (dragLayout != null) {
            loadUserInfo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtils.debug("单签状态--------：" + hidden);
        if (!hidden) {
            // Becoming visible again starts a pull-to-refresh on the PTR layout, handled by
            // LoginPersonRefreshListener.
            ptrLayout.autoRefresh();
        }
    }

    private void initFragments() {
        pages = new ArrayList<>();
        bookFragment = BookItemFragment.newInstance(userId, BookItemFragment.TYPE_MY_BOOKS);
        postFragment = PostItemFragment.newInstance(userId, PostItemFragment.TYPE_SELF);
        // The add order fixes the indexes: 0 is books and 1 is posts, which selectBookTab,
        // selectPostTab and updateTabSelection rely on.
        pages.add(bookFragment);
        pages.add(postFragment);
    }


    final void selectBookTab() {
        //点击随记的tab
        viewPager.setCurrentItem(0);
    }

    final void selectPostTab() {
        //点击帖子的tab
        viewPager.setCurrentItem(1);

    }

    /**
     * Sets both tabs to the normal color; call it before updateTabSelection so only one tab ends
     * up highlighted.
     */
    final void resetTabColors() {
        diaryBookTab.setTextColor(getHostActivity().getResources().getColor(R.color.color_32));
        postTab.setTextColor(getHostActivity().getResources().getColor(R.color.color_32));
    }

    /**
     * Index 0 picks books; every other index is treated as the posts page.
     */
    final void updateTabSelection(int index) {

        if (index == 0) {
            diaryBookTab.setTextColor(getHostActivity().getResources().getColor(R.color.color_d89bfc));
            // The drag helper then tracks the chosen page's list, through that fragment's
            // getScrollableView, as the scrollable view.
            dragLayout.getHelper().setCurrentScrollableContainer(bookFragment);
        } else {
            postTab.setTextColor(getHostActivity().getResources().getColor(R.color.color_d89bfc));
            dragLayout.getHelper().setCurrentScrollableContainer(postFragment);
        }
    }

    final void openOrders() {
        IntentUtils.start(getHostActivity(), OrderListActivity.class);
    }


    final void openCollects() {
        IntentUtils.start(getHostActivity(), CollectActivity.class);
    }


    final void openMessages() {
        startActivity(new Intent(getHostActivity(), MyMessageActivity.class));
    }

    final void openEditUser() {
        getHostActivity().startActivity(new Intent(getHostActivity(), EditUserActivity.class));
    }

    final void openSettings() {
        getHostActivity().startActivity(new Intent(getHostActivity(), SettingActivity.class));
    }

    private void setStatText(TextView textView, String prefix, String content) {
        // Markup in prefix is parsed, which is how &#160; becomes a non-breaking space. Example:
        // "等级&#160;" with "LV3" gives the label, a space, then LV3 in #f75555.
        textView.setText(Html.fromHtml(prefix + "<font color=\"#f75555\">" + content + "</font>"));
    }

    final void loadUserInfo() {
        // Uses the userId set in initData; before that it is null.
        AppApi.getUserInfoByUid(getHostActivity(), userId, new UserInfoCallback(this));
    }

    void bindUserInfo(UserInforBean data) {

        // Loads with parentPerson's activity and imageTag. onDetach cancels with the same
        // pair.
        ImageLoader.load(parentPerson.getHostActivity(), avatarView, data.head_img, avatarSize, avatarSize, imageTag);
        // Each value is joined as text, so a null field shows as the word null.
        setStatText(scoreView, "美分&#160;", data.integral);
        setStatText(levelView, "等级&#160;", "LV" + data.level);
        setStatText(focusView, "关注&#160;", data.focus_count);
        setStatText(followView, "粉丝&#160;", data.fans_count);
        setStatText(likeView, "收到的赞&#160;", data.good_count);
    }


    @Override
    public void onDetach() {

        ImageLoader.cancel(parentPerson.getHostActivity(), imageTag);

        super.onDetach();
    }
}
