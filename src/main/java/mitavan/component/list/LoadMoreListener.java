/*
 * Declares one no-argument, no-result callback, so implementers decide what runs when it fires.
 */
package mitavan.component.list;

public interface LoadMoreListener {
    void onLoadMore();
}
