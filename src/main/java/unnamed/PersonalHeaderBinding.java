/*
 * Binds the fragment_personal_header layout to a single AccountInfoBean. The bean's username, real
 * name and card number each pass through a ToastUtils format method before being shown in three
 * private text views. The avatar, the gesture-password checkbox, the card list and the exit button
 * are found by id and exposed only as public fields. setAccountInfo marks the data dirty and
 * requests a rebind. executeBindings then reads the bean's public fields once and writes all three
 * texts together.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.peltanix.app.R;
import cn.peltanix.app.bean.AccountInfoBean;
import cn.peltanix.app.view.SmoothScrollView;
import cn.peltanix.app.view.XImageView;
import cn.peltanix.app.view.XTextView;

public class PersonalHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.BindingIncludes sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 4 to 8 come from these ids. Slots 1 to 3 are the formatted text views and slot 0
        // is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.personal_avatar_layout, 4);
        sViewsWithIds.put(R.id.personal_avatar, 5);
        sViewsWithIds.put(R.id.personal_gesture_pwd, 6);
        sViewsWithIds.put(R.id.personal_card_list, 7);
        sViewsWithIds.put(R.id.personal_exit, 8);
    }

    // views
    public final XImageView avatarImage;
    public final LinearLayout avatarLayout;
    public final SmoothScrollView cardList;
    public final XTextView exitButton;
    public final CheckBox gesturePwdCheckBox;
    // variables
    private AccountInfoBean mAccountInfo;

    /**
     * Bits: 0x1 is account info, 0x2 everything. Both fall under the single mask 0x3, so either
     * one rewrites all three texts.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final XTextView usernameText;
    private final XTextView realNameText;
    private final XTextView cardNoText;

    public PersonalHeaderBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 9 slots, numbered 0 to 8. Only the three text views that executeBindings writes have
        // their tags cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.usernameText = (XTextView) bindings[1];
        this.usernameText.setTag(null);
        this.realNameText = (XTextView) bindings[2];
        this.realNameText.setTag(null);
        this.cardNoText = (XTextView) bindings[3];
        this.cardNoText.setTag(null);
        this.avatarImage = (XImageView) bindings[5];
        this.avatarLayout = (LinearLayout) bindings[4];
        this.cardList = (SmoothScrollView) bindings[7];
        this.exitButton = (XTextView) bindings[8];
        this.gesturePwdCheckBox = (CheckBox) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 forces a first full bind even when no account info has been set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is handled; any other id returns false. A value that is not an AccountInfoBean
        // throws ClassCastException from the cast.
        switch (variableId) {
            case 1: {
                setAccountInfo((AccountInfoBean) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Null is accepted. The next pass then hands null to each formatter.
     */
    public void setAccountInfo(AccountInfoBean accountInfo) {
        this.mAccountInfo = accountInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public AccountInfoBean getAccountInfo() {
        return mAccountInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking the snapshot and clearing the flags under one lock keeps a concurrent
            // setAccountInfo from being lost between passes.
            mDirtyFlags = 0;
        }
        String formattedRealName = null;
        String accountInfoCardNo = null;
        AccountInfoBean accountInfo = mAccountInfo;
        String accountInfoUsername = null;
        String accountInfoRealName = null;
        String formattedCardNo = null;
        String formattedUsername = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // The formatter calls below sit outside this check. With no account info, each
            // formatter still runs, on null.
            if (accountInfo != null) {
                // read accountInfo.cardNo
                accountInfoCardNo = accountInfo.cardNo;
                // read accountInfo.username
                accountInfoUsername = accountInfo.username;
                // read accountInfo.realName
                accountInfoRealName = accountInfo.realName;
            }
            // read ToastUtils.formatCardNo(accountInfo.cardNo)
            formattedCardNo = ToastUtils.formatCardNo(accountInfoCardNo);
            // read ToastUtils.formatUsername(accountInfo.username)
            formattedUsername = ToastUtils.formatUsername(accountInfoUsername);
            // read ToastUtils.formatRealName(accountInfo.realName)
            formattedRealName = ToastUtils.formatRealName(accountInfoRealName);
        }
        // Same mask as the block above. Values are computed first, then all three views are
        // written together even if only one field changed.
        if ((dirtyFlags & 0x3L) != 0) {

            TextBindingAdapter.setText(this.usernameText, formattedUsername);
            TextBindingAdapter.setText(this.realNameText, formattedRealName);
            TextBindingAdapter.setText(this.cardNoText, formattedCardNo);
        }
    }

    public static PersonalHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, BindingUtil.getDefaultComponent());
    }

    public static PersonalHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, BindingComponent bindingComponent) {
        return (PersonalHeaderBinding) BindingUtil.inflate(inflater, cn.peltanix.app.R.layout.fragment_personal_header, root, attachToRoot, bindingComponent);
    }

    public static PersonalHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingUtil.getDefaultComponent());
    }

    public static PersonalHeaderBinding inflate(LayoutInflater inflater, BindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout parameters are dropped, then binds the
        // result.
        return bind(inflater.inflate(cn.peltanix.app.R.layout.fragment_personal_header, null, false), bindingComponent);
    }

    public static PersonalHeaderBinding bind(View view) {
        return bind(view, BindingUtil.getDefaultComponent());
    }

    public static PersonalHeaderBinding bind(View view, BindingComponent bindingComponent) {
        // A view carrying any other tag, or no tag, stops here with a RuntimeException.
        if (!"layout/fragment_personal_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonalHeaderBinding(bindingComponent, view);
    }
}
