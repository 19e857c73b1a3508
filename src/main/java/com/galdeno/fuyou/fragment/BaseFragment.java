/*
 * Shared base for fragments. It keeps the host as a BaseActivity, starts activities with an
 * optional single extra, and suppresses toasts once the fragment has been destroyed.
 */
package com.galdeno.fuyou.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.galdeno.fuyou.activity.BaseActivity;

public class BaseFragment extends Fragment {
    protected BaseActivity mActivity;
    public boolean isDestroy = false;

    protected void openActivity(Class<?> pClass) {
        Intent intent = new Intent(getActivity(), pClass);
        startActivity(intent);
    }

    /**
     * Adds the extra only for a String, Boolean or Integer value. Any other type, or null, starts
     * the activity without the extra.
     */
    protected <T> void openActivityExtra(Class<?> pClass, String ext, T s) {
        Intent intent = new Intent(getActivity(), pClass);
        if (s instanceof String) {
            intent.putExtra(ext, s.toString());
        } else if (s instanceof Boolean) {
            intent.putExtra(ext, (Boolean) s);
        } else if (s instanceof Integer) {
            intent.putExtra(ext, (Integer) s);
        }
        startActivity(intent);
    }



    @Override
    public void onAttach(Activity activity) {
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        mActivity = (BaseActivity) activity;
        super.onAttach(activity);
    }

    public void showToast(String msg) {
        if (!isDestroy)
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showToastLong(String msg) {
        if (!isDestroy)
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy. showToast and showToastLong check this flag, so calls made
        // after destruction show nothing.
        isDestroy = true;
    }
}
