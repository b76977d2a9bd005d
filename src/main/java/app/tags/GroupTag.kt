/*
 * Declares GroupTag and its nested Item, which each extend Tag directly, so an Item is not itself
 * a GroupTag.
 */
package app.tags

interface GroupTag : Tag {
    interface Item : Tag
}
