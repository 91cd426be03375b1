package com.samsung.knox.launcher.home.constant

enum class HomeViewHolderType {
    //app in page
    HomeApp,

    //app in folder
    FolderApp,

    //folder in page
    Folder
}
