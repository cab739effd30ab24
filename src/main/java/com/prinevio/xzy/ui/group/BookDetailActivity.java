/*
 * Shows one diary book: a header with the author's avatar, name, location, follow button, project
 * tags, surgery date, hospital, doctor and price, above a pull-to-refresh list of the book's diary
 * posts. Each refresh calls AppApi.getDiaryDetail with bookId and a BookDetailCallback built with
 * this activity. bindBook then copies the returned bean into the header and into fields that
 * openEdit, share and the click handlers read later. Only the book's owner sees the visibility bar
 * and the edit button. Screens opened for a result report back through onActivityResult, which
 * re-reads the follow state, reloads the book or opens the report menu.
 */
package com.prinevio.xzy.ui.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.adapter.DiaryAdapter;
import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.base.BaseApp;
import com.prinevio.xzy.bean.DiaryBean;
import com.prinevio.xzy.bean.DiaryBookDetailBean;
import com.prinevio.xzy.bean.ShareBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.ui.other.share.ShareActivity;
import com.prinevio.xzy.view.FlowLayout;
import com.prinevio.xzy.view.dialog.ActionSheetDialog;
import com.prinevio.xzy.view.dialog.BookStatusDialog;
import com.prinevio.xzy.view.dialog.DeleteConfirmDialog;
import com.prinevio.xzy.view.ptr.PtrListView;
import com.hyphenate.easeui.widget.CircleImageView;

public class BookDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PtrListView.OnRefreshListener {
    /**
     * Request codes passed when starting other screens; onActivityResult branches on each one, so
     * they must stay distinct from one another.
     */
    public static final int REQUEST_LOGIN = 4;
    public static final int REQUEST_POST_DETAIL = 5;
    public static final int REQUEST_EDIT = 6;
    private static final int REQUEST_SHARE = 21;

    private boolean hasLoaded = false;
    /**
     * Set in bindBook from is_collect and passed to ShareActivity along with diaryId.
     */
    private boolean isCollected = false;

    /**
     * 状态栏
     */
    private View statusView;
    private ImageView statusIcon;
    private TextView statusText;
    /**
     * 头像
     */
    private CircleImageView avatarView;
    private TextView nameView;
    private TextView addressView;
    /**
     * 关注
     */
    private TextView focusView;

    /**
     * 作品标签
     */
    private FlowLayout tagsLayout;
    /**
     * 编辑
     */
    private View editView;
    /**
     * 日历：手术日期
     */
    private TextView calendarView;
    /**
     * 医院
     */
    TextView hospitalView;
    /**
     * 医生
     */
    TextView doctorView;
    /**
     * 价格
     */
    private TextView priceView;
    /**
     * 帖子列表
     */
    PtrListView listView;
    DiaryAdapter adapter;
    private View headerView;

    private BookStatusDialog statusDialog;

    /**
     * Avatar edge in pixels: 36dp converted once in initData, then used as both the width and the
     * height of the loaded avatar.
     */
    private int avatarSize;
    private String headImg;

    /**
     * True when the last loaded status was "1". It drives updateStatusView and the initial choice
     * in the status dialog, and bindBook sets it only for the book's owner.
     */
    boolean isPublic;
    String bookId;

    String diaryId;
    private String shareUrl;

    String userId;

    private String nickname;


    /**
     * Launches this screen. initData reads the "bookId" extra back and finishes at once if the
     * intent carries no extras.
     */
    public static void start(Context context, String bookId) {
        Intent intent = new Intent(context, BookDetailActivity.class);
        intent.putExtra("bookId", bookId);
        context.startActivity(intent);
    }

    ActionSheetDialog reportDialog;

    DeleteConfirmDialog confirmDialog;

