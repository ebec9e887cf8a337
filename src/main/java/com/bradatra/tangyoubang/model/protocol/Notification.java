/*
 * A notification sent to actor by send_actor, with its type embedded as a NotificationType and its
 * payload held in the data and url strings.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Notification implements Serializable {

	private static final long serialVersionUID = -6278190020536134997L;

	public String notification_id;
	public String actor_id;
	/**
	 * Decodes to false when the key is absent.
	 */
	public boolean is_replied;
	public String reply_result;
	public String data;
	public String type_id;
	public String send_actor_id;
	public String url;
	public String created_time;

	public User send_actor;
	public NotificationType notification_type;
	public User actor;
}
