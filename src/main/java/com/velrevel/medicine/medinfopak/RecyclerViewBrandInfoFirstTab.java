/*
 * Binds three parallel arrays, position by position, into the three TextViews of three_line_row.
 * The count comes from the first array, so the other two must be at least as long, or binding
 * throws. RecyclerViewAdapter extends this class, passing names, companies and forms, and adds a
 * click handler per row.
 */
package com.velrevel.medicine.medinfopak;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Details tab rows: one per dosage form, with its ingredients and its packing and price. Each row
 * shows three texts, which RecyclerViewAdapter reuses for its brand rows.
 */
public class RecyclerViewBrandInfoFirstTab extends RecyclerView.Adapter<RecyclerViewBrandInfoFirstTab.ViewHolder> {
    Context context;
    String[] forms;
    String[] medicine;
    String[] priceandpacking;

    public RecyclerViewBrandInfoFirstTab(Context context, String[] forms, String[] medicine, String[] priceandpacking) {
        this.context = context;
        this.forms = forms;
        this.medicine = medicine;
        this.priceandpacking = priceandpacking;
    }

    /**
     * No click listener is set here; rows of the details tab are display only, and the subclass
     * adds its own listener.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.three_line_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.line1.setText(forms[position]);
        holder.line2.setText(medicine[position]);
        holder.line3.setText(priceandpacking[position]);
    }

    /**
     * Only forms is measured; for example, three forms with two prices would fail when row 2 is
     * bound.
     */
    @Override
    public int getItemCount() {
        return forms.length;
    }

    /**
     * The fields are visible to the package because RecyclerViewAdapter reads line1, which holds
     * the brand name in its rows, when a row is tapped.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView line1, line2, line3;

        public ViewHolder(View view) {
            super(view);
            line1 = view.findViewById(R.id.line1);
            line2 = view.findViewById(R.id.line2);
            line3 = view.findViewById(R.id.line3);
        }
    }
}
