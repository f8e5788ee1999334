/*
 * Default login callback that only logs the outcome under a fixed tag, adding the error message on
 * failure.
 */
package unnamed;

final class LoginCallbackLogger implements LoginHelper.LoginCallback {
    LoginCallbackLogger() {
    }

    @Override
    public void onSuccess() {
        Logger.log("RongUtil", "Login Success", new Object[0]);
    }

    @Override
    public void onFailure(String errorMsg) {
        Logger.log("RongUtil", "Login Failed! xxx ->" + errorMsg, new Object[0]);
    }
}
