/*
 * Builds every server request the app makes. Each method reads the live session (UserSession token
 * or userId), AppEnvironment values or device data at call time, and puts them with its arguments
 * into a fresh HashMap. The verb is chosen per endpoint from get, post, postDefault and
 * postWithList, so changing it changes how ApiClient sends the request. No state is kept between
 * calls, so the methods can be called in any order. Paths are joined to DEFAULT_API_URL as
 * written, some with a leading slash and some without, so the final address depends on how
 * DEFAULT_API_URL ends.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import cn.peltanix.app.StoneApp;
import cn.peltanix.app.bean.AccountInfoBean;
import cn.peltanix.app.bean.ActivityPopupDetail;
import cn.peltanix.app.bean.AdvBean;
import cn.peltanix.app.bean.AppConfigBean;
import cn.peltanix.app.bean.AssetsBean;
import cn.peltanix.app.bean.BankResultBean;
import cn.peltanix.app.bean.BannerBean;
import cn.peltanix.app.bean.BigCustomerAndCodeBean;
import cn.peltanix.app.bean.CardWithdrawalInfo;
import cn.peltanix.app.bean.CityBean;
import cn.peltanix.app.bean.CommentBean;
import cn.peltanix.app.bean.CommentCountBean;
import cn.peltanix.app.bean.FindBean;
import cn.peltanix.app.bean.HomeTextInstructionBean;
import cn.peltanix.app.bean.InvestDetailBean;
import cn.peltanix.app.bean.InvestListBean;
import cn.peltanix.app.bean.InvestLogBean;
import cn.peltanix.app.bean.InvestResultBean;
import cn.peltanix.app.bean.InvestSucInfoBean;
import cn.peltanix.app.bean.InvitationBean;
import cn.peltanix.app.bean.InviteTextInfoBean;
import cn.peltanix.app.bean.LoginInfoBean;
import cn.peltanix.app.bean.LoyalBean;
import cn.peltanix.app.bean.MaxRateBean;
import cn.peltanix.app.bean.Messageinfo;
import cn.peltanix.app.bean.PayValidateInfo;
import cn.peltanix.app.bean.PersonMessage;
import cn.peltanix.app.bean.PersonalCoinBean;
import cn.peltanix.app.bean.PlatformWalletRecords;
import cn.peltanix.app.bean.ProductBean;
import cn.peltanix.app.bean.ProductRateLineBean;
import cn.peltanix.app.bean.ProjectBean;
import cn.peltanix.app.bean.ProjectCategoryBean;
import cn.peltanix.app.bean.UserBean;
import cn.peltanix.app.bean.ValidateInvestCodeResponse;
import cn.peltanix.app.bean.VersionBean;
import cn.peltanix.app.bean.WalletInSucInfoBean;
import cn.peltanix.app.bean.WalletRecord;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static request builders. Each one fills a String-to-String map, appends a path to
 * AppConstants.DEFAULT_API_URL, and hands both, along with a Gson result type, to the caller's
 * ApiClient. Results arrive only through the callback.
 */
public class ApiRequests {

    /**
     * 在售页面在卖列表接口V3
     * @param projectCategoryBeanApiClient
     * @param calllback
     */
    public static void getInProgressProjects(ApiClient<List<ProjectCategoryBean>> projectCategoryBeanApiClient,
                                             ApiClient.AsyncCallback<List<ProjectCategoryBean>> calllback){
        // Subclassing TypeToken keeps the full generic type
        // ExecResult<ArrayList<ProjectCategoryBean>> at runtime. A plain class literal would lose
        // the element type to erasure.
        Type type = new ProjectCategoryListToken().getType();
        // Each call builds a new map, so parameters never carry over between requests.
        Map<String, String> postParams = new HashMap<String, String>();
        // The token is added only when it is non-null, so the list can be requested without a
        // session. An empty token is still sent; getProjectInvestLog also drops empty ones.
        if(UserSession.getToken()!=null) {
            postParams.put("token", UserSession.getToken());
        }
        // The path is appended to DEFAULT_API_URL by plain concatenation, exactly as written.
        String URL = AppConstants.DEFAULT_API_URL +"project/queryInProgressProjectV3.json";
        // The map is named postParams, but it goes out through get, like the other project
        // queries.
        projectCategoryBeanApiClient.get(URL, postParams,type,calllback);
    }

    /**
     * 项目详情接口
     * @param projectBeanApiClient
     * @param projectId
     * @param callback
     */
    public static void getProjectDetail(ApiClient<ProjectBean> projectBeanApiClient,
                                        long projectId,
                                        ApiClient.AsyncCallback<ProjectBean> callback) {
        Type type = new ProjectDetailToken().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        // The long is written in decimal, for example 1024L becomes "1024".
        postParams.put("projectId",""+projectId);
        String URL = AppConstants.DEFAULT_API_URL +"project/detailV2.json";
        // No token is sent, so the detail request does not depend on a session.
        projectBeanApiClient.get(URL, postParams, type, callback);
    }

    /**
     * 投资，充值接口
     * @param requestId   订单号
     * @param rechargeNo  充值单号
     * @param validateCode 银行卡短信验证码*/
    public static void investProject(ApiClient<InvestResultBean> apiClient, long projectId,
                                     String token,
                                     String mobile,
                                     String bankCardNo,
                                     String realName,
                                     String cardNo,
                                     String amount,
                                     String requestId,
                                     String validateCode,
                                     int payWay,
                                     String user_coupon_id,
                                     String rechargeNo,
                                     ApiClient.AsyncCallback<InvestResultBean> callback) {
        Type type = new InvestResultType().getType();
        // Every argument is put as given, with no null or empty check. Only pId and payWay are
        // converted from numbers.
        Map<String, String> params = new HashMap<>();
        // projectId goes out under the key pId, while the other project calls use projectId.
        params.put("pId", "" + projectId);
        params.put("payWay", ""+payWay);
        params.put("token", token);
        params.put("mobile", mobile);
        params.put("bankCardNo", bankCardNo);
        params.put("realName", realName);
        params.put("cardNo", cardNo);
        params.put("amount", amount);
        // supperUserId is always sent, and always as an empty string.
        params.put("supperUserId", "");
        // Map keys are case-sensitive strings, so requestid and validatecode must stay lowercase
        // exactly as written.
        params.put("requestid", requestId);
        // rechargeNo uses the same key that requestRechargeSmsCode, confirmRecharge and
        // getRechargeResult send.
        params.put("rechargeNo", rechargeNo);
        params.put("validatecode", validateCode);
        // Both the device id and the push registration id are read through the StoneApp instance,
        // not through a caller's context.
        params.put("deviceSerialId", DeviceUtil.getDeviceSerialId(StoneApp.getInstance()));
        params.put("phoneSystemVersion", "" + Build.VERSION.RELEASE);//Android os version
        // Fixed deviceType "2"; submitSuggestion sends the same value, so keep the two in step.
        params.put("deviceType", "2");
        // The same umengChannel value is sent by getVersion, put without concatenation in both
        // places.
        params.put("channel",AppEnvironment.umengChannel);
        params.put("registrationId",PushStatUtils.getRegistrationId(StoneApp.getInstance()));//推送设备唯一标识
        // The argument user_coupon_id is sent under userCouponId. A null argument becomes a null
        // map value.
        params.put("userCouponId", user_coupon_id);

        String url = AppConstants.DEFAULT_API_URL + "trade/project/invest";
        // Although this places an order, it is sent with get, not post or postDefault.
        apiClient.get(url, params, type, callback);
    }


