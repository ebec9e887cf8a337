/*
 * URLs for one file at original, small, middle and big sizes; any size the server omits stays
 * null.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DownloadUrls implements Serializable {
    
    private static final long serialVersionUID = 3486096204835899704L;
	
    public String origin;
    public String small;
    public String middle;
    public String big;
    
}
