/*
 * A banner view that shows a paged, auto-scrolling mix of self-promoted ads and a native ad.
 * loadAds builds the pager adapter, starts auto-scroll and, when allowed, starts a background
 * loader for self ads and requests one native ad. Background threads hand results to mHandler,
 * which runs on the thread that built the view. Message 100 carries the loaded self-ad list, which
 * is shown only if the local cache file exists; message 101 carries a clicked ad with the redirect
 * target found by gotoLinkUrl and opens the right destination. Clicks and load results are
 * reported through selfadsListener.
 */
package com.brinedor.lock.screen.activitys.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.flurry.android.FlurryAgent;
import com.brinedor.fbselfadslib.FileUtils;
import com.brinedor.fbselfadslib.selfads.AutoScrollViewPager;
import com.brinedor.fbselfadslib.selfads.SelfAd;
import com.brinedor.fbselfadslib.selfads.SelfAdsListener;
import com.brinedor.fbselfadslib.selfads.SelfAdsLoader;
import com.brinedor.fbselfadslib.selfads.SelfAdsUtils;
import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.ads.FbSelfAdsPagerAdapter;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class AdsFlashView extends RelativeLayout {
    public static final int     AD_BANNER_NUM = 1;
    AutoScrollViewPager         adContainer;
    FbSelfAdsPagerAdapter       adsAdapter;
    Context                     mContext;
    /**
     * Path checked by the handler before showing self ads. init sets it under the disk cache dir,
     * and loadAds replaces it with a path under getCacheDir when the loader is started, so the
     * loader and the handler use the same file.
     */
    String                      localCacheFile;
    /**
     * loadAds installs a listener that logs display, error and click events; setSelfadsListener
     * can replace it afterwards.
     */
    SelfAdsListener             selfadsListener;
    public final String         TAG           = this.getClass().getSimpleName() + "---";
    /**
     * Handler() with no looper binds to the looper of the thread creating the view, so loader and
     * click threads can post here and the view updates run on that thread.
     */
    Handler                     mHandler      = new Handler() {
                                                  public void handleMessage( Message msg ) {
                                                      super.handleMessage( msg );
                                                      String url;
                                                      switch ( msg.what ) {
                                                          case 100:
                                                              // Ads are shown only when the cache file exists and
                                                              // the list is non-empty.
                                                              if ( FileUtils.isFileExist( AdsFlashView.this.localCacheFile ) ) {
                                                                  // msg.obj is assumed to be a List of SelfAd; a null
                                                                  // or empty list leaves the container as it is.
                                                                  List<SelfAd> ads = (List<SelfAd>) msg.obj;
                                                                  if ( !( (  ( ads == null ) || ( ads.size() <= 0 ) ) ) ) {
                                                                      AdsFlashView.this.adsAdapter.setSelfAds( ads );
                                                                      AdsFlashView.this.adContainer.setVisibility( View.VISIBLE );
                                                                  }
                                                              }
                                                              // The second pass repeats the same check through
                                                              // updateList, which also turns off the border
                                                              // animation and restarts scrolling; only this pass
                                                              // reports to selfadsListener, once per message.
                                                              if ( FileUtils.isFileExist( AdsFlashView.this.localCacheFile ) ) {
                                                                  List<SelfAd> ads = (List<SelfAd>) msg.obj;
                                                                  if ( !( (  ( ads == null ) || ( ads.size() <= 0 ) ) ) ) {
                                                                      AdsFlashView.this.updateList( ads );
                                                                      if ( AdsFlashView.this.selfadsListener != null ) {
                                                                          AdsFlashView.this.selfadsListener.onSelfadsLoaded();
                                                                      }
                                                                  }
                                                              }
                                                              else {
                                                                  // Reports the missing cache file to selfadsListener,
                                                                  // which loadAds assigns before it starts the loader
                                                                  // thread.
                                                                  AdsFlashView.this.selfadsListener.onSelfadsError( "local cache is not exsit selfads.json" );
                                                              }
                                                              break;
                                                          // Sent by gotoLinkUrl's background thread with the
                                                          // clicked ad in obj and the response's Location
                                                          // header under "url".
                                                          case 101:
                                                              SelfAd selfad = (SelfAd) msg.obj;
                                                              Bundle bundle = msg.getData();
                                                              if ( bundle != null ) {
                                                                  url = bundle.getString( "url" );
                                                                  // A missing or empty Location, or one that is not a
                                                                  // market link, falls back to the ad's own URL in a
                                                                  // viewer; a market link goes to the market app when
                                                                  // one is available, and otherwise the store's web
                                                                  // page for the ad's package name is opened.
                                                                  if (  ( TextUtils.isEmpty( url ) ) || ( !url.startsWith( "market://" ) ) ) {
                                                                      Uri uri = Uri.parse( selfad.getUrl() );
                                                                      Intent intent = new Intent( "android.intent.action.VIEW", uri );
                                                                      intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                                                                      AdsFlashView.this.mContext.startActivity( intent );
                                                                      AdsFlashView.this.selfadsListener.onSelfadsClicked( selfad );
                                                                  }
                                                                  else if ( SelfAdsUtils.isMarketAvailable( AdsFlashView.this.mContext ) ) {
                                                                      SelfAdsUtils.openMarketUrl( AdsFlashView.this.mContext, url );
                                                                      AdsFlashView.this.selfadsListener.onSelfadsClicked( selfad );
                                                                  }
                                                                  else {
                                                                      // Reached only when the redirect is a market link
                                                                      // but no market app is installed, so the browser
                                                                      // page stands in for it.
                                                                      Uri uri = Uri.parse( new StringBuilder().append( "https://play.google.com/store/apps/details?id=" )
                                                                                                              .append( selfad.getPkgname() )
                                                                                                              .toString() );
                                                                      Intent intent = new Intent( "android.intent.action.VIEW", uri );
                                                                      intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                                                                      AdsFlashView.this.mContext.startActivity( intent );
                                                                      AdsFlashView.this.selfadsListener.onSelfadsClicked( selfad );
                                                                  }
                                                              }
                                                              break;
                                                      }
                                                  }
                                              };
    private View.OnClickListener listener;

    public AdsFlashView( Context context ) {
        super( context );
        this.init( null, 0 );
    }

    public AdsFlashView( Context context, AttributeSet attrs ) {
        super( context, attrs );
        this.init( attrs, 0 );
    }

    public AdsFlashView( Context context, AttributeSet attrs, int defStyle ) {
        super( context, attrs, defStyle );
        this.init( attrs, defStyle );
    }

    /**
     * Shared by all three constructors; the layout must contain an AutoScrollViewPager with id
     * ad_container, since later code uses adContainer without checks.
     */
    private void init( AttributeSet attrs, int defStyle ) {
        this.mContext = this.getContext();
        LayoutInflater.from( this.mContext )
                      .inflate( R.layout.ads_layout, this, true );
        // The first cache path, used until loadAds replaces it.
        this.localCacheFile = new StringBuilder().append( new StringBuilder().append( FileUtils.getDiskCacheDir( this.mContext,
                                                                                                               "selfads" ) )
                                                                             .append( "/locker_selfads.json" )
                                                                             .toString() )
                                                 .toString();
        this.adContainer = (AutoScrollViewPager) this.findViewById( R.id.ad_container );
        this.adContainer.setSlideBorderMode( 2 );
    }

    /**
     * Entry point for hosts; adPath is passed straight to the self-ads loader.
     */
    public void initAdapter( String adPath ) {
        this.loadAds( adPath );
    }

    private void loadAds( String adPath ) {
        // When shouldLoadAds returns false, nothing is set up: no listener, no adapter and no
        // loader, so the container keeps the visibility from the layout.
        if ( SelfAdsUtils.shouldLoadAds( this.mContext ) ) {
            // The default listener makes the container visible and logs each load, error and click
            // to Flurry, with the ad title attached to click events.
            this.selfadsListener = new SelfAdsListener() {
                public void onSelfadsLoaded() {
                    AdsFlashView.this.adContainer.setVisibility( View.VISIBLE );
                    FlurryAgent.logEvent( "SelfAdDisplayed" );
                }

                public void onSelfadsError( String msg ) {
                    FlurryAgent.logEvent( "SelfAdDisplayedError" );
                }

                public void onSelfadsClicked( SelfAd selfAd ) {
                    HashMap<String,String> fmr = new HashMap<String,String>();
                    fmr.put( "adTitle", selfAd.getTitle() );
                    FlurryAgent.logEvent( "SelfAdClicked", fmr );
                }
            };
            // Pages call back here for any click; only the action button counts, and its tag must
            // hold the SelfAd for that page, which then goes through gotoLinkUrl.
            this.adsAdapter = new FbSelfAdsPagerAdapter( this.mContext, new View.OnClickListener() {

                public void onClick( View view ) {
                    if ( view.getId() == R.id.self_ad_act_button ) {
                        Log.d( AdsFlashView.this.TAG, "onClick " );
                        com.brinedor.fbselfadslib.selfads.SelfAd selfAd = (com.brinedor.fbselfadslib.selfads.SelfAd) view.getTag();
                        AdsFlashView.this.gotoLinkUrl( selfAd );
                    }
                }
            } );
            this.adContainer.setAdapter( this.adsAdapter );
            // Pages advance every 5000 ms once auto-scroll starts.
            this.adContainer.setInterval( (long) 5000 );
            this.adContainer.startAutoScroll();
            // The self-ad loader runs only when a market app is available; it gets the handler and
            // the new cache path, and its results come back as message 100.
            if ( SelfAdsUtils.isMarketAvailable( this.mContext ) ) {
                this.localCacheFile = new StringBuilder().append( this.mContext.getCacheDir() )
                                                         .append( "/selfads/player_selfads.json" )
                                                         .toString();
                new Thread( new SelfAdsLoader( adPath, this.mHandler,
                                               this.localCacheFile ) ).start();
                FlurryAgent.logEvent( "LoadSelfAd" );
            }
            // The native ad request is gated separately, so it may run with or without the self-ad
            // loader.
            if ( SelfAdsUtils.shouldLoadFbAds( this.mContext ) ) {
                this.loadFBNativeAd();
            }
        }
    }

    /**
     * Requests one native ad for the placement id from resources. When it loads, the ad is added
     * to the shared adapter and the container is shown; load errors are only logged.
     */
    private void loadFBNativeAd() {
        String plmentID = this.getResources()
                              .getString( R.string.ad_main_native );
        final NativeAdsManager m = new NativeAdsManager( this.mContext, plmentID, 1 );
        m.setListener( new NativeAdsManager.Listener() {

            public void onAdsLoaded() {
                // The loop bound of 1 matches the count passed to NativeAdsManager, so at most one
                // ad is taken.
                for ( int i = 0; i < 1; ++i ) {
                    NativeAd nativeAd = m.nextNativeAd();
                    if ( nativeAd != null ) {
                        Log.d( AdsFlashView.this.TAG, new StringBuilder().append( "onAdsLoaded  ad " )
                                                                         .append( nativeAd.getAdSocialContext() )
                                                                         .append( ", " )
                                                                         .append( nativeAd.getAdTitle() )
                                                                         .toString() );
                        AdsFlashView.this.adsAdapter.addNativeAd( nativeAd );
                        FlurryAgent.logEvent( "MainNativeAdDisplayed" );
                        AdsFlashView.this.adContainer.setVisibility( View.VISIBLE );
                    }
                }
                // Re-setting the adapter and jumping to page 0 makes the pager rebuild with the
                // added page; auto-scroll is stopped around this and restarted afterwards.
                AdsFlashView.this.adContainer.stopAutoScroll();
                AdsFlashView.this.adContainer.setAdapter( AdsFlashView.this.adsAdapter );
                AdsFlashView.this.adContainer.setCurrentItem( 0 );
                AdsFlashView.this.adContainer.startAutoScroll();
            }

            public void onAdError( AdError adError ) {
                FlurryAgent.logEvent( "MainNativeDisplayedError" );
                Log.d( AdsFlashView.this.TAG, new StringBuilder().append( "onError " )
                                                                 .append( adError.getErrorCode() )
                                                                 .append( adError.getErrorMessage() )
                                                                 .toString() );
            }
        } );
        m.loadAds();
        FlurryAgent.logEvent( "LoadMainNativeAd" );
    }

    /**
     * Replaces the listener that loadAds installed; call it after loadAds, or loadAds will
     * overwrite it.
     */
    public void setSelfadsListener( SelfAdsListener listener ) {
        this.selfadsListener = listener;
    }

    /**
     * Turns off the pager's border animation, loads the list into the adapter and restarts
     * auto-scroll; adsAdapter must already exist, so loadAds must have run.
     */
    public void updateList( List<SelfAd> list ) {
        this.adContainer.setBorderAnimation( false );
        this.adsAdapter.setSelfAds( list );
        this.adContainer.startAutoScroll();
    }

    /**
     * Time of the last click that started a link request; it starts at 0, so the first such click
     * always passes.
     */
    private long lastClickTime;

    /**
     * Does nothing unless a listener is set. An empty URL opens the market for the ad's package, a
     * market URL opens directly, and any other URL is requested on a background thread, with the
     * result handled by message 101. Each path that opens something reports the click to the
     * listener.
     */
    final void gotoLinkUrl( final SelfAd ad ) {
        if ( this.selfadsListener != null ) {
            final String url = ad.getUrl();
            if ( TextUtils.isEmpty( url ) ) {
                // With no URL, both a package name and a market app are needed; otherwise the
                // click is dropped silently.
                if (  ( !( TextUtils.isEmpty( ad.getPkgname() ) ) ) && ( SelfAdsUtils.isMarketAvailable( this.mContext ) ) ) {
                    SelfAdsUtils.openMarketForPackage( ad.getPkgname(), this.getContext() );
                    this.selfadsListener.onSelfadsClicked( ad );
                }
            }
            else if ( url.startsWith( "market://" ) ) {
                if ( SelfAdsUtils.isMarketAvailable( this.mContext ) ) {
                    SelfAdsUtils.openMarketUrl( this.mContext, url );
                    this.selfadsListener.onSelfadsClicked( ad );
                }
            }
            else {
                long currentTime = System.currentTimeMillis();
                // Link requests are limited to one per 3000 ms, and ignored clicks do not move the
                // window: clicks at 10,000, 12,500 and 13,000 ms start requests at 10,000 and
                // 13,000 only.
                if ( currentTime - this.lastClickTime >= 3000 ) {
                    this.lastClickTime = currentTime;
                    new Thread( new Runnable() {

                        public void run() {
                            // Requests the ad link and hands its redirect target to the handler
                            OkHttpClient client = new OkHttpClient();
                            Request request = new Request.Builder().url( url )
                                                 .build();
                            try {
                                // execute() blocks, hence the separate thread. A null Location is
                                // passed on unchanged and the handler then uses the ad's own URL;
                                // on IOException no message is sent and nothing opens.
                                String location = client.newCall( request ).execute().header( "Location" );
                                Message msg = AdsFlashView.this.mHandler.obtainMessage( 101,
                                                                                        ad );
                                Bundle data = new Bundle();
                                data.putString( "url", location );
                                msg.setData( data );
                                AdsFlashView.this.mHandler.sendMessage( msg );
                            }
                            catch ( IOException e ) {
                                e.printStackTrace();
                            }
                        }
                    } ).start();
                }
            }
        }
    }
}
