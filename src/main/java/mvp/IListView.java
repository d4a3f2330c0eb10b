package mvp;

/**
 * A paged list screen: ListPresenter and PagingPresenter end its refresh or load-more with these.
 */
public interface IListView<T> extends BaseView {
    void finishRefresh();

    void finishLoadMore();

    void finishLoadMoreWithNoMoreData();

    void onFirstPageLoaded();
}
