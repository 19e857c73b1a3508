/*
 * Base for the app's screens: it sizes a status-bar spacer view, keeps one reusable loading
 * dialog, and offers short helpers for toasts and for starting another activity with at most one
 * extra. Subclasses assign statusHeight before they call setStatusHeight.
 */
package com.galdeno.fuyou.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galdeno.fuyou.R;

/**
 * @ClassName: BaseActivity
 * @Description: 【所有页面的基类：状态栏占位、加载框、提示和跳转】
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Height given to the spacer's layout params; it stays 0 until a subclass assigns it.
     */
    public int statusHeight;
    private ProgressDialog progressDialog;

    /**
     * Needs a LinearLayout with id layout in the current content. Below KitKat the spacer keeps
     * the height its layout file gives it.
     */
    public void setStatusHeight(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout layout = (LinearLayout) activity.findViewById(R.id.layout);
            ViewGroup.LayoutParams lp = layout.getLayoutParams();
            lp.height = statusHeight;
        }
    }

    /**
     * The dialog is built on the first call and reused afterwards. cancelable is applied on every
     * call, so the latest caller decides whether back dismisses it. Nothing is shown once the
     * activity is finishing.
     */
    public void showProgressDialog(boolean cancelable) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
        }
        progressDialog.setCancelable(cancelable);
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * Does nothing if the dialog was never built or is already hidden.
     */
    public void stopProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Only String, Boolean and Integer values become an extra under key ext. Any other type, or
     * null, starts the activity with no extra.
     */
    protected <T> void openActivityExtra(Class<?> pClass, String ext, T s) {
        Intent intent = new Intent(this, pClass);
        if (s instanceof String) {
            intent.putExtra(ext, s.toString());
        } else if (s instanceof Boolean) {
            intent.putExtra(ext, (Boolean) s);
        } else if (s instanceof Integer) {
            intent.putExtra(ext, (Integer) s);
        }
        startActivity(intent);
    }
}
