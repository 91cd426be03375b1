/*
 * Builds a triangle path from a width and height and wraps it in a PathShape, so a ShapeDrawable
 * can paint it as an arrow tip and report the same path as its outline.
 */
package com.samsung.android.appseparation.view.launcher

import android.annotation.TargetApi
import android.graphics.Outline
import android.graphics.Path
import android.graphics.drawable.shapes.PathShape

internal class TriangleShape(
    private val mTriangularPath: Path,
    stdWidth: Float,
    stdHeight: Float
) : PathShape(mTriangularPath, stdWidth, stdHeight) {
    @TargetApi(30)
    override fun getOutline(outline: Outline) {
        outline.setConvexPath(mTriangularPath);
    }

    companion object {

        fun create(width: Float, height: Float, isPointingUp: Boolean): TriangleShape {
            val triangularPath: Path = Path()

            // With width 20 and height 10, the first case joins (0,0), (10,10) and (20,0), so the
            // base runs along the top edge and the apex sits at the bottom. The other case puts
            // the base along the bottom edge and the apex at the top.
            if (isPointingUp) {
                triangularPath.moveTo(0.0f, 0.0f)
                triangularPath.lineTo(width / 2, height)
                triangularPath.lineTo(width, 0.0f)
                triangularPath.close()
            } else {
                triangularPath.moveTo(0.0f, height)
                triangularPath.lineTo(width, height)
                triangularPath.lineTo(width / 2, 0.0f)
                triangularPath.close()
            }
            return TriangleShape(triangularPath, width, height)
        }
    }
}
