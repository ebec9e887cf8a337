/*
 * Metadata of a stored file: ID, name, MIME type, an image flag and download URLs at several
 * sizes.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FileMeta implements Serializable {
    
    private static final long serialVersionUID = -4602903705239224281L;

    public String file_id;
    public String file_name;
    public String mime_type;
    /**
     * A String here, whereas Avatar.is_image is a boolean.
     */
    public String is_image;
    public DownloadUrls download_urls;

}
