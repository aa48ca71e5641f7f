/*
 * Binds lucky-list entries to RecyclerView rows inflated from item_lottie, with a title and
 * description on each. The list is held by reference, so setData swaps it and redraws every row.
 * The holder looks up its two text views once, so binding only sets text.
 */
package com.belvalix.answer.home.answer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvalix.answer.home.answer.entity.LottieEntry;
import com.idiom.wsad.R;

import java.util.List;

/**
 * One row a lucky-list entry: its title and its description.
 */
public class LottieItemAdapter extends RecyclerView.Adapter<LottieItemAdapter.ViewHolder> {
    private final Context context;
    /**
     * Not copied: if the caller changes this list without setData or a notify call, the view falls
     * out of step with it.
     */
    private List<LottieEntry.DataBean.LuckyListBean> list;

    public LottieItemAdapter(Context context, List<LottieEntry.DataBean.LuckyListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setData(List<LottieEntry.DataBean.LuckyListBean> list) {
        this.list = list;
        // A full refresh: every visible row is rebound and item animations are skipped.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_lottie, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LottieEntry.DataBean.LuckyListBean item = list.get(position);
        holder.title.setText(item.getTitle());
        holder.desc.setText(item.getDesc());
    }

    @Override
    public int getItemCount() {
        // The list must not be null, or counting throws.
        return list.size();
    }

    /**
     * Caches the two views so findViewById runs once per row view, not once per bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView desc;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            desc = itemView.findViewById(R.id.tv_desc);
        }
    }
}
