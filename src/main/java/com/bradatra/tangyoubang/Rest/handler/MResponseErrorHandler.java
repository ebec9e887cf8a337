package com.bradatra.tangyoubang.Rest.handler;

import java.io.IOException;
import java.io.InputStream;

import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.client.ResponseErrorHandler;

/**
 * Turns a 4xx or 5xx response into an MHttpStatusCodeException that keeps the status and the body,
 * so MRestClientErrorHandler can read the server's ErrorMessage from it.
 */
public class MResponseErrorHandler implements ResponseErrorHandler {

	@Override
	public boolean hasError(ClientHttpResponse response) throws IOException {
		HttpStatus status = response.getStatusCode();
		return status.series() == HttpStatus.Series.CLIENT_ERROR
				|| status.series() == HttpStatus.Series.SERVER_ERROR;
	}

	@Override
	public void handleError(ClientHttpResponse response) throws IOException {
		byte[] body = new byte[0];
		InputStream stream = response.getBody();
		if (stream != null) {
			body = FileCopyUtils.copyToByteArray(stream);
		}
		MediaType contentType = response.getHeaders().getContentType();
		throw new MHttpStatusCodeException(response.getStatusCode(), response.getStatusText(), body,
				contentType != null ? contentType.getCharSet() : null);
	}
}
