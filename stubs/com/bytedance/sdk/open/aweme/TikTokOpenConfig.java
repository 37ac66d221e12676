/*
 * Stand-in for the Douyin open platform SDK, which is not rebuilt here: the game's client key.
 */
package com.bytedance.sdk.open.aweme;

public class TikTokOpenConfig {

    final String clientKey;

    public TikTokOpenConfig(String clientKey) {
        this.clientKey = clientKey;
    }
}
