/*
 * Supplies the app-level objects for the graph: the App instance, five new publish subjects, the
 * user session restored from preferences, and presenters built around the App. The factory classes
 * call these methods, and the component memoizes the App, the subjects and the session, so each is
 * made once per component.
 */
package ir.qualerix.stars.di2;

import com.google.gson.Gson;

import ir.qualerix.stars.App;
import ir.qualerix.stars.model.Artist;
import ir.qualerix.stars.model.EmptyResponse;
import ir.qualerix.stars.model.Feed;
import ir.qualerix.stars.model.User;
import ir.qualerix.stars.model.Video;
import ir.qualerix.stars.model.response.UserSession;
import ir.qualerix.stars.mvp.presenters.PresenterInjector;
import ir.qualerix.stars.mvp.presenters.TimelinePresenter;
import ir.qualerix.stars.mvp.views.UserPresenter;

public class AppModule {

    private App app;

    public AppModule(App app){
        this.app = app;
    }

    App app(){
        return  app;
    }

    /**
     * Each call returns a new subject; sharing comes from the memoizing wrapper in the component.
     * A PublishSubject delivers only items emitted after a subscriber attaches.
     */
    io.reactivex.subjects.PublishSubject<Video> provideVideoSubject(){return io.reactivex.subjects.PublishSubject.create();}

    io.reactivex.subjects.PublishSubject<Artist> provideArtistSubject(){return io.reactivex.subjects.PublishSubject.create();}

    // Restores the stored user, if any, into the session
    UserSession provideUserSession(Gson gson) {
        UserSession userSession;
        // Reads the saved JSON under the user key; a missing entry yields the default and takes
        // the else branch.
        String userString = com.pixplicity.easyprefs.library.Prefs.getString("user", "");
        if (!userString.equals("")) {
            // Parsed with the Gson passed in, so keys follow its naming policy; malformed JSON
            // makes fromJson throw and no session is returned.
            User user = gson.fromJson(userString, User.class);
            userSession = new UserSession(user,gson);
        } else {
            userSession = new UserSession(gson);
        }
        return userSession;

    }

    /**
     * Returns a new presenter on each call; the component does not cache it.
     */
    TimelinePresenter provideTimelinePresenter(App app) {
        return new TimelinePresenter(app);
    }

    PresenterInjector providePresenterInjector(App app){
        return new PresenterInjector(app);
    }

    UserPresenter provideUserPresenter(App app){
        return new UserPresenter(app);
    }

    io.reactivex.subjects.PublishSubject<Feed> provideFeedSubject(){return io.reactivex.subjects.PublishSubject.create();}

    io.reactivex.subjects.PublishSubject<User> provideUserSubject(){return io.reactivex.subjects.PublishSubject.create();}

    io.reactivex.subjects.PublishSubject<EmptyResponse> provideEmptyResponseSubject(){return io.reactivex.subjects.PublishSubject.create();}

}
