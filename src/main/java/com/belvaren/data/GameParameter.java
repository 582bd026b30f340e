/*
 * Loads the enemy data for the level number in the controller's pTmp[0] by parsing the matching
 * XML asset with EmenyHandler, which fills the controller's enemy lists as it reads. init needs
 * the controller's pTmp array to be set first. An I/O or XML error is only logged, and any records
 * added before the failure stay in the lists.
 */
package com.belvaren.data;

import android.util.Log;

import com.beltaren.wegameplay.MyGame;
import com.beltaren.wegameplay.game.GameControler;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 *<p>文件名称：GameParameter.java
 *<p>功  能：配置游戏时需用得的变量 	<br>
 */
public class GameParameter {

	
	
	
	/** 游戏关卡缓冲变量 */
	private int[] pTmp;
	
	/** Context对象 */
	private MyGame mContext;
	
	/**
	 * 游戏数据初始化
	 * */
	public void init(GameControler gameControler) {
		mContext = MyGame.getInstance();
		pTmp = gameControler.getpTmp();
		try {		
			/** 创建一解析工厂 */
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// This makes the handler receive element names in localName, which it compares against
			// its tag constants.
			factory.setNamespaceAware(true);
			/** 创建一SAX解析器 */
			SAXParser parser = factory.newSAXParser();
			/** 创建一XML解析器 */
			XMLReader xmlReader=parser.getXMLReader();
			/** 关闭外部实体解析，不支持时忽略 */
			try {
				// Stops the reader from loading external entities; a reader that rejects either
				// feature throws SAXException, which is ignored so parsing still goes ahead.
				xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException ignored) {
			}
			/** 实例化初始化过滤器 */
			EmenyHandler handler = new EmenyHandler(gameControler);
			/** 设置初始化过滤器 */
			xmlReader.setContentHandler(handler);
			
			/** xml关卡数据解析 */
			InputStream in = mContext.getAssets().open(pTmp[0] + ".xml");
			// The asset name is the level number plus .xml; for example, pTmp[0] = 3 opens 3.xml.
			InputSource is = new InputSource(in);
			/** 解析数据 */
			try {
				xmlReader.parse(is);
			} finally {
				// Closing in finally releases the asset stream even when parsing throws.
				in.close();
			}
			
			
		} catch (IOException e) {
			Log.e("error", "xml read error");
		} catch (SAXException e) {
			Log.e("error", "xml analysis error");
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			Log.e("error", "xml analysis error");
			e.printStackTrace();
		}
	}
	
	
	
	
	
	
}
