/*
 * Declares the client for the app's backend, where each method maps one endpoint under tyb/api.
 * AndroidAnnotations generates the implementation at build time. That implementation fills each
 * URL placeholder from the parameter of the same name, sends the request through a Spring
 * RestTemplate and converts the reply into the declared return type. Callers get the generated
 * client, can adjust headers, the RestTemplate or error handling through the inherited interfaces,
 * and then call methods directly. Most reads pass a sig query value, and most writes send their
 * fields as a MultiValueMap form body. Each call blocks until the reply arrives, so it belongs off
 * the Android UI thread.
 */
package com.bradatra.tangyoubang.Rest;

import com.bradatra.tangyoubang.model.AccusedSugarResultEvent;
import com.bradatra.tangyoubang.model.ActorDialogueInfosEvent;
import com.bradatra.tangyoubang.model.ActorDialoguesEvent;
import com.bradatra.tangyoubang.model.AddFavoriteEvent;
import com.bradatra.tangyoubang.model.AddFriendEvent;
import com.bradatra.tangyoubang.model.ArticleList2Event;
import com.bradatra.tangyoubang.model.ArticleListEvent;
import com.bradatra.tangyoubang.model.BindEvent;
import com.bradatra.tangyoubang.model.BroadCastsEvent;
import com.bradatra.tangyoubang.model.CheckInRecordEvent;
import com.bradatra.tangyoubang.model.CheckJoinHospitalEvent;
import com.bradatra.tangyoubang.model.CircleListEvent;
import com.bradatra.tangyoubang.model.CircleOfTopicsEvent;
import com.bradatra.tangyoubang.model.CollectionMissionEvent;
import com.bradatra.tangyoubang.model.ColumnListEvent;
import com.bradatra.tangyoubang.model.ComplicationsEvent;
import com.bradatra.tangyoubang.model.DiabetesExpertEvent;
import com.bradatra.tangyoubang.model.DiagnoseRecordsEvent;
import com.bradatra.tangyoubang.model.DrugCategoryEvent;
import com.bradatra.tangyoubang.model.DrugsComplicationsEvent;
import com.bradatra.tangyoubang.model.ExerciseCategoryEvent;
import com.bradatra.tangyoubang.model.ExerciseItemEvent;
import com.bradatra.tangyoubang.model.FavoriteStatus;
import com.bradatra.tangyoubang.model.FavoritesEvent;
import com.bradatra.tangyoubang.model.FavoritesQuestionEvent;
import com.bradatra.tangyoubang.model.FeedPanelEvent;
import com.bradatra.tangyoubang.model.FollowersEvent;
import com.bradatra.tangyoubang.model.FoodCategoryListEvent;
import com.bradatra.tangyoubang.model.FoodListEvent;
import com.bradatra.tangyoubang.model.FriendsEvent;
import com.bradatra.tangyoubang.model.HospitalEvent;
import com.bradatra.tangyoubang.model.ImageEvent;
import com.bradatra.tangyoubang.model.MemberListEvent;
import com.bradatra.tangyoubang.model.MissionEvent;
import com.bradatra.tangyoubang.model.MissionRecoredEvent;
import com.bradatra.tangyoubang.model.MissionsEvent;
import com.bradatra.tangyoubang.model.NewsFeedsEvent;
import com.bradatra.tangyoubang.model.NotificationsEvent;
import com.bradatra.tangyoubang.model.PatientDrugsComplicationsEvent;
import com.bradatra.tangyoubang.model.PersonalHomePageEvent;
import com.bradatra.tangyoubang.model.PostAndReplyEvent;
import com.bradatra.tangyoubang.model.QuestionAnswerEvent;
import com.bradatra.tangyoubang.model.QuestionDetailEvent;
import com.bradatra.tangyoubang.model.QuestionListEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.model.RegisterEvent;
import com.bradatra.tangyoubang.model.RelationEvent;
import com.bradatra.tangyoubang.model.ResultStatus;
import com.bradatra.tangyoubang.model.SlefAvatarEvent;
import com.bradatra.tangyoubang.model.SpecialistDoctorEvent;
import com.bradatra.tangyoubang.model.StatisticsEvent;
import com.bradatra.tangyoubang.model.SubscribeColumnEvent;
import com.bradatra.tangyoubang.model.TopicListEvent;
import com.bradatra.tangyoubang.model.VersionEvent;
import com.bradatra.tangyoubang.model.protocol.BandUser;
import com.bradatra.tangyoubang.model.protocol.Captcha;
import com.bradatra.tangyoubang.model.protocol.DiabetesProfile;
import com.bradatra.tangyoubang.model.protocol.DoctorProfile;
import com.bradatra.tangyoubang.model.protocol.FitnessToolRecord;
import com.bradatra.tangyoubang.model.protocol.Group;
import com.bradatra.tangyoubang.model.protocol.Patient;

import org.androidannotations.annotations.rest.Delete;
import org.androidannotations.annotations.rest.Get;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Put;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.androidannotations.api.rest.RestClientHeaders;
import org.androidannotations.api.rest.RestClientSupport;
import org.springframework.http.converter.ByteArrayHttpMessageConverter;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.MultiValueMap;

