/*
 * Turns app actions into REST calls and broadcasts each response on the shared EventBus instead of
 * returning it to the caller. A caller invokes a method, and AndroidAnnotations runs it on a
 * background thread. The method gathers form fields into a RequestParams, has RequestSigner sign
 * them, adds the result as "sig" where the API takes a form body, calls the generated
 * TangYouBangApi, and posts any non-null response for subscribers. initClient must run first so
 * that the shared RestTemplate has its timeouts, auth interceptor and error handlers. Some calls
 * also touch shared state: mission lists reschedule alarms through AlarmScheduler, and favorite
 * pages are cached in maps held by TybApplication.
 */
package com.bradatra.tangyoubang;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.mm.sdk.platformtools.Log;
import com.bradatra.tangyoubang.Rest.TangYouBangApi;
import com.bradatra.tangyoubang.Rest.CommHeaders;
import com.bradatra.tangyoubang.Rest.contract.TokenListener;
import com.bradatra.tangyoubang.Rest.interceptor.BasicAuthInterceptor;
import com.bradatra.tangyoubang.Rest.handler.MResponseErrorHandler;
import com.bradatra.tangyoubang.Rest.handler.MRestClientErrorHandler;
import com.bradatra.tangyoubang.model.ActorDialogueInfosEvent;
import com.bradatra.tangyoubang.model.AddFavoriteEvent;
import com.bradatra.tangyoubang.model.ArticleList2Event;
import com.bradatra.tangyoubang.model.ArticleListEvent;
import com.bradatra.tangyoubang.model.BindEvent;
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
import com.bradatra.tangyoubang.model.FoodCategoryListEvent;
import com.bradatra.tangyoubang.model.FoodListEvent;
import com.bradatra.tangyoubang.model.HospitalEvent;
import com.bradatra.tangyoubang.model.ImageEvent;
import com.bradatra.tangyoubang.model.MemberListEvent;
import com.bradatra.tangyoubang.model.MissionEvent;
import com.bradatra.tangyoubang.model.MissionRecoredEvent;
import com.bradatra.tangyoubang.model.MissionsEvent;
import com.bradatra.tangyoubang.model.PatientDrugsComplicationsEvent;
import com.bradatra.tangyoubang.model.PersonalHomePageEvent;
import com.bradatra.tangyoubang.model.PostAndReplyEvent;
import com.bradatra.tangyoubang.model.QuestionAnswerEvent;
import com.bradatra.tangyoubang.model.QuestionDetailEvent;
import com.bradatra.tangyoubang.model.QuestionListEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.model.RegisterEvent;
import com.bradatra.tangyoubang.model.ResultStatus;
import com.bradatra.tangyoubang.model.SlefAvatarEvent;
import com.bradatra.tangyoubang.model.SpecialistDoctorEvent;
import com.bradatra.tangyoubang.model.StatisticsEvent;
import com.bradatra.tangyoubang.model.SubscribeColumnEvent;
import com.bradatra.tangyoubang.model.VersionEvent;
import com.bradatra.tangyoubang.model.protocol.BandUser;
import com.bradatra.tangyoubang.model.protocol.Captcha;
import com.bradatra.tangyoubang.model.protocol.DiabetesProfile;
import com.bradatra.tangyoubang.model.protocol.DoctorProfile;
import com.bradatra.tangyoubang.model.protocol.FitnessToolRecord;
import com.bradatra.tangyoubang.model.protocol.Group;
import com.bradatra.tangyoubang.model.protocol.Patient;
import com.bradatra.tangyoubang.storage.BaseCache;
import com.bradatra.tangyoubang.ui.BaseActivity;
import com.bradatra.tangyoubang.util.AlarmScheduler;
import com.bradatra.tangyoubang.util.RequestParams;
import com.bradatra.tangyoubang.util.RequestSigner;
import com.bradatra.tangyoubang.util.SignedParamsBuilder;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.rest.RestService;
import org.androidannotations.api.BackgroundExecutor;
import org.springframework.core.io.FileSystemResource;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;

/**
 * Singleton scope means one instance serves the whole app, so the RestTemplate set up in
 * initClient and every injected field are shared by all callers and by concurrently running
 * background tasks.
 */
@EBean(scope = EBean.Scope.Singleton)
public class AppService {

	/**
	 * For a singleton bean AndroidAnnotations injects the application context, so this reference
	 * outlives any single screen. It is also what BasicAuthInterceptor receives in initClient.
	 */
	@RootContext
	public Context context;
	@RootContext
	public BaseActivity activity;
	@Bean
	public BaseCache localStore;

	/**
	 * Generated REST client. Every network call in this class goes through its RestTemplate, so
	 * the settings applied in initClient affect them all.
	 */
	@RestService
	public TangYouBangApi restApi;
	/**
	 * Registered on restApi in initClient. AndroidAnnotations-generated REST methods pass a
	 * RestClientException to this handler and return null instead of throwing. That is why each
	 * method below treats a null response as "post nothing".
	 */
	@Bean
	public MRestClientErrorHandler restErrorHandler;
	/**
	 * Application object that holds the favorite caches read and written by fetchFavorites, and
	 * the mainHandler used by postTaskWithCallback.
	 */
	@App
	public TybApplication application;

	/**
	 * Handed to BasicAuthInterceptor in initClient, so every outgoing request can get its auth
	 * headers from it.
	 */
	@Bean
	CommHeaders tokenProvider;
	@Bean
	SignedParamsBuilder sessionManager;
	@Bean
	RequestSigner requestSigner;
	/**
	 * Receives the mission lists from loadMissions and postMissions through rescheduleAll.
	 */
	@Bean
	AlarmScheduler missionStore;
	/**
	 * Copied from the static TybApplication.eventBus in initClient. Every result below is
	 * delivered through it, so it must already be set when any background method runs.
	 */
	public EventBus eventBus;

	/**
	 * Runs once, after all injected fields are filled and before callers use the bean. The same
	 * request factory is given both to the interceptor and to the template, so the timeouts set
	 * here apply to every request the interceptor sees.
	 */
	@AfterInject
	public void initClient() {
		eventBus = TybApplication.eventBus;
		HttpComponentsClientHttpRequestFactory requestFactory = new HttpComponentsClientHttpRequestFactory();
		// 30 * 1000 milliseconds gives a 30-second limit to open a connection; the read timeout on
		// the next line uses the same limit for waiting on a response.
		requestFactory.setConnectTimeout(30 * 1000);
		requestFactory.setReadTimeout(30 * 1000);
		// A new list replaces any interceptors already on the template, so BasicAuthInterceptor is
		// the only interceptor and wraps every call made through restApi.
		ArrayList<ClientHttpRequestInterceptor> interceptors = new ArrayList<ClientHttpRequestInterceptor>();
		interceptors.add(new BasicAuthInterceptor(context, requestFactory,tokenProvider));
		restApi.getRestTemplate().setInterceptors(interceptors);
		restApi.getRestTemplate().setRequestFactory(requestFactory);
		// MResponseErrorHandler decides at the RestTemplate level which HTTP responses count as
		// errors. The exceptions that result are then routed to restErrorHandler through
		// setRestErrorHandler.
		MResponseErrorHandler errorHandler = new MResponseErrorHandler();
		restApi.getRestTemplate().setErrorHandler(errorHandler);
		restApi.setRestErrorHandler(restErrorHandler);
	}

	/**
	 * Fetches the patient's missions and reschedules their alarms without posting anything. Use it
	 * when only the alarms need refreshing; postMissions also notifies subscribers. The two log
	 * lines report request time and alarm time in milliseconds.
	 */
	@Background
	public void loadMissions(String patientId) {
		long time1 = System.currentTimeMillis();
		RequestParams params = new RequestParams();
		params.put("patient_id", patientId);
		// The signature is computed before "sig" itself is added, so it covers only the real
		// fields. Every signed form request in this class follows this order.
		String sig = requestSigner.sign(params.params);
		params.put("sig", sig);
		MissionsEvent result = restApi
				.launchTangyoubang(params.params);
		// The elapsed time starts at time1, so it covers both signing and the network round trip.
		Log.d("AppService", " 请求耗时：" + (System.currentTimeMillis() - time1));
		if (result != null) {
			long time2 = System.currentTimeMillis();
			missionStore.rescheduleAll(result.missions);
			Log.d("AppService", " 闹钟耗时：" + (System.currentTimeMillis() - time2));
		}
	}

	/**
	 * Sends the same signed request as loadMissions. The MissionsEvent is posted only after
	 * rescheduleAll returns, so subscribers see the missions once the alarms already match them.
	 */
	@Background
	public void postMissions(String patientId) {
		RequestParams params = new RequestParams();
		params.put("patient_id", patientId);
		String sig = requestSigner.sign(params.params);
		params.put("sig", sig);
		MissionsEvent result = restApi
				.launchTangyoubang(params.params);
		if (result != null) {
			long time1 = System.currentTimeMillis();
			missionStore.rescheduleAll(result.missions);
			eventBus.post(result);
		}
	}

	/**
	 * The signature is computed over no fields (null). patientId reaches the API only as a
	 * separate argument.
	 */
	@Background
	public void fetchMissionRecord(String patientId) {
		RequestParams params = new RequestParams();
		String sig = requestSigner.sign(null);
		MissionRecoredEvent status = restApi.getTodayMissionRecord(
				patientId, sig);
		if (status != null) {
			eventBus.post(status);
		}
	}

	/**
	 * Sent unsigned. The posted Captcha carries the captcha_id that fetchCaptchaImage needs, so
	 * that method is expected to run after this one, using the posted object.
	 */
	@Background
	public void fetchCaptcha() {
		Captcha captcha = restApi.requestCaptcha();
		if (captcha != null) {
			eventBus.post(captcha);
		}
	}

