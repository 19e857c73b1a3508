/*
 * Shows one pregnancy week, passed as the whichweek intent extra, and fills the screen through a
 * chain of POST requests that each carry the login token. requestWeek fetches the week record and,
 * on status 0, stores birthrecordID, which requestWeekItems and the tap-triggered requsetTipDetail
 * both send. Only after the items load does requestAttentionItem run. Each response is parsed with
 * Gson and views are shown or filled by its status. Taps on the record row and the attention row
 * open CheckItemDetailActivity and AttentionDetailActivity.
 */
package com.galdeno.fuyou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.adapter.CheckItemAdapter;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.network.getData;
import com.galdeno.fuyou.bean.GetPreItemsBean;
import com.galdeno.fuyou.bean.GetWeekBean;
import com.galdeno.fuyou.bean.PreCheckTipBean;
import com.galdeno.fuyou.bean.WeekAttentionBean;
import com.galdeno.fuyou.ui.NestedListview;
import com.galdeno.fuyou.utils.ScreenUtils;
import com.galdeno.fuyou.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class WeeklyDetailActivity extends BaseActivity {

	@Bind(R.id.mReturn)
	TextView mReturn;
	@Bind(R.id.mTitle)
	TextView mTitle;
	@Bind(R.id.mTvWhichWeek)
	TextView mTvWhichWeek;
	@Bind(R.id.mDueDate)
	TextView mDueDate;
	@Bind(R.id.mTips)
	TextView mTips;
	@Bind(R.id.rel_tip)
	RelativeLayout relTip;
	@Bind(R.id.lv_check_item)
	NestedListview mLvCheckItem;
	@Bind(R.id.rel_check_B_chao)
	RelativeLayout mRelCheckFirst;
	@Bind(R.id.item_name)
	TextView mCheckWhich;
	@Bind(R.id.rel_week_attention)
	RelativeLayout relWeekAttention;
	@Bind(R.id.tv_attention)
	TextView mTvAttention;
	/**
	 * Week number taken from the launching intent; it is used in the title and sent by requestWeek
	 * and requestAttentionItem.
	 */
	private String whichweek;
	/**
	 * Assigned only by a status 0 week response and null before that; it is the id sent for the
	 * items list and the tip detail.
	 */
	private String birthrecordID;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weekly_detail);
		ButterKnife.bind(this);
		// statusHeight must be measured before setStatusHeight reads it.
		statusHeight = ScreenUtils.getStatusHeight(this);
		setStatusHeight(this);
		mReturn.setVisibility(View.VISIBLE);
		whichweek = getIntent().getStringExtra("whichweek");
		// The title wraps the raw extra, so an extra of "12" gives 第12周.
		mTitle.setText("第" + whichweek + "周");
		mDueDate.setText(" 预产期为：" + App.getInstance().getLoginUser().getDuedate());
		requestWeek();
	}
	
	private void requestWeek() {
		OkHttpUtils.post()
				.url(getData.URL_GET_CURRENT_PREG)
				.addParams("token", App.getInstance().getLoginUser().getToken())
				.addParams("whichweek", whichweek)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
						showToast("网络故障，请检查网络连接");
					}

					@Override
					public void onResponse(String response) {
						Gson gson = new Gson();
						GetWeekBean bean = gson.fromJson(response,
								GetWeekBean.class);
						// Status 0 fills the record views and starts the items request. 206 and
						// 207 both show the server message in the tip panel. Any other status is
						// shown as a toast of the number.
						if (bean.getStatus() == 0) {
							String birthrecord = bean.getData().getBirthrecord();
							// birthrecordID is assigned before the row listener is set and before
							// requestWeekItems is called, so both use the id from this response.
							birthrecordID = bean.getData().getBirthrecordID();
							mTvWhichWeek.setText(birthrecord);
							mRelCheckFirst.setVisibility(View.VISIBLE);
							mCheckWhich.setText(birthrecord);
							// The row gets its listener only here, so requsetTipDetail can run
							// only after a status 0 week response has been received.
							mRelCheckFirst.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									requsetTipDetail();
								}
							});
							requestWeekItems();
							Log.e("birthrecord,recordID", birthrecord+","+birthrecordID);
						} else if (bean.getStatus() ==206){
							relTip.setVisibility(View.VISIBLE);
							mTips.setText(bean.getMsg());
						}else if ( bean.getStatus() ==207){
							relTip.setVisibility(View.VISIBLE);
							mTips.setText(bean.getMsg());
						}else{
							ToastUtils.show(getBaseContext(), bean.getStatus());
						}
					}
				});
	}
	
	private void requsetTipDetail() {
		OkHttpUtils.post()
				.url(getData.URL_GET_PRE_CHECK_DEATIL)
				.addParams("token", App.getInstance().getLoginUser().getToken())
				.addParams("birthrecordID", birthrecordID)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
						showToast("网络故障，请检查网络连接");
					}

					@Override
					public void onResponse(String response) {
						Log.e("resp",response);
						Gson gson = new Gson();
						PreCheckTipBean bean = gson.fromJson(response,
								PreCheckTipBean.class);
						int status = bean.getStatus();
						// On status 0 the record name and content go to CheckItemDetailActivity as
						// the itemname and itemcontent extras. Otherwise the server message is
						// toasted.
						if (status == 0) {
							String itemname = bean.getData().getBirthrecord();
							String itemcontent = bean.getData().getBirthcontext();
							Intent intent = new Intent(WeeklyDetailActivity.this,
									CheckItemDetailActivity.class);
							intent.putExtra("itemname", itemname);
							intent.putExtra("itemcontent", itemcontent);
							startActivity(intent);
						} else {
							String msg = bean.getMsg();
							ToastUtils.show(WeeklyDetailActivity.this, msg);
						}
					}
				});
	}
	private void requestWeekItems(){
		OkHttpUtils.post()
		.url(getData.URL_GET_PREG_ITEMS)
		.addParams("token", App.getInstance().getLoginUser().getToken())
		.addParams("birthrecordID",birthrecordID)
		.build()
		.execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				showToast("网络故障，请检查网络连接");
			}

			@Override
			public void onResponse(String response) {
				Gson gson = new Gson();
				GetPreItemsBean bean = gson.fromJson(response,GetPreItemsBean.class);
				// Only a status 0 reply sets a new adapter, hands it the list and goes on to
				// requestAttentionItem. Other statuses set no adapter and end the chain without a
				// message.
				if (bean.getStatus() == 0) {
					List<GetPreItemsBean.DataBean.ItemsBean> checkItem = bean.getData().getItems();
					CheckItemAdapter adapter = new CheckItemAdapter(WeeklyDetailActivity.this);
					mLvCheckItem.setAdapter(adapter);
					adapter.notifyData(checkItem);
					for(GetPreItemsBean.DataBean.ItemsBean item:bean.getData().getItems()){
						Log.e("preDetail", item.toString());
					}
					requestAttentionItem();
				}
			}
		});
	}
	
	private void requestAttentionItem(){
		OkHttpUtils.post()
		.url(getData.URL_GET_ATTENTION)
		.addParams("token",App.getInstance().getLoginUser().getToken())
		.addParams("whichweek",whichweek)
		.build()
		.execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				showToast("网络故障，请检查网络连接");
			}

			@Override
			public void onResponse(String response) {
				Gson gson = new Gson();
				WeekAttentionBean bean = gson.fromJson(response,WeekAttentionBean.class);
				
				// The attention row stays hidden unless the status is 0. On success its title is
				// shown, and a tap opens AttentionDetailActivity with abs_url.
				if(bean.getStatus()==0){
					relWeekAttention.setVisibility(View.VISIBLE);
					String attentiontitle = bean.getData().getAttentiontitle();
					String attentioncontext = bean.getData().getAttentioncontext();
					// abs_url joins the web base with the path returned as attentioncontext. It is
					// final so the click listener can capture it.
					final String abs_url = getData.BASE_WEBVIEW+attentioncontext;
					Log.e("attentioncontext", attentioncontext);
					mTvAttention.setText(attentiontitle);
					
					relWeekAttention.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(WeeklyDetailActivity.this,AttentionDetailActivity.class);
							intent.putExtra("abs_url", abs_url);
							startActivity(intent);
						}
					});
				}
				
			}
		});
	}

	@Override
	public void setStatusHeight(Activity activity) {
		// Only on KITKAT or later does the view with id layout take the status bar height; on
		// earlier versions it keeps its layout height. That view must be a LinearLayout or the
		// cast fails.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			LinearLayout linearLayout = (LinearLayout) activity
					.findViewById(R.id.layout);
			linearLayout.getLayoutParams().height = statusHeight;
		}
	}

	/**
	 * Bound both by this annotation and by the generated binder, which calls it through a
	 * debouncing listener.
	 */
	@OnClick({ R.id.mReturn})
	public void onClick() {
		finish();
	}

}
