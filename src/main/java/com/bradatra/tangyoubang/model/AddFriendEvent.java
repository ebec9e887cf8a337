/*
 * Holds the outcome of a friend action: an action type, a relation status, a result code and the
 * Friend involved. Unknown JSON properties are ignored.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.Friend;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AddFriendEvent implements Serializable {

    private static final long serialVersionUID = -8340553468324030061L;

    /**
     * Action codes, decimal 17 and 18.
     */
    public static final int ADD = 0x11;
    public static final int DELETE = 0x12;

    public int do_action_type;
    public int relation_status;
    public int result;
    public Friend friend;

}
