/*
 * Gson model for a video list under "data", with artist details under "meta": a "stars" list and a
 * single "star".
 */
package ir.qualerix.stars.model.response;

import com.google.gson.annotations.SerializedName;

import ir.qualerix.stars.model.Artist;
import ir.qualerix.stars.model.Video;

import java.util.List;

public class StarsResponse {
    @SerializedName("data")
    private List<Video> data;
    @SerializedName("meta")
    private StarsMeta meta;
    private transient boolean initialized = false;

    public List<Video> getData() {
        return data;
    }

    public StarsMeta getMeta() {
        return meta;
    }

    /**
     * Static, so it needs no enclosing StarsResponse instance; either field stays null when its
     * key is missing.
     */
    public static class StarsMeta {
        @SerializedName("stars")
        List<Artist> stars;
        @SerializedName("star")
        Artist star;

        public List<Artist> getStars() {
            return stars;
        }

        public Artist getStar() {
            return star;
        }
    }
}