/**
 * RestTemplate tries these converters in order and uses the first one that fits the declared type.
 * A byte[] result uses the byte-array converter, String results and bodies use the string
 * converter, MultiValueMap bodies go to the form converter, and model types fall through to
 * Jackson. Each path is joined to rootUrl as written, so the root's trailing slash is the only
 * separator. The inherited interfaces let callers set headers and cookies, swap the RestTemplate
 * and install an error handler. With a handler installed, a failing call passes its
 * RestClientException to the handler and returns null instead of throwing.
 */
@Rest(rootUrl = "https://api.example/", converters = {ByteArrayHttpMessageConverter.class, FormHttpMessageConverter.class, StringHttpMessageConverter.class, MappingJackson2HttpMessageConverter.class})
public interface TangYouBangApi extends RestClientErrorHandling, RestClientHeaders, RestClientSupport{


    /***
     * 获取手机验证码
     * @param phone
     * @return
     */
    @Get("tyb/api/v1/users/native/register/phone/validation_code?phone={phone}")
    ResultStatus requestPhoneValidationCode(String phone);

    /***
     * 验证手机验证码
     * @param phone
     * @param validate_code
     * @return
     */
    @Get("tyb/api/v1/users/native/register/phone/validation_code/verify?phone={phone}&validate_code={validate_code}")
    ResultStatus verifyPhoneValidationCode(String phone, String validate_code);

    /***
     * 注册
     * @return
     */
    @Post("tyb/api/v1/users/native/register/phone")
    RegisterEvent registerByPhone(MultiValueMap<String, Object> formData);

    // Returns the raw response text without parsing it, unlike the registration code request,
    // whose reply Jackson maps to ResultStatus.
    @Get("tyb/api/v1/users/reset_password/phone/validation_code?phone={phone}")
    String requestResetPasswordPhoneCode(String phone);

    // The same phone and validate_code pair is needed again by resetPassword, so the caller must
    // keep both after this check succeeds.
    @Get("tyb/api/v1/users/reset_password/phone/validation_code/verify?phone={phone}&validate_code={validate_code}")
    String verifyResetPasswordPhoneCode(String phone, String validate_code);

    // This PUT has no body: phone, new_password and validate_code are URI-encoded into the query,
    // and the reply is read as plain text.
    @Put("tyb/api/v1/users/reset_password/new_password?phone={phone}&new_password={new_password}&validate_code={validate_code}")
    String resetPassword(String phone, String new_password, String validate_code);

    /***
     * 通过access_token换取新的access_token
     * @param formData
     * @return
     */
    @Post("tyb/api/v1/oauth2/access_token")
    RegisterEvent requestAccessToken(MultiValueMap<String, Object> formData);

    // Shares its URL with requestAccessToken, and only the declared result type differs, so here
    // Jackson maps the reply into RefreshAccessTokenEvent instead of RegisterEvent. What the
    // server returns depends on the form fields in formData.
    @Post("tyb/api/v1/oauth2/access_token")
    RefreshAccessTokenEvent refreshAccessToken(MultiValueMap<String, Object> formData);

    /***
     * 微博用户注册
     * @param formData
     * @return
     */
    @Post("tyb/api/v1/users/weibo/register")
    RegisterEvent registerWeibo(MultiValueMap<String, Object> formData);

    /***
     * qq用户注册
     * @param formData
     * @return
     */
    @Post("tyb/api/v1/users/qq/register")
    RegisterEvent registerQq(MultiValueMap<String, Object> formData);

    // The form body is written by FormHttpMessageConverter and the reply maps to BindEvent;
    // unbindQq removes the link with DELETE.
    @Post("tyb/api/v1/accounts/qq/bind")
    BindEvent bindQq(MultiValueMap<String, Object> formData);

    // A DELETE here carries no body, so sig is the only input and it travels in the query.
    @Delete("tyb/api/v1/accounts/qq/bind?sig={sig}")
    ResultStatus unbindQq(String sig);

    // Weibo counterpart of bindQq, with the same form body and BindEvent result.
    @Post("tyb/api/v1/accounts/weibo/bind")
    BindEvent bindWeibo(MultiValueMap<String, Object> formData);

    // Mirrors unbindQq for the weibo link, sending only sig.
    @Delete("tyb/api/v1/accounts/weibo/bind?sig={sig}")
    ResultStatus unbindWeibo(String sig);

    /***
     * 获取验证码
     * @return
     */
    @Get("tyb/api/v1/captcha/request")
    Captcha requestCaptcha();

    // Because the return type is byte[], ByteArrayHttpMessageConverter reads the whole response
    // body as raw bytes for the caller to decode. captcha_id fills a path segment, so it is
    // URI-encoded there.
    @Get("tyb/api/v1/captcha/show/{captcha_id}")
    byte[] showCaptchaImage(String captcha_id);

    /***
     * 获取糖哥
     * @param doctor_id
     * @param sig
     * @return
     */
    @Get("tyb/api/v1/membership/doctors/doctor/{doctor_id}?sig={sig}")
    DoctorProfile getDoctorProfile(int doctor_id, String sig);

    /***
     * 获取个人信息
     * @param sig
     * @return
     */
    @Get("tyb/api/v1/users/info?sig={sig}")
    BandUser getUserInfo(String sig);


    /***
     * 上传图片
     * @param formData
     * @return
     */
    @Put("tyb/api/v1/upload")
    ImageEvent uploadImage(MultiValueMap<String, Object> formData);

    /***
     * 更新头像
     * @param formData
     * @return
     */
    @Put("tyb/api/v1/avatars/self")
    SlefAvatarEvent updateAvatar(MultiValueMap<String, Object> formData);


