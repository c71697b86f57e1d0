package com.ElmeNex.WordsWonder;

import android.content.Context;

/**
 * Tells which store installed the app, from the installer's package name: 1 Google Play,
 * 2 Amazon, 3 Samsung, and 0 for any other way in (a test or side-loaded build).
 */
public class AppStore {
    private final Context mContext;

    public AppStore(Context context) {
        mContext = context;
    }

    public int getAppStoreId() {
        String installer = mContext.getPackageManager().getInstallerPackageName(mContext.getPackageName());
        if ("com.android.vending".equals(installer)) {
            return 1;
        } else if ("com.amazon.venezia".equals(installer)) {
            return 2;
        } else if ("com.sec.android.app.samsungapps".equals(installer)) {
            return 3;
        }
        return 0;
    }
}
