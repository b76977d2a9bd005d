/*
 * Turns Discover sections into one flat list of layout-resource and data pairs for the discover
 * list adapter. Each section is a list of string ids with a section type and a layout.
 * transformToUiState picks a builder from the layout mode and the section's layout. Each builder
 * resolves ids through loadSectionItems (wine types, database rows via DAO queries, merchants
 * fetched through the view model, offer items) and wraps them with buildCardItem or buildPillItem.
 * appendSection then adds an optional header before each section's rows and a divider after them.
 */
package garvodex.discover

import app.core.DatabaseHelper
import com.soltator.databasemanager.othermodels.WineType
import com.soltator.databasemanager.vivinomodels.CountryDao
import com.soltator.databasemanager.vivinomodels.FoodDao
import com.soltator.databasemanager.vivinomodels.GrapeDao
import com.soltator.databasemanager.vivinomodels.RegionDao
import com.soltator.databasemanager.vivinomodels.WineStyleDao
import com.soltator.jsonModels.LayoutType
import com.soltator.jsonModels.Section
import com.soltator.jsonModels.SectionType
import com.soltator.restmanager.vivinomodels.MerchantBackend
import com.soltator.garvodex.fragments.GarvoDexFragment.DiscoverLayout
import com.soltator.garvodex.viewmodels.DiscoverSectionViewModel
import discover.DividerViewHolder
import discover.DoubleCardViewHolder
import discover.DoublePillViewHolder
import discover.FullWidthCardViewHolder
import discover.FullWidthPillViewHolder
import discover.HeaderViewHolder
import discover.SingleCardHorizontalViewHolder
import discover.SinglePillHorizontalViewHolder
import offers.OfferItem
import winetypes.ExtraWineType

/**
 * Only merchant lookups go through the injected view model; all other lookups use the static
 * DatabaseHelper DAOs or local factories.
 */
class DiscoverSectionUiParser(private val merchantRepository: DiscoverSectionViewModel) {

    // --- Data Fetching & Resolution ---

    suspend fun loadSectionItems(ids: List<String>, section: Section?): List<Any>? {
        // A null section or an unlisted section type gives null, which the builders treat as
        // nothing to show; ids with no matching row are dropped by the query.
        return when (section?.sectionType) {
            SectionType.WINE_TYPE -> ids.mapNotNull { idStr ->
                idStr.toIntOrNull()?.let { id ->
                    // -1 is not a WineType id; it stands for the natural wine entry
                    if (id == -1) ExtraWineType.NATURAL else WineType.get(id)
                }
            }
            SectionType.WINE_STYLE -> {
                // parseIdMap calls toLong, so a non-numeric id throws here, whereas the WINE_TYPE
                // branch silently drops it.
                val idMap = parseIdMap(ids)
                DatabaseHelper.getWineStyleDao().queryBuilder().apply {
                    where(WineStyleDao.Properties.Id.`in`(*ids.toTypedArray()))
                }.list()?.sortedBy {
                    // Restores request order, because the IN query does not keep it: for ids
                    // ["7","3"] the map is {7:0, 3:1}, so row 7 sorts before row 3.
                    idMap[it.id]
                }
            }
            SectionType.FOOD_PAIRING -> {
                val idMap = parseIdMap(ids)
                DatabaseHelper.getFoodDao().queryBuilder().apply {
                    where(FoodDao.Properties.Id.`in`(*ids.toTypedArray()))
                }.list()?.sortedBy {
                    idMap[it.id]
                }
            }
            SectionType.COUNTRY -> {
                // Countries are matched by code string, so this map is built from the raw strings
                // and needs no Long parsing.
                val idMap = ids.withIndex().associate { it.value to it.index }

                DatabaseHelper.getCountryDao().queryBuilder().apply {
                    where(CountryDao.Properties.Code.`in`(*ids.toTypedArray()))
                }.list()?.sortedBy {
                    idMap[ it.code]
                }
            }
            SectionType.REGION -> {
                val idMap = parseIdMap(ids)
                DatabaseHelper.getRegionDao().queryBuilder().apply {
                    where(RegionDao.Properties.Id.`in`(*ids.toTypedArray()))
                }.list()?.sortedBy {
                    idMap[it.id]
                }
            }
            SectionType.GRAPE -> {
                val idMap = parseIdMap(ids)
                DatabaseHelper.getGrapeDao().queryBuilder().apply {
                    where(GrapeDao.Properties.Id.`in`(*ids.toTypedArray()))
                }.list()?.sortedBy {
                    idMap[it.id]
                }
            }
            SectionType.MERCHANT -> processMerchant(ids)
            SectionType.OFFER -> ids.map { OfferItem(it) }
            else -> null
        }
    }

