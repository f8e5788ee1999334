/*
 * Binds the rows and category headers of a project list from ProjectBean data, reusing recycled
 * views through view holders stored in their tags. createItemView fills an ItemViewHolder:
 * pre-sale rows get a countdown driven by a task from the caller's map, statuses up to 4 get
 * highlighted colours and a progress ring, higher statuses get greyed colours, H5 rows swap in a
 * new WebView, and placeholder rows are hidden. createCategoryView labels a header from the
 * category array and wires MoreClickListener for categories 2 and 3.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.peltanix.app.R;
import cn.peltanix.app.bean.ProjectBean;
import cn.peltanix.app.bean.ProjectCategoryBean;
import cn.peltanix.app.bean.StatisticBean;
import cn.peltanix.app.view.CountDownView;
import cn.peltanix.app.view.MyCircle;

import com.luki.x.util.WidgetUtils;

import java.util.Locale;
import java.util.Map;

/**
 * Keeps no state of its own, so one renderer serves every row; it passes itself to the listeners
 * and formatters it creates.
 */
public class ProjectListRenderer implements ItemViewFactory {
    @Override
    public View createItemView(View convertView, ViewGroup parent, ProjectBean projectBean, Map<String, CountDownView.CountDownTask> countDownTasks) {
        ItemViewHolder viewHolder;
        Context context = parent.getContext();
        // A new row is inflated without being attached, since the list adds it itself, and its
        // holder is saved as the tag so recycled rows skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_project_list_item, parent, false);
            viewHolder = new ItemViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // The tag cast assumes convertView was created here; passing a header view from
            // createCategoryView would throw ClassCastException.
            viewHolder = (ItemViewHolder) convertView.getTag();
        }

        // init the view
        ViewGroup.MarginLayoutParams centerParams = (ViewGroup.MarginLayoutParams) viewHolder.centerLayout.getLayoutParams();
        viewHolder.nameText.setText(projectBean.title);
        viewHolder.rateNameText.setText(projectBean.interestDesc);
        // The rate is shown with two decimals in the default locale, e.g. 8.5 becomes 8.50, or
        // 8,50 where the locale uses a decimal comma.
        viewHolder.rateText.setText(String.format(Locale.getDefault(), "%.2f", projectBean.userInterest));
        viewHolder.leaveTimeText.setText(String.format(Locale.getDefault(), "%s", Integer.valueOf(projectBean.duration)));

        // Reset first so a recycled row never shows an old countdown or amount; later branches
        // replace this text for started and pre-sale items.
        viewHolder.countDownView.setText("--");
        if (isPreSale(projectBean)) {
            viewHolder.countDownView.setTextFormatter(new SaleCountdownFormatter(this));
            // The task is looked up by the bean id as a decimal string, e.g. id 42 uses the key
            // "42".
            viewHolder.countDownView.startCountDown(countDownTasks.get(String.valueOf(projectBean.id)));
        } else {
            viewHolder.countDownView.hide();
        }

        // Cleared before the status branches so a recycled row does not keep an earlier tag image.
        viewHolder.tagImage.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
        context.getResources();

