/*
 * Lists the articles of one knowledge category and opens a tapped article in WebActivity. start
 * packs the category id and name into "id" and "name" extras. initData reads them back, uses the
 * name as the header title and keeps the id for onRefresh, which reloads the whole list through
 * AppApi.getProjectChildren. Taps arrive through the adapter's sub-item listener as a row position
 * plus an index into that row's _child list.
 */
package com.prinevio.xzy.ui.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.BaikeProjectAdapter;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.bean.BaikeBean;
import com.prinevio.xzy.bean.BaikeProjectBean;
import com.prinevio.xzy.ui.other.WebActivity;
import com.prinevio.xzy.view.ptr.PtrListView;
import com.umeng.analytics.MobclickAgent;

/**
 * 美容百科项目子类详情
 */
public class BeautyProjectActivity extends BaseActivity implements
        BaikeProjectAdapter.OnSubItemClickListener, PtrListView.OnRefreshListener {

    PtrListView listView;
    BaikeProjectAdapter adapter;

    private String projectId;
    String projectName;

    public static void start(Context activity, String projectId, String projectName) {
        Intent intent = new Intent(activity, BeautyProjectActivity.class);
        // These extra keys must match the ones read in initData, or the screen opens with a null
        // id and title.
        intent.putExtra("id", projectId);
        intent.putExtra("name", projectName);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_beauty_project);
        setBackButton();
        listView = (PtrListView)findViewById(R.id.listview);
        listView.setOnRefreshListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no id to request, so the activity closes, and the return skips
        // adapter setup so no refresh starts.
        if (bundle == null) {
            finish();
            return;
        }
        projectName = bundle.getString("name");
        setHeaderTitle(projectName);
        projectId = bundle.getString("id");
        adapter = new BaikeProjectAdapter(this);
        adapter.setOnSubItemClickListener(this);
        listView.setAdapter(adapter);
        listView.autoRefresh();
    }

    @Override
    public void onSubItemClick(int parentPos, int groupPos) {
        // parentPos picks the project row and groupPos the article in its _child list, so (2, 0)
        // opens the first article of the third row.
        BaikeProjectBean project = (BaikeProjectBean) adapter.getItem(parentPos);
        BaikeBean article = project._child.get(groupPos);
        WebActivity.start(this, article.name, article.url);
        MobclickAgent.onEvent(this, getResources().getString(R.string.click_beauty_project));
    }

    @Override
    public void onRefresh() {
        // Each refresh reloads the full child list for projectId; this screen has no load-more.
        AppApi.getProjectChildren(this, projectId, new BeautyProjectCallback(this));
    }

}
