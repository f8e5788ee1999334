/*
 * Parcelable creator that rebuilds a PagerTab through its Parcel constructor and allocates
 * PagerTab arrays of the requested size with every slot null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import cn.peltanix.app.ui.fragment.base.StonePagerFragment;

public final class PagerTabCreator implements Parcelable.Creator<StonePagerFragment.PagerTab> {
    @Override
    public StonePagerFragment.PagerTab createFromParcel(Parcel source) {
        return new StonePagerFragment.PagerTab(source);
    }

    @Override
    public StonePagerFragment.PagerTab[] newArray(int size) {
        return new StonePagerFragment.PagerTab[size];
    }
}
