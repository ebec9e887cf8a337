/*
 * A patient's drug and complication history entry, with IDs and names in separate arrays, custom
 * free-text entries, and a creation time formatted as it is read.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.bradatra.tangyoubang.model.protocol.js.TimeStamp2FormateDateJsonDeserializer;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DrugsComplications implements Serializable {
    private static final long serialVersionUID = 3333271905658425539L;

    /**
     * These IDs are ints, unlike the string IDs in most other protocol classes.
     */
    public int history_id;

    public int patient_id;
	public int user_id;
	public int illness_id;

	/**
	 * Jackson fills this through the annotated setter below, so the value stored here is the
	 * formatted date rather than the raw timestamp.
	 */
	public String create_time;

	public String type;

	public String[] drug_ids;
	public String[] drug_names;

	public String[] complication_ids;
	public String[] complication_names;

	public String[] custom_drugs;
	public String[] custom_complication;
	
	// The server sends a timestamp; it is stored as a formatted date string
	@JsonDeserialize(using = TimeStamp2FormateDateJsonDeserializer.class)
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

}
