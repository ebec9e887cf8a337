/*
 * Holds a page of DrugsComplications items with cursors and a total, plus a typeId that tells
 * which of the two kinds the page holds. Unknown properties are ignored.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.DrugsComplications;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DrugsComplicationsEvent implements Serializable {

    private static final long serialVersionUID = 3333271905658425539L;

    /**
     * These are the two typeId strings, so comparisons can use these constants instead of
     * repeating literals.
     */
    public static final String DRUGS = "drugs";
    public static final String COMPLICATIONS = "complications";

    public List<DrugsComplications> list;
    public int previous_cursor;
    public int next_cursor;
    public int total_number;
    public String typeId;// drugs代表药物，complications代表并发症
}
