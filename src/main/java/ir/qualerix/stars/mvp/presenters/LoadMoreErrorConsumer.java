/*
 * Adapts the untyped RxJava error callback for loading more, casting each value to Throwable and
 * handing it to TimelinePresenter.onLoadMoreError.
 */
package ir.qualerix.stars.mvp.presenters;

final class LoadMoreErrorConsumer implements io.reactivex.functions.Consumer {
  private final TimelinePresenter presenter;

  private LoadMoreErrorConsumer(TimelinePresenter presenter) {
    this.presenter = presenter;
  }

  public static io.reactivex.functions.Consumer create(TimelinePresenter presenter) {
    return new LoadMoreErrorConsumer(presenter);
  }

  @Override
  public void accept(Object value) throws Exception {
    presenter.onLoadMoreError((Throwable) value);
  }
}
