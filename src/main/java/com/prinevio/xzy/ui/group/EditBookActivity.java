/*
 * Edits an existing booking. launch packs the booking's id, doctor, hospital, project tag, pay and
 * time into the intent, and initData fills the shared create-booking layout with those values.
 * Only hospital, doctor and price can change: project and day are shown greyed, and onClick
 * ignores taps on them. Once logged in, a text watcher is attached to price and focus listeners
 * are attached to the name fields, and the complete button is gated by updateCompleteButton
 * against the original values. submit checks the three fields and sends AppApi.editBook with the
 * stored book id.
 */
package com.prinevio.xzy.ui.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.StringListAdapter;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.ToastUtils;

public class EditBookActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Passed to startLogin; onActivityResult does not compare request codes and only looks at the
     * result code.
     */
    private static final int REQUEST_LOGIN=4;

    private FrameLayout container;
    private TextView projectView;
    EditText hospitalEdit;
    EditText doctorEdit;
    private EditText priceEdit;
    private TextView dayView;
    TextView completeView;

    View hospitalTipView;
    private ListView hospitalList;
    StringListAdapter hospitalAdapter;

    View doctorTipView;
    private ListView doctorList;
    StringListAdapter doctorAdapter;

    private boolean popupShown=false;

    TextWatcher hospitalWatcher=new EditHospitalWatcher(this);
    TextWatcher doctorWatcher=new EditDoctorWatcher(this);
    private TextWatcher priceWatcher=new EditPriceWatcher(this);

    /**
     * Read from the launch extras and sent unchanged by submit to identify the booking.
     */
    private String bookId;
    private String originalHospital;
    private String originalDoctor;
    private String originalPay;

    /**
     * The caller receives the outcome in its onActivityResult under requestCode. The extras keys
     * here must match the keys read in initData.
     */
    public static void launch(Activity activity, String bookId, String doctor, String hospital, String tag, String pay, String time, int requestCode){
        Intent intent=new Intent(activity,EditBookActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("bookId",bookId);
        bundle.putString("doctor",doctor);
        bundle.putString("hospital",hospital);
        bundle.putString("tag",tag);
        bundle.putString("time",time);
        bundle.putString("pay",pay);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Reuses the create-booking layout and title; only the behaviour set up in this class
        // differs.
        setContentView(R.layout.activity_create_book);
        setTitle(R.string.create_book);
        setBackButton();

        container= (FrameLayout) findViewById(R.id.container);
        projectView= (TextView) findViewById(R.id.tv_project);
        hospitalEdit= (EditText) findViewById(R.id.edit_hospital);
        doctorEdit= (EditText) findViewById(R.id.edit_doctor);
        priceEdit= (EditText) findViewById(R.id.edit_price);
        dayView= (TextView) findViewById(R.id.tv_day);
        completeView= (TextView) findViewById(R.id.tv_complete);

        // Project and day get click listeners, but onClick handles only tv_complete, so tapping
        // them does nothing.
        projectView.setOnClickListener(this);
        dayView.setOnClickListener(this);
        completeView.setOnClickListener(this);

        // Greyed text marks project and day as fixed values.
        projectView.setTextColor(getResources().getColor(R.color.color_b6));
        dayView.setTextColor(getResources().getColor(R.color.color_b6));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // While logged out nothing is read from the intent, and the fields stay empty until the
        // login result calls initData again.
        if(!AppUtils.isLogin()){
            AppUtils.startLogin(this, REQUEST_LOGIN);
        }else{

            Bundle bundle=getIntent().getExtras();
            bookId=bundle.getString("bookId");
            projectView.setText(bundle.getString("tag"));

            // The original values are kept so updateCompleteButton can tell whether anything
            // changed.
            originalHospital=bundle.getString("hospital");
            hospitalEdit.setText(originalHospital);

            originalDoctor =bundle.getString("doctor");
            doctorEdit.setText(originalDoctor);

            originalPay=bundle.getString("pay");
            priceEdit.setText(originalPay);

            dayView.setText(bundle.getString("time"));

            // Listeners are attached only on the logged-in path, after the fields have been
            // filled. Setting the text therefore does not trigger the focus listeners or the price
            // watcher.
            hospitalEdit.setOnFocusChangeListener(new EditHospitalFocusListener(this));
            doctorEdit.setOnFocusChangeListener(new EditDoctorFocusListener(this));

            priceEdit.addTextChangedListener(priceWatcher);

            initHospitalTip();
            initDoctorTip();
            // Complete starts disabled and is enabled only by updateCompleteButton once a value
            // differs.
            completeView.setEnabled(false);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The tip views exist only once initData ran logged in; until then nothing is placed.
        if(!popupShown&&hasFocus&&hospitalTipView!=null){
            popupShown=true;
            layoutTipViews();
        }
    }

    // Enables the complete button once any field differs from the original values.
    final void updateCompleteButton() {
        String hospital=hospitalEdit.getText().toString().trim();
        String doctor=doctorEdit.getText().toString().trim();
        String price=priceEdit.getText().toString().trim();
        // With all three fields blank the button is disabled. Otherwise it is enabled as soon as
        // any trimmed value differs from its original. No branch disables it again when the values
        // return to the originals. For example, hospital "A" changed to "B" enables it, and
        // changing it back to "A" leaves it enabled.
        if(TextUtils.isEmpty(hospital)&&TextUtils.isEmpty(doctor)&&TextUtils.isEmpty(price)){
            completeView.setEnabled(false);
        }else if (!TextUtils.equals(originalHospital, hospital)||!TextUtils.equals(originalDoctor, doctor)
                ||!TextUtils.equals(originalPay,price)){
            completeView.setEnabled(true);
        }
    }

    private void initHospitalTip() {
        // Not attached here; layoutTipViews adds it to the container with a computed top margin.
        hospitalTipView=LayoutInflater.from(this).inflate(R.layout.pp_text_tip,null);
        hospitalList= (ListView) hospitalTipView.findViewById(R.id.listview);
        hospitalAdapter=new StringListAdapter(this);
        hospitalList.setAdapter(hospitalAdapter);
        hospitalList.setOnItemClickListener(new EditHospitalSuggestionClickListener(this));
    }

    private void initDoctorTip() {
        doctorTipView=LayoutInflater.from(this).inflate(R.layout.pp_text_tip,null);
        doctorList= (ListView) doctorTipView.findViewById(R.id.listview);
        doctorAdapter=new StringListAdapter(this);
        doctorList.setAdapter(doctorAdapter);
        doctorList.setOnItemClickListener(new EditDoctorSuggestionClickListener(this));
    }

    // Places each suggestion list right below its edit field, offset by the status bar height.
    private void layoutTipViews() {
        final int offset= DisplayUtils.getStatusBarHeight(this);

        FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int[] location=new int[2];
        hospitalEdit.getLocationOnScreen(location);
        // Field screen top plus field height, minus the status bar. For example, 300 + 48 − 24
        // places the panel at 324.
        params.topMargin=location[1]+hospitalEdit.getMeasuredHeight()-offset;
        container.addView(hospitalTipView,params);

        // Added hidden, and hidden again by checkHospitalName when the text is blank.
        hospitalTipView.setVisibility(View.GONE);

        FrameLayout.LayoutParams doctorParams=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        doctorEdit.getLocationOnScreen(location);
        doctorParams.topMargin=location[1]+doctorEdit.getMeasuredHeight()-offset;
        container.addView(doctorTipView,doctorParams);
        doctorTipView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Only the complete button is handled; project and day are read-only here.
        switch(view.getId()){
            case R.id.tv_complete:
                submit();
                break;
        }
    }

    final void checkHospitalName(){
        String name=hospitalEdit.getText().toString().trim();
        // Blank or whitespace-only text hides the panel and skips the server search.
        if(!CollectionUtils.isEmpty(name)) {
            AppApi.searchHospital(this, name, new EditHospitalSuggestionCallback(this));
        }else hospitalTipView.setVisibility(View.GONE);
    }

    final void checkDoctorName(){
        String desc=doctorEdit.getText().toString().trim();
        if(!CollectionUtils.isEmpty(desc)) {
            AppApi.searchDoctor(this, desc, new EditDoctorSuggestionCallback(this));
        }else doctorTipView.setVisibility(View.GONE);
    }

    private void submit() {
        String hospital=hospitalEdit.getText().toString().trim();
        String doctor=doctorEdit.getText().toString().trim();
        String price=priceEdit.getText().toString().trim();

        // Only the editable fields are checked, in this order, and the first blank one is
        // reported. Project and day are not sent.
        if(CollectionUtils.isEmpty(hospital)){
            ToastUtils.show(this,R.string.input_hospital_tip);
        }else if(CollectionUtils.isEmpty(doctor)){
            ToastUtils.show(this, R.string.input_doctor_tip);
        }else if(CollectionUtils.isEmpty(price)){
            ToastUtils.show(this, R.string.input_pay_money);
        }else{
            showLoading();
            // Disabled while the request is pending to prevent a duplicate edit.
            completeView.setEnabled(false);
            AppApi.editBook(this, bookId, doctor, hospital, price, new EditBookCallback(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result, whatever its request code, re-runs initData. That fills the form and
        // attaches listeners after a login.
        if(resultCode==RESULT_OK){
            initData(null);
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
