/*
 * Feedback form where the user writes a suggestion, gives a mobile number and can attach photos,
 * then sends all of it in one AppApi.userIdea call that AdviceCallback handles.
 * ImageItemClickListener starts MultiImageSelectorActivity for the photo slots left out of three.
 * The picks come back in onActivityResult, which merges them into selectedPaths and the adapter.
 * Submit shows loading and disables the button, and AdviceCallback hides the loading and
 * re-enables the button on either outcome.
 */
package com.prinevio.xzy.ui.person.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.PhotoPickAdapter;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.view.LayoutListView;

import java.util.ArrayList;

public class AdviceActivity extends BaseActivity {

    /**
     * Request code for the photo picker; ImageItemClickListener starts the picker with it, and
     * onActivityResult matches it.
     */
    public static final int REQUEST_PICK_IMAGE = 1;

    private EditText adviceEdit;
    private EditText mobileEdit;
    private LayoutListView imageListView;
    private TextView photoTipText;
    /**
     * Package-visible so AdviceCallback can re-enable it after the request.
     */
    TextView submitButton;

    /**
     * Paths of the chosen photos. The field is null until a pick returns; each pick adds to it.
     */
    private ArrayList<String> selectedPaths;

    /**
     * Package-visible so ImageItemClickListener can count the photos and find empty slots.
     */
    PhotoPickAdapter imageAdapter;

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_advice);
        setTitle(R.string.user_advice);
        setBackButton();
        adviceEdit = (EditText) findViewById(R.id.edit_advice);
        mobileEdit = (EditText) findViewById(R.id.edit_mobile);
        imageListView = (LayoutListView) findViewById(R.id.grid_image);
        imageListView.setOrientation(LinearLayout.HORIZONTAL);
        imageListView.setOnItemClickListener(new ImageItemClickListener(this));
        photoTipText = (TextView) findViewById(R.id.tv_photo_tip);
        submitButton = (TextView) findViewById(R.id.tv_submit);
        adviceEdit.addTextChangedListener(new AdviceTextWatcher(this));
        mobileEdit.addTextChangedListener(new MobileTextWatcher(this));
        submitButton.setOnClickListener(new AdviceSubmitListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        imageAdapter = new PhotoPickAdapter(this);
        imageListView.setAdapter(imageAdapter);
    }
    
    final void onInputChanged() {
        
    }

    /**
     * The checks run in order and stop at the first failure, empty advice first and then an
     * invalid mobile; only input that passes both is sent.
     */
    final void submit() {
        String advice = adviceEdit.getText().toString().trim();
        String mobile = mobileEdit.getText().toString().trim();
        if (TextUtils.isEmpty(advice)) {
            ToastUtils.show(this, R.string.comment_tip);
        } else if (AppUtils.isMobileInvalid(mobile)) {
            ToastUtils.show(this, R.string.mobile_error);
        } else {
            showLoading();
            submitButton.setEnabled(false);
            // selectedPaths is still null here if no photos were picked.
            AppApi.userIdea(this, advice, mobile, selectedPaths, new AdviceCallback(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {
            // An OK result that carries no extras falls through to super.
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // The picked photos are added after those already chosen (the picker was asked
                // only for the slots left).
                ArrayList<String> picked = bundle.getStringArrayList("select_result");
                if (selectedPaths != null && picked != null) {
                    // Earlier paths go to the front, e.g. chosen [a, b] plus picked [c] gives [a,
                    // b, c].
                    picked.addAll(0, selectedPaths);
                }
                selectedPaths = picked;
                imageAdapter.replacePhotoPaths(selectedPaths);
                // The tip text is chosen by the adapter's count after the replace.
                if (imageAdapter.getCount() == 0) {
                    photoTipText.setText(getResources().getString(R.string.photos_upload_tip));
                } else {
                    photoTipText.setText(getResources().getString(R.string.photos_upload_tip2));
                }
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
