/*
 * Shows one album's detail, loading it by the id in the start intent through
 * FanDetailPresenterImpl. The presenter calls the view steps in order: store the detail and fill
 * the header, then the author, the body, the fan list, the two fan sections and the footer. The
 * body html is split at each img tag into text views and full-width image views whose heights come
 * from the picture's ratio. The stored detail also feeds sharing, which does nothing until it has
 * loaded.
 */
package cn.ixvezo.zheshan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixvezo.zheshan.R;
import cn.ixvezo.zheshan.entities.AlbumDetail.AlbumDetail;
import cn.ixvezo.zheshan.entities.AlbumDetail.Author;
import cn.ixvezo.zheshan.entities.AlbumDetail.Fan;
import cn.ixvezo.zheshan.presenter.FanDetailPresenterImpl;
import cn.ixvezo.zheshan.ui.view.MvpView.FanDetailDataView;
import cn.ixvezo.zheshan.util.StringUtil;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One album's detail, opened with the int extra "detail_id": the fan, its author, its text and
 * pictures, its fans, and the two fan sections that animate as the page scrolls.
 */
public class FanDetailActivity extends BaseActivity implements FanDetailDataView, View.OnClickListener {
    /**
     * Missing extras give id 0, which is still requested.
     */
    public static final String DETAIL_ID = "detail_id";
    /**
     * Captures a double-quoted src value; an img written with single quotes does not match and
     * stays in the text run passed to Html.fromHtml.
     */
    private static final Pattern IMG = Pattern.compile("<img[^>]*src=\"([^\"]+)\"[^>]*>");

    private FanDetailPresenterImpl presenter;
    /**
     * Null until the first successful load; the share button checks it.
     */
    private AlbumDetail mDetail;
    /**
     * Body container that initImagesView fills in document order.
     */
    private LinearLayout mImagesLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before operateView, whose findViewById calls need it.
        setContentView(R.layout.activity_fan_detail);
        operateView();
    }

    @Override
    public void operateView() {
        setTransparent();
        mImagesLayout = findViewById(R.id.id_detail_images);
        findViewById(R.id.id_detail_back).setOnClickListener(this);
        findViewById(R.id.id_detail_share).setOnClickListener(this);
        presenter = new FanDetailPresenterImpl(this);
        // Attached before loading, or BasePresenter would drop the answer.
        presenter.attachView(this);
        presenter.loadData(getIntent().getIntExtra(DETAIL_ID, 0));
    }

    @Override
    public void setTransparent() {
        StatusBarUtil.setTransparent(this);
    }

    @Override
    public void loadData(AlbumDetail fandetail) {
        // Kept for initDivFansImages and for the share button.
        mDetail = fandetail;
        ((TextView) findViewById(R.id.id_detail_title)).setText(fandetail.getTitle());
        Glide.with(this).load(fandetail.getCover()).into((ImageView) findViewById(R.id.id_detail_cover));
    }

    @Override
    public void initAuthorView(Author author) {
        ((TextView) findViewById(R.id.id_author_name)).setText(author.getName());
        ((TextView) findViewById(R.id.id_author_intro)).setText(author.getIntro());
        Glide.with(this).load(author.getAvatar()).into((ImageView) findViewById(R.id.id_author_img));
    }

    /**
     * Text runs become TextViews and each img tag an ImageView as wide as the page, its height
     * from the width:height ratio in the picture's file name.
     */
    @Override
    public void initImagesView(String html) {
        // Walks the tags in order; start marks where the text after the last tag begins.
        Matcher matcher = IMG.matcher(html);
        int start = 0;
        while (matcher.find()) {
            // Text before this tag, e.g. "Hi" in "Hi<img src=\"p.jpg\">Bye", which then gives an
            // image for p.jpg and a text "Bye".
            addText(html.substring(start, matcher.start()));
            float ratio = StringUtil.getRatioWidthHeight(matcher.group(1));
            // Height is screen width divided by the ratio: width 1080 with ratio 1.5 gives 720; a
            // ratio of 0 or less falls back to wrap content.
            int height = ratio > 0 ? (int) (getResources().getDisplayMetrics().widthPixels / ratio) : ViewGroup.LayoutParams.WRAP_CONTENT;
            addImage(matcher.group(1), mImagesLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            start = matcher.end();
        }
        // Text after the last tag, or the whole html when there is no tag.
        addText(html.substring(start));
    }

    private void addText(String html) {
        // Skips empty and whitespace-only runs, such as between two adjacent img tags.
        if (html.trim().isEmpty()) {
            return;
        }
        TextView text = new TextView(this);
        text.setText(Html.fromHtml(html));
        mImagesLayout.addView(text);
    }

    private ImageView addImage(String url, LinearLayout parent, LinearLayout.LayoutParams params) {
        ImageView image = new ImageView(this);
        // Crops to fill the box, so a ratio that differs a little from the file never leaves gaps.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added before loading, so the image keeps its place in order however long the load takes.
        parent.addView(image, params);
        Glide.with(this).load(url).into(image);
        return image;
    }

    /**
     * Each fan's picture opens it full size.
     */
    @Override
    public void initFansViews(List<Fan> fans) {
        LinearLayout fansLayout = findViewById(R.id.id_detail_fans);
        // Final so each click listener keeps its own fan.
        for (final Fan fan : fans) {
            ImageView image = addImage(fan.getImg(), fansLayout, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.fan_height)));
            // The name becomes the picture's accessibility description.
            image.setContentDescription(fan.getName());
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The URL goes inside a Bundle, and that bundle is the extra, both under the
                    // IMG key.
                    bundle.putString(FanBigImgActivity.IMG, fan.getImg());
                    Intent intent = new Intent(FanDetailActivity.this, FanBigImgActivity.class);
                    intent.putExtra(FanBigImgActivity.IMG, bundle);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * The first picture fills the scaling section, the others sit side by side in the sliding one.
     */
    @Override
    public void initDivFansImages() {
        List<String> images = mDetail.getDivImgs();
        // The first picture goes to the scaling section beside the album title.
        Glide.with(this).load(images.get(0)).into((ImageView) findViewById(R.id.id_div_img));
        ((TextView) findViewById(R.id.id_fan_scale)).setText(mDetail.getTitle());
        LinearLayout coupleLayout = findViewById(R.id.id_couple_trans_layout);
        // subList(1, size) skips the picture already used, so a list of four adds three.
        for (String image : images.subList(1, images.size())) {
            // Width 0 with weight 1 shares the width equally, so three pictures take a third each.
            addImage(image, coupleLayout, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    @Override
    public void addBottom(String authorName) {
        ((TextView) findViewById(R.id.id_detail_bottom)).setText(getString(R.string.detail_bottom, authorName));
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_detail_back:
                finish();
                break;
            case R.id.id_detail_share:
                // Nothing to share until the detail has loaded.
                if (mDetail != null) {
                    Intent intent = new Intent(this, ShareActivity.class);
                    intent.putExtra(ShareActivity.FROM_WHERE, ShareActivity.FROM_FAN);
                    intent.putExtra(ShareActivity.FAN_URL, mDetail.getUrl());
                    intent.putExtra(ShareActivity.FAN_IMG, mDetail.getCover());
                    // The share screen gets the page URL, the fan picture and the author's name.
                    intent.putExtra(ShareActivity.FAN_AUTHOR, mDetail.getAuthor().getName());
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Detached in onDestroy, so an answer arriving after closing is dropped.
        super.onDestroy();
        presenter.detachView();
    }
}
