/*
 * Assembles the app's object graph once, when the builder builds it, and serves each AppComponent
 * overload by handing the target to a members injector prepared in initialize. Shared objects such
 * as the Gson instance, the user session, the HTTP client, Retrofit, the three API services and
 * the five publish subjects are wrapped in DoubleCheck, so every injected target receives the same
 * instance for the component's lifetime. The three presenter-like providers are left unwrapped and
 * build a fresh object on each get(). Providers are created in dependency order, and the memoized
 * ones call their factory only on the first get().
 */
package ir.qualerix.stars.di;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import ir.qualerix.stars.App;
import ir.qualerix.stars.MainActivity;
import ir.qualerix.stars.MainActivityInjector;
import ir.qualerix.stars.MarketActivity;
import ir.qualerix.stars.MarketActivityInjector;
import ir.qualerix.stars.PhotoViewActivity;
import ir.qualerix.stars.PhotoViewActivityInjector;
import ir.qualerix.stars.api.PaymentService;
import ir.qualerix.stars.api.UserService;
import ir.qualerix.stars.api.VideoService;
import ir.qualerix.stars.di2.AppModule;
import ir.qualerix.stars.di2.CacheProvider;
import ir.qualerix.stars.di2.GsonProvider;
import ir.qualerix.stars.di2.NetworkModule;
import ir.qualerix.stars.di2.OkHttpClientProvider;
import ir.qualerix.stars.di2.PaymentServiceProvider;
import ir.qualerix.stars.di2.ProvideAppFactory;
import ir.qualerix.stars.di2.ProvideArtistSubjectFactory;
import ir.qualerix.stars.di2.ProvideEmptyResponseSubjectFactory;
import ir.qualerix.stars.di2.ProvideFeedSubjectFactory;
import ir.qualerix.stars.di2.ProvidePresenterInjectorFactory;
import ir.qualerix.stars.di2.ProvideTimelinePresenterFactory;
import ir.qualerix.stars.di2.ProvideUserPresenterFactory;
import ir.qualerix.stars.di2.ProvideUserSessionFactory;
import ir.qualerix.stars.di2.ProvideUserSubjectFactory;
import ir.qualerix.stars.di2.ProvideVideoSubjectFactory;
import ir.qualerix.stars.di2.RetrofitProvider;
import ir.qualerix.stars.di2.UserServiceProvider;
import ir.qualerix.stars.di2.VideoServiceProvider;
import ir.qualerix.stars.fcm.FcmMessagingService;
import ir.qualerix.stars.fcm.FcmMessagingServiceMembersInjector;
import ir.qualerix.stars.helpers.IrancellDialog;
import ir.qualerix.stars.helpers.IrancellDialogInjector;
import ir.qualerix.stars.helpers.DependencyInjector;
import ir.qualerix.stars.helpers.IrancellDialog_MembersInjector;
import ir.qualerix.stars.model.Artist;
import ir.qualerix.stars.model.EmptyResponse;
import ir.qualerix.stars.model.Feed;
import ir.qualerix.stars.model.User;
import ir.qualerix.stars.model.Video;
import ir.qualerix.stars.model.response.UserSession;
import ir.qualerix.stars.mvp.controllers.ArtistController;
import ir.qualerix.stars.mvp.controllers.ArtistController_MembersInjector;
import ir.qualerix.stars.mvp.controllers.FollowingController;
import ir.qualerix.stars.mvp.controllers.FollowingControllerMembersInjector;
import ir.qualerix.stars.mvp.controllers.IndexController;
import ir.qualerix.stars.mvp.controllers.IndexControllerMembersInjector;
import ir.qualerix.stars.mvp.controllers.NewPaymentController;
import ir.qualerix.stars.mvp.controllers.NewPaymentControllerMembersInjector;
import ir.qualerix.stars.mvp.controllers.SearchController;
import ir.qualerix.stars.mvp.controllers.SearchControllerMembersInjector;
import ir.qualerix.stars.mvp.controllers.UserController;
import ir.qualerix.stars.mvp.controllers.UserController_MembersInjector;
import ir.qualerix.stars.mvp.controllers.VideoController;
import ir.qualerix.stars.mvp.controllers.VideoController_MembersInjector;
import ir.qualerix.stars.mvp.presenters.ArtistsPresenter;
import ir.qualerix.stars.mvp.presenters.ArtistsPresenter_MembersInjector;
import ir.qualerix.stars.mvp.presenters.FollowingPresenter;
import ir.qualerix.stars.mvp.presenters.FollowingPresenterMembersInjector;
import ir.qualerix.stars.mvp.presenters.MarketPresenter;
import ir.qualerix.stars.mvp.presenters.ArtistVideosPresenter_MembersInjector;
import ir.qualerix.stars.mvp.presenters.ArtistVideosPresenter;
import ir.qualerix.stars.mvp.presenters.MarketPresenter_MembersInjector;
import ir.qualerix.stars.mvp.presenters.PresenterInjector;
import ir.qualerix.stars.mvp.presenters.ProfilePresenter;
import ir.qualerix.stars.mvp.presenters.ProfilePresenterMembersInjector;
import ir.qualerix.stars.mvp.presenters.TimelinePresenter;
import ir.qualerix.stars.mvp.presenters.TimelinePresenterMembersInjector;
import ir.qualerix.stars.mvp.presenters.VideoPresenter;
import ir.qualerix.stars.mvp.presenters.VideoPresenterMembersInjector;
import ir.qualerix.stars.mvp.views.UserPresenter;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Memoized Gson shared by the user session, Retrofit and every injector that takes gsonProvider.
   */
  private Provider<Gson> gsonProvider;

  private Provider<App> appProvider;

  private Provider<Cache> cacheProvider;

  /**
   * Memoized session: every target receiving a UserSession, and the HTTP client provider, hold the
   * same object, so state changed through one reference is seen by all holders.
   */
  private Provider<UserSession> userSessionProvider;

  /**
   * Memoized subject: the same PublishSubject reaches the HTTP client provider, MainActivity,
   * UserController and both dialog injectors, so values pushed by one reach subscribers in the
   * others.
   */
  private Provider<io.reactivex.subjects.PublishSubject<User>> userSubjectProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<VideoService> videoServiceProvider;

  private Provider<UserService> userServiceProvider;

  private MembersInjector<TimelinePresenter> timelinePresenterMembersInjector;

  private MembersInjector<ArtistVideosPresenter> artistVideosPresenterMembersInjector;

  private MembersInjector<VideoPresenter> videoPresenterMembersInjector;

  private Provider<io.reactivex.subjects.PublishSubject<Video>> videoSubjectProvider;

  private Provider<io.reactivex.subjects.PublishSubject<EmptyResponse>> emptyResponseSubjectProvider;

  private MembersInjector<ArtistController> artistControllerMembersInjector;

  private Provider<io.reactivex.subjects.PublishSubject<Artist>> artistSubjectProvider;

  private Provider<io.reactivex.subjects.PublishSubject<Feed>> feedSubjectProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() asks AppModule for a new UserPresenter.
   */
  private Provider<UserPresenter> userPresenterProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  /**
   * Unmemoized as well; each get() builds a new TimelinePresenter for the IndexController
   * injector.
   */
  private Provider<TimelinePresenter> timelinePresenterProvider;

  private MembersInjector<IndexController> indexControllerMembersInjector;

  private MembersInjector<VideoController> videoControllerMembersInjector;

  private MembersInjector<ArtistsPresenter> artistsPresenterMembersInjector;

  private MembersInjector<ProfilePresenter> profilePresenterMembersInjector;

  private MembersInjector<UserController> userControllerMembersInjector;

  private MembersInjector<SearchController> searchControllerMembersInjector;

  private Provider<PaymentService> paymentServiceProvider;

  /**
   * Members injector for MarketPresenter, built from the payment service, session and Gson
   * providers.
   */
  private MembersInjector<MarketPresenter> paymentPresenterMembersInjector;

  private MembersInjector<FollowingPresenter> followingPresenterMembersInjector;

  private MembersInjector<FollowingController> followingControllerMembersInjector;

  private MembersInjector<FcmMessagingService> fcmMessagingServiceMembersInjector;

  private MembersInjector<PhotoViewActivity> photoViewActivityMembersInjector;

  private MembersInjector<IrancellDialogInjector> irancellDialogInjectorMembersInjector;

  /**
   * Unmemoized; each get() builds a new PresenterInjector, and only the NewPaymentController
   * injector uses it.
   */
  private Provider<PresenterInjector> presenterInjectorProvider;

  private MembersInjector<NewPaymentController> newPaymentControllerMembersInjector;

  private MembersInjector<IrancellDialog> irancellDialogMembersInjector;

  private MembersInjector<UserPresenter> userPresenterMembersInjector;

  private MembersInjector<MarketActivity> marketActivityMembersInjector;

  /**
   * Only build() calls this, after both modules are checked, so initialize always sees two
   * non-null modules.
   */
  private DaggerAppComponent(Builder builder) {
    // Runs only when Java assertions are enabled; build() never passes null anyway.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Usage: set both modules on the returned builder, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each field is passed to later factories right after it is assigned, so moving a
   * line above a provider it uses would hand that factory a null field instead of a provider.
   */
  private void initialize(final Builder builder) {
    this.gsonProvider = DoubleCheck.provider(GsonProvider.create(builder.networkModule));
    this.appProvider = DoubleCheck.provider(ProvideAppFactory.create(builder.appModule));
    // The cache needs the App, so appProvider must already be assigned.
    this.cacheProvider =
        DoubleCheck.provider(CacheProvider.create(builder.networkModule, appProvider));
    // The session is restored with Gson, hence it follows gsonProvider.
    this.userSessionProvider =
        DoubleCheck.provider(ProvideUserSessionFactory.create(builder.appModule, gsonProvider));
    this.userSubjectProvider =
        DoubleCheck.provider(ProvideUserSubjectFactory.create(builder.appModule));
    // The client depends on the cache, the session and the user subject, all assigned above; being
    // memoized, one client serves every service.
    this.okHttpClientProvider =
        DoubleCheck.provider(
            OkHttpClientProvider.create(
                builder.networkModule,
                cacheProvider,
                userSessionProvider,
                userSubjectProvider));
    // One Retrofit built from the shared Gson and client; the video, user and payment service
    // providers all take this same provider.
    this.retrofitProvider =
        DoubleCheck.provider(
            RetrofitProvider.create(builder.networkModule, gsonProvider, okHttpClientProvider));
    // Memoized, so the component holds a single VideoService for its lifetime.
    this.videoServiceProvider =
        DoubleCheck.provider(VideoServiceProvider.create(builder.networkModule, retrofitProvider));
    this.userServiceProvider =
        DoubleCheck.provider(UserServiceProvider.create(builder.networkModule, retrofitProvider));
    // Members injectors take providers rather than values, so targets still receive the memoized
    // shared instances behind them.
    this.timelinePresenterMembersInjector =
        TimelinePresenterMembersInjector.create(
            videoServiceProvider, userServiceProvider, userSessionProvider);
    this.artistVideosPresenterMembersInjector =
        ArtistVideosPresenter_MembersInjector.create(
            videoServiceProvider, userServiceProvider, userSessionProvider);
    this.videoPresenterMembersInjector =
        VideoPresenterMembersInjector.create(videoServiceProvider);
    // The video and empty-response subjects must exist before the artist controller injector just
    // below takes them.
    this.videoSubjectProvider =
        DoubleCheck.provider(ProvideVideoSubjectFactory.create(builder.appModule));
    this.emptyResponseSubjectProvider =
        DoubleCheck.provider(ProvideEmptyResponseSubjectFactory.create(builder.appModule));
    this.artistControllerMembersInjector =
        ArtistController_MembersInjector.create(
            videoSubjectProvider, userSessionProvider, emptyResponseSubjectProvider);
    this.artistSubjectProvider =
        DoubleCheck.provider(ProvideArtistSubjectFactory.create(builder.appModule));
    this.feedSubjectProvider =
        DoubleCheck.provider(ProvideFeedSubjectFactory.create(builder.appModule));
    this.userPresenterProvider = ProvideUserPresenterFactory.create(builder.appModule, appProvider);
    // MainActivity gets all five subjects, the session, the video service and the user presenter
    // provider, so it shares subject instances with the controllers injected later.
    this.mainActivityMembersInjector =
        MainActivityInjector.create(
            videoSubjectProvider,
            artistSubjectProvider,
            feedSubjectProvider,
            userSubjectProvider,
            emptyResponseSubjectProvider,
            userSessionProvider,
            videoServiceProvider,
            userPresenterProvider);
    this.timelinePresenterProvider =
        ProvideTimelinePresenterFactory.create(builder.appModule, appProvider);
    this.indexControllerMembersInjector =
        IndexControllerMembersInjector.create(
            videoSubjectProvider, artistSubjectProvider, timelinePresenterProvider);
    this.videoControllerMembersInjector =
        VideoController_MembersInjector.create(
            videoSubjectProvider, artistSubjectProvider, userSessionProvider);
    this.artistsPresenterMembersInjector =
        ArtistsPresenter_MembersInjector.create(
            videoServiceProvider, userServiceProvider, userSessionProvider);
    this.profilePresenterMembersInjector =
        ProfilePresenterMembersInjector.create(
            userServiceProvider, gsonProvider, userSessionProvider);
    this.userControllerMembersInjector =
        UserController_MembersInjector.create(
            userSessionProvider,
            gsonProvider,
            userSubjectProvider,
            emptyResponseSubjectProvider);
    this.searchControllerMembersInjector =
        SearchControllerMembersInjector.create(
            videoSubjectProvider, artistSubjectProvider, userSessionProvider);
    // Created late but from the same Retrofit provider as the other services.
    this.paymentServiceProvider =
        DoubleCheck.provider(
            PaymentServiceProvider.create(builder.networkModule, retrofitProvider));
    this.paymentPresenterMembersInjector =
        MarketPresenter_MembersInjector.create(
            paymentServiceProvider, userSessionProvider, gsonProvider);
    this.followingPresenterMembersInjector =
        FollowingPresenterMembersInjector.create(userServiceProvider);
    this.followingControllerMembersInjector =
        FollowingControllerMembersInjector.create(artistSubjectProvider);
    this.fcmMessagingServiceMembersInjector =
        FcmMessagingServiceMembersInjector.create(gsonProvider, userSessionProvider);
    this.photoViewActivityMembersInjector =
        PhotoViewActivityInjector.create(videoServiceProvider);
    this.irancellDialogInjectorMembersInjector =
        DependencyInjector.create(userSubjectProvider, userSessionProvider);
    // Needs the App provider, which was assigned at the top of initialize.
    this.presenterInjectorProvider =
        ProvidePresenterInjectorFactory.create(builder.appModule, appProvider);
    this.newPaymentControllerMembersInjector =
        NewPaymentControllerMembersInjector.create(
            presenterInjectorProvider, userSessionProvider);
    this.irancellDialogMembersInjector =
        IrancellDialog_MembersInjector.create(
            userServiceProvider, userSessionProvider, userSubjectProvider);
    this.userPresenterMembersInjector =
        ir.qualerix.stars.mvp.views.UserPresenterMembersInjector.create(
            userServiceProvider, gsonProvider, userSessionProvider);
    // Last step; after this every field is set and any inject overload may be called.
    this.marketActivityMembersInjector =
        MarketActivityInjector.create(userSessionProvider);
  }

  /**
   * Each overload forwards its target to the members injector made in initialize; none builds
   * objects itself except through those providers.
   */
  @Override
  public void inject(TimelinePresenter presenter) {
    timelinePresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(MarketPresenter presenter) {
    paymentPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(VideoPresenter presenter) {
    videoPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(ArtistController controller) {
    artistControllerMembersInjector.injectMembers(controller);
  }

  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(IndexController controller) {
    indexControllerMembersInjector.injectMembers(controller);
  }

  @Override
  public void inject(VideoController controller) {
    videoControllerMembersInjector.injectMembers(controller);
  }

  @Override
  public void inject(ArtistsPresenter presenter) {
    artistsPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(ProfilePresenter presenter) {
    profilePresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(UserController controller) {
    userControllerMembersInjector.injectMembers(controller);
  }

  @Override
  public void inject(SearchController controller) {
    searchControllerMembersInjector.injectMembers(controller);
  }

  @Override
  public void inject(ArtistVideosPresenter presenter) {
    artistVideosPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(FollowingPresenter presenter) {
    followingPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(FollowingController controller) {
    followingControllerMembersInjector.injectMembers(controller);
  }

  @Override
  public void inject(FcmMessagingService service) {
    fcmMessagingServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(PhotoViewActivity activity) {
    photoViewActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(IrancellDialogInjector injector) {
    irancellDialogInjectorMembersInjector.injectMembers(injector);
  }

  @Override
  public void inject(PresenterInjector presenter) {
    // No members injector exists for PresenterInjector, so this call does nothing to the object.
    MembersInjectors.<PresenterInjector>noOp().injectMembers(presenter);
  }

  @Override
  public void inject(NewPaymentController controller) {
    newPaymentControllerMembersInjector.injectMembers(controller);
  }

  @Override
  public void inject(IrancellDialog dialog) {
    irancellDialogMembersInjector.injectMembers(dialog);
  }

  @Override
  public void inject(UserPresenter presenter) {
    userPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(MarketActivity activity) {
    marketActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the two modules; each setter rejects null at once, and build() rejects a module that
   * was never set.
   */
  public static final class Builder {
    private NetworkModule networkModule;

    private AppModule appModule;

    private Builder() {}

    /**
     * Checks both modules before constructing; calling build() twice yields two separate graphs,
     * each with its own singletons.
     */
    public AppComponent build() {
      // Example: builder().appModule(m).build() throws IllegalStateException naming NetworkModule,
      // because that module was never set.
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Preconditions.checkNotNull throws NullPointerException for null; a second call replaces
      // the earlier module.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      // Same rules as appModule: null fails at once and the latest call wins.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
