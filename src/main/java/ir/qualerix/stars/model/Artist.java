/*
 * Holds one artist as Gson reads it from the API and lets it travel between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order
 * with matching calls, since a Parcel stores no field names. Nullable wrapper fields go through
 * writeValue and readValue so a null survives the trip.
 */
package ir.qualerix.stars.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Artist implements Parcelable{
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("bio")
    private String bio;
    @SerializedName("followed")
    private Boolean followed;
    /**
     * A primitive long, so a missing JSON key leaves it at 0.
     */
    @SerializedName("accessRemaining")
    private long accessRemaining;
    @SerializedName("rate")
    private Integer rate;
    @SerializedName("price")
    private Integer price;
    @SerializedName("followersCount")
    private Integer followersCount;
    @SerializedName("videosCount")
    private Integer videosCount;
    @SerializedName("topic")
    private String topic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getBio() {
        return bio;
    }

    /**
     * Null when the JSON omits followed, so unboxing it directly can throw.
     */
    public Boolean getFollowed() {
        return followed;
    }

    public void setFollowed(Boolean followed) {
        this.followed = followed;
    }

    public long getAccessRemaining() {
        return accessRemaining;
    }

    public Integer getPrice() {
        return price;
    }

    public String getTopic() {
        return topic;
    }

    /**
     * Android uses this to rebuild Artist objects, as when Video's Parcel constructor restores its
     * star.
     */
    public static final Parcelable.Creator<Artist> CREATOR = new Parcelable.Creator<Artist>() {
        @Override
        public Artist createFromParcel(Parcel source) {
            return new Artist(source);
        }

        @Override
        public Artist[] newArray(int size) {
            return new Artist[size];
        }
    };

    /**
     * Gson can build instances through this no-arg constructor.
     */
    public Artist() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString stores null as a marker, so id, name, image, bio and topic keep null values.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeString(this.bio);
        // writeValue tags each value with its type, so readValue gives back null or the same boxed
        // type; this order must match the constructor.
        dest.writeValue(this.followed);
        dest.writeValue(this.accessRemaining);
        dest.writeValue(this.rate);
        dest.writeValue(this.price);
        dest.writeValue(this.followersCount);
        dest.writeValue(this.videosCount);
        dest.writeString(this.topic);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; a new field must go at the
     * same position in both.
     */
    protected Artist(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.image = in.readString();
        this.bio = in.readString();
        this.followed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // written as a Long by writeToParcel
        this.accessRemaining = (Long) in.readValue(Long.class.getClassLoader());
        this.rate = (Integer) in.readValue(Integer.class.getClassLoader());
        this.price = (Integer) in.readValue(Integer.class.getClassLoader());
        this.followersCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.videosCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.topic = in.readString();
    }
}
