/*
 * About screen: inflates its layout, binds views and click handlers, hides the navigation bar and
 * turns on vertical parallax scrolling for five images. Each link view opens a fixed web page
 * through Utils.openUrl, and two views close the screen through onBackPressed.
 */
package cn.ixvezo.zheshan.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixvezo.zheshan.R;
import cn.ixvezo.zheshan.ui.view.about.ScrollParallaxImageView;
import cn.ixvezo.zheshan.ui.view.about.parallaxstyle.VerticalMovingStyle;
import cn.ixvezo.zheshan.util.Utils;

public class AboutActivity extends BaseActivity {


    /**
     * Filled by the binding class in id order img_1 to img_5; it stays null until ButterKnife.bind
     * runs in operateView.
     */
    @BindViews(value = {R.id.id_about_img_1, R.id.id_about_img_2, R.id.id_about_img_3, R.id.id_about_img_4, R.id.id_about_img_5})
    ScrollParallaxImageView[] mAboutImg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        operateView();
    }

    /**
     * Handlers are package-private so the binding class in the same package can call them.
     */
    @OnClick(R.id.id_about_sunmao)
    void openSunMao() {
        Utils.openUrl(this, "http://www.design-studio.example/sunmao.html");
    }

    @OnClick(R.id.id_about_sina)
    void openSina() {
        Utils.openUrl(this, "http://weibo.com/DesignStudio");
    }

    @OnClick(R.id.id_about_facebook)
    void openFacebook() {
        Utils.openUrl(this, "https://www.facebook.com/profile.php?id=000000000000000");
    }

    @OnClick(R.id.id_about_ins)
    void openIns() {
        Utils.openUrl(this, "https://instagram.com/designstudio");
    }

    @OnClick(R.id.id_about_tag)
    void openTag() {
        Utils.openUrl(this, "http://www.design-studio.example");
    }

    @OnClick(R.id.id_about_fragment)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.id_about_exit)
    void exit() {
        onBackPressed();
    }

    /**
     * Must run after setContentView, because binding searches the window's decor view; looping
     * over mAboutImg before bind would hit a null array.
     */
    @Override
    public void operateView() {
        ButterKnife.bind(this);
        hideNavigation();
        for (ScrollParallaxImageView scrollParallaxImageView : mAboutImg) {
            scrollParallaxImageView.setEnableScrollParallax(true);
            scrollParallaxImageView.setParallaxStyles(new VerticalMovingStyle());
        }
    }
}
