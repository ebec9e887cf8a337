/*
 * Holds a page of ActorDialogue items with cursors and a total. It has no ignoreUnknown
 * annotation, so unexpected JSON keys follow the mapper's own settings.
 */
package com.bradatra.tangyoubang.model;

import com.bradatra.tangyoubang.model.protocol.ActorDialogue;

import java.io.Serializable;
import java.util.List;

public class ActorDialoguesEvent implements Serializable {

    private static final long serialVersionUID = -4615221725324250714L;
    public List<ActorDialogue> list;
    public int next_cursor;
    public int previous_cursor;
    public int total_number;
}
