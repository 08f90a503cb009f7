/*
 * Holds the serializable state of a number-key lock screen: four indicator entries, ten key
 * entries, first and last indices, and theme colors. createDefault builds a state with four
 * visible indicators and ten white, size-60 visible keys, with both indices at -1, but assigns no
 * key rects. initDotRects positions keys: it fills an empty list with the same ten defaults, then
 * gives each key at index 0 to 9 whose rect is null or empty a 74 by 74 rect. Keys that already
 * have a rect keep it, so the method can run again on a restored list.
 */
package com.brinedor.lock.screen.locker.pattern;

import com.brinedor.lock.screen.utils.LockNumberThemeUtils;
import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LockPatternState implements Serializable {
    
    /**
     * Fixed explicitly, so states serialized with this class still deserialize as long as the
     * field layout stays compatible.
     */
    private static final long serialVersionUID = 1107595498574813961L;
    /**
     * Initial capacity 4 matches the four indicators createDefault adds; the list itself can still
     * grow.
     */
    public List<IndicatorInfo> indicators = new ArrayList<IndicatorInfo>(4);
    /**
     * Initial capacity 10 matches the ten keys that createDefault and initDotRects create, one per
     * position index 0 to 9.
     */
    public List<NumberInfo> dots = new ArrayList<NumberInfo>(10);
    /**
     * createDefault sets this to -1, while the bare constructor leaves it at Java's default 0.
     */
    public int firstIndex;
    public int lastIndex;
    /**
     * Evaluated for each new instance, so every constructed state gets its own
     * getRandomThemeColors result; on deserialization the stored array is restored instead,
     * because initializers of a Serializable class do not run then.
     */
    public int[] themeColors = LockNumberThemeUtils.getRandomThemeColors();
    /**
     * Leaves both lists empty and both indices at 0; createDefault is the path that fills them.
     */
    public LockPatternState(){};
    
    public static LockPatternState createDefault() {
        LockPatternState lockState = new LockPatternState();
        // Both indices start at -1 rather than 0, so they cannot be mistaken for list position 0.
        lockState.lastIndex = -1;
        lockState.firstIndex = -1;
        // Each indicator is a separate instance, so changing one entry's visibility never affects
        // another.
        IndicatorInfo indicatorinfo = new IndicatorInfo();
        indicatorinfo.visible = true;
        lockState.indicators.add(indicatorinfo);
        indicatorinfo = new IndicatorInfo();
        indicatorinfo.visible = true;
        lockState.indicators.add(indicatorinfo);
        indicatorinfo = new IndicatorInfo();
        indicatorinfo.visible = true;
        lockState.indicators.add(indicatorinfo);
        indicatorinfo = new IndicatorInfo();
        indicatorinfo.visible = true;
        lockState.indicators.add(indicatorinfo);
        
        // Ten separate key instances follow, each opaque white (all four ARGB bytes 0xFF), size 60
        // and visible, in the index order that initDotRects uses for placement.
        NumberInfo numberInfo = new NumberInfo();
        numberInfo.color = 0xFFFFFFFF;
        numberInfo.size = 60;
        numberInfo.visible = true;
        lockState.dots.add(numberInfo);
        numberInfo = new NumberInfo();
        numberInfo.color = 0xFFFFFFFF;
        numberInfo.size = 60;
        numberInfo.visible = true;
    
        lockState.dots.add(numberInfo);
        numberInfo = new NumberInfo();
        numberInfo.color = 0xFFFFFFFF;
        numberInfo.size = 60;
        numberInfo.visible = true;

        lockState.dots.add(numberInfo);
        numberInfo = new NumberInfo();
        numberInfo.color = 0xFFFFFFFF;
        numberInfo.size = 60;
        numberInfo.visible = true;

        lockState.dots.add(numberInfo);
        numberInfo = new NumberInfo();
        numberInfo.color = 0xFFFFFFFF;
        numberInfo.size = 60;
        numberInfo.visible = true;

        lockState.dots.add(numberInfo);
        numberInfo = new NumberInfo();
        numberInfo.color = 0xFFFFFFFF;
        numberInfo.size = 60;
        numberInfo.visible = true;

        lockState.dots.add(numberInfo);
        numberInfo = new NumberInfo();
        numberInfo.color = 0xFFFFFFFF;
        numberInfo.size = 60;
        numberInfo.visible = true;

        lockState.dots.add(numberInfo);
        numberInfo = new NumberInfo();
        numberInfo.color = 0xFFFFFFFF;
        numberInfo.size = 60;
        numberInfo.visible = true;

        lockState.dots.add(numberInfo);
        numberInfo = new NumberInfo();
        numberInfo.color = 0xFFFFFFFF;
        numberInfo.size = 60;
        numberInfo.visible = true;

        lockState.dots.add(numberInfo);
        numberInfo = new NumberInfo();
        numberInfo.color = 0xFFFFFFFF;
        numberInfo.size = 60;
        numberInfo.visible = true;

        lockState.dots.add(numberInfo);
        // Rects are left at NumberInfo's defaults here; initDotRects assigns them.
        return lockState;
    }
    
    // Fills an empty list with ten keys and places any key without a rect on a 3x3 grid plus one bottom-center key.
    public static void initDotRects(List<NumberInfo> dots) {
        // A null list is a no-op rather than an error.
        if (dots != null) {
            // Only a completely empty list is filled; a list holding 1 to 9 entries keeps its size
            // and only those entries get rects.
            if (dots.size() == 0) {
                NumberInfo numberInfo = new NumberInfo();
                numberInfo.color = 0xFFFFFFFF;
                numberInfo.size = 60;
                numberInfo.visible = true;
                dots.add(numberInfo);
                numberInfo = new NumberInfo();
                numberInfo.color = 0xFFFFFFFF;
                numberInfo.size = 60;
                numberInfo.visible = true;
                dots.add(numberInfo);
                numberInfo = new NumberInfo();
                numberInfo.color = 0xFFFFFFFF;
                numberInfo.size = 60;
                numberInfo.visible = true;
                dots.add(numberInfo);
                numberInfo = new NumberInfo();
                numberInfo.color = 0xFFFFFFFF;
                numberInfo.size = 60;
                numberInfo.visible = true;
                dots.add(numberInfo);
                numberInfo = new NumberInfo();
                numberInfo.color = 0xFFFFFFFF;
                numberInfo.size = 60;
                numberInfo.visible = true;
                dots.add(numberInfo);

                numberInfo = new NumberInfo();
                numberInfo.color = 0xFFFFFFFF;
                numberInfo.size = 60;
                numberInfo.visible = true;
                dots.add(numberInfo);
                
                numberInfo = new NumberInfo();
                numberInfo.color = 0xFFFFFFFF;
                numberInfo.size = 60;
                numberInfo.visible = true;
                dots.add(numberInfo);
                numberInfo = new NumberInfo();
                numberInfo.color = 0xFFFFFFFF;
                numberInfo.size = 60;
                numberInfo.visible = true;
                dots.add(numberInfo);
                numberInfo = new NumberInfo();
                numberInfo.color = 0xFFFFFFFF;
                numberInfo.size = 60;
                numberInfo.visible = true;
                dots.add(numberInfo);
                numberInfo = new NumberInfo();
                numberInfo.color = 0xFFFFFFFF;
                numberInfo.size = 60;
                numberInfo.visible = true;
                dots.add(numberInfo);
            }

            // Each block checks the size first, so a short list is positioned only as far as it
            // reaches and never throws IndexOutOfBoundsException.
            if (dots.size() > 0) {
                NumberInfo numberInfo = dots.get(0);
                // A rect is replaced only when it is null or empty, so positions already set, for
                // example from a restored state, are preserved.
                if (numberInfo.rect == null || numberInfo.rect.isEmpty()) {
                    // Row one uses x values 70, 180 and 290 at y 70; read as centers, the 110 step
                    // between neighbours exceeds the 74 width, leaving a 36 gap between keys.
                    numberInfo.rect = PhoneCommonUtils.CGRectMakeByCenter(70.0F, 70.0F, 74, 74);
                }
            }
            if (dots.size() > 1) {
                NumberInfo numberInfo = dots.get(1);
                if (numberInfo.rect == null || numberInfo.rect.isEmpty()) {
                    numberInfo.rect = PhoneCommonUtils.CGRectMakeByCenter(180.0F, 70.0F, 74, 74);
                }
            }
            if (dots.size() > 2) {
                NumberInfo numberInfo = dots.get(2);
                if (numberInfo.rect == null || numberInfo.rect.isEmpty()) {
                    numberInfo.rect = PhoneCommonUtils.CGRectMakeByCenter(290.0F, 70.0F, 74, 74);
                }
            }

            // Row two moves down by the same 110 step to y 180, keeping the same three x values.
            if (dots.size() > 3) {
                NumberInfo numberInfo = dots.get(3);
                if (numberInfo.rect == null || numberInfo.rect.isEmpty()) {
                    numberInfo.rect = PhoneCommonUtils.CGRectMakeByCenter(70.0F, 180.0F, 74, 74);
                }
            }

            // Index 4 is the middle of the 3x3 grid, at x 180 and y 180.
            if (dots.size() > 4) {
                NumberInfo numberInfo = dots.get(4);
                if (numberInfo.rect == null || numberInfo.rect.isEmpty()) {
                    numberInfo.rect = PhoneCommonUtils.CGRectMake(140.0F, 140.0F, 80.0F, 80.0F);
                    numberInfo.rect = PhoneCommonUtils.CGRectMakeByCenter(180.0F, 180.0F, 74, 74);
                }
            }

            if (dots.size() > 5) {
                NumberInfo numberInfo = dots.get(5);
                if (numberInfo.rect == null || numberInfo.rect.isEmpty()) {
                    numberInfo.rect = PhoneCommonUtils.CGRectMakeByCenter(290.0F, 180.0F, 74, 74);
                }
            }

            // Row three sits at y 290, one more 110 step down.
            if (dots.size() > 6) {
                NumberInfo numberInfo = dots.get(6);
                if (numberInfo.rect == null || numberInfo.rect.isEmpty()) {
                    numberInfo.rect = PhoneCommonUtils.CGRectMakeByCenter(70.0F, 290.0F, 74, 74);
                }
            }

            if (dots.size() > 7) {
                NumberInfo numberInfo = dots.get(7);
                if (numberInfo.rect == null || numberInfo.rect.isEmpty()) {
                    numberInfo.rect = PhoneCommonUtils.CGRectMakeByCenter(180.0F, 290.0F, 74, 74);
                }
            }

            if (dots.size() > 8) {
                NumberInfo numberInfo = dots.get(8);
                if (numberInfo.rect == null || numberInfo.rect.isEmpty()) {
                    numberInfo.rect = PhoneCommonUtils.CGRectMakeByCenter(290.0F, 290.0F, 74, 74);
                }
            }

            // Index 9 sits alone in the middle column at y 400, one 110 step below row three;
            // entries past index 9 receive no rect.
            if (dots.size() > 9) {
                NumberInfo numberInfo = dots.get(9);
                if (numberInfo.rect == null || numberInfo.rect.isEmpty()) {
                    numberInfo.rect = PhoneCommonUtils.CGRectMakeByCenter(180.0F, 400.0F, 74, 74);
                }
            }
        }
    }
}
