/*
 * Gson type token for ExecResult wrapping an ArrayList of FindBean, preserving the list element
 * type.
 */
package unnamed;

import cn.peltanix.app.bean.FindBean;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class FindListResultType extends TypeToken<ExecResult<ArrayList<FindBean>>>{}
