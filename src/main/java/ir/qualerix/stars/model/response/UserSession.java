package ir.qualerix.stars.model.response;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import ir.qualerix.stars.App;
import ir.qualerix.stars.model.User;

import java.util.List;

public class UserSession {
    @SerializedName("data")
    private User data;
    private transient boolean initialized = false;
    @SerializedName("meta")
    private SessionMeta meta;
    private transient Gson gson;

    public UserSession(Gson gson) {
        this.gson = gson;
    }

    /**
     * data must not be null, because its token is read right away.
     */
    public UserSession(User data, Gson gson) {
        this.data = data;
        this.gson = gson;
        // The session token is copied into App.token, so the two stay in step.
        App.token = data.getToken();
    }

    public User getData() {
        return data;
    }

    /**
     * Replaces the whole user, then updates App.token, the "user" entry and the Crashlytics
     * identifier.
     */
    public void setUser(User data) {
        this.data = data;
        App.token = data.getToken();
        // Uses the same "user" key that clearUser passes on removal.
        com.pixplicity.easyprefs.library.Prefs.putString("user", gson.toJson(data));
        Crashlytics.setUserIdentifier(data.getId());
    }

    public void updateUser(User user) {
        // With no user yet, the full setUser path runs; a merge leaves App.token as it was.
        if (data == null) {
            setUser(user);
        } else {
            data.updateFrom(user);
            com.pixplicity.easyprefs.library.Prefs.putString("user", gson.toJson(data));
            Crashlytics.setUserIdentifier(user.getId());
        }
    }

    public SessionMeta getMeta() {
        return meta;
    }

    public boolean hasUser() {
        return data != null;
    }

    /**
     * Leaves App.token and the Crashlytics identifier unchanged.
     */
    public void clearUser() {
        data = null;
        com.pixplicity.easyprefs.library.Prefs.remove("user");
    }

    /**
     * Clears the user and the session token, so later requests go out without it.
     */
    public void logout() {
        clearUser();
        App.token = null;
    }

    public class SessionMeta {
        @SerializedName("topic")
        List<String> topics;

        public List<String> getTopics() {
            return topics;
        }
    }
}
