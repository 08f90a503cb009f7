/*
 * Hosts the snake board with its score, high-score and duration labels, and passes the plugin
 * lifecycle on to the game. initView inflates the layout, wires SnakeView's second, food, mode and
 * restart callbacks to small listener objects that hold this view, and reads the stored high score
 * and first-start flag. The buttons toggle play and pause or restart the game, and a lost game is
 * summed up in a score panel laid over the board. onResume restores saved game state through a
 * handler, and onPause pauses a running game and saves it only when canSave is set.
 */
package com.brinedor.snakegame;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvolio.lockerboxlib.plugin.PluginLifecycle;
import com.welvolio.lockerboxlib.plugin.PluginListener;

import zhy.com.highlight.HighLight;

public class ControlView extends RelativeLayout implements View.OnClickListener, PluginLifecycle {

    SnakeView snakeView;
    TextView scoreText;
    TextView highScoreText;
    TextView durationText;
    ImageButton playPauseButton;
    private ImageButton restartButton;
    private HighLight tutorialHighLight;
    /**
     * Opened on the lockerbox_snakegame preferences file; it supplies the high score and
     * first-start flag here, and its editor is what saveState receives.
     */
    private SharedPreferences prefs;
    int highScore;
    /**
     * The score panel while it is attached; the field keeps its value after removal, so callers
     * also test isShown before treating the panel as visible.
     */
    View scoreDialog;
    Context context;
    /**
     * Gates saving in onPause; while false, pausing leaves the stored state untouched.
     */
    boolean canSave ;

    protected PluginListener pluginListener = null;

    private boolean ready=false;
    private boolean firstStart;

    public ControlView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView()
    {
        Log.i("ControlView","initView");
        prefs = context.getSharedPreferences("lockerbox_snakegame", Context.MODE_PRIVATE);
        // Inflating with attachToRoot true returns this layout itself, so the lookups below search
        // its children.
        View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_game, this, true);

        snakeView = (SnakeView) view.findViewById(IdRes.snakeView);
        scoreText = (TextView) view.findViewById(IdRes.textView_score);
        highScoreText = (TextView) view.findViewById(IdRes.highscore);
        durationText = (TextView) view.findViewById(IdRes.textView_duration);
        playPauseButton = (ImageButton) view.findViewById(IdRes.playpause);
        restartButton = (ImageButton) view.findViewById(IdRes.restart);
        // Each listener object is given this view; DurationUpdater, for one, rewrites durationText
        // with the formatted seconds.
        snakeView.setOnSnakeSecondPassedListener(new DurationUpdater(this));
        snakeView.setOnSnakeFoodEatenListener(new ScoreDisplayListener(this));
        snakeView.setOnSnakeModeChangedListener(new PlayStateListener(this));
        snakeView.setOnSnakeRestartedListener(new ResetDisplayListener(this));
        playPauseButton.setOnClickListener(this);
        restartButton.setOnClickListener(this);
        // A missing key gives 0, so the first run shows a high score of 0.
        highScore = prefs.getInt("snake_highscore", 0);

        highScoreText.setText(highScore + "");

