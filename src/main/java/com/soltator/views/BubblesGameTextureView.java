/*
 * A game view in which four bubbles rise from below the screen, one per column, swaying sideways
 * and speeding up as the game runs, while a spinning bottle drifts diagonally across. The render
 * thread moves and draws everything in onRenderThreadDraw, and touches arrive through
 * onActionDown, which share the bubble list, score and gameOver flag. Tapping a bubble scores a
 * point and respawns it with a cork sound. The game ends when a bottle is tapped or a bubble
 * escapes the top, and restartGame resets it. The colour scheme advances every ten seconds,
 * changing the background and the colour that respawned bubbles take.
 */
package com.soltator.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Random;

import androidx.core.content.ContextCompat;

public class BubblesGameTextureView extends BaseTextureView {

  /**
   * Opacity is picked at random on each respawn: 0.4 gives alpha 102 and 0.6 gives 153.
   */
  private static final float[] ALPHAS = new float[] { 0.4f, 0.5f, 0.6f };
  private static final String TAG = BubblesGameTextureView.class.getSimpleName();
  /**
   * Divides the bubble speed factor, so at 0.15 a bubble starts at roughly 6.7 to 20 ms per pixel.
   */
  private static final float SPEED = 0.15f;
  private static final int MIN_RADIUS = 30;
  private static final float MAX_RADIUS = 210;
  /**
   * Bubbles start this far below the bottom and only end the game once their centre is this far
   * above the top, so even a radius-210 bubble is fully hidden at both ends.
   */
  private static final int OFFSET = (int) MAX_RADIUS;

  private final Paint scorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint gameOverScorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final List<Bubble> bubbles = new ArrayList<>(4);
  private final List<Bottle> bottles = new ArrayList<>(2);
  private final Random random = new Random();
  public static final int ZERO = 0;
  private int score;
  private int margin;
  private int columnWidth;
  private boolean gameOver;
  /**
   * Keeps the game-over callback to one post per game, since the render thread sees gameOver on
   * every frame.
   */
  private boolean gameOverTold;
  private Scheme scheme = Scheme.RUBY;
  private long startTime;
  public int corkPop;
  public int glassBreaking;
  private GameStatusCallback callback;
  private SoundPool soundPool;
  private float scorePosX;
  private float scorePosY;
  /**
   * Index into Scheme, which equals the constant's declared order.
   */
  public int currentColor;
  private final Runnable cycleColorRunnable = () -> cycleColor();

