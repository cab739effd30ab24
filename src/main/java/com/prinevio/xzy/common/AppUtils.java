/*
 * Groups static helpers for the screens. Login state is read from BaseApp.currentUser, and every
 * login entry point ends in startLogin, which opens LoginActivity for a result. Follow records
 * live in BaseApp.focusUser, loaded lazily by focusRecord and changed through FocusUserBean;
 * getFocusStatus reads them back to pick a follow state. The rest build tag views, show prices,
 * pause image loading while a list flings and show or hide the soft keyboard. Most public methods
 * are aliases that forward to one implementation, so behaviour changes belong in the target
 * method.
 */
package com.prinevio.xzy.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.base.BaseApp;
import com.prinevio.xzy.bean.FocusUserBean;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.ui.other.OtherHomePageActivity;
import com.prinevio.xzy.ui.person.user.LoginActivity;

/**
 * 应用通用方法：登录状态与登录入口、输入校验、本地关注记录与关注按钮样式、用户主页、标签、价格、列表、键盘
 */
public class AppUtils {

    // ---------------- 登录 ----------------

    /**
     * 是否已登录
     */
    public static boolean isLogin() {
        // Login is judged only by whether a current user object is held.
        return BaseApp.currentUser != null;
    }

    /**
     * Alias of isLogin.
     */
    public static boolean isLoggedIn() {
        return isLogin();
    }

    /**
     * 打开登录界面，结果以requestCode返回
     */
    public static void startLogin(Activity activity, int requestCode) {
        // When LoginActivity finishes, the caller's onActivityResult receives this requestCode
        // along with whatever result LoginActivity set.
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
    }

    public static void startLogin(Fragment fragment, int requestCode) {
        // Starting through the Fragment sends the result to the Fragment's own onActivityResult;
        // the fragment must be attached so that getActivity() is not null.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), LoginActivity.class), requestCode);
    }

    /**
     * startLoginForResult, toLogin and gotoLogin all forward to startLogin unchanged.
     */
    public static void startLoginForResult(Activity activity, int requestCode) {
        startLogin(activity, requestCode);
    }

    public static void startLoginForResult(Fragment fragment, int requestCode) {
        startLogin(fragment, requestCode);
    }

    public static void toLogin(Activity activity, int requestCode) {
        startLogin(activity, requestCode);
    }

    public static void gotoLogin(Activity activity, int requestCode) {
        startLogin(activity, requestCode);
    }

    // ---------------- 校验 ----------------
    // is*Valid / isMobileInvalid 在输入不合格时返回true；isMobile / isEmail 在合格时返回true

