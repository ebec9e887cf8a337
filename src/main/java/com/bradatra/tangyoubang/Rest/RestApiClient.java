/*
 * Maps each remote endpoint of the service to one Java method that appends a fixed path template
 * to the configured base address, fills the template's {name} placeholders from a map, and makes a
 * single RestTemplate.exchange call with GET, POST, PUT or DELETE. Responses are turned into the
 * declared model type by the template's message converters, and the constructor adds a Jackson
 * JSON converter for that; String and byte[] results come back as the raw body. Every request
 * method shares one failure rule: a RestClientException is rethrown while no RestErrorHandler is
 * set, and otherwise goes to the handler, after which the method returns null. The request methods
 * read restTemplate and errorHandler at call time, so setRestTemplate and setRestErrorHandler
 * affect every later call.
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

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.rest.RestErrorHandler;
import org.springframework.http.HttpAuthentication;
import org.springframework.http.HttpBasicAuthentication;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

public final class RestApiClient implements TangYouBangApi {
	/**
	 * The true argument asks Spring for Android to install its default message converters; the
	 * constructor then appends a Jackson converter, and setRestTemplate can later swap out the
	 * whole object.
	 */
	private RestTemplate restTemplate = new RestTemplate(true);
	/**
	 * Null until setRestErrorHandler is called; while it stays null, each request method rethrows
	 * RestClientException to its caller instead of returning null.
	 */
	private RestErrorHandler errorHandler;
	/**
	 * Holds whichever of setHttpBasicAuth, setBearerAuth or setAuthentication ran last, because
	 * each of them overwrites this one field.
	 */
	private HttpAuthentication authentication;
	/**
	 * Name-to-value store written by setCookie and read by getCookie; a second setCookie with the
	 * same name replaces the earlier value.
	 */
	private HashMap<String, String> cookies = new HashMap<String, String>();
	/**
	 * Written only by setHeader and read only by getHeader in this class, with the same
	 * last-write-wins rule as the cookie map.
	 */
	private HashMap<String, String> headers = new HashMap<String, String>();
	/**
	 * Read once per instance from the tyb.api.url system property, falling back to the literal.
	 * Every path below is appended with no leading slash, so the value must end in '/': a base
	 * ending in '/' followed by 'tyb/api/v1/feedback' yields '<base>tyb/api/v1/feedback', while a
	 * base without it would fuse its last segment with 'tyb'.
	 */
	private String baseUrl = System.getProperty("tyb.api.url", "http://api-service.example/");

	/**
	 * Adds JSON support on top of the default converters. The new converter goes to the end of the
	 * list, and Spring uses the first converter that can read a type, so String and byte[] results
	 * are still handled by the earlier converters.
	 */
	public RestApiClient() {
		this.restTemplate.getMessageConverters().add(
				new MappingJackson2HttpMessageConverter());
	}

	/**
	 * Gives access to the underlying RestTemplate {@link org.springframework.web.client.RestTemplate}.
	 *
	 * @return the RestTemplate.
	 */
	@Override
	public RestTemplate getRestTemplate() {
		// Every request method reads this field when it runs, so converters or interceptors added
		// to the returned template apply to all later calls.
		return this.restTemplate;
	}

	/**
	 * Replaces the template wholesale. The Jackson converter added in the constructor belongs to
	 * the old object, so a replacement needs its own JSON converter for the model result types to
	 * be decoded.
	 */
	@Override
	public void setRestTemplate(final RestTemplate restTemplate) {
		this.restTemplate = restTemplate;
	}

	/**
	 * Wraps the two strings in a basic-auth object and stores it, discarding any bearer or custom
	 * authentication set earlier.
	 */
	@Override
	public void setHttpBasicAuth(final String username, final String password) {
		this.authentication = new HttpBasicAuthentication(username, password);
	}

	/**
	 * Stores an anonymous HttpAuthentication that captures the token and builds the header text
	 * each time getHeaderValue is called.
	 */
	@Override
	public void setBearerAuth(final String token) {
		this.authentication = new HttpAuthentication() {
			@Override
			public String getHeaderValue() {
				// Plain string concatenation: token 'abc' gives 'Bearer abc', and a null token
				// gives the text 'Bearer null' rather than an exception.
				return ("Bearer " + token);
			}
		};
	}

	/**
	 * Accepts any HttpAuthentication, including null, which clears whatever the other two setters
	 * stored.
	 */
	@Override
	public void setAuthentication(final HttpAuthentication authentication) {
		this.authentication = authentication;
	}

	/**
	 * HashMap.get returns null both for a name never set and for one set to a null value, so
	 * callers cannot tell those cases apart here.
	 */
	@Override
	public String getCookie(final String name) {
		return this.cookies.get(name);
	}

	/**
	 * Returns null for unknown names; the lookup is case-sensitive, so 'Accept' and 'accept' are
	 * different keys.
	 */
	@Override
	public String getHeader(final String name) {
		return this.headers.get(name);
	}

	/**
	 * HashMap accepts a null name and a null value, so both are stored as given. The map is not
	 * synchronized, so callers writing from several threads need their own locking.
	 */
	@Override
	public void setCookie(final String name, final String value) {
		this.cookies.put(name, value);
	}

	/**
	 * Same rules as setCookie: last write for a name wins, nothing is validated, and the map is
	 * shared by all callers of this instance.
	 */
	@Override
	public void setHeader(final String name, final String value) {
		this.headers.put(name, value);
	}

	/**
	 * Switches every request method from throwing to reporting: once a handler is set, failures
	 * reach onRestClientExceptionThrown and the call returns null, so callers must check results
	 * for null.
	 */
	@Override
	public void setRestErrorHandler(final RestErrorHandler restErrorHandler) {
		this.errorHandler = restErrorHandler;
	}

	/**
	 * Fetches one page of posts for a topic and maps the JSON body to PostAndReplyEvent. All six
	 * arguments are Strings and go into the URL unchecked, so number formats and allowed sort
	 * values are whatever the caller passes.
	 */
	@Override
	public PostAndReplyEvent getTopicPosts(final String topicId, final String lastId,
										   final String sort, final String cursor, final String count, final String sig) {
		// Braced placeholders are filled by name from uriVariables inside exchange, with Spring
		// URL-encoding each value. For example, topicId '7', lastId '0', sort '1', cursor '0',
		// count '20' and sig 's' expand to
		// 'tyb/api/v1/topics/posts/7?last_id=0&sort=1&cursor=0&count=20&sig=s' after the base URL.
		final String url_ = this.baseUrl
				+ "tyb/api/v1/topics/posts/{topic_id}?last_id={last_id}&sort={sort}&cursor={cursor}&count={count}&sig={sig}";
		// Keys must match the placeholder names exactly, and insertion order does not matter. A
		// placeholder with no key makes Spring reject the template with an
		// IllegalArgumentException before any request is sent.
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("last_id", lastId);
		uriVariables.put("count", count);
		uriVariables.put("topic_id", topicId);
		uriVariables.put("sort", sort);
		// Stays null unless exchange returns normally, and that null is what callers receive when
		// the error handler absorbs a failure.
		PostAndReplyEvent _result = null;
		try {
			// Passing null as the request entity sends a GET with no body and no per-request
			// headers.
			final ResponseEntity<PostAndReplyEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							PostAndReplyEvent.class,
							uriVariables);
			// getBody can itself be null, for instance when the response has no content, so a null
			// result does not always mean an error was handled.
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			// Only RestClientException is caught; other runtime exceptions, such as the
			// IllegalArgumentException from a missing placeholder, propagate whether or not a
			// handler is set.
			if (this.errorHandler == null) {
				throw ex_;
			}
			// Once the handler returns, control falls through to return null; if the handler
			// throws, that exception propagates from this method instead.
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Reads the mission list for one patient, with patientId as a path segment and sig in the
	 * query: patientId '42' and sig 'x' give 'fitness_mission/missions/42?sig=x'. The same
	 * MissionsEvent type is returned by launchTangyoubang and updateMission.
	 */
	@Override
	public MissionsEvent getMissions(final String patientId, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/illness/fitness_mission/missions/{patient_id}?sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("sig", sig);
		uriVariables.put("patient_id", patientId);
		MissionsEvent _result = null;
		try {
			final ResponseEntity<MissionsEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							MissionsEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Sends only the phone number as a query parameter, with no sig, and decodes the reply as
	 * ResultStatus. verifyPhoneValidationCode checks a code against the same
	 * 'users/native/register/phone/validation_code' path plus '/verify'.
	 */
	@Override
	public ResultStatus requestPhoneValidationCode(final String phone) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/users/native/register/phone/validation_code?phone={phone}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("phone", phone);
		ResultStatus _result = null;
		try {
			final ResponseEntity<ResultStatus> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							ResultStatus.class, uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Shares its path 'reports/report/{patient_id}' with getReport. This variant sends only type
	 * and sig, while getReport adds min_time and max_time, and both decode into StatisticsEvent.
	 */
	@Override
	public StatisticsEvent getReportByType(final String patientId, final String type, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/reports/report/{patient_id}?type={type}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("sig", sig);
		uriVariables.put("patient_id", patientId);
		uriVariables.put("type", type);
		StatisticsEvent _result = null;
		try {
			final ResponseEntity<StatisticsEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							StatisticsEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * The int cursor and count are boxed into the map and written out as plain decimal text by
	 * expansion: cursor 0 and count 20 give 'cursor=0&count=20'. Negative or zero counts are sent
	 * as they are, with no local check.
	 */
	@Override
	public TopicListEvent getSelfGroupTopics(final int cursor, final int count, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/groups/self/topics?cursor={cursor}&count={count}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("count", count);
		TopicListEvent _result = null;
		try {
			final ResponseEntity<TopicListEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							TopicListEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Puts the actor id in the path, so actorId 5 gives 'newsfeeds/5?cursor=…'. Because actorId is
	 * an int, this path can never collide with the literal 'self', 'friends' or 'groups' segments
	 * used by the other four newsfeed methods, all of which also return NewsFeedsEvent.
	 */
	@Override
	public NewsFeedsEvent getActorNewsfeeds(final int actorId, final int cursor, final int count, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/newsfeeds/{actor_id}?cursor={cursor}&count={count}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("count", count);
		uriVariables.put("actor_id", actorId);
		NewsFeedsEvent _result = null;
		try {
			final ResponseEntity<NewsFeedsEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							NewsFeedsEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Takes only sig and returns the complete complication list as ComplicationsEvent;
	 * getPatientComplications reads the per-patient path 'profiles/complications/{patient_id}'
	 * instead.
	 */
	@Override
	public ComplicationsEvent getAllDiabetesComplications(final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/illness/all_complications/diabetes?sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("sig", sig);
		ComplicationsEvent _result = null;
		try {
			final ResponseEntity<ComplicationsEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							ComplicationsEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * illnessId stays a String while startId, cursor and count are ints. For example, illnessId
	 * '1', startId 0, cursor 0 and count 10 expand to
	 * 'broadcasts/list?illness_id=1&start_id=0&cursor=0&count=10&sig=…'.
	 */
	@Override
	public BroadCastsEvent getBroadcasts(final String illnessId, final int startId,
										 final int cursor, final int count, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/broadcasts/list?illness_id={illness_id}&start_id={start_id}&cursor={cursor}&count={count}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("illness_id", illnessId);
		uriVariables.put("start_id", startId);
		uriVariables.put("count", count);
		BroadCastsEvent _result = null;
		try {
			final ResponseEntity<BroadCastsEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							BroadCastsEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Here cursor and count are Strings, unlike getGroups, so callers supply already formatted
	 * text and any non-numeric value goes to the server unchecked.
	 */
	@Override
	public CircleListEvent getSelfGroups(final String cursor, final String count, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/groups/self?cursor={cursor}&count={count}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("count", count);
		CircleListEvent _result = null;
		try {
			final ResponseEntity<CircleListEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							CircleListEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * sortField is free text and sortOrder an int; both are sent verbatim, so the accepted field
	 * names and order codes are decided by the server. getActorFollowers builds the same query
	 * under an actor path.
	 */
	@Override
	public FollowersEvent getSelfFollowers(final String sortField, final int sortOrder,
										   final int cursor, final int count, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/friendship/self/followers?sort_field={sort_field}&sort_order={sort_order}&cursor={cursor}&count={count}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("sort_field", sortField);
		uriVariables.put("count", count);
		uriVariables.put("sort_order", sortOrder);
		FollowersEvent _result = null;
		try {
			final ResponseEntity<FollowersEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							FollowersEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Paged history for one patient filtered by type. The path extends the 'profiles/drugs' prefix
	 * used by getPatientDrugs and updateDiabetesDrugs with 'history', and the result type matches
	 * getComplicationHistory.
	 */
	@Override
	public DrugsComplicationsEvent getDrugHistory(final String patientId, final String type,
												  final String cursor, final String count, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/illness/diabetes/profiles/drugs/history/{patient_id}?type={type}&cursor={cursor}&count={count}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("patient_id", patientId);
		uriVariables.put("count", count);
		uriVariables.put("type", type);
		DrugsComplicationsEvent _result = null;
		try {
			final ResponseEntity<DrugsComplicationsEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							DrugsComplicationsEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * One of only two GETs with no placeholders, the other being requestCaptcha: there is no map
	 * and no sig, and exchange is called through its varargs overload with zero URI variables.
	 */
	@Override
	public ExerciseItemEvent getCommonExercises() {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/exercise/exercises/common";
		ExerciseItemEvent _result = null;
		try {
			final ResponseEntity<ExerciseItemEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							ExerciseItemEvent.class);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Catalogue counterpart of getAllDiabetesComplications: sig is the only input, and the result
	 * is mapped to DrugCategoryEvent.
	 */
	@Override
	public DrugCategoryEvent getAllDiabetesDrugs(final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/illness/all_drugs/diabetes?sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("sig", sig);
		DrugCategoryEvent _result = null;
		try {
			final ResponseEntity<DrugCategoryEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							DrugCategoryEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * The only path under 'api/v3' in this class, since every other method uses 'api/v1', so a
	 * version change here affects just this call. patient_id is a query parameter here rather than
	 * a path segment.
	 */
	@Override
	public FeedPanelEvent getFeedPanel(final String patientId, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v3/newsfeeds/feedpanel/self?patient_id={patient_id}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("sig", sig);
		uriVariables.put("patient_id", patientId);
		FeedPanelEvent _result = null;
		try {
			final ResponseEntity<FeedPanelEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							FeedPanelEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * cursor and count are path segments, not query parameters: cursor 0 and count 10 give
	 * 'health/reports/0/10?sig=…'. The body comes back as an unparsed String, so decoding is up to
	 * the caller.
	 */
	@Override
	public String getHealthReports(final int cursor, final int count, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/health/reports/{cursor}/{count}?sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("count", count);
		String _result = null;
		try {
			final ResponseEntity<String> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null, String.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Pages with page and rows instead of the cursor and count pair that most list calls here use;
	 * getSystemDoctors follows the same scheme.
	 */
	@Override
	public HospitalEvent getHospitals(final int page, final int rows, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/hospitals?page={page}&rows={rows}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("sig", sig);
		uriVariables.put("page", page);
		uriVariables.put("rows", rows);
		HospitalEvent _result = null;
		try {
			final ResponseEntity<HospitalEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							HospitalEvent.class, uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * The URL carries no user or actor id, only sig. updateHome PUTs to the same 'users/home' path
	 * without sig, and getUserProfile returns the same PersonalHomePageEvent type for an explicit
	 * actor id.
	 */
	@Override
	public PersonalHomePageEvent getHomePage(final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/users/home?sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("sig", sig);
		PersonalHomePageEvent _result = null;
		try {
			final ResponseEntity<PersonalHomePageEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							PersonalHomePageEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Same page and rows paging as getHospitals, e.g. page 1 and rows 20 give
	 * 'system_doctors?page=1&rows=20&sig=…'. Whether pages start at 0 or 1 is not decided here.
	 */
	@Override
	public SpecialistDoctorEvent getSystemDoctors(final int page, final int rows, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/system_doctors?page={page}&rows={rows}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("sig", sig);
		uriVariables.put("page", page);
		uriVariables.put("rows", rows);
		SpecialistDoctorEvent _result = null;
		try {
			final ResponseEntity<SpecialistDoctorEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							SpecialistDoctorEvent.class, uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * target fills the first segment after 'v1', so the text of this argument selects the resource
	 * tree. For example, target 'x', targetId '3' and questionId 9 give
	 * 'v1/x/3/questions/answers/9?last_id=…'. questionId, lastId, cursor and count are ints, while
	 * target and targetId are Strings.
	 */
	@Override
	public QuestionDetailEvent getQuestionAnswer(final String target, final String targetId,
												 final int questionId, final int lastId, final int cursor, final int count, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/{target}/{target_id}/questions/answers/{question_id}?last_id={last_id}&cursor={cursor}&count={count}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("last_id", lastId);
		uriVariables.put("count", count);
		uriVariables.put("target_id", targetId);
		uriVariables.put("question_id", questionId);
		uriVariables.put("target", target);
		QuestionDetailEvent _result = null;
		try {
			final ResponseEntity<QuestionDetailEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							QuestionDetailEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Fixed 'friends' segment with int paging. Apart from the segment it is identical to
	 * getSelfNewsfeeds, and both decode into NewsFeedsEvent.
	 */
	@Override
	public NewsFeedsEvent getFriendsNewsfeeds(final int cursor, final int count, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/newsfeeds/friends?cursor={cursor}&count={count}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("count", count);
		NewsFeedsEvent _result = null;
		try {
			final ResponseEntity<NewsFeedsEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							NewsFeedsEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Returns the protocol type BandUser, mapped straight from the JSON body, rather than one of
	 * the event wrappers most reads here use.
	 */
	@Override
	public BandUser getUserInfo(final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/users/info?sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("sig", sig);
		BandUser _result = null;
		try {
			final ResponseEntity<BandUser> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							BandUser.class, uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * markRead is a String, so the flag is sent as whatever text the caller passes. The same
	 * start_id, cursor, count and mark_read query also appears in getDialogueMessages and
	 * getSystemDoctorDialogueMessages, which differ only in path and extra ids.
	 */
	@Override
	public ActorDialogueInfosEvent getDoctorDialogueMessages(final int startId, final int cursor,
													 final int count, final String markRead, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/pm/dialogues/message/doctor?start_id={start_id}&cursor={cursor}&count={count}&mark_read={mark_read}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("start_id", startId);
		uriVariables.put("count", count);
		uriVariables.put("mark_read", markRead);
		ActorDialogueInfosEvent _result = null;
		try {
			final ResponseEntity<ActorDialogueInfosEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							ActorDialogueInfosEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Reads one patient's drug entries filtered by type. Its result type is shared with
	 * getPatientComplications, whose URL has no type parameter.
	 */
	@Override
	public PatientDrugsComplicationsEvent getPatientDrugs(final String patientId, final String type,
														  final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/illness/diabetes/profiles/drugs/{patient_id}?type={type}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("sig", sig);
		uriVariables.put("patient_id", patientId);
		uriVariables.put("type", type);
		PatientDrugsComplicationsEvent _result = null;
		try {
			final ResponseEntity<PatientDrugsComplicationsEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							PatientDrugsComplicationsEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Takes no arguments and sends no sig; the path has no placeholders, so exchange runs without
	 * a variables map. showCaptchaImage is the companion call that fetches image bytes by a
	 * captcha id.
	 */
	@Override
	public Captcha requestCaptcha() {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/captcha/request";
		Captcha _result = null;
		try {
			final ResponseEntity<Captcha> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null, Captcha.class);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * The path placeholder is named actor_id here, while updateDiabetesProfile uses patient_id in
	 * the same position. The name matters only for the map lookup; both produce the URL shape
	 * 'illness/diabetes/profiles/<id>'.
	 */
	@Override
	public DiabetesProfile getDiabetesProfile(final String actorId, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/illness/diabetes/profiles/{actor_id}?sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("sig", sig);
		uriVariables.put("actor_id", actorId);
		DiabetesProfile _result = null;
		try {
			final ResponseEntity<DiabetesProfile> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							DiabetesProfile.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * column_id and category_id are both query parameters here. getPushArticles instead puts
	 * column_id in the path and decodes into ArticleListEvent rather than ArticleList2Event.
	 */
	@Override
	public ArticleList2Event getColumnArticles(final String columnId, final String categoryId,
											   final int cursor, final int count, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/articles/articles?column_id={column_id}&category_id={category_id}&cursor={cursor}&count={count}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("column_id", columnId);
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("category_id", categoryId);
		uriVariables.put("count", count);
		ArticleList2Event _result = null;
		try {
			final ResponseEntity<ArticleList2Event> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							ArticleList2Event.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Three methods use the 'users/reset_password' paths: requestResetPasswordPhoneCode, this
	 * verify call and resetPassword, which sends the same phone and code with a new password. This
	 * one returns the raw String body.
	 */
	@Override
	public String verifyResetPasswordPhoneCode(final String phone, final String validateCode) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/users/reset_password/phone/validation_code/verify?phone={phone}&validate_code={validate_code}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("validate_code", validateCode);
		uriVariables.put("phone", phone);
		String _result = null;
		try {
			final ResponseEntity<String> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null, String.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * doctor_id, year and month are all path segments. Integers expand as plain decimal text, so
	 * month 3 becomes '/3' with no zero padding.
	 */
	@Override
	public String getHealthReport(final int doctorId, final int year, final int month, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/health/report/{doctor_id}/{year}/{month}?sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("sig", sig);
		uriVariables.put("doctor_id", doctorId);
		uriVariables.put("month", month);
		uriVariables.put("year", year);
		String _result = null;
		try {
			final ResponseEntity<String> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null, String.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Takes int paging, while getDiabetesColumns takes the same cursor and count as Strings; both
	 * return ColumnListEvent from sibling paths.
	 */
	@Override
	public ColumnListEvent getSubscribedDiabetesColumns(final int cursor, final int count, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/articles/columns/diabetes/subscribed?cursor={cursor}&count={count}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("count", count);
		ColumnListEvent _result = null;
		try {
			final ResponseEntity<ColumnListEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							ColumnListEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Same URL and query as getFavorites; only the Java result type differs. Which one fits
	 * depends on the favorite_type the caller sends and the JSON shape it expects back.
	 */
	@Override
	public FavoritesQuestionEvent getFavoriteQuestions(final String favoriteType, final String cursor,
													   final String count, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/favorites/favorites?favorite_type={favorite_type}&cursor={cursor}&count={count}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("favorite_type", favoriteType);
		uriVariables.put("count", count);
		FavoritesQuestionEvent _result = null;
		try {
			final ResponseEntity<FavoritesQuestionEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							FavoritesQuestionEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * The signature takes count before cursor, the reverse of most methods here, so callers must
	 * follow this order. The order in the URL does not matter because expansion matches by name.
	 */
	@Override
	public DiagnoseRecordsEvent getDiagnoses(final String patientId, final String count,
											 final String cursor, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/illness/tools/{patient_id}/diagnoses?count={count}&cursor={cursor}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("patient_id", patientId);
		uriVariables.put("count", count);
		DiagnoseRecordsEvent _result = null;
		try {
			final ResponseEntity<DiagnoseRecordsEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							DiagnoseRecordsEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * int doctorId fills the last segment of 'membership/doctors/doctor/{doctor_id}'; the body
	 * maps directly to the protocol DoctorProfile type.
	 */
	@Override
	public DoctorProfile getDoctorProfile(final int doctorId, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/membership/doctors/doctor/{doctor_id}?sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("sig", sig);
		uriVariables.put("doctor_id", doctorId);
		DoctorProfile _result = null;
		try {
			final ResponseEntity<DoctorProfile> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							DoctorProfile.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Fixed 'self' segment with int paging, returning the same NewsFeedsEvent type as the other
	 * newsfeed reads.
	 */
	@Override
	public NewsFeedsEvent getSelfNewsfeeds(final int cursor, final int count, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/newsfeeds/self?cursor={cursor}&count={count}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("count", count);
		NewsFeedsEvent _result = null;
		try {
			final ResponseEntity<NewsFeedsEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							NewsFeedsEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Reads 'newsfeeds/groups/posts'. getGroupLikes hits the sibling 'newsfeeds/groups/like' path
	 * with identical arguments and result type.
	 */
	@Override
	public NewsFeedsEvent getGroupPosts(final int cursor, final int count, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/newsfeeds/groups/posts?cursor={cursor}&count={count}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("count", count);
		NewsFeedsEvent _result = null;
		try {
			final ResponseEntity<NewsFeedsEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							NewsFeedsEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Asks for byte[], so the body stays as raw bytes through the template's byte-array conversion
	 * instead of being parsed, and no sig is sent. A null result can mean a handled failure or an
	 * empty body.
	 */
	@Override
	public byte[] showCaptchaImage(final String captchaId) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/captcha/show/{captcha_id}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("captcha_id", captchaId);
		byte[] _result = null;
		try {
			final ResponseEntity<byte[]> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null, byte[].class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Like getTargetTopicList but under 'topics/digest' and without sort; all paging values are
	 * Strings here, and the result is the same CircleOfTopicsEvent.
	 */
	@Override
	public CircleOfTopicsEvent getTopicDigest(final String target, final String targetId,
											  final String lastId, final String cursor, final String count, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/{target}/{target_id}/topics/digest?last_id={last_id}&cursor={cursor}&count={count}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("last_id", lastId);
		uriVariables.put("count", count);
		uriVariables.put("target_id", targetId);
		uriVariables.put("target", target);
		CircleOfTopicsEvent _result = null;
		try {
			final ResponseEntity<CircleOfTopicsEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							CircleOfTopicsEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * String-paged sibling of getSubscribedDiabetesColumns on the path without 'subscribed'.
	 */
	@Override
	public ColumnListEvent getDiabetesColumns(final String cursor, final String count, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/articles/columns/diabetes?cursor={cursor}&count={count}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("count", count);
		ColumnListEvent _result = null;
		try {
			final ResponseEntity<ColumnListEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							ColumnListEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Both actor ids travel as query parameters and neither is checked locally, so passing the
	 * same id twice is left to the server to answer.
	 */
	@Override
	public RelationEvent getRelation(final String sourceActorId, final String targetActorId,
									 final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/friendship/get_relation?source_actor_id={source_actor_id}&target_actor_id={target_actor_id}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("sig", sig);
		uriVariables.put("source_actor_id", sourceActorId);
		uriVariables.put("target_actor_id", targetActorId);
		RelationEvent _result = null;
		try {
			final ResponseEntity<RelationEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							RelationEvent.class, uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * favorite_item_id, group_id and favorite_type go to the 'favorites/favorites/status' path.
	 * The three delete methods below name the id differently (topic_id, article_id, doctor_id) on
	 * the 'delete' path.
	 */
	@Override
	public FavoriteStatus getFavoriteStatus(final String favoriteItemId, final String groupId,
											final String favoriteType, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/favorites/favorites/status?favorite_item_id={favorite_item_id}&group_id={group_id}&favorite_type={favorite_type}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("sig", sig);
		uriVariables.put("favorite_type", favoriteType);
		uriVariables.put("group_id", groupId);
		uriVariables.put("favorite_item_id", favoriteItemId);
		FavoriteStatus _result = null;
		try {
			final ResponseEntity<FavoriteStatus> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							FavoriteStatus.class, uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Seven placeholders; target and target_id are the two segments after 'v1', so target 'a' and
	 * targetId '5' give 'v1/a/5/topics?last_id=…&sort=…'. sort is sent as a String here, whereas
	 * getTargetTopics takes it as an int.
	 */
	@Override
	public CircleOfTopicsEvent getTargetTopicList(final String target, final String targetId,
												  final String lastId, final String sort, final String cursor, final String count, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/{target}/{target_id}/topics?last_id={last_id}&sort={sort}&cursor={cursor}&count={count}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("last_id", lastId);
		uriVariables.put("count", count);
		uriVariables.put("target_id", targetId);
		uriVariables.put("sort", sort);
		uriVariables.put("target", target);
		CircleOfTopicsEvent _result = null;
		try {
			final ResponseEntity<CircleOfTopicsEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							CircleOfTopicsEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Mirror of requestPhoneValidationCode on the reset_password path, but the reply is returned
	 * as a raw String rather than mapped to ResultStatus.
	 */
	@Override
	public String requestResetPasswordPhoneCode(final String phone) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/users/reset_password/phone/validation_code?phone={phone}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("phone", phone);
		String _result = null;
		try {
			final ResponseEntity<String> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null, String.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Like getDrugHistory without the type filter, on the 'complications/history' path. The
	 * argument order is patientId, cursor, count, sig.
	 */
	@Override
	public DrugsComplicationsEvent getComplicationHistory(final String patientId,
														  final String cursor, final String count, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/illness/diabetes/profiles/complications/history/{patient_id}?cursor={cursor}&count={count}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("patient_id", patientId);
		uriVariables.put("count", count);
		DrugsComplicationsEvent _result = null;
		try {
			final ResponseEntity<DrugsComplicationsEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							DrugsComplicationsEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Lists dialogues with start_id plus cursor paging. Messages of a dialogue are read through
	 * getDialogueMessages, and postDialogueMessage writes to a dialogue-id path.
	 */
	@Override
	public ActorDialoguesEvent getDialogues(final int startId, final int cursor,
											final int count, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/pm/dialogues?start_id={start_id}&cursor={cursor}&count={count}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("start_id", startId);
		uriVariables.put("count", count);
		ActorDialoguesEvent _result = null;
		try {
			final ResponseEntity<ActorDialoguesEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							ActorDialoguesEvent.class, uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * A single int fills illness_ids, so exactly one value is sent per call: illnessIds 2 gives
	 * 'groups?illness_ids=2&cursor=…'.
	 */
	@Override
	public CircleListEvent getGroups(final int illnessIds, final int cursor, final int count, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/groups?illness_ids={illness_ids}&cursor={cursor}&count={count}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("illness_ids", illnessIds);
		uriVariables.put("count", count);
		CircleListEvent _result = null;
		try {
			final ResponseEntity<CircleListEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							CircleListEvent.class, uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Registration counterpart of verifyResetPasswordPhoneCode: the same two query parameters, but
	 * the reply is decoded as ResultStatus.
	 */
	@Override
	public ResultStatus verifyPhoneValidationCode(final String phone, final String validateCode) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/users/native/register/phone/validation_code/verify?phone={phone}&validate_code={validate_code}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("validate_code", validateCode);
		uriVariables.put("phone", phone);
		ResultStatus _result = null;
		try {
			final ResponseEntity<ResultStatus> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							ResultStatus.class, uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * sig is the only input, and the result is CheckJoinHospitalEvent. The path prefix is
	 * 'hospital', shared with joinHospital, not the 'hospitals' used by getHospitals.
	 */
	@Override
	public CheckJoinHospitalEvent getPatientCheck(final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/hospital/patient/check?sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("sig", sig);
		CheckJoinHospitalEvent _result = null;
		try {
			final ResponseEntity<CheckJoinHospitalEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							CheckJoinHospitalEvent.class, uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Reads a single group by id in the path and maps it to the protocol Group type.
	 */
	@Override
	public Group getGroup(final String groupId, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/groups/{group_id}?sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("sig", sig);
		uriVariables.put("group_id", groupId);
		Group _result = null;
		try {
			final ResponseEntity<Group> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null, Group.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Lists messages for one target actor, with the same paging and mark_read flag as the other
	 * dialogue reads.
	 */
	@Override
	public ActorDialogueInfosEvent getDialogueMessages(final int startId, final int cursor,
													   final int count, final String markRead, final String targetActorId,
													   final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/pm/dialogues/messages?start_id={start_id}&cursor={cursor}&count={count}&mark_read={mark_read}&actor_ids={target_actor_id}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("start_id", startId);
		uriVariables.put("count", count);
		uriVariables.put("mark_read", markRead);
		// The query parameter is named actor_ids but its placeholder is {target_actor_id}, so the
		// map key must be 'target_actor_id'; renaming only one side would break expansion.
		// targetActorId '8' yields '&actor_ids=8'.
		uriVariables.put("target_actor_id", targetActorId);
		ActorDialogueInfosEvent _result = null;
		try {
			final ResponseEntity<ActorDialogueInfosEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							ActorDialogueInfosEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Reads 'notifications/list' with the start_id plus cursor and count paging used by the
	 * dialogue and doctor lists.
	 */
	@Override
	public NotificationsEvent getNotifications(final int startId, final int cursor,
											   final int count, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/notifications/list?start_id={start_id}&cursor={cursor}&count={count}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("start_id", startId);
		uriVariables.put("count", count);
		NotificationsEvent _result = null;
		try {
			final ResponseEntity<NotificationsEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							NotificationsEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * column_id sits in the path, while start_id and patient_id are in the query; all six
	 * arguments are Strings, and the result is ArticleListEvent.
	 */
	@Override
	public ArticleListEvent getPushArticles(final String columnId, final String startId,
											final String patientId, final String cursor, final String count, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/articles/articles/push/{column_id}?start_id={start_id}&patient_id={patient_id}&cursor={cursor}&count={count}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("column_id", columnId);
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("start_id", startId);
		uriVariables.put("patient_id", patientId);
		uriVariables.put("count", count);
		ArticleListEvent _result = null;
		try {
			final ResponseEntity<ArticleListEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							ArticleListEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Unfiltered food list with String paging; getFoodsByCategory inserts a category segment into
	 * the same 'food/foods' path.
	 */
	@Override
	public FoodListEvent getFoods(final String cursor, final String count, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/food/foods?cursor={cursor}&count={count}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("count", count);
		FoodListEvent _result = null;
		try {
			final ResponseEntity<FoodListEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							FoodListEvent.class, uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Needs no sig argument; platform and channel are free text passed as query parameters and
	 * decoded into VersionEvent.
	 */
	@Override
	public VersionEvent getVersions(final String platform, final String channel) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/versions/versions?platform={platform}&channel={channel}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("channel", channel);
		uriVariables.put("platform", platform);
		VersionEvent _result = null;
		try {
			final ResponseEntity<VersionEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							VersionEvent.class, uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Reads 'membership/doctors/list' with int paging. Single entries on the same prefix are read
	 * by getDoctorProfile under 'doctor/{doctor_id}'.
	 */
	@Override
	public DiabetesExpertEvent getMembershipDoctors(final int startId, final int cursor,
													final int count, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/membership/doctors/list?start_id={start_id}&cursor={cursor}&count={count}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("start_id", startId);
		uriVariables.put("count", count);
		DiabetesExpertEvent _result = null;
		try {
			final ResponseEntity<DiabetesExpertEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							DiabetesExpertEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * The int doctorId fills the segment after 'system_doctor'; the rest of the query matches
	 * getDoctorDialogueMessages.
	 */
	@Override
	public ActorDialogueInfosEvent getSystemDoctorDialogueMessages(final int doctorId, final int startId,
														   final int cursor, final int count, final String markRead, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/pm/dialogues/message/system_doctor/{doctor_id}?start_id={start_id}&cursor={cursor}&count={count}&mark_read={mark_read}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("doctor_id", doctorId);
		uriVariables.put("start_id", startId);
		uriVariables.put("count", count);
		uriVariables.put("mark_read", markRead);
		ActorDialogueInfosEvent _result = null;
		try {
			final ResponseEntity<ActorDialogueInfosEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							ActorDialogueInfosEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Has no type parameter, unlike getPatientDrugs, which shares the
	 * PatientDrugsComplicationsEvent result type.
	 */
	@Override
	public PatientDrugsComplicationsEvent getPatientComplications(final String patientId,
																  final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/illness/diabetes/profiles/complications/{patient_id}?sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("sig", sig);
		uriVariables.put("patient_id", patientId);
		PatientDrugsComplicationsEvent _result = null;
		try {
			final ResponseEntity<PatientDrugsComplicationsEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							PatientDrugsComplicationsEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * sig is the only input, and the path 'membership/check_in' has no id, so the record returned
	 * is whatever the server ties to the signature.
	 */
	@Override
	public CheckInRecordEvent getCheckInRecord(final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/membership/check_in?sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("sig", sig);
		CheckInRecordEvent _result = null;
		try {
			final ResponseEntity<CheckInRecordEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							CheckInRecordEvent.class, uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * categoryId becomes a path segment after 'food/foods', e.g. '3' gives
	 * 'food/foods/3?cursor=…'. Without it, the call reads the same path as getFoods.
	 */
	@Override
	public FoodListEvent getFoodsByCategory(final String categoryId, final String cursor,
											final String count, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/food/foods/{category_id}?cursor={cursor}&count={count}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("category_id", categoryId);
		uriVariables.put("count", count);
		FoodListEvent _result = null;
		try {
			final ResponseEntity<FoodListEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							FoodListEvent.class, uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Identical URL and query to getFavoriteQuestions; here the body is mapped to FavoritesEvent.
	 */
	@Override
	public FavoritesEvent getFavorites(final String favoriteType, final String cursor,
									   final String count, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/favorites/favorites?favorite_type={favorite_type}&cursor={cursor}&count={count}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("favorite_type", favoriteType);
		uriVariables.put("count", count);
		FavoritesEvent _result = null;
		try {
			final ResponseEntity<FavoritesEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							FavoritesEvent.class, uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * min_time and max_time are Strings sent as given, with no check on format or on whether min
	 * comes before max.
	 */
	@Override
	public StatisticsEvent getReport(final String patientId, final String type,
									 final String minTime, final String maxTime, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/reports/report/{patient_id}?type={type}&min_time={min_time}&max_time={max_time}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("sig", sig);
		uriVariables.put("patient_id", patientId);
		uriVariables.put("max_time", maxTime);
		uriVariables.put("type", type);
		uriVariables.put("min_time", minTime);
		StatisticsEvent _result = null;
		try {
			final ResponseEntity<StatisticsEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							StatisticsEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Explicit actor id in the path 'users/profiles/{actor_id}', decoded into the same
	 * PersonalHomePageEvent type as getHomePage.
	 */
	@Override
	public PersonalHomePageEvent getUserProfile(final String actorId, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/users/profiles/{actor_id}?sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("sig", sig);
		uriVariables.put("actor_id", actorId);
		PersonalHomePageEvent _result = null;
		try {
			final ResponseEntity<PersonalHomePageEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							PersonalHomePageEvent.class, uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * mission_id and objective_id are query parameters next to the patient path segment. The
	 * result is a single MissionEvent rather than the list type from getMissions.
	 */
	@Override
	public MissionEvent getMission(final String patientId, final String missionId,
								   final String objectiveId, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/illness/fitness_mission/mission/{patient_id}?mission_id={mission_id}&objective_id={objective_id}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("sig", sig);
		uriVariables.put("patient_id", patientId);
		uriVariables.put("mission_id", missionId);
		uriVariables.put("objective_id", objectiveId);
		MissionEvent _result = null;
		try {
			final ResponseEntity<MissionEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							MissionEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Sends only the patient id and sig, with no date, so which day counts as today is not decided
	 * by this client.
	 */
	@Override
	public MissionRecoredEvent getTodayMissionRecord(final String patientId, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/illness/fitness_mission/today_missions_record/{patient_id}?sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("sig", sig);
		uriVariables.put("patient_id", patientId);
		MissionRecoredEvent _result = null;
		try {
			final ResponseEntity<MissionRecoredEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							MissionRecoredEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * sig is the only input; the returned categories supply ids that getExercisesByCategory can
	 * place in its path.
	 */
	@Override
	public ExerciseCategoryEvent getExerciseCategories(final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/exercise/categories?sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("sig", sig);
		ExerciseCategoryEvent _result = null;
		try {
			final ResponseEntity<ExerciseCategoryEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							ExerciseCategoryEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * category_id fills the path segment after 'exercise/exercises'. getCommonExercises reads the
	 * literal 'common' segment there with no sig.
	 */
	@Override
	public ExerciseItemEvent getExercisesByCategory(final String categoryId, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/exercise/exercises/{category_id}?sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("sig", sig);
		uriVariables.put("category_id", categoryId);
		ExerciseItemEvent _result = null;
		try {
			final ResponseEntity<ExerciseItemEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							ExerciseItemEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Six query parameters, including start_id, sort_field and sort_order. getActorFriends builds
	 * the identical query under 'friendship/{actor_id}/friends'.
	 */
	@Override
	public FriendsEvent getSelfFriends(final int startId, final String sortField,
									   final int sortOrder, final int cursor, final int count, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/friendship/self/friends?start_id={start_id}&sort_field={sort_field}&sort_order={sort_order}&cursor={cursor}&count={count}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("start_id", startId);
		uriVariables.put("sort_field", sortField);
		uriVariables.put("count", count);
		uriVariables.put("sort_order", sortOrder);
		FriendsEvent _result = null;
		try {
			final ResponseEntity<FriendsEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							FriendsEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * String paging on 'food/categories'; the result lists categories whose ids feed
	 * getFoodsByCategory.
	 */
	@Override
	public FoodCategoryListEvent getFoodCategories(final String cursor, final String count,
												   final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/food/categories?cursor={cursor}&count={count}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("count", count);
		FoodCategoryListEvent _result = null;
		try {
			final ResponseEntity<FoodCategoryListEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							FoodCategoryListEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Reads the sibling 'newsfeeds/groups/like' of getGroupPosts, with the same int paging and
	 * NewsFeedsEvent result.
	 */
	@Override
	public NewsFeedsEvent getGroupLikes(final int cursor, final int count, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/newsfeeds/groups/like?cursor={cursor}&count={count}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("count", count);
		NewsFeedsEvent _result = null;
		try {
			final ResponseEntity<NewsFeedsEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							NewsFeedsEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * The int actorId replaces the literal 'self' used by getSelfFollowers; an int can never equal
	 * 'self', so the two paths never collide.
	 */
	@Override
	public FollowersEvent getActorFollowers(final int actorId, final String sortField,
											final int sortOrder, final int cursor, final int count, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/friendship/{actor_id}/followers?sort_field={sort_field}&sort_order={sort_order}&cursor={cursor}&count={count}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("sort_field", sortField);
		uriVariables.put("count", count);
		uriVariables.put("actor_id", actorId);
		uriVariables.put("sort_order", sortOrder);
		FollowersEvent _result = null;
		try {
			final ResponseEntity<FollowersEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							FollowersEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Eight placeholders, with target, target_id and actor_id forming three path segments. Unlike
	 * getTargetTopicList, targetId and sort are ints and paging starts from start_id, not last_id.
	 */
	@Override
	public AccusedSugarResultEvent getTargetTopics(final String target, final int targetId,
												   final int actorId, final int startId, final int sort, final int cursor, final int count,
												   final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/{target}/{target_id}/topics/{actor_id}?start_id={start_id}&sort={sort}&cursor={cursor}&count={count}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("start_id", startId);
		uriVariables.put("count", count);
		uriVariables.put("target_id", targetId);
		uriVariables.put("actor_id", actorId);
		uriVariables.put("sort", sort);
		uriVariables.put("target", target);
		AccusedSugarResultEvent _result = null;
		try {
			final ResponseEntity<AccusedSugarResultEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							AccusedSugarResultEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * answerActorId fills the last path segment after 'answers/list'; lastId, cursor and count are
	 * ints in the query.
	 */
	@Override
	public QuestionAnswerEvent getAnswersByActor(final String target, final String targetId,
												 final int answerActorId, final int lastId, final int cursor, final int count,
												 final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/{target}/{target_id}/questions/answers/list/{answer_actor_id}?last_id={last_id}&cursor={cursor}&count={count}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("answer_actor_id", answerActorId);
		uriVariables.put("last_id", lastId);
		uriVariables.put("count", count);
		uriVariables.put("target_id", targetId);
		uriVariables.put("target", target);
		QuestionAnswerEvent _result = null;
		try {
			final ResponseEntity<QuestionAnswerEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							QuestionAnswerEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * The fixed 'questions/self' segment means no actor id is sent; paging uses last_id with
	 * cursor and count.
	 */
	@Override
	public QuestionListEvent getSelfQuestions(final String target, final String targetId,
											  final int lastId, final int cursor, final int count, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/{target}/{target_id}/questions/self?last_id={last_id}&cursor={cursor}&count={count}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("last_id", lastId);
		uriVariables.put("count", count);
		uriVariables.put("target_id", targetId);
		uriVariables.put("target", target);
		QuestionListEvent _result = null;
		try {
			final ResponseEntity<QuestionListEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							QuestionListEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Seven arguments in the order actorId, startId, sortField, sortOrder, cursor, count, sig; the
	 * actor id goes into the path and the rest into the query.
	 */
	@Override
	public FriendsEvent getActorFriends(final int actorId, final int startId, final String sortField,
										final int sortOrder, final int cursor, final int count, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/friendship/{actor_id}/friends?start_id={start_id}&sort_field={sort_field}&sort_order={sort_order}&cursor={cursor}&count={count}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("start_id", startId);
		uriVariables.put("sort_field", sortField);
		uriVariables.put("count", count);
		uriVariables.put("actor_id", actorId);
		uriVariables.put("sort_order", sortOrder);
		FriendsEvent _result = null;
		try {
			final ResponseEntity<FriendsEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							FriendsEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * GET on 'groups/members/{group_id}', the same path that joinGroup POSTs to and leaveGroup
	 * DELETEs from, so the HTTP verb alone selects the action.
	 */
	@Override
	public MemberListEvent getGroupMembers(final String groupId, final String cursor, final String count, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/groups/members/{group_id}?cursor={cursor}&count={count}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("cursor", cursor);
		uriVariables.put("sig", sig);
		uriVariables.put("group_id", groupId);
		uriVariables.put("count", count);
		MemberListEvent _result = null;
		try {
			final ResponseEntity<MemberListEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.GET, null,
							MemberListEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * POSTs the form to a dialogue-id path and maps the reply to ResultStatus. Unlike most GETs
	 * here, no sig argument exists, so any signature must travel inside the form.
	 */
	@Override
	public ResultStatus postDialogueMessage(final String dialogueId,
											final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/pm/dialogues/{dialogue_id}/messages";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("dialogue_id", dialogueId);
		// The entity has no headers, so no explicit Content-Type is set and the template's
		// converter that accepts a MultiValueMap decides how the body is written. A null form
		// produces an entity with no body.
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		ResultStatus _result = null;
		try {
			final ResponseEntity<ResultStatus> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.POST, entity_,
							ResultStatus.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * One of several POSTs to 'illness/tools/{patient_id}/…' that all return FitnessToolRecord;
	 * only the last path segment, here 'hobbys2', differs between them.
	 */
	@Override
	public FitnessToolRecord addHobbys(final String patientId,
									   final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/illness/tools/{patient_id}/hobbys2";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("patient_id", patientId);
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		FitnessToolRecord _result = null;
		try {
			final ResponseEntity<FitnessToolRecord> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.POST, entity_,
							FitnessToolRecord.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * POST with a null entity, so no body is sent; the group id and sig travel in the URL, unlike
	 * the form-based POSTs.
	 */
	@Override
	public ResultStatus joinGroup(final String groupId, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/groups/members/{group_id}?sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("sig", sig);
		uriVariables.put("group_id", groupId);
		ResultStatus _result = null;
		try {
			final ResponseEntity<ResultStatus> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.POST, null,
							ResultStatus.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * target and targetId choose the path, the form supplies the content, and the reply is
	 * returned as raw text rather than mapped to a model.
	 */
	@Override
	public String postTopic(final String target, final String targetId,
							final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/{target}/{target_id}/topics";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("target_id", targetId);
		uriVariables.put("target", target);
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		String _result = null;
		try {
			final ResponseEntity<String> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.POST, entity_, String.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * The path has no placeholders, so exchange is called without a variables map and the form is
	 * the only input. unbindQq sends DELETE to the same 'accounts/qq/bind' path.
	 */
	@Override
	public BindEvent bindQq(final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/accounts/qq/bind";
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		BindEvent _result = null;
		try {
			final ResponseEntity<BindEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.POST, entity_,
							BindEvent.class);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * POST to a fixed path whose reply maps to MissionsEvent, the same type that getMissions
	 * reads.
	 */
	@Override
	public MissionsEvent launchTangyoubang(final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/tangyoubang/launch";
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		MissionsEvent _result = null;
		try {
			final ResponseEntity<MissionsEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.POST, entity_,
							MissionsEvent.class);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * The path 'articles/unsubscribe_column' has no placeholders, so the column id can only travel
	 * in the form; subscribeColumn uses the same shape and result type.
	 */
	@Override
	public SubscribeColumnEvent unsubscribeColumn(final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/articles/unsubscribe_column";
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		SubscribeColumnEvent _result = null;
		try {
			final ResponseEntity<SubscribeColumnEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.POST, entity_,
							SubscribeColumnEvent.class);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * POST to 'illness/patients' with no id; updatePatient PUTs to that path plus the patient id.
	 */
	@Override
	public Patient createPatient(final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/illness/patients";
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		Patient _result = null;
		try {
			final ResponseEntity<Patient> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.POST, entity_, Patient.class);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * POST to 'tools/{patient_id}/rests'; it is built exactly like addHobbys apart from the last
	 * segment.
	 */
	@Override
	public FitnessToolRecord addRests(final String patientId,
									  final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/illness/tools/{patient_id}/rests";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("patient_id", patientId);
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		FitnessToolRecord _result = null;
		try {
			final ResponseEntity<FitnessToolRecord> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.POST, entity_,
							FitnessToolRecord.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * POST to 'tools/{patient_id}/fit_bodys2'. The form is passed through untouched, so field
	 * names and units are whatever the caller puts in it.
	 */
	@Override
	public FitnessToolRecord addFitBodys(final String patientId,
										 final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/illness/tools/{patient_id}/fit_bodys2";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("patient_id", patientId);
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		FitnessToolRecord _result = null;
		try {
			final ResponseEntity<FitnessToolRecord> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.POST, entity_,
							FitnessToolRecord.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * POST to 'tools/{patient_id}/insulins', returning FitnessToolRecord like the other tool
	 * writes.
	 */
	@Override
	public FitnessToolRecord addInsulins(final String patientId,
										 final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/illness/tools/{patient_id}/insulins";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("patient_id", patientId);
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		FitnessToolRecord _result = null;
		try {
			final ResponseEntity<FitnessToolRecord> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.POST, entity_,
							FitnessToolRecord.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Search is a POST with a form rather than a GET with query parameters, so search terms stay
	 * in the body instead of the URL. The reply uses the same QuestionAnswerEvent type as
	 * getAnswersByActor.
	 */
	@Override
	public QuestionAnswerEvent searchAnswers(final String target, final String targetId,
											 final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/{target}/{target_id}/questions/answers/search";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("target_id", targetId);
		uriVariables.put("target", target);
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		QuestionAnswerEvent _result = null;
		try {
			final ResponseEntity<QuestionAnswerEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.POST, entity_,
							QuestionAnswerEvent.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * POST to 'tools/{patient_id}/medicines'; patientId is the only path value and everything else
	 * comes from the form.
	 */
	@Override
	public FitnessToolRecord addMedicines(final String patientId,
										  final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/illness/tools/{patient_id}/medicines";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("patient_id", patientId);
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		FitnessToolRecord _result = null;
		try {
			final ResponseEntity<FitnessToolRecord> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.POST, entity_,
							FitnessToolRecord.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Same 'oauth2/access_token' URL as requestAccessToken; the two differ only in how the reply
	 * is mapped (RefreshAccessTokenEvent here, RegisterEvent there), so the form contents
	 * determine the request's meaning.
	 */
	@Override
	public RefreshAccessTokenEvent refreshAccessToken(final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/oauth2/access_token";
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		RefreshAccessTokenEvent _result = null;
		try {
			final ResponseEntity<RefreshAccessTokenEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.POST, entity_,
							RefreshAccessTokenEvent.class);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Form-only POST to 'users/weibo/register'. registerQq and registerByPhone share the
	 * RegisterEvent result type on their own paths.
	 */
	@Override
	public RegisterEvent registerWeibo(final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/users/weibo/register";
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		RegisterEvent _result = null;
		try {
			final ResponseEntity<RegisterEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.POST, entity_,
							RegisterEvent.class);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Same target and target_id scheme as postTopic, on the 'questions' path, with a raw String
	 * reply.
	 */
	@Override
	public String postQuestion(final String target, final String targetId,
							   final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/{target}/{target_id}/questions";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("target_id", targetId);
		uriVariables.put("target", target);
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		String _result = null;
		try {
			final ResponseEntity<String> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.POST, entity_, String.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * POST to 'tools/{patient_id}/blood_pressures', returning FitnessToolRecord.
	 */
	@Override
	public FitnessToolRecord addBloodPressures(final String patientId,
											   final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/illness/tools/{patient_id}/blood_pressures";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("patient_id", patientId);
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		FitnessToolRecord _result = null;
		try {
			final ResponseEntity<FitnessToolRecord> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.POST, entity_,
							FitnessToolRecord.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Fixed 'feedback' path with the form as the only input, decoded into ResultStatus.
	 */
	@Override
	public ResultStatus postFeedback(final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/feedback";
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		ResultStatus _result = null;
		try {
			final ResponseEntity<ResultStatus> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.POST, entity_,
							ResultStatus.class);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * target and targetId pick the 'informs' path and the form carries the details; the reply is
	 * ResultStatus.
	 */
	@Override
	public ResultStatus postInform(final String target, final String targetId,
								   final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/{target}/{target_id}/informs";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("target_id", targetId);
		uriVariables.put("target", target);
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		ResultStatus _result = null;
		try {
			final ResponseEntity<ResultStatus> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.POST, entity_,
							ResultStatus.class, uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Counterpart of unsubscribeColumn on 'articles/subscribe_column', with the same form-only
	 * shape and SubscribeColumnEvent result.
	 */
	@Override
	public SubscribeColumnEvent subscribeColumn(final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/articles/subscribe_column";
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		SubscribeColumnEvent _result = null;
		try {
			final ResponseEntity<SubscribeColumnEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.POST, entity_,
							SubscribeColumnEvent.class);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * The item to add travels only in the form, since 'favorites/favorites/add' has no
	 * placeholders. getFavoriteStatus can be used to read the state back.
	 */
	@Override
	public AddFavoriteEvent addFavorite(final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/favorites/favorites/add";
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		AddFavoriteEvent _result = null;
		try {
			final ResponseEntity<AddFavoriteEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.POST, entity_,
							AddFavoriteEvent.class);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * POST to 'tools/{patient_id}/dines'. updateDines and deleteDine address a single record by
	 * appending a record id to this path.
	 */
	@Override
	public FitnessToolRecord addDines(final String patientId,
									  final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/illness/tools/{patient_id}/dines";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("patient_id", patientId);
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		FitnessToolRecord _result = null;
		try {
			final ResponseEntity<FitnessToolRecord> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.POST, entity_,
							FitnessToolRecord.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * diagnoseType fills a segment between the patient and 'diagnoses': patientId '4' and
	 * diagnoseType 'd' give 'tools/4/d/diagnoses'. getDiagnoses reads
	 * 'tools/{patient_id}/diagnoses' without that segment.
	 */
	@Override
	public FitnessToolRecord addDiagnoseRecord(final String patientId,
											   final String diagnoseType,
											   final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/illness/tools/{patient_id}/{diagnose_type}/diagnoses";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("patient_id", patientId);
		uriVariables.put("diagnose_type", diagnoseType);
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		FitnessToolRecord _result = null;
		try {
			final ResponseEntity<FitnessToolRecord> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.POST, entity_,
							FitnessToolRecord.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Form-only POST to 'users/qq/register', decoded into RegisterEvent like the other register
	 * calls.
	 */
	@Override
	public RegisterEvent registerQq(final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/users/qq/register";
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		RegisterEvent _result = null;
		try {
			final ResponseEntity<RegisterEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.POST, entity_,
							RegisterEvent.class);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * POST to 'friendship/self/friends'. deleteFriend sends DELETE to the same path with actor_id
	 * in the query and decodes into the same AddFriendEvent type.
	 */
	@Override
	public AddFriendEvent addFriend(final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/friendship/self/friends";
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		AddFriendEvent _result = null;
		try {
			final ResponseEntity<AddFriendEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.POST, entity_,
							AddFriendEvent.class);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Counterpart of bindQq on 'accounts/weibo/bind'; unbindWeibo sends DELETE to this path.
	 */
	@Override
	public BindEvent bindWeibo(final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/accounts/weibo/bind";
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		BindEvent _result = null;
		try {
			final ResponseEntity<BindEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.POST, entity_,
							BindEvent.class);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * POST to 'tools/{patient_id}/sports', returning FitnessToolRecord.
	 */
	@Override
	public FitnessToolRecord addSports(final String patientId,
									   final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/illness/tools/{patient_id}/sports";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("patient_id", patientId);
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		FitnessToolRecord _result = null;
		try {
			final ResponseEntity<FitnessToolRecord> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.POST, entity_,
							FitnessToolRecord.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * POST to 'tools/{patient_id}/exercises'. updateExercises and deleteExercise append a record
	 * id to this path.
	 */
	@Override
	public FitnessToolRecord addExercises(final String patientId,
										  final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/illness/tools/{patient_id}/exercises";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("patient_id", patientId);
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		FitnessToolRecord _result = null;
		try {
			final ResponseEntity<FitnessToolRecord> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.POST, entity_,
							FitnessToolRecord.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Uses POST, not PUT, on the 'topics/posts/{topic_id}' path that getTopicPosts reads with GET;
	 * the form holds the content and the reply is raw text.
	 */
	@Override
	public String updateTopicPost(final String topicId,
								  final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/topics/posts/{topic_id}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("topic_id", topicId);
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		String _result = null;
		try {
			final ResponseEntity<String> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.POST, entity_, String.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Form-only POST to 'users/native/register/phone', decoded into RegisterEvent. The code check
	 * that comes before it lives in verifyPhoneValidationCode.
	 */
	@Override
	public RegisterEvent registerByPhone(final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/users/native/register/phone";
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		RegisterEvent _result = null;
		try {
			final ResponseEntity<RegisterEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.POST, entity_,
							RegisterEvent.class);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Sits under 'membership' rather than the 'users/reset_password' paths used by the phone-based
	 * methods; the input is form-only and the reply raw text.
	 */
	@Override
	public String resetPasswordByEmail(final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/membership/resetpasswordbyemail";
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		String _result = null;
		try {
			final ResponseEntity<String> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.POST, entity_, String.class);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * target and targetId choose the 'likes' path. deleteLike removes a like from the same path
	 * with the item id and type in the query.
	 */
	@Override
	public ResultStatus postLike(final String target, final String targetId,
								 final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/{target}/{target_id}/likes";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("target_id", targetId);
		uriVariables.put("target", target);
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		ResultStatus _result = null;
		try {
			final ResponseEntity<ResultStatus> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.POST, entity_,
							ResultStatus.class, uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Same URL as refreshAccessToken; here the reply maps to RegisterEvent.
	 */
	@Override
	public RegisterEvent requestAccessToken(final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/oauth2/access_token";
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		RegisterEvent _result = null;
		try {
			final ResponseEntity<RegisterEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.POST, entity_,
							RegisterEvent.class);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * questionId is a String here, while getQuestionAnswer takes an int for the same placeholder.
	 * Both expand to identical text for the same number, e.g. 9 and '9'.
	 */
	@Override
	public String postAnswer(final String target, final String targetId,
							 final String questionId, final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/{target}/{target_id}/questions/answers/{question_id}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("target_id", targetId);
		uriVariables.put("question_id", questionId);
		uriVariables.put("target", target);
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		String _result = null;
		try {
			final ResponseEntity<String> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.POST, entity_, String.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * POST to 'tools/{patient_id}/blood_glucoses', returning FitnessToolRecord like the other tool
	 * writes.
	 */
	@Override
	public FitnessToolRecord addBloodGlucoses(final String patientId,
											  final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/illness/tools/{patient_id}/blood_glucoses";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("patient_id", patientId);
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		FitnessToolRecord _result = null;
		try {
			final ResponseEntity<FitnessToolRecord> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.POST, entity_,
							FitnessToolRecord.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * POST with a null entity; the code is a path segment, so 'AB12' gives
	 * 'hospital/join/AB12?sig=…'. getPatientCheck reads from the same 'hospital' prefix.
	 */
	@Override
	public String joinHospital(final String code, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/hospital/join/{code}?sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("sig", sig);
		uriVariables.put("code", code);
		String _result = null;
		try {
			final ResponseEntity<String> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.POST, null, String.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * PUT with a form body to 'fitness_mission/mission/collect/{patient_id}', the first method
	 * here using PUT; the reply maps to CollectionMissionEvent.
	 */
	@Override
	public CollectionMissionEvent collectMission(final String patientId,
												 final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/illness/fitness_mission/mission/collect/{patient_id}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("patient_id", patientId);
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		CollectionMissionEvent _result = null;
		try {
			final ResponseEntity<CollectionMissionEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.PUT, entity_,
							CollectionMissionEvent.class, uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * record_id after 'dines' selects one record; deleteDine uses the same path shape plus sig,
	 * and addDines POSTs to the path without the record id.
	 */
	@Override
	public FitnessToolRecord updateDines(final String patientId, final String recordId,
										 final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/illness/tools/{patient_id}/dines/{record_id}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("record_id", recordId);
		uriVariables.put("patient_id", patientId);
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		FitnessToolRecord _result = null;
		try {
			final ResponseEntity<FitnessToolRecord> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.PUT, entity_,
							FitnessToolRecord.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * PUT to the fixed 'avatars/self' path; the URL has no id or sig, so everything for the upload
	 * is in the form.
	 */
	@Override
	public SlefAvatarEvent updateAvatar(final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/avatars/self";
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		SlefAvatarEvent _result = null;
		try {
			final ResponseEntity<SlefAvatarEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.PUT, entity_,
							SlefAvatarEvent.class);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * PUT to 'fitness_mission/mission/{patient_id}', the path getMission reads with GET using
	 * mission and objective ids in the query.
	 */
	@Override
	public MissionsEvent updateMission(final String patientId,
									   final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/illness/fitness_mission/mission/{patient_id}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("patient_id", patientId);
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		MissionsEvent _result = null;
		try {
			final ResponseEntity<MissionsEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.PUT, entity_,
							MissionsEvent.class, uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * PUT to the complications sub-path of the diabetes profile; like the other two profile
	 * updates, it decodes into DiabetesProfile.
	 */
	@Override
	public DiabetesProfile updateDiabetesComplications(final String patientId,
													   final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/illness/diabetes/profiles/complications/{patient_id}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("patient_id", patientId);
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		DiabetesProfile _result = null;
		try {
			final ResponseEntity<DiabetesProfile> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.PUT, entity_,
							DiabetesProfile.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * record_id follows 'exercises' to address one record; deleteExercise uses the same path with
	 * sig in the query.
	 */
	@Override
	public FitnessToolRecord updateExercises(final String patientId, final String recordId,
											 final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/illness/tools/{patient_id}/exercises/{record_id}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("record_id", recordId);
		uriVariables.put("patient_id", patientId);
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		FitnessToolRecord _result = null;
		try {
			final ResponseEntity<FitnessToolRecord> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.PUT, entity_,
							FitnessToolRecord.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Uses PUT, not POST, to the fixed 'upload' path; the reply maps to ImageEvent.
	 */
	@Override
	public ImageEvent uploadImage(final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/upload";
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		ImageEvent _result = null;
		try {
			final ResponseEntity<ImageEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.PUT, entity_,
							ImageEvent.class);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * PUT to 'illness/diabetes/profiles/{patient_id}', the same URL shape that getDiabetesProfile
	 * reads via its actor_id placeholder.
	 */
	@Override
	public DiabetesProfile updateDiabetesProfile(final String patientId,
												 final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/illness/diabetes/profiles/{patient_id}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("patient_id", patientId);
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		DiabetesProfile _result = null;
		try {
			final ResponseEntity<DiabetesProfile> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.PUT, entity_,
							DiabetesProfile.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * PUT to the drugs sub-path; getPatientDrugs reads that path with GET and a type filter.
	 */
	@Override
	public DiabetesProfile updateDiabetesDrugs(final String patientId,
											   final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/illness/diabetes/profiles/drugs/{patient_id}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("patient_id", patientId);
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		DiabetesProfile _result = null;
		try {
			final ResponseEntity<DiabetesProfile> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.PUT, entity_,
							DiabetesProfile.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * PUT with a null entity: phone, new password and validation code are all query parameters and
	 * are part of the URL text the template sends. The reply is raw text.
	 */
	@Override
	public String resetPassword(final String phone, final String newPassword,
								final String validateCode) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/users/reset_password/new_password?phone={phone}&new_password={new_password}&validate_code={validate_code}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("validate_code", validateCode);
		uriVariables.put("phone", phone);
		uriVariables.put("new_password", newPassword);
		String _result = null;
		try {
			final ResponseEntity<String> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.PUT, null, String.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * PUT to the patient path created under 'illness/patients' by createPatient, decoded into the
	 * protocol Patient type.
	 */
	@Override
	public Patient updatePatient(final String patientId,
								 final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/illness/patients/{patient_id}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("patient_id", patientId);
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		Patient _result = null;
		try {
			final ResponseEntity<Patient> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.PUT, entity_, Patient.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * PUT to 'users/home' with only the form as input; getHomePage reads the same path with sig.
	 */
	@Override
	public ResultStatus updateHome(final MultiValueMap<String, Object> form) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/users/home";
		final HttpEntity<MultiValueMap<String, Object>> entity_ = new HttpEntity<MultiValueMap<String, Object>>(form);
		ResultStatus _result = null;
		try {
			final ResponseEntity<ResultStatus> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.PUT, entity_,
							ResultStatus.class);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * DELETE with a null entity, so all inputs are in the query string. Three delete methods share
	 * 'favorites/favorites/delete' and differ only in the id parameter name, here topic_id.
	 */
	@Override
	public ResultStatus deleteFavoriteTopic(final String favoriteType, final String topicId,
											final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/favorites/favorites/delete?favorite_type={favorite_type}&topic_id={topic_id}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("sig", sig);
		uriVariables.put("favorite_type", favoriteType);
		uriVariables.put("topic_id", topicId);
		ResultStatus _result = null;
		try {
			final ResponseEntity<ResultStatus> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.DELETE, null,
							ResultStatus.class, uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * DELETE on 'tools/{patient_id}/dines/{record_id}' with sig in the query; the reply is raw
	 * text.
	 */
	@Override
	public String deleteDine(final String patientId, final String recordId, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/illness/tools/{patient_id}/dines/{record_id}?sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("sig", sig);
		uriVariables.put("record_id", recordId);
		uriVariables.put("patient_id", patientId);
		String _result = null;
		try {
			final ResponseEntity<String> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.DELETE, null,
							String.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * DELETE to 'accounts/qq/bind', the path bindQq POSTs to, with sig as the only input.
	 */
	@Override
	public ResultStatus unbindQq(final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/accounts/qq/bind?sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("sig", sig);
		ResultStatus _result = null;
		try {
			final ResponseEntity<ResultStatus> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.DELETE, null,
							ResultStatus.class, uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Same delete path as deleteFavoriteTopic; the item is named through article_id instead of
	 * topic_id.
	 */
	@Override
	public ResultStatus deleteFavoriteArticle(final String favoriteType, final String articleId,
											  final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/favorites/favorites/delete?favorite_type={favorite_type}&article_id={article_id}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("article_id", articleId);
		uriVariables.put("sig", sig);
		uriVariables.put("favorite_type", favoriteType);
		ResultStatus _result = null;
		try {
			final ResponseEntity<ResultStatus> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.DELETE, null,
							ResultStatus.class, uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * DELETE to 'groups/members/{group_id}', the path joinGroup POSTs to, with sig in the query.
	 */
	@Override
	public ResultStatus leaveGroup(final String groupId, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/groups/members/{group_id}?sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("sig", sig);
		uriVariables.put("group_id", groupId);
		ResultStatus _result = null;
		try {
			final ResponseEntity<ResultStatus> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.DELETE, null,
							ResultStatus.class, uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Third variant on the favorites delete path, using doctor_id for the item.
	 */
	@Override
	public ResultStatus deleteFavoriteDoctor(final String favoriteType, final String doctorId,
											 final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/favorites/favorites/delete?favorite_type={favorite_type}&doctor_id={doctor_id}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("sig", sig);
		uriVariables.put("doctor_id", doctorId);
		uriVariables.put("favorite_type", favoriteType);
		ResultStatus _result = null;
		try {
			final ResponseEntity<ResultStatus> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.DELETE, null,
							ResultStatus.class, uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * DELETE to 'friendship/self/friends', the path addFriend POSTs to. actor_id goes in the query
	 * here, whereas addFriend sends its data in a form.
	 */
	@Override
	public AddFriendEvent deleteFriend(final String actorId, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/friendship/self/friends?actor_id={actor_id}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("sig", sig);
		uriVariables.put("actor_id", actorId);
		AddFriendEvent _result = null;
		try {
			final ResponseEntity<AddFriendEvent> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.DELETE, null,
							AddFriendEvent.class, uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * DELETE on 'tools/{patient_id}/exercises/{record_id}' with sig; it is built exactly like
	 * deleteDine apart from the path segment.
	 */
	@Override
	public String deleteExercise(final String patientId, final String recordId, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/illness/tools/{patient_id}/exercises/{record_id}?sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("sig", sig);
		uriVariables.put("record_id", recordId);
		uriVariables.put("patient_id", patientId);
		String _result = null;
		try {
			final ResponseEntity<String> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.DELETE, null,
							String.class,
							uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * DELETE to 'accounts/weibo/bind', undoing bindWeibo with only sig as input.
	 */
	@Override
	public ResultStatus unbindWeibo(final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/accounts/weibo/bind?sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("sig", sig);
		ResultStatus _result = null;
		try {
			final ResponseEntity<ResultStatus> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.DELETE, null,
							ResultStatus.class, uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

	/**
	 * Five placeholders: target and target_id form the path, while like_item_id, like_item_type
	 * and sig form the query, e.g. 'v1/a/5/likes?like_item_id=2&like_item_type=t&sig=…'.
	 */
	@Override
	public ResultStatus deleteLike(final String target, final String targetId, final String likeItemId,
								   final String likeItemType, final String sig) {
		final String url_ = this.baseUrl
				+ "tyb/api/v1/{target}/{target_id}/likes?like_item_id={like_item_id}&like_item_type={like_item_type}&sig={sig}";
		final Map<String, Object> uriVariables = new HashMap<String, Object>();
		uriVariables.put("sig", sig);
		uriVariables.put("like_item_type", likeItemType);
		uriVariables.put("target_id", targetId);
		uriVariables.put("like_item_id", likeItemId);
		uriVariables.put("target", target);
		ResultStatus _result = null;
		try {
			final ResponseEntity<ResultStatus> responseEntity_ = this.restTemplate
					.exchange(url_, HttpMethod.DELETE, null,
							ResultStatus.class, uriVariables);
			_result = responseEntity_.getBody();
		} catch (final RestClientException ex_) {
			if (this.errorHandler == null) {
				throw ex_;
			}
			this.errorHandler.onRestClientExceptionThrown(ex_);
		}
		return _result;
	}

}
