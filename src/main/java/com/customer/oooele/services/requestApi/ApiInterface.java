/*
 * Declares the backend endpoints as Retrofit calls; an implementation comes from
 * create(ApiInterface.class) on a Retrofit built by ApiClient, and each relative path resolves
 * against that instance's base URL. Most methods post a RequestBody, such as a FormBody from
 * ApiClient.createBuilder, and have Gson parse the reply into a response class. Methods typed
 * ResponseBody leave the raw reply for the caller to read. getOtp alone sends its data as query
 * parameters instead of a body.
 */
package com.customer.oooele.services.requestApi;

import com.customer.oooele.services.Response.OrderPlaceResponse;
import com.customer.oooele.services.Response.OrderSuccessResponse;
import com.customer.oooele.services.Response.ResponseAddtocart;
import com.customer.oooele.services.Response.ResponseDesc;
import com.customer.oooele.services.Response.ResponseHistoryService;
import com.customer.oooele.services.Response.ResponseImage;
import com.customer.oooele.services.Response.ResponseLogin;
import com.customer.oooele.services.Response.ResponsePayment;
import com.customer.oooele.services.Response.ResponseServices;
import com.customer.oooele.services.Response.ResponseSubService;
import com.customer.oooele.services.Response.ResponseRemoveCart;
import com.customer.oooele.services.Response.UserProfileResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterface {

    @POST("api-log-and-reg")
    Call<ResponseLogin> ApiLogin(@Body RequestBody body);


    @GET("api-banner")
    Call<ResponseImage> GetBanner();

    @POST("banner.php")
    Call<ResponseImage> ImageBanner(@Body RequestBody body);

    @GET("api-quiz-banner")
    Call<ResponseImage> GetQuizBanner();


    @POST("api-services")
    Call<ResponseServices>ServicesShow(@Body RequestBody body);

    @POST("api-subservices")
    Call<ResponseSubService> SubServicesShow(@Body RequestBody body);

    @POST("api-faults")
    Call<ResponseDesc> SubDesc(@Body RequestBody body);

@POST("api-visit-time")
    Call<ResponseBody>GetVisitTime(@Body RequestBody body);

 @POST("api-incdec-qty")
    Call<ResponseBody>GetQty(@Body RequestBody body);

    /**
     * Paths without a leading slash, like this one, are appended to the base URL's path rather
     * than replacing it.
     */
    @POST("api/partner-add-wallet-data")
    Call<ResponsePayment>ApiAddWallet(@Body RequestBody body);


@POST("api/api-update-user-profile")
    Call<UserProfileResponse> GetUpdateUserProffile(@Body RequestBody body);


@GET("api-advertisement")
    Call<ResponseImage>getAdvertisementBanners();

/**
 * GetBanner and getBanners declare the same GET path and reply type, so either call reaches the
 * same endpoint.
 */
@GET("api-banner")
    Call<ResponseImage>getBanners();


    @POST("api-subservice-add-tocart?")
    Call<ResponseAddtocart>AddToCart(@Body RequestBody body);

    @POST("api-save-request-booking")
    Call<ResponseBody> SaveRequestBooking(@Body RequestBody body);

    @POST("api-get-service-booking")
    Call<ResponseHistoryService> ApigetHistoryService(@Body RequestBody body);

    @POST("api-service-remove-fromcart")
    Call<ResponseRemoveCart> RemoveCart(@Body RequestBody body);

    @GET("sendGroupSms?")
    Call<ResponseBody> getOtp(@Query("AUTH_KEY") String key, @Query("message") String msg, @Query("senderId") String senderId,
                              @Query("routeId") String rout, @Query("mobileNos") String mobile,
                              @Query("smsContentType") String content);

     @POST("api-check-mycart")
      Call<OrderPlaceResponse> CheckMyCart(@Body RequestBody body);
      /**
       * PlaceOrderApi posts to the same path as SaveRequestBooking but has Gson parse the reply
       * into OrderSuccessResponse instead of returning it raw.
       */
      @POST("api-save-request-booking")
     Call<OrderSuccessResponse>PlaceOrderApi(@Body RequestBody body);
      @POST("api/api-get-user-profile")
     Call<ResponseLogin>ApiGetUserProfile(@Body RequestBody body);
}
