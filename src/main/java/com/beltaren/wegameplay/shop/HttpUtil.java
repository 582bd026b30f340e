/*
 * Static helpers for HTTP GET with Apache Commons HttpClient. getParameterStr turns an ordered map
 * into a "?key=value&..." string, and doGet sends a request and returns the response body as text.
 */
package com.beltaren.wegameplay.shop;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.util.URIUtil;

/***
 * http发送请求的
 * 
 * 
 */
public class HttpUtil {

	/**
	 * HttpClient发送数据（Get方法） 如果请求超时，返回值是null
	 * 
	 * @param url
	 *            : http请求的url
	 * @param queryString
	 *            :拼在url后面的参数
	 * @param charset
	 *            : 编码
	 * @param pretty
	 *            :内部参数
	 */
	public static String doGet(String url, String queryString, String charset,
			boolean pretty) {
		StringBuffer response = new StringBuffer();
		HttpClient client = new HttpClient();
		// Connect and read timeouts are each 30 seconds. A stalled server can therefore block the
		// calling thread for up to about 30 s per phase before an IOException turns into a null
		// return.
		client.getHttpConnectionManager().getParams().setConnectionTimeout(30000);//连接时间
		client.getHttpConnectionManager().getParams().setSoTimeout(30000);//读取数据时间
		HttpMethod method = new GetMethod(url);//get 方式建立连接
		try {
			if (queryString != null && !queryString.equals("")) {//有连接加入
				/** 对get请求参数做了http请求默认编码，好像没有任何问题，汉字编码后，就成为%式样的字符串 **/
				method.setQueryString(URIUtil.encodeQuery(queryString));
			}
			client.executeMethod(method);//执行get连接
			// Any status other than 200 skips reading and returns an empty string, not null. So
			// null means only a URI or IO failure.
			if (method.getStatusCode() == 200) {//如果执行成功
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						method.getResponseBodyAsStream(), charset));
				String line;
				// With pretty set, each line is followed by the platform line separator. Otherwise
				// the lines are joined with nothing between them, so "a" and "b" become "ab".
				while ((line = reader.readLine()) != null) {//依次读取输出流信息
					/** 用于调试 ，返回的字符换行的意思 **/
					if (pretty)
						response.append(line).append(
								System.getProperty("line.separator"));
					else
						response.append(line);
				}
				reader.close();
			}
		} catch (URIException e) {
			System.out.println("这里URIE报错");
			return null;
		} catch (IOException e) {
			System.out.println("这里IOX报错");
			return null;
		} finally {
			// The finally block releases the connection on every path, including the two null
			// returns.
			method.releaseConnection();//关闭连接
		}

		return response.toString();
	}

	/**
	 * 以拼？的话形式添加get请求的参数
	 * 
	 * @param parameter
	 * @return
	 */
	public static String getParameterStr(LinkedHashMap<String, String> parameter) {
		// Pairs follow the map's insertion order. The first pair comes right after "?" and later
		// ones follow "&", so {cid=3, imei=x} becomes "?cid=3&imei=x". Values are not encoded
		// here. A null or empty map returns "" rather than "?".
		String paraStr = "?";
		if (parameter == null || parameter.size() == 0) {
			return "";
		}
		for (String key : parameter.keySet()) {
			if (paraStr.equals("?"))
				paraStr += key + "=" + parameter.get(key);
			else
				paraStr += "&" + key + "=" + parameter.get(key);
		}
		return paraStr;
	}
}
