/*
 * Message list for the "person" message type, with its own empty-state image.
 */
package unnamed;

import cn.peltanix.app.R;

@Tag(value = "个人消息")
public class PersonMessageCategory extends MessageListFragment {
    @Override
    public String getMessageType() {
        return "person";
    }

    @Override
    public int getEmptyImageRes() {
        return R.drawable.new_empty_message;
    }
}
