package com.tellania.mmmfoodsafety.Main

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import kotlin.reflect.KClass

fun <T : Activity> Context.makeIntent(activityClass: KClass<T>) =
        Intent(applicationContext, activityClass.java)

/** Extension that launches an intent with a transitional Animation specified.
 * @param [intent] The destination intent
 * @param [animationOption] The animation to use when starting the activity
 */
fun Activity.startActivity(intent: Intent, animationOption: TransitionAnimationOption, bundle: Bundle? = null) {
    startActivity(intent, bundle)
    // overridePendingTransition must follow the start call, since it applies to the transition
    // that call just queued.
    overridePendingTransition(animationOption.startEnterAnimation, animationOption.startExitAnimation)
}

/** Extension that launches an intent for a result with a transitional Animation specified.
 * @param [intent] The destination intent
 * @param [result] The request code that the new activity should use to appropriately set the result for this origin activity
 * @param [animationOption] The animation to use when starting the activity
 */
fun Activity.startActivityForResult(intent: Intent, result: Int, animationOption: TransitionAnimationOption) {
    startActivityForResult(intent, result)
    overridePendingTransition(animationOption.startEnterAnimation, animationOption.startExitAnimation)
}

/** Extension that finishes the current activity with a transitional animation
 * @param [requestCode] Leave this empty if you're using it to finish the activity
 * @param [animationOption] The animation to use when finishing the activity
 */
fun Activity.finish(animationOption: TransitionAnimationOption, requestCode: Int? = null) {
    // With a request code, this finishes the activity previously started for that result, not this
    // one; the animation is still applied.
    if (requestCode != null) {
        finishActivity(requestCode)
    } else {
        finish()
    }
    overridePendingTransition(animationOption.finishEnterAnimation, animationOption.finishExitAnimation)
}

/**
 * Simple extension to remove single-use boilerplate code for showing error dialogs.
 */
fun Activity.showErrorDialog(errorText: String, completion: () -> (Unit), title:String = "Error") {
    // completion runs only on the OK button; dismissing the dialog another way, such as Back,
    // never calls it.
    AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(errorText)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setPositiveButton(
                    android.R.string.ok
            ) { _, _ -> completion() }
            .show()
}

/**
 * Simple extension to convert a string URL into an Intent to launch the browser to open the desired URL.
 */
fun Activity.openURL(url: String) {
    val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    // Without a handler for the URL, startActivity would throw ActivityNotFoundException, so the
    // request is silently dropped instead.
    if (urlIntent.resolveActivity(packageManager) != null) {
        startActivity(urlIntent)
    }
}
