/*
 * Names the three application environments that select cipher keys, each with a lower-case name
 * used for lookup.
 */
package com.tormerel.weboffice.commons.crypto;

public enum ApplicationEnvironmentType {

	WEBOFFICE_ADMIN("weboffice_admin"), WEBOFFICE_USER("weboffice_user"), WEBOFFICE_UMDB("weboffice_umdb");

	private final String name;


	private ApplicationEnvironmentType(String name) {
		this.name = name;
	}


	public final String getName() {
		return name;
	}


	/**
	 * Matching ignores case but not whitespace, so "WEBOFFICE_USER" gives WEBOFFICE_USER. A blank
	 * name throws NullPointerException, and an unknown one returns null.
	 */
	public static ApplicationEnvironmentType forName(String name) {
		if (name == null || name.trim().isEmpty()) {
			throw new NullPointerException("name");
		}

		for (ApplicationEnvironmentType type : values()) {
			if (type.name.equalsIgnoreCase(name)) {
				return type;
			}
		}

		return null;
	}

}
