/*
 * Vertical index strip. The characters set by setDisplayChar are drawn in equal-height slots,
 * letters in visibleChars use the selected color, and a leading '%' is drawn as a recent bitmap
 * instead of text. dispatchTouchEvent maps the finger's y to a slot and calls the
 * OnLetterTouchedListener whenever the slot changes. SortScrollListener supplies visibleChars
 * through setVisibleChar, which redraws. setDisplayChar does not invalidate, so new letters appear
 * on the next redraw.
 */
package com.brinedor.lock.screen.quickstart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brinedor.lock.screen.R;

import java.util.List;

public class SideBar extends View {
    private Paint paint = new Paint();
    public Character[] displayChars;
    /**
     * Holds the last slot reported during the current touch, or -1 when there is none. It is reset
     * on ACTION_UP, so touching the same slot again fires again.
     */
    private int selectedIndex = -1;
    private OnLetterTouchedListener touchListener;
    public List<Character> visibleChars;//可见的项目的索引


    private Bitmap recentNormalBitmap;

    private Bitmap recentBitmap;

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

         // Both recent bitmaps are decoded once, in this constructor, which the other two
         // constructors chain into.
         recentNormalBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.foto_index_recently_normal);
         recentBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.foto_index_recently);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int viewHeight = getHeight();//获取高度
        int viewWidth = getWidth();//获取宽度

        int itemHeitght = 0;

        if (displayChars != null && displayChars.length > 0) {
            // Each slot is the view height divided by the letter count using integer division;
            // e.g. 27 letters in 540 px give 20 px slots.
            itemHeitght = viewHeight / displayChars.length;
            int startIndex=0;

            char ch=displayChars[0];

            // Only index 0 can be the recent marker. Text drawing then starts at index 1 but keeps
            // index-based y positions, so slot 0 stays reserved for the bitmap.
            if(ch=='%'){

                paint.reset();
                paint.setAntiAlias(true);

                startIndex=1;

                if (visibleChars != null&&visibleChars.contains('%')) {
                    // The bitmap's top sits half a slot down. It uses the highlighted image when
                    // '%' is among the visible keys.
                    canvas.drawBitmap(recentBitmap, viewWidth / 2f - recentBitmap.getWidth() / 2f,
                            itemHeitght/2, paint);
                }else
                    canvas.drawBitmap(recentNormalBitmap, viewWidth / 2f - recentBitmap.getWidth() / 2f,
                            itemHeitght/2, paint);
            }

            for (int i = startIndex; i < displayChars.length; i++) {
                // The paint is reset at the end of each pass, so the color, size and bold flag are
                // set again for every letter.
                paint.setColor(ContextCompat.getColor(getContext(),R.color.sort_launch_unselected_sidebar));
                paint.setAntiAlias(true);
                paint.setTextSize(getResources().getDimension(R.dimen.foto_sidebar_textSize));
                paint.setFakeBoldText(true);

                if (visibleChars != null && visibleChars.contains(displayChars[i])) {
                    paint.setColor(ContextCompat.getColor(getContext(),R.color.sort_launch_selected_sidebar));
                }
                float xPos = viewWidth / 2 - paint.measureText(String.valueOf(displayChars[i])) / 2;
                // The text baseline sits at the bottom of slot i; e.g. i = 2 with 20 px slots
                // draws at y = 60.
                float yPos = itemHeitght * i + itemHeitght;
                canvas.drawText(String.valueOf(displayChars[i]), xPos, yPos, paint);
                paint.reset();//重置画笔
            }
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // With no letters set, touches are not consumed.
        if (displayChars == null) return false;

        final int action = event.getAction();
        final float y = event.getY();//点击y坐标
        final OnLetterTouchedListener listener = touchListener;

        // The slot comes from the touch fraction; e.g. y = 130 on a 540 px view with 27 letters
        // gives (130/540)*27 = 6.5, truncated to 6. Touches past either end give out-of-range
        // slots, which are tracked but not reported.
        final int selectedIndex = (int) ((y / getHeight()) * displayChars.length);//点击y坐标所占百分比*总长度=当前显示的字母索引
        int c = this.selectedIndex;

        switch (action) {
            case MotionEvent.ACTION_UP:
                this.selectedIndex = -1;
                invalidate();
                break;

            default:
                // The listener fires only when the slot changes, so dragging within one slot
                // reports once. Returning true keeps the rest of the touch stream coming to this
                // view.
                if (c != selectedIndex) {
                    if (selectedIndex >= 0 && selectedIndex < displayChars.length) {
                        if (listener != null) {
                            listener.onLetterTouched(displayChars[selectedIndex]);
                        }
                    }

                    this.selectedIndex = selectedIndex;
                    invalidate();
                }
                break;
        }

        return true;
    }

    public void setOnTouchingLetterChangedListener(
            OnLetterTouchedListener onLetterTouchedListener) {
        this.touchListener = onLetterTouchedListener;
    }

    public void setDisplayChar(Character[] strings) {
        this.displayChars = strings;

    }

    /**
     * 设置列表可见项目的索引
     * @param characterList
     */
    public void setVisibleChar(List<Character> characterList) {
        // A null list is ignored, and the previous highlights stay.
        if (characterList != null) {
            this.visibleChars = characterList;
            invalidate();
        }
    }

}
