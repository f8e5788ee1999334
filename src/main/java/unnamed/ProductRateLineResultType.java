/*
 * Gson type token for deserializing a response into ExecResult<ProductRateLineBean>.
 */
package unnamed;

import cn.peltanix.app.bean.ProductRateLineBean;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

final class ProductRateLineResultType extends TypeToken<ExecResult<ProductRateLineBean>>{}
