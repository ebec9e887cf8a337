/*
 * A friendship link between actor and friend_actor, with both users embedded and the link's state
 * given as an int relation_status.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Friend implements Serializable {

    private static final long serialVersionUID = -5541599146506635927L;

    public String friend_id;
    public String actor_id;
    public String friend_actor_id;

    // 连接状态（0-无连接，1-关注，2-被关注，3-互相关注）
    public int relation_status;

    /**
     * Null when the key is absent, so check for null before iterating.
     */
    public String[] group_ids;
    public String remark;

    public String feeds_enabled;
    public String created_time;

    public User actor;
    public User friend_actor;
}
