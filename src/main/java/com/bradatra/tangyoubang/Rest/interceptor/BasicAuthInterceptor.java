/*
 * Intercepts each outgoing Spring REST request and sends a new request built by its own
 * HttpComponents factory. It copies the original headers, overlays the common headers from the
 * HeadersProvider, writes the body when it has bytes, and returns that request's response. The
 * execution argument is never called, so this interceptor ends the chain.
 */
package com.bradatra.tangyoubang.Rest.interceptor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.bradatra.tangyoubang.Rest.contract.HeadersProvider;

import java.io.IOException;

import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.util.FileCopyUtils;

public class BasicAuthInterceptor implements ClientHttpRequestInterceptor {
	private Context context;
	private HttpComponentsClientHttpRequestFactory requestFactory;
	private HeadersProvider commHeaders;

	public BasicAuthInterceptor(Context context,
			HttpComponentsClientHttpRequestFactory requestFactory,
			HeadersProvider commHeaders) {
		this.context = context;
		this.requestFactory = requestFactory;
		this.commHeaders = commHeaders;
	}

	@Override
	@SuppressLint("LongLogTag")
	public ClientHttpResponse intercept(HttpRequest request, byte[] body,
			ClientHttpRequestExecution execution) throws IOException {

		// Only the body length is logged. The raw bytes are what get sent.
		int bodyLength = body.length;
		Log.d("HttpBasicAuthenticatorInterceptor", "********* uri = "
				+ request.getURI().toString());
		Log.d("HttpBasicAuthenticatorInterceptor", "********* body length = "
				+ bodyLength);
		ClientHttpRequest httpRequest = requestFactory.createRequest(
				request.getURI(), request.getMethod());
		httpRequest.getHeaders().putAll(request.getHeaders());

		// This runs after the request's own headers are copied, and putAll replaces a key's whole
		// value list. So a common header with the same name overrides the caller's value: for
		// example, a caller-set User-Agent becomes the device model.
		httpRequest.getHeaders().putAll(commHeaders.buildCommHeaders());
		// An empty body, for example length 0 on a GET, is not written, so the request's body
		// stream is not touched for it.
		if(body.length > 0){
			FileCopyUtils.copy(body, httpRequest.getBody());
		}
		return httpRequest.execute();
	}
}