        // Statuses up to 4 get the highlighted style; any status above 4 falls through to the
        // greyed style below.
        if (projectBean.status <= 4) {
            if (projectBean.userRaiseInterest > 0) {
                viewHolder.addRateText.setTextColor(Color.rgb(253, 103, 33));
                viewHolder.addRateText.setVisibility(View.VISIBLE);
                viewHolder.addRateText.setBackgroundResource(R.drawable.addrate);
            } else {
                viewHolder.addRateText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(projectBean.giveoutInterestDesc)) {
                viewHolder.addIncomeText.setTextColor(Color.WHITE);
                viewHolder.addIncomeText.setVisibility(View.VISIBLE);
                viewHolder.addIncomeText.setBackgroundResource(R.drawable.addincomered);
            } else {
                viewHolder.addIncomeText.setVisibility(View.GONE);
            }
            viewHolder.balanceDescText.setVisibility(View.VISIBLE);
            viewHolder.balanceDescText.setTextColor(0xff999999);
            viewHolder.fullImage.setVisibility(View.INVISIBLE);
            viewHolder.nameText.setTextColor(0xff222222);
            viewHolder.leaveTimeText.setTextColor(0xff333333);
            viewHolder.leaveTimeNameText.setTextColor(0xff999999);
            viewHolder.leaveTimeDayText.setTextColor(0xff333333);
            viewHolder.leaveTimeText.setVisibility(View.VISIBLE);
            viewHolder.leaveTimeNameText.setVisibility(View.VISIBLE);
            viewHolder.leaveTimeDayText.setVisibility(View.VISIBLE);
            viewHolder.rateText.setTextColor(Color.rgb(253, 103, 33));
            viewHolder.rateNameText.setTextColor(0xff999999);
            viewHolder.ratePercentText.setTextColor(Color.rgb(253, 103, 33));
            viewHolder.progressCircle.setVisibility(View.VISIBLE);
            // The ring's maximum is the full amount and its progress is the part already taken,
            // e.g. amount 100000 with able 25000 gives progress 75000.
            viewHolder.progressCircle.setMax(projectBean.amount);
            viewHolder.progressCircle.setProgress(10.0f, projectBean.amount - projectBean.able);
            // Only once the start time is reached does the countdown view become an amount label.
            // When able is 0 it shows the full label; otherwise it shows able in units of ten
            // thousand, e.g. able 25000 passes 2.5 to ToastUtils.formatAmount, with the unit on a
            // second line. Before the start time, the pre-sale countdown set above stays.
            if (projectBean.currentSystemTime >= projectBean.startTime) {
                if (projectBean.able == 0) {
                    viewHolder.countDownView.setVisibility(View.VISIBLE);
                    viewHolder.countDownView.setText("已满标");
                } else {
                    viewHolder.countDownView.setVisibility(View.VISIBLE);
                    String text = ToastUtils.formatAmount(projectBean.able / 10000.0) + '\n' + "万元";
                    viewHolder.countDownView.setText(text);
                }
            }
            // A positive newPreferential picks the drawable named tag_ plus its value, e.g. 2
            // gives tag_2, except for status 3, where the tag is hidden. Otherwise the tag keeps
            // its visibility and the transparent drawable set earlier.
            if (projectBean.newPreferential > 0) {
                if (projectBean.status != 3) {
                    viewHolder.tagImage.setVisibility(View.VISIBLE);
                    Log.d("ProjectUtils", "bean.newPreferential:" + projectBean.newPreferential);
                    viewHolder.tagImage.setImageResource(WidgetUtils.a(context, R.drawable.trans, "tag_" + projectBean.newPreferential, WidgetUtils.ResType.DRAWABLE));
                } else {
                    viewHolder.tagImage.setVisibility(View.GONE);
                }
            } else if (projectBean.buyTimes > 0) {
            }
        } else {
            // Greyed style for statuses above 4: the same badge logic with dark backgrounds, no
            // progress ring, and the full image shown instead of the balance text.
            if (projectBean.userRaiseInterest > 0) {
                viewHolder.addRateText.setTextColor(0xff999999);
                viewHolder.addRateText.setVisibility(View.VISIBLE);
                viewHolder.addRateText.setBackgroundResource(R.drawable.addrateblack);
            } else {
                viewHolder.addRateText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(projectBean.giveoutInterestDesc)) {
                viewHolder.addIncomeText.setTextColor(Color.WHITE);
                viewHolder.addIncomeText.setVisibility(View.VISIBLE);
                viewHolder.addIncomeText.setBackgroundResource(R.drawable.addincomeblack);
            } else {
                viewHolder.addIncomeText.setVisibility(View.GONE);
            }
            viewHolder.balanceDescText.setVisibility(View.INVISIBLE);
            viewHolder.fullImage.setVisibility(View.VISIBLE);
            // Status 5 shows its own image; other statuses above 4 show a transparent one, so no
            // image from a recycled row survives.
            if (projectBean.status == 5) {
                viewHolder.fullImage.setImageResource(R.drawable.img_yihuankuan);
                viewHolder.leaveTimeText.setVisibility(View.VISIBLE);
                viewHolder.leaveTimeNameText.setVisibility(View.VISIBLE);
                viewHolder.leaveTimeDayText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.fullImage.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
                viewHolder.leaveTimeText.setVisibility(View.VISIBLE);
                viewHolder.leaveTimeNameText.setVisibility(View.VISIBLE);
                viewHolder.leaveTimeDayText.setVisibility(View.VISIBLE);
            }
            viewHolder.balanceDescText.setTextColor(0xffcccccc);
            viewHolder.nameText.setTextColor(0xff222222);
            viewHolder.leaveTimeText.setTextColor(0xffcccccc);
            viewHolder.leaveTimeNameText.setTextColor(0xffcccccc);
            viewHolder.leaveTimeDayText.setTextColor(0xffcccccc);
            viewHolder.rateText.setTextColor(0xffcccccc);
            viewHolder.rateNameText.setTextColor(0xffcccccc);
            viewHolder.ratePercentText.setTextColor(0xffcccccc);
            viewHolder.progressCircle.setVisibility(View.GONE);
        }

