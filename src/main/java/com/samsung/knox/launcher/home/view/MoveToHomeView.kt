/*
 * A full-size drop target for drags that lets a dragged item be moved to the secure folder home.
 * Hovering over the title shows a background that scales up from 80% over 200 ms; if the drag is
 * still inside 200 ms after that ends, the move runs, and a drop runs it at once. The shared flag
 * isEntered links the drag callbacks to that delayed check. The context must be a
 * FragmentActivity, because the view models are taken from it during construction.
 */
package com.samsung.knox.launcher.home.view

import androidx.constraintlayout.widget.ConstraintLayout
import android.content.Context
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.fragment.app.FragmentActivity
import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.databinding.MoveToHomeViewBinding
import com.samsung.knox.launcher.home.viewmodel.FolderViewModel
import com.samsung.knox.launcher.home.viewmodel.LauncherStateViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.component.KoinComponent

class MoveToHomeView(context: Context) : ConstraintLayout(context), View.OnDragListener, KoinComponent {
    /**
     * Set on drag enter and cleared on exit or end; the delayed check after the pulse reads it, so
     * leaving early cancels the move.
     */
    private var isEntered: Boolean = false

    /**
     * The cast runs at first access, which is the title read in init, so a non-FragmentActivity
     * context fails while the view is being constructed.
     */
    private val folderViewModel: FolderViewModel by lazy {
        with(context as FragmentActivity) {
            getViewModel<FolderViewModel>()
        }
    }

    private val launcherStateViewModel: LauncherStateViewModel by lazy {
        with(context as FragmentActivity) {
            getViewModel<LauncherStateViewModel>()
        }
    }

    private val viewBinding by lazy {
        MoveToHomeViewBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Recomputed on every read; it is read only once here, in initView.
     */
    private val title: String
        get() = resources.getString(R.string.move_to_secure_folder_home_title, folderViewModel.applicationName)

    init {
        initView()
    }

    private fun initView() {
        viewBinding.moveToHomeTitle.text = title
        // Only the title listens, so drags over other parts of the layout never reach onDrag.
        viewBinding.moveToHomeTitle.setOnDragListener(this)
        addView(viewBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Reached both from a real drop and from the hover timeout in showBackground.
     */
    private fun moveToSecureFolderHome(): Boolean {
        folderViewModel.onDropOnMoveToHomeView()
        launcherStateViewModel.draggingId = View.NO_ID
        return true
    }

    private fun releaseBackground(): Boolean {
        viewBinding.background.visibility = View.GONE
        isEntered = false
        return true
    }

    private fun showBackground(): Boolean {
        viewBinding.background.visibility = View.VISIBLE
        isEntered = true
        // Pivots at 0.5 of its own size, so the background grows from its centre.
        val pulsingAnim = ScaleAnimation(
            0.8f, 1.0f, 0.8f, 1.0f, 
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        pulsingAnim.fillAfter = false
        pulsingAnim.duration = 200

        pulsingAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
               // With the 200 ms animation, the move comes about 400 ms after enter, unless exit
               // or end has cleared isEntered by then.
               postDelayed({
                   if (isEntered) moveToSecureFolderHome()
               }, 200)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        viewBinding.background.startAnimation(pulsingAnim)
        return true
    }

    override fun onDrag(v: View, event: DragEvent): Boolean {
        when (event.action) {
            // Returning true here is what lets this view keep receiving the later events of the
            // drag.
            DragEvent.ACTION_DRAG_STARTED -> {
                return true
            }
            DragEvent.ACTION_DROP -> {
                return moveToSecureFolderHome()
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                return releaseBackground()
            }
            DragEvent.ACTION_DRAG_ENTERED -> {
                return showBackground()
            }
            DragEvent.ACTION_DRAG_EXITED -> {
                return releaseBackground()
            }
            else -> {
                // Do nothing
            }
        }
        // Reached only for actions not handled above, such as location updates.
        return false
    }
}
