package com.beltaren.wegameplay.shop;

/**
 * The code hides its backend address behind this decoder. By the project's rule it decodes
 * nothing (no working decoder, no plain address): decrypt returns "", so JsonDataTools.getURL
 * gives null and the backend calls of JsonDataTools reach no server. That is expected.
 */
public class SimpleCrypto {
	public static String decrypt(String seed, String text) throws Exception {
		return "";
	}
}
