package mitavan.component.refresh;

/**
 * A component that supports pull-to-refresh
 */

public interface IRefresh {

    /**
     * Listener
     */
    interface RefreshListener {
        /**
         * Refreshing
         */
        void onRefresh();

        /**
         * Enable refresh or not
         *
         * @return
         */
        default boolean enableRefresh() {
            return true;
        }
    }

    /**
     * Set the refresh listener
     *
     * @param refreshListener
     */
    void setRefreshListener(RefreshListener refreshListener);

    /**
     * set refresh header
     *
     * @param headRefreshComponent
     */
    void setHeadRefreshComponent(HeadRefreshComponent headRefreshComponent);

    /**
     * Complete refreshing
     */
    void refreshFinish();

    /**
     * Disable the scrolling function in the refreshing state
     *
     * @param disableRefreshScroll
     */
    void setDisableRefreshScroll(boolean disableRefreshScroll);
}
