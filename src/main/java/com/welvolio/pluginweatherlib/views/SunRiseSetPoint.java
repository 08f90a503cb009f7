package com.welvolio.pluginweatherlib.views;

/**
* Point information
*/
class SunRiseSetPoint {
    /**
     * Owning view; stored at construction and never read inside this class.
     */
    final SunRiseSetAnimationView view;
    // Point's X coordinates
    public float posX = 0;
    // Point's Y coordinates
    public float posY = 0;

    /**
    * Constructors
    * @param posX  Point's X coordinates
    * @param posY  Point's Y coordinates
    */
    public SunRiseSetPoint(SunRiseSetAnimationView view, float posX, float posY) {
        this.view = view;
        this.posX = posX;
        this.posY = posY;
    }
}
