/*
 * Declares the Retrofit calls for in-app purchases: listing products for a market, opening an
 * invoice either with a market or with an SKU alone, and verifying a paid invoice, which answers
 * with an updated UserSession. No request runs until its Flowable is subscribed.
 */
package ir.qualerix.stars.api;

import com.google.gson.JsonObject;

import io.reactivex.Flowable;

import ir.qualerix.stars.model.response.CollectionResponse;
import ir.qualerix.stars.model.response.ObjectResponse;
import ir.qualerix.stars.model.response.UserSession;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface PaymentService {

    /**
     * The market goes in a request header here, while createZarinpalInvoice sends it as a form
     * field.
     */
    @GET("/api/v1/market/products")
    Flowable<CollectionResponse> getMarketProducts(@Header("market") String market);

    @FormUrlEncoded
    @POST("/api/v1/market/zarinpal")
    Flowable<JsonObject> createZarinpalInvoice(@Field("sku") String sku, @Field("market") String market);

    @FormUrlEncoded
    @POST("/api/v1/market/invoice")
    Flowable<ObjectResponse> createMarketInvoice(@Field("sku") String sku);

    @FormUrlEncoded
    @POST("/api/v1/market/invoice/verify")
    Flowable<UserSession> verifyMarketInvoice(@Field("paymentId") String paymentId, @Field("token") String token);

}
