/*
 * Pairs titles[i] with details[i] in the platform's two-line list item, one row per section. The
 * count comes from titles, so details must hold at least as many entries. In the drug screen's
 * details tab this gives six rows, from "Overview" to "High Risk Group".
 */
package com.velrevel.medicine.medinfopak;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Details tab of a drug: one row per title ("Overview", "Indications", ...) with its text below.
 */
public class RecyclerViewDrugAdapter extends RecyclerView.Adapter<RecyclerViewDrugAdapter.ViewHolder> {
    Context context;
    String[] titles;
    String[] details;

    public RecyclerViewDrugAdapter(Context context, String[] titles, String[] details) {
        this.context = context;
        this.titles = titles;
        this.details = details;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // simple_list_item_2 provides the text1 and text2 views that the holder looks up.
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(titles[position]);
        holder.detail.setText(details[position]);
    }

    @Override
    public int getItemCount() {
        // Only titles is measured; a shorter details array would throw when its missing row is
        // bound.
        return titles.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, detail;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(android.R.id.text1);
            detail = view.findViewById(android.R.id.text2);
        }
    }
}
