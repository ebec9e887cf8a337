/*
 * Pairs one CheckInRecord with a checked-in flag. Jackson ignores unknown JSON properties, and a
 * missing flag stays false.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.CheckInRecord;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckInRecordEvent implements Serializable {

    private static final long serialVersionUID = 5135357699244727899L;
    public CheckInRecord record;
    public boolean is_check_in;

}
