/*
 * Builds a phone-style keypad of ten PinButtons inside an inner RelativeLayout, with keys 1–9 in
 * three rows and 0 under the middle column. Each key gets a PinClickListener that pushes its digit
 * onto the public pinStack and notifies the listener.
 */
package com.brinedor.lock.screen.password.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;

import java.util.Stack;

public class PinView extends RelativeLayout {
    protected RelativeLayout innerLayout;
    /**
     * Digits in click order, pushed by PinClickListener; nothing in this class pops or clears it.
     */
    public Stack<Integer> pinStack = new Stack<Integer>();
    private float buttonSizeBase;
    private float columnSpacing;
    private float rowSpacing;
    private float buttonGap;
    /**
     * Package-private so PinClickListener can notify it.
     */
    OnPinButtonClickListener listener = null;

    public PinView(Context context, AttributeSet attrs,
                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PinView(Context context) {
        super(context);
        initViews();
    }

    public void initViews(){
        innerLayout = new RelativeLayout(getContext());
        addView(innerLayout);
        addButtons();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        buttonSizeBase = PhoneCommonUtils.dip2px(getContext(), 40);
        columnSpacing = PhoneCommonUtils.dip2px(getContext(), 26.5f);
        rowSpacing = PhoneCommonUtils.dip2px(getContext(), 14.5f);
        buttonGap = PhoneCommonUtils.dip2px(getContext(), 36);
        // In dp: width 2*40 + 2*26.5 + 4*36 = 277 and height 80 + 43.5 + 216 = 339.5; the super
        // result is replaced.
        int width = (int)(buttonSizeBase*2 + columnSpacing*2 + buttonGap*4);
        int height = (int) (buttonSizeBase*2 + rowSpacing*3 + buttonGap*6);
        this.setMeasuredDimension(width, height);
    }

    private void addButtons(){
        // The same sizes are computed here because addButtons runs from the constructor, before
        // any measure pass.
        buttonSizeBase = PhoneCommonUtils.dip2px(getContext(), 40);
        columnSpacing = PhoneCommonUtils.dip2px(getContext(), 26.5f);
        rowSpacing = PhoneCommonUtils.dip2px(getContext(), 14.5f);
        buttonGap = PhoneCommonUtils.dip2px(getContext(), 36);
        int width = (int)(buttonSizeBase*2 + columnSpacing*2 + buttonGap*4);
        int height = (int) (buttonSizeBase*2 + rowSpacing*3 + buttonGap*6);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(width, height);
        innerLayout.setLayoutParams(lp2);
        PinButton button;
        for(int i=0;i<10;i++){
            button = new PinButton(getContext());
            // The tenth key jumps to grid slot 10, column 1 of row 3, which puts 0 under 8; the
            // loop increment then ends the loop.
            if(i==9){
                i +=1;
            }
            // Slot positions in dp: x = 4 + 98.5*col gives 4, 102.5 and 201, and the 72 dp keys
            // end at 273, 4 short of the width.
            int absX = (int) (buttonSizeBase - buttonGap + (columnSpacing + 2 * buttonGap) * (i % 3));
            int absY = (int) (buttonSizeBase - buttonGap + (rowSpacing + 2 * buttonGap) * (i / 3));
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    (int)(2 * buttonGap), (int) (2 *buttonGap));
            lp.leftMargin = absX;
            lp.topMargin = absY;
            innerLayout.addView(button, lp);
            // Stored so applyLayout can scale the key about this rectangle.
            button.setBounds(absX, absY, (int) (2 * buttonGap), (int) (2 * buttonGap));
            if(i>=0 && i<=8){
                button.setValue(String.valueOf(i+1));
            }else if(i>=9){
                button.setValue("0");
            }
            button.setOnClickListener(new PinClickListener(this,button));
        }
    }

    public void setOnPinButtonOnClickListener(OnPinButtonClickListener listener){
        this.listener = listener;
    }

}
