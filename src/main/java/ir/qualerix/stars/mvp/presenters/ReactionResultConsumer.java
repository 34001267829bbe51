/*
 * Binds a video and its liked state from before the request to the reaction result, since the
 * stream emits only a HomeResponse; accept passes all three to VideoPresenter.onReactionResult.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;
import ir.qualerix.stars.model.Video;
import ir.qualerix.stars.model.response.HomeResponse;

final class ReactionResultConsumer
implements Consumer<HomeResponse> {
    private final VideoPresenter presenter;
    private final Video video;
    /**
     * Captured before the request is sent; for example, false means a like was sent and the video
     * becomes liked on a non-empty result.
     */
    private final boolean liked;

    private ReactionResultConsumer(VideoPresenter videoPresenter, Video video, boolean liked) {
        this.presenter = videoPresenter;
        this.video = video;
        this.liked = liked;
    }

    public static Consumer<HomeResponse> create(VideoPresenter videoPresenter, Video video, boolean liked) {
        return new ReactionResultConsumer(videoPresenter, video, liked);
    }

    @Override
    public void accept(HomeResponse homeResponse) throws Exception {
        this.presenter.onReactionResult(this.video, this.liked, homeResponse);
    }
}
