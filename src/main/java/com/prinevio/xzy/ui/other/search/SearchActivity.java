/*
 * Hosts the search box and swaps a history fragment and a result fragment in R.id.container. After
 * recreation, initData reuses the fragments found under their class-name tags and creates any that
 * are missing, then shows history first. The result lists listen for KEYWORD_ACTION over
 * LocalBroadcastManager, and sendKeywordBroadcast sends them the trimmed box text.
 * onActivityResult passes results of requests started from this activity on to the visible child
 * fragments of the result fragment.
 */
package com.prinevio.xzy.ui.other.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;

import com.prinevio.xzy.R;
import com.prinevio.xzy.base.BaseFragmentActivity;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.view.ClearEditText;

/**
 * Sends the search keyword to the result fragments by local broadcast.
 */
public class SearchActivity extends BaseFragmentActivity {
    /**
     * Must match the IntentFilter action registered by ListResultFragment and MoreFragment, or
     * they never hear keyword changes.
     */
    public static final String KEYWORD_ACTION = "com.prinevio.xzy.ui.other.search.keyword";
    ClearEditText searchEdit;
    SearchHistoryFragment historyFragment;
    SearchResultFragment resultFragment;
    private LocalBroadcastManager broadcastManager;

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_search);

        setContainerId(R.id.container);
        searchEdit = (ClearEditText) findViewById(R.id.edit_search);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        // The text watcher and the cancel handler both receive this activity.
        findViewById(R.id.tv_cancel).setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        broadcastManager = LocalBroadcastManager.getInstance(this);
        if(savedInstanceState!=null) {
            // The lookup tags are the class simple names, the same tags that showFragment uses.
            historyFragment = (SearchHistoryFragment) findFragment(SearchHistoryFragment.class.getSimpleName());
            resultFragment = (SearchResultFragment) findFragment(SearchResultFragment.class.getSimpleName());
        }
        if(historyFragment==null){
            historyFragment = new SearchHistoryFragment();
        }
        if(resultFragment==null){
            resultFragment = new SearchResultFragment();
        }
        showFragment(historyFragment, SearchHistoryFragment.class.getSimpleName());

    }

    public void setKeyword(String keyword) {
        // setText also fires the TextWatcher added in initView, just as typing does.
        searchEdit.setText(keyword);
    }

    public String getKeyword() {
        // Surrounding whitespace is dropped, so "  tea " is returned as "tea".
        return searchEdit.getText().toString().trim();
    }
    public void sendKeywordBroadcast(){
        String text = searchEdit.getText().toString().trim();
        Intent intent = new Intent(KEYWORD_ACTION);
        intent.putExtra("key",text);
        LogUtils.debug("sendBroadCase:text:"+text);
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * Counts characters after trimming, so a box holding only spaces gives 0.
     */
    final int getKeywordLength() {
        return searchEdit.getText().toString().trim().length();
    }

    /**
     * 结果列表以本Activity发起的请求(登录、帖子详情)交回正在显示的列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The support library puts a fragment index in the upper 16 bits of request codes it
        // starts for fragments. Codes with zero there were started directly by this activity. For
        // example, REQUEST_POST_DETAIL, 5, gives 5 >> 16 = 0 and is forwarded.
        if ((requestCode >> 16) == 0 && resultFragment.isAdded() && resultFragment.getChildFragmentManager().getFragments() != null) {
            for (Fragment fragment : resultFragment.getChildFragmentManager().getFragments()) {
                // Hidden or detached children are skipped, so only the list currently on screen
                // reacts.
                if (fragment != null && fragment.isAdded() && !fragment.isHidden()) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }
}
