/*
 * Holds nullable CensusSegment settings for trigger events, using the same segment shape as
 * CensusConfig; any trigger may be absent.
 */
package com.soltator.models

class CensusTriggerConfig {
     @JvmField
     var club_abandoned: CensusSegment? = null
     @JvmField
     var club_subscribed: CensusSegment? = null
     @JvmField
     var all_buying_options_viewers: CensusSegment? = null
     @JvmField
     var wine_page_with_buy_button_viewers: CensusSegment? = null
     @JvmField
     var app_launch: CensusSegment? = null
}
