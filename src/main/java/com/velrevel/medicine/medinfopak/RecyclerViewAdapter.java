package com.velrevel.medicine.medinfopak;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row per brand with its company and its forms, e.g. "(Tablet, Syrup)"; a tap opens that
 * brand in BrandInfo.
 */
public class RecyclerViewAdapter extends RecyclerViewBrandInfoFirstTab {

    public RecyclerViewAdapter(Context context, String[] names, String[] companies, String[] availableforms) {
        super(context, names, companies, availableforms);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is set once per holder, not per bind. It reads line1 at tap time, so it
        // follows whatever brand the holder was last bound to.
        final ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), BrandInfo.class);
                intent.putExtra("BrandName", holder.line1.getText().toString());
                v.getContext().startActivity(intent);
            }
        });
        return holder;
    }
}
