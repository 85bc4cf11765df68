/*
 * Pushes are handed straight to the messaging service with a title, and the test checks which
 * screens open and how the signal and recordings pages react. Before each test a random group key
 * is saved, and a temporary folder is set as the storage directory. The recordings are then
 * written under that folder's key subfolder. The static isrunning flags of the signal and SOS
 * pages outlive their activities, so they are cleared before and after every test. Network
 * requests fail in the test run, so ring and record are checked by their error toast.
 */
package valtavan.bvb.familylocatorgpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import valtavan.bvb.familylocatorgpstracker.MainModule.Activity.VALTAVAN_MainPage;
import valtavan.bvb.familylocatorgpstracker.MainModule.Activity.VALTAVAN_RecordList;
import valtavan.bvb.familylocatorgpstracker.MainModule.Activity.VALTAVAN_SignalPageM;
import valtavan.bvb.familylocatorgpstracker.MainModule.Activity.VALTAVAN_SosPage;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyConstants;

/** Signal and SOS pushes through the messaging service, and the recordings list. */
@RunWith(RobolectricTestRunner.class)
public class SignalSosRecordTest {
    /**
     * A fresh folder per test, so recordings from one test never show up in another.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The key under which recording writes files and under which saveKey stores the group.
     */
    private String key;

    @Before
    public void saveGroupKey() {
        key = VALTAVAN_MyConstants.getRandomString(4);
        TestSupport.saveKey(key, true);
        // resetStatics also clears the storage property, so it must run before the property is set
        // on the next line.
        resetStatics();
        System.setProperty("firebase.storage.dir", storage.getRoot().getPath());
    }

    @After
    public void resetStatics() {
        System.clearProperty("firebase.storage.dir");
        // A page left marked as running would stop the next test's SOS push from opening a page,
        // as the assertion after the second SOS push shows.
        VALTAVAN_SignalPageM.isrunning = false;
        VALTAVAN_SosPage.isrunning = false;
    }

