package macos.howtodraw.drawings.utility;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Keeps the app in the content language the user picked. The code is saved under "lang" in the
 * preferences named after the package, the same value every request sends; it defaults to "en".
 */
public class LocaleHelper {

    private static final String LANG = "lang";

    /**
     * Returns the context in the saved language; activities and the application call it from
     * attachBaseContext.
     */
    public static Context onAttach(Context context) {
        return setLocale(context, context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .getString(LANG, "en"));
    }

    /**
     * Saves the language and applies it to the given context.
     */
    public static Context setLanguage(Context context, String language) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString(LANG, language).apply();
        return setLocale(context, language);
    }

    private static Context setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
