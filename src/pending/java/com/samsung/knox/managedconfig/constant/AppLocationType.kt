/*
 * Two values name where apps reside, passed as the app separation type.
 */
package com.samsung.knox.managedconfig.constant

enum class AppLocationType {
    /**
     * Declaration order sets ordinals: OUTSIDE is 0, INSIDE is 1.
     */
    OUTSIDE, INSIDE
}
