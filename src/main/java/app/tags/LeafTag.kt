/*
 * Adds no members to BaseTag, so every LeafTag is also a BaseTag and a Tag.
 */
package app.tags

interface LeafTag : BaseTag
