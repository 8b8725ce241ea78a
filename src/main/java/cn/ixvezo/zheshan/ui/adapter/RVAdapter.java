/*
 * Shows a list of album groups as a sectioned RecyclerView. Each AlbumList becomes a section: its
 * header shows the type name, and its items show each album's title and cover. Section and item
 * counts are read live from the list given to the constructor, so changes to that list show up the
 * next time the adapter is asked. Tapping a cover starts FanDetailActivity with the album id under
 * "detail_id". MainVH serves both headers and items; header binding only sets its title.
 */
package cn.ixvezo.zheshan.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixvezo.zheshan.R;
import cn.ixvezo.zheshan.entities.AlbumList.Album;
import cn.ixvezo.zheshan.entities.AlbumList.AlbumList;
import cn.ixvezo.zheshan.ui.activity.FanDetailActivity;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class RVAdapter extends SectionedRecyclerViewAdapter<RVAdapter.MainVH> {

    private Context mContext;
    private List<AlbumList> mAlbumLists;

    public RVAdapter(Context context, List<AlbumList> albumLists) {
        mContext = context;
        mAlbumLists = albumLists;
    }

    @Override
    public int getSectionCount() {
        return mAlbumLists.size();
    }

    @Override
    public int getItemCount(int section) {
        return mAlbumLists.get(section).getAlbums().size();
    }

    @Override
    public void onBindHeaderViewHolder(MainVH mainVH, int section) {
        // Only the first section's header gets the fixed prefix before its type name.
        if (section == 0) {
            mainVH.title.setText("示例 x " + mAlbumLists.get(section).getTypename());
        } else {
            mainVH.title.setText(mAlbumLists.get(section).getTypename());
        }
    }


    @Override
    public void onBindViewHolder(MainVH mainVH, int section, int relativePosition, int absolutePosition) {
        // Final because the click listener below captures it.
        final Album album = mAlbumLists.get(section).getAlbums().get(relativePosition);
        mainVH.title.setText(album.getTitle());
        // Covers are cached on disk in both source and transformed forms, so rebinding a recycled
        // row avoids a new download.
        Glide.with(mContext).load(album.getCover())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mainVH.image);
        // The listener is replaced on every bind because holders are recycled, so a tap always
        // opens the album currently shown in that row.
        mainVH.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, FanDetailActivity.class);
                intent.putExtra("detail_id", album.getId());
                mContext.startActivity(intent);
            }
        });

        // setTransitionName exists only from API 21, hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The absolute position keeps names unique across sections, e.g. the row at adapter
            // position 5 is named "img5".
            mainVH.image.setTransitionName("img" + absolutePosition);
        }
    }

    @Override
    public int getItemViewType(int section, int relativePosition, int absolutePosition) {
        // Items of section 1 report type 0, which falls to the default branch in
        // onCreateViewHolder.
        if (section == 1) {
            return 0;
        } else {
            return super.getItemViewType(section, relativePosition, absolutePosition);
        }
    }

    @Override
    public MainVH onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        // Headers inflate the header layout. Items, type 0 and any other value use the main item
        // layout.
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                layout = R.layout.list_item_header;
                break;
            case VIEW_TYPE_ITEM:
            default:
                layout = R.layout.list_item_main;
                break;
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new MainVH(v);
    }


    public static class MainVH extends RecyclerView.ViewHolder{
        final TextView title;
        final ImageView image;

        public MainVH(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            image = itemView.findViewById(R.id.image_movie);
        }
    }
}
