/*
 * Buffers LogEvents and uploads them in batches as one JSON object through Uploader. start reads a
 * JSON configuration: a mode (buffered size or time interval), level flags, a total duration and,
 * for interval mode, an interval. add appends events while enabled and flushes once 10 KiB have
 * been buffered or the interval has passed. checkFlush lets a caller poll for an elapsed interval
 * or duration without adding an event. Once the duration has elapsed, the buffer flushes a last
 * time and resets to disabled, so add does nothing until start succeeds again.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class that stores logged events and decides when to upload a batch 
 *
 */
public final class EventBuffer {
	private Context context;
	private int mode = 2; //2 - buffered size ; 1 - time interval
	/**
	 * Running sum of getSize() over the buffered events, compared against 10 * 1024 in size mode.
	 */
	private int bufferedBytes = 0;
	/**
	 * Interval in milliseconds, used only in mode 1.
	 */
	private long intervalMs = 0;
	/**
	 * Time of the last interval flush, or of start, which interval mode measures from.
	 */
	private long lastFlushTime = 0;
	private long startTime = 0;
	/**
	 * Total lifetime in milliseconds, measured from startTime; when it has passed, the buffer
	 * flushes and resets.
	 */
	private long durationMs = 0;
	/**
	 * Bitmask filled by parseFlags.
	 */
	protected int flags = 0;
	
	protected boolean enabled = false;
	
	private ArrayList<LogEvent> events = new ArrayList<LogEvent>();
	
	private static final String[] strings;

	static {
		String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
		strings = new String[encoded.length];
		for(int index = 0; index < encoded.length; index++){
			char[] chars = encoded[index].toCharArray();
			int pos = 0;
			// every character is XORed with a mask that repeats every five characters
			do {
				int mask;
				switch(pos % 5){
					case 0: mask = 23; break;
					case 1: mask = 83; break;
					case 2: mask = 110; break;
					case 3: mask = 4; break;
					default: mask = 91; break;
				}
				chars[pos] = (char) (mask ^ chars[pos]);
				pos++;
			} while(pos < chars.length);
			strings[index] = new String(chars).intern();
		}
	}
	/**
	 * Converts character flags to integer flags
	 * @param flagsString String containing flags
	 */
	private void parseFlags(final String flagsString){
		// Each known letter ORs its bit in, for example "we" gives 8 | 0x10 = 0x18; other
		// characters are ignored, and old bits are only cleared by reset.
		int i = flagsString.length();
		while(i > 0){
			i--;
			switch(flagsString.charAt(i)){
				case 'v': flags |= 1; break;
				case 'd': flags |= 2; break;
				case 'i': flags |= 4; break;
				case 'w': flags |= 8; break;
				case 'e': flags |= 0x10; break;
			}
		}
	}
	
	protected EventBuffer(){
		
	}
	
	private void reset(){
		enabled = false;
		bufferedBytes = 0;
		durationMs = 0;
		intervalMs = 0;
		lastFlushTime = 0;
		flags = 0;
		startTime = 0;
		mode = 2;
		context = null;
		events.clear();
	}
	
	/**
	 * Hands all stored events' data to the uploader
	 */
	private void flushToDisk(){
		// buildJson returns null for an empty buffer, so nothing is enqueued then.
		JSONObject logJson = buildJson();
		if(logJson != null){
			SdkLogger.print(strings[7], logJson.toString());
			Uploader.enqueueLogs(context, logJson);
		}
	}
	
	/**
	 * Wraps every buffered event's toJson() in an array, adds a fixed entry and the app key, and
	 * returns null when there are no events or a put fails.
	 */
	private JSONObject buildJson(){
		JSONObject json = null;
		if(events == null)
			return json;
		int limit = events.size();
		if(limit <= 0)
			return json;
		JSONArray jsonArray = new JSONArray();
		for(int i = 0; i < limit; i++){
			jsonArray.put(events.get(i).toJson());
		} 
		if(jsonArray.length() <= 0)
		return json;
		json = new JSONObject();
		
		try {
			json.put(strings[14], jsonArray);
			json.put(strings[17], strings[16]);
			json.put(strings[15], Settings.getAppKey());
		} catch (JSONException e) {
			json = null;
		}
		return json;
	}
	
