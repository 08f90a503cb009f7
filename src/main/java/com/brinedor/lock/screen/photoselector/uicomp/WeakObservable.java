/*
 * Keeps observers through weak references, so registering a view here does not keep it alive, and
 * drops entries whose referent has been cleared while notifying. Both loops walk the list from the
 * end, so removing at i never skips an entry; as a result the newest observer is notified first.
 */
package com.brinedor.lock.screen.photoselector.uicomp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class WeakObservable
{
    private ArrayList<WeakReference<Observer>> observers = new ArrayList<>(2);

    public void addObserver(Observer observer)
    {
        WeakReference<Observer> wo = new WeakReference<Observer>(observer);
        observers.add(wo);
    }

    public void removeObserver(Observer observer)
    {
        ArrayList<WeakReference<Observer>> os = observers;
        for (int i = os.size() - 1; i >= 0; i--)
        {
            Observer o = os.get(i).get();
            // Every matching entry is removed, since addObserver allows duplicates; passing null
            // removes the entries whose referent is already cleared.
            if (o == observer)
                os.remove(i);
        }
    }

    protected void notifyObservers(int type, Object param)
    {
        ArrayList<WeakReference<Observer>> os = observers;
        for (int i = os.size() - 1; i >= 0; i--)
        {
            WeakReference<Observer> wo = os.get(i);
            Observer o = wo.get();
            if (o != null)
            {
                o.onChanged(type, param);
            } else
            {
                os.remove(i);
            }
        }
    }
}
