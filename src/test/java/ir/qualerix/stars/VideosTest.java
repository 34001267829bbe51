/*
 * UI tests of the timeline, the video page, likes, shares, playback and photo posts against the
 * API server from AppRunner.Api. Each test begins with start(), which clears the static session
 * token and builds MainActivity, then moves through lists with row(), which scrolls a RecyclerView
 * and returns the bound row's view. find() locates lists by adapter type, and top() gives the view
 * of the controller on top of the Conductor router. Server state is read back with video() and
 * changed from outside with post(), so assertions cover both what the screen shows and the
 * server's counts.
 */
package ir.qualerix.stars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.easyvideoplayer.EasyVideoPlayer;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Router;
import com.digits.sdk.android.Digits;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.like.LikeButton;

import ir.qualerix.stars.model.Video;
import ir.qualerix.stars.rcl_adapters.ArtistsVideoAdapter;
import ir.qualerix.stars.rcl_adapters.VideoAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

/**
 * The video jobs from the app's start: the timeline, the video page, like, share, play and photo
 * posts, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class VideosTest {

    @Rule
    public final AppRunner.Api api = new AppRunner.Api();

    @Test
    public void timelineShowsRefreshesAndPages() throws Exception {
        MainActivity activity = start();
        // Row 0 of the timeline is the artists strip, whose inner list holds 5 artists; the videos
        // follow from row 1.
        RecyclerView list = timeline(activity);
        List<String> texts = AppRunner.texts(list);
        assertTrue(texts.contains("Backstage before the show"));
        RecyclerView strip = (RecyclerView) row(list, 0).findViewById(R.id.recyclerView);
        assertEquals(5, strip.getAdapter().getItemCount());
        assertEquals(9, list.getAdapter().getItemCount());

        // Someone plays video 101; a pull to refresh shows its new play count, with the spinner meanwhile.
        post("api/v1/videos/play", "video=101", null);
        View progress = ((View) list.getParent().getParent()).findViewById(R.id.progressBar);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        // The private listener is read by reflection to trigger a refresh as a pull gesture would;
        // this relies on the support library's field name "mListener".
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Checked before idling, so the progress bar must be visible while the request is pending.
        assertEquals(View.VISIBLE, progress.getVisibility());
        AppRunner.idle(1500);
        assertEquals(View.GONE, progress.getVisibility());
        assertTrue(AppRunner.texts(row(list, 1)).contains("121"));

        // Near the end of the first page the next one (from video 109 on) is added.
        row(list, 8);
        AppRunner.idle(1500);
        assertEquals(17, list.getAdapter().getItemCount());
        List<String> next = AppRunner.texts(row(list, 9));
        assertTrue(next.contains("Omid Tehrani"));
        assertTrue(next.contains("01:56"));
    }

    @Test
    public void turningThePhoneShowsTheTimelineAgain() {
        // Frames come only as the clock moves, so no animation of the made-again pages holds the looper.
        ShadowChoreographer.setPaused(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppRunner.settle(2000);
        // Landscape first, then back to portrait; each change rebuilds the activity, and visible()
        // attaches its window again.
        for (int orientation : new int[] {Configuration.ORIENTATION_LANDSCAPE, Configuration.ORIENTATION_PORTRAIT}) {
            Configuration turned = new Configuration(controller.get().getResources().getConfiguration());
            turned.orientation = orientation;
            controller.configurationChange(turned).visible();
            AppRunner.settle(2000);
            // The made-again activity shows the top artists row and the 8 videos.
            RecyclerView list = timeline(controller.get());
            assertEquals(9, list.getAdapter().getItemCount());
            assertTrue(AppRunner.texts(list).contains("Backstage before the show"));
        }
    }

    @Test
    public void videoPageOpensFromTimelineRecentAndRelated() throws Exception {
        MainActivity activity = start();
        // Row 1 is video 101, the first video after the artists strip.
        row(timeline(activity), 1).performClick();
        AppRunner.idle(1500);
        RecyclerView page = page(activity);
        assertTrue(AppRunner.texts(top(activity)).contains("Video by Sara Kamali"));
        // The first related video is Navid Rostami's 102; the recent row holds Sara Kamali's others.
        assertEquals(2 + 6, page.getAdapter().getItemCount());
        assertTrue(AppRunner.texts(row(page, 2)).contains("A new song, first take"));

        row(page, 2).performClick();
        AppRunner.idle(1500);
        assertTrue(AppRunner.texts(top(activity)).contains("Video by Navid Rostami"));

        // The recent strip is the inner list of row 1; its first entry opens another page.
        RecyclerView recents = (RecyclerView) row(page(activity), 1).findViewById(R.id.recyclerView);
        row(recents, 0).performClick();
        AppRunner.idle(1500);
        assertTrue(AppRunner.texts(top(activity)).contains("Video by Navid Rostami"));
        // Each opened page pushes one router entry, so three opens leave four entries.
        assertEquals(4, router(activity).getBackstackSize());
        assertTrue(AppRunner.texts(row(page(activity), 0)).contains("Behind the scenes"));
    }

    @Test
    public void likeAndUnlikeFollowTheReply() throws Exception {
        MainActivity activity = start();
        login(activity, "+989121111111");
        View row = row(timeline(activity), 1);
        LikeButton heart = row.findViewById(R.id.faveBtn);
        TextView count = row.findViewById(R.id.faveCount);
        // The UI count and the server's likesCount must both go from 10 to 11 and back to 10.
        heart.performClick();
        AppRunner.idle(1500);
        assertTrue(heart.isLiked());
        assertEquals("11", count.getText().toString());
        assertEquals(11, video("101").get("likesCount").getAsInt());
        heart.performClick();
        AppRunner.idle(1500);
        assertFalse(heart.isLiked());
        assertEquals("10", count.getText().toString());
        assertEquals(10, video("101").get("likesCount").getAsInt());

        // On the video page of 102.
        row(timeline(activity), 2).performClick();
        AppRunner.idle(1500);
        LikeButton pageHeart = row(page(activity), 0).findViewById(R.id.faveBtn);
        pageHeart.performClick();
        AppRunner.idle(1500);
        assertTrue(pageHeart.isLiked());
        assertEquals(24, video("102").get("likesCount").getAsInt());
        assertEquals("24", ((TextView) row(page(activity), 0).findViewById(R.id.faveCount)).getText().toString());
        // The heart is looked up again because the row may be rebound after the like reply.
        pageHeart = row(page(activity), 0).findViewById(R.id.faveBtn);
        pageHeart.performClick();
        AppRunner.idle(1500);
        assertFalse(pageHeart.isLiked());
        assertEquals(23, video("102").get("likesCount").getAsInt());
        assertEquals("23", ((TextView) row(page(activity), 0).findViewById(R.id.faveCount)).getText().toString());
    }

    @Test
    public void shareSendsTheVideoLink() throws Exception {
        MainActivity activity = start();
        // Sharing from the timeline, the video page and a long press on the artist page must all
        // build the same link.
        row(timeline(activity), 1).findViewById(R.id.shareBtn).performClick();
        assertShared(activity, "Sara Kamali", "101");

        row(timeline(activity), 2).performClick();
        AppRunner.idle(1500);
        row(page(activity), 0).findViewById(R.id.shareBtn).performClick();
        assertShared(activity, "Navid Rostami", "102");

        // A long press on a video of the artist page (Navid Rostami's newest first).
        row(page(activity), 0).findViewById(R.id.artistName).performClick();
        AppRunner.idle(1500);
        RecyclerView artistVideos = (RecyclerView) top(activity).findViewById(R.id.recyclerView);
        row(artistVideos, 0).performLongClick();
        assertShared(activity, "Navid Rostami", "102");
    }

    @Test
    public void playOpensThePlayerWithTheLink() throws Exception {
        MainActivity activity = start();
        row(timeline(activity), 1).performClick();
        AppRunner.idle(1500);
        row(page(activity), 0).findViewById(R.id.playBtn).performClick();
        AppRunner.idle(1500);
        Intent play = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(api.server.url() + "media/101.mp4", play.getStringExtra("link"));

        // ShadowMediaPlayer needs media info registered for this data source, here 1000 ms long
        // with no preparation delay, or preparing the player fails.
        DataSource clip = DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(play.getStringExtra("link")));
        ShadowMediaPlayer.addMediaInfo(clip, new ShadowMediaPlayer.MediaInfo(1000, 0));
        Activity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        AppRunner.idle(500);
        // The player is a private field of EasyVideoPlayer, read by reflection to check playback
        // started.
        Field media = EasyVideoPlayer.class.getDeclaredField("player");
        media.setAccessible(true);
        assertTrue(((MediaPlayer) media.get(player.findViewById(R.id.videoPlayer))).isPlaying());
        // Opening the player counts one view, taking 101 from 120 to 121.
        assertEquals(121, video("101").get("viewCount").getAsInt());
    }

    @Test
    public void playNeedsAFollowedArtistUnlessFree() throws Exception {
        MainActivity activity = start();
        // Money is added before login, and star 2 is followed through the API with the new token,
        // so 102 is playable.
        api.server.addMoney("+989122222222", 3000);
        login(activity, "+989122222222");
        post("api/v1/stars/follow", "star=2", App.token);

        row(timeline(activity), 2).performClick();
        AppRunner.idle(1500);
        row(page(activity), 0).findViewById(R.id.playBtn).performClick();
        AppRunner.idle(1500);
        assertEquals(api.server.url() + "media/102.mp4",
                Shadows.shadowOf(activity).getNextStartedActivity().getStringExtra("link"));

        // Leila Farahani's 103, the second related video, is not free and her artist is not followed.
        row(page(activity), 3).performClick();
        AppRunner.idle(1500);
        row(page(activity), 0).findViewById(R.id.playBtn).performClick();
        AppRunner.idle(1500);
        assertEquals("Follow this artist to watch this video", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void playOfPaidVideoWithoutUserAsksForLogin() throws Exception {
        MainActivity activity = start();
        row(timeline(activity), 2).performClick();
        AppRunner.idle(1500);
        row(page(activity), 0).findViewById(R.id.playBtn).performClick();
        AppRunner.idle(500);
        MaterialDialog login = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.login_required), login.getContentView().getText().toString());
        // With no user, the login dialog shows and no player is started.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unknownVideoShowsNotFound() throws Exception {
        MainActivity activity = start();
        Video gone = new Video();
        gone.setId("999");
        gone.setVideo(true);
        // Pushing a Video into videoSubject takes the same path as choosing one, here with an id
        // the server does not know.
        activity.videoSubject.onNext(gone);
        AppRunner.idle(1500);
        assertEquals("Video not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoPostOpensTheImageAndCountsTheView() throws Exception {
        MainActivity activity = start();
        // Row 4 of the timeline is photo post 104.
        row(timeline(activity), 4).performClick();
        AppRunner.idle(500);
        Intent photo = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(api.server.url() + "images/v104.png", photo.getStringExtra("url"));
        assertEquals("104", photo.getStringExtra("videoId"));

        Activity viewer = Robolectric.buildActivity(PhotoViewActivity.class, photo).setup().get();
        AppRunner.idle(1500);
        ViewGroup image = viewer.findViewById(R.id.mBigImage);
        assertNotNull(((ImageView) image.getChildAt(0)).getDrawable());
        // Opening the viewer counts one view on the server, taking the count to 232.
        assertEquals(232, video("104").get("viewCount").getAsInt());
    }

    private void assertShared(MainActivity activity, String artist, String id) {
        // Sharing starts a chooser that wraps an ACTION_SEND intent whose text ends in the
        // server's v/<id> link.
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Watch this video by " + artist + " on Stars: " + api.server.url() + "v/" + id,
                send.getStringExtra(Intent.EXTRA_TEXT));
        // Lets the looper run before the test goes on to its next step.
        AppRunner.idle(400);
    }

    private static MainActivity start() {
        // A new process has no session token; the class's static outlives the tests before.
        App.token = null;
        // Idles 2000 ms so the timeline's first requests answer before the test reads it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRunner.idle(2000);
        return activity;
    }

    private static void login(MainActivity activity, String phone) {
        Digits.setPhoneNumber(phone);
        activity.findViewById(R.id.digitsAuthBtn).performClick();
        AppRunner.idle(2000);
        // A non-null token shows the login request reached the server and was accepted.
        assertNotNull(App.token);
    }

    private static Router router(MainActivity activity) {
        // Conductor hands back the router already attached to this container, so this reaches the
        // activity's own router rather than a new one.
        return Conductor.attachRouter(activity, (ViewGroup) activity.findViewById(R.id.controller_container), null);
    }

    /** The view of the controller on top of the main router. */
    private static View top(MainActivity activity) {
        List<com.bluelinelabs.conductor.RouterTransaction> stack = router(activity).getBackstack();
        // The last backstack entry is the controller on top.
        return stack.get(stack.size() - 1).controller().getView();
    }

    /** The home tab's list. */
    private static RecyclerView timeline(MainActivity activity) {
        return find(activity.getWindow().getDecorView(), ArtistsVideoAdapter.class);
    }

    /** The list of the video page on top. */
    private static RecyclerView page(MainActivity activity) {
        return find(top(activity), VideoAdapter.class);
    }

    /**
     * Depth-first search in child order; the first RecyclerView whose adapter has the given class
     * wins, and null means none was found.
     */
    private static RecyclerView find(View view, Class<?> adapter) {
        if (view instanceof RecyclerView && adapter.isInstance(((RecyclerView) view).getAdapter())) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i), adapter);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls the list to the position and gives its row's view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppRunner.idle(100);
        // The 100 ms idle lets the list lay out the scrolled row; without a bound holder this
        // lookup returns null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The stand-in's video as a user without a session gets it. */
    private JsonObject video(String id) throws Exception {
        try (InputStream in = new URL(api.server.url() + "api/v1/videos/" + id).openStream()) {
            // The "\\A" delimiter makes the scanner return the whole body in one token; the video
            // sits under "data".
            return JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next())
                    .getAsJsonObject().getAsJsonObject("data");
        }
    }

    /** A form POST to the stand-in, as another client would send it. */
    private void post(String path, String form, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(api.server.url() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            connection.setRequestProperty("token", token);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Any reply other than 200 fails the test at once, before its UI checks.
        assertEquals(200, connection.getResponseCode());
    }
}
