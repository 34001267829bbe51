/*
 * Each value is cast to HomeResponse and passed to onLikeResult, together with the Video and the
 * append flag fixed when the consumer was created.
 */
package ir.qualerix.stars.mvp.presenters;

import ir.qualerix.stars.model.Video;
import ir.qualerix.stars.model.response.HomeResponse;

final class LoadVideosConsumer implements io.reactivex.functions.Consumer {
    private final TimelinePresenter presenter;
    private final Video video;
    /**
     * The flag is fixed for each instance, so every value this consumer receives is handled with
     * the same append setting.
     */
    private final boolean append;

    private LoadVideosConsumer(TimelinePresenter presenter, Video video, boolean append) {
        this.presenter = presenter;
        this.video = video;
        this.append = append;
    }

    public static io.reactivex.functions.Consumer create(TimelinePresenter presenter, Video video, boolean append) {
        return new LoadVideosConsumer(presenter, video, append);
    }

    @Override
    public void accept(Object object) throws Exception {
        presenter.onLikeResult(video, append, (HomeResponse) object);
    }
}
