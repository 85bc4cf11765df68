package valtavan.bvb.familylocatorgpstracker.ActivityMain;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import valtavan.bvb.familylocatorgpstracker.InterfaceFol.VALTAVAN_OnMy3CommonItem;
import valtavan.bvb.familylocatorgpstracker.ModelFol.VALTAVAN_ModelChat;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyUtils;
import valtavan.bvb.familylocatorgpstracker.R;

import java.util.ArrayList;

public class VALTAVAN_Ad_Chat extends RecyclerView.Adapter<VALTAVAN_Ad_Chat.Holder> {

    Context cn;
    ArrayList<VALTAVAN_ModelChat> allchat = new ArrayList<>();
    VALTAVAN_OnMy3CommonItem onMy3CommonItem;
    Boolean ismainapp = false;

    public VALTAVAN_Ad_Chat(
            Context cn, ArrayList<VALTAVAN_ModelChat> allchat, VALTAVAN_OnMy3CommonItem onMy3CommonItem) {
        this.cn = cn;
        // The list is kept, not copied, so the caller's later changes show only after a notify
        // call.
        this.allchat = allchat;
        this.onMy3CommonItem = onMy3CommonItem;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new Holder(LayoutInflater.from(cn).inflate(R.layout.valtavan_ad_chat, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        // ismainapp mirrors the layout: when true the sender sits on the right, and when false the
        // sender sits on the left.
        if (ismainapp) {
            final VALTAVAN_ModelChat modelChat = allchat.get(position);
            LinearLayout.LayoutParams params = null;
            // Views are recycled, so each branch must set gravity, icon visibility, background and
            // color. Leaving one out would carry it over from a previous row.
            if (modelChat.getIssender()) {
                params = (LinearLayout.LayoutParams) holder.laymsg.getLayoutParams();
                params.gravity = Gravity.RIGHT;
                holder.laymsgtime.setGravity(Gravity.RIGHT);
                holder.icon.setVisibility(View.GONE);
                holder.setmsg.setBackgroundResource(R.drawable.rounded_me);
                holder.setmsg.setTextColor(cn.getResources().getColor(R.color.chat_me));

            } else {
                params = (LinearLayout.LayoutParams) holder.laymsg.getLayoutParams();
                params.gravity = Gravity.LEFT;
                holder.laymsgtime.setGravity(Gravity.LEFT);
                holder.icon.setVisibility(View.VISIBLE);
                holder.setmsg.setBackgroundResource(R.drawable.rounded_other);
                holder.setmsg.setTextColor(cn.getResources().getColor(R.color.chat_other));

            }
            // Changing gravity on the fetched params does not relayout by itself; setting them
            // back applies it.
            holder.laymsg.setLayoutParams(params);
            // A 12-hour pattern with an am/pm marker, for example 02:05 PM.
            String timeStr = VALTAVAN_MyUtils.gettimestring(modelChat.getTime(), "hh:mm aa");
            holder.settime.setText(timeStr);
            holder.setmsg.setText(modelChat.getMsg());

        } else {
            final VALTAVAN_ModelChat modelChat = allchat.get(position);
            LinearLayout.LayoutParams params = null;
            if (modelChat.getIssender()) {
                params = (LinearLayout.LayoutParams) holder.laymsg.getLayoutParams();
                params.gravity = Gravity.LEFT;
                holder.laymsgtime.setGravity(Gravity.LEFT);
                holder.icon.setVisibility(View.VISIBLE);
                holder.setmsg.setBackgroundResource(R.drawable.rounded_other);
                holder.setmsg.setTextColor(cn.getResources().getColor(R.color.chat_other));

            } else {
                params = (LinearLayout.LayoutParams) holder.laymsg.getLayoutParams();
                params.gravity = Gravity.RIGHT;
                holder.laymsgtime.setGravity(Gravity.RIGHT);
                holder.icon.setVisibility(View.GONE);
                holder.setmsg.setBackgroundResource(R.drawable.rounded_me);
                holder.setmsg.setTextColor(cn.getResources().getColor(R.color.chat_me));

            }
            holder.laymsg.setLayoutParams(params);
            String timeStr = VALTAVAN_MyUtils.gettimestring(modelChat.getTime(), "hh:mm aa");
            holder.settime.setText(timeStr);
            holder.setmsg.setText(modelChat.getMsg());

        }

    }

    @Override
    public int getItemCount() {
        return allchat.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        LinearLayout laymain, laymsg, laymsgtime;
        TextView setmsg, settime;
        ImageView icon;

        public Holder(@NonNull View itemView) {
            super(itemView);

            laymain = itemView.findViewById(R.id.laymain);
            laymsg = itemView.findViewById(R.id.laymsg);
            setmsg = itemView.findViewById(R.id.setmsg);
            settime = itemView.findViewById(R.id.settime);
            icon = itemView.findViewById(R.id.icon);
            laymsgtime = itemView.findViewById(R.id.laymsgtime);

            VALTAVAN_MyUtils.setsize(cn, icon, 150, true);
            // Read here in every new holder. Binding always follows holder creation, so the flag
            // is current before the first bind.
            ismainapp = VALTAVAN_MyUtils.pref.getBoolean("mainapp", false);

        }
    }
}
