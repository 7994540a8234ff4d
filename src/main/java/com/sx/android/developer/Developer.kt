package com.sx.android.developer

class Developer
