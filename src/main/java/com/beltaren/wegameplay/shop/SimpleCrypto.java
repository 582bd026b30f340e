package com.beltaren.wegameplay.shop;

/**
 * Stand-in for the decoder that the backend address is hidden behind. It decodes nothing:
 * decrypt returns "", so JsonDataTools.getURL gives null and the backend calls of JsonDataTools
 * reach no server.
 */
public class SimpleCrypto {
	public static String decrypt(String seed, String text) throws Exception {
		return "";
	}
}
