package com.brinedor.lock.screen.locker.custom;

import android.view.View;

/**
 * Makes one dot per indicator info and keeps them in the view's indicators list, which it
 * starts afresh.
 */
class IndicatorGridAdapter implements ViewProvider {
    final LockNumberIndicatorView indicatorView;

    IndicatorGridAdapter(LockNumberIndicatorView indicatorView) {
        this.indicatorView = indicatorView;
        this.indicatorView.indicators.clear();
    }

    @Override
    public int getCount() {
        return indicatorView.infos == null ? 0 : indicatorView.infos.size();
    }

    @Override
    public View getView(int index) {
        LockNumberIndicator indicator = new LockNumberIndicator(indicatorView.getContext());
        indicator.setIndicatorInfo(indicatorView.infos.get(index));
        indicatorView.indicators.add(indicator);
        return indicator;
    }
}
