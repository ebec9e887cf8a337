/*
 * A background choice with id, image url and selection flag, set only through its constructor; it
 * has no JSON annotation.
 */
package com.bradatra.tangyoubang.model;

import java.io.Serializable;

public class PersonalCenterBackground implements Serializable{
	private static final long serialVersionUID = 7358703287823621844L;
	public int id;
	public String url;
	public boolean isSelected;
	
	public PersonalCenterBackground(int id, String url, boolean isSelected){
		this.id = id;
		this.url = url;
		this.isSelected = isSelected;
		
	}
}
