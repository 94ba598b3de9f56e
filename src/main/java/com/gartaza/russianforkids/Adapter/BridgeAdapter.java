/*
 * Shows a list of CategoriesModel entries as rows with an image and a name, and reports the tapped
 * row's name to the hosting BridgeActivity. RecyclerView calls onCreateViewHolder to inflate
 * row_bridge, onBindViewHolder to fill a row and attach its click handler, and getItemCount to
 * size the list, and a null list yields no rows.
 */
package com.gartaza.russianforkids.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gartaza.russianforkids.Model.CategoriesModel;
import com.gartaza.russianforkids.R;
import com.gartaza.russianforkids.View.BridgeActivity;

import java.util.List;

public class BridgeAdapter extends RecyclerView.Adapter<BridgeAdapter.myViewHolder> {
    private Context context;
    private List<CategoriesModel> bridgeList;

    public BridgeAdapter(Context context, List<CategoriesModel> bridgeList) {
        this.context = context;
        this.bridgeList = bridgeList;
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's. The click handler later casts it
        // to BridgeActivity, so this adapter must be attached to a RecyclerView inside a
        // BridgeActivity, or a tap throws ClassCastException.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.row_bridge,parent,false);

        return new myViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final myViewHolder holder, final int position) {
        if(bridgeList!=null)
        {
            holder.textView.setText(bridgeList.get(position).getName());
            holder.img.setImageResource(bridgeList.get(position).getImage());


            // A new listener is set on every bind and replaces the one left from the row's earlier
            // use. The name is read from the list only when the tap happens.
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BridgeActivity) context).intentToShowActivity(bridgeList.get(position).getName());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if(bridgeList!=null)
        {
            return bridgeList.size();
        }
        return 0;
    }

    class myViewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        TextView textView;
        LinearLayout linearLayout;

        public myViewHolder(@NonNull View itemView) {
            super(itemView);

            img =itemView.findViewById(R.id.img);
            textView =itemView.findViewById(R.id.text);
            linearLayout =itemView.findViewById(R.id.linearLayout);
        }
    }
}
