/*
 * Lets the user pick a project from a two-pane picker. Tapping a top-level category in the left
 * list marks it as selected and fills the right list with its children. The right adapter reports
 * a pick through onSelect, which returns the chosen leaf to the caller as a serializable "result"
 * extra with RESULT_OK and closes the screen. loadProjects shows the loading indicator and
 * requests the category tree through AppApi with a ChooseProjectCallback.
 */
package com.prinevio.xzy.ui.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.ProjectBigAdapter;
import com.prinevio.xzy.adapter.ProjectSmallAdapter;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.bean.ProjectTagsBean;
import com.prinevio.xzy.common.util.LogUtils;

import java.util.List;

public class ChooseProjectActivity extends BaseActivity implements AdapterView.OnItemClickListener, ProjectSmallAdapter.OnItemSelectListener {
    private ListView bigList;
    ProjectBigAdapter bigAdapter;
    private ListView smallList;
    private ProjectSmallAdapter smallAdapter;

    List<ProjectTagsBean> projectTags;

    @Override
    public void initView() {
        super.initView();

        setContentView(R.layout.activity_choose_project);
        setTitle(R.string.choose_project);
        setBackButton();

        bigList = (ListView) findViewById(R.id.list_project_big);
        bigList.setOnItemClickListener(this);
        smallList = (ListView) findViewById(R.id.list_project_small);
        smallList.setOnItemClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        bigAdapter = new ProjectBigAdapter(this);
        bigList.setAdapter(bigAdapter);

        smallAdapter = new ProjectSmallAdapter(this);
        smallAdapter.setOnItemSelectListener(this);
        smallList.setAdapter(smallAdapter);
        loadProjects();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (adapterView == bigList) {
            bigAdapter.setSelectedIndex(i);
            showChildren(i);
        } else if (adapterView == smallList) {

        }
    }

    @Override
    public void onSelect(int parentPos, int childPos) {
        LogUtils.debug("parentPos:" + parentPos + ",childPos:" + childPos);
        ProjectTagsBean bigItem = bigAdapter.getSelectedItem();
        // With no selected category, or one that has no children, a pick is ignored and the screen
        // stays open.
        if (bigItem == null || bigItem._child == null || bigItem._child.size() <= 0) {
            return;
        }
        // The tree has three levels: parentPos picks a group under the selected category and
        // childPos picks a leaf in that group. For example, (1, 2) is the third leaf of the second
        // group.
        ProjectTagsBean smallItem = bigItem._child.get(parentPos)._child.get(childPos);
        if (smallItem != null) {
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("result", smallItem);
            data.putExtras(bundle);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    final void loadProjects() {
        showLoading();
        AppApi.getClassLabelShopList(this, new ChooseProjectCallback(this));
    }

    /**
     * Reads projectTags at the tapped position, so the list must be loaded before any tap. The
     * small list then shows that category's direct children.
     */
    final void showChildren(int index) {
        ProjectTagsBean bigItem = projectTags.get(index);
        if (bigItem != null) {
            smallAdapter.setItems(bigItem._child);
        }
    }


}
