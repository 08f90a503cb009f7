package com.brinedor.calendarlib;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

/**
 * Drag callback that moves the main layout of a ScrollLayout vertically.
 */
class ScrollDragCallback extends ViewDragHelper.Callback {

    /**
     * Reads the layout's package-private fields directly, so this class must stay in the same
     * package.
     */
    final ScrollLayout scrollLayout;

    ScrollDragCallback(ScrollLayout scrollLayout) {
        this.scrollLayout = scrollLayout;
    }

    /** Only the main layout can be captured. */
    @Override
    public boolean tryCaptureView(View view, int pointerId) {
        return view == scrollLayout.mainLayout;
    }

    /** Restrict vertical drag range */
    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {

        // Keep the top between topOffset and the collapsed position,
        // which is limited by the content layout height
        return top >= scrollLayout.topOffset ? scrollLayout.topOffset :
                (scrollLayout.contentLayout.getMeasuredHeight() <= (scrollLayout.monthView.getHeight() * (scrollLayout.lineCount - 1)
                        / scrollLayout.lineCount) ?
                        Math.max(top, -scrollLayout.monthView.getHeight() * (scrollLayout.lineCount - 1)
                                / scrollLayout.lineCount) :  Math.max(top, -scrollLayout.contentLayout.getMeasuredHeight()));
    }

    /** Store the layout offset and show or hide the week view while the position changes */
    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        // Clamps the stored offset at the collapsed position. Example: a height of 600 with 6
        // lines gives -600 * 5 / 6 = -500, so a top of -520 is stored as -500.
        scrollLayout.scrollOffset = top <= -scrollLayout.monthView.getHeight() * (scrollLayout.lineCount - 1) /
                scrollLayout.lineCount ? -scrollLayout.monthView.getHeight() * (scrollLayout.lineCount - 1) /
                scrollLayout.lineCount : top;
        if (top <= -scrollLayout.monthView.getHeight() * scrollLayout.selectedLine / scrollLayout.lineCount && dy < 0) {
            scrollLayout.weekView.setVisibility(View.VISIBLE);
        } else if (top >= -scrollLayout.monthView.getHeight() * scrollLayout.selectedLine / scrollLayout.lineCount && dy > 0) {
            scrollLayout.weekView.setVisibility(View.INVISIBLE);
        }


        // Once fully collapsed, the week text is placed just below the month view's measured
        // height.
        if (top <= -scrollLayout.monthView.getHeight() * (scrollLayout.lineCount - 1) / scrollLayout.lineCount) {

            scrollLayout.weekText.layout((int) scrollLayout.weekText.getX(),
                    scrollLayout.monthView.getMeasuredHeight(), (int) scrollLayout.weekText.getX() + scrollLayout.weekText.getWidth(),
                    scrollLayout.monthView.getMeasuredHeight() + scrollLayout.weekText.getHeight());
        }
    }

    /**
     * Settles the released view to the top offset when moving down
     * or to the collapsed position when moving up.
     *
     * @param releasedChild The captured child view now being released
     * @param xvel X velocity
     * @param yvel Y velocity
     */
    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {

        // A yvel of exactly 0 counts as moving down. A top at or beyond the collapsed position
        // takes neither branch.
        if (releasedChild.getTop() > -scrollLayout.monthView.getHeight() * (scrollLayout.lineCount - 1) / scrollLayout.lineCount
                && yvel >= 0) {

            scrollLayout.dragHelper.settleCapturedViewAt(0, scrollLayout.topOffset);
            // invalidate leads to a draw, which calls computeScroll in ScrollLayout.
            scrollLayout.invalidate();
        } else if (releasedChild.getTop() > -scrollLayout.monthView.getHeight() * (scrollLayout.lineCount - 1) /
                scrollLayout.lineCount && yvel < 0) {
            scrollLayout.dragHelper.settleCapturedViewAt(0, -scrollLayout.monthView.getHeight() * (scrollLayout.lineCount - 1) /
                    scrollLayout.lineCount);
            scrollLayout.invalidate();
        }
        // Else do nothing
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        // Returns the month view height for any child.
        return scrollLayout.monthView.getHeight();
    }

}
