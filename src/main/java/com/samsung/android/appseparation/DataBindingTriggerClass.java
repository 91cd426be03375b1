/*
 * Declares an empty public class with no fields or methods.
 */
package com.samsung.android.appseparation;

public class DataBindingTriggerClass {
}