    // Creates a patient from form fields, and Jackson maps the reply straight into Patient rather
    // than into an event wrapper.
    @Post("tyb/api/v1/illness/patients")
    Patient createPatient(MultiValueMap<String, Object> formData);

    // patient_id fills the path, and the one parameter not named in the URL, formData, becomes the
    // PUT body.
    @Put("tyb/api/v1/illness/patients/{patient_id}")
    Patient updatePatient(String patient_id, MultiValueMap<String, Object> formData);


    // Sends the form as the PUT body for patient_id, and the reply maps back into a
    // DiabetesProfile.
    @Put("tyb/api/v1/illness/diabetes/profiles/{patient_id}")
    DiabetesProfile updateDiabetesProfile(String patient_id, MultiValueMap<String, Object> formData);

    // Uses the same path shape as updateDiabetesProfile, but the segment is filled from actor_id.
    @Get("tyb/api/v1/illness/diabetes/profiles/{actor_id}?sig={sig}")
    DiabetesProfile getDiabetesProfile(String actor_id, String sig);

    // Paged history of complications, where cursor and count are Strings copied into the query as
    // given; the result type is shared with getDrugHistory.
    @Get("tyb/api/v1/illness/diabetes/profiles/complications/history/{patient_id}?cursor={cursor}&count={count}&sig={sig}")
    DrugsComplicationsEvent getComplicationHistory(String patient_id, String cursor, String count, String sig);

    // Returns the current complications rather than the paged history, and shares its result type
    // with getPatientDrugs.
    @Get("tyb/api/v1/illness/diabetes/profiles/complications/{patient_id}?sig={sig}")
    PatientDrugsComplicationsEvent getPatientComplications(String patient_id, String sig);

    // Saves complications with PUT, and the reply maps to the whole DiabetesProfile rather than to
    // a complications event.
    @Put("tyb/api/v1/illness/diabetes/profiles/complications/{patient_id}")
    DiabetesProfile updateDiabetesComplications(String patient_id, MultiValueMap<String, Object> formData);

    // Drug history adds a type filter ahead of the paging values; type is passed through with no
    // check in this interface.
    @Get("tyb/api/v1/illness/diabetes/profiles/drugs/history/{patient_id}?type={type}&cursor={cursor}&count={count}&sig={sig}")
    DrugsComplicationsEvent getDrugHistory(String patient_id, String type, String cursor, String count, String sig);

    // Current drugs for the patient, narrowed by the same type query value that getDrugHistory
    // uses.
    @Get("tyb/api/v1/illness/diabetes/profiles/drugs/{patient_id}?type={type}&sig={sig}")
    PatientDrugsComplicationsEvent getPatientDrugs(String patient_id, String type, String sig);

    // Writes drug data for the patient and, like updateDiabetesComplications, returns the
    // DiabetesProfile.
    @Put("tyb/api/v1/illness/diabetes/profiles/drugs/{patient_id}")
    DiabetesProfile updateDiabetesDrugs(String patient_id, MultiValueMap<String, Object> formData);

    /***
     * 获取科普专栏列表
     * @param cursor
     * @param count
     * @param sig
     * @return
     */
    @Get("tyb/api/v1/articles/columns/diabetes?cursor={cursor}&count={count}&sig={sig}")
    ColumnListEvent getDiabetesColumns(String cursor, String count, String sig);

    /***
     * 获取专栏文章
     * @param column_id
     * @param category_id
     * @param cursor
     * @param count
     * @param sig
     * @return
     */
    @Get("tyb/api/v1/articles/articles?column_id={column_id}&category_id={category_id}&cursor={cursor}&count={count}&sig={sig}")
    ArticleList2Event getColumnArticles(String column_id, String category_id, int cursor, int count, String sig);

    /***
     * 推送文章列表
     * @param column_id
     * @param start_id
     * @param patient_id
     * @param cursor
     * @param count
     * @param sig
     * @return
     */
    @Get("tyb/api/v1/articles/articles/push/{column_id}?start_id={start_id}&patient_id={patient_id}&cursor={cursor}&count={count}&sig={sig}")
    ArticleListEvent getPushArticles(String column_id, String start_id, String patient_id, String cursor, String count, String sig);

    /***
     * 提交反馈
     * @param formData
     * @return
     */
    @Post("tyb/api/v1/feedback")
    ResultStatus postFeedback(MultiValueMap<String, Object> formData);

    /***
     * 获取版本信息
     * @param platform
     * @param channel
     * @return
     */
    @Get("tyb/api/v1/versions/versions?platform={platform}&channel={channel}")
    VersionEvent getVersions(String platform, String channel);

    /**
     * 获取食物分类
     * @param cursor
     * @param count
     * @param sig
     * @return
     */
    @Get("tyb/api/v1/food/categories?cursor={cursor}&count={count}&sig={sig}")
    FoodCategoryListEvent getFoodCategories(String cursor, String count, String sig);

    /**
     * 获取食物列表
     * @param cursor
     * @param count
     * @param sig
     * @return
     */
    @Get("tyb/api/v1/food/foods?cursor={cursor}&count={count}&sig={sig}")
    FoodListEvent getFoods(String cursor, String count, String sig);

