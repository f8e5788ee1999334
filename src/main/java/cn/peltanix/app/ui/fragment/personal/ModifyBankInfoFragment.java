/*
 * Form for completing a bank card's details by picking a province and then a city, and entering a
 * branch. Provinces are rows with parentId 0, read from the local database through the shared
 * helper, or requested from the server when there are none. Choosing a province opens the city
 * dialog through showCities, and choosing a city stores its id and name. On open, the card named
 * by "_CARD" is fetched and shown. The submit click checks the fields unless skipValidation is
 * set, then sends the card number, cityId and branch, and closes the page on success.
 */
package cn.peltanix.app.ui.fragment.personal;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.peltanix.app.BaseActionbarFragment;
import cn.peltanix.app.R;
import cn.peltanix.app.bean.BankResultBean;
import cn.peltanix.app.bean.CityBean;
import cn.peltanix.app.bean.StatisticBean;

import com.luki.x.XParser;

import java.util.List;

import unnamed.CityDialogBackListener;
import unnamed.CityListCallback;
import unnamed.BankNotifyClickListener;
import unnamed.SharedPrefs;
import unnamed.ListDialog;
import unnamed.DatabaseHelper;
import unnamed.QueryBuilder;
import unnamed.ApiClient;
import unnamed.ApiRequests;

/**
 * 完善银行卡信息
 */
public class ModifyBankInfoFragment extends BaseActionbarFragment implements ListDialog.ItemClickListener<CityBean>, View.OnClickListener {

    private TextView cityView;
    private TextView branchView;
    private TextView submitView;
    private TextView bankView;
    private TextView notifyView;
    private ImageView bankImageView;

    private ListDialog<CityBean> provinceDialog;
    private ListDialog<CityBean> cityDialog;
    /**
     * Each request has its own client; the three that carry text pass a message of their own.
     */
    protected ApiClient<Object> submitTask;
    private ApiClient<List<CityBean>> provinceTask;
    private ApiClient<List<CityBean>> cityTask;
    private ApiClient<BankResultBean.BankBean> modifyTask;
    /**
     * Starts as the bean passed under "_DATA" and is replaced by the card the server returns in
     * initViews.
     */
    private BankResultBean.BankBean bankInfo;

    private String cardNumber;
    /**
     * The chosen city's id as a string; it stays null until a city is picked, and it is what the
     * submit request sends.
     */
    protected String cityId;
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * Public so code outside this class can turn off the empty-field checks in validateAndSubmit.
     */
    public boolean skipValidation;// 跳过验证
    /**
     * Static, so every instance shares the same database helper taken from XParser.
     */
    private static final DatabaseHelper dbHelper = XParser.INSTANCE.getDBHelper();
    /**
     * Despite its name, this holds the province list; it is null until provinces are loaded, and
     * onClick uses that null to decide whether to load again.
     */
    private List<CityBean> cities;

    /**
     * Both accessors return raw ListDialog types, giving outside listeners such as the city
     * dialog's back button access to the dialogs.
     */
    public static ListDialog getCityDialog(ModifyBankInfoFragment fragment) {
        return fragment.cityDialog;
    }

    public static ListDialog getProvinceDialog(ModifyBankInfoFragment fragment) {
        return fragment.provinceDialog;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        submitTask = new ApiClient<Object>(context, "正在修改中...");
        modifyTask = new ApiClient<BankResultBean.BankBean>(context, true);
        bankInfo = (BankResultBean.BankBean) arguments.getSerializable("_DATA");
        // The card key used both to fetch the card and in the modify request.
        cardNumber = arguments.getString("_CARD");
        provinceDialog = new ListDialog<CityBean>(context);
        provinceDialog.showTitle("请选择省份");
        cityDialog = new ListDialog<CityBean>(context);
        cityDialog.showTitle("请选择城市");
        // The city dialog's button uses a listener holding this fragment; its label reads as
        // "back".
        cityDialog.setOkButton("返回", new CityDialogBackListener(this));
        cityTask = new ApiClient<List<CityBean>>(context, "正在获取中...");
        provinceTask = new ApiClient<List<CityBean>>(context, "正在获取中...");
        // Starts loading provinces as soon as the arguments are read, without opening the dialog,
        // so a later city tap can often show the list at once.
        loadProvinces(false);
    }

    private void loadProvinces(final boolean showDialog) {
        //加载所有的省份
        QueryBuilder queryBuilder = new QueryBuilder<>();
        // parentId 0 selects top-level rows, which feed the province dialog.
        queryBuilder.selection = "parentId=?";
        queryBuilder.selectionArgs = new String[]{"0"};
        List<CityBean> savedProvinces = dbHelper.query(CityBean.class, queryBuilder);
        // Without provinces cities stays null and they are asked of the server; until they come,
        // the next city tap runs this query again.
        if (savedProvinces != null && !savedProvinces.isEmpty()) {
            cities = savedProvinces;
            provinceDialog.setItems(savedProvinces);
            if (showDialog) {
                provinceDialog.show();
            }
        } else {
            // The base callback gets the helper and a null key, while the city requests in
            // showCities pass a "CITY_COMPLETE_" key.
            ApiRequests.getCities(provinceTask, 0, new CityListCallback(dbHelper, null) {
                @Override
                public void onSuccess(List<CityBean> provinces) {
                    // The base handling runs before the field and dialog are updated.
                    super.onSuccess(provinces);
                    cities = provinces;
                    provinceDialog.setItems(provinces);
                    if (showDialog) {
                        provinceDialog.show();
                    }
                }
            });
        }
    }

