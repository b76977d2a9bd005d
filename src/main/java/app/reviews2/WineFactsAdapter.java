/*
 * Shows a wine's facts as one list item whose nested RecyclerView hosts an AdapterGroup of
 * fourteen sections: region, style, grapes and eleven text-list sections. Callers fill rows,
 * vintage, userVintage and wineFacts, then call bindFacts. That method collapses every section,
 * then expands the region section if a region exists, then walks rows in order, switching on each
 * row type's FieldTypeCodes ordinal. Region, style, grapes and winemaker read the vintage side,
 * most other sections read wineFacts, and sweetness reads both. createViewHolder attaches the
 * shared group to the inner list, so the outer item binds nothing per position.
 */
package app.reviews2;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineFacts;
import com.soltator.databasemanager.vivinomodels.WineStyle;

import app.reviews.OptionalHeaderAdapter;
import adapter.AdapterGroup;
import market.adapters.GrapesSection;
import market.adapters.RegionHeaderAdapter;
import market.adapters.StyleBinderAdapter;
import market.adapters.TextListSection;
import codes.FieldTypeCodes;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import soltator.web.app.R;

public final class WineFactsAdapter extends OptionalHeaderAdapter {

	public final FragmentActivity context;

	/**
	 * The "#.##" pattern keeps at most two decimals and drops trailing zeros, so 13.456 becomes
	 * "13.46", 12.50 becomes "12.5" and 13.0 becomes "13".
	 */
	public DecimalFormat decimalFormat = new DecimalFormat("#.##");

	/**
	 * Each row supplies the raw type code that picks a section in bindFacts; type 0 is skipped.
	 */
	public interface WineFactsRow {

		int getType();

	}

	/**
	 * Returns null when the vintage or its local wine is null, so bindFacts can pass an unset
	 * vintage without a check.
	 */
	public static Region getRegion(Vintage vintage) {
		Region region = null;
		if (vintage != null && vintage.getLocal_wine() != null) {
			region = vintage.getLocal_wine().getLocal_region();
		}
		return region;
	}

	/**
	 * This group, not the constructor argument, holds every section delegate and becomes the inner
	 * list's adapter; the argument only goes to the superclass.
	 */
	public AdapterGroup adapterManager = new AdapterGroup();

	public RegionHeaderAdapter regionDelegate;

	public StyleBinderAdapter styleDelegate;

	public GrapesSection grapeDelegate;

	public TextListSection winemakerDelegate;

	public TextListSection eanDelegate;

	public TextListSection alcoholDelegate;

	public TextListSection acidityDelegate;

	public TextListSection sweetnessDelegate;

	public TextListSection oakDelegate;

	public TextListSection closureDelegate;

	public TextListSection productionDelegate;

	public TextListSection allergenDelegate;

	public TextListSection dietDelegate;

	public TextListSection certifiedDelegate;

	/**
	 * Sections appear only for types listed here, except region, which bindFacts shows whenever
	 * the vintage has one, even when rows is null.
	 */
	public List<WineFactsRow> rows;

	public Vintage vintage;

	public UserVintage userVintage;

	/**
	 * Must be non-null whenever rows holds a type whose case reads it, since those cases
	 * dereference it without a check.
	 */
	public WineFacts wineFacts;

	/**
	 * The field initializer for adapterManager runs after super returns, so the delegates below
	 * register with that fresh group rather than the parameter.
	 */
	public WineFactsAdapter(FragmentActivity context, AdapterGroup adapterManager) {
		super(adapterManager);
		this.context = context;

		regionDelegate = new RegionHeaderAdapter(this.adapterManager);
		styleDelegate = new StyleBinderAdapter(this.adapterManager);
		grapeDelegate = new GrapesSection(this.adapterManager);
		alcoholDelegate = new TextListSection(this.adapterManager);
		certifiedDelegate = new TextListSection(this.adapterManager);
		dietDelegate = new TextListSection(this.adapterManager);
		allergenDelegate = new TextListSection(this.adapterManager);
		productionDelegate = new TextListSection(this.adapterManager);
		closureDelegate = new TextListSection(this.adapterManager);
		oakDelegate = new TextListSection(this.adapterManager);
		sweetnessDelegate = new TextListSection(this.adapterManager);
		acidityDelegate = new TextListSection(this.adapterManager);
		eanDelegate = new TextListSection(this.adapterManager);
		winemakerDelegate = new TextListSection(this.adapterManager);

		// The add order fixes each section's position within the group and differs from the field
		// declaration order; moving a call moves that section.
		this.adapterManager.addAdapter(regionDelegate);
		this.adapterManager.addAdapter(styleDelegate);
		this.adapterManager.addAdapter(grapeDelegate);
		this.adapterManager.addAdapter(alcoholDelegate);
		this.adapterManager.addAdapter(certifiedDelegate);
		this.adapterManager.addAdapter(dietDelegate);
		this.adapterManager.addAdapter(allergenDelegate);
		this.adapterManager.addAdapter(productionDelegate);
		this.adapterManager.addAdapter(closureDelegate);
		this.adapterManager.addAdapter(oakDelegate);
		this.adapterManager.addAdapter(sweetnessDelegate);
		this.adapterManager.addAdapter(acidityDelegate);
		this.adapterManager.addAdapter(eanDelegate);
		this.adapterManager.addAdapter(winemakerDelegate);

		// At this point rows, vintage, userVintage and wineFacts are still null, so this call only
		// collapses every section; data appears after the fields are set and bindFacts is called
		// again.
		bindFacts();
	}

