/*
 * Holds a package name, an activity name and a user number as an immutable value that can travel
 * through an Android Parcel. Equality, hashing and the text form all use these same three fields.
 * writeToParcel writes packageName, activityName and then user, and the shared AppInfoCreator with
 * kind 0 reads them back in that same order.
 */
package app.info;

import android.os.Parcel;
import android.os.Parcelable;

import p4.k;

public final class AppInfo2 implements Parcelable {

    /**
     * Kind 0 selects the AppInfo2 branch of the shared creator, so the read order there must match
     * writeToParcel here.
     */
    public static final Parcelable.Creator<AppInfo2> CREATOR = new AppInfoCreator(0);
    public final String activityName;
    public final String packageName;
    public final int user;

    public AppInfo2(int user, String packageName, String activityName) {
        k.e("packageName", packageName);
        k.e("activityName", activityName);
        this.packageName = packageName;
        this.activityName = activityName;
        this.user = user;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppInfo2)) {
            return false;
        }
        AppInfo2 appInfo2 = (AppInfo2) obj;
        // Two instances are equal only when all three fields match, which keeps equals consistent
        // with hashCode below.
        if (!k.a(this.packageName, appInfo2.packageName) || !k.a(this.activityName, appInfo2.activityName) || this.user != appInfo2.user) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes (packageName hash * 31 + activityName hash) * 31 + user; for example, string
        // hashes 2 and 3 with user 10 give (2*31+3)*31+10 = 2025.
        return Integer.hashCode(this.user) + ((this.activityName.hashCode() + (this.packageName.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        String str = this.packageName;
        String str2 = this.activityName;
        int i = this.user;
        StringBuilder sb = new StringBuilder("AppInfo(packageName=");
        sb.append(str);
        sb.append(", activityName=");
        sb.append(str2);
        sb.append(", user=");
        sb.append(i);
        sb.append(")");
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int i) {
        k.e("out", out);
        // The order of these three writes is the format; changing it would make kind 0 of
        // AppInfoCreator misread the fields.
        out.writeString(this.packageName);
        out.writeString(this.activityName);
        out.writeInt(this.user);
    }
}
