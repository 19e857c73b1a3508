/*
 * Base activity that puts its content inside a SlidingLayout built in code, shows an image passed
 * as bytes in the launching intent, and plays custom animations when it closes. Subclasses call
 * setContentView(int) after super.onCreate, and the inflated view is added to the layout's
 * container.
 */
package com.galdeno.fuyou.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galdeno.fuyou.R;

/**
  * @ClassName: SlidingActivity
  * @Description: 【滑动需要继承的类】
 */
public class SlidingActivity extends FragmentActivity{

	private SlidingLayout slidingLayout;
	public int statusHeight;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The translucent status bar flag exists only from KitKat, so older versions keep the
		// normal status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		}
		slidingLayout = new SlidingLayout(this);
		setContentView(slidingLayout);
		// The launching intent must carry a byte array under "key", because its length is read
		// with no null check.
		byte[] bytes = getIntent().getByteArrayExtra("key");
		Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		slidingLayout.getImg().setImageBitmap(bmp);
	}

	@Override
	public void setContentView(int layoutResID) {

		// Depends on slidingLayout being assigned in onCreate, so calling this before
		// super.onCreate would hit a null field.
		View view = LayoutInflater.from(this).inflate(layoutResID, null);
		slidingLayout.getContainer().addView(view);
	}


	@Override
	public void finish() {

		super.finish();
		overridePendingTransition(R.anim.anim_activity_close_exit,R.anim.anim_activity_close_enter);
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		// The enter and exit animations are passed in the opposite order from finish().
		overridePendingTransition(R.anim.anim_activity_close_enter, R.anim.anim_activity_close_exit);
	}
	protected void startActivity(Class<?> cls)
	{
		Intent intent = new Intent(this, cls);
		IntentUtil.openActivity(this, intent, 0);
	}
	

}
