/*
 * Drives MainActivity against the Api rule's local server through the artist screens: top artists
 * and search, following an artist for a monthly price, the artist page with its tutorial, and the
 * followed-artists list. Screens are Conductor controllers, so find reaches the private router by
 * reflection and walks its backstack and child routers to return the newest controller of a given
 * class. The local idle both runs replies in real time and moves the looper clock, which lets
 * layouts and animations finish. The test data used throughout is the top-artist order Sara 5000,
 * Navid 3000, Leila 4000, Omid 8000, Mina 2000.
 */
package ir.qualerix.stars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.digits.sdk.android.Digits;
import com.google.gson.JsonObject;
import com.pixplicity.easyprefs.library.Prefs;

import ir.qualerix.stars.helpers.DeviceUtils;
import ir.qualerix.stars.mvp.controllers.ArtistController;
import ir.qualerix.stars.mvp.controllers.FollowingController;
import ir.qualerix.stars.mvp.controllers.NewPaymentController;
import ir.qualerix.stars.mvp.controllers.SearchController;
import ir.qualerix.stars.mvp.controllers.UserController;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/**
 * Issue 5, artists: top artists and search, follow with its credit rule, the artist page, my artists;
 * each from MainActivity's start against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ArtistsTest {

    /**
     * A single phone number for every login here, so login, addMoney and user all refer to the
     * same server record.
     */
    private static final String PHONE = "+989120000055";

    @Rule
    public final AppRunner.Api api = new AppRunner.Api();

    private MainActivity activity;

    /**
     * Fixed screen qualifiers on the class keep dp sizes such as the search icon's offset stable.
     */
    @Before
    public void start() {
        // A fresh process holds no session token.
        App.token = null;
        // setup runs the full start to a visible activity, and the 500 ms idle lets its start-up
        // requests reply.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
    }

    @Test
    public void searchTabShowsTopArtistsAndSearchResults() {
        SearchController search = openSearch();
        // Each row gives its name and then its price, in the server's order.
        assertEquals(List.of("Sara Kamali", "5000", "Navid Rostami", "3000", "Leila Farahani", "4000",
                "Omid Tehrani", "8000", "Mina Sadeghi", "2000"), AppRunner.texts(list(search)));

        EditText input = search.getView().findViewById(R.id.searchInput);
        input.setText("rost");
        // The keyboard's search action triggers a search. Later the icon tap does the same, and a
        // query that matches nothing gives a toast instead of a list.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(1000);
        assertEquals(List.of("Navid Rostami", "3000"), AppRunner.texts(list(search)));

        input.setText("nobody");
        search.getView().findViewById(R.id.searchImage).performClick();
        idle(1000);
        assertEquals(activity.getString(R.string.no_artists_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchIconMovesOnFocusAgainAfterAnArtistPage() {
        // Frames come only as the clock moves, so the icon's animation cannot hold the looper; the
        // profile tutorial, once seen, does not turn the tabs meanwhile.
        ShadowChoreographer.setPaused(true);
        Prefs.putBoolean("login_tutorial", true);
        // A second activity is built once the pause and the flag are in place. The one from start
        // stays alive but is no longer used.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRunner.settle(500);
        SearchController search = openSearch();
        search.getView().findViewById(R.id.searchInput).requestFocus();
        AppRunner.settle(1000);
        // Opens the first artist's page, and back then returns to the search controller, which
        // gets a new view.
        row(list(search), 0).performClick();
        AppRunner.settle(2000);
        activity.onBackPressed();
        AppRunner.settle(1500);

        // The search page has a new view, whose list needs no load and so shows no loading dots.
        assertEquals(View.GONE, search.getView().findViewById(R.id.progressBar).getVisibility());
        // Its icon moves aside when its input takes focus.
        View icon = search.getView().findViewById(R.id.searchImage);
        search.getView().findViewById(R.id.searchInput).requestFocus();
        AppRunner.settle(1000);
        // 0.5 px of tolerance absorbs rounding between dp and float pixel positions.
        assertEquals(DeviceUtils.dpToPx(10), icon.getX(), 0.5f);
    }

    @Test
    public void followFromSearchCostsThePriceAndIsRefusedWhenMoneyIsShort() {
        SearchController search = openSearch();
        row(list(search), 1).findViewById(R.id.statusImage).performClick();
        // Following while logged out shows only a login notice, and nothing is charged.
        assertEquals(List.of(activity.getString(R.string.login_required), "OK"), dialogTexts());

        login();
        api.server.addMoney(PHONE, 4000);
        // Search is opened again after login, so the rows belong to a freshly shown list.
        search = openSearch();
        row(list(search), 1).findViewById(R.id.statusImage).performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(List.of("Navid Rostami", "Follow this artist for 3000 Toman a month?"),
                AppRunner.texts(confirm.getView()).subList(0, 2));
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        idle(1500);
        JsonObject user = api.server.user(PHONE);
        // 4000 minus Navid's price of 3000 leaves 1000, and Navid's id "2" is the only one
        // followed.
        assertEquals(1000, user.get("money").getAsLong());
        assertEquals("[\"2\"]", user.get("following").toString());

        row(list(search), 0).findViewById(R.id.statusImage).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle(1500);
        // Sara costs 5000, which is more than the 1000 left, so the follow is refused and the
        // money stays 1000.
        assertEquals(List.of(activity.getString(R.string.not_enough_credit), "OK"), dialogTexts());
        assertEquals(1000, api.server.user(PHONE).get("money").getAsLong());
    }

    @Test
    public void artistTapOpensItsPageWithHeaderAndVideosPageByPage() {
        ArtistController page = openArtist(0);
        List<String> texts = AppRunner.texts(page.getView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Sara Kamali", "Singer and songwriter",
                "5000 Toman a month")));
        // Sara has seven videos: the first page holds six, the scroll listener fetches the seventh.
        assertEquals(7, list(page).getAdapter().getItemCount());
        // The rows are laid out as well as counted.
        assertTrue(list(page).getChildCount() > 0);
    }

    @Test
    public void artistPageFollowCostsThePrice() {
        login();
        api.server.addMoney(PHONE, 3000);
        ImageView follow = confirmFollowOnPage(1);
        JsonObject user = api.server.user(PHONE);
        assertEquals("[\"2\"]", user.get("following").toString());
        // 3000 minus Navid's 3000 leaves 0, and the header icon switches to the check drawable.
        assertEquals(0, user.get("money").getAsLong());
        assertEquals(R.drawable.ic_check_circle_purple_36dp,
                Shadows.shadowOf(follow.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void artistPageFollowAsksForPaymentWhenMoneyIsShort() {
        login();
        api.server.addMoney(PHONE, 3000);
        confirmFollowOnPage(0);
        assertNotNull(find(NewPaymentController.class));
        JsonObject user = api.server.user(PHONE);
        assertEquals("[]", user.get("following").toString());
        assertEquals(3000, user.get("money").getAsLong());
    }

    @Test
    public void firstArtistPagePlaysTheTutorialAndStoresIt() {
        ArtistController page = openArtist(1);
        View wrapper = page.getView().findViewById(R.id.tutorialWrapper);
        TextView caption = page.getView().findViewById(R.id.caption);
        View gotIt = page.getView().findViewById(R.id.gotItBtn);
        assertEquals(View.VISIBLE, wrapper.getVisibility());
        assertEquals(activity.getString(R.string.tuts_free_vid_content), caption.getText().toString());
        gotIt.performClick();
        idle(100);
        assertEquals(activity.getString(R.string.tuts_follow_content), caption.getText().toString());
        gotIt.performClick();
        // The third caption appears only after the longer wait.
        idle(1500);
        assertEquals(View.VISIBLE, wrapper.getVisibility());
        assertEquals(activity.getString(R.string.tuts_follow_confirm_content), caption.getText().toString());
        gotIt.performClick();
        // Lets the clicks' debouncer, shared by all bound buttons, take clicks again.
        idle(100);
        assertEquals(View.GONE, wrapper.getVisibility());
        assertTrue(Prefs.getBoolean("tutorial_played", false));
    }

    @Test
    public void myArtistsListsTheFollowedAndOpensTheirPage() {
        login();
        api.server.addMoney(PHONE, 3000);
        SearchController search = openSearch();
        row(list(search), 1).findViewById(R.id.statusImage).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle(1500);

        activity.findViewById(R.id.userBtn).performClick();
        idle(300);
        find(UserController.class).getView().findViewById(R.id.myArtistsBtn).performClick();
        idle(1500);
        FollowingController following = find(FollowingController.class);
        assertEquals("Navid Rostami", AppRunner.texts(list(following)).get(0));

        row(list(following), 0).performClick();
        idle(1500);
        // This text is Navid's page's, so it shows the row opened the followed artist.
        assertTrue(AppRunner.texts(find(ArtistController.class).getView()).contains("Actor on stage and screen"));
    }

    @Test
    public void myArtistsWithNoneFollowedShowsTheEmptyState() {
        login();
        find(UserController.class).getView().findViewById(R.id.myArtistsBtn).performClick();
        idle(1500);
        View empty = find(FollowingController.class).getView().findViewById(R.id.noItemText);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(activity.getString(R.string.no_followed_artists), ((TextView) empty).getText().toString());
    }

    // Helpers

    private SearchController openSearch() {
        activity.findViewById(R.id.searchBtn).performClick();
        // 1500 ms covers the top-artists request, so the list is filled when it is returned.
        idle(1500);
        return find(SearchController.class);
    }

    private ArtistController openArtist(int position) {
        row(list(openSearch()), position).performClick();
        idle(2000);
        return find(ArtistController.class);
    }

    /** Opens the artist page at that row of the top artists, taps follow, then confirm. */
    private ImageView confirmFollowOnPage(int position) {
        // openArtist first opens search, so the position refers to a row of the top-artists list.
        View page = openArtist(position).getView();
        // The header's follow button (the grid's rows have buttons of that id too).
        ImageView follow = page.findViewById(R.id.header).findViewById(R.id.followBtn);
        follow.performClick();
        idle(1000);
        View confirm = page.findViewById(R.id.confirmBtn);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.performClick();
        idle(1500);
        // The follow button is returned so the caller can check its icon after the follow.
        return follow;
    }

    private void login() {
        Digits.setPhoneNumber(PHONE);
        activity.findViewById(R.id.userBtn).performClick();
        idle(300);
        find(UserController.class).getView().findViewById(R.id.digitsAuthBtn).performClick();
        // The user page must be open before its auth button exists, which is why userBtn is tapped
        // first.
        idle(1500);
    }

    private static RecyclerView list(Controller controller) {
        return controller.getView().findViewById(R.id.recyclerView);
    }

    private static View row(RecyclerView list, int position) {
        // Returns null for a row that is not bound, and the itemView access then throws
        // NullPointerException. The list must be laid out and the position must be on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails if the latest dialog was already dismissed, so an earlier dialog's texts cannot
        // pass.
        assertTrue(dialog.isShowing());
        return AppRunner.texts(dialog.getWindow().getDecorView());
    }

    /** Runs the replies and lets the main looper's clock move, so layouts and animations finish. */
    private static void idle(long millis) {
        AppRunner.idle(millis);
        // AppRunner.idle runs only due tasks while real time passes. Advancing the clock by the
        // same amount also runs delayed posts and animation frames.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private <T> T find(Class<T> type) {
        try {
            Field field = MainActivity.class.getDeclaredField("router");
            field.setAccessible(true);
            // The router is a private field of MainActivity, so it is read by reflection. A
            // renamed or removed field fails the test with AssertionError.
            return find((Router) field.get(activity), type);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static <T> T find(Router router, Class<T> type) {
        List<RouterTransaction> stack = router.getBackstack();
        // Walks from the top of the stack down, so the newest controller of the type wins over
        // older ones.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Controller controller = stack.get(i).controller();
            if (type.isInstance(controller)) {
                return type.cast(controller);
            }
            // Child routers are searched depth first before moving to an older stack entry.
            for (Router child : controller.getChildRouters()) {
                T found = find(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        // null means no controller of the type is on any stack; callers that use the result
        // directly then fail with NullPointerException.
        return null;
    }
}
