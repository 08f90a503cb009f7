/*
 * Runs and draws a grid-based snake game on a custom view. The body is a list with the tail at
 * index 0 and the head last; each move adds a head tile, drops the tail, wraps around board edges,
 * and ends the game on hitting the body or an obstacle. Moves and the one-second clock come from
 * tasks posted on two handlers when play starts; food raises the score and speed, and obstacles
 * appear after some growth. onMeasure must run before food or obstacles can be placed, because it
 * sets the board size in tiles that every random placement uses.
 */
package com.brinedor.snakegame;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class SnakeView extends View {

    /**
     * Game states held in mode; moveSnake and setDirection act only in MODE_PLAY.
     */
    final static int MODE_PLAY = 100;
    final static int MODE_PAUSE = 101;
    final static int MODE_LOSE = 102;

    private int controlMode;
    final static int CONTROLMODE_TOUCH_VERTICAL = 52;

    /**
     * Opposite directions differ by exactly 1 (UP 1 and DOWN 2, LEFT 4 and RIGHT 5), while any
     * turn differs by 2 or more; setDirection relies on this gap to refuse a reversal.
     */
    final static int DIRECTION_UP = 1;
    final static int DIRECTION_DOWN = 2;
    final static int DIRECTION_LEFT = 4;
    final static int DIRECTION_RIGHT = 5;

    /**
     * direction is the heading for the next move and can change several times between moves;
     * headDirection is the heading of the last move made and drives both the reversal check and
     * the head bitmap.
     */
    int direction;
    int headDirection;
    int mode;
    /**
     * Milliseconds between moves, starting at startMoveInterval and cut by 2% for each food eaten.
     */
    int moveInterval;
    /**
     * Play time that Utility.formatDuration shows as seconds; restart sets it to 0.
     */
    int duration;
    int score;

    Coordinate food;
    /**
     * Tail at index 0 and head at the last index; movement, drawing and the direction helpers all
     * depend on this order.
     */
    ArrayList<Coordinate> snakeBody;
    /**
     * Checked and drawn only while obstacleMode is true; restart clears it.
     */
    ArrayList<Coordinate> obstacles;

    ValueListener onSecondPassedListener;
    private ScoreListener onFoodEatenListener;
    private OnCompleteListener onMovedListener;
    private OnGameEventListener onDirectionChangedListener;
    private SnakeModeListener onModeChangedListener;
    private ResetListener onRestartedListener;

    Handler moveHandler;
    Handler timerHandler;
    private Random random;
    private GestureDetector gestureDetector;

    public Bitmap headRightBitmap;
    public Bitmap headLeftBitmap;
    public Bitmap headUpBitmap;
    public Bitmap headDownBitmap;
    public Bitmap tailRightBitmap;
    public Bitmap tailLeftBitmap;
    public Bitmap tailUpBitmap;
    public Bitmap tailDownBitmap;
    public Bitmap foodBitmap;
    public Bitmap obstacleBitmap;
    public Bitmap bodyRightBitmap;
    public Bitmap bodyLeftBitmap;
    public Bitmap bodyUpBitmap;
    public Bitmap bodyDownBitmap;

    private int width;
    private int height;
    private int tilesInX;
    private int tilesInY;
    /**
     * Pixel margins that center the whole-tile grid in the view; handleTouch subtracts them to
     * turn a tap into a tile.
     */
    float offsetX;
    float offsetY;

    private Paint paint;
    private boolean showBorder = false;

    boolean obstacleMode = false;
    /**
     * Number of tiles addObstacles places in one call.
     */
    private int obstacleCount = 1;

    /**
     * Tile edge in pixels after dpToPx, not in dp.
     */
    int tileSize;
    private int backgroundColor;
    private int borderColor;
    private int bodyColor;
    private int headColor;
    private int foodColor;
    private int startMoveInterval;
    private int startX;
    private int startY;
    private int startLength;

    public SnakeView(Context context) {
        this(context, null);
    }

    public void setObstacleMode(boolean obstacleMode)
    {
        this.obstacleMode = obstacleMode;
    }

    public int getTileSize() {
        return tileSize;
    }

    /**
     * Recomputes the grid from the last measured size and redraws; the stored body, food and
     * obstacle tiles are not moved.
     */
    public void setTileSize(int size) {
        tileSize = size;
        updateLayout();
        invalidate();
    }

    public int getTilesInX()
    {
        return tilesInX;
    }

    public int getTilesInY()
    {
        return tilesInY;
    }

    public void setShowBorder(boolean value) {
        if (showBorder == value)
            return;

        showBorder = value;
        invalidate();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public void setBackgroundColor(int value) {
        if (backgroundColor == value)
            return;

        backgroundColor = value;
        super.setBackgroundColor(value);
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int value) {
        if (borderColor == value)
            return;

        borderColor = value;
        invalidate();
    }

    public int getBodyColor() {
        return bodyColor;
    }

    public void setBodyColor(int value) {
        if (bodyColor == value)
            return;

        bodyColor = value;
        invalidate();
    }

    public int getHeadColor() {
        return headColor;
    }

    public void setHeadColor(int value) {
        if (headColor == value)
            return;

        headColor = value;
        invalidate();
    }

    public int getFoodColor() {
        return foodColor;
    }

    public void setFoodColor(int value) {
        if (foodColor == value)
            return;

        foodColor = value;
        invalidate();
    }

    public ArrayList<Coordinate> getSnakeBody() {
        return snakeBody;
    }

    /**
     * The head is the last element, matching the order that resetSnake and moveSnake keep; an
     * empty list would make get throw.
     */
    public Coordinate getSnakeHead() {
        if(snakeBody != null)
            return snakeBody.get(snakeBody.size() - 1);
        else
            return null;
    }

    public Coordinate getSnakeTail() {
        if(snakeBody != null)
            return snakeBody.get(0);
        else
            return null;
    }

    public Coordinate getSnakeFood() {
        if(food != null)
            return food;
        else
            return null;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int value) {
        Log.i("snake==setmode",value+"");
        // Setting the current mode again returns early, so neither the scheduling below nor the
        // listener runs.
        if (value == mode)
            return;

        mode = value;

        if (mode == MODE_PLAY) {
            // Food stays null while the board has no tiles or is full, so it is placed again on
            // entering play.
            if(food == null)
                food = getFreeTile();

            // Only entering PLAY schedules the first move and the first one-second tick. Other
            // modes post nothing. Tasks still queued from a pause within one tick are dropped
            // first, so a quick pause and play doesn't run two move loops.
            moveHandler.removeCallbacksAndMessages(null);
            timerHandler.removeCallbacksAndMessages(null);
            moveHandler.postDelayed(new MoveTask(this), moveInterval);
            timerHandler.postDelayed(new DurationTimerTask(this), 1000);
        }

        // The listener hears every real mode change, including MODE_LOSE from moveSnake.
        if (onModeChangedListener != null) {
            onModeChangedListener.onModeChanged(mode);
        }
    }

    public int getControlMode()
    {
        return controlMode;
    }

    public void setControlMode(int mode)
    {
        if (controlMode == mode)
            return;

        controlMode = mode;
    }

    public int getDirection()
    {
        return  direction;
    }

    /**
     * Needs at least two segments. It compares the tail with the next segment toward the head: the
     * same row means a horizontal heading, otherwise a vertical one.
     */
    public int getTailDirection() {
        int direction = 1;
        Coordinate tail = getSnakeTail();
        Coordinate body = snakeBody.get(1);
        int x1 = tail.getX();
        int y1 = tail.getY();
        int x2 = body.getX();
        int y2 = body.getY();

        // A gap wider than one tile means the snake wraps around the board edge
        if (y1 == y2) {
            if (x1 < x2) {
                // On a 20-tile row, a tail at x 3 with the next segment at x 4 gives RIGHT; a tail
                // at x 0 with the next at x 19 is a gap of 19, meaning the snake left through the
                // left edge, so LEFT.
                direction = Math.abs(x1 - x2) > 1 ? DIRECTION_LEFT : DIRECTION_RIGHT;
            } else {
                direction = Math.abs(x1 - x2) > 1 ? DIRECTION_RIGHT : DIRECTION_LEFT;
            }
        } else {
            if (y1 < y2) {
                direction = Math.abs(y1 - y2) > 1 ? DIRECTION_UP : DIRECTION_DOWN;
            } else {
                direction = Math.abs(y1 - y2) > 1 ? DIRECTION_DOWN : DIRECTION_UP;
            }
        }

        return direction;
    }

    /**
     * Same rule as getTailDirection, applied to segment index against index + 1, the next one
     * toward the head; drawSnake uses it to pick the body bitmaps.
     */
    public int getSegmentDirection(int index) {
        int direction = 1;
        Coordinate segment1 = snakeBody.get(index);
        Coordinate segment2 = snakeBody.get(index + 1);
        int x1 = segment1.getX();
        int y1 = segment1.getY();
        int x2 = segment2.getX();
        int y2 = segment2.getY();

        if (y1 == y2) {
            if (x1 < x2) {
                direction = Math.abs(x1 - x2) > 1 ? DIRECTION_LEFT : DIRECTION_RIGHT;
            } else {
                direction = Math.abs(x1 - x2) > 1 ? DIRECTION_RIGHT : DIRECTION_LEFT;
            }
        } else {
            // On 10 rows, y 9 followed by y 0 is a gap of 9 and reads as DOWN through the bottom
            // edge; y 4 followed by y 5 also reads DOWN.
            if (y1 < y2) {
                direction = Math.abs(y1 - y2) > 1 ? DIRECTION_UP : DIRECTION_DOWN;
            } else {
                direction = Math.abs(y1 - y2) > 1 ? DIRECTION_DOWN : DIRECTION_UP;
            }
        }

        return direction;
    }

    public void setDirection(int newDirection) {
        // Taps while paused or lost change nothing.
        if (mode != MODE_PLAY)
            return;

        // Checking against headDirection rather than direction stops two quick turns before one
        // move from reversing the snake: heading RIGHT (5), a tap to UP (1) is accepted, then LEFT
        // (4) is refused because 5 - 4 is 1.
        if (Math.abs(newDirection - headDirection) == 1) {
            return;
        }

        direction = newDirection;

        // onTimeout is called on each accepted change, even when the new direction equals the
        // current one.
        if (onDirectionChangedListener != null) {
            onDirectionChangedListener.onTimeout();
        }
    }

    public int getStartMoveInterval() {
        return startMoveInterval;
    }

    public void setStartMoveInterval(int value) {
        startMoveInterval = value;
    }

    public int getMoveInterval() {
        return moveInterval;
    }

    public int getStartX() {
        return startX;
    }

    public void setStartX(int value) {
        startX = value;
    }

    public int getStartY() {
        return startY;
    }

    public void setStartY(int value) {
        startY = value;
    }

    public int getStartLength() {
        return startLength;
    }

    public void setStartLength(int value) {
        startLength = value;
    }

    /**
     * 0 when the body is null; getFreeTile compares this with the tile count to detect a full
     * board.
     */
    public int getLength() {
        return (snakeBody != null) ? snakeBody.size() : 0;
    }

    public int getDuration() {
        return duration;
    }

    public int getScore() {
        return score;
    }

    public void setOnSnakeMovedListener(OnCompleteListener listener) {
        onMovedListener = listener;
    }

    public void setOnSnakeSecondPassedListener(ValueListener listener) {
        onSecondPassedListener = listener;
    }

    public void setOnSnakeFoodEatenListener(ScoreListener listener) {
        onFoodEatenListener = listener;
    }

    public void setOnSnakeModeChangedListener(SnakeModeListener listener) {
        onModeChangedListener = listener;
    }

    public void setOnSnakeDirectionChangedListener(OnGameEventListener listener) {
        onDirectionChangedListener = listener;
    }

    public void setOnSnakeRestartedListener(ResetListener listener) {
        onRestartedListener = listener;
    }

    public SnakeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read inside try so the TypedArray is recycled even if a lookup throws;
        // init runs afterwards because resetSnake and moveInterval need startX, startY,
        // startLength and startMoveInterval.
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SnakeView, 0, 0);

        try {
            // The XML tileSize is in dp: at density 2.625 the default 20 becomes 20 x 2.625 + 0.5
            // = 53 px after truncation.
            tileSize = dpToPx(context, a.getInt(R.styleable.SnakeView_tileSize, 20));

            Resources res = getResources();

            showBorder = a.getBoolean(R.styleable.SnakeView_showBorder, false);
            backgroundColor = a.getColor(R.styleable.SnakeView_backgroundColor, res.getColor(ColorRes.amber_50));
            borderColor = a.getColor(R.styleable.SnakeView_borderColor, res.getColor(ColorRes.white));
            bodyColor = a.getColor(R.styleable.SnakeView_bodyColor, res.getColor(ColorRes.amber_500));
            headColor = a.getColor(R.styleable.SnakeView_headColor, res.getColor(ColorRes.amber_800));
            foodColor = a.getColor(R.styleable.SnakeView_foodColor, res.getColor(ColorRes.red_500));
            startMoveInterval = a.getInt(R.styleable.SnakeView_startMoveInterval, 150);
            startX = a.getInt(R.styleable.SnakeView_startX, 2);
            startY = a.getInt(R.styleable.SnakeView_startY, 5);
            startLength = a.getInt(R.styleable.SnakeView_startLength, 3);
        } finally {
            a.recycle();
        }

        init();
    }

    private void init() {
        // The board background is decoded as RGB_565, two bytes per pixel, and installed as the
        // view's background drawable.
        BitmapFactory.Options mOptions=new BitmapFactory.Options();
        mOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        mOptions.inPurgeable = true;
        mOptions.inInputShareable = true;
        Bitmap bitmap=BitmapFactory.decodeStream(getResources().openRawResource(DrawableRes.snake_background),null,mOptions);
        super.setBackgroundDrawable(new BitmapDrawable(getResources(),bitmap));

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        snakeBody = new ArrayList<>();
        // resetSnake needs the list created just above; the game then starts paused and heading
        // RIGHT.
        resetSnake();
        obstacles = new ArrayList<Coordinate>();

        mode = MODE_PAUSE;
        controlMode = CONTROLMODE_TOUCH_VERTICAL;
        direction = DIRECTION_RIGHT;
        headDirection = direction;
        moveInterval = startMoveInterval;
        moveHandler = new Handler();
        timerHandler = new Handler();

        random = new Random();
        gestureDetector = new GestureDetector(getContext(), new SnakeGestureListener(this));
        loadBitmaps();
    }

    /**
     * Lays the snake out left to right on row startY, tail first; the defaults give (2,5), (3,5),
     * (4,5) with the head at (4,5), facing RIGHT to match the initial direction.
     */
    private void resetSnake() {
        snakeBody.clear();

        for (int x = startX; x < startX + startLength; x++) {
            snakeBody.add(new Coordinate(this, x, startY));
        }
    }

    /**
     * Places obstacleCount random tiles, skipping tiles that already hold an obstacle or the snake
     * and the tile the head would enter next, so no obstacle appears directly in front of the
     * snake. continue inside a do-while jumps to the count test, so a rejected tile is simply
     * retried. Needs a measured board, since nextInt throws when tilesInX or tilesInY is 0.
     */
    private void addObstacles() {
        obstacles.clear();
        int newCount = 0;
        do
        {
            int x = random.nextInt(tilesInX);
            int y = random.nextInt(tilesInY);
            Coordinate tile = new Coordinate(this, x, y);
            if(obstacles.contains(tile) || snakeBody.contains(tile) || tile.equals(getNextStep()))
            {
                continue;
            }

            obstacles.add(tile);
            newCount++;
        }while(newCount < obstacleCount);
    }

    /**
     * Adds exactly one obstacle with the same exclusions, retrying until a tile fits.
     */
    private void addObstacle() {
        do
        {
            int x = random.nextInt(tilesInX);
            int y = random.nextInt(tilesInY);

            Coordinate tile = new Coordinate(this, x, y);
            if(obstacles.contains(tile) || snakeBody.contains(tile) || tile.equals(getNextStep()))
            {
                continue;
            }

            obstacles.add(tile);
            break;

        }while(true);
    }

    /**
     * Food is chosen after the body is reset and obstacles are cleared, so it only has to avoid
     * the new body. setMode(MODE_PLAY) returns early when the game is already playing, and then no
     * new move or timer task is posted.
     */
    public void restart() {
        resetSnake();

        setObstacleMode(false);
        obstacles.clear();

        food = getFreeTile();
        setMode(MODE_PLAY);
        direction = DIRECTION_RIGHT;
        headDirection = direction;
        moveInterval = startMoveInterval;
        duration = 0;
        score = 0;

        if (onRestartedListener != null) {
            onRestartedListener.onReset();
        }
    }

    /**
     * Adding 0.5 before the int cast rounds to nearest: 15 dp at density 1.5 gives 22.5 + 0.5 =
     * 23.
     */
    public int dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        int px = (int)(dp * displayMetrics.density + 0.5f);
        return px;
    }

    /**
     * Loads one bitmap per heading for head, body and tail, plus food and obstacle; drawSnake
     * scales each into its tile rectangle.
     */
    public void loadBitmaps()
    {
        headRightBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.head_right);
        headLeftBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.head_left);
        headUpBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.head_up);
        headDownBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.head_down);

        tailRightBitmap= BitmapFactory.decodeResource(this.getResources(), R.drawable.tail_right);
        tailLeftBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.tail_left);
        tailUpBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.tail_up);
        tailDownBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.tail_down);

        foodBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.snake_food);
        obstacleBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.snake_obstacle);

        bodyRightBitmap= BitmapFactory.decodeResource(this.getResources(), R.drawable.body_right);
        bodyLeftBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.body_left);
        bodyUpBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.body_up);
        bodyDownBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.body_down);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the gesture detector, whose result says whether the event was
        // consumed.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Turns a tap into a quarter turn relative to the head. While moving sideways, a tap on a
     * lower row than the head turns DOWN and any other row, the head's own included, turns UP;
     * while moving vertically the same test on columns picks RIGHT or LEFT. Example: with tileSize
     * 53 and offsetY 10, a tap at y 500 gives (500 - 10) / 53 = 9, so with the head on row 5 the
     * snake turns DOWN.
     */
    boolean handleTouch(float x, float y) {
        int direction = getDirection();
        if(direction == DIRECTION_RIGHT || direction == DIRECTION_LEFT)
        {
            int headY = getSnakeHead().getY();
            if((int)((y - offsetY) / tileSize) > headY)
            {
                setDirection(DIRECTION_DOWN);
            }
            else
                setDirection(DIRECTION_UP);
        }
        else
        {
            int headX = getSnakeHead().getX();
            if((int)((x - offsetX) / tileSize) > headX)
            {
                setDirection(DIRECTION_RIGHT);
            }
            else
                setDirection(DIRECTION_LEFT);
        }

        return true;
    }

    final void moveSnake() {

        // Outside play the call does nothing, so a move that arrives after a pause or loss leaves
        // the board alone.
        if (mode != MODE_PLAY || snakeBody == null) {

            return;
        }

        Coordinate newHead = getNextStep();
        Coordinate oldTail = getSnakeTail();

        // The obstacle test comes before the tail is removed, so on this loss the body stays
        // unchanged.
        if(obstacleMode && obstacles.contains(newHead))
        {
            setMode(MODE_LOSE);
            return;
        }

        // The tail leaves before the self-collision test, so the head may enter the tile the tail
        // vacates in the same move.
        snakeBody.remove(0);
        if(snakeBody.contains(newHead))
        {
            // On a collision the old tail is put back, so the loss is shown with the body as it
            // was before the move.
            snakeBody.add(0, oldTail);
            setMode(MODE_LOSE);
            headDirection = direction;
            return;
        }

        snakeBody.add(newHead);
        if (onMovedListener != null) {
            onMovedListener.onComplete();
        }

        // eatFood puts the removed tail back, so each meal grows the body by one. The first
        // obstacles are created here, after eatFood has turned obstacleMode on, and the new food
        // is picked afterwards so it avoids them.
        if (food.equals(newHead)) {
            eatFood(oldTail);

            if(obstacleMode && obstacles.size()==0)
            {
                addObstacles();
            }

            food = getFreeTile();
        }

        // Recorded only after a completed move, so the reversal check and the head bitmap follow
        // the move actually made.
        headDirection = direction;
    }

    private void eatFood(Coordinate addTail) {
        snakeBody.add(0, addTail);
        // Integer division makes faster snakes earn more: at 150 ms a food is worth 66. The
        // interval then shrinks by 2% and the compound assignment truncates it, 150 to 147, then
        // to 144.
        score += 10000 / moveInterval;
        moveInterval *= (1 - 0.02);

        if (onFoodEatenListener != null) {
            onFoodEatenListener.onScoreChanged(score);
        }

        // Obstacles switch on once the snake is four tiles longer than at the start (7 tiles with
        // startLength 3), and moveSnake then places the first ones. After that, one more obstacle
        // is added each time the growth reaches a multiple of 4: 8, 12 and so on.
        if(!obstacleMode )
        {
            if((snakeBody.size() - startLength) > 3 )
            {
               obstacleMode = true;
            }
        }
        else if((snakeBody.size() - startLength) % 4 == 0)
        {
             addObstacle();
        }
    }

    /**
     * Returns the tile one step from the head in direction, wrapping to the opposite edge: moving
     * UP from row 0 lands on row tilesInY - 1. Returns null if direction holds none of the four
     * values.
     */
    private Coordinate getNextStep() {
        Coordinate newHead = null;
        int headX = getSnakeHead().getX();
        int headY = getSnakeHead().getY();

        switch(direction) {
            case DIRECTION_UP:
                if (headY - 1 >= 0) {
                    newHead = new Coordinate(this, headX, headY - 1);
                } else {
                    newHead = new Coordinate(this, headX, tilesInY - 1);
                }
                break;

            case DIRECTION_DOWN:
                if (headY + 1 <= tilesInY - 1) {
                    newHead = new Coordinate(this, headX, headY + 1);
                } else {
                    newHead = new Coordinate(this, headX, 0);
                }
                break;

            case DIRECTION_LEFT:
                if (headX - 1 >= 0) {
                    newHead = new Coordinate(this, headX - 1, headY);
                } else {
                    newHead = new Coordinate(this, tilesInX - 1, headY);
                }
                break;

            case DIRECTION_RIGHT:
                if (headX + 1 <= tilesInX - 1) {
                    newHead = new Coordinate(this, headX + 1, headY);
                } else {
                    newHead = new Coordinate(this, 0, headY);
                }
                break;
        }

        return newHead;
    }


    /**
     * Returns null when the board has no tiles yet or the snake covers every tile; otherwise it
     * retries random tiles until one is free of the body and, in obstacle mode, of obstacles.
     */
    private Coordinate getFreeTile() {
        Coordinate freeTile = null;

        if (tilesInX == 0 || tilesInY == 0 || getLength() >= (tilesInX * tilesInY)) {
            return freeTile;
        }

        do {
            int x = random.nextInt(tilesInX);
            int y = random.nextInt(tilesInY);
            freeTile = new Coordinate(this, x, y);
        } while(snakeBody.contains(freeTile) || (obstacleMode && obstacles.contains(freeTile)));

        return freeTile;
    }

    /**
     * Fits whole tiles and splits the leftover pixels evenly: width 1080 with tileSize 53 gives 20
     * columns using 1060 px, so offsetX is 10.
     */
    private void updateLayout() {
        tilesInX = width / tileSize;
        tilesInY = height / tileSize;
        offsetX = ((float)width - tilesInX * tileSize) / 2;
        offsetY = ((float)height - tilesInY * tileSize) / 2;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Without an exact size the view asks for 6 by 10 tiles, capped by any AT_MOST limit.
        final int defaultWidth = tileSize * 6;
        final int defaultHeight = tileSize * 10;
        int specWidthSize = MeasureSpec.getSize(widthMeasureSpec);

        switch(MeasureSpec.getMode(widthMeasureSpec)) {
            case MeasureSpec.EXACTLY:
                width = specWidthSize;
                break;

            case MeasureSpec.AT_MOST:
                width = Math.min(defaultWidth, specWidthSize);
                break;

            default:
                width = defaultWidth;
                break;
        }

        int specHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        switch(MeasureSpec.getMode(heightMeasureSpec)) {
            case MeasureSpec.EXACTLY:
                height = specHeightSize;
                break;

            case MeasureSpec.AT_MOST:
                height = Math.min(defaultHeight, specHeightSize);
                break;

            default:
                height = defaultHeight;
                break;
        }

        // Tile counts must be updated before placing food, since getFreeTile returns null while
        // they are 0.
        updateLayout();

        if(food == null)
        {
            food = getFreeTile();
        }

        setMeasuredDimension(width, height);
    }


    // 绘图核心：
    @Override
    protected void onDraw(Canvas canvas) {
        // The grid is drawn first so the snake, food and obstacles paint over its lines.
        if (showBorder) {
            drawGrid(canvas);
        }

        drawSnake(canvas);
    }

    // 绘制蛇身
    private void drawSnake(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);

        paint.setColor(bodyColor);
        if (snakeBody != null) {

            // Index 0 is the tail and the last index the head, so this loop covers only the middle
            // segments, each drawn with a bitmap scaled to its tile's rectangle.
            for  (int index = 1; index < snakeBody.size() - 1; index++)
            {
                Coordinate s = snakeBody.get(index);

                // Tiles on rows at or past tilesInY fall outside the board and are skipped; the
                // same test guards the head, tail, food and obstacles.
                if (s.getY() < tilesInY) {
                    int direction = getSegmentDirection(index);
                    switch(direction) {
                        case DIRECTION_UP:
                            canvas.drawBitmap(bodyUpBitmap,null,s.toRect(),null);
                            break;
                        case DIRECTION_DOWN:
                            canvas.drawBitmap(bodyDownBitmap,null,s.toRect(),null);
                            break;
                        case DIRECTION_LEFT:
                            canvas.drawBitmap(bodyLeftBitmap,null,s.toRect(),null);
                            break;
                        case DIRECTION_RIGHT:
                            canvas.drawBitmap(bodyRightBitmap,null,s.toRect(),null);
                            break;
                    }
                }
            }

            if (getSnakeHead().getY() < tilesInY) {
                paint.setColor(headColor);
                Rect destHeadRect = getSnakeHead().toRect();
                // The head uses headDirection, the last move made, while body and tail take their
                // heading from neighbouring segments.
                switch(headDirection) {
                    case DIRECTION_UP:
                        canvas.drawBitmap(headUpBitmap,null,destHeadRect,null);
                        break;
                    case DIRECTION_DOWN:
                        canvas.drawBitmap(headDownBitmap,null,destHeadRect,null);
                        break;
                    case DIRECTION_LEFT:
                        canvas.drawBitmap(headLeftBitmap,null,destHeadRect,null);
                        break;
                    case DIRECTION_RIGHT:
                        canvas.drawBitmap(headRightBitmap,null,destHeadRect,null);
                        break;
                }
            }

            Coordinate tail = getSnakeTail();
            if (tail.getY() < tilesInY) {
                Rect destTailRect = getSnakeTail().toRect();
                switch (getTailDirection()) {
                    case DIRECTION_UP:
                        canvas.drawBitmap(tailUpBitmap,null,destTailRect,null);
                        break;
                    case DIRECTION_DOWN:
                        canvas.drawBitmap(tailDownBitmap,null,destTailRect,null);
                        break;
                    case DIRECTION_LEFT:
                        canvas.drawBitmap(tailLeftBitmap,null,destTailRect,null);
                        break;
                    case DIRECTION_RIGHT:
                        canvas.drawBitmap(tailRightBitmap,null,destTailRect,null);
                        break;
                }
            }
        }

        if(food != null && food.getY() < tilesInY)
        {
            paint.setColor(foodColor);
            canvas.drawBitmap(foodBitmap, null, food.toRect(), null);
        }

        // Obstacles kept while obstacleMode is off are not drawn.
        if(obstacleMode)
        {
            for(Coordinate rock : obstacles)
            {
                if(rock.getY() < tilesInY)
                    canvas.drawBitmap(obstacleBitmap,null,rock.toRect(),null);
            }
        }

    }

    // 绘制背景网格
    private void drawGrid(Canvas canvas) {

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);

        // Lines start at the offsets and step one tile at a time, so they fall on tile edges
        // inside the centered grid.
        for (float x = offsetX; x <= width - offsetX ; x+= tileSize)
        {
            canvas.drawLine(x, offsetY, x, height - offsetY, paint);
        }

        for (float y = offsetY; y <= height - offsetY; y+= tileSize)
        {
            canvas.drawLine(offsetX, y, width - offsetX, y, paint);
        }
    }

    public  void saveState(final SharedPreferences.Editor editor, final int highScore)
    {

        // The editor and high score go to a PrefsSaveThread started here; the caller gets no
        // result back.
        new PrefsSaveThread(this,editor,highScore).start();
    }
    //游戏载入恢复
    public void restoreState(final SharedPreferences prefs, Handler handler)
    {
        // A new empty map is created on each call and passed, with the preferences and the
        // caller's handler, to a PrefsLoadThread started here.
        final HashMap prefsMap = new HashMap<>();
        new PrefsLoadThread(this,prefs,prefsMap,handler).start();
    }

    /**
     * Reads a JSON array of objects with x and y fields, such as [{"x":2,"y":5}], into tiles. Null
     * input gives an empty list, and a non-numeric x or y makes Integer.parseInt throw.
     */
    ArrayList<Coordinate> parseTileList(String tieStrs) {

        ArrayList<Coordinate> tiles = new ArrayList<Coordinate>();
        if (tieStrs != null) {
            com.alibaba.fastjson.JSONArray tileArray = com.alibaba.fastjson.JSON.parseArray(tieStrs);
            for (int i = 0; i < tileArray.size(); i++) {
                com.alibaba.fastjson.JSONObject tileObj = tileArray.getJSONObject(i);
                Coordinate tile = new Coordinate(SnakeView.this, Integer.parseInt(tileObj.getString("x")),
                        Integer.parseInt(tileObj.getString("y")));
                tiles.add(tile);
            }
        }

        return tiles;
    }

    /**
     * Reads a single object such as {"x":3,"y":5} into one tile, using the same field rules as
     * parseTileList.
     */
    Coordinate parseTile(String tieStr) {
        com.alibaba.fastjson.JSONObject tileObj = com.alibaba.fastjson.JSON.parseObject(tieStr);

        return new Coordinate(SnakeView.this, Integer.parseInt(tileObj.getString("x")),
                Integer.parseInt(tileObj.getString("y")));
    }
}
