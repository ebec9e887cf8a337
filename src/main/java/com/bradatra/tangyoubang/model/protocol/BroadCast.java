/*
 * Broadcast notice from the server with title, content, status, an optional image and a link, tied
 * to an actor and an illness.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BroadCast implements Serializable {

    private static final long serialVersionUID = -306507535803367029L;

    public String broadcast_id;
    public String title;
	public String content;
	public int status; // UNPUBLISHED|PUBLISHED|REVOKED|DELETED
	public String created_time;
	public String actor_id;
	public User actor;
	public String illness_id;
	/**
	 * image_file_id is the bare ID; image_file holds the full metadata with download URLs when the
	 * server includes it.
	 */
	public String image_file_id;
	public FileMeta image_file;
	public String url;
}