	/**
	 * captcha must not be null because its captcha_id is read at once. A null or zero-length byte
	 * array posts nothing. Otherwise the bytes are decoded into a Bitmap, and subscribers receive
	 * the event by the Bitmap type.
	 */
	@Background
	public void fetchCaptchaImage(Captcha captcha) {
		byte[] temp = restApi.showCaptchaImage(captcha.captcha_id);
		if (temp != null && temp.length > 0) {
			Bitmap img = BitmapFactory.decodeByteArray(temp, 0, temp.length);
			eventBus.post(img);
		}
	}

	/**
	 * Sent without a sig. The posted RegisterEvent is the same type that registerQq,
	 * registerWithPhone and the login methods post, so a single RegisterEvent subscriber receives
	 * the outcome of all of them.
	 */
	@Background
	public void registerWeibo(String client_id, String client_secret,
			String weibo_uid, String weibo_access_token, String weibo_expires_in, String display_name) {
		RequestParams params = new RequestParams();
		params.put("client_id", client_id);
		params.put("client_secret", client_secret);
		params.put("weibo_uid", weibo_uid);
		params.put("weibo_access_token", weibo_access_token);
		params.put("weibo_expires_in", weibo_expires_in);
		params.put("display_name", display_name);
		RegisterEvent status = restApi.registerWeibo(params.params);
		if (status != null) {
			eventBus.post(status);
		}
	}
	
	/**
	 * Same flow as registerWeibo, but with the qq_openid, access token and expiry fields.
	 */
	@Background
	public void registerQq(String client_id, String client_secret,
			String qq_openid, String qq_access_token, String qq_expires_in, String display_name) {
		RequestParams params = new RequestParams();
		params.put("client_id", client_id);
		params.put("client_secret", client_secret);
		params.put("qq_openid", qq_openid);
		params.put("qq_access_token", qq_access_token);
		params.put("qq_expires_in", qq_expires_in);
		params.put("display_name", display_name);
		RegisterEvent status = restApi.registerQq(params.params);
		if (status != null) {
			eventBus.post(status);
		}
	}

	/**
	 * The contact goes under the "email" key. The server's reply is posted as a plain String.
	 * String subscribers also receive the results of checkBinding, fetchDeviceToken,
	 * sendNotification, sendInvisibleMessage, createTopic and publishPost, so they must tell these
	 * apart by context.
	 */
	@Background
	public void sendEmailVerification(String contact, String captchaId,
			String captchaCode) {
		RequestParams params = new RequestParams();
		params.put("email", contact);
		params.put("captcha_id", captchaId);
		params.put("captcha_code", captchaCode);
		
		String send_email = restApi.resetPasswordByEmail(params.params);
		if (send_email != null) {
			eventBus.post(send_email);
		}
	}

	/**
	 * Success is signalled by posting the Integer 0. checkFoodRecord posts the same value, so an
	 * Integer subscriber can tell them apart only by which request it is waiting on.
	 */
	@Background
	public void checkAccount(String phoneNumber) {
		if (restApi.requestResetPasswordPhoneCode(phoneNumber) != null) {
			eventBus.post(0);
		}
	}

	/**
	 * Success posts the String "0". Because it is a String and not an Integer, it reaches String
	 * subscribers rather than those that receive checkAccount's 0.
	 */
	@Background
	public void checkBinding(String phoneNumber, String sms_verification) {
		if (restApi.verifyResetPasswordPhoneCode(phoneNumber, sms_verification) != null) {
			eventBus.post("0");
		}
	}

	/**
	 * Resets the password for the phone number and posts the String the API returns.
	 */
	@Background
	public void fetchDeviceToken(String phoneNumber, String password, String confirm_password) {
		String token = restApi.resetPassword(phoneNumber, password, confirm_password);
		if (token != null) {
			eventBus.post(token);
		}
	}

	/**
	 * All five id fields are put whatever favorite_type is, so callers pass the ones that do not
	 * apply as they see fit. The signature covers all five plus the type.
	 */
	@Background
	public void addFavorite(String favorite_type, String group_id,
			String topic_id, String article_id, String doctor_id) {
		RequestParams params = new RequestParams();
		params.put("favorite_type", favorite_type);
		params.put("group_id", group_id);
		params.put("topic_id", topic_id);
		params.put("article_id", article_id);
		params.put("doctor_id", doctor_id);
		String sig = requestSigner.sign(params.params);
		params.put("sig", sig);
		AddFavoriteEvent status = restApi.addFavorite(params.params);
		if (status != null) {
			eventBus.post(status);
		}
	}

	/**
	 * The three fields are signed, and then the same values are passed to the API one by one. No
	 * "sig" is added to params because params is not sent itself.
	 */
	@Background
	public void fetchFavoriteStatus(String favorite_item_id,String group_id, String favorite_type) {
		RequestParams params = new RequestParams();
		params.put("favorite_item_id", favorite_item_id);
		params.put("group_id", group_id);
		params.put("favorite_type", favorite_type);
		String sig = requestSigner.sign(params.params);
		FavoriteStatus status = restApi.getFavoriteStatus(favorite_item_id,group_id,favorite_type,sig);
		if (status != null) {
			eventBus.post(status);
		}
	}

	/**
	 * Picks the endpoint by favorite_type. For example, "article" signs {favorite_type,
	 * article_id} and calls deleteFavoriteArticle. "question" and "topic" both go to
	 * deleteFavoriteTopic with topic_id. Any other type sends no request and posts nothing.
	 * favorite_type must not be null. Success posts the Integer 1, which checkExerciseRecord and
	 * updateProfile also post.
	 */
	@Background
	public void deleteFavorite(String favorite_type, String topic_id,
			String article_id, String doctor_id) {
		ResultStatus status = null;
		RequestParams params = new RequestParams();
		params.put("favorite_type", favorite_type);
		
		if (favorite_type.equals("article")) {
			params.put("article_id", article_id);
			String sig = requestSigner.sign(params.params);
			status = restApi.deleteFavoriteArticle(favorite_type, article_id,sig);
		} else if (favorite_type.equals("doctor")) {
			params.put("doctor_id", doctor_id);
			String sig = requestSigner.sign(params.params);
			status = restApi.deleteFavoriteDoctor(favorite_type, doctor_id,sig);
		} else if (favorite_type.equals("question")||favorite_type.equals("topic")) {
			params.put("topic_id", topic_id);
			String sig = requestSigner.sign(params.params);
			status = restApi.deleteFavoriteTopic(favorite_type, topic_id,sig);
		}
		if (status != null) {
			eventBus.post(1);
		}
	}

	/**
	 * The signature covers only "target" and is computed before the file is added, so the file
	 * never passes through the signer. The path is wrapped in a Spring FileSystemResource so the
	 * file travels as a resource and not as a string.
	 */
	@Background
	public void uploadImage(String target, String image_path) {
		RequestParams params = new RequestParams();
		params.put("target", target);
		String sig = requestSigner.sign(params.params);
		FileSystemResource file_path = new FileSystemResource(new File(image_path));
		params.put("file", file_path);
		params.put("sig", sig);
		ImageEvent status = restApi.uploadImage(params.params);
		if (status != null) {
			eventBus.post(status);
		}
	}

	/**
	 * Posts the resulting Patient. updatePatient posts the same type, so subscribers cannot tell a
	 * create from an update by type alone.
	 */
	@Background
	public void createPatient(String relation_type, String real_name) {
		RequestParams params = new RequestParams();
		params.put("relation_type", relation_type);
		params.put("real_name", real_name);
		String sig = requestSigner.sign(params.params);
		params.put("sig", sig);
		Patient patient = restApi.createPatient(params.params);
		if (patient != null) {
			eventBus.post(patient);
		}
	}

	/**
	 * patient_id is passed to the API separately and is not part of the signed fields.
	 */
	@Background
	public void updatePatient(String patient_id, String relation_type, String real_name) {
		RequestParams params = new RequestParams();
		params.put("relation_type", relation_type);
		params.put("real_name", real_name);
		String sig = requestSigner.sign(params.params);
		params.put("sig", sig);
		Patient patient = restApi.updatePatient(patient_id,params.params);
		if (patient != null) {
			eventBus.post(patient);
		}
	}

	/**
	 * All three profile steps call the same updateDiabetesProfile endpoint, and the "step" value
	 * ("1", "2" or "3") marks which group of fields is being saved. Each step posts a
	 * DiabetesProfile, as do saveDrugsProfile and saveComplications.
	 */
	@Background
	public void saveDiabetesProfileStep1(String patient_id, String relation_type,
			String diabetes_type, String gender, String body_height,
			String body_weight, String birthday, String sport_level, String first_time) {
		RequestParams params = new RequestParams();
		params.put("step", "1");
		params.put("relation_type", relation_type);
		params.put("diabetes_type", diabetes_type);
		params.put("gender", gender);
		params.put("birthday", birthday);
		params.put("body_weight", body_weight);
		params.put("body_height", body_height);
		params.put("sport_level", sport_level);
		params.put("first_time", first_time);
		String sig = requestSigner.sign(params.params);
		params.put("sig", sig);
		DiabetesProfile diabetesProfile = restApi.updateDiabetesProfile(patient_id,params.params);
		if (diabetesProfile != null) {
			eventBus.post(diabetesProfile);
		}
	}

	/**
	 * Some parameter names differ from their keys. oral_data is sent as "oral_drugs_data" and
	 * inject_data as "inject_drugs_data", and the same holds for their custom_ variants.
	 */
	@Background
	public void saveDiabetesProfileStep2(String patient_id, String oral_data,
			String custom_oral_data, String inject_data,
			String custom_inject_data, String blood_sugar_checks, String blood_glucose_meter_id) {
		RequestParams params = new RequestParams();
		params.put("step", "2");
		params.put("oral_drugs_data", oral_data);
		params.put("custom_oral_drugs_data", custom_oral_data);
		params.put("inject_drugs_data", inject_data);
		params.put("custom_inject_drugs_data", custom_inject_data);
		params.put("blood_sugar_checks", blood_sugar_checks);
		params.put("blood_glucose_meter_id", blood_glucose_meter_id);
		String sig = requestSigner.sign(params.params);
		params.put("sig", sig);
		DiabetesProfile diabetesProfile = restApi.updateDiabetesProfile(patient_id,params.params);
		if (diabetesProfile != null) {
			eventBus.post(diabetesProfile);
		}
	}

