/*
 * One wallet record with display helpers; its type code decides the time format and whether the
 * amount gets a plus sign.
 */
package cn.peltanix.app.bean;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ToastUtils;

/**
 * 类描述：流水单个记录
 */
public class WalletRecordBean extends BaseBean {

    public int type;//流水的类型
    public int highlight;//是否高亮显示
    public String title;//流水title类型
    public String desc;//流水记录的描述
    public double amount;//流水金额 有可能是负数
    public long modifyTime;//记录的时间
    public String rechargeNo;//流水号
    public boolean whiteBack;//流水背景校色是否白色 是true  否false

    /**
     * Each object gets its own formatters, which use the default locale and time zone.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    //type为3时不显示时分
    public String TimeFormat(){

        return type == 3?sdf.format(new Date(modifyTime))
                :sdf2.format(new Date(modifyTime));
    }

    //返回流水金额的字符串形式 type为3或1时加正号，其他直接返回
    public String formatMoney(){

        // Type 3 goes through formatReward and type 1 through formatMoney. Other types, including
        // negative amounts, pass through without an added sign.
        return type == 3 ? "+"+ ToastUtils.formatReward(amount):
                type == 1 ? "+"+ToastUtils.formatMoney(amount):
                ToastUtils.formatMoney(amount);
    }

}
