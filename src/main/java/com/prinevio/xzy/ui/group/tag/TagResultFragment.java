/*
 * Lists server matches for the activity's trimmed search text and turns a tapped row into a
 * selected tag. initData casts the host to ChooseTagActivity, so it must be hosted there, and runs
 * the first query. Later queries come through searchKeyword from SearchTextWatcher, and
 * SearchResultCallback fills resultAdapter and sets isNewTag. A tap filters the text and refuses
 * an empty result with a toast; otherwise it calls addTag and clears the search box.
 */
package com.prinevio.xzy.ui.group.tag;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.TagListAdapter;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseFragment;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.util.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TagResultFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private ListView listView;
    TagListAdapter resultAdapter;
    ChooseTagActivity activity;
    boolean isNewTag = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        pageName = getResources().getString(R.string.tagResultFragment);
    }

    @Override
    public void initView() {
        super.initView();
        setContentLayout(R.layout.fragment_tag_result);
        listView = (ListView) findView(R.id.listview);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void initData(Bundle b) {
        super.initData(b);
        activity = (ChooseTagActivity) getHostActivity();
        resultAdapter = new TagListAdapter(getHostActivity());
        listView.setAdapter(resultAdapter);
        LogUtils.debug("第一次查询关键字");
        queryKeyword(activity.getSearchText());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String tag;
        if (isNewTag) {
            tag = stripSpecialChars(activity.getSearchText());
            if (TextUtils.isEmpty(tag)) {
                ToastUtils.show(getHostActivity(), "请不要输入特殊字符");
                return;
            }
            activity.addTag(tag);
        } else {
            tag = stripSpecialChars(resultAdapter.getItem(position));
            if (TextUtils.isEmpty(tag)) {
                ToastUtils.show(getHostActivity(), "请不要输入特殊字符");
                return;
            }
            activity.addTag(tag);
        }
        activity.clearSearch();
    }

    /**
     * An empty keyword sends no request and leaves the previous rows in place.
     */
    private void queryKeyword(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            AppApi.searchLabel(getHostActivity(), keyword, new SearchResultCallback(this));
        }
    }

    public void searchKeyword(String keyword) {
        LogUtils.debug("第2次查询关键字");
        queryKeyword(keyword);
    }

    /**
     * Keeps only characters matching the class: ASCII letters, digits, CJK from U+4E00 to U+9FA5,
     * and the literal '(', ')', '|' and '+'. Each match is one character. For "a b-c中!" the result
     * is "abc中"; for "#!" it is empty, which onItemClick rejects.
     */
    private String stripSpecialChars(String s) {
        Pattern p = Pattern.compile("[(a-zA-Z0-9|\\u4e00-\\u9fa5)+]");
        Matcher m = p.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            sb.append(m.group());
        }
        return sb.toString();
    }
}
