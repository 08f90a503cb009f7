package com.brinedor.lock.screen.locker.pattern;

/** An analog clock drawn from a dial and two hand images. */
public class AnalogClockConfig extends BaseDecorateInfo {

    private static final long serialVersionUID = 1L;

    public String dialPath;
    public String hourHandPath;
    public String minuteHandPath;
}
