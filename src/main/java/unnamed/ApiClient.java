/*
 * Wraps the app's HTTP calls on top of the XTask library. The request-style methods fill in common
 * device, version, token and signature parameters, build a TaskParams through Builder, and hand it
 * to execute(). execute() runs one task at a time, optionally behind a progress dialog. The task
 * reports back through an AsyncCallback, whose onResult sends success, server error codes, missing
 * network and session expiry to onSuccess or onError, with toasts and a retry hook. The client is
 * passed to the task as its Lifecycle; its onPause clears the running flag and closes the dialog,
 * and until then further execute calls are dropped.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import cn.peltanix.app.BaseActivity;
import cn.peltanix.app.R;
import cn.peltanix.app.StoneApp;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.Gson;
import com.luki.x.XParser;
import com.luki.x.task.AsyncResult;
import com.luki.x.task.Callback;
import com.luki.x.task.Lifecycle;
import com.luki.x.task.TaskParams;
import com.luki.x.task.XTask;
import com.luki.x.task.base.AsyncTask;
import com.luki.x.util.NetStatusUtils;
import com.nostra13.universalimageloader.utils.L;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiClient<T> implements Lifecycle
{

    private static final String TAG = "Async";

    /**
     * Log tag taken from the runtime class's simple name, so subclasses log under their own name.
     */
    protected String tag;

    private Context context;
    
    private XTask<ExecResult<T>> task;

    /**
     * Set true when a task starts and cleared only in onPause; while it is true, execute ignores
     * new requests.
     */
    private boolean running;

    /**
     * Controls the blocking progress dialog in execute and its dismissal in onPause and onDestroy.
     * It is separate from the per-request showDialog argument, which only goes to the builder.
     */
    private boolean showDialog;
    private String message;
    private boolean cancelable;

    /**
     * Used when a request passes a null callback; it ignores the payload and suppresses its own
     * toasts.
     */
    private AsyncCallback<T> defaultHandler = new SilentResultHandler(this);

    public ApiClient(Context context)
    {
        this.context = context;
        this.tag = getClass().getSimpleName();
    }

    public ApiClient(Context context, boolean showDialog)
    {
        this(context, showDialog, false);
    }

    public ApiClient(Context context, boolean showDialog, boolean cancelable)
    {
        this(context);

        this.showDialog = showDialog;
        this.cancelable = cancelable;
    }

    public ApiClient(Context context, String message)
    {
        this(context, message, false);
    }

    /**
     * Supplying a message always turns the progress dialog on, whatever the caller intended for
     * showDialog.
     */
    public ApiClient(Context context, String message, boolean cancelable)
    {
        this(context, true, cancelable);

        this.message = message;
    }

    /**
     * Fluent wrapper over the task library's parameter builder. The named setters forward to the
     * superclass and return this, so chains keep the Builder type.
     */
    public static class Builder<T> extends TaskParams.a<ExecResult<T>>
    {
        TaskParams.a<ExecResult<T>> delegate;

        public Builder(String url)
        {
            super(url);
            delegate = new TaskParams.a<ExecResult<T>>(url);
        }

        @Override
        public TaskParams<ExecResult<T>> a()
        {
            return super.a();
        }

        @Override
        public TaskParams.a<ExecResult<T>> a(long timeout)
        {
            return super.a(timeout);
        }

        public Builder<T> setCallback(Callback<AsyncResult<ExecResult<T>>> callback)
        {
            super.b(callback);
            return this;
        }

        public Builder<T> setType(Type type)
        {
            super.b(type);
            return this;
        }

        public Builder<T> setCacheable(boolean cacheable)
        {
            super.d(cacheable);
            return this;
        }

        @Override
        public TaskParams.a<ExecResult<T>> a(Map<String, String> params)
        {
            return super.a(params);
        }

        public Builder<T> setMethod(TaskParams.Method method)
        {
            super.b(method);
            return this;
        }

        public Builder<T> setSigned(boolean signed)
        {
            super.c(signed);
            return this;
        }

        public Builder<T> withDialog()
        {
            super.c();
            return this;
        }

        @Override
        public TaskParams.a<ExecResult<T>> a(String... ignoredErrors)
        {
            return super.a(ignoredErrors);
        }
    }

    public interface ResultListener<T> extends Callback
    {
        void onSuccess(T result);

        void onError(int errorCode, String errorMessage);
    }

    /**
     * Base for request callbacks. onResult decodes the task result and picks success or failure.
     * The retry counter lives in the callback instance, so it is shared by every request that
     * reuses the same callback.
     */
    public static abstract class AsyncCallback<T> implements ResultListener<T>
    {
        private int maxRetries = 3;
        private int retryCount = 0;
        /**
         * Initialised once when the class loads, so AppHolder.context must already be set before
         * any AsyncCallback is created.
         */
        private static final Resources resources = AppHolder.context.getResources();

        @Override
        public void onResult(Object result)
        {
            // The task delivers an untyped result, and the cast assumes it is the AsyncResult
            // built for this request. onFinish runs afterwards on every outcome, because
            // handleResult catches its own exceptions.
            handleResult((AsyncResult<ExecResult<T>>) result);
            onFinish((AsyncResult<ExecResult<T>>) result);
        }

        /**
         * Hook called after the result has been handled, whatever its outcome.
         */
        public void onFinish(AsyncResult<ExecResult<T>> result)
        {

        }

        public void handleResult(AsyncResult<ExecResult<T>> result)
        {
            try
            {
                ExecResult<T> execResult = result.t;
                if (execResult != null)
                {
                    T data = execResult.result;
                    // Success needs both code 0 and a non-null payload; code 0 with null data
                    // falls through to handleError.
                    if (execResult.code == ResultCodes.RC_0 && data != null)
                    {
                        try
                        {
                            Logger.debug(TAG, "result:" + data.hashCode());
                            onSuccess(data);
                        } catch (Exception e)
                        {
                            // An exception thrown by the subclass's onSuccess is reported as error
                            // -100, for which onError shows no message.
                            onError(-100, e.toString());
                        }
                    } else
                    {
                        Logger.warn(TAG, String.format("result code %d,final result is null(%s)", execResult.code,
                                (data == null ? "true" : "false")));
                        handleError(result);
                    }
                } else
                {
                    handleError(result);
                }
            } catch (Exception e)
            {
                // Exceptions from handleError or the error callbacks are only printed, never
                // passed on.
                e.printStackTrace();
            }
        }

        private void handleError(AsyncResult<ExecResult<T>> result)
        {
            ExecResult<T> execResult = result.t;
            // Checked in this order: no network, no response body, then the server code. The first
            // two cases each show a toast and then report -10 with an empty message.
            if (result.netType == NetStatusUtils.NetType.NONE)
            {
                ToastUtils.show(resources.getString(R.string.network_error));
                onError(-10, "");
            } else if (execResult == null)
            {
                ToastUtils.show("服务器繁忙");
                onError(-10, "");
            } else
            {
                // 21014 only ends the session and calls no onError. 21013 also shows the timeout
                // toast, reports -10, and opens the login screen from the current activity.
                if (execResult.code == ResultCodes.RC_21014)
                {
                    UserSession.logout();
                } else if (execResult.code == ResultCodes.RC_21013)
                {
                    UserSession.logout();
                    ToastUtils.show(resources.getString(R.string.log_timeout));
                    onError(-10, "");
                    Navigator.startLogin(StoneApp.getCurrentActivity(), true);
                }else if(execResult.code != ResultCodes.RC_0){
                	// Any other code is passed through with the server's own message; for example,
                	// 21020 reaches onError as (21020, errorMsg).
                	onError(execResult.code, execResult.errorMsg);
                }else if (execResult.code == ResultCodes.RC_0)
                {   //错误码为0但是数据异常的情况
                	onError(execResult.code, execResult.errorMsg);
                }
            }
        }

        @Override
        public void onError(int errorCode, String errorMessage)
        {
            // Positive server codes are shown with the code appended, so code 21020 with message m
            // shows "m(21020)". Zero or negative codes show the bare message unless it is "正常",
            // and -100 shows nothing.
            if (errorCode != -100)
            {
                if (errorCode > 0)
                {
                    showMessage(errorMessage + "(" + errorCode + ")");
                } else if (!"正常".equals(errorMessage))
                {
                    showMessage(errorMessage);
                }
            }

            // With maxRetries at 3, the first three errors each call retry as the count goes 1, 2,
            // 3. The fourth error resets the count to 0 without retrying, and the cycle begins
            // again. The default retry does nothing, so a subclass must override it to resend.
            if (retryCount < maxRetries)
            {
                retryCount++;
                retry();
            } else
            {
                retryCount = 0;
            }
        }

        protected void retry()
        {

        }

        @Override
        public void reset()
        {
            // Zeroes the retry counter, so the next error starts a fresh cycle of maxRetries
            // attempts.
            retryCount = 0;
        }

        /**
         * Overridable so a silent handler can suppress toasts; the toasts that handleError shows
         * directly bypass it.
         */
        protected void showMessage(String message){
        	ToastUtils.show(message);
        }
    }

    @SuppressWarnings("unchecked")
    public void cancel()
    {
        // Only a task that exists, is still running and is not yet cancelled gets cancelled;
        // otherwise the call does nothing.
        if (task != null && !task.isCancelled() && task.getStatus() == AsyncTask.Status.RUNNING)
        {
            task.cancel(true);
        }
    }
    
    public void execute(
            TaskParams<ExecResult<T>> params)
    {
        // One task per client: while running is true, a new request is only logged and discarded.
        if (!isTasking())
        {
            if (showDialog)
            {
                // When the dialog is cancelable, cancelling it cancels the task through
                // CancelListener.
                DialogUtils.showProgress(context, message, cancelable).setOnCancelListener(
                        new CancelListener(this));
            }
            running = true;
            // The client passes itself to the task factory as the Lifecycle.
            task = XParser.INSTANCE.getXTask(this);
            task.execute(params);
        } else
        {
            L.d(tag, "tasking " + params.b());
        }
    }

    public void get(String url, Map<String, String> paramMap, Type type,AsyncCallback<T> callback){
    	postAsync(url, paramMap, type, 0, true, callback);
    }
    
    public void post(String url, Map<String, String> paramMap, Type type,AsyncCallback<T> callback){
    	getAsync(url, paramMap, type, 0, true, callback);
    }

    public void postDefault(String url, Map<String, String> paramMap, Type type, AsyncCallback<T> callback)
    {
        postAsync(url, paramMap, type, 0, true, callback);
    }
    
    public void getAsync(String url,
            Map<String, String> paramMap, Type type, long timeout, boolean showDialog,AsyncCallback<T> callback)
    {
        request(url, TaskParams.Method.GET, paramMap, type, timeout, showDialog, callback);
    }
    
    public void postAsync(String url,
            Map<String, String> paramMap, Type type, long timeout, boolean showDialog,AsyncCallback<T> callback)
    {
        request(url, TaskParams.Method.POST, paramMap, type, timeout, showDialog, callback);
    }

    public void request(String url, TaskParams.Method method,
            Map<String, String> paramMap, Type type, long timeout, boolean showDialog,AsyncCallback<T> callback)
    {
        // A null callback becomes the silent default handler, and a null map becomes an empty one.
        // Common parameters are then added, so a caller's own map is modified in place.
        if (callback == null)
        {
            callback = defaultHandler;
        }
        if (paramMap == null)
        {
            paramMap = new HashMap<String, String>();
        }
        
        addCommonParams(paramMap);
        
        // Every request built here is marked signed, and "timestamp" and "sign" are passed to the
        // final varargs setter.
        Builder<T> builder = (Builder<T>) new Builder<T>(url).setSigned(true)
                .setCallback(callback).a(paramMap).b(type).a(timeout).b(method).a("timestamp","sign");
        if(showDialog){
            builder.withDialog();
        }
        TaskParams<ExecResult<T>> params = builder.a();
        execute(params);
    }

    /**
     * 发送带列表参数的POST请求，sign为true时附加公共参数
     */
    public void postWithList(String url, boolean sign,
    		Map<String, String> paramMaps,List<Object> objects, Type type,  long timeout, boolean showDialog,AsyncCallback<T> callback)
    {
        // Same flow as request, but the object list is added and the method is fixed to POST.
        // Common parameters, including timestamp and sign, are added only when sign is true, while
        // the builder marks the request signed regardless.
        if (callback == null)
        {
            callback = defaultHandler;
        }
        if (paramMaps == null)
        {
        	paramMaps = new HashMap<String, String>();
        }
        if(sign){
        	addCommonParams(paramMaps);
        }
        
        Builder<T> builder = (Builder<T>) new Builder<T>(url).setSigned(true)
                .setCallback(callback).a(paramMaps).a(objects).b(type).a(timeout).b(TaskParams.Method.POST).a("timestamp","sign");
        if(showDialog){
            builder.withDialog();
        }
        TaskParams<ExecResult<T>> params = builder.a();
        execute(params);
    }
    /**
     * 请求新的网络接口，所有参数用过JSON发送服务器
     */
    public void postJson(String url,
            Map<String, String> paramMap, Type type, long timeout, boolean showDialog,AsyncCallback<T> callback)
    {
        if (callback == null)
        {
            callback = defaultHandler;
        }
        if (paramMap == null)
        {
            paramMap = new HashMap<String, String>();
        }
        
        // The caller's entries are serialized before common parameters are added, so "data" holds
        // only those entries. For example, {uid=5} gives data={"uid":"5"}, and the original keys
        // stay in the map as well. An empty map adds no "data" entry.
        if(paramMap.size() > 0){
            String data = new Gson().toJson(paramMap);
            Logger.debug(TAG, "data json:" + data);
            paramMap.put("data", data);
        }
        
        addCommonParams(paramMap);
        
        // Unlike request, no method and no trailing varargs are set here, so those keep the
        // builder's defaults.
        Builder<T> builder = (Builder<T>) new Builder<T>(url).setSigned(true)
                .setCallback(callback).a(paramMap).b(type).a(timeout);
        if(showDialog){
            builder.withDialog();
        }
        TaskParams<ExecResult<T>> params = builder.a();
        execute(params);
    }
    
    /**
     * Adds the fixed and device fields that each call to this method contributes, overwriting any
     * caller entries with the same keys. The token is added only while a user is logged in.
     */
    private void addCommonParams(Map<String, String> paramMap){
        paramMap.put("appType", String.valueOf(2001));
        paramMap.put("versionCode", AppEnvironment.versionCode + "");
        String version = AppEnvironment.versionName;
        paramMap.put("version", version);
        paramMap.put("deviceType", "2");
        paramMap.put("channel", AppEnvironment.umengChannel);
        paramMap.put("supperUserId", "");

        // 设备标识
        String deviceSerialId = AppEnvironment.deviceModel;
        paramMap.put("deviceSerialId", deviceSerialId);
        
        paramMap.put("phoneSystemVersion",Build.VERSION.RELEASE + "");
        paramMap.put("registrationId",PushStatUtils.getRegistrationId(StoneApp.getAppContext()));
        
        if(UserSession.isLoggedIn()){
            paramMap.put("token", UserSession.getToken());
        }
        
        // 签名
        long timestamp = System.currentTimeMillis();
        // The signature is computed from the device model, the version name and this same
        // timestamp, and all three are also sent in the map.
        paramMap.put("timestamp", String.valueOf(timestamp));
        SignUtil signUtil = new SignUtil();
        String sign = signUtil.signParams(deviceSerialId, version, timestamp);
        paramMap.put("sign", sign);
    }
    
    /**
     * Reports the running flag, which is cleared only in onPause.
     */
    public synchronized boolean isTasking()
    {
        return running;
    }

    public Context getContext()
    {
        return context;
    }

    @Override
    public void onResume()
    {

    }

    @Override
    public void onPause()
    {
        // Clearing running here is what lets the next execute call start a task.
        running = false;
        if (showDialog)
        {
            DialogUtils.dismissProgress();
            if(context instanceof BaseActivity){
            	((BaseActivity) context).onRequestFinished();
            }
        }
    }

    @Override
    public void onDestroy()
    {
        // Repeats onPause's dialog cleanup but leaves running unchanged.
        if (showDialog)
        {
            DialogUtils.dismissProgress();
            if(context instanceof BaseActivity){
            	((BaseActivity) context).onRequestFinished();
            }
        }
    }
}
