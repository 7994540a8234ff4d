package com.sx.multiplatform.data
