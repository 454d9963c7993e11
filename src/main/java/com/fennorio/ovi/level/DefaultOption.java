/*
 * Enum whose only constant is DEFAULT; it carries no data.
 */
package com.fennorio.ovi.level;

public enum DefaultOption {
	DEFAULT
}
