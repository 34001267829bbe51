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

/**
 * Loads the followed artists and shows them on an ArtistListView. All subscriptions are kept in
 * one CompositeDisposable.
 */
public class FollowingPresenter
extends com.d.a.a.b_2<ArtistListView> {
    UserService userService;
    private CompositeDisposable disposables = new CompositeDisposable();

    public FollowingPresenter(Context context) {
        App.getInstance(context).getApiComponent().inject(this);
    }

    @Override
    public void a(ArtistListView artistListView) {
        // The superclass call comes first, so loading starts only after super has received the
        // view.
        super.a(artistListView);
        this.loadFollowing();
    }

    @Override
    public void a(boolean bl) {
        this.disposables.a();
        super.a(bl);
    }

    public void loadFollowing() {
        // FollowingErrorLogConsumer only logs the error, while FollowingErrorConsumer decides the
        // view call.
        Disposable disposable = this.userService.getFollowing().a(DeviceUtils.identityTransformer()).b(FollowingStartConsumer.create(this)).a(FollowingCompleteAction.create(this)).a(FollowingErrorLogConsumer.getInstance()).a(FollowingSuccessConsumer.create(this), FollowingErrorConsumer.create(this));
        this.disposables.add(disposable);
    }

    void onFollowingStart(Subscription subscription) throws Exception {
        this.a().showProgress();
    }

    void onFollowingComplete() throws Exception {
        this.a().hideProgress();
    }

    static void logFollowingError(Throwable throwable) throws Exception {
        d.a.a_2.a(throwable, "failed getting artists details");
    }

    void onFollowingLoaded(ItemListResponse itemListResponse) throws Exception {
        // An empty list counts as failure. onLoadFailed runs instead of calling showArtists with
        // nothing to show.
        if (itemListResponse.getData().size() > 0) {
            ((ArtistListView)this.a()).showArtists(itemListResponse.getData());
        } else {
            this.a().onLoadFailed();
        }
    }

    /**
     * Every error, HTTP or not, ends in onActionFailed. No status codes are checked here.
     */
    void onFollowingError(Throwable throwable) throws Exception {
        this.a().onActionFailed();
    }
}
