/*
 * Lists detail entries, each with its text, a toggle image chosen from words in that text, and its
 * time. Binding reads the entry at the row's index and sets the text. It then shows an off toggle,
 * an on toggle or no toggle, and finally fills in the time through VALTAVAN_MyUtils.gettimestring.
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
import valtavan.bvb.familylocatorgpstracker.ModelFol.VALTAVAN_ModelDetails;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyUtils;
import valtavan.bvb.familylocatorgpstracker.R;

import java.util.ArrayList;

public class VALTAVAN_Ad_Details extends RecyclerView.Adapter<VALTAVAN_Ad_Details.Holder> {
    Context cn;
    VALTAVAN_OnMyCommonItem onMyCommonItem;
    /**
     * The constructor replaces this empty list with the caller's list, kept by reference.
     */
    ArrayList<VALTAVAN_ModelDetails> alldetails = new ArrayList<>();

    public VALTAVAN_Ad_Details(Context cn, ArrayList<VALTAVAN_ModelDetails> alldetails, VALTAVAN_OnMyCommonItem onMyCommonItem) {
        this.cn = cn;
        this.alldetails = alldetails;
        this.onMyCommonItem = onMyCommonItem;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(cn).inflate(R.layout.valtavan_ad_details, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VALTAVAN_Ad_Details.Holder holder, int position) {
        final VALTAVAN_ModelDetails modelDetails = alldetails.get(position);

        // getDetail must not return null: setText would accept it, but the toLowerCase call below
        // would throw.
        String detail = modelDetails.getDetail();
        holder.setdetail.setText(detail);

        // "off" is tested before "on", so text containing both picks the off image. For example,
        // "Wifi On, GPS Off" lowercases to "wifi on, gps off", matches "off" and shows
        // off_toggle4. The match is a substring test on lowercased text, so case does not matter.
        if (detail.toLowerCase().contains("off")) {
            holder.toggle.setVisibility(View.VISIBLE);
            holder.toggle.setImageResource(R.drawable.off_toggle4);
        } else if (detail.toLowerCase().contains("on")) {
            holder.toggle.setVisibility(View.VISIBLE);
            holder.toggle.setImageResource(R.drawable.on_toggle4);
        } else
            holder.toggle.setVisibility(View.GONE);

        // The entry's time and the fixed pattern "hh:mm:ss aa" are handed to the utility, which
        // builds the text shown.
        String timestamp = VALTAVAN_MyUtils.gettimestring(modelDetails.getTime(), "hh:mm:ss aa");
        holder.settime.setText(timestamp);
    }

    @Override
    public int getItemCount() {
        return alldetails.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView setdetail, settime;
        ImageView icon, toggle;
        LinearLayout laymain;

        public Holder(@NonNull View itemView) {
            super(itemView);

            laymain = itemView.findViewById(R.id.laymain);
            setdetail = itemView.findViewById(R.id.setdetail);
            settime = itemView.findViewById(R.id.settime);

            icon = itemView.findViewById(R.id.icon);
            toggle = itemView.findViewById(R.id.toggle);

            // These sizes are applied once when the holder is created; the toggle and the row get
            // explicit width and height pairs.
            VALTAVAN_MyUtils.setsize(cn, icon, 116, true);
            VALTAVAN_MyUtils.setsize(cn, toggle, 118, 60);
            VALTAVAN_MyUtils.setsize(cn, laymain, 970, 186);
        }

    }
}
