/*
 * Back button handler that switches from the city dialog to the province dialog, both taken from
 * ModifyBankInfoFragment's static getters, with no state of its own beyond the fragment.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.ui.fragment.personal.ModifyBankInfoFragment;

/**
 * The "back" button of the city list: closes the cities and shows the provinces again.
 */
public class CityDialogBackListener implements View.OnClickListener {
    final ModifyBankInfoFragment fragment;

    public CityDialogBackListener(ModifyBankInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ModifyBankInfoFragment.getCityDialog(fragment).dismiss();
        ModifyBankInfoFragment.getProvinceDialog(fragment).show();
    }
}
