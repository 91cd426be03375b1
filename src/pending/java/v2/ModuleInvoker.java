/*
 * Adapts a two-argument invoke call into one of 23 static factory calls on the app-separation
 * module classes, chosen by the integer fixed at construction. Both arguments are cast to a scope
 * and a parameters holder and handed unchanged to the chosen factory, whose result is returned as
 * is. A single class can then stand in for many factory callbacks, each instance bound to one
 * factory by its number.
 */
package v2;

import f6.ParametersHolder;
import i6.Scope;

public final class ModuleInvoker implements o4.Function2 {
    /**
     * Picks the factory; it is set once in the constructor and never changes, so each instance
     * always calls the same factory.
     */
    public final /* synthetic */ int kind;

    /**
     * The number passed here must match the case in invoke for the intended factory; renumbering
     * the cases silently rebinds every existing caller to a different factory.
     */
    public /* synthetic */ ModuleInvoker(int kind) {
        this.kind = kind;
    }

    /**
     * Casts both arguments before dispatch, so a caller passing anything but a Scope and a
     * ParametersHolder gets a ClassCastException for every kind; a null argument passes the casts
     * and reaches the factory.
     */
    @Override
    public final Object invoke(Object scope, Object parameters) {
        int kind = this.kind;
        Scope s = (Scope) scope;
        ParametersHolder p = (ParametersHolder) parameters;
        // Kinds 0 and 1 go to two separate module classes, 2 to 21 to the launcher module, and
        // every other value goes to the default, e.g. 22, 99 or -1 all create the install util.
        switch (kind) {
            case 0:
                return com.samsung.android.appseparation.di.module.AppSeparationModule.createTileCrossProfileCaller(s, p);
            case 1:
                return com.samsung.android.appseparation.di.module.SeparatedAppsSaLoggingModule.createSALogging(s, p);
            case 2:
                return com.samsung.android.appseparation.launcher.di.module.AppSeparationLauncherModule.createApplicationInfoUtil(s, p);
            case 3:
                return com.samsung.android.appseparation.launcher.di.module.AppSeparationLauncherModule.createSaLoggingHelper(s, p);
            case 4:
                return com.samsung.android.appseparation.launcher.di.module.AppSeparationLauncherModule.createLauncherCrossProfileCaller(s, p);
            case 5:
                return com.samsung.android.appseparation.launcher.di.module.AppSeparationLauncherModule.createAppDynamicShortcutCrossProfileCaller(s, p);
            case 6:
                return com.samsung.android.appseparation.launcher.di.module.AppSeparationLauncherModule.createFolderPreference(s, p);
            case 7:
                return com.samsung.android.appseparation.launcher.di.module.AppSeparationLauncherModule.createCustomizePreference(s, p);
            case 8:
                return com.samsung.android.appseparation.launcher.di.module.AppSeparationLauncherModule.createAppPreference(s, p);
            case 9:
                return com.samsung.android.appseparation.launcher.di.module.AppSeparationLauncherModule.createLoadPackageTasksGetter(s, p);
            case 10:
                return com.samsung.android.appseparation.launcher.di.module.AppSeparationLauncherModule.createLoadPackageTask(s, p);
            case 11:
                return com.samsung.android.appseparation.launcher.di.module.AppSeparationLauncherModule.createPackageFilter(s, p);
            case 12:
                return com.samsung.android.appseparation.launcher.di.module.AppSeparationLauncherModule.createAppPreferenceHelper(s, p);
            case 13:
                return com.samsung.android.appseparation.launcher.di.module.AppSeparationLauncherModule.createConfigurationDataListFactory(s, p);
            case 14:
                return com.samsung.android.appseparation.launcher.di.module.AppSeparationLauncherModule.createInstallationDataListFactory(s, p);
            case 15:
                return com.samsung.android.appseparation.launcher.di.module.AppSeparationLauncherModule.createLoggingDataListFactory(s, p);
            case 16:
                return com.samsung.android.appseparation.launcher.di.module.AppSeparationLauncherModule.createDevelopmentDataListFactory(s, p);
            case 17:
                return com.samsung.android.appseparation.launcher.di.module.AppSeparationLauncherModule.createContainerStateHelper(s, p);
            case 18:
                return com.samsung.android.appseparation.launcher.di.module.AppSeparationLauncherModule.createAppIconUpdate(s, p);
            case 19:
                return com.samsung.android.appseparation.launcher.di.module.AppSeparationLauncherModule.createSettingsHelper(s, p);
            case 20:
                return com.samsung.android.appseparation.launcher.di.module.AppSeparationLauncherModule.createDebugScreenHelper(s, p);
            case 21:
                return com.samsung.android.appseparation.launcher.di.module.AppSeparationLauncherModule.createShortcutContentHelper(s, p);
            default:
                return com.samsung.android.appseparation.launcher.di.module.AppSeparationLauncherModule.createInstallUtil(s, p);
        }
    }
}
