package com.alronor.sanyawallet.ui.parking.log;

/**
 * Which ParkingLogger levels are written: 1 verbose, 2 debug, 3 info, 4 warn, 5 error; a level
 * is written when it is at least the lowest level set here (all levels by default).
 */
class LogLevelChecker {

    static volatile int lowestLevel = 1;

    static boolean isLoggable(int level) {
        return level >= lowestLevel;
    }
}
