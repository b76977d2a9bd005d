package app.util2;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.models.BannerGrid;
import com.soltator.models.ChapterContentItemBase;
import com.soltator.models.Default;
import com.soltator.models.Explore;
import com.soltator.models.ExploreBand;
import com.soltator.models.OneVintage;
import com.soltator.models.Slideshow;
import com.soltator.models.TopListBand;
import com.soltator.models.VoucherCode;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.views.R;

import net.ellazo.ApiClient;
import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonPlugin;
import io.noties.markwon.core.CorePlugin;
import io.noties.markwon.html.HtmlPlugin;
import io.noties.markwon.image.ImagesPlugin;
import android.util.Pair;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MarkdownRenderer {
	public static Markwon markdownRenderer;
	public static final HashMap typeCache = new HashMap<>();
	/**
	 * The "." between the size and the suffix is unescaped, so any single character separates
	 * them, e.g. "640x480_foo" matches.
	 */
	public static final Pattern sizePattern = Pattern.compile("(\\d+)x(\\d+).(.*)");

	/**
	 * Available width: the scroll view width (or the screen width) minus a 30dp margin.
	 */
	public static int getAvailableWidth() {
		// The 30dp margin in pixels, e.g. 90 on a density of 3.0.
		int marginLeft = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, CoreApplication.instance.getResources().getDisplayMetrics()));
		int screenWidth;
		// If the scrollview_width dimension cannot be read, the full screen width is used instead.
		try {
			screenWidth = (int) CoreApplication.instance.getResources().getDimension(R.dimen.scrollview_width);
		} catch (Exception e) {
			screenWidth = CoreApplication.instance.getResources().getDisplayMetrics().widthPixels;
		}
		return screenWidth - marginLeft;
	}

	/**
	 * Parse content items from a raw string.
	 *
	 * @param text the raw content
	 * @param workingCampaign used to add tracking parameters to the voucher codes, may be null
	 * @return the parsed content items
	 */
	public static ArrayList parseContentItems(String text, MerchandizingCampaign workingCampaign) {
		ArrayList items = new ArrayList<>(10);
		// Find all occurrences of special formatted custom views in the content
		final Pattern pattern = Pattern.compile("\\[CUSTOMVIEW]\\(\\{.*?\\}\\)");
		final Matcher matcher = pattern.matcher(text);
		ArrayList<String> textParts = new ArrayList<String>(10);
		int offset = 0;

		while (matcher.find()) {
			// Add the text before the occurrences. Text in the between of custom views.
			if (matcher.start() > offset) {
				textParts.add(text.substring(offset, matcher.start()));
			}

			// Add the formatted occurrence
			textParts.add(matcher.group());

			offset = matcher.end();
		}
		if (text.length() > offset) {
			// Add the last part.
			textParts.add(text.substring(offset));
		}

		for(String part : textParts) {
			// Just a text part. No subviews.
			if (!part.startsWith("[CUSTOMVIEW]")) {
				items.add(new Default(part));
			} else {
				ChapterContentItemBase contentItem = null;
				// Find the json and parse into a ChapterContentItem.
				String partJson = part.substring(part.indexOf("(")+1, part.length() - 1);
				try {
					// The first parse reads only the type field; the JSON is then parsed again
					// into the concrete class for that type.
					ChapterContentItemBase base = (ChapterContentItemBase) ApiClient.gson.fromJson(partJson, ChapterContentItemBase.class);
					Adventure.ItemType type = base.type;
					if (type != null) {
						// A type without a case here leaves contentItem null, so the part is
						// logged and dropped rather than shown as text.
						switch (type) {
							case EXPLORE:
								contentItem = (ChapterContentItemBase) ApiClient.gson.fromJson(partJson, Explore.class);
								break;
							case ONE_VINTAGE:
								contentItem = (ChapterContentItemBase) ApiClient.gson.fromJson(partJson, OneVintage.class);
								break;
							case TOP_LIST_BAND:
								contentItem = (ChapterContentItemBase) ApiClient.gson.fromJson(partJson, TopListBand.class);
								break;
                            case EXPLORE_BAND:
                                contentItem = (ChapterContentItemBase) ApiClient.gson.fromJson(partJson, ExploreBand.class);
                                break;
                            case BANNER_GRID:
                                contentItem = (ChapterContentItemBase) ApiClient.gson.fromJson(partJson, BannerGrid.class);
                                break;
                            case SLIDESHOW:
                                contentItem = (ChapterContentItemBase) ApiClient.gson.fromJson(partJson, Slideshow.class);
                                break;
                            case VOUCHER_CODE:
                                contentItem = (ChapterContentItemBase) ApiClient.gson.fromJson(partJson, VoucherCode.class);
                                break;
						}
					}
				} catch (Exception e) {
					Log.e("u1", "Exception", e);
				}

				if (contentItem != null) {
					if (contentItem instanceof VoucherCode && workingCampaign != null) {
						((VoucherCode) contentItem).setTrackingParams(
								workingCampaign.cmsContentId,
								workingCampaign.cmsSlug,
								workingCampaign.cmsCampaignName,
								workingCampaign.cmsCampaignType);
					}

                    items.add(contentItem);
				} else {
					Log.w("u1", "customViewJson: " + partJson);
				}
			}
		}

		return items;
	}
	/**
	 * Parse a size of the form "WIDTHxHEIGHT" followed by a separator and a suffix.
	 * @param fraction string fraction
	 * @return width and height of the first parsable match, or null
	 */
	public static Pair<Integer, Integer> parseSize(String fraction) {
		java.util.regex.Matcher matcher = sizePattern.matcher(fraction);
		while (matcher.find()) {
			// A group of digits too large for an int throws here; the loop then tries the next
			// match instead of failing.
			try {
				return new Pair<Integer, Integer>(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)));
			} catch (NumberFormatException e) {
				// Continue to next found match
				continue;
			}
		}
		return null;
	}

	/**
	 * Renders Markdown text into the given TextView. Null text is ignored.
	 */
	public static void render(TextView target, String text) {
		if (text != null) {
			// The engine is built once on first use and shared by every later call; plugin
			// configuration therefore happens only once per process.
			if (markdownRenderer == null) {
				Context context = CoreApplication.instance;
				// Setup plugins.
				ArrayList<MarkwonPlugin> plugins = new ArrayList<>(3);
				TextView.BufferType bufferType = TextView.BufferType.SPANNABLE;

                plugins.add(CorePlugin.create());
                plugins.add(CorePlugin.create());
                plugins.add(ImagesPlugin.create());
				plugins.add(HtmlPlugin.create(new NoOpCallback()));
                plugins.add(new MarkdownConfig());

				// The library orders the plugins, a plugin's requirements first. Each builder's
				// values are the library's defaults, derived
				// from the display density; a missing image loader, link resolver, URL processor,
				// syntax highlighter or image size resolver gets the library's default one.
				markdownRenderer = Markwon.builder(context)
						.usePlugins(plugins)
						.bufferType(bufferType)
						.fallbackToRawInputWhenEmpty(true)
						.build();
			}

			// Each plugin processes the input in turn, the text is parsed, rendered (with the
			// plugins' callbacks before and after), and the spans are set on the target; an
			// empty result falls back to the plain text.
			markdownRenderer.setMarkdown(target, text);
		}
	}
}
