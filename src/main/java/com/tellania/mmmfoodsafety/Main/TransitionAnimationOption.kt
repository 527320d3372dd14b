package com.tellania.mmmfoodsafety.Main

import androidx.annotation.AnimRes

/**
 * The enter and exit animations used when an activity is started and when it is finished.
 */
class TransitionAnimationOption(
    @AnimRes val startEnterAnimation: Int,
    @AnimRes val startExitAnimation: Int,
    @AnimRes val finishEnterAnimation: Int,
    @AnimRes val finishExitAnimation: Int
) {
    companion object {
        /**
         * Uses the platform's own fade animations for starting and finishing, so no app animation
         * resources are needed.
         */
        val fade = TransitionAnimationOption(
            android.R.anim.fade_in, android.R.anim.fade_out,
            android.R.anim.fade_in, android.R.anim.fade_out
        )
    }
}
