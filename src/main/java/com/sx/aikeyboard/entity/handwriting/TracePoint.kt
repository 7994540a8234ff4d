package com.sx.aikeyboard.entity.handwriting

/**
 * A point of a handwriting stroke and when it was touched (ms).
 */
class TracePoint(val x: Float, val y: Float, val time: Long = System.currentTimeMillis())
