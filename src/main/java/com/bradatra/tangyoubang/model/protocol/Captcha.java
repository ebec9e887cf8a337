/*
 * Carries only the captcha ID returned by the server; any other keys in the response are ignored.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Captcha implements Serializable {
    private static final long serialVersionUID = 7413486108627996294L;
	public String captcha_id;
}
