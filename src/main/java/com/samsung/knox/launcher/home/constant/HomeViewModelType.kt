/*
 * Two view model kinds, home and folder, as plain enum constants.
 */
package com.samsung.knox.launcher.home.constant

enum class HomeViewModelType {
    Home, Folder
}