	/**
	 * Third step: habits, daily times and the complication lists, tagged with step "3".
	 */
	@Background
	public void saveDiabetesProfileStep3(String patient_id, String smoking,
			String drink_wine, String wake_time, String rest_time, String complication_list, String custom_complication_list) {
		RequestParams params = new RequestParams();
		params.put("step", "3");
		params.put("smoking", smoking);
		params.put("drink_wine", drink_wine);
		params.put("wake_time", wake_time);
		params.put("rest_time", rest_time);
		params.put("complication_list", complication_list);
		
		params.put("custom_complication_list", custom_complication_list);
		String sig = requestSigner.sign(params.params);
		params.put("sig", sig);
		DiabetesProfile diabetesProfile = restApi.updateDiabetesProfile(patient_id,params.params);
		if (diabetesProfile != null) {
			eventBus.post(diabetesProfile);
		}
	}

	/**
	 * Signs no fields and posts the full drug category list.
	 */
	@Background
	public void fetchDrugCategories() {
		String sig = requestSigner.sign(null);
		DrugCategoryEvent drugCategory= restApi.getAllDiabetesDrugs(sig);
		if (drugCategory != null) {
			eventBus.post(drugCategory);
		}
	}

	/**
	 * The response is labelled by type before posting. "1" becomes "oral_drugs" and any other
	 * value, such as "2", becomes "inject_drugs". Subscribers can then route one class to two
	 * lists. type must not be null once a response arrives.
	 */
	@Background
	public void fetchDrugsComplications(String patient_id, String type) {
		RequestParams params = new RequestParams();
		params.put("type", type);
		String sig = requestSigner.sign(params.params);
		PatientDrugsComplicationsEvent drugsComplications =restApi.getPatientDrugs(patient_id,type,sig);
		if (drugsComplications != null) {
			if(type.equals("1")){
				drugsComplications.type= "oral_drugs";
			}else{
				drugsComplications.type= "inject_drugs";
			}
			eventBus.post(drugsComplications);
		}
	}

	/**
	 * Calls getPatientComplications and posts a PatientDrugsComplicationsEvent with its type left
	 * as the server sent it, unlike fetchDrugsComplications, which sets it.
	 */
	@Background
	public void fetchPatientDrugs(String patient_id) {
		String sig = requestSigner.sign(null);
		PatientDrugsComplicationsEvent drugsComplications =restApi.getPatientComplications(patient_id,sig);
		if (drugsComplications != null) {
			eventBus.post(drugsComplications);
		}
	}

	/**
	 * Sends the drug lists through updateDiabetesDrugs and posts the returned DiabetesProfile.
	 */
	@Background
	public void saveDrugsProfile(String patient_id, String type,
			String oral_drugs_data, String custom_oral_drugs_data,
			String inject_drugs_data, String custom_inject_drugs_data) {
		RequestParams params = new RequestParams();
		params.put("type", type);
		params.put("oral_drugs_data", oral_drugs_data);
		params.put("custom_oral_drugs_data", custom_oral_drugs_data);
		params.put("inject_drugs_data", inject_drugs_data);
		params.put("custom_inject_drugs_data", custom_inject_drugs_data);
		String sig = requestSigner.sign(params.params);
		params.put("sig", sig);
		DiabetesProfile diabetesProfile = restApi.updateDiabetesDrugs(patient_id,params.params);
		if (diabetesProfile != null) {
			eventBus.post(diabetesProfile);
		}
	}

	/**
	 * Success posts the Integer 100, a value no other method here posts, so Integer subscribers
	 * can tell this case from the 0 and 1 signals.
	 */
	@Background
	public void checkQuota(String phoneNumber) {
		if (restApi.requestPhoneValidationCode(phoneNumber) != null) {
			eventBus.post(100);
		}
	}

	/**
	 * Posts the ResultStatus from verifying the code. ResultStatus is also posted by many other
	 * methods, so subscribers need context or its type field to tell them apart.
	 */
	@Background
	public void submitStatus(String phoneNumber, String code) {
		ResultStatus accountExists = restApi.verifyPhoneValidationCode(phoneNumber, code);
		if (accountExists != null) {
			eventBus.post(accountExists);
		}
	}

	/**
	 * Sent without a sig. It posts a RegisterEvent, just like the other register and login
	 * methods.
	 */
	@Background
	public void registerWithPhone(String client_id, String display_name,
			String phone, String password, String country_id, String validate_code) {
		RequestParams params = new RequestParams();
		params.put("client_id", client_id);
		params.put("display_name", display_name);
		params.put("phone", phone);
		params.put("password", password);
		params.put("country_id", country_id);
		params.put("validate_code", validate_code);
		RegisterEvent resStatus = restApi.registerByPhone(params.params);
		if (resStatus != null) {
			eventBus.post(resStatus);
		}
	}

	/**
	 * Posts the complete list of complications, signed over no fields.
	 */
	@Background
	public void fetchComplications() {
		sessionManager.buildSignedQuery(null);
		String sig = requestSigner.sign(null);
		ComplicationsEvent complaint= restApi.getAllDiabetesComplications(sig);
		if (complaint != null) {
			eventBus.post(complaint);
		}
	}

	/**
	 * Sends the chosen and custom complication lists through updateDiabetesComplications and posts
	 * the resulting DiabetesProfile.
	 */
	@Background
	public void saveComplications(String patient_id, String complication_list, String custom_complication_list) {
		RequestParams params = new RequestParams();
		params.put("complication_list", complication_list);
		params.put("custom_complication_list", custom_complication_list);
		String sig = requestSigner.sign(params.params);
		params.put("sig", sig);
		DiabetesProfile diabetesProfile = restApi.updateDiabetesComplications(patient_id,params.params);
		if (diabetesProfile != null) {
			eventBus.post(diabetesProfile);
		}
	}

	/**
	 * Both this method and fetchDrugsByType post a DrugsComplicationsEvent. The typeId set here
	 * ("complications" or "drugs") is what lets a subscriber know which history it received.
	 */
	@Background
	public void fetchComplicationDrugs(String patient_id, String cursor, String count) {
		RequestParams params = new RequestParams();
		params.put("cursor", cursor);
		params.put("count", count);
		String sig = requestSigner.sign(params.params);
		DrugsComplicationsEvent complications = restApi.getComplicationHistory(patient_id,cursor,count,sig);
		if (complications != null) {
			complications.typeId= "complications";
			eventBus.post(complications);
		}
	}

	/**
	 * The type, cursor and count are signed and passed to getDrugHistory as arguments. The result
	 * is tagged "drugs" before posting.
	 */
	@Background
	public void fetchDrugsByType(String patient_id, String type, String cursor, String count) {
		RequestParams params = new RequestParams();
		params.put("type", type);
		params.put("cursor", cursor);
		params.put("count", count);
		String sig = requestSigner.sign(params.params);
		DrugsComplicationsEvent complications = restApi.getDrugHistory(patient_id,type,cursor,count,sig);
		if (complications != null) {
			complications.typeId= "drugs";
			eventBus.post(complications);
		}
	}

	/**
	 * The grant type comes from the caller and no sig is sent. A successful reply arrives as a
	 * RegisterEvent.
	 */
	@Background
	public void loginWithPassword(String grant_type, String client_id,
			String display_name, String password) {
		RequestParams params = new RequestParams();
		params.put("grant_type", grant_type);
		params.put("client_id", client_id);
		params.put("display_name", display_name);
		params.put("password", password);
		RegisterEvent resStatus = restApi.requestAccessToken(params.params);
		if (resStatus != null) {
			eventBus.post(resStatus);
		}
	}

	/**
	 * The field names are remapped: user_id is sent as "client_id" and password as
	 * "client_secret". The result is posted as a RefreshAccessTokenEvent, a type separate from the
	 * RegisterEvent that login posts.
	 */
	@Background
	public void refreshToken(String grant_type, String token, String user_id, String password) {
		RequestParams params = new RequestParams();
		params.put("grant_type", grant_type);
		params.put("token", token);
		params.put("client_id", user_id);
		params.put("client_secret", password);
		RefreshAccessTokenEvent refreshAccessToken = restApi.refreshAccessToken(params.params);
		if (refreshAccessToken != null) {
			eventBus.post(refreshAccessToken);
		}
	}

	/**
	 * Uses the same requestAccessToken endpoint as password login, with grant_type fixed to
	 * "weibo" and no sig.
	 */
	@Background
	public void loginWeibo(String client_id, String client_secret,
			String weibo_uid, String weibo_access_token, String weibo_expires_in) {
		RequestParams params = new RequestParams();
		params.put("client_id", client_id);
		params.put("client_secret", client_secret);
		params.put("grant_type", "weibo");
		params.put("weibo_uid", weibo_uid);
		params.put("weibo_access_token", weibo_access_token);
		params.put("weibo_expires_in", weibo_expires_in);
		RegisterEvent resStatus = restApi.requestAccessToken(params.params);
		if (resStatus != null) {
			eventBus.post(resStatus);
		}
	}

	/**
	 * Same endpoint with grant_type fixed to "qq". This login signs its fields and adds "sig"
	 * before sending.
	 */
	@Background
	public void loginQq(String client_id,
			String client_secret, String qq_openid, String qq_access_token, String qq_expires_in) {
		RequestParams params = new RequestParams();
		params.put("client_id", client_id);
		params.put("client_secret", client_secret);
		params.put("grant_type", "qq");
		params.put("qq_openid", qq_openid);
		params.put("qq_access_token", qq_access_token);
		params.put("qq_expires_in", qq_expires_in);
		String sig = requestSigner.sign(params.params);
		params.put("sig", sig);
		RegisterEvent resStatus = restApi.requestAccessToken(params.params);
		if (resStatus != null) {
			eventBus.post(resStatus);
		}
	}

