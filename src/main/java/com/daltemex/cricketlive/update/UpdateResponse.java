/*
 * Status code and body of one request; status stays 0 and body stays null unless set, and execute
 * sets the body only for a 200.
 */
package com.daltemex.cricketlive.update;

public class UpdateResponse {

	private int statusCode;
	private String body;

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getBody() {
		return body;
	}
}
