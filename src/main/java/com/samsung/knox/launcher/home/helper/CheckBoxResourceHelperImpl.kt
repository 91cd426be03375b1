/*
 * Provides an empty CheckBoxResourceHelper implementation with no state or behaviour.
 */
package com.samsung.knox.launcher.home.helper

class CheckBoxResourceHelperImpl : CheckBoxResourceHelper
