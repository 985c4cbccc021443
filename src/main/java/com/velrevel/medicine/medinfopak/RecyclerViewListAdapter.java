/*
 * Shows an array of drug names as a RecyclerView list, and on a tap looks the tapped name up
 * through DatabaseAccess. A match opens GenericDrugInfo and no match shows a toast. The adapter
 * supplies the array and rows; each ViewHolder handles its own click by reading the name back from
 * its TextView.
 */
package com.velrevel.medicine.medinfopak;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

public class RecyclerViewListAdapter extends RecyclerView.Adapter<RecyclerViewListAdapter.ViewHolder> {
    Context context;
    String[] incdrugs;
    DatabaseAccess databaseAccess;
    ViewHolder viewHolder;
    View view;

    public RecyclerViewListAdapter(Context context, String[] inc) {
        databaseAccess = DatabaseAccess.getInstance(context);
        this.context = context;
        this.incdrugs = inc;
    }

    @Override
    public RecyclerViewListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.list_view, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions run from 0 to incdrugs.length - 1, as set by getItemCount.
        holder.tv.setText(incdrugs[position]);
    }

    @Override
    public int getItemCount() {
        return incdrugs.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        /**
         * As an inner class, this reads the enclosing adapter's context field.
         */
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(context);
        Cursor cursor;
        public ViewHolder(View view) {
            super(view);
            tv = view.findViewById(R.id.tvlist);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The database is opened before the query and closed only after the cursor has
                    // been closed in either branch.
                    databaseAccess.open();
                    // The query uses the row's current text, so it follows whatever
                    // onBindViewHolder last bound to this recycled holder.
                    cursor=databaseAccess.getDruginfo(tv.getText().toString());
                    // A count of zero means no matching rows, so the toast is shown and the
                    // activity is not started.
                    if (cursor.getCount() > 0) {
                        Intent intent = new Intent(v.getContext(), GenericDrugInfo.class);
                        intent.putExtra("GenericName", tv.getText());
                        v.getContext().startActivity(intent);
                        cursor.close();
                    } else {
                        Toast.makeText(v.getContext(), "No data found try to search in generic drugs", Toast.LENGTH_LONG).show();
                        cursor.close();
                    }
                    databaseAccess.close();

                }
            });
        }
    }
}
