/*
 * Shows the logged-in user's health record as a two-group expandable list that opens and closes
 * with animation. onCreate builds GroupItem and ChildItem rows from the App login user and a
 * stored height preference, then hands them to the inner HealthDocAdapter. It also installs a
 * group click listener that toggles each group through the list's animated methods. The adapter
 * inflates a fresh view for every group and child and adds a left drawable chosen by position.
 * Tapping the back text view finishes the activity.
 */
package com.galdeno.fuyou.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdeno.fuyou.R;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.ui.AnimatedExpandableListView;
import com.galdeno.fuyou.utils.PreferenceUtils;
import com.galdeno.fuyou.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康档案
 */
public class HealthDocActivity extends BaseActivity {

    @Bind(R.id.mExpandList)
    AnimatedExpandableListView listView;

    @Bind(R.id.mReturn)
    TextView mReturn;

    @Bind(R.id.mTitle)
    TextView mTitle;

    private HealthDocAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_documents);
        ButterKnife.bind(this);
        // statusHeight is a field that setStatusHeight reads, so it must be set before that call.
        statusHeight = ScreenUtils.getStatusHeight(this);
        setStatusHeight(this);

        mReturn.setVisibility(View.VISIBLE);
        mTitle.setText("健康档案");

        List<GroupItem> items = new ArrayList<GroupItem>();
        // The loop runs only for i = 1 and 2, and i picks which group is built. The basic-data
        // group therefore lands at position 0 and the physiological group at position 1, which
        // getGroupView relies on to choose the icon.
        for (int i = 1; i < 3; i++) {
            GroupItem item = new GroupItem();
            if (i == 1) {
                item.title = "基本资料 ";
                ChildItem child = new ChildItem();
                ChildItem child1 = new ChildItem();
                ChildItem child2 = new ChildItem();
                ChildItem child3 = new ChildItem();
                ChildItem child4 = new ChildItem();
                child.title = "姓名";
                // Every hint is read from the login user once, here in onCreate. Later changes to
                // the user do not appear until the list is built again.
                child.hint = App.getInstance().getLoginUser().getUsername();

                child1.title = "出生年月";
                child1.hint = App.getInstance().getLoginUser().getBirthday();

                child2.title = "手机号";
                child2.hint = App.getInstance().getLoginUser().getPhone();

                child3.title = "住址";
                child3.hint = App.getInstance().getLoginUser().getAddress();

                child4.title = "邮箱";
                child4.hint = App.getInstance().getLoginUser().getMailbox();

                item.items.add(child);
                item.items.add(child1);
                item.items.add(child2);
                item.items.add(child3);
                item.items.add(child4);
            } else if (i == 2) {
                item.title = "生理资料 ";
                ChildItem child = new ChildItem();
                ChildItem child1 = new ChildItem();
                ChildItem child2 = new ChildItem();
                child.title = "性别";

                /** 全部默认为女性 */
                child.hint = "女";

                child1.title = "预产期";
                child1.hint = App.getInstance().getLoginUser().getDuedate();

                child2.title = "身高";
                // The height comes from the "height" preference with "m" appended. A stored 1.62
                // shows as 1.62m, and with nothing stored the default "0" shows as 0m.
                child2.hint = PreferenceUtils.getPrefString(this, "height", "0") + "m";

                item.items.add(child);
                item.items.add(child2);
            }
            items.add(item);
        }
        // setData keeps this exact list, and every adapter method reads from it afterwards.
        adapter = new HealthDocAdapter(this);
        adapter.setData(items);

        listView = (AnimatedExpandableListView) findViewById(R.id.mExpandList);
        listView.setAdapter(adapter);
        // The listener toggles the group itself and returns true. That marks the click as handled,
        // so the list's own non-animated expand does not also run.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                if (listView.isGroupExpanded(groupPosition)) {
                    listView.collapseGroupWithAnimation(groupPosition);
                } else {
                    listView.expandGroupWithAnimation(groupPosition);
                }
                return true;
            }
        });
    }

    /** 设置状态栏高度 */
    @Override
    public void setStatusHeight(Activity context) {
        // From KitKat on, the view with id layout is resized to the status bar height. On older
        // versions it keeps the height from its layout file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout mLayout = (LinearLayout) context.findViewById(R.id.layout);
            mLayout.getLayoutParams().height = statusHeight;
        }
    }

    /**
     * Reached through the ViewBinder's debounced listener on mReturn. Finishing closes this screen
     * and returns to the previous one.
     */
    @OnClick({R.id.mReturn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mReturn:
                finish();
                break;
        }
    }

    /**
     * One expandable section: its header text and the rows beneath it. items starts as an empty
     * list, so children can be added straight after construction.
     */
    private static class GroupItem {
        String title;
        List<ChildItem> items = new ArrayList<>();
    }

    /**
     * One row: title fills textTitle and hint fills textHint.
     */
    private static class ChildItem {
        String title;
        String hint;
    }

    /**
     * The holders are created fresh on each view call and never attached to the view. They only
     * group the lookups within that one call.
     */
    private static class ChildHolder {
        TextView key;
        TextView value;
    }

    private static class GroupHolder {
        TextView key;
    }


    /**
     * Serves the GroupItem list to the animated list. Child rows are supplied through the
     * getRealChildView and getRealChildrenCount overrides of the animated base adapter.
     */
    private class HealthDocAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
        private LayoutInflater inflater;
        private List<GroupItem> items;

        public HealthDocAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * This must run before the adapter is attached, because every other method reads items and
         * items is null until then.
         */
        public void setData(List<GroupItem> items) {
            this.items = items;
        }

        @Override
        public ChildItem getChild(int groupPosition, int childPosition) {
            return items.get(groupPosition).items.get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are just positions. Reporting stable ids holds only because the list is not
            // changed after onCreate.
            return childPosition;
        }

        @Override
        public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildItem item = getChild(groupPosition, childPosition);
            ChildHolder holder = new ChildHolder();
            // Each call inflates a new row and ignores convertView. So a recycled row can never
            // carry over the drawable set for another position.
            convertView = inflater.inflate(R.layout.layout_child_item, null);
            holder.key = (TextView) convertView.findViewById(R.id.textTitle);
            holder.value = (TextView) convertView.findViewById(R.id.textHint);

            // Rows 0 to 3 get a colored line drawable on the left, and rows 4 and up get none. In
            // the basic-data group that gives: name pink, birth date orange, phone the xy shape,
            // address orange, email nothing.
            if (childPosition == 0) {
                Drawable drawable_xy = getResources().getDrawable(R.drawable.shape_potrait_line_pink);
                /// 这一步必须要做,否则不会显示.
                drawable_xy.setBounds(0, 0, drawable_xy.getMinimumWidth(), drawable_xy.getMinimumHeight());
                holder.key.setCompoundDrawables(drawable_xy, null, null, null);
            } else if (childPosition == 1) {
                Drawable drawable_xy = getResources().getDrawable(R.drawable.shape_potrait_line_orange);
                /// 这一步必须要做,否则不会显示.
                drawable_xy.setBounds(0, 0, drawable_xy.getMinimumWidth(), drawable_xy.getMinimumHeight());
                holder.key.setCompoundDrawables(drawable_xy, null, null, null);
            } else if (childPosition == 2) {
                Drawable drawable_xy = getResources().getDrawable(R.drawable.shape_potrait_line_xy);
                /// 这一步必须要做,否则不会显示.
                drawable_xy.setBounds(0, 0, drawable_xy.getMinimumWidth(), drawable_xy.getMinimumHeight());
                holder.key.setCompoundDrawables(drawable_xy, null, null, null);
            } else if (childPosition == 3) {
                Drawable drawable_xy = getResources().getDrawable(R.drawable.shape_potrait_line_orange);
                /// 这一步必须要做,否则不会显示.
                drawable_xy.setBounds(0, 0, drawable_xy.getMinimumWidth(), drawable_xy.getMinimumHeight());
                holder.key.setCompoundDrawables(drawable_xy, null, null, null);
            }
            holder.key.setText(item.title);
            holder.value.setText(item.hint);
            return convertView;
        }

        @Override
        public int getRealChildrenCount(int groupPosition) {
            // With the data from onCreate this returns 5 for group 0 and 2 for group 1.
            return items.get(groupPosition).items.size();
        }

        @Override
        public GroupItem getGroup(int groupPosition) {
            return items.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return items.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupItem item = getGroup(groupPosition);
            GroupHolder holder = new GroupHolder();
            convertView = inflater.inflate(R.layout.layout_group_item, null);
            holder.key = (TextView) convertView.findViewById(R.id.mGroupLeft);
            // Only position 1, the physiological group, gets the icon. The first header shows its
            // text alone.
            if (groupPosition == 1) {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_group_physic);
                /// 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.key.setCompoundDrawables(drawable, null, null, null);
            }
            holder.key.setText(item.title);
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
