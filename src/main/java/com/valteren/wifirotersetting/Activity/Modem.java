/*
 * Plain data holder for one modem entry: company, model, username and password, read directly by
 * the list adapter.
 */
package com.valteren.wifirotersetting.Activity;

public final class Modem{

	String company;
	String model;
	String username;
	String password;

	public Modem(String company, String model, String username, String password) {
		this.company = company;
		this.model = model;
		this.username = username;
		this.password = password;

	}
}
