/*
 * Error code and description that the REST error handler fills in and posts.
 */
package com.bradatra.tangyoubang.Rest.handler;

public class ErrorMessage {

	public int error;

	public String desc;

	public ErrorMessage() {

	}
}
