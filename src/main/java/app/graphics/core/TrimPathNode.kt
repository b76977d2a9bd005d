package app.graphics.core

import android.graphics.PathMeasure
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.AndroidPathMeasure
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.ui.graphics.vector.VNode

/**
 * Path node that fills and/or strokes its path, optionally trimmed.
 */
class TrimPathNode : VNode() {
    val path: Path = Path()

    val renderPath: Path = Path()

    /** Created on first use by the trimming code. */
    val pathMeasure: Lazy<AndroidPathMeasure> = lazy(LazyThreadSafetyMode.NONE) {
        AndroidPathMeasure(PathMeasure())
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
    var cachedStroke: Stroke? = null
    /** Alpha of the end brush */
    var endAlpha: Float = 1f
    /** The stroke cap */
    var strokeCap: StrokeCap = StrokeCap.Butt
    /** The stroke join */
    var strokeJoin: StrokeJoin = StrokeJoin.Miter
    var strokeMiter: Float = 4f
    /** The stroke width */
    var strokeWidth: Float = 0f

    /** The current list of nodes */
    var nodes: List<PathNode> = emptyList()

    /** Converts [nodes] into [path]. */
    val rootGroup = PathParser()
    var nodesDirty = true
    var strokeDirty = true
    /**
     * Changing nodes means rebuilding the path; changing trim values means recomputing only
     * renderPath.
     */
    var pathDirty = true

    override fun DrawScope.draw() {
        // A node rebuild always recomputes the trimmed path, which also covers a pending
        // pathDirty.
        if (nodesDirty) {
            val root = rootGroup
            root.nodes.clear()
            path.reset()

            // Walk the nodes, and convert them.
            root.nodes.addAll(nodes)
            root.toPath(path)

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
            this@draw.drawPath(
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
                stroke = Stroke(
                    width = strokeWidth,
                    miter = strokeMiter,
                    cap = strokeCap,
                    join = strokeJoin
                )
                cachedStroke = stroke
                strokeDirty = false
            }
            this@draw.drawPath(renderPath, this, endAlpha, stroke)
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
            val measure = (pathMeasure.value as androidx.compose.ui.graphics.PathMeasure).apply {
                 setPath(path, false)
             }
            val len = measure.length
            // The offset wraps positions past the end. For example, start 0.5, end 1 and offset
            // 0.25 give 0.75·len and 0.25·len.
            val start = ((trimStart + trimOffset) % 1f) * len
            val end = ((trimEnd + trimOffset) % 1f) * len
            // For a wrapped range, it draws from start to the end of the path, then from 0 to end,
            // into the same renderPath.
            if (start > end) {
                measure.getSegment(start, len, renderPath)
                measure.getSegment(0f, end, renderPath)
            } else {
                measure.getSegment(start, end, renderPath)
            }
        }
    }

    override fun toString(): String {
        return path.toString()
    }
}
