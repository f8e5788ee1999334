/*
 * Single-choice ticket picker over a list handed in by setTickets rather than fetched page by
 * page. Each row is drawn as selectable or unusable by TicketChooseHelper's availability check
 * against filterId, and a filterId of -1 makes every ticket selectable. Tapping a selectable
 * ticket toggles it as the one selection, redraws and tells the listener, which receives null when
 * the selection is cleared.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.R;
import cn.peltanix.app.bean.TicketDetailBean;

import java.util.List;

/**
 * 选择劵包
 */
@Tag(value = "选择券包")
public class TicketSelectAdapter extends PagedListAdapter<TicketDetailBean,MineTicketItemBinding>{
    /**
     * Id of the chosen ticket: the constructor's value at first, then
     * TicketChooseHelper.TICKET_NONE after a deselect.
     */
    private int selectedId;
    List<TicketDetailBean> tickets;
    private OnTicketSelectListener selectListener;

    private long filterId;

    public TicketSelectAdapter(int selectedId,long filterId){
        super();
        this.selectedId = selectedId;
        this.filterId = filterId;
    }

    public void setOnTicketSelectListener(OnTicketSelectListener selectListener){
        this.selectListener = selectListener;
    }

    public void setTickets(List<TicketDetailBean> tickets) {
        this.tickets = tickets;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.fragment_mine_ticket_item;
    }

    @Override
    protected int getVariableId() {
        return 16;
    }

    @Override
    protected void requestPage(int page) {
        // Every page request shows the same handed-in list, so tickets must be set before loading;
        // with none set, showData is not called.
        if(this.tickets != null){
            showData(this.tickets);
        }
    }

    @Override
    public void onBindItem(MineTicketItemBinding binding, TicketDetailBean item) {
        super.onBindItem(binding, item);
        boolean available = TicketChooseHelper.isTicketAvailable(item,filterId);
        // A filterId of -1 skips the filter, so every ticket is drawn as selectable.
        if(available || filterId == -1){
            binding.rightImage.setVisibility(View.GONE);
            binding.selectedImage.setVisibility(View.VISIBLE);
            if(selectedId == item.id){
                binding.selectedImage.setImageResource(R.drawable.ticket_selected);
            }else{
                binding.selectedImage.setImageResource(R.drawable.ticket_no_select);
            }
            // Types 2 to 4 share one background, and any other type keeps the background already
            // on the row.
            if(1 == item.type){
                binding.backgroundLayout.setBackgroundResource(R.drawable.hike_bg);
            }else if(2 == item.type){
                binding.backgroundLayout.setBackgroundResource(R.drawable.cash_back_bg);
            }else if(3 == item.type){
                binding.backgroundLayout.setBackgroundResource(R.drawable.cash_back_bg);
            }else if(4 == item.type){
                binding.backgroundLayout.setBackgroundResource(R.drawable.cash_back_bg);
            }
        }else {
            // Unusable tickets get the unused mark and a plain background, with no selection
            // indicator.
            binding.rightImage.setVisibility(View.VISIBLE);
            binding.rightImage.setImageResource(R.drawable.un_used_ticket);
            binding.backgroundLayout.setBackgroundResource(R.drawable.ticket_item_bg);
            binding.selectedImage.setVisibility(View.GONE);
        }
    }


    @Override
    public void onItemClick(int position) {
        super.onItemClick(position);
        TicketDetailBean item = getItem(position);
        boolean available = TicketChooseHelper.isTicketAvailable(item,filterId);
        // Uses the same test as onBindItem so that drawing and tapping agree; taps on unusable
        // tickets are ignored.
        if(available||filterId == -1){
            toggleSelection(item);
        }
    }

    private void toggleSelection(TicketDetailBean item) {
        // Tapping the selected ticket clears the selection: with 7 selected, tapping 7 sets
        // TICKET_NONE and the listener gets null, while tapping 9 selects 9 and the listener gets
        // that ticket.
        if(this.selectedId == item.id){
            this.selectedId = TicketChooseHelper.TICKET_NONE;
        }else{
            this.selectedId = item.id;
        }
        // Redraws before notifying so that every row's mark matches the new selection.
        notifyDataSetChanged();
        if(this.selectListener != null){
            this.selectListener.onTicketSelected(this.selectedId == TicketChooseHelper.TICKET_NONE ? null : item);
        }
    }

    public static interface OnTicketSelectListener{
        public void onTicketSelected(TicketDetailBean item);
    }

}
