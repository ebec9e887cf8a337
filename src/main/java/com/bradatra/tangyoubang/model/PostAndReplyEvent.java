/*
 * Holds a page of posts with int cursors and a total, plus the three boolean flags is_like,
 * is_favorite and is_inform.
 */
package com.bradatra.tangyoubang.model;

import com.bradatra.tangyoubang.model.protocol.Post;

import java.io.Serializable;
import java.util.List;

/**
 * Has no ignoreUnknown annotation, so extra JSON keys depend on the mapper's settings.
 */
public class PostAndReplyEvent implements Serializable {
	public int previous_cursor;
    public int next_cursor;
    public int total_number;
    public boolean is_like;
    public boolean is_favorite;
    public boolean is_inform;
    public List<Post> list;
}
