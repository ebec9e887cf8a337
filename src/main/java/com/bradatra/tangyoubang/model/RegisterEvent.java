/*
 * Holds the same token fields as a token refresh, but extends Status, so a failed registration's
 * error and desc arrive in the same object.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RegisterEvent extends Status {

	private static final long serialVersionUID = 8906121614937328999L;
	
    public String access_token;
    public String expires_in;
    public String actor_id;
    public String refresh_token;
    public String actor_type;
}
