/*
 * Simulates and draws a bunch of ten white balls and one black ball that bounce off the view's
 * edges and each other, and that can be dragged, flung and pulled by a settable gravity. A
 * dedicated thread runs physicsLoop, which repeatedly calls runPhysicsSimulation to move every
 * ball. The ball-list rebuild and most touch callbacks change the same Ball objects while holding
 * the view's monitor, the lock each simulation step takes. When a surface becomes available the
 * layout is computed around its center, the balls are rebuilt and the thread is started once;
 * detaching interrupts the thread and releases the SoundPool that plays collision sounds scaled to
 * impact strength.
 */
package com.soltator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import androidx.core.content.ContextCompat;

public class SoltatorLogoTextureView extends BaseTextureView {
    private static final String TAG = SoltatorLogoTextureView.class.getSimpleName();
    public final Paint glassBrightPaint = new Paint();
    private final int DEFAULT_RADIUS = 60;
    private final int DEFAULT_MARGIN = 30;
    /**
     * Layout points in insertion order, written by generateListOfGrapesPoint and copied into balls
     * by addGrapesToPhysicsEngine, so resetLogo reuses the last computed layout.
     */
    private final List<Point> listOfGrape = new ArrayList<>();
    /**
     * Simulated balls; replaced only inside synchronized (this), and iterated by the simulation
     * step and the draw callback.
     */
    private final List<Ball> balls = new ArrayList<>();
    /**
     * Filled with each ball the current outer ball hits during one inner loop, and emptied again
     * before the next outer ball.
     */
    private final HashSet<Ball> colidedBalls = new HashSet<>();
    public final Thread physics = new Thread(this::physicsLoop);
    /**
     * Divisor turning fling speed into per-step speed: a fling of 2400 px/s gives a ball 20 px per
     * simulation step.
     */
    private static final int flingFactor = 120;
    /**
     * Each step multiplies both velocity components by this, so after 50 steps without other
     * forces a ball keeps about 36% of its speed.
     */
    private static final float FRICTION = 0.98f;
    /**
     * The ball under the finger, set by onActionDown and cleared by onActionUp; null while nothing
     * is held.
     */
    private Ball draggedBall;
    /**
     * Gravity components from setGravity, added each step scaled by ball mass, only while
     * gravityEnabled is true.
     */
    private double gravityVx;
    private double gravityVy;
    private boolean gravityEnabled;
    private SoundPool soundPool;
    private int ballCollision;

    public SoltatorLogoTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public SoltatorLogoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        backgroundColor = ContextCompat.getColor(getContext(), R.color.ruby_bold);

        setOpaque(false);
        setFrameRate(60);
        glassBrightPaint.setColor(Color.WHITE);

