/*
 * Binds a page of notifications from JSON. Unlike most events here, it is not Serializable and has
 * no Status fields.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.Notification;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NotificationsEvent {
	public int previous_cursor;
	public int next_cursor;
	public int total_number;
	public List<Notification> list;
}
