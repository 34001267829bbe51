/*
 * Declares Retrofit calls for browsing and searching artists, an artist's videos, the top and
 * timeline feeds, one video's details, its play link and reactions. Paged lists take a next cursor
 * as a query parameter.
 */
package ir.qualerix.stars.api;

import io.reactivex.Flowable;

import ir.qualerix.stars.model.Artist;
import ir.qualerix.stars.model.DataWrapper;
import ir.qualerix.stars.model.response.HomeResponse;
import ir.qualerix.stars.model.response.ItemListResponse;
import ir.qualerix.stars.model.response.StarsResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VideoService {

    //Stars
    @GET("/api/v1/stars")
    Flowable<ItemListResponse> searchArtists(@Query("name") String name);

    /**
     * Shares its path with searchArtists; Retrofit omits a null query value, so
     * getAllArtists(null) sends no next parameter.
     */
    @GET("/api/v1/stars")
    Flowable<ItemListResponse> getAllArtists(@Query("next") String next);

    @GET("/api/v1/stars/{starID}/videos")
    Flowable<StarsResponse> getArtistVideos(@Path("starID") String starID, @Query("next") String next);

    /**
     * Sends the POST with no fields, unlike UserService.followArtist on the same path.
     */
    @POST("/api/v1/stars/follow")
    Flowable<Artist> followStar();

    //Videos
    @GET("/api/v1/videos/top")
    Flowable<StarsResponse> getTopVideos();

    @GET("/api/v1/videos")
    Flowable<StarsResponse> getTimeline(@Query("next") String next);

    @GET("/api/v1/videos/{videoID}")
    Flowable<HomeResponse> getVideoDetail(@Path("videoID") String id);

    /**
     * The answer is read through DataWrapper, whose single data string holds the result.
     */
    @FormUrlEncoded
    @POST("/api/v1/videos/play")
    Flowable<DataWrapper> getVideoLink(@Field("video") String id);

    @FormUrlEncoded
    @POST("/api/v1/videos/reaction")
    Flowable<HomeResponse> react(@Field("videoID") String id, @Field("reaction") String reaction);

}
