/*
 * Shows a screen with five tappable tiles and an image banner. onActivityCreated runs its steps in
 * order: measure the status bar, size a spacer to it, look up the Kanner banner, set the title,
 * then request ads. The request's callback parses the reply with Gson and hands the built image
 * URLs to the banner. Four of the tiles open a matching activity.
 */
package com.galdeno.fuyou.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.activity.DailyTaskActivity;
import com.galdeno.fuyou.activity.DoctorApplyActivity;
import com.galdeno.fuyou.activity.EvacuateActivity;
import com.galdeno.fuyou.activity.HealthDocActivity;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.bean.GetADListBean;
import com.galdeno.fuyou.network.getData;
import com.galdeno.fuyou.ui.Kanner;
import com.galdeno.fuyou.utils.MLog;
import com.galdeno.fuyou.utils.ScreenUtils;
import com.galdeno.fuyou.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FragmentAdmin extends BaseFragment {


    @Bind(R.id.mTitle)
    TextView mTitle;
    @Bind(R.id.mEvaclute)
    LinearLayout mEvaclute;
    @Bind(R.id.mHealthDoc)
    LinearLayout mHealthDoc;
    @Bind(R.id.mDailyTask)
    LinearLayout mDailyTask;
    @Bind(R.id.mLinearApplyDoc)
    LinearLayout mLinearApplyDoc;
    @Bind(R.id.mLinearConsultDoc)
    LinearLayout mLinearConsultDoc;

    private Kanner kanner;
    private List<String> imgUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view's layout attributes from the XML are not
        // resolved against the container.
        View mView = inflater.inflate(R.layout.fragment_admin, null);
        ButterKnife.bind(this, mView);
        return mView;
    }

    int statusHeight;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stored before setStatusHeight runs, because that method reads this field rather than
        // measuring again.
        statusHeight = ScreenUtils.getStatusHeight(getActivity());
        setStatusHeight(getActivity());
        kanner =(Kanner) getView().findViewById(R.id.kanner);
        mTitle.setText("自测管理");
        requestAd();


    }

    private void requestAd(){
        String url = getData.URL_ADVERTISE_1;
        // Needs a logged-in user, since the token is read from it, and sends place fixed at "0".
        // The error path only logs, so the banner keeps whatever it showed before.
        OkHttpUtils.post().url(url).addParams("token",App.getInstance().getLoginUser().getToken()).addParams("place","0").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                MLog.e("FragmentAdmin Ex"+e.toString());
            }

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                GetADListBean bean = gson.fromJson(response, GetADListBean.class);
                // A fresh list is built for each response, so the banner shows only this reply's
                // images.
                imgUrl = new ArrayList<>();
                if (bean.getStatus() == 0 && bean.getData() != null) {
                    List<GetADListBean.DataBean> datas = bean.getData();
                    for (int x = 0; x < datas.size(); x++) {
                        String d = datas.get(x).getAdvertiseimg();
                        // Drops the first character before prefixing BASE_WEBVIEW, so "/ad/1.jpg"
                        // becomes BASE_WEBVIEW + "ad/1.jpg". An empty image string makes substring
                        // throw.
                        String substring = d.substring(1, d.length());
                        String adUrl = getData.BASE_WEBVIEW + substring;
                        MLog.e(adUrl);
                        imgUrl.add(adUrl);
                    }
                } else {
                    // Shows the reply's numeric status and message. The banner below then still
                    // receives an empty array.
                    ToastUtils.show(getActivity(), bean.getStatus() + " " + bean.getMsg());
                }

                String[] urls = new String[imgUrl.size()];
                kanner.setImagesUrl(imgUrl.toArray(urls));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView so the fragment does not hold them after its
        // view is gone.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.mLinearApplyDoc, R.id.mLinearConsultDoc, R.id.mEvaclute, R.id.mHealthDoc, R.id.mDailyTask})
    public void onClick(View view) {
        // mLinearConsultDoc is bound to this method but has no case here, so its click falls to
        // default and opens nothing.
        switch (view.getId()) {
            case R.id.mEvaclute:
                openActivity(EvacuateActivity.class);
                break;
            case R.id.mHealthDoc:
                openActivity(HealthDocActivity.class);
                break;
            case R.id.mDailyTask:
                openActivity(DailyTaskActivity.class);
                break;
            case R.id.mLinearApplyDoc:
                openActivity(DoctorApplyActivity.class);
                break;
            default:
                break;
        }
    }


    public void setStatusHeight(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Looks up R.id.layout in the host activity's view, not this fragment's, and sets its
            // height to the status bar height. Before KitKat the layout is left unchanged.
            LinearLayout layout = (LinearLayout) getActivity().findViewById(R.id.layout);
            layout.getLayoutParams().height = statusHeight;
        }
    }

}
