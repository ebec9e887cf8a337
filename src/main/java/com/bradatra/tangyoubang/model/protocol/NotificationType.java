/*
 * A notification type with a name and an icon, where the icon comes both as icon_file_id and as an
 * embedded FileMeta.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NotificationType implements Serializable {

	private static final long serialVersionUID = 5337331050802345832L;

	public String type_id;
	public String name;

	public String icon_file_id;
	public FileMeta icon_file;
}
