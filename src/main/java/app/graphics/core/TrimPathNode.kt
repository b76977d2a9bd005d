package app.graphics.core

import android.graphics.PathMeasure
import jb.SessionManager2
import mv.LazyValue
import w0.Offset
import x0.Brush
import x0.PathBuilder
import x0.PathMeasureWrapper
import x0.PathState
import yv.DateUtils2
import z0.DrawScope
import z0.StrokeStyle

/**
 * Path node that fills and/or strokes its path, optionally trimmed.
 */
class TrimPathNode : PathNode() {
    val path: PathState = DateUtils2.createPath()

    val renderPath: PathState = DateUtils2.createPath()

    /** Created on first use by the trimming code. */
    val pathMeasure: LazyValue<PathMeasureWrapper> = SessionManager2.lazy(3) {
        PathMeasureWrapper(PathMeasure())
    }

    /** Brush used to fill the path; nothing is filled when null. */
    var startBrush: Brush? = null
    /** 0..1: The start position of the trimmed path */
    var trimStart: Float = 0f
    /** 0..1: The end position of the trimmed path */
    var trimEnd: Float = 1f

    /** 0..1: The trim offset. Essentially the same as start + offset; end + offset */
    var trimOffset: Float = 0f

    /** Alpha of the start brush */
    var startAlpha: Float = 1f
    /** Brush used to stroke the path; nothing is stroked when null. */
    var endBrush: Brush? = null
    /** Current stroke style (represents the current stroke properties) */
    var cachedStroke: StrokeStyle? = null
    /** Alpha of the end brush */
    var endAlpha: Float = 1f
    /** The stroke cap */
    var strokeCap: Int = 0
    /** The stroke join */
    var strokeJoin: Int = 0
    var strokeMiter: Float = 4f
    /** The stroke width */
    var strokeWidth: Float = 0f

    /** The current list of nodes */
    var nodes: List<PathSegment> = emptyList()

    /** Converts [nodes] into [path]. */
    val rootGroup = PathGroup()
    var nodesDirty = true
    var strokeDirty = true
    /**
     * Changing nodes means rebuilding the path; changing trim values means recomputing only
     * renderPath.
     */
    var pathDirty = true

    override fun draw(drawScope: DrawScope) {
        // A node rebuild always recomputes the trimmed path, which also covers a pending
        // pathDirty.
        if (nodesDirty) {
            val root = rootGroup
            root.children.clear()
            path.reset()

            // Walk the nodes, and convert them.
            root.children.addAll(nodes)
            root.applyTo(path)

            // Rebuild the trimmed copy from the new path.
            updateTrimmedPath()
        } else if (pathDirty) {
            // Only update the trimmed path.
            updateTrimmedPath()
        }
        nodesDirty = false
        pathDirty = false

        // Draw it
        startBrush?.apply {
            drawScope.drawPath(
                path = renderPath,
                brush = this,
                alpha = startAlpha
            )
        }

        endBrush?.apply {
            var stroke = cachedStroke
            // The stroke style is rebuilt only when its properties change, and is reused across
            // draws otherwise.
            if (strokeDirty || stroke == null) {
                stroke = StrokeStyle(
                    width = strokeWidth,
                    miter = strokeMiter,
                    cap = strokeCap,
                    join = strokeJoin
                )
                cachedStroke = stroke
                strokeDirty = false
            }
            drawScope.drawPath(renderPath, this, endAlpha, stroke)
        }
    }
    /** Update the trimmed path. */
    private fun updateTrimmedPath() {
        renderPath.reset()
        // A full range skips measuring and copies the whole path, whatever the offset.
        if (trimStart == 0f && trimEnd == 1f) {
            renderPath.addPath(
                path,
                Offset.Zero
            )
        } else {
            val measure = (pathMeasure.value as PathBuilder).apply {
                 setPath(path)
             }
            val len = measure.measureLength()
            // The offset wraps positions past the end. For example, start 0.5, end 1 and offset
            // 0.25 give 0.75·len and 0.25·len.
            val start = ((trimStart + trimOffset) % 1f) * len
            val end = ((trimEnd + trimOffset) % 1f) * len
            // For a wrapped range, it draws from start to the end of the path, then from 0 to end,
            // into the same renderPath.
            if (start > end) {
                measure.trimPath(start, len, renderPath)
                measure.trimPath(0f, end, renderPath)
            } else {
                measure.trimPath(start, end, renderPath)
            }
        }
    }

    override fun toString(): String {
        return path.toString()
    }
}