        projectBean.isShowProgressed = true;

        // H5 rows show web content instead of the native detail and progress layouts.
        // attachWebView runs on every bind, so each bind destroys the previous WebView and loads
        // the page for this bean's id into a new one.
        if (projectBean.isH5 == 1) {
            viewHolder.attachWebView();
            viewHolder.detailLayout.setVisibility(View.INVISIBLE);
            viewHolder.processLayout.setVisibility(View.INVISIBLE);
            viewHolder.webView.setVisibility(View.VISIBLE);
            String url = "https://wap.portal.example/AppBlock/plist/id/" + projectBean.id;
            viewHolder.webView.loadUrl(url);
        } else {
            viewHolder.detailLayout.setVisibility(View.VISIBLE);
            viewHolder.processLayout.setVisibility(View.VISIBLE);
            viewHolder.webView.setVisibility(View.GONE);
        }

        // A placeholder row hides its whole item layout, so the styling set above stays in place
        // but is not seen.
        if (isPlaceholder(projectBean)) {
            viewHolder.itemLayout.setVisibility(View.GONE);
        } else {
            viewHolder.itemLayout.setVisibility(View.VISIBLE);
            // The badges are shown again here with their text; where the value is zero or empty,
            // the hide set in the status branches still holds.
            if (projectBean.userRaiseInterest > 0) {
                viewHolder.addRateText.setVisibility(View.VISIBLE);
                // The text is the fixed label, then the value, then a percent sign.
                viewHolder.addRateText.setText(String.valueOf("加息奖励" + projectBean.userRaiseInterest + "%"));
            }
            if (!TextUtils.isEmpty(projectBean.giveoutInterestDesc)) {
                viewHolder.addIncomeText.setVisibility(View.VISIBLE);
                viewHolder.addIncomeText.setText(projectBean.giveoutInterestDesc);
            }
            // This size is in scaled pixels, the unit that TextView.setTextSize(float) uses.
            viewHolder.rateText.setTextSize(30.0f);

            viewHolder.bottomLine.setVisibility(View.VISIBLE);
            viewHolder.leaveTimeDayText.setVisibility(View.VISIBLE);
            viewHolder.leaveTimeText.setVisibility(View.VISIBLE);
            viewHolder.leaveTimeNameText.setVisibility(View.VISIBLE);
            viewHolder.nameText.setVisibility(View.VISIBLE);

            // Removes compound drawables and sets their padding to 0 dp, so a recycled name view
            // starts plain.
            viewHolder.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            viewHolder.nameText.setCompoundDrawablePadding(ToastUtils.dpToPx(parent.getContext(), 0.0f));
            viewHolder.nameText.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            viewHolder.nameText.setGravity(Gravity.BOTTOM);
            viewHolder.leaveTimeNameText.setText("投资期限");
            viewHolder.leaveTimeDayText.setText("天");
            // The day label is sized at 9 sp, with the unit given explicitly.
            viewHolder.leaveTimeDayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0f);
        }

        return convertView;
    }

    /**
     * Pre-sale means a native row whose start time is still ahead, e.g. startTime 1000 against
     * currentSystemTime 900; equal times count as started, and null gives false.
     */
    public static boolean isPreSale(ProjectBean projectBean) {
        return projectBean != null
                && projectBean.isH5 == 0
                && projectBean.startTime > projectBean.currentSystemTime;
    }

    /**
     * An id of -1 marks a placeholder entry; null gives false.
     */
    public static boolean isPlaceholder(ProjectBean projectBean) {
        return projectBean != null && projectBean.id == -1;
    }

    @Override
    public View createCategoryView(View convertView, ViewGroup parent, ProjectBean convertProjectBean, ProjectCategoryBean[] availableCategory) {
        HeaderViewHolder viewHolder;
        Context context = parent.getContext();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_project_list_header_item, parent, false);
            viewHolder = new HeaderViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HeaderViewHolder) convertView.getTag();
        }

        String name = availableCategory[convertProjectBean.group].categoryName;
        String desc = availableCategory[convertProjectBean.group].categoryDesc;
        if (convertProjectBean.categoryId == 2 || convertProjectBean.categoryId == 3) {
            viewHolder.moreText.setBackgroundResource(R.drawable.btn_gengduo);
            viewHolder.moreText.setText("更多");
            viewHolder.moreText.setOnClickListener(new MoreClickListener(this, convertProjectBean));
        } else {
            viewHolder.moreText.setBackgroundResource(R.color.white);
            viewHolder.moreText.setText(desc);
            viewHolder.moreText.setOnClickListener(null);
        }
        viewHolder.nameText.setText(name);

        return convertView;
    }

    /**
     * Opens the clicked project and records statistics event 27 with the project's id.
     */
    public static void onItemClick(AdapterView<?> parent, View view, int position, ProjectBean bean) {
        Context context = parent.getContext();
        Navigator.openProject(context, bean);
        StatisticBean.onEvent("27", "1", bean.id);
    }

    /**
     * Applies simple interest to amount, using the bean's userInterest as the rate and its
     * duration.
     */
    public static double calcInterest(ProjectBean projectBean, long amount) {
        return calcSimpleInterest(projectBean.userInterest, projectBean.duration, amount);
    }

    /**
     * 36500 equals 365 × 100; e.g. i 8, duration 30 and amount 10000 give 2400000 / 36500, about
     * 65.75. All the math is in double, so a very large amount loses precision.
     */
    public static double calcSimpleInterest(double i, double duration, long amount) {
        return i * duration * amount / 36500.0d;
    }

    /**
     * Caches a row's subviews once per inflated layout; createItemView changes them on every bind,
     * and attachWebView replaces webView.
     */
    public static class ItemViewHolder {
        public RelativeLayout centerLayout;
        public View bottomLine;
        public TextView nameText;
        public TextView rateText;
        public TextView rateNameText;
        public TextView leaveTimeText;
        public TextView leaveTimeNameText;
        public TextView leaveTimeDayText;
        public TextView ratePercentText;
        public TextView addRateText;
        public TextView addIncomeText;
        public TextView balanceDescText;
        public ImageView tagImage;
        public ImageView fullImage;
        public CountDownView countDownView;
        public MyCircle progressCircle;
        public View detailLayout;
        public View processLayout;
        public View itemLayout;
        public WebView webView;

        public ItemViewHolder(View itemView) {
            // Each cast must match the view type in the layout, or construction throws
            // ClassCastException.
            this.addRateText = (TextView) itemView.findViewById(R.id.tv_add_rate);
            this.addIncomeText = (TextView) itemView.findViewById(R.id.tv_add_income);
            this.centerLayout = (RelativeLayout) itemView.findViewById(R.id.re_projecter_center);
            this.bottomLine = itemView.findViewById(R.id.bootom_line);
            this.balanceDescText = (TextView) itemView.findViewById(R.id.project_item_balabce_desc);
            this.nameText = (TextView) itemView.findViewById(R.id.projiect_list_item_name);
            this.rateText = (TextView) itemView.findViewById(R.id.project_list_item_rate);
            this.rateNameText = (TextView) itemView.findViewById(R.id.project_list_item_rate_name);
            this.leaveTimeText = (TextView) itemView.findViewById(R.id.project_list_item_leave_time);
            this.leaveTimeNameText = (TextView) itemView.findViewById(R.id.project_list_item_leave_time_name);
            this.leaveTimeDayText = (TextView) itemView.findViewById(R.id.project_list_item_leave_time_day);
            this.tagImage = (ImageView) itemView.findViewById(R.id.project_list_item_tag);
            this.fullImage = (ImageView) itemView.findViewById(R.id.project_list_item_full);
            this.ratePercentText = (TextView) itemView.findViewById(R.id.project_list_item_rate_percent);
            this.countDownView = (CountDownView) itemView.findViewById(R.id.project_list_item_countdown);
            this.progressCircle = (MyCircle) itemView.findViewById(R.id.project_list_item_increase_process);
            this.detailLayout = itemView.findViewById(R.id.project_list_item_detail_layout);
            this.processLayout = itemView.findViewById(R.id.project_list_item_process_layout);
            this.itemLayout = itemView.findViewById(R.id.project_list_item_layout);
            this.webView = (WebView) itemView.findViewById(R.id.project_list_item_webView);
        }

        // Replaces the WebView (the inflated one, or the one of the last bind) with a freshly
        // configured one at the same place, and destroys the one it replaces
        @SuppressLint("SetJavaScriptEnabled")
        public void attachWebView() {
            // Needs webView to be attached; this holds after inflation and after every earlier
            // call, because each call adds the new view back.
            ViewGroup parent = (ViewGroup) webView.getParent();
            parent.removeView(webView);
            // The old view is destroyed only after it has been removed from the hierarchy.
            webView.destroy();
            WebView newWebView = new ItemWebView(this, parent.getContext());
            newWebView.setWebViewClient(new ProjectWebViewClient(this));
            newWebView.getSettings().setJavaScriptEnabled(true);// 允许JavaScript执行
            newWebView.getSettings().setDefaultTextEncodingName("utf-8");
            // Copies the old layout params; the view is then added as the parent's last child.
            newWebView.setLayoutParams(webView.getLayoutParams());
            newWebView.setHorizontalScrollBarEnabled(false);
            newWebView.setVerticalScrollBarEnabled(false);
            newWebView.setFocusable(false);
            parent.addView(newWebView);
            // Stored so that the next bind finds and destroys this view.
            webView = newWebView;
        }
    }

    /**
     * Caches a category header's views for createCategoryView.
     */
    public static class HeaderViewHolder {
        public FrameLayout rootLayout;
        public LinearLayout topLine;
        public TextView nameText;
        public TextView moreText;

        public HeaderViewHolder(View itemView) {
            this.rootLayout = (FrameLayout) itemView.findViewById(R.id.project_list_header_item);
            this.topLine = (LinearLayout) itemView.findViewById(R.id.top_line);
            this.nameText = (TextView) itemView.findViewById(R.id.project_list_header_item_name);
            this.moreText = (TextView) itemView.findViewById(R.id.project_list_header_item_more);
        }
    }
}
