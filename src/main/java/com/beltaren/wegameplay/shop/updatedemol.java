/*
 * A lazily created singleton that carries the new version's download address from where it is set
 * to where it is read; it is null until set.
 */
package com.beltaren.wegameplay.shop;

/** 新版本的下载地址. */
public class updatedemol {
	private static updatedemol instance;
	private String apkdownloadURL;

	public static synchronized updatedemol getInstance() {
		if (instance == null)
			instance = new updatedemol();
		return instance;
	}

	public String getApkdownloadURL() {
		return apkdownloadURL;
	}

	public void setApkdownloadURL(String apkdownloadURL) {
		this.apkdownloadURL = apkdownloadURL;
	}
}
