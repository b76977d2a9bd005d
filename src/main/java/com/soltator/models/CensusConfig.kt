/*
 * Holds one nullable CensusSegment for each user group, so each group can be configured or left
 * out on its own. @JvmField exposes every property as a public Java field with no getter or
 * setter. A null entry means no settings were supplied for that group, so callers must null-check
 * before reading countries or enabled.
 */
package com.soltator.models

class CensusConfig {
     @JvmField
     var cellar_users: CensusSegment? = null
     @JvmField
     var wishlisters: CensusSegment? = null
     @JvmField
     var wine_page_with_buy_button_viewers: CensusSegment? = null
     @JvmField
     var all_buying_options_viewers: CensusSegment? = null
     @JvmField
     var advanced_users: CensusSegment? = null
     @JvmField
     var newbies: CensusSegment? = null
     @JvmField
     var buyers: CensusSegment? = null
     @JvmField
     var club_abandoned: CensusSegment? = null
     @JvmField
     var club_subscribed: CensusSegment? = null
     @JvmField
     var club_preview_abandoned: CensusSegment? = null
     @JvmField
     var club_preview_subscribed: CensusSegment? = null
     @JvmField
     var raters: CensusSegment? = null
     @JvmField
     var shoppers: CensusSegment? = null
     @JvmField
     var scanners: CensusSegment? = null
}