	public static final class WineFactsViewHolder extends RecyclerView.ViewHolder {

		public RecyclerView recyclerView;

		public WineFactsViewHolder(final View itemView) {
			super(itemView);
			recyclerView = itemView.findViewById(R.id.recycler_view);
		}
	}

	@Override
	public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
		// The inflated layout must contain a RecyclerView with id recycler_view, or the holder's
		// list is null and the next line fails.
		WineFactsViewHolder viewHolder = new WineFactsViewHolder(android.support.v4.media.ViewHelper.inflate(parent, R.layout.wine_facts_binder, parent, false));
		// Nested scrolling is turned off so the inner list does not take part in scrolling on its
		// own; the outer list moves it as a whole.
		viewHolder.recyclerView.setNestedScrollingEnabled(false);
		viewHolder.recyclerView.setAdapter(adapterManager);
		return viewHolder;
	}

	@Override
	public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// No per-position work is done here; the cast throws ClassCastException for any holder not
		// created by createViewHolder.
		WineFactsViewHolder holder = (WineFactsViewHolder) viewHolder;
	}

	/**
	 * Null and zero both count as absent: null gives false, 0.0f and -0.0f give false, and 12.5f
	 * gives true.
	 */
	public final boolean hasNonZero(Float value) {
		return value != null && 0 != value;
	}

	/**
	 * Rebuilds every section from rows, vintage, userVintage and wineFacts. Every section is
	 * collapsed up front so a section whose data has since vanished no longer shows.
	 */
	public final void bindFacts() {
		regionDelegate.expanded = false;
		styleDelegate.expanded = false;
		grapeDelegate.expanded = false;
		alcoholDelegate.expanded = false;
		certifiedDelegate.expanded = false;
		dietDelegate.expanded = false;
		allergenDelegate.expanded = false;
		productionDelegate.expanded = false;
		closureDelegate.expanded = false;
		oakDelegate.expanded = false;
		sweetnessDelegate.expanded = false;
		acidityDelegate.expanded = false;
		eanDelegate.expanded = false;
		winemakerDelegate.expanded = false;

		// Region does not depend on rows, so it is set before the loop and shown whenever the
		// vintage's wine has a region.
		Region region = getRegion(vintage);
		if (region != null) {
			regionDelegate.context = context;
			regionDelegate.headerRes = R.string.region;
			regionDelegate.region = region;
			regionDelegate.expand();
			regionDelegate.expanded = true;
		}

		if (rows != null) {
			for (WineFactsRow row : rows) {
				// items is a new list for each row, so values bound for one row never carry into
				// another.
				int itemType = row.getType();
				// 0 marks a row without a type
				if (itemType != 0) {
					List<String> items = new ArrayList<>();
					// The switch uses the ordinal FieldTypeCodes gives for the raw type, while
					// each section title uses the raw type; an ordinal outside 0 to 12 matches no
					// case and shows nothing.
					switch (FieldTypeCodes.ordinal(itemType)) {
						case 0: {
							// wine style
							WineStyle wineStyle = null;
							if (vintage != null && vintage.getLocal_wine() != null) {
								wineStyle = vintage.getLocal_wine().getWineStyle();
							}
							if (wineStyle != null) {
								styleDelegate.context = context;
								styleDelegate.headerResId = android.support.v4.media.WineFactsHelper.wineFactTitle(itemType);
								styleDelegate.style = wineStyle;
								styleDelegate.expand();
								styleDelegate.expanded = true;
							}
							break;
						}
						case 1: {
							// Prefer the user's corrected grapes, then the vintage's, then the wine's
							List<Grape> grapes = null;
							boolean hasCorrections = false;
							// The corrected list is tested before resetGrapeList and read again
							// after it. If that second read is empty, the section stays hidden and
							// no vintage fallback runs, because hasCorrections is already true.
							if (userVintage != null && userVintage.getLocal_corrections() != null) {
								List<Grape> grapeList = userVintage.getLocal_corrections().getGrapeList();
								if (grapeList != null && !grapeList.isEmpty()) {
									hasCorrections = true;
									userVintage.getLocal_corrections().resetGrapeList();
									grapes = userVintage.getLocal_corrections().getGrapeList();
								}
							}
							if (!hasCorrections && vintage != null) {
								// The vintage's grapes are read after a reset; when they are null
								// or empty, the wine's own list is reset and used as is, and a
								// null or empty result keeps the section hidden.
								vintage.resetGrapeList();
								List<Grape> grapeList = vintage.getGrapeList();
								if (grapeList != null && !grapeList.isEmpty()) {
									grapes = grapeList;
								} else if (vintage.getLocal_wine() != null) {
									vintage.getLocal_wine().resetGrapeList();
									grapes = vintage.getLocal_wine().getGrapeList();
								}
							}
							if (grapes != null && !grapes.isEmpty()) {
								grapeDelegate.context = context;
								grapeDelegate.titleRes = android.support.v4.media.WineFactsHelper.wineFactTitle(itemType);
								grapeDelegate.grapes = grapes;
								grapeDelegate.expand();
								grapeDelegate.expanded = true;
							}
							break;
						}
						case 2: {
							// alcohol
							boolean validValue = hasNonZero(wineFacts.getAlcohol()) || Boolean.TRUE.equals(wineFacts.getNon_alcoholic());
							if (validValue) {
								// A non-zero strength wins over the flag: alcohol 13.5 with
								// non_alcoholic true yields only the "13.5" percent item, and the
								// non-alcoholic text appears only when alcohol is null or zero.
								if (hasNonZero(wineFacts.getAlcohol())) {
									items.add(context.getString(R.string.string_x_percent, decimalFormat.format(wineFacts.getAlcohol())));
								} else if (Boolean.TRUE.equals(wineFacts.getNon_alcoholic())) {
									items.add(context.getString(R.string.wine_facts_non_alcoholic));
								}
								if (!items.isEmpty()) {
									alcoholDelegate.bindItems(context, android.support.v4.media.WineFactsHelper.wineFactTitle(itemType), items);
									alcoholDelegate.expanded = true;
								}
							}
							break;
						}
						case 3: {
							// certifications
							boolean validValue = Boolean.TRUE.equals(wineFacts.getCertified_biodynamic()) || Boolean.TRUE.equals(wineFacts.getCertified_organic());
							if (validValue) {
								// Items follow this order, organic before biodynamic, whatever
								// order the validity test checks them in.
								if (Boolean.TRUE.equals(wineFacts.getCertified_organic())) {
									items.add(context.getString(R.string.wine_facts_organic));
								}
								if (Boolean.TRUE.equals(wineFacts.getCertified_biodynamic())) {
									items.add(context.getString(R.string.wine_facts_biodynamic));
								}
								if (!items.isEmpty()) {
									certifiedDelegate.bindItems(context, android.support.v4.media.WineFactsHelper.wineFactTitle(itemType), items);
									certifiedDelegate.expanded = true;
								}
							}
							break;
						}
						case 4: {
							// diet
							boolean validValue = Boolean.TRUE.equals(wineFacts.getVegan_friendly()) ||
										Boolean.TRUE.equals(wineFacts.getKosher()) ||
										Boolean.TRUE.equals(wineFacts.getMevushal());
							if (validValue) {
								if (Boolean.TRUE.equals(wineFacts.getVegan_friendly())) {
									items.add(context.getString(R.string.wine_facts_vegan));
								}
								if (Boolean.TRUE.equals(wineFacts.getKosher())) {
									items.add(context.getString(R.string.wine_facts_kosher));
								}
								if (Boolean.TRUE.equals(wineFacts.getMevushal())) {
									items.add(context.getString(R.string.wine_facts_mevushal));
								}
								if (!items.isEmpty()) {
									dietDelegate.bindItems(context, android.support.v4.media.WineFactsHelper.wineFactTitle(itemType), items);
									dietDelegate.expanded = true;
								}
							}
							break;
						}
						case 5: {
							// allergens
							boolean validValue = Boolean.TRUE.equals(wineFacts.getContains_milk_allergens()) ||
										Boolean.TRUE.equals(wineFacts.getContains_egg_allergens()) ||
										Boolean.TRUE.equals(wineFacts.getContains_added_sulfites());
							if (validValue) {
								if (Boolean.TRUE.equals(wineFacts.getContains_milk_allergens())) {
									items.add(context.getString(R.string.wine_facts_milk));
								}
								if (Boolean.TRUE.equals(wineFacts.getContains_egg_allergens())) {
									items.add(context.getString(R.string.wine_facts_egg));
								}
								if (Boolean.TRUE.equals(wineFacts.getContains_added_sulfites())) {
									items.add(context.getString(R.string.wine_facts_sulfites));
								}

								if (!items.isEmpty()) {
									allergenDelegate.bindItems(context, android.support.v4.media.WineFactsHelper.wineFactTitle(itemType), items);
									allergenDelegate.expanded = true;
								}
							}
							break;
						}
						case 6: {
							// production size
							boolean validValue = wineFacts.getProduction_size_bottles() != null && wineFacts.getProduction_size_bottles() != 0;
							if (validValue) {
								items.add(String.valueOf(wineFacts.getProduction_size_bottles()));
								productionDelegate.bindItems(context, android.support.v4.media.WineFactsHelper.wineFactTitle(itemType), items);
								productionDelegate.expanded = true;
							}
							break;
						}
						case 7: {
							// closure
							boolean validValue = !TextUtils.isEmpty(wineFacts.getClosure());
							if (validValue) {
								items.add(wineFacts.getClosure());
								if (!items.isEmpty()) {
									closureDelegate.bindItems(context, android.support.v4.media.WineFactsHelper.wineFactTitle(itemType), items);
									closureDelegate.expanded = true;
								}
							}
							break;
						}
						case 8: {
							// oak aging
							boolean validValue = wineFacts.getOak_aged() != null && wineFacts.getOak_aged() != 0;
							if (validValue) {
								items.add(String.valueOf(wineFacts.getOak_aged()));
								if (!items.isEmpty()) {
									oakDelegate.bindItems(context, android.support.v4.media.WineFactsHelper.wineFactTitle(itemType), items);
									oakDelegate.expanded = true;
								}
							}
							break;
						}
						case 9: {
							// sweetness
							if (vintage.getLocal_wine() != null && vintage.getLocal_wine().getSweetness_id() != null) {
								items.add(context.getString(vintage.getLocal_wine().getSweetness_id().getStringResourceId()));
							}
							// Up to two items result. The first comes from the sweetness id and
							// the second from the text, the residual sugar or both joined.
							boolean validValue = !TextUtils.isEmpty(wineFacts.getSweetness()) || hasNonZero(wineFacts.getResidual_sugar_grams_per_liter());
							if (validValue) {
								// This tests only for null, not zero, so with sweetness "Dry" and
								// residual sugar 0.0, validValue is true through the text and the
								// item becomes "Dry(" plus the measurement of "0" plus ")", with
								// no space before the bracket.
								if (wineFacts.getResidual_sugar_grams_per_liter() != null) {
									String residual_sugar = context.getString(R.string.wine_facts_measurement, decimalFormat.format(wineFacts.getResidual_sugar_grams_per_liter()));
									if (!TextUtils.isEmpty(wineFacts.getSweetness())) {
										items.add(wineFacts.getSweetness() + "(" + residual_sugar + ")");
									} else {
										items.add(residual_sugar);
									}
								} else if (!TextUtils.isEmpty(wineFacts.getSweetness())) {
									items.add(wineFacts.getSweetness());
								}
							}
							if (!items.isEmpty()) {
								sweetnessDelegate.bindItems(context, android.support.v4.media.WineFactsHelper.wineFactTitle(itemType), items);
								sweetnessDelegate.expanded = true;
							}
							break;
						}
						case 10: {
							// acidity
							boolean validValue = hasNonZero(wineFacts.getPh()) || hasNonZero(wineFacts.getAcidity_grams_per_liter());
							if (validValue) {
								// Each value is checked only for null, so with pH 3.4 and acidity
								// 0.0 the section lists both a pH of "3.4" and a measurement of
								// "0".
								if (wineFacts.getPh() != null) {
									items.add(context.getString(R.string.wine_facts_ph, decimalFormat.format(wineFacts.getPh())));
								}
								if (wineFacts.getAcidity_grams_per_liter() != null) {
									items.add(context.getString(R.string.wine_facts_measurement, decimalFormat.format(wineFacts.getAcidity_grams_per_liter())));
								}
								if (!items.isEmpty()) {
									acidityDelegate.bindItems(context, android.support.v4.media.WineFactsHelper.wineFactTitle(itemType), items);
									acidityDelegate.expanded = true;
								}
							}
							break;
						}
						case 11: {
							// EAN
							boolean validValue = !TextUtils.isEmpty(wineFacts.getEan());
							if (validValue) {
								items.add(wineFacts.getEan());
								if (!items.isEmpty()) {
									eanDelegate.bindItems(context, android.support.v4.media.WineFactsHelper.wineFactTitle(itemType), items);
									eanDelegate.expanded = true;
								}
							}
							break;
						}
						case 12: {
							// winemaker
							boolean validValue = !TextUtils.isEmpty(vintage.getWinemaker());
							if (validValue) {
								items.add(vintage.getWinemaker());
								if (!items.isEmpty()) {
									winemakerDelegate.bindItems(context, android.support.v4.media.WineFactsHelper.wineFactTitle(itemType), items);
									winemakerDelegate.expanded = true;
								}
							}
							break;
						}
					}
				}
			}
		}
	}

}
