/*
 * Formats elapsed seconds as minutes and seconds, adding hours only when there is at least one.
 */
package com.cydavo.car.audioVisualize.utils

object Utils {
    /**
     * 75 gives "01:15"; an hour or more gives "1:01:15".
     */
    @JvmStatic
    fun formatSecondsElapsedForChronometer(secondsElapsed: Int): String {
        val hours = secondsElapsed / 3600
        // 3675 seconds gives 1 hour, then 75 left over, which is 1 minute and 15 seconds.
        val minutes = secondsElapsed % 3600 / 60
        val seconds = secondsElapsed % 60
        return if (hours > 0) String.format("%d:%02d:%02d", hours, minutes, seconds)
        else String.format("%02d:%02d", minutes, seconds)
    }
}
