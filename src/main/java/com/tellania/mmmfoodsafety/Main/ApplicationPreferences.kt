package com.tellania.mmmfoodsafety.Main

/** [String] Preference key for the user's language */
private const val USER_LANGUAGE_PREFERENCE_ID = "USER_LANGUAGE_PREFERENCE_ID"
