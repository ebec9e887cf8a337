/*
 * Holds oral-drug selections as standard and custom string arrays, and Objective embeds it as
 * oral_drug_data.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OralDrugData implements Serializable {

    private static final long serialVersionUID = 4290258917859458625L;

    public String[] oral_drugs_data;
    public String[] custom_oral_drugs_data;
}
