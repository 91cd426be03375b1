/*
 * Wraps one deferred action as an o4.a_2 whose invoke() uses the integer kind fixed at
 * construction to pick the action to apply to the stored target, and returns its result. Kinds 0
 * to 28 each have their own branch, and every other value goes to the nested scroll view branch.
 * Most branches cast target and pass it to one static helper on that class. The rest run a
 * Runnable or Callable, compile SQL, pass a fixed name to an l_2, iterate a list or array, or find
 * or create a Koin scope for a lifecycle owner.
 */
package app.dispatch;

import B1.l_2;

import V5.c_2;

import X0.H_2;
import X0.S_2;

import a4.n_2;

import a6.b_2;

import android.accounts.Account;

import b4.p_2;

import com.samsung.android.appseparation.receiver.action.VersionUpdateCheckerImpl;
import com.samsung.knox.common.customize.CustomizeIcon;
import com.samsung.knox.common.debug.dump.DumpFileControllerImpl;
import com.samsung.knox.common.receivers.AbstractBackgroundWorkBroadcastReceiver;
import com.samsung.knox.common.receivers.AbstractBroadcastReceiver;
import com.samsung.knox.common.room.AppDataBase_Impl;
import com.samsung.knox.common.util.PackageManagerHelperImpl;
import com.samsung.knox.common.util.ui.ExpandableAppBarHeightUtilImpl;
import com.samsung.knox.common.util.ui.IconUtilImpl;
import com.samsung.knox.common.util.ui.ThemeUtilImpl;
import com.samsung.knox.common.view.RoundedCornerConstraintLayout;
import com.samsung.knox.common.view.RoundedCornerFrameLayout;
import com.samsung.knox.common.view.RoundedCornerLinearLayout;
import com.samsung.knox.common.view.RoundedCornerNestedScrollView;
import com.samsung.knox.common.wrapper.android.AccountWrapper;
import com.samsung.knox.common.wrapper.android.DisplayMetricsWrapperImpl;
import com.samsung.knox.managedconfig.policy.util.GsonHelperImpl;
import com.samsung.knox.managedconfig.wrapper.EnterpriseDeviceManagerWrapperImpl;
import com.samsung.knox.settings.appseparation.preference.data.preferences.DataUsageSummaryPreferenceData;
import com.samsung.knox.settings.appseparation.preference.data.preferences.ViewSecurityCertificatesPreferenceData;
import com.samsung.knox.settings.common.preference.connector.PreferenceScreenConnectorImpl;
import com.samsung.knox.settings.common.view.preference.SettingPreferenceImpl;
import com.samsung.knox.settings.common.view.preference.SettingSwitchPreferenceImpl;

import g6.d_2;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import p4.k;
import p4.w_2;

public final class DispatchingSupplier implements o4.a_2 {
   /**
    * Selects the branch in invoke(). It is final, so one instance always performs the same action.
    */
   public final int kind;
   /**
    * The object the chosen branch works on. Its runtime type must match what that branch casts to,
    * or invoke() throws ClassCastException.
    */
   public final Object target;

