/*
 * Shows the signed-in user's profile: avatar, name, sex, area and phone. Each row opens its own
 * editor. initData first sends a user who is not logged in to the login screen, and otherwise
 * loads the profile through loadUserInfo, whose callback fills the rows through showUserInfo.
 * Results from child screens and dialogs come back through onActivityResult or the listener
 * classes and end in uploadField, which sends one changed field to the server. The avatar goes
 * through two screens in a row: the picked image is cropped first, and only the crop is uploaded.
 */
package com.prinevio.xzy.ui.person.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.base.BaseApp;
import com.prinevio.xzy.bean.CityBean;
import com.prinevio.xzy.bean.UserInforBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.IntentUtils;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.ui.other.crop.DiyCropActivity;
import com.prinevio.xzy.ui.person.order.BindPhoneActivity;
import com.prinevio.xzy.ui.person.order.UnBindPhoneActivity;
import com.prinevio.xzy.ui.pick.MultiImageSelectorActivity;
import com.prinevio.xzy.view.dialog.CityPickerDialog;
import com.prinevio.xzy.view.dialog.SexChooseDialog;
import com.hyphenate.easeui.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class EditUserActivity extends BaseActivity{

    /**
     * Request codes for child screens; onActivityResult tells the results apart by these.
     */
    private static final int REQUEST_LOGIN = 1;
    private static final int REQUEST_NAME = 2;
    private static final int REQUEST_PHONE = 5;

    private final static int REQUEST_CROP = 8;
    private final static int REQUEST_PICK_AVATAR = 9;


    /**
     * Set from the loaded profile and used by editPhone to choose between the bind screen and the
     * unbind screen.
     */
    private boolean isPhoneBound;

    CircleImageView avatarView;
    TextView nameText;
    TextView sexText;
    private TextView cityText;
    private TextView mobileText;

    private SexChooseDialog sexDialog;
    private CityPickerDialog cityDialog;

    /**
     * City list cached after the first fetch, so openCityPicker asks the server only while it is
     * still empty.
     */
    List<CityBean> cities;
    /**
     * Avatar size in pixels, set in initData before any image load. With a display density of 2.0,
     * 51 dp gives 102 px.
     */
    int avatarSize;

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_edit_user);
        setTitle(R.string.edit_user_info);
        setBackButton();

        avatarView = (CircleImageView) findViewById(R.id.iv_avater);
        nameText = (TextView) findViewById(R.id.tv_user_name);
        sexText = (TextView) findViewById(R.id.tv_user_sex);
        cityText = (TextView) findViewById(R.id.tv_user_city);
        mobileText = (TextView) findViewById(R.id.tv_user_mobile);

        findViewById(R.id.rl_avater).setOnClickListener(new AvatarClickListener(this));
        findViewById(R.id.rl_user_name).setOnClickListener(new NameClickListener(this));
        findViewById(R.id.rl_user_sex).setOnClickListener(new SexClickListener(this));
        findViewById(R.id.rl_user_city).setOnClickListener(new CityClickListener(this));
        findViewById(R.id.rl_user_mobile).setOnClickListener(new MobileClickListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // A user who is not logged in goes to login first; onActivityResult then reruns initData
        // on success or closes this screen.
        if (!AppUtils.isLogin()) {
            AppUtils.startLoginForResult(this, REQUEST_LOGIN);
        } else {
            avatarSize = (int) DisplayUtils.dpToPx(this, 51.0F);
            loadUserInfo();
        }
    }

    /**
     * Back first closes whichever dialog is open, the sex dialog before the city dialog, and
     * leaves the screen only when neither is showing.
     */
    @Override
    public void onBackPressed() {
        if (sexDialog != null && sexDialog.isShowing()) {
            sexDialog.dismiss();
        } else if (cityDialog != null && cityDialog.isShowing()) {
            cityDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * With no cached cities a loading indicator is shown and CitiesLoadCallback fetches them;
     * otherwise the dialog opens at once.
     */
    void openCityPicker() {
        if (CollectionUtils.isEmpty(cities)) {
            showLoading();
            AppApi.getCityNoStatus(this, new CitiesLoadCallback(this));
        } else {
            showCityDialog();
        }
    }

    final void loadUserInfo() {
        showLoading();
        AppApi.getUserInfo(this, new UserInfoCallback(this));
    }

    /**
     * A null profile leaves every row as it was.
     */
    void showUserInfo(UserInforBean userInfor) {

        if (userInfor == null){
            return;
        }

        ImageLoader.load(this, avatarView, userInfor.head_img, avatarSize, avatarSize);

        // An empty nickname keeps whatever name text is already shown.
        if (!CollectionUtils.isEmpty(userInfor.nickname)) {
            nameText.setText(userInfor.nickname);
        }

        // Only the code "0" means girl; any other value, null included, is shown as boy.
        if (TextUtils.equals("0", userInfor.sex)){
            sexText.setText(getResources().getString(R.string.sex_girl));
        }else {
            sexText.setText(getResources().getString(R.string.sex_boy));
        }

        if (!CollectionUtils.isEmpty(userInfor.phone)) {
            isPhoneBound = true;
            mobileText.setText(userInfor.phone);
        } else {
            isPhoneBound = false;
            mobileText.setText(getResources().getString(R.string.unbind_phone));
        }

        // The area text is built by showArea, which avoids repeating a province that equals its
        // city.
        showArea(userInfor.province, userInfor.city);
    }

    /**
     * Joins province and city with "-", skipping empty parts and showing the province alone when
     * both are equal. For example, ("A", "B") gives "A-B", ("A", "A") gives "A", ("", "B") gives
     * "B", and two empty values give "".
     */
    private void showArea(String province, String city) {
        StringBuilder areaBuilder = new StringBuilder();
        if (!CollectionUtils.isEmpty(province)) {
            areaBuilder.append(province);
            if (TextUtils.equals(province, city)) {
                cityText.setText(areaBuilder.toString());
                return;
            }
        }

        if (!CollectionUtils.isEmpty(city)) {
            if (areaBuilder.length() > 0) {
                areaBuilder.append("-");
            }
            areaBuilder.append(city);
        }

        cityText.setText(areaBuilder.toString());
    }

    final void pickAvatar() {
        // The picked images come back under REQUEST_PICK_AVATAR and go on to cropping.
        MultiImageSelectorActivity.start(this, REQUEST_PICK_AVATAR);
    }

    final void editName() {
        // Opens the name editor with the trimmed name now shown; the edited name returns under
        // REQUEST_NAME.
        ChangeUserActivity.start(this, nameText.getText().toString().trim(),
                ChangeUserActivity.TYPE_NAME, REQUEST_NAME);
    }

    final void editSex() {
        // Each call builds a new dialog and keeps it in sexDialog, so onBackPressed can close it.
        sexDialog = new SexChooseDialog(this, sexText.getText().toString(), new SexSelectListener(this));
        sexDialog.show();
    }

    final void showCityDialog() {
        cityDialog = new CityPickerDialog(this, cities, new CitySelectListener(this));
        cityDialog.show();
    }

    final void editPhone() {
        // With a number bound, the unbind screen is opened with that number; otherwise the bind
        // screen is opened from settings. Both return under REQUEST_PHONE.
        if (isPhoneBound) {
            IntentUtils.startActivityForResult(REQUEST_PHONE, this, UnBindPhoneActivity.class,
                    UnBindPhoneActivity.buildPhoneArguments(mobileText.getText().toString().trim()));
        } else {
            IntentUtils.startActivityForResult(REQUEST_PHONE, this, BindPhoneActivity.class,
                    BindPhoneActivity.buildArguments(BindPhoneActivity.FROM_SETTING));
        }
    }

    /**
     * Sends one changed field and leaves the rest null. id 1 is the nickname, id 2 is the sex
     * label mapped to "0" or "1", and id 3 needs two values, province and city. Any other id, such
     * as 4, is taken as the avatar path.
     */
    void uploadField(int id, String... values) {
        String nickname = null;
        String sex = null;
        String province = null;
        String city = null;
        String head_img = null;

        if (id == 1){
            nickname = values[0];
        }else if (id == 2){
            // The label is matched against the girl string. For example, the girl label gives "0",
            // and any other label gives "1".
            if (TextUtils.equals(getResources().getString(R.string.sex_girl), values[0])){
                sex = "0";
            }else {
                sex = "1";
            }
        }else if (id == 3){
            province = values[0];
            city = values[1];
        }else {
            head_img =values[0];
        }

        AppApi.setUserInfo(this, nickname, sex, province, city,head_img, new UploadFieldCallback(this, id));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stores the current user each time the screen stops (none after backing out of login).
        if (BaseApp.currentUser != null) {
            BaseApp.currentUser.saveObject(this);
        }
    }

    /**
     * The cropped image is shown locally before it is uploaded, so the avatar changes without
     * waiting for the server.
     */
    private void onCropResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            String resultPath = data.getStringExtra("path");
            ImageLoader.load(this, avatarView, resultPath, avatarSize, avatarSize);

            uploadField(4, resultPath);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The login result is handled first and always returns, so the codes below never see it.
        if (requestCode == REQUEST_LOGIN) {
            if (resultCode == RESULT_OK) {
                initData(null);
            } else {
                finish();
            }
            return;
        }

        // Only the first selected image is cropped; a missing bundle or an empty selection ends
        // here without cropping.
        if (requestCode == REQUEST_PICK_AVATAR
                && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }

            ArrayList<String> imageSet = bundle.getStringArrayList("select_result");
            if (CollectionUtils.isEmpty(imageSet)) {
                return;
            }
            DiyCropActivity.start(this, imageSet.get(0), REQUEST_CROP);
            return;
        }

        // Crop results go to onCropResult whatever the resultCode; that method ignores any result
        // other than RESULT_OK.
        if (requestCode == REQUEST_CROP) {
            onCropResult(resultCode, data);
            return;
        }

        if (resultCode == RESULT_OK){
            // The new name is shown first, then uploaded as field 1.
            if (requestCode == REQUEST_NAME) {
                String name = data.getStringExtra("result");
                nameText.setText(name);
                uploadField(1, name);
                return;
            }

            // After binding or unbinding, the whole profile is reloaded so the phone row and
            // isPhoneBound match the server.
            if (requestCode == REQUEST_PHONE) {
                loadUserInfo();
                return;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
