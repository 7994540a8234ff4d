package com.sx.android.base.ktx
