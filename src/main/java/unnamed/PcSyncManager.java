/*
 * Keeps the list of integer ids to use in sync with a per-user copy held by a server. The
 * constructor loads two id mappings from string-array resources, then parses the user's cached XML
 * (or a bundled default) and applies it. request() sends the cached version to the server, and
 * receive() parses the reply, stores it when its version is newer and reapplies it. Every response
 * passes through parseResponse and then applyResponse, which maps returned names to ids, keeps
 * only ids found in defaultIds and fixes their order. getActiveIds and getActiveNames read the
 * result and fall back to defaultIds.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Xml;

import com.evtanix.plat.android.HexinApplication;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PcSyncManager implements ComponentLifecycle, ComponentRequestable{

	
	private static PcSyncManager instance;

	/**
	 * Display name from the selfcode_ids resource to id text, holding only ids found in
	 * defaultIds; toIdList reads it.
	 */
	private Map nameToCode = new HashMap();
	/**
	 * Id text to name from selfcode_ids_names, also limited to defaultIds; getActiveNames reads
	 * it.
	 */
	private Map codeToName = new HashMap();


	/*默认的id*/
	private int[] defaultIds = new int[]{55, 10, 34818, 34821, 48, 13, 34312, 34311, 49, 6, 7, 
			8, 9, 34304, 34305, 53, 34819, 34307,4};

	/*固定的基础id，合并服务器返回的id时总是放在最前面*/
	private static int[] baseIds = new int[]{55, 10, 34818, 34821,};
	/**
	 * Result of the last applyResponse; while it is null, getActiveIds falls back to defaultIds.
	 */
	private int[] activeIds = null;
	private String[] activeNames = null;

	/**
	 * Response loaded from the local cache or adopted from a newer server reply; its version is
	 * sent with each request and compared on receive.
	 */
	private SyncResponse syncResponse = null;

	String[] codeKeys;



	private PcSyncManager(Context context){
		// Mappings must be loaded before the cache is applied, because applyResponse resolves
		// names through nameToCode.
		loadNameMappings(context);
		loadCodeMappings(context);
		loadLocalCache();
		// With no logged-in user syncResponse stays null, and activeIds stays unset until receive
		// applies something.
		if(syncResponse != null){
			applyResponse(syncResponse);
		}
	}
	/**
	 * Lazily creates the single instance; only the first caller's Context is used to load
	 * resources, and later ones are ignored.
	 */
	public static PcSyncManager getInstance(Context context){
		if(instance == null){
			instance = new PcSyncManager(context);	
		}
		return instance;
	}


	private void loadNameMappings(Context context) {
		String[] names = context.getResources().getStringArray(R.array.selfcode_ids);
		codeKeys = context.getResources().getStringArray(R.array.selfcode_ids_values);

		// names and codeKeys are parallel arrays, so they must have equal length; each value must
		// be numeric text or isKnownId throws NumberFormatException.
		for (int i = 0; i < names.length; i++) {
			//只管白名单
			if (isKnownId(codeKeys[i])) {
				nameToCode.put(names[i], codeKeys[i]);
			}
		}
	}


	/**
	 * 只有本地定义过的id才会被展示，服务器返回的其他id不展示
	 * @param id
	 * @return
	 */
	private boolean isKnownId(String id) {
		boolean contained = false;
		// Linear scan with no early exit; e.g. "48" is contained and "50" is not.
		for (int i = 0; i < this.defaultIds.length; i++) {
			if (Integer.parseInt(id) == this.defaultIds[i]) {
				contained = true;
			}
		}
		return contained;
	}

	private void loadCodeMappings(Context context) {
		// Reloads the same values array into codeKeys; the names here come from
		// selfcode_ids_names, indexed the same way.
		codeKeys = context.getResources().getStringArray(R.array.selfcode_ids_values);
		String[] names = context.getResources().getStringArray(R.array.selfcode_ids_names);

		for (int i = 0; i < codeKeys.length; i++) {
			// 没有在本地定义过的，就作废
			if (isKnownId(codeKeys[i])) {
				codeToName.put(codeKeys[i], names[i]);
			}
		}
	}
	
	/**
	 * 初始化，加载本地配置
	 */
	private void loadLocalCache() {
		UserInfo user = AppManager.getUserInfo();
		if(user == null){
			return;
		}
		String uid = user.getUserId();
		Activity activity = AppManager.getContainer().getActivity();
		InputStream is = null;
		// A blank user id or a blocked user skips the per-user file and goes straight to the
		// bundled asset.
		if (!isSyncDisabled(uid)) {
			String fileName = uid.trim() + "_pc_sync.xml"; 
			Logger.info("SelfCodeSyncPCManager", "loadLocalCache -> fileName = " + fileName);
			is = CacheFiles.openCacheInput(activity, fileName);
		}
		// Falls back to the asset when the per-user cache is absent, so a first launch still
		// parses a response.
		if(is == null){
			is = CacheFiles.openAssetInput(activity, "pc_sync.xml");
		}
		
		// parseResponse closes the stream and returns null for a null stream.
		syncResponse = parseResponse(is);
	}

	private boolean isSyncDisabled(String uid) {
		boolean disabled = AppManager.getUserInfo().isSyncBlocked();
		// A null or whitespace-only uid, or a user flagged as sync-blocked, disables syncing.
		return uid == null || "".equals(uid.trim()) || disabled;
	}

	@Override
	public void onPageFinishInflate() {
	
	}

	@Override
	public void request() {
		String uid = AppManager.getUserInfo().getUserId();
		if (this.isSyncDisabled(uid)) {
			return;
		}
		else{
			// Without a cached response, "1.0" is sent; e.g. uid " 42 " with cached version "2.5"
			// gives
			// Url=reqtype=cc_query_zxgth&userid=42&ver=2.5&app=mobile&type=hq,392,0&pencoding=utf-8.
			String ver = "1.0";
			if (this.syncResponse != null) {
				ver = this.syncResponse.getVersion();
			}
			
			StringBuilder builder = new StringBuilder();
			builder.append("Host=udata").append("\n") // 请求服务器地址
					.append("Url=reqtype=cc_query_zxgth&userid=")
					.append(uid.trim()).append("&ver=" + ver)
					.append("&app=mobile").append("&type=hq,392,0")
					.append("&pencoding=utf-8").append("\n")
					.append("flag=post");
	
			String request = builder.toString();
			if (request != null) {
				Logger.debug("SelfCodeSyncPCManager", request);
				// register() adds this component to the registry for the reply; receive
				// unregisters it once the reply is handled.
				AppManager.sendRequest(2020, 1101, 
						register(), request, true, true);
			}
		}
	}

	@Override
	public void onActivity() {
		
	}

	@Override
	public void lock() {
		
	}

	@Override
	public void unlock() {
		
	}

	@Override
	public void onBackground() {
		
	}

	@Override
	public void onForeground() {
		
	}

	@Override
	public void onRemove() {
		ComponentRegistry.unregister(this);
	}

	@Override
	public void parseRuntimeParam(RuntimeParam param) {
		
	}

	
	public int register() {
		// -1 is returned when registration throws NetworkException.
		int id = -1;
		try {
			id = ComponentRegistry.register(this);
		} catch (NetworkException ex) {
			ex.printStackTrace();
		}
		return id;
	}

	@Override
	public void receive(DataStruct data) {
		SyncResponse response = null;
		// Anything other than a BinaryMessage leaves response null, so defaults are applied below.
		if(data instanceof BinaryMessage){
			BinaryMessage binary = (BinaryMessage) data;
			byte[] buffer = binary.getBuffer();
			Logger.info("SelfCodeSyncPCManager", "buffer.length = " + buffer.length);
			ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
			response = parseResponse(bais);
			// A missing ret element leaves the code at the SyncResponse default "-1", which is
			// treated as a failure like any code other than "0".
			if (response == null || !"0".equals(response.getCode())) {
				//如果返回不成功，采用缓存
				this.applyResponse(syncResponse);
				ComponentRegistry.unregister(this);
				return;
			}
			boolean isUpdated = false;
			if (this.syncResponse != null) {
				try {
					// Versions are compared as floats, and only a strictly greater one counts as
					// an update; e.g. cached "1.0" and new "1.1" updates, while "1.1" against
					// "1.1" or an unparsable value keeps the cache.
					float currentVersion = Float.parseFloat(this.syncResponse.getVersion());
					float newVersion = Float.parseFloat(response.getVersion());
					if (newVersion > currentVersion) {
						isUpdated = true;
					}
				} catch (NumberFormatException ex) {
					ex.printStackTrace();
					Logger.info("SelfCodeSyncPCManager", ex.getMessage());
				}
			}
			if (isUpdated) {
				String uid = AppManager.getUserInfo().getUserId();
				HexinApplication context = HexinApplication.getInstance();
				if (uid != null && !"".equals(uid.trim())) {
					//存储本地文件
					OutputStream os = CacheFiles.openCacheOutput(context, uid.trim() + "_pc_sync.xml");
					try {
						// The raw reply bytes are written, so the next loadLocalCache parses the
						// same GBK XML.
						os.write(buffer);
						os.flush();
					} catch (IOException ex) {
						ex.printStackTrace();
					}finally{
						try {
							os.close();
						} catch (IOException ex) {
							ex.printStackTrace();
						}						
					}					
				}
				// The new response is adopted after the write attempt, whether or not writing
				// succeeded.
				syncResponse = response;
				updateLastSyncTime();
			} else {
				//版本没有更新，继续使用缓存
				response = syncResponse;
			}
		}
		// Each path ends by unregistering, so a registration made by request serves a single
		// reply.
		this.applyResponse(response);
		ComponentRegistry.unregister(this);
	}

	
	private void updateLastSyncTime() {
		ComponentContainer container = AppManager.getContainer();
		// Without a container or activity, the sync time is silently not recorded.
		if(container == null){
			return;
		}
		Context activity = container.getActivity();
		if(activity == null){
			return;
		}
		
		HexinApplication app = (HexinApplication) activity.getApplicationContext();
		if(app != null){
			app.setLastSyncTime(System.currentTimeMillis());
		}
	}
	

	private SyncResponse parseResponse(InputStream is){
		if(is == null){
			return null;
		}
		SyncResponse response = null;
		InputStreamReader codeReader = null;
		try {
			// The bytes are always decoded as GBK, whatever encoding the XML declares.
			codeReader = new InputStreamReader(is, "GBK");
			XmlPullParser xmlParser = Xml.newPullParser();
			xmlParser.setInput(codeReader);
			int eventType = xmlParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String nodeName = xmlParser.getName();
				switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
						// Only the root element cc_query_zxgth creates the response; ret and item
						// elements fill it and expect it to exist already.
						if ("cc_query_zxgth".equals(nodeName)) {
							response = new SyncResponse();
						}
						else if("ret".equals(nodeName)){
							String code = xmlParser.getAttributeValue(null, "code");
							response.setCode(code);
						}
						else if("item".equals(nodeName)){
							String version = xmlParser.getAttributeValue(null, "version");
							response.setVersion(version);
							// nextText leaves the parser on the item end tag; e.g. "A:1|B:2"
							// yields codes ["A", "B"], the part of each entry before its first
							// colon.
							String content = xmlParser.nextText();
							String codes[] = null;
							if (content != null) {
								codes = content.split("\\|");
								for (int i = 0; i < codes.length; i++) {
									codes[i] = codes[i].split(":")[0];
								}
							}
							response.setCodes(codes);
						}
						break;
					case XmlPullParser.END_TAG:
						
						break;	
					default:
						break;						
				}			
				eventType = xmlParser.next();
			}
		} catch (XmlPullParserException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (codeReader != null) {
					codeReader.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return response;		
	}
	
	/**
	 * 将服务器返回的名称转换为客户端内部的id，本地没有的名称会被忽略
	 * @param codes
	 * @return
	 */
	private ArrayList toIdList(String[] codes) {
		// Null input passes through as null; applyResponse checks codes for null before calling.
		if (codes == null) {
			return null;
		} else {
			ArrayList idList = new ArrayList();
			for (int i = 0; i < codes.length; i++) {
				String name = codes[i];
				// Names without a local mapping are dropped, and since nameToCode holds only
				// whitelisted ids, every result is an entry of defaultIds, kept in server order.
				if(nameToCode.containsKey(name)){
					String id = (String) nameToCode.get(name);
					if (id != null) {
						idList.add(Integer.parseInt(id));
					}					
				}
			}
			return idList;
		}
	}
	/**
	 * 必要的键55和4分别放在头尾
	 * @param idList
	 * @return
	 */
	private ArrayList normalizeIds(ArrayList idList) {
		// E.g. [10, 4, 48] becomes [55, 10, 48, 4], and an empty list becomes [55, 4].
		ArrayList ids = new ArrayList();
		ids.add(Integer.valueOf(55));
		for(int i=0; i< idList.size(); i++){
			if(((Integer)idList.get(i)).intValue() == 55 || ((Integer)idList.get(i)).intValue() == 4){
				continue;
			}
			ids.add(idList.get(i));
		}
		ids.add(Integer.valueOf(4));
		return ids;
  }
	/*
	 * 根据服务器返回的结果更新当前使用的id
	 */
  private void applyResponse(SyncResponse response) {
  	String codes[] = null;
  	if(response != null){
  		codes = response.getCodes();
  	}
  	// No codes, from a missing or failed response, means defaultIds.
  	if (codes == null) {
  		activeIds = defaultIds;//使用预先定义的默认的key
  	} else {
  		// Trace: names mapping to [10, 48] normalize to [55, 10, 48, 4], and mergeWithBase turns
  		// that into [55, 10, 34818, 34821, 48, 4].
  		ArrayList idList = this.toIdList(codes);//可以通过键在默认的表中查找到
  		idList = this.normalizeIds(idList);
  		if (idList.size() <= 0) {
  			activeIds = defaultIds;
    }else {
  			int[] ids = new int[idList.size()];
  			int cnt = 0;
  			Iterator iter = idList.iterator();
  			while (iter.hasNext()) {
  				ids[cnt] = ((Integer) iter.next()).intValue();
  				cnt++;
  			}
  			activeIds = this.mergeWithBase(ids);
  		}	
 		}
  }
   
 /**
	 * 用固定不变的基础id与传入的id合成一个新的列表，基础id在前，传入的id中与基础id重复的被忽略
	 * @param ids
	 * @return
	 */
  private int[] mergeWithBase(int[] ids) {
  	ArrayList newIdList = new ArrayList();
  	// Empty or null input returns defaultIds itself rather than just the base ids.
  	if (ids == null || ids.length == 0) {
  		return defaultIds;
  	}
  	for (int i = 0; i < this.baseIds.length; i++) {
  	newIdList.add(baseIds[i]);
  	}
  	for (int i = 0; i < ids.length; i++) {
  	int id = ids[i];
  	// Base ids are skipped here so each appears once, at the front; repeats among the other ids
  	// are kept.
  	if (!this.isBaseId(id)) {
  		newIdList.add(id);
  	}
   }
	 int[] temp = new int[newIdList.size()];
	 for (int i = 0; i < temp.length; i++) {
	 temp[i] = ((Integer) newIdList.get(i)).intValue();
	 }
	 return temp;
 }
   
 private boolean isBaseId(int id) {
 	boolean isBase = false;
	for (int i = 0; i < baseIds.length; i++) {
		if (id == baseIds[i]) {
			isBase = true;
		}
	}
	return isBase;
 }
  
  
 /**
  * Returns the stored array itself, not a copy.
  */
 public int[] getActiveIds() {
			if (activeIds == null) {
				return defaultIds;
			} else {
				return activeIds;
			}
 }
   
 public String[] getActiveNames() {
 		int[] ids = this.getActiveIds();
 		// A fresh array is built on each call; an id missing from codeToName gives a null name at
 		// its position.
 		activeNames = new String[ids.length];
 		for (int c = 0; c < ids.length; c++) {
 		String idStr = ids[c] + "";
 		String name = (String) codeToName.get(idStr);
 		activeNames[c] = name;
    }
 		return activeNames;
  }
}
