/*
 * Feeds an expandable list where each entry of one list is a group and that entry's getWikis list
 * supplies its children. notityData replaces the whole list and triggers a redraw. Group and child
 * rows use Android's built-in simple layouts and write a category title or an article title into
 * text1. Ids are plain positions and hasStableIds is false, so rows are matched by position after
 * each change.
 */
package com.galdeno.fuyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.galdeno.fuyou.bean.WikiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 孕育百科：分类为组，文章为子项（子项可点，打开文章）
 */
public class WikiAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Starts empty so getGroupCount returns 0 before data arrives. This reference is replaced, not
     * copied into, by notityData.
     */
    private List<WikiBean.DataBean> list = new ArrayList<>();

    public WikiAdapter(Context context) {
        this.context = context;
    }

    public void notityData(List<WikiBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each entry's getWikis must be non-null. An empty list gives a group with no children.
        return list.get(groupPosition).getWikis().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getWikis().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The same child id repeats in every group. Because hasStableIds returns false, the list
        // does not rely on ids to tell rows apart.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated against parent without being attached, so its layout params fit
            // the list while the list itself adds the row.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(list.get(groupPosition).getSorttitle());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(list.get(groupPosition).getWikis().get(childPosition).getWikititle());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets every child row pass its clicks to the list's child click listener.
        return true;
    }
}