        // Defaults to true when the key is absent, so a fresh install gets the delayed first-start
        // task in onResume.
        firstStart = prefs.getBoolean("snake_firststart",true);
        Log.i("first==",firstStart+"");
    }
    /**
     * Field initialisers run before the constructor body, so this handler exists before any
     * lifecycle call; onResume hands it to restoreState.
     */
    private Handler handler=new ScoreHandler(this);

    final void showScoreDialog()
    {
        // A new panel is built only when none is visible; a removed, hidden or disabled panel is
        // replaced, so repeated taps don't stack panels.
        if(scoreDialog == null || !scoreDialog.isEnabled() || !scoreDialog.isShown())
        {
            // Inflated with attachToRoot false so the panel can be added below with its own
            // centered params; the three labels take the score, body length and duration at the
            // moment of the call.
            scoreDialog = LayoutInflater.from(context).inflate(R.layout.dialog_score, this, false);
            ((TextView)scoreDialog.findViewById(IdRes.dialog_textView_score)).setText(snakeView.getScore() + "");
            ((TextView)scoreDialog.findViewById(IdRes.dialog_textView_length)).setText(String.valueOf(snakeView.getLength()));
            ((TextView)scoreDialog.findViewById(IdRes.dialog_textView_duration)).setText(Utility.formatDuration(context,snakeView.getDuration()));
            Button okButton = (Button) scoreDialog.findViewById(IdRes.btnok);
            Button playAgainButton = (Button) scoreDialog.findViewById(IdRes.playagain);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            params.setMargins(50, 50, 50, 50);
            addView(scoreDialog, params);
            okButton.setOnClickListener(new DismissClickListener(this));
            playAgainButton.setOnClickListener(new RestartClickListener(this));
            // Dims the board to 20% opacity behind the panel; the restart path in onClick sets it
            // back to 1.0 when it removes the panel.
            snakeView.setAlpha((float) 0.2);
        }
    }

    @Override
    public void onClick(View v) {

        // While playing or paused the button toggles the mode; after a loss it reopens the score
        // panel instead, and in any other mode the tap is ignored.
        if (v.getId() == IdRes.playpause) {
            switch (snakeView.getMode()) {
                case SnakeView.MODE_PLAY:
                    snakeView.setMode(SnakeView.MODE_PAUSE);
                    break;

                case SnakeView.MODE_PAUSE:
                    snakeView.setMode(SnakeView.MODE_PLAY);
                    break;
                case SnakeView.MODE_LOSE:
                    showScoreDialog();
                    break;
                default:
                    break;
            }
        } else if (v.getId() == IdRes.restart) {
            // A visible score panel is taken down and the board's opacity restored before
            // restarting, so the new game isn't drawn dimmed.
            if(scoreDialog != null && scoreDialog.isEnabled() && scoreDialog.isShown())
            {
                removeView(scoreDialog);
                snakeView.setAlpha((float) 1.0);
            }
            snakeView.restart();
        }
    }

    protected SimpleDraweeView containerBackground = null;

    public void setContainerBackground(SimpleDraweeView containerBackground) {
        this.containerBackground = containerBackground;
    }

    final void  showTutorial()
    {
        // Any exception while building or showing the highlight is printed and swallowed, so the
        // game view keeps working without the tutorial.
        try {
            tutorialHighLight = new HighLight(context)
                    .anchor(findViewById(IdRes.container))
                    .addHighLight(IdRes.tip, R.layout.tip_help, new HighlightPositionListener(this))
                    .setClickCallback(new HighlightDismissListener(this));
            tutorialHighLight.show();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate()
    {
        Log.i("ControlView","onCreate");
    }

    @Override
    public void onResume()
    {
        Log.i("ControlView","onResume");
        // State is restored on every resume, not only the first.
        snakeView.restoreState(prefs,handler);
        if (firstStart)
        {
            postDelayed(new ControlRefreshTask(this),200);
            // Clearing the field right after posting means later resumes of this same view skip
            // the task.
            firstStart = false;
        }
    }

    @Override
    public void onPause()
    {
        Log.i("ControlView","onPause");
        // moveSnake acts only in MODE_PLAY, so pausing here stops the snake from advancing while
        // the view is in the background.
        if (snakeView.getMode()==SnakeView.MODE_PLAY)
        {
            snakeView.setMode(SnakeView.MODE_PAUSE);
        }
        // Saving happens only when canSave is true; the current high score goes to saveState
        // together with a fresh editor.
        if (canSave) {
            SharedPreferences.Editor editor = prefs.edit();
            snakeView.saveState(editor,highScore);
        }else Log.i("snake==","not reStore Done");
    }
}
