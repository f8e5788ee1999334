/*
 * Message list for the "system" message type, with its own empty-state image.
 */
package unnamed;

import cn.peltanix.app.R;

@Tag(value = "系统消息")
public class SystemMessageCategory extends MessageListFragment {
    @Override
    public String getMessageType() {
        return "system";
    }

    @Override
    public int getEmptyImageRes() {
        return R.drawable.new_empty_message;
    }
}
