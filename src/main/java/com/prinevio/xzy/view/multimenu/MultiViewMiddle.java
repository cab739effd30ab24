package com.prinevio.xzy.view.multimenu;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.ProjectBean;
import com.prinevio.xzy.bean.SubProjectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Project menu: projects on the left, the chosen project's sub projects on the right (the first
 * row takes the whole project). Choosing one (or "全部" for no project) reports its id, names the
 * tab after it and folds the menu.
 */
public class MultiViewMiddle extends LinearLayout implements AdapterView.OnItemClickListener {

    public interface OnMiddleSelectListener {
        void onSelect(String id);
    }

    private final ListView projectList;
    private final ListView subList;
    private final ArrayAdapter<String> projectAdapter;
    private final ArrayAdapter<String> subAdapter;
    private List<ProjectBean> mListProject;
    private ProjectBean shownProject;
    private List<SubProjectBean> shownSubs = new ArrayList<>();
    private ExpandTabView mExpandTabView;
    private OnMiddleSelectListener listener;
    private String defaultTitle;

    public MultiViewMiddle(Context context) {
        super(context);
        inflate(context, R.layout.view_multi_menu, this);
        projectList = (ListView) findViewById(R.id.lv_menu_group);
        subList = (ListView) findViewById(R.id.lv_menu_child);
        projectAdapter = new ArrayAdapter<>(context, R.layout.item_multi_menu);
        subAdapter = new ArrayAdapter<>(context, R.layout.item_multi_menu);
        projectList.setAdapter(projectAdapter);
        subList.setAdapter(subAdapter);
        projectList.setOnItemClickListener(this);
        subList.setOnItemClickListener(this);
        projectAdapter.add(context.getString(R.string.views_menu_all));
    }

    public void setmExpandTabView(ExpandTabView expandTabView) {
        this.mExpandTabView = expandTabView;
    }

    public void setOnSelectListener(OnMiddleSelectListener listener) {
        this.listener = listener;
    }

    public List<ProjectBean> getmListProject() {
        return mListProject;
    }

    public void setmListProject(List<ProjectBean> projects) {
        this.mListProject = projects;
        projectAdapter.clear();
        projectAdapter.add(getContext().getString(R.string.views_menu_all));
        for (ProjectBean project : projects) {
            projectAdapter.add(project.name);
        }
        subAdapter.clear();
        shownProject = null;
        shownSubs = new ArrayList<>();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == projectList) {
            projectList.setItemChecked(position, true);
            if (position == 0) {
                select("", null);
                return;
            }
            shownProject = mListProject.get(position - 1);
            shownSubs = shownProject.subProjectList == null ? new ArrayList<SubProjectBean>() : shownProject.subProjectList;
            subAdapter.clear();
            subAdapter.add(getContext().getString(R.string.views_menu_all_of, shownProject.name));
            for (SubProjectBean sub : shownSubs) {
                subAdapter.add(sub.name);
            }
        } else if (position == 0) {
            select(shownProject.nId, shownProject.name);
        } else {
            SubProjectBean sub = shownSubs.get(position - 1);
            select(sub.nId, sub.name);
        }
    }

    private void select(String id, String name) {
        if (mExpandTabView != null) {
            int tab = mExpandTabView.indexOfMenu(this);
            if (defaultTitle == null && tab >= 0) {
                defaultTitle = mExpandTabView.tabTitle(tab);
            }
            mExpandTabView.setTitle(name == null ? defaultTitle : name, tab);
            mExpandTabView.close();
        }
        if (listener != null) {
            listener.onSelect(id);
        }
    }
}
