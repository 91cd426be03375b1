/*
 * Exposes a few app settings as properties over one private SharedPreferences file named after the
 * class, with the single instance obtained through the companion's SingletonHolder. Reads return
 * fixed defaults when a key is absent. Icon and name writes block on commit, while color and index
 * writes go through apply, which saves asynchronously.
 */
package com.samsung.android.appseparation.common.preferences

import android.content.Context
import com.samsung.android.appseparation.common.singletonholer.SingletonHolder

class AppPreference private constructor(context: Context) {

    companion object : SingletonHolder<AppPreference, Context>(::AppPreference) {
        private const val KEY_APP_ICON = "app_icon"
        private const val KEY_APP_NAME = "app_name"
        private const val KEY_CURRENT_COLOR = "current_color"
        private const val KEY_RECENT_COLOR = "recent_color"
        private const val KEY_COLOR_INDEX = "color_index"
        /**
         * The literal is a Long above Int.MAX_VALUE, so toInt keeps its low 32 bits and gives a
         * negative Int.
         */
        private const val DEFAULT_FOLDER_BACKGROUND_COLOR = 0xcce9e9e9.toInt()
    }

    private val preference = context.getSharedPreferences(
        AppPreference::class.java.simpleName, Context.MODE_PRIVATE
    )

    var appIcon: String?
        get() = preference.getString(KEY_APP_ICON, null)
        set(value) {
            preference.edit().putString(KEY_APP_ICON, value).commit()
        }

    var appName: String?
        get() = preference.getString(KEY_APP_NAME, null)
        set(value) {
            preference.edit().putString(KEY_APP_NAME, value).commit()
        }

    var currentColor: Int
        get() = preference.getInt(KEY_CURRENT_COLOR, DEFAULT_FOLDER_BACKGROUND_COLOR)
        set(value) = preference.edit().putInt(KEY_CURRENT_COLOR, value).apply()

    var recentColor: String
        get() = preference.getString(KEY_RECENT_COLOR, "") ?: ""
        set(value) = preference.edit().putString(KEY_RECENT_COLOR, value).apply()

    var colorIndex: Int
        get() = preference.getInt(KEY_COLOR_INDEX, 0)
        set(value) = preference.edit().putInt(KEY_COLOR_INDEX, value).apply()
}
