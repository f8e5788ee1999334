/*
 * Shows a centered promotional popup whose image is loaded from a fixed base address plus the path
 * in the popup model. Tapping the image runs the action described by the model, logs an analytics
 * event and closes the dialog. Tapping the close icon logs a different event and closes it.
 * PromotionImageListener receives the image-load callbacks.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.peltanix.app.R;
import cn.peltanix.app.bean.ActivityPopupDetail;
import cn.peltanix.app.extra.ActionTools;
import cn.peltanix.app.view.RoundAngleImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

public class PromotionDialog extends DialogUtils.BaseDialog implements View.OnClickListener {
    private final RoundAngleImageView promotionImage;
    ImageView closeButton;
    /**
     * RGB_565 uses two bytes per pixel instead of four and drops alpha. The image is kept in both
     * the memory and disk caches, so showing the popup again need not download it.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true).cacheInMemory(true).build();
    private ActivityPopupDetail popup;
    private Context context;

    public PromotionDialog(Context context, ActivityPopupDetail model) {
        super(context);
        popup = model;
        this.context = context;
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_promotion);
        promotionImage = (RoundAngleImageView) findViewById(R.id.iv_promotions);
        // The model's image path is appended directly to the base address, so it must carry any
        // leading separator itself.
        ImageLoader.getInstance().displayImage("https://cdn.lender.example/app" + popup.image, promotionImage, imageOptions, new PromotionImageListener(this));
        promotionImage.setOnClickListener(this);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                MobclickAgent.onEvent(context, "homePopClose", "首页弹窗关闭点击");
                dismiss();
                break;
            case R.id.iv_promotions:
                // The action starts before dismissal, while the dialog is still showing.
                ActionTools.toAction(popup.action, popup.ext).doAction();
                MobclickAgent.onEvent(context, "homePop", "首页弹窗点击");
                dismiss();
                break;
        }
    }
}
