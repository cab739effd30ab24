/*
 * Hosts an EaseUI chat fragment for one conversation. Callers build the extras with
 * buildChatBundle or buildChatBundleWithSource. onCreate reads them and installs a
 * ChatUserProfileProvider on the shared EaseUI instance. It then adds a new EaseChatFragment given
 * the peer id, the current user's nickname and phone, the source data and a city. onDestroy clears
 * the provider only while it still belongs to this activity.
 */
package com.prinevio.xzy.ui.other.sns;

import android.os.Bundle;
import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.base.BaseApp;
import com.prinevio.xzy.model.manager.location.CityManager;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.ui.EaseChatFragment;

import java.io.Serializable;

public class HXChatActivity extends BaseActivity {

    public static final String TYPE_KEY = "type";
    public static final int TYPE_SINGLE = 0;
    public static final int TYPE_GROUP = 1;
    private EaseChatFragment chatFragment;

    /**
     * Kept when the extras lack "username"; the profile provider compares usernames against it.
     */
    String userId = "xzy";

    int chatType = TYPE_SINGLE;

    private String city;

    private int fromType;
    private Serializable fromEntity;

    public static Bundle buildChatBundle(String userId, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("username", userId);
        bundle.putInt(TYPE_KEY, type);
        return bundle;
    }

    public static Bundle buildChatBundleWithSource(String userId, int type, int sourceType, Serializable sources) {
        Bundle bundle = new Bundle();
        bundle.putString("username", userId);
        bundle.putInt(TYPE_KEY, type);
        bundle.putInt("fromType", sourceType);
        // readArguments and the fragment arguments use this same key spelling, so all three must
        // change together.
        bundle.putSerializable("fromeEntity", sources);
        return bundle;
    }

    private void readArguments() {
        userId = getIntent().getExtras().getString("username", userId);
        // Missing type and fromType read as 0, and 0 is TYPE_SINGLE for the type.
        chatType = getIntent().getExtras().getInt(TYPE_KEY);

        fromType = getIntent().getExtras().getInt("fromType");
        fromEntity = getIntent().getSerializableExtra("fromeEntity");
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_chat_hx_im);
        readArguments();

        setProfileProvider();
        chatFragment = new EaseChatFragment();

        Bundle cBundle = new Bundle();
        // This is the fixed value 1, independent of the chatType field, which only the profile
        // provider reads.
        cBundle.putInt("chatType", 1);
        cBundle.putString("userId", userId);
        cBundle.putString("currentUserNick", BaseApp.currentUser.nickname);
        cBundle.putString("phone", BaseApp.currentUser.phone);

        cBundle.putInt("fromType", fromType);
        cBundle.putSerializable("fromeEntity", fromEntity);

        // Example: an empty CityManager city falls back to the city in the current user's profile,
        // and a non-empty one wins.
        city = TextUtils.isEmpty(CityManager.getInstance().getCity()) ? BaseApp.currentUser.city : CityManager.getInstance().getCity();
        cBundle.putString("city", city);

        chatFragment.setArguments(cBundle);

        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }


    private void setProfileProvider() {
        EaseUI.getInstance().setUserProfileProvider(new ChatUserProfileProvider(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared EaseUI instance lets go of this screen, unless a later chat screen set its own.
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        if (provider instanceof ChatUserProfileProvider && ((ChatUserProfileProvider) provider).chatActivity == this) {
            EaseUI.getInstance().setUserProfileProvider(null);
        }
    }


}
