/*
 * Declares binding and unbinding the notification listener for a user id.
 */
package com.samsung.android.appseparation.common.wrapper

interface INotificationManager {

    fun semBindNotificationListener(userId: Int)

    fun semUnBindNotificationListener(userId: Int)

}
