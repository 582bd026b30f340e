/*
 * Builds an Android payment prompt in code when started: an untitled, transparent-backed window
 * holding a background image, a title, a price line and a button image. Sizes and margins are
 * scaled from a 480-pixel reference by the screen width in portrait or height in landscape. A tap
 * picks a payment route from appUtil.getpaySDK, passes the stored name, code and callback to a
 * static MainDialog method, and cancels the dialog.
 */
package com.beltaren.wegameplay.shop;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obdeto.wiorange.sdk.sms.OrangePaymentCallback;

public class PayDialog extends Dialog
{
	private Context context;
	

	String getName,paycode;
	OrangePaymentCallback mClient;
	
	
	appUtil apputil;
	/**
	 * The screen dimension all sizes scale from: width in portrait, height in landscape.
	 */
	private int display;
	
	public PayDialog(Context context,String name,String code,OrangePaymentCallback client)
	{
		super(context);
		this.context=context;
		getName=name;
		paycode=code;
		mClient=client;
		
		apputil=new appUtil(context);
		
		// With any other orientation value, display stays 0, and every scaled size below becomes
		// 0.
		if(context.getResources().getConfiguration().orientation ==Configuration.ORIENTATION_PORTRAIT)
		{
			display=getWindow().getWindowManager().getDefaultDisplay().getWidth();	
		}
		else if(context.getResources().getConfiguration().orientation ==Configuration.ORIENTATION_LANDSCAPE)
		{
			display=getWindow().getWindowManager().getDefaultDisplay().getHeight();	
		}
	
	
		// Requested in the constructor, before onStart calls setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();  
  
	    lp.alpha = 1; //设置背景透明度
	    getWindow().setAttributes(lp);
	  
     
	}




	@Override
	protected void onStart() {
		super.onStart();
	
		
		RelativeLayout mainLayout=new RelativeLayout(context);
		mainLayout.setBackgroundDrawable(apputil.getImageFromAssetsFile("pay/bg_pay.png"));
		// Background panel of 440/480 by 460/480 of display: at 720 that is 660 by 690.
		RelativeLayout.LayoutParams  mainLayoutParams= new RelativeLayout.LayoutParams
								(display*440/480,display*460/480);
		
		////////第二层//////////////////
		RelativeLayout centerLayout = new RelativeLayout(context);
		centerLayout.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams centerLayoutParams =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,  RelativeLayout.LayoutParams.MATCH_PARENT);
		centerLayoutParams.addRule(RelativeLayout.BELOW,1);
		mainLayout.addView(centerLayout,centerLayoutParams);
		
		/////////第三层/////////////////////
		RelativeLayout contentLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams contentLayoutParams =
			                                              new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,  RelativeLayout.LayoutParams.WRAP_CONTENT);
		centerLayout.addView(contentLayout,contentLayoutParams);
		
		///////////第四层////////////////////
		TextView name = new TextView(context);
		// Ids 1 and 2 are what the BELOW rules refer to, stacking the price line under the title
		// and the button under the price line.
		name.setId(1);
		// Only these two exact names get a title; any other name leaves the view empty.
		if(getName.equals("完整版游戏"))
		{
			name.setText("购买支付体验完整游戏");
		}
		else if(getName.equals("复活币,拥有三次复活机会"))
		{
			name.setText("购买复活币,拥有三次复活机会");
		}
		name.setTextSize(20);
		name.setTextColor(Color.WHITE);
		RelativeLayout.LayoutParams nameLayoutParams =  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		nameLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		nameLayoutParams.setMargins(0, display*30/480, 0, 0);
		contentLayout .addView(name,nameLayoutParams);
		
		////////////////////////////////////
												
		TextView paynum = new TextView(context);
		paynum.setId(2);
		paynum.setText("需支付信息费2元");
		paynum.setTextSize(18);
		paynum.setTextColor(Color.WHITE);
		RelativeLayout.LayoutParams  paynumLayoutParams = 
				                                         new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		paynumLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);	                                  
		paynumLayoutParams.addRule( RelativeLayout.BELOW,1);
		// Margins scale too: at 720, 15/480 gives 22 after integer division and 30/480 gives 45.
		paynumLayoutParams.setMargins(0, display*15/480, 0, 0);
		contentLayout.addView(paynum,paynumLayoutParams);
													
		
		//////////////////////////////////////////
		TextView paybtn = new TextView(context);
		paybtn.setGravity(Gravity.CENTER);
		paybtn.setText("马上体验");
		paybtn.setTextSize(20);
		paybtn.setTextColor(Color.WHITE);
		paybtn.setBackgroundDrawable(apputil.getImageFromAssetsFile("pay/btn_pay.png"));
		paybtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				// "2" calls startPay with 2, "3" or "0" calls startPaywei with 200 and paycode,
				// and "4" calls SiKaipaymoney with 200. Any other value starts nothing, but the
				// dialog is still cancelled.
				if(appUtil.getpaySDK(context).equals("2"))
				{
					MainDialog.startPay(mClient,getName, 2);
				}
		
				else if(appUtil.getpaySDK(context).equals("3")||appUtil.getpaySDK(context).equals("0"))
				{
					MainDialog.startPaywei(mClient,getName, 200,paycode);
				}
				else if(appUtil.getpaySDK(context).equals("4"))
				{
					MainDialog.SiKaipaymoney(mClient,getName, 200);
				}
				PayDialog.this.cancel();
			}
		});
		RelativeLayout.LayoutParams  paybtnLayoutParams = new RelativeLayout.LayoutParams
				                                       (display*312/480,display*100/480);
		paybtnLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);	                                  
		paybtnLayoutParams.addRule(RelativeLayout.BELOW,2);
		paybtnLayoutParams.setMargins(0,  display*30/480,  0, 0);
		contentLayout.addView(paybtn,paybtnLayoutParams);
		// Passing mainLayoutParams gives the root its scaled size instead of the default layout
		// parameters.
		setContentView(mainLayout,mainLayoutParams);
		
	}
	
	
	

}
