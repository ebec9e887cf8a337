/*
 * Links an actor to a follower, with each field filled from the JSON key of the same name and
 * unknown keys ignored.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Follower implements Serializable {

    private static final long serialVersionUID = 3978378688407154726L;

    public String created_time;
    public User follower_actor;
    public int relation_status;

    // (用户本地标记是否查看过） 是否是新添加的使用者，true：未查看；false：已查看
    public boolean is_new;

    /**
     * Both actor ids are ints here, while the other models hold actor ids as strings, so convert
     * one side before comparing.
     */
    public int actor_id;
    public int follower_actor_id;
}
