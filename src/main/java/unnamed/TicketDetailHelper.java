/*
 * Builds request parameters for two coupon endpoints and passes them to the given ApiClient with
 * the same list Type; the callback receives the result. Every value is sent as a string.
 */
package unnamed;

import cn.peltanix.app.bean.TicketDetailBean;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the user's coupons: those usable on a project (by project and its end time), and one page
 * of a kind (1 available, 2 used, 3 expired).
 */
public class TicketDetailHelper {
    public static final int PAGE_SIZE = 10;

    /**
     * An anonymous TypeToken subclass keeps ExecResult<ArrayList<TicketDetailBean>> so that Gson
     * can build the list; a new one is created on each call.
     */
    private static Type listType() {
        return new TypeToken<ExecResult<ArrayList<TicketDetailBean>>>() {
        }.getType();
    }

    public static void loadTicketsByRange(ApiClient<List<TicketDetailBean>> client, long projectId, long endTime,
                                          ApiClient.AsyncCallback<List<TicketDetailBean>> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("projectId", String.valueOf(projectId));
        params.put("endTime", String.valueOf(endTime));
        client.get(AppConstants.DEFAULT_API_URL + "ticket/listByRange", params, listType(), callback);
    }

    public static void loadTicketsByPage(ApiClient<List<TicketDetailBean>> client, int page, int type,
                                         ApiClient.AsyncCallback<List<TicketDetailBean>> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", String.valueOf(page));
        // The page size is fixed: loadTicketsByPage(client, 2, 1, cb) sends pageNo=2, limit=10 and
        // type=1 to ticket/list.
        params.put("limit", String.valueOf(PAGE_SIZE));
        params.put("type", String.valueOf(type));
        client.get(AppConstants.DEFAULT_API_URL + "ticket/list", params, listType(), callback);
    }
}
