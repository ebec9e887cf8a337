/*
 * Can carry a single mission, two separate mission lists under the keys list and missions, and
 * total_num. Which of these are filled depends on the JSON received.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.Mission;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MissionsEvent extends Status{

	private static final long serialVersionUID = -3808393651820929005L;

    public Mission mission;
    public List<Mission> list;
    /**
     * Named total_num here, not total_number as in the paged events.
     */
    public int total_num;
    public List<Mission> missions;
}
