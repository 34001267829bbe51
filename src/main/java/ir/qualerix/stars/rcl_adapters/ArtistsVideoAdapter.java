/*
 * Feeds a vertical list whose first row is a horizontal strip of artists and whose other rows are
 * video cards. getItemViewType splits rows by position, createHolder inflates the matching holder,
 * and bindHolder hands the strip the artists list or a card its video. While bound, the strip runs
 * a five-second timer that moves the last artist to the front. That timer is stored in the
 * adapter's disposable and stopped when the strip rebinds or is recycled, or when the adapter is
 * detached. Clicks from both row kinds go to ArtistsVideoListener, with video indices shifted down
 * by one for the strip row.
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

import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;

import ir.qualerix.stars.R;
import ir.qualerix.stars.helpers.ColoredCircleTransform;
import ir.qualerix.stars.helpers.DeviceUtils;
import ir.qualerix.stars.helpers.DisplaySize;
import ir.qualerix.stars.helpers.ViewHolderAdapter;
import ir.qualerix.stars.helpers.listeners.ArtistsVideoListener;
import ir.qualerix.stars.helpers.listeners.ItemClickCallback;
import ir.qualerix.stars.helpers.views.StyledTextView;
import ir.qualerix.stars.model.Artist;
import ir.qualerix.stars.model.Video;
import ir.qualerix.stars.viewholders.ArtistSinglePhotoHolder;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ArtistsVideoAdapter extends RecyclerView.Adapter {
    public static final int ARTISTS_ITEM = 0;
    public static final int VIDEOS_ITEM = 1;
    private DisplaySize screenSize;
    private Context context;
    private List<Artist> artists;
    private List<Video> videos;
    private int photoHeight;
    private ArtistsVideoListener listener;
    /**
     * Holds the artist rotation timer. It is adapter-wide, so only the latest subscription is
     * tracked, and both ArtistsHolder.unbind and onDetachedFromRecyclerView dispose it.
     */
    public Disposable disposable;

    public ArtistsVideoAdapter(Context context, List<Artist> artists, List<Video> videos, ArtistsVideoListener listener) {
        this.context = context;
        this.artists = artists;
        this.videos = videos;
        this.listener = listener;
        // The screen width feeds the poster height below. For a 1080-pixel-wide screen, 1080 * 9 /
        // 16 = 9720 / 16 = 607, because integer division drops the .5.
        this.screenSize = DeviceUtils.getDisplaySize(context);
        // 16:9 height for the full-width video image
        this.photoHeight = (this.screenSize.width * 9) / 16;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is the artists strip, and every later position is a video. With three
        // videos the rows are 0 for artists, then 1 to 3 for videos.
        switch (position) {
            case 0:
                return ARTISTS_ITEM;
            default:
                return VIDEOS_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseHolder createHolder(ViewGroup parent, int viewType) {
        BaseHolder rcl = null;
        // viewType comes from getItemViewType, so normally only the two constants arrive. Any
        // other value leaves rcl null and reaches the exception below.
        switch (viewType) {
            case ARTISTS_ITEM:
                rcl = new ArtistsHolder(LayoutInflater.from(this.context).inflate(R.layout.rcl_item_artists, parent, false));
                break;
            case VIDEOS_ITEM:
                rcl = new VideoHolder(LayoutInflater.from(this.context).inflate(R.layout.rcl_item_video_ver2, parent, false));
                break;
        }
        if (rcl != null)
            return rcl;
        else
            throw new RuntimeException("Invalid ViewType");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseHolder) holder, position);
    }

    public void bindHolder(BaseHolder holder, int position) {
        // Video rows are offset by one for the artists row, so position 3 reads videos.get(2). The
        // artists row is passed the whole list, though ArtistsHolder.bind reads the adapter fields
        // instead of its argument.
        switch (getItemViewType(position)) {
            case ARTISTS_ITEM:
                holder.bind(artists);
                break;
            case VIDEOS_ITEM:
                Video youtubeVideo = videos.get(position - 1);
                holder.bind(youtubeVideo);
                break;
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleHolder((BaseHolder) holder);
    }

    public void recycleHolder(BaseHolder holder) {
        // Unbinding first stops per-holder work. For the artists row this disposes the rotation
        // timer when that row is recycled, and video holders use the empty base unbind.
        holder.unbind();
        super.onViewRecycled(holder);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // cancel the artist rotation subscription
        if (this.disposable != null && !this.disposable.isDisposed())
            this.disposable.dispose();
    }

    @Override
    public int getItemCount() {
        // The extra row is the artists strip, so with no videos the list still shows that single
        // row.
        return videos.size() + 1;
    }

    /**
     * Shows the horizontal artist strip and, while bound, rotates its artists every five seconds.
     * Clicks on an artist photo come back through onItemClick and are forwarded to the listener.
     */
    class ArtistsHolder extends ArtistsVideoAdapter.BaseHolder implements ItemClickCallback {
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        ViewHolderAdapter<Artist, ItemClickCallback> artistAdapter;

        ArtistsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The nested adapter is created once per holder and reused on every bind. This holder
            // is its ItemClickCallback, so photo clicks reach onItemClick.
            artistAdapter = new ViewHolderAdapter<>(
                    context,
                    artists,
                    ArtistSinglePhotoHolder.class,
                    R.layout.rcl_item_artist_single_photo,
                    this
            );
        }

        @Override
        public void bind(Object object) {
            // The same nested adapter is attached on every bind, and a new horizontal
            // LinearLayoutManager replaces the previous one each time.
            recyclerView.setAdapter(artistAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // The timer starts only when there is at least one artist, because rotateList reads
            // the last element. The subscription is stored in the adapter-wide field so both
            // unbind and onDetachedFromRecyclerView can dispose it; a rebind unbinds the last one
            // first.
            unbind();
            if (artists.size() > 0) {
                // interval emits every five seconds, with the first tick five seconds after
                // subscribe. observeOn moves each tick to the Android main thread, which
                // rotateList needs because it changes an adapter and scrolls a view.
                disposable =
                        Flowable
                                .interval(5L, TimeUnit.SECONDS)
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(this::rotateList);
            }

        }

        // moves the last artist to the front of the list
        void rotateList(Long tick) throws Exception {
            // The tick value is ignored. lastPosition is the size, so the last index is
            // lastPosition - 1. With [A, B, C], C is removed and its removal reported at index 2,
            // leaving [A, B]; then C is inserted at 0, giving [C, A, B]. Reporting each change
            // separately lets the strip animate the move.
            int lastPosition = artists.size();
            Artist lastArtist = artists.get(lastPosition - 1);
            artists.remove(lastPosition - 1);
            artistAdapter.notifyItemRemoved(lastPosition - 1);
            artists.add(0, lastArtist);
            artistAdapter.notifyItemInserted(0);
            // Scrolling to 0 brings the artist that was just moved into view.
            recyclerView.smoothScrollToPosition(0);
        }

        @Override
        public void unbind() {
            // super.unbind does nothing, so this override only disposes the shared timer. It runs
            // from bind before a new timer starts and from recycleHolder.
            super.unbind();
            if (disposable != null && !disposable.isDisposed())
                disposable.dispose();
        }

        @Override
        public void onItemClick(int position) {
            // The position is the strip index reported by the nested adapter and is passed on
            // unchanged, with no offset.
            listener.onArtistClick(position);
        }
    }

    /**
     * Shows one video card: poster, circled artist photo, counts, like state and, for videos, a
     * play overlay whose contents depend on whether the star is followed.
     */
    public class VideoHolder extends ArtistsVideoAdapter.BaseHolder implements View.OnClickListener, OnLikeListener {
        @BindView(R.id.videoImage)
        ImageView videoImage;
        @BindView(R.id.artistName)
        StyledTextView artistName;
        @BindView(R.id.artistPhoto)
        ImageView artistPhoto;
        @BindView(R.id.videoLabel)
        TextView videoLabel;
        @BindView(R.id.videoRate)
        TextView videoRate;
        @BindView(R.id.faveCount)
        StyledTextView faveCount;
        @BindView(R.id.playCount)
        StyledTextView playCount;
        @BindView(R.id.faveBtn)
        LikeButton faveBtn;
        @BindView(R.id.playOverlay)
        View playOverlay;
        @BindView(R.id.artistName2)
        StyledTextView artistName2;
        @BindView(R.id.videoDescription)
        StyledTextView videoDescription;
        @BindView(R.id.playBtn)
        ImageView playBtn;
        @BindView(R.id.followBtn)
        StyledTextView followBtn;
        @BindView(R.id.duration)
        TextView duration;

        public VideoHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // Like toggles reach liked or unLiked, and a tap on the card itself reaches onClick.
            faveBtn.setOnLikeListener(this);
            v.setOnClickListener(this);
            // The poster height is set once here, not in bind, so a recycled holder keeps the
            // height the adapter computed from the screen width.
            ViewGroup.LayoutParams layoutParams = videoImage.getLayoutParams();
            layoutParams.height = photoHeight;
            videoImage.setLayoutParams(layoutParams);
        }

        @Override
        public void bind(Object object) {
            Video video = (Video) object;

            Glide.with(context).load(video.getPoster()).into(videoImage);
            // The artist photo is drawn as a circle with a 2 dp white ring.
            Glide.with(context).load(video.getStar().getImage())
                    .bitmapTransform(new Transformation[]{new ColoredCircleTransform(context, Color.WHITE, DeviceUtils.dpToPx(2))})
                    .into(artistPhoto);
            artistName.setText(video.getStar().getName());
            artistName2.setText(video.getStar().getName());
            videoDescription.setText(video.getDescription());
            playCount.setText(String.valueOf(video.getViewCount()));
            faveCount.setText(String.valueOf(video.getLikesCount()));

            // Setting liked in both branches on every bind keeps a recycled holder from showing
            // the previous video's like state.
            if (video.getLiked()) {
                faveBtn.setLiked(true);
            } else {
                faveBtn.setLiked(false);
            }

            // There are three cases. A video by a followed star shows the play button and rate. A
            // video by a star that is not followed shows the follow button and a for-followers
            // label instead. Anything that is not a video hides the overlay, rate and duration and
            // shows a free label.
            if (video.isVideo()) {
                playOverlay.setVisibility(View.VISIBLE);
                if (video.getStar().getFollowed()) {
                    followBtn.setVisibility(View.GONE);
                    videoLabel.setVisibility(View.GONE);
                    playBtn.setVisibility(View.VISIBLE);
                    videoRate.setVisibility(View.VISIBLE);
                    videoRate.setText(String.valueOf(video.getRate()));
                } else {
                    followBtn.setVisibility(View.VISIBLE);
                    playBtn.setVisibility(View.GONE);
                    videoRate.setVisibility(View.GONE);
                    videoLabel.setVisibility(View.VISIBLE);
                    videoLabel.setText(R.string.for_followers);
                }

                duration.setVisibility(View.VISIBLE);
                duration.setText(video.getDuration());
            } else {
                playOverlay.setVisibility(View.GONE);
                videoRate.setVisibility(View.GONE);
                videoLabel.setVisibility(View.VISIBLE);
                videoLabel.setText(R.string.free);
                duration.setVisibility(View.GONE);
            }
        }

        @OnClick({R.id.artistName, R.id.artistPhoto, R.id.playBtn, R.id.shareBtn})
        @Override
        public void onClick(View view) {
            // Indices sent to the listener subtract one for the artists row, so adapter position 1
            // is video 0. The artist photo and name both report an artist click, and share has its
            // own call. Any other id, including the play button and the card itself, reports a
            // video click.
            switch (view.getId()) {
                case R.id.faveBtn:
                    listener.onVideoLikeClick(getAdapterPosition() - 1);
                    break;
                case R.id.artistPhoto:
                case R.id.artistName:
                    listener.onVideoArtistClick(getAdapterPosition() - 1);
                    break;
                case R.id.shareBtn:
                    listener.onVideoShareClick(getAdapterPosition() - 1);
                    break;
                default:
                    listener.onVideoClick(getAdapterPosition() - 1);
            }
        }

        /**
         * Like and unlike both call onVideoLikeClick, so the listener cannot tell the direction from
         * this call. The shown count is changed locally by one, and text that is not an integer is
         * left as it is.
         */
        @Override
        public void liked(LikeButton likeButton) {
            listener.onVideoLikeClick(getAdapterPosition() - 1);
            try {
                // For example, a shown count of 12 becomes 13. A parse failure is caught and
                // logged through Timber.
                int likeCount = Integer.parseInt(faveCount.getText().toString());
                faveCount.setText(String.valueOf(likeCount + 1));
            } catch (Exception e) {
                timber.log.Timber.e(e);
            }

        }

        @Override
        public void unLiked(LikeButton likeButton) {
            listener.onVideoLikeClick(getAdapterPosition() - 1);
            try {
                // This mirrors liked: 13 becomes 12, and parse failures are logged the same way.
                int likeCount = Integer.parseInt(faveCount.getText().toString());
                faveCount.setText(String.valueOf(likeCount - 1));
            } catch (Exception e) {
                timber.log.Timber.e(e);
            }
        }
    }

    /**
     * Common base through which the adapter creates, binds and recycles both row kinds. bind takes
     * Object because the rows carry different data, and VideoHolder casts it to Video.
     */
    abstract class BaseHolder extends RecyclerView.ViewHolder {
        BaseHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(Object objects);

        /**
         * The default does nothing. Only a holder with work to stop, such as the artists row with
         * its timer, overrides it.
         */
        public void unbind() {
        }
    }
}