    /**
     * 查询支付方式支持的银行卡
     * @param bankBeanApiClient
     * @param projectId
     * @param callback
     */
    public static void getPayWayList (ApiClient<List<BankResultBean.BankBean>> bankBeanApiClient,
                                      long projectId,
                                      ApiClient.AsyncCallback<List<BankResultBean.BankBean>> callback){
        Type type = new PayWayListResultType().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        // Unlike getInProgressProjects, the token is put without any check. A null from
        // UserSession goes into the HashMap as a null value, and the same holds for every other
        // unconditional token put in this class.
        postParams.put("token", UserSession.getToken());
        // The project id is written in decimal; for example, 77 becomes "77".
        postParams.put("projectId", "" + projectId);
        String URL = AppConstants.DEFAULT_API_URL + "user/payWayList.json";
        // The result is a list of BankResultBean.BankBean, the same element type that
        // getBankCardList returns.
        bankBeanApiClient.get(URL, postParams, type, callback);
    }

    /**
     * 获取投资列表接口
     * @param investListBeanApiClient
     * @param callback
     */
    public static void getInvestDetailList(ApiClient<List<InvestListBean>> investListBeanApiClient,
                                           int  pageNo,
                                           ApiClient.AsyncCallback<List<InvestListBean>> callback){
        // The token's ArrayList result is handed back to a client typed with List, which works
        // because ArrayList is a List.
        Type type = new InvestListResultType().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("token", UserSession.getToken());
        // Any pageNo below 1 collapses to 0, the same as Math.max(0, pageNo). For example, -2
        // sends "0" and 3 sends "3". The other paged calls, except getMoreProjects and
        // getProjectInvestLog, use the same clamp.
        if(pageNo<=0){
            postParams.put("pageNo", String.valueOf(0));
        }else {
            postParams.put("pageNo", String.valueOf(pageNo));
        }
        // No limit key is sent here, unlike getWalletRecords and getRewardRecords, which fix it at
        // 15.
        String URL = AppConstants.DEFAULT_API_URL + "user/queryInvestDetailV2";
        investListBeanApiClient.get(URL, postParams, type, callback);
    }

    /**
     * 获取到期详情
     * @param apiClient
     * @param investDetailId
     * @param callback
     */
    public static void getDueDetail(ApiClient<InvestDetailBean> apiClient,
                                    long investDetailId,
                                    ApiClient.AsyncCallback<InvestDetailBean> callback){

        Type type = new InvestDetailResultType().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("token", UserSession.getToken());
        // The id is written in decimal and sent together with the current token.
        postParams.put("investDetailId", "" + investDetailId);
        String URL = AppConstants.DEFAULT_API_URL + "user/dueDetail";
        // Sent with get and identified by token, in the same way as getInvestDetailList.
        apiClient.get(URL, postParams, type, callback);
    }

    /**
     * 获取用户token
     * @param smsCodeApiClient
     * @param callback
     */
    public static void getUserToken(ApiClient<String> smsCodeApiClient,
                                    ApiClient.AsyncCallback<String> callback) {
        // The client is typed ApiClient<String>, so the result reaches the callback as a String.
        Type type = new UserTokenResultType().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        // The token in use now is the only parameter sent.
        postParams.put("token", UserSession.getToken());
        String URL = AppConstants.DEFAULT_API_URL + "user/token";
        // Sent with postDefault rather than post. login, logout, submitSuggestion, getAbleAmount,
        // withdraw, recharge, confirmRecharge and markMessageRead use postDefault as well.
        smsCodeApiClient.postDefault(URL, postParams, type, callback);
    }

    /**
     * 获取版本信息接口
     * @param apiClient
     * @param callback
     */
    public static void getVersion(ApiClient<VersionBean> apiClient, ApiClient.AsyncCallback<VersionBean> callback) {
        Type type = new VersionResultType().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        // String concatenation turns a null versionName into the text "null" instead of leaving
        // the key out.
        postParams.put("version",""+AppEnvironment.versionName);
        // Unlike version, channel is put without concatenation, so a null umengChannel stays a
        // null map value instead of becoming "null".
        postParams.put("channel",AppEnvironment.umengChannel);
        // appType is a fixed literal that is sent on every version check.
        postParams.put("appType","2001");
        // This path begins with a slash, while project/ and user/ paths here do not.
        String URL = AppConstants.DEFAULT_API_URL + "/message/version";
        // Sent with post rather than postDefault.
        apiClient.post(URL, postParams, type, callback);
    }


    /**
     * 激活App接口*/
    public static void activateApp(ApiClient<String> apiClient, ApiClient.AsyncCallback<String> callback) {
        Type type = new AppActivationToken().getType();
        // Only the client and callback are taken. No user, device or version parameter is added by
        // this method.
        String URL = AppConstants.DEFAULT_API_URL + "/user/appActivation";
        // Passes null rather than an empty map for the parameters; getHomeTextInstruction does the
        // same.
        apiClient.post(URL, null, type, callback);
    }