    @Test
    public void ringShowsProgressUntilTheSignalPushArrives() throws Exception {
        Activity page = open(R.id.btnsignal, VALTAVAN_SignalPageM.class);
        View progress = page.findViewById(R.id.layprogress);
        assertEquals(View.GONE, progress.getVisibility());
        page.findViewById(R.id.btnring).performClick();
        assertEquals(View.VISIBLE, progress.getVisibility());
        // The ring request fails on another thread, so waitFor polls up to 400 times at 50 ms,
        // running the main looper each time.
        TestSupport.waitFor(() -> "Request error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("the signal push ends in the error path", "Request error", ShadowToast.getTextOfLatestToast());
        assertEquals("a failed ring can be tried again", View.GONE, progress.getVisibility());

        page.findViewById(R.id.btnring).performClick();
        assertEquals(View.VISIBLE, progress.getVisibility());
        // A signal push that arrives while the page runs hides the progress again.
        deliver("signal");
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void sosPushOpensOneSosPageWhoseMapButtonOpensTheHub() {
        deliver("sos");
        // The service starts the page without an activity, so the started intent is read from the
        // application's shadow.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(VALTAVAN_SosPage.class.getName(), intent.getComponent().getClassName());
        Activity sos = TestSupport.start(VALTAVAN_SosPage.class, intent);
        deliver("sos");
        // The second push comes while the first SOS page runs, and nothing more is started.
        assertNull("no second SOS page while one runs", shadowOf(app).getNextStartedActivity());

        sos.findViewById(R.id.btnmap).performClick();
        // Runs what the click posted before the started screen is read.
        TestSupport.idle();
        assertEquals(VALTAVAN_MainPage.class.getName(), TestSupport.nextClass(sos));
        assertTrue(sos.isFinishing());
    }

    @Test
    public void onlySosOpensAScreenAndSignalNeedsItsPage() {
        deliver("signal");
        deliver("geo");
        // A null title and the unknown title geo start nothing, and neither does signal with no
        // signal page open.
        deliver(null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void recordingsListNewestFirstPlayStopDeleteRefreshAndRecord() throws Exception {
        // Positions 0 and 1 expect b then a, the later date in the name first, even though the
        // third file is written last.
        File a = recording("rec_20240101_100000.3gp");
        File b = recording("rec_20240102_090000.3gp");
        recording("rec_20231231_235959.3gp");
        Activity page = open(R.id.btnrecord, VALTAVAN_RecordList.class);
        View progress = page.findViewById(R.id.layprogress);
        RecyclerView list = ParentFeaturesTest.rows(page);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(b.getName(), name(list, 0));
        assertEquals(a.getName(), name(list, 1));

        play(list, 0);
        // The progress stays up until the looper runs the posted preparation, then row 0 shows
        // pause and row 1 play.
        assertEquals(View.VISIBLE, progress.getVisibility());
        TestSupport.idle();
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(R.drawable.pause_button5, playImage(page, 0));
        assertEquals(R.drawable.play_button5, playImage(page, 1));
        // The rows are fetched again after each change, because rebinding can swap the row views.
        play(ParentFeaturesTest.rows(page), 0);
        assertEquals(R.drawable.play_button5, playImage(page, 0));

        // Row 1 holds a here, since b sorts first.
        ParentFeaturesTest.row(ParentFeaturesTest.rows(page), 1).findViewById(R.id.btndelete).performClick();
        assertEquals(View.VISIBLE, progress.getVisibility());
        TestSupport.idle();
        assertEquals(View.GONE, progress.getVisibility());
        assertFalse(a.exists());
        assertEquals(2, ParentFeaturesTest.rows(page).getAdapter().getItemCount());

        // A file with a later date than all others, which must top the list once refresh is
        // tapped.
        recording("rec_20240103_080000.3gp");
        page.findViewById(R.id.btnrefresh).performClick();
        TestSupport.idle();
        list = ParentFeaturesTest.rows(page);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("rec_20240103_080000.3gp", name(list, 0));

        page.findViewById(R.id.btnrecord).performClick();
        TestSupport.waitFor(() -> "Request error".equals(ShadowToast.getTextOfLatestToast()));
        // The record button sends a push request, which fails here and ends in the error toast.
        assertEquals("the record push ends in the error path", "Request error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playbackStopsOnAnotherRowOnDeleteAndOnLeaving() throws Exception {
        recording("rec_1.3gp");
        recording("rec_2.3gp");
        Activity page = open(R.id.btnrecord, VALTAVAN_RecordList.class);
        play(ParentFeaturesTest.rows(page), 1);
        TestSupport.idle();
        // Reads the adapter's private mediaPlayer field to inspect the player it holds.
        MediaPlayer first = ReflectionHelpers.getField(ParentFeaturesTest.rows(page).getAdapter(), "mediaPlayer");
        play(ParentFeaturesTest.rows(page), 0);
        TestSupport.idle();
        // END is the shadow player's state after release.
        assertEquals("playing another row releases the first player", ShadowMediaPlayer.State.END, shadowOf(first).getState());
        RecyclerView list = ParentFeaturesTest.rows(page);
        MediaPlayer player = ReflectionHelpers.getField(list.getAdapter(), "mediaPlayer");
        assertTrue(player.isPlaying());
        // Deletes row 1 while row 0 plays, and the playback still stops.
        ParentFeaturesTest.row(list, 1).findViewById(R.id.btndelete).performClick();
        assertFalse("deleting a row stops what plays", player.isPlaying());
        TestSupport.idle();
        assertEquals(R.drawable.play_button5, playImage(page, 0));

        play(ParentFeaturesTest.rows(page), 0);
        TestSupport.idle();
        player = ReflectionHelpers.getField(ParentFeaturesTest.rows(page).getAdapter(), "mediaPlayer");
        assertTrue(player.isPlaying());
        page.findViewById(R.id.btnback).performClick();
        assertFalse("leaving stops playback", player.isPlaying());
        assertTrue(page.isFinishing());
    }

    /**
     * Opens a page through the hub button, checks the intent's target, and starts that class with
     * the same intent so its extras carry over.
     */
    private Activity open(int button, Class<? extends Activity> expected) {
        Activity hub = TestSupport.start(VALTAVAN_MainPage.class);
        hub.findViewById(button).performClick();
        Intent intent = TestSupport.next(hub);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return TestSupport.start(expected, intent);
    }

    /** Hands a push to the messaging service as the push host would. */
    private static void deliver(String title) {
        Bundle data = new Bundle();
        data.putString("title", title);
        data.putString("message", "from the child");
        // A new service is built for each push, so no service state carries from one push to the
        // next; the idle that follows runs what it posted.
        Robolectric.buildService(VALTAVAN_MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(data));
        TestSupport.idle();
    }

    /** A recording the child uploaded: a file under <storage>/<key>/ that the media player can play. */
    private File recording(String name) throws Exception {
        // The three bytes are never played for real; addMediaInfo gives this URI a 1000 ms
        // duration and no preparation delay, so the shadow player can prepare it.
        File file = new File(storage.getRoot(), key + "/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(file)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        return file;
    }

    private static void play(RecyclerView list, int position) {
        ParentFeaturesTest.row(list, position).findViewById(R.id.btnplay).performClick();
    }

    private static String name(RecyclerView list, int position) {
        return ParentFeaturesTest.text(ParentFeaturesTest.row(list, position), R.id.setname);
    }

    private static int playImage(Activity page, int position) {
        // Returns the drawable resource shown on a row's play button.
        return ParentFeaturesTest.drawn(ParentFeaturesTest.row(ParentFeaturesTest.rows(page), position).findViewById(R.id.btnplay));
    }
}
