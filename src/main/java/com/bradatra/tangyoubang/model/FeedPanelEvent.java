/*
 * Combines a DiabetesProfile, a list of FeedPanel items and a list of Mission items with a count.
 * Unknown JSON properties are ignored.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.DiabetesProfile;
import com.bradatra.tangyoubang.model.protocol.FeedPanel;
import com.bradatra.tangyoubang.model.protocol.Mission;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FeedPanelEvent implements Serializable {

    private static final long serialVersionUID = 2305645086224061553L;

    public DiabetesProfile diabetes_profile;
    public List<FeedPanel> list;
    public List<Mission> missions_list;
    /**
     * Named total_num, not total_number, so the JSON key must use this spelling.
     */
    public int total_num;
}
