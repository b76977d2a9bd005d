/*
 * Binds review data to views. It sets rating text with a colour that moves from golden through
 * cork to ruby as the rating rises, gradient-filled star icons, a first-line indent that lets
 * review text wrap around the rating and vintage views, and the reviewer's name, round avatar and
 * featured badge. Avatars go through the Picasso singleton with PicassoHelper's circle
 * transformation and placeholder. The user binders read either a network ReviewBackend or a review
 * id looked up in the local database with its user reloaded. Each binder first resets its views to
 * placeholder or hidden states, so a reused view never shows the previous reviewer.
 */
package com.soltator.views;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.f_2;

import com.google.android.material.chip.Chip;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import app.core.DatabaseHelper;

import app.util2.VintageUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;


public class ReviewViewHelper {
    /**
     * One evaluator serves every call; ArgbEvaluator keeps no per-call state.
     */
    private static final ArgbEvaluator argbEvaluator;
    /**
     * Filled on the first getGradientDecimalIcon call and then returned to every caller, whatever
     * context is passed, so all users share one Drawable instance along with its bounds, tint and
     * alpha.
     */
    private static Drawable gradientDecimalIcon;
    /**
     * Extra gaps in dp used when indenting review text: 4 after the rating view and 6 after the
     * vintage view.
     */
    public static int REVIEW_RATING_OFFSET = 4;
    public static int REVIEW_RATING_VINTAGE_OFFSET = 6;

    static {
        argbEvaluator = new ArgbEvaluator();
    }

    public static Drawable getGradientDecimalIcon(final Context context) {
        if (ReviewViewHelper.gradientDecimalIcon != null) {
            return ReviewViewHelper.gradientDecimalIcon;
        }
        return ReviewViewHelper.gradientDecimalIcon = getGradientDrawable(context, R.drawable.ic_star_24dp, true);
    }

    /**
     * Recolours a vector icon with a gradient. The icon is rasterized and copied onto an ARGB_8888
     * bitmap, then a rectangle over it is drawn with SRC_IN, so only the icon's opaque pixels take
     * the gradient. Anything that is not a platform VectorDrawable comes back untouched. b picks a
     * diagonal linear gradient (true) or a sweep around the centre (false).
     */
    public static Drawable getGradientDrawable(final Context context, final int n, final boolean b) {
        final Drawable drawable = AppCompatDrawableManager.get().getDrawable(context, n);
        if (!(drawable instanceof VectorDrawable)) {
            return drawable;
        }
        final Bitmap bitmapFromVectorDrawable = IndicatorRatingBar.getBitmapFromVectorDrawable(drawable);
        final int width = bitmapFromVectorDrawable.getWidth();
        final int height = bitmapFromVectorDrawable.getHeight();
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmapFromVectorDrawable, 0.0f, 0.0f, null);
        final Paint paint = new Paint();
        if (b) {
            // The gradient runs corner to corner: golden at the top-left, cork in the middle, ruby
            // at the bottom-right. CLAMP holds the end colours beyond those points.
            paint.setShader(new LinearGradient(0.0f, 0.0f, (float) width, (float) height, new int[]{ContextCompat.getColor(context, R.color.golden_light), ContextCompat.getColor(context, R.color.cork_light), ContextCompat.getColor(context, R.color.ruby_bold_247)}, new float[]{0.0f, 0.5f, 1.0f}, Shader.TileMode.CLAMP));
        } else {
            final float centerX = width / 2.0f;
            final float centerY = height / 2.0f;
            // The sweep lists the colours in reverse order, ruby first, and resolves them through
            // the application context rather than the one passed in.
            final Shader shader = new SweepGradient(centerX, centerY, new int[]{ContextCompat.getColor(CoreApplication.instance, R.color.ruby_bold_247), ContextCompat.getColor(CoreApplication.instance, R.color.cork_light), ContextCompat.getColor(CoreApplication.instance, R.color.golden_light)}, new float[]{0.0f, 0.5f, 1.0f});
            final Matrix matrix = new Matrix();
            // A sweep gradient starts on the right of its centre; rotating it 270 degrees
            // clockwise moves the start to the top, so the colours wrap clockwise from 12 o'clock.
            matrix.preRotate(270.0f, centerX, centerY);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
        }
        // Keep the icon's shape and fill it with the gradient
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawRect(0.0f, 0.0f, (float) width, (float) height, paint);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Maps a rating to one solid colour across two halves of the scale. Up to 3 it blends golden
     * to cork by (rating - 1) / 2, and above 3 it blends cork to ruby by (rating - 3) / 2. For
     * example, 2.0 gives 0.5, halfway between golden and cork; 4.2 gives 0.6 toward ruby; 5.0 is
     * pure ruby. A null rating gives plain ruby.
     */
    public static ColorStateList getIconTintForRating(final Float n) {
        final CoreApplication instance = CoreApplication.instance;
        if (n == null) {
            return ContextCompat.getColorStateList(instance, R.color.ruby_bold_247);
        }
        int startColor;
        int endColor;
        float offset;
        float rating;
        if (n <= 3.0f) {
            startColor = ContextCompat.getColor(instance, R.color.golden_light);
            endColor = ContextCompat.getColor(instance, R.color.cork_light);
            offset = 1.0f;
            rating = n;
        } else {
            startColor = ContextCompat.getColor(instance, R.color.cork_light);
            endColor = ContextCompat.getColor(instance, R.color.ruby_bold_247);
            offset = 3.0f;
            rating = n;
        }
        return ColorStateList.valueOf((int) ReviewViewHelper.argbEvaluator.evaluate((rating - offset) / 2.0f, startColor, endColor));
    }

