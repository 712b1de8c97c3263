package com.sylato.chennaihalls;

/** One photo URL of the full-screen gallery. */
public class Urllist {

	private String url;

	public void seturl(String url) {
		this.url = url;
	}

	public String geturl() {
		return url;
	}
}