	/**
	 * Posts the patient's DiabetesProfile, the same type that the save methods post.
	 */
	@Background
	public void fetchDiabetesProfile(String patient_id) {
		String sig = requestSigner.sign(null);
		DiabetesProfile complaint= restApi.getDiabetesProfile(patient_id,sig);
		if (complaint != null) {
			eventBus.post(complaint);
		}
	}
	
	public void cancelRequests(boolean mayInterruptIfRunning, String... tags) {
		for (int i = 0; i < tags.length; i++) {
			BackgroundExecutor.cancelAll(tags[i], mayInterruptIfRunning);
		}
	}

	/**
	 * Posts a question to a topic and forwards the raw String reply. Empty or null title and
	 * message are left out. Booleans are sent as "1" or "0".
	 */
	@Background
	public void sendNotification(String group_id,String topic_id,String title,String message,int icon_id,int type_id,boolean is_hide,List<String> file_ids,int temp_id) {
		RequestParams params = new RequestParams();
		if(!TextUtils.isEmpty(title)){
			params.put("title", title);
		}
		if(!TextUtils.isEmpty(message)){
			params.put("message", message);
		}
		params.put("icon_id", String.valueOf(icon_id));
		params.put("type_id", String.valueOf(type_id));
		params.put("is_hide", is_hide?"1":"0");
		// A null or empty list sends no "file_ids" key at all.
		if(file_ids!=null&&file_ids.size()>0){
			StringBuilder ids = new StringBuilder();
			for(String file_id:file_ids){
				ids.append(file_id).append(",");
			}
			// The loop leaves a trailing comma, and this line removes it. For example, ["a", "b"]
			// builds "a,b," and is sent as "a,b".
			ids.deleteCharAt(ids.lastIndexOf(","));
			params.put("file_ids", ids.toString());
		}
		// temp_id is always sent, even when it is zero.
		params.put("temp_id", String.valueOf(temp_id));
		// Signing happens after all optional fields are settled, so any key left out is also
		// absent from the signature.
		String sig = requestSigner.sign(params.params);
		params.put("sig", sig);
		String questionRes = restApi.postQuestion(group_id,topic_id,params.params);
		if (questionRes != null) {
			eventBus.post(questionRes);
		}
	}
	/**
	 * Builds the same optional title, message and file_ids fields as sendNotification. It adds
	 * is_invisible as "1" or "0" and posts the String returned by postAnswer.
	 */
	@Background
	public void sendInvisibleMessage(String group_id,String topic_id,String answer_id,String title,String message,boolean is_invisible,List<String> file_ids) {
		RequestParams params = new RequestParams();
		if(!TextUtils.isEmpty(title)){
			params.put("title", title);
		}
		if(!TextUtils.isEmpty(message)){
			params.put("message", message);
		}
		params.put("is_invisible", is_invisible?"1":"0");
		if(file_ids!=null&&file_ids.size()>0){
			StringBuilder ids = new StringBuilder();
			for(String file_id:file_ids){
				ids.append(file_id).append(",");
			}
			ids.deleteCharAt(ids.lastIndexOf(","));
			params.put("file_ids", ids.toString());
		}
		String sig = requestSigner.sign(params.params);
		params.put("sig", sig);
		String answerRes = restApi.postAnswer(group_id,topic_id,answer_id,params.params);
		if (answerRes != null) {
			eventBus.post(answerRes);
		}
	}
	
	/**
	 * Signs cursor and count, passes the same values to getDiabetesColumns, and posts the
	 * ColumnListEvent.
	 */
	@Background
	public void fetchColumns(String cursor,String count) {
		RequestParams params = new RequestParams();
		params.put("cursor", cursor);
		params.put("count", count);
		String sig = requestSigner.sign(params.params);		
		
		ColumnListEvent columnList= restApi.getDiabetesColumns(cursor, count, sig);
		if (columnList != null) {
			eventBus.post(columnList);
		}
	}
	
	/**
	 * The int values go into params unconverted and are passed to getSubscribedDiabetesColumns as
	 * ints. The result is the same ColumnListEvent type that fetchColumns posts.
	 */
	@Background
	public void fetchColumnsByCursor(int last_timstamp,int count) {
		RequestParams params = new RequestParams();
		params.put("cursor", last_timstamp);
		params.put("count", count);
		String sig = requestSigner.sign(params.params);		
		
		ColumnListEvent columnList= restApi.getSubscribedDiabetesColumns(last_timstamp, count, sig);
		if (columnList != null) {
			eventBus.post(columnList);
		}
	}
	
	/**
	 * Signs the column, category and paging values and posts an ArticleList2Event, a type separate
	 * from fetchArticleList's ArticleListEvent.
	 */
	@Background
	public void fetchArticles( String column_id,String category_id, int Cursor , int count) {
		RequestParams params = new RequestParams();
		params.put("column_id", column_id);
		params.put("category_id", category_id);
		params.put("cursor", Cursor);
		params.put("count", count);
		String sig = requestSigner.sign(params.params);

		ArticleList2Event ArticleList= restApi.getColumnArticles(column_id, category_id, Cursor, count,sig);
		if (ArticleList != null) {
			eventBus.post(ArticleList);
		}
	}
	
	/**
	 * Pages through food categories with cursor and count and posts a FoodCategoryListEvent.
	 */
	@Background
	public void fetchFoodCategories( String cursor , String count) {
		RequestParams params = new RequestParams();
		params.put("cursor", cursor);
		params.put("count", count);
		String sig = requestSigner.sign(params.params);
		
		FoodCategoryListEvent FoodCategoryList= restApi.getFoodCategories(cursor, count,sig);
		if (FoodCategoryList != null) {
			eventBus.post(FoodCategoryList);
		}
	}
	
	/**
	 * Signs start_id, patient_id, cursor and count. The API call also receives last_id, and the
	 * result is posted as an ArticleListEvent.
	 */
	@Background
	public void fetchArticleList(String last_id, String start_id, String patient_id, String cursor , String count) {
		RequestParams params = new RequestParams();
		params.put("start_id", start_id);
		params.put("patient_id", patient_id);
		params.put("cursor", cursor);
		params.put("count", count);
		String sig = requestSigner.sign(params.params);
		
		ArticleListEvent ArticleList= restApi.getPushArticles( last_id, start_id,patient_id,cursor, count,sig);
		if (ArticleList != null) {
			eventBus.post(ArticleList);
		}
	}
	
	/**
	 * Both this method and fetchFoodListByType post a FoodListEvent, so a subscriber cannot tell
	 * from the type whether the list was filtered.
	 */
	@Background
	public void fetchFoodList( String cursor , String count) {
		RequestParams params = new RequestParams();
		params.put("cursor", cursor);
		params.put("count", count);
		String sig = requestSigner.sign(params.params);
		
		FoodListEvent FoodList= restApi.getFoods( cursor, count,sig);
		if (FoodList != null) {
			eventBus.post(FoodList);
		}
	}
	
	/**
	 * The signature covers cursor and count. category_id is passed to getFoodsByCategory as an
	 * argument.
	 */
	@Background
	public void fetchFoodListByType(String category_id, String cursor , String count) {
		RequestParams params = new RequestParams();
		params.put("cursor", cursor);
		params.put("count", count);
		String sig = requestSigner.sign(params.params);
		
		FoodListEvent FoodList= restApi.getFoodsByCategory( category_id, cursor, count,sig);
		if (FoodList != null) {
			eventBus.post(FoodList);
		}
	}
	
	/**
	 * Adds a meal record and posts the FitnessToolRecord. Every record and update method down to
	 * recordBloodSugar, and createDiagnoseRecord, posts this same type.
	 */
	@Background
	public void recordFoodIntake(String patient_id, String calorie_goal,String food_id, String dine_type, String food_cost, String record_time) {
		RequestParams params = new RequestParams();
		params.put("calorie_goal", calorie_goal);
		params.put("food_id", food_id);
		params.put("dine_type", dine_type);
		params.put("food_cost", food_cost);
		params.put("record_time", record_time);
		String sig = requestSigner.sign(params.params);
		params.put("sig", sig);
		FitnessToolRecord FoodList= restApi.addDines(patient_id,params.params);
		if (FoodList != null) {
			eventBus.post(FoodList);
		}
	}
	
	/**
	 * Deletes the record by id and, on a non-null reply, posts the Integer 0, the same signal that
	 * checkAccount sends.
	 */
	@Background
	public void checkFoodRecord(String patient_id, String id) {
		
		String sig = requestSigner.sign(null);
		
		if (restApi.deleteDine(patient_id,id,sig) != null) {
			eventBus.post(0);
		}
	}
	
	
	/**
	 * Same fields as recordFoodIntake, but updates the existing record identified by id through
	 * updateDines.
	 */
	@Background
	public void recordFoodIntakeWithType(String patient_id, String id, String calorie_goal, String food_id, String dine_type, String food_cost, String record_time) {
		RequestParams params = new RequestParams();
		params.put("calorie_goal", calorie_goal);
		params.put("food_id", food_id);
		params.put("dine_type", dine_type);
		params.put("food_cost", food_cost);
		params.put("record_time", record_time);
		String sig = requestSigner.sign(params.params);
		params.put("sig", sig);
		FitnessToolRecord FoodList= restApi.updateDines(patient_id,id,params.params);
		if (FoodList != null) {
			eventBus.post(FoodList);
		}
	}
	