    @Override
    public void initView() {
        super.initView();

        setContentView(R.layout.activity_book_detail);
        setTitle(R.string.diary_book);
        setBackButton();

        // The top-right more button is handled by BookDetailShareClickListener, which is built
        // with this activity.
        setRightButton(R.drawable.ic_more, new BookDetailShareClickListener(this));

        listView = (PtrListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        AppUtils.initListView(this, listView);

        // Runs after listView is found, since initHeaderView attaches the header to it.
        initHeaderView();
    }

    private void initHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.header_diary_list, null);
        statusView = headerView.findViewById(R.id.ll_status);
        statusView.setOnClickListener(this);
        statusIcon = (ImageView) headerView.findViewById(R.id.iv_status);
        statusText = (TextView) headerView.findViewById(R.id.tv_status);

        avatarView = (CircleImageView) headerView.findViewById(R.id.iv_avater);
        avatarView.setOnClickListener(this);
        nameView = (TextView) headerView.findViewById(R.id.tv_name);
        addressView = (TextView) headerView.findViewById(R.id.tv_address);
        focusView = (TextView) headerView.findViewById(R.id.tv_focus);
        focusView.setOnClickListener(this);

        tagsLayout = (FlowLayout) headerView.findViewById(R.id.ll_tags);
        // Tags are spaced 5dp apart both across and down, converted to pixels for the current
        // screen density.
        int dp = DisplayUtils.dp2px(this, 5.0F);
        tagsLayout.setHorizontalSpacing(dp);
        tagsLayout.setVerticalSpacing(dp);

        editView = headerView.findViewById(R.id.iv_edit);
        editView.setOnClickListener(new BookDetailEditClickListener(this));

        calendarView = (TextView) headerView.findViewById(R.id.tv_calendar);
        hospitalView = (TextView) headerView.findViewById(R.id.tv_hospital);
        hospitalView.setOnClickListener(new BookDetailHospitalClickListener(this));
        doctorView = (TextView) headerView.findViewById(R.id.tv_doctor);
        doctorView.setOnClickListener(new BookDetailDoctorClickListener(this));
        priceView = (TextView) headerView.findViewById(R.id.tv_price);

