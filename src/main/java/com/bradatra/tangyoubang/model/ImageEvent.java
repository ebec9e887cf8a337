/*
 * Describes a file reported in JSON: its image flag, MIME type, name, id and its download URLs
 * object.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.DownloadUrls;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ImageEvent implements Serializable {
	private static final long serialVersionUID = 1L;
    /**
     * Kept as a string, so callers compare text rather than test a boolean.
     */
    public String is_image;
    public String mime_type;
    public String file_name;
    public String file_id;
    public DownloadUrls download_urls;
}