    /**
     * 获取分类下的食物列表
     * @param category_id
     * @param cursor
     * @param count
     * @param sig
     * @return
     */
    @Get("tyb/api/v1/food/foods/{category_id}?cursor={cursor}&count={count}&sig={sig}")
    FoodListEvent getFoodsByCategory(String category_id, String cursor, String count, String sig);

    /***
     * 获取系统糖哥
     * @param page
     * @param rows
     * @param sig
     * @return
     */
    @Get("tyb/api/v1/system_doctors?page={page}&rows={rows}&sig={sig}")
    SpecialistDoctorEvent getSystemDoctors(int page, int rows, String sig);

    /***
     * 获取医院
     * @param page
     * @param rows
     * @param sig
     * @return
     */
    @Get("tyb/api/v1/hospitals?page={page}&rows={rows}&sig={sig}")
    HospitalEvent getHospitals(int page, int rows, String sig);

    // Full list of diabetes complications, with no patient in the path and only sig sent.
    @Get("tyb/api/v1/illness/all_complications/diabetes?sig={sig}")
    ComplicationsEvent getAllDiabetesComplications(String sig);

    // Full diabetes drug list, mapped into DrugCategoryEvent, with only sig sent.
    @Get("tyb/api/v1/illness/all_drugs/diabetes?sig={sig}")
    DrugCategoryEvent getAllDiabetesDrugs(String sig);

    // The paging values sit in the path, not the query: getHealthReports(0, 20, s) requests
    // tyb/api/v1/health/reports/0/20?sig=s. The reply is read as plain text.
    @Get("tyb/api/v1/health/reports/{cursor}/{count}?sig={sig}")
    String getHealthReports(int cursor, int count, String sig);

    // All three ints become path segments through their decimal text, so (7, 1, 2, s) gives
    // health/report/7/1/2?sig=s with no zero padding.
    @Get("tyb/api/v1/health/report/{doctor_id}/{year}/{month}?sig={sig}")
    String getHealthReport(int doctor_id, int year, int month, String sig);

    // start_id, cursor and count are ints written in decimal into the query, and the list maps to
    // NotificationsEvent.
    @Get("tyb/api/v1/notifications/list?start_id={start_id}&cursor={cursor}&count={count}&sig={sig}")
    NotificationsEvent getNotifications(int start_id, int cursor, int count, String sig);

    // The form body goes out through FormHttpMessageConverter and the reply is read as text, not
    // mapped by Jackson.
    @Post("tyb/api/v1/membership/resetpasswordbyemail")
    String resetPasswordByEmail(MultiValueMap<String, Object> formData);

    // target and target_id choose the owning resource in the path, so target "x" with target_id
    // "7" posts to tyb/api/v1/x/7/questions. The reply is raw text.
    @Post("tyb/api/v1/{target}/{target_id}/questions")
    String postQuestion(String target, String target_id, MultiValueMap<String, Object> formData);

    // Lists the caller's own questions under the same target, with last_id, cursor and count
    // passed as ints.
    @Get("tyb/api/v1/{target}/{target_id}/questions/self?last_id={last_id}&cursor={cursor}&count={count}&sig={sig}")
    QuestionListEvent getSelfQuestions(String target, String target_id, int last_id, int cursor, int count, String sig);

    // question_id adds a third path segment after answers; the form body holds the answer and the
    // reply is raw text.
    @Post("tyb/api/v1/{target}/{target_id}/questions/answers/{question_id}")
    String postAnswer(String target, String target_id, String question_id, MultiValueMap<String, Object> formData);

    // Same path as postAnswer but fetched with GET, where question_id is an int and paging uses
    // last_id, cursor and count.
    @Get("tyb/api/v1/{target}/{target_id}/questions/answers/{question_id}?last_id={last_id}&cursor={cursor}&count={count}&sig={sig}")
    QuestionDetailEvent getQuestionAnswer(String target, String target_id, int question_id, int last_id, int cursor, int count, String sig);

    // Returns the answers of one actor, chosen by answer_actor_id in the path after answers/list.
    @Get("tyb/api/v1/{target}/{target_id}/questions/answers/list/{answer_actor_id}?last_id={last_id}&cursor={cursor}&count={count}&sig={sig}")
    QuestionAnswerEvent getAnswersByActor(String target, String target_id, int answer_actor_id, int last_id, int cursor, int count, String sig);

    // Search uses POST, so its criteria travel in the form body rather than in the query.
    @Post("tyb/api/v1/{target}/{target_id}/questions/answers/search")
    QuestionAnswerEvent searchAnswers(String target, String target_id, MultiValueMap<String, Object> formData);

    // Posts an inform form under target/target_id, and the reply maps to ResultStatus.
    @Post("tyb/api/v1/{target}/{target_id}/informs")
    ResultStatus postInform(String target, String target_id, MultiValueMap<String, Object> formData);

    /**
     * 获取个人中心
     */

    @Get("tyb/api/v1/users/home?sig={sig}")
    PersonalHomePageEvent getHomePage(String sig);

    // A PUT whose only input is the form body; unlike getHomePage, the URL has no sig placeholder.
    @Put("tyb/api/v1/users/home")
    ResultStatus updateHome(MultiValueMap<String, Object> formData);

    // Adds a like under target/target_id from form fields, and deleteLike undoes it.
    @Post("tyb/api/v1/{target}/{target_id}/likes")
    ResultStatus postLike(String target, String target_id, MultiValueMap<String, Object> formData);

