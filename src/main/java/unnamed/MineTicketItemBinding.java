/*
 * Binds one ticket detail to nine text views, all written through the HTML text adapter: amount or
 * rate, unit, source type, title, lower limit, product time, tag, start time and end time.
 * setTicketDetail stores the detail, sets bit 0x1, notifies observers and requests a rebind.
 * executeBindings takes and clears the flags, and when 0x1 or the invalidate-all bit 0x2 is set it
 * reads the detail and writes every view. The ticket's type decides whether the main figure is its
 * rate or its whole-number amount. Three views found through the ID map are exposed as fields but
 * are not bound here.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.peltanix.app.R;
import cn.peltanix.app.bean.TicketDetailBean;
import cn.peltanix.app.view.XTextView;

public class MineTicketItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.BindingIncludes includes = null;
    /**
     * Maps three layout IDs to slots 10 to 12. Slots 0 to 9 are read directly by the constructor.
     */
    private static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.re_backgoud, 10);
        viewIndexMap.put(R.id.selectedImg, 11);
        viewIndexMap.put(R.id.right_image, 12);
    }

    public final RelativeLayout backgroundLayout;
    public final ImageView rightImage;
    public final ImageView selectedImage;
    public final XTextView amountText;
    private final LinearLayout rootLayout;
    private final XTextView typeText;
    private final TextView fromTypeText;
    private final XTextView titleText;
    private final XTextView lowerLimitText;
    private final XTextView productTimeText;
    private final XTextView tagText;
    private final XTextView startTimeText;
    private final XTextView endTimeText;

    private TicketDetailBean ticketDetail;
    // 0x1: ticket detail, 0x2: invalidate all
    private long mDirtyFlags = -1L;
    public MineTicketItemBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots cover indices 0 to 12, the highest slot in the map.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, includes, viewIndexMap);
        this.rootLayout = (LinearLayout) bindings[0];
        this.typeText = (XTextView) bindings[2];
        this.typeText.setTag(null);
        this.fromTypeText = (TextView) bindings[3];
        this.fromTypeText.setTag(null);
        this.titleText = (XTextView) bindings[4];
        this.titleText.setTag(null);
        this.lowerLimitText = (XTextView) bindings[5];
        this.lowerLimitText.setTag(null);
        this.productTimeText = (XTextView) bindings[6];
        this.productTimeText.setTag(null);
        this.tagText = (XTextView) bindings[7];
        this.tagText.setTag(null);
        this.startTimeText = (XTextView) bindings[8];
        this.startTimeText.setTag(null);
        this.endTimeText = (XTextView) bindings[9];
        this.endTimeText.setTag(null);
        this.backgroundLayout = (RelativeLayout) bindings[10];
        this.rightImage = (ImageView) bindings[12];
        this.selectedImage = (ImageView) bindings[11];
        this.amountText = (XTextView) bindings[1];
        this.amountText.setTag(null);
        setRootTag(root);
        // The 0x2 set here lies in the 0x3 mask, so the first pass writes all nine text views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch (variableId) {
        // 16 is the only accepted variable ID. A value of another type throws ClassCastException
        // on the cast.
        case 16: {
            setTicketDetail((TicketDetailBean) variable);
            variableSet = true;
            break;
        }
        default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setTicketDetail(TicketDetailBean ticketDetail) {
        // Stored before the flag is set, so the rebind reads the new detail.
        this.ticketDetail = ticketDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public TicketDetailBean getTicketDetail() {
        return ticketDetail;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String endTime = null;
        String productTime = null;
        TicketDetailBean ticketDetail = this.ticketDetail;
        String unit = null;
        String lowerLimit = null;
        String fromType = null;
        boolean ticketDetailTypeInt1Type = false;
        String ticketDetailRateString = null;
        String tag = null;
        String startTime = null;
        String title = null;

        // The mask 0x3 covers the detail bit and invalidate-all. Either one recomputes every
        // value.
        if ((dirtyFlags & 0x3L) != 0) {
                int ticketDetailType;
                if (ticketDetail != null) {
                    endTime = ticketDetail.getEndTime();
                    productTime = ticketDetail.getProductTime();
                    ticketDetailType = ticketDetail.type;
                    lowerLimit = ticketDetail.fromAmountLowerLimit();
                    fromType = ticketDetail.fromTitleType();
                    tag = ticketDetail.getTag();
                    startTime = ticketDetail.getStartTime();
                    title = ticketDetail.title;
                } else {
                    // A null detail gives type 0 and leaves every string null.
                    ticketDetailType = 0;
                }
                if (ticketDetail != null) {
                    // Passes back the type just read from the same detail. A null detail leaves
                    // the unit null.
                    unit = ticketDetail.getUnit(ticketDetailType);
                }
                ticketDetailTypeInt1Type = (ticketDetailType) == (1);
            // Only the local copy gains 0x8 for type 1 or 0x4 otherwise, and the two checks below
            // read these bits. For example, flags 0x1 with type 1 become 0x9, so the rate is
            // formatted and the amount skipped.
            if((dirtyFlags & 0x3L) != 0) {
                if(ticketDetailTypeInt1Type) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
                // A rate of 5.5 gives "5.5". A null detail would give "0.0".
                ticketDetailRateString = String.valueOf(ticketDetail != null ? ticketDetail.rate : 0.0);
        }
        // The int cast truncates toward zero, so an amount of 99.9 shows "99", and a null detail
        // shows "0".
        String amountValue = (dirtyFlags & 0x4L) != 0 ? String.valueOf((int) (ticketDetail != null ? ticketDetail.amount : 0.0)) : null;
        // When neither 0x1 nor 0x2 is set, the value is dropped, and the views are left untouched
        // below.
        if ((dirtyFlags & 0x3L) != 0) {
                // type 1 tickets show the rate instead of the amount
                if (ticketDetailTypeInt1Type) {
                        amountValue = ticketDetailRateString;
                }
        } else {
                amountValue = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // The unit, source type, title and amount all go through the same HTML adapter,
                // including the plain TextView for the source type.
                DataBindingAdapters.setHtmlText(this.typeText, unit);
                DataBindingAdapters.setHtmlText(this.fromTypeText, fromType);
                DataBindingAdapters.setHtmlText(this.titleText, title);
                DataBindingAdapters.setHtmlText(this.lowerLimitText, lowerLimit);
                DataBindingAdapters.setHtmlText(this.productTimeText, productTime);
                DataBindingAdapters.setHtmlText(this.tagText, tag);
                DataBindingAdapters.setHtmlText(this.startTimeText, startTime);
                DataBindingAdapters.setHtmlText(this.endTimeText, endTime);
                DataBindingAdapters.setHtmlText(this.amountText, amountValue);
        }
    }
    public static MineTicketItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, BindingUtil.getDefaultComponent());
    }
    public static MineTicketItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, BindingComponent bindingComponent) {
        // Hands this layout to BindingUtil.inflate and casts its result.
        return (MineTicketItemBinding) BindingUtil.inflate(inflater, R.layout.fragment_mine_ticket_item, root, attachToRoot, bindingComponent);
    }
    public static MineTicketItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingUtil.getDefaultComponent());
    }
    public static MineTicketItemBinding inflate(LayoutInflater inflater, BindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the root's tag check applies.
        return bind(inflater.inflate(R.layout.fragment_mine_ticket_item, null, false), bindingComponent);
    }
    public static MineTicketItemBinding bind(View view) {
        return bind(view, BindingUtil.getDefaultComponent());
    }
    public static MineTicketItemBinding bind(View view, BindingComponent bindingComponent) {
        // Any root whose tag differs from this layout's tag, including a missing tag, throws
        // RuntimeException.
        if (!"layout/fragment_mine_ticket_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MineTicketItemBinding(bindingComponent, view);
    }
}
