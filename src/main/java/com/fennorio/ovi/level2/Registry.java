/*
 * Package-private static slot and constructor for a Registry object.
 */
package com.fennorio.ovi.level2;

public final class Registry {

	static Registry instance;

	Registry() {}
}
