/*
 * Marker interface that extends Tag without adding any members of its own.
 */
package app.tags

interface BaseTag : Tag
