/*
 * Lets the user share to six social platforms through the Umeng share SDK, with the content chosen
 * by where the screen was opened from. operateView binds the six tile layouts, sends their clicks
 * to onClick and reads the launch extras into mFrom and the fan or achievement fields. onClick
 * builds a web card or an image for the tapped tile, based on mFrom, and passes it to a
 * ShareAction whose callback is umShareListener. That listener shows the progress dialog while a
 * share runs and closes it when the share ends. onActivityResult and onDestroy forward results to
 * the SDK and release it.
 */
package cn.ixvezo.zheshan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindViews;
import butterknife.ButterKnife;

import cn.ixvezo.zheshan.R;
import cn.ixvezo.zheshan.ui.view.CustomDialog;
import cn.ixvezo.zheshan.ui.view.MvpView.ShareDataView;

import com.jaeger.library.StatusBarUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;

public class ShareActivity extends BaseActivity implements ShareDataView, View.OnClickListener{
    /**
     * The array order follows the listed ids, but it only matters for attaching one click listener
     * to each tile, since onClick dispatches by view id rather than by index.
     */
    @BindViews({R.id.id_share_wx, R.id.id_share_pyq,  R.id.id_share_facebook, R.id.id_share_twitter, R.id.id_share_sina, R.id.id_share_qq})
    LinearLayout[] mShareLayout;

    /**
     * These are intent extra keys and the values FROM_WHERE may hold. FROM_MENU, FROM_FAN and
     * FROM_ACHIEVEMENT select which branch runs inside each onClick case.
     */
    public static final String FROM_WHERE = "from";
    public static final String FROM_MENU = "menu";
    public static final String FROM_FAN = "fan";
    /**
     * FAN_URL, FAN_IMG and FAN_AUTHOR are read only when FROM_WHERE is FROM_FAN. The image is
     * passed to UMImage as a string, not as a resource id.
     */
    public static final String FAN_URL = "fan_url";
    public static final String FAN_IMG = "fan_img";
    public static final String FAN_AUTHOR = "fan_author";
    public static final String FROM_ACHIEVEMENT = "achievement";
    /**
     * This extra carries a drawable resource id, read with getInt and shared as the achievement
     * image.
     */
    public static final String ACHIEVEMENT = "achievement_id";

    private String mFrom;
    private String mFanUrl;
    private String mFanImg;
    private String mFanAuthor;
    private int mAchievementId;
    /**
     * The dialog is shown and closed by umShareListener. It is created in operateView, so it stays
     * null until then.
     */
    private CustomDialog dialog;

    /**
     * These defaults make a launch with an absent or unmatched FROM_WHERE act as a menu share,
     * with empty fan fields and the first achievement image.
     */
    public ShareActivity(){
        mFrom = FROM_MENU;
        mFanUrl = "";
        mFanImg = "";
        mFanAuthor = "";
        mAchievementId = R.mipmap.achievement_one;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // operateView binds views, so it must run after setContentView has inflated the ids it
        // looks up.
        operateView();
    }

