// Stand-in for the device maker's enterprise SDK binder interface of this name: the app only names the type.
package com.samsung.android.knox.dar;

import android.os.IInterface;

public interface IDarManagerService extends IInterface {
}
