/*
 * Each request is a Thread that, when started, builds a URL from the root address (overridable by
 * the "obdeto.root.address" system property) plus the subclass's getUrlParameters, performs a
 * blocking HTTP GET and passes a non-empty body to the listener on that same background thread.
 * Non-200 responses yield an empty string, so the listener is not called, and exceptions are only
 * logged.
 */
package cn.obdeto.wiorange.sdk.net;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 基本http访问
 * 
 */
public abstract class BaseClientHttpHandle extends Thread {
	private OnClientHttpHandleListener onClientHttpHandleListener;
	private final static String ROOT_ADDRESS = "http://www.payserver.example/sdk/";

	@Override
	public void run() {
		try {
			String result = toHttpGet(System.getProperty("obdeto.root.address", ROOT_ADDRESS) + getUrlParameters());
			// The listener is skipped when unset or when the body is empty.
			if (this.onClientHttpHandleListener != null && result != null && result.length() > 0) {
				this.onClientHttpHandleListener.onHttpGetResult(result);
			}
		} catch (Exception e) {
			// No callback is made on failure, so callers get no signal that the request failed.
			Log.v("http", "error");
		}
	}

	private String toHttpGet(String address) throws IOException {
		Log.d("toHttpGet1", address + "");
		// 使用GET方式进行提交：
		HttpGet httpGet = new HttpGet(address);
		HttpClient httpClient = new DefaultHttpClient();
		HttpResponse httpResponse = httpClient.execute(httpGet);
		HttpEntity httpEntity = httpResponse.getEntity();
		String result = "";
		// Only a 200 response reads the body; any other code returns the empty initial result.
		if (httpResponse.getStatusLine().getStatusCode() == 200) {
			// 获取返回的数据
			InputStream inputStream = httpEntity.getContent();
			BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
			String temp = "";
			// readLine drops line breaks, so a multi-line body is joined into one string.
			while ((temp = br.readLine()) != null) {
				result += temp;
			}
			inputStream.close();
		}
		Log.d("toHttpGet3", result + "");
		return result;
	}

	/**
	 * Returns the path and query appended directly to the root address, which already ends in a
	 * slash.
	 */
	protected abstract String getUrlParameters();

	public OnClientHttpHandleListener getOnClientHttpHandleListener() {
		return onClientHttpHandleListener;
	}

	public void setOnClientHttpHandleListener(OnClientHttpHandleListener onClientHttpHandleListener) {
		this.onClientHttpHandleListener = onClientHttpHandleListener;
	}

	public interface OnClientHttpHandleListener {
		/**
		 * Called on the request's background thread, not the UI thread.
		 */
		void onHttpGetResult(String result);
	}
}