    /**
     * Appends the count after the name in the app's parenthesis format; the count both picks the
     * plural form and fills the format. A null count returns the name unchanged.
     */
    public static String getNameWithRatingCountText(final String s, final Integer n) {
        final StringBuilder builder = new StringBuilder(s);
        if (n != null) {
            builder.append(" ");
            builder.append(String.format(CoreApplication.instance.getString(R.string.text_in_paranthesis), CoreApplication.instance.getResources().getQuantityString(R.plurals.ratings_count_text, (int) n, n)));
        }
        return builder.toString();
    }

    public static void setRatingTextAndIcon(final TextView textView, final float n) {
        textView.setText(TextUtils.getRatingString(n));
        textView.setCompoundDrawableTintList(getIconTintForRating(n));
    }

    /**
     * The chip's icon and its outline share the rating colour.
     */
    public static void setRatingTextAndIcon(final Chip chip, final float n) {
        final ColorStateList iconTintForRating = getIconTintForRating(n);
        chip.setChipIconTint(iconTintForRating);
        chip.setChipStrokeColor(iconTintForRating);
        chip.setText(TextUtils.getRatingString(n));
    }

    /**
     * Lets the review text start beside the rating and vintage views that sit over its first line,
     * by indenting only that line by their widths plus gaps. Empty text is left alone, which also
     * keeps the span's 0..1 range inside the text.
     */
    public static void setReviewTextWithRatingAndVintageOffset(final TextView reviewView, final TextView ratingView, final TextView vintageView) {
        if (!android.text.TextUtils.isEmpty(reviewView.getText())) {
            final SpannableString spannableString = new SpannableString(reviewView.getText());
            int ratingIndent = 0;
            if (ratingView != null) {
                // measure(0, 0) passes UNSPECIFIED specs, so the measured width is the view's
                // natural content width, even before layout.
                ratingView.measure(0, 0);
                ratingIndent = (int)(ratingView.getMeasuredWidth() + ViewUtils.dipToPixelNew(CoreApplication.instance, ReviewViewHelper.REVIEW_RATING_OFFSET));
            }
            int indent = ratingIndent;
            if (vintageView != null) {
                vintageView.measure(0, 0);
                indent = ratingIndent;
                // The vintage view's width is added only when it is
                // shown.
                if (vintageView.getVisibility() == View.VISIBLE) {
                    // Example: a 60 px rating view with its 4 dp gap at 8 px gives 68; a visible
                    // 50 px vintage view with a 12 px gap adds 62, for an indent of 130 px.
                    indent = (int)(vintageView.getMeasuredWidth() + ViewUtils.dipToPixelNew(CoreApplication.instance, ReviewViewHelper.REVIEW_RATING_VINTAGE_OFFSET)) + ratingIndent;
                }
            }
            // Indent the first line so the text starts after the rating and vintage views
            spannableString.setSpan(new LeadingMarginSpan.Standard(indent, 0), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            reviewView.setText(spannableString);
        }
    }

    /**
     * Shows the "you" string for the signed-in user and otherwise the alias; a user with neither
     * keeps an empty name. The avatar loads only when the image has a large variation; otherwise
     * the placeholder set first stays. view is the featured badge and may be null.
     */
    public static void setUserNameAndBadge(final ReviewBackend reviewBackend, final TextView textView, final ImageView imageView, final View view) {
        imageView.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
        textView.setText("");
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        if (reviewBackend.user != null) {
            if (reviewBackend.user.getId() != null && reviewBackend.user.getId() == CoreApplication.getUserId()) {
                textView.setText(R.string.you);
            } else if (!android.text.TextUtils.isEmpty(reviewBackend.user.getAlias())) {
                textView.setText(reviewBackend.user.getAlias());
            }
            if (reviewBackend.user.image != null && VintageUtils.getLargeVariationUri(reviewBackend.user.image.variations) != null) {
                final RequestCreator request = Picasso.get().load(VintageUtils.getLargeVariationUri(reviewBackend.user.image.variations));
                request.fit();
                f_2.useUserPlaceholder(request);
                request.transform(PicassoHelper.profileImageTransformation);
                // If the download fails, the placeholder replaces the avatar.
                request.error(PicassoHelper.getUserPlaceholderImage());
                request.into(imageView, null);
            }
            if (view != null && reviewBackend.user.getIs_featured()) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Binds the same fields from the local database by review id. textView may be null, but view
     * may not, since it is hidden without a check. The name stays hidden until a user row is
     * found, so a missing review or user leaves it hidden and the avatar on the placeholder.
     */
    public static void setUserNameAndBadgeWithRatingCount(final Long n, final TextView textView, final ImageView imageView, final View view) {
        imageView.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
        view.setVisibility(View.GONE);
        final Review load = DatabaseHelper.getReviewDao2().load(n);
        if (load != null && load.getUserId() != null && load.getReview_user() != null) {
            try {
                // Any exception from detach is dropped, so the load below still runs.
                DatabaseHelper.getUserDao2().detach(load.getReview_user());
            } catch (Exception ex) {}
            final User load2 = DatabaseHelper.getUserDao2().load(load.getReview_user().getId());
            if (load2 != null) {
                if (textView != null) {
                    if (load2.getId() != null && load2.getId() == CoreApplication.getUserId()) {
                        textView.setText(R.string.you);
                    } else if (!android.text.TextUtils.isEmpty(load2.getAlias())) {
                        // The alias carries the user's rating count, or no count when statistics
                        // are missing, and is cut with an ellipsis at its end when it doesn't fit.
                        textView.setText(getNameWithRatingCountText(load2.getAlias(), (load2.getUserStatistics() != null) ? load2.getUserStatistics().getRatings_count() : null));
                        textView.setEllipsize(android.text.TextUtils.TruncateAt.END);
                    }
                    textView.setVisibility(View.VISIBLE);
                }
                // The avatar comes from the review's own user object, not from the row just
                // reloaded.
                final Uri imageUri = VintageUtils.getImageUri(load.getReview_user().getWineImage());
                if (load.getReview_user().getWineImage() != null && imageUri != null) {
                    final RequestCreator request = Picasso.get().load(imageUri);
                    request.fit();
                    f_2.useUserPlaceholder(request);
                    request.transform(PicassoHelper.profileImageTransformation);
                    request.error(PicassoHelper.getUserPlaceholderImage());
                    request.into(imageView, null);
                } else {
                    imageView.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
                }
                if (load2.getIs_featured()) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Network twin of the Long overload. It follows the same name, avatar and badge rules as
     * setUserNameAndBadge and appends the statistics' rating count to the alias; the signed-in
     * user gets "you" with no count.
     */
    public static void setUserNameAndBadgeWithRatingCount(final ReviewBackend reviewBackend, final TextView textView, final ImageView imageView, final View view) {
        imageView.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
        textView.setText("");
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        if (reviewBackend.user != null) {
            if (reviewBackend.user.getId() != null && reviewBackend.user.getId() == CoreApplication.getUserId()) {
                textView.setText(R.string.you);
            } else if (!android.text.TextUtils.isEmpty(reviewBackend.user.getAlias())) {
                textView.setText(getNameWithRatingCountText(reviewBackend.user.getAlias(), (reviewBackend.user.statistics != null) ? reviewBackend.user.statistics.getRatings_count() : null));
            }
            if (reviewBackend.user.image != null && VintageUtils.getLargeVariationUri(reviewBackend.user.image.variations) != null) {
                final RequestCreator request = Picasso.get().load(VintageUtils.getLargeVariationUri(reviewBackend.user.image.variations));
                request.fit();
                f_2.useUserPlaceholder(request);
                request.transform(PicassoHelper.profileImageTransformation);
                request.error(PicassoHelper.getUserPlaceholderImage());
                request.into(imageView, null);
            }
            if (view != null && reviewBackend.user.getIs_featured()) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }
}
