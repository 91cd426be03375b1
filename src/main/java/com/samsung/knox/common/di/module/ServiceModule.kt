/*
 * Registers platform services with Koin as factories, so each injection calls getSystemService on
 * the application context again instead of sharing one cached instance. Most are found by class;
 * TrustManager and the persona service are found by name, and the package manager's binder and the
 * container policy through static lookups. injectionTest resolves a few of these to prove the
 * graph can build them.
 */
package com.samsung.knox.common.di.module

import android.app.Activity
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.AppGlobals
import android.app.KeyguardManager
import android.app.NotificationManager
import android.app.SearchManager
import android.app.UiModeManager
import android.app.admin.DevicePolicyManager
import android.app.trust.TrustManager
import android.content.Context
import android.content.RestrictionsManager
import android.content.pm.CrossProfileApps
import android.content.pm.IPackageManager
import android.content.pm.PackageManager
import android.content.pm.ShortcutManager
import android.net.ConnectivityManager
import android.os.UserManager
import android.telephony.TelephonyManager
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.samsung.android.knox.SemPersonaManager
import com.samsung.android.knox.container.IKnoxContainerManager
import com.samsung.android.securefolder.fwwrapper.ServiceManagerWrapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The system services that the graph injects, each taken from the application context, and the
 * device maker's persona and container services (the SDK's own persona manager where the context
 * has none).
 */
class ServiceModule : KoinModule {

    override fun getModule(): Module = module {
        factory<PackageManager> { androidContext().packageManager }
        // The package manager's binder interface from AppGlobals, not tied to androidContext like
        // the PackageManager above.
        factory<IPackageManager> { AppGlobals.getPackageManager() }
        factory { androidContext().getSystemService(ActivityManager::class.java) }
        factory { androidContext().getSystemService(AlarmManager::class.java) }
        factory { androidContext().getSystemService(ConnectivityManager::class.java) }
        factory { androidContext().getSystemService(CrossProfileApps::class.java) }
        factory { androidContext().getSystemService(DevicePolicyManager::class.java) }
        factory { androidContext().getSystemService(InputMethodManager::class.java) }
        factory { androidContext().getSystemService(KeyguardManager::class.java) }
        factory { androidContext().getSystemService(NotificationManager::class.java) }
        factory { androidContext().getSystemService(RestrictionsManager::class.java) }
        factory { androidContext().getSystemService(SearchManager::class.java) }
        factory { androidContext().getSystemService(ShortcutManager::class.java) }
        factory { androidContext().getSystemService(TelephonyManager::class.java) }
        // The service is looked up by name and cast; a null or other result makes the cast throw
        // when the factory runs.
        factory { androidContext().getSystemService(Context.TRUST_SERVICE) as TrustManager }
        factory { androidContext().getSystemService(UiModeManager::class.java) }
        factory { androidContext().getSystemService(UserManager::class.java) }
        factory { androidContext().getSystemService(WindowManager::class.java) }
        // Unlike TrustManager's plain cast, this safe cast means the factory never gives null or
        // throws on a missing service, and each get then builds a new fallback object.
        factory { androidContext().getSystemService("persona") as? SemPersonaManager ?: SemPersonaManager() }
        // The binder is fetched by name on every get and wrapped by the Stub; when no binder is
        // found, asInterface gets null and returns null.
        factory<IKnoxContainerManager> { IKnoxContainerManager.Stub.asInterface(ServiceManagerWrapper.getService("mum_container_policy")) }
    }

    /**
     * Only these four are checked here; every other service resolves when it is first injected, so
     * a failure there shows up at that point.
     */
    override fun injectionTest(activity: Activity): Boolean {
        // Each get throws when its service can't be created, so reaching the end means all resolved.
        with(getKoin()) {
            get<PackageManager>()
            get<UserManager>()
            get<NotificationManager>()
            get<ShortcutManager>()
        }
        return true
    }
}
