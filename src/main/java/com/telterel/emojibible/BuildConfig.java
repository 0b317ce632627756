package com.telterel.emojibible;

public final class BuildConfig {
}
