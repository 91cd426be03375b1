/*
 * One Parcelable.Creator class serves many parcelable types, picking one by the kind number fixed
 * when it is built. For each kind, createFromParcel rebuilds that type from a Parcel and newArray
 * makes arrays of it, and both switches use the same kind-to-type mapping, so kind 0 gives
 * AppInfo2 and AppInfo2[]. Each branch reads values in a fixed order that must match how that type
 * was written, because a Parcel has no field names and reading out of order would assign values to
 * the wrong fields. Kinds 0 through 26 have their own branches and every other value falls to the
 * default, h1_2.
 */
package app.info;

import K0.B_2;
import K0.K_2;
import K0.L_2;
import K0.i_2;
import K0.m_2;

import O0.F0_2;
import O0.G0_2;
import O0.G_2;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import com.google.android.material.datepicker.p_2;

import g0.A_2;
import g0.E_2;

import java.util.ArrayList;
import java.util.Locale;

import p4.k;

import q.U0;
import q.h1_2;

public final class AppInfoCreator implements Parcelable.Creator {
    /**
     * Chooses the branch in both methods; it is set once and never changes.
     */
    public final int kind;

    public AppInfoCreator(int kind) {
        this.kind = kind;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel inParcel) {
        switch (this.kind) {
            case 0:
                k.e("parcel", inParcel);
                // Both strings are read into locals first, so the stream order is packageName,
                // activityName, then the user int read inside the constructor call.
                String packageName = inParcel.readString();
                String activityName = inParcel.readString();
                return new AppInfo2(inParcel.readInt(), packageName, activityName);
            case 1:
                return new K0.c_2(inParcel);
            case 2:
                return new K0.f_2(inParcel);
            case 3:
                return new i_2(inParcel);
            case 4:
                return new m_2(inParcel);
            case 5:
                return new B_2(inParcel);
            case 6:
                return new K_2(inParcel);
            case 7:
                return new L_2(inParcel);
            case 8:
                K1.b_2 settings = new K1.b_2(0);
                settings.l = 255;
                settings.n = -2;
                settings.o = -2;
                settings.p = -2;
                settings.w = Boolean.TRUE;
                // The reads follow the writer's order rather than the field letters; for example F
                // is read before D and E further down.
                settings.d = inParcel.readInt();
                settings.e = (Integer) inParcel.readSerializable();
                settings.f = (Integer) inParcel.readSerializable();
                settings.g = (Integer) inParcel.readSerializable();
                settings.h = (Integer) inParcel.readSerializable();
                settings.i = (Integer) inParcel.readSerializable();
                settings.j = (Integer) inParcel.readSerializable();
                settings.k = (Integer) inParcel.readSerializable();
                settings.l = inParcel.readInt();
                settings.m = inParcel.readString();
                settings.n = inParcel.readInt();
                settings.o = inParcel.readInt();
                settings.p = inParcel.readInt();
                settings.r = inParcel.readString();
                settings.s = inParcel.readString();
                settings.t = inParcel.readInt();
                settings.v = (Integer) inParcel.readSerializable();
                settings.x = (Integer) inParcel.readSerializable();
                settings.y = (Integer) inParcel.readSerializable();
                settings.z = (Integer) inParcel.readSerializable();
                settings.A = (Integer) inParcel.readSerializable();
                settings.B = (Integer) inParcel.readSerializable();
                settings.C = (Integer) inParcel.readSerializable();
                settings.F = (Integer) inParcel.readSerializable();
                settings.D = (Integer) inParcel.readSerializable();
                settings.E = (Integer) inParcel.readSerializable();
                settings.w = (Boolean) inParcel.readSerializable();
                // The locale is restored through Java serialization, so it arrives as a Locale
                // object rather than as a language string.
                settings.q = (Locale) inParcel.readSerializable();
                settings.G = (Boolean) inParcel.readSerializable();
                return settings;
            case 9:
                G_2 savedPosition = new G_2();
                savedPosition.d = inParcel.readInt();
                savedPosition.e = inParcel.readInt();
                // Booleans are stored as ints here: 1 means true and any other value means false.
                savedPosition.f = inParcel.readInt() == 1;
                return savedPosition;
            case 10:
                F0_2 arrayEntry = new F0_2();
                arrayEntry.d = inParcel.readInt();
                arrayEntry.e = inParcel.readInt();
                arrayEntry.g = inParcel.readInt() == 1;
                // Parcel.readIntArray reads its own length prefix and throws if it differs from
                // the array's size, so the stream carries the length here and again before the
                // values.
                int length = inParcel.readInt();
                // An array is made only when the length is positive; with 0 or a negative length,
                // f keeps whatever the constructor gave it and nothing more is read for it.
                if (length > 0) {
                    arrayEntry.f = new int[length];
                    inParcel.readIntArray(arrayEntry.f);
                }
                return arrayEntry;
            case 11:
                G0_2 listState = new G0_2();
                listState.d = inParcel.readInt();
                listState.e = inParcel.readInt();
                int firstLength = inParcel.readInt();
                // The lengths are stored in f and h even when they are zero or negative, while the
                // arrays g and i are only made for positive lengths.
                listState.f = firstLength;
                if (firstLength > 0) {
                    listState.g = new int[firstLength];
                    inParcel.readIntArray(listState.g);
                }
                int secondLength = inParcel.readInt();
                listState.h = secondLength;
                if (secondLength > 0) {
                    listState.i = new int[secondLength];
                    inParcel.readIntArray(listState.i);
                }
                // Three flags follow the two arrays, each encoded as an int where 1 means true.
                listState.k = inParcel.readInt() == 1;
                listState.l = inParcel.readInt() == 1;
                listState.m = inParcel.readInt() == 1;
                // The class loader of F0_2 is passed so that any parcelable elements in the list
                // can be loaded.
                listState.j = inParcel.readArrayList(F0_2.class.getClassLoader());
                return listState;
            case 12:
                // The constructor consumes its own part of the parcel first, and only then is the
                // extra Integer read, so the two steps cannot be swapped.
                R1.b_2 valueState = new R1.b_2(inParcel);
                valueState.d = (Integer) inParcel.readValue(R1.b_2.class.getClassLoader());
                return valueState;
            case 13:
                V.k intState = new V.k(inParcel);
                intState.d = inParcel.readInt();
                return intState;
            case 14:
                // The three p_2 values share one class loader and are read in the order first,
                // second, third, followed by the e_2 value and a final int.
                ClassLoader classLoader = p_2.class.getClassLoader();
                p_2 first = (p_2) inParcel.readParcelable(classLoader);
                p_2 second = (p_2) inParcel.readParcelable(classLoader);
                p_2 third = (p_2) inParcel.readParcelable(classLoader);
                com.google.android.material.datepicker.e_2 other = (com.google.android.material.datepicker.e_2) inParcel.readParcelable(com.google.android.material.datepicker.e_2.class.getClassLoader());
                // The constructor takes the e_2 value before the third p_2 even though it is read
                // after it, so argument order and read order differ.
                return new com.google.android.material.datepicker.b_2(first, second, other, third, inParcel.readInt());
            case 15:
                return new com.google.android.material.datepicker.e_2(inParcel.readLong());
            case 16:
                // Java evaluates arguments from left to right, so the first int read becomes the
                // first argument.
                return p_2.a(inParcel.readInt(), inParcel.readInt());
            case 17:
                k.e("parcel", inParcel);
                int code = inParcel.readInt();
                // A marker int comes before the Intent: 0 means no Intent was written and gives
                // null, while any other value means an Intent follows.
                Intent intent = inParcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(inParcel);
                return new e.a_2(intent, code);
            case 18:
                k.e("inParcel", inParcel);
                Parcelable sender = inParcel.readParcelable(IntentSender.class.getClassLoader());
                k.b(sender);
                // Arguments are evaluated left to right, so the stream order is sender, Intent,
                // then the two ints in the order passed.
                return new e.k((IntentSender) sender, (Intent) inParcel.readParcelable(Intent.class.getClassLoader()), inParcel.readInt(), inParcel.readInt());
            case 19:
                return new androidx.fragment.app.b_2(inParcel);
            case 20:
                return new g0.a_2(inParcel);
            case 21:
                A_2 requestInfo = new A_2();
                requestInfo.d = inParcel.readString();
                requestInfo.e = inParcel.readInt();
                return requestInfo;
            case 22:
                E_2 managerState = new E_2();
                managerState.h = null;
                managerState.i = new ArrayList<>();
                managerState.j = new ArrayList<>();
                // The stream order is two string lists, a typed array of b_2, an int, a string, a
                // string list, a typed list of a_2 and a typed list of A_2; the create methods
                // return null when the stored length is negative.
                managerState.d = inParcel.createStringArrayList();
                managerState.e = inParcel.createStringArrayList();
                managerState.f = inParcel.createTypedArray(androidx.fragment.app.b_2.CREATOR);
                managerState.g = inParcel.readInt();
                managerState.h = inParcel.readString();
                managerState.i = inParcel.createStringArrayList();
                managerState.j = inParcel.createTypedArrayList(g0.a_2.CREATOR);
                managerState.k = inParcel.createTypedArrayList(A_2.CREATOR);
                return managerState;
            case 23:
                return new androidx.fragment.app.B_2(inParcel);
            case 24:
                return new ParcelImpl(inParcel);
            case 25:
                q.L_2 flagState = new q.L_2(inParcel);
                // One byte holds the flag, and any nonzero value means true.
                flagState.d = inParcel.readByte() != 0;
                return flagState;
            case 26:
                U0 boolState = new U0(inParcel);
                // Passing null to readValue uses the default class loader, and the result may be
                // null since the field is a Boolean object.
                boolState.d = (Boolean) inParcel.readValue(null);
                return boolState;
            // Covers kind 27 and also any unlisted value, including negative ones.
            default:
                // The constructor reads its own part first, followed by two ints in field order d
                // then e.
                h1_2 pairState = new h1_2(inParcel);
                pairState.d = inParcel.readInt();
                pairState.e = inParcel.readInt();
                return pairState;
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new AppInfo2[size];
            case 1:
                return new K0.c_2[size];
            case 2:
                return new K0.f_2[size];
            case 3:
                return new i_2[size];
            case 4:
                return new m_2[size];
            case 5:
                return new B_2[size];
            case 6:
                return new K_2[size];
            case 7:
                return new L_2[size];
            case 8:
                return new K1.b_2[size];
            case 9:
                return new G_2[size];
            case 10:
                return new F0_2[size];
            case 11:
                return new G0_2[size];
            case 12:
                return new R1.b_2[size];
            case 13:
                return new V.k[size];
            case 14:
                return new com.google.android.material.datepicker.b_2[size];
            case 15:
                return new com.google.android.material.datepicker.e_2[size];
            case 16:
                return new p_2[size];
            case 17:
                return new e.a_2[size];
            case 18:
                return new e.k[size];
            case 19:
                return new androidx.fragment.app.b_2[size];
            case 20:
                return new g0.a_2[size];
            case 21:
                return new A_2[size];
            case 22:
                return new E_2[size];
            case 23:
                return new androidx.fragment.app.B_2[size];
            case 24:
                return new ParcelImpl[size];
            case 25:
                return new q.L_2[size];
            case 26:
                return new U0[size];
            default:
                return new h1_2[size];
        }
    }
}
