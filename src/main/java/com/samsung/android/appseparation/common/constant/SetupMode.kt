/*
 * Lists three setup modes: with a UI, with a progress UI, or with none.
 */
package com.samsung.android.appseparation.common.constant

enum class SetupMode {
    UI,
    PROGRESS_UI,
    NO_UI
}
