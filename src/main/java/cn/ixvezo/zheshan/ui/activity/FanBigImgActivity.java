/*
 * Full-screen zoomable image viewer. It reads an image location string from the launching intent
 * and loads it with Picasso into a PhotoView, which stays invisible until the load succeeds.
 * Tapping the image or pressing back closes the screen with a fade.
 */
package cn.ixvezo.zheshan.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixvezo.zheshan.R;
import cn.ixvezo.zheshan.ui.photoview.PhotoView;

import com.jaeger.library.StatusBarUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class FanBigImgActivity extends BaseActivity {

    @BindView(R.id.id_photo_view)
    PhotoView mPhotoView;
    /**
     * Used both as the intent extra name and as the key inside that Bundle; callers must put a
     * Bundle under "img" holding a string under "img", since a missing Bundle makes operateView
     * throw a NullPointerException.
     */
    public static final String IMG = "img";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        operateView();
    }

    @Override
    public void operateView() {
        setContentView(R.layout.activity_photo_view);
        ButterKnife.bind(this);
        StatusBarUtil.setTransparent(this);
        mPhotoView.enable();
        // Hidden until Picasso reports success, so no empty view shows while loading; if loading
        // fails the view stays invisible.
        mPhotoView.setVisibility(View.INVISIBLE);
        Picasso.with(this).load(getIntent().getBundleExtra(IMG).getString(IMG)).into(mPhotoView, new Callback() {
            @Override
            public void onSuccess() {
                mPhotoView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {

            }
        });
        // A tap on the image takes the same path as the back key, fade included.
        mPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the fade replaces the default exit transition of the
        // finishing activity.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
