package unnamed;

import android.content.Context;
import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A class for recording statistics
 *
 */
public final class StatsRecorder {
	private static final String[] strings;

	static {
		String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
		strings = new String[encoded.length];
		for(int index = 0; index < encoded.length; index++){
			char[] chars = encoded[index].toCharArray();
			int pos = 0;
			// every character is XORed with a mask that repeats every five characters
			do {
				int mask;
				switch(pos % 5){
					case 0: mask = 70; break;
					case 1: mask = 115; break;
					case 2: mask = 119; break;
					case 3: mask = 16; break;
					default: mask = 42; break;
				}
				chars[pos] = (char) (mask ^ chars[pos]);
				pos++;
			} while(pos < chars.length);
			strings[index] = new String(chars).intern();
		}
	}
/**
 * Converts a single record to JSONObject for uploading, without its bucket counters
 * @param record record read from the database
 * @return JSONObject containing the fields of the record
 */
	private static JSONObject toJsonBasic(final StatsRecord record){
		JSONObject jsonRecord = new JSONObject();
		try {
			jsonRecord.put(strings[15], record.getDeviceKey());
			jsonRecord.put(strings[16], record.getEchoHash());
			jsonRecord.put(strings[18], record.getVersion());
			jsonRecord.put(strings[14], record.getEventId());
			jsonRecord.put(strings[17], record.getCount());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonRecord;
	}
	/**
	 * Converts a single record to JSONObject for uploading, including its bucket counters
	 * @param record record read from the database
	 * @return JSONObject containing the fields of the record
	 */
	private static JSONObject toJsonFull(final StatsRecord record){
		JSONObject jsonRecord = new JSONObject();
		try {
			jsonRecord.put(strings[15], record.getDeviceKey());
			jsonRecord.put(strings[16], record.getEchoHash());
			jsonRecord.put(strings[18], record.getVersion());
			jsonRecord.put(strings[14], record.getEventId());
			jsonRecord.put(strings[17], record.getCount());
			JSONObject dataTypeRecord = new JSONObject();
			dataTypeRecord.put(strings[21], record.getShortCount());
			dataTypeRecord.put(strings[20], record.getMediumCount());
			dataTypeRecord.put(strings[22], record.getLongCount());
			jsonRecord.put(strings[19], dataTypeRecord);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonRecord;
	}
	/**
	 * Hands all statistics to the uploader, then clears the statistics
	 * @param context Application context
	 */
	public static synchronized void flush(final Context context){
		if(context != null){
			uploadStats(context);
			cleanup(context);
		}
	}
	/**
	 * Adds an event to the statistics 
	 * @param context Application context
	 * @param id ID of the event
	 * @param length Value sorted into the up to 1000, up to 3000 and above 3000 buckets
	 * @param priority Added to the record's sum; buckets are only counted when it is 0
	 */
	public static synchronized void record(final Context context, final int id, final long length, final int priority){
		SdkLogger.logInfo();
		String deviceKey = DeviceInfo.getDeviceKey(context);
		String echoHash = Settings.getEchoHash() == null ? "" : Settings.getEchoHash();
		String recordName = deviceKey + "" + id + "" + echoHash + "" + DeviceInfo.getVersion();
		new StringBuilder(strings[2]).append(recordName).append(strings[1]).append(length);
		SdkLogger.logDebug();
		boolean is1sec = false;
		boolean is3sec = false;
		boolean is5sec = false;
		if(priority == 0){
			is1sec = length <= 1000;
			is3sec = length > 1000 && length <= 3000;
			is5sec = length > 3000;
		}
		StatsDatabase sdb = StatsDatabase.getInstance(context);
		if(sdb != null){
			if(sdb.openDatabase(true)){
				if(sdb.contains(recordName)){ //Update existing record in database
					new StringBuilder(strings[3]).append(recordName).append(strings[4]);
					SdkLogger.logInfo();
					Cursor recordCursor = null;
					try {
						recordCursor = sdb.query(recordName);
						if(recordCursor == null){
							SdkLogger.logWarning();
						}
						StatsRecord record = sdb.readRecord(recordCursor);
						if(record != null){
							sdb.update(recordName, 
									deviceKey, 
									echoHash, 
									DeviceInfo.getVersion(), 
									id + "", 
									record.getPrioritySum() + priority, 
									record.getCount() + 1, 
									record.getShortCount() + (is1sec ? 1 : 0), 
									record.getMediumCount() + (is3sec ? 1 : 0), 
									record.getLongCount() + (is5sec ? 1 : 0), 
									record.getReserved() + 0);
						} else {
							SdkLogger.logWarning();
						}
					} catch (Exception e){
						
					} finally {
						if(recordCursor != null) {
							recordCursor.close();
						}
					}
				} else { //Add record to database
					new StringBuilder(strings[3]).append(recordName).append(strings[0]);
					SdkLogger.logInfo();
					sdb.insert(recordName, 
							deviceKey, 
							echoHash, 
							DeviceInfo.getVersion(), 
							id + "", 
							priority, 
							1,
							is1sec ? 1 : 0,
							is3sec ? 1 : 0,
							is5sec ? 1 : 0,
							0);
				}
				sdb.release();
			} else {
				SdkLogger.logError();
			}
		}
	}
	/**
	 * Hands all statistics to the uploader
	 * @param context Application context
	 */
	private static synchronized void uploadStats(final Context context){
		if(Settings.isStatsEnabled()){
			JSONObject data = new JSONObject();
			JSONArray basicRecords = new JSONArray();
			JSONArray fullRecords = new JSONArray();
			StatsDatabase sdb = StatsDatabase.getInstance(context);
			Cursor recordCursor = null;
			try{
				data.put(strings[10], Settings.getAppKey());
				data.put(strings[11], strings[9]);
				data.put(strings[5], new SimpleDateFormat(strings[8]).format(new Date(Settings.getTimestamp())));
				if(sdb.openDatabase(false)){
					data.put(strings[7], sdb.getCount(true));
					data.put(strings[12], sdb.getCount(false));
				} else {
					SdkLogger.logError();
					return;
				}
				StatsRecord basicRecord;
				recordCursor = sdb.queryBasicRecords();
				if(recordCursor != null) {
					do {
						basicRecord = sdb.readRecord(recordCursor);
						if(basicRecord != null && !Validator.isEmpty(basicRecord.getKey())) //Only upload records that have a key
							basicRecords.put(toJsonBasic(basicRecord));
						else
							SdkLogger.logDebug();
					} while(recordCursor.moveToNext());
					recordCursor.close();
				}
				data.put(strings[13], basicRecords);
				StatsRecord fullRecord;
				recordCursor = null;
				recordCursor = sdb.queryFullRecords();
				if(recordCursor != null) {
					do {
						fullRecord = sdb.readRecord(recordCursor);
						if(fullRecord != null && !Validator.isEmpty(fullRecord.getKey())) //Only upload records that have a key
							fullRecords.put(toJsonFull(fullRecord));
						else
							SdkLogger.logDebug();
					} while(recordCursor.moveToNext());
					recordCursor.close();
				}
				data.put(strings[6], fullRecords);
				sdb.release();
				Uploader.enqueueStats(context, data);
			}catch (JSONException e) {
				SdkLogger.logError();
				e.printStackTrace();
			} catch (Exception e) {
				SdkLogger.logError();
				e.printStackTrace();
			} finally {
				if(recordCursor != null) {
					recordCursor.close();
				}
				if(sdb != null) {
					sdb.release();
				}
			}
		}
	}
	
	/**
	 * Removes all records from the database
	 * @param context Application context
	 */
	private static synchronized void cleanup(final Context context){
		StatsDatabase sdb = StatsDatabase.getInstance(context);
		if(sdb != null) {
			sdb.openDatabase(true);
			sdb.deleteAll();
			sdb.release();
		}
	}
}
