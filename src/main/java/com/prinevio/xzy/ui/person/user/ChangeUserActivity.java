/*
 * Shows a single-line editor prefilled with a value from the caller and returns the edited text. A
 * caller opens it with start, and initData reads the "value" extra into the field. Save starts
 * disabled and is switched through setSaveEnabled. Pressing save runs returnResult, which sends
 * back the trimmed text under "result" with RESULT_OK.
 */
package com.prinevio.xzy.ui.person.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.base.BaseActivity;

public class ChangeUserActivity extends BaseActivity {

    public static final int TYPE_NAME = 1;

    private TextView saveButton;
    EditText editText;
    View deleteIcon;

    String value;

    /**
     * Puts "type" and "value" in the extras and launches for a result, so the caller receives the
     * edit in onActivityResult under requestCode.
     */
    public static void start(Activity activity, String value, int type, int requestCode) {
        Intent intent = new Intent(activity, ChangeUserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("value", value);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_change_user);
        setBackButton();
        saveButton = (TextView) setRightTextButton(R.string.save, 15, R.color.color_de9eff,
                new ChangeUserConfirmListener(this));

        editText = (EditText) findViewById(R.id.edit_text);
        deleteIcon = findViewById(R.id.iv_delete_text);
        deleteIcon.setOnClickListener(new ClearTextClickListener(this));
        editText.addTextChangedListener(new ChangeUserTextWatcher(this));
        // Must run after saveButton is assigned above, because setSaveEnabled dereferences it.
        setSaveEnabled(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // With no extras there is no value to edit, so the screen closes before anything is set.
        if (bundle == null) {
            finish();
            return;
        }

        value = bundle.getString("value");

        setTitle(R.string.change_name);

        editText.setText(value);
    }

    final void clearText() {
        editText.setText("");
    }

    final void returnResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Trimmed text goes under the "result" key, which EditUserActivity reads for REQUEST_NAME.
        // For example, "  Ann " is returned as "Ann".
        bundle.putString("result", editText.getText().toString().trim());
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The enabled state and the text colour change together, so a disabled button is also shown
     * greyed out.
     */
    final void setSaveEnabled(boolean isEnable) {
        saveButton.setEnabled(isEnable);
        if (isEnable) {
            saveButton.setTextColor(getResources().getColor(R.color.color_de9eff));
        } else {
            saveButton.setTextColor(getResources().getColor(R.color.color_d6d6d6));
        }
    }
}
