package offers

/**
 * An offer listed in a discover section, known by the id the section gives for it.
 */
class OfferItem(val id: String)
