/*
 * Activity that plays one level. onCreate sizes cells from the measured board, builds the
 * LinkSolver board and view, and calls startLevel, which resets the counters and schedules a
 * one-second CountdownTask. Taps reach removePair through BoardTouchListener; it clears the pair,
 * scores, signals WinHandler when the board is solved and starts a background no-move check. The
 * hint and arrange buttons spend limited counts and run HintTask or ArrangeTask directly on the UI
 * thread; pausing cancels the timer.
 */
package com.soltara.freeman.ui;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soltara.freeman.App;
import com.soltara.freeman.GameConfig;
import com.soltara.freeman.R;
import com.soltara.freeman.b.Cell;
import com.soltara.freeman.b.Path;
import com.soltara.freeman.c.GameBoard;
import com.soltara.freeman.c.LinkSolver;
import com.soltara.freeman.d.Logger;
import com.freeman.view.GameView;

import java.util.Timer;

public class GameScreen extends Activity implements OnClickListener {
	/**
	 * Ten points per pair removed by tapping; reset only on a fresh start in startLevel.
	 */
	private int score;
	private TextView maxScoreText;
	private TextView scoreText;
	private TextView levelText;
	private Timer timer = new Timer();
	private GameConfig config;
	private TextView hintCountText;
	private TextView arrangeCountText;
	ProgressBar progressBar;
	private Handler winHandler = new WinHandler(this);
	TextView timeText;
	Handler timerHandler = new TimerHandler(this);
	/**
	 * Seconds left, shown then decremented by each TimerHandler tick; startLevel sets it and
	 * onResume restarts from it.
	 */
	int countdown;
	Handler effectHandler = new EffectHandler(this);
	/**
	 * True while a level is in play; touches are ignored and onResume leaves the timer off once a
	 * win or loss sets it false.
	 */
	boolean running;
	GameBoard board;
	GameView gameView;
	/**
	 * First cell of a pending pair; null means the next tap starts a new selection.
	 */
	Cell selected = null;
	int arrangesLeft;
	int hintsLeft;
	Runnable arrangeTask = new ArrangeTask(this);
	/**
	 * A cancelled Timer cannot schedule again, so the field is nulled and startLevel builds a
	 * fresh one.
	 */
	final void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * Passing GameConfig.TIME_LIMIT starts the level fresh, resetting score, hints, arranges and
	 * music. Any other value resumes the countdown from that many seconds.
	 */
	final void startLevel(int countDown) {
		gameView.setSelected(null);
		selected = null;
		if (timer != null) {
			stopTimer();
		}
		this.countdown = countDown;
		if (countDown == GameConfig.TIME_LIMIT) {
			// The first tick fires at once and shows before decrementing: with a limit of 60 it
			// shows 61, and the loss fires on the tick that shows 0.
			this.countdown++;
			gameView.refresh();
			levelText.setText("关卡:" + (App.currentLevel + 1));
			
			int fixedCount = 0;
			switch (App.gameMode) {
			case 1:
				fixedCount = App.levelLinesMode1.get(App.currentLevel)
						.split(";").length;
				break;
			case 2:
				fixedCount = App.levelLinesMode2.get(App.currentLevel)
						.split(";").length;
				break;
			case 3:
				fixedCount = App.levelLinesMode3.get(App.currentLevel)
						.split(";").length;
				break;

			}
			// Each removable pair is worth 10, so 64 cells with a level line of 4 ';'-separated
			// entries give (64 - 4) / 2 * 10 = 300.
			int fullScore = (App.cellCount - fixedCount) / 2 * 10;
			maxScoreText.setText("最高分:" + fullScore);
			score=0;
			scoreText.setText("得分:" + score);
			
			hintsLeft=App.hintLimit;
			arrangesLeft=App.arrangeLimit;
			hintCountText.setText(new StringBuilder().append(hintsLeft)
					.toString());
			arrangeCountText.setText(new StringBuilder()
					.append(arrangesLeft).toString());
			//播放背景音
			App.soundManager.playBgMusic();
		}
		running = true;
		timer = new Timer();
		timer.schedule(new CountdownTask(this), 0L, 1000L);
	}
	