	/**
	 * Signs no fields and posts the list of exercise categories.
	 */
	@Background
	public void fetchExerciseCategories() {
		String sig = requestSigner.sign(null);		
		
		ExerciseCategoryEvent ExerciseCategory= restApi.getExerciseCategories(sig);
		if (ExerciseCategory != null) {
			eventBus.post(ExerciseCategory);
		}
	}
	
	/**
	 * category_id is passed to the API alone and is not covered by the signature.
	 */
	@Background
	public void fetchExerciseItems(String category_id) {
		String sig = requestSigner.sign(null);		
		
		ExerciseItemEvent ExerciseItem= restApi.getExercisesByCategory(category_id,sig);
		if (ExerciseItem != null) {
			eventBus.post(ExerciseItem);
		}
	}
	
	/**
	 * Sent unsigned. It posts an ExerciseItemEvent, the same type that fetchExerciseItems posts.
	 */
	@Background
	public void fetchAllExerciseItems() {
		ExerciseItemEvent ExerciseItem= restApi.getCommonExercises();
		if (ExerciseItem != null) {
			eventBus.post(ExerciseItem);
		}
	}
	
	/**
	 * Adds an exercise record with its duration, time and calories, and posts the
	 * FitnessToolRecord.
	 */
	@Background
	public void recordExercise(String patient_id, String exercise_id, String duration , String record_time, String consume_calories) {
		RequestParams params = new RequestParams();
		params.put("exercise_id", exercise_id);
		params.put("duration", duration);
		params.put("record_time", record_time);
		params.put("consume_calories", consume_calories);
		String sig = requestSigner.sign(params.params);
		params.put("sig", sig);
		FitnessToolRecord exerciseRecord= restApi.addExercises(patient_id,params.params);
		if (exerciseRecord != null) {
			eventBus.post(exerciseRecord);
		}
	}
	
	/**
	 * Updates the exercise record identified by id with the same four fields as recordExercise.
	 */
	@Background
	public void recordExerciseWithType(String patient_id, String id, String exercise_id, String duration , String record_time, String consume_calories) {
		RequestParams params = new RequestParams();
		params.put("exercise_id", exercise_id);
		params.put("duration", duration);
		params.put("record_time", record_time);
		params.put("consume_calories", consume_calories);
		String sig = requestSigner.sign(params.params);
		params.put("sig", sig);
		FitnessToolRecord exerciseRecord= restApi.updateExercises(patient_id,id,params.params);
		if (exerciseRecord != null) {
			eventBus.post(exerciseRecord);
		}
	}
	
	/**
	 * Deletes the exercise record and, on success, posts the Integer 1, the value also used by
	 * deleteFavorite and updateProfile.
	 */
	@Background
	public void checkExerciseRecord(String patient_id, String id) {
		
		String sig = requestSigner.sign(null);
		
		if (restApi.deleteExercise(patient_id,id,sig) != null) {
			eventBus.post(1);
		}
	}
	
	/**
	 * The mission and objective ids are signed and also passed as separate arguments. The reply is
	 * posted as a MissionEvent.
	 */
	@Background
	public void fetchMissionDetail(String patient_id, String mission_id, String objective_id) {
		RequestParams params = new RequestParams();
		params.put("mission_id", mission_id);
		params.put("objective_id", objective_id);
		String sig = requestSigner.sign(params.params);
		
		MissionEvent mission = restApi.getMission(patient_id,mission_id,objective_id,sig);
		if (mission != null) {
			eventBus.post(mission);
		}
	}
	
	/**
	 * The serial key makes AndroidAnnotations run these tasks one at a time, in the order they
	 * were submitted. Quick successive status changes for objectives therefore reach the server in
	 * that order.
	 */
	@Background(serial="collect_fitness_objective")
	public void submitMissionObjective(String patient_id, String mission_id, String objective_id, String status) {
		RequestParams params = new RequestParams();
		params.put("mission_id", mission_id);
		params.put("objective_id", objective_id);
		params.put("status", status);
		String sig = requestSigner.sign(params.params);
		params.put("sig", sig);
		CollectionMissionEvent collectionMission = restApi.collectMission(patient_id,params.params);
		if (collectionMission != null) {
			eventBus.post(collectionMission);
		}
	}
	/**
	 * Serialized under its own key like submitMissionObjective. The three blood sugar readings are
	 * sent only when they are not empty. file_type is passed as a separate argument and is not
	 * signed.
	 */
	@Background(serial="create_diagnose_record")
	public void createDiagnoseRecord(String patient_id, String file_type, String file_ids, String hospital, String hba1c, String record_time, String remark, String blood_sugar_limosis_vien, String blood_sugar_after_meal_1, String blood_sugar_after_meal_2) {
		RequestParams params = new RequestParams();
		params.put("file_ids", file_ids);
		params.put("hospital", hospital);
		params.put("hba1c", hba1c);
		params.put("record_time", record_time);
		params.put("remark", remark);
		if(!TextUtils.isEmpty(blood_sugar_limosis_vien)){
			params.put("blood_sugar_limosis_vien", blood_sugar_limosis_vien);
		}
		if(!TextUtils.isEmpty(blood_sugar_after_meal_1)){
			params.put("blood_sugar_after_meal_1", blood_sugar_after_meal_1);				
		}
		if(!TextUtils.isEmpty(blood_sugar_after_meal_2)){
			params.put("blood_sugar_after_meal_2", blood_sugar_after_meal_2);
		}
		String sig = requestSigner.sign(params.params);
		params.put("sig", sig);
		FitnessToolRecord diagnoseRecord = restApi.addDiagnoseRecord(patient_id,file_type,params.params);
		if (diagnoseRecord != null) {
			eventBus.post(diagnoseRecord);
		}
	}
	/**
	 * Sends the smoking and drinking amounts, units and kinds with the record time, and posts the
	 * FitnessToolRecord.
	 */
	@Background
	public void recordSmokingDrinking(String patient_id, String type_smoke, String smoke_unit, String smoke_type, String type_drink, String drink_unit, String drink_type, String record_time) {
		RequestParams params = new RequestParams();
		params.put("type_smoke", type_smoke);
		params.put("smoke_unit", smoke_unit);
		params.put("smoke_type", smoke_type);
		params.put("type_drink", type_drink);
		params.put("drink_unit", drink_unit);
		params.put("drink_type", drink_type);
		params.put("record_time", record_time);
		String sig = requestSigner.sign(params.params);
		params.put("sig", sig);
		FitnessToolRecord smokingDrinking = restApi.addHobbys(patient_id,params.params);
		if(smokingDrinking!=null){
			eventBus.post(smokingDrinking);
		}
	}
	
	/**
	 * Records an insulin injection, including the is_injected flag and the custom drug data,
	 * through addInsulins.
	 */
	@Background
	public void recordInjection(String patient_id, String inject_drugs_data, String is_injected, String custom_inject_drugs_data,String record_time) {
		RequestParams params = new RequestParams();
		params.put("inject_drugs_data", inject_drugs_data);
		params.put("is_injected", is_injected);
		params.put("custom_inject_drugs_data", custom_inject_drugs_data);
		params.put("record_time", record_time);
		String sig = requestSigner.sign(params.params);
		params.put("sig", sig);
		
		FitnessToolRecord injection = restApi.addInsulins(patient_id,params.params);
		if (injection != null) {
			eventBus.post(injection);
		}
	}
	
	
	/**
	 * Records a sleep or rest entry with its type, time and status through addRests.
	 */
	@Background
	public void recordWorkRest(String patient_id, String work_rest_type, String work_rest_time, String work_rest_status, String record_time) {
		RequestParams params = new RequestParams();
		params.put("work_rest_type", work_rest_type);
		params.put("work_rest_time", work_rest_time);
		params.put("work_rest_status", work_rest_status);
		params.put("record_time", record_time);
		String sig = requestSigner.sign(params.params);
		params.put("sig", sig);
		FitnessToolRecord workResult = restApi.addRests(patient_id,params.params);
		if (workResult != null) {
			eventBus.post(workResult);
		}
	}
	/**
	 * Records oral medication with the is_eat flag through addMedicines.
	 */
	@Background
	public void recordOralDrug(String patient_id, String oral_drugs_data, String custom_oral_drugs_data, String is_eat, String record_time) {
		RequestParams params = new RequestParams();
		params.put("oral_drugs_data", oral_drugs_data);
		params.put("custom_oral_drugs_data", custom_oral_drugs_data);
		params.put("is_eat", is_eat);
		params.put("record_time", record_time);
		String sig = requestSigner.sign(params.params);
		params.put("sig", sig);
		FitnessToolRecord oral = restApi.addMedicines(patient_id,params.params);
		if (oral != null) {
			eventBus.post(oral);
		}
	}
	/**
	 * Sends weight, height and waistline, each with its own unit field, in one addFitBodys call.
	 */
	@Background
	public void recordWeight(String patient_id, String type_weight, String weight_unit, String type_height, String height_unit, String type_waistline, String waistline_unit, String record_time) {
		RequestParams params = new RequestParams();
		params.put("type_weight", type_weight);
		params.put("weight_unit", weight_unit);
		params.put("type_height", type_height);
		params.put("height_unit", height_unit);
		params.put("type_waistline", type_waistline);
		params.put("waistline_unit", waistline_unit);
		params.put("record_time", record_time);
		String sig = requestSigner.sign(params.params);
		params.put("sig", sig);
		FitnessToolRecord weightInfo = restApi.addFitBodys(patient_id,params.params);
		if (weightInfo != null) {
			eventBus.post(weightInfo);
		}
	}
	/**
	 * Records a sport entry with calories and a minutes type through addSports.
	 */
	@Background
	public void recordSport(String patient_id, String sport_id, String cost_calories, String cost_minutes_type, String record_time) {
		RequestParams params = new RequestParams();
		params.put("sport_id", sport_id);
		params.put("cost_calories", cost_calories);
		params.put("cost_minutes_type", cost_minutes_type);
		params.put("record_time", record_time);
		String sig = requestSigner.sign(params.params);
		params.put("sig", sig);
		FitnessToolRecord sport = restApi.addSports(patient_id,params.params);
		if (sport != null) {
			eventBus.post(sport);
		}
	}
	/**
	 * Sends systolic and diastolic readings with their measure type through addBloodPressures.
	 */
	@Background
	public void recordBloodPressure(String patient_id, String systolic_pressure, String diastolic_pressure, String record_time, String measure_type) {
		RequestParams params = new RequestParams();
		params.put("systolic_pressure", systolic_pressure);
		params.put("diastolic_pressure", diastolic_pressure);
		params.put("record_time", record_time);
		params.put("measure_type", measure_type);
		String sig = requestSigner.sign(params.params);
		params.put("sig", sig);
		FitnessToolRecord pressure = restApi.addBloodPressures(patient_id,params.params);
		if (pressure != null) {
			eventBus.post(pressure);
		}
	}
	/**
	 * Sends a blood glucose value with its unit and measure type through addBloodGlucoses.
	 */
	@Background
	public void recordBloodSugar(String patient_id, String blood_value, String blood_unit, String record_time, String measure_type) {
		RequestParams params = new RequestParams();
		params.put("blood_value", blood_value);
		params.put("blood_unit", blood_unit);
		params.put("record_time", record_time);
		params.put("measure_type", measure_type);
		String sig = requestSigner.sign(params.params);
		params.put("sig", sig);
		FitnessToolRecord blood = restApi.addBloodGlucoses(patient_id,params.params);
		if (blood != null) {
			eventBus.post(blood);
		}
	}
	/**
	 * The endpoint depends on the time bounds. When both min_time and max_time are null,
	 * getReportByType is used. When either one is set, getReport receives both, so a call with
	 * only min_time still goes to getReport, with max_time null.
	 */
	@Background
	public void fetchStatistics(String patient_id, String type, String min_time, String max_time) {
		RequestParams params = new RequestParams();
		params.put("type", type);
		params.put("min_time", min_time);
		params.put("max_time", max_time);
		String sig = requestSigner.sign(params.params);
		StatisticsEvent statistics=null;
		if(min_time==null&&max_time==null){
			statistics = restApi.getReportByType(patient_id,type,sig);
		}else{
			statistics = restApi.getReport(patient_id,type,min_time,max_time,sig);
		}
		if (statistics != null) {
			eventBus.post(statistics);
		}
	}
	/**
	 * start_id and cursor go to searchAnswers as path or query arguments. The signed form fields
	 * travel in the body with "sig".
	 */
	@Background
	public void fetchQuestionAnswers(String start_id, String cursor, String search_key, int timestamp, int count, int channel) {
		RequestParams params = new RequestParams();
		params.put("search_key", search_key);
		params.put("last_id", String.valueOf(timestamp));
		params.put("cursor", String.valueOf(count));
		params.put("count", String.valueOf(channel));
		
		String sig = requestSigner.sign(params.params);
		params.put("sig", sig);
		QuestionAnswerEvent answerList = restApi.searchAnswers(start_id, cursor, params.params);
		if (answerList != null) {
			eventBus.post(answerList);
		}
	}
	
