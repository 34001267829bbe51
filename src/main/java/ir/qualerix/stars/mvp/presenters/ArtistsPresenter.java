/*
 * Drives an artist grid view. It loads the top-artists list, runs searches and follows artists
 * through the injected video and user services. Each public request builds a reactive chain whose
 * start, finally, result and error hooks are small consumer objects; these call back into the
 * package-private on... methods here, which update the view. Every chain's Disposable is kept in
 * one CompositeDisposable that detachView disposes. Following an artist also updates the shared
 * user session and subscribes the device to that artist's messaging topic.
 */
package ir.qualerix.stars.mvp.presenters;

import android.content.Context;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.SearchEvent;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import ir.qualerix.stars.App;
import ir.qualerix.stars.api.UserService;
import ir.qualerix.stars.api.VideoService;
import ir.qualerix.stars.helpers.DeviceUtils;
import ir.qualerix.stars.model.Artist;
import ir.qualerix.stars.model.response.ItemListResponse;
import ir.qualerix.stars.model.response.ProfileResponse;
import ir.qualerix.stars.model.response.UserSession;
import ir.qualerix.stars.mvp.views.ArtistsGridView;

import org.reactivestreams.Subscription;

import retrofit2.HttpException;

public class ArtistsPresenter extends com.hannesdorfmann.mosby3.mvp.MvpBasePresenter<ArtistsGridView> {

    /**
     * Holds the Disposable of every request started here, so detachView can cancel them all in one
     * call.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * These three fields are package-private so a members injector in this package, such as
     * ArtistsPresenter_MembersInjector, can assign them. They stay null until the constructor's
     * inject call runs.
     */
    UserService userService;
    VideoService videoService;
    UserSession session;

    /**
     * Injection happens during construction, so the services and session are set before any load,
     * search or follow call.
     */
    public ArtistsPresenter(Context context) {
        App.getInstance(context).getApiComponent().inject(this);
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Disposing before the super call means any doFinally hooks that run on cancellation can
        // still reach the attached view through getView.
        disposables.dispose();
        super.detachView(retainInstance);
    }

    public void loadTopArtists() {
        // NO filter for top artists list, use empty string
        String filter = "";
        // The error given to the subscriber goes to NoOpErrorConsumer, which does nothing with
        // it. TopVideosErrorConsumer is also on this chain.
        Disposable subscription = videoService.getAllArtists(filter).compose(DeviceUtils.<ItemListResponse>identityTransformer())
                .doOnSubscribe(TopArtistsStartConsumer.create(this))
                .doFinally(TopArtistsDoneAction.create(this))
                .doOnError(TopVideosErrorConsumer.getInstance())
                .subscribe(TopArtistsResultConsumer.create(this), NoOpErrorConsumer.getInstance());
        // Keeping the Disposable lets detachView cancel the request if the view goes away while it
        // is loading.
        disposables.add(subscription);
    }

    /**
     * The Subscription argument is ignored; only the grid's loading indicator is shown.
     */
    void onTopArtistsStart(Subscription s) throws Exception {
        this.getView().showLoading();
    }

    void onTopArtistsDone() throws Exception {
        this.getView().hideLoading();
    }

    /**
     * Appends the response's data list to what the view already shows, so each successful load
     * adds to the grid instead of replacing it.
     */
    void onTopArtistsLoaded(ItemListResponse artistsResponse) throws Exception {
        this.getView().appendArtists(artistsResponse.getData());
    }

    /**
     * Logs the query as an Answers search event before the request starts. Each call starts its
     * own search, and earlier searches stay in the composite without being cancelled.
     */
    public void searchArtists(String query) {
        // Log the search to Answers
        Answers.getInstance().logSearch(new SearchEvent().putQuery(query));
        // SearchStartConsumer passes the Subscription to onSearchStart and SearchDoneAction
        // calls onSearchDone. Results go to onSearchResults, errors to onSearchError.
        Disposable subscription = videoService.searchArtists(query).compose(DeviceUtils.<ItemListResponse>identityTransformer())
                .doOnSubscribe(SearchStartConsumer.create(this))
                .doFinally(SearchDoneAction.create(this))
                .subscribe(ArtistSearchConsumer.create(this), SearchErrorConsumer.create(this));
        // keep disposables
        disposables.add(subscription);
    }

    void onSearchStart(Subscription subscription) throws Exception {
        this.getView().showLoading();
    }

    void onSearchDone() throws Exception {
        this.getView().hideLoading();
    }

    void onSearchResults(ItemListResponse artistsResponse) throws Exception {
         // A non-empty list replaces the grid through showArtists. An empty one (size 0, for
         // example a query matching nothing) shows the empty state instead. If getData() returned
         // null, size() would throw NullPointerException.
         if (artistsResponse.getData().size() > 0) {
            this.getView().showArtists(artistsResponse.getData());
        } else {
            // show empty state
            this.getView().showNoArtistsFound();
        }
    }


    /**
     * Logs with Timber, then reports failure to the view. SearchDoneAction hides the loading
     * indicator separately through doFinally.
     */
    void onSearchError(Throwable throwable) throws Exception {
        timber.log.Timber.e(throwable, "failed searching for product");
        this.getView().showLoadingFailed();
    }

    /**
     * Sends the artist's id. FollowResultConsumer keeps this same Artist object, so onFollowed can
     * change it on success.
     */
    public void followArtist(Artist artist) {
        Disposable subscription = userService.followArtist(artist.getId()).compose(DeviceUtils.<ProfileResponse>identityTransformer())
                .doOnSubscribe(ArtistFollowStartConsumer.create(this))
                .doFinally(FollowDoneAction.create(this))
                .subscribe(FollowResultConsumer.create(this, artist), FollowErrorConsumer.create(this));
        disposables.add(subscription);
    }

    /**
     * Shows the follow-specific spinner, which is separate from the grid's showLoading indicator.
     */
    void onFollowStart(Subscription subscription) throws Exception {
        this.getView().showFollowLoading();
    }

    /**
     * FollowDoneAction calls this from the follow chain's doFinally, so it runs after success,
     * error or cancellation. It hides only the follow spinner.
     */
    void hideLoading() throws Exception {
        this.getView().hideFollowLoading();
    }


    /**
     * The artist is marked followed before showArtist redraws it. The session takes its user from
     * the response's meta, and the device subscribes to the artist's messaging topic.
     */
    void onFollowed(Artist artist, ProfileResponse response) throws Exception {
        artist.setFollowed(true);
        this.session.updateUser(response.getMeta().getUser());
        FirebaseMessaging.getInstance().subscribeToTopic(artist.getTopic());
        getView().showArtist(artist);
    }

    void onFollowError(Throwable throwable) throws Exception {
        // onFollowFailed runs for every error; showNotEnoughCredit follows only for an HttpException
        // with status 402.
        this.getView().onFollowFailed();
        if (throwable instanceof HttpException
                && ((HttpException) throwable).response().code() == 402) {
            // 402 Payment Required
            this.getView().showNotEnoughCredit();
        }
    }

}
