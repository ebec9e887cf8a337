/*
 * Wraps a version object and an isWidthDay flag that starts false. It has no JSON annotations.
 */
package com.bradatra.tangyoubang.model;

import com.bradatra.tangyoubang.model.protocol.Version;

import java.io.Serializable;

public class VersionEvent implements Serializable {
	
	private static final long serialVersionUID = 6934459317288886287L;
	
	public Version version;
	public boolean isWidthDay =  false;
	
}
