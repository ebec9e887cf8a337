/*
 * A discussion group as sent by the server, carrying counts, last-post details and the requesting
 * user's membership state. Counts and flags such as is_member and member_type are strings, while
 * created_actor_id, last_post_actor_id, state and last_topic_id are ints, so each is compared
 * using its own type.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Group implements Serializable {

    private static final long serialVersionUID = -7031398603390905506L;

    public String group_id;
    public String group_name;
    public FileMeta icon_file_meta;
    public int created_actor_id;
    public String icon_file_id;
    public String group_type;
    public String created_time;

    // 是否在小组中，1：已加入；0：未加入
    public String is_member;
    public String description;

    public String display_order;

    // 最新话题数
    public String new_topic_count;
    /**
     * Counts arrive as text and must be parsed before they are compared or added.
     */
    public String topic_count;
    public String member_count;

    public String last_post_time;
    public String last_post_actor_display_name;
    public int last_post_actor_id;

    public int state;
    public int last_topic_id;
    public boolean is_delete;

    public String[] illness_ids;

    // 小组公告
    public String notice;

    // 圈子管理员权限0无，1非创建者管理员，2圈主
    public String member_type;

    public User actor;

    /**
     * Embedded member list, which stays null when the server omits it.
     */
    public List<User> members;
}
