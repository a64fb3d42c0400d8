/*
 * Passes the base context through LocaleHelper.onAttach before the application attaches it.
 */
package macos.howtodraw.drawings.application;

import android.app.Application;
import android.content.Context;

import macos.howtodraw.drawings.utility.LocaleHelper;

public class BaseApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

}
