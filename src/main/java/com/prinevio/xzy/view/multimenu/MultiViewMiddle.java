package com.prinevio.xzy.view.multimenu;

import android.content.Context;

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
public class MultiViewMiddle extends TwoListMenu {

    public interface OnMiddleSelectListener {
        void onSelect(String id);
    }

    private List<ProjectBean> mListProject;
    private ProjectBean shownProject;
    private List<SubProjectBean> shownSubs = new ArrayList<>();
    private OnMiddleSelectListener listener;

    public MultiViewMiddle(Context context) {
        super(context);
    }

    public void setOnSelectListener(OnMiddleSelectListener listener) {
        this.listener = listener;
    }

    public List<ProjectBean> getmListProject() {
        return mListProject;
    }

    public void setmListProject(List<ProjectBean> projects) {
        this.mListProject = projects;
        clearLists();
        for (ProjectBean project : projects) {
            groupAdapter.add(project.name);
        }
        shownProject = null;
        shownSubs = new ArrayList<>();
    }

    @Override
    void showGroup(int index) {
        shownProject = mListProject.get(index);
        shownSubs = shownProject.subProjectList == null ? new ArrayList<SubProjectBean>() : shownProject.subProjectList;
        childAdapter.add(getContext().getString(R.string.views_menu_all_of, shownProject.name));
        for (SubProjectBean sub : shownSubs) {
            childAdapter.add(sub.name);
        }
    }

    @Override
    void onChildClick(int position) {
        if (position == 0) {
            select(shownProject.nId, shownProject.name);
        } else {
            SubProjectBean sub = shownSubs.get(position - 1);
            select(sub.nId, sub.name);
        }
    }

    @Override
    void report(String id) {
        if (listener != null) {
            listener.onSelect(id);
        }
    }
}
