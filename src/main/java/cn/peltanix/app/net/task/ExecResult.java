/*
 * Holds the outcome of one task run in public fields: a success flag, an error message, its type
 * and code, and a result of type T. toString prints every field.
 */
package cn.peltanix.app.net.task;

import java.io.Serializable;

public class ExecResult<T> implements Serializable {
    private static final long serialVersionUID = -8895005939818095491L;
    public boolean success;
    public String errorMsg;
    public String errorType;
    public int code;
    public T result;

    @Override
    public String toString() {
        return "ExecResult [success=" + success + ", errorMsg=" + errorMsg
                + ", errorType=" + errorType + ", code=" + code + ", result="
                + result + "]";
    }

}
