/*
 * Turns each public request method of SocialApiClient into a fire-and-forget call: the override
 * only wraps its arguments in a BackgroundExecutor.Task and returns, and the task later runs the
 * inherited method on an executor thread. Named task classes store the arguments in fields, while
 * anonymous tasks capture them as final parameters. Both end in a super call, through
 * ApiClient.super or the super... and callSuper... entry points, so the override is bypassed and
 * nothing is queued twice. getInstance_ builds the one instance, and its init_ fills the inherited
 * fields and then calls initClient before the instance is handed out.
 */
package com.bradatra.tangyoubang;

import android.content.Context;
import android.util.Log;

import com.bradatra.tangyoubang.Rest.CommHeadersFactory;
import com.bradatra.tangyoubang.Rest.RestApiClient;
import com.bradatra.tangyoubang.Rest.contract.TokenListener;
import com.bradatra.tangyoubang.Rest.handler.MRestClientErrorHandler_;
import com.bradatra.tangyoubang.model.protocol.Captcha;
import com.bradatra.tangyoubang.storage.SnappyCache;
import com.bradatra.tangyoubang.ui.BaseActivity;
import com.bradatra.tangyoubang.util.DialogHolder;
import com.bradatra.tangyoubang.util.RequestSignerSingleton;
import com.bradatra.tangyoubang.util.SignedParamsHolder;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The generated bean behind AppService and SocialApiClient: one instance for the application,
 * its beans injected, and every @Background method queued on BackgroundExecutor, where the task
 * classes call back into the superclass method through the entry points at the end.
 */
public final class ApiClient extends SocialApiClient {

    /**
     * Context given to the private constructor, which getInstance_ always supplies as an
     * application context; init_ reads it to fill the inherited context field and to obtain each
     * helper.
     */
    private Context context_;
    /**
     * Shared instance for the whole process; it stays null until the first getInstance_ call and
     * nothing in this class clears it again.
     */
    private static ApiClient instance_;

    /**
     * Private so that getInstance_ is the only way to create the bean, which keeps init_ from ever
     * being skipped.
     */
    private ApiClient(Context context) {
        context_ = context;
    }

