/*
 * Shows an untitled, transparent-backed prompt offering a new version of the app. The constructor
 * reads the app's label and takes a base length from the display: its width in portrait, its
 * height in landscape. onStart builds the whole view tree from that length, scaling every size as
 * display * n / 480. The accept button shows the shared progress dialog, starts a download with
 * the caller's Handler and the URL held by the updatedemol singleton, then cancels this dialog.
 * The decline button cancels it, starts MyGame and finishes the host activity, while the Back key
 * is kept from closing it.
 */
package com.beltaren.wegameplay.shop;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltaren.wegameplay.MyGame;

public class UpdateDialog extends Dialog {

	/**
	 * Static, so it can be reached without a dialog instance; each accept click replaces it with a
	 * new dialog.
	 */
	public static ProgressDialog progressdialog;
	/**
	 * Singleton whose download URL is read only when the accept button is clicked.
	 */
	updatedemol updatemodel = updatedemol.getInstance();
	private Activity context;
	/**
	 * Base length in pixels that every size and margin is scaled from, treating it as 480 units.
	 */
	private int display;
	private String appName;
	private PackageInfo pkg;
	
	appUtil apputil ;
	/**
	 * Passed unchanged to the download started by the accept button.
	 */
	private Handler handler; 

	public UpdateDialog(Activity context, Handler handler) {
		super(context);
		this.context = context;
		apputil = new appUtil(context);
		this.handler = handler;
		  // If the package lookup throws, pkg and appName stay null and the heading text begins
		  // with "null".
		  try{
             // 获取软件信息
              pkg =context.getPackageManager()
              .getPackageInfo(context.getApplication().getPackageName(), 0);
             // 获得软件名称
             appName = pkg.applicationInfo.loadLabel(
                   context.getPackageManager()).toString();
              
             }catch(PackageManager.NameNotFoundException e){
              e.printStackTrace();
              
             }
		// Example: a base of 720 makes the outer panel 720*421/480 = 631 by 720*318/480 = 477
		// pixels, after integer division.
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			display = this.getWindow().getWindowManager().getDefaultDisplay().getWidth();
		} else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			display = this.getWindow().getWindowManager().getDefaultDisplay().getHeight();
		}

		// Must run before any content is set, which happens at the end of onStart.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.alpha = 1.0f;
		this.getWindow().setAttributes(lp);

	}

	@Override
	protected void onStart() {

		super.onStart();

		// The tree is rebuilt on each start and setContentView replaces the previous one.
		RelativeLayout rela = new RelativeLayout(context);
		rela.setBackgroundDrawable(apputil.getImageFromAssetsFile("pay/bg_main.png"));
		RelativeLayout.LayoutParams relalayout = new RelativeLayout.LayoutParams(
				display * 421 / 480, display * 318 / 480);

		RelativeLayout center = new RelativeLayout(context);
		center.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams centerlayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		centerlayout.addRule(RelativeLayout.BELOW, 1);
		rela.addView(center, centerlayout);

		RelativeLayout content = new RelativeLayout(context);
		RelativeLayout.LayoutParams contentlayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		center.addView(content, contentlayout);

		TextView shuo = new TextView(context);
		// Ids 1, 2 and 3 form the vertical chain: the second line sits below 1, the accept button
		// below 2 and the decline button below 3.
		shuo.setId(1);
		shuo.setText(appName + "检测到新版本");
		shuo.setTextSize(20);
		shuo.setTextColor(Color.WHITE);
		RelativeLayout.LayoutParams shuolayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		shuolayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// With a base of 720 this top margin is 720*10/480 = 15 pixels.
		shuolayout.setMargins(0, display * 10 / 480, 0, 0);
		content.addView(shuo, shuolayout);

		TextView shuo1 = new TextView(context);
		shuo1.setId(2);
		shuo1.setText("邀您一起更新体验");
		shuo1.setTextSize(20);
		shuo1.setTextColor(Color.WHITE);
		RelativeLayout.LayoutParams shuo1layout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		shuo1layout.addRule(RelativeLayout.CENTER_HORIZONTAL);
		shuo1layout.addRule(RelativeLayout.BELOW, 1);
		shuo1layout.setMargins(0, display * 10 / 480, 0, 0);
		content.addView(shuo1, shuo1layout);

		
		TextView update = new TextView(context);
		update.setId(3);
		update.setGravity(Gravity.CENTER);
		update.setText("立即升级");
		update.setTextSize(18);
		update.setTextColor(Color.WHITE);
		update.setBackgroundDrawable(apputil.getImageFromAssetsFile("pay/btn_yes.png"));
		update.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The progress dialog is shown before the download starts and outlives this
				// dialog, which cancels itself right after.
				progressdialog = new ProgressDialog(context);
				progressdialog.setCancelable(true);
				progressdialog.setMessage("拼命加载中...");
				progressdialog.show();

				new gamesDownloadActivity(context, handler, updatemodel
						.getApkdownloadURL()).download(200);

				UpdateDialog.this.cancel();
			}
		});
		RelativeLayout.LayoutParams updatelayout = new RelativeLayout.LayoutParams(
				display * 217 / 480, display * 36 / 480);
		updatelayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
		updatelayout.addRule(RelativeLayout.BELOW, 2);
		updatelayout.setMargins(0, display * 30 / 480, 0, 0);
		content.addView(update, updatelayout);

		TextView noupdate = new TextView(context);
		noupdate.setGravity(Gravity.CENTER);
		noupdate.setText("暂不升级");
		noupdate.setTextSize(18);
		noupdate.setTextColor(Color.WHITE);
		noupdate.setBackgroundDrawable(apputil.getImageFromAssetsFile("pay/btn_no.png"));
		noupdate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancels first, then leaves through tiaozhuan to the game.
				UpdateDialog.this.cancel();
				tiaozhuan();
			}
		});
		RelativeLayout.LayoutParams noupdatelayout = new RelativeLayout.LayoutParams(
				display * 217 / 480, display * 36 / 480);
		noupdatelayout.addRule(RelativeLayout.BELOW, 3);
		noupdatelayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
		noupdatelayout.setMargins(0, display * 10 / 480, 0, 0);
		content.addView(noupdate, noupdatelayout);

		this.setContentView(rela, relalayout);
	}

	/**
	 * Starts MyGame with a plain intent and finishes the host activity, so the host is not left
	 * under the game.
	 */
	private void tiaozhuan() {
		Intent newIntent = new Intent(this.context,
				MyGame.class);
		context.startActivity(newIntent);
		context.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false without calling super, so the dialog's default Back handling never starts
		// and the dialog stays open; all other keys keep default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
