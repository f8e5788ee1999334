/*
 * Carries the details shown after a successful investment and formats them for the result screen.
 * Rate and amount getters return Spanned HTML in grey 666666. The visibility getters turn
 * toWalletUISwitch and toWallet into View.VISIBLE or View.GONE.
 */
package cn.peltanix.app.bean;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import java.util.Locale;

import unnamed.ToastUtils;

/**
 * 投资成功后显示的内容
 */
public class InvestSucInfoBean extends BaseBean {
	
	public String token;
	
	/**投资成功时的年化利率*/
	public double projectInterestRate;
	
	/**项目名称*/
	public String projectTitle;
	
	/**投资金额*/
	public double investAmount;
	
	/**投资收益*/
	public double investInterest;
	
	/**广告位*/
	public BannerBean advertisement;
	
	/**投资成功后返回投资到钱包开关 (0=关，1=开)**/
	public int toWalletUISwitch;
	
	/**投资到钱包 投资成功后的一次性奖励*/
	public String toWalletRedenvelope;
	
	/**投资成功后到钱包开关 (0=关，1=开)*/
	public int toWallet;
	
	
	public Spanned getInterest() {
		return Html.fromHtml(String.format(Locale.getDefault(), "<FONT COLOR='#666666'> %.2f%%</FONT>", projectInterestRate));
	}
	
	/**
	 * Formats the amount argument, not the investAmount field.
	 */
	public Spanned getMoney(int amount) {
		return Html.fromHtml(String.format(Locale.getDefault(), "<FONT COLOR='#666666'>%s</FONT>元", ToastUtils.formatMoney(amount)));
	}
	
	public String getinvestInterest() {
		return ToastUtils.formatDecimal(investInterest, 2)+"元";
	}
	
	public int isVisble(){
		if(toWalletUISwitch == 1){
			return View.VISIBLE;
		}
		return View.GONE;	
	}
	
	/**
	 * Visible only while the wallet UI switch is on and toWallet is still 0.
	 */
	public int isVisbleImageHtml() {
		if (toWalletUISwitch == 1 && toWallet == 0) {
			return View.VISIBLE;
		}
		return View.GONE;
	}
	
	/**
	 * With toWallet 0 the text is fixed at 0.0元; otherwise 元 is appended to the server string.
	 */
	public String getWalletRedenvelope(){
		if(toWallet == 0){
			return "0.0元";
		}
		return toWalletRedenvelope+"元";
	}
	
	public boolean isOpenChecked(){
		return toWallet == 1 ? true : false;
	}

}
