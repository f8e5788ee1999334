/*
 * Sends one file to an HTTP endpoint as a hand-built multipart/form-data POST and returns the
 * first line of the reply; md5 and bytesToHex turn a string into a lowercase hex MD5 digest.
 * uploadStream and uploadAvatar follow the same path: open an HttpURLConnection, write one
 * boundary-delimited part holding the raw stream bytes, flush, then read the status code. A 200
 * gives the body's first line, any other status gives the code as text, and any exception gives
 * "101". uploadStream uses the class-wide boundary, while uploadAvatar makes a fresh one per call.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class AvatarUploader {

    private static String LINE_END = "\r\n";
    private static String BOUNDARY_PREFIX = "--";
    /**
     * Set once when the class loads, so every uploadStream call in a process sends the same
     * boundary in both the Content-Type header and the body.
     */
    private static String BOUNDARY = "" + System.currentTimeMillis();

    /**
     * Demo entry point that opens a fixed local image and prints whatever uploadStream returns:
     * the response line, a status code or "101".
     */
    public static void runUploadDemo(String[] args) throws IOException {
        File file = new File("C:/Users/demo/Desktop/mine_user_avatar.png");
        String fileName = "demo_avatar.png";
        FileInputStream fis = new FileInputStream(file);
        System.out.println(uploadStream("VEtfMjAxNTA0MDIxMjIyNTdfN180MzE0OTE=", fileName, fis));
    }

    /**
     * The caller keeps ownership of inputStream, which is read to its end but not closed here; a
     * 404 reply, for example, returns "404".
     */
    public static String uploadStream(String uploadToken, String fileName, InputStream inputStream) {
        String result;
        try {
            String param = "stone-rest/upload/UploadServlet?token=" + uploadToken;
            // Because param always contains '?', the indexOf in the log call below never returns
            // -1, so the substring cannot throw.
            String uploadUrl = "http://upload.example:8089/" + param;

            // the token is left out of the log
            Logger.debug("Upload", uploadUrl.substring(0, uploadUrl.indexOf('?')));

            URL url = new URL(uploadUrl);
            HttpURLConnection httpsConn = (HttpURLConnection) url.openConnection();
            httpsConn.setDoInput(true);
            // setDoOutput(true) must come before getOutputStream, which otherwise throws, and lets
            // the POST carry a body.
            httpsConn.setDoOutput(true);
            httpsConn.setUseCaches(false);
            httpsConn.setRequestMethod("POST");

            httpsConn.setRequestProperty("Connection", "Keep-Alive");
            httpsConn.setRequestProperty("Charset", "UTF-8");
            // The header boundary must match the delimiter lines written into the body, which is
            // why both read the same static field.
            httpsConn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);

            DataOutputStream ds = new DataOutputStream(httpsConn.getOutputStream());
            // Body layout: "--" + boundary, the part header, a blank line, the raw bytes, CRLF,
            // then "--" + boundary + "--" to close the body.
            ds.writeBytes(BOUNDARY_PREFIX + BOUNDARY + LINE_END);
            // writeBytes keeps only the low byte of each char, so this header text goes out as one
            // byte per character.
            ds.writeBytes("Content-Disposition: form-data; name=\"file\"; fileName=\"" + fileName + "\"" + LINE_END);
            ds.writeBytes(LINE_END);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) > 0) {
                ds.write(buffer, 0, len);
            }
            // This CRLF belongs to the closing delimiter, not to the file data.
            ds.writeBytes(LINE_END);
            ds.writeBytes(BOUNDARY_PREFIX + BOUNDARY + BOUNDARY_PREFIX + LINE_END);
            ds.flush();

            if (httpsConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream is = httpsConn.getInputStream();
                InputStreamReader isr = new InputStreamReader(is, "utf-8");
                BufferedReader br = new BufferedReader(isr);
                // Only the first line of the body is returned; an empty body makes readLine give
                // null, so result can be null.
                result = br.readLine();
                is.close();
            } else {
                result = String.valueOf(httpsConn.getResponseCode());
            }
            ds.close();
        } catch (Exception e) {
            e.printStackTrace();
            result = "101";  //错误代码
        }
        return result;
    }

    /**
     * md5
     */
    public static String md5(String str) {
        // Whitespace is trimmed before hashing, so " abc" and "abc" give the same digest; a null
        // str throws NullPointerException here.
        str = str.trim();
        byte[] source = null;
        try {
            // Every Java platform supports UTF-8, so the default-charset fallback in the catch is
            // not reached in practice.
            source = str.getBytes("UTF-8");
        } catch (UnsupportedEncodingException ex) {
            source = str.getBytes();
        }
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        // The 16-byte digest becomes 32 lowercase hex characters.
        return bytesToHex(md.digest(source));
    }

    /**
     * 字节转Hex
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null)
            return null;
        StringBuffer md5str = new StringBuffer(bytes.length * 2);
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            // Widening a byte keeps its sign, so 0xF0 arrives as -16; adding 256 gives 240, which
            // prints as "f0".
            digital = bytes[i];

            if (digital < 0) {
                digital += 256;
            }
            // Values below 16 would print as one digit, so a "0" is added first: 10 becomes "0a",
            // keeping two characters per byte.
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toString(digital, 16));
        }
        return md5str.toString();
    }

    /**
     * 图片上传
     */
    public static String uploadAvatar(String id, InputStream inputStream, String filePath, long headid) {
        // A fresh boundary per call, a dashless UUID of 32 hex characters; these locals shadow the
        // static fields of the same names.
        String BOUNDARY = UUID.randomUUID().toString().replace("-", "").trim();  // 边界标识 随机生成
        String PREFIX = "--", LINE_END = "\r\n";
        String CONTENT_TYPE = "multipart/form-data"; // 内容类型
        String RequestURL = "http://203.0.113.10:8088/stone-rest/payment/upload/avatar/uploadAvatar.htm?" + id;
        String result = "";
        try {
            URL url = new URL(RequestURL);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");// 设置编码
            // The header carries "0|" followed by headid, so headid 42 gives "0|42".
            conn.setRequestProperty("Session-Param", "0" + "|" + headid);
            conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);
            DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());
            // Unlike uploadStream, the body opens with a CRLF before the first delimiter, which
            // multipart parsers treat as preamble.
            outStream.writeBytes(LINE_END);
            outStream.writeBytes(PREFIX + BOUNDARY + LINE_END);
            outStream.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\"" + filePath + "\"" + LINE_END);
            outStream.writeBytes(LINE_END);
            int len = -1;
            byte[] buffer = new byte[1024 * 16];
            // Copies in 16 KB chunks; unlike uploadStream, this method closes inputStream after a
            // successful copy.
            while ((len = inputStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            inputStream.close();
            outStream.writeBytes(LINE_END);
            outStream.writeBytes(PREFIX + BOUNDARY + PREFIX + LINE_END);
            outStream.flush();
            // 得到响应码
            int res = conn.getResponseCode();
            if (res == HttpURLConnection.HTTP_OK) {
                InputStream in = conn.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(in, "utf-8"));
                result = br.readLine();
                in.close();
            } else {
                result = String.valueOf(res);
            }
            outStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            result = "101";  //错误代码
        }
        return result;
    }
}
