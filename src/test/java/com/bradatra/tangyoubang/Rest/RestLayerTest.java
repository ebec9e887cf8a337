/*
 * Tests the request signer and the REST client against a local HTTP server that records each
 * request and replies with whatever status and body the test has set. setUp stores an access token
 * and starts the server on a free loopback port. client() then builds a RestApiClient aimed at
 * that port, with the interceptor, request factory and both error handlers attached. Each test
 * sets status and body, makes a call, and then checks two lists: seen, which gets one line per
 * request, and errors, which gets each ErrorMessage posted on the app's event bus.
 */
package com.bradatra.tangyoubang.Rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bradatra.tangyoubang.AppTestCase;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.Rest.handler.MResponseErrorHandler;
import com.bradatra.tangyoubang.Rest.handler.MRestClientErrorHandler_;
import com.bradatra.tangyoubang.Rest.interceptor.BasicAuthInterceptor;
import com.bradatra.tangyoubang.TybApplication;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.model.protocol.BandUser;
import com.bradatra.tangyoubang.util.Md5Util;
import com.bradatra.tangyoubang.util.RequestParams;
import com.bradatra.tangyoubang.util.RequestSignerSingleton;
import com.bradatra.tangyoubang.util.SignedParamsHolder;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/** Request signing and the REST client against a loopback server, wired as AppService wires it. */
public class RestLayerTest extends AppTestCase {
	private HttpServer server;
	/**
	 * One line per request, in arrival order: method, URI with query, form body, and the value of
	 * the access_token header.
	 */
	private final List<String> seen = new ArrayList<String>();
	/**
	 * Filled by onEvent in posting order, so index n holds the nth failed call of a test.
	 */
	private final List<ErrorMessage> errors = new ArrayList<ErrorMessage>();
	/**
	 * Status and body of the next reply. They are not reset between calls, so a call that sets
	 * neither gets the previous reply again.
	 */
	private int status;
	private String body;

	public void onEvent(ErrorMessage error) {
		errors.add(error);
	}

	@Before
	public void setUp() throws Exception {
		// Every test starts with the token tok, which both the signer digest and the interceptor's
		// header pick up.
		app.settingsPrefs.editor().accessToken().put("tok").apply();
		// Port 0 lets the system choose a free port, which client() reads back. A backlog of 0
		// means the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + form
					+ " token=" + exchange.getRequestHeaders().getFirst("access_token"));
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
			// bytes.length is sent as a fixed Content-Length. In this server API a length of 0
			// would instead mean a chunked reply.
			exchange.sendResponseHeaders(status, bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		});
		server.start();
		TybApplication.eventBus.register(this);
	}

	@After
	public void tearDown() {
		TybApplication.eventBus.unregister(this);
		server.stop(0);
	}

	private TangYouBangApi client() {
		// The base URL is set on every call, before the client is built, because each test's
		// server has its own port.
		System.setProperty("tyb.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
		RestApiClient api = new RestApiClient();
		HttpComponentsClientHttpRequestFactory factory = new HttpComponentsClientHttpRequestFactory();
		List<ClientHttpRequestInterceptor> interceptors = new ArrayList<ClientHttpRequestInterceptor>();
		interceptors.add(new BasicAuthInterceptor(app, factory, CommHeadersFactory.create(app)));
		api.getRestTemplate().setInterceptors(interceptors);
		api.getRestTemplate().setRequestFactory(factory);
		// MResponseErrorHandler classifies the statuses. The rest handler below turns a failed
		// call into a null result plus an ErrorMessage on the bus, as the third test checks.
		api.getRestTemplate().setErrorHandler(new MResponseErrorHandler());
		api.setRestErrorHandler(MRestClientErrorHandler_.getInstance_(app));
		return api;
	}

	@Test
	public void signsSortedPairsWithTokenAndQueryCarriesSig() {
		RequestParams params = new RequestParams();
		params.put("b", 2);
		params.put("a", "1");
		// Pairs are sorted by key, so a comes before b despite insertion order. They are joined as
		// key=value with &, then the token and the secret are appended after further & signs, and
		// the whole string is MD5-hashed.
		String sig = RequestSignerSingleton.getInstance(app).sign(params.params);
		assertEquals(Md5Util.md5("a=1&b=2&tok&YOUR_SIGNING_SECRET"), sig);

		app.settingsPrefs.editor().accessToken().put("").apply();
		// With an empty token and no parameters, the signed string is just an ampersand followed
		// by the secret.
		assertEquals(Md5Util.md5("&YOUR_SIGNING_SECRET"), RequestSignerSingleton.getInstance(app).sign(null));
		MultiValueMap<String, Object> query = new LinkedMultiValueMap<String, Object>();
		query.add("a", "1");
		// With an empty token the token segment drops out entirely, giving a=1&secret. The query
		// keeps its pairs and appends sig.
		assertEquals("a=1&sig=" + Md5Util.md5("a=1&YOUR_SIGNING_SECRET"),
				SignedParamsHolder.getInstance(app).buildSignedQuery(query));
	}

	@Test
	public void getSendsQueryAndTokenAndParsesBody() {
		status = 200;
		// The extra field is read by nothing in the test, yet parsing must still succeed with it
		// present.
		body = "{\"access_token\":\"new\",\"refresh_token\":\"r\",\"actor_id\":\"7\",\"extra\":1}";
		MultiValueMap<String, Object> form = new LinkedMultiValueMap<String, Object>();
		form.add("grant_type", "refresh_token");
		form.add("refresh_token", "r0");
		// The form is posted URL-encoded, and the header still carries tok.
		RefreshAccessTokenEvent event = client().refreshAccessToken(form);
		assertEquals("new", event.access_token);
		assertEquals("7", event.actor_id);
		assertEquals("POST /tyb/api/v1/oauth2/access_token grant_type=refresh_token&refresh_token=r0 token=tok",
				seen.get(0));
	}

	@Test
	public void errorStatusesBecomeErrorMessagesOnTheBus() {
		status = 401;
		body = "{\"error\":21327,\"desc\":\"expired\"}";
		// A 401 with a JSON body makes the call return null. The body's error and desc fields fill
		// the ErrorMessage.
		BandUser user = client().getUserInfo("s");
		assertNull(user);
		assertTrue(seen.get(0).startsWith("GET /tyb/api/v1/users/info?sig=s"));
		assertEquals(21327, errors.get(0).error);
		assertEquals("expired", errors.get(0).desc);

		status = 500;
		// A body that is not JSON leaves only the HTTP status to report, so error becomes 500.
		body = "oops";
		client().getUserInfo("s");
		assertEquals(500, errors.get(1).error);

		status = 400;
		// body is still oops here, so the 400 is reported the same way the 500 was.
		client().getUserInfo("s");
		assertEquals(400, errors.get(2).error);
	}
}
