/*
 * Activity that shows the main layout, initializes a new WiYunPay and at once requests the
 * purchase of one Props item built from fixed values.
 */
package com.beltaren.wegameplay.shop;

import android.app.Activity;
import android.os.Bundle;

import com.beltaren.wegameplay.R;

public class LeidianzhanjiActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		WiYunPay wiYunPay = new WiYunPay();
		wiYunPay.init();
		wiYunPay.buyProp(new Props(41, 4, "初级能量石", 500, "2元"));
	}
}
