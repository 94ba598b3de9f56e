/*
 * Shows CategoriesModel entries as rows with an image, a name and a translation, and on tap passes
 * the row's name and image resource to the hosting CategoriesActivity. RecyclerView inflates
 * row_categories through onCreateViewHolder, fills and wires each row in onBindViewHolder, and
 * sizes the list with getItemCount, which reports zero for a null list.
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
import com.gartaza.russianforkids.View.CategoriesActivity;

import java.util.List;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.myViewHolder> {
    private Context context;
    private List<CategoriesModel> categoriesList;

    public CategoriesAdapter(Context context, List<CategoriesModel> categoriesList) {
        this.context = context;
        this.categoriesList = categoriesList;
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context replaces the constructor's and is cast to CategoriesActivity on
        // tap, so the list must be shown inside that activity.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.row_categories,parent,false);

        return new myViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final myViewHolder holder, final int position) {
        if(categoriesList!=null)
        {
            holder.textView.setText(categoriesList.get(position).getName());
            holder.translation.setText(categoriesList.get(position).getTranslation());
            holder.img.setImageResource(categoriesList.get(position).getImage());


            // Replaces any listener left from the row's earlier binding. The name and image are
            // read from the list when the tap happens, not when the row is bound.
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CategoriesActivity) context).intentToBridgeActivity(categoriesList.get(position).getName(), categoriesList.get(position).getImage());
                }
            });

            // A translation of exactly "1" hides the field: text "1" gives GONE, while "cat" gives
            // VISIBLE. The else branch is needed because a recycled row keeps the visibility set
            // for its previous item.
            if(holder.translation.getText().toString().equals("1"))
            {
                holder.translation.setVisibility(View.GONE);
            }
            else
            {
                holder.translation.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        if(categoriesList!=null)
        {
            return categoriesList.size();
        }
        return 0;
    }

    class myViewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        TextView textView,translation;
        LinearLayout linearLayout;

        public myViewHolder(@NonNull View itemView) {
            super(itemView);

            img =itemView.findViewById(R.id.img);
            textView =itemView.findViewById(R.id.text);
            translation =itemView.findViewById(R.id.txtTranslation);
            linearLayout =itemView.findViewById(R.id.linearLayout);
        }
    }
}
