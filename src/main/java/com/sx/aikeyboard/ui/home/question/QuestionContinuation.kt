package com.sx.aikeyboard.ui.home.question
