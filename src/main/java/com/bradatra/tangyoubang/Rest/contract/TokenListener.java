/*
 * Callback contract for receiving a new access token as a string.
 */
package com.bradatra.tangyoubang.Rest.contract;

public interface TokenListener {
	void setAccessToken(String accessToken);
}
