/*
 * Checks the read permission that fits the Android version, then scans the public Pictures folder
 * and its non-hidden subfolders, three levels deep, for image files and feeds their paths, sorted,
 * to PickImageAdapter. Taps reach onImageClick through PickImageClickListener; in multi mode the
 * adapter's selected collection is state shared by onImageClick, updateDone and onDone. Each
 * result is returned through finishWith, which puts a path list under EXTRA_RESULT with RESULT_OK
 * and closes the screen.
 */
package com.prinevio.xzy.ui.pick;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 从系统图片目录（Pictures）选择图片：单选时点一张即返回，多选时最多选 max 张，点“完成”返回。
 * 结果在 "select_result" 里，是图片文件路径的 ArrayList。
 */
public class MultiImageSelectorActivity extends Activity {

    public static final String EXTRA_RESULT = "select_result";
    /**
     * Defaults to 9 in onCreate when the intent carries no value.
     */
    static final String EXTRA_MAX = "max_select_count";
    /**
     * Only the one-argument start sets this; without it the screen runs in multi mode.
     */
    static final String EXTRA_SINGLE = "single_mode";
    /**
     * Matched in onRequestPermissionsResult to pick out this screen's permission request.
     */
    private static final int REQUEST_READ_IMAGES = 1;
    /** How deep sub folders of Pictures are searched */
    private static final int MAX_DEPTH = 3;

    private TextView doneView;
    private TextView emptyView;
    /**
     * Holds both the path list and the selection that onImageClick changes.
     */
    PickImageAdapter adapter;
    int maxCount;
    boolean singleMode;

    /**
     * 选一张图片
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        // maxCount 1 is set too, though single mode returns on the first tap before the count is
        // checked.
        intent.putExtra(EXTRA_MAX, 1);
        intent.putExtra(EXTRA_SINGLE, true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 最多选 max 张图片
     */
    public static void start(Activity activity, int max, int requestCode) {
        // EXTRA_SINGLE is not set, so this always opens multi mode, even with max 1.
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(EXTRA_MAX, max);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Activity activity, int max, int requestCode) {
        start(activity, max, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_image_selector);
        maxCount = getIntent().getIntExtra(EXTRA_MAX, 9);
        singleMode = getIntent().getBooleanExtra(EXTRA_SINGLE, false);

        findViewById(R.id.tv_pick_back).setOnClickListener(new PickBackClickListener(this));
        doneView = (TextView) findViewById(R.id.tv_pick_done);
        doneView.setOnClickListener(new PickDoneClickListener(this));
        // Single mode hides the done button, since a tap itself returns the result.
        doneView.setVisibility(singleMode ? View.GONE : View.VISIBLE);
        emptyView = (TextView) findViewById(R.id.tv_pick_empty);
        GridView grid = (GridView) findViewById(R.id.gv_pick_images);
        adapter = new PickImageAdapter(this);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new PickImageClickListener(this));
        // Runs before any image loads, so the button starts disabled with a count of zero.
        updateDone();

        String permission = readPermission();
        // If already granted, images load at once; otherwise loading waits for
        // onRequestPermissionsResult.
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            requestPermissions(new String[]{permission}, REQUEST_READ_IMAGES);
        }
    }

    private static String readPermission() {
        // API 33 (TIRAMISU) and later use READ_MEDIA_IMAGES; older versions need
        // READ_EXTERNAL_STORAGE.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_IMAGES) {
            // An empty grantResults, as when the request is interrupted, is treated like a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else {
                emptyView.setText(R.string.pick_no_permission);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadImages() {
        List<File> files = new ArrayList<>();
        // Scanning starts at depth 0 in the public Pictures folder.
        collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), 0, files);
        // 最新的在前
        Collections.sort(files, new NewestFirstComparator());
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        adapter.setItems(paths);
        // The no-image text replaces any earlier no-permission text, and it shows only when no
        // path was found.
        emptyView.setText(R.string.pick_no_image);
        emptyView.setVisibility(paths.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void collectImages(File dir, int depth, List<File> out) {
        // A null dir, or a null listFiles result such as for an unreadable folder, ends this
        // branch with nothing added.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // With MAX_DEPTH 3, Pictures is depth 0, so folders at depths 1, 2 and 3 are
                // entered but folders inside a depth-3 folder are not; folders whose names start
                // with a dot are never entered, though files named so are still checked.
                if (depth < MAX_DEPTH && !child.getName().startsWith(".")) {
                    collectImages(child, depth + 1, out);
                }
            } else if (isImage(child.getName())) {
                out.add(child);
            }
        }
    }

    private static boolean isImage(String name) {
        // Matching is by extension only, ignoring case: "a.JPG" counts, a file without one of
        // these six endings does not.
        String lower = name.toLowerCase();
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".webp") || lower.endsWith(".gif") || lower.endsWith(".bmp");
    }

    /**
     * A tap on a picture: in single mode it is the result; otherwise it is selected or unselected,
     * up to maxCount pictures.
     */
    final void onImageClick(int position) {
        String path = adapter.getItem(position);
        if (singleMode) {
            ArrayList<String> result = new ArrayList<>();
            result.add(path);
            finishWith(result);
            return;
        }
        // A second tap on a selected picture unselects it, so the limit only blocks new additions.
        if (adapter.selected.contains(path)) {
            adapter.selected.remove(path);
        } else if (adapter.selected.size() < maxCount) {
            adapter.selected.add(path);
        } else {
            // At the limit nothing changes and the grid is not redrawn; with maxCount 9 and 9
            // selected, a tenth tap only shows the tip.
            ToastUtils.show(this, getString(R.string.pick_max_tip, maxCount));
            return;
        }
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        // pick_done gets the selected count and maxCount; the button is enabled only with at least
        // one selection.
        doneView.setText(getString(R.string.pick_done, adapter.selected.size(), maxCount));
        doneView.setEnabled(!adapter.selected.isEmpty());
    }

    final void onDone() {
        // The selection is copied into a new list in the adapter's iteration order before being
        // returned.
        finishWith(new ArrayList<>(adapter.selected));
    }

    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, paths);
        // RESULT_OK and the paths are set before finish so the caller's onActivityResult receives
        // them.
        setResult(RESULT_OK, data);
        finish();
    }
}
