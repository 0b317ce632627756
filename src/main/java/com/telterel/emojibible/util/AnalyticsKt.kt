package com.telterel.emojibible.util
