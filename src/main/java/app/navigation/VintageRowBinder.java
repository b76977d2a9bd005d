/*
 * Fills one feed row holder from a WineItem. It sets region and country with a flag, winery, name
 * with year, average rating and count, price, and the personal note and review section. It also
 * sets the action label and time, the wine image, the cellar count and a status block for label
 * scans still waiting for a match. Text that can match the search words goes through
 * setTextWithBolding with the filters array. statusTextFor turns a match status into the title and
 * message of that block. loadUserImage puts a profile picture into the row.
 */
package app.navigation;

import util.SqlBuilder;

import android.content.res.Resources;
import android.net.Uri;
import android.support.v4.media.WineFactsHelper;
import android.support.v4.media.WineLabels;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.contracts.WineItem;
import app.network3.UserSession;
import app.social.UserUtils;
import app.ui.FeedItemViewHolder;
import app.util2.MentionHelper;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserVintageUnified;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ReviewViewHelper;
import com.soltator.views.ViewUtils;

import java.util.Currency;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import app.locale2.LocaleProvider;

import soltator.web.app.R;

public final class VintageRowBinder {

	public static final int DEFAULT_FLAGS;

	/**
	 * Title and message pair shown in the match-status block of a row.
	 */
	public static final class TextAndMessage {
		public String message;
		public String title;

		/**
		 * The first argument is the title and the second is the message.
		 */
		public TextAndMessage(String textAndMessage, String textAndMessage2) {
			this.title = textAndMessage;
			this.message = textAndMessage2;
		}
	}

	static {
		DEFAULT_FLAGS = 0;
		new SpannableStringBuilder();
	}

