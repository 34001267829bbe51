/*
 * Declares the injection entry points of the app's object graph: each overload takes one activity,
 * service, dialog, presenter or controller and fills its fields from shared providers. Java picks
 * the overload by the argument's compile-time type, so a subclass passed in gets only the members
 * of the listed class filled.
 */
package ir.qualerix.stars.di;

import ir.qualerix.stars.MainActivity;
import ir.qualerix.stars.MarketActivity;
import ir.qualerix.stars.PhotoViewActivity;
import ir.qualerix.stars.fcm.FcmMessagingService;
import ir.qualerix.stars.helpers.IrancellDialog;
import ir.qualerix.stars.helpers.IrancellDialogInjector;
import ir.qualerix.stars.mvp.controllers.ArtistController;
import ir.qualerix.stars.mvp.controllers.FollowingController;
import ir.qualerix.stars.mvp.controllers.IndexController;
import ir.qualerix.stars.mvp.controllers.NewPaymentController;
import ir.qualerix.stars.mvp.controllers.SearchController;
import ir.qualerix.stars.mvp.controllers.UserController;
import ir.qualerix.stars.mvp.controllers.VideoController;
import ir.qualerix.stars.mvp.presenters.ArtistsPresenter;
import ir.qualerix.stars.mvp.presenters.FollowingPresenter;
import ir.qualerix.stars.mvp.presenters.MarketPresenter;
import ir.qualerix.stars.mvp.presenters.ArtistVideosPresenter;
import ir.qualerix.stars.mvp.presenters.PresenterInjector;
import ir.qualerix.stars.mvp.presenters.ProfilePresenter;
import ir.qualerix.stars.mvp.presenters.TimelinePresenter;
import ir.qualerix.stars.mvp.presenters.VideoPresenter;
import ir.qualerix.stars.mvp.views.UserPresenter;

/**
 * Callers need a built component and must call the overload that matches the exact class whose
 * fields they want set.
 */
public interface AppComponent {

    void inject(MainActivity main);

    void inject(MarketActivity marketActivity);

    void inject(PhotoViewActivity activity);

    void inject(FcmMessagingService service);

    void inject(IrancellDialog dialog);

    void inject(IrancellDialogInjector dialog);

    void inject(MarketPresenter presenter);

    void inject(ArtistVideosPresenter presenter);

    /**
     * In the implementation this overload has no members to fill and leaves the argument as it is.
     */
    void inject(PresenterInjector presenterInjector);

    void inject(ArtistsPresenter presenter);

    void inject(ProfilePresenter presenter);

    void inject(VideoPresenter presenter);

    void inject(FollowingPresenter presenter);

    void inject(TimelinePresenter presenter);

    void inject(UserPresenter presenter);

    void inject(ArtistController controller);

    void inject(FollowingController controller);

    void inject(IndexController controller);

    void inject(NewPaymentController controller);

    void inject(SearchController controller);

    void inject(UserController controller);

    void inject(VideoController controller);

}
