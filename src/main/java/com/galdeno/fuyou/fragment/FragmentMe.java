/*
 * Shows the signed-in user's avatar and name above a set of menu rows, and reacts to taps on them.
 * onCreateView inflates fragment_me and binds the annotated fields. onResume refills the avatar
 * and name from App's login user each time the fragment comes back to the front. onClick picks an
 * activity or a toast by view id, and onDestroyView unbinds the fields, so they are usable only
 * between bind and unbind.
 */
package com.galdeno.fuyou.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.activity.AvatarActivity;
import com.galdeno.fuyou.activity.EvacuateActivity;
import com.galdeno.fuyou.activity.FeedbackActivity;
import com.galdeno.fuyou.activity.PersonCenterActivity;
import com.galdeno.fuyou.activity.WeekBeforeActivity;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.network.getData;

public class FragmentMe extends BaseFragment {

    @Bind(R.id.mAvatar)
    SimpleDraweeView mAvatar;
    @Bind(R.id.mUserName)
    TextView mUserName;
    @Bind(R.id.rel_self_test)
    RelativeLayout mRelMyTest;
    @Bind(R.id.rel_check)
    RelativeLayout mRelCheck;
    @Bind(R.id.rel_my_msg)
    RelativeLayout mRelMyMsg;
    @Bind(R.id.tv4_1)
    TextView tv41;
    @Bind(R.id.tv4_2)
    TextView tv42;
    @Bind(R.id.tv4_3)
    TextView tv43;
    @Bind(R.id.rel_my_service)
    RelativeLayout relMyService;
    @Bind(R.id.mMyDoctor)
    TextView mMyDoctor;
    @Bind(R.id.mMyDevice)
    TextView mMyDevice;
    @Bind(R.id.mMyFeedback)
    TextView mMyFeedback;
    @Bind(R.id.mMySetup)
    TextView mMySetup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout params are not resolved against the
        // container; the fragment machinery attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_me, null);
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    private void initAvatar(){
        if(App.getInstance().getLoginUser().getHeadpic()!=null){
            if (App.getInstance().isThree()) {
                Uri uri = Uri.parse(App.getInstance().getLoginUser().getHeadpic());
                mAvatar.setImageURI(uri);
                // This listener replaces the one the binder attached, so a tap on the avatar opens
                // AvatarActivity directly instead of reaching onClick.
                mAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openActivity(AvatarActivity.class);
                    }
                });
            } else {
                Uri uri = Uri.parse(getData.BASE_WEBVIEW + App.getInstance().getLoginUser().getHeadpic());
                mAvatar.setImageURI(uri);
                mAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openActivity(AvatarActivity.class);
                    }
                });
            }
        }else{
            // No listener is set in this branch, so the binder's listener stays and a tap goes to
            // onClick, which has no case for mAvatar and does nothing.
            Uri uri = Uri.parse("res:///" + R.drawable.default_avatar);
            mAvatar.setImageURI(uri);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.mAvatar, R.id.rel_self_test, R.id.rel_check, R.id.rel_my_msg, R.id.rel_my_service, R.id.mMyDoctor, R.id.mMyDevice, R.id.mMyFeedback, R.id.mMySetup})
    public void onClick(View view) {
        // Rows not yet available show a coming-soon toast; the others open their activity.
        switch (view.getId()) {
            case R.id.rel_self_test:             //自我测试
                openActivity(EvacuateActivity.class);
                break;
            case R.id.rel_check:                  //产检
                openActivity(WeekBeforeActivity.class);
                break;
            case R.id.rel_my_msg:                //我的消息
                showToast("即将开放");
                break;
            case R.id.rel_my_service:            //我的服务
                showToast("即将开放");
                break;
            case R.id.mMyDoctor:                //我的医生
                showToast("即将开放");
                break;
            case R.id.mMyDevice:                 //我的设备
                showToast("即将开放");
                break;
            case R.id.mMyFeedback:               //意见反馈
                openActivity(FeedbackActivity.class);
                break;
            case R.id.mMySetup:                  //个人设置
                openActivity(PersonCenterActivity.class);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        initAvatar();
        // A null username is shown as an empty string rather than passed to setText.
        mUserName.setText(App.getInstance().getLoginUser().getUsername()!=null?App.getInstance().getLoginUser().getUsername():"");

    }
}
