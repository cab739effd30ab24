/*
 * Hosts four search result pages (shop, diary, hospital and a more page) behind a row of tab
 * labels and a sliding indicator. selectTab is the only path for switching. It resets the label
 * colors, animates the indicator to tabWidth times the index, records currentPosition, gives pages
 * not yet added the activity's current keyword, and then showCurrentTab highlights one label and
 * shows its page. selectTab needs the views from onInitViews and all four pages from onInitData.
 * The position is saved under "lastPos" and read back with the pages after recreation.
 */
package com.prinevio.xzy.ui.other.search;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.base.BaseFragment;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.LogUtils;

/**
 * 搜索结果界面,包含四个子界面: ListResultFragment,ListResultFragment,ListResultFragment,MoreFragment
 */
public class SearchResultFragment extends BaseFragment {

    private TextView tabShop; // 店铺界面切换按钮
    private TextView tabDiary; // 美人记按钮
    private TextView tabHospital; // 医院按钮
    private TextView tabMore; // 更多按钮
    private View selectIndicator; // 选择指示标志

    /**
     * Set in onInitData to a quarter of the screen width, one slot per tab; for example, a 1080 px
     * screen gives 270.
     */
    private int tabWidth; // Tab 宽度
    private SearchActivity searchActivity; // 搜索界面

    private ListResultFragment shopFragment; // 店铺界面
    private ListResultFragment diaryFragment; // 美人记界面
    private ListResultFragment hospitalFragment; // 医院界面
    private MoreFragment moreFragment; // 更多界面

    /**
     * The same tags are used to show each page and to find it again after recreation, so they must
     * stay distinct and unchanged.
     */
    private final String shopTag = "SHOP"; // 店铺界面Tag
    private final String diaryTag = "DIARY"; // 美人记界面Tag
    private final String hospitalTag = "HOSPITAL"; // 医院界面Tag
    private final String moreTag = "MORE"; // 更多界面Tag

    /**
     * 0 is shop, 1 diary, 2 hospital; any other value shows the more page.
     */
    private int currentPosition = 0; // 当前界面

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.pageName = getString(R.string.searchResultFragment);
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        setContentLayout(R.layout.fragment_search_result);
        setFragmentContainer(R.id.container);
        tabShop = (TextView) findView(R.id.tv_shop);
        tabDiary = (TextView) findView(R.id.tv_diary);
        tabHospital = (TextView) findView(R.id.tv_hospital);
        tabMore = (TextView) findView(R.id.tv_more);
        selectIndicator = findView(R.id.select);
        // Each tab listener calls selectTab with its own fixed index.
        tabShop.setOnClickListener(new ShopTabListener(this));
        tabDiary.setOnClickListener(new DiaryTabListener(this));
        tabHospital.setOnClickListener(new HospitalTabListener(this));
        tabMore.setOnClickListener(new MoreTabListener(this));
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // The host must be a SearchActivity; any other activity makes this cast throw
        // ClassCastException.
        searchActivity = (SearchActivity) getActivity();
        // Integer division drops the remainder; for example, 1082 / 4 gives 270.
        tabWidth = DisplayUtils.getScreenWidth(getActivity()) / 4;
        String keyword = searchActivity.getKeyword();
        // After recreation the fragment manager may still hold the pages under their tags, so they
        // are looked up first rather than created twice.
        if (savedInstanceState != null) { // 找到对应Fragment
            shopFragment = (ListResultFragment) findFragment(shopTag);
            diaryFragment = (ListResultFragment) findFragment(diaryTag);
            hospitalFragment = (ListResultFragment) findFragment(hospitalTag);
            moreFragment = (MoreFragment) findFragment(moreTag);
            // Falls back to 0, the shop tab, when no position was saved.
            currentPosition = savedInstanceState.getInt("lastPos", 0);
        }
        // Pages not found are created fresh, each list page with its type.
        if (shopFragment == null) {
            shopFragment = ListResultFragment.newInstance(ListResultFragment.TYPE_SHOP, keyword);
        }
        if (diaryFragment == null) {
            diaryFragment = ListResultFragment.newInstance(ListResultFragment.TYPE_POST, keyword);
        }
        if (hospitalFragment == null) {
            hospitalFragment = ListResultFragment.newInstance(ListResultFragment.TYPE_HOSPITAL, keyword);
        }
        if (moreFragment == null) {
            moreFragment = MoreFragment.newInstance(keyword);
        }
        selectTab(currentPosition); // 加载当前界面
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match "lastPos" read in onInitData.
        outState.putInt("lastPos", currentPosition);
    }

    @Override
    public void onHiddenChanged(boolean hidden) { // 隐藏和显示不会调用onResume和onPause
        super.onHiddenChanged(hidden);
        if (hidden) { // 隐藏
            LogUtils.debug("当前界面隐藏");
            // Hiding resets to the shop tab, so the page opens on shop the next time it is shown.
            currentPosition = 0;
            selectTab(currentPosition);
        } else { // 显示
            LogUtils.debug("当前界面显示");
            selectTab(currentPosition);
        }
    }

    // 重置所有标签的文字颜色
    private void resetTabColors() {
        // Every label is set to the normal color first, so showCurrentTab only needs to highlight
        // one.
        tabShop.setTextColor(getActivity().getResources().getColor(R.color.color_55));
        tabDiary.setTextColor(getActivity().getResources().getColor(R.color.color_55));
        tabHospital.setTextColor(getActivity().getResources().getColor(R.color.color_55));
        tabMore.setTextColor(getActivity().getResources().getColor(R.color.color_55));
    }

    // 高亮当前标签并显示对应界面
    private void showCurrentTab() {
        if (currentPosition == 0) { // 店铺界面
            tabShop.setTextColor(getActivity().getResources().getColor(R.color.color_e3adff));
            showFragment(shopFragment, shopTag);
        } else if (currentPosition == 1) { // 美人记界面
            tabDiary.setTextColor(getActivity().getResources().getColor(R.color.color_e3adff));
            showFragment(diaryFragment, diaryTag);
        } else if (currentPosition == 2) { // 医院界面
            tabHospital.setTextColor(getActivity().getResources().getColor(R.color.color_e3adff));
            showFragment(hospitalFragment, hospitalTag);
        } else { // 更多界面
            tabMore.setTextColor(getActivity().getResources().getColor(R.color.color_e3adff));
            showFragment(moreFragment, moreTag);
        }
    }

    /**
     * 切换指定界面
     *
     * @param position 需要显示的界面位置
     */
    public void selectTab(int position) {
        resetTabColors();
        // For example, position 3 with tabWidth 270 puts the indicator at 810.
        final int offset = tabWidth * position;
        // The animation starts from where the indicator is now, so switching during an earlier
        // animation continues from its current spot; the cast drops any fraction.
        final int currentX = (int) selectIndicator.getTranslationX();
        final ObjectAnimator animator = ObjectAnimator.ofFloat(selectIndicator, "translationX", currentX, offset);
        animator.setDuration(300);
        animator.start();
        // Set before showCurrentTab, which reads it to pick the label and page.
        currentPosition = position; // 当前显示的位置
        // 还没显示过的界面收不到关键字广播, 以当前的关键字开始
        for (Fragment page : new Fragment[]{shopFragment, diaryFragment, hospitalFragment, moreFragment}) {
            if (!page.isAdded()) {
                // Pages that are already added keep their arguments unchanged here.
                page.getArguments().putString("key", searchActivity.getKeyword());
            }
        }
        showCurrentTab();
    }

}