	private Runnable noMoveCheckTask = new NoMoveCheckTask(this);
	
	
	private Runnable hintTask = new HintTask(this);

	final void removePair(Path line, Cell cellA,
			Cell cellB, Cell[][] cells) {
		// Hint removals clear selected before calling, so only tapped pairs score and play sound
		// 1.
		if (selected != null) {
			score += 10;
			scoreText.setText("得分:" + score);
			App.soundManager.playSound(1);
		}
		gameView.setPath(line);
		gameView.setSelected(null);
		selected = null;
		cells[cellA.getGridX()][cellA.getGridY()].setPiece(null);
		cells[cellB.getGridX()][cellB.getGridY()].setPiece(null);
		// A true isSolved() here triggers the win dialog on the main thread.
		if (board.isSolved()) {
			winHandler.sendEmptyMessage(0);
		}
		gameView.postInvalidate();
		// The no-move check scans on its own thread per removal and, if no linkable pair remains,
		// posts ArrangeTask to the UI thread.
		new Thread(noMoveCheckTask).start();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_arrange:
			// Counts stop at zero; the button's own text shows what is left.
			if (arrangesLeft > 0) {
				arrangesLeft--;
				arrangeCountText.setText(new StringBuilder().append(
						arrangesLeft).toString());
				arrangeTask.run();
				App.soundManager.playSound(0);
			}
			break;
		case R.id.btn_hint:
			if (hintsLeft > 0) {
				hintsLeft--;
				hintCountText.setText(new StringBuilder().append(hintsLeft)
						.toString());
				hintTask.run();
				App.soundManager.playSound(2);
			}
			break;
		}
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_screen);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// The flag is set only by SelectLevel.onCreate, so a game screen started before that in
		// this process closes at once.
		if (!SelectLevel.active) {
			Logger.log("GameScreen", "异常运行,退出游戏界面");
			finish();
			return;
		}
		// TIME_LIMIT takes the level's time limit in seconds for the chosen mode. It is left
		// unchanged for other modes.
		switch (App.gameMode) {
		case 1:
			GameConfig.TIME_LIMIT = App.timeLimitsMode1.get(App.currentLevel);
			break;
			
		case 2:
			GameConfig.TIME_LIMIT = App.timeLimitsMode2.get(App.currentLevel);
			break;
			
		case 3:
			GameConfig.TIME_LIMIT = App.timeLimitsMode3.get(App.currentLevel);
			break;
		}
		
		
		
		// Board size comes from SelectLevel's measured view; integer division, so a 480-pixel
		// width over 8 columns gives 60.
		GameConfig.CELL_WIDTH = App.boardWidth/App.columnCount;
		GameConfig.CELL_HEIGHT = App.boardHeight/App.rowCount;
		config = new GameConfig(App.columnCount, App.rowCount, -GameConfig.CELL_WIDTH/2, this);
		hintCountText = ((TextView) findViewById(R.id.btn_hint));
		arrangeCountText = ((TextView) findViewById(R.id.btn_arrange));
		arrangeCountText.setOnClickListener(this);
		hintCountText.setOnClickListener(this);
		gameView = (GameView) findViewById(R.id.gameView);
		timeText = ((TextView) findViewById(R.id.timeText));
		levelText = ((TextView) findViewById(R.id.tv_level));
		maxScoreText = ((TextView) findViewById(R.id.tv_full_score));
		scoreText = ((TextView) findViewById(R.id.tv_curr_score));
		progressBar = (ProgressBar) findViewById(R.id.view_progressbar);
		progressBar.setMax(GameConfig.TIME_LIMIT);
		progressBar.setProgress(countdown);
		board = new LinkSolver(config);
		gameView.setBoard(board);
		gameView.setOnTouchListener(new BoardTouchListener(this));
		// 开始游戏
		startLevel(GameConfig.TIME_LIMIT);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		//暂停游戏,暂停背景音
		stopTimer();
		App.soundManager.pauseBgMusic();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts the countdown from the seconds left while a level is in play.
		if (running){
			startLevel(countdown);
		}
		
		//继续游戏,播放背景音
		App.soundManager.resumeBgMusic();
	
	}
}
