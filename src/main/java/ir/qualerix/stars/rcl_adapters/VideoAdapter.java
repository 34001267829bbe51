/*
 * Feeds a RecyclerView that shows one video in detail, then a horizontal row of recent videos,
 * then one row for each related video. getItemViewType maps each position to a view type, and
 * createHolder inflates the matching layout into a holder subclass. bindHolder then gives that
 * holder the video, the recent list or one related video through the shared bind(Object) method.
 * The holders are inner classes that read the adapter's context and report taps and like toggles
 * to the listener set at construction.
 */
package ir.qualerix.stars.rcl_adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.like.LikeButton;
import com.like.OnLikeListener;

import ir.qualerix.stars.R;
import ir.qualerix.stars.model.Video;
import ir.qualerix.stars.helpers.listeners.ItemClickCallback;
import ir.qualerix.stars.helpers.listeners.VideoActionListener;
import ir.qualerix.stars.helpers.ColoredCircleTransform;
import ir.qualerix.stars.helpers.ViewHolderAdapter;
import ir.qualerix.stars.helpers.DeviceUtils;
import ir.qualerix.stars.helpers.views.StyledTextView;
import ir.qualerix.stars.viewholders.RecentVideoHolder;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter{

    /**
     * Receives every click and like toggle that the holders report.
     */
    private VideoActionListener listener;
    /**
     * Used to inflate each row and for every Glide load.
     */
    private Context context;
    private Video video;
    private List<Video> recentVideos;
    /**
     * Sets the item count: its size plus the two fixed rows.
     */
    private List<Video> relatedVideos;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because createHolder returns only BaseHolder subclasses.
        bindHolder((BaseHolder) holder, position);
    }


    /**
     * Keeps the given list references rather than copies, so getItemCount reads the current size
     * of the caller's relatedVideos list.
     */
    public VideoAdapter(Context context, Video video, List<Video> recentVideos, List<Video> relatedVideos, VideoActionListener listener) {
        this.context=context;
        this.video = video;
        this.recentVideos=recentVideos;
        this.relatedVideos = relatedVideos;
        this.listener=listener;
    }


    // Position 0 is the main video, position 1 the recent videos row, the rest are related videos.
    @Override
    public int getItemViewType(int position) {
        // For example, with three related videos, positions 0 to 4 give the types 0, 2, 3, 3, 3.
        switch (position){
            case 0:
                return 0;
            case 1:
                return 2;
            default:
                return 3;
        }
    }

    /**
     * Only types 0, 2 and 3, the ones getItemViewType produces, are valid; any other type reaches
     * the default branch and throws.
     */
    public BaseHolder createHolder(ViewGroup parent, int viewType) {
        BaseHolder holder;

        switch (viewType) {
            case 0:
                View view0 = LayoutInflater.from(context).inflate(R.layout.rcl_item_video, parent, false);
                holder = new VideoHolder(view0);
                break;
            case 2:
                View view2 = LayoutInflater.from(context).inflate(R.layout.rcl_item_video_recents, parent, false);
                holder = new RecentHolder(view2);
                break;
            case 3:
                View view1 = LayoutInflater.from(context).inflate(R.layout.rcl_item_video_relateds, parent, false);
                holder = new RelatedVideoHolder(view1);
                break;
            default:
                throw new RuntimeException("Invalid Item ViewType");
        }

        return holder;
    }


    public void bindHolder(BaseHolder baseHolder, int pos) {
        // The type is worked out again from the position and decides which object bind receives;
        // each holder's bind casts that object, so the type and the data must stay paired as here.
        switch (getItemViewType(pos)) {
            case 0:
                baseHolder.bind(video);
                break;
            case 2:
                baseHolder.bind(this.recentVideos);
                break;
            case 3:
                // Related rows start at position 2, so position 2 binds relatedVideos.get(0) and
                // position 4 binds get(2).
                baseHolder.bind(relatedVideos.get(pos-2));
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // With an empty related list this returns 2, so the main video and the recents row always
        // show; relatedVideos must not be null.
        return this.relatedVideos.size()+2;
    }

    /**
     * Row for the main video; it handles taps on the whole item and, through its generated
     * binding, on the artist views and the play and share buttons.
     */
    public  class VideoHolder extends BaseHolder implements View.OnClickListener, OnLikeListener {

        @BindView(R.id.videoImage) ImageView videoImage;
        @BindView(R.id.artistName) StyledTextView artistName;
        @BindView(R.id.artistPhoto) ImageView artistPhoto;
        @BindView(R.id.videoRate) TextView videoRate;
        @BindView(R.id.faveCount) StyledTextView faveCount;
        @BindView(R.id.playCount) StyledTextView playCount;
        @BindView(R.id.faveBtn) LikeButton faveBtn;
        @BindView(R.id.playOverlay) View playOverlay;
        @BindView(R.id.artistName2) StyledTextView artistName2;
        @BindView(R.id.videoDescription) StyledTextView videoDescription;


        public VideoHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
            // Must follow ButterKnife.bind, which is what assigns faveBtn; before it the field is
            // null.
            faveBtn.setOnLikeListener(this);
            // Registers this holder for whole-item taps too, so onClick also receives the root
            // view besides the four bound children.
            view.setOnClickListener(this);
        }

        @Override
        public void bind(Object object) {
            final Video video=(Video) object;
            Glide.with(context).load(video.getPoster()).centerCrop().into(videoImage);
            // The artist photo goes through ColoredCircleTransform with Color.WHITE and 2 dp
            // converted to pixels, where related rows pass 1 dp; video.getStar() is read here and
            // below, so it must not be null.
            Glide.with(context)
                    .load(video.getStar()
                            .getImage())
                    .bitmapTransform(new Transformation[]{
                            new ColoredCircleTransform(context, Color.WHITE, DeviceUtils.dpToPx(2))})
                    .into(artistPhoto);
            artistName.setText(video.getStar().getName());
            artistName2.setText(video.getStar().getName());
            videoDescription.setText(video.getDescription());
            playCount.setText(String.valueOf(video.getViewCount()));
            faveCount.setText(String.valueOf(video.getLikesCount()));
            // Both branches set the state, so a recycled holder cannot keep the liked state of an
            // earlier bind.
            if (video.getLiked()){
                faveBtn.setLiked(true);
            }else {
                faveBtn.setLiked(false);
            }
            videoRate.setText(String.valueOf(video.getRate()));
        }


        /**
         * Receives clicks on the whole item and on artistName, artistPhoto, playBtn and shareBtn
         * from the view binding. Any id not listed, playBtn included, falls to onPlayClicked.
         */
        @OnClick({R.id.artistName, R.id.artistPhoto, R.id.playBtn, R.id.shareBtn})
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.artistName:
                case R.id.artistPhoto:
                    // Positions here are outer adapter positions, so the main video's row reports
                    // 0.
                    listener.onArtistClicked(getAdapterPosition());
                    break;
                case R.id.shareBtn:
                    listener.onShareClicked(getAdapterPosition());
                    break;
                case R.id.faveBtn:
                    listener.onReactClicked(getAdapterPosition());
                    break;
                default:
                    listener.onPlayClicked(getAdapterPosition());
                    break;
            }
        }

        /**
         * Liking and unliking both report onReactClicked, so the listener gets no flag telling the
         * two apart.
         */
        @Override
        public void liked(LikeButton likeButton) {
            listener.onReactClicked(getAdapterPosition());
        }

        @Override
        public void unLiked(LikeButton likeButton) {
            listener.onReactClicked(getAdapterPosition());
        }

    }

    /**
     * Row holding a nested horizontal list of the recent videos.
     */
    class RecentHolder extends BaseHolder implements ItemClickCallback{

        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;


        RecentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        @SuppressWarnings("unchecked")
        @Override
        public void bind(Object object) {
            List<Video> data = (List<Video>) object;
            // Every bind creates a new adapter and layout manager, so rebinding replaces the whole
            // inner list rather than updating it.
            recyclerView.setAdapter(new ViewHolderAdapter<>(context, data, RecentVideoHolder.class, R.layout.rcl_item_video_recent, this));
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }

        @Override
        public void onItemClick(int position) {
            // Passes the position it receives with no offset, unlike the outer rows, which use
            // getAdapterPosition.
            listener.onRecentVideoClick(position);
        }

    }

    /**
     * One related video per row; the whole row is its only click target.
     */
    class RelatedVideoHolder extends BaseHolder implements View.OnClickListener{

        @BindView(R.id.videoImage) ImageView videoImage;
        @BindView(R.id.artistName) StyledTextView artistName;
        @BindView(R.id.artistName2) StyledTextView artistName2;
        @BindView(R.id.artistPhoto) ImageView artistPhoto;
        @BindView(R.id.videoRate) StyledTextView videoRate;
        @BindView(R.id.faveCount) StyledTextView faveCount;
        @BindView(R.id.playCount) StyledTextView playCount;
        @BindView(R.id.playOverlay) View playOverlay;
        @BindView(R.id.videoDescription) StyledTextView videoDescription;


        RelatedVideoHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void bind(Object object) {
            final Video video=(Video) object;
            Glide.with(context).load(video.getPoster()).centerCrop().into(videoImage);
            Glide.with(context)
                    .load(video.getStar()
                            .getImage())
                    .bitmapTransform(new Transformation[]{
                            new ColoredCircleTransform(context, Color.WHITE,DeviceUtils.dpToPx(1))})
                    .into(artistPhoto);
            artistName.setText(video.getStar().getName());
            artistName2.setText(video.getStar().getName());
            playCount.setText(String.valueOf(video.getViewCount()));
            faveCount.setText(String.valueOf(video.getLikesCount()));
            videoRate.setText(String.valueOf(video.getRate()));
            videoDescription.setText(video.getDescription());

            // Both branches set visibility, so a recycled row cannot keep an earlier item's
            // overlay; items that are not videos hide it.
            if (video.isVideo()){
                playOverlay.setVisibility(View.VISIBLE);

            }else {
                playOverlay.setVisibility(View.GONE);
            }


        }


        // Related videos start after the main video and the recents row.
        @Override
        public void onClick(View view) {
            listener.onRelatedVideoClick(getAdapterPosition()-2);

        }
    }

    /**
     * Common type that lets bindHolder give any row its data through one untyped bind; each
     * subclass casts the argument to what its row expects.
     */
    abstract class BaseHolder extends RecyclerView.ViewHolder {

        BaseHolder(View view) {
            super(view);
        }

        public abstract void bind(Object object);

    }

}