		AudioAttributes audioAttributes = new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_GAME)
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
				.build();

        // With two streams, at most two collision sounds sound at once.
        soundPool = new SoundPool.Builder()
				.setMaxStreams(2)
				.setAudioAttributes(audioAttributes)
				.build();

        // Loading is asynchronous; the returned id is kept so every later play can refer to it.
        ballCollision = soundPool.load(getContext(), R.raw.ball_collision, 1);
    }

    // lays out the grape bunch around the given center point
    private void generateListOfGrapesPoint(int width, int height) {
        listOfGrape.clear();
        // The arguments are used as the bunch's center: with center (540, 960) the points come out
        // as (630, 600), (540, 720), two at y 840 (465, 615), three at y 960 (390, 540, 690), two
        // at y 1080 (465, 615) and (540, 1200).
        Point leftCircle = new Point(width - (2 * DEFAULT_RADIUS) - (DEFAULT_MARGIN), height);
        Point centerCircle = new Point(width + (2 * DEFAULT_RADIUS) - (DEFAULT_MARGIN), height - 6 * DEFAULT_RADIUS);
        listOfGrape.add(centerCircle);

        listOfGrape.add(new Point(width, height - 4 * DEFAULT_RADIUS));

        // The second row sits half a column step (r + margin/2 = 75) either side of center, so its
        // points fall over the gaps of the three-point row, whose points are 2r + margin = 150
        // apart.
        float row2Col1 = width - DEFAULT_RADIUS - DEFAULT_MARGIN / 2f;
        int row2Y = height - 2 * DEFAULT_RADIUS;
        listOfGrape.add(new Point((int) row2Col1, row2Y));
        listOfGrape.add(new Point((int) (row2Col1 + 2 * DEFAULT_RADIUS + DEFAULT_MARGIN), row2Y));

        listOfGrape.add(new Point(leftCircle.x, height));

        float row3Col2 = leftCircle.x + (2 * DEFAULT_RADIUS) + DEFAULT_MARGIN;
        listOfGrape.add(new Point((int) row3Col2, height));

        float row3Col3 = row3Col2 + (2 * DEFAULT_RADIUS) + DEFAULT_MARGIN;
        listOfGrape.add(new Point((int) row3Col3, height));

        // Fourth-row points are midpoints of adjacent third-row points, 2r lower, narrowing the
        // bunch toward its lowest point.
        float row4Col1 = (leftCircle.x + row3Col2) / 2f;
        int row4Y = height + 2 * DEFAULT_RADIUS;
        listOfGrape.add(new Point((int) row4Col1, row4Y));

        float row4Col2 = (row3Col2 + row3Col3) / 2f;
        listOfGrape.add(new Point((int) row4Col2, row4Y));

        // The sum is cast to int before halving, so this is integer division.
        int row5Col1 = (int) (row4Col1 + row4Col2) / 2;
        listOfGrape.add(new Point(row5Col1, height + 4 * DEFAULT_RADIUS));
    }

    /**
     * Holding the lock means a simulation step or locked touch handler never runs against a partly
     * rebuilt list.
     */
    private void addGrapesToPhysicsEngine() {
        synchronized (this) {
            balls.clear();
            for (Point point : listOfGrape) {
                // Each grape gets radius 50 and mass 0.1 and starts at rest; with centers 150
                // apart, neighbors in a row start with a 50 px gap.
                balls.add(new Ball(point.x, point.y, 50f, 0.1f, 0, 0, Color.WHITE));
            }

            // The black ball has five times a grape's mass, so it gets five times the gravity push
            // and dominates the mass-squared collision weighting.
            balls.add(new Ball(100, 200, 50f, 0.5f, 0, 0, Color.BLACK));
        }
    }

    /**
     * For each ball in list order: bounce off a wall, lose speed to friction, move, gain gravity
     * if enabled, then test against every other ball, so a pair can be handled twice per step,
     * once from each side.
     */
    private void runPhysicsSimulation() {
        synchronized (this) {
            for (Ball ballA : balls) {
                wallCollision(ballA);
                friction(ballA);
                physics(ballA);
                if (gravityEnabled) {
                    gravity(ballA);
                }
                for (Ball collidingBall : balls) {
                    if (ballA != collidingBall) {
                        if (ballA.isColliding(collidingBall) && !colidedBalls.contains(ballA)) {
                            colidedBalls.add(collidingBall);
                            // mass-weighted impulse along the line between the two balls
                            double vCollisionx = collidingBall.vx - (ballA.dragged ? 5 : ballA.vx);
                            double vCollisiony = collidingBall.vy - (ballA.dragged ? 5 : ballA.vy);
                            // Both positions are offset by their own radius, which equals the
                            // center difference whenever radii match, as they do for every ball
                            // built here.
                            double distCollisionx = ballA.x + ballA.r - (collidingBall.x + collidingBall.r);
                            double distCollisiony = ballA.y + ballA.r - (collidingBall.y + collidingBall.r);
                            double dotProduct = vCollisionx * distCollisionx + vCollisiony * distCollisiony;
                            // A positive product means the pair is closing; separating overlaps
                            // get no impulse. With equal masses, A still at (0,0) and B at (90,0)
                            // moving at -4: product 360, scale 360/8100, impulse (-4,0), both
                            // weights 1, so A leaves at -4 and B stops.
                            if (dotProduct > 0) {
                                double collisionScale = dotProduct / (distCollisionx * distCollisionx + distCollisiony * distCollisiony);
                                double collisionx = distCollisionx * collisionScale;
                                double collisiony = distCollisiony * collisionScale;
                                // Weights use squared masses: a grape (0.1) against the black ball
                                // (0.5) gives 0.26 combined, so the grape's change uses weight
                                // about 1.92 and the black ball's about 0.077.
                                double combinedMass = ballA.m * ballA.m + collidingBall.m * collidingBall.m;
                                double collisionWeightCollidingBall = 2 * collidingBall.m * collidingBall.m / combinedMass;
                                double collisionWeightBallA = 2 * ballA.m * ballA.m / combinedMass;
                                ballA.vx += collisionWeightCollidingBall * collisionx;
                                ballA.vy += collisionWeightCollidingBall * collisiony;
                                collidingBall.vx -= collisionWeightBallA * collisionx;
                                collidingBall.vy -= collisionWeightBallA * collisiony;
                                playCollisionSound(collisionScale);
                            }
                        }
                    }
                }
                colidedBalls.clear();

            }
        }
    }

    /**
     * Volume is collisionScale doubled, capped at 5 and divided by 5, reaching full volume at a
     * scale of 2.5; the 0.044 scale above plays at about 0.018.
     */
    private void playCollisionSound(double collisionScale) {
        float volume = (float) (Math.min(5, collisionScale * 2) / 5);
        soundPool.play(ballCollision, volume, volume, 1, 0, 1f);
    }

    private void physics(Ball ball) {
        ball.x += ball.vx;
        ball.y += ball.vy;
    }

    private void friction(Ball ball) {
        ball.vx *= FRICTION;
        ball.vy *= FRICTION;
    }

    /**
     * The push is multiplied by mass, so heavier balls accelerate more.
     */
    private void gravity(Ball ball) {
        ball.vx += gravityVx * ball.m;
        ball.vy += gravityVy * ball.m;
    }

    /**
     * The else-if chain handles at most one wall per call; the center is clamped so the edge
     * touches that wall and the matching velocity component flips. A ball at x 30 with vx -10 ends
     * at x 50 with vx 10 and plays at volume 0.8.
     */
    private void wallCollision(Ball ball) {
        if (ball.x < ball.r) {
            ball.x = ball.r;
            ball.vx *= -1;
            playCollisionSound(Math.abs(ball.vx / 5));

        } else if (ball.x + ball.r > getWidth()) {
            ball.x = getWidth() - ball.r;
            ball.vx *= -1;
            playCollisionSound(Math.abs(ball.vx / 5));

        } else if (ball.y + ball.r > getHeight()) {
            ball.y = getHeight() - ball.r;
            ball.vy *= -1;
            playCollisionSound(Math.abs(ball.vy / 5));
        } else if (ball.y < ball.r) {
            ball.y = ball.r;
            ball.vy *= -1;
            playCollisionSound(Math.abs(ball.vy / 5));

        }
    }

    @Override
    public void onRenderThreadDraw(Canvas canvas) {
        // Fills the frame with backgroundColor, then draws each ball at its current center with
        // its own paint.
        canvas.drawColor(backgroundColor);
        for (Ball ball : balls) {
            canvas.drawCircle(ball.x, ball.y, ball.r, ball.paint);
        }
    }


    /**
     * The loop does not stop at the first hit, so among overlapping touched balls the latest in
     * the list is held; zeroing its velocity stops the simulation carrying it away.
     */
    @Override
    public void onActionDown(MotionEvent e) {
        synchronized (this) {
            for (Ball ball : balls) {
                if (ball.isTouching(e.getX(), e.getY())) {
                    draggedBall = ball;
                    draggedBall.vx = 0;
                    draggedBall.vy = 0;
                    draggedBall.dragged = true;
                }
            }
        }
    }

    @Override
    public void onActionUp(MotionEvent e) {
        // onActionUp runs without the lock that guards the physics step; onActionMove and
        // onActionFling take it.
        if (draggedBall != null) {
            draggedBall.dragged = false;
            draggedBall = null;
        }
    }

    @Override
    public void onActionMove(MotionEvent e) {
        synchronized (this) {
            if (draggedBall != null) {
                // The held ball's center follows the finger directly rather than through its
                // velocity.
                draggedBall.x = e.getX();
                draggedBall.y = e.getY();
            }
        }
    }

    @Override
    public void onActionFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // scale the fling velocity down for the simulation
        synchronized (this) {
            // Has an effect only while a ball is still held.
            if (draggedBall != null) {
                draggedBall.vx = velocityX / flingFactor;
                draggedBall.vy = velocityY / flingFactor;
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        super.onSurfaceTextureAvailable(surface, width, height);

        // Half the surface size centers the bunch; every new surface rebuilds the balls at their
        // starting positions.
        generateListOfGrapesPoint(width / 2, height / 2);
        addGrapesToPhysicsEngine();

        // Thread.start throws if it is called again on the same thread, so it is only
        // called while the thread has not been started yet.
        if (physics.getState() == Thread.State.NEW) {
            physics.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Interrupting ends physicsLoop after its current pass; the release runs under the lock,
        // so it waits for any simulation step in progress.
        physics.interrupt();
        synchronized (this) {
            soundPool.release();
        }
    }

    /** The physics loop of the given view, as the shared task runnable (kind 4) runs it. */
    public static void runPhysicsLoop(SoltatorLogoTextureView view) {
        view.physicsLoop();
    }

    void physicsLoop() {
        // One simulation pass per half frame: with maxFrameTime 16 the loop aims for a pass every
        // 8 ms.
        long updateEveryMillis = (long) Math.floor(maxFrameTime / 2f);
        // The loop exits once the running thread is interrupted.
        do {
            long start = System.currentTimeMillis();
            runPhysicsSimulation();
            long elapsed = System.currentTimeMillis() - start;
            // A pass slower than the target skips the sleep and the next pass starts at once.
            if (elapsed <= updateEveryMillis) {
                try {
                    Thread.sleep(updateEveryMillis - elapsed);

                } catch (InterruptedException e) {
                    Log.w(TAG, "Unable to keep up with requested frame rate");
                    // Catching the exception clears the interrupt flag, so it is set again for the
                    // loop condition to see and stop.
                    Thread.currentThread().interrupt();
                }
            }
        } while (!Thread.currentThread().isInterrupted());
    }

    /**
     * Puts the balls back at the last computed layout points without recomputing them.
     */
    public void resetLogo() {
        addGrapesToPhysicsEngine();
    }

    /**
     * Stored as given and applied each step only while gravity is switched on through the boolean
     * overload.
     */
    public void setGravity(float rotX, float rotY) {
        gravityVx = rotX;
        gravityVy = rotY;
    }

    public void setGravity(boolean gravityEnabled) {
        this.gravityEnabled = gravityEnabled;
    }

    /**
     * Coordinates are the center in pixels and velocities are pixels per step; all fields are
     * public and changed directly by the view.
     */
    public static class Ball {
        public final Paint paint = new Paint();
        public float r;
        public float x;
        public float y;
        public float m;
        public float vx;
        public float vy;
        public boolean dragged;

        public Ball(int x, int y, float r, float m, float vx, float vy, int color) {
            this.x = x;
            this.y = y;
            this.r = r;
            this.m = m;
            this.vx = vx;
            this.vy = vy;
            paint.setColor(color);
        }

        /**
         * Compares squared distances to avoid a square root; a point on the rim counts, e.g.
         * (x+30, y+40) for r 50.
         */
        public boolean isTouching(float x2, float y2) {
            float dx = x - x2, dy = y - y2;
            boolean hit = dx * dx + dy * dy <= r * r;
            return hit;
        }

        /**
         * Centers no farther apart than the sum of radii collide, so two radius-50 balls 100 px
         * apart count as colliding.
         */
        public boolean isColliding(Ball o) {
            float dx = x - o.x, dy = y - o.y;
            float sd = this.r + o.r;
            boolean hit = dx * dx + dy * dy <= sd * sd;
            return hit;
        }
    }
}