    // DELETE sends no form here, so the liked item's id, its type and sig all go in the query.
    @Delete("tyb/api/v1/{target}/{target_id}/likes?like_item_id={like_item_id}&like_item_type={like_item_type}&sig={sig}")
    ResultStatus deleteLike(String target, String target_id, String like_item_id, String like_item_type, String sig);

    // Same URL as getFavoriteQuestions, and only the result type differs, so the caller must use
    // the method whose shape matches the favorite_type it sends.
    @Get("tyb/api/v1/favorites/favorites?favorite_type={favorite_type}&cursor={cursor}&count={count}&sig={sig}")
    FavoritesEvent getFavorites(String favorite_type, String cursor, String count, String sig);

    // Jackson maps the shared favorites reply into FavoritesQuestionEvent, so favorite_type must
    // request entries of that shape.
    @Get("tyb/api/v1/favorites/favorites?favorite_type={favorite_type}&cursor={cursor}&count={count}&sig={sig}")
    FavoritesQuestionEvent getFavoriteQuestions(String favorite_type, String cursor, String count, String sig);

    // Three delete methods share this URL and differ only in the id they send, which here is
    // topic_id.
    @Delete("tyb/api/v1/favorites/favorites/delete?favorite_type={favorite_type}&topic_id={topic_id}&sig={sig}")
    ResultStatus deleteFavoriteTopic(String favorite_type, String topic_id, String sig);

    // Variant of the favorite delete that sends article_id, still together with favorite_type.
    @Delete("tyb/api/v1/favorites/favorites/delete?favorite_type={favorite_type}&article_id={article_id}&sig={sig}")
    ResultStatus deleteFavoriteArticle(String favorite_type, String article_id, String sig);

    // Variant of the favorite delete that sends doctor_id.
    @Delete("tyb/api/v1/favorites/favorites/delete?favorite_type={favorite_type}&doctor_id={doctor_id}&sig={sig}")
    ResultStatus deleteFavoriteDoctor(String favorite_type, String doctor_id, String sig);

    // Asks about one item, sending group_id together with favorite_item_id and favorite_type.
    @Get("tyb/api/v1/favorites/favorites/status?favorite_item_id={favorite_item_id}&group_id={group_id}&favorite_type={favorite_type}&sig={sig}")
    FavoriteStatus getFavoriteStatus(String favorite_item_id, String group_id, String favorite_type, String sig);

    // Adds a favorite from form fields and returns AddFavoriteEvent.
    @Post("tyb/api/v1/favorites/favorites/add")
    AddFavoriteEvent addFavorite(MultiValueMap<String, Object> formData);

    // Posts the form to topic_id and returns the reply text unparsed.
    @Post("tyb/api/v1/topics/posts/{topic_id}")
    String updateTopicPost(String topic_id, MultiValueMap<String, Object> formData);

    // Reads the posts of topic_id, with every paging and sort value passed as a String without
    // change.
    @Get("tyb/api/v1/topics/posts/{topic_id}?last_id={last_id}&sort={sort}&cursor={cursor}&count={count}&sig={sig}")
    PostAndReplyEvent getTopicPosts(String topic_id, String last_id, String sort, String cursor, String count, String sig);

    // Creates a topic under target/target_id and returns the raw reply text.
    @Post("tyb/api/v1/{target}/{target_id}/topics")
    String postTopic(String target, String target_id, MultiValueMap<String, Object> formData);

    // Unlike the nearby topic calls, target_id here is an int and actor_id adds a fourth path
    // segment. All sort and paging values are ints, and the reply maps to AccusedSugarResultEvent.
    @Get("tyb/api/v1/{target}/{target_id}/topics/{actor_id}?start_id={start_id}&sort={sort}&cursor={cursor}&count={count}&sig={sig}")
    AccusedSugarResultEvent getTargetTopics(String target, int target_id, int actor_id, int start_id, int sort, int cursor, int count, String sig);

    // Topic list under the target with String paging values, where last_id and sort come before
    // cursor and count.
    @Get("tyb/api/v1/{target}/{target_id}/topics?last_id={last_id}&sort={sort}&cursor={cursor}&count={count}&sig={sig}")
    CircleOfTopicsEvent getTargetTopicList(String target, String target_id, String last_id, String sort, String cursor, String count, String sig);

    // Digest listing for the same target, which sends no sort value.
    @Get("tyb/api/v1/{target}/{target_id}/topics/digest?last_id={last_id}&cursor={cursor}&count={count}&sig={sig}")
    CircleOfTopicsEvent getTopicDigest(String target, String target_id, String last_id, String cursor, String count, String sig);

    // Friends' feed, with the int paging values written into the query.
    @Get("tyb/api/v1/newsfeeds/friends?cursor={cursor}&count={count}&sig={sig}")
    NewsFeedsEvent getFriendsNewsfeeds(int cursor, int count, String sig);

    // The caller's own feed: no actor id is sent, so only sig tells callers apart.
    @Get("tyb/api/v1/newsfeeds/self?cursor={cursor}&count={count}&sig={sig}")
    NewsFeedsEvent getSelfNewsfeeds(int cursor, int count, String sig);

    // Feed of another actor, chosen by actor_id in the path.
    @Get("tyb/api/v1/newsfeeds/{actor_id}?cursor={cursor}&count={count}&sig={sig}")
    NewsFeedsEvent getActorNewsfeeds(int actor_id, int cursor, int count, String sig);

