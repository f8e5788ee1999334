/*
 * Success callback that writes the received list through the caller's DatabaseHelper, then, when a
 * key was given, sets that key to true in the default SharedPrefs.
 */
package unnamed;

import cn.peltanix.app.bean.CityBean;

import java.util.List;

/**
 * Keeps the provinces, or one province's cities, that the server sent in the local database; for
 * cities the province's "CITY_COMPLETE_<id>" flag is set once they are saved.
 */
public class CityListCallback extends ApiClient.AsyncCallback<List<CityBean>> {
    final DatabaseHelper dbHelper;
    final String completeKey;

    /** dbHelper: the caller's database; completeKey: the flag to set once saved, or null for the provinces. */
    public CityListCallback(DatabaseHelper dbHelper, String completeKey) {
        this.dbHelper = dbHelper;
        this.completeKey = completeKey;
    }

    @Override
    public void onSuccess(List<CityBean> cities) {
        // If save throws, the flag below is never set, so the cities count as not yet saved.
        dbHelper.save(CityBean.class, cities);
        if (completeKey != null) {
            SharedPrefs.getDefault().put(completeKey, true);
        }
    }
}
