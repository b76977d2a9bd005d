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

import handlers.DefaultHandler;
import jsonutil.JsonModels;
import linking.DefaultLinkResolver;
import markdown.DefaultSpanVisitor;
import markdown.DefaultUrlProcessor;
import markdown.MarkdownEngine;
import markdown.PluginRegistry;
import markdown.RenderFactory;
import markdown.RenderPlugin;
import markdown.RenderProperties;
import markdown.RenderSettings;
import markdown.SpanBuffer;
import markdown.SpanFactories;
import mdblocks.ContentBlock;
import mdcallbacks.CallbackPlugin;
import mdcontext.InlineContext;
import mdcore.BasicPlugin;
import mdcore.Spacing;
import mdextras.ExtensionPlugin;
import mdimages.DefaultImageLoader;
import mdimages.DefaultSizeResolver;
import mdnodes.DocumentNode;
import mdparser.MarkdownParser;
import mdparser.PostProcessor;
import mdparsing.InlineScanner;
import mdparsing.LineParser;
import mdsyntax.SyntaxHighlighter;
import pairs.Pair2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MarkdownRenderer {
	public static MarkdownEngine markdownRenderer;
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
					ChapterContentItemBase base = (ChapterContentItemBase) JsonModels.parser.parse(ChapterContentItemBase.class, partJson);
					Adventure.ItemType type = base.type;
					if (type != null) {
						// A type without a case here leaves contentItem null, so the part is
						// logged and dropped rather than shown as text.
						switch (type) {
							case EXPLORE:
								contentItem = (ChapterContentItemBase) JsonModels.parser.parse(Explore.class, partJson);
								break;
							case ONE_VINTAGE:
								contentItem = (ChapterContentItemBase) JsonModels.parser.parse(OneVintage.class, partJson);
								break;
							case TOP_LIST_BAND:
								contentItem = (ChapterContentItemBase) JsonModels.parser.parse(TopListBand.class, partJson);
								break;
                            case EXPLORE_BAND:
                                contentItem = (ChapterContentItemBase) JsonModels.parser.parse(ExploreBand.class, partJson);
                                break;
                            case BANNER_GRID:
                                contentItem = (ChapterContentItemBase) JsonModels.parser.parse(BannerGrid.class, partJson);
                                break;
                            case SLIDESHOW:
                                contentItem = (ChapterContentItemBase) JsonModels.parser.parse(Slideshow.class, partJson);
                                break;
                            case VOUCHER_CODE:
                                contentItem = (ChapterContentItemBase) JsonModels.parser.parse(VoucherCode.class, partJson);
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
	public static Pair2<Integer, Integer> parseSize(String fraction) {
		java.util.regex.Matcher matcher = sizePattern.matcher(fraction);
		while (matcher.find()) {
			// A group of digits too large for an int throws here; the loop then tries the next
			// match instead of failing.
			try {
				return new Pair2<Integer, Integer>(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)));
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
				ArrayList<RenderPlugin> plugins = new ArrayList<>(3);
				TextView.BufferType bufferType = TextView.BufferType.SPANNABLE;

                plugins.add(new BasicPlugin());
                plugins.add(new BasicPlugin());
                plugins.add(new ExtensionPlugin());
				plugins.add(new CallbackPlugin(new NoOpCallback()));
                plugins.add(new MarkdownConfig());

				if (plugins.isEmpty()) {
					throw new IllegalStateException("No plugins were added to this builder. Use #usePlugin method to add them");
				}

				// Create the builder and setup each plugin.
				PluginRegistry rendererBuilder = new PluginRegistry(plugins);
				for (RenderPlugin plugin : plugins) {
					rendererBuilder.register(plugin);
				}

				ArrayList<RenderPlugin> finalPlugins = rendererBuilder.orderedPlugins;
				// The builders
				MarkdownParser.Builder parserConfigBuilder = new MarkdownParser.Builder();
				RenderSettings.Builder tmpNodeRendererBuilder = new RenderSettings.Builder();
				Spacing.Builder spacingBuilder = new Spacing.Builder();
				DefaultSpanVisitor.Builder blockMappingBuilder = new DefaultSpanVisitor.Builder();
				SpanFactories.Builder builder = new SpanFactories.Builder();

				// Spacing values in pixels, derived from the display density.
				float density = context.getResources().getDisplayMetrics().density;

				// Adding 0.5 before truncating rounds to the nearest pixel, e.g. 8dp at density
				// 2.625 gives (int) 21.5 = 21.
				spacingBuilder.padding = (int) (8 * density + 0.5f);
				spacingBuilder.blockMargin = (int) (24 * density + 0.5f);
				spacingBuilder.blockGap = (int) (4 * density + 0.5f);
				spacingBuilder.ruleThickness = spacingBuilder.lineThickness = (int) (1 * density + 0.5f);
				// List item gap is tied to the block gap value computed above, so it must be
				// assigned after blockGap.
				spacingBuilder.itemGap = spacingBuilder.blockGap;

				// Run the render callback for each plugin for configuration.
				for (RenderPlugin plugin : finalPlugins) {
					plugin.configure();
					plugin.configureSpacing(spacingBuilder);
					plugin.configureSettings(tmpNodeRendererBuilder);
					plugin.configureVisitor(blockMappingBuilder);
					plugin.configureSpans(builder);
				}

				// Finalize the configurations.
				Spacing renderSpacingConfig = new Spacing(spacingBuilder);
				SpanFactories inlineConfig = new SpanFactories(
						Collections.unmodifiableMap(
								builder.factories));

				tmpNodeRendererBuilder.spacing = renderSpacingConfig;
				tmpNodeRendererBuilder.spanFactories = inlineConfig;

				// Fill in defaults for the settings no plugin provided.
				if (tmpNodeRendererBuilder.imageLoader == null) {
					tmpNodeRendererBuilder.imageLoader = new DefaultImageLoader();
				}
				if (tmpNodeRendererBuilder.linkResolver == null) {
					tmpNodeRendererBuilder.linkResolver = new DefaultLinkResolver();
				}
				if (tmpNodeRendererBuilder.urlProcessor == null) {
					tmpNodeRendererBuilder.urlProcessor = new DefaultUrlProcessor();
				}
				if (tmpNodeRendererBuilder.highlighter == null) {
					tmpNodeRendererBuilder.highlighter = new SyntaxHighlighter.Plain();
				}
				if (tmpNodeRendererBuilder.sizeResolver == null) {
					tmpNodeRendererBuilder.sizeResolver = new DefaultSizeResolver();
				}

				// Create the render config
				RenderSettings renderConfig = new RenderSettings(tmpNodeRendererBuilder);
				// Create the render factory used to render a document.
				RenderFactory renderFactory = new RenderFactory(
						blockMappingBuilder,
						renderConfig);

				// Create the parser configuration
				MarkdownParser parserConfig = new MarkdownParser(parserConfigBuilder);

				// Create the renderer
				markdownRenderer = new MarkdownEngine(bufferType, parserConfig, renderFactory, Collections.unmodifiableList(finalPlugins), true);
			}

			// Process input (plugin)
			String input = text;
			// Each plugin receives the previous plugin's output; a plugin returning null makes the
			// check below throw.
			for (RenderPlugin plugin : markdownRenderer.plugins) {
				input = plugin.processMarkdown(input);
			}

			// Parse text
			MarkdownParser parserConfig = markdownRenderer.parser;
			RenderFactory factory = (RenderFactory) markdownRenderer.rendererFactory;

			if (input == null) {
				throw new NullPointerException("input must not be null");
			}
			LineParser parseContext = new LineParser(parserConfig.blockParsers, parserConfig.inlineParsers, parserConfig.delimiterProcessors);

			// Feed the text line by line; "\r", "\n" and "\r\n" end a line.
			int lineStart = 0;
			// Only text up to a line break is fed in this loop; the remainder after the last break
			// is handled below.
			while (true) {
				int length = input.length();
				int lineBreak = lineStart;
				while (true) {
					if (lineBreak >= length) {
						lineBreak = -1;
						break;
					}
					char c = input.charAt(lineBreak);
					if (c == '\n' || c == '\r') {
						break;
					}
					lineBreak++;
				}
				if (lineBreak == -1) {
					break;
				}
				parseContext.parseLine(input.substring(lineStart, lineBreak));
				lineStart = lineBreak + 1;
				// A "\r" directly followed by "\n" is one line break, so the "\n" is skipped
				// instead of producing an empty line; a lone "\r" or "\n" still ends a line by
				// itself.
				if (lineStart < input.length() && input.charAt(lineBreak) == '\r' && input.charAt(lineStart) == '\n') {
					lineStart = lineBreak + 2;
				}
			}

			// Text after the last line break is fed as a final line; an input with no break at all
			// (lineStart 0) is fed whole, while a trailing break adds no empty last line. An empty
			// input feeds no line.
			if (input.length() > 0 && (lineStart == 0 || lineStart < input.length())) {
				parseContext.parseLine(input.substring(lineStart));
			}
			parseContext.finishBlocks(parseContext.activeBlock);

			// Inline content is parsed only after all blocks are finished, because link reference
			// definitions collected from the whole document must be known first.
			InlineContext inlineContext = new InlineContext(parseContext.delimiters, parseContext.references);
			InlineScanner visitContext = new InlineScanner(inlineContext);

			Iterator<ContentBlock> parsePlugins = parseContext.contentBlocks.iterator();
			while (parsePlugins.hasNext()) {
				parsePlugins.next().parseInlines(visitContext);
			}

			DocumentNode documentRoot = parseContext.documentBlock.document;

			// Run the post processors
			for (PostProcessor transform : (ArrayList<PostProcessor>) parserConfig.postProcessors) {
				documentRoot = transform.process();
			}

			// Plugins callback
			for (RenderPlugin plugin : markdownRenderer.plugins) {
				plugin.beforeRender(documentRoot);
			}

			// Create the render context and push the document to it. For rendering into the target.

			DefaultSpanVisitor.Builder renderContextBuilder = (DefaultSpanVisitor.Builder) factory.visitorBuilder;
			RenderSettings nodeRenderer = factory.settings;
			DefaultHandler spanFactoryPool = new DefaultHandler(13);
			RenderProperties renderProps = new RenderProperties();
			DefaultSpanVisitor renderContext = new DefaultSpanVisitor(
					nodeRenderer,
					spanFactoryPool,
					new SpanBuffer(),
					Collections.unmodifiableMap(renderContextBuilder.handlers),
					renderProps);

			// Render the document
			documentRoot.accept(renderContext);

			// Callback so plugins can alter the context before building the spans
			for (RenderPlugin plugin : markdownRenderer.plugins) {
				plugin.afterRender(renderContext);
			}

			// Create the text and add it to the target.
			SpanBuffer builderState = renderContext.output;
			SpannableStringBuilder result = new SpanBuffer.TextBuilder(builderState.text);
			// Spans are applied in the order they were recorded in the buffer.
			for (SpanBuffer.Span element : (ArrayDeque<SpanBuffer.Span>) builderState.spans) {
				result.setSpan(
						element.what,
						element.start,
						element.end,
						element.flags);
			}

			// Use the plain text if no markdown was found
			if (TextUtils.isEmpty(result) && markdownRenderer.fallbackToRawText && !TextUtils.isEmpty(text)) {
				result = new SpannableStringBuilder(text);
			}

			// Plugin callback for text post processing.
			for (RenderPlugin plugin : markdownRenderer.plugins) {
				plugin.beforeSetText(target, result);
			}

			// Set it to the view
			target.setText(
					result,
					markdownRenderer.bufferType);

			// Plugin callback for when the text was added to view
			for (RenderPlugin plugin : markdownRenderer.plugins) {
				plugin.afterSetText(target);
			}
		}
	}
}
