/*
 * Lists circles by name, each with an on button and a delete button, and reports taps through a
 * three-callback listener. The row body goes to OnMyClick1, the on button to OnMyClick2 and the
 * delete button to OnMyClick3, each with the row index and the circle at that index. The adapter
 * changes no data itself. The listener acts on the tap, and the list's owner must notify the
 * adapter so rows rebind with the new on/off state or without a deleted circle.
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

import valtavan.bvb.familylocatorgpstracker.InterfaceFol.VALTAVAN_OnMy3CommonItem;
import valtavan.bvb.familylocatorgpstracker.ModelFol.VALTAVAN_ModelCircle;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyUtils;
import valtavan.bvb.familylocatorgpstracker.R;

import java.util.ArrayList;

public class VALTAVAN_Ad_Circle extends RecyclerView.Adapter<VALTAVAN_Ad_Circle.Holder> {
    Context cn;
    VALTAVAN_OnMy3CommonItem onMyCommonItem;
    /**
     * The constructor replaces this empty list with the caller's list, kept by reference.
     */
    ArrayList<VALTAVAN_ModelCircle> allcircle = new ArrayList<>();

    public VALTAVAN_Ad_Circle(Context cn, ArrayList<VALTAVAN_ModelCircle> allcircle, VALTAVAN_OnMy3CommonItem onMyCommonItem) {
        this.cn = cn;
        this.allcircle = allcircle;
        this.onMyCommonItem = onMyCommonItem;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(cn).inflate(R.layout.valtavan_ad_circle, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VALTAVAN_Ad_Circle.Holder holder, int position) {
        final VALTAVAN_ModelCircle modelCircle = allcircle.get(position);

        holder.setname.setText(modelCircle.getName());


        // The selected state is set in both branches because holders are recycled. Without the
        // false branch, a row reused after showing an "on" circle would keep looking selected.
        if (modelCircle.getIson())
            holder.btnon.setSelected(true);
        else
            holder.btnon.setSelected(false);

        // Each listener captures the position from this bind and reads allcircle at that index
        // only when tapped. After the list changes, rows must be rebound before a captured index
        // again points at the circle it shows.
        holder.laymain.setOnClickListener(view -> {
            onMyCommonItem.OnMyClick1(position, allcircle.get(position));
        });

        holder.btnon.setOnClickListener(view -> {
            onMyCommonItem.OnMyClick2(position, allcircle.get(position));

        });

        holder.btndelete.setOnClickListener(view -> {
            onMyCommonItem.OnMyClick3(position, allcircle.get(position));
        });

    }

    @Override
    public int getItemCount() {
        return allcircle.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        ImageView icon, btnon, btndelete;
        TextView setname;
        LinearLayout laymain;

        public Holder(@NonNull View itemView) {
            super(itemView);

            laymain = itemView.findViewById(R.id.laymain);
            btnon = itemView.findViewById(R.id.btnon);
            setname = itemView.findViewById(R.id.setname);
            btndelete = itemView.findViewById(R.id.btndelete);

            icon = itemView.findViewById(R.id.icon);

            // These sizes are applied once when the holder is created and stay in place as the
            // holder is reused.
            VALTAVAN_MyUtils.setsize(cn, btnon, 80, true);
            VALTAVAN_MyUtils.setsize(cn, btndelete, 80, true);
            VALTAVAN_MyUtils.setsize(cn, icon, 90, true);


        }

    }
}
