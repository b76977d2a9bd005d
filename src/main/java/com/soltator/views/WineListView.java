/*
 * Shows a background photo with rounded boxes drawn over regions of it, one per adapter item, and
 * lets the user pan, pinch-zoom, double-tap zoom and tap a box to select it. When the adapter
 * reports a change, each item's normalized bounding area becomes a pixel Rect in bitmap
 * coordinates, gets a rank color and badge text, and the background is rebuilt with the area
 * outside the boxes darkened. Touch handlers and the centering animation change the shared matrix,
 * and onRenderThreadDraw redraws the bitmap and box overlay from a copy of it while moving,
 * scaling or while refreshFrame is still positive. Backgrounds load on new threads through
 * setBackground, which resets the scale to fit the view width; selection and navigation need an
 * adapter set first.
 */
package com.soltator.views;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.soltator.views.helpers.BitmapFromFile;
import com.soltator.views.helpers.PointProperties;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import androidx.core.content.ContextCompat;

import soltator.web.app.R;

import app.model.badge.WineListItem;

import androidx.core.content.res.ResourcesCompat;

/**
 * Used to provide a similar interface to Listview but when the data is in fact a view on top of an image.
 */
public class WineListView extends BaseTextureView
{
	/**
	 * Maps bitmap coordinates to view coordinates; only scale and translate are applied, and X
	 * scale is read for both axes.
	 */
	private final Matrix matrix = new Matrix();
	/**
	 * Per-frame copy of matrix taken by the render thread so touch updates during a frame cannot
	 * mix two transforms.
	 */
	private Matrix tmpMatrix = new Matrix(matrix);
	/**
	 * Stays identity: the overlay is already drawn in view coordinates by drawOverlay.
	 */
	private final Matrix overlaymatrix = new Matrix();
	/**
	 * Items as last built by the data-set observer, in reverse adapter order; this is what
	 * drawOverlay draws.
	 */
	private final ArrayList<WineListItem> items = new ArrayList<>();
	/**
	 * Scratch buffer shared by every getValue call.
	 */
	private final float[] mMatrixValues = new float[9];
	/**
	 * Frames still to redraw after input stops; reset to FRAME_RATE on finger up and when
	 * centering an item.
	 */
	private int refreshFrame = FRAME_RATE;
	private boolean isScaling;
	/**
	 * Start at 1 so the width-to-view scale always has a non-zero divisor.
	 */
	private int bitmapWidth = 1;
	private int bitmapHeight = 1;
	public static final float RATING_SIZE = 24;
	private static final int RATING_TEXT_SIZE = 10;
	public static final float RADIUS = 5;
	/**
	 * Largest per-axis distance in pixels, inclusive, for a touch to still count as a tap.
	 */
	private static final float CLICK_ACTION_THRESHHOLD = 5;
	private final RectF rectf = new RectF();
	private WineListItem currentSelectedItem;

	private final DecimalFormat decimalFormat = new DecimalFormat("#.0");
	private final Paint paintUnselected = new Paint();
	private final Paint paintShadow = new Paint();
	private final Paint paintText = new Paint();
	private final Paint paintRating = new Paint();
	private final Paint paintSelected = new Paint();
	private final Paint paintHighlightBorderSelected = new Paint();
	private final Paint paintHighlightBorderUnselected = new Paint();
	private final Paint transparentPaint = new Paint();
	private final Paint paintDark = new Paint();
	private static final String TAG = "WineListView";
	public static final float BLUR_RADIUS = 2;
	private static final float SHADOW_OFFSET = 1.0f;
	private static final float STROKE_WIDTH = 1;
	private final Rect textBounds = new Rect();
	/**
	 * In pixels after setupConstants; the corner radius comes from the same 2 dp constant as the
	 * blur.
	 */
	private float radius;
	private float shadowOffset;
	private float blurRadius;
	private float ratingTextSize;
	private float ratingSize;
	private Bitmap bitmap;
	private Bitmap sourceBitmap;
	/**
	 * 1x1 placeholder; setBitmap replaces it with one at least as large as both bitmap and view.
	 */
	private Bitmap overlayBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
	private Canvas overlayCanvas = new Canvas(overlayBitmap);
	private AdapterView.OnItemClickListener onItemClickListener;
	private GestureDetector detector;
	private static final int FRAME_RATE = 60;
	private AdapterView<ArrayAdapter<WineListItem>> adapterView;
	private Bitmap rankGradient;
	private int mPrevMoveX;
	private int mPrevMoveY;

