/*
 * Binds one brand name per row, taken from the array given at construction. The item count is that
 * array's length. A tap on a row starts BrandInfo with the row's shown text as the "BrandName"
 * extra.
 */
package com.velrevel.medicine.medinfopak;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One row per brand of the favourite or recent list; a tap opens that brand in BrandInfo.
 */
public class ListAdapterBrandFav extends RecyclerView.Adapter<ListAdapterBrandFav.ViewHolder> {
    String[] brands;
    Context context;

    public ListAdapterBrandFav(String[] brands, Context context) {
        this.brands = brands;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The list_view layout must hold a TextView with id tvlist, or tv stays null and binding
        // fails.
        View view = LayoutInflater.from(context).inflate(R.layout.list_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv.setText(brands[position]);
    }

    @Override
    public int getItemCount() {
        return brands.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public ViewHolder(View view) {
            super(view);
            tv = view.findViewById(R.id.tvlist);
            // The listener is attached once, when the holder is created. It reads tv's text at
            // click time, so a recycled holder opens the brand it was last bound to, not the one
            // it first showed.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BrandInfo.class);
                    intent.putExtra("BrandName", tv.getText().toString());
                    v.getContext().startActivity(intent);
                }
            });
        }
    }
}
