/*
 * Declares an empty interface for the check box resource helper.
 */
package com.samsung.knox.launcher.home.helper

interface CheckBoxResourceHelper
