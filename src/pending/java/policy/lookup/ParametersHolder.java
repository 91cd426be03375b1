/*
 * Serves as one no-argument factory per index: invoke switches on the index fixed at construction
 * and returns a static factory's value, the Boolean.TRUE constant or a reflected Method. Indexes 0
 * to 21 are matched one by one, and every other index, negatives included, falls to the default
 * branch. Index 11 finds getThreadSession on SQLiteDatabase, and index 12 reads a Method from the
 * lazy value in c_2.g and searches that method's return type for a four-argument beginTransaction.
 * Both reflection branches swallow any Throwable and return null instead.
 */
package policy.lookup;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import com.samsung.android.appseparation.dump.AppDumpImpl;
import com.samsung.android.appseparation.receiver.action.AppSeparationRemoveImpl;
import com.samsung.knox.common.debug.dump.AbstractHistory;
import com.samsung.knox.common.preference.DebugScreenPreferenceImpl;
import com.samsung.knox.common.util.HomeComponentUtilImpl;
import com.samsung.knox.common.util.device.DeviceUtilImpl;
import com.samsung.knox.common.wrapper.knox.EnterpriseKnoxManagerWrapperImpl;
import com.samsung.knox.common.wrapper.knox.SfwContainerCreationParamsImpl;
import com.samsung.knox.launcher.caller.RemoveShortcutMethod;
import com.samsung.knox.launcher.home.helper.drag.CollapseAppBarHandlerImpl;
import com.samsung.knox.launcher.home.view.FolderActivity;
import com.samsung.knox.launcher.home.view.HomeActivity;
import com.samsung.knox.launcher.home.viewmodel.LauncherStateViewModel;
import com.samsung.knox.launcher.home.viewmodel.LayoutViewModel;
import com.samsung.knox.launcher.home.viewmodel.helper.SelectionHelperImpl;
import com.samsung.knox.managedconfig.policy.caller.ManagedConfigMethod;
import com.samsung.knox.managedconfig.policy.parser.ShowDefaultAppsPolicyParserImpl;

import functions.Function0;

import h1.c_2;

import java.lang.reflect.Method;

import kotlin.Lazy;

// Value factories selected by index
public final class ParametersHolder implements Function0 {

    /**
     * Final, so one instance always takes the same branch of invoke.
     */
    public final int index;

    public ParametersHolder(int i) {
        index = i;
    }

    @Override
    public final Object invoke() {
        // Stays null unless a reflective lookup in case 11 or 12 succeeds, so a failed lookup
        // returns null rather than throwing.
        Method methodObject = null;

        switch (index) {
            case 0:
                return ManagedConfigMethod.createSecondValue();
            case 1:
                return ManagedConfigMethod.createValue();
            case 2:
                return ShowDefaultAppsPolicyParserImpl.createValue();
            case 3:
                return AppSeparationRemoveImpl.createValue();
            case 4:
                // Returns the Boolean.TRUE singleton
                return Boolean.TRUE;
            case 5:
                return DebugScreenPreferenceImpl.createValue();
            case 6:
                return HomeComponentUtilImpl.createValue();
            case 7:
                return AbstractHistory.createValue();
            case 8:
                return DeviceUtilImpl.createValue();
            case 9:
                return EnterpriseKnoxManagerWrapperImpl.createValue();
            case 10:
                return SfwContainerCreationParamsImpl.createValue();
            case 11:
                // Looks up the hidden getThreadSession method of SQLiteDatabase, or null if unavailable
                String string = "getThreadSession";

                // Catching Throwable covers NoSuchMethodException, SecurityException and linkage
                // errors alike, so no failure leaves this branch.
                try {
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod(string);
                    // getDeclaredMethod also finds non-public methods, and setAccessible lets
                    // later invoke calls reach one; if either call throws, methodObject keeps
                    // null.
                    declaredMethod.setAccessible(true);
                    methodObject = declaredMethod;
                } catch (Throwable throwable) {
                }

                return methodObject;
            case 12:
                // Looks up beginTransaction on the thread session's class, or null if unavailable
                try {
                    // A ClassCastException, or any failure while the lazy value is computed, lands
                    // in the catch below and leaves the result null.
                    Method lateinitInstance =
                            (Method) ((Lazy) c_2.g).getValue();

                    // A null lazy value skips the lookup, so case 12 also returns null when case
                    // 11's kind of lookup found nothing.
                    if (lateinitInstance != null) {
                        string = "beginTransaction";
                        Class returnType = lateinitInstance.getReturnType();

                        if (returnType != null) {
                            // Parameter types must match exactly and in this order, int,
                            // SQLiteTransactionListener, int, CancellationSignal, or
                            // getDeclaredMethod throws and the result stays null.
                            methodObject =
                                    returnType.getDeclaredMethod(
                                            string,
                                            new Class[] {
                                                    Integer.TYPE,
                                                    SQLiteTransactionListener.class,
                                                    Integer.TYPE,
                                                    CancellationSignal.class
                                            });
                        }
                    }
                } catch (Throwable throwable) {
                }

                return methodObject;
            case 13:
                return RemoveShortcutMethod.createValue();
            case 14:
                return CollapseAppBarHandlerImpl.createValue();
            case 15:
                return CollapseAppBarHandlerImpl.createSecondValue();
            case 16:
                return FolderActivity.createValue();
            case 17:
                return HomeActivity.createValue();
            case 18:
                return AppDumpImpl.createValue();
            case 19:
                return LauncherStateViewModel.createValue();
            case 20:
                return LayoutViewModel.createValue();
            case 21:
                return SelectionHelperImpl.createSecondValue();
            // Any index outside 0 to 21 ends here, so an unexpected index returns this value
            // instead of failing.
            default:
                return SelectionHelperImpl.createValue();
        }
    }
}
