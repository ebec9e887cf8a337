package com.bradatra.tangyoubang.Rest.handler;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.springframework.http.HttpStatus;
import org.springframework.web.client.RestClientException;

/**
 * Holds the status, the status text and the raw body of a failed response. After construction, the
 * body and charset are never null.
 */
public class MHttpStatusCodeException extends RestClientException {
	private static final long serialVersionUID = 1549626836533638803L;

	private static final String DEFAULT_CHARSET = "ISO-8859-1";

	private final HttpStatus statusCode;

	private final String statusText;

	private final byte[] responseBody;

	private final String responseCharset;

	/**
	 * Construct a new instance of {@code MHttpStatusCodeException} based on a {@link HttpStatus}.
	 * @param statusCode the status code
	 */
	protected MHttpStatusCodeException(HttpStatus statusCode) {
		// The status text defaults to the enum name, for example NOT_FOUND.
		this(statusCode, statusCode.name(), null, null);
	}

	/**
	 * Construct a new instance of {@code MHttpStatusCodeException} based on a {@link HttpStatus} and status text.
	 * @param statusCode the status code
	 * @param statusText the status text
	 */
	protected MHttpStatusCodeException(HttpStatus statusCode, String statusText) {
		this(statusCode, statusText, null, null);
	}

	/**
	 * Construct a new instance of {@code MHttpStatusCodeException} based on a {@link HttpStatus},  status text, and response body content.
	 * @param statusCode the status code
	 * @param statusText the status text
	 * @param responseBody the response body content (may be {@code null})
	 * @param responseCharset the response body charset (may be {@code null})
	 */
	protected MHttpStatusCodeException(HttpStatus statusCode, String statusText, byte[] responseBody,
			Charset responseCharset) {
		// The message is the code plus the text, for example "400 BAD_REQUEST".
		super(statusCode.value() + " " + statusText);
		this.statusCode = statusCode;
		this.statusText = statusText;
		// A null body becomes an empty array, so getResponseBodyAsString returns "" instead of
		// failing.
		this.responseBody = (responseBody != null ? responseBody : new byte[0]);
		// With no charset given, the body text is decoded as ISO-8859-1.
		this.responseCharset = (responseCharset != null ? responseCharset.name() : DEFAULT_CHARSET);
	}


	/**
	 * Return the HTTP status code.
	 */
	public HttpStatus getStatusCode() {
		return this.statusCode;
	}

	/**
	 * Return the HTTP status text.
	 */
	public String getStatusText() {
		return this.statusText;
	}

	/**
	 * Return the response body as a byte array.
	 */
	public byte[] getResponseBodyAsByteArray() {
		// This returns the stored array itself, not a copy.
		return this.responseBody;
	}

	/**
	 * Return the response body as a string.
	 */
	public String getResponseBodyAsString() {
		try {
			return new String(this.responseBody, this.responseCharset);
		}
		catch (UnsupportedEncodingException ex) {
			// Should not happen...
			throw new InternalError(ex.getMessage());
		}
	}


}
