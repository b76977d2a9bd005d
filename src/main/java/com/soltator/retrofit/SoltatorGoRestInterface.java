/*
 * Declares the HTTP API the app talks to as a Retrofit service interface. A proxy built from it
 * turns each method call into one request: verb, path, query, form fields, multipart parts and
 * JSON body come from the annotations, and the response is converted into the declared model type.
 * No method does anything by itself; each returns an unexecuted Call that sends the request only
 * on execute() or enqueue(), and a Call can run once, so a retry needs clone(). The interface
 * holds no state, so the calls share nothing and any order between them is kept by whoever invokes
 * them. Paths with a leading slash resolve from the host root, while the rest, including every
 * "v/9.0.0/" path, resolve relative to the base URL's path.
 */
package com.soltator.retrofit;

import android.net.Uri;

import com.google.gson.JsonObject;
import com.soltator.databasemanager.othermodels.CellarHistoryType;
import com.soltator.databasemanager.othermodels.DetectionRules;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.othermodels.Progress;
import com.soltator.databasemanager.vivinomodels.DbCurrency;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.MarketSettings;
import com.soltator.databasemanager.vivinomodels.UserCellar;
import com.soltator.databasemanager.vivinomodels.Volume;
import com.soltator.jsonModels.AcquisitionSource;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.Announcement;
import com.soltator.jsonModels.Banner;
import com.soltator.jsonModels.BasicLabelScan;
import com.soltator.jsonModels.CountryManager;
import com.soltator.jsonModels.DealResponse;
import com.soltator.jsonModels.DiscoverSection;
import com.soltator.jsonModels.ExclusiveCheckoutPricesAndAvailability;
import com.soltator.jsonModels.ExpressShipping;
import com.soltator.jsonModels.GrapeFilter;
import com.soltator.jsonModels.Instruct;
import com.soltator.jsonModels.LightVintage;
import com.soltator.jsonModels.LightWine;
import com.soltator.jsonModels.MatchPercentageBackend;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.NetPromoterPrompt;
import com.soltator.jsonModels.NetPromoterScore;
import com.soltator.jsonModels.Notification;
import com.soltator.jsonModels.PlaceBackend;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.PurchaseOrderCancelBody;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.jsonModels.Rankings;
import com.soltator.jsonModels.Ranks;
import com.soltator.jsonModels.Rates;
import com.soltator.jsonModels.Referral;
import com.soltator.jsonModels.Shipments;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.jsonModels.StoryBackend;
import com.soltator.jsonModels.SubscriptionConfig;
import com.soltator.jsonModels.Subtotal;
import com.soltator.jsonModels.SuperCardResponse;
import com.soltator.jsonModels.TasteCharacteristics;
import com.soltator.jsonModels.UGCReportType;
import com.soltator.jsonModels.UserRole;
import com.soltator.jsonModels.UserWineStyleVintages;
import com.soltator.jsonModels.VerifyAddressResponse;
import com.soltator.jsonModels.Vip;
import com.soltator.jsonModels.WineAdventure.AdventureBackend;
import com.soltator.jsonModels.WineAdventure.UserAdventureBackend;
import com.soltator.jsonModels.WineAdventure.UserAdventures;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubBody;
import com.soltator.jsonModels.WineClubPayment;
import com.soltator.jsonModels.WineClubReason;
import com.soltator.jsonModels.WineClubSubscription;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.jsonModels.WineIndexCheckoutPricesAndAvailability;
import com.soltator.jsonModels.WinePreferenceForm;
import com.soltator.jsonModels.WineStyleFriendsRankings;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.Prefill;
import com.soltator.jsonModels.address.ValidShippingLocations;
import com.soltator.jsonModels.address.ValidateField;
import com.soltator.requestbodies.AddPlaceBody;
import com.soltator.requestbodies.AddPriceUserVintageBody;
import com.soltator.requestbodies.AddWineBody;
import com.soltator.requestbodies.AddressPrecision;
import com.soltator.requestbodies.CartContext;
import com.soltator.requestbodies.ChangeVintageUserVintageBody;
import com.soltator.requestbodies.CreateNewLightWineBody;
import com.soltator.requestbodies.CreateNewUserBody;
import com.soltator.requestbodies.CreateNewVintageBody;
import com.soltator.requestbodies.DeleteUserBackgroundBody;
import com.soltator.requestbodies.DeleteUserPhotoBody;
import com.soltator.requestbodies.EditDrinkingWindowBody;
import com.soltator.requestbodies.LocationUserVintageBody;
import com.soltator.requestbodies.PersonalNoteUserVintageBody;
import com.soltator.requestbodies.PostCartBody;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.requestbodies.PutCartItem;
import com.soltator.requestbodies.SkipForm;
import com.soltator.requestbodies.UserExistsRequestBody;
import com.soltator.requestbodies.WishlistUserVintageBody;
import com.soltator.restmanager.jsonModels.CommentBasic;
import com.soltator.restmanager.jsonModels.DistributionStructure;
import com.soltator.restmanager.jsonModels.EmailValidityCheckModel;
import com.soltator.restmanager.jsonModels.GrapeDeepdive;
import com.soltator.restmanager.jsonModels.LikeBasic;
import com.soltator.restmanager.jsonModels.MenuScanBasic;
import com.soltator.restmanager.jsonModels.MenuScanFull;
import com.soltator.restmanager.jsonModels.MenuScanMatch;
import com.soltator.restmanager.jsonModels.MixedCaseWithCosts;
import com.soltator.restmanager.jsonModels.MixedCases;
import com.soltator.restmanager.jsonModels.NetPromoterType;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.jsonModels.PushNotifications;
import com.soltator.restmanager.jsonModels.TemperatureControlDeparture;
import com.soltator.restmanager.jsonModels.TopListFilter;
import com.soltator.restmanager.jsonModels.UserChangeLog;
import com.soltator.restmanager.jsonModels.UserOpinion;
import com.soltator.restmanager.jsonModels.WinerySponsorshipBackend;
import com.soltator.restmanager.jsonModels.WishlistShareLink;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CellarHistoryBackend;
import com.soltator.restmanager.vivinomodels.CompetitionBackend;
import com.soltator.restmanager.vivinomodels.ContentWidget;
import com.soltator.restmanager.vivinomodels.CountryBackend;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.FoodBackend;
import com.soltator.restmanager.vivinomodels.LabelScanBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.PickupLocations;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.restmanager.vivinomodels.RegionBackend;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.SegmentBackend;
import com.soltator.restmanager.vivinomodels.ShopAlternativeBackend;
import com.soltator.restmanager.vivinomodels.StyleMedianPriceBackend;
import com.soltator.restmanager.vivinomodels.TopListBackend;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.UserNotificationBackend;
import com.soltator.restmanager.vivinomodels.UserRatedGrapeBackend;
import com.soltator.restmanager.vivinomodels.UserRatedRegionBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;
import com.soltator.restmanager.vivinomodels.UserWineStyleBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineBackend;
import com.soltator.restmanager.vivinomodels.WineCriticBackend;
import com.soltator.restmanager.vivinomodels.WineHighlightBackend;
import com.soltator.restmanager.vivinomodels.WinePreferenceProfileBackend;
import com.soltator.restmanager.vivinomodels.WineStyleBackend;
import com.soltator.restmanager.vivinomodels.WineStyleLevelBackend;
import com.soltator.restmanager.vivinomodels.WineTypeBackend;
import com.soltator.restmanager.vivinomodels.WineryBackend;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface SoltatorGoRestInterface {

    @POST("v/9.0.0/oauth/token")
    @FormUrlEncoded
    Call<OAuth> requestOAuthTokenExternal(
            @Field("grant_type") String grantType,
            @Field("login_type") SocialNetwork socialNetwork,
            @Field("access_token") String accessToken,
            @Field("external_user_id") String externalId,
            @Field("client_id") String clientId,
            @Field("client_secret") String grantSecretKey);

    /**
     * Same form POST as the external login, minus login_type and external_user_id; a null field is
     * left out of the encoded form.
     */
    @POST("v/9.0.0/oauth/token")
    @FormUrlEncoded
    Call<OAuth> requestOAuthTokenMagicLink(
            @Field("grant_type") String grantType,
            @Field("access_token") String accessToken,
            @Field("client_id") String clientId,
            @Field("client_secret") String grantSecretKey);

    /**
     * Username and password travel as url-encoded form fields in the request body, not in the
     * query string, so they never appear in the request URL.
     */
    @POST("v/9.0.0/oauth/token")
    @FormUrlEncoded
    Call<OAuth> requestOAuthTokenLogin(
            @Field("grant_type") String grantType,
            @Field("username") String username,
            @Field("password") String password,
            @Field("client_id") String clientId,
            @Field("client_secret") String grantSecretKey);

    /**
     * userId is a boxed Long field: null leaves it out of the form entirely, while a non-null
     * value is written with its decimal form, so 42 becomes userId=42.
     */
    @POST("v/9.0.0/oauth/token")
    @FormUrlEncoded
    Call<OAuth> refreshToken(
            @Field("grant_type") String grantType,
            @Field("refresh_token") String refreshToken,
            @Field("client_id") String clientId,
            @Field("client_secret") String grantSecretKey,
            @Field("userId") Long userId);

    /**
     * targetId is a String path segment and is percent-encoded, so a slash inside it becomes %2F
     * instead of adding a segment; a null value makes Retrofit throw IllegalArgumentException
     * before any request is sent.
     */
    @POST("v/9.0.0/users/{target_id}/oauth/token")
    @FormUrlEncoded
    Call<OAuth> requestUserToken(
            @Path("target_id") String targetId,
            @Field("client_id") String clientId,
            @Field("client_secret") String grantSecretKey);

    @POST("v/9.0.0/oauth/logout")
    Call<Void> logout();

    /**
     * Has no leading slash and no version prefix, so it resolves relative to the base URL's path;
     * discard is a primitive int and always appears in the form, 0 included.
     */
    @FormUrlEncoded
    @POST("users/_merge")
    Call<Void> mergeUser(
            @Field("access_token") String accessToken,
            @Field("discard") int discard);

    @POST("/users/_login_link?flow=reminder")
    Call<Void> requestLoginLink(
            @Query("email") String email);

    /**
     * Both tokens are form fields; either may be null, in which case that field is omitted rather
     * than sent blank.
     */
    @POST("v/9.0.0/oauth/expire")
    @FormUrlEncoded
    Call<Void> expireToken(
            @Field("access_token") String accessToken,
            @Field("refresh_token") String refreshToken);

    /** Create new user */
    @POST("v/9.0.0/users")
    Call<UserBackend> createNewUser(@Body CreateNewUserBody objectBody);

    /**
     * Shares the POST with createNewUser but takes any Object, so the compiler checks nothing
     * about the body shape; the converter serializes whatever runtime value is passed, and a null
     * body is rejected by Retrofit with IllegalArgumentException.
     */
    @POST("v/9.0.0/users")
    Call<UserBackend> createUnregisteredUser(@Body Object objectBody);

    /** Check if a user with the given data exists */
    @POST("v/9.0.0/users/_exists")
    Call<Void> isExistingUser(@Body UserExistsRequestBody userData);

    /** Check email status */
    @GET("v/9.0.0/email/_validate")
    Call<EmailValidityCheckModel> getIsValidEmail(@Query("email") String email);

    /**
     * The primitive paging values are always sent; for example getFollowerRequests(42, 0, 20)
     * requests /users/42/follower_requests?start_from=0&limit=20 from the host root.
     */
    @GET("/users/{user_id}/follower_requests")
    Call<List<UserBackend>> getFollowerRequests(
            @Path("user_id") long userId,
            @Query("start_from") int startFrom,
            @Query("limit") int limit);

    /**
     * Each of the three follow-request actions takes the other user's id in the path and sends an
     * empty POST body; success or failure is read from the status alone.
     */
    @POST("/users/{userID}/accept_follow_request")
    Call<Void> acceptFollowRequest(@Path("userID") long userID);

    @POST("/users/{userID}/ignore_follow_request")
    Call<Void> ignoreFollowRequest(@Path("userID") long userID);

    @POST("/users/{userID}/revoke_follow_request")
    Call<Void> revokeFollowRequest(@Path("userID") long userID);

    @GET("/users/{user_id}/mutual_followers")
    Call<List<UserBackend>> getMutualFollowers(
            @Path("user_id") long userId,
            @Query("start_from") int startFrom,
            @Query("limit") int limit);

    @GET("/users/{user_id}/followers")
    Call<List<UserBackend>> getFollowers(
            @Path("user_id") long userId,
            @Query("start_from") int startFrom,
            @Query("limit") int limit);

    /**
     * Two overloads share this name and path. Java picks this one for a four-argument call, and it
     * sends no sort_by_last_activity parameter at all.
     */
    @GET("/users/{user_id}/following")
    Call<List<UserBackend>> getFollowing(
            @Path("user_id") long userId,
            @Query("start_from") int startFrom,
            @Query("limit") int limit);

    /**
     * The flag is a primitive boolean, so false is sent explicitly as sort_by_last_activity=false
     * instead of being omitted as in the shorter overload.
     */
    @GET("/users/{user_id}/following")
    Call<List<UserBackend>> getFollowing(
            @Path("user_id") long userId,
            @Query("start_from") int startFrom,
            @Query("limit") int limit,
            @Query("sort_by_last_activity") boolean sortByLastActivity);

    @GET("/users/_featured")
    Call<List<UserBackend>> getFeaturedUsers(
            @Query("start_from") int startFrom,
            @Query("limit") int limit);

    /**
     * Multipart POST: each map entry becomes one part named by its key, carrying that
     * RequestBody's content type. app_version and user_id go in the URL query instead, and a null
     * one is dropped; a null map makes Retrofit throw.
     */
    @Multipart
    @POST("users/_address_book")
    Call<List<UserBackend>> getAddressBookFriends(
            @Query("app_version") String appVersion,
            @Query("user_id") String userId,
            @PartMap HashMap<String, RequestBody> hashMap
    );

    /** Get user profile */
    @GET("v/9.0.1/users/me?include_ranking=true")
    Call<UserBackend> getUser(
            @Query("user_id") String userToken);


    /**
     * Overload taking the id as a String, which is percent-encoded into the path; Java chooses it
     * over the long version only for a String argument. Both booleans are primitive and always
     * sent.
     */
    @GET("v/9.0.0/users/{userId}")
    Call<UserBackend> getUserInfo(
            @Path("userId") String userToken, @Query("include_relationship") boolean includeRelationship, @Query("include_ranking") boolean includeRanking);

    /**
     * The long overload writes the number in decimal, so getUserInfo(7, true, false) requests
     * v/9.0.0/users/7?include_relationship=true&include_ranking=false.
     */
    @GET("v/9.0.0/users/{userId}")
    Call<UserBackend> getUserInfo(
            @Path("userId") long userId, @Query("include_relationship") boolean includeRelationship, @Query("include_ranking") boolean includeRanking);

    /**
     * Root-path DELETE with no body; only the status code reports the outcome.
     */
    @DELETE("/users/{userID}")
    Call<Void> deleteUser(@Path("userID") long userID);

    /**
     * Returns all the user's current carts
     */
    @GET("v/9.0.0/carts")
    Call<ArrayList<CartBackend>> getCarts();

    /**
     * Returns the cart with the given id
     * @param context the context where the call is made
     */
    @GET("v/9.0.0/carts/{id}")
    Call<CartBackend> getCart(
            @Path("id") long cartId, @Query("context") CartContext context);

    @DELETE("v/9.0.0/carts/{id}")
    Call<Void> deleteCart(
            @Path("id") long cartId);

    /**
     * The cart body is required, while each of the four query values is omitted when null, so a
     * call without location data sends the body plus only the non-null parameters.
     */
    @POST("v/9.0.0/carts")
    Call<CartBackend> addItemToCart(
            @Body PostCartBody postCartItem , @Query("country") String country, @Query("state") String state, @Query("zip") String zip, @Query("source") String source);

    /**
     * The enum-typed context and addressPrecision are written in their string form; null for
     * either drops that query parameter, whereas a null body makes Retrofit throw.
     */
    @PUT("v/9.0.0/carts/{id}")
    Call<CartBackend> updateCart(
            @Path("id") long cartId,
            @Body PutCartBody putCartBody,
            @Query("context") CartContext context,
            @Query("address_precision") AddressPrecision addressPrecision);

    /**
     * Updates one item inside the cart but returns the whole cart rather than just that item.
     */
    @PUT("v/9.0.0/carts/{id}/items/{item_id}")
    Call<CartBackend> updateCartItem(
            @Path("id") long cartId,
            @Path("item_id") long itemId,
            @Body PutCartItem putCartItem
    );

    /**
     * This DELETE still returns the whole updated cart, unlike deleteCart above, which returns
     * Void.
     */
    @DELETE("v/9.0.0/carts/{id}/items/{item_id}")
    Call<CartBackend> deleteCartItem(
            @Path("id") long cartId, @Path("item_id") long itemId);

    /**
     * The cart id goes in the path, the order details in the JSON body and the context enum in the
     * query; the response decodes into the full purchase order.
     */
    @POST("v/9.0.0/carts/{id}/_checkout")
    Call<PurchaseOrderFull> checkoutCart(
            @Path("id") long cartId,
            @Body PurchaseOrderBody purchaseOrderBody, @Query("context")CartContext where);


    /**
     * POST, DELETE and GET at this one root path create, remove and read the structure attached to
     * a user vintage; the id is a primitive long written in decimal.
     */
    @POST("/user_vintages/{user_vintage_id}/structures")
    Call<Void> createUserVintageStructure(
            @Path("user_vintage_id") long id,
            @Body TasteCharacteristics.Structure structure);

    @DELETE("/user_vintages/{user_vintage_id}/structures")
    Call<Void> deleteUserVintageStructure(
            @Path("user_vintage_id") long id);

    @GET("/user_vintages/{user_vintage_id}/structures")
    Call<TasteCharacteristics.Structure> getUserVintageStructure(
            @Path("user_vintage_id") long id);

    @GET("v/9.0.0/reviews/{id}")
    Call<ReviewBackend> getReview(
            @Path("id") long id);

    /**
     * Posts to a fixed root path. It combines a query value with a JSON body.
     */
    @POST("/createStory")
    Call<Void> createStory(
            @Query("user_vintage_id") long userVintageId,
            @Body TasteCharacteristics.Structure structure);

    /**
     * Overloads the JSON createStory above: a (long, Structure) call lands there and a (String,
     * Part) call lands here. Here the text travels in the query string, and only the image is a
     * multipart part, whose name and filename come from the Part itself.
     */
    @Multipart
    @POST("stories")
    Call<StoryBackend> createStory(
            @Query("text") String text,
            @Part MultipartBody.Part image);

    @GET("/stories/{id}")
    Call<StoryBackend> getStory(
            @Path("id") long storyId);

    @GET("/users/{user_id}/stories")
    Call<List<StoryBackend>> getStories(
            @Path("user_id") long userId,
            @Query("start_from") int startFrom,
            @Query("limit") int limit);

    @DELETE("stories/{story_id}")
    Call<Void> deleteStory(
            @Path("story_id") long storyId);

    /**
     * Form-encoded PUT with a single text field; a null text drops the field and leaves the form
     * body empty.
     */
    @FormUrlEncoded
    @PUT("stories/{story_id}")
    Call<StoryBackend> updateStory(
            @Path("story_id") long storyId,
            @Field("text") String text);

    /**
     * Six methods PUT to this same root path and differ only in body type, so the serialized
     * fields of the chosen body are the only thing that tells the requests apart. Each returns the
     * updated user vintage.
     */
    @PUT("/user_vintages/{user_vintage_id}")
    Call<UserVintageBackend> drinkingWindowUserVintage(
            @Path("user_vintage_id") long userVintageId,
            @Body EditDrinkingWindowBody body
    );

    @PUT("/user_vintages/{user_vintage_id}")
    Call<UserVintageBackend> locationUserVintage(
            @Path("user_vintage_id") long userVintageId,
            @Body LocationUserVintageBody body
    );

    @PUT("/user_vintages/{user_vintage_id}")
    Call<UserVintageBackend> changeVintageUserVintage(
            @Path("user_vintage_id") long userVintageId,
            @Body ChangeVintageUserVintageBody body
    );

    @PUT("/user_vintages/{user_vintage_id}")
    Call<UserVintageBackend> personalNoteUserVintage(
            @Path("user_vintage_id") long userVintageId,
            @Body PersonalNoteUserVintageBody body
    );

    @PUT("/user_vintages/{user_vintage_id}")
    Call<UserVintageBackend> wishlistUserVintage(
            @Path("user_vintage_id") long userVintageId,
            @Body WishlistUserVintageBody body
    );

    @PUT("/user_vintages/{user_vintage_id}")
    Call<UserVintageBackend> addPriceUserVintage(
            @Path("user_vintage_id") long userVintageId,
            @Body AddPriceUserVintageBody body
    );

    /**
     * Unlike the PUTs above, this delete uses the versioned relative path; the Void result leaves
     * only the status code to check.
     */
    @DELETE("v/9.0.0/user_vintages/{user_vintage_id}")
    Call<Void> deleteUserVintage(
            @Path("user_vintage_id") long userVintageId);

    /**
     * Both ids are primitive path segments; the AddWineBody is required, and a null one throws
     * before anything is sent.
     */
    @POST("v/9.0.0/users/{user_id}/vintages/{vintage_id}")
    Call<UserVintageBackend> addWine(
            @Path("user_id") long userId,
            @Path("vintage_id") long vintageId,
            @Body AddWineBody body);

    /**
     * count and quick_action are primitives and always appear in the form, so a count of 0 is sent
     * as 0. date and comment are omitted when null, and the enum type is sent in its string form.
     */
    @FormUrlEncoded
    @POST("vintages/{vintage_id}/cellars")
    Call<UserCellar> createCellarRecord(
            @Path("vintage_id") long vintageId,
            @Field("type") CellarHistoryType type,
            @Field("date") String date,
            @Field("count") int count,
            @Field("comment") String comment,
            @Field("quick_action") boolean quickAction);

    /**
     * Accepts any object as the body for the converter to serialize; the purchase order id is a
     * String path segment and is percent-encoded.
     */
    @PUT("/purchase_orders/{purchase_order_id}/confirm_payment")
    Call<PurchaseOrderFull> confirmPayPalPayment(
            @Path("purchase_order_id") String purchaseOrderId,
            @Body Object response);

    /**
     * Form PUT that writes date, count and comment; count is always sent, while a null date or
     * comment drops that field.
     */
    @FormUrlEncoded
    @PUT("cellars/{cellar_id}")
    Call<UserCellar> updateCellarRecord(
            @Path("cellar_id") long cellarId,
            @Field("date") String date,
            @Field("count") int count,
            @Field("comment") String comment);

    @DELETE("cellars/{cellar_id}")
    Call<Void> deleteCellarRecord(
            @Path("cellar_id") long cellarId);

    @GET("vintages/{vintage_id}/cellars/_history")
    Call<CellarHistoryBackend> getCellarAction(
            @Path("vintage_id") long vintageId);

    /**
     * The country code fills the path, while the separate country and state query values are
     * dropped when null.
     */
    @GET("countries/{country_code}/managers")
    Call<CountryManager> getCountryManager(@Path("country_code") String countryCode, @Query("country") String country, @Query("state") String state);

    @GET("/purchase_orders/{order_id}/shipments")
    Call<Shipments> getPurchaseOrderShipments(@Path("order_id") String orderId);

    @GET("/purchase_orders/{id}")
    Call<PurchaseOrder> getPurchaseOrder(@Path("id") String id);

    /**
     * The cancel body is required and the token rides in the query string; a null token is simply
     * dropped from the URL.
     */
    @PUT("/purchase_orders/{id}")
    Call<PurchaseOrder> updatePurchaseOrder(@Path("id") String id, @Query("token") String token, @Body PurchaseOrderCancelBody purchaseOrderCancelBody);

    @GET("/users/{id}/purchase_orders")
    Call<ArrayList<PurchaseOrder>> getPurchaseOrders(
            @Path("id") long id,
            @Query("start_from") int startFrom,
            @Query("limit") int limit);

    @GET("/merchants/{merchant_id}/valid_shipping_locations")
    Call<ValidShippingLocations> getValidShippingLocations(
            @Path("merchant_id") long merchantId,
            @Query("country") String country);

    /**
     * The body is declared as a String, so the caller supplies already-built content and the
     * converter handles it as a plain string value rather than a model.
     */
    @POST("v/9.0.0/activities/{activity_id}/likes")
    Call<LikeBasic> likeActivity(@Path("activity_id") long activityId, @Body String jSONObject);

    @DELETE("v/9.0.0/activities/{activity_id}/likes/{like_id}")
    Call<Void> unlikeActivity(
            @Path("activity_id") long activityId,
            @Path("like_id") long likeId);

    /**
     * The path keeps a trailing slash after comments, so the URL ends in comments/ exactly as
     * written; the text field is omitted when null.
     */
    @FormUrlEncoded
    @POST("v/9.0.0/activities/{id}/comments/")
    Call<CommentBasic> postActivityComment(
            @Path("id") long activityId,
            @Field("text") String comment);

    @PUT("v/9.0.0/activities/{id}/comments/{comment_id}")
    @FormUrlEncoded
    Call<CommentBasic> editActivityComment(
            @Path("id") long id,
            @Path("comment_id") long commentId,
            @Field("text") String comment);

    @DELETE("v/9.0.0/activities/{activity_id}/comments/{comment_id}")
    Call<Void> deleteActivityComment(
            @Path("activity_id") long activityId,
            @Path("comment_id") long commentId);

    /**
     * The fixed include_user_relationship=true query is merged with start_from and limit, and the
     * response is decoded as an array rather than a List.
     */
    @GET("v/9.0.0/activities/{id}/likes?include_user_relationship=true")
    Call<LikeBasic[]> getActivityLikes(
            @Path("id") long activityId,
            @Query("start_from") int startFrom,
            @Query("limit") int limit);

    @GET("v/9.0.0/activities/{id}/comments")
    Call<CommentBasic[]> getActivityComments(
            @Path("id") long activityId,
            @Query("start_from") int startFrom,
            @Query("limit") int limit);

    @GET("v/9.0.0/activities/{id}")
    Call<ActivityItem> getActivityDetail(
            @Path("id") long activityId);

    /**
     * Paging here takes longs instead of ints, but the values reach the URL in the same decimal
     * form.
     */
    @GET("v/9.0.0/activities")
    Call<List<ActivityItem>> getActivities(
            @Query("start_from") long startFrom,
            @Query("limit") long limit);

    /**
     * review_ids is a single String, so the caller joins the ids itself; the response is a map
     * keyed by string.
     */
    @GET("v/9.0.0/activities/_reviews")
    Call<Map<String, ActivityItem>> geActivitiesReviews(@Query("review_ids") String reviewIds);

    /**
     * userId is a String here and is percent-encoded into the path; limit is a primitive and
     * always sent.
     */
    @GET("v/9.0.0/users/{userId}/activities")
    Call<List<ActivityItem>> getUserLatestActivities(
            @Path("userId") String userId,
            @Query("start_from") long startFrom,
            @Query("limit") int limit);

    /**
     * Takes a raw Map body, so any keys and values the caller puts in are serialized as given, and
     * the compiler checks none of them.
     */
    @POST("v/9.0.0/prices/{price_id}/_click")
    Call<Void> sendPriceClickEvent(@Path("price_id") long priceId, @Body Map trackingData);

    @POST("/signals")
    Call<Void> sendSignal(@Body SignalInput signalInput);

    /**
     * The max-stale directive lets OkHttp's response cache, when the client has one, serve a
     * stored copy up to 3600 seconds (one hour) past its freshness limit instead of going to the
     * network.
     */
    @GET("/signal_types")
    @Headers("Cache-Control: public, max-stale=3600")
    Call<List<SignalType>> getSignalTypes();

    /**
     * 86400 seconds allows a stored response up to one day stale; because the cache key is the
     * full URL, each distinct location and term pair is cached separately.
     */
    @GET("v/9.0.0/places")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<List<PlaceBackend>> getNearByPlaces(@Query("location") String location, @Query("term") String filter);

    @GET("v/9.0.0/places/{place_id}")
    Call<PlaceBackend> getPlace(@Path("place_id") long placeId);

    @POST("v/9.0.0/users/{user_id}/places")
    Call<PlaceBackend> addPlace(@Path("user_id") long userId , @Body AddPlaceBody postPlace);

    /**
     * Offline places carry no cache header, unlike the online list below, which may be served up
     * to a day stale.
     */
    @GET("v/9.0.0/users/{user_id}/places/_offline")
    Call<List<PlaceBackend>> getUserOfflinePlaces(@Path("user_id") long userId);

    @GET("v/9.0.0/users/{user_id}/places/_online")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<List<PlaceBackend>> getUserOnlinePlaces(@Path("user_id") long userId);

    @GET("/countries/{country_code}/market_settings")
    Call<MarketSettings> getMarketSettings(@Path("country_code") String countryCode);

    /**
     * The three include_ flags are primitives and always sent, while each of the four String
     * filters is omitted when null. So findUsers(0, 20, "ann", null, null, null, false, false,
     * false) filters by name only.
     */
    @GET("v/9.0.0/users/_find")
    Call<List<UserBackend>> findUsers(
            @Query("start_from") int startFrom,
            @Query("limit") int limit,
            @Query("name") String name,
            @Query("bio") String bio,
            @Query("country") String country,
            @Query("state") String state,
            @Query("include_extended") boolean include_extended,
            @Query("include_relationship") boolean include_relationship,
            @Query("include_statistics") boolean include_statistics);

    /**
     * Fetch the current wine style recommendation for the user
     */
    @GET("users/{userID}/wine-styles/_recommend")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<List<Integer>> getUsersWineStylesRecommendation(
            @Path("userID") long userID);

    /**
     * Get the user's rating statistics
     */
    @GET("/users/{user_id}/rating_stats")
    Call<Rates> getUserRatingsStat(
            @Path("user_id") long userID);

    /**
     * Fetches the country ranks for a user.
     */
    @GET("/users/{user_id}/rankings/country")
    Call<Rankings> getRankings(
            @Path("user_id") long userId);

    /**
     * Returns the user's friends rankings for a chosen wine-style
     */
    @GET("users/{userID}/wine-styles/{wineStyleID}/rankings/_friends")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<WineStyleFriendsRankings> getWineStyleFriendsRankings(
            @Path("userID") long userID,
            @Path("wineStyleID") long wineStyleID,
            @Query("start_from") int startFrom,
            @Query("limit") int limit);

    /**
     * Fetches the ranks for a user in her country on a chosen wine-style country rankings
     *
     * @param startFrom
     * @param limit
     */
    @GET("users/{userID}/wine-styles/{wineStyleID}/rankings/_country")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<Ranks> getUserWineStyleCountryRank(@Path("userID") long userId, @Path("wineStyleID") long wineStyleId, @Query("start_from") int startFrom, @Query("limit") int limit);

    /**
     * Returns the top users of a country
     *
     * @param limit
     */
    @GET("/rankings/country/{country_code}")
    Call<Ranks> topUsers(
            @Path("country_code") String country_code,
            @Query("start_from") int startFrom,
            @Query("limit") int limit);

    /**
     * Returns the friends of the user on a social network
     */
    @GET("v/9.0.0/users/_friends")
    Call<List<UserBackend>> getSocialFriends(
            @Query("network") SocialNetwork network,
            @Query("external_id") String external_id,
            @Query("access_token") String access_token);

    /**
     * Shares its PUT path with deleteUserPhoto and deleteUserBackgroundImage. This one takes a
     * free-form Gson JsonObject, so any combination of settings can be sent in one request.
     */
    @PUT("v/9.0.0/users/{userId}")
    Call<UserBackend> updateUserSettings(
            @Path("userId") long userId,
            @Body JsonObject jSONObject
    );

    /**
     * Gets the changes for the user vintage list from a selected timestamp.
     *
     * @param timestamp in seconds of the last time fetched.
     */
    @GET("/users/{user_id}/vintages/_updated/{timestamp}?include_full=true")
    Call<UserChangeLog> getChangedUserVintages(
            @Path("user_id") long userId, @Path("timestamp") long timestamp, @Query("exclude_ids[]") List<Long> excludeVintageIds);

    /**
     * returns the user vintages for some particular pagination parameters
     *
     * @param start_from - pagination parameter
     * @param limit      - pagination parameter
     * @return - list of UserVintageBackend objects
     */
    @GET("v/9.0.0/user_vintages?include_full_wines=true")
    Call<List<UserVintageBackend>> getUserVintages(
            @Query("start_from") Integer start_from,
            @Query("limit") Integer limit);

    /**
     * returns the user vintage with the given id
     *
     * @return - the UserVintageBackend object
     */
    @GET("v/9.0.0/user_vintages/{user_vintage_id}")
    Call<UserVintageBackend> getUserVintage(
            @Path("user_vintage_id") long user_vintage_id,
            @Query("include_full") Boolean include_full);

    /**
     * returns the user vintage with the given id, including full wines
     *
     * @return - the UserVintageBackend object
     */
    @GET("/user_vintages/{user_vintage_id}?include_full_wines=true")
    Call<UserVintageBackend> getUserVintage(@Path("user_vintage_id") long user_vintage_id);

    /**
     * returns the user's wine styles
     *
     * @param rating_count - rating count parameter
     * @return - list of UserWineStyleBackend objects
     */
    @GET("v/9.0.0/users/{user_id}/wine-styles")
    Call<List<UserWineStyleBackend>> getUserStyles(
            @Path("user_id") long userId,
            @Query("rating_count") long rating_count);

    /**
     * returns the info from ratings endpoint depending on the userId,
     * for some particular pagination parameters
     *
     * @param start_from - pagination parameter
     * @param limit      - pagination parameter
     * @return - list of ActivityItem objects
     */
    @GET("v/9.0.0/users/{user_id}/activities/_ratings")
    Call<List<ActivityItem>> getRatingActivities(
            @Path("user_id") String user_id,
            @Query("start_from") Integer start_from,
            @Query("limit") Integer limit,
            @Query("rating") Integer rating);

    /**
     * Uses the same user PUT path as the settings update; only the fields of DeleteUserPhotoBody
     * distinguish the request.
     */
    @PUT("v/9.0.0/users/{userId}")
    Call<UserBackend> deleteUserPhoto(
            @Path("userId") long userId,
            @Body DeleteUserPhotoBody deleteUserAvatarBody
    );

    @PUT("v/9.0.0/users/{userId}")
    Call<UserBackend> deleteUserBackgroundImage(
            @Path("userId") long userId,
            @Body DeleteUserBackgroundBody deleteUserBackgroundBody
    );

    /** Find vintages
     *
     * Returns a list of found vintages.
     */
    @GET("v/9.0.0/vintages/_find")
    Call<List<VintageBackend>> findVintages(@Query("q") String q);

    /**
     * A List bound to q[] repeats the parameter once per element, so ["a", "b"] becomes
     * q%5B%5D=a&q%5B%5D=b once Retrofit encodes the brackets. An empty list adds nothing, and the
     * response map is keyed by Integer.
     */
    @GET("v/9.0.0/vintages/_multi_find")
    Call<Map<Integer, VintageBackend>> multiFindVintages(@Query("q[]") List<String> queries);

    /**
     * Send push token
     */
    @FormUrlEncoded
    @POST("/push_tokens")
    Call<Void> sendPushToken(@Field("push_token") String pushToken);

    /** Notifications to be received for current user */
    @GET("/users/{userId}/notification_settings?extended=true")
    Call<List<Notification>> getUserNotificationsSettings(
            @Path("userId") long id);

    /** update user push notifications settings */
    @PUT("/users/{userId}/notification_settings")
    Call<List<Notification>> updateUserNotificationsSettings(
            @Path("userId") long id,
            @Body List<Notification> notifications
    );

    /** NetPromoter Score prompt*/
    @GET("net_promoter/_prompt")
    Call<NetPromoterPrompt> getNetPromoterPrompt();

    /** NetPromoter Score */
    @GET("net_promoter")
    Call<NetPromoterScore> getPromoterScore();

    /** NetPromoter Score */
    @FormUrlEncoded
    @POST("net_promoter")
    Call<Void> addPromoterScore(
            @Field("score") Integer score,
            @Field("comment") String comment,
            @Field("shared") Boolean shared,
            @Field("type") NetPromoterType type
    );

    /** Get user notifications */
    @GET("/users/{user_id}/notifications")
    Call<List<UserNotificationBackend>> getUserNotifications(
            @Path("user_id") long user_id,
            @Query("start_from") long start_from,
            @Query("limit") int limit
    );

    /**
     * Get the wine styles info from the server including details,
     * as a streamed response.
     */
    @Streaming
    @GET("v/9.0.0/wine-styles?include_details=true")
    Call<ResponseBody> getWineStyles();

    /**
     * Get the wine styles info from the server including details.
     */
    @GET("v/9.0.0/wine-styles?include_details=true")
    Call<List<WineStyleBackend>> getWineStylesNoStream();

    /**
     * Get the Experience Levels
     *
     * @return - list of WineStyleLevelBackend objects representing
     * the Wine Styles Experience Level entities
     */
    @GET("wine-experience-levels")
    Call<List<WineStyleLevelBackend>> getWineExperienceLevels();

    /**
     * Get the Wine Types
     *
     * @return - list of WineTypeBackend objects representing
     * the Wine Types
     */
    @GET("v/9.0.0/wine-types")
    Call<List<WineTypeBackend>> getWineTypes();

    /**
     * GET and POST share /banners; this one takes no parameters.
     */
    @GET("/banners")
    Call<Banner> getBanner();

    /**
     * limit=25 is fixed in the path and merged with the dynamic values. price_ids[] repeats once
     * per element and is omitted when the list is null, and a result may be served up to 600
     * seconds (ten minutes) stale.
     */
    @GET("v/9.0.0/countries/{country_code}/deals?limit=25")
    @Headers("Cache-Control: public, max-stale=600")
    Call<List<DealResponse>> getDeals(
            @Path("country_code") String country_code,
            @Query("state") String state,
            @Query("start_from") int startFrom,
            @Query("price_ids[]") List<Long> price_ids);

    /**
     * full=true is fixed in the path, ids[] repeats once per id, and the response map is keyed by
     * string.
     */
    @GET("/_vintages?full=true")
    Call<Map<String, VintageBackend>> getVintages(@Query("ids[]") List<Long> ids);

    /** Get all available countries.
     *
     * @param includeCurrencies * Include currencies if true
     * @param includeStatistics * Include statistics if true */
    @GET("v/9.0.0/countries")
    Call<CountryBackend[]> getCountries(
            @Query("include_currencies") boolean includeCurrencies,
            @Query("include_statistics") boolean includeStatistics);

    /** Get region info
     * Returns the requested region information */
    @GET("regions/{region_id}")
    Call<RegionBackend> getRegion(
            @Path("region_id") long region_id);

    /** Get top lists for winestyle
     * Returns the requested winestyle top lists information */
    @GET("wine_styles/{wine_style_id}/top_lists")
    Call<List<TopListBackend>> getShowWineStyleToplists(
            @Path("wine_style_id") long wine_style_id);

    /** Get region info
     * Returns the regions with full = 1 */
    @GET("/regions?full=1")
    Call<List<RegionBackend>> getRegionsFull();

    /** Get region info
     * Returns the region object */
    @GET("/regions")
    Call<List<RegionBackend>> getRegions();

    /** Get country info
     * Returns the requested country information */
    @GET("/countries/{country_code}")
    Call<CountryBackend> getCountry(
            @Path("country_code") String country_code);

    /**
     * Get the taste characteristics for a wine
     *
     * @return returns the taste characteristics for the requested wine.
     */
    @Headers("Cache-Control: public, max-stale=86400")
    @GET("wines/{wine_id}/tastes")
    Call<TasteCharacteristics> getTasteCharacteristics(@Path("wine_id") long id);

    /**
     * Get the Grapes
     *
     * @return - array of Grape objects representing
     * the grapes
     */
    @GET("v/9.0.0/grapes")
    Call<Grape[]> getAllGrapes();

    /**
     * returns the grape as GrapeDeepdive
     *
     * @param grape_id
     * @return the grape as GrapeDeepdive
     */
    @GET("v/9.0.0/grapes/{grape_id}")
    Call<GrapeDeepdive> getGrape(@Path("grape_id") long grape_id);

    /**
     * returns your opinion on the grape expressed by the user as UserOpinion
     *
     * @param grapeId
     * @return your opinion on the grape expressed by the user as UserOpinion
     */
    @GET("v/9.0.0/users/{userId}/grapes/{grapeId}/statistics")
    Call<UserOpinion> getGrapeDeepdiveYourOpinionCall(
            @Path("userId") long userId,
            @Path("grapeId") long grapeId);

    /** Find merchants
     * Returns the merchants matching the name */
    @GET("v/9.0.0/merchants/_find?vc_only=true")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<List<MerchantBackend>> getMerchants(
            @Query("name") String queryString,
            @Query("start_from") int offset,
            @Query("limit") int limit,
            @Query("country") String country,
            @Query("state") String state
    );

    /**
     * The merchant id is a String, percent-encoded, and a response may be served up to a day
     * stale.
     */
    @GET("v/9.0.0/merchants/{merchant_id}")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<MerchantBackend> getMerchant(
            @Path("merchant_id") String merchant_id);

    /**
     * Overloads the name search above by taking only a list of ids at the host root; [3, 5] gives
     * ids%5B%5D=3&ids%5B%5D=5.
     */
    @GET("/merchants")
    Call<List<MerchantBackend>> getMerchants(@Query("ids[]") List<Long> merchant_ids);

    /** Get prices checkout information */
    @GET("v/9.0.0/vintages/{vintageId}/checkout_prices")
    @Headers("Cache-Control: public, max-stale=7200")
    Call<MerchantCheckoutPricesAndAvailability> getMerchantCheckoutPricesAndAvailability(
            @Path("vintageId") long vintageId,
            @Query("country") String countryCode,
            @Query("state") String state);

    /** Get wine checkout information */
    @GET("/wines/{wine_id}/checkout_prices")
    @Headers("Cache-Control: public, max-stale=7200")
    Call<WineIndexCheckoutPricesAndAvailability> getWineIndexCheckoutPricesAndAvailability(
            @Path("wine_id") long wine_id,
            @Query("country") String countryCode,
            @Query("state") String state);

    /**
     * All three filters are nullable and dropped from the URL when null; year is passed as a
     * String.
     */
    @GET("/buyable_wines")
    Call<ShopAlternativeBackend> getBuyableWines(
            @Query("wine") Long wineId,
            @Query("state") String state,
            @Query("year") String year);

    /** Get the structure distribution
     * Returns the structure distribution for the given explore filters
     */
    @GET("/vintages/_explore/distribution?aspects[]=structure")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<DistributionStructure> getDistributionStructure(
            @Query("merchant_ids[]") List<Long> merchant_ids,
            @Query("wine_style_ids[]") List<Long> wine_style_ids,
            @Query("wine_type_ids[]") List<Integer> wine_type_ids,
            @Query("country_codes[]") List<String> country_codes,
            @Query("grape_ids[]") List<Long> grape_ids,
            @Query("food_ids[]") List<Long> food_ids,
            @Query("region_ids[]") List<Long> region_ids,
            @Query("min_rating") Float min_rating,
            @Query("max_rating") Float max_rating,
            @Query("wine_years[]") List<Integer> wine_years,
            @Query("price_range_min") Float price_range_min,
            @Query("price_range_max") Float price_range_max,
            @Query("vc_only") Boolean vc_only,
            @Query("merchant_type") String merchant_type,
            @Query("currency_code") Currency currency_code,
            @Query("grape_filter") String grape_filter,
            @Query("bottle_size_ids[]") List<Long> bottle_size_ids);

    /**
     * Takes no parameters, so a single cached response, up to a day stale, can answer every call.
     */
    @GET("v/9.0.0/vintages/explore/_price_range")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<PriceRange> getPriceRange();

    /**
     * Returns the user's wine preference profile
     *
     * @param userID
     * @return user's wine preference profile
     */
    @GET("v/9.0.0/users/{user_id}/wine_preferences")
    Call<WinePreferenceProfileBackend> getWinePreferenceProfile(@Path("user_id") long userID);

    /**
     * Deletes users wine preference profiles
     *
     * @param winePreferenceId - the id of the use's wine preference
     */
    @DELETE("v/9.0.0/wine_preferences/{wine_preference_id}")
    Call<Void> deleteWinePreference(@Path("wine_preference_id") long winePreferenceId);

    /** Create wine preference for user */
    @POST("v/9.0.0/users/{user_id}/wine_preferences")
    Call<WinePreferenceProfileBackend> createWinePreference(@Path("user_id") long userId, @Body WinePreferenceForm winePreferenceForm);

    /** Get all available foods */
    @GET("v/9.0.0/foods")
    Call<List<FoodBackend>> getFoods();

    @GET("v/9.0.0/currencies")
    Call<List<DbCurrency>> getDbCurrencies();

    /**
     * Get the info for the list of Wine Critics
     *
     */
    @GET("wine_critics")
    Call<List<WineCriticBackend>> getWineCritics();

    /**
     * bottle_count and preferred_bottle_count are boxed, so null leaves either one out; only the
     * price id is required.
     */
    @GET("v/9.0.0/prices/{price_id}/subtotal")
    Call<Subtotal> subtotal(@Path("price_id") long id,
                                            @Query("bottle_count") Integer wineNrs,
                                            @Query("preferred_bottle_count") Integer preferred_bottle_count,
                                            @Query("country") String country_code,
                                            @Query("state") String state);


    /**
     * Fetches the friends ranks for a user.
     * @param start_from
     * @param limit
     */
    @GET("/users/{user_id}/rankings/friends")
    Call<Ranks> friendsRankings(
            @Path("user_id") long user_id,
            @Query("start_from") int start_from,
            @Query("limit") int limit
    );

    /**
     * Get detection rules
     * @param countryCode
     */
    @GET("v/9.0.0/tastes/languages/{countryCode}/detection_rules")
    Call<DetectionRules> getDetectionRules (@Path("countryCode") String countryCode);


    /**
     * returns the Value for money for the given style + rating.
     * @param styleId of the wine
     */
    @GET("v/9.0.0/wine-styles/{wine_style_id}/value")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<StyleMedianPriceBackend> getValueForMoneyEffort(@Path("wine_style_id") long styleId, @Query("rating") Float wineRating, @Query("country") String country);

    @GET("competitions")
    Call<List<CompetitionBackend>> getCompetitions();

    @GET("/users/{user_id}/adventures")
    Call<UserAdventures> getUserAdventures(@Path("user_id") long userId);

    @GET
    Call<AdventureBackend> getAdventure(@Url Uri uri);


    /**
     * The Progress body is required; a null one throws IllegalArgumentException before sending.
     */
    @PUT("/adventures/{adventure_id}/progress")
    Call<UserAdventureBackend> updateUserAdventure(
            @Path("adventure_id") long adventureId,
            @Body Progress body
    );

    /**
     * include_items is primitive and always sent, while the String filters drop out when null;
     * results may be up to an hour stale.
     */
    @GET("v/9.0.0/users/{user_id}/top_lists")
    @Headers("Cache-Control: public, max-stale=3600")
    Call<List<TopListBackend>> getTopLists(
            @Path("user_id") long userId,
            @Query("filter") String filter,
            @Query("country") String country,
            @Query("state") String state,
            @Query("include_items") boolean include_items);

    @GET("v/9.0.0/users/{user_id}/wine_styles/{wine_style_id}/top_lists")
    Call<List<TopListBackend>> getTopListForWineStyle(
            @Path("user_id") long userId,
            @Path("wine_style_id") long wineStyleId,
            @Query("include_items") boolean include_items);


    /**
     * topListId is a String, percent-encoded into the path, and may be served up to a day stale.
     */
    @GET("v/9.0.0/top_lists/{toplist_id}")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<TopListBackend> getTopList(@Path("toplist_id") String topListId);

    /**
     *
     * @param wineStyleId of the wine style
     */
    @GET("v/9.0.0/users/{user_id}/wine-styles/{wine_style_id}")
    Call<UserWineStyleBackend> getUserWineStyles(
            @Path("user_id") long userId,
            @Path("wine_style_id") long wineStyleId);


    /**
     * limit and rating are boxed and omitted when null, so a call with both null puts no filter in
     * the URL.
     */
    @GET("v/9.0.0/vintages/{vintage_id}/reviews")
    Call<List<ReviewBackend>> getReviewsForVintage(
            @Path("vintage_id") long vintageId,
            @Query("limit") Integer limit,
            @Query("rating") Integer rating);

    /**
     * Returns a single review, not a list, even though the path ends in reviews.
     */
    @GET("v/9.0.0/user_vintages/{server_id}/reviews")
    Call<ReviewBackend> getReviewForServerId(@Path("server_id") long server_id);

    /**
     * flavor_ids is one String the caller formats, and paging uses longs.
     */
    @GET("wines/{wine_id}/reviews/_flavorkeywords")
    Call<List<ReviewBackend>> getWineReviewsWithFlavors(
            @Path("wine_id") long wine_id,
            @Query("flavor_ids") String flavor_ids,
            @Query("start_from") long skip,
            @Query("limit") long limit);

    /**
     * Two methods share this path: this long overload and the String one below, which
     * percent-encodes its value. Both may be a day stale.
     */
    @GET("v/9.0.0/wineries/{winery_id}")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<WineryBackend> getWineryDetails(@Path("winery_id") long winery_id);

    @GET("v/9.0.0/wineries/{winery_id}")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<WineryBackend> getWineryDetailsFromSeo(@Path("winery_id") String winery_id);

    @GET("v/9.0.0/wineries/{winery_id}/vintages/_best_rated")
    @Headers("Cache-Control: public, max-stale=3600")
    Call<List<VintageBackend>> getWineryBestRated(
            @Path("winery_id") long winery_id);

    @GET("wineries/{winery_id}/sponsorship")
    Call<WinerySponsorshipBackend> getWinerySponsorship(
            @Path("winery_id") long wineryId);

    /**
     * preview is a boxed Integer, so null drops it; content_types is a single String.
     */
    @GET("/content_widgets/_active")
    Call<List<ContentWidget>> getActiveWidgetsContent(
            @Query("page") String page,
            @Query("preview") Integer preview,
            @Query("content_types") String content,
            @Query("state") String state);

    /**
     * fallback_language=en is fixed in the path and merged with the dynamic values; idOrSlug is
     * percent-encoded, so a slug containing a slash stays one segment.
     */
    @GET("/content/{idOrSlug}?fallback_language=en")
    Call<ContentWidget> getFullContent(
            @Path("idOrSlug") String ContentId,
            @Query("country_code") String country_code,
            @Query("language") String language,
            @Query("state") String state,
            @Query("preview") Integer preview);

    /**
     * Fetches vintage recommendations for the user.
     *
     * @param limit
     */
    @GET("/users/{userID}/vintages/_recommendations")
    Call<List<VintageBackend>> getUserVintageRecommendations(
            @Path("userID") long userID,
            @Query("price_range_min") Float price_range_min,
            @Query("price_range_max") Float price_range_max,
            @Query("limit") int limit);

    /**
     * rating_count is a primitive long and always sent, even when it is 0.
     */
    @GET("v/9.0.0/users/{user_id}/grapes")
    Call<List<UserRatedGrapeBackend>> getUserRatedGrapes(@Path("user_id") long user_id, @Query("rating_count") long rating_count);

    @GET("v/9.0.0/users/{user_id}/regions")
    Call<List<UserRatedRegionBackend>> getUserRatedRegions(@Path("user_id") long user_id, @Query("rating_count") long rating_count);

    @GET("v/9.0.0/wines/{wine_id}/reviews")
    Call<List<ReviewBackend>> getWineReviews(@Path("wine_id") long wineId, @Query("limit") int limit);

    @GET("/users/{userId}/vintages/{vintageId}/match_percentage")
    Call<MatchPercentageBackend> getMatchPercentage(@Path("userId") long userId, @Path("vintageId") long vintageId);

    @GET("v/9.0.0/volumes")
    Call<List<Volume>> getVolumes();

    /**
     * include_all_vintages is primitive and always sent, while a null limit is omitted.
     */
    @GET("v/9.0.0/wineries/{winery_id}/wines")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<List<WineBackend>> getWineryWines(
            @Path("winery_id") long wineryId,
            @Query("include_all_vintages") boolean includeAllVintages,
            @Query("limit") Integer limit);

    /**
     * The two exclude ids are boxed Longs and omitted when null, while the paging ints are always
     * sent.
     */
    @GET("v/9.0.0/wineries/{winery_id}/wines/reviews")
    Call<List<ReviewBackend>> getWineryReviews(
            @Path("winery_id") long wineryId,
            @Query("start_from") int startFrom,
            @Query("limit") int limit,
            @Query("exclude_wine_id") Long excludeWineId,
            @Query("exclude_vintage_id") Long excludeVintageId
    );

    /**
     * year is a String path segment, so any text passes through, percent-encoded.
     */
    @GET("v/9.0.0/wines/{wine_id}/years/{year}")
    Call<VintageBackend> getVintage(
            @Path("wine_id") long wineId,
            @Path("year") String year);

    /**
     * Both overloads share the path and the first seven parameters; this one leaves wine_ranks out
     * entirely. label_id, price_id and state are dropped when null, while the two booleans are
     * always sent.
     */
    @GET("v/9.0.0/vintages/{vintage_id}")
    Call<VintageBackend> getVintageDetails(@Path("vintage_id") String vintageId, @Query("include_full_winery") boolean include_full_winery, @Query("include_top_lists") TopListInclude include_top_lists, @Query("include_light_winery") boolean include_light_winery, @Query("label_id") Long label_id, @Query("price_id") Integer price_id, @Query("state") String state);
    /**
     * Adds wine_ranks as a primitive, so false is sent explicitly instead of being absent as in
     * the shorter overload.
     */
    @GET("v/9.0.0/vintages/{vintage_id}")
    Call<VintageBackend> getVintageDetails(@Path("vintage_id") String vintageId, @Query("include_full_winery") boolean include_full_winery, @Query("include_top_lists") TopListInclude include_top_lists, @Query("include_light_winery") boolean include_light_winery, @Query("label_id") Long label_id, @Query("price_id") Integer price_id, @Query("state") String state, @Query("wine_ranks") boolean wine_ranks);

    @GET("wines/{wine_id}/highlights")
    Call<List<WineHighlightBackend>> getWineHighlights(
            @Path("wine_id") long wine_id,
            @Query("start_from") int start_from,
            @Query("limit") int limit,
            @Query("country") String country,
            @Query("state") String state
    );

    /**
     * The whole request target comes from the Uri, and the response is decoded as a map from
     * section key to section.
     */
    @GET
    Call<Map<String, DiscoverSection>> getDiscoverSection(@Url Uri location);

    /**
     * Form POST of network, external id and token; the SocialNetwork value is written in its
     * string form, and any null field is omitted.
     */
    @FormUrlEncoded
    @POST("v/9.0.0/users/_external")
    Call<Void> connectToSocialNetwork(
            @Field("network") SocialNetwork socialNetwork,
            @Field("external_id") String externalId,
            @Field("access_token") String accessToken);

    /**
     * This DELETE names the network in the query string and sends no body.
     */
    @DELETE("v/9.0.0/users/_external")
    Call<Void> disconnectFromSocialNetwork(
            @Query("network") SocialNetwork socialNetwork);

    /**
     * Sends an access token as a form field and returns a list of users.
     */
    @FormUrlEncoded
    @POST("v/9.0.0/users/_gmail_contacts")
    Call<List<UserBackend>> importGmailContacts(
            @Field("access_token") String accessToken);

    /**
     * Each boxed filter and list is left out of the URL when null, and an empty list adds nothing,
     * so callers narrow the search just by passing values. start_from, limit, facets and vc_only
     * are primitives and always sent. Enum and Currency values go out in string form, e.g. a euro
     * Currency gives currency_code=EUR, and results may be 7200 seconds (two hours) stale.
     */
    @GET("v/9.0.0/vintages/_explore")
    @Headers("Cache-Control: public, max-stale=7200")
    Call<ExploreResult> explore(
            @Query("start_from") int start_from,
            @Query("limit") int limit,
            @Query("wine_style_ids[]") List<Long> wine_style_ids,
            @Query("wine_type_ids[]") List<Integer> wine_type_ids,
            @Query("country_codes[]") List<String> country_codes,
            @Query("grape_ids[]") List<Long> grape_ids,
            @Query("food_ids[]") List<Long> food_ids,
            @Query("region_ids[]") List<Long> region_ids,
            @Query("merchant_ids[]") List<Long> merchant_ids,
            @Query("facet_merchant_ids[]") List<Long> facet_merchant_ids,
            @Query("min_rating") Float min_rating,
            @Query("max_rating") Float max_rating,
            @Query("wine_years[]") List<Integer> wine_years,
            @Query("price_range_min") Float price_range_min,
            @Query("price_range_max") Float price_range_max,
            @Query("currency_code") Currency dbCurrency,
            @Query("state") String state,
            @Query("acidity_min") Float acidity_min,
            @Query("acidity_max") Float acidity_max,
            @Query("fizziness_min") Float fizziness_min,
            @Query("fizziness_max") Float fizziness_max,
            @Query("intensity_min") Float intensity_min,
            @Query("intensity_max") Float intensity_max,
            @Query("sweetness_min") Float sweetness_min,
            @Query("sweetness_max") Float sweetness_max,
            @Query("tannin_min") Float tannin_min,
            @Query("tannin_max") Float tannin_max,
            @Query("min_ratings_count") Integer min_ratings_count,
            @Query("merchant_type") PriceAvailabilityType merchant_type,
            @Query("order_by") String order_by,
            @Query("order") String order,
            @Query("grape_filter") GrapeFilter grapeFilter,
            @Query("discount_prices") Boolean discount_prices,
            @Query("q") String query,
            @Query("vintage_ids[]") List<Long> vintage_ids,
            @Query("winery_ids[]") List<Long> winery_ids,
            @Query("facets") boolean inclueFacets,
            @Query("top_list_filter") TopListFilter topListFilter,
            @Query("wsa_year") Integer wsaYear,
            @Query("natural_only") Boolean naturalOnly,
            @Query("vc_only") boolean vcOnly,
            @Query("bottle_size_ids[]") List<Long> bottle_size_ids,
            @Query("rating_per_wine") Boolean ratingPerWine);

    /**
     * Encodes filters the same way as explore but has no paging and no winery ids; the primitives
     * facets, uwpp_exclude and uwpp_sort are always sent.
     */
    @GET("v/9.0.0/vintages/_uwpp_explore")
    @Headers("Cache-Control: public, max-stale=7200")
    Call<ExploreResult> exploreUWPP(
            @Query("wine_style_ids[]") List<Long> wine_style_ids,
            @Query("wine_type_ids[]") List<Integer> wine_type_ids,
            @Query("country_codes[]") List<String> country_codes,
            @Query("grape_ids[]") List<Long> grape_ids,
            @Query("food_ids[]") List<Long> food_ids,
            @Query("region_ids[]") List<Long> region_ids,
            @Query("merchant_ids[]") List<Long> merchant_ids,
            @Query("min_rating") Float min_rating,
            @Query("max_rating") Float max_rating,
            @Query("wine_years[]") List<Integer> wine_years,
            @Query("price_range_min") Float price_range_min,
            @Query("price_range_max") Float price_range_max,
            @Query("currency_code") Currency dbCurrency,
            @Query("state") String state,
            @Query("acidity_min") Float acidity_min,
            @Query("acidity_max") Float acidity_max,
            @Query("fizziness_min") Float fizziness_min,
            @Query("fizziness_max") Float fizziness_max,
            @Query("intensity_min") Float intensity_min,
            @Query("intensity_max") Float intensity_max,
            @Query("sweetness_min") Float sweetness_min,
            @Query("sweetness_max") Float sweetness_max,
            @Query("tannin_min") Float tannin_min,
            @Query("tannin_max") Float tannin_max,
            @Query("min_ratings_count") Integer min_ratings_count,
            @Query("order_by") String order_by,
            @Query("order") String order,
            @Query("grape_filter") GrapeFilter grapeFilter,
            @Query("discount_prices") Boolean discount_prices,
            @Query("q") String query,
            @Query("vintage_ids[]") List<Long> vintage_ids,
            @Query("facets") boolean inclueFacets,
            @Query("top_list_filter") TopListFilter topListFilter,
            @Query("wsa_year") Integer wsaYear,
            @Query("natural_only") Boolean naturalOnly,
            @Query("uwpp_exclude") boolean uwppExclude,
            @Query("uwpp_sort") boolean uwppSort,
            @Query("price_type") PriceAvailabilityType priceType);


    @GET
    @Headers("Cache-Control: public, max-stale=7200")
    Call<ExploreResult> explore(
            @Url String location,
            @Query("limit") int limit);

    /**
     * The int overload: a call with three int literals after the location picks this one over the
     * Integer and Currency version below, and all three values are always sent.
     */
    @GET
    @Headers("Cache-Control: public, max-stale=7200")
    Call<ExploreResult> explore(
            @Url String location,
            @Query("price_range_min") int priceRangeMin,
            @Query("price_range_max") int priceRangeMax,
            @Query("limit") int limit);

    /**
     * The boxed price bounds are dropped when null, and the Currency is sent as its currency code.
     */
    @GET
    @Headers("Cache-Control: public, max-stale=7200")
    Call<ExploreResult> explore(
            @Url String location,
            @Query("price_range_min") Integer priceRangeMin,
            @Query("price_range_max") Integer priceRangeMax,
            @Query("currency_code") Currency currencyCode);

    /**
     * Sends the location as given, resolved against the base URL when it is relative.
     */
    @GET
    @Headers("Cache-Control: public, max-stale=7200")
    Call<ExploreResult> explore(@Url String location);

    /**
     * vintage_ids is one String, not a repeated parameter, so the caller joins the ids.
     */
    @GET("v/9.0.0/vintages/_prices")
    @Headers("Cache-Control: public, max-stale=7200")
    Call<PriceAvailabilityResponse> getPriceAvailability(
            @Query("vintage_ids") String ids,
            @Query("country") String country,
            @Query("state") String state);

    @PUT("/email_subscription")
    Call<Void> dealsEmailSubscription(@Query("email") String email);

    /**
     * vintageYear is boxed; null drops it, leaving the request without a year filter.
     */
    @GET("v/9.0.0/wines/{wine_id}/reviews/_following")
    Call<List<ReviewBackend>> getWineReviewsForUserFollowing(
            @Path("wine_id") long wineId,
            @Query("vintage_year") Integer vintageYear);

    /**
     * vintage_year is omitted when null, while the paging ints are always sent.
     */
    @GET("v/9.0.0/wines/{wine_id}/reviews/_latest")
    Call<List<ReviewBackend>> getLatestCommunityWineReviews(
            @Path("wine_id") long wineId,
            @Query("vintage_year") Integer vintageYear,
            @Query("start_from") int start_from,
            @Query("limit") int limit);


    @GET("v/9.0.0/wines/{wine_id}/reviews/_ranked")
    Call<List<ReviewBackend>> getHelpfulCommunityWineReviews(
            @Path("wine_id") long wineId,
            @Query("vintage_year") Integer vintageYear,
            @Query("limit") int limit);

    @GET("/email_subscription/{country_code}/config")
    Call<SubscriptionConfig> getEmailSubscriptionForCountry(@Path("country_code") String country_code);

    @GET("v/9.0.0/users/{user_id}/wines/{wine_id}/reviews")
    Call<List<ReviewBackend>> getWineReviewsForUser(
            @Path("user_id") long userId,
            @Path("wine_id") long wineId);

    /**
     * All three query values are a String or boxed, and each is omitted when null.
     */
    @GET("v/9.0.0/wishlist/top_ratings")
    Call<List<ReviewBackend>> getWishlistTopRatings(@Query("vintage_ids") String vintage_ids, @Query("start_from") Integer start_from, @Query("limit") Integer limit);

    /**
     * userId is a String and percent-encoded; the boxed paging values are dropped when null.
     */
    @GET("v/9.0.0/users/{user_id}/wishlist")
    Call<List<UserVintageUnifiedBackend>> getWishlistForUser(
            @Path("user_id") String userId,
            @Query("start_from") Integer startFrom,
            @Query("limit") Integer limit);

    @GET("v/9.0.0/users/{user_id}/wishlist/share_link")
    Call<WishlistShareLink> getWishlistShareLink(@Path("user_id") long userId);

    /**
     * Fetches from the backend the wineries containing the search query
     *
     * @param wineryName - the name of the winery.
     * @return - the list of wineries.
     */
    @GET("v/9.0.0/wineries/_find?limit=50")
    Call<List<WineryBackend>> searchWineries(@Query("winery_name") String wineryName);

    /**
     * Call to get user roles for a given user id
     *
     * @return - List of UserRole objects
     */
    @GET("v/9.0.0/users/{user_id}/roles")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<List<UserRole>> getUserRoles(@Path("user_id") long userId);

    /**
     * Returns all the supercards that we want to display
     * @return SuperCard objects.
     */
    @GET("/supercards")
    Call<SuperCardResponse> getSuperCards();

    /**
     * Returns an object that contains the best reviews for a list of vintage ids
     *
     * @param vintageIds - list of vintage ids
     * @param limit - How many of the best ratings to return
     * @return - object that contains Vintage-BestRating relations
     */
    @GET("/reviews/_best")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<Map<Long, List<ReviewBackend>>> getBestReviewsForVintages(@Query("vintage_ids") String vintageIds, @Query("limit") int limit);

    /**
     * rating is a primitive float and always in the form, while a null note is left out.
     */
    @POST("v/9.0.0/user_vintages/{server_id}/reviews")
    @FormUrlEncoded
    Call<ReviewBackend> createReview(
            @Path("server_id") long server_id,
            @Field("rating") float rating,
            @Field("note") String note);

    /**
     * Sends the same two form fields as createReview, but as a PUT on the review itself.
     */
    @PUT("v/9.0.0/reviews/{id}")
    @FormUrlEncoded
    Call<ReviewBackend> updateReview(
            @Path("id") long id,
            @Field("rating") float rating,
            @Field("note") String note);

    @DELETE("v/9.0.0/reviews/{id}")
    Call<Void> deleteReview(
            @Path("id") long id);

    /**
     * The year is a String path segment, and the body is required.
     */
    @POST("v/9.0.0/wines/{wine_id}/years/{year}")
    Call<VintageBackend> createNewVintage(
            @Path("wine_id") long wineId, @Path("year") String year, @Body CreateNewVintageBody body);

    @POST("wines")
    Call<LightWine> createNewLightWine(@Body CreateNewLightWineBody body);

    /**
     * POST with neither body nor query values, so Retrofit sends an empty body; the wine id and
     * year in the path are all the request carries.
     */
    @POST("wines/{wine_id}/years/{year}")
    Call<LightVintage> createNewLightWineVintage(@Path("wine_id") long wineId, @Path("year") String year);

    /**
     * Uses a relative path, while unfollowUser below uses the host root; both send an empty POST
     * body.
     */
    @POST("users/{userID}/follow")
    Call<Void> followUser(@Path("userID") long userID);

    @POST("/users/{userID}/unfollow")
    Call<Void> unfollowUser(@Path("userID") long userID);

    /**
     * The id is a String, percent-encoded into the path.
     */
    @DELETE("v/9.0.0/scans/label/{id}")
    Call<Void> deleteLabel(
            @Path("id") String id
    );

    /**
     * Multipart POST with a fixed image_type=jpg query. The location and flag values are boxed and
     * each is omitted when null, and the single Part supplies its own name, filename and content
     * type.
     */
    @Multipart
    @POST("v/9.0.0/scans/label?image_type=jpg")
    Call<BasicLabelScan> uploadImageFile(
            @Query("location_latitude") Double latitude,
            @Query("location_longitude") Double longitude,
            @Query("location_accuracy") Float accuracy,
            @Query("add_user_vintage") Boolean add_user_vintage,
            @Query("queue_tier_matching") Boolean queue_tier_matching,
            @Query("debug_should_fail") Boolean debugShouldFail,
            @Query("label_ocr") String ocrText,
            @Query("label_ocr_source") String ocrSource,
            @Part MultipartBody.Part body
    );

    @PUT("v/9.0.0/scans/label/{label_id}/_rematch")
    Call<Void> rematchLabel(
            @Path("label_id") long labelScanId,
            @Body Object cartItem
    );

    /**
     * String and long overloads share this GET, and Java chooses between them by the argument
     * type.
     */
    @GET("v/9.0.0/scans/label/{id}")
    Call<LabelScanBackend> getLabel(
            @Path("id") String imageId);

    @GET("v/9.0.0/scans/label/{id}")
    Call<LabelScanBackend> getLabel(
            @Path("id") long imageId);

    @PUT("v/9.0.0/scans/label/{id}")
    Call<LabelScanBackend> editLabel(
            @Path("id") String imageId,
            @Query("location_id") Long locationId,
            @Query("add_user_vintage") Boolean addUserVintage,
            @Query("queue_tier_matching") Boolean queueTierMatching
    );

    @GET("v/9.0.0/announcements")
    Call<Announcement> getAnnouncements();

    /**
     * POST without a body; the email rides in the query string.
     */
    @POST("/referrals")
    Call<Referral> createReferral(@Query("email") String email);

    @POST("/referrals/{shortLinkCode}/share")
    Call<Void> shareReferral(@Path("shortLinkCode") String shortLinkCode);

    @PUT("v/9.0.0/scans/menu/{menu_id}/matches/{match_id}")
    Call<MenuScanMatch<VintageBackend>> updateWineMenuScanMatch(
            @Path("menu_id") long menu_id,
            @Path("match_id") long match_id,
            @Query("vintage_id") long vintage_id,
            @Query("text") String text,
            @Body Object empty
    );

    @GET("v/9.0.0/scans/menu/{menuScanId}")
    Call<MenuScanFull> getMenuScan(
            @Path("menuScanId") int id
    );

    /**
     * Sends a raw Map body plus an optional location_id in the query.
     */
    @PUT("v/9.0.0/scans/menu/{menuScanId}")
    Call<MenuScanFull> editMenuScan(
            @Path("menuScanId") int id,
            @Body Map params,
            @Query("location_id") Long locationId
    );

    /**
     * This DELETE still decodes a full menu scan from the response.
     */
    @DELETE("v/9.0.0/scans/menu/{menuScanId}")
    Call<MenuScanFull> deleteMenuScan(
            @Path("menuScanId") int id
    );

    /**
     * Unlike the label upload, image_type is a parameter here and is omitted when null.
     */
    @Multipart
    @POST("v/9.0.0/scans/menu")
    Call<MenuScanBasic> uploadMenuImageFile(
            @Query("location_latitude") Double latitude,
            @Query("location_longitude") Double longitude,
            @Query("location_accuracy") Float accuracy,
            @Query("image_type") String imageType,
            @Part MultipartBody.Part imagePart
    );

    @GET("v/9.0.0/users/{userID}/segments")
    Call<SegmentBackend> getUserSegments(@Path("userID") long userId);

    /**
     * DELETE and POST share this _skip path; this DELETE sends no body.
     */
    @DELETE("/wine_clubs/subscription_boxes/{box_id}/_skip")
    Call<Void> unSkipBox(@Path("box_id") long id);

    /**
     * merchant_id is primitive and always sent; state is dropped when null.
     */
    @GET("/countries/{country_code}/express_shipping")
    Call<ExpressShipping> getExpressShipping(@Path("country_code") String countryCode,
                                                @Query("state") String state,
                                                @Query("merchant_id") long merchantId);

    @GET("/merchants/{merchant_id}/temperature_control_departure")
    Call<TemperatureControlDeparture> getTemperatureControlDeparture(
            @Path("merchant_id") long merchantId,
            @Query("country") String country,
            @Query("state") String state);

    @GET("v/9.0.0/merchants/{merchant_id}/sku/{sku_id}/checkout_prices")
    Call<ExclusiveCheckoutPricesAndAvailability> getExclusiveCheckoutPrices(
            @Path("merchant_id") long merchantId,
            @Path("sku_id") String skuId);

    /**
     * limit and max_radius are primitive ints and always sent, so 0 goes out as 0; the String
     * values are dropped when null.
     */
    @GET("/merchants/{merchant_id}/pickup_locations")
    Call<PickupLocations> getPickupLocations(
            @Path("merchant_id") long merchant_id,
            @Query("system_id") String system_id,
            @Query("relay_option") String relay_option,
            @Query("limit") int limit,
            @Query("location") String locationQuery,
            @Query("max_radius") int max_radius);

    @GET("/address_formats/{country_code}")
    Call<AddressFormat> getAddressFormat(@Path("country_code") String country_code);

    /**
     * The address fields go out as a JSON object body, and with a Void result the outcome is read
     * from the status code alone.
     */
    @PUT("/address_formats/{country_code}/validate")
    Call<Void> validateAddress(@Path("country_code") String country_code, @Query("type") String type, @Body Map<String, String> addressFields);

    /**
     * Each map entry becomes one query parameter, and an empty map adds nothing; Retrofit throws
     * IllegalArgumentException for a null map, a null key or a null value.
     */
    @GET("/address_formats/{country_code}/prefill")
    Call<Map<String, String>> getFieldsForPrefill(@Path("country_code") String country_code, @QueryMap Map<String, String> params);

    /**
     * Both path values are percent-encoded.
     */
    @GET("/address_formats/{country_code}/autocomplete/{id}")
    Call<Map<String, String>> getAddressFormatAutocompletePrefill(@Path("country_code") String country_code, @Path("id") String id);

    /**
     * A fixed full=true query, with the address map as the body.
     */
    @POST("/address?full=true")
    Call<VerifyAddressResponse> verifyAddress(@Body Map<String, String> addressFields);

    /**
     * The field name is a path segment, so it selects the URL, while the field's value goes in the
     * query.
     */
    @GET("/address_formats/{country_code}/validate/{field}")
    Call<ValidateField> validateField(@Path("country_code") String country_code, @Path("field") String field, @Query("value") String fieldValue);

    @GET("/address_formats/{country_code}/_user_prefill")
    Call<Prefill> getUserPrefill(@Path("country_code") String country_code);

    @GET("instruct/android")
    Call<Instruct> instruct();

    /**
     * Two overloads: this one also sends country, and the other leaves it out; null values are
     * dropped in both.
     */
    @GET("/wine_clubs")
    Call<List<WineClub>> getWineClubs(@Query("country") String countryCode, @Query("state") String state, @Query("acquisition_source") AcquisitionSource acquisitionSource);

    @GET("/wine_clubs")
    Call<List<WineClub>> getWineClubs(@Query("state") String state, @Query("acquisition_source") AcquisitionSource acquisitionSource);

    @GET("/wine_clubs/{wine_club_id}/subscriptions/{subscription_id}")
    Call<WineClubSubscriptionInfo> getSubscriptionInfo(@Path("wine_club_id") long wineClubId, @Path("subscription_id") long subscriptionId);

    /**
     * option_id is a primitive int and always sent; deadline_seconds is boxed and omitted when
     * null.
     */
    @GET("/wine_clubs/{wineClubId}/_preview")
    Call<MixedCaseWithCosts> getWineClubPreview(@Path("wineClubId") long wineClubId, @Query("option_id") int optionId, @Query("deadline_seconds") Integer deadline);

    @GET("/wine_clubs/payments")
    Call<List<WineClubPayment>> getWineClubsPayments();

    //Get the reasons to skip a box
    @GET("/wine_clubs/skip_reasons")
    Call<List<WineClubReason>> getSkipReasons();

    @GET("/wine_clubs/unsubscribe_reasons")
    Call<List<WineClubReason>> getUnsubscribeReasons();

    @GET("/wine_clubs/subscriptions")
    Call<List<WineClubSubscription>> getWineClubUserSubscriptions();

    /**
     * reason, sub_reason and feedback are optional, and each is dropped when null.
     */
    @DELETE("/wine_clubs/{wine_club_id}/subscriptions/{subscription_id}")
    Call<Void> unsubscribeWineClub(
            @Path("wine_club_id") long wineClubId,
            @Path("subscription_id") long subscriptionId,
            @Query("reason") Integer reason,
            @Query("sub_reason") Integer subReason,
            @Query("feedback") String feedback);

    /**
     * Returns the raw ResponseBody with no model conversion, so the caller reads and closes it.
     */
    @POST("/wine_clubs/{id}/subscriptions")
    Call<ResponseBody> subscribeToWineClub(@Path("id") long id, @Body WineClubBody wineClubFormElements);

    /**
     * The PUT counterpart of the subscribe call, with the subscription id added to the path and
     * the same raw ResponseBody result.
     */
    @PUT("/wine_clubs/{id}/subscriptions/{subscription_id}")
    Call<ResponseBody> updateWineClubSubscription(@Path("id") long id, @Path("subscription_id") long subscriptionId, @Body WineClubBody wineClubFormElements);

    /**
     * perfect_labels_only=true and max_cases=1 are fixed in the path. Every filter is boxed, a
     * String or a List, so each is omitted when null, and the result may be up to an hour stale.
     */
    @GET("/users/{user_id}/mixed_cases?perfect_labels_only=true&max_cases=1")
    @Headers("Cache-Control: public, max-stale=3600")
    Call<MixedCases> getUserMixedCases(
            @Path("user_id") long userId,
            @Query("wine_style_id") Long wineStyleId,
            @Query("vintage_id") Long vintageId,
            @Query("price_id") Long priceId,
            @Query("max_case_price") Float maxCasePrice,
            @Query("min_bottle_price") Float minBottlePrice,
            @Query("wine_id") Long wineId,
            @Query("offers_only") Boolean offersOnly,
            @Query("min_rating") Float minRating,
            @Query("merchant_id") Long merchantId,
            @Query("wine_type_ids[]") List<Long> wineTypeIds,
            @Query("country_codes[]") List<String> countryCodes,
            @Query("grape_ids[]") List<Long> grapeIds,
            @Query("grape_filter") String grapeFilter,
            @Query("region_ids[]") List<Long> regionIds,
            @Query("country") String country,
            @Query("state") String state);

    /**
     * The response is decoded as an array rather than a List.
     */
    @GET("/users/{userId}/wine_styles/{styleId}/vintages/reviews")
    Call<UserWineStyleVintages[]> getUserWineStyleVintages(@Path("userId") long userId,
                                                              @Path("styleId") long styleId);

    @GET("/ugc_report_types")
    Call<List<UGCReportType>> getUGCReportTypes();

    /**
     * Same /banners path as getBanner, but a POST that sends a Banner and decodes one back.
     */
    @POST("/banners")
    Call<Banner> postBanner(@Body Banner banner);

    @GET("users/{user_id}/vip")
    Call<Vip> getVip(@Path("user_id") long userId);

    /**
     * POST with a required SkipForm body; the DELETE counterpart above sends none.
     */
    @POST("/wine_clubs/subscription_boxes/{box_id}/_skip")
    Call<Void> skipBox(@Path("box_id") long id, @Body SkipForm skipForm);

    /**
     * Relative path with a required body; a null PushNotifications throws before sending.
     */
    @POST("notifications")
    Call<Void> sendPushNotification(@Body PushNotifications pushNotifications);
}