        // The header is added here, before initData sets the adapter, and cannot be selected. List
        // positions therefore start with it, which is why onItemClick subtracts the header count.
        listView.addHeaderView(headerView, null, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // Without extras there is no book id to load, so the screen closes instead of sending a
        // request with a null id.
        if (bundle == null) {
            finish();
            return;
        }
        bookId = bundle.getString("bookId");

        avatarSize = DisplayUtils.dp2px(this, 36.0F);

        adapter = new DiaryAdapter(this);
        listView.setAdapter(adapter);

        listView.autoRefresh();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Guards against a list that has not been set yet; otherwise each return to this screen
        // reloads the book.
        if (listView != null) {
            listView.autoRefresh();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes any open dialog, checking the status, report and delete-confirm
        // dialogs in that order. It leaves the screen only when none is showing.
        if (statusDialog != null && statusDialog.isShowing()) {
            statusDialog.dismiss();
        } else if (reportDialog != null && reportDialog.isShowing()) {
            reportDialog.dismiss();
        } else if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Positions count the header first: with one header, tap position 1 maps to adapter item
        // 0. A null item means there is nothing to open.
        DiaryBean item = adapter.getItem(i - listView.getHeaderViewsCount());
        if (item != null) {
            PostDetailActivity.startPostDetailForResult(this, item.share_id, REQUEST_POST_DETAIL);
        }
    }

    @Override
    public void onRefresh() {
        // The single load path: refresh gestures, autoRefresh and successful returns from post
        // detail or edit all end here.
        AppApi.getDiaryDetail(this, bookId, new BookDetailCallback(this));
    }

    final void openEdit() {
        // Passes the values cached by the last bindBook, so the edit screen sees the book as it
        // was last loaded.
        EditBookActivity.launch(this, bookId, doctorName, hospitalName, labelName, surgeryFee, surgeryTime, REQUEST_EDIT);
    }

    void bindBook(final DiaryBookDetailBean detailBean) {
        // Ownership test: the logged-in user's numeric uid is made into a string and compared with
        // the book's user_id, so uid 42 matches user_id "42". Only a match shows the visibility
        // bar and the edit button.
        if (AppUtils.isLoggedIn() && TextUtils.equals("" + BaseApp.currentUser.uid, detailBean.user_id)) {
            statusView.setVisibility(View.VISIBLE);
            // Status "1" means public; null or any other value counts as hidden.
            if (detailBean.status != null && TextUtils.equals("1", detailBean.status)) {
                isPublic = true;
            } else {
                isPublic = false;
            }
            updateStatusView();
            editView.setVisibility(View.VISIBLE);
        } else {
            statusView.setVisibility(View.GONE);
            editView.setVisibility(View.GONE);
        }
        LogUtils.debug(detailBean.toString());
        // Only the exact string "1" counts as collected.
        isCollected = TextUtils.equals("1", detailBean.is_collect);
        diaryId = detailBean.diary_id;
        headImg = detailBean.head_img;
        shareUrl = detailBean.shareUrl;
        userId = detailBean.user_id;
        nickname = detailBean.nickname;
        // Must run after userId is assigned above, because the follow state is looked up by that
        // id.
        refreshFocus();
        ImageLoader.loadAvatar(this, avatarView, detailBean.head_img, avatarSize, avatarSize);
        nameView.setText(detailBean.nickname);
        // Old tags are removed first so that a repeated refresh does not append duplicates.
        tagsLayout.removeAllViews();
        AppUtils.addTagViews(this, tagsLayout, detailBean.label_name, detailBean.label_id);

        calendarView.setText(detailBean.surgery_time);
        hospitalView.setText(detailBean.hospital_name);
        doctorView.setText(detailBean.doctor_name);
        AppUtils.setPrice(priceView, detailBean.surgery_fee);
        showLocation(detailBean.province, detailBean.city);
        // A null or "0" hospital_id leaves hospitalUrl as it was; doctor_id and doctorUrl below
        // follow the same rule.
        if (detailBean.hospital_id != null && !TextUtils.equals("0", detailBean.hospital_id)) {
            hospitalUrl = detailBean.hospital_url;
        }
        if (detailBean.doctor_id != null && !TextUtils.equals("0", detailBean.doctor_id)) {
            doctorUrl = detailBean.doctor_url;
        }

        // Kept for openEdit, which hands these values to the edit screen; share also reads
        // labelName.
        labelName = detailBean.label_name;
        doctorName = detailBean.doctor_name;
        hospitalName = detailBean.hospital_name;
        surgeryFee = detailBean.surgery_fee;
        surgeryTime = detailBean.surgery_time;
    }

    /**
     * Builds the address line. Province "A" with city "A" shows "A", "A" with "B" shows "A B",
     * city "B" alone shows "B", and both empty hides the view.
     */
    private void showLocation(String province, String city) {
        StringBuilder location = new StringBuilder();
        if (!CollectionUtils.isEmpty(province)) {
            location.append(province);
            // When the province and city are the same, the name would print twice, so the province
            // is shown alone and the method returns.
            if (TextUtils.equals(province, city)) {
                addressView.setText(location.toString());
                addressView.setVisibility(View.VISIBLE);
                return;
            }
        }

        if (!CollectionUtils.isEmpty(city)) {
            if (location.length() > 0) {
                location.append(" ");
            }
            location.append(city);
        }

        if (location.length() > 0) {
            addressView.setText(location.toString());
            addressView.setVisibility(View.VISIBLE);
        } else {
            addressView.setVisibility(View.GONE);
        }
    }

    final void refreshFocus() {
        // Status 0 hides the button, 2 shows the followed style, and any other value shows the
        // unfollowed style.
        final int status = AppUtils.getFocusStatus(userId);
        if (status == 0) {
            focusView.setVisibility(View.GONE);
        } else if (status == 2) {
            focusView.setVisibility(View.VISIBLE);
            AppUtils.setFocusedStyle(focusView);
        } else {
            focusView.setVisibility(View.VISIBLE);
            AppUtils.setUnfocusedStyle(focusView);
        }
    }

    /**
     * Assigned only by a bindBook whose hospital or doctor id is present and not "0".
     */
    String hospitalUrl;
    String doctorUrl;
    private String labelName;
    private String doctorName;
    private String hospitalName;
    private String surgeryFee;
    private String surgeryTime;

    @Override
    public void onClick(View v) {
        // Handles the three header views that initHeaderView registered with this listener; any
        // other id is ignored.
        switch (v.getId()) {
            case R.id.iv_avater:
                AppUtils.startUserHome(this, nickname, userId);
                break;
            case R.id.tv_focus:
                toggleFocus();
                break;
            case R.id.ll_status:
                showStatusMenu();
                break;
            default:
                break;
        }
    }

    final void share() {
        // Nothing happens until a load has supplied a non-empty share URL.
        if (!TextUtils.isEmpty(shareUrl)) {
            ShareBean shareBean = new ShareBean();
            // The description starts with the book's project label name.
            shareBean.setDesc(labelName + "原来我好看起来是酱紫(^_^)");
            shareBean.setTitle("发现了一个可以偷偷提高颜值的平台，快戳开【花镜】围观");
            shareBean.setImgUrl(headImg);
            shareBean.setContentUrl(shareUrl);
            // The result of the share screen comes back under REQUEST_SHARE.
            ShareActivity.startWithCollectOptions(this, diaryId, isCollected, shareBean, true, true, REQUEST_SHARE);
        }
    }

    private void toggleFocus() {
        // Following needs a login. After a successful login, onActivityResult only re-reads the
        // follow state; it does not follow.
        if (!AppUtils.isLoggedIn()) {
            AppUtils.startLogin(this, REQUEST_LOGIN);
        } else {
            // The loading indicator is shown before the request; BookDetailFocusCallback receives
            // the response.
            showLoading();
            AppApi.focusUser(this, userId, new BookDetailFocusCallback(this));
        }
    }

    private void showStatusMenu() {
        // A new dialog is built each time, so it always opens with the current isPublic value.
        statusDialog = new BookStatusDialog(this, isPublic, new BookDetailVisibilityListener(this));
        statusDialog.show();
    }

    private void showReportMenu() {
        if (!AppUtils.isLoggedIn()) {
            AppUtils.startLogin(this, REQUEST_LOGIN);
        } else {
            // Built on first use and then reused. The first entry asks the user to pick a reason
            // and is followed by five reasons.
            if (reportDialog == null) {
                reportDialog = new ActionSheetDialog(this);
                reportDialog
                        .addItem("请选择举报的理由")
                        .addItem("垃圾广告")
                        .addItem("人身攻击")
                        .addItem("违规拉客")
                        .addItem("虚假案例")
                        .addItem("其他");
                reportDialog.setListener(new BookDetailReportListener(this));
            }
            reportDialog.show();
        }
    }


    /**
     * A successful return from the share screen opens the report menu.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each known code acts only on RESULT_OK, so cancelled results are ignored. Codes not
        // listed here go to the superclass.
        if (requestCode == REQUEST_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                refreshFocus();
            }
        } else if (requestCode == REQUEST_POST_DETAIL) {
            if (resultCode == Activity.RESULT_OK) {
                onRefresh();
            }
        } else if (requestCode == REQUEST_EDIT) {
            if (resultCode == Activity.RESULT_OK) {
                onRefresh();
            }
        } else if (requestCode == REQUEST_SHARE) {
            if (resultCode == Activity.RESULT_OK) {
                showReportMenu();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Called whenever isPublic may have changed, so the icon and the text match it. It needs
     * statusIcon and statusText, which exist only after initHeaderView has run.
     */
    final void updateStatusView() {
        if (isPublic) {
            statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_public));
            statusText.setText(getResources().getString(R.string.to_public));
        } else {
            statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_hide));
            statusText.setText(getResources().getString(R.string.to_hide));
        }
    }
}
