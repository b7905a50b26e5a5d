/*
 * Declares the app's HTTP contract for Retrofit: each abstract method maps to one endpoint, and
 * Retrofit turns a call into an OkHttp request whose JSON body and reply Gson converts to and from
 * the imported request and response classes. Most paths join API_VERSION with an endpoint name and
 * resolve against the base URL of the shared retrofit instance, while the phone-validation and
 * weather methods use absolute URLs. The logging, client and retrofit fields are created once,
 * when the interface is first initialized, so every implementation built from retrofit shares one
 * client. Most methods send a token as an access-token header, and a returned Call does nothing
 * until executed or enqueued.
 */
package com.raltaria.nagapp.core.api;

import com.raltaria.nagapp.BuildConfig;
import com.raltaria.nagapp.core.api.request.AccountPaymentRequest;
import com.raltaria.nagapp.core.api.request.AccountReceiptDownloadById;
import com.raltaria.nagapp.core.api.request.AccountReceiptDownloadRequestByMonth;
import com.raltaria.nagapp.core.api.request.AddCommentRequest;
import com.raltaria.nagapp.core.api.request.AddFeedCommentRequest;
import com.raltaria.nagapp.core.api.request.AddFeedLocationRequest;
import com.raltaria.nagapp.core.api.request.AddForumRequest;
import com.raltaria.nagapp.core.api.request.AddGrievanceCommentRequest;
import com.raltaria.nagapp.core.api.request.AddGrievanceImagesRequest;
import com.raltaria.nagapp.core.api.request.AddGrievanceRequest;
import com.raltaria.nagapp.core.api.request.AddGrievanceResolutionRequest;
import com.raltaria.nagapp.core.api.request.AddNewsRequest;
import com.raltaria.nagapp.core.api.request.AddNoteRequest;
import com.raltaria.nagapp.core.api.request.AddSimilarGrievanceRequest;
import com.raltaria.nagapp.core.api.request.AddUpdateRequest;
import com.raltaria.nagapp.core.api.request.ApproveNoteRequest;
import com.raltaria.nagapp.core.api.request.AssignToRequest;
import com.raltaria.nagapp.core.api.request.CommentLikeUnlikeRequest;
import com.raltaria.nagapp.core.api.request.ConfidentialRequest;
import com.raltaria.nagapp.core.api.request.DateRangeRosterRequest;
import com.raltaria.nagapp.core.api.request.DeleteFeedRequest;
import com.raltaria.nagapp.core.api.request.DeleteForumCommentRequest;
import com.raltaria.nagapp.core.api.request.DeleteGrievanceCommentRequest;
import com.raltaria.nagapp.core.api.request.DeleteGrievanceImageRequest;
import com.raltaria.nagapp.core.api.request.DeleteGrievanceRequest;
import com.raltaria.nagapp.core.api.request.DeleteNewsRequest;
import com.raltaria.nagapp.core.api.request.DeleteSimilarGrievanceRequest;
import com.raltaria.nagapp.core.api.request.DeparturesRequest;
import com.raltaria.nagapp.core.api.request.EditCommentRequest;
import com.raltaria.nagapp.core.api.request.EditFeedRequest;
import com.raltaria.nagapp.core.api.request.EditGrievanceCommentRequest;
import com.raltaria.nagapp.core.api.request.EditGrievanceRequest;
import com.raltaria.nagapp.core.api.request.EditNewsRequest;
import com.raltaria.nagapp.core.api.request.EditNoteRequest;
import com.raltaria.nagapp.core.api.request.EditResolutionRequest;
import com.raltaria.nagapp.core.api.request.EditSimilarGrievanceRequest;
import com.raltaria.nagapp.core.api.request.ForgotPassRequest;
import com.raltaria.nagapp.core.api.request.ForumLikeUnlikeRequest;
import com.raltaria.nagapp.core.api.request.LikeUnlikeOfferRequest;
import com.raltaria.nagapp.core.api.request.LoginRequest;
import com.raltaria.nagapp.core.api.request.MakeVoteRequest;
import com.raltaria.nagapp.core.api.request.MetarRequest;
import com.raltaria.nagapp.core.api.request.NagUpdatesAckRequest;
import com.raltaria.nagapp.core.api.request.NewMemberRequest;
import com.raltaria.nagapp.core.api.request.ProfilePictureUpdateRequest;
import com.raltaria.nagapp.core.api.request.ProfileUpdateRequest;
import com.raltaria.nagapp.core.api.request.RejectNoteRequest;
import com.raltaria.nagapp.core.api.request.ReportRosterRequest;
import com.raltaria.nagapp.core.api.request.ResetPassRequest;
import com.raltaria.nagapp.core.api.request.RosterLoginRequest;
import com.raltaria.nagapp.core.api.request.RosterReportDateRangeRequest;
import com.raltaria.nagapp.core.api.request.SendCodeRequest;
import com.raltaria.nagapp.core.api.request.SendFcmRequest;
import com.raltaria.nagapp.core.api.request.SetLocationRequest;
import com.raltaria.nagapp.core.api.request.SignUpPaymentRequest;
import com.raltaria.nagapp.core.api.request.SignupRequest;
import com.raltaria.nagapp.core.api.request.SubmitPollRequest;
import com.raltaria.nagapp.core.api.request.TravelRatingRequest;
import com.raltaria.nagapp.core.api.request.UpdateLocationRequest;
import com.raltaria.nagapp.core.api.request.UpdateLocationSettingRequest;
import com.raltaria.nagapp.core.api.request.UpdatePaymentRequest;
import com.raltaria.nagapp.core.api.response.AccountPayment;
import com.raltaria.nagapp.core.api.response.AccountPaymentResponse;
import com.raltaria.nagapp.core.api.response.AccountReceiptDownloadResponse;
import com.raltaria.nagapp.core.api.response.AccountResponse;
import com.raltaria.nagapp.core.api.response.AddCommentResponse;
import com.raltaria.nagapp.core.api.response.AddFeedLocationResponse;
import com.raltaria.nagapp.core.api.response.AddForumResponse;
import com.raltaria.nagapp.core.api.response.AddGrievanceResponse;
import com.raltaria.nagapp.core.api.response.AddNewsResponse;
import com.raltaria.nagapp.core.api.response.AddNotesDataResponse;
import com.raltaria.nagapp.core.api.response.AddNotesResponse;
import com.raltaria.nagapp.core.api.response.AddResolutionResponse;
import com.raltaria.nagapp.core.api.response.AddSimilarGrievanceResponse;
import com.raltaria.nagapp.core.api.response.AddUpdateResponse;
import com.raltaria.nagapp.core.api.response.AdminListResponse;
import com.raltaria.nagapp.core.api.response.ApproveNoteResponse;
import com.raltaria.nagapp.core.api.response.AssignToGrievanceResponse;
import com.raltaria.nagapp.core.api.response.CheckStatusResponse;
import com.raltaria.nagapp.core.api.response.CommonResponse;
import com.raltaria.nagapp.core.api.response.DepartureResponse;
import com.raltaria.nagapp.core.api.response.DesignationListResponse;
import com.raltaria.nagapp.core.api.response.DirectoryResponse;
import com.raltaria.nagapp.core.api.response.DutyCalculationResponse;
import com.raltaria.nagapp.core.api.response.EditNewsResponse;
import com.raltaria.nagapp.core.api.response.ElectionDetailsResponse;
import com.raltaria.nagapp.core.api.response.ElectionResponse;
import com.raltaria.nagapp.core.api.response.FleetResponse;
import com.raltaria.nagapp.core.api.response.FlightMetarResponse;
import com.raltaria.nagapp.core.api.response.ForumListResponse;
import com.raltaria.nagapp.core.api.response.GeneralInfoResponse;
import com.raltaria.nagapp.core.api.response.GetCityResponse;
import com.raltaria.nagapp.core.api.response.GrievanceCommentResponse;
import com.raltaria.nagapp.core.api.response.GrievanceFormDataResponse;
import com.raltaria.nagapp.core.api.response.GrievanceListResponse;
import com.raltaria.nagapp.core.api.response.HomeDataResponse;
import com.raltaria.nagapp.core.api.response.HotelNoteResponse;
import com.raltaria.nagapp.core.api.response.LoginResponse;
import com.raltaria.nagapp.core.api.response.MemberListResponse;
import com.raltaria.nagapp.core.api.response.MetarResponse;
import com.raltaria.nagapp.core.api.response.NAGUpdatesResponse;
import com.raltaria.nagapp.core.api.response.NearByResponse;
import com.raltaria.nagapp.core.api.response.NewMemberResponse;
import com.raltaria.nagapp.core.api.response.NextFlightRosterResponse;
import com.raltaria.nagapp.core.api.response.NotamsByIdResponse;
import com.raltaria.nagapp.core.api.response.NotesResponse;
import com.raltaria.nagapp.core.api.response.OfferGenerateCodeResponse;
import com.raltaria.nagapp.core.api.response.OfferLikeUnlikeResponse;
import com.raltaria.nagapp.core.api.response.OffersResponse;
import com.raltaria.nagapp.core.api.response.PolicyResponse;
import com.raltaria.nagapp.core.api.response.PollsResponse;
import com.raltaria.nagapp.core.api.response.RatingResponse;
import com.raltaria.nagapp.core.api.response.RejectNoteResponse;
import com.raltaria.nagapp.core.api.response.ReportDownloadResponse;
import com.raltaria.nagapp.core.api.response.ReportRosterResponse;
import com.raltaria.nagapp.core.api.response.RosterCrewListResponse;
import com.raltaria.nagapp.core.api.response.RosterLoginResponse;
import com.raltaria.nagapp.core.api.response.RosterResponse;
import com.raltaria.nagapp.core.api.response.RosterSearchResponse;
import com.raltaria.nagapp.core.api.response.SearchGrievanceResponse;
import com.raltaria.nagapp.core.api.response.SetLocationResponse;
import com.raltaria.nagapp.core.api.response.SettingsResponse;
import com.raltaria.nagapp.core.api.response.SignUpDataResponse;
import com.raltaria.nagapp.core.api.response.SignUpResponse;
import com.raltaria.nagapp.core.api.response.SingleGrievanceResponse;
import com.raltaria.nagapp.core.api.response.SinglePollResponse;
import com.raltaria.nagapp.core.api.response.StationNotamsResponse;
import com.raltaria.nagapp.core.api.response.SubDirectoryResponse;
import com.raltaria.nagapp.core.api.response.TravelCityResponse;
import com.raltaria.nagapp.core.api.response.TravelFeedsResponse;
import com.raltaria.nagapp.core.api.response.TravelNewsResponse;
import com.raltaria.nagapp.core.api.response.UpdateDataResponse;
import com.raltaria.nagapp.core.api.response.UpdatePaymentResponse;
import com.raltaria.nagapp.core.api.response.UpdateProfileResponse;
import com.raltaria.nagapp.core.api.response.ValidatePhoneNoResponse;
import com.raltaria.nagapp.core.api.response.WeatherDataResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface APIInterface {


    /**
     * This is a compile-time constant, which is what lets it be joined with endpoint names inside
     * the annotations below. It has no leading slash and ends in one, so the add-forum path
     * becomes api-v4/add-forum and Retrofit appends it to the base URL's path instead of replacing
     * that path. The nagapp.base_url property is read only once, when the retrofit field
     * initializes, so changing it later has no effect, and Retrofit rejects a base URL that does
     * not end in a slash.
     */
    String API_VERSION = "api-v4/";



    /**
     * Because this is a full URL, Retrofit sends getPhoneValidation here directly and ignores the
     * base URL, though the request still goes through the shared client with its timeouts and
     * logging. No access-token header is attached to that call; its key travels as a query
     * parameter instead.
     */
    String PHONE_VALIDATION_API = "https://apilayer.net/api/validate";

    /**
     * This is the absolute prefix for getWeatherData, and it ends in a slash so that
     * WEATHER_LAT_LONG becomes the next path segment. The annotation joins it with
     * WEATHER_LAT_LONG, WEATHER_APP_ID and WEATHER_APP_KEY in that order. The placeholder must
     * stay ahead of the query pieces, because Retrofit does not allow replacement blocks inside
     * the query-string part of an annotation URL.
     */
    String WEATHER_API = "https://api.weatherunlocked.com/api/forecast/";

    /**
     * It starts with a question mark, so it opens the query string and has to be the first query
     * piece joined after the path placeholder.
     */
    String WEATHER_APP_ID = "?app_id=YOUR_WEATHER_APP_ID";

    /**
     * It starts with an ampersand, so it is only valid when appended after WEATHER_APP_ID, which
     * has already opened the query string.
     */
    String WEATHER_APP_KEY = "&app_key=YOUR_WEATHER_APP_KEY";

    String LATITUDE = "?latitude=19.05189067728976";

    String LONGITUDE = "&longitude=72.89355093521795";

    String WEATHER_LAT_LONG = "{lat_long}";

    /**
     * This single instance is registered on the client below through addInterceptor, so it sees
     * each request made through retrofit. No level is set on it in this file, so how much it
     * writes depends on the interceptor's own default.
     */
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    /**
     * One client serves every request built from the retrofit field. Connect, read and write
     * timeouts are each 300 seconds, five minutes per phase, so a stalled request can block an
     * execute call or delay an enqueue failure callback for that long before it ends with an I/O
     * error.
     */
    OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(logging)
            .connectTimeout(300, TimeUnit.SECONDS)
            .readTimeout(300, TimeUnit.SECONDS)
            .writeTimeout(300, TimeUnit.SECONDS)
            .build();
    //Api middleware url: the "nagapp.base_url" setting, BuildConfig.BASE_URL by default
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(System.getProperty("nagapp.base_url", BuildConfig.BASE_URL))
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build();


    /**
     * Only the access-token header is sent, so Retrofit issues a POST with an empty body. Gson
     * parses the reply into AccountPayment; on a non-2xx status the parsed body is null and the
     * server's reply is in errorBody instead.
     */
    @POST(API_VERSION + "account-payment")
    Call<AccountPayment> accountPayment(@Header("access-token") String accessToken);

    /**
     * Gson writes the AddForumRequest object as the JSON request body, so its field names, as Gson
     * maps them, are the keys the server receives.
     */
    @POST(API_VERSION + "add-forum")
    Call<AddForumResponse> addForum(@Header("access-token") String accessToken,
                                    @Body AddForumRequest addForumRequest);

    /**
     * The reply is parsed into AddGrievanceResponse, the same type uploadGrievanceImages returns
     * from add-grievance-images.
     */
    @POST(API_VERSION + "add-grievance")
    Call<AddGrievanceResponse> addGrievance(@Header("access-token") String accessToken,
                                            @Body AddGrievanceRequest addForumRequest);

    /**
     * The add, edit and delete grievance-comment endpoints all reply with
     * GrievanceCommentResponse, so one response type covers the result of all three.
     */
    @POST(API_VERSION + "add-grievance-comment")
    Call<GrievanceCommentResponse> addGrievancesComment(@Header("access-token") String accessToken,
                                                        @Body AddGrievanceCommentRequest addGrievanceCommentRequest);

    /**
     * A NewMemberRequest is posted as JSON with the caller's token to new-membership. That path
     * does not echo the method name, so match by path when tracing server calls.
     */
    @POST(API_VERSION + "new-membership")
    Call<NewMemberResponse> addNewMember(@Header("access-token") String accessToken,
                                         @Body NewMemberRequest addForumRequest);

    /**
     * Adding news has its own AddNewsResponse, while editNews returns EditNewsResponse and
     * deleteNews a plain CommonResponse.
     */
    @POST(API_VERSION + "add-news")
    Call<AddNewsResponse> addNews(@Header("access-token") String accessToken,
                                                        @Body AddNewsRequest addNewsRequest);

    /**
     * Station notes move through add-station-note, edit-station-note, approve-station-note and
     * reject-station-note, and getAddNoteData reads add-station-note-data. Add and edit share
     * AddNotesResponse, while approve and reject each have their own reply type.
     */
    @POST(API_VERSION + "add-station-note")
    Call<AddNotesResponse> addNote(@Header("access-token") String accessToken,
                                   @Body AddNoteRequest addForumRequest);

    /**
     * A resolution is posted to resolve-grievance and later changed by editResolution through
     * update-resolve-grievance. Both methods reply with AddResolutionResponse.
     */
    @POST(API_VERSION + "resolve-grievance")
    Call<AddResolutionResponse> addResolution(@Header("access-token") String accessToken,
                                              @Body AddGrievanceResolutionRequest addGrievanceRequest);

    /**
     * Add, edit and delete of similar grievances all parse into AddSimilarGrievanceResponse,
     * including the delete.
     */
    @POST(API_VERSION + "add-similar-grievance")
    Call<AddSimilarGrievanceResponse> addSimilarGrievances(@Header("access-token") String accessToken,
                                                           @Body AddSimilarGrievanceRequest addSimilarGrievanceRequest);

    /**
     * The update listing and its acknowledgement use other methods, nagUpdates and nagUpdatesAck,
     * with different paths and reply types.
     */
    @POST(API_VERSION + "add-update")
    Call<AddUpdateResponse> addUpdate(@Header("access-token") String accessToken,
                                      @Body AddUpdateRequest addUpdateRequest);

    /**
     * The created entry comes back as AddFeedLocationResponse. editFeed reuses that type for
     * update-travel-feed, while deleteFeed gets a CommonResponse.
     */
    @POST(API_VERSION + "add-travel-feed")
    Call<AddFeedLocationResponse> addfeed(@Header("access-token") String accessToken,
                                          @Body AddFeedLocationRequest addFeedRequest);

    @POST(API_VERSION + "approve-station-note")
    Call<ApproveNoteResponse> approveNote(@Header("access-token") String accessToken,
                                          @Body ApproveNoteRequest assignToRequest);

    @POST(API_VERSION + "assign-grievance")
    Call<AssignToGrievanceResponse> assignTo(@Header("access-token") String accessToken,
                                             @Body AssignToRequest assignToRequest);

    /**
     * This POST sends only the header, so the request body is empty.
     */
    @POST(API_VERSION + "check-status")
    Call<CheckStatusResponse> checkStatus(@Header("access-token") String accessToken);

    @POST(API_VERSION + "delete-comment")
    Call<AddCommentResponse> deleteComment(@Header("access-token") String accessToken,
                                           @Body DeleteForumCommentRequest addForumRequest);

    @POST(API_VERSION + "delete-travel-feed")
    Call<CommonResponse> deleteFeed(@Header("access-token") String accessToken,
                                    @Body DeleteFeedRequest deleteFeedRequest);

    @POST(API_VERSION + "delete-grievance")
    Call<CommonResponse> deleteGrievance(@Header("access-token") String accessToken,
                                         @Body DeleteGrievanceRequest deleteGrievanceRequest);

    /**
     * Deleting one image replies with a full SingleGrievanceResponse, the same type
     * getSingleGrievance returns.
     */
    @POST(API_VERSION + "delete-grievance-image")
    Call<SingleGrievanceResponse> deleteGrievanceImg(@Header("access-token") String accessToken,
                                                     @Body DeleteGrievanceImageRequest deleteGrievanceImageRequest);

    @POST(API_VERSION + "delete-grievance-comment")
    Call<GrievanceCommentResponse> deleteGrievancesComment(@Header("access-token") String accessToken,
                                                           @Body DeleteGrievanceCommentRequest deleteGrievanceCommentRequest);

    @POST(API_VERSION + "delete-news")
    Call<CommonResponse> deleteNews(@Header("access-token") String accessToken,
                                             @Body DeleteNewsRequest deleteNewsRequest);

    @POST(API_VERSION + "delete-similar-grievance")
    Call<AddSimilarGrievanceResponse> deleteSimilarGrievances(@Header("access-token") String accessToken,
                                                              @Body DeleteSimilarGrievanceRequest deleteSimilarGrievanceRequest);

    /**
     * This lookup sends no access-token header, so it can be called without a token. The same
     * holds for getFleets, getSignUpData and getStateCities.
     */
    @GET(API_VERSION + "designations")
    Call<DesignationListResponse> designationList();

    @POST(API_VERSION + "edit-comment")
    Call<AddCommentResponse> editComment(@Header("access-token") String accessToken,
                                         @Body EditCommentRequest editCommentRequest);

    @POST(API_VERSION + "update-travel-feed")
    Call<AddFeedLocationResponse> editFeed(@Header("access-token") String accessToken,
                                           @Body EditFeedRequest editRequest);

    @POST(API_VERSION + "update-grievance")
    Call<SingleGrievanceResponse> editGrievance(@Header("access-token") String accessToken,
                                                @Body EditGrievanceRequest addGrievanceRequest);

    @POST(API_VERSION + "update-grievance-comment")
    Call<GrievanceCommentResponse> editGrievancesComment(@Header("access-token") String accessToken,
                                                         @Body EditGrievanceCommentRequest addGrievanceCommentRequest);

    @POST(API_VERSION + "update-news")
    Call<EditNewsResponse> editNews(@Header("access-token") String accessToken,
                                    @Body EditNewsRequest editNewsRequest);

    @POST(API_VERSION + "edit-station-note")
    Call<AddNotesResponse> editNote(@Header("access-token") String accessToken,
                                    @Body EditNoteRequest addForumRequest);

    @POST(API_VERSION + "update-resolve-grievance")
    Call<AddResolutionResponse> editResolution(@Header("access-token") String accessToken,
                                               @Body EditResolutionRequest editResolutionRequest);

    @POST(API_VERSION + "update-similar-grievance")
    Call<AddSimilarGrievanceResponse> editSimilarGrievances(@Header("access-token") String accessToken,
                                                            @Body EditSimilarGrievanceRequest editSimilarGrievanceRequest);

    /**
     * Both coordinates are sent as query strings. Retrofit drops a query parameter whose value is
     * null, so passing null leaves that coordinate out of the URL rather than sending the text
     * null.
     */
    @GET(API_VERSION + "travel-feeds")
    Call<TravelFeedsResponse> fetchFeedData(@Header("access-token") String accessToken,
                                            @Query("latitude") String latitude,
                                            @Query("longitude") String longitude);

    /**
     * This is a POST with a TravelRatingRequest body, not a GET. postTravelFeedComment returns the
     * same RatingResponse type.
     */
    @POST(API_VERSION + "travel-feed-rating")
    Call<RatingResponse> fetchRatings(@Header("access-token") String accessToken,
                                      @Body TravelRatingRequest feedRatingRequest);

    /**
     * The offer id goes in a query parameter whose key is the hyphenated offer-id.
     */
    @GET(API_VERSION + "generate-offer-code")
    Call<OfferGenerateCodeResponse> generateOfferCode(@Header("access-token") String accessToken,
                                                      @Query("offer-id") String offerId);

    /**
     * Both receipt methods post to the same payment-receipt-pdf path and reply with
     * AccountReceiptDownloadResponse. Only the JSON body differs, so the keys in that body are all
     * that separate the by-id and by-month forms on the wire.
     */
    @POST(API_VERSION + "payment-receipt-pdf")
    Call<AccountReceiptDownloadResponse> getAccountReceiptById(@Header("access-token") String accessToken,
                                                                   @Body AccountReceiptDownloadById accountReceiptDownloadById);

    @POST(API_VERSION + "payment-receipt-pdf")
    Call<AccountReceiptDownloadResponse> getAccountReceiptByMonth(@Header("access-token") String accessToken,
                                                   @Body AccountReceiptDownloadRequestByMonth accountReceiptDownloadRequest);

    @GET(API_VERSION + "accounts")
    Call<AccountResponse> getAccounts(@Header("access-token") String accessToken);

    @GET(API_VERSION + "add-station-note-data")
    Call<AddNotesDataResponse> getAddNoteData(@Header("access-token") String accessToken);

    @GET(API_VERSION + "grievance-admins")
    Call<AdminListResponse> getAdmins(@Header("access-token") String accessToken);

    /**
     * The departure-station roster lookup is a POST that carries DeparturesRequest as JSON, not a
     * query.
     */
    @POST(API_VERSION + "roster-list-by-departure-station")
    Call<DepartureResponse> getDepartures(@Header("access-token") String accessToken,
                                          @Body DeparturesRequest departuresRequest);

    @GET(API_VERSION + "directory")
    Call<DirectoryResponse> getDirectoryData(@Header("access-token") String accessToken);

    /**
     * The search text goes in the search query parameter, and Retrofit URL-encodes it, so spaces
     * and symbols in user input are escaped. The reply uses the same DirectoryResponse type as
     * getDirectoryData.
     */
    @GET(API_VERSION + "search-directory")
    Call<DirectoryResponse> getDirectorySearchData(@Header("access-token") String accessToken,
                                                   @Query("search") String search);

    @GET(API_VERSION + "duty-calculations")
    Call<DutyCalculationResponse> getDutyCalculations(@Header("access-token") String accessToken);

    /**
     * The election id is passed as a String and sent as the id query parameter.
     */
    @GET(API_VERSION + "election-details")
    Call<ElectionDetailsResponse> getElectionDetails(@Header("access-token") String accessToken,
                                                     @Query("id") String id);

    @GET(API_VERSION + "elections")
    Call<ElectionResponse> getElectionList(@Header("access-token") String accessToken);

    @GET(API_VERSION + "fleets")
    Call<FleetResponse> getFleets();

    @GET(API_VERSION + "grievance-form-data")
    Call<GrievanceFormDataResponse> getFormData(@Header("access-token") String accessToken);

    @GET(API_VERSION + "forums")
    Call<ForumListResponse> getForums(@Header("access-token") String accessToken);

    @GET(API_VERSION + "travel-general-info")
    Call<GeneralInfoResponse> getGeneralInfo(@Header("access-token") String accessToken);

    /**
     * The search text is URL-encoded into the search parameter, and the reply type differs from
     * the grievances listing.
     */
    @GET(API_VERSION + "grievance-search")
    Call<SearchGrievanceResponse> getGrievanceSearchData(@Header("access-token") String accessToken,
                                                         @Query("search") String search);

    /**
     * Retrofit omits any of these four filters whose argument is null, so four nulls request
     * grievances with no filter parameters at all. For example, a concernId of "3" with the rest
     * null produces grievances?concern-id=3.
     */
    @GET(API_VERSION + "grievances")
    Call<GrievanceListResponse> getGrievances(@Header("access-token") String accessToken,
                                              @Query("concern-id") String concernId,
                                              @Query("category-id") String categoryId,
                                              @Query("city-id") String cityId,
                                              @Query("hotel-name") String hotelName);

    @GET(API_VERSION + "home-data")
    Call<HomeDataResponse> getHomeData(@Header("access-token") String accessToken);

    /**
     * The roster id is sent as roster-id, the same key getNextFlightMetar and getRosterCrewList
     * use.
     */
    @GET(API_VERSION + "roster-hotels-and-note")
    Call<HotelNoteResponse> getHotelNote(@Header("access-token") String accessToken,
                                         @Query("roster-id") String rosterId);

    @GET(API_VERSION + "members")
    Call<MemberListResponse> getMemberList(@Header("access-token") String accessToken);

    /**
     * This method takes a MetarRequest body. getNextFlightMetar is a GET keyed by roster id and
     * parses into a different reply type.
     */
    @POST(API_VERSION + "metar")
    Call<MetarResponse> getMetar(@Header("access-token") String accessToken,
                                 @Body MetarRequest departuresRequest);

    /**
     * This method and getMonthlyRosterWithouScrape take the same DateRangeRosterRequest and both
     * parse into RosterResponse; they differ only in path. getWeeklyRoster and getNearByRoster
     * also return RosterResponse.
     */
    @POST(API_VERSION + "date-range-roster-list")
    Call<RosterResponse> getMonthlyRoster(@Header("access-token") String accessToken,
                                          @Body DateRangeRosterRequest dateRangeRosterRequest);

    @POST(API_VERSION + "date-range-roster-list-without-scrape")
    Call<RosterResponse> getMonthlyRosterWithouScrape(@Header("access-token") String accessToken,
                                               @Body DateRangeRosterRequest dateRangeRosterRequest);

    /**
     * This POST sends only the header, so its body is empty.
     */
    @POST(API_VERSION + "datewise-roster")
    Call<RosterResponse> getNearByRoster(@Header("access-token") String accessToken);

    @GET(API_VERSION + "users-around-me")
    Call<NearByResponse> getNearByUsers(@Header("access-token") String accessToken);

    @GET(API_VERSION + "roster-flight-metar")
    Call<FlightMetarResponse> getNextFlightMetar(@Header("access-token") String accessToken,
                                                 @Query("roster-id") String rosterId);

    @GET(API_VERSION + "station-notes")
    Call<NotesResponse> getNotes(@Header("access-token") String accessToken);

    @GET(API_VERSION + "offers")
    Call<OffersResponse> getOffers(@Header("access-token") String accessToken);

    /**
     * This method uses the absolute PHONE_VALIDATION_API URL, so the reply comes from an outside
     * service, not the app server. All four inputs are query parameters, and no access-token
     * header is sent.
     */
    @GET(PHONE_VALIDATION_API)
    Call<ValidatePhoneNoResponse> getPhoneValidation(@Query("access_key") String accessKey,
                                                     @Query("number") String phone,
                                                     @Query("country_code") String countryCode,
                                                     @Query("format") String format);


    @GET(API_VERSION + "policies")
    Call<PolicyResponse> getPolicies(@Header("access-token") String accessToken);

    @GET(API_VERSION + "polls")
    Call<PollsResponse> getPolls(@Header("access-token") String accessToken);

    /**
     * The two report endpoints share ReportRosterResponse but take different bodies:
     * RosterReportDateRangeRequest here, and ReportRosterRequest for the scrape variant below.
     */
    @POST(API_VERSION + "roster-report")
    Call<ReportRosterResponse> getReportRosters(@Header("access-token") String accessToken,
                                                @Body RosterReportDateRangeRequest reportRosterRequest);

    @POST(API_VERSION + "scrape-roster-report")
    Call<ReportRosterResponse> getReportRostersScrape(@Header("access-token") String accessToken,
                                                @Body ReportRosterRequest reportRosterRequest);

    @GET(API_VERSION + "roster-crew-list")
    Call<RosterCrewListResponse> getRosterCrewList(@Header("access-token") String accessToken,
                                                   @Query("roster-id") String rosterId);

    /**
     * This POST sends only the header. Because the declared type is ReportDownloadResponse, the
     * Gson converter parses the reply as JSON rather than handing back a raw byte stream.
     */
    @POST(API_VERSION + "roster-report-download")
    Call<ReportDownloadResponse> getRosterReportFile(@Header("access-token") String accessToken);

    @GET(API_VERSION + "search")
    Call<RosterSearchResponse> getSearchData(@Header("access-token") String accessToken,
                                             @Query("search") String search);

    @GET(API_VERSION + "signup-data")
    Call<SignUpDataResponse> getSignUpData();

    /**
     * The grievance id is sent as the id query parameter. Several update methods return the same
     * SingleGrievanceResponse type.
     */
    @GET(API_VERSION + "grievance-details")
    Call<SingleGrievanceResponse> getSingleGrievance(@Header("access-token") String accessToken,
                                                     @Query("id") String id);

    @GET(API_VERSION + "states-and-cities")
    Call<GetCityResponse> getStateCities();

    @GET(API_VERSION + "station-runways-and-notams")
    Call<StationNotamsResponse> getStationNotams(@Header("access-token") String accessToken);

    /**
     * Unlike the other id queries, this id is an Integer. Retrofit writes it with toString, so 12
     * becomes id=12, and a null Integer leaves the parameter out.
     */
    @GET(API_VERSION + "station-runways-and-notams-details")
    Call<NotamsByIdResponse> getStationNotamsById(@Header("access-token") String accessToken,
                                                  @Query("id") Integer id);

    @GET(API_VERSION + "sub-directory")
    Call<SubDirectoryResponse> getSubDirectoryData(@Header("access-token") String accessToken);

    @GET(API_VERSION + "search-sub-directory")
    Call<SubDirectoryResponse> getSubDirectorySearchData(@Header("access-token") String accessToken,
                                                         @Query("search") String search);

    /**
     * This returns NextFlightRosterResponse, the same type scrapRoster gets back from
     * roster-scrape.
     */
    @GET(API_VERSION + "today-user-roster-list")
    Call<NextFlightRosterResponse> getTodayRoster(@Header("access-token") String accessToken);

    @GET(API_VERSION + "cities")
    Call<TravelCityResponse> getTravelCities(@Header("access-token") String accessToken);

    @GET(API_VERSION + "travel-news")
    Call<TravelNewsResponse> getTravelNews(@Header("access-token") String accessToken);


    @GET(API_VERSION + "update-data")
    Call<UpdateDataResponse> getUpdateData(@Header("access-token") String accessToken);

    @GET(API_VERSION + "user-details")
    Call<LoginResponse> getUserData(@Header("access-token") String accessToken);

    /**
     * latLong replaces the {lat_long} segment of the absolute weather URL. Because the path
     * parameter is not marked encoded, Retrofit percent-encodes any characters that are unsafe in
     * a path segment.
     */
    @GET(WEATHER_API + WEATHER_LAT_LONG + WEATHER_APP_ID + WEATHER_APP_KEY)
    Call<WeatherDataResponse> getWeatherData(@Path("lat_long") String latLong);

    @GET(API_VERSION + "weekly-user-roster-list")
    Call<RosterResponse> getWeeklyRoster(@Header("access-token") String accessToken);

    /**
     * Liking and unliking a comment share one path, and the request object is the only input. Both
     * like methods share AddCommentResponse with postComment, editComment and deleteComment.
     */
    @POST(API_VERSION + "forum-comment-like-unlike")
    Call<AddCommentResponse> likeUnlikeComment(@Header("access-token") String accessToken,
                                               @Body CommentLikeUnlikeRequest commentLikeUnlikeRequest);

    @POST(API_VERSION + "forum-like-unlike")
    Call<AddCommentResponse> likeUnlikeForum(@Header("access-token") String accessToken,
                                             @Body ForumLikeUnlikeRequest forumLikeUnlikeRequest);

    /**
     * The offer toggle replies with OfferLikeUnlikeResponse rather than the comment reply type.
     */
    @POST(API_VERSION + "like-unlike-offer")
    Call<OfferLikeUnlikeResponse> likeUnlikeOffer(@Header("access-token") String accessToken,
                                             @Body LikeUnlikeOfferRequest offerLikeUnlikeRequest);

    /**
     * No token header is sent here. The reply parses into LoginResponse, the same type getUserData
     * returns.
     */
    @POST(API_VERSION + "login")
    Call<LoginResponse> loginRequest(@Body LoginRequest loginRequest);

    /**
     * accountPayment, makeAccountPayment and updatePayment are each POSTs with the token. Of the
     * three, only makeAccountPayment and updatePayment carry a body.
     */
    @POST(API_VERSION + "make-account-payment")
    Call<AccountPaymentResponse> makeAccountPayment(@Header("access-token") String accessToken,
                                                    @Body AccountPaymentRequest accountPaymentRequest);

    /**
     * The signup payment gets a plain CommonResponse, the same type that skipPayment, a GET to
     * skip-validation, returns.
     */
    @POST(API_VERSION + "make-signup-payment")
    Call<CommonResponse> makeSignUpPayment(@Header("access-token") String accessToken,
                                           @Body SignUpPaymentRequest signUpPaymentRequest);

    /**
     * This posts to vote. Poll answers go through submitPoll instead, which returns
     * SinglePollResponse.
     */
    @POST(API_VERSION + "vote")
    Call<CommonResponse> makeVote(@Header("access-token") String accessToken,
                                  @Body MakeVoteRequest makeVoteRequest);

    @GET(API_VERSION + "updates")
    Call<NAGUpdatesResponse> nagUpdates(@Header("access-token") String accessToken);

    /**
     * The acknowledgement body is NagUpdatesAckRequest, and the reply is a plain CommonResponse.
     */
    @POST(API_VERSION + "acknowledge-update")
    Call<CommonResponse> nagUpdatesAck(@Header("access-token") String accessToken,
                                              @Body NagUpdatesAckRequest nagUpdatesAckRequest);

    @POST(API_VERSION + "add-comment")
    Call<AddCommentResponse> postComment(@Header("access-token") String accessToken,
                                         @Body AddCommentRequest addCommentRequest);

    @POST(API_VERSION + "travel-feed-comment")
    Call<RatingResponse> postTravelFeedComment(@Header("access-token") String accessToken,
                                               @Body AddFeedCommentRequest addFeedCommentRequest);

    @POST(API_VERSION + "reject-station-note")
    Call<RejectNoteResponse> rejectNote(@Header("access-token") String accessToken,
                                        @Body RejectNoteRequest rejectNoteRequest);

    /**
     * Reset and forgot-password send no token header, so the body object carries everything the
     * server receives.
     */
    @POST(API_VERSION + "reset-password")
    Call<CommonResponse> resetPassword(@Body ResetPassRequest resetPassRequest);

    /**
     * This needs both the app token in the header and a RosterLoginRequest body.
     */
    @POST(API_VERSION + "roster-login")
    Call<RosterLoginResponse> rosterLoginRequest(@Header("access-token") String accessToken,
                                                 @Body RosterLoginRequest rosterLoginRequest);

    /**
     * This POST sends only the header, so its body is empty.
     */
    @POST(API_VERSION + "roster-scrape")
    Call<NextFlightRosterResponse> scrapRoster(@Header("access-token") String accessToken);

    @POST(API_VERSION + "forgot-password")
    Call<CommonResponse> sendEmail(@Body ForgotPassRequest forgotPassRequest);

    /**
     * Device token data is posted to update-user-tokens along with the user's access token.
     */
    @POST(API_VERSION + "update-user-tokens")
    Call<CommonResponse> sendFcmData(@Header("access-token") String accessToken,
                                     @Body SendFcmRequest fcmRequest);

    /**
     * Code validation sends no token header, only the SendCodeRequest body.
     */
    @POST(API_VERSION + "code-validation")
    Call<CommonResponse> sendVerificationCode(@Body SendCodeRequest sendCodeRequest);

    /**
     * The reply is the full grievance as SingleGrievanceResponse.
     */
    @POST(API_VERSION + "grievance-confidential")
    Call<SingleGrievanceResponse> setConfidential(@Header("access-token") String accessToken,
                                                  @Body ConfidentialRequest confidentialRequest);

    /**
     * setLocation and updateLocation post to different paths and return different types:
     * SetLocationResponse here, and CommonResponse for update-location.
     */
    @POST(API_VERSION + "set-location")
    Call<SetLocationResponse> setLocation(@Header("access-token") String accessToken,
                                          @Body SetLocationRequest signUpRequest);

    /**
     * This POST has no header and no body, so the request carries nothing but the path.
     */
    @POST(API_VERSION + "settings")
    Call<SettingsResponse> settingsRequest();

    @POST(API_VERSION + "signup")
    Call<SignUpResponse> signupRequest(@Body SignupRequest signUpRequest);

    /**
     * Unlike the payment methods around it, this is a GET, so nothing is sent but the header.
     */
    @GET(API_VERSION + "skip-validation")
    Call<CommonResponse> skipPayment(@Header("access-token") String accessToken);

    /**
     * The reply is a single poll as SinglePollResponse, not the PollsResponse list.
     */
    @POST(API_VERSION + "poll-vote")
    Call<SinglePollResponse> submitPoll(@Header("access-token") String accessToken,
                                        @Body SubmitPollRequest submitPollRequest);

    @POST(API_VERSION + "update-location")
    Call<CommonResponse> updateLocation(@Header("access-token") String accessToken,
                                        @Body UpdateLocationRequest signUpRequest);

    @POST(API_VERSION + "update-payment-status")
    Call<UpdatePaymentResponse> updatePayment(@Header("access-token") String accessToken,
                                              @Body UpdatePaymentRequest updatePaymentRequest);

    /**
     * Profile data and the profile picture go through separate endpoints but parse into the same
     * UpdateProfileResponse.
     */
    @POST(API_VERSION + "update-profile")
    Call<UpdateProfileResponse> updateProfile(@Header("access-token") String accessToken,
                                              @Body ProfileUpdateRequest profileUpdateRequest);

    @POST(API_VERSION + "update-profile-picture")
    Call<UpdateProfileResponse> updateProfilePicture(@Header("access-token") String accessToken,
                                                     @Body ProfilePictureUpdateRequest profilePictureUpdateRequest);

    /**
     * Location-sharing settings are posted to share-location-settings, a path separate from the
     * location updates.
     */
    @POST(API_VERSION + "share-location-settings")
    Call<CommonResponse> updateSetting(@Header("access-token") String accessToken,
                                       @Body UpdateLocationSettingRequest settingRequest);

    /**
     * There is no multipart annotation, so AddGrievanceImagesRequest is sent as JSON through the
     * Gson converter. Any image data it carries has to fit into that JSON.
     */
    @POST(API_VERSION + "add-grievance-images")
    Call<AddGrievanceResponse> uploadGrievanceImages(@Header("access-token") String accessToken,
                                                     @Body AddGrievanceImagesRequest addGrievanceImagesRequest);

}
