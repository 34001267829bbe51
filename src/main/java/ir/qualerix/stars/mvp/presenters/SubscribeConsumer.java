package ir.qualerix.stars.mvp.presenters;

/**
 * Forwards the subscription to onRefreshStart. The cast requires the value to be an org.reactivestreams.Subscription.
 */
final class SubscribeConsumer implements io.reactivex.functions.Consumer {
  private final TimelinePresenter presenter;

  private SubscribeConsumer(TimelinePresenter presenter) {
    this.presenter = presenter;
  }

  public static io.reactivex.functions.Consumer create(TimelinePresenter presenter) {
    return new SubscribeConsumer(presenter);
  }

  @Override
  public void accept(Object value) throws Exception {
    presenter.onRefreshStart((org.reactivestreams.Subscription) value);
  }
}
