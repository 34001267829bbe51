/*
 * Gson model for the home response: "data" holds one video, and "meta" holds its recent and
 * related video lists.
 */
package ir.qualerix.stars.model.response;

import com.google.gson.annotations.SerializedName;

import ir.qualerix.stars.model.Video;

import java.util.List;

public class HomeResponse {
    @SerializedName("data")
    private Video data;
    @SerializedName("meta")
    private HomeMeta meta;
    /**
     * Gson skips transient fields, so this flag is never read from or written to JSON.
     */
    private transient boolean initialized = false;

    public Video getData() {
        return data;
    }

    public HomeMeta getMeta() {
        return meta;
    }

    /**
     * Empty means the response had no video, for example when "data" is missing or null.
     */
    public boolean isEmpty() {
        return data == null;
    }

    public class HomeMeta {
        @SerializedName("recent")
        private List<Video> recent;
        @SerializedName("related")
        private List<Video> related;

        public List<Video> getRecent() {
            return recent;
        }

        public List<Video> getRelated() {
            return related;
        }
    }
}
