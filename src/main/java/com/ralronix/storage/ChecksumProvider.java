/*
 * Turns an int value and a long time into a checksum string.
 */
package com.ralronix.storage;

public interface ChecksumProvider {
	public String checksum(int value, long time);
}
