/*
 * An uploaded avatar file with size, ID, name, MIME type, an image flag and download URLs, plus
 * the Status fields it extends.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.Status;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Avatar extends Status {
    
    private static final long serialVersionUID = 4689574091660095782L;
	public String file_size;
	public String file_id;
	public String file_name;
	public String mime_type;
	public boolean is_image;
	public DownloadUrls download_urls;

}
