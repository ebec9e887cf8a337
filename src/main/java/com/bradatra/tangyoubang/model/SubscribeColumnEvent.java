/*
 * Binds a result string and a column object, with error and desc inherited from Status.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.Column;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SubscribeColumnEvent extends Status{
	private static final long serialVersionUID = 535552997345998455L;
	public String result;
	public Column column;

}
