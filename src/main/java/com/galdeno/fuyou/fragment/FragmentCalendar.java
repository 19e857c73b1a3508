/*
 * Shows the prenatal checkup calendar for the logged-in user. Once the host activity exists, it
 * shows a loading bar, sizes the status-bar spacer and shows the due date. It then computes the
 * current pregnancy week from that date and today, and posts the week with the user's token to the
 * server. A successful response fills the week grid through WeekGridAdapter. whichweek is shared
 * by the request, the adapter and the click handler that opens WeekBeforeActivity.
 */
package com.galdeno.fuyou.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.activity.WeekBeforeActivity;
import com.galdeno.fuyou.adapter.WeekGridAdapter;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.bean.NextPregnantDateBean;
import com.galdeno.fuyou.network.getData;
import com.galdeno.fuyou.utils.AppUtils;
import com.galdeno.fuyou.utils.ScreenUtils;
import com.galdeno.fuyou.utils.TimeUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class FragmentCalendar extends BaseFragment {

    @Bind(R.id.mTitle)
    TextView mTitle;
    @Bind(R.id.mPreCheck)
    TextView mPreCheck;
    @Bind(R.id.mDoctor)
    ImageView mDoctor;
    @Bind(R.id.mDueDate)
    TextView mDueDate;
    @Bind(R.id.mGridView)
    GridView mGridView;
    @Bind(R.id.mTvWhichWeek)
    TextView mTvWhichWeek;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Parsed from the server's recordmin string on each successful response and handed to the grid
     * adapter.
     */
    private int recordmin;

    int statusHeight;
    /**
     * init assigns this before nextPregnantDate sends it, and onClick passes it on as the
     * "whichweek" extra.
     */
    private int whichweek;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_calendar, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The bar stays visible until one of the two network callbacks hides it.
        progressBar.setVisibility(View.VISIBLE);
            // statusHeight must be read first because setStatusHeight copies it into the spacer's
            // height.
            statusHeight = ScreenUtils.getStatusHeight(getActivity());
            setStatusHeight(getActivity());

            mPreCheck.setVisibility(View.VISIBLE);
            mTitle.setText("产检日历");
            mDueDate.setText(" 预产期为：" + App.getInstance().getLoginUser().getDuedate());

            init();
    }
    /**
     * 动态设置statusheight
     *
     * @param activity
     */
    public void setStatusHeight(Activity activity) {
        // Only on API 19 and above does the spacer found in the host activity take the status bar
        // height; below that it keeps the height its layout defines.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout linearLayout = (LinearLayout) getActivity().findViewById(R.id.layout);
            linearLayout.getLayoutParams().height = statusHeight;
        }
    }
    private void init() {
        String pregnantWhickWeek = AppUtils.pregnantWhickWeek(App.getInstance().getLoginUser().getDuedate(), TimeUtils.getCurrentDate());
        // Integer.valueOf throws NumberFormatException if the helper returns a non-numeric string.
        whichweek = Integer.valueOf(pregnantWhickWeek);
        String how_long_pregnant = "你现在处于\n怀孕" + whichweek + "周";
        mTvWhichWeek.setText(how_long_pregnant);
        SpannableStringBuilder style = new SpannableStringBuilder(mTvWhichWeek.getText().toString());
        //设置文字的前景色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.pink));//粉色
        // Index 8 is the first digit: it comes after five characters, the newline and the two
        // characters before the number. The end, length minus one, stops before the final 周. For
        // week 12 the text has 11 characters, so the span covers indexes 8 and 9, just "12".
        style.setSpan(foregroundColorSpan, 8, how_long_pregnant.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvWhichWeek.setText(style);

        nextPregnantDate();
    }

    private void nextPregnantDate() {
        Log.e("url_which", String.valueOf(whichweek));
        OkHttpUtils
                .post()
                .url(getData.URL_GET_NEXT_PREGNANT_DATE)
                .addParams("token", App.getInstance().getLoginUser().getToken())
                .addParams("whichweek", String.valueOf(whichweek))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // onDestroyView unbinds and nulls the fields, so a late reply returns here
                        // before touching any view.
                        if (progressBar == null) return; // 视图已销毁
                        progressBar.setVisibility(View.GONE);
                        showToast("网络故障，请检查网络连接");
                    }

                    @Override
                    public void onResponse(String response) {
                        if (progressBar == null) return; // 视图已销毁
                        progressBar.setVisibility(View.GONE);
                        Gson gson = new Gson();
                        NextPregnantDateBean nextPregnantDateBean = gson.fromJson(response, NextPregnantDateBean.class);
                        // Any other status only hides the bar and leaves the grid without an
                        // adapter.
                        if (nextPregnantDateBean.getStatus() == 0){
                            NextPregnantDateBean.DataBean data = nextPregnantDateBean.getData();
                            // recordmin arrives as a string, and a non-numeric value throws here.
                            recordmin = Integer.valueOf(data.getRecordmin());
                            String birthrecordID = data.getBirthrecordID();
                            // Each successful response builds and attaches a new adapter, then
                            // passes it the week, the minimum record value and the record ID.
                            WeekGridAdapter weekGridAdapter = new WeekGridAdapter(getActivity());
                            mGridView.setAdapter(weekGridAdapter);
                            weekGridAdapter.notifyData(whichweek,recordmin,birthrecordID);
                        }

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @OnClick(R.id.mPreCheck)
    public void onClick() {
        // WeekBeforeActivity reads the current week under the key "whichweek".
        Intent intent = new Intent(getActivity(), WeekBeforeActivity.class);
        intent.putExtra("whichweek",whichweek);
        startActivity(intent);
    }
}
