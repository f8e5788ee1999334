/*
 * Describes one analytics event and its JSON form. The private constructor snapshots the signed-in
 * user, the device model and a seconds timestamp. The static onEvent packs its arguments into a
 * Gson JSON string and passes it to the private onEvent. That method fetches the shared dbHelper
 * once a non-empty action type arrives. toString serialises the fields under camelCase keys.
 */
package cn.peltanix.app.bean;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.luki.x.XParser;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppEnvironment;
import unnamed.DatabaseHelper;
import unnamed.Table;
import unnamed.UserSession;

@Table(value = 75)
public class StatisticBean extends BaseBean{

	private static final long serialVersionUID = -3264110394335132442L;
	
	public String device_type = "2";
	
	public String action_type;
	
	/** 设备序列号 */
	public String device_serial_id;
	
	/** 用户ID */
	public String user_id;
	
	public long timestamp;
	
	public String ident_id;
	
	public String ext;
	
	public String username;
	
	/**
	 * Static, so one helper is shared by every call; it stays null until the first event with an
	 * action type.
	 */
	private static DatabaseHelper dbHelper;
	
	public StatisticBean() {}
	
	/**
	 * A null or empty phone is stored as an empty string. timestamp divides milliseconds by 1000,
	 * giving whole seconds.
	 */
	private StatisticBean(String identId, String actionType, String extValue) {
		String userName = UserSession.getPhone();
		this.username = TextUtils.isEmpty(userName) ? "" : userName;
		this.user_id = UserSession.getUserId()+"";
		this.device_serial_id = AppEnvironment.deviceModel;
		this.timestamp = System.currentTimeMillis()/1000;
		this.ident_id = identId;
		this.action_type = actionType;
		this.ext = extValue;
	}
	
	/**
	 * Fetches the shared dbHelper lazily, and only for a non-empty action type.
	 */
	private static void onEvent(String identId, String actionType ,String ext){
		if(!TextUtils.isEmpty(actionType)){
			if(dbHelper == null){
				dbHelper = XParser.INSTANCE.getDBHelper();
			}
		}
	}
	
	/** 参数按键值对成对传入，只有一个参数时作为id */
	public static void onEvent(String identId, String actionType, Object... values){
		// values alternate key and value, so k, v, n, 5 gives {"k":"v","n":"5"} because each is
		// turned into a string. A single value becomes {"id":...}, and null or no values give {}.
		JsonObject json = new JsonObject();
		if(values == null){
			
		}else if(values.length>1){
			for(int i=0; i<values.length; i++){
				String field = values[i].toString();
				// The index also advances inside the loop, so each pass consumes one key and its
				// value.
				i++;
				String value = values[i].toString();
				json.addProperty(field, value);
			}
		}else if(values.length == 1){
			json.addProperty("id", values[0].toString());
		}
		onEvent(identId, actionType, json.toString());
	}

	@Override
	public String toString() {
		JSONObject jsons = new JSONObject();
		try {
			// Keys differ from field names: ident_id goes out as identId and timestamp as
			// actionTime.
			jsons.put("deviceType", device_type);
			jsons.put("deviceSerialId", device_serial_id);
			jsons.put("userId", user_id);
			jsons.put("username", username);
			jsons.put("identId", ident_id);
			jsons.put("actionType", action_type);
			jsons.put("ext", ext);
			jsons.put("actionTime", timestamp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsons.toString();
	}
}
