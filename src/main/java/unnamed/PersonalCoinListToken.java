package unnamed;

import cn.peltanix.app.bean.PersonalCoinBean;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Captures ExecResult<ArrayList<PersonalCoinBean>> for Gson: one page of coin records.
 */
final class PersonalCoinListToken extends TypeToken<ExecResult<ArrayList<PersonalCoinBean>>>{}