    @Override
    public void operateView() {
        // This fills mShareLayout, which the listener loop below iterates.
        ButterKnife.bind(this);
        StatusBarUtil.setTransparent(this);

        for (LinearLayout shareLayout : mShareLayout) {
            shareLayout.setOnClickListener(this);
        }

        dialog =  new CustomDialog(this, R.style.CustomDialog) ;

        // All three checks read the same extra, so at most one of them matches. A missing key
        // makes getString return null, TextUtils.equals then fails every check, and the
        // constructor defaults stay in place.
        Bundle bundle = getIntent().getExtras();
        if (TextUtils.equals(bundle.getString(FROM_WHERE), FROM_MENU)){
            mFrom = FROM_MENU;
        }

        if (TextUtils.equals(bundle.getString(FROM_WHERE), FROM_FAN)){
            mFrom = FROM_FAN;
            // Any of these values comes back null if the launcher omitted it, and that null
            // replaces the empty default.
            mFanUrl = bundle.getString(FAN_URL);
            mFanImg = bundle.getString(FAN_IMG);
            mFanAuthor = bundle.getString(FAN_AUTHOR);
        }

        if (TextUtils.equals(bundle.getString(FROM_WHERE), FROM_ACHIEVEMENT)){
            mFrom = FROM_ACHIEVEMENT;
            // getInt returns 0 when the extra is absent, and that 0 replaces the default
            // achievement image.
            mAchievementId = bundle.getInt(ACHIEVEMENT);
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onClick(View v) {
        // These locals are shared by every case. The link, description and title feed the menu
        // shares, and fanDesc feeds the fan shares. web and umImage start as the menu link and app
        // icon and are reused or replaced inside the cases.
        String SHARE_LINK_DOMESTIC = "https://share.example/fan.html";
        String SHARE_DESC = "折扇·经典美物的现代新生，让数字和科技称为传统与现代的纽带。";
        String title = "折扇·民艺系列App";
        String fanDesc = "Acme与艺术家合作，由多年经验工匠打造正宗的传统文人扇。";
        int drawableId = R.mipmap.weixin_share;
        UMWeb web = new UMWeb(SHARE_LINK_DOMESTIC);
        UMImage umImage = new UMImage(ShareActivity.this, drawableId);

        // Each case fixes one platform and then branches on mFrom to choose the text and media.
        switch (v.getId()){
            case R.id.id_share_wx:
                UMWeb web1 = new UMWeb(SHARE_LINK_DOMESTIC);
                web1.setTitle(title);
                web1.setDescription(SHARE_DESC);
                web1.setThumb(new UMImage(ShareActivity.this, drawableId));
                // On WeChat, an achievement share sends the achievement drawable as a plain image
                // with the link as text, instead of the web card built just above.
                if (mFrom.equals(FROM_ACHIEVEMENT)) {
                    umImage = new UMImage(ShareActivity.this, mAchievementId);
                    new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                            .withText(SHARE_LINK_DOMESTIC)
                            .withMedia(umImage)
                            .setCallback(umShareListener)
                            .share();
                } else if (mFrom.equals(FROM_MENU)) {
                    new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                            .withText(SHARE_DESC)
                            .withMedia(web1)
                            .setCallback(umShareListener)
                            .share();
                } else if (mFrom.equals(FROM_FAN)) {
                    // A fan share links to the fan's own page and uses the fan image as the
                    // thumbnail, in place of the app link and icon.
                    UMWeb web2 = new UMWeb(mFanUrl);
                    // The author is concatenated between fixed text. A null author therefore shows
                    // up as the word null in the title.
                    title =  "Acme X "+ mFanAuthor + "合作折扇";
                    web2.setTitle(title);
                    web2.setDescription(fanDesc);
                    web2.setThumb(new UMImage(ShareActivity.this, mFanImg));
                    new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                            .withText(SHARE_DESC)
                            .withMedia(web2)
                            .setCallback(umShareListener)
                            .share();
                }
                break;
            case R.id.id_share_pyq:
                // The Moments menu share uses the description as the card title and sends no
                // separate text.
                UMWeb web2 = new UMWeb(SHARE_LINK_DOMESTIC);
                web2.setTitle(SHARE_DESC);
                web2.setThumb(umImage);
                if (mFrom.equals(FROM_ACHIEVEMENT)) {
                    umImage = new UMImage(ShareActivity.this, mAchievementId);
                    new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(umImage)
                            .setCallback(umShareListener)
                            .share();
                } else if (mFrom.equals(FROM_MENU)) {
                    new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(web2)
                            .setCallback(umShareListener)
                            .share();
                } else if (mFrom.equals(FROM_FAN)) {
                    // This reuses the outer web variable for the fan link. The menu card built
                    // before the switch is not sent in this case.
                    web = new UMWeb(mFanUrl);
                    title =  "Acme X "+ mFanAuthor + "合作折扇";
                    web.setTitle(title);
                    web.setDescription(fanDesc);
                    web.setThumb(new UMImage(ShareActivity.this, mFanImg));
                    new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withText(SHARE_DESC)
                            .withMedia(web)
                            .setCallback(umShareListener)
                            .share();
                }
                break;

            case R.id.id_share_facebook:
                // These settings on the outer web only reach a platform through the menu branch,
                // which also swaps the thumb for a remote icon.
                web.setTitle(title);
                web.setThumb(umImage);
                web.setDescription(SHARE_DESC);

                if (mFrom.equals(FROM_ACHIEVEMENT)) {
                    umImage = new UMImage(ShareActivity.this, mAchievementId);
                    new ShareAction(this).setPlatform(SHARE_MEDIA.FACEBOOK)
                            .withText(SHARE_DESC)
                            .withMedia(umImage)
                            .setCallback(umShareListener)
                            .share();
                } else if (mFrom.equals(FROM_MENU)) {
                    // Only the Facebook menu share loads its thumbnail from a remote image URL
                    // rather than a local drawable.
                    web.setThumb(new UMImage(ShareActivity.this, "https://images.example/images/icon.png"));
                    new ShareAction(this).setPlatform(SHARE_MEDIA.FACEBOOK)
                            .withText(SHARE_DESC)
                            .withMedia(web)
                            .setCallback(umShareListener)
                            .share();
                } else if (mFrom.equals(FROM_FAN)) {
                    UMWeb web3 = new UMWeb(mFanUrl);
                    title =  "Acme X "+ mFanAuthor + "合作折扇";
                    web3.setTitle(title);
                    web3.setDescription(fanDesc);
                    web3.setThumb(new UMImage(ShareActivity.this, mFanImg));
                    new ShareAction(this).setPlatform(SHARE_MEDIA.FACEBOOK)
                            .withText(SHARE_DESC)
                            .withMedia(web3)
                            .setCallback(umShareListener)
                            .share();
                }
                break;
            case R.id.id_share_twitter:
                UMImage umImage2 = new UMImage(ShareActivity.this, R.mipmap.share_app);
                // QUALITY compression applies only to the app image. The achievement branch
                // replaces umImage2 with a new image that keeps the default style.
                umImage2.compressStyle=UMImage.CompressStyle.QUALITY;

                // Twitter has no web-card branch, so every case sends text plus an image. Fans
                // send their page URL as the text, and the final else handles menu shares.
                if (mFrom.equals(FROM_FAN)) {
                    UMImage fanImage = new UMImage(ShareActivity.this, mFanImg);
                    new ShareAction(this).setPlatform(SHARE_MEDIA.TWITTER)
                            .withText(mFanUrl)
                            .withMedia(fanImage)
                            .setCallback(umShareListener)
                            .share();
                } else if (mFrom.equals(FROM_ACHIEVEMENT)) {
                    umImage2 = new UMImage(ShareActivity.this, mAchievementId);
                    new ShareAction(this).setPlatform(SHARE_MEDIA.TWITTER)
                            .withText(SHARE_LINK_DOMESTIC)
                            .withMedia(umImage2)
                            .setCallback(umShareListener)
                            .share();
                } else {
                    new ShareAction(this).setPlatform(SHARE_MEDIA.TWITTER)
                            .withText(SHARE_LINK_DOMESTIC)
                            .withMedia(umImage2)
                            .setCallback(umShareListener)
                            .share();
                }
                break;
            case R.id.id_share_sina:
                // Sina likewise sends text plus an image in every branch. The menu and fan images
                // are set to QUALITY compression, and the achievement image is not.
                if (mFrom.equals(FROM_ACHIEVEMENT)) {
                    UMImage image = new UMImage(ShareActivity.this, mAchievementId);
                    new ShareAction(this).setPlatform(SHARE_MEDIA.SINA)
                            .withText(SHARE_LINK_DOMESTIC)
                            .withMedia(image)
                            .setCallback(umShareListener)
                            .share();
                } else if (mFrom.equals(FROM_MENU)) {
                    UMImage umImage1 = new UMImage(ShareActivity.this, R.mipmap.share_app);
                    umImage1.compressStyle=UMImage.CompressStyle.QUALITY;
                    new ShareAction(this).setPlatform(SHARE_MEDIA.SINA)
                            .withText(SHARE_LINK_DOMESTIC)
                            .withMedia(umImage1)
                            .setCallback(umShareListener)
                            .share();
                } else if (mFrom.equals(FROM_FAN)) {
                    UMImage image1 = new UMImage(ShareActivity.this, mFanImg);
                    image1.compressStyle=UMImage.CompressStyle.QUALITY;
                    new ShareAction(this).setPlatform(SHARE_MEDIA.SINA)
                            .withText(mFanUrl)
                            .withMedia(image1)
                            .setCallback(umShareListener)
                            .share();
                }
                break;
            case R.id.id_share_qq:
                // The QQ menu share sends only this card, with no text. The achievement and fan
                // branches build their own media instead.
                UMWeb web4 = new UMWeb(SHARE_LINK_DOMESTIC);
                web4.setTitle(title);
                web4.setDescription(SHARE_DESC);
                web4.setThumb(umImage);
                if (mFrom.equals(FROM_ACHIEVEMENT)) {
                    UMImage image = new UMImage(ShareActivity.this, mAchievementId);
                    new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)
                            .withText(SHARE_LINK_DOMESTIC)
                            .withMedia(image)
                            .setCallback(umShareListener)
                            .share();
                } else if (mFrom.equals(FROM_MENU)) {
                    new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)
                            .withMedia(web4)
                            .setCallback(umShareListener)
                            .share();
                } else if (mFrom.equals(FROM_FAN)) {
                    UMWeb web5 = new UMWeb(mFanUrl);
                    title =  "Acme X "+ mFanAuthor + "合作折扇";
                    web5.setTitle(title);
                    web5.setDescription(fanDesc);
                    web5.setThumb(new UMImage(ShareActivity.this, mFanImg));
                    // Unlike the WeChat fan share, QQ sends the fan URL as the text alongside the
                    // card.
                    new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)
                            .withText(mFanUrl)
                            .withMedia(web5)
                            .setCallback(umShareListener)
                            .share();
                }
                break;
            default:
                break;
        }
    }

    /**
     * This field is initialised before operateView sets dialog. Its callbacks only fire after
     * share() is called from onClick, and by then dialog exists.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            SocializeUtils.safeCloseDialog(dialog);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // A failed share closes the dialog and shows a long toast, while a cancel closes the
            // dialog silently.
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(ShareActivity.this, getString(R.string.share_error), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            SocializeUtils.safeCloseDialog(dialog);
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the SDK, which needs them to finish shares that return
        // from another screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what the SDK holds for this activity once the activity is destroyed.
        UMShareAPI.get(this).release();
    }

}
