/*
 * Binds one system message row, made of a status icon and three texts, to a PersonMessage.
 * setPersonMessage stores the message, sets dirty bit 0x2 under the lock and asks for a rebind,
 * while invalidateAll sets 0x4 instead. executeBindings takes and clears the bits, then refreshes
 * all four views when either bit is present. The constructor reads five views by slot and starts
 * the first full pass. Static inflate and bind create instances, and bind checks the root's layout
 * tag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SystemMessageItemBinding extends ViewDataBinding  {

    private static final BindingIncludes sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With a null id table, mapBindings receives no id-to-slot mapping for this layout.
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x2 message, 0x4 full refresh. executeBindings adds 0x8 or 0x10, and 0x20 or 0x40, on
     * its local copy to record branch choices.
     */
    private long mDirtyFlags = -1L;
    public final android.widget.ImageView statusIcon;
    private final android.widget.LinearLayout rootLayout;
    private final cn.peltanix.app.view.XTextView titleText;
    private final cn.peltanix.app.view.XTextView timeText;
    private final cn.peltanix.app.view.XTextView descText;

    public SystemMessageItemBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 is the root layout, and 1 to 4 are the icon and three texts whose tags are
        // cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.statusIcon = (android.widget.ImageView) bindings[1];
        this.statusIcon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.titleText = (cn.peltanix.app.view.XTextView) bindings[2];
        this.titleText.setTag(null);
        this.timeText = (cn.peltanix.app.view.XTextView) bindings[3];
        this.timeText.setTag(null);
        this.descText = (cn.peltanix.app.view.XTextView) bindings[4];
        this.descText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, which the 0x6 mask in executeBindings includes, so the next pass
                // rewrites every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Id 11 sets the message. Id 17 returns true without storing anything, and setClickHandler
        // likewise does nothing, so no listener is bound in this class.
        switch(variableId) {
            case 11 :
                setPersonMessage((cn.peltanix.app.bean.PersonMessage) variable);
                return true;
            case 17 :
                return true;
        }
        return false;
    }

    public void setClickHandler(android.view.View.OnClickListener clickHandler) {
    }

    public android.view.View.OnClickListener getClickHandler() {
        return null;
    }

    /**
     * Store, mark 0x2 under the lock, notify id 11, then ask for a rebind.
     */
    public void setPersonMessage(cn.peltanix.app.bean.PersonMessage personMessage) {
        this.mPersonMessage = personMessage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public cn.peltanix.app.bean.PersonMessage getPersonMessage() {
        return mPersonMessage;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String messageTitle = null;
        String messageDate = null;
        int statusIconImg = 0;
        java.lang.String personMessageDescDisplay = null;
        int titleVisibility = 0;
        boolean isTvGone = false;
        // Snapshot and clear under the lock, so a setter call during the pass leaves its bit for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.peltanix.app.bean.PersonMessage personMessage = mPersonMessage;
        // Mask 0x6 means the message changed or a full refresh. A null message leaves the title,
        // time and description null and the icon resource at 0.
        if((dirtyFlags & 0x6L) != 0) {
            if(personMessage != null) {
                // read message.title
                messageTitle = personMessage.title;
                // read message.formatTime()
                messageDate = personMessage.formatTime();
                // read message.statusRes()
                statusIconImg = personMessage.statusRes();
                // read message.descDisplay()
                personMessageDescDisplay = personMessage.descDisplay();
            }
            // read message == null
            isTvGone = personMessage == null;
            if((dirtyFlags & 0x6L) != 0) {
                // 0x10 marks a null message and 0x8 a present one; only the 0x8 path reads
                // ispersonMessage.
                if(isTvGone) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        if((dirtyFlags & 0x8L) != 0) {
            // read message.ispersonMessage
            boolean personMessageIspersonMessage = (personMessage != null) ? personMessage.ispersonMessage : false;
            if((dirtyFlags & 0x8L) != 0) {
                if(personMessageIspersonMessage) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // Example: an ispersonMessage of true hides the title with GONE, and false shows it
            // with VISIBLE.
            titleVisibility = (personMessageIspersonMessage) ? View.GONE : View.VISIBLE;
        }
        if((dirtyFlags & 0x6L) != 0) {
            // A null message also hides the title, replacing the 0 it was initialised with.
            if(isTvGone) {
                titleVisibility = View.GONE;
            }
        } else {
            titleVisibility = 0;
        }
        if((dirtyFlags & 0x6L) != 0) {
            // The status resource id is boxed and passed to setImageUrl; for a null message that
            // id is 0.
            DataBindingAdapters.setImageUrl(this.statusIcon, Integer.valueOf(statusIconImg));
            this.titleText.setVisibility(titleVisibility);
            TextBindingAdapter.setText(this.titleText, messageTitle);
            TextBindingAdapter.setText(this.timeText, messageDate);
            TextBindingAdapter.setText(this.descText, personMessageDescDisplay);
        }
    }
    private cn.peltanix.app.bean.PersonMessage mPersonMessage;
    public static SystemMessageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, BindingUtil.getDefaultComponent());
    }
    public static SystemMessageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, BindingComponent bindingComponent) {
        return BindingUtil.<SystemMessageItemBinding>inflate(inflater, cn.peltanix.app.R.layout.fragment_system_message_item, root, attachToRoot, bindingComponent);
    }
    public static SystemMessageItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingUtil.getDefaultComponent());
    }
    public static SystemMessageItemBinding inflate(LayoutInflater inflater, BindingComponent bindingComponent) {
        return bind(inflater.inflate(cn.peltanix.app.R.layout.fragment_system_message_item, null, false), bindingComponent);
    }
    public static SystemMessageItemBinding bind(android.view.View view) {
        return bind(view, BindingUtil.getDefaultComponent());
    }
    public static SystemMessageItemBinding bind(android.view.View view, BindingComponent bindingComponent) {
        // Any root whose tag is not this layout's marker, null included, makes bind throw
        // RuntimeException.
        if (!"layout/fragment_system_message_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SystemMessageItemBinding(bindingComponent, view);
    }
}
