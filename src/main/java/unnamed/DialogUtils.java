/*
 * Small dialog helpers. The list and single-choice alerts are shown and returned to the caller. A
 * single shared progress dialog is kept in a static field: showProgress closes any previous one
 * first, so at most one is tracked, and dismissProgress closes and forgets it. BaseDialog inflates
 * the progress layout and shows or hides its message text.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.peltanix.app.R;

public class DialogUtils {
	private static BaseDialog progressDialog;
    private static BaseDialog dialog;

    /**
     * 显示选择对话框
     */
    public static AlertDialog showListDialog(Context context, int title,CharSequence[] items,DialogInterface.OnClickListener onItemClickListener) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setItems(items,onItemClickListener).create();
        dialog.show();
        return dialog;
    }
    
    /**
     * 显示选择对话框
     */
    public static AlertDialog showSingleChoiceDialog(Context context, int title,CharSequence[] items,int checkedItem,DialogInterface.OnClickListener checkedItemListener) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setSingleChoiceItems(items,checkedItem,checkedItemListener).create();
        dialog.show();
        return dialog;
    }

    /**
     * 显示进度对话框
     * 
     * @param message
     *            进度对话框消息内容， 传入null或‘’表示无显示内容
     * @param cancelable
     *            是否可取消
     */
    public static BaseDialog showProgress(final Context context,
            String message, boolean cancelable) {
    	// Replaces rather than stacks: any earlier progress dialog is dismissed, so the static
    	// field never loses track of a visible one.
    	dismissProgress();
        progressDialog = new BaseDialog(context,R.style.Dialog);
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(cancelable);
        progressDialog.setMessage(message);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * 取消进度对话框
     */
    public static void dismissProgress() {
    	// Dismiss failures are swallowed and the field is cleared anyway, so repeated calls leave
    	// the state consistent.
    	try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
		}
    	progressDialog = null;
    }
    
    
    public static class BaseDialog extends Dialog implements CommonConstants{

        public BaseDialog(Context context,int theme) {
            super(context,theme);
            // The layout is set in the constructor so that findViewById in setMessageWithGravity
            // can find the message view.
            setContentView(R.layout.custom_progressdialog);
        }
        
        public BaseDialog(Context context) {
            this(context,R.style.Dialog);
        }
        
        private TextView messageView;
        
        public void setMessage(CharSequence message){
            setMessageWithGravity(message, Gravity.CENTER);
        }
        
        public void setMessageWithGravity(CharSequence message,int gravity){
            // The message view is looked up once and then cached; a null or empty message hides it
            // instead of showing blank text.
            if(messageView == null){
                messageView = (TextView) findViewById(R.id.dialog_message);
            }
            if(messageView != null){
        	messageView.setGravity(gravity);
        	if(TextUtils.isEmpty(message)){
        	    messageView.setVisibility(View.GONE);
        	}else{
                messageView.setText(message);
                messageView.setVisibility(View.VISIBLE);
        	}
            }
        }
    }
}