    /**
     * 获取邀请码
     * @param productBeanApiClient
     * @param callback
     */
    public static void getInvitationCode(ApiClient<String> productBeanApiClient,
                                         ApiClient.AsyncCallback<String> callback) {
        Type type = new InvitationCodeToken().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        // These /products calls identify the user by userId in decimal, not by the token.
        postParams.put("userId",""+UserSession.getUserId());
        String URL = AppConstants.DEFAULT_API_URL + "/products/invitationCode";
        // All the /products calls that take userId go out through post.
        productBeanApiClient.post(URL, postParams, type, callback);
    }


    /**
     * Fetches the big-customer invitation code. It differs from getInvitationCode only in path and
     * result type, parsing a BigCustomerAndCodeBean instead of a String.
     */
    public static void getBigCustomerCode(ApiClient<BigCustomerAndCodeBean> productBeanApiClient,
                                          ApiClient.AsyncCallback<BigCustomerAndCodeBean> callback) {
        Type type = new BigCustomerCodeToken().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("userId",""+UserSession.getUserId());
        // This endpoint differs from getInvitationCode's only by the "get" in its name, and it
        // parses into BigCustomerAndCodeBean.
        String URL = AppConstants.DEFAULT_API_URL + "/products/getInvitationCode";
        productBeanApiClient.post(URL, postParams, type, callback);
    }

    /**
     * 获取青蓝写生息宝的利率
     * @param productBeanApiClient
     * @param callback
     */
    public static void getInvitationRate(ApiClient<InvitationBean> productBeanApiClient,
                                         ApiClient.AsyncCallback<InvitationBean> callback){
        Type type = new InvitationRateToken().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("userId",""+UserSession.getUserId());
        // This path starts with "/products", while getLoyalRate's starts with "products" and no
        // slash.
        String URL = AppConstants.DEFAULT_API_URL + "/products/wallet/invitationRate";
        productBeanApiClient.post(URL, postParams, type, callback);
    }

    /**
     * 获取忠诚宝的利率
     * @param productBeanApiClient
     * @param callback
     */
    public static void getLoyalRate(ApiClient<LoyalBean> productBeanApiClient,
                                         ApiClient.AsyncCallback<LoyalBean> callback){
        Type type = new LoyalRateToken().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("userId",""+UserSession.getUserId());
        // Same userId-only request as getInvitationRate, with the result parsed into LoyalBean.
        String URL = AppConstants.DEFAULT_API_URL + "products/wallet/loyalRate";
        productBeanApiClient.post(URL, postParams, type, callback);
    }


    /**
     * 获取平台邀请语的信息
     * @param inviteTextInfoBeanApiClient
     * @param callback
     */
    public static void getInviteTextInfo(ApiClient<InviteTextInfoBean> inviteTextInfoBeanApiClient,
                                         ApiClient.AsyncCallback<InviteTextInfoBean> callback){

        Type type = new InviteTextInfoToken().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        // The invite text uses msgType "1" on platformInfo. getMaxRateInfo uses "6" on the
        // separate platformInfoNew endpoint.
        postParams.put("msgType","1");
        String URL = AppConstants.DEFAULT_API_URL + "/message/platformInfo";
        // No session data is sent; msgType alone selects the text.
        inviteTextInfoBeanApiClient.post(URL, postParams, type, callback);
    }

    /**
     * 获取生息宝和忠诚宝的最大利率
     * @param inviteTextInfoBeanApiClient
     * @param callback
     */
    public static void getMaxRateInfo(ApiClient<MaxRateBean> inviteTextInfoBeanApiClient,
                                         ApiClient.AsyncCallback<MaxRateBean> callback){
        Type type = new MaxRateToken().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        // The msgType is fixed. getInviteTextInfo sends "1" to a different path.
        postParams.put("msgType","6");
        String URL = AppConstants.DEFAULT_API_URL + "/message/platformInfoNew";
        // The client's name refers to invite text, but it carries MaxRateBean. Only its type
        // parameter matters.
        inviteTextInfoBeanApiClient.post(URL, postParams, type, callback);
    }

    /**
     * @param stringApiClient
     * @param content
     * @param callback
     */
    public static void submitSuggestion(ApiClient<Object> stringApiClient,
                                        String content,
                                        String contactWay,
                                        ApiClient.AsyncCallback<Object> callback) {
        // SuggestionToken is also used by modifyBankInfo and sendComment. All three take an
        // ApiClient<Object>.
        Type type = new SuggestionToken().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("token", UserSession.getToken());
        // content and contactWay are put as given. An empty contactWay goes out as "", and a null
        // one as a null value.
        postParams.put("content", content);
        postParams.put("contactWay", contactWay);
        postParams.put("deviceType", "2");
        String URL = AppConstants.DEFAULT_API_URL + "message/suggest";
        stringApiClient.postDefault(URL, postParams, type, callback);
    }

    /**
     * 获取用户支付成功的信息
     * @param investSucInfoBeanApiClient
     * @param userId
     * @param rechargeNo
     * @param tradeNo
     * @param callback
     */
    public static void getPaySuccessInfo(ApiClient<InvestSucInfoBean> investSucInfoBeanApiClient,
                                         long userId,
                                         String rechargeNo,
                                         String tradeNo,
                                         ApiClient.AsyncCallback<InvestSucInfoBean> callback) {

        Type type = new PaySuccessToken().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        // userId comes from the argument, not from UserSession, so the caller decides which user's
        // payment is asked about.
        postParams.put("userId",""+userId);
        postParams.put("rechargeNo",rechargeNo);
        // rechargeNo and tradeNo are put as given; getPayWait sends the same three keys.
        postParams.put("tradeNo",tradeNo);
        String URL = AppConstants.DEFAULT_API_URL + "trade/project/paySuccess";
        // Sent with get, like getPayWait.
        investSucInfoBeanApiClient.get(URL,postParams,type,callback);
    }

    /**
     * Asks the payment-wait endpoint about one payment, identified by userId, rechargeNo and
     * tradeNo together. The result is a plain String.
     */
    public static void getPayWait(ApiClient<String> stringApiClient,
                                  long userId,
                                  String rechargeNo,
                                  String tradeNo,
                                  ApiClient.AsyncCallback<String> callback) {

        Type type = new PayWaitToken().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("userId",""+userId);
        postParams.put("rechargeNo",rechargeNo);
        postParams.put("tradeNo",tradeNo);
        // This path ends in .json; the paySuccess path does not.
        String URL = AppConstants.DEFAULT_API_URL + "user/payWait.json";
        // The result is parsed as a plain String through PayWaitToken.
        stringApiClient.get(URL,postParams,type,callback);
    }

