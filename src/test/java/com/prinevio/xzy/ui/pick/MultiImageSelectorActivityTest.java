/*
 * Robolectric tests for the image picker. setUp writes three image files and one text file into
 * the public Pictures folder and a Camera subfolder, each with its own modification time, and
 * grants the media-read permission. Each test launches the picker through its static start method
 * from a plain host activity. open() rebuilds the picker from the intent the host started for a
 * result, then drains the main looper so the picture scan has filled the grid. assertResult
 * requires the picker to be finishing with RESULT_OK and "select_result" to equal the given paths
 * in that order.
 */
package com.prinevio.xzy.ui.pick;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;

import com.prinevio.xzy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Picking pictures from the Pictures folder: at most the asked number, returned as
 * "select_result"; the one-picture form returns the tapped picture at once.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiImageSelectorActivityTest {

    private File older;
    private File newer;
    private File newest;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File camera = new File(pictures, "Camera");
        camera.mkdirs();
        // The modification times 1000, 2000 and 3000 fix the grid order newest first: position 0
        // is c.jpg, 1 is b.png and 2 is a.jpg, as the taps in both tests rely on.
        older = picture(pictures, "a.jpg", 1000L);
        // This file sits in the Camera subfolder, so it also checks that the scan reaches nested
        // folders.
        newer = picture(camera, "b.png", 2000L);
        newest = picture(pictures, "c.jpg", 3000L);
        // This is the newest file of all but is not an image, so it must stay out of the grid,
        // which is why the count below is 3 and not 4.
        picture(pictures, "notes.txt", 4000L);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void picksUpToTheLimit() {
        // The 2 is the picture limit; the third tap below is expected to change nothing.
        MultiImageSelectorActivity.start(host, 2, 7);
        MultiImageSelectorActivity picker = open();
        GridView grid = (GridView) picker.findViewById(R.id.gv_pick_images);
        assertEquals(3, grid.getAdapter().getCount());

        // Taps newest (position 0) and then older (position 2); the result lists paths in tap
        // order, not grid order.
        shadowOf(grid).performItemClick(0);
        shadowOf(grid).performItemClick(2);
        // a third picture is refused
        shadowOf(grid).performItemClick(1);
        // In the multi-pick form the result is only sent from the done button.
        picker.findViewById(R.id.tv_pick_done).performClick();

        assertResult(picker, newest.getAbsolutePath(), older.getAbsolutePath());
    }

    @Test
    public void onePictureFormReturnsTheTappedPicture() {
        // No limit is passed here, and a single tap must finish the picker without any done tap.
        MultiImageSelectorActivity.start(host, 7);
        MultiImageSelectorActivity picker = open();
        shadowOf((GridView) picker.findViewById(R.id.gv_pick_images)).performItemClick(1);

        assertResult(picker, newer.getAbsolutePath());
    }

    private MultiImageSelectorActivity open() {
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, intent)
                .setup().get();
        // The grid is filled from posted work, so reading it before this idle could find it empty.
        shadowOf(getMainLooper()).idle();
        return picker;
    }

    private static void assertResult(Activity picker, String... paths) {
        assertTrue(picker.isFinishing());
        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ArrayList<String> result = shadow.getResultIntent().getStringArrayListExtra("select_result");
        assertEquals(Arrays.asList(paths), result);
    }

    private static File picture(File dir, String name, long modified) throws Exception {
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[]{1, 2, 3});
        out.close();
        // Without a set time the files would share nearly the same timestamp, and the newest-first
        // order would not be fixed.
        file.setLastModified(modified);
        return file;
    }
}
