/*
 * Handles responses to earlier push requests. For each response it takes the matching request
 * packet and acts on it by command. Login and logout results update Settings. Commands 13 and 14
 * rebuild the body and post it to the given Handler with what codes 7501 and 7502. Every matched
 * response's raw bytes are then passed to DeviceInfo.record. Log text comes from a nine-entry
 * string table built at class load.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.Iterator;

public final class MessageDispatcher {
    /**
     * Nine fragments for log messages and the DeviceInfo.record keys, filled once at class load.
     */
    private static final String[] strings;

    static {
        // Each pass XOR-decodes text with a five-key cycle and stores it at index. The first pass,
        // at stage -1, takes the default case and fills index 0. Stages 0 to 6 fill indexes 1 to
        // 7, and stage 7 fills 8 and leaves the loop.
        String[] tmp = new String[9];
        int index = 0;
        String text = "";
        int stage = -1;

        decode:
        while (true) {
            char[] chars = text.toCharArray();
            int length = chars.length;
            // gate 0 runs the decode loop. gate 1 stores the string once pos has reached the
            // length, and otherwise switches to decoding.
            int gate = length <= 1 ? 0 : 1;
            int pos = 0;

            while (true) {
                char c;
                if (gate == 0) {
                    int keyIndex = pos;
                    char[] target = chars;
                    while (true) {
                        c = target[pos];
                        int key;
                        switch (keyIndex % 5) {
                            case 0: key = 104; break;
                            case 1: key = 84; break;
                            case 2: key = 92; break;
                            case 3: key = 30; break;
                            default: key = 80; break;
                        }
                        target[pos] = (char) (key ^ c);
                        pos = keyIndex + 1;
                        if (length != 0) break;
                        target = chars;
                        keyIndex = pos;
                        pos = length;
                    }
                    gate = 1;
                } else {
                    if (length <= pos) {
                        String result = new String(chars).intern();
                        switch (stage) {
                            case 0: tmp[index] = result; index = 2; text = ""; stage = 1; break;
                            case 1: tmp[index] = result; index = 3; text = ""; stage = 2; break;
                            case 2: tmp[index] = result; index = 4; text = ""; stage = 3; break;
                            case 3: tmp[index] = result; index = 5; text = ""; stage = 4; break;
                            case 4: tmp[index] = result; index = 6; text = ""; stage = 5; break;
                            case 5: tmp[index] = result; index = 7; text = ""; stage = 6; break;
                            case 6: tmp[index] = result; index = 8; text = ""; stage = 7; break;
                            case 7: tmp[index] = result; break decode;
                            default: tmp[index] = result; index = 1; text = ""; stage = 0; break;
                        }
                        break;
                    } else {
                        gate = 0;
                    }
                }
            }
        }
        strings = tmp;
    }

    public static void handleResponse(Context context, Handler handler, BasePacket packet, byte[] rawData) {
        // The packet must be a ResponsePacket; any other type makes the cast throw.
        ResponsePacket client = (ResponsePacket) packet;
        PushPacket result = client.getRequest();

        // With no matching request, only an error is logged and nothing is recorded.
        if (result == null) {
            SdkLogger.logError();
        } else {
            int resultType = result.command;
            // The request id from the response head tags both the log line and the posted
            // PacketResult.
            long requestId = client.getHead().getRid();

            SdkLogger.debug(strings[6], new StringBuilder(strings[5])
                    .append(resultType)
                    .append(strings[2])
                    .append(requestId)
                    .toString());

            switch (resultType) {
                // Command 1: login counts as successful only when a reply exists and its d() is 0.
                // Both paths set the logged-in flag.
                case 1:
                    cn.jpush.a.a.af response = result.reply;
                    if (response != null && response.d() == 0) {
                        SdkLogger.logDebug();
                        Settings.setLoggedIn(true);
                        Settings.onLogin();
                    } else {
                        SdkLogger.logDebug();
                        Settings.setLoggedIn(false);
                    }
                    break;

                // Command 2: when d() is 0, the flag is cleared and PushConnection.onLogout runs;
                // otherwise only an error is logged.
                case 2:
                    if (result.reply.d() == 0) {
                        SdkLogger.logDebug();
                        Settings.setLoggedIn(false);
                        PushConnection.onLogout(context);
                    } else {
                        SdkLogger.logError();
                    }
                    break;

                case 13:
                    cn.jpush.a.a.ba baResponse = (cn.jpush.a.a.ba) result.body;
                    // message text of a stripped log call
                    new StringBuilder(strings[3]).append(requestId).append(strings[4]).append(baResponse.d());
                    SdkLogger.logDebug();
                    // The body is replaced before posting, so the receiver of what 7501 reads the
                    // rebuilt copy from the PushPacket.
                    result.body = cn.jpush.a.a.ba.t().a(baResponse.d()).a(baResponse.f()).b(baResponse.h()).c(baResponse.j()).a();
                    Message.obtain(handler, 7501, new PacketResult(requestId, result)).sendToTarget();
                    break;

                case 14:
                    handleListResponse(handler, requestId, result);
                    break;

                default:
                    break;
            }

            // Runs for every command, including those the switch ignores.
            DeviceInfo.record(context, strings[0], strings[1], rawData);
        }
    }

    private static void handleListResponse(Handler handler, long requestId, PushPacket result) {
        new StringBuilder(strings[7]).append(requestId);
        SdkLogger.logDebug();

        cn.jpush.a.a.aq original = (cn.jpush.a.a.aq) result.body;
        // Each item is copied into a new list body in the same order. An empty list still yields a
        // body and a 7502 message.
        ItemListBuilder builder = cn.jpush.a.a.aq.e();
        Iterator<cn.jpush.a.a.ao> iterator = original.b().iterator();

        while (iterator.hasNext()) {
            cn.jpush.a.a.ao item = iterator.next();
            new StringBuilder(strings[8]).append(item.h());
            SdkLogger.logVerbose();

            builder.addItem(cn.jpush.a.a.ao.r()
                    .c(item.h())
                    .a(item.j())
                    .a(item.d())
                    .b(item.f())
                    .a());
        }

        result.body = builder.build();
        Message.obtain(handler, 7502, new PacketResult(requestId, result)).sendToTarget();
    }
}