  public BubblesGameTextureView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    init(attrs, 0);
  }

  public BubblesGameTextureView(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
    init(attrs, defStyle);
  }

  /**
   * Returns a colour resource id, not a colour; setBackgroundColor resolves it through
   * ContextCompat.
   */
  private int getSchemeBackgroundColor(Scheme scheme) {
    switch (scheme) {
      case CASH:
        return R.color.cash_bold_247;
      case GOLDEN:
        return R.color.golden_bold_247;
      case GOLDEN_LIGHT:
        return R.color.golden_bright_247;
      case BARREL:
        return R.color.barrel_bold_247;
      case CASETTA:
        return R.color.casetta_bold_247;
      case GRAPEVINE:
        return R.color.grapevine_bold_247;
      default:
        return R.color.ruby_bold_247;
    }
  }

  private int getSchemeColor(Scheme scheme) {
    switch (scheme) {
      case CASH:
        return R.color.cash_light;
      case GOLDEN:
      case GOLDEN_LIGHT:
        return R.color.golden_light;
      case BARREL:
        return R.color.barrel_light;
      case CASETTA:
        return R.color.casetta_light;
      case GRAPEVINE:
        return R.color.grapevine_light;
      default:
        return R.color.ruby_light;
    }
  }

  private void init(final AttributeSet attrs, final int defStyle) {
    margin = Util.dpToPx(getContext(), 20f);

    setBackgroundColor();

    setFrameRate(60);

    AudioAttributes audioAttributes = new AudioAttributes.Builder()
        .setUsage(AudioAttributes.USAGE_GAME)
        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
        .build();

    soundPool = new SoundPool.Builder()
        .setMaxStreams(2)
        .setAudioAttributes(audioAttributes)
        .build();

    corkPop = soundPool.load(getContext(),
            R.raw.cork_pop, 1);
    glassBreaking = soundPool.load(getContext(),
            R.raw.glass_breaking, 1);

    scorePaint.setColor(Color.WHITE);
    scorePaint.setTextSize(getResources().getDimension(R.dimen.score_text_size));

    gameOverScorePaint.setColor(Color.WHITE);
    gameOverScorePaint.setTextSize(getResources().getDimension(R.dimen.game_over_score_text_size));

    // Places the score until the first size change, when onSizeChanged moves it to the view's
    // centre.
    scorePosY = getResources().getDimension(R.dimen.score_text_size) * 2;

    bottles.add(new Bottle(R.drawable.bottle_generic_1));
    bottles.add(new Bottle(R.drawable.bottle_generic_2));
  }

  void invokeGameOver() {
    callback.onGameOver(score);
  }

  private void setBackgroundColor() {
    setBackgroundColor(ContextCompat.getColor(this.getContext(), getSchemeBackgroundColor(scheme)));
  }

  public void addGameStatusListener(GameStatusCallback callback) {
    this.callback = callback;
  }

  public void cycleColor() {
    // Wraps after the last scheme: from GRAPEVINE (6) the next index is 7, which resets to 0,
    // RUBY.
    if (++currentColor >= Scheme.values().length) currentColor = ZERO;
    setScheme(Scheme.getScheme(currentColor));
    // Reschedules itself every 10 s; a call drops the run still pending, so one chain repeats.
    removeCallbacks(cycleColorRunnable);
    postDelayed(cycleColorRunnable, 10000L);
  }

  @Override public void onActionDown(MotionEvent event) {
    boolean hit = false;
    // Only the first bubble under the finger scores; the bottle is tested only when no bubble was
    // hit.
    for (Bubble bubble : bubbles) {
      double distance = Math.hypot(bubble.cx - event.getX(), bubble.cy - event.getY());
      if (distance < bubble.radius) {
        hit = true;
        score++;
        // Respawning resets startTime, so the bubble restarts below the bottom with a new size,
        // colour and speed.
        bubble.init();
        soundPool.play(corkPop, 1, 1, 1, ZERO, 1f);
        break;
      }
    }

    if (!hit) {
      if (bottles.get(0).isHit(event)) {
        soundPool.play(glassBreaking, 1, 1, 1, ZERO, 1f);
        gameOver = true;
      }
    }
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (soundPool != null) {
      soundPool.release();
      soundPool = null;
    }
  }

  @Override
  public synchronized void onRenderThreadDraw(Canvas canvas) {
    canvas.drawColor(backgroundColor);

    if (gameOver) {
      // The callback is posted to the UI thread rather than called from the render thread, once
      // per game; restartGame lets the next game tell it again.
      if (!gameOverTold) post(() -> invokeGameOver());
      gameOverTold = true;
    } else {

      int top = getHeight() + OFFSET;
      // Grows by one every ten seconds: after 10 s everything moves twice as fast, after 20 s
      // three times.
      float speedMultiplier = (float) (System.currentTimeMillis() - startTime) / 10000.0f + 1;

      for (Bubble bubble : bubbles) {
        // Elapsed time divided by speedFactor is pixels risen; with speedFactor 10 and multiplier
        // 1, a bubble on a 2000 px view has cy 2210 at start and 210 two seconds later.
        bubble.cy = top - (int) ((System.currentTimeMillis() - bubble.startTime) / bubble.speedFactor * speedMultiplier);
        // Sway scales with size: a radius-105 bubble swings up to 50 px either side of its
        // column's left edge plus margin.
        bubble.cx = bubble.column * columnWidth + margin +

                ((float) Math.sin(bubble.cy / 100.0f) * 100 * bubble.radius / MAX_RADIUS);

        canvas.drawCircle(bubble.cx, bubble.cy, bubble.radius, bubble.paint);

        if (bubble.cy < -OFFSET) {
          gameOver = true;
        }
      }

      // The bottle moves and turns a step each frame; onActionDown tests it where it is drawn.
      Bottle bottle = bottles.get(0);
      bottle.calculatePosition();
      bottle.draw(canvas);

      canvas.drawText(String.valueOf(score), scorePosX, scorePosY, scorePaint);

    }
  }

  @Override public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    scorePosX = w / 2f;
    scorePosY = h / 2f;
  }

  @Override public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
    // Avoid duplication when Surface is rebuilt.
    bubbles.clear();

    // The first call moves from RUBY to CASH and starts the ten-second chain; bubbles are built
    // after it so they take the new colour.
    cycleColor();

    // Splits the width inside both margins into four columns, one per bubble: 1080 px wide with a
    // 60 px margin gives 240.
    columnWidth = (width - margin * 2) / 4;
    startTime = System.currentTimeMillis();

    for (int i = 0; i < 4; i++) {
      Bubble bubble = new Bubble(i);
      bubble.startTime = System.currentTimeMillis();
      bubbles.add(bubble);
    }

    super.onSurfaceTextureAvailable(surfaceTexture, width, height);
  }

  @Override public boolean onSurfaceTextureDestroyed(final SurfaceTexture surfaceTexture) {
    return super.onSurfaceTextureDestroyed(surfaceTexture);
  }

  @Override public void onVisibilityChanged(final View changedView, final int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    // Drops to one frame a second while hidden to keep the render loop cheap.
    setFrameRate(visibility == View.VISIBLE ? 60 : 1);
  }

  public void restartGame() {
    score = 0;
    startTime = System.currentTimeMillis();
    gameOver = false;
    gameOverTold = false;

    for (Bubble bubble : bubbles) bubble.startTime = System.currentTimeMillis();
  }

  public void setScheme(Scheme scheme) {
    this.scheme = scheme;
    setBackgroundColor();
  }

  public enum Scheme {
    RUBY(0), CASH(1), GOLDEN(2), GOLDEN_LIGHT(3), BARREL(4), CASETTA(5), GRAPEVINE(6);

    private final int index;

    Scheme(int index) {
      this.index = index;
    }

    /**
     * Searches by stored index and returns null for anything outside 0 to 6; cycleColor wraps
     * before calling, so it always finds one.
     */
    public static Scheme getScheme(int i) {
      for (Scheme scheme : EnumSet.allOf(Scheme.class)) {
        if (scheme.index == i) return scheme;
      }
      return null;
    }
  }

  public interface GameStatusCallback {
    void onGameOver(int score);
  }

  public class Bubble {
    public final Paint paint = new Paint();
    public long startTime = System.currentTimeMillis();
    public int radius;
    public float speedFactor;
    public float cx;
    public float cy;
    public int column;

    public Bubble(int column) {
      this.column = column;
      init();
    }

    public void init() {
      int color = getSchemeColor(scheme);
      paint.setColor(ContextCompat.getColor(BubblesGameTextureView.this.getContext(), color));
      paint.setAlpha((int) (255 * ALPHAS[random.nextInt(3)]));
      // We'll say the speed will vary depending on the size of the icon.
      speedFactor = (1 + random.nextFloat() * (1 + radius / MAX_RADIUS))  / SPEED;
      // Radius falls between 30 and just under 210.
      radius = (int) (MIN_RADIUS + random.nextFloat() * (MAX_RADIUS - MIN_RADIUS));
      startTime = System.currentTimeMillis();
    }
  }

  public class Bottle {
    public final Paint paint = new Paint();
    private final Matrix matrix = new Matrix();
    public long startTime = System.currentTimeMillis();
    public Bitmap b;
    public float radius;
    public float speedFactor;
    public float x;
    public float y;
    public PointF bCenter;
    public float rotationVelocity;
    public float rotation;
    public float scale;

    public Bottle(int bottleId) {
      b = BitmapFactory.decodeResource(getResources(), bottleId);
      bCenter = new PointF(b.getWidth()/2f, b.getHeight()/2f);
      radius = bCenter.x;
      init();
    }


    public void calculatePosition() {
      // The bottle starts just below the bottom edge and half a view width off the left side.
      int top = getHeight() + b.getHeight();
      float now = System.currentTimeMillis() - startTime;

      // With speedFactor near 1 it rises about one pixel per millisecond and moves right half as
      // fast.
      y = top - (int)(now / speedFactor);
      x = (int)(now / speedFactor / 2) - getWidth()/2f;
      rotation += rotationVelocity;
      // Rotates about the bitmap's centre before translating, so the bottle spins in place as it
      // travels.
      matrix.setRotate(rotation, bCenter.x, bCenter.y);
      matrix.postTranslate(x, y);
    }

    public void draw(Canvas canvas) {
      canvas.drawBitmap(b, matrix, null);
    }
    public void init() {
      // Between 1 and 1.15 ms per pixel, far faster than the bubbles.
      speedFactor = (1 + random.nextFloat() * SPEED);
      startTime = System.currentTimeMillis();
      rotation = ZERO;
      rotationVelocity = 2.5f + random.nextFloat();
      scale = 0.5f + random.nextFloat();
    }

    public boolean isHit(MotionEvent event) {
      // Measures from (x, y), the translated top-left corner of the unrotated bitmap, and accepts
      // any touch within one bitmap width of it.
      double distance = Math.hypot(x - event.getX(), y - event.getY());
      return distance < b.getWidth();
    }
  }
}
