/*
 * Holds the layout and text settings of one bubble and loads its images as bitmaps from the app's
 * assets. Both loaders open the asset through the application context, decode it and close the
 * stream. They log failures through FrabricUtils instead of throwing, so callers must handle a
 * null bitmap.
 */
package com.brinedor.lock.screen.theme.model;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;

import com.brinedor.lock.screen.LockerBoxApplication;
import com.brinedor.lock.screen.locker.custom.enumtype.BUBBLE_TYPE;
import com.brinedor.lock.screen.locker.custom.enumtype.EResType;
import com.brinedor.lock.screen.utils.FrabricUtils;

import java.io.IOException;
import java.io.InputStream;

public  class BubbleModel {

     public String imagePath;//图片路径
     public int fontMaxCount;
     public String fontFamily;
     public int fontSize;
     public CGSize frameSize;
     public String icon;
     public boolean isEdit;
     public int lines;
     public RectF txtRect;
     public int textAlignment;
     public BUBBLE_TYPE type;
     public int textColor;
     public boolean isExistLocal;//是否存在本地
     public int rid;

     /**
      * Defaults to ASSET. The two loaders test it differently: getIconBitmap reads assets only for
      * ASSET, while getBitmapByPath reads them for any value other than NETWORK.
      */
     protected EResType resType=EResType.ASSET;  //数据资源 == EResType.NETWORK,网络请求的数据，否则是本地数据

    public Bitmap getIconBitmap(){
        Bitmap result=null;
        try{
            if(resType==EResType.ASSET){ //非网络资源，从ASSET中读取

                // icon is taken as a path relative to the assets root. A null or missing path
                // throws, the exception is logged, and the method returns null.
                InputStream is = LockerBoxApplication.getAppContext().getAssets().open(icon);
                result = BitmapFactory.decodeStream(is);
                is.close();
            }
        }catch (Exception ex){
            FrabricUtils.logException(ex);
        }
        return result;
    }

    /**
     * 从asset读取图片
     */
    public Bitmap getBitmapByPath(String imagePath){
        Bitmap bitmap=null;

        // For NETWORK resources nothing is read, and null is returned.
        if (resType != EResType.NETWORK) { //数据不是网络读取，从assert中读取
            AssetManager assetManager=LockerBoxApplication.getAppContext().getAssets();
            InputStream inputStream=null;
            try {
                inputStream=assetManager.open(imagePath);
            } catch (IOException e) {
                e.printStackTrace();
                FrabricUtils.logException(e);
            }

            // Runs even when open failed and inputStream is still null; BitmapFactory returns null
            // for a null stream, so the method returns null in that case.
            bitmap= BitmapFactory.decodeStream(inputStream);
            if(inputStream!=null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    FrabricUtils.logException(e);
                }
            }
        }
        return bitmap;
    }

}
