/*
 * Composes a beauty diary post from text, photos, tags, a target diary book picked from the user's
 * book list, and a private flag. A logged-out user is sent to login first: a successful login runs
 * initData again, and a cancelled one closes the screen. Photo, tag and new-book screens are
 * launched for a result and merged back in onActivityResult, and a newly created book makes the
 * book list reload. submitDiary checks each field in turn before sending everything through
 * AppApi.submitDiary, with SendBeautyDiarySubmitCallback handling the reply.
 */
package com.prinevio.xzy.ui.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.DiaryBookSelectAdapter;
import com.prinevio.xzy.adapter.PostPhotoPickAdapter;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.ui.group.tag.ChooseTagActivity;
import com.prinevio.xzy.ui.pick.MultiImageSelectorActivity;
import com.prinevio.xzy.view.MyGridView;
import com.prinevio.xzy.view.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SendBeautyDiaryActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    private EditText contentEdit;
    private MyGridView photoGrid;
    private TextView tagsText;
    MyListView bookList;
    private ImageView privateIcon;
    TextView sendView;

    private View headerView;

    private PostPhotoPickAdapter photoAdapter;
    /**
     * Holds the user's books and the selected one; getSelectedDiaryId supplies the book id that
     * submitDiary requires.
     */
    DiaryBookSelectAdapter bookAdapter;

    /**
     * Null until a tag arrives from the intent or the chooser. It is shared by the display text,
     * the pipe join and the chooser launch.
     */
    private ArrayList<TagBean> selectedTags;

    /**
     * Id of a book just created, taken from the create screen's "result" extra right before the
     * book list is reloaded with update set to true.
     */
    String newBookId;

    // 是否隐藏
    private boolean isPrivate = false;

    /**
     * Request codes for the four screens started for a result; onActivityResult tells their
     * replies apart by these values.
     */
    private static final int requestPickPhoto = 1;
    private static final int requestPickTag = 2;
    private static final int requestCreateBook = 3;
    private static final int requestLogin = 4;

    @Override
    public void initView() {
        super.initView();

        setContentView(R.layout.activity_send_beauty_diary);
        setTitle(R.string.beauty_new_diary);
        setBackButton();
        contentEdit = (EditText) findViewById(R.id.edit_diary);
        photoGrid = (MyGridView) findViewById(R.id.grid_photos);
        photoGrid.setOnItemClickListener(this);
        findViewById(R.id.rl_choose_tag).setOnClickListener(this);
        tagsText = (TextView) findViewById(R.id.tv_tags);
        bookList = (MyListView) findViewById(R.id.list_diary_books);
        bookList.setOnItemClickListener(this);
        privateIcon = (ImageView) findViewById(R.id.iv_is_private);
        findViewById(R.id.tv_create_diary_book).setOnClickListener(this);
        findViewById(R.id.ll_is_private).setOnClickListener(this);
        sendView = (TextView) findViewById(R.id.tv_send);
        sendView.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // When the user is logged out, none of the setup below runs, so the adapters stay null
        // until login succeeds and onActivityResult calls initData again.
        if (!AppUtils.isLogin()) {
            // 未登录，启动登录页面
            AppUtils.toLogin(this, requestLogin);
        } else {
            Bundle extras = getIntent().getExtras();
            // A tag passed in the launch intent starts the selection, so it shows before the tag
            // chooser is ever opened.
            if (null != extras && null != extras.getSerializable("tag")) {
                TagBean tag = (TagBean) extras.getSerializable("tag");
                if (null == selectedTags) {
                    selectedTags = new ArrayList<TagBean>();
                }
                selectedTags.add(tag);
                showTagNames();
            }

            headerView = LayoutInflater.from(this).inflate(
                    R.layout.header_book_list, null);
            // The header is added as not selectable and before setAdapter, which older ListView
            // versions require. Every book row is therefore shifted down by one, which onItemClick
            // undoes.
            bookList.addHeaderView(headerView, null, false);
            photoAdapter = new PostPhotoPickAdapter(this);
            photoGrid.setAdapter(photoAdapter);
            bookAdapter = new DiaryBookSelectAdapter(this);
            bookList.setAdapter(bookAdapter);

            // false marks the first load, as opposed to the reload after a book is created.
            loadBookList(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_send:
            submitDiary();
            break;
        case R.id.rl_choose_tag:
            openTagChooser();
            break;
        case R.id.tv_create_diary_book:
            openCreateBook();
            break;
        case R.id.ll_is_private:
            togglePrivate();
            break;
        }
    }

    /**
     * Flips isPrivate and shows the check icon only while it is true; a transparent image clears
     * the icon.
     */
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

    // 加载日记本列表
    private void loadBookList(boolean update) {
        showLoading();
        AppApi.getUserDiary(this, new SendBeautyDiaryBookCallback(this, update));
    }

    private void openTagChooser() {
        Intent intent = new Intent(this, ChooseTagActivity.class);
        Bundle bundle = new Bundle();
        // The current selection is handed to the chooser, which returns the full new list under
        // the same "tags" key.
        if (null != selectedTags) {
            bundle.putSerializable("tags", selectedTags);
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, requestPickTag);
    }

    private void openCreateBook() {
        Intent intent = new Intent(this, CreateBookActivity.class);
        startActivityForResult(intent, requestCreateBook);
    }

    /**
     * Collects every field first, then validates in a fixed order: content, tags, chosen book,
     * photos. Only the first missing item is toasted, and photos are required on this screen.
     */
    private void submitDiary() {
        String content = contentEdit.getText().toString().trim();
        String tags = joinTagNamesPipe();
        List<String> photos = photoAdapter.getPhotos();
        String diaryId = bookAdapter.getSelectedDiaryId();
        String privateFlag = isPrivate ? "1" : "0";
        if (isPrivate) {
            // This event is logged before validation, so it is also counted for attempts that a
            // check below stops.
            MobclickAgent.onEvent(this,
                    getResources().getString(R.string.click_hide_diary));
        }

        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(this, R.string.send_say_content_tip);
        } else if (CollectionUtils.isEmpty(tags)) {
            ToastUtils.show(this, R.string.send_say_tag_tip);
        } else if (CollectionUtils.isEmpty(diaryId)) {
            ToastUtils.show(this, R.string.send_say_diary_tip);
        } else if (CollectionUtils.isEmpty(photos)) {
            ToastUtils.show(this, R.string.upload_image_tip);
        } else {
            showLoading();
            // The send button is disabled while the request is in flight, so a second tap does not
            // send again.
            sendView.setEnabled(false);
            AppApi.submitDiary(this, content, tags, privateFlag, diaryId,
                    photos, new SendBeautyDiarySubmitCallback(this));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Both the photo grid and the book list report here. In the grid, a cell with no photo
        // opens the picker for the room left out of 9, floored at 0: with 3 photos it allows 6. In
        // the list, position counts the header, so row 1 becomes adapter item 0.
        if (parent == photoGrid) {
            // 点击相册
            if (null == photoAdapter.getPhoto(position)) {
                // 添加图片
                MultiImageSelectorActivity.start(this,
                        Math.max(0, 9 - photoAdapter.getPhotoCount()),
                        requestPickPhoto);
            }
        } else if (parent == bookList) {
            // 列表含一个头部视图
            bookAdapter.setSelectedPosition(position - 1);
        }
    }

    /**
     * Shows the tags separated by spaces; with no tags the text view is left as it was.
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
        }
    }

    /**
     * Joins tag names with "|" for the server: tags A and B give "A|B". An empty or null selection
     * gives null.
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
        // Only OK results are handled here; other results go to super, and a cancelled login also
        // closes the screen.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == requestCreateBook) {
                ToastUtils.show(this, "创建日记本成功");
                if (null != data) {
                    Bundle extras = data.getExtras();
                    if (null != extras) {
                        newBookId = extras.getString("result");
                        loadBookList(true);
                    }
                }
            } else if (requestCode == requestPickTag) {
                if (null != data) {
                    Bundle extras = data.getExtras();
                    if (null != extras) {
                        // The chooser's list replaces the selection rather than adding to it.
                        selectedTags = (ArrayList<TagBean>) extras
                                .getSerializable("tags");
                        showTagNames();
                    }
                }
            } else if (requestCode == requestPickPhoto) {
                if (null != data) {
                    Bundle extras = data.getExtras();
                    if (null != extras) {
                        ArrayList<String> resultList = extras
                                .getStringArrayList("select_result");
                        // Picked paths are added to the photos already in the grid.
                        photoAdapter.addPhotos(resultList);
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
        // Closes the soft keyboard for contentEdit after the base teardown has run.
        AppUtils.hideSoftInput(this, contentEdit);
    }
}
