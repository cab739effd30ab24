/*
 * Tests ChooseTagActivity: picking from the hot tag flow, the project tree and search results; the
 * three-tag limit; history on the next start; new typed tags; and the special-character and length
 * rules. names reads the label of each child in a flow layout, so chosen and offered tags can be
 * compared as string lists. search focuses the box, sets the text and idles, and results then
 * appear in resultFragment's list. startChooser returns an ActivityController, so one test can
 * destroy the screen and start it again to check history.
 */
package com.prinevio.xzy.ui.group.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.ui.group.GroupTestSupport;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Choosing tags: hot, the project tree, search, history, at most three; then new tags typed in,
 * special characters and length.
 */
public class ChooseTagTest extends GroupTestSupport {

    /**
     * The controller lets a test pause, stop and destroy the screen, then start a fresh one that
     * reads saved history.
     */
    private static ActivityController<ChooseTagActivity> startChooser() {
        ActivityController<ChooseTagActivity> screen = start(ChooseTagActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChooseTagActivity.class));
        // The screen is ready once the hot flow has its five tags.
        waitUntil("hot tags", () -> flow(screen.get(), R.id.flow_hot_tags).getChildCount() == 5);
        return screen;
    }

    private static ViewGroup flow(Activity activity, int id) {
        return (ViewGroup) activity.findViewById(id);
    }

    private static List<String> names(ViewGroup flow) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            View child = flow.getChildAt(i);
            // A child is either a TextView itself or a container whose first shown text is the
            // label.
            TextView text = child instanceof TextView ? (TextView) child : shownTexts(child).get(0);
            out.add(text.getText().toString());
        }
        return out;
    }

    /** Types into the search box as a user does (the box takes focus first). */
    private static void search(ChooseTagActivity choose, String keyword) {
        EditText edit = (EditText) choose.findViewById(R.id.edit_search);
        edit.requestFocus();
        edit.setText(keyword);
        // idle runs the queued main-thread work after the text change, so the result fragment can
        // be awaited.
        idle();
    }

    private static ListView results(ChooseTagActivity choose) {
        // Search results are in the list inside resultFragment's view, not in the activity's own
        // layout.
        return (ListView) choose.resultFragment.getView().findViewById(R.id.listview);
    }

    @Test
    public void chooseFromHotTheProjectTreeAndSearchAtMostThree() {
        ActivityController<ChooseTagActivity> screen = startChooser();
        ChooseTagActivity choose = screen.get();
        assertEquals("护肤", names(flow(choose, R.id.flow_hot_tags)).get(0));
        // On a first run there is no history, so the history block is hidden.
        assertEquals(View.GONE, choose.findViewById(R.id.ll_history_tag).getVisibility());

        tap(flow(choose, R.id.flow_hot_tags).getChildAt(0));
        // the project tree: 眼部 > 双眼皮 > 埋线双眼皮
        tap(choose.findViewById(R.id.ll_add_project_tag));
        // Big category 0 fills the small list; tag 1 in that list's first row is the one added.
        tapRow((ListView) choose.findViewById(R.id.list_project_big), 0);
        ListView small = (ListView) choose.findViewById(R.id.list_project_small);
        tap(((ViewGroup) row(small, 0).findViewById(R.id.tags)).getChildAt(1));
        tap(choose.findViewById(R.id.ll_add_project_tag));
        // search
        search(choose, "玻");
        // A one-character query gives exactly one match.
        waitUntil("results", () -> choose.resultFragment.isVisible() && results(choose).getAdapter().getCount() == 1);
        tapRow(results(choose), 0);
        // Picking a result switches back to the default fragment.
        assertTrue(choose.defaultFragment.isVisible());
        // Chosen tags keep the order in which they were picked.
        assertEquals(List.of("护肤", "埋线双眼皮", "玻尿酸"), names(flow(choose, R.id.flow_tags)));

        // a fourth is refused; tapping a chosen tag takes it out
        tap(flow(choose, R.id.flow_hot_tags).getChildAt(2));
        assertEquals("最多可以添加3个标签", latestToast());
        // Tapping a chosen tag removes it; the other two keep their order.
        tap(flow(choose, R.id.flow_tags).getChildAt(0));
        assertEquals(List.of("埋线双眼皮", "玻尿酸"), names(flow(choose, R.id.flow_tags)));

        tap(choose.findViewById(R.id.tv_complete));
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        // Unchecked cast of the "tags" extra; index 1 is the second remaining tag.
        List<TagBean> chosen = (List<TagBean>) shadowOf(choose).getResultIntent().getSerializableExtra("tags");
        assertEquals("玻尿酸", chosen.get(1).name);
        // The screen is destroyed so the next start is a new instance.
        screen.pause().stop().destroy();

        // the next time, what was added shows as history
        ChooseTagActivity again = startChooser().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_history_tag).getVisibility());
        // History lists tags newest first and still includes a tag that was removed before
        // completing.
        assertEquals(List.of("玻尿酸", "埋线双眼皮", "护肤"), names(flow(again, R.id.flow_history_tags)));
    }

    @Test
    public void aTypedTagWithoutMatchIsAddedAsNew() {
        ChooseTagActivity choose = startChooser().get();
        search(choose, "玻");
        // The single result must be the existing tag, not a new-tag offer.
        waitUntil("results", () -> choose.resultFragment.isVisible() && results(choose).getAdapter().getCount() == 1
                && "玻尿酸".equals(results(choose).getAdapter().getItem(0)));
        search(choose, "玻璃肌");
        // A query with no match switches the fragment to its new-tag mode.
        waitUntil("new tag row", () -> choose.resultFragment.isNewTag);
        assertEquals(1, results(choose).getAdapter().getCount());
        // A single row offers to add the typed text as a new tag; tapping it adds exactly that
        // tag.
        assertEquals("添加新标签：\"玻璃肌\"", results(choose).getAdapter().getItem(0));
        tapRow(results(choose), 0);
        assertEquals(List.of("玻璃肌"), names(flow(choose, R.id.flow_tags)));
    }

    @Test
    public void specialCharactersAndOverlongTagsAreHandled() {
        ChooseTagActivity choose = startChooser().get();
        // Symbols are offered as a new tag but refused when tapped, so nothing is added.
        search(choose, "#@!");
        waitUntil("new tag row", () -> choose.resultFragment.isNewTag);
        tapRow(results(choose), 0);
        assertEquals("请不要输入特殊字符", latestToast());
        assertEquals(0, flow(choose, R.id.flow_tags).getChildCount());

        search(choose, "一二三四五六七八九十百千");
        assertEquals("标签最多10个字", latestToast());
        // The length rule applies while typing: a 12-character input is cut to its first 10
        // characters, with a toast.
        assertEquals("一二三四五六七八九十", ((EditText) choose.findViewById(R.id.edit_search)).getText().toString());
    }

    /**
     * Search results are held to the same three-tag limit as hot tags.
     */
    @Test
    public void aSearchedTagKeepsTheLimitOfThree() {
        ChooseTagActivity choose = startChooser().get();
        for (int i = 0; i < 3; i++) {
            tap(flow(choose, R.id.flow_hot_tags).getChildAt(i));
        }
        search(choose, "祛斑");
        waitUntil("results", () -> choose.resultFragment.isVisible() && results(choose).getAdapter().getCount() == 1);
        tapRow(results(choose), 0);
        assertEquals("最多可以添加3个标签", latestToast());
        // With three hot tags already chosen, the searched tag is refused and the count stays at
        // 3.
        assertEquals(3, flow(choose, R.id.flow_tags).getChildCount());
    }
}