    /**
     * 启动页广告
     * @param advBeanApiClient
     * @param callback
     */
    public static void getStartupAdv(ApiClient<AdvBean> advBeanApiClient,
                                     ApiClient.AsyncCallback<AdvBean> callback) {

        Type type = new StartupAdvToken().getType();
       // An empty map rather than null, unlike activateApp. No user or device data is sent.
       Map<String, String> postParams = new HashMap<String, String>();
        String URL = AppConstants.DEFAULT_API_URL + "message/startupPage";
        // Sent with post, before any login is needed.
        advBeanApiClient.post(URL, postParams, type, callback);
    }

    /**
     * 获取 更多项目数据
     */
    public static void getMoreProjects(ApiClient<List<ProjectBean>> projectBeanApiClient,
                                             int  status,
                                             int  pageNo,
                                             ApiClient.AsyncCallback<List<ProjectBean>> callback){
        Type type = new ProjectListToken().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("termType ",null);
        // status is written in decimal and sent as given.
        postParams.put("status", "" + status);
        // pageNo is not clamped here, so -1 goes out as "-1".
        postParams.put("pageNo",""+pageNo);
        String URL = AppConstants.DEFAULT_API_URL +"project/moreProject";
        // Sent with get and no token, so the list does not depend on a session.
        projectBeanApiClient.get(URL, postParams,type,callback);

    }

    /**
     * 获取banner图
     */
    public static void getBannerList(ApiClient<List<BannerBean>> bannerApiClient,
                                     int  position,
                                     ApiClient.AsyncCallback<List<BannerBean>> callback){
        Type type = new BannerListToken().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        // The int is written in decimal; for example, 2 becomes "2".
        postParams.put("position",""+position);
        String URL = AppConstants.DEFAULT_API_URL +"message/bannerList";
        // No token is sent, so banners load without a session.
        bannerApiClient.post(URL, postParams, type, callback);

    }

    /**
     * 获取用户账户信息
     */
    public static void getUserAccount(ApiClient<UserBean> userBeanApiClient,
                                      ApiClient.AsyncCallback<UserBean> callback) {
        Type type = new UserAccountToken().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        // The token alone identifies the account; no userId is sent.
        postParams.put("token", UserSession.getToken());
        String URL = AppConstants.DEFAULT_API_URL + "user/userAccountV2";
        // This account read uses get, while getAccountInfo uses post.
        userBeanApiClient.get(URL, postParams, type, callback);
    }

    /**
     * 获取该项目所有用户购买的信息
     * @param investLogBeanApiClient
     * @param projectId
     * @param pageNo
     * @param callback
     */
    public static void getProjectInvestLog(ApiClient<List<InvestLogBean>> investLogBeanApiClient,
                                           long projectId,
                                           int  pageNo,
                                           ApiClient.AsyncCallback<List<InvestLogBean>> callback) {
        Type type = new InvestLogListToken().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        // TextUtils.isEmpty drops both a null and an empty token. A caller without a session then
        // sends only projectId and pageNo.
        if(!TextUtils.isEmpty(UserSession.getToken())) {
            postParams.put("token", UserSession.getToken());
        }
        postParams.put("projectId",""+projectId);
        // pageNo is sent as given, with no clamp to 0.
        postParams.put("pageNo",""+pageNo);
        // The path has no .json suffix, unlike getInProgressProjects.
        String URL = AppConstants.DEFAULT_API_URL + "project/projectInvestLog";
        investLogBeanApiClient.get(URL, postParams, type, callback);
    }

    /**
     * 验证身份
     * @param cardNo
     * @param callback
     */
    public static void checkCardNo(ApiClient<String> stringApiClient,
                                     String cardNo,
                                     ApiClient.AsyncCallback<String> callback) {
        Type type = new CardNoCheckToken().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("token", UserSession.getToken());
        // cardNo is put as given next to the token, with no length or format check.
        postParams.put("cardNo", cardNo);
        String URL = AppConstants.DEFAULT_API_URL + "user/checkCardNo";
        // Sent with get. The result is a plain String through CardNoCheckToken.
        stringApiClient.get(URL, postParams, type, callback);
    }


    /**
     * 活动弹窗
     */
    public static void getActivityPopup(ApiClient<ActivityPopupDetail> activityPopupDetailApiClient,
                                     int messageId,
                                     ApiClient.AsyncCallback<ActivityPopupDetail> callback) {
        Type type = new ActivityPopupToken().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        // Same null-only check as getInProgressProjects, so an empty token is still sent.
        if(UserSession.getToken()!=null){
            postParams.put("token", UserSession.getToken());
        }
        // String.valueOf gives decimal; for example, 15 becomes "15".
        postParams.put("messageId",String.valueOf(messageId));
        String URL = AppConstants.DEFAULT_API_URL + "message/activityPopupMessage.json";
        // Sent with post, whether or not a token was added.
        activityPopupDetailApiClient.post(URL, postParams, type, callback);
    }

    /**
     * 获取银行卡列表
     * @param bankCardApiClient
     * @param callback
     */
    public static void getBankCardList(ApiClient<List<BankResultBean.BankBean>> bankCardApiClient,
                                       ApiClient.AsyncCallback<List<BankResultBean.BankBean>> callback) {
        Type type = new BankListResultType().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        // Sends an empty map; no token is added here.
        String URL = AppConstants.DEFAULT_API_URL + "account/bankCard";
        // Sent with post. The result is a list of BankBean, the same element type as
        // getPayWayList.
        bankCardApiClient.post(URL, postParams, type, callback);
    }

    /**
     * 获取用户资产
     * @param assetsApiClient
     * @param callback
     */
    public static void getAssets(ApiClient <AssetsBean> assetsApiClient,
                                 ApiClient.AsyncCallback<AssetsBean> callback) {
        Type type = new AssetsResultType().getType();
        // An empty map, with no token or userId.
        Map<String, String> postParams = new HashMap<String, String>();
        String URL = AppConstants.DEFAULT_API_URL + "account/assets";
        // Sent with post.
        assetsApiClient.post(URL, postParams, type, callback);
    }

