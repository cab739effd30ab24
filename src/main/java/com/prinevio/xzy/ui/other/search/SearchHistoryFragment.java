/*
 * Shows saved search history in a flow layout and server-provided hot keywords in a grid. History
 * is read through SearchHistoryBean.readObject and then changed in both the bean and the adapter,
 * so the stored and the shown lists move together. Tapping any word puts it into SearchActivity's
 * search box. A recommended word is added to history right away, and the box text is added
 * whenever this fragment is hidden. HistoryClearListener and HistoryResponseCallback each receive
 * this fragment to clear the history or fill the hot-word grid.
 */
package com.prinevio.xzy.ui.other.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.RecommendGridAdapter;
import com.prinevio.xzy.adapter.SearchHistoryAdapter;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseFragment;
import com.prinevio.xzy.bean.SearchHistoryBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.view.FlowLayout;
import com.prinevio.xzy.view.MyGridView;

public class SearchHistoryFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private View historyLayout;
    private FlowLayout historyGrid;

    private MyGridView recommendGrid;
    private SearchHistoryAdapter historyAdapter;
    /**
     * Package-private so the hot-word callback can fill it.
     */
    RecommendGridAdapter recommendAdapter;
    private SearchActivity activity;
    private SearchHistoryBean historyBean;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // pageName is set in onAttach, before any view is built.
        pageName = getString(R.string.searchHistoryFragment);

    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.fragment_search_history);

        findViewById(R.id.tv_empty).setOnClickListener(new HistoryClearListener(this));
        historyLayout = findViewById(R.id.ll_history);
        historyGrid = (FlowLayout) findViewById(R.id.grid_history);
        historyGrid.setOnItemClickListener(this);
        recommendGrid = (MyGridView) findViewById(R.id.grid_recommend);
        recommendGrid.setOnItemClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The cast requires this fragment to be hosted by SearchActivity. Any other host throws
        // ClassCastException here.
        activity = (SearchActivity) getActivity();
        // 10dp is converted to pixels for the device and used for both spacings.
        int hs = DisplayUtils.dp2px(getActivity(), 10f);
        historyBean = SearchHistoryBean.readObject(getActivity());
        historyGrid.setHorizontalSpacing(hs);
        historyGrid.setVerticalSpacing(hs);

        historyAdapter = new SearchHistoryAdapter(getActivity());
        // A null or empty saved list hides the whole history section.
        if (!CollectionUtils.isEmpty(historyBean.search)) {
            historyAdapter.addItems(historyBean.search);
        } else {
            historyLayout.setVisibility(View.GONE);
        }
        historyGrid.setAdapter(historyAdapter);
        recommendAdapter = new RecommendGridAdapter(getActivity());
        recommendGrid.setAdapter(recommendAdapter);
        loadHotWords();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == recommendGrid) {
            String keyword = recommendAdapter.getItem(position);
            activity.setKeyword(keyword);
            addHistory(keyword);
        } else {
            // A history word is only put back into the box and is not added to history again here.
            activity.setKeyword(historyAdapter.getItem(position));
        }
    }

    private void addHistory(String keyword) {
        // getKeyword trims the box text, so whitespace-only input arrives as "" and is not stored.
        if (!TextUtils.isEmpty(keyword)) {
            historyBean.addHistory(getActivity(), keyword);
            historyAdapter.addHistory(keyword);
            // The adapter is set again after each change rather than only notified. The section is
            // then shown or hidden from the adapter's count.
            historyGrid.setAdapter(historyAdapter);
            if (historyAdapter.getCount() > 0) {
                historyLayout.setVisibility(View.VISIBLE);
            } else {
                historyLayout.setVisibility(View.GONE);
            }
        }
    }

    final void clearHistory() {
        // Hides the section, empties the persisted history and clears the shown items.
        historyLayout.setVisibility(View.GONE);
        historyBean.empty(getActivity());
        historyAdapter.clearItems();
    }

    private void loadHotWords() {
        AppApi.getHotKey(getActivity(), new HistoryResponseCallback(this));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding happens when the activity swaps to another fragment. The keyword in the box at
        // that moment is recorded, if it is not empty.
        if (hidden) {
            addHistory(activity.getKeyword());
        }
    }
}
