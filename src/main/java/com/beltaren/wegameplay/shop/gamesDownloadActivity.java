/*
 * Fetches the URL on a new thread into the app's files directory as update.apk. Then, on the UI
 * thread, it dismisses UpdateDialog.progressdialog if set, opens the file as an Android package
 * when the copy finished, and signals the handler.
 */
package com.beltaren.wegameplay.shop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本并打开安装. The handler gets what when done, -what when the download failed.
 */
public class gamesDownloadActivity {
	private Activity activity;
	private Handler handler;
	private String url;

	public gamesDownloadActivity(Activity activity, Handler handler, String url) {
		this.activity = activity;
		this.handler = handler;
		this.url = url;
	}

	public void download(final int what) {
		new Thread() {
			public void run() {
				final File file = new File(activity.getFilesDir(), "update.apk");
				boolean done = false;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(file);
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) > 0;)
						out.write(buf, 0, n);
					out.close();
					in.close();
					conn.disconnect();
					// Reached only when the connection, the copy and the closes all succeed; any
					// exception leaves done false.
					done = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
				final boolean ok = done;
				// Dismissing a dialog and starting an activity must happen on the UI thread.
				activity.runOnUiThread(new Runnable() {
					public void run() {
						if (UpdateDialog.progressdialog != null)
							UpdateDialog.progressdialog.dismiss();
						if (ok) {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.fromFile(file),
									"application/vnd.android.package-archive");
							activity.startActivity(intent);
						}
						// With what 3 the handler gets 3 or -3; what 0 gives 0 either way.
						handler.sendEmptyMessage(ok ? what : -what);
					}
				});
			}
		}.start();
	}
}