	/**
	 * The int paging values are converted to strings for signing and passed as ints to
	 * getMembershipDoctors.
	 */
	@Background
	public void fetchDiabetesExperts(int  start_id,int  cursor ,int count) {
		RequestParams params = new RequestParams();
		params.put("start_id", String.valueOf(start_id));
		params.put("cursor", String.valueOf(cursor));
		params.put("count", String.valueOf(count));
		String sig = requestSigner.sign(params.params);

		DiabetesExpertEvent diabetesExpertList= restApi.getMembershipDoctors(start_id, cursor, count,sig);
		if (diabetesExpertList != null) {
			eventBus.post(diabetesExpertList);
		}
	}
	
	/**
	 * Signs the three paging fields and posts the QuestionListEvent for the given patient and
	 * member.
	 */
	@Background
	public void fetchQuestionList(String patient_id,String member_id, int FilterType, int cursor, int count) {
		RequestParams params = new RequestParams();
		params.put("last_id", String.valueOf(FilterType));
		params.put("cursor", String.valueOf(cursor));
		params.put("count", String.valueOf(count));
		
		String sig = requestSigner.sign(params.params);
		QuestionListEvent questionList = restApi.getSelfQuestions(patient_id, member_id, FilterType, cursor, count, sig);
		if (questionList != null) {
			eventBus.post(questionList);
		}
	}
	
	/**
	 * Signs the paging fields and posts a QuestionDetailEvent with the answers for topic_id.
	 */
	@Background
	public void fetchQuestionDetail(String patient_id,String member_id, int topic_id, int FileType, int cursor, int count) {
		RequestParams params = new RequestParams();
		params.put("last_id", String.valueOf(FileType));
		params.put("cursor", String.valueOf(cursor));
		params.put("count", String.valueOf(count));
		
		String sig = requestSigner.sign(params.params);
		QuestionDetailEvent questionDetail = restApi.getQuestionAnswer(patient_id, member_id, topic_id, FileType, cursor, count, sig);
		
		if (questionDetail != null) {
			eventBus.post(questionDetail);
		}
	}
	
	/**
	 * Signs no fields. topic_id is passed straight to getDoctorProfile, and the DoctorProfile is
	 * posted.
	 */
	@Background
	public void fetchDoctorProfile(int topic_id) {
		
		
		String sig = requestSigner.sign(null);
		DoctorProfile doctorProfile = restApi.getDoctorProfile(topic_id, sig);
		if (doctorProfile != null) {
			eventBus.post(doctorProfile);
		}
	}
	
	/**
	 * Posts a QuestionAnswerEvent, the same type that fetchQuestionAnswers posts, so the two lists
	 * share subscribers.
	 */
	@Background
	public void fetchMyAnswers(String patient_id, String member_id, int doctor_id, int FileType, int cursor, int count) {
		RequestParams params = new RequestParams();
		params.put("last_id", String.valueOf(FileType));
		params.put("cursor", String.valueOf(cursor));
		params.put("count", String.valueOf(count));
		String sig = requestSigner.sign(params.params);
		
		QuestionAnswerEvent answerList = restApi.getAnswersByActor(patient_id,member_id, doctor_id, FileType, cursor, count, sig);
		if (answerList != null) {
			eventBus.post(answerList);
		}
	}

	
	/**
	 * The four inform_item fields are always sent. title and description are left out when empty,
	 * so they are absent from the signature too.
	 */
	@Background
	public void reportInform(String patient_id,String group_id,String inform_item_actor_id,String inform_item_id,String inform_item_type,String inform_item_category,String title,String description) {
		RequestParams params = new RequestParams();
		params.put("inform_item_actor_id", inform_item_actor_id);
		params.put("inform_item_id", inform_item_id);
		params.put("inform_item_type", inform_item_type);
		params.put("inform_item_category", inform_item_category);
		if(!TextUtils.isEmpty(title)){
			params.put("title", title);
		}
		if(!TextUtils.isEmpty(description)){
			params.put("description", description);
		}
		String sig = requestSigner.sign(params.params);
		params.put("sig", sig);

		ResultStatus answerList = restApi.postInform(patient_id,group_id,
				params.params);
		if (answerList != null) {
			eventBus.post(answerList);
		}
	}
	
	/**
	 * subscribeColumn and unsubscribeColumn both post a SubscribeColumnEvent, so a subscriber
	 * cannot tell from the type alone which action it answers.
	 */
	@Background
	public void subscribeColumn(int id) {
		RequestParams params = new RequestParams();
		params.put("column_id", id);
		String sig = requestSigner.sign(params.params);
		params.put("sig", sig);
		SubscribeColumnEvent subscribeEvent = restApi.subscribeColumn(params.params);
		if (subscribeEvent != null) {
			eventBus.post(subscribeEvent);
		}
	}
	
	/**
	 * Same signed "column_id" form as subscribeColumn, sent to unsubscribeColumn.
	 */
	@Background
	public void unsubscribeColumn(int id) {
		RequestParams params = new RequestParams();
		params.put("column_id", id);
		String sig = requestSigner.sign(params.params);
		params.put("sig", sig);
		SubscribeColumnEvent subscribeEvent = restApi.unsubscribeColumn(params.params);
		if (subscribeEvent != null) {
			eventBus.post(subscribeEvent);
		}
	}
	
	/**
	 * Posts the current user's PersonalHomePageEvent. fetchOtherHomePage posts the same type for
	 * another user.
	 */
	@Background
	public void fetchPersonalHomePage() {
		String sig = requestSigner.sign(null);
		PersonalHomePageEvent personalHomePageEvent = restApi.getHomePage(sig);
	
		if (personalHomePageEvent != null) {
			eventBus.post(personalHomePageEvent);
		}
	}
	
	/**
	 * Fetches another user's profile by id and posts it as a PersonalHomePageEvent.
	 */
	@Background
	public void fetchOtherHomePage(String id) {
		String sig = requestSigner.sign(null);
		PersonalHomePageEvent personalHomePageEvent = restApi.getUserProfile(id,sig);
		if (personalHomePageEvent != null) {
			eventBus.post(personalHomePageEvent);
		}
	}
	
	/**
	 * All four fields are sent even when null or empty. Success posts the Integer 1, not the
	 * server reply.
	 */
	@Background
	public void updateProfile(String file_type,String file_ids,String display_name,String new_motto) {
		RequestParams params = new RequestParams();
		params.put("file_type", file_type);
		params.put("file_ids", file_ids);
		params.put("display_name", display_name);
		params.put("new_motto", new_motto);
		String sig = requestSigner.sign(params.params);
		params.put("sig", sig);
		if (restApi.updateHome(params.params) != null) {
			eventBus.post(1);
		}
	}
	
