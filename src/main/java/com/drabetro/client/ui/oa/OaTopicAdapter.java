/*
 * Binds each topic entity into one cell of a card grid. It sizes the thumbnail to half the screen
 * width and loads it with Glide, then shows production and read counts over a strip that is dimmed
 * only when a count is present. The alias is drawn as a '#'-prefixed title that fades once the
 * item is marked read. The read flag it checks is set by the hosting fragment before the cell is
 * redrawn.
 */
package com.drabetro.client.ui.oa;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.Common;
import com.drabetro.common.DeviceUtils;

public class OaTopicAdapter extends BaseQuickAdapter<NewsItemEntity, BaseViewHolder> {

    public OaTopicAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, NewsItemEntity item) {
        LinearLayout layout = helper.getView(R.id.llView);
        ViewUtils.setBackground(getContext(), layout, 0, R.color.white, R.color.white, 7);
        NewsItemStyle.setNewsItemCardBlackTheme(getContext(), layout, item);
        ImageView imgThumb = helper.getView(R.id.ivThumb);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgThumb.getLayoutParams();
        // The height is half of the screen width less qb_px_8, matching one column of the
        // two-column grid. For example, a 1080 px screen with qb_px_8 at 24 px gives (1080 - 24) /
        // 2 = 528 px.
        layoutParams.height = (DeviceUtils.getScreenWidth(getContext()) - getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_8)) / 2;
        imgThumb.setLayoutParams(layoutParams);
        // The title-line view shows only when style.model is the string "0". Comparing from the
        // literal side means a null model hides the view instead of throwing.
        helper.setVisible(R.id.tvTitleLine,  "0".equals(item.style.model));
        Glide.with(getContext())
                .load(item.thumb)
                .placeholder(R.mipmap.icon_default_1_1)
                .error(R.mipmap.icon_default_not_found_1_1)
                .into(imgThumb);
        LinearLayout llVideoTimeShadow = helper.getView(R.id.llVideoTimeShadow);
        llVideoTimeShadow.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_4), 0,
                getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_4), 0);
        TextView tvCreateText = helper.getView(R.id.tvCreateText);
        // Each count line appears only for a positive value and is formatted by Common.friendlyPv
        // plus a suffix string. Zero or a negative value hides the line with GONE, so it takes no
        // space.
        if (item.count > 0) {
            tvCreateText.setVisibility(View.VISIBLE);
            tvCreateText.setText(Common.friendlyPv(item.count)+getContext().getString(R.string.produces));
            tvCreateText.setTypeface(TypefaceUtils.getMediumTypeface(getContext()));
        } else {
            tvCreateText.setVisibility(View.GONE);
        }
        TextView tvReadCount = helper.getView(R.id.tvReadCount);
        if (item.viewCount > 0) {
            tvReadCount.setVisibility(View.VISIBLE);
            tvReadCount.setText(Common.friendlyPv(item.viewCount) + getContext().getString(R.string.read));
            tvReadCount.setTypeface(TypefaceUtils.getMediumTypeface(getContext()));
        } else {
            tvReadCount.setVisibility(View.GONE);
        }
        // The strip behind the counts turns transparent only when both counts are exactly zero, so
        // a strip with no text shows no dark band. Otherwise it gets the black_55 fill, with the
        // qb_px_27 dimension passed as the last argument.
        if (item.count == 0 && item.viewCount == 0) {
            ViewUtils.setBackground(getContext(), llVideoTimeShadow, 0, R.color.transparent_background, R.color.transparent_background, getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_27));
        } else {
            ViewUtils.setBackground(getContext(), llVideoTimeShadow, 0, R.color.black_55, R.color.black_55,  getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_27));
        }
        TextView title = helper.getView(R.id.tvTitle);
        title.setMaxLines(2);
        title.setTypeface(TypefaceUtils.getMediumTypeface(getContext()));
        // Read items use the faded quaternary colour. The flag comes from the fragment's stored
        // 'isRed' key or from its click handler.
        title.setTextColor(ContextCompat.getColor(getContext(), item.isRead ? R.color.quaternaryText_NoAlpha60 : R.color.primaryText));
        // A null alias leaves the title empty; otherwise the alias is trimmed and prefixed with
        // '#', so ' Travel ' becomes '#Travel'.
        title.setText(item.alias!=null?"#"+item.alias.trim():"");
        title.setLineSpacing(9.0f, 1);
        NewsItemStyle.setNewsItemCardBlackTheme(getContext(), layout, item);
    }
}
