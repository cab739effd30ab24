/*
 * Shows one circle: a header with its image, name and activity counts above a paged,
 * pull-to-refresh list of posts. loadPosts requests the current page of posts for circleId, and
 * CircleLoadCallback receives the response, while bindTag fills the header from tag. Users can
 * subscribe to the circle, start a new post, and follow or unfollow post authors through the
 * SelectionCallback methods given to the adapter. Each of these asks for a login first where
 * needed. Results from the login, subscribe and post screens return through onActivityResult.
 */
package com.prinevio.xzy.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.PostAdapter;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.bean.PostBean;
import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.callback.SelectionCallback;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.view.dialog.ConfirmDialog;
import com.prinevio.xzy.view.ptr.PtrListView;
import com.hyphenate.easeui.widget.CircleImageView;

public class CircleActivity extends BaseActivity implements AdapterView.OnItemClickListener, SelectionCallback {
    /**
     * A circle id equal to this value makes sendPost open the beauty diary composer instead of the
     * plain post composer.
     */
    public static final String TYPE_BEAUTY_DIARY = "1";
    /**
     * Request codes read by onActivityResult; only REQUEST_POST gets its own handling.
     */
    public static final int REQUEST_LOGIN = 1;
    public static final int REQUEST_SUBSCRIBE = 2;
    public static final int REQUEST_POST = 5;

    private View headerView;
    private CircleImageView circleImage;
    private TextView nameView;
    private TextView descView;

    /**
     * 订阅
     */
    View subscribeView;

    /**
     * 帖子列表
     */
    PtrListView listView;
    PostAdapter adapter;

    TagBean tag;

    private String circleId;
    /**
     * Page number sent to getLabelShare as a string; this class reads it but never changes it.
     */
    int page;
    private int avatarSize;
    private String tagName;

    /**
     * The label id passed here is read back from the "id" extra in initData and becomes circleId.
     */
    public static void start(Context context, String labelId) {
        Intent intent = new Intent(context, CircleActivity.class);
        intent.putExtra("id", labelId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();

        setContentView(R.layout.activity_circle);

        setHeaderTitle(getResources().getString(R.string.circle));
        setBackButton();

        subscribeView = findViewById(R.id.tv_subscrib);
        subscribeView.setOnClickListener(new CircleSubscribeClickListener(this));
        findViewById(R.id.tv_send).setOnClickListener(new CircleSendPostClickListener(this));

        listView = (PtrListView) findViewById(R.id.listview);

        listView.setOnRefreshListener(new CircleRefreshListener(this));
        listView.setOnLoadMoreListener(new CircleLoadMoreListener(this));
        // anchorView points at the contentView inherited from BaseActivity.
        anchorView = contentView;
        listView.setOnItemClickListener(this);

        AppUtils.initListView(this, listView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no circle id, so the screen closes before the header is built.
        if (bundle == null) {
            finish();
            return;
        }
        circleId = bundle.getString("id");

        avatarSize = DisplayUtils.dp2px(this, 40.0F);

        // The header is inflated and added before setAdapter below, so list positions begin with
        // it.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_circle_list, null);
        circleImage = (CircleImageView) headerView.findViewById(R.id.iv_circle);
        nameView = (TextView) headerView.findViewById(R.id.tv_name);
        descView = (TextView) headerView.findViewById(R.id.tv_desc);

        listView.addHeaderView(headerView, null, false);

        adapter = new PostAdapter(this);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        listView.autoRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listView != null) {
            listView.autoRefresh();
        }
    }

    private boolean isLoaded = false;

    @Override
    public void onBackPressed() {
        // Back first closes an open unfollow confirmation; otherwise it leaves the screen.
        if (cancelDialog != null && cancelDialog.isShowing()) {
            cancelDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    public String getTagName() {
        return this.tagName;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Subtracts the header count: with one header, position 1 is post 0.
        PostBean item = adapter.getItem(i - listView.getHeaderViewsCount());
        if (item != null) {
            PostDetailActivity.startPostDetailForResult(this, item.share_id, REQUEST_POST);
        }
    }

    final void loadPosts() {
        AppApi.getLabelShare(this, circleId, String.valueOf(page), new CircleLoadCallback(this));
    }

    final void bindTag() {
        // The header stays empty until tag has been set.
        if (tag != null) {
            LogUtils.debug("mCurrentTag:" + tag.toString());
            ImageLoader.loadCircleImage(this, circleImage, tag.img, avatarSize, avatarSize);
            tagName = tag.name;

            nameView.setText(tag.name);
            // The hot topic count and today's update count are each wrapped in a font color inside
            // the label text.
            descView.setText(Html.fromHtml("<font color=\"#f85455\">" + tag.hot + "</font>话题，今日更新<font color=\"#f85455\">" + tag.today + "</font>"));

            // is_focus 0 shows the subscribe button; any other value hides it.
            if (tag.is_focus == 0) {
                subscribeView.setVisibility(View.VISIBLE);
            } else {
                subscribeView.setVisibility(View.GONE);
            }
        }
    }

    final void subscribe() {
        if (!AppUtils.isLoggedIn()) {
            AppUtils.startLogin(this, REQUEST_LOGIN);
        } else {
            showLoading();
            AppApi.focusLabel(this, circleId, new CircleSubscribeCallback(this));
        }
    }

    final void sendPost() {
        // Both branches pass the current tag under "tag" and differ only in the target screen,
        // chosen by whether circleId equals TYPE_BEAUTY_DIARY. Neither screen is started for a
        // result.
        if (TextUtils.equals(TYPE_BEAUTY_DIARY, circleId)) {
            final Intent intent = new Intent(this, SendBeautyDiaryActivity.class);
            final Bundle bundle = new Bundle();
            bundle.putSerializable("tag", tag);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            final Intent intent = new Intent(this, SendSayActivity.class);
            final Bundle bundle = new Bundle();
            bundle.putSerializable("tag", tag);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    public void notifyListChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSelected(String userId) {
        // Following a post author needs a login. The REQUEST_SUBSCRIBE result that comes back then
        // only redraws the list.
        if (!AppUtils.isLoggedIn()) {
            AppUtils.startLogin(this, REQUEST_SUBSCRIBE);
        } else {
            showLoading();
            // The callback is built with the followed userId as well as this activity.
            AppApi.focusUser(this, userId, new CircleFollowCallback(this, userId));
        }
    }

    ConfirmDialog cancelDialog;

    @Override
    public void onSelected(final String userId, String nickname) {
        String title = getResources().getString(R.string.cancel_focus_title);
        String content = String.format(getResources().getString(R.string.cancel_focus_content), nickname);
        cancelDialog = new ConfirmDialog(this, title, content, null, new CircleUnfollowConfirmListener(this, userId));
        cancelDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On RESULT_OK, a post result reloads the whole list, while any other code, such as login
        // or subscribe, only redraws the existing rows. Results other than RESULT_OK go to the
        // superclass.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_POST) {
                listView.autoRefresh();
            } else {
                notifyListChanged();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    View anchorView;
}
