package unnamed;

import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.Gson;

/**
 * Reads a response body into the envelope of calls whose result is plain text.
 */
class ResultParser {

    ExecResult<String> parse(String json) {
        // ExecResultTypeToken carries the generic Type that a class literal cannot; a new Gson is
        // built for each call.
        return new Gson().fromJson(json, new ExecResultTypeToken(this).getType());
    }
}