    /**
     * 获取可用金额
     * @param apiClient
     * @param callback
     */
    public static void getAbleAmount(ApiClient <String> apiClient,
                                 ApiClient.AsyncCallback<String> callback) {
        // AbleAmountToken captures ExecResult<String>, which matches this client's String type.
        Type type = new AbleAmountToken().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        String URL = AppConstants.DEFAULT_API_URL + "trade/wallet/ableAmount";
        apiClient.postDefault(URL, postParams, type, callback);
    }

    /**
     * 获取钱包记录
     * @param walletRecordApiClient
     * @param callback
     */
    public static void getWalletRecords(ApiClient<WalletRecord> walletRecordApiClient,
                                        int type,
                                        int pageNo,
                                        ApiClient.AsyncCallback<WalletRecord> callback) {
        // A local variable named type would clash with the int parameter type, which Java does not
        // allow, hence type1.
        Type type1 = new WalletRecordResultType().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        if(pageNo<=0){
            postParams.put("pageNo", String.valueOf(0));
        }else {
            postParams.put("pageNo", String.valueOf(pageNo));
        }
        // Page size is fixed at 15 here and in getRewardRecords. getPlatformWalletStats,
        // getMessageCenter and getDiscoveryAnnouncements take limit from the caller instead.
        postParams.put("limit",String.valueOf(15));
        // The int filter is written in decimal under the key type. type1 above is the parse type,
        // not this value.
        postParams.put("type", String.valueOf(type));
        String URL = AppConstants.DEFAULT_API_URL + "account/wallet/record";
        // Sent with post, with no token in the map.
        walletRecordApiClient.post(URL, postParams, type1, callback);
    }

    /**
     * Fetches reward records one page at a time, 15 per page, filtered by type. The result has the
     * same WalletRecord shape as getWalletRecords.
     */
    public static void getRewardRecords(ApiClient<WalletRecord> rewardRecordApiClient,
                                        int type,
                                        int pageNo,
                                        ApiClient.AsyncCallback<WalletRecord> callback) {
        // The request is built exactly like getWalletRecords; only the endpoint and the result
        // type token differ.
        Type type1 = new RewardRecordResultType().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        if(pageNo<=0){
            postParams.put("pageNo", String.valueOf(0));
        }else {
            postParams.put("pageNo", String.valueOf(pageNo));
        }
        postParams.put("limit",String.valueOf(15));
        // The filter is written in decimal under the same key as in getWalletRecords.
        postParams.put("type", String.valueOf(type));
        String URL = AppConstants.DEFAULT_API_URL + "account/wallet/myRewards";
        // Sent with post, as in getWalletRecords.
        rewardRecordApiClient.post(URL, postParams, type1, callback);
    }


        /**
         * 得到账户信息，远程接口
         * @param accountInfoBeanApiClient
         * @param callback
         */
    public static void getAccountInfo(ApiClient<AccountInfoBean> accountInfoBeanApiClient,
                                  ApiClient.AsyncCallback<AccountInfoBean> callback) {
            Type type = new AccountInfoResultType().getType();
            Map<String, String> postParams = new HashMap<String, String>();
            // Unlike getAssets and getBankCardList, this account call puts the token in the map.
            postParams.put("token", UserSession.getToken());
            String URL = AppConstants.DEFAULT_API_URL + "account/info";
            // Sent with post, like the other account/ calls.
            accountInfoBeanApiClient.post(URL, postParams, type, callback);
        }

    /**
     * 发送验证码接口
     * @param smsCodeApiClient
     * @param phone
     * @param callback
     */
    public static void sendSmsCode(ApiClient<String> smsCodeApiClient,
                                   String phone, ApiClient.AsyncCallback<String> callback) {
        Type type = new SmsCodeToken().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        // No token is sent, so the code can be requested without a session.
        postParams.put("mobile", phone);
        String URL = AppConstants.DEFAULT_API_URL + "user/smsCode";
        // Sent with post, while login, which takes the code, goes through postDefault.
        smsCodeApiClient.post(URL, postParams, type, callback);
    }

    /**
     * 登陆接口
     * @param phone
     * @param smsCode
     * @param callback
     * @param pushId 推送id，未使用
     */
    public static void login(ApiClient<LoginInfoBean> loginInfoBeanApiClient,
                             String phone, String smsCode,String pushId,
                             ApiClient.AsyncCallback<LoginInfoBean> callback) {
        Type type = new LoginInfoResultType().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        // Only mobile and mobileAuthCode are sent. pushId is accepted but never put in the map.
        postParams.put("mobile", phone);
        // The SMS code goes under mobileAuthCode here. confirmRecharge uses code and investProject
        // uses validatecode.
        postParams.put("mobileAuthCode", smsCode);
        String URL = AppConstants.DEFAULT_API_URL + "user/login";
        // The LoginInfoBean result reaches only the callback. This method stores nothing in
        // UserSession.
        loginInfoBeanApiClient.postDefault(URL, postParams, type, callback);
    }

    /**
     * 登出接口
     * @param loginInfoBeanApiClient
     * @param callback
     */
    public static void logout(ApiClient<String> loginInfoBeanApiClient,
                                   ApiClient.AsyncCallback<String> callback) {
        Type type = new LogoutToken().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        // The token in use now is sent. This method does not clear UserSession.
        postParams.put("token", UserSession.getToken());
        String URL = AppConstants.DEFAULT_API_URL + "user/logout";
        loginInfoBeanApiClient.postDefault(URL, postParams, type, callback);
    }


    /**
     *  获取提现银行卡详情
     * @param cardWithdrawalApiClient
     * @param cardId
     * @param callback
     */
    public static void getWithdrawalBankCard(ApiClient<CardWithdrawalInfo> cardWithdrawalApiClient,
                                             long cardId, ApiClient.AsyncCallback<CardWithdrawalInfo> callback) {
        Type type = new CardWithdrawalResultType().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        // The card id goes out as bankCardId, the same key that withdraw and recharge use.
        postParams.put("bankCardId", String.valueOf(cardId));
        String URL = AppConstants.DEFAULT_API_URL + "trade/wallet/withdraw/bankCard";
        // Sent with post, while withdraw goes through postDefault.
        cardWithdrawalApiClient.post(URL, postParams, type, callback);
    }

