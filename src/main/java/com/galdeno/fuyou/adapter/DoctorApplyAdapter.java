/*
 * Shows one row per doctor from the list passed to notityData. A row layout is inflated only when
 * the list supplies no recycled row, and every field is rewritten on each getView call. The avatar
 * is loaded from a server path prefixed with getData.BASE_WEBVIEW, or from the bundled default
 * drawable when the path is null.
 */
package com.galdeno.fuyou.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.bean.DoctorApplyBean;
import com.galdeno.fuyou.network.getData;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生申请列表，每行一位医生
 */
public class DoctorApplyAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Starts empty, so getCount returns 0 before the first notityData call. notityData replaces
     * this reference rather than copying into it.
     */
    private List<DoctorApplyBean.DataBean> list = new ArrayList<>();

    public DoctorApplyAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id points to a different doctor after the list is
        // replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps the previous doctor's contents until the lines below overwrite
        // every field.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_doctor_apply, parent, false);
        }
        DoctorApplyBean.DataBean doctor = list.get(position);
        SimpleDraweeView avatar = (SimpleDraweeView) convertView.findViewById(R.id.mDocAvatar);
        if (doctor.getDoctorheadpic() != null) {
            avatar.setImageURI(Uri.parse(getData.BASE_WEBVIEW + doctor.getDoctorheadpic()));
        } else {
            avatar.setImageURI(Uri.parse("res:///" + R.drawable.default_doctor));
        }
        ((TextView) convertView.findViewById(R.id.mDocName)).setText(doctor.getDoctorname() + "  " + doctor.getDoctorpost());
        ((TextView) convertView.findViewById(R.id.mDocHospital)).setText(doctor.getDepartment() + "  " + doctor.getHospital());
        return convertView;
    }

    /**
     * Keeps the caller's list itself and redraws. The list must not be null, because getCount
     * calls size on it.
     */
    public void notityData(List<DoctorApplyBean.DataBean> data) {
        this.list = data;
        notifyDataSetChanged();
    }
}
