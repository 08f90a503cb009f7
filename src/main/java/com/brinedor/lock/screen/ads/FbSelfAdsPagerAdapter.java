/*
 * Pager adapter that shows Facebook native ads first and the app's own self ads after them, as one
 * run of pages. Positions below the native-ad count map to native ads. Later positions index the
 * self-ad list after that count is subtracted. getView reuses a recycled view only when its tag
 * holds the holder for the needed page type, then rebinds the holder's views. It loads covers
 * through Fresco with the shared CoverPostprocessor, which calls back into drawCover. setSelfAds
 * and addNativeAd change the lists and call notifyDataSetChanged, and getDuration gives each
 * page's display time.
 */
package com.brinedor.lock.screen.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.brinedor.fbselfadslib.selfads.AdsPagerAdapter;
import com.brinedor.fbselfadslib.selfads.SelfAd;
import com.brinedor.lock.screen.R;

import java.util.LinkedList;
import java.util.List;

public class FbSelfAdsPagerAdapter extends AdsPagerAdapter {

    /**
     * View type ids returned by getItemViewType; getViewTypeCount reports 2 to match these two
     * values.
     */
    private static final int TYPE_NATIVE_AD = 0;
    private static final int TYPE_SELF_AD = 1;

    public final String logTag = getClass().getSimpleName() + "---";

    private final LayoutInflater inflater;

    /**
     * Native ads come first in page order and self ads follow; getDataCount sums both sizes.
     */
    private List<NativeAd> nativeAds;
    private List<SelfAd> selfAds;

    private Context context;
    private View.OnClickListener clickListener;

    /**
     * When true, getCount reports Integer.MAX_VALUE and wrapPosition folds positions back into the
     * data range so paging loops.
     */
    private boolean infinite;

    public FbSelfAdsPagerAdapter(Context context, View.OnClickListener clickListener) {
        super(context);

        this.context = context;
        this.clickListener = clickListener;
        inflater = LayoutInflater.from(context);

        infinite = false;

        nativeAds = new LinkedList<>();
        selfAds = new LinkedList<>();
    }