    /**
     *  提现接口
     * @param walletStringApiClient
     * @param amount
     * @param cardId
     * @param callback
     */
    public static void withdraw(ApiClient<String> walletStringApiClient,
                                String amount,
                                long cardId,
                                ApiClient.AsyncCallback<String> callback) {
        Type type = new WithdrawToken().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        // amount is already a String; the concatenation only changes a null into the text "null".
        postParams.put("amount", "" + amount);
        // cardId is written in decimal with no -1 check, unlike recharge.
        postParams.put("bankCardId", String.valueOf(cardId));
        String URL = AppConstants.DEFAULT_API_URL + "trade/wallet/withdraw";
        // Only amount and bankCardId are sent, with no token in the map.
        walletStringApiClient.postDefault(URL, postParams, type, callback);
    }

    /**
     * 充值
     * @param investResultBeanApiClient
     * @param amount
     * @param phone
     * @param cardNo
     * @param realName
     * @param cardId
     * @param payWay
     * @param callback
     */
    public static void recharge(ApiClient<InvestResultBean> investResultBeanApiClient,
                                String amount,
                                String cardNo,
                                long cardId,
                                String phone,
                                String carNo1,
                                String realName,
                                int payWay,String requestId,String rechargeNo,String code,
                                ApiClient.AsyncCallback<InvestResultBean> callback) {
        Type type = new RechargeResultType().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        // payWay is written in decimal, as in investProject and confirmRecharge.
        postParams.put("payWay", String.valueOf(payWay));
        // The amount string is put as given, with no formatting.
        postParams.put("amount", amount);
        // A cardId of -1 means no saved card. The key is still sent, but as an empty string. For
        // example, -1 gives "" and 42 gives "42".
        postParams.put("bankCardId", cardId != -1 ? String.valueOf(cardId) : "");
        // Argument names and map keys do not line up here: cardNo is sent as bankCardNo, and
        // carNo1 is sent below as cardNo.
        postParams.put("bankCardNo", cardNo);
        postParams.put("realName", realName);
        postParams.put("cardNo", carNo1);
        // The phone argument is sent under mobile.
        postParams.put("mobile", phone);

        String URL = AppConstants.DEFAULT_API_URL + "trade/wallet/recharge";
        // Sent with postDefault, like confirmRecharge. requestRechargeSmsCode between them uses
        // post.
        investResultBeanApiClient.postDefault(URL, postParams, type, callback);
    }

    /**
     * 请求充值短信验证码
     * @param payValidateInfoApiClient
     * @param payWay
     * @param rechargeNo
     * @param callback
     */
    public static void requestRechargeSmsCode(ApiClient<PayValidateInfo> payValidateInfoApiClient,
                                                int payWay,
                                                String rechargeNo,
                                                String mobile,
                                                ApiClient.AsyncCallback<PayValidateInfo> callback) {
        Type type = new PayValidateResultType().getType();

        Map<String, String> postParams = new HashMap<String, String>();
        // rechargeNo ties this SMS request to one recharge order. confirmRecharge later sends the
        // same number together with the received code.
        postParams.put("payWay", String.valueOf(payWay));
        postParams.put("rechargeNo", rechargeNo);
        // mobile is put as given. Unlike sendSmsCode, this request also carries payWay and
        // rechargeNo.
        postParams.put("mobile", mobile);

        String URL = AppConstants.DEFAULT_API_URL + "trade/wallet/recharge/smsCode";
        // Sent with post, and the result is parsed into PayValidateInfo.
        payValidateInfoApiClient.post(URL, postParams, type, callback);
    }

    /**
     * 确认充值
     * @param validateInvestCodeResponseApiClient
     * @param payWay
     * @param code
     * @param rechargeNo
     * @param callback
     */
    public static void confirmRecharge(ApiClient<ValidateInvestCodeResponse> validateInvestCodeResponseApiClient,
                                       int  payWay,
                                       String code,
                                       String rechargeNo,
                                       ApiClient.AsyncCallback<ValidateInvestCodeResponse> callback) {
            Type type = new ValidateInvestCodeResultType().getType();
            Map<String, String> postParams = new HashMap<String, String>();
            postParams.put("payWay", String.valueOf(payWay));
            // The SMS code travels under the key code here, whereas investProject uses
            // validatecode.
            postParams.put("code", code);
            // The same rechargeNo that was sent to requestRechargeSmsCode goes here.
            postParams.put("rechargeNo", rechargeNo);
            String URL = AppConstants.DEFAULT_API_URL + "trade/wallet/recharge/confirm";
            // Sent with postDefault, and the result is parsed into ValidateInvestCodeResponse.
            validateInvestCodeResponseApiClient.postDefault(URL, postParams, type, callback);
        }

    /**
     * 获取充值结果
     * @param walletInSucInfoBeanApiClient
     * @param rechargeNo
     * @param callback
     */
    public static void getRechargeResult(ApiClient<WalletInSucInfoBean> walletInSucInfoBeanApiClient,
                                            String rechargeNo, ApiClient.AsyncCallback<WalletInSucInfoBean> callback) {
        Type type = new WalletInSucResultType().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        // The result is looked up by rechargeNo alone, with no token or userId.
        postParams.put("rechargeNo", rechargeNo);
        String URL = AppConstants.DEFAULT_API_URL + "trade/wallet/recharge/result";
        // Sent with post, and the result is parsed into WalletInSucInfoBean.
        walletInSucInfoBeanApiClient.post(URL, postParams, type, callback);
    }

    /**
     * 获app配置接口
     *
     * @param appConfigApiClient
     * @param callback
     */
    public static void getAppConfig(ApiClient<AppConfigBean> appConfigApiClient,
                                    ApiClient.AsyncCallback<AppConfigBean> callback) {
        Type type = new AppConfigResultType().getType();

        // An empty map: the config request carries no parameters from this method.
        Map<String, String> postParams = new HashMap<String, String>();

        String URL = AppConstants.DEFAULT_API_URL + "message/appConfig";
        // Sent with post.
        appConfigApiClient.post(URL, postParams, type, callback);
     }

