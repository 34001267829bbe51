/*
 * Loads the artists the user follows into an ArtistListView as soon as a view attaches.
 * loadFollowing builds one RxJava chain whose hooks are small adapter classes that call back into
 * this presenter. Each subscription is kept in a CompositeDisposable that detachView disposes.
 */
package ir.qualerix.stars.mvp.presenters;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import ir.qualerix.stars.App;
import ir.qualerix.stars.api.UserService;
import ir.qualerix.stars.helpers.DeviceUtils;
import ir.qualerix.stars.model.response.ItemListResponse;
import ir.qualerix.stars.mvp.views.ArtistListView;
import org.reactivestreams.Subscription;

public class FollowingPresenter
extends com.hannesdorfmann.mosby3.mvp.MvpBasePresenter<ArtistListView> {
    UserService userService;
    private CompositeDisposable disposables = new CompositeDisposable();

    public FollowingPresenter(Context context) {
        // Injection fills userService, which loadFollowing dereferences, so it must complete
        // before any view attaches.
        App.getInstance(context).getApiComponent().inject(this);
    }

    @Override
    public void attachView(ArtistListView artistListView) {
        // The base class stores the view first because the chain's start hook calls
        // getView().showProgress().
        super.attachView(artistListView);
        this.loadFollowing();
    }

    @Override
    public void detachView(boolean bl) {
        // Disposing before super.detachView cancels any pending request while the view is still
        // held, so the doFinally hook can still hide progress.
        this.disposables.dispose();
        super.detachView(bl);
    }

    public void loadFollowing() {
        // doFinally runs after the downstream terminal call. On error the order is log, then
        // onLoadFailed, then hideProgress; on success, showArtists or showEmptyState comes before
        // hideProgress.
        Disposable disposable = this.userService.getFollowing().compose(DeviceUtils.identityTransformer()).doOnSubscribe(FollowingStartConsumer.create(this)).doFinally(FollowingCompleteAction.create(this)).doOnError(FollowingErrorLogConsumer.getInstance()).subscribe(FollowingSuccessConsumer.create(this), FollowingErrorConsumer.create(this));
        this.disposables.add(disposable);
    }

    void onFollowingStart(Subscription subscription) throws Exception {
        this.getView().showProgress();
    }

    void onFollowingComplete() throws Exception {
        this.getView().hideProgress();
    }

    static void logFollowingError(Throwable throwable) throws Exception {
        timber.log.Timber.e(throwable, "failed getting artists details");
    }

    void onFollowingLoaded(ItemListResponse itemListResponse) throws Exception {
        // An empty list shows the empty state instead of calling showArtists with nothing to
        // show.
        if (itemListResponse.getData().size() > 0) {
            ((ArtistListView)this.getView()).showArtists(itemListResponse.getData());
        } else {
            this.getView().showEmptyState();
        }
    }

    /**
     * Every error, HTTP or not, ends in onLoadFailed. No status codes are checked here.
     */
    void onFollowingError(Throwable throwable) throws Exception {
        this.getView().onLoadFailed();
    }
}