    /**
     * Ids that fail to parse become 0L; the result keeps the fetched merchants whose id was
     * requested, in the order fetchSections returns them rather than the ids' order.
     */
    suspend fun processMerchant(ids: List<String>): List<MerchantBackend> {
        if (ids.isEmpty()) return emptyList()

        val idList = ids.map { it.toLongOrNull() ?: 0L }

        val fetchedMerchants = merchantRepository.fetchSections(idList)

        return fetchedMerchants.filter { fetchedMerchant ->
            idList.any { requestedId -> requestedId == fetchedMerchant.id }
        }
    }

    /**
     * The first id becomes one full-width card and the remaining ids are paired into double-card
     * rows. For example, items a, b, c, d, e give full(a), double(b, c), double(d, e).
     */
    suspend fun buildFullWidthThenDoubleCard(section: Section): List<Pair<Int, Any>> {
        val results = mutableListOf<Pair<Int, Any>>()

        val firstItemId = section.items.getOrNull(0) ?: ""
        val firstItems = loadSectionItems(listOf(firstItemId), section)
        if (!firstItems.isNullOrEmpty()) {
            firstItems.getOrNull(0)?.let {
                results.add(
                    FullWidthCardViewHolder.LAYOUT_RES to buildCardItem(it, section)
                )
            }
        }

        // Failures while building the double-card rows are swallowed; the rows built so far are kept
        runCatching {
            // On an empty item list subList(1, 0) throws; runCatching absorbs it, so the result is
            // then just whatever the first step added.
            section.items.subList(1, section.items.size).chunked(2).forEach { chunk ->
                val items = loadSectionItems(chunk, section)
                if (!items.isNullOrEmpty()) {
                    // Second is null when the chunk has one id or when only one id resolved, and
                    // the row then shows a single card.
                    val first = items.getOrNull(0)?.let { buildCardItem(it, section) }
                    val second = items.getOrNull(1)?.let { buildCardItem(it, section) }

                    results.add(DoubleCardViewHolder.LAYOUT_RES to DoubleCardViewHolder.DoubleCardData(first to second))
                }
            }
        }

        return results
    }

    /**
     * Unlike buildDoubleCards, a row is added even when a chunk resolves to nothing, giving a
     * (null, null) pair, which buildPillItem's nullable item parameter allows.
     */
    suspend fun buildDoublePills(section: Section): List<Pair<Int, Any>> {
        val results = mutableListOf<Pair<Int, Any>>()

        section.items.chunked(2).forEach { chunk ->
            val items = loadSectionItems(chunk, section)
            val first = items?.getOrNull(0)?.let { buildPillItem(it, section) }
            val second = items?.getOrNull(1)?.let { buildPillItem(it, section) }

            results.add(
                DoublePillViewHolder.LAYOUT_RES to DoublePillViewHolder.DoublePillData(
                    first to second
                )
            )
        }

        return results
    }

    suspend fun buildDoubleCards(section: Section): List<Pair<Int, Any>> {
        val results = mutableListOf<Pair<Int, Any>>()

        section.items.chunked(2).forEach { chunk ->
            val items = loadSectionItems(chunk, section)

            if (!items.isNullOrEmpty()) {
                val first = items.getOrNull(0)?.let { buildCardItem(it, section) }
                val second = items.getOrNull(1)?.let { buildCardItem(it, section) }
                results.add(
                    DoubleCardViewHolder.LAYOUT_RES to DoubleCardViewHolder.DoubleCardData(
                        first to second
                    )
                )
            }
        }

        return results
    }

    /**
     * Each resolved item becomes its own full-width pill row; a null result yields no rows.
     */
    suspend fun buildSinglePill(section: Section): List<Pair<Int, Any>> {
        val results = mutableListOf<Pair<Int, Any>>()

        val items = loadSectionItems(section.items, section)

        items?.forEach {
            results.add(
                FullWidthPillViewHolder.LAYOUT_RES to buildPillItem(it, section)
            )
        }

        return results
    }

