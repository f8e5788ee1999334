/*
 * Centered dialog that shows the platform contact phone and offers two buttons: the first only
 * closes it, the second hands off to the customer service action. Everything is built in the
 * constructor, so the phone number is read from the app config once, when the dialog is created.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import cn.peltanix.app.R;
import cn.peltanix.app.StoneApp;

public class CallServiceDialog extends DialogUtils.BaseDialog {

    private TextView button1,button2,titleView;


    public CallServiceDialog(Context context) {
        super(context);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_call_service);
        titleView = (TextView) findViewById(R.id.dialog_title);
        button1 = (TextView) findViewById(R.id.dialog_button1);
        button2 = (TextView) findViewById(R.id.dialog_button2);


        String phone = StoneApp.getInstance().getAppConfigManager().getPlatformContactPhone();
        // TextUtils.isEmpty treats null and "" alike, so a missing or blank configured phone falls
        // back to the fixed number below.
        if(!TextUtils.isEmpty(phone)){
            titleView.setText(phone);
        }else{
            titleView.setText("400-000-0000");
        }

        button1.setOnClickListener(new CallServiceDismissListener(this));
        button2.setOnClickListener(new CallServiceClickListener(this, context));

    }
}
