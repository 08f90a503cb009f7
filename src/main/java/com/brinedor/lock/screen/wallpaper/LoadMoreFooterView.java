/*
 * Inflates a footer for a list with three children (loading, error and end) and shows at most one
 * of them, according to a LoadStatus that starts as GONE. Registered as the list's scroll
 * listener, it asks OnLoadMoreListener for more data when scrolling stops with the last adapter
 * item on screen. It only asks while the status is GONE or ERROR. Callers drive the footer through
 * setStatus, which stores the value and updates visibility at once. Clicks on the error view go to
 * a LoadMoreFooterClickListener built with this footer.
 */
package com.brinedor.lock.screen.wallpaper;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.brinedor.lock.screen.R;

public class LoadMoreFooterView extends FrameLayout implements
        AbsListView.OnScrollListener {

    private Context context;
    private OnLoadMoreListener loadMoreListener;
    private LoadStatus status;
    private View loadingView, errorView, theEndView;

    /**
     * Package-private and only stored in this class; setOnRetryListener replaces it.
     */
    OnFooterClickListener retryListener;

    public LoadMoreFooterView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(
                R.layout.wallpaper_layout_load_more_footer, this, true);
        loadingView = findViewById(R.id.loadingView);
        errorView = findViewById(R.id.errorView);
        theEndView = findViewById(R.id.theEndView);
        errorView.setOnClickListener(new LoadMoreFooterClickListener(this));
        // Starting as GONE hides all three children and leaves canLoadMore true, so the first idle
        // stop at the bottom can trigger a load.
        setStatus(LoadStatus.GONE);
    }

    public void setOnRetryListener(OnFooterClickListener listener) {
        retryListener = listener;
    }


    public LoadStatus getStatus() {
        return status;
    }

    public void setStatus(LoadStatus status) {
        this.status = status;
        updateViews();
    }

    /**
     * LOADING and THE_END block further requests. ERROR permits one, so scrolling back to the end
     * after a failure tries again.
     */
    public boolean canLoadMore() {
        return status == LoadStatus.GONE || status == LoadStatus.ERROR;
    }

    private void updateViews() {

        // Switching on a null enum throws a NullPointerException, so setStatus(null) stores null
        // and then fails here.
        switch (status) {
            case GONE:
                loadingView.setVisibility(GONE);
                errorView.setVisibility(GONE);
                theEndView.setVisibility(GONE);
                break;
            case LOADING:
                loadingView.setVisibility(VISIBLE);
                errorView.setVisibility(GONE);
                theEndView.setVisibility(GONE);
                break;
            case ERROR:
                loadingView.setVisibility(GONE);
                errorView.setVisibility(VISIBLE);
                theEndView.setVisibility(GONE);
                break;
            case THE_END:
                loadingView.setVisibility(GONE);
                errorView.setVisibility(GONE);
                theEndView.setVisibility(VISIBLE);
                break;
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The child-count test runs first, so isLastItemVisible is never asked for the child at
        // index -1 of an empty list.
        boolean loadMore = view.getChildCount() > 0
                && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && isLastItemVisible(view);

        if (loadMore) {
            // Nothing here moves the status to LOADING. Until someone calls setStatus, every idle
            // stop at the bottom calls onLoadMore again.
            if (loadMoreListener != null && canLoadMore()) {
                loadMoreListener.onLoadMore();
                Log.i("LoadMoreFooterView", "onScrollStateChanged: load more");
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    public boolean isLastItemVisible(AbsListView listView) {
        int lastItemPosition = listView.getPositionForView(listView
                .getChildAt(listView.getChildCount() - 1));
        int adapterCount = listView.getAdapter().getCount();

        // Compares the adapter position of the last child on screen with the last adapter index:
        // with 20 items, a last child at position 19 gives true and one at 18 gives false.
        return adapterCount - 1 == lastItemPosition ? true : false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

}
