/*
 * Defines a Binder IPC contract for a profile-policy service, with both its client and server
 * sides. The outer interface lists the calls. Stub is the server base: its onTransact checks the
 * interface token, unpacks arguments from the incoming Parcel, calls the matching abstract method
 * and writes the result. Proxy is the client: it packs the same arguments in the same order, sends
 * them through the remote IBinder and unpacks the reply. Both sides must agree on every
 * transaction code and on argument order. Default does nothing on each call, and _Parcel encodes
 * nullable Parcelables behind an int presence flag.
 */
package com.samsung.android.knox.containercore.profile.service;

import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

public interface IContainerCoreProfileService
    extends IInterface
{
  /**
   * Interface token. Proxy writes it into every request, Stub checks it and registers itself under
   * it, and asInterface looks it up, so every copy of the literal must equal this value.
   */
  public static final String DESCRIPTOR = "com.samsung.android.knox.containercore.profile.service.IContainerCoreProfileService";

  /**
   * The filter may be null; it travels with a presence flag, so the service can receive null.
   */
  public abstract void addCrossProfileIntentFilter(IntentFilter filter, int flags)
    throws RemoteException;
  
  public abstract void addUserRestriction(String key)
    throws RemoteException;
  
  public abstract void clearCrossProfileIntentFilters()
    throws RemoteException;
  
  public abstract void clearUserRestriction(String key)
    throws RemoteException;
  
  public abstract boolean isKeyguardFeatureDisabled(int feature)
    throws RemoteException;
  
  public abstract boolean isResetPasswordTokenActive()
    throws RemoteException;
  
  public abstract void setBluetoothContactSharingDisabled(boolean disabled)
    throws RemoteException;
  
  public abstract void setCrossProfileContactsSearchDisabled(boolean disabled)
    throws RemoteException;
  
  /**
   * The service's boolean comes back over the wire as an int, 1 or 0.
   */
  public abstract boolean setPermittedInputMethods(List<String> packageNames)
    throws RemoteException;
  
  public abstract void setProfileName(String name)
    throws RemoteException;
  
  /**
   * The three strings travel in the order policy, key, value, and Stub reads them back in that
   * same order.
   */
  public abstract boolean setRCPDataPolicy(String policy, String key, String value)
    throws RemoteException;
  
  public abstract void setScreenCaptureDisabled(boolean disabled)
    throws RemoteException;
  
  /**
   * The feature int is written before the disabled flag; swapping them on one side would misread
   * both values.
   */
  public abstract void updateKeyguardDisabledFeatures(int feature, boolean disabled)
    throws RemoteException;
  
  /**
   * Server-side base class. A subclass supplies the methods, and Binder delivers incoming calls to
   * onTransact, which routes them by code.
   */
  public static abstract class Stub
    extends Binder
    implements IContainerCoreProfileService
  {
    /**
     * Codes do not follow the declaration order (for example setScreenCaptureDisabled is 8). Proxy
     * sends these same numbers as literals, so changing one here needs the matching change there.
     */
    static final int TRANSACTION_addCrossProfileIntentFilter = 1;
    static final int TRANSACTION_addUserRestriction = 3;
    static final int TRANSACTION_clearCrossProfileIntentFilters = 2;
    static final int TRANSACTION_clearUserRestriction = 4;
    static final int TRANSACTION_isKeyguardFeatureDisabled = 6;
    static final int TRANSACTION_isResetPasswordTokenActive = 7;
    static final int TRANSACTION_setBluetoothContactSharingDisabled = 9;
    static final int TRANSACTION_setCrossProfileContactsSearchDisabled = 12;
    static final int TRANSACTION_setPermittedInputMethods = 11;
    static final int TRANSACTION_setProfileName = 10;
    static final int TRANSACTION_setRCPDataPolicy = 13;
    static final int TRANSACTION_setScreenCaptureDisabled = 8;
    static final int TRANSACTION_updateKeyguardDisabledFeatures = 5;
    
    /**
     * Registering this object under the descriptor lets queryLocalInterface find it in the same
     * process, so asInterface can return it directly instead of a Proxy.
     */
    public Stub()
    {
      attachInterface(this, "com.samsung.android.knox.containercore.profile.service.IContainerCoreProfileService");
    }
    
    /**
     * A null binder gives null. A binder whose local interface is already this type is returned as
     * is, so the call skips IPC. Any other binder is wrapped in a new Proxy.
     */
    public static IContainerCoreProfileService asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface("com.samsung.android.knox.containercore.profile.service.IContainerCoreProfileService");
      if ((localInterface != null) && ((localInterface instanceof IContainerCoreProfileService))) {
        return (IContainerCoreProfileService)localInterface;
      }
      return new Proxy(binder);
    }
    
    /**
     * Stub is itself the Binder, so it returns itself rather than a remote handle.
     */
    public IBinder asBinder()
    {
      return this;
    }
    
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      // Only codes from 1 through 16777215 must carry the interface token. enforceInterface
      // consumes it from the Parcel before any argument is read and throws SecurityException on a
      // mismatch.
      if ((code >= 1) && (code <= 16777215)) {
        data.enforceInterface("com.samsung.android.knox.containercore.profile.service.IContainerCoreProfileService");
      }
      switch (code)
      {
      default: 
        return super.onTransact(code, data, reply, flags);
      // This code is above the checked range, so it needs no token; it answers a descriptor query
      // by writing the descriptor string.
      case 1598968902: 
        reply.writeString("com.samsung.android.knox.containercore.profile.service.IContainerCoreProfileService");
        return true;
      // The result is written as 1 or 0 after writeNoException, which is the layout Proxy reads:
      // exception header first, then the int.
      case 13: 
      {
        boolean result = setRCPDataPolicy(data.readString(), data.readString(), data.readString());
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 12: 
        // Any nonzero int counts as true, matching the 1 or 0 that Proxy writes.
        setCrossProfileContactsSearchDisabled(data.readInt() != 0);
        reply.writeNoException();
        return true;
      case 11: 
      {
        // A list sent as null arrives as null here, so the implementation must accept a null list.
        boolean result = setPermittedInputMethods(data.createStringArrayList());
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 10: 
        setProfileName(data.readString());
        reply.writeNoException();
        return true;
      case 9: 
        setBluetoothContactSharingDisabled(data.readInt() != 0);
        reply.writeNoException();
        return true;
      case 8: 
        setScreenCaptureDisabled(data.readInt() != 0);
        reply.writeNoException();
        return true;
      case 7: 
      {
        boolean result = isResetPasswordTokenActive();
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 6: 
      {
        boolean result = isKeyguardFeatureDisabled(data.readInt());
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 5: 
      {
        // The feature int is read before the flag, in the order Proxy writes them.
        int feature = data.readInt();
        boolean disabled = data.readInt() != 0;
        updateKeyguardDisabledFeatures(feature, disabled);
        reply.writeNoException();
        return true;
      }
      case 4: 
        clearUserRestriction(data.readString());
        reply.writeNoException();
        return true;
      case 3: 
        addUserRestriction(data.readString());
        reply.writeNoException();
        return true;
      case 2: 
        clearCrossProfileIntentFilters();
        reply.writeNoException();
        return true;
      case 1: 
        // The presence flag is read first; 0 hands the implementation a null filter. The flags int
        // follows the filter body.
        addCrossProfileIntentFilter((IntentFilter)_Parcel.readCreatedObject(data, IntentFilter.CREATOR), data.readInt());
        reply.writeNoException();
        return true;
      }
    }
    
    /**
     * Client side. Each call obtains two pooled Parcels, writes the token and arguments, runs a
     * blocking transact, rethrows any reported remote exception, and then reads any result.
     */
    public static class Proxy
      implements IContainerCoreProfileService
    {
      /**
       * Handle to the remote service; all calls go through it, and asBinder returns it.
       */
      private IBinder mRemote;
      
      public Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }
      
      public void addCrossProfileIntentFilter(IntentFilter filter, int flags)
        throws RemoteException
      {
        // Pooled Parcels must go back to the pool; the finally block recycles both even if
        // transact or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.samsung.android.knox.containercore.profile.service.IContainerCoreProfileService");
          // Writes int 1 followed by the filter's fields, or a single int 0 when the filter is
          // null.
          _Parcel.writeIntentFilter(data, filter);
          data.writeInt(flags);
          // Flag 0 makes this a two-way call that waits for the service's reply.
          this.mRemote.transact(1, data, reply, 0);
          // Rethrows an exception the service recorded in the reply; on success it just consumes
          // the header.
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void addUserRestriction(String key)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.samsung.android.knox.containercore.profile.service.IContainerCoreProfileService");
          data.writeString(key);
          this.mRemote.transact(3, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Returns the remote binder, not this Proxy, so callers get the real IPC endpoint.
       */
      public IBinder asBinder()
      {
        return this.mRemote;
      }
      
      public void clearCrossProfileIntentFilters()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.samsung.android.knox.containercore.profile.service.IContainerCoreProfileService");
          this.mRemote.transact(2, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void clearUserRestriction(String key)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.samsung.android.knox.containercore.profile.service.IContainerCoreProfileService");
          data.writeString(key);
          this.mRemote.transact(4, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Returns the same descriptor string that requests carry as their interface token.
       */
      public String getInterfaceDescriptor()
      {
        return "com.samsung.android.knox.containercore.profile.service.IContainerCoreProfileService";
      }
      
      public boolean isKeyguardFeatureDisabled(int feature)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.samsung.android.knox.containercore.profile.service.IContainerCoreProfileService");
          data.writeInt(feature);
          this.mRemote.transact(6, data, reply, 0);
          reply.readException();
          // Stub writes 1 or 0; any nonzero value is treated as true.
          int result = reply.readInt();
          if (result != 0) {
            return true;
          }
          return false;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public boolean isResetPasswordTokenActive()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.samsung.android.knox.containercore.profile.service.IContainerCoreProfileService");
          this.mRemote.transact(7, data, reply, 0);
          reply.readException();
          int i = reply.readInt();
          if (i != 0) {
            return true;
          }
          return false;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void setBluetoothContactSharingDisabled(boolean disabled)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.samsung.android.knox.containercore.profile.service.IContainerCoreProfileService");
          // The boolean is sent as int 1 or 0, which Stub decodes with a nonzero test.
          int i;
          if (disabled) {
            i = 1;
          } else {
            i = 0;
          }
          data.writeInt(i);
          this.mRemote.transact(9, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void setCrossProfileContactsSearchDisabled(boolean disabled)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.samsung.android.knox.containercore.profile.service.IContainerCoreProfileService");
          int i;
          if (disabled) {
            i = 1;
          } else {
            i = 0;
          }
          data.writeInt(i);
          this.mRemote.transact(12, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public boolean setPermittedInputMethods(List<String> packageNames)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.samsung.android.knox.containercore.profile.service.IContainerCoreProfileService");
          // A null list is written as a negative length marker, so Stub rebuilds it as null rather
          // than as an empty list.
          data.writeStringList(packageNames);
          this.mRemote.transact(11, data, reply, 0);
          reply.readException();
          int i = reply.readInt();
          if (i != 0) {
            return true;
          }
          return false;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void setProfileName(String name)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.samsung.android.knox.containercore.profile.service.IContainerCoreProfileService");
          data.writeString(name);
          this.mRemote.transact(10, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public boolean setRCPDataPolicy(String policy, String key, String value)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.samsung.android.knox.containercore.profile.service.IContainerCoreProfileService");
          // The write order must match Stub's three readString calls, or the values shift
          // positions.
          data.writeString(policy);
          data.writeString(key);
          data.writeString(value);
          this.mRemote.transact(13, data, reply, 0);
          reply.readException();
          int i = reply.readInt();
          if (i != 0) {
            return true;
          }
          return false;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void setScreenCaptureDisabled(boolean disabled)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.samsung.android.knox.containercore.profile.service.IContainerCoreProfileService");
          int i;
          if (disabled) {
            i = 1;
          } else {
            i = 0;
          }
          data.writeInt(i);
          this.mRemote.transact(8, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void updateKeyguardDisabledFeatures(int feature, boolean disabled)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.samsung.android.knox.containercore.profile.service.IContainerCoreProfileService");
          // The feature goes first and the flag second, matching Stub's read order for code 5.
          data.writeInt(feature);
          int i;
          if (disabled) {
            i = 1;
          } else {
            i = 0;
          }
          data.writeInt(i);
          this.mRemote.transact(5, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
  
  /**
   * Stand-alone implementation that makes no IPC. Void methods do nothing, boolean methods return
   * false, and asBinder returns null.
   */
  public static class Default
    implements IContainerCoreProfileService
  {
    public void addCrossProfileIntentFilter(IntentFilter filter, int flags) {}
    
    public void addUserRestriction(String key) {}
    
    public IBinder asBinder()
    {
      return null;
    }
    
    public void clearCrossProfileIntentFilters() {}
    
    public void clearUserRestriction(String key) {}
    
    public boolean isKeyguardFeatureDisabled(int feature)
    {
      return false;
    }
    
    public boolean isResetPasswordTokenActive()
    {
      return false;
    }
    
    public void setBluetoothContactSharingDisabled(boolean disabled) {}
    
    public void setCrossProfileContactsSearchDisabled(boolean disabled) {}
    
    public boolean setPermittedInputMethods(List<String> packageNames)
    {
      return false;
    }
    
    public void setProfileName(String name) {}
    
    public boolean setRCPDataPolicy(String policy, String key, String value)
    {
      return false;
    }
    
    public void setScreenCaptureDisabled(boolean disabled) {}
    
    public void updateKeyguardDisabledFeatures(int feature, boolean disabled) {}
  }
  
  /**
   * Helpers for nullable Parcelables. The format is an int flag (0 means null, nonzero means
   * present), followed by the object's own fields when present.
   */
  public static class _Parcel
  {
    /**
     * Null writes a single int 0. A non-null filter writes int 1, then its own fields with the
     * given flags.
     */
    private static void writeTypedObject(Parcel parcel, Parcelable parcelable, int flags)
    {
      if (parcelable != null)
      {
        parcel.writeInt(1);
        parcelable.writeToParcel(parcel, flags);
        return;
      }
      parcel.writeInt(0);
    }
    
    /**
     * Passes flags 0, so the object is written as a plain argument with no special write options.
     */
    public static void writeIntentFilter(Parcel parcel, IntentFilter filter)
    {
      writeTypedObject(parcel, filter, 0);
    }
    
    /**
     * Takes a raw Creator and returns Object, so the caller must cast, as Stub does for
     * IntentFilter.
     */
    public static Object readCreatedObject(Parcel parcel, Parcelable.Creator creator)
    {
      return readTypedObject(parcel, creator);
    }
    
    /**
     * Mirrors writeTypedObject: a zero flag gives null, and a nonzero flag lets the creator read
     * the body that follows.
     */
    private static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator)
    {
      if (parcel.readInt() != 0) {
        return creator.createFromParcel(parcel);
      }
      return null;
    }
  }
}
