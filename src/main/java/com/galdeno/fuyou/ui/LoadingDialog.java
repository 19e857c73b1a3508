package com.galdeno.fuyou.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * @ClassName: LoadingDialog
 * @Description: 【加载界面】
 */
public class LoadingDialog {
	private LoadingDialog(){}
	static int index = 0;
	static ProgressDialog dialog;
	static LoadingDialog loadingDialog = null;
	/**
	  * @Title: getProgressDialog
	  * @Description: 【获取加载对话框】
	  * @return ProgressDialog
	 */
	public static ProgressDialog getProgressDialog()
	{
		return dialog;
	}
	/**
	  * @Title: show
	  * @Description: 【显示加载对话框，已显示时只更新标题和内容】
	  * @param context
	  * @param title
	  * @param message
	 */
	public static void show(Context context,CharSequence title, CharSequence message) {
		// index counts show calls not yet matched by dismiss; only the first creates the dialog,
		// which cannot be cancelled by the user.
		if (index == 0) {
			dialog = ProgressDialog.show(context, title, message, true, false);
		}else {
			dialog.setTitle(title);
			dialog.setMessage(message);
		}
		index++;
	}
	/**
	  * @Title: dismiss
	  * @Description: 【所有show都对应dismiss后关闭对话框】
	  * @param context
	 */
	public static void dismiss(Context context) {
		if (dialog==null) {//很容易忘记了show
			Toast.makeText(context, "dialog错误", Toast.LENGTH_SHORT).show();
		}
		// The dialog closes only when the count returns to zero; extra dismiss calls clamp the
		// count back to zero.
		index--;
		if (index==0) {
			dialog.dismiss();
		}
		if (index<0) {
			index = 0;
		}
	}
}
