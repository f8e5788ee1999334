/*
 * Gson type token capturing ExecResult<ProductBean> at runtime.
 */
package unnamed;

import cn.peltanix.app.bean.ProductBean;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

final class ProductResultType extends TypeToken<ExecResult<ProductBean>>{}
