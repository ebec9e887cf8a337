/*
 * Holds one page of group members with int cursors and a total.
 */
package com.bradatra.tangyoubang.model;

import com.bradatra.tangyoubang.model.protocol.GroupMember;

import java.io.Serializable;
import java.util.List;

/**
 * Has no ignoreUnknown annotation, so extra JSON keys pass only if the mapper allows them.
 */
public class MemberListEvent  implements Serializable {

    public int previous_cursor;
    public int next_cursor;
    public int total_number;
    public List<GroupMember> list;
}
