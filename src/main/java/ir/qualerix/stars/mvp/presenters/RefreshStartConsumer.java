package ir.qualerix.stars.mvp.presenters;

/**
 * Forwards the subscription to onRefreshStart. The cast requires the value to be an org.reactivestreams.Subscription.
 */
final class RefreshStartConsumer implements io.reactivex.functions.Consumer {
  private final TimelinePresenter presenter;

  private RefreshStartConsumer(TimelinePresenter presenter) {
    this.presenter = presenter;
  }

  public static io.reactivex.functions.Consumer create(TimelinePresenter presenter) {
    return new RefreshStartConsumer(presenter);
  }

  @Override
  public void accept(Object value) throws Exception {
    presenter.onRefreshStart((org.reactivestreams.Subscription) value);
  }
}
