/*
 * Wraps the list of DiabetesComplication entries on top of Status. Jackson ignores unknown
 * properties, and the list is null if the key is absent.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.DiabetesComplication;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ComplicationsEvent extends Status {

    private static final long serialVersionUID = -2659186999854795544L;
    public List<DiabetesComplication> complications;
}
