/*
 * Turns a JSON array of ad entries into AdInfo objects, each with a location, an image path under
 * FinanceConfig.adImageDir and a link url. Parsing never sets width and height, so they keep their
 * default of 90.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class AdInfo {
	public String location;
	
	public String fullPath;
	
	public String url;
	
	public int width = 90;
	
	public int height = 90;
	
	/**
	 * On a JSONException this returns null, not an empty list. Example: adImageDir "/ads" and path
	 * "b.png" give fullPath "/ads/b.png", and a missing path key gives "/ads/null".
	 */
	public static ArrayList parseList(String data) {
		ArrayList arrayList = null;
		try {
	        List mapList = JsonUtils.parseList(data);
	        int count = mapList.size();
			
	        if(count<0){
	        	throw new JSONException(data);
	        }else{
	        	arrayList = new ArrayList(count);
	        	for(int i = 0; i < count; i++){
	        		AdInfo adInfo = new AdInfo();
	 
	        		adInfo.location = (String) ((Map)mapList.get(i)).get("location");
	        		adInfo.fullPath = FinanceConfig.adImageDir + "/" + (String) ((Map)mapList.get(i)).get("path");
	        		adInfo.url = (String) ((Map)mapList.get(i)).get("url");
	        		
	        		arrayList.add(adInfo);
	        	}
	        }
	       
	     } catch (JSONException e1) {
	    	 	e1.printStackTrace();
	        	Log.d("XNProductInfo", "广告数据读取出错");
	        	arrayList = null;
	     }
		return arrayList;

	}
}
