package com.cydavo.car.audioVisualize.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View

class AudioLevelView(context: Context, attrs: AttributeSet?) : View(context, attrs)