    /**
     * Gets a holder for the page type in one of three ways: a fresh inflate, the holder of a
     * matching convertView, or a fresh inflate when the recycled view belongs to the other type.
     * It then binds the ad at the wrapped position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        View view = convertView;
        int type = getItemViewType(position);

        NativeAdHolder nativeAdHolder = null;
        SelfAdHolder selfAdHolder = null;

        if (convertView == null) {
            switch (type) {
                case TYPE_NATIVE_AD:
                    nativeAdHolder = new NativeAdHolder();
                    view = inflateNativeAdView(nativeAdHolder);
                    break;
                case TYPE_SELF_AD:
                    selfAdHolder = new SelfAdHolder();
                    view = inflateSelfAdView(selfAdHolder);
                    break;
            }
        } else {
            switch (type) {
                case TYPE_NATIVE_AD:
                    // A recycled view of the other kind is replaced by a newly inflated one
                    // instead of being cast, which would throw ClassCastException.
                    Object tag = convertView.getTag();
                    if (tag instanceof NativeAdHolder) {
                        nativeAdHolder = (NativeAdHolder) tag;
                    } else {
                        nativeAdHolder = new NativeAdHolder();
                        view = inflateNativeAdView(nativeAdHolder);
                    }
                    break;
                case TYPE_SELF_AD:
                    Object tag1 = convertView.getTag();
                    if (tag1 instanceof SelfAdHolder) {
                        selfAdHolder = (SelfAdHolder) tag1;
                    } else {
                        selfAdHolder = new SelfAdHolder();
                        view = inflateSelfAdView(selfAdHolder);
                    }
                    break;
            }
        }


        switch (type) {
            case TYPE_NATIVE_AD:
                NativeAd ad = nativeAds.get(wrapPosition(position));
                // Unregistering first keeps the ad from staying registered on an earlier view when
                // its action button is registered again below.
                ad.unregisterView();
                nativeAdHolder.title.setText(ad.getAdTitle()); // title
                nativeAdHolder.description.setText(ad.getAdBody()); // desc

                // The cover is decoded downsampled toward 720x488 and passed through the shared
                // postprocessor, which tints it via drawCover. setOldController lets Fresco reuse
                // the controller already on a recycled view.
                ImageRequest coverRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(ad.getAdCoverImage().getUrl())).setPostprocessor(postprocessor).setResizeOptions(new ResizeOptions(720, 488)).build();
                PipelineDraweeController coverController = (PipelineDraweeController) ((PipelineDraweeControllerBuilder) ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                        .setImageRequest(coverRequest)).setOldController(nativeAdHolder.cover.getController())).build();
                nativeAdHolder.cover.setController(coverController);

                // atc button
                String s = ad.getAdCallToAction();
                nativeAdHolder.actionButton.setText(s);

                // choices
                AdChoicesView adChoicesView = new AdChoicesView(this.context, ad, true);
                // Clearing first keeps a recycled view from stacking one AdChoicesView per bind.
                nativeAdHolder.adChoicesContainer.removeAllViews();
                nativeAdHolder.adChoicesContainer.addView(adChoicesView);

                // Only the action button is registered, so only it triggers the native ad's click
                // handling.
                ad.registerViewForInteraction(nativeAdHolder.actionButton);
                break;
            case TYPE_SELF_AD:
                // Self ads start after the native ads: with 2 native ads, position 3 maps to
                // selfAds index 1.
                SelfAd selfAd = selfAds.get(wrapPosition(position) - nativeAds.size());
                selfAdHolder.title.setText(selfAd.getTitle());
                selfAdHolder.description.setText(selfAd.getDescribe());
                selfAdHolder.actionButton.setText(selfAd.getAtc());
                // The SelfAd is stored on the button so the shared click listener, which receives
                // the button, can tell which ad was tapped.
                selfAdHolder.actionButton.setTag(selfAd);
                String imgUrl = selfAd.getIcon();
                // With no icon URL the cover is left as it was, so a reused view keeps its
                // previous image.
                if (!TextUtils.isEmpty(imgUrl)) {
                    ImageRequest imgRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imgUrl)).setPostprocessor(postprocessor).setResizeOptions(new ResizeOptions(720, 488)).build();
                    PipelineDraweeController imgController = (PipelineDraweeController) ((PipelineDraweeControllerBuilder) ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                            .setImageRequest(imgRequest)).setOldController(selfAdHolder.cover.getController())).build();
                    selfAdHolder.cover.setController(imgController);
                }
                break;
        }

        return view;
    }

    Postprocessor postprocessor = new CoverPostprocessor(this);

    /**
     * Called by CoverPostprocessor on the decoded bitmap itself. It redraws the bitmap onto itself
     * and then fills the whole area with the ad_cover_bg colour, so how much of the image shows
     * through depends on that colour's alpha.
     */
    Bitmap drawCover(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.ad_cover_bg));

        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.drawRect(0, 0, width, height, paint);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();

        return bitmap;
    }

    /**
     * Inflates one self-ad page, caches its views in the holder and stores the holder as the view
     * tag, which getView checks before reusing a recycled view.
     */
    private View inflateSelfAdView(SelfAdHolder holder) {
        View view = inflater.inflate(R.layout.item_self_ad, null, false);
        holder.title = (TextView) view.findViewById(R.id.self_ad_title);
        holder.cover = (SimpleDraweeView) view.findViewById(R.id.self_ad_cover);
        holder.description = (TextView) view.findViewById(R.id.self_ad_desc);
        holder.actionButton = (Button) view.findViewById(R.id.self_ad_act_button);
        // The listener is attached once at inflation; rebinding only changes the button's text and
        // tag.
        if (clickListener != null) {
            holder.actionButton.setOnClickListener(clickListener);
        }

        view.setTag(holder);
        return view;
    }

    /**
     * Same pattern as inflateSelfAdView for native-ad pages; no click listener is set because
     * registerViewForInteraction handles the button's clicks.
     */
    private View inflateNativeAdView(NativeAdHolder holder) {
        View view = inflater.inflate(R.layout.main_native_ad, null, false);
        holder.title = (TextView) view.findViewById(R.id.native_ad_title);
        holder.description = (TextView) view.findViewById(R.id.native_ad_description);
        holder.cover = (SimpleDraweeView) view.findViewById(R.id.native_ad_img);
        holder.actionButton = (Button) view.findViewById(R.id.native_ad_act_button);
        holder.adChoicesContainer = (LinearLayout) view.findViewById(R.id.native_ad_choice);

        view.setTag(holder);
        return view;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        return infinite ? Integer.MAX_VALUE : getDataCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the raw position: anything below the native-ad count is a native page, and
        // everything else is a self-ad page, including every page when the native list is empty.
        if (nativeAds != null && nativeAds.size() > 0 && position < nativeAds.size()) {
            return TYPE_NATIVE_AD;
        } else {
            return TYPE_SELF_AD;
        }
    }

    /**
     * With 2 native and 3 self ads (data count 5), infinite mode maps position 12 to 12 % 5 = 2,
     * the first self ad.
     */
    private int wrapPosition(int position) {
        if (infinite) {
            return position % getDataCount();
        } else {
            return position;
        }
    }

    private int getDataCount() {
        // Null lists count as empty.
        int count = 0;
        if (nativeAds != null) {
            count += nativeAds.size();
        }
        if (selfAds != null) {
            count += selfAds.size();
        }
        return count;
    }

    /**
     * Copies the given ads into the adapter's own list, replacing the previous ones, so later
     * changes to the caller's list do not affect the pages.
     */
    public void setSelfAds(List<SelfAd> selfAds) {
        if (this.selfAds == null) {
            this.selfAds = new LinkedList<>();
        }
        this.selfAds.clear();
        this.selfAds.addAll(selfAds);
        notifyDataSetChanged();
    }

    /**
     * Each ad is appended, so native pages keep arrival order and push every self-ad page one
     * place further back.
     */
    public void addNativeAd(NativeAd ad) {
        if (nativeAds == null) {
            nativeAds = new LinkedList<>();
        }
        nativeAds.add(ad);
        notifyDataSetChanged();
    }

    @Override
    public long getDuration(int position) {
        int defDuration = 5;
        if (nativeAds != null && position >= nativeAds.size()) {
            int selfAdIndex = position - nativeAds.size();
            if (selfAdIndex < selfAds.size()) {
                defDuration = selfAds.get(selfAdIndex).getDuration();
            }
        }
        return defDuration * 1000;
    }
}
