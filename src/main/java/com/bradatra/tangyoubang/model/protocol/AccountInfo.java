/*
 * Account details returned by the server, adding an account type and the actor's type and ID to
 * the fields inherited from Status.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.Status;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AccountInfo extends Status {
	private static final long serialVersionUID = -2707260669431510624L;
	public String account_type;
	public String actor_type;
	public String actor_id;

}
