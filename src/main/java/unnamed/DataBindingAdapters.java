/*
 * Data-binding adapters. "text" sets a TextView from a string, read as HTML unless it holds a line
 * break. "imageLoadURL" hands a string to views that load it themselves, or sets a numeric
 * resource id on a plain ImageView.
 */
package unnamed;

import android.databinding.BindingAdapter;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.peltanix.app.view.XImageView;

public final class DataBindingAdapters {

    @BindingAdapter(value = "text")
    public static void setHtmlText(final TextView v, final String data) {
        if (data == null) {
            v.setText("");
            return;
        }

        // Text with CR or LF is set as is, because HTML parsing would fold those line breaks into
        // spaces. Only text without them goes through Html.fromHtml.
        if (data.contains("\n") || data.contains("\r")) {
            v.setText(data);
            return;
        }

        v.setText(Html.fromHtml(data));
    }

    @BindingAdapter(value = "imageLoadURL")
    public static void setImageUrl(ImageView v, Object data) {
        if (data == null) {
            Log.d("result", "img url is null");
            return;
        } else if (data instanceof String) {
            Log.d("result", "img:" + data.toString());
        }

        // Views of these types get the string through onTextLoaded. A blank or whitespace-only
        // string hides the view instead.
        if (v instanceof XImageView || v instanceof TextLoadCallback) {

            if (TextUtils.isEmpty(data.toString().trim())) {
                v.setVisibility(View.GONE);
            } else{
                TextLoadCallback callback = (TextLoadCallback) v;
                callback.onTextLoaded(data.toString());
            }

        } else if (v instanceof ImageView && data instanceof Number) {
            v.setImageResource(((Number) data).intValue());
        }
    }
}
