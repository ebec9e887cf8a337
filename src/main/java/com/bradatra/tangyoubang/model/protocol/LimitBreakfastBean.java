/*
 * A breakfast entry holding image, name, weight and heat as strings from the matching JSON keys.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LimitBreakfastBean {
    public String img;
    public String name;
    public String weight;
    public String heat;
}
