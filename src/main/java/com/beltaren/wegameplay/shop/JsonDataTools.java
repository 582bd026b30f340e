/*
 * Calls a server whose base address is kept encrypted in appUtil.serviceURL and read back through
 * getURL. Each public call starts its own thread, builds parameters with HttpUtil.getParameterStr,
 * sends them with HttpUtil.doGet and reads the "status" field of the JSON reply. Results reach the
 * caller's Handler as empty messages: 100 when status is "1", and 200 for a null reply, unparsable
 * JSON or any other status. writeAllLog sends 300 when there is no network. getUpdate also stores
 * the download address in the updatedemol singleton, while getSdkByProjectId sends no message and
 * stores the SDK name through appUtil.setpaySDK.
 */
package com.beltaren.wegameplay.shop;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从后台获取的数据的处理类
 */
public class JsonDataTools {
	Context ct = null;
	JSONObject result = null;
	String[] requestdatas = null;
	String retSrc = null;
	appUtil apputil;// 包含各种类型
	public JsonDataTools(Context ct) {
		this.ct = ct;
		apputil = new appUtil(ct);
		// The stored industry is compared with the literal text "null"; when it matches, it is
		// replaced by the app's own industry id.
		if (apputil.getslotgameIndustry().equals("null")) {
			apputil.setslotgameIndustry(apputil.getAPPIndustry());
		}
	}

	/**
	 * 获取手机IMEI号
	 * 
	 * @param act
	 * @return IMEI
	 */
	public static String getIMEI(Context act) {
		TelephonyManager telephonyManager = (TelephonyManager) act
				.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
	}

