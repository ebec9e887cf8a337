/*
 * Turns each REST client exception into an ErrorMessage and posts it on the application's event
 * bus. Status-code exceptions keep their numeric code and status text, except for 400 and 401,
 * whose bodies are decoded as JSON. Any other failure gets code 128 when its cause is an
 * unreachable or unknown host, and 129 otherwise. init must run after the application field is
 * set, because it takes the bus from it and creates the first message.
 */
package com.bradatra.tangyoubang.Rest.handler;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.bradatra.tangyoubang.TybApplication;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.net.UnknownHostException;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EBean;
import org.androidannotations.api.rest.RestErrorHandler;
import org.apache.http.conn.HttpHostConnectException;
import org.springframework.core.NestedRuntimeException;

@EBean
public class MRestClientErrorHandler implements RestErrorHandler {
	private static final String TAG = "MRestClientErrorHandler";

	@App
	TybApplication application;

	private Context mContext;
	/**
	 * Except for a successful 400/401 parse, the same instance is overwritten and reposted, so
	 * every such post carries this one object rather than a copy.
	 */
	public ErrorMessage restErrorMessage;

	public void setErrorHandler(Context ctx) {
		mContext = ctx;
	}

	@AfterInject
	public void init() {
		bus = application.eventBus;
		restErrorMessage = new ErrorMessage();
	}

	public EventBus bus;

	@Override
	public void onRestClientExceptionThrown(NestedRuntimeException e) {
		if (e instanceof MHttpStatusCodeException) {
			MHttpStatusCodeException he = (MHttpStatusCodeException) e;
			// 400/401 carry a JSON error body
			if (he.getStatusCode().value() == 400
					|| he.getStatusCode().value() == 401) {
				String jsonStr = he.getResponseBodyAsString();
				ObjectMapper mapper = new ObjectMapper();
				try {
					// Replaces the shared restErrorMessage with the parsed one. If parsing fails,
					// the status code and text are posted instead.
					restErrorMessage = mapper.readValue(jsonStr,
							ErrorMessage.class);
				} catch (IOException e1) {
					e.printStackTrace();
					restErrorMessage.error = he.getStatusCode().value();
					restErrorMessage.desc = he.getStatusText();
				}
				
			} else {
				restErrorMessage.error = he.getStatusCode().value();
				restErrorMessage.desc = he.getStatusText();
			}
		} else {
			// Only the direct cause is checked, so a host failure wrapped more than one level deep
			// falls through to code 129.
			if (e.getCause() instanceof HttpHostConnectException
					|| e.getCause() instanceof UnknownHostException) {
				restErrorMessage.error = 128;
				restErrorMessage.desc = "网络连接失败...请重试";
			} else {
				restErrorMessage.error = 129;
				restErrorMessage.desc = "加载出错...请重试";
			}

		}
		Log.e("MRestClientErrorHandler --------- > ", "" + e.getMessage());
		// Every path ends here and posts one ErrorMessage per exception.
		bus.post(restErrorMessage);
	}
}
