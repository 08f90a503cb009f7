/*
 * Plays the snake page built by SnakeGamePlugin inside a plain activity, running the main looper
 * by hand so a move happens only when the test idles for moveInterval. showPage builds, measures,
 * lays out and resumes the page, then polls until canSave turns true, which shows the restore has
 * finished. The tests cover play and pause, eating and growing, the obstacle that appears after
 * the fourth food, turning by a tap, game over with the play-again dialog, and saving into the
 * lockerbox_snakegame preferences on pause. They also check the restore on a new page, the
 * tutorial on the first start only, and a refused turn back.
 */
package com.brinedor.snakegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The snake game on its lock-screen page (ControlView): play, grow, obstacles, game over, save. */
@RunWith(RobolectricTestRunner.class)
public class SnakeGameTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The app's AppTheme is applied before any page is built in a test.
        activity.setTheme(com.brinedor.lock.screen.R.style.AppTheme);
    }

    /** The page as the lock screen shows it: built, laid out, then resumed (the restore runs on a thread). */
    private ControlView showPage() throws Exception {
        ControlView page = (ControlView) new SnakeGamePlugin(activity).createView(activity);
        activity.setContentView(page);
        // The activity is never drawn, so measuring and laying out by hand gives the page a fixed
        // size of 320 by 470 pixels, which the tap positions depend on.
        page.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 320, 470);
        page.onResume();
        // At most 200 rounds of a 10 ms sleep followed by idling the main looper, about two
        // seconds in all, so the restore thread's posted result can run.
        for (int i = 0; i < 200 && !page.canSave; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("restored", page.canSave);
        return page;
    }

    private static void run(long ms) {
        // Moves the paused main looper's clock forward by ms and runs everything that falls due,
        // including the game's timed moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void tap(SnakeView board, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a single tap for the board.
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Puts the food on the tile the head moves to next, and lets it move there. */
    private static void eatNext(SnakeView board) {
        Coordinate head = board.getSnakeHead();
        // The head is taken to move right. The modulo wraps around, so with 10 tiles a head at x=9
        // gets its food at x=0.
        board.food = new Coordinate(board, (head.getX() + 1) % board.getTilesInX(), head.getY());
        // One moveInterval is exactly one step, so the snake lands on the food.
        run(board.moveInterval);
    }

    @Test
    public void playTurnEatAndLose() throws Exception {
        ControlView page = showPage();
        SnakeView board = page.snakeView;
        // A freshly resumed page starts paused.
        assertEquals(SnakeView.MODE_PAUSE, board.getMode());
        page.findViewById(IdRes.playpause).performClick();
        assertEquals(SnakeView.MODE_PLAY, board.getMode());

        int length = board.getLength();
        eatNext(board);
        assertEquals(length + 1, board.getLength());
        assertEquals(String.valueOf(board.getScore()), text(page, IdRes.textView_score));
        // The first score of a fresh game is also the high score.
        assertEquals(text(page, IdRes.textView_score), text(page, IdRes.highscore));
        assertTrue(board.getScore() > 0);

        // These three foods plus the one above make four, and obstacleMode must stay off until the
        // fourth has been eaten.
        for (int i = 0; i < 3; i++) {
            assertFalse(board.obstacleMode);
            eatNext(board);
        }
        assertTrue("obstacles after the 4th food", board.obstacleMode);
        assertEquals(1, board.obstacles.size());

        run(1000);
        // After a second of play the duration no longer reads 00:00.
        assertFalse("00:00".equals(text(page, IdRes.textView_duration)));

        // A tap below the head, while it moves right, turns it down.
        Coordinate head = board.getSnakeHead();
        // The tap is at the head's column and near the bottom edge, so it lies below the head.
        tap(board, head.toRect().centerX(), board.getHeight() - 1);
        run(board.moveInterval);
        // Staying in the same column after one step shows the snake moved down, not sideways.
        assertEquals(head.getX(), board.getSnakeHead().getX());
        assertEquals(SnakeView.DIRECTION_DOWN, board.headDirection);

        // Pause, then a tap on the board plays on.
        page.findViewById(IdRes.playpause).performClick();
        assertEquals(SnakeView.MODE_PAUSE, board.getMode());
        // Any point on the paused board resumes play. (1, 1) is just a corner.
        tap(board, 1, 1);
        assertEquals(SnakeView.MODE_PLAY, board.getMode());

        // Running into an obstacle ends the game with the score dialog.
        head = board.getSnakeHead();
        // The obstacle goes on the tile below the head, where the next downward step leads. The
        // modulo wraps the bottom row around to row 0.
        board.obstacles.add(new Coordinate(board, head.getX(), (head.getY() + 1) % board.getTilesInY()));
        run(board.moveInterval);
        assertEquals(SnakeView.MODE_LOSE, board.getMode());
        View dialog = page.findViewById(IdRes.btnok);
        assertNotNull(dialog);
        assertEquals(String.valueOf(board.getScore()), text(page, IdRes.dialog_textView_score));
        page.findViewById(IdRes.playagain).performClick();
        // The dialog's ok button is gone once play-again has closed the dialog.
        assertNull(page.findViewById(IdRes.btnok));
        assertEquals(SnakeView.MODE_PLAY, board.getMode());
        assertEquals("0", text(page, IdRes.textView_score));
        // A new game resets the snake to length 3 with obstacles off.
        assertEquals(3, board.getLength());
        assertFalse(board.obstacleMode);
    }

    @Test
    public void savedWhenHiddenRestoredWhenShownAndTheTutorialOnlyOnce() throws Exception {
        ControlView page = showPage();
        // Gives the tutorial overlay time to be added to the container.
        run(200);
        assertTrue("tutorial on first start", hasTutorial(page));

        page.findViewById(IdRes.playpause).performClick();
        eatNext(page.snakeView);
        int score = page.snakeView.getScore(), length = page.snakeView.getLength();
        page.onPause();
        assertEquals(SnakeView.MODE_PAUSE, page.snakeView.getMode());
        Context context = activity;
        // The save on pause runs off the main thread. The loop polls the stored score for up to
        // 200 × 10 ms, which works only because eatNext left a score above 0.
        for (int i = 0; i < 200 && context.getSharedPreferences("lockerbox_snakegame", 0).getInt("snake_score", 0) == 0; i++) {
            Thread.sleep(10);
        }

        // A second page, built in the same activity, must read back what the first one saved.
        ControlView again = showPage();
        run(300);
        assertFalse("no tutorial after the first start", hasTutorial(again));
        assertEquals(score, again.snakeView.getScore());
        assertEquals(length, again.snakeView.getLength());
        assertEquals(String.valueOf(score), text(again, IdRes.textView_score));
        assertEquals(String.valueOf(score), text(again, IdRes.highscore));
    }

    private static boolean hasTutorial(ControlView page) {
        android.view.ViewGroup container = (android.view.ViewGroup) page.findViewById(IdRes.container);
        for (int i = 0; i < container.getChildCount(); i++) {
            // Tutorial views are recognised by the package prefix of the highlight library's
            // classes.
            if (container.getChildAt(i).getClass().getName().startsWith("zhy.com.highlight")) return true;
        }
        return false;
    }

    @Test
    public void pauseAndPlayWithinOneTickMovesOncePerTick() throws Exception {
        SnakeView board = showPage().snakeView;
        // Play, pause and play within one tick must not queue extra moves, so one moveInterval
        // moves the head one column only.
        board.setMode(SnakeView.MODE_PLAY);
        board.setMode(SnakeView.MODE_PAUSE);
        board.setMode(SnakeView.MODE_PLAY);
        int x = board.getSnakeHead().getX();
        board.food = new Coordinate(board, 0, 0);
        run(board.moveInterval);
        assertEquals((x + 1) % board.getTilesInX(), board.getSnakeHead().getX());
        // Turning back onto itself is refused; the snake keeps its way.
        board.setDirection(SnakeView.DIRECTION_LEFT);
        // The snake is moving right, so a turn to the left is refused and the direction stays
        // right.
        assertEquals(SnakeView.DIRECTION_RIGHT, board.getDirection());
    }
}
