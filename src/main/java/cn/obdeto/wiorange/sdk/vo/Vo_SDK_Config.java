/*
 * Parses the pay-config XML once, in the constructor, into a version code and a map of pay points
 * keyed by id; PaySmsTransaction looks points up by id for the number, text and price of each
 * message.
 */
package cn.obdeto.wiorange.sdk.vo;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * 计费配置, 形如:
 * 
 * <pre>
 * &lt;config versionCode="1"&gt;
 * 	&lt;pay id="1" number="短信号码" text="短信内容" price="价格(分)"/&gt;
 * &lt;/config&gt;
 * </pre>
 */
public class Vo_SDK_Config {
	private int versionCode;
	private Map<String, PayPoint> payPoints = new HashMap<String, PayPoint>();

	public Vo_SDK_Config(String xml) {
		try {
			Element config = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml))).getDocumentElement();
			// A missing versionCode attribute reads as an empty string, which parseInt rejects,
			// failing the whole config.
			versionCode = Integer.parseInt(config.getAttribute("versionCode").trim());
			// getElementsByTagName matches pay elements at any depth, not only direct children of
			// config.
			NodeList pays = config.getElementsByTagName("pay");
			for (int i = 0; i < pays.getLength(); i++) {
				Element pay = (Element) pays.item(i);
				// A repeated id keeps the last pay element with it; a missing or non-numeric price
				// fails the parse.
				payPoints.put(pay.getAttribute("id"), new PayPoint(pay.getAttribute("id"),
						pay.getAttribute("number"), pay.getAttribute("text"),
						Integer.parseInt(pay.getAttribute("price").trim())));
			}
		} catch (Exception e) {
			// Every parse or number error is rethrown unchecked, so no caller ever gets a
			// half-filled config.
			throw new IllegalArgumentException("bad pay config", e);
		}
	}

	public int getVersionCode() {
		return versionCode;
	}

	/** 计费点, 没有时为 null */
	public PayPoint getPayPoint(String id) {
		return payPoints.get(id);
	}

	/** 计费点: 发一条短信 */
	public static class PayPoint {
		public final String id;
		public final String number;
		public final String text;
		public final int price;

		PayPoint(String id, String number, String text, int price) {
			this.id = id;
			this.number = number;
			this.text = text;
			this.price = price;
		}
	}
}
