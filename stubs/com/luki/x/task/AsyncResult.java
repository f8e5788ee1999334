/*
 * Stand-in for the com.luki.x framework (not served anywhere): what an XTask delivers, the parsed
 * response (null when the request failed or could not be parsed) and the network state at the time.
 */
package com.luki.x.task;

import com.luki.x.util.NetStatusUtils;

public class AsyncResult<T> {

    /** The response body parsed into the request's type, or null. */
    public T t;

    /** The network type seen when the request was made. */
    public NetStatusUtils.NetType netType;
}
