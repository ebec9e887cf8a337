/*
 * One like event that joins who liked it, in like_actor, with the liked content, in like_item,
 * plus its source and counts as strings.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Like implements Serializable {

    private static final long serialVersionUID = 6664514629032017132L;
    public String like_id;

    public String source_id;

    public String source;

    // 赞数
    public String like_item_count;
    public String like_item_type;

    // 赞的用户Id
    public String like_item_actor_id;
    /**
     * Spelled create_time rather than created_time, so it maps only to a JSON key with that exact
     * name.
     */
    public String create_time;
    public String title;
    public String description;

    public User like_actor;
    public LikeItem like_item;
}
