/*
 * Lets the user pick up to MAX_TAG_COUNT tags from three lists: history read from local storage,
 * and hot tags and a two-level project tree loaded from the server. Typed tags are passed in by
 * ChooseTagActivity. Every pick goes through addSelectedTag, which stamps the tag with a source
 * type and an "original" position string, then adds it to history and to selectedAdapter.
 * SelectedTagClickListener later reads those stamps to clear the mark in the source list. The
 * listener and callback classes in this package share this fragment's package-private adapters and
 * projectTags. History is loaded in initData and written back in onPause.
 */
package com.prinevio.xzy.ui.group.tag;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.ProjectBigAdapter;
import com.prinevio.xzy.adapter.ProjectSmallAdapter;
import com.prinevio.xzy.adapter.SelectableTagAdapter;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseFragment;
import com.prinevio.xzy.bean.HistoryTagBean;
import com.prinevio.xzy.bean.ProjectTagsBean;
import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class DefaultTagsFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        ProjectSmallAdapter.OnItemSelectListener {

    /**
     * These are adapter display modes. As tag source types the numbers differ: hot picks use 1,
     * history picks 2 and project picks 3, which is how SelectedTagClickListener decodes them.
     */
    private static final int TYPE_SELECTED = 1;
    private static final int TYPE_HISTORY = 2;
    private static final int TYPE_HOT = 3;
    /**
     * The toast texts also name this limit; change them together.
     */
    static final int MAX_TAG_COUNT = 3;
    private FlowLayout tagFlow;
    private View scrollTags;
    private View historyLayout;
    private FlowLayout historyFlow;
    private View deleteView;
    private View deleteButton;
    private View hotLayout;
    private FlowLayout hotFlow;
    private ImageView addIcon;
    private View dividerView;
    private View projectChooseLayout;
    private ListView projectBigList;
    private ListView projectSmallList;
    private boolean projectExpanded = false;
    private int itemSpacing;
    ProjectBigAdapter projectBigAdapter;
    private ProjectSmallAdapter projectSmallAdapter;
    SelectableTagAdapter selectedAdapter;
    SelectableTagAdapter historyAdapter;
    SelectableTagAdapter hotTagAdapter;
    private HistoryTagBean historyTags;
    /**
     * Set only by ProjectTagsCallback on success, and read by showProjectChildren, so it is null
     * until that response arrives.
     */
    List<ProjectTagsBean> projectTags;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        pageName = getResources().getString(R.string.tagGroupFragment);
    }

    @Override
    public void initView() {
        super.initView();
        setContentLayout(R.layout.fragment_default_tags);
        tagFlow = (FlowLayout) findView(R.id.flow_tags);
        scrollTags = findView(R.id.scroll_tags);
        historyLayout = findView(R.id.ll_history_tag);
        historyFlow = (FlowLayout) findView(R.id.flow_history_tags);
        deleteView = findView(R.id.view_delete);
        deleteButton = findView(R.id.ll_delete);
        deleteButton.setOnClickListener(new ClearHistoryClickListener(this));
        hotLayout = findView(R.id.ll_hot_tag);
        hotFlow = (FlowLayout) findView(R.id.flow_hot_tags);
        findView(R.id.ll_add_project_tag).setOnClickListener(new ToggleProjectClickListener(this));
        addIcon = (ImageView) findView(R.id.iv_add_project_tag);
        dividerView = findView(R.id.view_divider_project);
        projectChooseLayout = findView(R.id.ll_project_choose);
        projectBigList = (ListView) findView(R.id.list_project_big);
        projectBigList.setOnItemClickListener(this);
        projectSmallList = (ListView) findView(R.id.list_project_small);
        projectSmallList.setOnItemClickListener(this);

        tagFlow.setOnItemClickListener(new SelectedTagClickListener(this));

        historyFlow.setOnItemClickListener(new HistoryTagClickListener(this));

        hotFlow.setOnItemClickListener(new HotTagClickListener(this));
    }

    @Override
    public void initData(Bundle b) {
        super.initData(b);
        ArrayList<TagBean> selectedTags = null;
        Bundle args = getArguments();
        if (args != null) {
            selectedTags = (ArrayList<TagBean>) args.getSerializable("tags");
        }
        historyTags = HistoryTagBean.readObject(getHostActivity());
        // The history section is hidden when nothing is stored, and clearHistory hides it again.
        if (historyTags.getCount() > 0) {
            historyLayout.setVisibility(View.VISIBLE);
        } else {
            historyLayout.setVisibility(View.GONE);
        }
        // 14 dp between tags in both directions, e.g. 42 px on a 3x density screen.
        itemSpacing = DisplayUtils.dipToPx(getHostActivity(), 14.f);
        applySpacing(tagFlow);
        applySpacing(historyFlow);
        applySpacing(hotFlow);
        selectedAdapter = new SelectableTagAdapter(getHostActivity());
        selectedAdapter.setMode(TYPE_SELECTED);
        selectedAdapter.setTags(selectedTags);
        tagFlow.setAdapter(selectedAdapter);
        historyAdapter = new SelectableTagAdapter(getHostActivity());
        historyAdapter.setMode(TYPE_HISTORY);
        historyAdapter.setTags(historyTags.list);
        historyFlow.setAdapter(historyAdapter);
        hotTagAdapter = new SelectableTagAdapter(getHostActivity());
        hotTagAdapter.setMode(TYPE_HOT);
        // The hot list starts empty; HotTagsCallback fills it once the request made by loadHotTags
        // returns.
        hotFlow.setAdapter(hotTagAdapter);
        projectBigAdapter = new ProjectBigAdapter(getHostActivity());
        projectBigList.setAdapter(projectBigAdapter);
        projectSmallAdapter = new ProjectSmallAdapter(getHostActivity());
        projectSmallAdapter.setOnItemSelectListener(this);
        projectSmallList.setAdapter(projectSmallAdapter);
        loadHotTags();
        loadProjectTags();
    }

    @Override
    public void onPause() {
        super.onPause();
        // historyTags is only assigned in initData, so it may still be null here.
        if (historyTags != null) {
            historyTags.saveObject(getHostActivity());
        }
    }

    private void applySpacing(FlowLayout flowLayout) {
        flowLayout.setVerticalSpacing(itemSpacing);
        flowLayout.setHorizontalSpacing(itemSpacing);
    }

    public List<TagBean> getSelectedTags() {
        return selectedAdapter.getTags();
    }

    /**
     * Both the shown history and its stored copy are emptied, so the next readObject finds nothing
     * and keeps the section hidden.
     */
    final void clearHistory() {
        historyAdapter.clearTags();
        historyTags.deleteAll(getHostActivity());
        historyLayout.setVisibility(View.GONE);
    }

    /**
     * Flips between two states. Collapsed shows the tag lists and the add icon; expanded hides
     * them and shows the divider, the project lists and a close icon.
     */
    final void toggleProjectChoose() {
        if (projectExpanded) {
            projectExpanded = false;
            scrollTags.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.GONE);
            addIcon.setImageResource(R.drawable.ic_add_project_tag);
            projectChooseLayout.setVisibility(View.GONE);
        } else {
            projectExpanded = true;
            scrollTags.setVisibility(View.GONE);
            addIcon.setImageResource(R.drawable.ic_close);
            dividerView.setVisibility(View.VISIBLE);
            projectChooseLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only big-list clicks are handled here; picks in the small list arrive through onSelect
        // from ProjectSmallAdapter.
        if (parent == projectBigList) {
            projectBigAdapter.setSelectedIndex(position);
            showProjectChildren(position);
        } else if (parent == projectSmallList) {
        }
    }

    /**
     * x indexes the second level under the selected big item, and y the third level under that.
     * After the limit and duplicate checks, the point is recorded in projectBigAdapter and the
     * small list is redrawn so the item shows as marked. The tag is then added with type 3 and
     * original "big,x,y". For big index 2, x 0 and y 4 that is "2,0,4", which
     * SelectedTagClickListener splits to remove the point.
     */
    @Override
    public void onSelect(int x, int y) {
        ProjectTagsBean bean = projectBigAdapter.getSelectedItem();
        if (bean != null) {
            if (bean._child != null && bean._child.size() > 0) {
                ProjectTagsBean item = bean._child.get(x)._child.get(y);
                if (item != null) {
                    TagBean tag = new TagBean(item.name);
                    if (selectedAdapter.getCount() >= MAX_TAG_COUNT) {
                        ToastUtils.show(getHostActivity(), "最多可以添加3个标签");
                    } else if (!selectedAdapter.containsTag(tag)) {
                        projectBigAdapter.addPoint(projectBigAdapter.getSelectedIndex(), x, y);
                        showProjectChildren(projectBigAdapter.getSelectedIndex());
                        addSelectedTag(tag, TYPE_HOT, projectBigAdapter.getSelectedIndex() + "," + x + "," + y);
                    } else {
                        ToastUtils.show(getHostActivity(), R.string.choose_same_tag);
                    }
                }
            }
        }
    }

    /**
     * Callers check the three-tag limit and duplicates first; this method does neither. Every
     * pick, typed ones included, is also added to history, which onPause saves.
     */
    public void addSelectedTag(TagBean tag, int type, String original) {
        tag.setTag(type, original);
        historyTags.addItem(tag);
        selectedAdapter.addTag(tag);
        LogUtils.debug("mAddTagAdapter size:" + selectedAdapter.getCount());
    }

    private void loadHotTags() {
        // HotTagsCallback hides the loading indicator on both error and success.
        showLoading();
        AppApi.getHotLabel(getHostActivity(), new HotTagsCallback(this));
    }

    private void loadProjectTags() {
        // No loading indicator is shown here; the project lists stay empty until
        // ProjectTagsCallback fills them.
        AppApi.getClassLabelShopList(getHostActivity(), new ProjectTagsCallback(this));
    }

    /**
     * Requires projectTags to be loaded. It passes the points recorded for big index pos, so the
     * small list can mark items already chosen, then shows that item's children.
     */
    final void showProjectChildren(int pos) {
        ProjectTagsBean bean = projectTags.get(pos);
        if (bean != null) {
            projectSmallAdapter.setPoints(projectBigAdapter.getPointsByX(pos));
            projectSmallAdapter.setItems(bean._child);
        }
    }
}
