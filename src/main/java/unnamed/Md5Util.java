/*
 * Computes the MD5 digest of a string's UTF-8 bytes as 32 uppercase hex characters. If hashing
 * throws, the input is returned unchanged.
 */
package unnamed;

import java.security.MessageDigest;

public class Md5Util {
	    /**
	     * MD5加密
	     */
	    public static String md5(String s) {
		String val = s;
	        try {
	        	MessageDigest md5 = MessageDigest.getInstance("MD5");
	        	byte[] m = md5.digest(s.getBytes("UTF-8"));
	        	val = toHex(m);
	        }catch(Exception e){
	        	e.printStackTrace();
	        }
		return val;
	    }

	    private static String HEX_DIGITS = "0123456789ABCDEF";

	    private static String toHex(byte[] bytes) {
	        final StringBuilder result = new StringBuilder();
	        for (int i = 0, j = bytes.length; i < j; i++) {
	    	// Writes the high nibble, then the low one; the masks avoid sign extension, so byte -1
	    	// (0xFF) gives "FF".
	    	result.append(String.valueOf(HEX_DIGITS.charAt((bytes[i] & 0xf0) >> 4)));
	    	result.append(String.valueOf(HEX_DIGITS.charAt(bytes[i] & 0x0f)));
	        }
	        return result.toString();
	    }
}
