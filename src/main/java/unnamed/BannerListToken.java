/*
 * Subclassing keeps the type ExecResult of ArrayList of BannerBean past erasure for Gson.
 */
package unnamed;

import cn.peltanix.app.bean.BannerBean;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class BannerListToken extends TypeToken<ExecResult<ArrayList<BannerBean>>> {

}
