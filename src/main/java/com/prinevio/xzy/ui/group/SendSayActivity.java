/*
 * Composes a short post from text, optional photos, one or more tags and a private flag, then
 * sends it through AppApi.submitTalk with SendSayCallback handling the reply. Unlike the diary
 * screen, a logged-out user still gets the rest of initData, and after login initData runs again
 * and builds a fresh photo adapter. Photo and tag pickers are launched for a result and merged
 * back in onActivityResult; a cancelled login closes the screen.
 */
package com.prinevio.xzy.ui.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.PostPhotoPickAdapter;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.ui.group.tag.ChooseTagActivity;
import com.prinevio.xzy.ui.pick.MultiImageSelectorActivity;
import com.prinevio.xzy.view.MyGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class SendSayActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private EditText contentEdit;
    private MyGridView photoGrid;
    private TextView topicView;
    private TextView tagsText;
    private ImageView privateIcon;
    TextView sendView;

    private PostPhotoPickAdapter photoAdapter;

    /**
     * Null until a tag arrives from the intent or the chooser.
     */
    private ArrayList<TagBean> selectedTags;

    // 是否隐藏
    private boolean isPrivate = false;

    private static final int requestPickPhoto = 1;
    private static final int requestPickTag = 2;
    /**
     * Request codes told apart in onActivityResult; the numbering differs from
     * SendBeautyDiaryActivity's.
     */
    private static final int requestLogin = 3;

    @Override
    public void initView() {
        super.initView();

        setContentView(R.layout.activity_send_say);
        setTitle(R.string.send_say);
        setBackButton();
        contentEdit = (EditText) findViewById(R.id.edit_say);
        photoGrid = (MyGridView) findViewById(R.id.grid_photos);
        photoGrid.setOnItemClickListener(this);
        topicView = (TextView) findViewById(R.id.tv_topic);
        tagsText = (TextView) findViewById(R.id.tv_tags);
        findViewById(R.id.rl_choose_topic).setOnClickListener(this);
        findViewById(R.id.ll_is_private).setOnClickListener(this);
        privateIcon = (ImageView) findViewById(R.id.iv_is_private);
        sendView = (TextView) findViewById(R.id.tv_send);
        sendView.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Login is started, but the setup below still runs, so the screen is built behind the
        // login page.
        if (!AppUtils.isLogin()) {
            // 未登录，启动登录页面
            AppUtils.toLogin(this, requestLogin);
        }

        Bundle extras = getIntent().getExtras();
        // The tag is taken once: initData runs again after login, when it is already selected.
        if (null != extras && null != extras.getSerializable("tag") && null == selectedTags) {
            TagBean tag = (TagBean) extras.getSerializable("tag");
            if (null == selectedTags) {
                selectedTags = new ArrayList<TagBean>();
            }
            selectedTags.add(tag);
            showTagNames();
        }

        // Created on every initData call, so the rerun after login replaces the adapter.
        photoAdapter = new PostPhotoPickAdapter(this);
        photoGrid.setAdapter(photoAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_send:
            submit();
            break;
        case R.id.ll_is_private:
            togglePrivate();
            break;
        case R.id.rl_choose_topic:
            openTagChooser();
            break;
        }
    }

    private void openTagChooser() {
        Intent intent = new Intent(this, ChooseTagActivity.class);
        Bundle bundle = new Bundle();
        if (null != selectedTags) {
            bundle.putSerializable("tags", selectedTags);
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, requestPickTag);
    }

    /**
     * Only text and at least one tag are required; photos may be empty here, unlike on the diary
     * screen.
     */
    private void submit() {
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(this, R.string.send_say_content_tip);
        } else if (CollectionUtils.isEmpty(selectedTags)) {
            ToastUtils.show(this, R.string.send_say_tag_tip);
        } else {
            // Sent as the string "1" or "0". The analytics event below is logged only after
            // validation passes.
            String privateStr = isPrivate ? "1" : "0";
            if (isPrivate) {
                MobclickAgent.onEvent(this,
                        getResources().getString(R.string.click_hide_post));
            }

            // Disabled to stop a double send; no loading indicator is shown here.
            sendView.setEnabled(false);
            // Tags go out joined by "|": tags A and B are sent as "A|B".
            AppApi.submitTalk(this, content, privateStr, joinTagNamesPipe(),
                    photoAdapter.getPhotos(), new SendSayCallback(this));
        }
    }

    private void togglePrivate() {
        if (isPrivate) {
            privateIcon.setImageResource(android.R.color.transparent);
            isPrivate = false;
        } else {
            privateIcon.setImageDrawable(getResources().getDrawable(
                    R.drawable.ic_choose));
            isPrivate = true;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The grid is the only list reporting here. A cell with no photo opens the picker for the
        // room left out of 9, floored at 0: with 4 photos it allows 5.
        if (null == photoAdapter.getPhoto(position)) {
            // 添加图片
            MultiImageSelectorActivity.start(
                    this,
                    Math.max(0, 9 - photoAdapter.getPhotoCount()),
                    requestPickPhoto);
        }
    }

    /**
     * Space-joined names for display; unlike on the diary screen, an empty selection clears the
     * text.
     */
    private void showTagNames() {
        if (!CollectionUtils.isEmpty(selectedTags)) {
            StringBuilder tagStr = new StringBuilder();
            for (TagBean t : selectedTags) {
                if (tagStr.length() == 0) {
                    tagStr.append(t.name);
                } else {
                    tagStr.append(" " + t.name);
                }
            }
            tagsText.setText(tagStr.toString());
        } else {
            tagsText.setText("");
        }
    }

    /**
     * Returns null when no tag is selected. submit never reaches it then, because it checks
     * selectedTags first.
     */
    private String joinTagNamesPipe() {
        String tags = null;
        if (!CollectionUtils.isEmpty(selectedTags)) {
            StringBuilder tagNames = new StringBuilder();
            for (TagBean t : selectedTags) {
                if (tagNames.length() == 0) {
                    tagNames.append(t.name);
                } else {
                    tagNames.append("|" + t.name);
                }
            }
            tags = tagNames.toString();
        }
        return tags;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are handled; any other result goes to super, and a cancelled login also
        // closes the screen.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == requestPickPhoto) {
                if (null != data) {
                    Bundle extras = data.getExtras();
                    if (null != extras) {
                        ArrayList<String> resultList = extras
                                .getStringArrayList("select_result");
                        // New paths are added to those already in the grid.
                        photoAdapter.addPhotos(resultList);
                    }
                }
            } else if (requestCode == requestPickTag) {
                if (null != data) {
                    Bundle extras = data.getExtras();
                    if (null != extras) {
                        // The chooser's list replaces the whole selection and is null if the extra
                        // is absent; showTagNames then clears the text.
                        selectedTags = (ArrayList<TagBean>) extras
                                .getSerializable("tags");
                        LogUtils.debug("tags:" + selectedTags);
                        showTagNames();
                    }
                }
            } else if (requestCode == requestLogin) {
                // 登录后刷新数据
                initData(null);
            }
        } else {
            if (requestCode == requestLogin) {
                finish();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard for contentEdit after the base teardown.
        AppUtils.hideSoftInput(this, contentEdit);
    }
}
