/*
 * Holds a page of Message items with cursors and a total, plus the ActorDialogue they belong to, a
 * hospital name and a numeric time. Jackson ignores unknown JSON properties.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.ActorDialogue;
import com.bradatra.tangyoubang.model.protocol.Message;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ActorDialogueInfosEvent implements Serializable {

    private static final long serialVersionUID = -4615221725324250714L;
    /**
     * Typed as the concrete ArrayList, so callers get ArrayList methods without casting.
     */
    public ArrayList<Message> messages;
    public int next_cursor;
    public int previous_cursor;
    public int total_number;
    public double now_time;
    public ActorDialogue dialogue;
    public String hospital_name;
}
