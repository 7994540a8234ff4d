/*
 * Hands out one shared KeyRepeatController, creating it on first request and keeping it in
 * KeyRepeatController.instance.
 */
package com.sx.aikeyboard.keyboard

abstract class SingletonAccess {
    companion object{
        @JvmStatic
        fun getInstance(): KeyRepeatController {
            if (KeyRepeatController.instance == null) KeyRepeatController.instance = KeyRepeatController()
            return KeyRepeatController.instance!!
        }
    }
}
