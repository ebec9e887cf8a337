/*
 * Pairs a local image path with a file id as plain public fields, with no JSON annotations.
 */
package com.bradatra.tangyoubang.model;

public class PhotoEvent {
	public String imgPath;
	public String file_id;
}
