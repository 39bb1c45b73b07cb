package com.cydavo.car.audioVisualize.model

/**
 * An audio note: the full path of its file.
 */
data class Recording(val path: String?)
