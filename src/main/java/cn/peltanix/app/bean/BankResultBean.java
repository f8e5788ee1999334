/*
 * Wraps a bank card list; each BankBean carries one card's identity fields and builds its display
 * text and icon resource id.
 */
package cn.peltanix.app.bean;

import cn.peltanix.app.R;
import cn.peltanix.app.StoneApp;

import com.luki.x.util.WidgetUtils;

import java.io.Serializable;
import java.util.List;

public class BankResultBean extends BaseBean {
    private static final long serialVersionUID = -2929599284313714157L;

    public List<BankBean> bank_list;

    /**
     * One bound card; payType is a boxed Integer and can be null, while payChannel is a primitive
     * and defaults to 0.
     */
    public static class BankBean implements Serializable {
        private static final long serialVersionUID = -7448942765543020090L;
        // 银行卡ID
        public long id;
        // 银行图标
        public String bankCode;

        // 身份证号
        public String idNo;

        // 银行名称
        public String bankName;

        // 开户名
        public String acctName;
        // 银行卡号
        public String bankCardNo;

        // 显示的银行卡号
        public String bankCardNoDesc;

        // 银行卡类型
        public String bankCardTypeDesc;

        // 手机号
        public String mobile;

        public String requestid;

        public Integer payType;
        public int payChannel;

        public int cardRes() {
            // Passes the name "bank_" plus the lowercased code (ABC gives bank_abc), together with
            // bank_default, to WidgetUtils.a; bankCode must be non-null or toLowerCase throws.
            return WidgetUtils.a(StoneApp.getInstance(), R.drawable.bank_default, "bank_" + bankCode.toLowerCase(), WidgetUtils.ResType.DRAWABLE);
        }

        public String cardLastString() {
            return bankCardNoDesc;
        }

        public String cardTypeString() {
            // Returns the same bankCardNoDesc text as cardLastString.
            return bankCardNoDesc;
        }

        public String cardPayString() {
            // E.g. bankName X, type Debit and number text *1234 give X<FONT
            // COLOR='#999999'>Debit(*1234); bankName must be non-null because the
            // StringBuilder(String) constructor rejects null.
            StringBuilder sb = new StringBuilder(bankName);
            sb.append("<FONT COLOR='#999999'>").append(cardType()).append("(").append(cardTypeString()).append(")");
            return sb.toString();
        }

        public String cardType() {
            return bankCardTypeDesc;
        }

    }
}