    /**
     * 平台数据接口
     *
     * @param platformWalletRecordsApiClient
     * @param callback
     */
    public static void getPlatformWalletStats(ApiClient<PlatformWalletRecords> platformWalletRecordsApiClient,
                                              int pageNo,
                                              int limit,
                                              ApiClient.AsyncCallback<PlatformWalletRecords> callback) {
        Type type = new PlatformWalletRecordsResultType().getType();

        Map<String, String> postParams = new HashMap<String, String>();
        // Clamped as in getInvestDetailList; for example, -1 sends "0".
        if (pageNo <= 0) {
            postParams.put("pageNo", String.valueOf(0));
        } else {
            postParams.put("pageNo", String.valueOf(pageNo));
        }
        // limit is passed through unchecked, so 0 or a negative value reaches the server as given.
        postParams.put("limit", String.valueOf(limit));

        String URL = AppConstants.DEFAULT_API_URL + "platform/wallet/statistics";
        // Sent with post, and the result is parsed into PlatformWalletRecords.
        platformWalletRecordsApiClient.post(URL, postParams, type, callback);
    }

    /**
     * 获取首页曲线数量级
     * @param productBeanApiClient
     * @param callback
     */
    public static void getRateLine (ApiClient<ProductBean> productBeanApiClient,
                                    String timeRangeType,
                                    ApiClient.AsyncCallback<ProductBean> callback){
        Type type = new ProductResultType().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        // timeRangeType is put unchecked, so a null argument becomes a null map value.
        postParams.put("timeRangeType",timeRangeType);
        String URL = AppConstants.DEFAULT_API_URL+"products/wallet/rateLine";
        // Sent with post. The result is a ProductBean, not the ProductRateLineBean of
        // getProductWallet.
        productBeanApiClient.post(URL, postParams, type, callback);
    }

    /**
     * 获取首页最新的利率
     * @param productRateLineBeanApiClient
     * @param callback
     */
    public static void getProductWallet(ApiClient<ProductRateLineBean> productRateLineBeanApiClient,
                                          ApiClient.AsyncCallback<ProductRateLineBean> callback){
        Type type = new ProductRateLineResultType().getType();
        // An empty map, with no session data.
        Map<String, String> postParams = new HashMap<String,String>();
        String URL = AppConstants.DEFAULT_API_URL+"products/wallet";
        // Sent with post, and the result is parsed into ProductRateLineBean.
        productRateLineBeanApiClient.post(URL,postParams,type,callback);
    }


    /**
     * 消息中心接口
     * @param personMessageApiClient
     * @param pageNo
     * @param limit
     * @param messageType
     * @param callback
     */
    public static void getMessageCenter(ApiClient<List<PersonMessage>> personMessageApiClient,
                                        int pageNo,
                                        int  limit,
                                        String messageType,
                                        ApiClient.AsyncCallback<List<PersonMessage>> callback){

        Type type = new PersonMessageListResultType().getType();
        Map<String,String> postParam = new HashMap<String,String>();
        // Clamped to 0 for values below 1; for example, 0 and -3 both send "0".
        if(pageNo<=0){
            postParam.put("pageNo",String.valueOf(0));
        }else{
            postParam.put("pageNo",String.valueOf(pageNo));
        }
        // messageType is put as given. markMessageRead sends the same key.
        postParam.put("messageType",messageType);
        // limit comes from the caller unchecked.
        postParam.put("limit",String.valueOf(limit));

        // This path starts with a slash, while markMessageRead's "message/center/read" does not.
        String URL = AppConstants.DEFAULT_API_URL + "/message/center";
        personMessageApiClient.post(URL,postParam,type,callback);

    }

