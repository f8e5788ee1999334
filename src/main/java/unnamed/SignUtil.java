/*
 * Builds hex digests and request signatures from device, platform, version and timestamp strings.
 * sign orders its inputs in descending string order before hashing, while signParams orders them
 * by ascending key name, adds a prefix to the digest and Base64-encodes it. Both hash with SHA-1
 * through hash, which turns the digest into uppercase hex with bytesToHex.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SignUtil {
	private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

	public String bytesToHex(byte[] bytes) {
		char[] hexChars = new char[bytes.length * 2];
		int v;
		for (int j = 0; j < bytes.length; j++) {
			// Masking removes sign extension, so byte -1 becomes 0xFF and gives "FF", and 0x3A
			// gives "3A".
			v = bytes[j] & 0xFF;
			hexChars[j * 2] = HEX_DIGITS[v >>> 4];
			hexChars[j * 2 + 1] = HEX_DIGITS[v & 0x0F];
		}
		return new String(hexChars);
	}

	public byte[] hexToBytes(String hex) {
        int len = hex.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // Each pair of characters makes one byte: "3A" gives (3 << 4) + 10 = 58. The input
            // must have even length, or charAt(i+1) runs past the end.
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                                 + Character.digit(hex.charAt(i+1), 16));
        }
        return data;
    }
	
	private String digestAlgorithm = "SHA-1";
	/**
	 * Instance state shared by calls to signParams, so concurrent calls on one SignUtil can
	 * overwrite each other's bytes.
	 */
	private byte[] tokenBytes;

	public String hash(String text, String type) {
		// getBytes uses the platform's default charset, so non-ASCII text hashes differently
		// wherever that charset differs.
		byte[] originData = text.getBytes();
		String mDatabaseHash = null;
		try {
			// A null or empty algorithm name falls back to MD5; an unknown name makes the method
			// return null.
			if(type == null || type.equals(""))
				type = "MD5";
	        MessageDigest digest = MessageDigest.getInstance(type);
			digest.update(originData ,0 ,originData.length);
			mDatabaseHash = bytesToHex(digest.digest());
		} catch (NoSuchAlgorithmException ex) {
			// 算法不可用时返回 null
		}
		return mDatabaseHash;
	}

	public String sign(String deviceSerialId, String platformId, String version, long timestamp) {
		String timeSt = String.valueOf(timestamp);
		if (TextUtils.isEmpty(platformId) || TextUtils.isEmpty(timeSt) || TextUtils.isEmpty(deviceSerialId)) {
			return null;
		}

		List<String> seeds = new ArrayList<String>();

		seeds.add(timeSt);
		seeds.add(platformId);
		seeds.add(deviceSerialId);
		seeds.add(version);
		// Sorting and then reversing gives descending order: "170", "9", "abc" and "2.0" join as
		// "abc" + "9" + "2.0" + "170".
		Collections.sort(seeds);
		Collections.reverse(seeds);
		StringBuilder builder = new StringBuilder();

		final int size = seeds.size();
		for (int i = 0; i < size; ++i) {
			builder.append(seeds.get(i));
		}
		String signature = this.hash(builder.toString(), this.digestAlgorithm);

		seeds.clear();
		return signature;
	}

	public String signParams(String deviceSerialId, String version, long timestamp) {
		String timeSt = String.valueOf(timestamp);
		if (TextUtils.isEmpty(timeSt) || TextUtils.isEmpty(deviceSerialId)
				|| TextUtils.isEmpty(version)) {
			return null;
		}
		//按键升序
		Map<String, String> nameValuePairsMap = new TreeMap<String, String>(new StringOrderComparator(this));
		nameValuePairsMap.put("timestamp", timeSt);
		nameValuePairsMap.put("deviceSerialId", deviceSerialId);
		nameValuePairsMap.put("version", version);

		StringBuilder paramsString = new StringBuilder();

		Iterator<String> keyIterator = nameValuePairsMap.keySet().iterator();
		while (keyIterator.hasNext()) {
			String key = keyIterator.next();
			String valueString = nameValuePairsMap.get(key);
			paramsString.append(valueString);
		}
		String token = hash(paramsString.toString(), this.digestAlgorithm);
		nameValuePairsMap.clear();

		// The first three hex characters are repeated in front: "ABCDEF…" becomes "ABCABCDEF…". A
		// null token from hash throws NullPointerException here.
		token = token.substring(0, 3) + token;
		try {
			tokenBytes = token.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// NO_WRAP keeps the Base64 text free of line breaks, so the header value stays on one
		// line.
		return Base64.encodeToString(tokenBytes,Base64.NO_WRAP);
	}

	public boolean verify(String signature, String deviceSerialId, String platformId, long timestamp) {
		// Recomputes with sign, putting the salted device id in the platformId slot and platformId
		// in the version slot. Only a signature built with that same arrangement matches.
		final String s = this.sign(deviceSerialId, prefixedSalt(deviceSerialId), platformId, timestamp);
		return TextUtils.equals(s, signature);
	}

	public String prefixedSalt(String deviceId) {
		return "acme" + deviceId;
	}
}