    @Override
    protected String getTitleText() {
        return "完善银行卡信息";
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        return inflater.inflate(R.layout.fragment_modify_bank_info, container, false);
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        notifyView = findView(R.id.modify_bank_info_notify);
        bankView = findView(R.id.modify_bank_info_bank);
        titleView = findView(R.id.modify_bank_info_title);
        cityView = findView(R.id.modify_bank_info_city);
        branchView = findView(R.id.modify_bank_info_zhihang);
        submitView = findView(R.id.modify_bank_info_submit);
        bankImageView = findView(R.id.modify_bank_info_img);


        cityView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        provinceDialog.setOnItemClickListener(this);
        cityDialog.setOnItemClickListener(this);

        notifyView.setOnClickListener(new BankNotifyClickListener(this));
        initEvents();
        // "_CARD" names the card by its last digits; the server's card is shown
        ApiRequests.getBankCard(modifyTask, cardNumber, new ApiClient.AsyncCallback<BankResultBean.BankBean>() {
            @Override
            public void onSuccess(BankResultBean.BankBean card) {
                // The server's card replaces the one from the arguments, and its image and
                // "bankName bankCardNoDesc" text are shown.
                bankInfo = card;
                bankImageView.setImageResource(card.cardRes());
                bankView.setText(card.bankName + " " + card.bankCardNoDesc);
            }
        });
    }

    private void initEvents() {
    }


    /**
     * Cities are rows whose parentId is the chosen province id. The dialog opens only if that list
     * is non-empty and the flag "CITY_COMPLETE_<id>" is true, e.g. "CITY_COMPLETE_11" for id 11.
     * Otherwise, on a tap (isShow), the province's cities are asked of the server, saved, flagged
     * and then shown.
     */
    private void showCities(final CityBean item, boolean isShow) {
        QueryBuilder queryBuilder = new QueryBuilder<>();
        queryBuilder.selection = "parentId=?";
        queryBuilder.selectionArgs = new String[]{item.id + ""};
        // A local list, separate from the cities field that holds provinces.
        List<CityBean> cities = dbHelper.query(CityBean.class, queryBuilder);
        boolean citiesComplete = SharedPrefs.getDefault().get("CITY_COMPLETE_" + item.id, Boolean.FALSE).booleanValue();
        if (cities != null && !cities.isEmpty() && citiesComplete) {
            cityDialog.setItems(cities);
            cityDialog.show();
        } else if (isShow) {
            ApiRequests.getCities(cityTask, item.id, new CityListCallback(dbHelper, "CITY_COMPLETE_" + item.id) {
                @Override
                public void onSuccess(List<CityBean> saved) {
                    super.onSuccess(saved);
                    // The second call passes false, so if the list is still empty or not flagged
                    // complete, no further request is made and nothing is shown.
                    showCities(item, false);
                }
            });
        }
    }

    @Override
    protected boolean onBackPressed() {
        StatisticBean.onEvent("76", "1");
        return super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify_bank_info_city:
                // When the provinces never arrived, any province request still pending is
                // cancelled before the query runs again with the dialog set to open.
                if (cities == null) {//没有数据，本地加载
                    provinceTask.cancel();
                    loadProvinces(true);
                } else
                    provinceDialog.show();
                break;
            case R.id.modify_bank_info_submit:
                validateAndSubmit();
                break;
        }
    }

    private void validateAndSubmit() {
        // The check reads the city label shown, while the request sends cityId; both are set
        // together when a city is picked.
        String city = cityView.getText().toString().trim();
        String branch = branchView.getText().toString().trim();
        if (!skipValidation) {
            if (TextUtils.isEmpty(city)) {
                showToast("请输入省/市");
                return;
            }
            if (TextUtils.isEmpty(branch)) {
                showToast("请输入支行");
                return;
            }
        }
        StatisticBean.onEvent("75", "1");
        // Only success is handled here: a toast, then the page closes.
        ApiRequests.modifyBankInfo(submitTask, cardNumber, cityId, branch, new ApiClient.AsyncCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                showToast("提交成功");
                goBack();
            }
        });
    }

    @Override
    public void onClick(Dialog dialog, CityBean item) {
        // The dialog that was tapped decides the step: a province opens its cities, a city is
        // stored, so a city with id 11 gives cityId "11" and shows its fullName.
        if (dialog == provinceDialog)
            showCities(item, true);
        else {
            cityId = item.id + "";
            cityView.setText(item.fullName);
        }
    }

}