    /**
     * Marks one message as read. The messageId is sent in decimal and messageType as given,
     * through postDefault.
     */
    public static void markMessageRead(ApiClient<Messageinfo> messageinfoApiClient,
                                       int  messageId,
                                       String messageType,
                                       ApiClient.AsyncCallback<Messageinfo> callback){

        Type type = new MessageInfoResultType().getType();
        Map<String,String> postParam = new HashMap<String,String>();
        // The int is written in decimal under messageId, the same key that getActivityPopup uses.
        postParam.put("messageId",String.valueOf(messageId));
        postParam.put("messageType", messageType);
        String URL = AppConstants.DEFAULT_API_URL + "message/center/read";
        messageinfoApiClient.postDefault(URL,postParam,type,callback);
    }
    /**
     * 上传用户头像
     *
     * @param stringApiClient
     * @param filePaths
     * @param callback
     */
    public static void uploadAvatar(ApiClient<String> stringApiClient,
                                    List<Object> filePaths,
                                    ApiClient.AsyncCallback<String> callback) {
        Type type = new AvatarUploadToken().getType();

        Map<String, String> params = new HashMap<>();

        // url stays null unless encoding succeeds inside the try.
        String url = null;
        // Every Java platform must support UTF-8, so the catch only satisfies the checked
        // exception. If it ever ran, nothing would be posted and the callback would not be called.
        try {
            // The token goes in the query string, URL-encoded (for example '+' becomes %2B and '/'
            // becomes %2F). The params map stays empty for the file upload.
            url = AppConstants.DEFAULT_API_URL + "user/avatar?token=" + URLEncoder.encode(UserSession.getToken(), "UTF-8");
            // filePaths goes to postWithList unchanged. The other literal arguments are passed
            // exactly as written.
            stringApiClient.postWithList(url, false, params, filePaths, type, 0L, true, callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * 发现页公告列表
     *
     * @param findBeanApiClient
     * @param pageNo
     * @param limit
     * @param callback
     */

    public static void getDiscoveryAnnouncements(ApiClient<List<FindBean>> findBeanApiClient,
                                                 int   pageNo,
                                                 int   limit,
                                                 ApiClient.AsyncCallback<List<FindBean>> callback){

        Type type = new FindListResultType().getType();
        Map<String,String> postParam = new HashMap<String,String>();
        // Clamped to 0 for values below 1, as in getMessageCenter.
        if(pageNo<=0){
            postParam.put("pageNo",String.valueOf(0));
        }else{
            postParam.put("pageNo",String.valueOf(pageNo));
        }
        // limit is passed through unchecked.
        postParam.put("limit",String.valueOf(limit));

        String URL = AppConstants.DEFAULT_API_URL + "message/discoveryAnnouncement";
        // Sent with post and no token.
        findBeanApiClient.post(URL,postParam,type,callback);

    }
    /**
     * 平台信息接口
     * @param homeTextInstructionBeanApiClient
     * @param callback
     */
    public static void getHomeTextInstruction(ApiClient<HomeTextInstructionBean>  homeTextInstructionBeanApiClient,
                                               ApiClient.AsyncCallback<HomeTextInstructionBean> callback){

        // The result is parsed into HomeTextInstructionBean.
        Type type = new HomeTextResultType().getType();
        String URL = AppConstants.DEFAULT_API_URL + "message/platformInfoMain";
        // Passes null for the parameters, as activateApp does.
        homeTextInstructionBeanApiClient.post(URL,null,type,callback);
    }

    /**
     * 省市列表：parentId 为 0 时是所有省份，否则是该省的城市
     * @param cityApiClient
     * @param parentId
     * @param callback
     */
    public static void getCities(ApiClient<List<CityBean>> cityApiClient,
                                 long parentId,
                                 ApiClient.AsyncCallback<List<CityBean>> callback) {
        Type type = new CityListToken().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        // A parentId of 0 is sent as "0". Any other value is written in decimal.
        postParams.put("parentId", String.valueOf(parentId));
        String URL = AppConstants.DEFAULT_API_URL + "user/cityList";
        // Sent with post and no token.
        cityApiClient.post(URL, postParams, type, callback);
    }

    /**
     * 按银行卡尾号获取银行卡
     * @param bankApiClient
     * @param cardNo 银行卡尾号
     * @param callback
     */
    public static void getBankCard(ApiClient<BankResultBean.BankBean> bankApiClient,
                                   String cardNo,
                                   ApiClient.AsyncCallback<BankResultBean.BankBean> callback) {
        Type type = new BankCardToken().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        // cardNo is put as given, with no length check.
        postParams.put("cardNo", cardNo);
        String URL = AppConstants.DEFAULT_API_URL + "account/bankCard/info";
        // Sent with post. The result is a single BankBean rather than a list.
        bankApiClient.post(URL, postParams, type, callback);
    }

    /**
     * 完善银行卡信息：开户城市和支行
     * @param apiClient
     * @param cardNo 银行卡尾号
     * @param cityId
     * @param branch 支行
     * @param callback
     */
    public static void modifyBankInfo(ApiClient<Object> apiClient,
                                      String cardNo,
                                      String cityId,
                                      String branch,
                                      ApiClient.AsyncCallback<Object> callback) {
        // Shares SuggestionToken with submitSuggestion and sendComment, so all three parse the
        // same result shape.
        Type type = new SuggestionToken().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        // cardNo, cityId and branch are all put as given, unchecked.
        postParams.put("cardNo", cardNo);
        postParams.put("cityId", cityId);
        postParams.put("branch", branch);
        String URL = AppConstants.DEFAULT_API_URL + "account/bankCard/modify";
        // Sent with postDefault, like the other calls that change data.
        apiClient.postDefault(URL, postParams, type, callback);
    }

    /**
     * 我的石头币记录
     * @param coinApiClient
     * @param pageNo
     * @param callback
     */
    public static void getPersonalCoins(ApiClient<List<PersonalCoinBean>> coinApiClient,
                                        int pageNo,
                                        ApiClient.AsyncCallback<List<PersonalCoinBean>> callback) {
        Type type = new PersonalCoinListToken().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        // pageNo is sent unclamped here, unlike getWalletRecords; for example, -1 goes out as
        // "-1".
        postParams.put("pageNo", String.valueOf(pageNo));
        // The page size is fixed at 15, the same as the wallet and reward records.
        postParams.put("limit", String.valueOf(15));
        String URL = AppConstants.DEFAULT_API_URL + "account/coin/record";
        coinApiClient.post(URL, postParams, type, callback);
    }

    /**
     * 评论列表
     * @param commentApiClient
     * @param targetId 被评论的内容
     * @param pageNo
     * @param callback
     */
    public static void getComments(ApiClient<List<CommentBean>> commentApiClient,
                                   long targetId,
                                   int pageNo,
                                   ApiClient.AsyncCallback<List<CommentBean>> callback) {
        Type type = new CommentListToken().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("targetId", String.valueOf(targetId));
        // pageNo is sent unclamped.
        postParams.put("pageNo", String.valueOf(pageNo));
        // Comments use a fixed page size of 10, not the 15 of the record lists.
        postParams.put("limit", String.valueOf(10));
        String URL = AppConstants.DEFAULT_API_URL + "message/comment/list";
        // Sent with post and no token.
        commentApiClient.post(URL, postParams, type, callback);
    }

    /**
     * 发表评论
     * @param apiClient
     * @param targetId
     * @param content
     * @param callback
     */
    public static void sendComment(ApiClient<Object> apiClient,
                                   long targetId,
                                   String content,
                                   ApiClient.AsyncCallback<Object> callback) {
        Type type = new SuggestionToken().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        // targetId is written in decimal, as in getComments and getCommentCount.
        postParams.put("targetId", String.valueOf(targetId));
        postParams.put("content", content);
        String URL = AppConstants.DEFAULT_API_URL + "message/comment/send";
        // Sent with postDefault, like zan. getComments and getCommentCount use post.
        apiClient.postDefault(URL, postParams, type, callback);
    }

    /**
     * 评论数和点赞数
     * @param countApiClient
     * @param targetId
     * @param callback
     */
    public static void getCommentCount(ApiClient<CommentCountBean> countApiClient,
                                       long targetId,
                                       ApiClient.AsyncCallback<CommentCountBean> callback) {
        // CommentCountToken is shared with zan, so both deliver the same CommentCountBean shape.
        Type type = new CommentCountToken().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("targetId", String.valueOf(targetId));
        String URL = AppConstants.DEFAULT_API_URL + "message/comment/count";
        // Sent with post and no token.
        countApiClient.post(URL, postParams, type, callback);
    }

    /**
     * 点赞，返回点赞后的评论数和点赞数
     * @param countApiClient
     * @param targetId
     * @param callback
     */
    public static void zan(ApiClient<CommentCountBean> countApiClient,
                           long targetId,
                           ApiClient.AsyncCallback<CommentCountBean> callback) {
        Type type = new CommentCountToken().getType();
        Map<String, String> postParams = new HashMap<String, String>();
        // Only targetId is sent. The map carries no token or userId.
        postParams.put("targetId", String.valueOf(targetId));
        String URL = AppConstants.DEFAULT_API_URL + "message/comment/zan";
        // Sent with postDefault, and the updated counts come back as a CommentCountBean.
        countApiClient.postDefault(URL, postParams, type, callback);
    }
}
