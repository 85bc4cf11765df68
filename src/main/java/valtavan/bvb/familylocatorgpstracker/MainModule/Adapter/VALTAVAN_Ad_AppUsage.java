/*
 * Shows a list of app-usage records, one row per entry, with the app's label and its usage time as
 * text. Each row is filled from the entry at its index in the list given to the constructor. The
 * time text comes from VALTAVAN_MyUtils.getmilliSecondsToTimer. Whoever owns that list must notify
 * the adapter after changing it, because rows are only refreshed when they are bound again.
 */
package valtavan.bvb.familylocatorgpstracker.MainModule.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import valtavan.bvb.familylocatorgpstracker.InterfaceFol.VALTAVAN_OnMyCommonItem;
import valtavan.bvb.familylocatorgpstracker.ModelFol.VALTAVAN_ModelAppUsage;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyUtils;
import valtavan.bvb.familylocatorgpstracker.R;

import java.util.ArrayList;

public class VALTAVAN_Ad_AppUsage extends RecyclerView.Adapter<VALTAVAN_Ad_AppUsage.Holder> {
    Context cn;
    VALTAVAN_OnMyCommonItem onMyCommonItem;
    /**
     * The constructor replaces this empty list with the caller's list. A null argument would make
     * getItemCount throw.
     */
    ArrayList<VALTAVAN_ModelAppUsage> allapp = new ArrayList<>();

    public VALTAVAN_Ad_AppUsage(Context cn, ArrayList<VALTAVAN_ModelAppUsage> allapp, VALTAVAN_OnMyCommonItem onMyCommonItem) {
        this.cn = cn;
        // The caller's list is kept by reference, so later additions or removals show up here
        // without any copy being made.
        this.allapp = allapp;
        this.onMyCommonItem = onMyCommonItem;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(cn).inflate(R.layout.valtavan_ad_appusage, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VALTAVAN_Ad_AppUsage.Holder holder, int position) {
        // The position comes from RecyclerView and indexes allapp directly, so it is always below
        // the size returned by getItemCount.
        final VALTAVAN_ModelAppUsage modelAppUsage = allapp.get(position);

        holder.setlabel.setText(modelAppUsage.getLabel());

        // The model's raw usage time is turned into display text by the shared utility, not here.
        String timer = VALTAVAN_MyUtils.getmilliSecondsToTimer(modelAppUsage.getUsageTime());

        holder.settime.setText(timer);
    }

    @Override
    public int getItemCount() {
        return allapp.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView setlabel, settime;
        ImageView icon;
        LinearLayout laymain;

        public Holder(@NonNull View itemView) {
            super(itemView);

            laymain = itemView.findViewById(R.id.laymain);
            settime = itemView.findViewById(R.id.settime);
            setlabel = itemView.findViewById(R.id.setlabel);

            icon = itemView.findViewById(R.id.icon);

            // Sizing runs once per holder at creation, not on every bind, since a holder and its
            // icon are reused for many rows.
            VALTAVAN_MyUtils.setsize(cn, icon, 116, true);


        }

    }
}