	/**
	 * 解密获取后台URL
	 */
	public static String getURL(String url) {
		String originalText = "";
		try {
			// Decrypts with the key appUtil.textID. Any exception is only printed and leaves the
			// text empty.
			originalText = SimpleCrypto.decrypt(appUtil.textID, url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An empty result is returned as null instead of "".
		if (originalText.equals("")) {
			originalText = null;
		}
		return originalText;
	}

	// 写经销商接口
	public void getSales(final Handler handler) {
		new Thread() {
			@Override
			public void run() {
				super.run();
				Looper.prepare();
				LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();
				paramMap.put("cid", apputil.getAPPIndustry());
				paramMap.put("imei", getIMEI(ct));
				paramMap.put("note1", "水果老虎机");
				String parstring = HttpUtil.getParameterStr(paramMap);
				// doGet gives an empty string for a non-200 reply. JSONObject rejects an empty
				// string, so that case ends in the JSONException branch with message 200.
				String retSrc = HttpUtil.doGet(getURL(appUtil.serviceURL)
						+ "writeSale.action", parstring, "UTF-8", false);
				if (retSrc == null) {
					System.out.println("连接超时");
					handler.sendEmptyMessage(200);// 连接超时
					this.interrupt();
				} else {
					try {
						JSONObject result = new JSONObject(retSrc);
						if (result.length() > 0) {
							// The status is read as any type and turned into text, so both a
							// numeric 1 and the string "1" match. A missing status key throws
							// JSONException, which also leads to 200.
							String status = result.get("status") + "";
							if (status.equals("1")) {
								handler.sendEmptyMessage(100);
							} else {
								handler.sendEmptyMessage(200);
							}
						} else {
							handler.sendEmptyMessage(200);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(200);
					}
				}
			}
		}.start();
	}

	// 获取下载地址
	public void getUpdate(final Handler handler, final String versionName) {
		new Thread() {
			@Override
			public void run() {
				super.run();
				Looper.prepare();

				LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();
				paramMap.put("vid", versionName);
				paramMap.put("cid", apputil.getAPPIndustry());
				String parstring = HttpUtil.getParameterStr(paramMap);
				String retSrc = HttpUtil.doGet(getURL(appUtil.serviceURL)
						+ "getUpdate.action", parstring, "UTF-8", false);
				if (retSrc == null) {
					handler.sendEmptyMessage(200);// 连接超时
					this.interrupt();
				} else {
					try {
						System.out.println("更新版本++++++++" + retSrc);
						JSONObject result = new JSONObject(retSrc);
						if (result.length() > 0) {
							String status = result.get("status") + "";
							System.out.println("获取得到的更新版本数据++++" + status);
							if (status.equals("1")) {
								// opt returns null when the key is absent, and that sends 200. A
								// present address is stored as text before 100 is sent, so the
								// handler can read it from updatedemol.
								if (result.opt("apkdownloadURL") != null) {
									updatedemol update = updatedemol
											.getInstance();
									update.setApkdownloadURL(result
											.get("apkdownloadURL") + "");
									handler.sendEmptyMessage(100);
								} else {
									handler.sendEmptyMessage(200);
								}
							} else {
								handler.sendEmptyMessage(200);
							}
						} else {
							handler.sendEmptyMessage(200);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(200);
					}
				}
			}
		}.start();
	}

	// 写日志接口
	public void writeAllLog(final Handler hander) {
		// A CheckNetworkState value below 2 counts as connected. Any other value sends 300 at once
		// on the caller's thread.
		if (apputil.CheckNetworkState() < 2) {// 有网络，执行上传逻辑
			new Thread() {
				@Override
				public void run() {
					super.run();
					Looper.prepare();
					logdataInfor logdata = logdataInfor.getInstance();
					// With a total of zero log entries, the thread ends without sending any
					// handler message.
					if (logdata.getTotalNum() > 0) {
						LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();
						paramMap.put("type", logdata.getType());
						// The network state number is sent as it is, under the key "internate".
						paramMap.put("internate",
								apputil.CheckNetworkState() + "");
						paramMap.put("phone", apputil.getSIM());
						paramMap.put("imei", getIMEI(ct));
						paramMap.put("note1", logdata.getNote1());
						paramMap.put("note2", logdata.getNote2());
						paramMap.put("note3", logdata.getNote3());
						paramMap.put("note4", "0");
						paramMap.put("cid", apputil.getAPPIndustry());
						String parstring = HttpUtil.getParameterStr(paramMap);
						System.out.println("日志回传上传数据" + parstring);
						String retSrc = HttpUtil.doGet(getURL(appUtil.serviceURL)
								+ "writeAllLog.action", parstring, "UTF-8",
								false);
						if (retSrc == null) {
							System.out.println("连接超时");
							hander.sendEmptyMessage(200);// 连接超时
							this.interrupt();
						} else {
							try {
								System.out.println("日志回传得到数据fgtttttt++++"
										+ retSrc);
								JSONObject result = new JSONObject(retSrc);
								System.out.println("日志上传++++++++" + result);
								if (result.length() > 0) {
									String status = result.get("status") + "";
									if (status.equals("1")) {
										hander.sendEmptyMessage(100);
									} else {
										hander.sendEmptyMessage(200);
									}
								} else {
									hander.sendEmptyMessage(200);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								hander.sendEmptyMessage(200);
							}
						}
					}

				}
			}.start();
		} else {
			hander.sendEmptyMessage(300);// 没有网络
		}
	}

	public void getSdkByProjectId() {
		// Same network check as writeAllLog, but there is no handler, so with no network nothing
		// happens.
		if (apputil.CheckNetworkState() < 2) {
			new Thread() {
				@Override
				public void run() {
					super.run();
					Looper.prepare();
					LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();
					paramMap.put("cid", apputil.getAPPIndustry());
					String parstring = HttpUtil.getParameterStr(paramMap);
					String retSrc = HttpUtil.doGet(getURL(appUtil.serviceURL)
							+ "getSdkByProjectId.action", parstring, "UTF-8",
							false);
					if (retSrc == null) {
						System.out.println("连接超时");
						this.interrupt();
					} else {
						try {
							JSONObject result = new JSONObject(retSrc);
							if (result.length() > 0) {
								String status = result.get("status") + "";
								// "sdk" is read before the status is checked. A missing sdk key
								// throws JSONException, so nothing is stored even when status is
								// "1".
								String paySDK = result.get("sdk") + "";
								if (status.equals("1")) {
									appUtil.setpaySDK(ct, paySDK);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}.start();
		}
	}

}