    suspend fun buildSinglePillHorizontal(section: Section): List<Pair<Int, Any>> {
        val results = mutableListOf<Pair<Int, Any>>()

        // A null lookup returns at once with an empty list; an empty one is filtered by the check
        // below.
        val items = loadSectionItems(section.items, section) ?: return results

        if (items.isNotEmpty()) {
            results.add(
                SinglePillHorizontalViewHolder.LAYOUT_RES to
                        SinglePillHorizontalViewHolder.SinglePillHorizontalData(items.map { buildPillItem(it, section) }).apply {
                            // The section type is copied onto the strip so the view holder can
                            // tell what kind of items it holds.
                            this.sectionType = section.sectionType
                        }
            )
        }

        return results
    }
    /**
     * In HORIZONTAL mode each section collapses into one scrolling strip: pill strips for both
     * pill layouts, card strips for all others. In VERTICAL mode each layout gets its own row
     * builder. Any other mode returns an empty list.
     */
    suspend fun transformToUiState(sections: List<Section>, mode: DiscoverLayout): List<Pair<Int, Any>> {
        // Typed as Any because appendSection takes MutableList<Any>; only Pairs are ever added, so
        // the cast at the end holds for every element.
        val results = mutableListOf<Any>()

        when(mode) {
            DiscoverLayout.HORIZONTAL -> {
                sections.forEach { section ->
                    val sectionUis = when (section.layout) {
                        LayoutType.FULL_WIDTH_PILL, LayoutType.DOUBLE_PILL -> buildSinglePillHorizontal(section)
                        else -> buildSingleCardHorizontal(section)
                    }

                    appendSection(sectionUis, results, section)
                }
            }
            DiscoverLayout.VERTICAL -> {
                sections.forEach { section ->
                    val sectionUis = when (section.layout) {
                        LayoutType.FULL_WIDTH_PILL -> buildSinglePill(section)
                        LayoutType.DOUBLE_PILL -> buildDoublePills(section)
                        LayoutType.FULL_WIDTH_THEN_DOUBLE_CARD -> buildFullWidthThenDoubleCard(section)
                        else -> buildDoubleCards(section)
                    }

                    appendSection(sectionUis, results, section)
                }
            }
            else -> {}
        }

        return results.map { it as Pair<Int, Any> }
    }

    /**
     * Mirrors buildSinglePillHorizontal but wraps items as cards; the item list is mapped before
     * the empty check.
     */
    suspend fun buildSingleCardHorizontal(section: Section): List<Pair<Int, Any>> {
        val results = mutableListOf<Pair<Int, Any>>()

        val items = loadSectionItems(section.items, section)?.map {
            buildCardItem(it, section)
        } ?: return results

        if (items.isNotEmpty()) {
            val data = SingleCardHorizontalViewHolder.SingleCardHorizontalData(items)
            data.sectionType = section.sectionType
            results.add(
                SingleCardHorizontalViewHolder.LAYOUT_RES to data
            )
        }

        return results
    }

    companion object {

        /**
         * Maps each id, as a Long, to its position. With duplicates the last position wins:
         * ["5","9","5"] gives {5:2, 9:1}.
         */
        fun parseIdMap(ids: List<String>) = ids.map(String::toLong).withIndex()
            .associate { it.value to it.index }

        /**
         * Accepts a null item and a null section, unlike buildCardItem; both data objects get the
         * section's type and are bound with its hex colours.
         */
        fun buildPillItem(it: Any?, section: Section?): FullWidthPillViewHolder.FullWidthPillData {
            val pillData = FullWidthPillViewHolder.FullWidthPillData()
            pillData.sectionType = section?.sectionType
            pillData.bind(section?.hexColors, it)
            return pillData
        }

        fun buildCardItem(it: Any, section: Section): FullWidthCardViewHolder.FullWidthCardData {
            return FullWidthCardViewHolder.FullWidthCardData().apply {
                sectionType = section.sectionType
                bind(section.hexColors, it)
            }
        }

        fun appendSection(
            sectionUis: List<Pair<Int, Any>>,
            results: MutableList<Any>,
            section: Section
        ) {
            // takeIf tests only showTitle, not emptiness, so a titled section whose builder
            // produced no rows still gets a header.
            val title = sectionUis.takeIf { section.showTitle == true }?.let {
                HeaderViewHolder.LAYOUT_RES to HeaderViewHolder.HeaderData(section.showMore ?: false).apply {
                    sectionType = section.sectionType
                }
            }

            title?.let(results::add)

            // An empty section stops after the optional header, so it gets no divider.
            if (sectionUis.isEmpty()) {
                return
            }

            results.addAll(sectionUis)
            // Every non-empty section ends with a divider, including the last one in the list.
            results.add(DividerViewHolder.LAYOUT_RES to DividerViewHolder.DividerData())
        }
    }
}
