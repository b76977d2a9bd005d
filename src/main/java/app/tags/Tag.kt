package app.tags

/**
 * Common type of the tag kinds: base and leaf tags, group tags and a group's items.
 */
interface Tag
