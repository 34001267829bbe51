/*
 * Gson model that reads only "meta", whose "user" object gives the profile; Gson ignores any other
 * key in the response.
 */
package ir.qualerix.stars.model.response;

import com.google.gson.annotations.SerializedName;

import ir.qualerix.stars.model.User;

public class ProfileResponse {
    @SerializedName("meta")
    private ProfileMeta meta;
    private transient boolean initialized = false;

    public ProfileMeta getMeta() {
        return meta;
    }

    public class ProfileMeta {
        @SerializedName("user")
        private User user;

        public User getUser() {
            return user;
        }
    }
}
