package unnamed;

import cn.peltanix.app.bean.CityBean;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Captures ExecResult<ArrayList<CityBean>> for Gson: the provinces, or one province's cities.
 */
final class CityListToken extends TypeToken<ExecResult<ArrayList<CityBean>>>{}
