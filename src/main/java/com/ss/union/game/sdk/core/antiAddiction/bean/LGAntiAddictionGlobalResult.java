package com.ss.union.game.sdk.core.antiAddiction.bean;

/**
 * What the anti-addiction part reports to the game's global callback when it is triggered.
 */
public class LGAntiAddictionGlobalResult {
}
