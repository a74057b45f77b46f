package com.fenvetro.util;

import java.util.Locale;

/**
 * The language the program runs in: the JVM's default locale.
 */
public final class SingletonLanguageController {

    private SingletonLanguageController() {
    }

    public static Locale getLanguage() {
        return Locale.getDefault();
    }

}