    // Group posts feed, paged with int cursor and count.
    @Get("tyb/api/v1/newsfeeds/groups/posts?cursor={cursor}&count={count}&sig={sig}")
    NewsFeedsEvent getGroupPosts(int cursor, int count, String sig);

    // Group likes feed, with the same paging as getGroupPosts.
    @Get("tyb/api/v1/newsfeeds/groups/like?cursor={cursor}&count={count}&sig={sig}")
    NewsFeedsEvent getGroupLikes(int cursor, int count, String sig);

    // Dialogue list paged by start_id, cursor and count.
    @Get("tyb/api/v1/pm/dialogues?start_id={start_id}&cursor={cursor}&count={count}&sig={sig}")
    ActorDialoguesEvent getDialogues(int start_id, int cursor, int count, String sig);

    // The query key actor_ids is filled from the parameter target_actor_id, because placeholders
    // bind by placeholder name and not by query key. mark_read is a String, so the caller supplies
    // its exact text.
    @Get("tyb/api/v1/pm/dialogues/messages?start_id={start_id}&cursor={cursor}&count={count}&mark_read={mark_read}&actor_ids={target_actor_id}&sig={sig}")
    ActorDialogueInfosEvent getDialogueMessages(int start_id, int cursor, int count, String mark_read, String target_actor_id, String sig);

    /**
     * 与指定系统医生的私信
     */
    @Get("tyb/api/v1/pm/dialogues/message/system_doctor/{doctor_id}?start_id={start_id}&cursor={cursor}&count={count}&mark_read={mark_read}&sig={sig}")
    ActorDialogueInfosEvent getSystemDoctorDialogueMessages(int doctor_id, int start_id, int cursor, int count, String mark_read, String sig);

    /**
     * 与医生的私信
     */
    @Get("tyb/api/v1/pm/dialogues/message/doctor?start_id={start_id}&cursor={cursor}&count={count}&mark_read={mark_read}&sig={sig}")
    ActorDialogueInfosEvent getDoctorDialogueMessages(int start_id, int cursor, int count, String mark_read, String sig);

    // dialogue_id goes in the path and the message fields go in the form body.
    @Post("tyb/api/v1/pm/dialogues/{dialogue_id}/messages")
    ResultStatus postDialogueMessage(String dialogue_id, MultiValueMap<String, Object> formData);

    /************************** 糖哥堂 ***************************/
    /***
     * 应用启动上报
     * @param formData
     * @return
     */
    @Post("tyb/api/v1/tangyoubang/launch")
    MissionsEvent launchTangyoubang(MultiValueMap<String, Object> formData);

    // Doctors list paged by start_id, cursor and count.
    @Get("tyb/api/v1/membership/doctors/list?start_id={start_id}&cursor={cursor}&count={count}&sig={sig}")
    DiabetesExpertEvent getMembershipDoctors(int start_id, int cursor, int count, String sig);

    // A POST with no body, where code fills the path and sig the query; the reply is raw text.
    @Post("tyb/api/v1/hospital/join/{code}?sig={sig}")
    String joinHospital(String code, String sig);

    // Returns the hospital check result for the caller, sending only sig.
    @Get("tyb/api/v1/hospital/patient/check?sig={sig}")
    CheckJoinHospitalEvent getPatientCheck(String sig);

    /***********************运动管理*********************/
    @Delete("tyb/api/v1/illness/tools/{patient_id}/dines/{record_id}?sig={sig}")
    String deleteDine(String patient_id, String record_id, String sig);

    /**
     * 获取异常记录
     * @param patient_id
     * @param count
     * @param cursor
     * @param sig
     * @return
     */
    @Get("tyb/api/v1/illness/tools/{patient_id}/diagnoses?count={count}&cursor={cursor}&sig={sig}")
    DiagnoseRecordsEvent getDiagnoses(String patient_id, String count, String cursor, String sig);

    /***
     * 时间范围统计
     * @param patient_id
     * @param type
     * @param min_time
     * @param max_time
     * @param sig
     * @return
     */
    @Get("tyb/api/v1/reports/report/{patient_id}?type={type}&min_time={min_time}&max_time={max_time}&sig={sig}")
    StatisticsEvent getReport(String patient_id, String type,
                              String min_time, String max_time, String sig);
    /***
     * 自定义类型统计
     * @param patient_id
     * @param type
     * @param sig
     * @return
     */
    @Get("tyb/api/v1/reports/report/{patient_id}?type={type}&sig={sig}")
    StatisticsEvent getReportByType(String patient_id, String type, String sig);

    /*************** 任务 *********************/
    /***
     * 查询用户任务列表
     * @param patient_id
     * @param sig
     * @return
     */
    @Get("tyb/api/v1/illness/fitness_mission/missions/{patient_id}?sig={sig}")
    MissionsEvent getMissions(String patient_id, String sig);

    /***
     * 添加任务
     * @param patient_id
     * @param formData
     * @return
     */
    @Post("tyb/api/v1/illness/tools/{patient_id}/hobbys2")
    FitnessToolRecord addHobbys(String patient_id, MultiValueMap<String, Object> formData);

    /***
     * 任务收藏
     * @param patient_id
     * @param formData
     * @return
     */
    @Put("tyb/api/v1/illness/fitness_mission/mission/collect/{patient_id}")
    CollectionMissionEvent collectMission(String patient_id, MultiValueMap<String, Object> formData);

