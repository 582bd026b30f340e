/*
 * Streams a level's enemy XML through SAX and turns each emeny element into an EmenyInfo that is
 * appended to the game controller's enemy lists. startElement records which child tag is open as
 * an integer state. characters parses that tag's text into the matching field and drops back to
 * the EMENY state. endElement on emeny builds a new record from the fields. Field values carry
 * over between records, so a later enemy that omits a tag gets the previous enemy's value, except
 * prize, which is cleared after each record.
 */
package com.belvaren.data;

import com.beltaren.wegameplay.game.GameControler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 *<p>文件名称：EmenyHandler.java
 *<p>功  能：XML文件解析器。		<br>
 */
public class EmenyHandler extends DefaultHandler{
	/** 当前标签状态 */
	private int currentState;
	/** 各种标签 */
	private static final String STREMENY = "emeny";
	private static final String STRTIGGERTIME = "tiggerTime";
	private static final String STRTYPE = "type";
	private static final String STRMODIFIER = "modifier";
	private static final String STRX = "x";
	private static final String STRY = "y";
	private static final String STRPRIZE = "prize";
	private static final String STRBLOOD = "blood";
	
	
	/** 各标签中需要获取的数据 */
	private float tiggerTime;
	private int emenyType;
	private String modifier;
	private float x;
	private float y;
	private int prize;
	private int blood = 0;
	
	
	/** 标记值状态 */
	private static final int EMENY = 0;
	private static final int TIGGERTIME = 1;
	private static final int TYPE = 3;
	private static final int MODIFIER = 4;
	private static final int X = 5;
	private static final int Y = 6;
	private static final int PRIZE = 7;
	
	
	/** GameControler对象 */
	private GameControler mGameControler;
	
	
	public EmenyHandler(GameControler gameControler) {
		mGameControler = gameControler;
	}
	
	
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// Matching uses localName, which holds the tag name because the parser is built
		// namespace-aware; a tag that matches none of these leaves the state unchanged.
		if (localName.equals(STREMENY)) {
			currentState = EMENY;
		}else if (localName.equals(STRTIGGERTIME)) {
			currentState = TIGGERTIME;
		}else if (localName.equals(STRTYPE)) {
			currentState = TYPE;
		}else if (localName.equals(STRMODIFIER)) {
			currentState = MODIFIER;
		}else if (localName.equals(STRX)) {
			currentState = X;
		}else if (localName.equals(STRY)) {
			currentState = Y;
		}else if (localName.equals(STRPRIZE)) {
			currentState = PRIZE;
		}else if (localName.equals(STRBLOOD)) {
			// State 8 is the blood state, handled by the matching case in characters.
			currentState = 8;
		}
		
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equals(STREMENY)) {
			EmenyInfo mEmenyInfo = new EmenyInfo(tiggerTime, emenyType, modifier, x, y,prize,blood);
			if (prize != 0) {
				prize = 0;
			}
			// The same instance goes into both the current and the original list, so both hold one
			// shared object per enemy.
			mGameControler.getCurrentEmenyReadyList().add(mEmenyInfo);
			mGameControler.getOriginalEmenyReadyList().add(mEmenyInfo);
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		String theString = new String(ch, start, length);
		switch (currentState) {
		
		case TIGGERTIME:
			// Example: <tiggerTime>2.5</tiggerTime> sets tiggerTime to 2.5f; non-numeric text
			// throws an unchecked NumberFormatException, which propagates out of the parse.
			tiggerTime = Float.parseFloat(theString);
			// Resetting to EMENY makes the whitespace after the closing tag fall through the
			// switch instead of being parsed again.
			currentState = EMENY;
			break;
			
		case TYPE:
			emenyType = Integer.parseInt(theString);
			currentState = EMENY;
			break;
		case MODIFIER:
			modifier = theString;
			currentState = EMENY;
			break;
		case X:
			x =Float.parseFloat(theString);
			currentState = EMENY;
			break;
		case Y:
			y = Float.parseFloat(theString);
			currentState = EMENY;
			break;
		case PRIZE:
			prize = Integer.parseInt(theString);
			currentState = EMENY;
			break;
		case 8:
			blood = Integer.parseInt(theString);
			currentState = EMENY;
			break;
		}
	}
}
