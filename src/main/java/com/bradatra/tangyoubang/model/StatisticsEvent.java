/*
 * Holds chart data from JSON: x labels as strings, y_values objects, a target value, time bounds
 * and a type, all as text. Error and desc come from Status.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.YValues;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StatisticsEvent extends Status {
    private static final long serialVersionUID = 1248406490234894128L;

    public String target_value;
    public String max_time;
    public String min_time;
    public String type;
    public String[] x_value;
    public YValues[] y_values;


}
