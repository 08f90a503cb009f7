/*
 * Finds and decodes theme images from app assets, from a "theme" FileCache directory, or from
 * plain file paths. getFileCache creates that cache on first use, getCacheDirPath and
 * getCacheFilePath build paths inside it, and the exists helpers test those paths. loadThemeBitmap
 * picks a source by the path's form before decoding.
 */
package com.brinedor.lock.screen.locker.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.brinedor.lock.screen.LockerBoxApplication;
import com.brinedor.lock.screen.utils.FileUtils;
import com.brinedor.lock.screen.utils.file.FileCache;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ThemeCacheUtils
{
    
    /**
     * Shared by every caller. It stays null if FileCache construction throws, and creation is
     * tried again on the next call.
     */
    private static FileCache fileCache = null;
    
    public static String getCacheDirPath()
    {
        if(getFileCache()!=null)
        {
            return getFileCache().getFileCacheAbsoutePath();
        }
        else
        {
            return "";
        }
    }
    
    /**
     * Joins the cache directory and the name with '/'; returns null for a null or empty name.
     */
    public static String getCacheFilePath(String fileName)
    {
        if(!TextUtils.isEmpty(fileName))
        {
             return getCacheDirPath()+"/"+fileName;
        }
        else
        {
            return null;
        }
    }
    
    
	public static FileCache getFileCache() 
	{
		if (fileCache == null) {
			try {
				fileCache = new FileCache(LockerBoxApplication.getAppContext(),"theme");
			} catch (Exception e) {
			}
		}
		return fileCache;
	}
    
	/**
	 * True only for an existing regular file; a directory, or a null or empty path, gives false.
	 */
	public static boolean fileExists(String filePath)
	{
		if(!TextUtils.isEmpty(filePath))
		{
			File file = new File(filePath);
			if(file.exists()&&file.isFile())
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}
	
	public static boolean cacheFileExists(String fileName)
	{
		if(!TextUtils.isEmpty(fileName))
		{
			 return fileExists(getCacheFilePath(fileName));
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Returns null when the file is missing or decoding fails. path must not be null, since new
	 * File(path) runs before the try.
	 */
	public static Bitmap decodeBitmapFile(final String path)
	{
		 Bitmap bitmap = null;
	     BufferedInputStream in = null;
	     File file = new File(path);
	     try 
	     {
	            if(file.exists())
	            {
	        		in = new BufferedInputStream(new FileInputStream(file));
	        		bitmap = BitmapFactory.decodeStream(in);
	            }
	     } catch (FileNotFoundException e) {
	            e.printStackTrace();
	     } catch(Exception e) {
	            e.printStackTrace();
	     } finally {
	            if(in!= null)
				{
					try {
						in.close();
					} catch (IOException e) {
					}
				}
	     }
	     return bitmap;
	}
	
	public static Bitmap loadThemeBitmap(Context context,String themeUnzipDirName,String imageFilePath)
	{
		Bitmap themeBitmap = null;
		if(!TextUtils.isEmpty(imageFilePath))
		{
			if(imageFilePath.startsWith("assets://"))
			{
				// replace removes every occurrence of the prefix, not only the leading one.
				imageFilePath = imageFilePath.replace("assets://", "");
				themeBitmap = FileUtils.getBitmapByAssetPath(context,imageFilePath);
			}
			else
			{
				if(!TextUtils.isEmpty(themeUnzipDirName))
				{
					themeBitmap = decodeBitmapFile(getCacheFilePath((themeUnzipDirName+"/"+imageFilePath)));
				}
				else
				{
					themeBitmap = FileUtils.getBitmapByFilePath(imageFilePath);
				}
			}
		}
		
		return themeBitmap;
	}
	
}
