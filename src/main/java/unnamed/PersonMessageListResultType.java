/*
 * Gson type token for ExecResult wrapping an ArrayList of PersonMessage elements.
 */
package unnamed;

import cn.peltanix.app.bean.PersonMessage;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class PersonMessageListResultType extends TypeToken<ExecResult<ArrayList<PersonMessage>>>{}
