/*
 * Hosts the tag picker: a search box above a container that shows either DefaultTagsFragment, with
 * the selected, history, hot and project lists, or TagResultFragment, with server matches for the
 * typed text. Tags already chosen arrive as the "tags" extra and are handed to the default
 * fragment. The complete button sends the default fragment's selection back under the same "tags"
 * key with RESULT_OK. Typed tags reach the selection through addTag, called by TagResultFragment,
 * which then empties the box with clearSearch.
 */
package com.prinevio.xzy.ui.group.tag;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.prinevio.xzy.R;
import com.prinevio.xzy.base.BaseFragmentActivity;
import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.util.ToastUtils;

import java.util.ArrayList;

/**
 * 选择标签
 */
public class ChooseTagActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Longest search text, in characters; SearchTextWatcher cuts longer text.
     */
    static final int MAX_TAG_LENGTH = 10;
    /**
     * Both fragments are package-private so SearchTextWatcher can swap them in the container and
     * the other classes here can reach the selected list.
     */
    DefaultTagsFragment defaultFragment;
    EditText searchEdit;
    TagResultFragment resultFragment;
    TextWatcher searchWatcher = new SearchTextWatcher(this);

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_choose_tag);
        setFragmentContainer(R.id.container);
        initBaseViews();
        searchEdit = (EditText) findViewById(R.id.edit_search);
        searchEdit.setOnFocusChangeListener(new SearchFocusChangeListener(this));
        findViewById(R.id.tv_complete).setOnClickListener(this);
    }

    @Override
    public void initData(Bundle b) {
        super.initData(b);
        ArrayList<TagBean> selectedTags = null;
        Bundle args = getIntent().getExtras();
        if (args != null) {
            selectedTags = (ArrayList<TagBean>) args.getSerializable("tags");
        }
        // After recreation b is non-null, and the fragments are looked up by the class-name tags
        // that showFragment uses, so existing instances are reused instead of duplicated.
        if (b != null) {
            resultFragment = (TagResultFragment) findFragment(TagResultFragment.class.getSimpleName());
            defaultFragment = (DefaultTagsFragment) findFragment(DefaultTagsFragment.class.getSimpleName());
        }
        if (resultFragment == null) {
            resultFragment = new TagResultFragment();
        }
        if (defaultFragment == null) {
            defaultFragment = new DefaultTagsFragment();
        }
        // The whole extras bundle becomes the fragment's arguments; DefaultTagsFragment.initData
        // reads the same "tags" key from it.
        if (selectedTags != null) {
            defaultFragment.setArguments(args);
        }
        showFragment(defaultFragment, DefaultTagsFragment.class.getSimpleName());
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        Bundle b = new Bundle();
        // The list goes back under "tags", the key initData reads, so a caller can pass the result
        // straight back in next time.
        ArrayList<TagBean> select = (ArrayList<TagBean>) defaultFragment.getSelectedTags();
        LogUtils.debug("choose TAGS:" + select);
        b.putSerializable("tags", select);
        data.putExtras(b);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Typed tags get type -1 and original "0". Neither matches a source branch in
     * SelectedTagClickListener, so removing one clears no highlight in another list. Like the other
     * sources, nothing is added once three tags are selected.
     */
    public void addTag(String tag) {
        if (defaultFragment.selectedAdapter.getCount() >= DefaultTagsFragment.MAX_TAG_COUNT) {
            ToastUtils.show(this, "最多可以添加3个标签");
        } else {
            defaultFragment.addSelectedTag(new TagBean(tag), -1, "0");
        }
    }

    public void clearSearch() {
        searchEdit.setText("");
    }

    public String getSearchText() {
        return searchEdit.getText().toString().trim();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.hideKeyboard(this, searchEdit);
    }
}