    /**
     * 手机号：1开头的11位数字
     */
    public static boolean isMobile(String mobile) {
        // matches needs the whole string to fit: "12345678901" passes, while "1234567890" (ten
        // digits), "+8612345678901" and null fail.
        return mobile != null && mobile.matches("1\\d{10}");
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /**
     * Returns true for any input isMobile rejects, null included.
     */
    public static boolean isMobileValid(String mobile) {
        return !isMobile(mobile);
    }

    /**
     * Gives the same result as isMobileValid.
     */
    public static boolean isMobileInvalid(String mobile) {
        return !isMobile(mobile);
    }

    /**
     * 验证码：4到6位数字
     */
    public static boolean isCodeValid(String code) {
        // True means rejected: null, "123" and "1234567" are rejected, while "1234" and "123456"
        // pass.
        return code == null || !code.matches("\\d{4,6}");
    }

    /**
     * 密码：6到20位
     */
    public static boolean isPwdValid(String pwd) {
        // Only the length is checked, counted in UTF-16 chars: 5 is rejected, 6 through 20 pass,
        // 21 is rejected, and null is rejected; which characters are used is not checked.
        return pwd == null || pwd.length() < 6 || pwd.length() > 20;
    }

    /**
     * 手机号输入框：电话键盘，最多11位
     */
    public static void initPhoneInput(EditText editText) {
        // The input type picks the phone keypad but does not reject non-digit characters, so the
        // text still needs isMobile before use.
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        // setFilters replaces any filters set earlier, including ones from the layout; the
        // LengthFilter caps both typing and pasting at 11 chars.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
    }

    // ---------------- 关注记录（BaseApp.focusUser，按用户保存在文件里） ----------------

    /**
     * 当前用户的关注记录，没有时从文件读出或新建
     */
    private static FocusUserBean focusRecord(Context context) {
        // The file is read only while the shared field is null, so after the first call every
        // caller works on the same in-memory record.
        if (BaseApp.focusUser == null) {
            BaseApp.focusUser = FocusUserBean.readObject(context);
            // When no saved record can be read, an empty record is created; it is not written to
            // the file here.
            if (BaseApp.focusUser == null) {
                BaseApp.focusUser = new FocusUserBean();
            }
        }
        return BaseApp.focusUser;
    }

    /**
     * 记录已关注userId
     */
    public static void addFocus(Context context, String userId) {
        // Loads the record first so the add never meets a null field, then leaves storage to
        // FocusUserBean with the context.
        focusRecord(context).addFocus(context, userId);
    }

    /**
     * addFocusId, addFocusUser and saveFocus all forward to addFocus.
     */
    public static void addFocusId(Context context, String userId) {
        addFocus(context, userId);
    }

    public static void addFocusUser(Context context, String userId) {
        addFocus(context, userId);
    }

    public static void saveFocus(Context context, String userId) {
        addFocus(context, userId);
    }

    /**
     * 删除userId的关注记录
     */
    public static void removeFocus(Context context, String userId) {
        // Loads the record first, as addFocus does, so a removal right after launch acts on the
        // saved record.
        focusRecord(context).removeFocus(context, userId);
    }

    /**
     * removeFocusId and removeFocusUser forward to removeFocus.
     */
    public static void removeFocusId(Context context, String userId) {
        removeFocus(context, userId);
    }

    public static void removeFocusUser(Context context, String userId) {
        removeFocus(context, userId);
    }

    /**
     * 关注数变化：关注数以服务器为准（用户中心每次显示时重新获取），本地只需读好关注记录
     */
    public static void increaseFocusCount(Context context) {
        // Calls focusRecord only for its loading effect; no counter is changed here, nor in
        // decreaseFocusCount or updateFocusState.
        focusRecord(context);
    }

    public static void decreaseFocusCount(Context context) {
        focusRecord(context);
    }

    public static void updateFocusState(Context context) {
        focusRecord(context);
    }

    /**
     * 与userId的关系：0 是自己，1 未关注（含未登录），2 已关注
     */
    public static int getFocusStatus(String userId) {
        // Compares against uid as a string, so "42" matches uid 42, but "042" or " 42" do not, and
        // a null userId never matches.
        if (isLogin() && TextUtils.equals(userId, String.valueOf(BaseApp.currentUser.uid))) {
            return 0;
        }
        // Reads the shared record without loading it, so until focusRecord has run, every other
        // user comes out as 1; a logged-out user always gets 1.
        return isLogin() && BaseApp.focusUser != null && BaseApp.focusUser.isContain(userId) ? 2 : 1;
    }

    /**
     * getFollowState and getFollowStatus return getFocusStatus unchanged.
     */
    public static int getFollowState(String userId) {
        return getFocusStatus(userId);
    }

    public static int getFollowStatus(String userId) {
        return getFocusStatus(userId);
    }

    /**
     * 帖子详情用：0 是自己，1 已关注，2 未关注
     */
    public static int getFocusState(String userId) {
        // Swaps 1 and 2 using 3 - status: not followed (1) becomes 2, followed (2) becomes 1, and
        // self stays 0.
        int status = getFocusStatus(userId);
        return status == 0 ? 0 : 3 - status;
    }

    // ---------------- 关注按钮样式 ----------------

    /**
     * 已关注样式
     */
    public static void setFollowedStyle(TextView view) {
        // Text, colour and background are all set, so a reused row view is fully restyled
        // whichever state it showed before.
        view.setText(R.string.focus_followed);
        view.setTextColor(view.getResources().getColor(R.color.core_text_gray));
        view.setBackgroundResource(R.drawable.bg_followed);
    }

    /**
     * setFocusedStyle, showFocused and showFocusedStyle all forward to setFollowedStyle.
     */
    public static void setFocusedStyle(TextView view) {
        setFollowedStyle(view);
    }

    public static void showFocused(TextView view) {
        setFollowedStyle(view);
    }

    public static void showFocusedStyle(TextView view) {
        setFollowedStyle(view);
    }

    /**
     * 未关注样式（点击关注）
     */
    public static void setFollowStyle(TextView view) {
        // Sets the same three properties as setFollowedStyle, so switching a button between the
        // two states leaves no leftover style.
        view.setText(R.string.focus_add);
        view.setTextColor(view.getResources().getColor(R.color.core_accent));
        view.setBackgroundResource(R.drawable.bg_follow);
    }

    /**
     * setUnfollowedStyle, setUnfocusedStyle, showUnfocused and showUnfocusedStyle all forward to
     * setFollowStyle.
     */
    public static void setUnfollowedStyle(TextView view) {
        setFollowStyle(view);
    }

    public static void setUnfocusedStyle(TextView view) {
        setFollowStyle(view);
    }

    public static void showUnfocused(TextView view) {
        setFollowStyle(view);
    }

    public static void showUnfocusedStyle(TextView view) {
        setFollowStyle(view);
    }

    // ---------------- 用户主页 ----------------

    /**
     * 打开用户主页
     */
    public static void openUserPage(Activity activity, String nickname, String userId) {
        // OtherHomePageActivity.start does the launch; nickname and userId are passed through
        // unchecked.
        OtherHomePageActivity.start(activity, nickname, userId);
    }

    /**
     * startUserDetail, startUserHome and toUserPage all forward to openUserPage.
     */
    public static void startUserDetail(Activity activity, String nickname, String userId) {
        openUserPage(activity, nickname, userId);
    }

    public static void startUserHome(Activity activity, String nickname, String userId) {
        openUserPage(activity, nickname, userId);
    }

    public static void toUserPage(Activity activity, String nickname, String userId) {
        openUserPage(activity, nickname, userId);
    }

    // ---------------- 标签 ----------------

    /**
     * 在标签布局里加一个标签，点击打开该标签的话题圈
     */
    public static void addTagView(Context context, ViewGroup layout, String name, String labelId) {
        TextView tag = new TextView(context);
        tag.setText(name);
        // setTextSize(float) uses sp, so the size 12 scales with the user's font setting.
        tag.setTextSize(12);
        tag.setTextColor(context.getResources().getColor(R.color.core_accent));
        tag.setBackgroundResource(R.drawable.bg_tag);
        // Horizontal padding is the dp2px result for 6; vertical padding is a third of it by
        // integer division, so a result of 16 gives 5.
        int padding = DisplayUtils.dp2px(context, 6);
        tag.setPadding(padding, padding / 3, padding, padding / 3);
        // labelId may be null; the listener then ignores clicks, so the tag is shown but does
        // nothing when tapped.
        tag.setOnClickListener(new TagClickListener(labelId));
        // Each tag wraps its text; where tags are placed and whether they wrap to new lines is
        // decided by the given layout.
        layout.addView(tag, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Alias of addTagView.
     */
    public static void addTag(Context context, ViewGroup layout, String name, String labelId) {
        addTagView(context, layout, name, labelId);
    }

    /**
     * 加多个标签：names和labelIds为逗号分隔的一一对应列表，空名字跳过
     */
    public static void addTagViews(Context context, ViewGroup layout, String names, String labelIds) {
        // Null inputs count as empty lists. split drops trailing empty strings, so "a,b," gives
        // two names, while "a,,b" keeps an empty middle name that the loop skips.
        String[] nameList = names == null ? new String[0] : names.split(",");
        String[] idList = labelIds == null ? new String[0] : labelIds.split(",");
        // Pairs by index: names "a,b,c" with ids "1,2" give c a null id, so c shows but cannot be
        // clicked, and extra ids are ignored. A skipped empty name does not shift the pairing, so
        // "a,,c" with "1,2,3" gives c id 3.
        for (int i = 0; i < nameList.length; i++) {
            if (!TextUtils.isEmpty(nameList[i])) {
                addTagView(context, layout, nameList[i], i < idList.length ? idList[i] : null);
            }
        }
    }

    /**
     * Alias of addTagViews.
     */
    public static void addTags(Context context, ViewGroup layout, String names, String labelIds) {
        addTagViews(context, layout, names, labelIds);
    }

    // ---------------- 价格 ----------------

    /**
     * 显示价格，例如 ¥1280
     */
    public static void setPrice(TextView view, String price) {
        // A null price shows only the symbol; the string is printed as given, with no formatting
        // or rounding, so "1280.00" stays "1280.00".
        view.setText("¥" + (price == null ? "" : price));
    }

    public static void setPriceText(TextView view, String price) {
        setPrice(view, price);
    }

    /**
     * 原价加删除线
     */
    public static void strikeThrough(TextView view) {
        // ORs the flag into the existing paint flags so anti-aliasing and other bits are kept;
        // nothing here clears it, so a reused view keeps the line until the caller removes the
        // flag.
        view.getPaint().setFlags(view.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * setStrikeThrough, addStrikeThrough and styleOriginalPrice all forward to strikeThrough.
     */
    public static void setStrikeThrough(TextView view) {
        strikeThrough(view);
    }

    public static void addStrikeThrough(TextView view) {
        strikeThrough(view);
    }

    public static void styleOriginalPrice(TextView view) {
        strikeThrough(view);
    }

    // ---------------- 列表 ----------------

    /**
     * 列表快速滑动时暂停加载图片，停下后恢复
     */
    public static void setupListView(Context context, AbsListView listView) {
        // An AbsListView holds one scroll listener, so this replaces any listener set before.
        listView.setOnScrollListener(new PauseOnScrollListener(context));
    }

    /**
     * initListView, bindListView and setListEmptyView all forward to setupListView.
     */
    public static void initListView(Context context, AbsListView listView) {
        setupListView(context, listView);
    }

    public static void bindListView(Context context, AbsListView listView) {
        setupListView(context, listView);
    }

    public static void setListEmptyView(Context context, AbsListView listView) {
        setupListView(context, listView);
    }

    public static void handleScrollState(Context context, int scrollState) {
        // Only the fling state pauses loading; touch scrolling and idle both resume it, so images
        // still load while the finger drags the list.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            ImageLoader.pause(context);
        } else {
            ImageLoader.resume(context);
        }
    }

    // ---------------- 键盘 ----------------

    public static void showKeyboard(Context context, View view) {
        // Focus is requested first because showSoftInput acts on the focused view; SHOW_IMPLICIT
        // marks the request as not made directly by the user, so the system may decline to show
        // it.
        view.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Alias of showKeyboard.
     */
    public static void showSoftInput(Context context, View view) {
        showKeyboard(context, view);
    }

    /**
     * Any view in the same window works, since only its window token is used; flag 0 hides the
     * keyboard however it was opened.
     */
    public static void hideKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Alias of hideKeyboard.
     */
    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }
}