    /***
     * 获取任务
     * @param patient_id
     * @param mission_id
     * @param objective_id
     * @param sig
     * @return
     */
    @Get("tyb/api/v1/illness/fitness_mission/mission/{patient_id}?mission_id={mission_id}&objective_id={objective_id}&sig={sig}")
    MissionEvent getMission(String patient_id, String mission_id, String objective_id, String sig);

    /***
     * 更新任务
     * @param patient_id
     * @param formData
     * @return
     */
    @Put("tyb/api/v1/illness/fitness_mission/mission/{patient_id}")
    MissionsEvent updateMission(String patient_id, MultiValueMap<String, Object> formData);

    /***
     * 获取今日任务记录
     * @param patient_id
     * @param sig
     * @return
     */
    @Get("tyb/api/v1/illness/fitness_mission/today_missions_record/{patient_id}?sig={sig}")
    MissionRecoredEvent getTodayMissionRecord(String patient_id, String sig);

    /*************** 动态 *********************/
    @Get("tyb/api/v3/newsfeeds/feedpanel/self?patient_id={patient_id}&sig={sig}")
    FeedPanelEvent getFeedPanel(String patient_id, String sig);

    // illness_id is a String, while start_id, cursor and count are ints.
    @Get("tyb/api/v1/broadcasts/list?illness_id={illness_id}&start_id={start_id}&cursor={cursor}&count={count}&sig={sig}")
    BroadCastsEvent getBroadcasts(String illness_id, int start_id, int cursor, int count, String sig);

    /*************** 运动查询 *********************/
    /***
     * 获取所有运动种类
     * @param sig
     * @return
     */
    @Get("tyb/api/v1/exercise/categories?sig={sig}")
    ExerciseCategoryEvent getExerciseCategories(String sig);

    /**
     * 获取常用运动
     * @return
     */
    @Get("tyb/api/v1/exercise/exercises/common")
    ExerciseItemEvent getCommonExercises();

    /**
     * 获取运动类型
     * @param category_id
     * @param sig
     * @return
     */
    @Get("tyb/api/v1/exercise/exercises/{category_id}?sig={sig}")
    ExerciseItemEvent getExercisesByCategory(String category_id, String sig);

    /***
     * 新增血压记录
     * @param formData
     * @return
     */
    @Post("tyb/api/v1/illness/tools/{patient_id}/blood_pressures")
    FitnessToolRecord addBloodPressures(String patient_id, MultiValueMap<String, Object> formData);

    /***
     * 添加新的血糖记录
     * @param formData
     * @return
     */
    @Post("tyb/api/v1/illness/tools/{patient_id}/blood_glucoses")
    FitnessToolRecord addBloodGlucoses(String patient_id, MultiValueMap<String, Object> formData);

    /***
     * 提交新的体重记录
     * @param formData
     * @return
     */
    @Post("tyb/api/v1/illness/tools/{patient_id}/fit_bodys2")
    FitnessToolRecord addFitBodys(String patient_id, MultiValueMap<String, Object> formData);

    /***
     * 获取自己的圈子
     * @param cursor
     * @param count
     * @param sig
     * @return
     */
    @Get("tyb/api/v1/groups/self?cursor={cursor}&count={count}&sig={sig}")
    CircleListEvent getSelfGroups(String cursor, String count, String sig);

    // Takes a single int for illness_ids, and cursor and count are ints too, unlike the String
    // paging in getSelfGroups.
    @Get("tyb/api/v1/groups?illness_ids={illness_ids}&cursor={cursor}&count={count}&sig={sig}")
    CircleListEvent getGroups(int illness_ids, int cursor, int count, String sig);

    // Returns subscribed columns only, paged with ints rather than the Strings used by
    // getDiabetesColumns.
    @Get("tyb/api/v1/articles/columns/diabetes/subscribed?cursor={cursor}&count={count}&sig={sig}")
    ColumnListEvent getSubscribedDiabetesColumns(int cursor, int count, String sig);


    // Members of group_id, paged with String cursor and count.
    @Get("tyb/api/v1/groups/members/{group_id}?cursor={cursor}&count={count}&sig={sig}")
    MemberListEvent getGroupMembers(String group_id, String cursor, String count, String sig);

    // joinGroup and leaveGroup share this URL and differ only in HTTP method; joining sends no
    // body.
    @Post("tyb/api/v1/groups/members/{group_id}?sig={sig}")
    ResultStatus joinGroup(String group_id, String sig);

    // Same URL as joinGroup but sent with DELETE, carrying only sig.
    @Delete("tyb/api/v1/groups/members/{group_id}?sig={sig}")
    ResultStatus leaveGroup(String group_id, String sig);

    // Topics from the caller's groups, paged with ints.
    @Get("tyb/api/v1/groups/self/topics?cursor={cursor}&count={count}&sig={sig}")
    TopicListEvent getSelfGroupTopics(int cursor, int count, String sig);

    // sort_field is free text and sort_order an int, and both are passed through unchecked.
    @Get("tyb/api/v1/friendship/self/followers?sort_field={sort_field}&sort_order={sort_order}&cursor={cursor}&count={count}&sig={sig}")
    FollowersEvent getSelfFollowers(String sort_field, int sort_order, int cursor, int count, String sig);

