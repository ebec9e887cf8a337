/*
 * Holds injected-drug selections as two string arrays, standard and custom, and Objective embeds
 * it as inject_drug_data.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InjectDrugData implements Serializable {

    private static final long serialVersionUID = -4405685106346577379L;

    public String[] inject_drugs_data;
    public String[] custom_inject_drugs_data;
}