	private static float MAX_SCALE = 2.5f;
	public float mMinScale;


	public float mScale;
	private int viewWidth;
	private int viewHeight;

	private boolean isMoving;
	private float mPrevDistance;


	/**
	 * setBackground runs before adapterView is assigned, so getAdapter returns null and no data
	 * refresh fires here; viewWidth is still 0, so the scale it sets stays 0 until a background is
	 * set after layout.
	 */
	public WineListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// A 1x1 placeholder so bitmap, sourceBitmap and the overlay exist before a real background
		// has loaded.
		Bitmap initBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
		setBackground(initBitmap);
		adapterView = new WineListAdapterView(context);
		setFrameRate(FRAME_RATE);
		setBitmapSize(bitmap);
		setupPaint();
		setupConstants();
		rankGradient = BitmapFactory.decodeResource(getResources(), R.drawable.ranks_color_gradient_compressed);

		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
		{
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
			{
				return super.onFling(e1, e2, velocityX, velocityY);
			}

			@Override
			public boolean onDoubleTap(MotionEvent e)
			{
				// Toggles between the minimum and maximum scale around the tap, then clamps the
				// image back inside the view.
				maxZoomTo((int) e.getX(), (int) e.getY());
				cutting();
				return super.onDoubleTap(e);
			}
		});
	}


	public void setOnItemClickListener(AdapterView.OnItemClickListener listener)
	{
		this.onItemClickListener = listener;
	}

	/**
	 * Diagonal of the view, used to normalize how far pinching fingers moved.
	 */
	private float dispDistance()
	{
		return (float) Math.sqrt(viewWidth * viewWidth + viewHeight * viewHeight);
	}

	/**
	 * Euclidean distance.
	 */
	private float distance(float x1, float x2, float y1, float y2)
	{
		float x = x1 - x2;
		float y = y1 - y2;

		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * For each item the bitmap-space rect is mapped to view space as rect times scale plus
	 * translation, e.g. left 100 with scale 2 and tx -50 gives 150; a rated item's box is widened
	 * left by half the rating square, so with a 48 px square it starts at 126. Paint colors are
	 * changed per item, so each item sets them before drawing.
	 */
	private void drawOverlay(Canvas canvas, Matrix matrix)
	{
		final float scale = getValue(matrix, Matrix.MSCALE_X);
		final float tx = getValue(matrix, Matrix.MTRANS_X);
		final float ty = getValue(matrix, Matrix.MTRANS_Y);
		final float r = radius * scale;
		final float rs = ratingSize * scale;
		try
		{
			Iterator<WineListItem> iterator = items.iterator();
			while (iterator.hasNext())
			{
				WineListItem item = iterator.next();
				final Float rating = item.getRating();

				if (rating == null)
				{
					rectf.left = item.getRect().left * scale + tx;
				}
				else
				{
					rectf.left = item.getRect().left * scale + tx - rs / 2;
				}
				rectf.top = item.getRect().top * scale + ty;
				rectf.right = item.getRect().right * scale + tx;
				rectf.bottom = item.getRect().bottom * scale + ty;


				// The rating drawn previous selected rating. We want to draw this on top.
				if (!item.equals(currentSelectedItem) && rating != null)
				{
					synchronized (this)
					{
						canvas.drawRoundRect(rectf, r, r, paintShadow);
					}
					canvas.drawRoundRect(rectf, r, r, transparentPaint);
				}
				else // No rating just a translucent little box this is slightly darker than then background color.
				{
					canvas.drawRoundRect(rectf, r, r, paintDark);
				}


				if (item.equals(currentSelectedItem))
				{
					paintRating.setColor(ContextCompat.getColor(getContext(), R.color.glass_bright));
					paintText.setColor(ContextCompat.getColor(getContext(), R.color.smoke_bold));
					canvas.drawRoundRect(rectf, r, r, paintSelected);
					canvas.drawRoundRect(rectf, r, r, paintHighlightBorderSelected);
				}
				else if (rating != null)
				{
					paintRating.setColor(item.getRankColor());
					paintText.setColor(ContextCompat.getColor(getContext(), R.color.glass_bright));
					canvas.drawRoundRect(rectf, r, r, paintUnselected);
					canvas.drawRoundRect(rectf, r, r, paintHighlightBorderUnselected);
				}


				if (rating != null)
				{
					// Shrinks the box to a square of width rs at its left edge for the rating
					// badge.
					rectf.right = rectf.left + rs;
					canvas.drawRoundRect(rectf, r, r, paintRating);

					final float x = (rectf.left + rectf.right) / 2;
					final float y = (rectf.top + rectf.bottom) / 2;

					paintText.setTextSize(ratingTextSize * scale);

					final String text = item.getBadgeText();
					paintText.getTextBounds(text, 0, text.length(), textBounds);
					// Subtracting the text bounds' center puts the text's vertical middle on y,
					// since drawText positions by baseline.
					canvas.drawText(text, x, y - textBounds.exactCenterY(), paintText);
				}
			}
		}
		catch (Exception e)
		{
			// Drawing stops at the first item that fails.
		}
	}

	/**
	 * The fitting scale makes the bitmap width equal the view width and becomes the zoom floor,
	 * e.g. a 1500 px bitmap in a 1080 px view gives 0.72; the shadow layer is rescaled to match.
	 */
	private void initScale()
	{
		System.currentTimeMillis();
		matrix.reset();
		mScale = (float) (this.viewWidth) / bitmapWidth;
		mMinScale = mScale;
		this.matrix.postScale(mScale, mScale);
		setShadowLayer(mScale);
		System.currentTimeMillis();
	}

	private boolean isAClick(float startX, float endX, float startY, float endY)
	{
		float differenceX = Math.abs(startX - endX);
		float differenceY = Math.abs(startY - endY);
		// Both axes must have moved at most 5 px for a tap.
		return !(differenceX > CLICK_ACTION_THRESHHOLD/* =5 */ || differenceY > CLICK_ACTION_THRESHHOLD);
	}

	/**
	 * Undoes the matrix to get bitmap coordinates, e.g. a tap at x 300 with tx -100 and scale 2
	 * gives 200, then selects the first adapter item whose rect contains the point, so the lowest
	 * index wins where rects overlap.
	 */
	private void performClick(int x, int y)
	{
		final float scale = getScale();
		x = (int) ((x - getTranslateX()) / scale);
		y = (int) ((y - getTranslateY()) / scale);
		int count = getAdapter().getCount();
		for (int i = 0; i < count; i++)
		{
			WineListItem item = getAdapter().getItem(i);

			if (item.getRect().contains(x, y))
			{
				performClick(item);
				break;
			}
		}
	}

	/**
	 * Draws the dark fill over a whole alpha mask, clears each item's box out of it, and draws the
	 * mask onto the given bitmap, which is modified and returned; callers pass a mutable copy so
	 * the source stays untouched for the next rebuild.
	 */
	private synchronized Bitmap preProcessBackgrundImage(Bitmap bitmap)
	{
		System.currentTimeMillis();

		Bitmap tmpbitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ALPHA_8);

		if (tmpbitmap == null)
		{
			return bitmap;
		}
		Canvas tmpcanvas = new Canvas(tmpbitmap);
		tmpcanvas.drawRect(0, 0, tmpcanvas.getWidth(), tmpcanvas.getHeight(), paintDark);
		for (int i = getAdapter().getCount() - 1; i >= 0; i--)
		{
			WineListItem item = getAdapter().getItem(i);
			tmpcanvas.drawRoundRect(new RectF(item.getRect()), RADIUS, RADIUS, transparentPaint);
		}
		Canvas canvas = new Canvas(bitmap);
		canvas.drawBitmap(tmpbitmap, 0, 0, null);

		// The mask is no longer needed once drawn, so its memory is released right away.
		tmpbitmap.recycle();
		System.currentTimeMillis();
		return bitmap;
	}

	/**
	 * Keeps the untouched source for later rebuilds, resets the scale to fit, and triggers the
	 * observer so item rects are recomputed for the new bitmap size.
	 */
	private void setBackground(Bitmap background)
	{
		sourceBitmap = background;
		setBitmap(background);
		setBitmapSize(background);
		initScale();
		if (getAdapter() != null)
		{
			getAdapter().notifyDataSetChanged();
		}
	}

	/**
	 * The overlay must cover both the bitmap and the view; the old overlay is recycled before
	 * allocating so both are not held at once, and on running out of memory a lighter 8-bit alpha
	 * overlay is used, with a new canvas bound to whichever was created.
	 */
	private synchronized void setBitmap(Bitmap bitmap1)
	{
		bitmap = bitmap1;
		final int w = Math.max(bitmap1.getWidth(), getWidth());
		final int h = Math.max(bitmap1.getHeight(), getHeight());
		if (overlayBitmap != null && !overlayBitmap.isRecycled())
		{
			overlayBitmap.recycle();
			overlayBitmap = null;
		}
		try
		{
			overlayBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
		}
		catch (OutOfMemoryError e)
		{
			overlayBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8);
		}
		overlayCanvas = new Canvas(overlayBitmap);
	}

	private void setBitmapSize(Bitmap bitmap1)
	{
		bitmapWidth = bitmap1.getWidth();
		bitmapHeight = bitmap1.getHeight();
	}

	/**
	 * Blur and offset are multiplied by the current scale so the shadow keeps its size relative to
	 * the zoomed boxes.
	 */
	private void setShadowLayer(float scale)
	{
		synchronized (this)
		{
			paintShadow.setShadowLayer(blurRadius * scale, 0, shadowOffset * scale, Color.BLACK);
		}
	}

	/**
	 * Converts the dp constants to pixels once for this display.
	 */
	private void setupConstants()
	{
		this.radius = dipToPx(getContext(), BLUR_RADIUS);
		this.blurRadius = dipToPx(getContext(), BLUR_RADIUS);
		this.shadowOffset = dipToPx(getContext(), SHADOW_OFFSET);
		this.ratingTextSize = dipToPx(getContext(), RATING_TEXT_SIZE);
		this.ratingSize = dipToPx(getContext(), RATING_SIZE);
	}

	private void setupPaint()
	{
		paintRating.setAntiAlias(true);

		// Border around selected item
		paintHighlightBorderSelected.setStrokeWidth(dipToPx(getContext(), STROKE_WIDTH));
		paintHighlightBorderSelected.setStyle(Paint.Style.STROKE);
		paintHighlightBorderSelected.setColor(Color.rgb(30, 30, 30)); // darkest smoke
		paintHighlightBorderSelected.setAlpha(128);
		paintHighlightBorderSelected.setAntiAlias(true);

		// Border around unselected scanned item
		paintHighlightBorderUnselected.setStrokeWidth(dipToPx(getContext(), STROKE_WIDTH));
		paintHighlightBorderUnselected.setStyle(Paint.Style.STROKE);
		paintHighlightBorderUnselected.setColor(Color.rgb(161, 17, 34)); // electric red
		paintHighlightBorderUnselected.setAlpha(128);
		paintHighlightBorderUnselected.setAntiAlias(true);

		// Selected AKA Bottom box
		paintSelected.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
		paintSelected.setColor(ContextCompat.getColor(getContext(), R.color.glass_bright));

		// Unselected AKA Top box
		paintUnselected.setColor(ContextCompat.getColor(getContext(), R.color.smoke_bold));
		paintUnselected.setAlpha(36);
		paintUnselected.setStyle(Paint.Style.FILL);


		paintShadow.setAlpha(100);

		paintText.setColor(ContextCompat.getColor(getContext(), R.color.glass_bright));
		paintText.setTextAlign(Paint.Align.CENTER);
		paintText.setTypeface(ResourcesCompat.getFont(getContext(), R.font.graphik_medium));
		paintText.setAntiAlias(true);
		paintDark.setColor(ContextCompat.getColor(getContext(), R.color.smoke_bold));
		paintDark.setAlpha(71);
		// CLEAR erases to fully transparent, punching holes in the overlay or mask.
		transparentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
	}

	/**
	 * Works out how far the item's center, mapped to view space, is from the view center, e.g.
	 * center x 400 at scale 1.5 with tx -200 sits at 400, so in a 1080 px view x becomes 140; that
	 * offset is then animated over 500 ms.
	 */
	public void centerSelectedItemOnScreen(WineListItem wineListItem)
	{
		refreshFrame = FRAME_RATE;
		float x;
		{
			float left = wineListItem.getRect().centerX();
			left = getScale() * left;
			left = left + getTranslateX();
			x = viewWidth / 2f - left;
		}
		float y;
		{
			float top = wineListItem.getRect().centerY();
			top = getScale() * top;
			top = top + getTranslateY();
			y = viewHeight / 2f - top;
		}

		final PointProperties pointProperties = new PointProperties();
		final Matrix initialMatrix = new Matrix(matrix);
		final PropertyValuesHolder xHolder = PropertyValuesHolder.ofFloat("x", x);
		final PropertyValuesHolder yHolder = PropertyValuesHolder.ofFloat("y", y);

		ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(pointProperties, xHolder, yHolder);
		anim.setDuration(500);
		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
				float x = Float.parseFloat(animation.getAnimatedValue("x").toString());
				float y = Float.parseFloat(animation.getAnimatedValue("y").toString());
				// Each update starts from the matrix captured at the start and adds the animated
				// offset, so offsets do not pile up between frames; cutting then keeps the image
				// inside the view.
				matrix.set(initialMatrix);
				matrix.postTranslate(x, y);
				cutting();
			}
		});
		anim.start();
	}

	/**
	 * Clamps translation so no empty gap opens at an image edge, then centers an axis where the
	 * scaled image is smaller than the view. Example: w 800, view 1080, tx 0: the first check
	 * shifts by 280, the second shifts back to 0, and the last adds 140, leaving tx 140.
	 */
	public void cutting()
	{
		int w = (int) (bitmapWidth * getScale());
		int h = (int) (bitmapHeight * getScale());

		if (getTranslateX() < -(w - viewWidth))
		{
			matrix.postTranslate(-(getTranslateX() + w - viewWidth), 0);
		}
		if (getTranslateX() > 0)
		{
			matrix.postTranslate(-getTranslateX(), 0);
		}
		if (getTranslateY() < -(h - viewHeight))
		{
			matrix.postTranslate(0, -(getTranslateY() + h - viewHeight));
		}
		if (getTranslateY() > 0)
		{
			matrix.postTranslate(0, -getTranslateY());
		}

		if (w < viewWidth)
		{
			matrix.postTranslate((viewWidth - w) / 2, 0);
		}

		if (h < viewHeight)
		{
			matrix.postTranslate(0, (viewHeight - h) / 2);
		}
	}


	public ArrayAdapter<WineListItem> getAdapter()
	{
		if (adapterView != null)
		{
			return adapterView.getAdapter();
		}
		else
		{
			return null;
		}
	}

	/**
	 * The rating is spread over the gradient's first row and clamped to 0..255, e.g. 3.0 gives
	 * pixel 153 and 5.0 gives 256, clamped to 255, so the gradient must be at least 256 px wide; 0
	 * is returned when it has been recycled.
	 */
	public int getRankColor(float rating)
	{
		int x = (int) (rating * 51.2f);
		if (x < 0)
		{
			x = 0;
		}
		else if (x > 255)
		{
			x = 255;
		}
		if (!rankGradient.isRecycled())
		{
			return rankGradient.getPixel(x, 0);
		}
		else
		{
			return 0;
		}
	}

	public float getScale()
	{
		return getValue(matrix, Matrix.MSCALE_X);
	}

	public float getTranslateX()
	{
		return getValue(matrix, Matrix.MTRANS_X);
	}

	public float getTranslateY()
	{
		return getValue(matrix, Matrix.MTRANS_Y);
	}

	/**
	 * Copies the matrix into the shared buffer and returns one entry.
	 */
	public float getValue(Matrix matrix, int whichValue)
	{
		matrix.getValues(mMatrixValues);
		return mMatrixValues[whichValue];
	}

	/**
	 * More than 0.1 above the minimum zooms back to it, otherwise zooms to MAX_SCALE; the factor
	 * is target divided by current, e.g. 2.5 / 0.72 gives about 3.47.
	 */
	public void maxZoomTo(int x, int y)
	{
		if (mMinScale != getScale() && getScale() - mMinScale > 0.1f)
		{
			float scale = mMinScale / getScale();
			zoomTo(scale, x, y);
		}
		else
		{
			float scale = MAX_SCALE / getScale();
			zoomTo(scale, x, y);
		}
	}

	/**
	 * Moves to the next item with a rating after the current one, without wrapping; with nothing
	 * selected getPosition gives -1, so the search starts at index 0.
	 */
	public void next()
	{
		int i = 0;
		ArrayAdapter<WineListItem> array = getAdapter();
		int count = array.getCount();
		if (count == 0)
		{
			return;
		}
		i = array.getPosition(currentSelectedItem) + 1;
		if (i < count)
		{
			for (; i < count; i++)
			{
				WineListItem item = getAdapter().getItem(i);
				Float rating = item.getRating();
				rating = item.getRating();
				if (rating != null)
				{
					performClick(item);
					break;
				}
			}
		}
	}

	@Override
	public void onRenderThreadDraw(Canvas canvas)
	{
		// Only do computational expensive stuff if we have to e.g. zoom or drag around
		if (isMoving || isScaling || refreshFrame > 0)
		{
			// Frames are drawn only while input is active or refreshFrame counts down; otherwise
			// the last frame stays.
			clearCanvas(canvas);
			// We should only wast time drawing if we are scaling or moving around.
			refreshFrame--;
			tmpMatrix.set(matrix);
			synchronized (this)
			{
				// Clear and overlay and draw.
				clearCanvas(overlayCanvas);
				drawOverlay(overlayCanvas, tmpMatrix);
				canvas.drawBitmap(bitmap, tmpMatrix, null);
				// The bitmap is drawn with the snapshot transform and the overlay unchanged, since
				// its boxes were already transformed.
				canvas.drawBitmap(overlayBitmap, overlaymatrix, null);
			}
		}
	}

	@Override
	public void onRestoreInstanceState(Parcelable state)
	{
		Bundle bundle = (Bundle) state;
		super.onRestoreInstanceState(bundle.getParcelable(SUPER_INSTANCE_STATE));

		currentSelectedItem = (WineListItem) bundle.getSerializable(SELECTED_ITEM);
		// Saved items are appended to whatever the list already holds.
		items.addAll((ArrayList<WineListItem>) bundle.getSerializable(ITEMS));
		// The saved scale replaces the current matrix and the saved translation is applied after
		// it, so the translation is not scaled.
		matrix.setScale(bundle.getFloat(SCALE), bundle.getFloat(SCALE));
		matrix.postTranslate(bundle.getFloat(TRANSLATE_X), bundle.getFloat(TRANSLATE_Y));
	}

	@Override
	public Parcelable onSaveInstanceState()
	{
		Bundle bundle = new Bundle(); // A snapshot of the current state of this exact instans of this ListView
		bundle.putParcelable(SUPER_INSTANCE_STATE, super.onSaveInstanceState());
		bundle.putFloat(TRANSLATE_X, getTranslateX());
		bundle.putFloat(TRANSLATE_Y, getTranslateY());
		bundle.putFloat(SCALE, getScale());
		bundle.putSerializable(SELECTED_ITEM, currentSelectedItem);
		bundle.putSerializable(ITEMS, items);
		final Parcelable parcelable = bundle;
		return parcelable;
	}

	@Override
	public synchronized void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// These sizes feed scaling, clamping and centering; the scale itself is not recomputed
		// here.
		viewWidth = w;
		viewHeight = h;
	}

	private static final String TRANSLATE_X = "translate_x";

	private static final String TRANSLATE_Y = "translate_y";

	private static final String SCALE = "scale";

	private static final String SELECTED_ITEM = "selected_item";

	private static final String SUPER_INSTANCE_STATE = "super_instance_state";

	private static final String ITEMS = "items";

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Double taps are handled by the gesture detector; all other events fall through to the
		// manual handling below.
		if (detector.onTouchEvent(event))
		{
			return true;
		}
		else
		{
			int pointerCount = event.getPointerCount();
			switch (event.getActionMasked())
			{
				// Tow fingers down
				case MotionEvent.ACTION_POINTER_DOWN:
				case MotionEvent.ACTION_DOWN:
				{
					if (pointerCount >= 2)
					{
						//distance between tow fingers
						mPrevDistance = distance(
									event.getX(0),
									event.getX(1),
									event.getY(0),
									event.getY(1)
									);
						isScaling = true;
					}
					else
					{
						mPrevMoveX = (int) event.getX();
						mPrevMoveY = (int) event.getY();
					}
				}
				break;
				case MotionEvent.ACTION_MOVE:
				{
					// Zoom
					if (pointerCount >= 2 && isScaling)
					{
						float distance = distance(
									event.getX(0),
									event.getX(1),
									event.getY(0),
									event.getY(1)
									);

						// The finger distance change relative to the view diagonal becomes a
						// factor around 1, then squared, e.g. a 22 px spread on a 2200 px diagonal
						// gives 1.01 and then 1.0201, applied around the view center.
						float scale = (distance - mPrevDistance) / dispDistance();
						mPrevDistance = distance;
						scale += 1;
						scale *= scale; // squaring the factor speeds up zooming
						zoomTo(scale, viewWidth / 2, viewHeight / 2);
						cutting();
					}
					// Translate
					else if (!isScaling)
					{
						int moveX = (int) event.getX();
						int moveY = (int) event.getY();
						int dx = mPrevMoveX - moveX;
						int dy = mPrevMoveY - moveY;
						// Sometimes users wants to click and not move so we ignore a short pixel distance
						final int sensitivity = 2;
						if (Math.abs(dx) > sensitivity || Math.abs(dy) > sensitivity)
						{
							isMoving = true;
						}
						// The reference point follows every move, so the tap test on finger up
						// compares against the last move position, not the down position.
						mPrevMoveX = (int) event.getX(); // Get last value and make it likely to be the detection of a click if we don't move more
						mPrevMoveY = (int) event.getY();
						// Translating by the negative of prev minus current makes the image follow
						// the finger.
						matrix.postTranslate(-dx, -dy);
						cutting();
					}
				}
				break;

				// Fingers up
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
				{
					refreshFrame = FRAME_RATE;
					final float x = event.getX();
					final float y = event.getY();
					// The count still includes the lifting pointer, so scaling ends only when the
					// last finger lifts.
					if (event.getPointerCount() <= 1)
					{
						isScaling = false;
					}
					if (!isMoving && isAClick(mPrevMoveX, x, mPrevMoveY, y))
					{
						performClick((int) x, (int) y);
					}
					isMoving = false;
				}
				break;
				default:
			}
		}

		return true;
	}

	/**
	 * Searches backwards for the nearest earlier rated item; with nothing selected the start index
	 * is -2, so nothing happens.
	 */
	public void previous()
	{
		int i = 0;
		ArrayAdapter<WineListItem> array = getAdapter();
		if (array.getCount() == 0)
		{
			return;
		}
		i = array.getPosition(currentSelectedItem) - 1;
		if (i > -1)
		{
			for (; i > -1; i--)
			{
				WineListItem item = getAdapter().getItem(i);
				Float rating = item.getRating();
				rating = item.getRating();
				if (rating != null)
				{
					performClick(item);
					break;
				}
			}
		}
	}

	/**
	 * Each call registers another observer on the given adapter.
	 */
	public void setAdapter(ArrayAdapter<WineListItem> array)
	{
		adapterView.setAdapter(array);
		array.registerDataSetObserver(new DataSetObserver()
		{
			@Override
			public void onChanged()
			{
				// Rebuilds items from the adapter on every data change: rank color for rated
				// items, a pixel rect from the bounding area, and badge text.
				int count = getAdapter().getCount();
				items.clear();

				if (rankGradient == null || rankGradient.isRecycled())
				{
					rankGradient = BitmapFactory.decodeResource(getResources(), R.drawable.ranks_color_gradient_compressed);
				}
				for (int i = count - 1; i >= 0; i--)
				{
					WineListItem item = getAdapter().getItem(i);
					Float rating = item.getRating();
					if (rating != null)
					{
						item.setRankColor(getRankColor(rating));
					}

					ArrayList<Float> array1;

					// Min starts high and max starts at 0 so the first point sets both; each entry
					// holds an x and a y in 0..1.
					float nearestX = Integer.MAX_VALUE;
					float nearestY = Integer.MAX_VALUE;
					float nearistX = 0;
					float nearistY = 0;
					Iterator<ArrayList<Float>> iterator = item.getBoundingArea().iterator();
					while (iterator.hasNext())
					{
						array1 = iterator.next();
						if (array1.get(0) < nearestX)
						{
							nearestX = array1.get(0);
						}
						if (array1.get(0) > nearistX)
						{
							nearistX = array1.get(0);
						}
						if (array1.get(1) < nearestY)
						{
							nearestY = array1.get(1);
						}
						if (array1.get(1) > nearistY)
						{
							nearistY = array1.get(1);
						}
					}

					// Normalized corners are scaled by the current bitmap size, e.g. x from 0.1 to
					// 0.3 on a 1500 px bitmap gives left 150 and right 450.
					item.setRect(
								new Rect(
											(int) (nearestX * bitmapWidth),
											(int) (nearestY * bitmapHeight),
											(int) (nearistX * bitmapWidth),
											(int) (nearistY * bitmapHeight)
								)
								);

					// The "#.0" pattern has no forced integer digit, so 3.86 becomes "3.9" and 0.5
					// becomes ".5"; null or 0 shows "-".
					if (item.getRating() != null && item.getRating() > 0)
					{
						item.setBadgeText(decimalFormat.format(item.getRating()));
					}
					else
					{
						item.setBadgeText("-");
					}
					items.add(item);
				}
				if (items.size() > 0)
				{
					// Rebuilt from a mutable copy so repeated changes never darken the source
					// twice; with no items the source is shown as is.
					setBitmap(preProcessBackgrundImage(sourceBitmap.copy(sourceBitmap.getConfig(), true)));
				}
				else
				{
					setBitmap(sourceBitmap);
				}
			}


			@Override
			public void onInvalidated()
			{
			}
		});
	}

	/**
	 * Decodes on a new thread because the loader's synchronous get blocks; low-RAM devices use
	 * smaller size limits, and the in-memory cache is skipped. The result is copied into a mutable
	 * bitmap and the loaded one recycled; on IOException a plain file decode is tried instead.
	 */
	public void setBackgroundFile(final File imgFile)
	{
		final Runnable runnable = new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
					int maxwidth = 1000;
					int maxHeight = 1333;
					if (!activityManager.isLowRamDevice())
					{
						maxwidth = 1500;
						maxHeight = 2000;
					}
					RequestCreator request = Picasso.get().load(imgFile);
					request.resize(maxwidth, maxHeight);
					request.centerCrop();
					request.memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_STORE);
					request.noPlaceholder();
					Bitmap bitmap = request.get();

					final Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
					bitmap.recycle();
					setBackground(copy);
				}
				catch (IOException e)
				{
					Bitmap bitmap = BitmapFromFile.getBitmapFromFile(imgFile);
					if (bitmap == null)
					{
						Log.w(TAG, "We have nothing to show!");
						return;
					}
					final Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
					bitmap.recycle();
					setBackground(copy);
				}
			}
		};
		new Thread(runnable).start();
	}

	@Override
	public void setBackgroundResource(final int resId)
	{
		final Runnable runnable = new Runnable()
		{
			@Override
			public void run()
			{
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inMutable = true;
				setBackground(BitmapFactory.decodeResource(getContext().getResources(), resId, options));
			}
		};
		new Thread(runnable).start();
	}

	/**
	 * Requires there to be a adapter in order to function.
	 */
	public void setSelection(int index)
	{
		int count = getAdapter().getCount();
		if (count == 0)
		{
			return;
		}
		if (index > -1 && index < count)
		{
			WineListItem item = getAdapter().getItem(index);
			Float rating = item.getRating();
			rating = item.getRating();
			performClick(item);
		}
	}

	/**
	 * Rejects any zoom ending below the minimum and zoom-ins ending above MAX_SCALE. After scaling
	 * about the origin, the translations move point (x, y) to the view center, e.g. view 1000, x
	 * 700, factor 2: 1400 - 500 - 400 = 500. A pinch passes the center, so the second shift is
	 * zero.
	 */
	public void zoomTo(float scale, int x, int y)
	{
		// Zoom in to below min
		if (getScale() * scale < mMinScale)
		{
			return;
		}
		// Zoom in to above max
		if (scale >= 1 && getScale() * scale > MAX_SCALE)
		{
			return;
		}
		matrix.postScale(scale, scale);
		// The shadow layer follows the resulting total scale.
		setShadowLayer(getScale());
		matrix.postTranslate(-((viewWidth * scale) - viewWidth) / 2, -((viewHeight * scale) - viewHeight) / 2);
		matrix.postTranslate(-(x - viewWidth / 2) * scale, 0);
		matrix.postTranslate(0, -(y - viewHeight / 2) * scale);
	}

	/**
	 * Call this to emulate that above item has been selected.
	 */
	private void performClick(WineListItem item)
	{
		if (onItemClickListener != null)
		{
			// The listener gets the adapter view, this view, the item's adapter position and an id
			// of 0, before the selection changes and centering starts.
			onItemClickListener.onItemClick(adapterView, this, getAdapter().getPosition(item), 0);
		}

		currentSelectedItem = item;
		centerSelectedItemOnScreen(item);
	}
}
