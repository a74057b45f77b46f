package com.fenvetro.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The program's logger. It hands on to {@link java.util.logging} under the class's name.
 */
public final class Logging {

    private final Logger logger;

    private Logging(Logger logger) {
        this.logger = logger;
    }

    public static Logging getLogging(Class<?> cls) {
        return new Logging(Logger.getLogger(cls.getName()));
    }

    public void error(String message, Throwable throwable) {
        logger.log(Level.SEVERE, message, throwable);
    }

}
