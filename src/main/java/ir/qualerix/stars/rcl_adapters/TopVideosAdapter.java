/*
 * Lists top videos, showing the first in a large card and the rest in small cards. getItemViewType
 * picks the size by position, and createHolder inflates the matching layout into the same
 * VideoHolder class. bindVideo fills it from videos at the same index. A tap on any card reports
 * that index through ItemClickCallback.
 */
package ir.qualerix.stars.rcl_adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

import ir.qualerix.stars.R;
import ir.qualerix.stars.helpers.ColoredCircleTransform;
import ir.qualerix.stars.helpers.DeviceUtils;
import ir.qualerix.stars.helpers.listeners.ItemClickCallback;
import ir.qualerix.stars.helpers.views.StyledTextView;
import ir.qualerix.stars.model.Video;

import java.util.List;

public class TopVideosAdapter extends RecyclerView.Adapter {
    public static final int VIDEOS_BIG_ITEM = 0;
    public static final int VIDEOS_SMALL_ITEM = 1;
    private List<Video> videos;
    private Context context;
    private ItemClickCallback listener;


    public TopVideosAdapter(
            Context context,
            List<Video> videos,
            ItemClickCallback listener
    ) {
        this.context = context;
        this.videos = videos;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // The first video gets the big layout, and every later one gets the small layout.
        switch (position) {
            case 0:
                return VIDEOS_BIG_ITEM;
            default:
                return VIDEOS_SMALL_ITEM;
        }
    }

    /**
     * Both layouts feed the same VideoHolder, so each must contain all five bound ids. Any
     * viewType other than the big one falls into the small layout.
     */
    public VideoHolder createHolder(ViewGroup parent, int viewType) {
        VideoHolder rcl;
        switch (viewType) {
            case VIDEOS_BIG_ITEM:
                rcl = new VideoHolder(LayoutInflater.from(this.context).inflate(R.layout.rcl_item_video_top, parent, false));
                break;
            default:
                rcl = new VideoHolder(LayoutInflater.from(this.context).inflate(R.layout.rcl_item_video_top_small, parent, false));
                break;
        }
        return rcl;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindVideo((VideoHolder) holder, position);
    }

    public void bindVideo(VideoHolder holder, int position) {
        // There is no header row here, so the adapter position is the videos index itself:
        // position 0 is videos.get(0), shown large.
        Video video = videos.get(position);
        holder.bind(video);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public class VideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.videoImage)
        ImageView videoImage;
        @BindView(R.id.artistName)
        StyledTextView artistName;
        @BindView(R.id.artistPhoto)
        ImageView artistPhoto;
        @BindView(R.id.videoRate)
        TextView videoRate;
        @BindView(R.id.playOverlay)
        View playOverlay;

        public VideoHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // The whole card is the click target, and no single view inside it has its own action.
            v.setOnClickListener(this);
        }

        public void bind(Video video) {

            // The poster is center-cropped to its view, and the artist photo gets a 1 dp white
            // ring.
            Glide.with(context).load(video.getPoster()).centerCrop().into(videoImage);
            Glide.with(context).load(video.getStar().getImage())
                    .bitmapTransform(new Transformation[]{new ColoredCircleTransform(context, Color.WHITE, DeviceUtils.dpToPx(1))})
                    .into(artistPhoto);
            artistName.setText(video.getStar().getName());
            // The rate is shown for every item, video or not, and only the play overlay depends on
            // isVideo.
            videoRate.setText(String.valueOf(video.getRate()));

            if (video.isVideo())
                playOverlay.setVisibility(View.VISIBLE);
            else
                playOverlay.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View view) {
            // The position sent through ItemClickCallback.onItemClick is a videos index, taken
            // straight from the adapter position.
            listener.onItemClick(getAdapterPosition());
        }
    }
}