    // Adds start_id ahead of the sort values, unlike getSelfFollowers.
    @Get("tyb/api/v1/friendship/self/friends?start_id={start_id}&sort_field={sort_field}&sort_order={sort_order}&cursor={cursor}&count={count}&sig={sig}")
    FriendsEvent getSelfFriends(int start_id, String sort_field, int sort_order, int cursor, int count, String sig);
    /**
     * 交友
     */
    @Get("tyb/api/v1/friendship/{actor_id}/followers?sort_field={sort_field}&sort_order={sort_order}&cursor={cursor}&count={count}&sig={sig}")
    FollowersEvent getActorFollowers(int actor_id, String sort_field, int sort_order, int cursor, int count, String sig);

    // Friends of actor_id, with the same query shape as getSelfFriends.
    @Get("tyb/api/v1/friendship/{actor_id}/friends?start_id={start_id}&sort_field={sort_field}&sort_order={sort_order}&cursor={cursor}&count={count}&sig={sig}")
    FriendsEvent getActorFriends(int actor_id, int start_id, String sort_field, int sort_order, int cursor, int count, String sig);

    // Adds a friend from form fields, and deleteFriend returns the same AddFriendEvent type.
    @Post("tyb/api/v1/friendship/self/friends")
    AddFriendEvent addFriend(MultiValueMap<String, Object> formData);

    // DELETE puts actor_id in the query, and the reply maps to AddFriendEvent just as it does for
    // addFriend.
    @Delete("tyb/api/v1/friendship/self/friends?actor_id={actor_id}&sig={sig}")
    AddFriendEvent deleteFriend(String actor_id, String sig);

    // Relation between two actors, both given as Strings in the query.
    @Get("tyb/api/v1/friendship/get_relation?source_actor_id={source_actor_id}&target_actor_id={target_actor_id}&sig={sig}")
    RelationEvent getRelation(String source_actor_id, String target_actor_id, String sig);

    // Another actor's profile, mapped into the same PersonalHomePageEvent as getHomePage.
    @Get("tyb/api/v1/users/profiles/{actor_id}?sig={sig}")
    PersonalHomePageEvent getUserProfile(String actor_id, String sig);

    // Check-in record for the caller, sending only sig.
    @Get("tyb/api/v1/membership/check_in?sig={sig}")
    CheckInRecordEvent getCheckInRecord(String sig);

    // Subscribe and unsubscribe both POST a form and return SubscribeColumnEvent.
    @Post("tyb/api/v1/articles/subscribe_column")
    SubscribeColumnEvent subscribeColumn(MultiValueMap<String, Object> formData);

    // Counterpart of subscribeColumn, with the same form body and result type.
    @Post("tyb/api/v1/articles/unsubscribe_column")
    SubscribeColumnEvent unsubscribeColumn(MultiValueMap<String, Object> formData);

    // Reads one group, and Jackson maps the reply directly into Group.
    @Get("tyb/api/v1/groups/{group_id}?sig={sig}")
    Group getGroup(String group_id, String sig);

    // diagnose_type is a path segment between patient_id and diagnoses, so this one method covers
    // different diagnose kinds.
    @Post("tyb/api/v1/illness/tools/{patient_id}/{diagnose_type}/diagnoses")
    FitnessToolRecord addDiagnoseRecord(String patient_id, String diagnose_type, MultiValueMap<String, Object> formData);

    // Adds a dine record, which updateDines and deleteDine address by record_id.
    @Post("tyb/api/v1/illness/tools/{patient_id}/dines")
    FitnessToolRecord addDines(String patient_id, MultiValueMap<String, Object> formData);

    // Insulin record for patient_id, with the form fields as the body.
    @Post("tyb/api/v1/illness/tools/{patient_id}/insulins")
    FitnessToolRecord addInsulins(String patient_id, MultiValueMap<String, Object> formData);

    // Medicine record for patient_id, sent the same way as addInsulins.
    @Post("tyb/api/v1/illness/tools/{patient_id}/medicines")
    FitnessToolRecord addMedicines(String patient_id, MultiValueMap<String, Object> formData);

    // Sports record for patient_id, with the form fields as the body.
    @Post("tyb/api/v1/illness/tools/{patient_id}/sports")
    FitnessToolRecord addSports(String patient_id, MultiValueMap<String, Object> formData);

    // Rest record for patient_id, with the form fields as the body.
    @Post("tyb/api/v1/illness/tools/{patient_id}/rests")
    FitnessToolRecord addRests(String patient_id, MultiValueMap<String, Object> formData);

    // This PUT needs both patient_id and record_id in the path, and the form carries the new field
    // values.
    @Put("tyb/api/v1/illness/tools/{patient_id}/dines/{record_id}")
    FitnessToolRecord updateDines(String patient_id, String record_id, MultiValueMap<String, Object> formData);

    // Deletes one exercise record and, like deleteDine, returns the raw reply text.
    @Delete("tyb/api/v1/illness/tools/{patient_id}/exercises/{record_id}?sig={sig}")
    String deleteExercise(String patient_id, String record_id, String sig);

    // Updates one exercise record, addressed the same way as in updateDines.
    @Put("tyb/api/v1/illness/tools/{patient_id}/exercises/{record_id}")
    FitnessToolRecord updateExercises(String patient_id, String record_id, MultiValueMap<String, Object> formData);

    // Adds an exercise record, and the new record comes back as FitnessToolRecord.
    @Post("tyb/api/v1/illness/tools/{patient_id}/exercises")
    FitnessToolRecord addExercises(String patient_id, MultiValueMap<String, Object> formData);



}
