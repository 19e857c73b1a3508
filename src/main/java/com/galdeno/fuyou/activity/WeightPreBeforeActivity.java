/*
 * Collects height and weight, shows a live BMI, and posts both with the current pregnancy week and
 * day to the evaluation endpoint. onCreate binds views, fills the avatar and user name, and
 * attaches a text watcher that recomputes BMI through HealthCalc. The measure button runs
 * requestMesaure. On status 0 it toasts the result, saves the height under the preference key
 * height, opens EvaBodyActivity and closes this screen.
 */
package com.galdeno.fuyou.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.network.getData;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.bean.PreBeforeBean;
import com.galdeno.fuyou.utils.AppUtils;
import com.galdeno.fuyou.utils.HealthCalc;
import com.galdeno.fuyou.utils.MLog;
import com.galdeno.fuyou.utils.PreferenceUtils;
import com.galdeno.fuyou.utils.ScreenUtils;
import com.galdeno.fuyou.utils.TimeUtils;
import com.galdeno.fuyou.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class WeightPreBeforeActivity extends BaseActivity {

	@Bind(R.id.mReturn)
	TextView mReturn;
	@Bind(R.id.mTitle)
	TextView mTitle;
	@Bind(R.id.mAvatar)
	SimpleDraweeView mAvatar;
	@Bind(R.id.mUserName)
	TextView mUserName;
	@Bind(R.id.mWeightBefore)
	EditText mWeightBefore;
	@Bind(R.id.mHeightefore)
	EditText mHeightefore;
	@Bind(R.id.mBmi)
	TextView mBmi;
	@Bind(R.id.mBtnMeasure)
	Button mBtnMeasure;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weight);
		ButterKnife.bind(this);
		statusHeight = ScreenUtils.getStatusHeight(this);
		setStatusHeight(this);
		initAvatar();
		// A null user name is shown as an empty string.
		mUserName
				.setText(App.getInstance().getLoginUser().getUsername() != null ? App
						.getInstance().getLoginUser().getUsername() : "");
		mTitle.setText("体重");
		mReturn.setVisibility(View.VISIBLE);
		// Only the height field has a watcher, so BMI is recomputed when the height changes but
		// not when only the weight is edited.
		mHeightefore.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String bmi;
				// Any NumberFormatException from CalcBMI blanks the BMI text instead of ending the
				// callback with an exception.
				try {
					bmi = HealthCalc.CalcBMI(
						mHeightefore.getText().toString(), mWeightBefore
								.getText().toString());
				} catch (NumberFormatException e) {
					// 身高或体重未填完
					bmi = "";
				}
				MLog.e("mHeightefore=  "+mHeightefore.getText().toString()+" mWeightBefore"+mWeightBefore.getText().toString());
				mBmi.setText(bmi);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
	}
	
	private void initAvatar() {
		if (App.getInstance().getLoginUser().getHeadpic() != null) {
			Uri uri = Uri.parse(getData.URL_BASE_AVATAR_URL+ App.getInstance().getLoginUser().getHeadpic());
			mAvatar.setImageURI(uri);
		} else {
			// default avatar drawable resource
			Uri uri = Uri.parse("res:///" + R.drawable.default_avatar);
			mAvatar.setImageURI(uri);
		}
	}


	@OnClick({ R.id.mReturn, R.id.mBtnMeasure })
	public void onClick(View view) {
		// Both ids reach here from the binder; any other id is ignored.
		switch (view.getId()) {
		case R.id.mBtnMeasure:
			requestMesaure();
			break;
		case R.id.mReturn:
			finish();
			break;
		}
	}

	private void requestMesaure() {
		Float height;
		// A height that fails to parse, including an empty field, toasts a prompt and sends
		// nothing.
		try {
			height = Float.valueOf(mHeightefore.getText().toString());
		} catch (NumberFormatException e) {
			ToastUtils.show(this, "请输入身高");
			return;
		}
		String whichweek = AppUtils.pregnantWhickWeek(App.getInstance().getLoginUser().getDuedate(),TimeUtils.getCurrentDate());
		String whichday = AppUtils.dueDate2String(App.getInstance().getLoginUser().getDuedate(),TimeUtils.getCurrentDate());
		// Height is divided by 100 before sending, so an entry of 165 goes out as 1.65; weight is
		// sent as typed. measure joins the week and day with plus signs, so week 12 and day 3 give
		// +12+3.
		OkHttpUtils.post().url(getData.URL_EVA_HEIGHT_WEIGHT)
				.addParams("token", App.getInstance().getLoginUser().getToken())
				.addParams("height", String.valueOf(height.floatValue() / 100.0F))
				.addParams("weight", mWeightBefore.getText().toString())
				.addParams("measure", "+"+whichweek+"+"+whichday)
				.build().execute(new StringCallback(){

					// A failed request is only logged; the user sees no message.
					@Override
					public void onError(Call call, Exception e) {
						MLog.e("WeightPre = "+e.toString());
					}

					@Override
					public void onResponse(String response) {
						Gson gson = new Gson();
						PreBeforeBean bean = gson.fromJson(response,PreBeforeBean.class);
						if(bean.getStatus()== 0){
							ToastUtils.show(WeightPreBeforeActivity.this.getBaseContext(),bean.getData().getResult());
							// The saved height is the same divided value, 1.65 for an entry of
							// 165. It is stored before EvaBodyActivity opens and this screen
							// finishes.
							PreferenceUtils.setPrefString(WeightPreBeforeActivity.this, "height", String.valueOf(height.floatValue() / 100.0F));
							startActivity(EvaBodyActivity.class);
							finish();
						}else{
							showToast(bean.getMsg());
						}
					}
					
				});
	}

}
