/*
 * Supplies the title and body text for each kind of App Separation notification, reading strings
 * from the Context and Resources that Koin provides when the text is requested. Channel
 * implementations call getTitle with a count. Only DeleteApps and Badge use the count, to pick a
 * plural form; the other entries ignore it. Configuration and Badge return empty content text, so
 * they only carry a title.
 */
package com.samsung.android.appseparation.provisioning.notification

import android.content.Context
import android.content.res.Resources

import com.samsung.android.appseparation.provisioning.R

import org.koin.core.component.KoinComponent

/**
 * List of available types of AppSeparation notifications.
 */
enum class AppSeparationNotificationType : KoinComponent {
    Configuration{
        override fun getTitle(count: Int): String{
            return getString(R.string.configuring_apps_for_separation)
        }

        override fun getContentText(): String{
           // Empty content text, so a Configuration notification shows only its title.
           return ""
        }
    },
    SetupFailed {
        override fun getTitle(count: Int): String {
            return getString(R.string.couldnt_set_up_separated_apps)
        }

        override fun getContentText(): String {
            return getString(R.string.contact_your_it_admin_for_help)
        }
    },
    DeleteApps {
        override fun getTitle(count: Int): String {
            // The count picks the plural form and also fills the number in the text, so a count of
            // 1 gives the singular wording.
            return getQuantityString(R.plurals.deleted_app_count_plurals, count)
        }

        override fun getContentText(): String {
            return getString(R.string.apps_deleted_text)
        }
    },
    RemoveSeparation {
        override fun getTitle(count: Int): String {
            return getString(R.string.separated_apps_folder_deleted)
        }

        override fun getContentText(): String {
            return getString(R.string.separated_apps_folder_deleted_text)
        }
    },
    Badge{
        override fun getTitle(count: Int): String{
            return getQuantityString(R.plurals.total_app_notification_count_plurals, count)
        }

        override fun getContentText(): String{
            return ""
        }
    };

    /**
     * The count defaults to 0, so callers that pass no count get the 0 plural form from the
     * entries that use plurals.
     */
    abstract fun getTitle(count: Int = 0): String
    abstract fun getContentText(): String

    fun getQuantityString( resourceId: Int, count:Int): String {
        // Resources is fetched from Koin on every call instead of being stored, because enum
        // entries are singletons created before any injection.
        val resources = getKoin().get<Resources>()
        // The count is passed twice: first to choose the plural category, then as the format
        // argument that fills the placeholder in the chosen string.
        return resources.getQuantityString(resourceId, count, count)
    }

    fun getString(resourceId: Int): String {
        // Plain strings come from the Context, while plurals come from Resources; both need Koin
        // definitions.
        val context = getKoin().get<Context>()
        return context.getString(resourceId)
    }
}
