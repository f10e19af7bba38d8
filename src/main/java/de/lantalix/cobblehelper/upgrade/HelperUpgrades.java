/*
 * Writes the speed and range upgrade flags as booleans into a helper's persistent data under fixed
 * keys; any code that reads them must use the same key strings.
 */
package de.lantalix.cobblehelper.upgrade;

import de.lantalix.cobblehelper.CobbleHelperEntity;

public final class HelperUpgrades {
    public static final String KEY_SPEED = "cobblehelper_speed_upgrade";
    public static final String KEY_RANGE = "cobblehelper_range_upgrade";

    private HelperUpgrades() {}

    public static void setSpeed(CobbleHelperEntity helper, boolean value) {
        helper.getPersistentData().putBoolean(KEY_SPEED, value);
    }

    public static void setRange(CobbleHelperEntity helper, boolean value) {
        helper.getPersistentData().putBoolean(KEY_RANGE, value);
    }
}
