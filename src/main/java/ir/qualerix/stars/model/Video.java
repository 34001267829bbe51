/*
 * Models one video item as Gson reads it, with its Artist nested as star, and carries it between
 * Android components as a Parcelable. The video flag also marks items that are not videos, and
 * isFree counts any such item as free whatever its is_free value. As in Artist, the Parcel writer
 * and reader must list the fields in one shared order.
 */
package ir.qualerix.stars.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Video implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("description")
    private String description;
    @SerializedName("viewCount")
    private Integer viewCount;
    @SerializedName("likesCount")
    private Integer likesCount;
    @SerializedName("liked")
    private Boolean liked;
    @SerializedName("rate")
    private Float rate;
    @SerializedName("publishedAt")
    private Integer publishedAt;
    /**
     * Defaults to true; Gson builds Video through its no-arg constructor, so this initializer
     * stays when the key is missing.
     */
    @SerializedName("video")
    private boolean video = true;
    /**
     * Read from the JSON key is_free and false when absent; callers should go through isFree,
     * which also accounts for video.
     */
    @SerializedName("is_free")
    private boolean free = false;
    @SerializedName("poster")
    private String poster;
    @SerializedName("link")
    private String link;
    @SerializedName("star")
    private Artist star;
    @SerializedName("duration")
    private String duration;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public Integer getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(Integer likesCount) {
        this.likesCount = likesCount;
    }

    public Boolean getLiked() {
        return liked;
    }

    public void setLiked(Boolean liked) {
        this.liked = liked;
    }

    public Float getRate() {
        return rate;
    }

    public boolean isVideo() {
        return video;
    }

    public String getPoster() {
        return poster;
    }

    public Artist getStar() {
        return star;
    }

    public String getLink() {
        return link;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    /**
     * Example: video false and free false gives true; video true and free false gives false.
     */
    public boolean isFree() {
        return free || !video;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public String getDuration() {
        return duration;
    }

    public static final Parcelable.Creator<Video> CREATOR = new Parcelable.Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel source) {
            return new Video(source);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    public Video() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.description);
        dest.writeValue(this.viewCount);
        dest.writeValue(this.likesCount);
        dest.writeValue(this.liked);
        dest.writeValue(this.rate);
        dest.writeValue(this.publishedAt);
        // Primitive booleans take one byte each, 1 for true, and read back true for any non-zero
        // byte.
        dest.writeByte((byte) (this.video ? 1 : 0));
        dest.writeString(this.poster);
        dest.writeString(this.link);
        // Nested through Artist's own writeToParcel; a null star is written as a null marker and
        // read back as null.
        dest.writeParcelable(this.star, flags);
        // free is written after star rather than beside video, and the constructor reads it at the
        // same spot, so both must move together.
        dest.writeByte(this.free ? (byte) 1 : (byte) 0);
        dest.writeString(this.duration);
    }

    protected Video(Parcel in) {
        this.id = in.readString();
        this.description = in.readString();
        this.viewCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.likesCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.liked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // rate is a Float here but an Integer in Artist, and the cast must match the type
        // writeValue stored.
        this.rate = (Float) in.readValue(Float.class.getClassLoader());
        this.publishedAt = (Integer) in.readValue(Integer.class.getClassLoader());
        this.video = in.readByte() != 0;
        this.poster = in.readString();
        this.link = in.readString();
        // Artist's class loader lets the Parcel find Artist.CREATOR.
        this.star = in.readParcelable(Artist.class.getClassLoader());
        this.free = in.readByte() != 0;
        this.duration = in.readString();
    }
}
