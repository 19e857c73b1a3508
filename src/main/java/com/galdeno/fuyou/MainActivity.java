/*
 * Hosts the four main tabs in one container and swaps their fragments as the radio group selection
 * changes. All four fragments are created in onCreate, but only the first is added at once. Each
 * of the others is added the first time its tab is picked. A switch hides the fragment on screen
 * and shows or adds the next one, so a tab keeps its state while hidden. current always names the
 * fragment that is visible.
 */
package com.galdeno.fuyou;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.galdeno.fuyou.activity.BaseActivity;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.fragment.FragmentAdmin;
import com.galdeno.fuyou.fragment.FragmentCalendar;
import com.galdeno.fuyou.fragment.FragmentHome;
import com.galdeno.fuyou.fragment.FragmentMe;

/**
 * 主页面：首页、产检日历、自测管理、我的四个标签，片段只添加一次，切换时隐藏和显示
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Ordered like the tab buttons: index i belongs to the i-th child of the radio group.
     */
    private Fragment[] fragments;
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        App.getInstance().addActi(this);
        fragments = new Fragment[]{new FragmentHome(), new FragmentCalendar(), new FragmentAdmin(), new FragmentMe()};
        current = fragments[0];
        // Only the home fragment goes in now; the other three wait until their tab is first
        // checked.
        getSupportFragmentManager().beginTransaction().add(R.id.mContainer, current).commit();
        ((RadioGroup) findViewById(R.id.mTabs)).setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked button's position among the group's children picks the fragment, e.g. the
        // third button gives index 2, FragmentAdmin. So the buttons must be direct children, in
        // the same order as the array.
        Fragment next = fragments[group.indexOfChild(group.findViewById(checkedId))];
        // Hide and show or add go into one transaction, so the swap commits as a single step.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().hide(current);
        if (next.isAdded()) {
            transaction.show(next);
        } else {
            transaction.add(R.id.mContainer, next);
        }
        transaction.commit();
        // Updated after the commit so that the next switch hides this fragment.
        current = next;
    }
}
