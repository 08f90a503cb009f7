package com.brinedor.lock.screen.wallpaper.utils;

import android.os.AsyncTask;

/** Base of the wallpaper screen's background tasks (save, set as wallpaper). */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