	/**
	 * No request is made, and nothing is posted, when favorite_type is anything other than
	 * "article", "doctor" or "topic". favorite_type must not be null. The signature is computed
	 * even when the page is then served from the cache.
	 */
	@Background
	public void fetchFavorites(String favorite_type, String cursor, String count, boolean isRefresh) {
		RequestParams params = new RequestParams();
		params.put("favorite_type", favorite_type);
		params.put("cursor", cursor);
		params.put("count", count);
		String sig = requestSigner.sign(params.params);
		
		// Each favorite type has its own page cache keyed by cursor; a refresh bypasses it
		if(favorite_type.equals("article")){
			// A refresh always hits the network and overwrites the cached entry for this cursor.
			// For example, a refresh with cursor "0" replaces page "0" in favoritesById.
			if(isRefresh){
				FavoritesEvent favoriteListEvent = restApi.getFavorites(favorite_type,cursor,count,sig);
				application.favoritesById.put(cursor, favoriteListEvent);
				if (favoriteListEvent != null) {
					eventBus.post(favoriteListEvent);
				}
			}else{
				// On a cache hit the stored page is posted with no network call. On a miss the
				// page is fetched, stored under the cursor and then posted.
				FavoritesEvent favoriteList = application.favoritesById.get(cursor);
				if(favoriteList!=null){
					eventBus.post(favoriteList);
				}else{
					FavoritesEvent favoriteListEvent = restApi.getFavorites(favorite_type,cursor,count,sig);
					application.favoritesById.put(cursor, favoriteListEvent);
					if (favoriteListEvent != null) {
						eventBus.post(favoriteListEvent);
					}
				}
			}
		}else if(favorite_type.equals("doctor")){
			// Same refresh-or-cache logic as the article branch, kept in favoritesByTag.
			if(isRefresh){
				FavoritesEvent favoriteListEvent = restApi.getFavorites(favorite_type,cursor,count,sig);
				application.favoritesByTag.put(cursor, favoriteListEvent);
				if (favoriteListEvent != null) {
					eventBus.post(favoriteListEvent);
				}
			}else{
				FavoritesEvent favoriteList = application.favoritesByTag.get(cursor);
				if(favoriteList!=null){
					eventBus.post(favoriteList);
				}else{
					FavoritesEvent favoriteListEvent = restApi.getFavorites(favorite_type,cursor,count,sig);
					application.favoritesByTag.put(cursor, favoriteListEvent);
					if (favoriteListEvent != null) {
						eventBus.post(favoriteListEvent);
					}
				}
			}
		}else if(favorite_type.equals("topic")){
			// Same logic again for topic favorites, kept in favoritesByUser.
			if(isRefresh){
				FavoritesEvent favoriteListEvent = restApi.getFavorites(favorite_type,cursor,count,sig);
				application.favoritesByUser.put(cursor, favoriteListEvent);
				if (favoriteListEvent != null) {
					eventBus.post(favoriteListEvent);
				}
			}else{
				FavoritesEvent favoriteList = application.favoritesByUser.get(cursor);
				if(favoriteList!=null){
					eventBus.post(favoriteList);
				}else{
					FavoritesEvent favoriteListEvent = restApi.getFavorites(favorite_type,cursor,count,sig);
					application.favoritesByUser.put(cursor, favoriteListEvent);
					if (favoriteListEvent != null) {
						eventBus.post(favoriteListEvent);
					}
				}
			}
		}
	}
	
	/**
	 * Not cached, unlike fetchFavorites. Every call fetches and posts a FavoritesQuestionEvent.
	 */
	@Background
	public void fetchFavoriteQuestions(String favorite_type, String cursor, String count) {
		RequestParams params = new RequestParams();
		params.put("favorite_type", favorite_type);
		params.put("cursor", cursor);
		params.put("count", count);
		String sig = requestSigner.sign(params.params);
		FavoritesQuestionEvent favoriteQuestionEvent = restApi.getFavoriteQuestions(favorite_type,cursor,count,sig);
		if (favoriteQuestionEvent != null) {
			eventBus.post(favoriteQuestionEvent);
		}
	}
	
	/**
	 * Empty contact or opinion values are left out before signing, and the ResultStatus reply is
	 * posted.
	 */
	@Background
	public void submitFeedback(String contact_way,String opinion) {
		RequestParams params = new RequestParams();
		if(!TextUtils.isEmpty(contact_way)){
			params.put("contact_way", contact_way);
		}
		if(!TextUtils.isEmpty(opinion)){
			params.put("opinion", opinion);
		}
		String sig = requestSigner.sign(params.params);
		params.put("sig", sig);
		ResultStatus status = restApi.postFeedback(params.params);
		if (status != null) {
			eventBus.post(status);
		}
	}
	
	/**
	 * Posts the missions without touching alarms, unlike postMissions, which reschedules through
	 * missionStore first.
	 */
	@Background
	public void fetchMissions(String patient_id) {
		String sig = requestSigner.sign(null);
		MissionsEvent missions = restApi.getMissions(patient_id,sig);
		if (missions != null) {
			eventBus.post(missions);
		}
	}
	
	/**
	 * Posts only the mission field of the reply, not the MissionsEvent wrapper. Subscribers must
	 * listen for that field's type.
	 */
	@Background
	public void updateMissionReminder(String patient_id, String mission_id, String objective_id, String clock_close, String custom_notification_time) {
		RequestParams params = new RequestParams();
		params.put("mission_id", mission_id);
		params.put("objective_id", objective_id);
		params.put("clock_close",clock_close);
		params.put("custom_notification_time", custom_notification_time);
		String sig = requestSigner.sign(params.params);
		params.put("sig", sig);
		MissionsEvent missions = restApi.updateMission(patient_id,params.params);
		if (missions != null) {
			eventBus.post(missions.mission);
		}
	}
	
	/**
	 * The expiry is a long converted to a decimal string, and it is always sent. An empty uid or
	 * token is left out. The BindEvent is the same type that bindQq posts.
	 */
	@Background
	public void bindWeibo(String weibo_uid, String weibo_access_token, long weibo_expires_in) {
		RequestParams params = new RequestParams();
		if(!TextUtils.isEmpty(weibo_uid)){
			params.put("weibo_uid", weibo_uid);
		}
		if(!TextUtils.isEmpty(weibo_access_token)){
			params.put("weibo_access_token", weibo_access_token);
		}
		params.put("weibo_expires_in", String.valueOf(weibo_expires_in));
		String sig = requestSigner.sign(params.params);
		params.put("sig", sig);
		BindEvent weiboToken = restApi.bindWeibo(params.params);
		if (weiboToken != null) {
			eventBus.post(weiboToken);
		}
	}
	
	/**
	 * Signs no fields and posts the ResultStatus of unbinding.
	 */
	@Background
	public void unbindWeibo() {
		String sig = requestSigner.sign(null);
		ResultStatus status = restApi.unbindWeibo(sig);
		if (status != null) {
			eventBus.post(status);
		}
	}
	
	/**
	 * The parameter qq_open_id is sent under the key "qq_openid". Otherwise this matches
	 * bindWeibo.
	 */
	@Background
	public void bindQq(String qq_open_id, String qq_access_token, long qq_expires_in) {
		RequestParams params = new RequestParams();
		if(!TextUtils.isEmpty(qq_open_id)){
			params.put("qq_openid", qq_open_id);
		}
		if(!TextUtils.isEmpty(qq_access_token)){
			params.put("qq_access_token", qq_access_token);
		}
		params.put("qq_expires_in", String.valueOf(qq_expires_in));
		String sig = requestSigner.sign(params.params);
		params.put("sig", sig);
		BindEvent weiboToken = restApi.bindQq(params.params);
		if (weiboToken != null) {
			eventBus.post(weiboToken);
		}
	}
	
	/**
	 * Same pattern as unbindWeibo for the QQ binding.
	 */
	@Background
	public void unbindQq() {
		String sig = requestSigner.sign(null);
		ResultStatus status = restApi.unbindQq(sig);
		if (status != null) {
			eventBus.post(status);
		}
	}
	
	/**
	 * Signs no fields and posts the BandUser returned by getUserInfo.
	 */
	@Background
	public void fetchBandUser() {
		String sig = requestSigner.sign(null);
		BandUser bandUser = restApi.getUserInfo(sig);
		if (bandUser != null) {
			eventBus.post(bandUser);
		}
	}
	
	/**
	 * Sent unsigned. The caller's is_widthDay flag is copied onto the response before posting, so
	 * the subscriber learns the context of the request along with the version data.
	 */
	@Background
	public void fetchVersion(String channel, String version, boolean is_widthDay) {
		VersionEvent versionResponse = restApi.getVersions(channel, version);
		if (versionResponse != null) {
			versionResponse.isWidthDay = is_widthDay;
			eventBus.post(versionResponse);
		}
	}
	
	/**
	 * Signs count and cursor, passes them with patient_id, and posts the DiagnoseRecordsEvent.
	 */
	@Background
	public void fetchDiagnoseRecords(String patient_id, String count, String cursor) {
		RequestParams params = new RequestParams();
		params.put("count", count);
		params.put("cursor", cursor);
		String sig = requestSigner.sign(params.params);
		DiagnoseRecordsEvent diagnoseRecords = restApi.getDiagnoses(patient_id,count,cursor,sig);
		if (diagnoseRecords != null) {
			eventBus.post(diagnoseRecords);
		}
	}
	
	/**
	 * The signature covers no fields. The file is attached under "avatar" alongside "sig", and the
	 * path is not checked before it is wrapped.
	 */
	@Background
	public void uploadAvatar(String avatar_path) {
		RequestParams params = new RequestParams();
		String sig = requestSigner.sign(null);
		FileSystemResource file_path = new FileSystemResource(new File(avatar_path));
		params.put("avatar", file_path);
		params.put("sig", sig);
		SlefAvatarEvent status = restApi.updateAvatar(params.params);
		if (status != null) {
			eventBus.post(status);
		}
	}
	
