/*
 * Expandable list whose groups grow or shrink with a height animation. The two WithAnimation
 * methods mark a group in the adapter. While a group is marked, the adapter reports one child of a
 * second view type: a vertical box holding every real child, whose height is animated between 0
 * and the children's total. When the animation ends, the mark and box are cleared and the adapter
 * refreshes, and a shrinking group is collapsed first. Subclass adapters implement
 * getRealChildrenCount and getRealChildView instead of the usual child methods.
 */
package com.galdeno.fuyou.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

/**
 * @ClassName: AnimatedExpandableListView
 * @Description: 【分组展开、收起时子项以动画伸缩的ExpandableListView】
 */
public class AnimatedExpandableListView extends ExpandableListView {
    private static final int ANIMATION_DURATION = 300;
    /**
     * Set only when the adapter given to setAdapter is an AnimatedExpandableListAdapter. The two
     * animated methods need it to be non-null.
     */
    private AnimatedExpandableListAdapter adapter;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof AnimatedExpandableListAdapter) {
            this.adapter = (AnimatedExpandableListAdapter) adapter;
        }
    }

    /** 展开分组，子项从0高度伸展到全部高度 */
    public boolean expandGroupWithAnimation(int groupPos) {
        // The mark is set before expandGroup, so the list asks for the single box child while it
        // expands the group.
        adapter.startAnimation(groupPos, true);
        return expandGroup(groupPos);
    }

    /** 子项收缩到0高度后收起分组 */
    public boolean collapseGroupWithAnimation(int groupPos) {
        // The group stays expanded here. The refresh makes the list rebuild its children as the
        // shrinking box, and collapseGroup runs only at the end of the animation.
        adapter.startAnimation(groupPos, false);
        adapter.notifyDataSetChanged();
        return true;
    }

    /**
     * 动画进行中，分组的全部子项放在一个高度逐帧变化的容器里，作为该组唯一的子项显示。
     */
    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {
        /**
         * Groups currently animating: true means expanding and false means collapsing.
         */
        private final SparseBooleanArray expanding = new SparseBooleanArray();
        /**
         * One box per animating group, so repeated getChildView calls during layout return the
         * same box and do not start another animation.
         */
        private final SparseArray<View> boxes = new SparseArray<>();

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        void startAnimation(int groupPosition, boolean expand) {
            expanding.put(groupPosition, expand);
            // Drops any box left from an earlier animation, so a fresh one is built for the new
            // direction.
            boxes.remove(groupPosition);
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            // For example, a group with five real children reports 1 while it is marked and 5
            // after its animation ends.
            return expanding.indexOfKey(groupPosition) >= 0 ? 1 : getRealChildrenCount(groupPosition);
        }

        @Override
        public final View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (expanding.indexOfKey(groupPosition) < 0) {
                return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            }
            View box = boxes.get(groupPosition);
            if (box == null) {
                box = animatedBox(groupPosition, (ExpandableListView) parent);
                boxes.put(groupPosition, box);
            }
            return box;
        }

        @Override
        public int getChildType(int groupPosition, int childPosition) {
            // Box rows use type 1 and real rows use type 0, so the list never hands a box back as
            // convertView for a real child, or the reverse. That is why getChildTypeCount must
            // return 2.
            return expanding.indexOfKey(groupPosition) >= 0 ? 1 : 0;
        }

        @Override
        public int getChildTypeCount() {
            return 2;
        }

        private View animatedBox(final int groupPosition, final ExpandableListView list) {
            final LinearLayout box = new LinearLayout(list.getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            // Children are measured at the list's width once it has been laid out. Before the
            // first layout the width is 0, so they are measured without a width limit.
            int widthSpec = list.getWidth() > 0 ? View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int count = getRealChildrenCount(groupPosition);
            int fullHeight = 0;
            for (int i = 0; i < count; i++) {
                // Fresh child views are built with no convertView, and their heights are summed.
                // For example, children of 40, 60 and 50 pixels give fullHeight 150, so an
                // expansion runs from 0 to 150 over 300 ms.
                View child = getRealChildView(groupPosition, i, i == count - 1, null, box);
                child.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                fullHeight += child.getMeasuredHeight();
                box.addView(child, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, child.getMeasuredHeight()));
            }
            final boolean expand = expanding.get(groupPosition);
            // The starting height matches the animator's first value, so the first frame does not
            // jump.
            box.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, expand ? 0 : fullHeight));
            ValueAnimator animator = ValueAnimator.ofInt(expand ? 0 : fullHeight, expand ? fullHeight : 0);
            animator.setDuration(ANIMATION_DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame writes the new height into the box's layout params and requests a
                    // layout.
                    box.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                    box.requestLayout();
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Clearing the mark makes the group show its real children again. A shrinking
                    // group is collapsed before the refresh, so it redraws with no children.
                    expanding.delete(groupPosition);
                    boxes.remove(groupPosition);
                    if (!expand) {
                        list.collapseGroup(groupPosition);
                    }
                    notifyDataSetChanged();
                }
            });
            // The animation starts as soon as the box is built, on the first getChildView call for
            // the group, not when the WithAnimation method is called.
            animator.start();
            return box;
        }
    }
}
