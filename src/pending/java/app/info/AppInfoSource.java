/*
 * Lets an object expose its AppInfo2 through a single getter.
 */
package app.info;

public interface AppInfoSource {

    AppInfo2 getAppInfo();
}
