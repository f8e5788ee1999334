/*
 * Default callback for requests that pass none: it ignores the payload and suppresses onError's
 * toasts, though the toasts handleError shows directly still appear.
 */
package unnamed;

class SilentResultHandler extends ApiClient.AsyncCallback
{
    final ApiClient owner;

    SilentResultHandler(ApiClient that)
    {
        owner = that;
    }

    @Override
    public void onSuccess(Object result)
    {

    }

    @Override
    protected void showMessage(String message){
        
    }
}
