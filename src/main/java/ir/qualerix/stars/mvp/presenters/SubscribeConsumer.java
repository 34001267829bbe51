package ir.qualerix.stars.mvp.presenters;

/**
 * Forwards the subscription to onRefreshStart. The cast requires the value to be an org.a.c_2.
 */
final class SubscribeConsumer implements io.reactivex.c.f {
  private final TimelinePresenter presenter;

  private SubscribeConsumer(TimelinePresenter presenter) {
    this.presenter = presenter;
  }

  public static io.reactivex.c.f create(TimelinePresenter presenter) {
    return new SubscribeConsumer(presenter);
  }

  @Override
  public void a(Object value) throws Exception {
    presenter.onRefreshStart((org.a.c_2) value);
  }
}
