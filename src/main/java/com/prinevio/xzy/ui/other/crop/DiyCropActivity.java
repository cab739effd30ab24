/*
 * Crops an image given by a file path. start launches the screen for a result with a "path" extra,
 * and initData loads that path into the ClipImageLayout. The right header button runs saveCrop,
 * which clips the image, scales it to 276 by 276 and writes a JPEG into the app's image cache
 * directory. The saved file's path comes back in the "path" extra with RESULT_OK.
 */
package com.prinevio.xzy.ui.other.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.prinevio.xzy.R;
import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.base.CacheManager;
import com.prinevio.xzy.common.utils.ImageUtils;
import com.prinevio.xzy.view.crop.ClipImageLayout;

import java.io.File;
import java.io.FileOutputStream;

public class DiyCropActivity extends BaseActivity {

    private ClipImageLayout clipLayout;

    /**
     * The caller receives the cropped file path in onActivityResult under the requestCode it
     * passed here.
     */
    public static void start(Activity activity, String path, int requestCode) {
        Intent intent = new Intent(activity, DiyCropActivity.class);
        intent.putExtra("path", path);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_diy_crop);

        clipLayout = (ClipImageLayout) findViewById(R.id.clip_layout);
        findViewById(R.id.tv_header_left).setOnClickListener(new HeaderLeftClickListener(this));
        findViewById(R.id.tv_header_right).setOnClickListener(new SaveClickListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        String path = getIntent().getStringExtra("path");
        clipLayout.setImage(path);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    final void saveCrop() {
        Bitmap bmp = clipLayout.clip();
        bmp = ImageUtils.scaleBitmap(bmp, 276, 276);
        // The current-time suffix gives each save a new file name, so earlier crops are not
        // overwritten.
        File file = new File(CacheManager.getImageDir(this), "crop_" + System.currentTimeMillis() + ".jpg");

        try {
            file.createNewFile();
            // try-with-resources closes the stream even when compress or flush throws.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            }

            // The result is set only after the file has been written completely. Any earlier
            // exception skips the result and finish.
            Intent intent = new Intent();
            intent.putExtra("path", file.getPath());

            setResult(RESULT_OK, intent);
            finish();

        } catch (Exception e) {
            // On failure the error is only printed. The screen stays open and no result is set.
            e.printStackTrace();
        } finally {
            // Runs on success and on failure. The bitmap is recycled because only the file path
            // leaves this method.
            if (bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
            }
        }
    }
}