	/**
	 * The ints are converted to strings both for signing and for the API call. The CircleListEvent
	 * type is shared with fetchIllnessCircles.
	 */
	@Background
	public void fetchCircles(int cursor, int count) {
		RequestParams params = new RequestParams();
		params.put("cursor", String.valueOf(cursor));
		params.put("count", String.valueOf(count));
		String sig = requestSigner.sign(params.params);
		CircleListEvent groupList = restApi.getSelfGroups(String.valueOf(cursor), String.valueOf(count), sig);
		if (groupList != null) {
			eventBus.post(groupList);
		}
	}
	
	/**
	 * The illness_type value is signed under the key "illness_ids", and the ints are passed to
	 * getGroups unconverted.
	 */
	@Background
	public void fetchIllnessCircles(int illness_type, int cursor, int count) {
		RequestParams params = new RequestParams();
		params.put("illness_ids", illness_type);
		params.put("cursor", cursor);
		params.put("count", count);
		String sig = requestSigner.sign(params.params);
		CircleListEvent groupList = restApi.getGroups(illness_type, cursor, count,sig);
		if (groupList != null) {
			eventBus.post(groupList);
		}
	}
	
	/**
	 * Signs no fields. It fetches one group by id and posts it as a Group.
	 */
	@Background
	public void fetchGroup(String id) {
		RequestParams params = new RequestParams();
		String sig = requestSigner.sign(null);
		Group status = restApi.getGroup(id,sig);
		if (status != null) {
			eventBus.post(status);
		}
	}
	
	/**
	 * All paging and filter values are passed to getTargetTopicList as strings, and the reply is
	 * posted as a CircleOfTopicsEvent.
	 */
	@Background
	public void fetchCircleTopics(String group_id, String member_id, String sort, int filter_type, int count, int cursor) {
		RequestParams params = new RequestParams();
		params.put("last_id", filter_type);
		params.put("sort", sort);
		params.put("cursor", String.valueOf(count));
		params.put("count", String.valueOf(cursor));
		String sig = requestSigner.sign(params.params);
		CircleOfTopicsEvent topicList = restApi.getTargetTopicList(group_id,member_id,String.valueOf(filter_type), sort, String.valueOf(count), String.valueOf(cursor),sig);
		if (topicList != null) {
			eventBus.post(topicList);
		}
	}
	
	/**
	 * Posts a CircleOfTopicsEvent from getTopicDigest, the same type that fetchCircleTopics posts.
	 */
	@Background
	public void fetchCircleTopicsByPage(String group_id,String member_id,int last_id, int count, int cursor) {
		RequestParams params = new RequestParams();
		params.put("last_id", last_id);
		params.put("cursor", String.valueOf(count));
		params.put("count", String.valueOf(cursor));
		String sig = requestSigner.sign(params.params);
		CircleOfTopicsEvent topicList = restApi.getTopicDigest(group_id,member_id,String.valueOf(last_id),String.valueOf(count), String.valueOf(cursor),sig);
		if (topicList != null) {
			eventBus.post(topicList);
		}
	}
	
	/**
	 * Posts the group's MemberListEvent for the paging values given.
	 */
	@Background
	public void fetchCircleMembers(String group_id, int count, int cursor) {
		RequestParams params = new RequestParams();
		params.put("cursor", String.valueOf(count));
		params.put("count", String.valueOf(cursor));
		String sig = requestSigner.sign(params.params);
		MemberListEvent groupList = restApi.getGroupMembers(group_id, String.valueOf(count), String.valueOf(cursor),sig);
		if (groupList != null) {
			eventBus.post(groupList);
		}
	}
	
	/**
	 * file_ids are joined with the same trailing-comma trim as sendNotification. An empty temp_id
	 * or title is left out. message and the int and boolean fields are always sent. The String
	 * reply from postTopic is posted.
	 */
	@Background
	public void createTopic(String group_id,String member_id,String message,List<String> file_ids,String temp_id,String title,int icon_id,int type_id,int read_perm,boolean isHide,int category_id) {
		RequestParams  params = new RequestParams();
		params.put("message", message);
		if(file_ids!=null&&file_ids.size()>0){
			StringBuilder ids = new StringBuilder();
			for(String file_id:file_ids){
				ids.append(file_id).append(",");
			}
			ids.deleteCharAt(ids.lastIndexOf(","));
			params.put("file_ids", ids.toString());
		}
		if(!TextUtils.isEmpty(temp_id))
			params.put("temp_id", temp_id);
		if(!TextUtils.isEmpty(title))
			params.put("title", title);
		params.put("icon_id", String.valueOf(icon_id));
		params.put("type_id", String.valueOf(type_id));
		params.put("read_perm", String.valueOf(read_perm));
		params.put("is_hide", isHide?"1":"0");
		String sig = requestSigner.sign(params.params);
		params.put("sig", sig);
		String topicResult = restApi.postTopic(group_id,member_id, params.params);
		if (topicResult != null) {
			eventBus.post(topicResult);
		}
	}
	
	/**
	 * The type tag "add_circle" (and "exit_circle" in exitCircle) is set on the ResultStatus. That
	 * lets subscribers tell a join or leave apart from the other ResultStatus results. The
	 * signature covers no fields.
	 */
	@Background
	public void addCircle(String group_id) {
		RequestParams params = new RequestParams();
		params.put("group_id", group_id);
		String sig = requestSigner.sign(null);
		ResultStatus status = restApi.joinGroup(group_id, sig);
		if (status != null) {
			status.type = "add_circle";
			eventBus.post(status);
		}
	}
	
	/**
	 * Same as addCircle, but calls leaveGroup and tags the result "exit_circle".
	 */
	@Background
	public void exitCircle(String group_id) {
		RequestParams params = new RequestParams();
		params.put("group_id", group_id);
		String sig = requestSigner.sign(null);
		ResultStatus status = restApi.leaveGroup(group_id, sig);
		if (status != null) {
			status.type = "exit_circle";
			eventBus.post(status);
		}
	}
	
	/**
	 * Only file_ids is conditional. temp_id, parent_id, title and message are always put, null or
	 * not. The String reply from updateTopicPost is posted.
	 */
	@Background
	public void publishPost(String topic_id,List<String> file_ids,String temp_id,String parent_id,String title,String message) {
		RequestParams params = new RequestParams();
		if(file_ids!=null&&file_ids.size()>0){
			StringBuilder ids = new StringBuilder();
			for(String file_id:file_ids){
				ids.append(file_id).append(",");
			}
			ids.deleteCharAt(ids.lastIndexOf(","));
			params.put("file_ids", ids.toString());
		}
		params.put("temp_id", temp_id);
		params.put("parent_id", parent_id);
		params.put("title", title);
		params.put("message", message);
		String sig = requestSigner.sign(params.params);
		params.put("sig", sig);
		String replyResult = restApi.updateTopicPost(topic_id, params.params);
		if (replyResult != null) {
			eventBus.post(replyResult);
		}
	}
	
	/**
	 * The title argument is sent under the key "sort", both in the signed fields and to
	 * getTopicPosts.
	 */
	@Background
	public void fetchPosts(String TopicID, String title,int last_id, int count, int cursor) {
		RequestParams params = new RequestParams();
		params.put("last_id", last_id);
		params.put("sort", title);
		params.put("cursor", String.valueOf(count));
		params.put("count", String.valueOf(cursor));
		String sig = requestSigner.sign(params.params);
		PostAndReplyEvent replyList = restApi.getTopicPosts(TopicID, String.valueOf(last_id), title, String.valueOf(count), String.valueOf(cursor), sig);
		if (replyList != null) {
			eventBus.post(replyList);
		}
	}
	
	/**
	 * Not a background task. It queues a CallbackRunnable, given this service, the callback and
	 * the topic id, on application.mainHandler, and returns at once. The runnable executes on that
	 * handler's thread.
	 */
	public void postTaskWithCallback(String TopicID, TokenListener callback){
		application.mainHandler.post(new CallbackRunnable(this,callback,TopicID));
	}
	
	
	/**
	 * Pages by page and rows instead of cursor and count. Both values are signed and passed to
	 * getHospitals as ints.
	 */
	@Background
	public void fetchHospitals(int page,int rows){
		RequestParams params = new RequestParams();
		params.put("page", page);
		params.put("rows", rows);

		String sig = requestSigner.sign(params.params);
		HospitalEvent hospitalList = restApi.getHospitals(page, rows,sig);
		if (hospitalList != null) {
			eventBus.post(hospitalList);
		}
	}
	
	
	/**
	 * Same page and rows scheme as fetchHospitals, applied to getSystemDoctors.
	 */
	@Background
	public void fetchSpecialistDoctors(int page,int rows){
		RequestParams params = new RequestParams();
		params.put("page", page);
		params.put("rows", rows);
		String sig = requestSigner.sign(params.params);
		SpecialistDoctorEvent specialistDoctorList = restApi.getSystemDoctors(page, rows,sig);
		if (specialistDoctorList != null) {
			eventBus.post(specialistDoctorList);
		}
	}
	
	/**
	 * The paging values and the mark_read string are signed and passed with actor_id to
	 * getSystemDoctorDialogueMessages. The reply is posted as an ActorDialogueInfosEvent.
	 */
	@Background
	public void fetchActorDialogues(int actor_id,int start_id, int cursor,int count,String mark_read){
		RequestParams params = new RequestParams();
		params.put("start_id", start_id);
		params.put("cursor", cursor);
		params.put("count", count);
		params.put("mark_read", mark_read);
		String sig = requestSigner.sign(params.params);
		ActorDialogueInfosEvent actorDialogueInfoList = restApi.getSystemDoctorDialogueMessages(actor_id,start_id, cursor,count,mark_read,sig);
		if (actorDialogueInfoList != null) {
			eventBus.post(actorDialogueInfoList);
		}
	}
}
