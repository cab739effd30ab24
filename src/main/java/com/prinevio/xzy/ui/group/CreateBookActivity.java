/*
 * Collects a new booking: a project picked in ChooseProjectActivity, hospital and doctor names
 * with server-side suggestion lists, a price and a day from TimePickDialog, then sends them with
 * AppApi.createBook. initViews binds the widgets and click handlers, and initData either starts
 * login or builds the two suggestion panels. onWindowFocusChanged adds those panels to the
 * container once, when the window first gains focus, so that screen positions and measured heights
 * of the edit fields are available. checkHospitalName and checkDoctorName query the server with
 * the trimmed text, or hide the panel when it is blank. Request codes route returning results from
 * the chooser and the login screen through onActivityResult.
 */
package com.prinevio.xzy.ui.group;

import android.content.Intent;
import android.os.Bundle;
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
import com.prinevio.xzy.bean.ProjectTagsBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.view.dialog.TimePickDialog;

public class CreateBookActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Request codes that onActivityResult uses to tell the project chooser result from the login
     * result.
     */
    private static final int REQUEST_PROJECT=1;
    private static final int REQUEST_LOGIN=4;

    private static final String SEPARATOR="/";

    private FrameLayout container;
    private TextView projectView;
    EditText hospitalEdit;
    EditText doctorEdit;
    private EditText priceEdit;
    TextView dayView;
    TextView completeView;
    /**
     * Stays null until the chooser returns RESULT_OK; submit refuses to send while it is null.
     */
    private ProjectTagsBean project;

    View hospitalTipView;
    private ListView hospitalList;
    StringListAdapter hospitalAdapter;

    View doctorTipView;
    private ListView doctorList;
    StringListAdapter doctorAdapter;

    /**
     * Makes layoutTipViews run only once, because adding the same tip view to the container a
     * second time would fail, as the view would already have a parent.
     */
    private boolean popupShown=false;

    TextWatcher hospitalWatcher=new HospitalWatcher(this);
    TextWatcher doctorWatcher=new DoctorWatcher(this);

    /**
     * Created on the first tap on the day field and reused afterwards; onBackPressed dismisses it
     * if it is showing.
     */
    TimePickDialog dayDialog;

    @Override
    public void initViews() {
        super.initViews();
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

        hospitalEdit.setOnFocusChangeListener(new HospitalFocusListener(this));
        doctorEdit.setOnFocusChangeListener(new DoctorFocusListener(this));

        projectView.setOnClickListener(this);
        dayView.setOnClickListener(this);
        completeView.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without a login, the tip views are not built here. onActivityResult calls initData again
        // after a successful login, or builds them when the login is cancelled and the form stays.
        if(!AppUtils.isLogin()){
            AppUtils.startLogin(this, REQUEST_LOGIN);
        }else{
            initHospitalTip();
            initDoctorTip();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only the first focus gain counts; later focus changes, such as returning from another
        // screen, leave the panels where they are.
        if(!popupShown&&hasFocus){
            popupShown=true;
            layoutTipViews();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard when the screen leaves the foreground, such as when the chooser
        // or the date dialog opens.
        AppUtils.hideKeyboard(this,hospitalEdit);
    }

    private void initHospitalTip() {
        // Inflated without a parent so that it is not attached yet; layoutTipViews adds it to the
        // container with its own position.
        hospitalTipView=LayoutInflater.from(this).inflate(R.layout.pp_text_tip,null,false);
        hospitalList= (ListView) hospitalTipView.findViewById(R.id.listview);
        hospitalAdapter=new StringListAdapter(this);
        hospitalList.setAdapter(hospitalAdapter);
        hospitalList.setOnItemClickListener(new HospitalSuggestionClickListener(this));
    }

    private void initDoctorTip() {
        doctorTipView=LayoutInflater.from(this).inflate(R.layout.pp_text_tip,null,false);
        doctorList= (ListView) doctorTipView.findViewById(R.id.listview);
        doctorAdapter=new StringListAdapter(this);
        doctorList.setAdapter(doctorAdapter);
        doctorList.setOnItemClickListener(new DoctorSuggestionClickListener(this));
    }

    // Places each suggestion list right below its edit field, offset by the status bar height.
    private void layoutTipViews() {
        final int offset= DisplayUtils.getStatusBarHeight(this);

        // Full width and content height, placed by topMargin inside the FrameLayout.
        FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int[] location=new int[2];
        hospitalEdit.getLocationOnScreen(location);
        LogUtils.debug("point x:"+location[0]+",y:"+location[1]);
        // Puts the panel just under the field: the field's screen top plus its height, minus the
        // status bar height. For example, y 300, height 48 and a status bar of 24 give a top
        // margin of 324.
        params.topMargin=location[1]+hospitalEdit.getMeasuredHeight()-offset;
        LogUtils.debug("params.topMargin:"+params.topMargin);
        container.addView(hospitalTipView,params);

        // Added hidden; checkHospitalName hides it again whenever the field text is blank.
        hospitalTipView.setVisibility(View.GONE);

        FrameLayout.LayoutParams doctorParams=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The same array is reused and overwritten with the doctor field's position.
        doctorEdit.getLocationOnScreen(location);
        doctorParams.topMargin=location[1]+doctorEdit.getMeasuredHeight()-offset;
        container.addView(doctorTipView,doctorParams);
        doctorTipView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here are ignored.
        switch(view.getId()){
            case R.id.tv_complete:
                submit();
                break;
            case R.id.tv_project:
                openProjectChooser();
                break;
            case R.id.tv_day:
                showDayPicker();
                break;
        }
    }

    private void openProjectChooser() {
        startActivityForResult(new Intent(this,ChooseProjectActivity.class),REQUEST_PROJECT);
    }

    final void checkHospitalName(){
        // Text that is only whitespace trims to empty, so it hides the panel instead of sending a
        // search.
        String name=hospitalEdit.getText().toString().trim();
        if(!CollectionUtils.isEmpty(name)) {
            AppApi.searchHospital(this, name, new HospitalSuggestionCallback(this));
        }else hospitalTipView.setVisibility(View.GONE);
    }

    final void checkDoctorName(){
        String desc=doctorEdit.getText().toString().trim();
        if(!CollectionUtils.isEmpty(desc)) {
            AppApi.searchDoctor(this, desc, new DoctorSuggestionCallback(this));
        }else doctorTipView.setVisibility(View.GONE);
    }

    private void showDayPicker() {
        if(dayDialog==null){
            dayDialog=new TimePickDialog(this,new TimePickListener(this));
        }

        dayDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open date dialog and stays on the screen; a second press leaves the
        // activity.
        if(dayDialog!=null&&dayDialog.isShowing()){
            dayDialog.dismiss();
        }else super.onBackPressed();
    }

    private void submit() {
        String hospital=hospitalEdit.getText().toString().trim();
        String doctor=doctorEdit.getText().toString().trim();
        String price=priceEdit.getText().toString().trim();
        String day=dayView.getText().toString().trim();

        // The checks run in this order, and only the first failure is shown. For example, with a
        // project chosen and the hospital blank, only input_hospital_tip appears, even if the
        // price is blank too.
        if(project==null){
            ToastUtils.show(this, R.string.choose_project_tip);
        }else if(CollectionUtils.isEmpty(hospital)){
            ToastUtils.show(this,R.string.input_hospital_tip);
        }else if(CollectionUtils.isEmpty(doctor)){
            ToastUtils.show(this, R.string.input_doctor_tip);
        }else if(CollectionUtils.isEmpty(price)){
            ToastUtils.show(this, R.string.input_pay_money);
        }else if(CollectionUtils.isEmpty(day)){
            ToastUtils.show(this, R.string.choose_day_tip);
        }else{
            showLoading();
            // Disabled while the request is pending, so repeated taps cannot send the same booking
            // twice.
            completeView.setEnabled(false);
            AppApi.createBook(this, project.nid, project.name, doctor, hospital, price, day, new CreateBookCallback(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode==RESULT_OK){
            if(requestCode==REQUEST_PROJECT) {
                // The chooser returns the picked project as a Serializable extra under "result".
                project= (ProjectTagsBean) data.getExtras().getSerializable("result");
                projectView.setText(project.name);
                return;
            }else if(requestCode==REQUEST_LOGIN){
                // After a successful login, initData runs again, now sees a login and builds the
                // tip panels.
                initData(null);
                return;
            }
        }else if(requestCode==REQUEST_LOGIN){
            initHospitalTip();
            initDoctorTip();
        }
        // Results that are not handled above, such as a cancelled project choice, go to the base
        // class.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