	/**
	 * Checks if it's time to upload data
	 */
	protected final void checkFlush(){
		if(!enabled)
			return;
		// Duration expiry is checked before the interval, and reset leaves the buffer disabled.
		if(System.currentTimeMillis() - startTime >= durationMs){
			flushToDisk();
			reset();
			return;
		}
		if(mode == 1){
			if(System.currentTimeMillis() - lastFlushTime >= intervalMs){
				synchronized(events){
					flushToDisk();
					events.clear();
					bufferedBytes = 0;
					lastFlushTime = System.currentTimeMillis();
				}
			}
		}
	}
	
	/** 
	 * Initializes the buffer
	 * @param context Application context
	 * @param jsonStr JSON configuration of the buffer
	 */
	protected final void start(Context context, String jsonStr){
		SdkLogger.print(strings[7], strings[5] + jsonStr);
		SdkLogger.print(strings[7], strings[13]);
		try{
			// Restarting flushes events buffered under the previous configuration before it is
			// replaced.
			if(enabled){
				enabled = false;
				flushToDisk();
				reset();
			}
			this.context = context;
			JSONObject json = new JSONObject(jsonStr);
			// getString throws JSONException for a missing key, which reaches the catch, resets
			// and leaves the buffer disabled.
			String modeString = json.getString(strings[9]);
			String flagsString = json.getString(strings[12]);
			
			// A mode value matching neither string leaves mode as it was.
			if(modeString != null){
				if(modeString.equals(strings[10])){
					
					mode = 2; 
					
				} else if(modeString.equals(strings[0])){
					
					mode = 1;
				}
			}
			parseFlags(flagsString);
			
			
			// Configured in seconds, for example 600 becomes 600000 ms.
			durationMs = json.getLong(strings[2]) * 1000;
			SdkLogger.print(strings[7], strings[8] + modeString);
			SdkLogger.print(strings[7], strings[6] + flagsString);
			if(mode == 1){
				// The interval is also given in seconds.
				intervalMs = json.getLong(strings[0]) * 1000;
				lastFlushTime = System.currentTimeMillis();
				SdkLogger.print(strings[7], strings[1] + (intervalMs / 1000) + "");
				// Durations under 300000 ms fall back to size mode, for example 120 seconds gives
				// 120000 ms and mode 2.
				if(durationMs < 5 * 60 * 1000)
					mode = 2;
			} else {
				SdkLogger.print(strings[7], strings[11]);
			}
		} catch (JSONException e) {
			reset();
			SdkLogger.print(strings[7], strings[3] + e.getMessage());
			return;
		}
		// Reached only when parsing succeeded.
		startTime = System.currentTimeMillis();
		enabled = true;
		SdkLogger.print(strings[7], strings[4]);
	}
	
	/** 
	 * Records a log event
	 * @param event Log event
	 */
	protected final void add(LogEvent event){
		if(!enabled)
			return;
		synchronized(events){
			// Counted before the mode checks, so when the duration has expired this event is
			// dropped by reset.
			bufferedBytes += event.getSize();
			SdkLogger.print(strings[7], strings[19] + event.getSize());
			SdkLogger.print(strings[7], strings[18] + ((durationMs - (System.currentTimeMillis() - startTime)) / 1000) + "");
			switch(mode){
				case 1:
					if(System.currentTimeMillis() - startTime >= durationMs){
						flushToDisk();
						reset();
						return;
					}
					// Strictly greater here, while checkFlush uses >=.
					if(System.currentTimeMillis() - lastFlushTime > intervalMs){
						synchronized(events){
							flushToDisk();
							events.clear();
							bufferedBytes = 0;
							lastFlushTime = System.currentTimeMillis();
						}
					}
					events.add(event);
					break;
				case 2:
					if(System.currentTimeMillis() - startTime >= durationMs){
						flushToDisk();
						reset();
						return;
					}
					if(bufferedBytes >= 10 * 1024){
						flushToDisk();
						events.clear();
						// bufferedBytes already held this event's size; after flushing the older
						// events it becomes the only buffered one, for example 10000 + 500 = 10500
						// >= 10240 leaves 500.
						bufferedBytes = event.getSize();
					}
					events.add(event);
					break;
			}
		}
	}
}
