/*
 * Creator callbacks that let the support library's ParcelableCompat rebuild
 * LazyViewPager.SavedState from a Parcel using a given class loader. Both interface methods
 * delegate to public helpers, one building the state object and one an array of the requested
 * size.
 */
package com.prinevio.xzy.view;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks<LazyViewPager.SavedState>
{
    @Override
    public LazyViewPager.SavedState createFromParcel(Parcel in, ClassLoader loader)
    {
        return createSavedState(in, loader);
    }

    @Override
    public LazyViewPager.SavedState[] newArray(int size)
    {
        return createSavedStateArray(size);
    }

    public LazyViewPager.SavedState createSavedState(Parcel in, ClassLoader loader)
    {
        return new LazyViewPager.SavedState(in, loader);
    }

    /**
     * The array elements stay null; the caller fills them.
     */
    public LazyViewPager.SavedState[] createSavedStateArray(int size)
    {
        return new LazyViewPager.SavedState[size];
    }
}
