/*
 * Turns a layout resource id into its generated binding: both inflate overloads inflate the view,
 * find the layout's root and pass it to bind, which tests the id against a fixed chain of R.layout
 * constants and calls the matching class's static bind with the root and component. The overload
 * without a component passes defaultComponent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.peltanix.app.R;

/**
 * Inflates a bound layout and returns the binding class that belongs to it.
 */
public final class BindingUtil {

    /**
     * Only read here, through getDefaultComponent and the shorter inflate.
     */
    private static BindingComponent defaultComponent;

    private BindingUtil() {
    }

    public static BindingComponent getDefaultComponent() {
        return defaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                   boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, defaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                   boolean attachToParent, BindingComponent bindingComponent) {
        // Example: a non-null parent with attachToParent true gives true; a null parent or false
        // gives false, and the returned view is already the root.
        boolean useChildren = parent != null && attachToParent;
        // Without attaching, this is the inflated root itself.
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            // inflate() returned the parent: the layout's root is the child just added
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        // Example: inflate(inflater, R.layout.fragment_personal_header, parent, true) takes the
        // parent's last child and hands it to PersonalHeaderBinding.bind.
        return bind(bindingComponent, view, layoutId);
    }

    /** Binds an inflated root view of the given layout; a layout without a binding class throws. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(BindingComponent component, View root, int layoutId) {
        ViewDataBinding binding;
        // Each supported layout needs its own branch; layout and class names don't always match,
        // as fragment_home_page_header binds with HomePageHeaderBinding and
        // fragmet_newhome_page_header with NewhomePageHeaderBinding.
        if (layoutId == R.layout.fragment_find_item) {
            binding = FragmentFindItemBinding.bind(root, component);
        } else if (layoutId == R.layout.fragment_home_page) {
            binding = FragmentHomePageBinding.bind(root, component);
        } else if (layoutId == R.layout.fragment_home_page_footer) {
            binding = FragmentHomePageFooterBinding.bind(root, component);
        } else if (layoutId == R.layout.fragment_home_page_header2) {
            binding = FragmentHomePageHeader2Binding.bind(root, component);
        } else if (layoutId == R.layout.fragment_home_page_header) {
            binding = HomePageHeaderBinding.bind(root, component);
        } else if (layoutId == R.layout.fragment_income_item) {
            binding = IncomeItemBinding.bind(root, component);
        } else if (layoutId == R.layout.fragment_mine_item2) {
            binding = MineItem2Binding.bind(root, component);
        } else if (layoutId == R.layout.fragment_mine_ticket_item) {
            binding = MineTicketItemBinding.bind(root, component);
        } else if (layoutId == R.layout.fragment_newhome_page_header2) {
            binding = NewhomePageHeader2Binding.bind(root, component);
        } else if (layoutId == R.layout.fragmet_newhome_page_header) {
            binding = NewhomePageHeaderBinding.bind(root, component);
        } else if (layoutId == R.layout.fragment_pay_success_header) {
            binding = PaySuccessHeaderBinding.bind(root, component);
        } else if (layoutId == R.layout.fragment_personal_header) {
            binding = PersonalHeaderBinding.bind(root, component);
        } else if (layoutId == R.layout.fragment_project_detail_invest_log_item) {
            binding = ProjectDetailInvestLogItemBinding.bind(root, component);
        } else if (layoutId == R.layout.fragment_system_message_item) {
            binding = SystemMessageItemBinding.bind(root, component);
        } else if (layoutId == R.layout.fragment_user_buy_list_item) {
            binding = UserBuyListItemBinding.bind(root, component);
        } else if (layoutId == R.layout.fragment_wallet_header2) {
            binding = WalletHeader2Binding.bind(root, component);
        } else {
            // Any layout not in the chain ends here, with its numeric id in the message.
            throw new IllegalArgumentException("no binding for layout " + layoutId);
        }
        // Unchecked: the caller's T must be the class of the matched branch, or the cast fails
        // where the result is assigned.
        return (T) binding;
    }
}
