/*
 * Pages through a short guide in a ViewPager. Each page takes its text and background from the
 * string and color at the same index. A start button shows only on the last page. Tapping it opens
 * LoginActivity and finishes the guide, so back does not return here.
 */
package com.galdeno.fuyou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdeno.fuyou.R;

/**
 * 引导页面，首次启动时展示几页介绍，最后一页进入登录
 */
public class GuideActivity extends Activity {
    /**
     * pages and colors are parallel arrays: index i gives page i its text and background. So both
     * must keep the same length, and getCount counts pages.
     */
    private int[] pages = {R.string.home_guide_1, R.string.home_guide_2, R.string.home_guide_3};
    private int[] colors = {R.color.home_guide_1, R.color.home_guide_2, R.color.home_guide_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ViewPager pager = (ViewPager) findViewById(R.id.home_guide_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so identity is the
                // test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Inflated without attaching; the page is added to the container by hand below.
                View page = LayoutInflater.from(GuideActivity.this).inflate(R.layout.item_guide_page, container, false);
                page.setBackgroundResource(colors[position]);
                ((TextView) page.findViewById(R.id.home_guide_text)).setText(pages[position]);
                View start = page.findViewById(R.id.home_guide_start);
                // With three pages, only position 2 shows the button. The listener is set on every
                // page, but a hidden button can't be tapped.
                start.setVisibility(position == pages.length - 1 ? View.VISIBLE : View.GONE);
                start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                        finish();
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removed pages are rebuilt when the pager needs them again, since nothing is
                // cached here.
                container.removeView((View) object);
            }
        });
    }
}