	/**
	 * filters may be null or empty, and then text is set without bolding. If actionType is null,
	 * the item's action type string is parsed with valueOf, which throws for a name that is not a
	 * constant.
	 */
	public static void bindItem(FeedItemViewHolder feedItemViewHolder, WineItem wineItem, UserVintageUnified.ActionType actionType, String[] filters) {
		String wineNameWithYear = null;
		// The country name is shown in the app locale: code "ES" gives "Spain" for an English
		// locale. A null code gives "".
		String country = wineItem.getCountryCode() != null ? new Locale("", wineItem.getCountryCode()).getDisplayCountry(LocaleProvider.getInstance().getLocale()) : "";
		String regionPrefix = "";
		if (wineItem.getRegionName() != null) {
			// The comma is added only when a country follows.
			regionPrefix = wineItem.getRegionName() + (TextUtils.isEmpty(country) ? "" : ", ");
		}
		// With a region "Rioja" and country "Spain" this gives "Rioja, Spain"; with no country it
		// gives just "Rioja".
		String sb = WineFactsHelper.appendAndBuild(new StringBuilder(), regionPrefix, country);
		if (TextUtils.isEmpty(sb)) {
			// INVISIBLE keeps the view's space, so the other lines of the row do not move.
			feedItemViewHolder.regionCountry.setVisibility(View.INVISIBLE);
		} else {
			feedItemViewHolder.regionCountry.setVisibility(View.VISIBLE);
			setTextWithBolding(feedItemViewHolder.regionCountry, sb, filters, false);
			TextView textView = feedItemViewHolder.regionCountry;
			// A region with no country code still reaches here, and then "00" is passed to the
			// flag lookup.
			String countryCode = wineItem.getCountryCode() != null ? wineItem.getCountryCode() : "00";
			textView.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.getCountryFlagDrawable(textView.getContext(), countryCode), null, null, null);
		}
		if (TextUtils.isEmpty(wineItem.getWineryName())) {
			feedItemViewHolder.wineryName.setVisibility(View.INVISIBLE);
		} else {
			feedItemViewHolder.wineryName.setVisibility(View.VISIBLE);
			setTextWithBolding(feedItemViewHolder.wineryName, wineItem.getWineryName(), filters, false);
		}
		String vintageYear = wineItem.getVintageYear();
		String wineName = wineItem.getWineName();
		if (wineName != null) {
			StringBuilder nameBuilder = SqlBuilder.create(wineName);
			String yearSuffix;
			// Name "Reserva" with year "2015" gives "Reserva 2015", and with no year just
			// "Reserva". A null name leaves the result null, which hides the view below.
			if (vintageYear == null || TextUtils.isEmpty(vintageYear)) {
				yearSuffix = "";
			} else {
				yearSuffix = WineFactsHelper.concat(" ", vintageYear);
			}
			wineNameWithYear = nameBuilder.append(yearSuffix).toString();
		}
		if (TextUtils.isEmpty(wineNameWithYear)) {
			feedItemViewHolder.wineName.setVisibility(View.INVISIBLE);
		} else {
			feedItemViewHolder.wineName.setVisibility(View.VISIBLE);
			setTextWithBolding(feedItemViewHolder.wineName, wineNameWithYear, filters, false);
		}
		// A zero average hides both the rating and its count.
		if (wineItem.getStatisticsRatingsAverage() > 0.0f) {
			feedItemViewHolder.rating.setVisibility(View.VISIBLE);
			ReviewViewHelper.setRatingTextAndIcon(feedItemViewHolder.rating, wineItem.getStatisticsRatingsAverage());
			feedItemViewHolder.ratingCount.setVisibility(View.VISIBLE);
			TextView textView2 = feedItemViewHolder.ratingCount;
			textView2.setText(String.format(textView2.getResources().getString(R.string.int_in_paranthesis), new Object[]{wineItem.getStatisticsRatingsCount()}));
		} else {
			feedItemViewHolder.ratingCount.setVisibility(View.INVISIBLE);
			feedItemViewHolder.rating.setVisibility(View.INVISIBLE);
		}
		// The item's own price takes precedence over the median. The per-bottle figure is amount
		// divided by quantity: 60.0 for 6 bottles shows 10.0. A quantity of 0 leaves the text ""
		// and avoids dividing by zero.
		if (wineItem.getPriceAmount() > 0.0d) {
			feedItemViewHolder.price.setVisibility(View.VISIBLE);
			feedItemViewHolder.price.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_small_price_grey, 0, 0, 0);
			double priceAmount = wineItem.getPriceAmount();
			int bottleQuantity = wineItem.getPriceBottleQuantity();
			Currency currency = wineItem.getPriceCurrency();
			String bottlePrice = "";
			if (bottleQuantity > 0) {
				bottlePrice = WineLabels.formatAveragePrice(priceAmount / bottleQuantity, currency);
			}
			if (wineItem.getPricePlaceName() != null) {
				// The place name goes into the text with the price, and the true flag is passed to
				// the bolding helper.
				setTextWithBolding(feedItemViewHolder.price, feedItemViewHolder.itemView.getContext().getString(R.string.price_at_location_name, bottlePrice, wineItem.getPricePlaceName()), filters, true);
			} else {
				feedItemViewHolder.price.setText(bottlePrice);
			}
		} else if (wineItem.getCurrency() == null || !(wineItem.getMedianAmount() > 0.0f)) {
			feedItemViewHolder.price.setVisibility(View.GONE);
		} else {
			feedItemViewHolder.price.setVisibility(View.VISIBLE);
			String phrasedPrice = WineLabels.formatAveragePrice(wineItem.getMedianAmount(), wineItem.getCurrency());
			// The icon shows whether a VC price is present.
			int priceIcon = wineItem.getVCPrice() != null ? R.drawable.shops_selling_small : R.drawable.icon_small_price_grey;
			feedItemViewHolder.price.setCompoundDrawablesWithIntrinsicBounds(priceIcon, 0, 0, 0);
			feedItemViewHolder.price.setText(phrasedPrice);
		}
		// Edit starts hidden and is shown again only for a review rating above zero.
		feedItemViewHolder.edit.setVisibility(View.GONE);
		// The personal section appears if there is a review note, a rating above zero, or a
		// personal note.
		if (wineItem.getReviewNote() != null || wineItem.getReviewRating() > 0.0f || !TextUtils.isEmpty(wineItem.getPersonalNote())) {
			feedItemViewHolder.personalInfoSection.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(wineItem.getPersonalNote())) {
				feedItemViewHolder.personalNoteGroup.setVisibility(View.VISIBLE);
				setTextWithBolding(feedItemViewHolder.personalNote, wineItem.getPersonalNote(), filters, true);
				// The note, after bolding, is read back as plain text and placed inside the
				// personal_note_title format.
				String string = feedItemViewHolder.personalNote.getText().toString();
				feedItemViewHolder.personalNote.setText(feedItemViewHolder.personalNote.getContext().getString(R.string.personal_note_title, new Object[]{string}));
			} else {
				feedItemViewHolder.personalNoteGroup.setVisibility(View.GONE);
			}
			if (wineItem.getReviewRating() > 0.0f) {
				feedItemViewHolder.edit.setVisibility(View.VISIBLE);
				// Flag value 8 is Paint.UNDERLINE_TEXT_FLAG, which underlines the edit link while
				// keeping its other paint flags.
				feedItemViewHolder.edit.setPaintFlags(feedItemViewHolder.edit.getPaintFlags() | 8);
				feedItemViewHolder.reviewRating.setVisibility(View.VISIBLE);
				feedItemViewHolder.infoDivider.setVisibility(View.VISIBLE);
				ReviewViewHelper.setRatingTextAndIcon(feedItemViewHolder.reviewRating, wineItem.getReviewRating());
			} else {
				feedItemViewHolder.reviewRating.setVisibility(View.GONE);
				feedItemViewHolder.edit.setVisibility(View.GONE);
				// The divider is hidden here and shown again when there is a rating.
				feedItemViewHolder.infoDivider.setVisibility(View.GONE);
			}
			if (wineItem.getReviewNote() != null) {
				feedItemViewHolder.reviewNote.setVisibility(View.VISIBLE);
				setTextWithBolding(feedItemViewHolder.reviewNote, wineItem.getReviewNote(), filters, false);
				MentionHelper.getInstance().formatTextView(feedItemViewHolder.reviewNote, false);
				ReviewViewHelper.setReviewTextWithRatingAndVintageOffset(feedItemViewHolder.reviewNote, feedItemViewHolder.reviewRating, null);
			} else {
				feedItemViewHolder.reviewNote.setVisibility(View.GONE);
			}
			User currentUser = UserUtils.getCurrentUser();
			// The item's own user image wins. A UserVintageUnified without one falls back to the
			// current user's small square wine image. Otherwise the profile image is left as it
			// was.
			if (wineItem.getUserImage() != null) {
				loadUserImage(feedItemViewHolder, wineItem.getUserImage());
			} else if (wineItem instanceof UserVintageUnified) {
				if (currentUser != null && currentUser.getWineImage() != null && currentUser.getWineImage().getVariation_small_square() != null) {
					loadUserImage(feedItemViewHolder, currentUser.getWineImage().getVariation_small_square());
				}
			}
			if (wineItem.isFeatured()) {
				feedItemViewHolder.badge.setVisibility(View.VISIBLE);
				feedItemViewHolder.badge.setImageResource(R.drawable.badge_small_featured);
			} else {
				feedItemViewHolder.badge.setVisibility(View.GONE);
			}
			// Like and comment buttons need a review note or rating, not just a personal note.
			if (wineItem.getReviewNote() != null || wineItem.getReviewRating() > 0.0f) {
				feedItemViewHolder.reviewLike.setVisibility(View.VISIBLE);
				feedItemViewHolder.reviewComment.setVisibility(View.VISIBLE);
			} else {
				feedItemViewHolder.reviewLike.setVisibility(View.GONE);
				feedItemViewHolder.reviewComment.setVisibility(View.GONE);
			}
			// Lifts any line limit so the full personal note shows.
			feedItemViewHolder.personalNote.setLines(-1);
			feedItemViewHolder.personalNote.setMaxLines(Integer.MAX_VALUE);
			// Stores the row's adapter position as the section tag at bind time.
			feedItemViewHolder.personalInfoSection.setTag(Integer.valueOf(feedItemViewHolder.getAdapterPosition()));
			// A null or zero count shows empty text instead of "0".
			if (wineItem.getLikesCount() == null || wineItem.getLikesCount().intValue() <= 0) {
				feedItemViewHolder.reviewLike.setText("");
			} else {
				feedItemViewHolder.reviewLike.setText(String.valueOf(wineItem.getLikesCount()));
			}
			if (wineItem.getCommentsCount() == null || wineItem.getCommentsCount().intValue() <= 0) {
				feedItemViewHolder.reviewComment.setText("");
			} else {
				feedItemViewHolder.reviewComment.setText(String.valueOf(wineItem.getCommentsCount()));
			}
		} else {
			feedItemViewHolder.personalInfoSection.setVisibility(View.GONE);
		}
		// Rated uses the review date, which may be null and then clears the time. Wishlisted uses
		// wishlistedAt, falling back to createdAt. Cellar uses cellared_at, falling back to
		// createdAt, and needs getUserVintage() to be non-null. Any other type uses createdAt.
		Date date = UserVintageUnified.ActionType.WAS_RATED.equals(actionType) ? wineItem.getReviewDate() : UserVintageUnified.ActionType.WAS_WISHLISTED.equals(actionType) ? wineItem.getWishlistedAt() != null ? wineItem.getWishlistedAt() : wineItem.getCreatedAt() : UserVintageUnified.ActionType.WAS_ADDED_CELLAR.equals(actionType) ? wineItem.getUserVintage().getCellared_at() != null ? wineItem.getUserVintage().getCellared_at() : wineItem.getCreatedAt() : wineItem.getCreatedAt();
		UserVintageUnified.ActionType actionType2 = actionType == null ? UserVintageUnified.ActionType.valueOf(wineItem.getActionType()) : actionType;
		String placeName = wineItem.getPlaceName();
		// A type not listed here leaves the label text unchanged.
		switch (actionType2) {
			case WAS_ADDED_CELLAR:
				feedItemViewHolder.actionType.setText(R.string.actionTypeWasAddedCellar);
				break;
			case WAS_SCANNED:
				feedItemViewHolder.actionType.setText(R.string.actionTypeWasScanned);
				break;
			case WAS_RATED:
				feedItemViewHolder.actionType.setText(R.string.actionTypeWasRated);
				break;
			case WAS_ADDED:
				feedItemViewHolder.actionType.setText(R.string.actionTypeWasAdded);
				break;
			case WAS_WISHLISTED:
				feedItemViewHolder.actionType.setText(R.string.actionTypeWasWishlisted);
				break;
			default:
				break;
		}
		// With no date the action time is cleared.
		if (date != null) {
			String string2 = com.soltator.views.TextUtils.getTime(date, UserSession.getLocale(), feedItemViewHolder.itemView.getContext());
			if (!TextUtils.isEmpty(placeName)) {
				// With a place, the time and place name are combined in one string, and the true
				// flag is passed to bolding.
				setTextWithBolding(feedItemViewHolder.actionTime, feedItemViewHolder.itemView.getContext().getString(R.string.date_location_price_placeholder_for_log_2_light, new Object[]{string2, placeName}), filters, true);
			} else {
				feedItemViewHolder.actionTime.setText(string2);
			}
		} else {
			feedItemViewHolder.actionTime.setText("");
		}
		// The wine image loads on every bind, scaled to fit and center-cropped through the wine
		// transformation.
		RequestCreator wineImageRequest = Picasso.get().load(wineItem.getImageUri());
		Transformation wineImageTransformation = PicassoHelper.wineImageTransformation;
		wineImageRequest.transform(wineImageTransformation);
		wineImageRequest.fit();
		wineImageRequest.centerCrop();
		wineImageRequest.into(feedItemViewHolder.wineImage, null);
		// A cellar count above zero shows both the number and the cellar icon.
		if (wineItem.getCellarCount() > 0) {
			feedItemViewHolder.cellarCount.setText(String.valueOf(wineItem.getCellarCount()));
			feedItemViewHolder.cellarCount.setVisibility(View.VISIBLE);
			feedItemViewHolder.cellar.setVisibility(View.VISIBLE);
		} else {
			feedItemViewHolder.cellarCount.setVisibility(View.GONE);
			feedItemViewHolder.cellar.setVisibility(View.GONE);
		}
		feedItemViewHolder.wishlist.setChecked(wineItem.isWishListed());
		// Values are read but their results are not used.
		Objects.toString(wineItem.getUploadStatus());
		feedItemViewHolder.getAdapterPosition();
		Objects.toString(wineItem.getMatchStatus());
		// Three cases apply. No vintage plus a failed upload shows a fixed error. A vintage, no
		// label scan, or a Matched status hides the block and shows wishlist only when the cellar
		// count is 0. Otherwise a pending scan shows its status and hides the name and winery.
		if (wineItem.getVintage() == null && UploadStatus.Failed.equals(wineItem.getUploadStatus())) {
			feedItemViewHolder.matchStatusTitle.setVisibility(View.VISIBLE);
			feedItemViewHolder.matchStatusTitle.setText(R.string.oops_error);
			feedItemViewHolder.matchStatusDescription.setVisibility(View.VISIBLE);
			feedItemViewHolder.matchStatusDescription.setText(R.string.something_blew_up);
			feedItemViewHolder.wishlist.setVisibility(View.GONE);
		} else if (wineItem.getVintage() != null || wineItem.getLabelScan() == null || wineItem.getMatchStatus() == MatchStatus.Matched) {
			feedItemViewHolder.matchStatusTitle.setVisibility(View.GONE);
			feedItemViewHolder.matchStatusDescription.setVisibility(View.GONE);
			if (wineItem.getCellarCount() == 0) {
				feedItemViewHolder.wishlist.setVisibility(View.VISIBLE);
			} else {
				feedItemViewHolder.wishlist.setVisibility(View.GONE);
			}
		} else {
			TextAndMessage textAndMessage = statusTextFor(feedItemViewHolder.regionCountry.getResources(), wineItem.getMatchStatus(), wineItem.getLabelScan());
			feedItemViewHolder.matchStatusTitle.setVisibility(View.VISIBLE);
			feedItemViewHolder.matchStatusTitle.setText(textAndMessage.title);
			feedItemViewHolder.matchStatusDescription.setVisibility(View.VISIBLE);
			feedItemViewHolder.matchStatusDescription.setText(textAndMessage.message);
			feedItemViewHolder.wineName.setVisibility(View.INVISIBLE);
			feedItemViewHolder.wineryName.setVisibility(View.INVISIBLE);
			feedItemViewHolder.wishlist.setVisibility(View.GONE);
		}
	}

	/**
	 * matchStatus must be non-null, because switching on null throws. InProgress prefers the
	 * scan's own title and short message when both the scan and its message exist. Matched yields
	 * empty strings, and statuses not listed fall to the analyzing text.
	 */
	public static TextAndMessage statusTextFor(Resources resources, MatchStatus matchStatus, LabelScan labelScan) {
		switch (matchStatus) {
			case InProgress:
				if (labelScan != null && labelScan.getMatch_message() != null) {
					return new TextAndMessage(labelScan.getMatch_message().title, labelScan.getMatch_message().shortMessage);
				}
				return new TextAndMessage(resources.getString(R.string.awaiting_manual_matching), resources.getString(R.string.you_are_waiting_in_line_for_manual_review));
			case RetryFailedUpload:
				return new TextAndMessage(resources.getString(R.string.uploading_photo_string), "");
			case Failed:
				return new TextAndMessage(resources.getString(R.string.oops_error), resources.getString(R.string.something_blew_up));
			case NotWine:
				return new TextAndMessage(resources.getString(R.string.not_wine), resources.getString(R.string.not_wine_text));
			case Unusable:
			case None:
				return new TextAndMessage(resources.getString(R.string.we_are_not_sure), resources.getString(R.string.try_finding_it_yourself));
			case UnusableDark:
				return new TextAndMessage(resources.getString(R.string.photo_too_dark), resources.getString(R.string.photo_too_dark_suggestion));
			case UnusableBlurry:
				return new TextAndMessage(resources.getString(R.string.photo_too_blurry), resources.getString(R.string.photo_too_blurry_suggestion));
			case NotFound:
				return new TextAndMessage(resources.getString(R.string.not_found), "");
			case Offline:
				return new TextAndMessage(resources.getString(R.string.no_internet_connection), resources.getString(R.string.paused_message));
			case Matched:
				return new TextAndMessage("", "");
			default:
				return new TextAndMessage(resources.getString(R.string.analyzing_dotdotdot), "");
		}
	}

	/**
	 * A null uri does nothing, so the view keeps whatever image it had.
	 */
	public static void loadUserImage(FeedItemViewHolder feedItemViewHolder, Uri uri) {
		if (uri != null) {
			RequestCreator profileImageRequest = Picasso.get().load(uri);
			Transformation profileImageTransformation = PicassoHelper.profileImageTransformation;
			profileImageRequest.transform(profileImageTransformation);
			profileImageRequest.fit();
			profileImageRequest.centerCrop();
			profileImageRequest.into(feedItemViewHolder.profileImage, null);
		}
	}

	/**
	 * A null or empty array sets plain text. Otherwise each entry of strArr is passed to
	 * addFilterBolding along with the z flag.
	 */
	public static void setTextWithBolding(TextView textView, String str, String[] strArr, boolean z) {
		if (strArr == null || strArr.length <= 0) {
			textView.setText(str);
		} else {
			textView.setText(com.soltator.views.TextUtils.addFilterBolding(textView.getContext(), str, strArr, z));
		}
	}
}
