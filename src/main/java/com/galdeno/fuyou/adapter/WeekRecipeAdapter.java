/*
 * Supplies rows of three recipes each to an AdapterView. Row i shows items 0, 1 and 2 of data[i]
 * in its top, left and right slots, each with an image loaded from the item's icon address and its
 * title. getView reuses a recycled row and its ViewHolder when one is available, then rebinds
 * everything for the current position. Tapping a slot opens RecipeDetailActivity with a page
 * address and title for that recipe. notifyData swaps in a new list and asks the widget to redraw.
 */
package com.galdeno.fuyou.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.network.getData;
import com.galdeno.fuyou.activity.RecipeDetailActivity;
import com.galdeno.fuyou.bean.RecipeBean;

import java.util.ArrayList;
import java.util.List;

public class WeekRecipeAdapter extends BaseAdapter {
    private Context context;
    /**
     * The outer list has one entry per row. Each inner list must hold at least three recipes,
     * because getView reads indexes 0 to 2 and throws IndexOutOfBoundsException on a shorter list.
     */
    List<List<RecipeBean.DataBean>> data = new ArrayList<>();

    public WeekRecipeAdapter(Context context) {
        this.context = context;

    }

    @Override
    public int getCount() {
        // notifyData may store null, so the count falls back to 0 and no row is requested.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row exists, so one is inflated and a new holder is
        // attached with setTag. Later calls get that holder back through getTag instead of looking
        // the views up again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item_recipe, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mDrawTop.setImageURI(Uri.parse(data.get(position).get(0).getIco()));
        holder.mTvTop.setText(data.get(position).get(0).getTitle());
        holder.mDrawLeft.setImageURI(Uri.parse(data.get(position).get(1).getIco()));
        holder.mTvLeft.setText(data.get(position).get(1).getTitle());
        holder.mDrawRight.setImageURI(Uri.parse(data.get(position).get(2).getIco()));
        holder.mTvRight.setText(data.get(position).get(2).getTitle());
        // Listeners are replaced on every call because a recycled row may have been bound to
        // another position. The final position captured here is the row the click refers to.
        holder.mRecipeTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address is BASE_WEBVIEW followed by the recipe's getContext value.
                // RecipeDetailActivity receives it under the extra key asbUrl and the title under
                // title. The list is read at click time, so a notifyData call made before the
                // click changes what opens.
                String asbUrl = getData.BASE_WEBVIEW + data.get(position).get(0).getContext();
                Intent it = new Intent(context, RecipeDetailActivity.class);
                it.putExtra("asbUrl", asbUrl);
                it.putExtra("title", data.get(position).get(0).getTitle());
                context.startActivity(it);
            }
        });
        holder.mRecipeLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String asbUrl = getData.BASE_WEBVIEW + data.get(position).get(1).getContext();
                Intent it = new Intent(context, RecipeDetailActivity.class);
                it.putExtra("asbUrl", asbUrl);
                it.putExtra("title", data.get(position).get(1).getTitle());
                context.startActivity(it);
            }
        });
        holder.mRecipeRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String asbUrl = getData.BASE_WEBVIEW + data.get(position).get(2).getContext();
                Intent it = new Intent(context, RecipeDetailActivity.class);
                it.putExtra("asbUrl", asbUrl);
                it.putExtra("title", data.get(position).get(2).getTitle());
                context.startActivity(it);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.mDrawTop)
        SimpleDraweeView mDrawTop;
        @Bind(R.id.mTvTop)
        TextView mTvTop;
        @Bind(R.id.mRecipeTop)
        RelativeLayout mRecipeTop;
        @Bind(R.id.mDrawLeft)
        SimpleDraweeView mDrawLeft;
        @Bind(R.id.mTvLeft)
        TextView mTvLeft;
        @Bind(R.id.mRecipeLeft)
        RelativeLayout mRecipeLeft;
        @Bind(R.id.mDrawRight)
        SimpleDraweeView mDrawRight;
        @Bind(R.id.mTvRight)
        TextView mTvRight;
        @Bind(R.id.mRecipeRight)
        RelativeLayout mRecipeRight;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Stores the caller's list reference as is, without copying, then notifyDataSetChanged makes
     * the widget call getCount and getView again.
     */
    public void notifyData(List<List<RecipeBean.DataBean>> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
