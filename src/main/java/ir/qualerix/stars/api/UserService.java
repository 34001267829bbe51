/*
 * Declares Retrofit calls for sign-in, reading and updating the profile, carrier registration by
 * phone, and following artists; sign-in, profile and registration calls all answer with a
 * UserSession.
 */
package ir.qualerix.stars.api;

import io.reactivex.Flowable;

import ir.qualerix.stars.model.response.ItemListResponse;
import ir.qualerix.stars.model.response.ProfileResponse;
import ir.qualerix.stars.model.response.UserSession;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface UserService {

    /**
     * Each map entry becomes one form field, so the caller chooses the exact login keys.
     */
    @FormUrlEncoded
    @POST("/api/v1/auth/digits")
    Flowable<UserSession> authDigits(@FieldMap Map<String, String> login);

    @GET("/api/v1/profile")
    Flowable<UserSession> getProfile();

    @FormUrlEncoded
    @POST("/api/v1/profile")
    Flowable<UserSession> updateProfile(@FieldMap Map<String, String> profile);

    @FormUrlEncoded
    @POST("/api/v1/irancell/register")
    Flowable<UserSession> irancellReg(@Field("phone") String phone);

    @GET("/api/v1/profile/following")
    Flowable<ItemListResponse> getFollowing();

    /**
     * Posts to the same path as VideoService.followStar, but names the artist in a star form
     * field.
     */
    @FormUrlEncoded
    @POST("/api/v1/stars/follow")
    Flowable<ProfileResponse> followArtist(@Field("star") String star);

}
