/*
 * Lists audio recordings held as cloud storage references, with play and delete buttons on each
 * row. Taps on play are passed out through OnMyClick1. playRecording fetches a download URL,
 * prepares a player asynchronously and starts it. Deletion removes the file from storage and then
 * from the list. OnMyClick2 is called with true when a download, prepare or delete starts and with
 * false when it finishes. Each change to currentPlay is followed by notifyDataSetChanged, so every
 * row rebinds and only the playing row shows the pause image.
 */
package valtavan.bvb.familylocatorgpstracker.MainModule.Adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.ListResult;
import com.google.firebase.storage.StorageReference;

import valtavan.bvb.familylocatorgpstracker.InterfaceFol.VALTAVAN_OnMy3CommonItem;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyUtils;
import valtavan.bvb.familylocatorgpstracker.R;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Adapter for the recording rows. It holds at most one MediaPlayer; a new one releases the last.
 * currentPlay is the index of the row whose playback started, or -1 when nothing is playing.
 */
public class VALTAVAN_Ad_RecordList extends RecyclerView.Adapter<VALTAVAN_Ad_RecordList.Holder> {
    Context cn;
    ListResult listResult;
    private final List<StorageReference> storageRef;
    MediaPlayer mediaPlayer;
    VALTAVAN_OnMy3CommonItem onMy3CommonItem;
    int currentPlay = -1;


    /**
     * listResult must be non-null; its item list becomes the adapter's data.
     */
    public VALTAVAN_Ad_RecordList(Context cn, ListResult listResult, VALTAVAN_OnMy3CommonItem onMy3CommonItem) {
        this.cn = cn;
        this.listResult = listResult;
        this.onMy3CommonItem = onMy3CommonItem;
        storageRef = listResult.getItems();

        // Sorts the item list in place in descending order of StorageReference's natural ordering,
        // so rows follow that reversed order.
        Collections.sort(storageRef, Collections.reverseOrder());
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(cn).inflate(R.layout.valtavan_ad_recordinglist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VALTAVAN_Ad_RecordList.Holder holder, int position) {
        final StorageReference recording = storageRef.get(position);


        holder.setname.setText(recording.getName());


        // The play button does not start playback itself; it only hands the row index and its
        // reference to OnMyClick1.
        holder.btnplay.setOnClickListener(view -> {
            onMy3CommonItem.OnMyClick1(position, storageRef.get(position));
        });
        holder.btndelete.setOnClickListener(view -> {
            // Called with true before the delete begins. The matching false call comes only from
            // the success listener, so a failed delete is followed by no false call.
            onMy3CommonItem.OnMyClick2(position, true);

            // Playback is ended before deleting, in case the file being removed is the one
            // playing. A player that is stopped or finished is not released here, because
            // isPlaying is false for it.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                currentPlay = -1;
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            StorageReference delref = storageRef.get(position);
            delref.delete().addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void unused) {
                    // The reference is removed by object rather than by index, so the right entry
                    // goes even if rows have shifted since this bind. The full refresh then
                    // rebinds every row with fresh positions.
                    storageRef.remove(delref);
                    notifyDataSetChanged();
                    onMy3CommonItem.OnMyClick2(position, false);
                }
            });
        });

        // Every branch sets an image because holders are recycled. The pause image appears only on
        // the currentPlay row while its player is actually playing; all other cases get the play
        // image.
        if (currentPlay == position) {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    holder.btnplay.setImageResource(R.drawable.pause_button5);
                } else {
                    holder.btnplay.setImageResource(R.drawable.play_button5);
                }
            } else
                holder.btnplay.setImageResource(R.drawable.play_button5);
        } else
            holder.btnplay.setImageResource(R.drawable.play_button5);

    }

    @Override
    public int getItemCount() {
        return storageRef.size();
    }

    /**
     * A second call for the row already playing stops it without releasing the player. A call for
     * any other row starts that recording. For example, with row 2 playing, playRecording(5) goes
     * to the else branch. When the URL arrives, the old player is released and currentPlay becomes
     * -1. Once the new player is prepared, currentPlay becomes 5 and the refresh shows play on row
     * 2 and pause on row 5. Row 2's audio keeps playing until the URL for row 5 is fetched.
     */
    public void playRecording(int pos) {
        if (currentPlay == pos) {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    currentPlay = -1;
                    notifyDataSetChanged();
                }
            }
        } else {
            final StorageReference recording = storageRef.get(pos);
            // This true is matched by a false once prepare succeeds or the data source is
            // refused. If the URL fetch or prepare fails, no false call follows.
            onMy3CommonItem.OnMyClick2(pos, true);
            recording.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                @Override
                public void onSuccess(Uri uri) {

                    // Releasing the previous player before creating a new one keeps at most one
                    // player alive.
                    if (mediaPlayer != null) {
                        currentPlay = -1;
                        mediaPlayer.release();
                    }
                    mediaPlayer = new MediaPlayer();

                    try {
                        mediaPlayer.setDataSource(cn, uri);
                        // When a recording finishes on its own, currentPlay is cleared so its row
                        // goes back to the play image.
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                currentPlay = -1;
                                notifyDataSetChanged();
                            }
                        });

                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                // currentPlay is set only after preparing, so the row shows pause
                                // only once audio has really started.
                                mp.start();
                                currentPlay = pos;
                                onMy3CommonItem.OnMyClick2(pos, false);
                                notifyDataSetChanged();
                            }
                        });
                        mediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A player whose data source was refused is released and cleared, so later
                        // null checks treat the adapter as having no player.
                        mediaPlayer.release();
                        mediaPlayer = null;
                        onMy3CommonItem.OnMyClick2(pos, false);
                    }
                }
            });
        }
    }

    /**
     * Stops playback and clears currentPlay but keeps the player unreleased; the next
     * playRecording call releases it. If the player is not currently playing, nothing changes.
     */
    public void stop() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                currentPlay = -1;

                notifyDataSetChanged();
                mediaPlayer.stop();
            }
        }
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView setname;
        ImageView icon, btnplay, btndelete;
        LinearLayout laymain;

        public Holder(@NonNull View itemView) {
            super(itemView);

            laymain = itemView.findViewById(R.id.laymain);
            setname = itemView.findViewById(R.id.setname);
            btnplay = itemView.findViewById(R.id.btnplay);
            btndelete = itemView.findViewById(R.id.btndelete);

            icon = itemView.findViewById(R.id.icon);

            // These sizes are applied once when the holder is created and stay in place as the
            // holder is reused for other recordings.
            VALTAVAN_MyUtils.setsize(cn, icon, 110, true);
            VALTAVAN_MyUtils.setsize(cn, btndelete, 80, true);
            VALTAVAN_MyUtils.setsize(cn, btnplay, 80, true);


        }

    }
}
