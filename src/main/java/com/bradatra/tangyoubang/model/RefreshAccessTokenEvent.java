/*
 * Carries the fields returned by a token refresh: access and refresh tokens, expiry, actor id and
 * actor type. expires_in is a string and needs parsing before any time arithmetic.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RefreshAccessTokenEvent implements Serializable {

	private static final long serialVersionUID = -5825035636571783636L;
	
	public String access_token;
    public String expires_in;
    public String actor_id;
    public String refresh_token;
    public String actor_type;

}
