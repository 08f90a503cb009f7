/*
 * Shows one category of wallpapers in a pull-to-refresh grid, fetched page by page over the
 * network. Setup inflates the layout, sizes the grid from the screen and attaches the load-more
 * footer; only category 1 requests its first page at once (limit 100) while twenty blank cells
 * fill the grid. Replies arrive in onRequestSucceeded or onRequestFailed: the first success stores
 * categoryData and fills the adapter, later ones append. categoryData gates paging and reloads,
 * loadedTotal is the next page's offset, and firstPageLoading blocks a second first-page request.
 */
package com.brinedor.lock.screen.wallpaper;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.wallpaper.adapter.WallpaperAdapter;
import com.brinedor.lock.screen.wallpaper.model.CategoryDetailResponse;
import com.brinedor.lock.screen.wallpaper.model.ResponseMate;
import com.brinedor.lock.screen.wallpaper.model.Wallpaper;
import com.brinedor.lock.screen.wallpaper.request.RequestCallback;
import com.brinedor.lock.screen.wallpaper.request.WallpaperRequest;
import com.brinedor.lock.screen.wallpaper.utils.DensityUtils;
import com.brinedor.lock.screen.wallpaper.utils.ImageUrlUtils;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WallPaperSpecCategoryView extends RelativeLayout
        implements SwipeRefreshLayout.OnRefreshListener, RequestCallback, OnLoadMoreListener, OnFooterClickListener {

    private Context context;

    private CategoryClickListener callback;

    private GridViewWithHeaderAndFooter gridView;
    SwipeRefreshLayout refreshLayout;

    private LoadMoreFooterView footer;

    private CategoryDetailResponse categoryData;
    private WallpaperAdapter adapter;

    private WallpaperRequest request;

    /**
     * Passed to the URL builder and the adapter; 1 is the only value that loads during setup.
     */
    private int category = 0;

    /**
     * Running sum of the latest mate total after each successful reply, used as the next page's
     * offset.
     */
    private int loadedTotal;

    /** True while a first-page request is running, so a second one is not started. */
    private boolean firstPageLoading;


    public WallPaperSpecCategoryView(Context context, int category, CategoryClickListener callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        // Must be set before initView, which reads category to build the URL and decide whether to
        // load at once.
        this.category = category;
        initView(context);
    }

    /**
     * Inflation constructors leave category at 0 and callback null, so setup requests nothing; a
     * pull or reloadIfEmpty starts the first load.
     */
    public WallPaperSpecCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WallPaperSpecCategoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(getContext().LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_wallpaper_item_show, this, true);

        gridView = (GridViewWithHeaderAndFooter) findViewById(R.id.gridView);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);

        int c = ContextCompat.getColor(context, R.color.colorPrimary);
        // The same colour is given for all four spinner colours, so the spinner keeps one colour.
        refreshLayout.setColorSchemeColors(c, c, c, c);
        refreshLayout.setOnRefreshListener(this);

        setGridViewParams(gridView);

        //footer
        footer = new LoadMoreFooterView(context);
        gridView.addFooterView(footer);
        gridView.setOnScrollListener(footer);
        footer.setOnLoadMoreListener(this);
        footer.setOnRetryListener(this);

        // Posted for every category; a first-page reply stops it after 300 ms, a failure stops it
        // at once.
        refreshLayout.post(new RefreshStartRunnable(this));



        // First page uses mixid 0 and offset 0, the same argument order onLoadMore uses for later
        // pages.
        String url = category==1?ImageUrlUtils.buildUrlWithLimit(category, 0, 0, 100):ImageUrlUtils.buildUrl(category, 0, 0);
        // Kept so reloadIfEmpty can run it again; onLoadMore replaces it only once categoryData is
        // set, which is never cleared, so a reload always uses this first-page URL.
        request = new WallpaperRequest(context, url, this);
        //没有缓存，进行网络请求
        if(category==1&&categoryData==null) {
            // Set before execute so a pull during the request cannot start a second one.
            firstPageLoading = true;
            request.execute();

            //展示default place holder
            loadPlaceholders();
        }
    }

    private void setGridViewParams(GridViewWithHeaderAndFooter gridView) {
        int screenWidth = DensityUtils.getScreenWidth(context),
                screenHeight = DensityUtils.getScreenHeight(context);

        // Scaled from a 720 x 1280 design: a 1080 x 1920 screen gives spacing 1080*12/720 = 18 px
        // and side padding 1920*14/1280 = 21 px.
        int space = (int) (screenWidth * 12f / 720f);
        int paddingB0thSide = (int) (screenHeight * 14f / 1280f);

        gridView.setHorizontalSpacing(space);
        gridView.setVerticalSpacing(space);
        gridView.setPadding(paddingB0thSide, space, paddingB0thSide, 0);

        // Forces left-to-right so cell order and side padding stay fixed in right-to-left locales;
        // the call exists only from Jelly Bean MR1.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            gridView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * 当没有数据的时候，尝试重新获取数据
     */
    public void reloadIfEmpty() {
        // Does nothing once a page is stored or while a first-page request is pending, so repeated
        // pulls cannot stack requests.
        if (categoryData == null && !firstPageLoading) {
            firstPageLoading = true;
            request.execute();
            //展示default place holder
            loadPlaceholders();
        }
    }

    @Override
    public void onRequestFailed(okhttp3.Call call, IOException e) {
        //与服务器连接出错，取消刷新; a failed next page shows the footer's retry
        footer.setStatus(categoryData == null ? LoadStatus.GONE : LoadStatus.ERROR);
        // Cleared so a later pull or reloadIfEmpty can try the first page again.
        firstPageLoading = false;

        // Stops the spinner at once rather than waiting for the delayed runnables.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRequestSucceeded(okhttp3.Call call, CategoryDetailResponse classcityResponse) {
        // A null reply changes no data but still resets the footer and flag below.
        if (classcityResponse != null) {
            if (categoryData != null) {
                // Later pages are appended to the stored list, then the adapter is told to redraw.
                categoryData.getData().addAll(classcityResponse.getData());
                adapter.notifyDataSetChanged();

                //把最新的数据替换
                categoryData.setMate(classcityResponse.getMate());
            } else {
                // showData then stores the reply as categoryData and swaps it into the placeholder
                // adapter built during setup.
                refreshLayout.postDelayed(new RefreshDelayRunnable(this), 300);

                showData(classcityResponse);
            }
            // Reads the mate just replaced above: a first reply with total 30 gives 30, a second
            // with total 30 brings it to 60, the third page's offset.
            if (categoryData.getMate() != null) {
                loadedTotal += categoryData.getMate().getTotal();
            }
        }

        //正常刷新体验
        footer.setStatus(LoadStatus.GONE);
        firstPageLoading = false;
    }

    /**
     * Keeps an existing adapter, such as the placeholder one, and swaps its data; otherwise builds
     * one and makes it the grid's item click handler.
     */
    private void showData(CategoryDetailResponse data) {
        this.categoryData = data;
        if (adapter != null) {
            adapter.setData(data.getData());
            adapter.notifyDataSetChanged();
        } else {
            adapter = new WallpaperAdapter(data.getData(), context, category, callback);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(adapter);
        }
    }

    /**
     * 显示default place holder
     */
    private void loadPlaceholders() {
        // Twenty blank entries fill the grid until data arrives; the adapter made here is the one
        // showData later reuses.
        List<Wallpaper> wallpaperlist = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            Wallpaper wallpaper = new Wallpaper();
            wallpaper.setUrl("");
            wallpaperlist.add(wallpaper);
        }

        adapter = new WallpaperAdapter(wallpaperlist, context, category, callback);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(adapter);
    }

    @Override
    public void onRefresh() {
        // A pull fetches the first page again only while there is none; it stops the spinner after 1 s.
        reloadIfEmpty();
        postDelayed(new RefreshTimeoutRunnable(this), 1000);
    }

    /** A tap on the footer's error view asks for the next page again. */
    @Override
    public void onFooterClick(LoadMoreFooterView v) {
        onLoadMore();
    }

    @Override
    public void onLoadMore() {
        // Runs only after a page is stored and while footer.canLoadMore() returns true.
        if (categoryData != null && footer.canLoadMore()) {

            //如果load more没有数据，则不再load more
            ResponseMate mate = categoryData.getMate();
            // A mate total under 30 is taken as the last page: total 12 sets THE_END and sends
            // nothing, while 30 or more fetches on.
            if (mate == null || mate.getTotal() < 30) {
                footer.setStatus(LoadStatus.THE_END);
                return;
            }

            // Set before the request. Success resets it to GONE, failure to ERROR.
            footer.setStatus(LoadStatus.LOADING);

            //初始化folk url地址
            String url = ImageUrlUtils.buildUrl(category, mate.getMixid(), loadedTotal);
            // The URL uses the latest reply's mixid and loadedTotal, e.g. offset 30 after one
            // reply with total 30; this replaces the stored request.
            request = new WallpaperRequest(getContext(), url, this);
            request.execute();
        }
    }
}
