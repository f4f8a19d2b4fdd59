package com.pelmebex.indiantct;

import android.graphics.Bitmap;

/**
 * One contact of the phone: its name, number and photo thumbnail (null when it has none).
 */
public class SelectUser {
	private String name, phone;
	private Bitmap thumb;

	/**
	 * Fields are set only here and never change. name and phone are not checked and may be null.
	 */
	public SelectUser(String name, String phone, Bitmap thumb) {
		this.name = name;
		this.phone = phone;
		this.thumb = thumb;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public Bitmap getThumb() {
		return thumb;
	}
}
