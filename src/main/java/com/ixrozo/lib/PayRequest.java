/*
 * Sends GET requests to a configurable base URL and parses the JSON reply. requestWithParams adds
 * the fixed values "android", apiVersion and inviteCode, the user id, and the session key passed
 * through SignUtils.encode. sendGet flattens everything into a query string for httpGet and copies
 * the reply's result, reason and msg into the public response, result, message and success fields.
 * Those fields belong to the instance and are reset by each call, so they describe only the latest
 * request on that object.
 */
package com.ixrozo.lib;

import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.ixrozo.extralib.util.SignUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

public final class PayRequest {
	private static PayRequest instance;
	/**
	 * Creates one shared instance on first call; PayManager builds its own PayRequest instead.
	 */
	public static PayRequest getInstance(){
		if(instance==null){
			instance=new PayRequest();
		}
		return instance;
	}
	private static String baseUrl="http://203.0.113.10:2011/mobile/";
	private static String apiVersion="1.2";
	public static String inviteCode="0";
	private static String brand;
	private static HttpParams httpParams=new BasicHttpParams();
	private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
	
	public String response,result,message;
	public boolean success;
	private String userId="",sessionKey="";
	
	/* 获取网络连接类型 */
	public static String getNetworkType(Context context) {
		String netType = null;
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connMgr == null) {
			return null;
		}
		NetworkInfo[] networkInfo = connMgr.getAllNetworkInfo();
		for (NetworkInfo info : networkInfo) {
			
			if(info.isConnected()){
				netType = info.getExtraInfo();
				if("wifi".equalsIgnoreCase(info.getTypeName())){
					netType = "wifi";
				}
				return netType == null ? null : netType.toLowerCase();
			}
		
		}
		return null;
	}
	/**
	 * Static, so the URL, invite code and API version change for every instance; brand is cleared.
	 */
	public static void setConfig(String url,String invite_code,String api_version){
		baseUrl=url;
		inviteCode=invite_code;
		apiVersion=api_version;
		brand = null;
	}
	/**
	 * 拼接参数并发起GET请求
	 * @param uri
	 * @param params
	 * @return
	 */
	private JSONObject sendGet(String uri,ContentValues params){
		// Cleared first so a failed call leaves nothing over from the previous request.
		response=result=message=null;
		success=false;
		JSONObject ret = null;
		try {
			//把参数转为get参数
			StringBuilder urlB=new StringBuilder();
			urlB.append(baseUrl).append(uri);
			// Pairs are appended as they are, in the map's iteration order, with "?" before the
			// first and "&" before the rest, e.g. charge?src=55&paytype=211.
			Iterator<Map.Entry<String, Object>> iterator = params.valueSet().iterator();
			int i=0;
			while (iterator.hasNext()) {
				Map.Entry<String, Object> entry = iterator.next();
				String key = entry.getKey();
				Object value = entry.getValue();
				urlB.append(i==0?"?":"&").append(key).append("=").append(value);
				i++;
			}
			
			byte[]bytes=httpGet(urlB.toString());
			// httpGet returns null for any status other than 200, which yields the network message
			// and a null result.
			if(bytes==null){
				message="亲, 你的网络好像不给力丫!";
			}else{
				String result_str = new String(bytes);
				ret=new JSONObject(result_str);
				response=result_str;
				if(!ret.isNull("result"))
					result="" + ret.get("result");
				if(!ret.isNull("reason"))
					message=ret.getString("reason");
				if(!ret.isNull("msg"))
					message=ret.getString("msg");
				// success needs result to be exactly "0"; msg is read after reason, so it wins
				// when both exist.
				success="0".equals(result);
			}
		} catch (Exception e) {
		}
		// Exceptions are swallowed above; ret stays null if one came before parsing finished.
		return ret;
	}
	/**
	 * Reads the whole body into memory in 64-byte chunks when the status is 200 and otherwise
	 * returns null. Connect and read each time out after 30 s, and IOExceptions reach the caller.
	 */
	public static byte[] httpGet(String url) throws IOException {
		HttpURLConnection httpUrl = (HttpURLConnection) new URL(url).openConnection();
		httpUrl.setConnectTimeout(30000);
		httpUrl.setReadTimeout(30000);
		httpUrl.setDoInput(true);
		httpUrl.connect();
		int responseCode = httpUrl.getResponseCode();
		byte[] ret = null;
		if (responseCode == HttpURLConnection.HTTP_OK) {
			InputStream is = httpUrl.getInputStream();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] bs = new byte[64];
			int len;
			for (;;) {
				len = is.read(bs);
				if (len == -1) {
					break;
				}
				baos.write(bs, 0, len);
			}
			ret = baos.toByteArray();
			baos.close();
			is.close();
		}
		httpUrl.disconnect();
		return ret;
	}
	public final JSONObject request(String uri){
		return requestWithParams(uri,null);
	}
	
	/**
	 * 发起请求
	 * @param uri
	 * @param param
	 * @return
	 */
	public final JSONObject requestWithParams(String uri,ContentValues param){
		ContentValues params;
		
		// Copying keeps the additions below out of the caller's ContentValues.
		if(param!=null)
			params=new ContentValues(param);
		else
			params=new ContentValues();
		
		params.put("", "android");
		params.put("", apiVersion);
		params.put("invite", inviteCode);
		// A uid or session key already in params wins over the values from setUser.
		String uid=params.getAsString("uid")!=null?params.getAsString("uid"):userId;
		String key=params.getAsString("")!=null?params.getAsString(""):sessionKey;
		// An empty uid adds none of uid, kcid, account or sign.
		if(!TextUtils.isEmpty(uid)){
			params.put("uid", uid);
			//扩展一份uid
			params.put("kcid", uid);
			params.put("account", uid);
			params.put("sign", SignUtils.sign(uid));
		}
		
		if(!TextUtils.isEmpty(key)){
			params.put("", SignUtils.encode(key));
		}
		if(!TextUtils.isEmpty(brand)){
			params.put("brand", brand);
		}
		return sendGet(uri,params);
	}
	public final void setUser(String uid,String key){
		userId=uid;
		sessionKey=key;
	}
}
