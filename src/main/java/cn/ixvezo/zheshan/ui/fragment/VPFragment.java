/*
 * Shows one album cover, rounded with radius 8, inside a pager page and opens the album's detail
 * screen when it is tapped. newInstance stores the id, cover and title in the fragment arguments.
 * onCreateView inflates the layout and binds mImg. onViewCreated then reads the arguments back and
 * loads the cover. The tap handler uses the id saved in mAlbumId, so the page must have passed
 * onViewCreated before a click works.
 */
package cn.ixvezo.zheshan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixvezo.zheshan.R;
import cn.ixvezo.zheshan.ui.activity.FanDetailActivity;
import cn.ixvezo.zheshan.util.GlideRoundTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class VPFragment extends BaseFragment {

    public static final String TITLE = "title";
    public static final String COVER = "cover";
    public static final String ALBUM_ID = "id";

    @BindView(R.id.id_fragment_img)
    ImageView mImg;

    private int mAlbumId;

    /**
     * Values travel in the arguments bundle rather than constructor fields, because the framework
     * keeps arguments when it recreates a fragment.
     */
    public static VPFragment newInstance(int id, String cover, String title) {
        VPFragment fragment = new VPFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ALBUM_ID, id);
        bundle.putString(TITLE, title);
        bundle.putString(COVER, cover);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vp, container, false);
        // Binding has to finish here, before onViewCreated, which loads into mImg.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When there are no arguments, the cover is "", the title is "" and the id is 0.
        String imgStr = getArguments() != null ? getArguments().getString(COVER) : "";
        String title = getArguments() != null ? getArguments().getString(TITLE) : "";
        // Kept in a field because the click handler runs long after the arguments are read.
        mAlbumId = getArguments() != null ? getArguments().getInt(ALBUM_ID) : 0;
        // The placeholder shows until the cover loads or if it fails.
        Glide.with(this).load(imgStr).placeholder(R.mipmap.banner_loading)
                .transform(new GlideRoundTransform(getContext(), 8))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mImg);
    }

    @OnClick(R.id.id_fragment_img)
    void startFanDetail() {
        Intent intent = new Intent(getActivity(), FanDetailActivity.class);
        // Uses the same "detail_id" key that RVAdapter uses when opening the detail screen.
        intent.putExtra("detail_id", mAlbumId);
        startActivity(intent);
    }

}