    /**
     * Returns the single instance, building it on the first call. The context argument matters
     * only then, and only its application context is kept, so a caller passing an Activity does
     * not have that Activity held by the bean. Later calls ignore the argument entirely, so a
     * different context passed on a later call has no effect.
     */
    public static ApiClient getInstance_(Context context) {
        if (instance_ == null) {
            // The current view notifier is swapped for null while the bean is built, so nothing
            // init_ sets up attaches to a view that may be under construction on this thread; the
            // previous notifier is put back right after.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // instance_ is assigned before init_ runs, so a getInstance_ call reached from inside
            // init_ gets this same object instead of building a second one.
            instance_ = new ApiClient(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * application comes first: initClient reads its eventBus, and the beans below read it too.
     */
    private void init_() {
        application = TybApplication_.getInstance();
        // Fills the inherited context field with the same application context the helpers below
        // are obtained with.
        context = context_;
        // The singleton holds the application context, so the BaseActivity root stays null.
        if (context_ instanceof BaseActivity) {
            activity = ((BaseActivity) context_);
        } else {
            Log.w("ApiClient", "Due to Context class " + context_.getClass().getSimpleName() + ", the @RootContext BaseActivity won't be populated");
        }
        // Each helper is obtained with context_, the application context handed to the
        // constructor, not with any Activity.
        localStore = SnappyCache.getInstance(context_);
        restErrorHandler = MRestClientErrorHandler_.getInstance_(context_);
        tokenProvider = CommHeadersFactory.create(context_);
        sessionManager = SignedParamsHolder.getInstance(context_);
        requestSigner = RequestSignerSingleton.getInstance(context_);
        missionStore = DialogHolder.getInstance(context_);
        // Unlike the helpers above, the REST client is created directly with new; because init_ is
        // called only from the first getInstance_ call, this class creates one RestApiClient.
        restApi = new RestApiClient();
        // initClient runs last, after application, context and every helper field are assigned, so
        // any of them can be read by it.
        initClient();
    }

    /**
     * Queues LoadMissionsTask with patientId and returns at once. The three leading arguments are
     * the task id, delay and serial, in the order AddCircleTask hands them to
     * BackgroundExecutor.Task; a delay of 0 lets the task start as soon as an executor thread is
     * free.
     */
    @Override
    public void loadMissions(String patientId) {
        BackgroundExecutor.execute(new LoadMissionsTask(this, "", 0, "", patientId));
    }

    /**
     * Same shape as loadMissions, so the caller gets nothing back from this call; whatever the
     * inherited postMissions produces is dealt with inside that method on the executor thread.
     */
    @Override
    public void postMissions(String patientId) {
        BackgroundExecutor.execute(new PostMissionsTask(this, "", 0, "", patientId));
    }

    /**
     * Safe to call from the main thread in the sense that the inherited work never runs here; only
     * the task object is created before the method returns.
     */
    @Override
    public void fetchMissionRecord(String patientId) {
        BackgroundExecutor.execute(new FetchMissionRecordTask(this, "", 0, "", patientId));
    }

    /**
     * Takes no arguments, so FetchCaptchaTask gets only the id, delay and serial triple; two quick
     * calls queue two tasks, as nothing here checks for one already pending.
     */
    @Override
    public void fetchCaptcha() {
        BackgroundExecutor.execute(new FetchCaptchaTask(this, "", 0, ""));
    }

    /**
     * No copy of captcha is made here; the same object goes into FetchCaptchaImageTask, and the
     * static callSuperFetchCaptchaImage below is the way back into the private wrapper for this
     * request.
     */
    @Override
    public void fetchCaptchaImage(Captcha captcha) {
        BackgroundExecutor.execute(new FetchCaptchaImageTask(this, "", 0, "", captcha));
    }

    /**
     * All six values, the expiry included, are Strings here, whereas bindWeibo takes its expiry as
     * a long; the signature's order is kept exactly when the values go to the task.
     */
    @Override
    public void registerWeibo(String client_id, String client_secret, String weibo_uid, String weibo_access_token, String weibo_expires_in, String display_name) {
        BackgroundExecutor.execute(new RegisterWeiboTask(this, "", 0, "", client_id, client_secret, weibo_uid, weibo_access_token, weibo_expires_in, display_name));
    }

    /**
     * Mirrors registerWeibo with an openid in place of the uid; the arguments reach RegisterQqTask
     * in signature order, so swapping two String parameters at a call site would compile without
     * complaint.
     */
    @Override
    public void registerQq(String client_id, String client_secret, String qq_openid, String qq_access_token, String qq_expires_in, String display_name) {
        BackgroundExecutor.execute(new RegisterQqTask(this, "", 0, "", client_id, client_secret, qq_openid, qq_access_token, qq_expires_in, display_name));
    }

    /**
     * contact, captchaId and captchaCode are queued as given, with no null or empty check here, so
     * a bad value shows up only when the task runs on the executor thread.
     */
    @Override
    public void sendEmailVerification(String contact, String captchaId, String captchaCode) {
        BackgroundExecutor.execute(new SendEmailVerificationTask(this, "", 0, "", contact, captchaId, captchaCode));
    }

    /**
     * Returns before the account check has started; a caller needing the outcome cannot read it
     * from this call.
     */
    @Override
    public void checkAccount(String phoneNumber) {
        BackgroundExecutor.execute(new CheckAccountTask(this, "", 0, "", phoneNumber));
    }

    /**
     * phoneNumber and sms_verification are queued in that order, right after the id, delay and
     * serial triple of CheckBindingTask.
     */
    @Override
    public void checkBinding(String phoneNumber, String sms_verification) {
        BackgroundExecutor.execute(new CheckBindingTask(this, "", 0, "", phoneNumber, sms_verification));
    }

    /**
     * password and confirm_password are both passed on unchanged; this method does not compare
     * them with each other.
     */
    @Override
    public void fetchDeviceToken(String phoneNumber, String password, String confirm_password) {
        BackgroundExecutor.execute(new FetchDeviceTokenTask(this, "", 0, "", phoneNumber, password, confirm_password));
    }

    /**
     * Traced through AddFavoriteTask: favorite_type, group_id, topic_id, article_id and doctor_id
     * become its first to fifth fields, and its execute() passes them in that same order to
     * superAddFavorite, which calls SocialApiClient.addFavorite.
     */
    @Override
    public void addFavorite(String favorite_type, String group_id, String topic_id, String article_id, String doctor_id) {
        BackgroundExecutor.execute(new AddFavoriteTask(this, "", 0, "", favorite_type, group_id, topic_id, article_id, doctor_id));
    }

    /**
     * The order is favorite_item_id, group_id, favorite_type, putting the type last, unlike
     * addFavorite and deleteFavorite where it comes first.
     */
    @Override
    public void fetchFavoriteStatus(String favorite_item_id, String group_id, String favorite_type) {
        BackgroundExecutor.execute(new FetchFavoriteStatusTask(this, "", 0, "", favorite_item_id, group_id, favorite_type));
    }

    /**
     * Takes four values where addFavorite takes five: there is no group_id, so the type is
     * followed directly by topic_id, article_id and doctor_id.
     */
    @Override
    public void deleteFavorite(String favorite_type, String topic_id, String article_id, String doctor_id) {
        BackgroundExecutor.execute(new DeleteFavoriteTask(this, "", 0, "", favorite_type, topic_id, article_id, doctor_id));
    }

    /**
     * Only the two strings are queued; this method does not open or read the file named by
     * image_path.
     */
    @Override
    public void uploadImage(String target, String image_path) {
        BackgroundExecutor.execute(new UploadImageTask(this, "", 0, "", target, image_path));
    }

    /**
     * Has no patient id, unlike updatePatient; relation_type and real_name are the only values
     * queued.
     */
    @Override
    public void createPatient(String relation_type, String real_name) {
        BackgroundExecutor.execute(new CreatePatientTask(this, "", 0, "", relation_type, real_name));
    }

    /**
     * patient_id leads, followed by the same two fields createPatient takes, in the same order.
     */
    @Override
    public void updatePatient(String patient_id, String relation_type, String real_name) {
        BackgroundExecutor.execute(new UpdatePatientTask(this, "", 0, "", patient_id, relation_type, real_name));
    }

    /**
     * Seven String arguments are queued in signature order: each custom_ value follows its plain
     * counterpart, oral before inject, and blood_glucose_meter_id comes last.
     */
    @Override
    public void saveDiabetesProfileStep2(String patient_id, String oral_data, String custom_oral_data, String inject_data, String custom_inject_data, String blood_sugar_checks, String blood_glucose_meter_id) {
        BackgroundExecutor.execute(new SaveDiabetesProfileStep2Task(this, "", 0, "", patient_id, oral_data, custom_oral_data, inject_data, custom_inject_data, blood_sugar_checks, blood_glucose_meter_id));
    }

    /**
     * The private wrapper for this request can be reached from outside the class only through
     * callSuperSaveDiabetesProfileStep3 further down.
     */
    @Override
    public void saveDiabetesProfileStep3(String patient_id, String smoking, String drink_wine, String wake_time, String rest_time, String complication_list, String custom_complication_list) {
        BackgroundExecutor.execute(new SaveDiabetesProfileStep3Task(this, "", 0, "", patient_id, smoking, drink_wine, wake_time, rest_time, complication_list, custom_complication_list));
    }

    /**
     * No arguments; like fetchCaptcha, repeated calls each queue a separate
     * FetchDrugCategoriesTask.
     */
    @Override
    public void fetchDrugCategories() {
        BackgroundExecutor.execute(new FetchDrugCategoriesTask(this, "", 0, ""));
    }

    /**
     * patient_id and type are passed to FetchDrugsComplicationsTask as given; type is a String
     * here, not a number.
     */
    @Override
    public void fetchDrugsComplications(String patient_id, String type) {
        BackgroundExecutor.execute(new FetchDrugsComplicationsTask(this, "", 0, "", patient_id, type));
    }

    /**
     * Only patient_id is queued; the call returns before anything about the patient's drugs is
     * requested.
     */
    @Override
    public void fetchPatientDrugs(String patient_id) {
        BackgroundExecutor.execute(new FetchPatientDrugsTask(this, "", 0, "", patient_id));
    }

    /**
     * Same layout as step 2 of the diabetes profile for drugs: type follows patient_id, then oral
     * and custom oral data, then inject and custom inject data.
     */
    @Override
    public void saveDrugsProfile(String patient_id, String type, String oral_drugs_data, String custom_oral_drugs_data, String inject_drugs_data, String custom_inject_drugs_data) {
        BackgroundExecutor.execute(new SaveDrugsProfileTask(this, "", 0, "", patient_id, type, oral_drugs_data, custom_oral_drugs_data, inject_drugs_data, custom_inject_drugs_data));
    }

    /**
     * The single phoneNumber is queued unchanged; no format check happens before the task is
     * created.
     */
    @Override
    public void checkQuota(String phoneNumber) {
        BackgroundExecutor.execute(new CheckQuotaTask(this, "", 0, "", phoneNumber));
    }

    /**
     * phoneNumber and code are queued in that order for SubmitStatusTask.
     */
    @Override
    public void submitStatus(String phoneNumber, String code) {
        BackgroundExecutor.execute(new SubmitStatusTask(this, "", 0, "", phoneNumber, code));
    }

    /**
     * Six Strings, with client_id first and validate_code last; the order must match the signature
     * of the inherited registerWithPhone, which the entry point below calls.
     */
    @Override
    public void registerWithPhone(String client_id, String display_name, String phone, String password, String country_id, String validate_code) {
        BackgroundExecutor.execute(new RegisterWithPhoneTask(this, "", 0, "", client_id, display_name, phone, password, country_id, validate_code));
    }

    /**
     * No arguments; each call queues its own FetchComplicationsTask.
     */
    @Override
    public void fetchComplications() {
        BackgroundExecutor.execute(new FetchComplicationsTask(this, "", 0, ""));
    }

    /**
     * patient_id, then complication_list and custom_complication_list, the same pair that
     * saveDiabetesProfileStep3 ends with.
     */
    @Override
    public void saveComplications(String patient_id, String complication_list, String custom_complication_list) {
        BackgroundExecutor.execute(new SaveComplicationsTask(this, "", 0, "", patient_id, complication_list, custom_complication_list));
    }

    /**
     * Paging values arrive as Strings here (cursor, then count), while many other list requests in
     * this class take them as ints.
     */
    @Override
    public void fetchComplicationDrugs(String patient_id, String cursor, String count) {
        BackgroundExecutor.execute(new FetchComplicationDrugsTask(this, "", 0, "", patient_id, cursor, count));
    }

    /**
     * type sits between patient_id and the paging pair, so a call looks like (patient, type,
     * cursor, count).
     */
    @Override
    public void fetchDrugsByType(String patient_id, String type, String cursor, String count) {
        BackgroundExecutor.execute(new FetchDrugsByTypeTask(this, "", 0, "", patient_id, type, cursor, count));
    }

    /**
     * The four values go to LoginWithPasswordTask as given; its private wrapper is reachable only
     * through callSuperLoginWithPassword below.
     */
    @Override
    public void loginWithPassword(String grant_type, String client_id, String display_name, String password) {
        BackgroundExecutor.execute(new LoginWithPasswordTask(this, "", 0, "", grant_type, client_id, display_name, password));
    }

    /**
     * The token argument is forwarded as given; this method neither reads nor stores it.
     */
    @Override
    public void refreshToken(String grant_type, String token, String user_id, String password) {
        BackgroundExecutor.execute(new RefreshTokenTask(this, "", 0, "", grant_type, token, user_id, password));
    }

    /**
     * Five values, one fewer than registerWeibo: there is no display_name on this path.
     */
    @Override
    public void loginWeibo(String client_id, String client_secret, String weibo_uid, String weibo_access_token, String weibo_expires_in) {
        BackgroundExecutor.execute(new LoginWeiboTask(this, "", 0, "", client_id, client_secret, weibo_uid, weibo_access_token, weibo_expires_in));
    }

    /**
     * Same layout as loginWeibo with openid in place of uid and no display_name.
     */
    @Override
    public void loginQq(String client_id, String client_secret, String qq_openid, String qq_access_token, String qq_expires_in) {
        BackgroundExecutor.execute(new LoginQqTask(this, "", 0, "", client_id, client_secret, qq_openid, qq_access_token, qq_expires_in));
    }

    /**
     * Only patient_id is queued; the private wrapper for this request is reached through
     * callSuperFetchDiabetesProfile.
     */
    @Override
    public void fetchDiabetesProfile(String patient_id) {
        BackgroundExecutor.execute(new FetchDiabetesProfileTask(this, "", 0, "", patient_id));
    }

    /**
     * Mixes types: two ids, title and message as Strings, then icon_id and type_id as ints,
     * is_hide as a boolean, the file_ids list, and temp_id as an int. The list reference is handed
     * to the task without a copy being made in this method.
     */
    @Override
    public void sendNotification(String group_id, String topic_id, String title, String message, int icon_id, int type_id, boolean is_hide, List<String> file_ids, int temp_id) {
        BackgroundExecutor.execute(new SendNotificationTask(this, "", 0, "", group_id, topic_id, title, message, icon_id, type_id, is_hide, file_ids, temp_id));
    }

    /**
     * answer_id sits between topic_id and title, and is_invisible precedes file_ids; the list is
     * passed by reference, not copied here.
     */
    @Override
    public void sendInvisibleMessage(String group_id, String topic_id, String answer_id, String title, String message, boolean is_invisible, List<String> file_ids) {
        BackgroundExecutor.execute(new SendInvisibleMessageTask(this, "", 0, "", group_id, topic_id, answer_id, title, message, is_invisible, file_ids));
    }

    /**
     * cursor and count are Strings on this path, unlike fetchColumnsByCursor, which takes ints.
     */
    @Override
    public void fetchColumns(String cursor, String count) {
        BackgroundExecutor.execute(new FetchColumnsTask(this, "", 0, "", cursor, count));
    }

    /**
     * Takes an int timestamp first, then an int count, and hands both to the task unchanged.
     */
    @Override
    public void fetchColumnsByCursor(int last_timstamp, int count) {
        BackgroundExecutor.execute(new FetchColumnsByCursorTask(this, "", 0, "", last_timstamp, count));
    }

    /**
     * The third parameter is named Cursor with a capital C; it is an int like count and is queued
     * in that position.
     */
    @Override
    public void fetchArticles(String column_id, String category_id, int Cursor, int count) {
        BackgroundExecutor.execute(new FetchArticlesTask(this, "", 0, "", column_id, category_id, Cursor, count));
    }

    /**
     * Paging is again passed as two Strings, cursor before count.
     */
    @Override
    public void fetchFoodCategories(String cursor, String count) {
        BackgroundExecutor.execute(new FetchFoodCategoriesTask(this, "", 0, "", cursor, count));
    }

    /**
     * Five Strings: last_id, start_id, patient_id, then the cursor and count paging pair.
     */
    @Override
    public void fetchArticleList(String last_id, String start_id, String patient_id, String cursor, String count) {
        BackgroundExecutor.execute(new FetchArticleListTask(this, "", 0, "", last_id, start_id, patient_id, cursor, count));
    }

    /**
     * Same paging pair as fetchFoodCategories; its private wrapper is reached through
     * callSuperFetchFoodList.
     */
    @Override
    public void fetchFoodList(String cursor, String count) {
        BackgroundExecutor.execute(new FetchFoodListTask(this, "", 0, "", cursor, count));
    }

    /**
     * category_id comes first, then cursor and count, all as Strings.
     */
    @Override
    public void fetchFoodListByType(String category_id, String cursor, String count) {
        BackgroundExecutor.execute(new FetchFoodListByTypeTask(this, "", 0, "", category_id, cursor, count));
    }

    /**
     * Six Strings in the order patient, calorie goal, food, dine type, cost, record time;
     * recordFoodIntakeWithType inserts an extra id after patient_id.
     */
    @Override
    public void recordFoodIntake(String patient_id, String calorie_goal, String food_id, String dine_type, String food_cost, String record_time) {
        BackgroundExecutor.execute(new RecordFoodIntakeTask(this, "", 0, "", patient_id, calorie_goal, food_id, dine_type, food_cost, record_time));
    }

    /**
     * patient_id and id are queued in that order; the wrapper below is private and reached through
     * callSuperCheckFoodRecord.
     */
    @Override
    public void checkFoodRecord(String patient_id, String id) {
        BackgroundExecutor.execute(new CheckFoodRecordTask(this, "", 0, "", patient_id, id));
    }

    /**
     * Same as recordFoodIntake with id placed second, so a call with seven Strings must keep id
     * right after patient_id.
     */
    @Override
    public void recordFoodIntakeWithType(String patient_id, String id, String calorie_goal, String food_id, String dine_type, String food_cost, String record_time) {
        BackgroundExecutor.execute(new RecordFoodIntakeWithTypeTask(this, "", 0, "", patient_id, id, calorie_goal, food_id, dine_type, food_cost, record_time));
    }

    /**
     * No arguments; each call queues its own FetchExerciseCategoriesTask.
     */
    @Override
    public void fetchExerciseCategories() {
        BackgroundExecutor.execute(new FetchExerciseCategoriesTask(this, "", 0, ""));
    }

    /**
     * category_id is the only value queued; its private wrapper is reached through
     * callSuperFetchExerciseItems.
     */
    @Override
    public void fetchExerciseItems(String category_id) {
        BackgroundExecutor.execute(new FetchExerciseItemsTask(this, "", 0, "", category_id));
    }

    /**
     * No arguments; unlike fetchExerciseItems it takes no category.
     */
    @Override
    public void fetchAllExerciseItems() {
        BackgroundExecutor.execute(new FetchAllExerciseItemsTask(this, "", 0, ""));
    }

    /**
     * Five Strings ending in consume_calories, which comes after record_time rather than before
     * it.
     */
    @Override
    public void recordExercise(String patient_id, String exercise_id, String duration, String record_time, String consume_calories) {
        BackgroundExecutor.execute(new RecordExerciseTask(this, "", 0, "", patient_id, exercise_id, duration, record_time, consume_calories));
    }

    /**
     * Same as recordExercise with id placed second.
     */
    @Override
    public void recordExerciseWithType(String patient_id, String id, String exercise_id, String duration, String record_time, String consume_calories) {
        BackgroundExecutor.execute(new RecordExerciseWithTypeTask(this, "", 0, "", patient_id, id, exercise_id, duration, record_time, consume_calories));
    }

    /**
     * Mirrors checkFoodRecord: patient_id then id, with a private wrapper reached through
     * callSuperCheckExerciseRecord.
     */
    @Override
    public void checkExerciseRecord(String patient_id, String id) {
        BackgroundExecutor.execute(new CheckExerciseRecordTask(this, "", 0, "", patient_id, id));
    }

    /**
     * patient_id, mission_id, objective_id in that order, the same ids that submitMissionObjective
     * and updateMissionReminder begin with.
     */
    @Override
    public void fetchMissionDetail(String patient_id, String mission_id, String objective_id) {
        BackgroundExecutor.execute(new FetchMissionDetailTask(this, "", 0, "", patient_id, mission_id, objective_id));
    }

    /**
     * is_injected sits between the inject data and its custom variant, so the two data strings are
     * not adjacent in the call.
     */
    @Override
    public void recordInjection(String patient_id, String inject_drugs_data, String is_injected, String custom_inject_drugs_data, String record_time) {
        BackgroundExecutor.execute(new RecordInjectionTask(this, "", 0, "", patient_id, inject_drugs_data, is_injected, custom_inject_drugs_data, record_time));
    }

    /**
     * work_rest_type, time and status come between patient_id and record_time.
     */
    @Override
    public void recordWorkRest(String patient_id, String work_rest_type, String work_rest_time, String work_rest_status, String record_time) {
        BackgroundExecutor.execute(new RecordWorkRestTask(this, "", 0, "", patient_id, work_rest_type, work_rest_time, work_rest_status, record_time));
    }

    /**
     * Here the flag is_eat comes after both drug data strings, unlike recordInjection where the
     * flag sits between them.
     */
    @Override
    public void recordOralDrug(String patient_id, String oral_drugs_data, String custom_oral_drugs_data, String is_eat, String record_time) {
        BackgroundExecutor.execute(new RecordOralDrugTask(this, "", 0, "", patient_id, oral_drugs_data, custom_oral_drugs_data, is_eat, record_time));
    }

    /**
     * systolic_pressure precedes diastolic_pressure, and measure_type comes after record_time.
     */
    @Override
    public void recordBloodPressure(String patient_id, String systolic_pressure, String diastolic_pressure, String record_time, String measure_type) {
        BackgroundExecutor.execute(new RecordBloodPressureTask(this, "", 0, "", patient_id, systolic_pressure, diastolic_pressure, record_time, measure_type));
    }

    /**
     * blood_value and blood_unit are separate Strings; measure_type again comes last.
     */
    @Override
    public void recordBloodSugar(String patient_id, String blood_value, String blood_unit, String record_time, String measure_type) {
        BackgroundExecutor.execute(new RecordBloodSugarTask(this, "", 0, "", patient_id, blood_value, blood_unit, record_time, measure_type));
    }

    /**
     * min_time and max_time close the argument list and are passed as Strings without being
     * compared here.
     */
    @Override
    public void fetchStatistics(String patient_id, String type, String min_time, String max_time) {
        BackgroundExecutor.execute(new FetchStatisticsTask(this, "", 0, "", patient_id, type, min_time, max_time));
    }

    /**
     * start_id, cursor and search_key are Strings, while timestamp, count and channel are ints.
     */
    @Override
    public void fetchQuestionAnswers(String start_id, String cursor, String search_key, int timestamp, int count, int channel) {
        BackgroundExecutor.execute(new FetchQuestionAnswersTask(this, "", 0, "", start_id, cursor, search_key, timestamp, count, channel));
    }

    /**
     * All three values are ints; start_id comes before the cursor and count pair.
     */
    @Override
    public void fetchDiabetesExperts(int start_id, int cursor, int count) {
        BackgroundExecutor.execute(new FetchDiabetesExpertsTask(this, "", 0, "", start_id, cursor, count));
    }

    /**
     * FilterType is an int between member_id and the paging pair; the private wrapper is reached
     * through callSuperFetchQuestionList.
     */
    @Override
    public void fetchQuestionList(String patient_id, String member_id, int FilterType, int cursor, int count) {
        BackgroundExecutor.execute(new FetchQuestionListTask(this, "", 0, "", patient_id, member_id, FilterType, cursor, count));
    }

    /**
     * topic_id and FileType are ints placed before cursor and count.
     */
    @Override
    public void fetchQuestionDetail(String patient_id, String member_id, int topic_id, int FileType, int cursor, int count) {
        BackgroundExecutor.execute(new FetchQuestionDetailTask(this, "", 0, "", patient_id, member_id, topic_id, FileType, cursor, count));
    }

    /**
     * The single int is named topic_id even though the request is for a doctor profile; it is
     * queued unchanged.
     */
    @Override
    public void fetchDoctorProfile(int topic_id) {
        BackgroundExecutor.execute(new FetchDoctorProfileTask(this, "", 0, "", topic_id));
    }

    /**
     * Same layout as fetchQuestionDetail with doctor_id in the third position.
     */
    @Override
    public void fetchMyAnswers(String patient_id, String member_id, int doctor_id, int FileType, int cursor, int count) {
        BackgroundExecutor.execute(new FetchMyAnswersTask(this, "", 0, "", patient_id, member_id, doctor_id, FileType, cursor, count));
    }

    /**
     * The int id is queued as is; subscribe and unsubscribe are separate tasks with no ordering
     * between them imposed here.
     */
    @Override
    public void subscribeColumn(int id) {
        BackgroundExecutor.execute(new SubscribeColumnTask(this, "", 0, "", id));
    }

    /**
     * Counterpart of subscribeColumn; a quick subscribe then unsubscribe queues two independent
     * tasks, and this method does nothing to make them run in the order they were called.
     */
    @Override
    public void unsubscribeColumn(int id) {
        BackgroundExecutor.execute(new UnsubscribeColumnTask(this, "", 0, "", id));
    }

    /**
     * No arguments; the profile loaded is the current user's.
     */
    @Override
    public void fetchPersonalHomePage() {
        BackgroundExecutor.execute(new FetchPersonalHomePageTask(this, "", 0, ""));
    }

    /**
     * Takes the other user's id as a String.
     */
    @Override
    public void fetchOtherHomePage(String id) {
        BackgroundExecutor.execute(new FetchOtherHomePageTask(this, "", 0, "", id));
    }

    /**
     * file_type and file_ids lead, then display_name and new_motto; file_ids is a single String
     * here, not a List.
     */
    @Override
    public void updateProfile(String file_type, String file_ids, String display_name, String new_motto) {
        BackgroundExecutor.execute(new UpdateProfileTask(this, "", 0, "", file_type, file_ids, display_name, new_motto));
    }

    /**
     * isRefresh is the only boolean and comes last; its private wrapper is reached through
     * callSuperFetchFavorites.
     */
    @Override
    public void fetchFavorites(String favorite_type, String cursor, String count, boolean isRefresh) {
        BackgroundExecutor.execute(new FetchFavoritesTask(this, "", 0, "", favorite_type, cursor, count, isRefresh));
    }

    /**
     * Same first three arguments as fetchFavorites but without isRefresh.
     */
    @Override
    public void fetchFavoriteQuestions(String favorite_type, String cursor, String count) {
        BackgroundExecutor.execute(new FetchFavoriteQuestionsTask(this, "", 0, "", favorite_type, cursor, count));
    }

    /**
     * contact_way then opinion; both are queued as given with no length check.
     */
    @Override
    public void submitFeedback(String contact_way, String opinion) {
        BackgroundExecutor.execute(new SubmitFeedbackTask(this, "", 0, "", contact_way, opinion));
    }

    /**
     * Only patient_id is queued; compare loadMissions, which takes the same single argument.
     */
    @Override
    public void fetchMissions(String patient_id) {
        BackgroundExecutor.execute(new FetchMissionsTask(this, "", 0, "", patient_id));
    }

    /**
     * The expiry is a long here, unlike the String expiry of registerWeibo and loginWeibo.
     */
    @Override
    public void bindWeibo(String weibo_uid, String weibo_access_token, long weibo_expires_in) {
        BackgroundExecutor.execute(new BindWeiboTask(this, "", 0, "", weibo_uid, weibo_access_token, weibo_expires_in));
    }

    /**
     * No arguments; the task needs no values beyond the id, delay and serial triple.
     */
    @Override
    public void unbindWeibo() {
        BackgroundExecutor.execute(new UnbindWeiboTask(this, "", 0, ""));
    }

    /**
     * Same layout as bindWeibo with openid and a long expiry.
     */
    @Override
    public void bindQq(String qq_open_id, String qq_access_token, long qq_expires_in) {
        BackgroundExecutor.execute(new BindQqTask(this, "", 0, "", qq_open_id, qq_access_token, qq_expires_in));
    }

    /**
     * No arguments, like unbindWeibo.
     */
    @Override
    public void unbindQq() {
        BackgroundExecutor.execute(new UnbindQqTask(this, "", 0, ""));
    }

    /**
     * No arguments; each call queues its own FetchBandUserTask.
     */
    @Override
    public void fetchBandUser() {
        BackgroundExecutor.execute(new FetchBandUserTask(this, "", 0, ""));
    }

    /**
     * channel and version are Strings and is_widthDay is a boolean passed last.
     */
    @Override
    public void fetchVersion(String channel, String version, boolean is_widthDay) {
        BackgroundExecutor.execute(new FetchVersionTask(this, "", 0, "", channel, version, is_widthDay));
    }

    /**
     * Only the path string is queued; this method does not read the file it names.
     */
    @Override
    public void uploadAvatar(String avatar_path) {
        BackgroundExecutor.execute(new UploadAvatarTask(this, "", 0, "", avatar_path));
    }

    /**
     * Paging as two ints, cursor before count.
     */
    @Override
    public void fetchCircles(int cursor, int count) {
        BackgroundExecutor.execute(new FetchCirclesTask(this, "", 0, "", cursor, count));
    }

    /**
     * illness_type is an int placed before the same cursor and count pair that fetchCircles takes.
     */
    @Override
    public void fetchIllnessCircles(int illness_type, int cursor, int count) {
        BackgroundExecutor.execute(new FetchIllnessCirclesTask(this, "", 0, "", illness_type, cursor, count));
    }

    /**
     * The String id is queued alone; its private wrapper is reached through callSuperFetchGroup.
     */
    @Override
    public void fetchGroup(String id) {
        BackgroundExecutor.execute(new FetchGroupTask(this, "", 0, "", id));
    }

    /**
     * Watch the order: last_id, then count, then cursor, which reverses the cursor-count order
     * used by fetchCircles.
     */
    @Override
    public void fetchCircleTopicsByPage(String group_id, String member_id, int last_id, int count, int cursor) {
        BackgroundExecutor.execute(new FetchCircleTopicsByPageTask(this, "", 0, "", group_id, member_id, last_id, count, cursor));
    }

    /**
     * Also count before cursor, after group_id.
     */
    @Override
    public void fetchCircleMembers(String group_id, int count, int cursor) {
        BackgroundExecutor.execute(new FetchCircleMembersTask(this, "", 0, "", group_id, count, cursor));
    }

    /**
     * Eleven values of mixed types: the file_ids List is fourth and temp_id is a String here,
     * while sendNotification takes temp_id as an int. The list reference goes to the task without
     * a copy being made in this method.
     */
    @Override
    public void createTopic(String group_id, String member_id, String message, List<String> file_ids, String temp_id, String title, int icon_id, int type_id, int read_perm, boolean isHide, int category_id) {
        BackgroundExecutor.execute(new CreateTopicTask(this, "", 0, "", group_id, member_id, message, file_ids, temp_id, title, icon_id, type_id, read_perm, isHide, category_id));
    }

    /**
     * AddCircleTask stores group_id as its param1 and later hands it to superAddCircle, which runs
     * SocialApiClient.addCircle on the executor thread.
     */
    @Override
    public void addCircle(String group_id) {
        BackgroundExecutor.execute(new AddCircleTask(this, "", 0, "", group_id));
    }

    /**
     * Counterpart of addCircle; an add followed by an exit queues two independent tasks, and this
     * method does nothing to make them run in call order.
     */
    @Override
    public void exitCircle(String group_id) {
        BackgroundExecutor.execute(new ExitCircleTask(this, "", 0, "", group_id));
    }

    /**
     * file_ids is a List second in line, after topic_id and before temp_id, parent_id, title and
     * message.
     */
    @Override
    public void publishPost(String topic_id, List<String> file_ids, String temp_id, String parent_id, String title, String message) {
        BackgroundExecutor.execute(new PublishPostTask(this, "", 0, "", topic_id, file_ids, temp_id, parent_id, title, message));
    }

    /**
     * TopicID and title lead, then last_id, count and cursor as ints, count again before cursor.
     */
    @Override
    public void fetchPosts(String TopicID, String title, int last_id, int count, int cursor) {
        BackgroundExecutor.execute(new FetchPostsTask(this, "", 0, "", TopicID, title, last_id, count, cursor));
    }

    /**
     * page and rows are ints, queued in that order.
     */
    @Override
    public void fetchHospitals(int page, int rows) {
        BackgroundExecutor.execute(new FetchHospitalsTask(this, "", 0, "", page, rows));
    }

    /**
     * Same page and rows pair as fetchHospitals.
     */
    @Override
    public void fetchSpecialistDoctors(int page, int rows) {
        BackgroundExecutor.execute(new FetchSpecialistDoctorsTask(this, "", 0, "", page, rows));
    }

    /**
     * actor_id, start_id, cursor and count are ints; mark_read is a String passed last.
     */
    @Override
    public void fetchActorDialogues(int actor_id, int start_id, int cursor, int count, String mark_read) {
        BackgroundExecutor.execute(new FetchActorDialoguesTask(this, "", 0, "", actor_id, start_id, cursor, count, mark_read));
    }

    /**
     * Two ints, cursor before count.
     */
    @Override
    public void loadNewsFeeds(int cursor, int count) {
        BackgroundExecutor.execute(new LoadNewsFeedsTask(this, "", 0, "", cursor, count));
    }

    /**
     * bypass is an int placed before the cursor and count pair.
     */
    @Override
    public void loadNotifications(int bypass, int cursor, int count) {
        BackgroundExecutor.execute(new LoadNotificationsTask(this, "", 0, "", bypass, cursor, count));
    }

    /**
     * bypass, cursor, count as ints, then actor_id and illness_id as Strings;
     * loadActorDialogueInfosSimple drops illness_id.
     */
    @Override
    public void loadActorDialogueInfos(int bypass, int cursor, int count, String actor_id, String illness_id) {
        BackgroundExecutor.execute(new LoadActorDialogueInfosTask(this, "", 0, "", bypass, cursor, count, actor_id, illness_id));
    }

    /**
     * Here cursor is a String between bypass and state, unlike most int cursors in this class.
     */
    @Override
    public void loadFollowers(int bypass, String cursor, int state, int start_id, int count) {
        BackgroundExecutor.execute(new LoadFollowersTask(this, "", 0, "", bypass, cursor, state, start_id, count));
    }

    /**
     * cursor is an int here but suburl, a String, follows it; loadFriendsSorted differs by taking
     * cursor as a String.
     */
    @Override
    public void loadFriends(int bypass, int cursor, String suburl, int state, int start_id, int count) {
        BackgroundExecutor.execute(new LoadFriendsTask(this, "", 0, "", bypass, cursor, suburl, state, start_id, count));
    }

    /**
     * No arguments; each call queues its own LoadCheckInRecordsTask.
     */
    @Override
    public void loadCheckInRecords() {
        BackgroundExecutor.execute(new LoadCheckInRecordsTask(this, "", 0, ""));
    }

    /**
     * Four Strings; the private wrapper is reached through callSuperCancelLike, the last entry
     * point in the class.
     */
    @Override
    public void cancelLike(String actor_id, String like_item_actor_id, String like_item_id, String like_item_type) {
        BackgroundExecutor.execute(new CancelLikeTask(this, "", 0, "", actor_id, like_item_actor_id, like_item_id, like_item_type));
    }

    /**
     * Unlike the methods above, this one has no task class: an anonymous BackgroundExecutor.Task
     * captures the nine parameters, which must be final for the inner class to use them.
     */
    @Override
    public void saveDiabetesProfileStep1(final String patient_id, final String relation_type, final String diabetes_type, final String gender, final String body_height, final String body_weight, final String birthday, final String sport_level, final String first_time) {
        // Uses the same id, delay and serial values as the task-class methods above, so it is
        // scheduled the same way.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    // ApiClient.super selects SocialApiClient's version; a plain
                    // saveDiabetesProfileStep1 call here would reach this override again and queue
                    // a fresh task each time, so the inherited work would never run.
                    ApiClient.super.saveDiabetesProfileStep1(patient_id, relation_type, diabetes_type, gender, body_height, body_weight, birthday, sport_level, first_time);
                } catch (Throwable e) {
                    // Any Throwable, Errors included, goes to the default handler with the
                    // executor thread; once the handler returns, execute() returns normally.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Four values are captured; the named serial on the task below decides how repeated calls are
     * ordered.
     */
    @Override
    public void submitMissionObjective(final String patient_id, final String mission_id, final String objective_id, final String status) {
        // The serial collect_fitness_objective makes BackgroundExecutor run tasks sharing it one
        // at a time in queue order, so two quick submissions run one after the other and never in
        // parallel.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "collect_fitness_objective") {
            @Override
            public void execute() {
                try {
                    ApiClient.super.submitMissionObjective(patient_id, mission_id, objective_id, status);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Ten Strings are captured and passed on in signature order; the three blood-sugar readings
     * come after remark.
     */
    @Override
    public void createDiagnoseRecord(final String patient_id, final String file_type, final String file_ids, final String hospital, final String hba1c, final String record_time, final String remark, final String blood_sugar_limosis_vien, final String blood_sugar_after_meal_1, final String blood_sugar_after_meal_2) {
        // create_diagnose_record is a serial of its own, so record creations run one by one but do
        // not wait on tasks with a different serial, such as the objective submissions above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "create_diagnose_record") {
            @Override
            public void execute() {
                try {
                    ApiClient.super.createDiagnoseRecord(patient_id, file_type, file_ids, hospital, hba1c, record_time, remark, blood_sugar_limosis_vien, blood_sugar_after_meal_1, blood_sugar_after_meal_2);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Eight Strings: the three smoking values, then the three drinking values, then record_time.
     */
    @Override
    public void recordSmokingDrinking(final String patient_id, final String type_smoke, final String smoke_unit, final String smoke_type, final String type_drink, final String drink_unit, final String drink_type, final String record_time) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ApiClient.super.recordSmokingDrinking(patient_id, type_smoke, smoke_unit, smoke_type, type_drink, drink_unit, drink_type, record_time);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Weight, height and waistline each come as a value followed by its unit, with record_time
     * last.
     */
    @Override
    public void recordWeight(final String patient_id, final String type_weight, final String weight_unit, final String type_height, final String height_unit, final String type_waistline, final String waistline_unit, final String record_time) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ApiClient.super.recordWeight(patient_id, type_weight, weight_unit, type_height, height_unit, type_waistline, waistline_unit, record_time);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Five Strings passed straight to the inherited recordSport on the executor thread.
     */
    @Override
    public void recordSport(final String patient_id, final String sport_id, final String cost_calories, final String cost_minutes_type, final String record_time) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ApiClient.super.recordSport(patient_id, sport_id, cost_calories, cost_minutes_type, record_time);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Eight Strings: patient and group ids, four inform_item fields, then title and description.
     */
    @Override
    public void reportInform(final String patient_id, final String group_id, final String inform_item_actor_id, final String inform_item_id, final String inform_item_type, final String inform_item_category, final String title, final String description) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ApiClient.super.reportInform(patient_id, group_id, inform_item_actor_id, inform_item_id, inform_item_type, inform_item_category, title, description);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * clock_close and custom_notification_time follow the same three ids as
     * submitMissionObjective, but with no named serial on this task.
     */
    @Override
    public void updateMissionReminder(final String patient_id, final String mission_id, final String objective_id, final String clock_close, final String custom_notification_time) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ApiClient.super.updateMissionReminder(patient_id, mission_id, objective_id, clock_close, custom_notification_time);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * count comes before cursor here, both as Strings.
     */
    @Override
    public void fetchDiagnoseRecords(final String patient_id, final String count, final String cursor) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ApiClient.super.fetchDiagnoseRecords(patient_id, count, cursor);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * sort is a String and filter_type an int, then count before cursor.
     */
    @Override
    public void fetchCircleTopics(final String group_id, final String member_id, final String sort, final int filter_type, final int count, final int cursor) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ApiClient.super.fetchCircleTopics(group_id, member_id, sort, filter_type, count, cursor);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Only patient_id is captured.
     */
    @Override
    public void loadFeedPanel(final String patient_id) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ApiClient.super.loadFeedPanel(patient_id);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * wall_id and count are ints; there is no cursor on this request.
     */
    @Override
    public void loadTopicList(final int wall_id, final int count) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ApiClient.super.loadTopicList(wall_id, count);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * cursor before count, both ints.
     */
    @Override
    public void loadFollowedNewsFeeds(final int cursor, final int count) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ApiClient.super.loadFollowedNewsFeeds(cursor, count);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * bypass, cursor, count as ints, the same trio as loadNotifications.
     */
    @Override
    public void loadActorDialogues(final int bypass, final int cursor, final int count) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ApiClient.super.loadActorDialogues(bypass, cursor, count);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * target_ids and file_ids are single Strings here, not lists.
     */
    @Override
    public void createPost(final String target_ids, final String content, final String file_ids) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ApiClient.super.createPost(target_ids, content, file_ids);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * cursor before count, like loadFollowedNewsFeeds.
     */
    @Override
    public void loadRecentNewsFeeds(final int cursor, final int count) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ApiClient.super.loadRecentNewsFeeds(cursor, count);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * suburl leads, followed by bypass, cursor and count ints.
     */
    @Override
    public void loadBroadcasts(final String suburl, final int bypass, final int cursor, final int count) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ApiClient.super.loadBroadcasts(suburl, bypass, cursor, count);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same trio as loadActorDialogues.
     */
    @Override
    public void loadNewsFeedsFiltered(final int bypass, final int cursor, final int count) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ApiClient.super.loadNewsFeedsFiltered(bypass, cursor, count);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * cursor before count, both ints.
     */
    @Override
    public void loadNewsFeedsUpdates(final int cursor, final int count) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ApiClient.super.loadNewsFeedsUpdates(cursor, count);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * bypass is a String here, not an int as on most other bypass arguments, and is followed by
     * six ints.
     */
    @Override
    public void loadAccusedSugarResults(final String bypass, final int type, final int state, final int start_id, final int sort, final int cursor, final int count) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ApiClient.super.loadAccusedSugarResults(bypass, type, state, start_id, sort, cursor, count);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * cursor is a String, then state, start_id and count as ints.
     */
    @Override
    public void loadFollowersSorted(final String cursor, final int state, final int start_id, final int count) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ApiClient.super.loadFollowersSorted(cursor, state, start_id, count);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same as loadFollowersSorted with an int bypass added first.
     */
    @Override
    public void loadFriendsSorted(final int bypass, final String cursor, final int state, final int start_id, final int count) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ApiClient.super.loadFriendsSorted(bypass, cursor, state, start_id, count);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Only actor_id is captured.
     */
    @Override
    public void requestAddFriend(final String actor_id) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ApiClient.super.requestAddFriend(actor_id);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Counterpart of requestAddFriend; the two run as separate tasks with nothing here ordering
     * them.
     */
    @Override
    public void declineFriendRequest(final String actor_id) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ApiClient.super.declineFriendRequest(actor_id);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Seven Strings, with title and content last.
     */
    @Override
    public void submitLike(final String actor_id, final String target_id, final String like_item_actor_id, final String like_item_id, final String like_item_type, final String title, final String content) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ApiClient.super.submitLike(actor_id, target_id, like_item_actor_id, like_item_id, like_item_type, title, content);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Source actor first, target actor second.
     */
    @Override
    public void loadRelation(final String source_actor_id, final String target_actor_id) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ApiClient.super.loadRelation(source_actor_id, target_actor_id);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The TokenListener is captured by reference and handed to the inherited method on the
     * executor thread; this method never calls it.
     */
    @Override
    public void loadWithCallback(final int bypass, final int cursor, final TokenListener listener) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ApiClient.super.loadWithCallback(bypass, cursor, listener);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * cursor comes before start_id here, the reverse of fetchDiabetesExperts.
     */
    @Override
    public void loadTextResult(final int cursor, final int start_id, final int count) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ApiClient.super.loadTextResult(cursor, start_id, count);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The TokenListener is captured by reference and passed on with auth_user_id; this method
     * never calls it.
     */
    @Override
    public void loadJoinHospitalDepartment(final String auth_user_id, final TokenListener listener) {
        // The name goes in the id slot, not the serial slot, so a pending task can be cancelled
        // with BackgroundExecutor.cancelAll using that id.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("join_hospital_department", 0, "") {
            @Override
            public void execute() {
                try {
                    ApiClient.super.loadJoinHospitalDepartment(auth_user_id, listener);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * No arguments; the anonymous task only forwards to the inherited checkJoinHospital.
     */
    @Override
    public void checkJoinHospital() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ApiClient.super.checkJoinHospital();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Like loadActorDialogueInfos without illness_id.
     */
    @Override
    public void loadActorDialogueInfosSimple(final int bypass, final int cursor, final int count, final String actor_id) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ApiClient.super.loadActorDialogueInfosSimple(bypass, cursor, count, actor_id);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    // Entry points for the task classes to run the superclass work on the executor thread

    void superLoadMissions(String patientId) {
        // Called by the task on the executor thread, not by the override above: super skips
        // ApiClient.loadMissions, which would only queue another task instead of doing the work.
        super.loadMissions(patientId);
    }

    /**
     * Same bypass as superLoadMissions, for postMissions.
     */
    void superPostMissions(String patientId) {
        super.postMissions(patientId);
    }

    void superFetchMissionRecord(String patientId) {
        super.fetchMissionRecord(patientId);
    }

    /**
     * Calling fetchCaptcha() here instead of super.fetchCaptcha() would hit the queuing override
     * and loop through new tasks forever.
     */
    void superFetchCaptcha() {
        super.fetchCaptcha();
    }

    /**
     * Static and package-private so a task class can reach the private superFetchCaptchaImage;
     * owner should be the ApiClient that queued the task, and a null owner throws
     * NullPointerException here.
     */
    static void callSuperFetchCaptchaImage(ApiClient owner, Captcha captcha) {
        owner.superFetchCaptchaImage(captcha);
    }

    /**
     * Private, so from outside this class it is reached only through callSuperFetchCaptchaImage.
     */
    private void superFetchCaptchaImage(Captcha captcha) {
        super.fetchCaptchaImage(captcha);
    }

    void superRegisterWeibo(String client_id, String client_secret, String weibo_uid, String weibo_access_token, String weibo_expires_in, String display_name) {
        super.registerWeibo(client_id, client_secret, weibo_uid, weibo_access_token, weibo_expires_in, display_name);
    }

    void superRegisterQq(String client_id, String client_secret, String qq_openid, String qq_access_token, String qq_expires_in, String display_name) {
        super.registerQq(client_id, client_secret, qq_openid, qq_access_token, qq_expires_in, display_name);
    }

    void superSendEmailVerification(String contact, String captchaId, String captchaCode) {
        super.sendEmailVerification(contact, captchaId, captchaCode);
    }

    void superCheckAccount(String phoneNumber) {
        super.checkAccount(phoneNumber);
    }

    void superCheckBinding(String phoneNumber, String sms_verification) {
        super.checkBinding(phoneNumber, sms_verification);
    }

    void superFetchDeviceToken(String phoneNumber, String password, String confirm_password) {
        super.fetchDeviceToken(phoneNumber, password, confirm_password);
    }

    /**
     * AddFavoriteTask.execute() calls this with its five fields in the order they were queued; the
     * arguments pass straight through to SocialApiClient.addFavorite.
     */
    void superAddFavorite(String favorite_type, String group_id, String topic_id, String article_id, String doctor_id) {
        super.addFavorite(favorite_type, group_id, topic_id, article_id, doctor_id);
    }

    void superFetchFavoriteStatus(String favorite_item_id, String group_id, String favorite_type) {
        super.fetchFavoriteStatus(favorite_item_id, group_id, favorite_type);
    }

    void superDeleteFavorite(String favorite_type, String topic_id, String article_id, String doctor_id) {
        super.deleteFavorite(favorite_type, topic_id, article_id, doctor_id);
    }

    void superUploadImage(String target, String image_path) {
        super.uploadImage(target, image_path);
    }

    void superCreatePatient(String relation_type, String real_name) {
        super.createPatient(relation_type, real_name);
    }

    void superUpdatePatient(String patient_id, String relation_type, String real_name) {
        super.updatePatient(patient_id, relation_type, real_name);
    }

    /**
     * Parameter order must match saveDiabetesProfileStep2 above exactly, since the values pass
     * through untouched.
     */
    void superSaveDiabetesProfileStep2(String patient_id, String oral_data, String custom_oral_data, String inject_data, String custom_inject_data, String blood_sugar_checks, String blood_glucose_meter_id) {
        super.saveDiabetesProfileStep2(patient_id, oral_data, custom_oral_data, inject_data, custom_inject_data, blood_sugar_checks, blood_glucose_meter_id);
    }

    /**
     * Static accessor for the private step 3 wrapper; a null owner throws NullPointerException
     * here.
     */
    static void callSuperSaveDiabetesProfileStep3(ApiClient owner, String patient_id, String smoking, String drink_wine, String wake_time, String rest_time, String complication_list, String custom_complication_list) {
        owner.superSaveDiabetesProfileStep3(patient_id, smoking, drink_wine, wake_time, rest_time, complication_list, custom_complication_list);
    }

    private void superSaveDiabetesProfileStep3(String patient_id, String smoking, String drink_wine, String wake_time, String rest_time, String complication_list, String custom_complication_list) {
        super.saveDiabetesProfileStep3(patient_id, smoking, drink_wine, wake_time, rest_time, complication_list, custom_complication_list);
    }

    void superFetchDrugCategories() {
        super.fetchDrugCategories();
    }

    void superFetchDrugsComplications(String patient_id, String type) {
        super.fetchDrugsComplications(patient_id, type);
    }

    void superFetchPatientDrugs(String patient_id) {
        super.fetchPatientDrugs(patient_id);
    }

    void superSaveDrugsProfile(String patient_id, String type, String oral_drugs_data, String custom_oral_drugs_data, String inject_drugs_data, String custom_inject_drugs_data) {
        super.saveDrugsProfile(patient_id, type, oral_drugs_data, custom_oral_drugs_data, inject_drugs_data, custom_inject_drugs_data);
    }

    void superCheckQuota(String phoneNumber) {
        super.checkQuota(phoneNumber);
    }

    void superSubmitStatus(String phoneNumber, String code) {
        super.submitStatus(phoneNumber, code);
    }

    void superRegisterWithPhone(String client_id, String display_name, String phone, String password, String country_id, String validate_code) {
        super.registerWithPhone(client_id, display_name, phone, password, country_id, validate_code);
    }

    void superFetchComplications() {
        super.fetchComplications();
    }

    void superSaveComplications(String patient_id, String complication_list, String custom_complication_list) {
        super.saveComplications(patient_id, complication_list, custom_complication_list);
    }

    void superFetchComplicationDrugs(String patient_id, String cursor, String count) {
        super.fetchComplicationDrugs(patient_id, cursor, count);
    }

    void superFetchDrugsByType(String patient_id, String type, String cursor, String count) {
        super.fetchDrugsByType(patient_id, type, cursor, count);
    }

    /**
     * Static accessor for the private login wrapper; the four Strings pass through in the same
     * order.
     */
    static void callSuperLoginWithPassword(ApiClient owner, String grant_type, String client_id, String display_name, String password) {
        owner.superLoginWithPassword(grant_type, client_id, display_name, password);
    }

    private void superLoginWithPassword(String grant_type, String client_id, String display_name, String password) {
        super.loginWithPassword(grant_type, client_id, display_name, password);
    }

    /**
     * Runs the inherited refreshToken directly; no task is queued from here.
     */
    void superRefreshToken(String grant_type, String token, String user_id, String password) {
        super.refreshToken(grant_type, token, user_id, password);
    }

    void superLoginWeibo(String client_id, String client_secret, String weibo_uid, String weibo_access_token, String weibo_expires_in) {
        super.loginWeibo(client_id, client_secret, weibo_uid, weibo_access_token, weibo_expires_in);
    }

    void superLoginQq(String client_id, String client_secret, String qq_openid, String qq_access_token, String qq_expires_in) {
        super.loginQq(client_id, client_secret, qq_openid, qq_access_token, qq_expires_in);
    }

    /**
     * Static accessor for the private superFetchDiabetesProfile.
     */
    static void callSuperFetchDiabetesProfile(ApiClient owner, String patient_id) {
        owner.superFetchDiabetesProfile(patient_id);
    }

    private void superFetchDiabetesProfile(String patient_id) {
        super.fetchDiabetesProfile(patient_id);
    }

    /**
     * file_ids passes through as the same List reference the caller handed to sendNotification.
     */
    void superSendNotification(String group_id, String topic_id, String title, String message, int icon_id, int type_id, boolean is_hide, List<String> file_ids, int temp_id) {
        super.sendNotification(group_id, topic_id, title, message, icon_id, type_id, is_hide, file_ids, temp_id);
    }

    void superSendInvisibleMessage(String group_id, String topic_id, String answer_id, String title, String message, boolean is_invisible, List<String> file_ids) {
        super.sendInvisibleMessage(group_id, topic_id, answer_id, title, message, is_invisible, file_ids);
    }

    void superFetchColumns(String cursor, String count) {
        super.fetchColumns(cursor, count);
    }

    void superFetchColumnsByCursor(int last_timstamp, int count) {
        super.fetchColumnsByCursor(last_timstamp, count);
    }

    /**
     * Static accessor; Cursor keeps its capitalised name all the way through.
     */
    static void callSuperFetchArticles(ApiClient owner, String column_id, String category_id, int Cursor, int count) {
        owner.superFetchArticles(column_id, category_id, Cursor, count);
    }

    private void superFetchArticles(String column_id, String category_id, int Cursor, int count) {
        super.fetchArticles(column_id, category_id, Cursor, count);
    }

    /**
     * Static accessor for the private food-category wrapper.
     */
    static void callSuperFetchFoodCategories(ApiClient owner, String cursor, String count) {
        owner.superFetchFoodCategories(cursor, count);
    }

    private void superFetchFoodCategories(String cursor, String count) {
        super.fetchFoodCategories(cursor, count);
    }

    void superFetchArticleList(String last_id, String start_id, String patient_id, String cursor, String count) {
        super.fetchArticleList(last_id, start_id, patient_id, cursor, count);
    }

    /**
     * Static accessor for the private food-list wrapper.
     */
    static void callSuperFetchFoodList(ApiClient owner, String cursor, String count) {
        owner.superFetchFoodList(cursor, count);
    }

    private void superFetchFoodList(String cursor, String count) {
        super.fetchFoodList(cursor, count);
    }

    void superFetchFoodListByType(String category_id, String cursor, String count) {
        super.fetchFoodListByType(category_id, cursor, count);
    }

    void superRecordFoodIntake(String patient_id, String calorie_goal, String food_id, String dine_type, String food_cost, String record_time) {
        super.recordFoodIntake(patient_id, calorie_goal, food_id, dine_type, food_cost, record_time);
    }

    /**
     * Static accessor for the private check-food-record wrapper.
     */
    static void callSuperCheckFoodRecord(ApiClient owner, String patient_id, String id) {
        owner.superCheckFoodRecord(patient_id, id);
    }

    private void superCheckFoodRecord(String patient_id, String id) {
        super.checkFoodRecord(patient_id, id);
    }

    void superRecordFoodIntakeWithType(String patient_id, String id, String calorie_goal, String food_id, String dine_type, String food_cost, String record_time) {
        super.recordFoodIntakeWithType(patient_id, id, calorie_goal, food_id, dine_type, food_cost, record_time);
    }

    void superFetchExerciseCategories() {
        super.fetchExerciseCategories();
    }

    /**
     * Static accessor for the private exercise-items wrapper.
     */
    static void callSuperFetchExerciseItems(ApiClient owner, String category_id) {
        owner.superFetchExerciseItems(category_id);
    }

    private void superFetchExerciseItems(String category_id) {
        super.fetchExerciseItems(category_id);
    }

    void superFetchAllExerciseItems() {
        super.fetchAllExerciseItems();
    }

    void superRecordExercise(String patient_id, String exercise_id, String duration, String record_time, String consume_calories) {
        super.recordExercise(patient_id, exercise_id, duration, record_time, consume_calories);
    }

    void superRecordExerciseWithType(String patient_id, String id, String exercise_id, String duration, String record_time, String consume_calories) {
        super.recordExerciseWithType(patient_id, id, exercise_id, duration, record_time, consume_calories);
    }

    /**
     * Static accessor for the private check-exercise-record wrapper.
     */
    static void callSuperCheckExerciseRecord(ApiClient owner, String patient_id, String id) {
        owner.superCheckExerciseRecord(patient_id, id);
    }

    private void superCheckExerciseRecord(String patient_id, String id) {
        super.checkExerciseRecord(patient_id, id);
    }

    /**
     * Static accessor for the private mission-detail wrapper.
     */
    static void callSuperFetchMissionDetail(ApiClient owner, String patient_id, String mission_id, String objective_id) {
        owner.superFetchMissionDetail(patient_id, mission_id, objective_id);
    }

    private void superFetchMissionDetail(String patient_id, String mission_id, String objective_id) {
        super.fetchMissionDetail(patient_id, mission_id, objective_id);
    }

    void superRecordInjection(String patient_id, String inject_drugs_data, String is_injected, String custom_inject_drugs_data, String record_time) {
        super.recordInjection(patient_id, inject_drugs_data, is_injected, custom_inject_drugs_data, record_time);
    }

    void superRecordWorkRest(String patient_id, String work_rest_type, String work_rest_time, String work_rest_status, String record_time) {
        super.recordWorkRest(patient_id, work_rest_type, work_rest_time, work_rest_status, record_time);
    }

    void superRecordOralDrug(String patient_id, String oral_drugs_data, String custom_oral_drugs_data, String is_eat, String record_time) {
        super.recordOralDrug(patient_id, oral_drugs_data, custom_oral_drugs_data, is_eat, record_time);
    }

    void superRecordBloodPressure(String patient_id, String systolic_pressure, String diastolic_pressure, String record_time, String measure_type) {
        super.recordBloodPressure(patient_id, systolic_pressure, diastolic_pressure, record_time, measure_type);
    }

    void superRecordBloodSugar(String patient_id, String blood_value, String blood_unit, String record_time, String measure_type) {
        super.recordBloodSugar(patient_id, blood_value, blood_unit, record_time, measure_type);
    }

    void superFetchStatistics(String patient_id, String type, String min_time, String max_time) {
        super.fetchStatistics(patient_id, type, min_time, max_time);
    }

    /**
     * Static accessor with three Strings and three ints, passed in the same order.
     */
    static void callSuperFetchQuestionAnswers(ApiClient owner, String start_id, String cursor, String search_key, int timestamp, int count, int channel) {
        owner.superFetchQuestionAnswers(start_id, cursor, search_key, timestamp, count, channel);
    }

    private void superFetchQuestionAnswers(String start_id, String cursor, String search_key, int timestamp, int count, int channel) {
        super.fetchQuestionAnswers(start_id, cursor, search_key, timestamp, count, channel);
    }

    void superFetchDiabetesExperts(int start_id, int cursor, int count) {
        super.fetchDiabetesExperts(start_id, cursor, count);
    }

    /**
     * Static accessor for the private question-list wrapper.
     */
    static void callSuperFetchQuestionList(ApiClient owner, String patient_id, String member_id, int FilterType, int cursor, int count) {
        owner.superFetchQuestionList(patient_id, member_id, FilterType, cursor, count);
    }

    private void superFetchQuestionList(String patient_id, String member_id, int FilterType, int cursor, int count) {
        super.fetchQuestionList(patient_id, member_id, FilterType, cursor, count);
    }

    void superFetchQuestionDetail(String patient_id, String member_id, int topic_id, int FileType, int cursor, int count) {
        super.fetchQuestionDetail(patient_id, member_id, topic_id, FileType, cursor, count);
    }

    void superFetchDoctorProfile(int topic_id) {
        super.fetchDoctorProfile(topic_id);
    }

    void superFetchMyAnswers(String patient_id, String member_id, int doctor_id, int FileType, int cursor, int count) {
        super.fetchMyAnswers(patient_id, member_id, doctor_id, FileType, cursor, count);
    }

    void superSubscribeColumn(int id) {
        super.subscribeColumn(id);
    }

    void superUnsubscribeColumn(int id) {
        super.unsubscribeColumn(id);
    }

    void superFetchPersonalHomePage() {
        super.fetchPersonalHomePage();
    }

    void superFetchOtherHomePage(String id) {
        super.fetchOtherHomePage(id);
    }

    /**
     * Static accessor for the private profile-update wrapper.
     */
    static void callSuperUpdateProfile(ApiClient owner, String file_type, String file_ids, String display_name, String new_motto) {
        owner.superUpdateProfile(file_type, file_ids, display_name, new_motto);
    }

    private void superUpdateProfile(String file_type, String file_ids, String display_name, String new_motto) {
        super.updateProfile(file_type, file_ids, display_name, new_motto);
    }

    /**
     * Static accessor that also carries the isRefresh flag through.
     */
    static void callSuperFetchFavorites(ApiClient owner, String favorite_type, String cursor, String count, boolean isRefresh) {
        owner.superFetchFavorites(favorite_type, cursor, count, isRefresh);
    }

    private void superFetchFavorites(String favorite_type, String cursor, String count, boolean isRefresh) {
        super.fetchFavorites(favorite_type, cursor, count, isRefresh);
    }

    /**
     * Static accessor for the private favorite-questions wrapper.
     */
    static void callSuperFetchFavoriteQuestions(ApiClient owner, String favorite_type, String cursor, String count) {
        owner.superFetchFavoriteQuestions(favorite_type, cursor, count);
    }

    private void superFetchFavoriteQuestions(String favorite_type, String cursor, String count) {
        super.fetchFavoriteQuestions(favorite_type, cursor, count);
    }

    /**
     * Static accessor for the private feedback wrapper.
     */
    static void callSuperSubmitFeedback(ApiClient owner, String contact_way, String opinion) {
        owner.superSubmitFeedback(contact_way, opinion);
    }

    private void superSubmitFeedback(String contact_way, String opinion) {
        super.submitFeedback(contact_way, opinion);
    }

    /**
     * Static accessor for the private missions wrapper.
     */
    static void callSuperFetchMissions(ApiClient owner, String patient_id) {
        owner.superFetchMissions(patient_id);
    }

    private void superFetchMissions(String patient_id) {
        super.fetchMissions(patient_id);
    }

    /**
     * The long expiry passes through unchanged to the inherited bindWeibo.
     */
    void superBindWeibo(String weibo_uid, String weibo_access_token, long weibo_expires_in) {
        super.bindWeibo(weibo_uid, weibo_access_token, weibo_expires_in);
    }

    void superUnbindWeibo() {
        super.unbindWeibo();
    }

    void superBindQq(String qq_open_id, String qq_access_token, long qq_expires_in) {
        super.bindQq(qq_open_id, qq_access_token, qq_expires_in);
    }

    void superUnbindQq() {
        super.unbindQq();
    }

    void superFetchBandUser() {
        super.fetchBandUser();
    }

    void superFetchVersion(String channel, String version, boolean is_widthDay) {
        super.fetchVersion(channel, version, is_widthDay);
    }

    void superUploadAvatar(String avatar_path) {
        super.uploadAvatar(avatar_path);
    }

    void superFetchCircles(int cursor, int count) {
        super.fetchCircles(cursor, count);
    }

    /**
     * Static accessor for the private illness-circles wrapper.
     */
    static void callSuperFetchIllnessCircles(ApiClient owner, int illness_type, int cursor, int count) {
        owner.superFetchIllnessCircles(illness_type, cursor, count);
    }

    private void superFetchIllnessCircles(int illness_type, int cursor, int count) {
        super.fetchIllnessCircles(illness_type, cursor, count);
    }

    /**
     * Static accessor for the private group wrapper.
     */
    static void callSuperFetchGroup(ApiClient owner, String id) {
        owner.superFetchGroup(id);
    }

    private void superFetchGroup(String id) {
        super.fetchGroup(id);
    }

    void superFetchCircleTopicsByPage(String group_id, String member_id, int last_id, int count, int cursor) {
        super.fetchCircleTopicsByPage(group_id, member_id, last_id, count, cursor);
    }

    void superFetchCircleMembers(String group_id, int count, int cursor) {
        super.fetchCircleMembers(group_id, count, cursor);
    }

    /**
     * The eleven values, the List included, pass straight through to the inherited createTopic.
     */
    void superCreateTopic(String group_id, String member_id, String message, List<String> file_ids, String temp_id, String title, int icon_id, int type_id, int read_perm, boolean isHide, int category_id) {
        super.createTopic(group_id, member_id, message, file_ids, temp_id, title, icon_id, type_id, read_perm, isHide, category_id);
    }

    /**
     * AddCircleTask.execute() calls this with its param1, and the value reaches
     * SocialApiClient.addCircle unchanged.
     */
    void superAddCircle(String group_id) {
        super.addCircle(group_id);
    }

    /**
     * Static accessor for the private exit-circle wrapper.
     */
    static void callSuperExitCircle(ApiClient owner, String group_id) {
        owner.superExitCircle(group_id);
    }

    private void superExitCircle(String group_id) {
        super.exitCircle(group_id);
    }

    /**
     * Static accessor; the file_ids List passes through as the same reference.
     */
    static void callSuperPublishPost(ApiClient owner, String topic_id, List<String> file_ids, String temp_id, String parent_id, String title, String message) {
        owner.superPublishPost(topic_id, file_ids, temp_id, parent_id, title, message);
    }

    private void superPublishPost(String topic_id, List<String> file_ids, String temp_id, String parent_id, String title, String message) {
        super.publishPost(topic_id, file_ids, temp_id, parent_id, title, message);
    }

    void superFetchPosts(String TopicID, String title, int last_id, int count, int cursor) {
        super.fetchPosts(TopicID, title, last_id, count, cursor);
    }

    void superFetchHospitals(int page, int rows) {
        super.fetchHospitals(page, rows);
    }

    void superFetchSpecialistDoctors(int page, int rows) {
        super.fetchSpecialistDoctors(page, rows);
    }

    /**
     * mark_read stays a String all the way through.
     */
    void superFetchActorDialogues(int actor_id, int start_id, int cursor, int count, String mark_read) {
        super.fetchActorDialogues(actor_id, start_id, cursor, count, mark_read);
    }

    void superLoadNewsFeeds(int cursor, int count) {
        super.loadNewsFeeds(cursor, count);
    }

    void superLoadNotifications(int bypass, int cursor, int count) {
        super.loadNotifications(bypass, cursor, count);
    }

    void superLoadActorDialogueInfos(int bypass, int cursor, int count, String actor_id, String illness_id) {
        super.loadActorDialogueInfos(bypass, cursor, count, actor_id, illness_id);
    }

    void superLoadFollowers(int bypass, String cursor, int state, int start_id, int count) {
        super.loadFollowers(bypass, cursor, state, start_id, count);
    }

    /**
     * The int cursor and the String suburl keep their positions when passed to the inherited
     * loadFriends.
     */
    void superLoadFriends(int bypass, int cursor, String suburl, int state, int start_id, int count) {
        super.loadFriends(bypass, cursor, suburl, state, start_id, count);
    }

    void superLoadCheckInRecords() {
        super.loadCheckInRecords();
    }

    /**
     * Last static accessor, for the private cancel-like wrapper; a null owner throws
     * NullPointerException here.
     */
    static void callSuperCancelLike(ApiClient owner, String actor_id, String like_item_actor_id, String like_item_id, String like_item_type) {
        owner.superCancelLike(actor_id, like_item_actor_id, like_item_id, like_item_type);
    }

    /**
     * Private, so from outside this class it is reached only through callSuperCancelLike.
     */
    private void superCancelLike(String actor_id, String like_item_actor_id, String like_item_id, String like_item_type) {
        super.cancelLike(actor_id, like_item_actor_id, like_item_id, like_item_type);
    }
}