   public DispatchingSupplier(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      // invoke() keeps no result of its own, so every call runs its branch again.
      switch(this.kind) {
      case 0:
         VersionUpdateCheckerImpl versionUpdateChecker = (VersionUpdateCheckerImpl)this.target;
         return VersionUpdateCheckerImpl.resolvePackageName(versionUpdateChecker);
      case 1:
         GsonHelperImpl gsonHelper = (GsonHelperImpl)this.target;
         return GsonHelperImpl.resolveGson(gsonHelper);
      case 2:
         EnterpriseDeviceManagerWrapperImpl edmWrapper = (EnterpriseDeviceManagerWrapperImpl)this.target;
         return EnterpriseDeviceManagerWrapperImpl.resolveEdmInstance(edmWrapper);
      case 3:
         CustomizeIcon customizeIcon = (CustomizeIcon)this.target;
         return CustomizeIcon.resolveLazyValue(customizeIcon);
      case 4:
         DataUsageSummaryPreferenceData dataUsageSummary = (DataUsageSummaryPreferenceData)this.target;
         return DataUsageSummaryPreferenceData.getIsChinaModel(dataUsageSummary);
      case 5:
         ViewSecurityCertificatesPreferenceData viewSecurityCertificates = (ViewSecurityCertificatesPreferenceData)this.target;
         return ViewSecurityCertificatesPreferenceData.resolveSecureFolderStatus(viewSecurityCertificates);
      case 6:
         c_2 scopeOwner = (c_2)this.target;
         // The check is stored because it is needed twice: once to find the Koin instance, and
         // again when creating a missing scope.
         boolean isKoinComponent = scopeOwner instanceof X5.a_2;
         W5.a_2 koin;
         if (isKoinComponent) {
            koin = ((X5.a_2)scopeOwner).getKoin();
         } else {
            // Otherwise it falls back to the process-wide instance in Y5.a_2.b, which is null
            // until Koin is started; in that case it throws instead of going on.
            koin = Y5.a_2.b;
            if (koin == null) {
               throw new IllegalStateException("KoinApplication has not been started");
            }
         }

         // The scope id comes from c6.c_2.F. A later call that derives the same id finds the
         // stored entry in registry.c and reuses it.
         String scopeId = c6.c_2.F(scopeOwner);
         h6.a_2 registry = koin.a;
         i6.a_2 scope = (i6.a_2)registry.c.get(scopeId);
         // A scope is created only when the id is missing; an existing scope is returned as it is.
         if (scope == null) {
            W5.a_2 creatingKoin;
            if (isKoinComponent) {
               creatingKoin = ((X5.a_2)scopeOwner).getKoin();
            } else {
               creatingKoin = Y5.a_2.b;
               if (creatingKoin == null) {
                  throw new IllegalStateException("KoinApplication has not been started");
               }
            }

            String newScopeId = c6.c_2.F(scopeOwner);
            Class ownerClass = scopeOwner.getClass();
            // The qualifier wraps the Kotlin class that w_2.a.b gives for the owner's runtime
            // class.
            u4.c_2 ownerKotlinClass = w_2.a.b(ownerClass);
            d_2 qualifier = new d_2(ownerKotlinClass);
            h6.a_2 creatingRegistry = creatingKoin.a;
            W5.a_2 registryKoin = creatingRegistry.a;
            registryKoin.e.g("| (+) Scope - id:'" + newScopeId + "' q:'" + qualifier + "'");
            Set definitions = creatingRegistry.b;
            // An unknown qualifier is added to the definitions set rather than rejected, so it
            // stays registered for later owners.
            boolean defined = definitions.contains(qualifier);
            com.google.android.material.datepicker.c_2 logger = registryKoin.e;
            if (!defined) {
               logger.g("| Scope '" + qualifier + "' not defined. Creating it ...");
               definitions.add(qualifier);
            }

            ConcurrentHashMap scopes = creatingRegistry.c;
            // A duplicate id throws b_2 instead of overwriting the scope already in the map.
            if (scopes.containsKey(newScopeId)) {
               String message = "Scope with id '" + newScopeId + "' is already created";
               throw new b_2(message);
            }

            scope = new i6.a_2(qualifier, newScopeId, false, registryKoin);
            logger.g("|- Scope source set id:'" + newScopeId + "' -> " + scopeOwner);
            // The owner is stored as the scope's source before the scope is put into the map.
            scope.f = scopeOwner;
            // Passes registry.d, wrapped in a one-element array, together with the new scope's e
            // to p_2.n0.
            i6.a_2[] linkedScopes = new i6.a_2[]{creatingRegistry.d};
            p_2.n0(scope.e, linkedScopes);
            scopes.put(newScopeId, scope);
            // Adds a V5.a_2 built on the owner to the scope's g list, and registers a V5.b_2 built
            // on the scope with the owner's lifecycle.
            V5.a_2 closeCallback = new V5.a_2(scopeOwner);
            scope.g.add(closeCallback);
            scopeOwner.getLifecycle().a(new V5.b_2(scope));
         }

         return scope;
      // Runs the Runnable for its side effect and returns the shared constant n_2.a as the result.
      case 7:
         ((Runnable)this.target).run();
         return n_2.a;
      case 8:
         try {
            // Checked exceptions from call() go through sneakyThrow unchanged, so callers see the
            // original exception, not a wrapper. The throw keyword only tells the compiler that
            // this branch ends.
            return ((Callable)this.target).call();
         } catch (Exception exception) {
            throw sneakyThrow(exception);
         }
      case 9:
         S_2 statement = (S_2)this.target;
         // The method statement.b() supplies the SQL text, and the field of the same name, b,
         // holds the H_2 that compiles it.
         String sql = statement.b();
         return ((H_2)statement.b).compileStatement(sql);
      case 10:
         PreferenceScreenConnectorImpl preferenceScreenConnector = (PreferenceScreenConnectorImpl)this.target;
         return PreferenceScreenConnectorImpl.copyChildPreferences(preferenceScreenConnector);
      case 11:
         SettingPreferenceImpl settingPreference = (SettingPreferenceImpl)this.target;
         return SettingPreferenceImpl.createScope(settingPreference);
      case 12:
         SettingSwitchPreferenceImpl settingSwitchPreference = (SettingSwitchPreferenceImpl)this.target;
         return SettingSwitchPreferenceImpl.createScope(settingSwitchPreference);
      case 13:
         l_2 databaseOpener = (l_2)this.target;
         // Passes the fixed name ":memory:" to e on the l_2 target and returns what it gives back.
         return databaseOpener.e(":memory:");
      case 14:
         AbstractBackgroundWorkBroadcastReceiver backgroundWorkReceiver = (AbstractBackgroundWorkBroadcastReceiver)this.target;
         return AbstractBackgroundWorkBroadcastReceiver.getMyUserIdOf(backgroundWorkReceiver);
      case 15:
         AbstractBroadcastReceiver broadcastReceiver = (AbstractBroadcastReceiver)this.target;
         return AbstractBroadcastReceiver.fetchMyUserId(broadcastReceiver);
      case 16:
         AppDataBase_Impl appDataBase = (AppDataBase_Impl)this.target;
         return AppDataBase_Impl.createItemDao(appDataBase);
      case 17:
         // Target must be an Object[]; a primitive array such as int[] fails this cast.
         return k.g((Object[])this.target);
      case 18:
         List list = (List)this.target;
         // Each invoke() returns a new iterator that starts at the list's first element.
         return list.iterator();
      case 19:
         PackageManagerHelperImpl packageManagerHelper = (PackageManagerHelperImpl)this.target;
         return PackageManagerHelperImpl.resolveContactsPackageName(packageManagerHelper);
      case 20:
         DumpFileControllerImpl dumpFileController = (DumpFileControllerImpl)this.target;
         return DumpFileControllerImpl.computeDirectoryPath(dumpFileController);
      case 21:
         Account account = (Account)this.target;
         return AccountWrapper.getAccountName(account);
      case 22:
         DisplayMetricsWrapperImpl displayMetricsWrapper = (DisplayMetricsWrapperImpl)this.target;
         return DisplayMetricsWrapperImpl.resolveDisplayMetrics(displayMetricsWrapper);
      case 23:
         ExpandableAppBarHeightUtilImpl appBarHeightUtil = (ExpandableAppBarHeightUtilImpl)this.target;
         return ExpandableAppBarHeightUtilImpl.resolveDefaultAppBarHeight(appBarHeightUtil);
      case 24:
         IconUtilImpl iconUtil = (IconUtilImpl)this.target;
         return IconUtilImpl.resourcesOf(iconUtil);
      case 25:
         ThemeUtilImpl themeUtil = (ThemeUtilImpl)this.target;
         return ThemeUtilImpl.isOverUOSOf(themeUtil);
      case 26:
         RoundedCornerConstraintLayout constraintLayout = (RoundedCornerConstraintLayout)this.target;
         return RoundedCornerConstraintLayout.getRoundedCornerDrawable(constraintLayout);
      case 27:
         RoundedCornerFrameLayout frameLayout = (RoundedCornerFrameLayout)this.target;
         return RoundedCornerFrameLayout.getRoundedCornerDrawable(frameLayout);
      case 28:
         RoundedCornerLinearLayout linearLayout = (RoundedCornerLinearLayout)this.target;
         return RoundedCornerLinearLayout.getRoundedCornerDrawable(linearLayout);
      // Any kind outside 0 to 28, negative values included, lands here.
      default:
         RoundedCornerNestedScrollView nestedScrollView = (RoundedCornerNestedScrollView)this.target;
         return RoundedCornerNestedScrollView.getRoundedCornerDrawable(nestedScrollView);
      }
   }

   // Rethrows a checked exception unchanged without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // At the call site T is inferred as RuntimeException, and the cast to T is erased at run
      // time, so the original Throwable is thrown as it is and the method never returns normally.
      throw (T) thrown;
   }
}
