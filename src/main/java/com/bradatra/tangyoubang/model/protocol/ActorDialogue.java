package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ActorDialogue implements Serializable {
    private static final long serialVersionUID = -6436961939621842645L;
    
	public String dialogue_id;			//服务端返回的Dialogue ID
    public User owner_actor;            //服务端返回的当前登录用户的详细信息
    public User target_actor;           //服务端返回的对方用户的详细信息
    public Message last_message;
    public String last_updated_time;   //'the updated time of the last message in the dialogue'
    public int new_message_count;       //'the new message count unseen by the owner, means status is NEW'

}
