package com.jallatec.eas.framework.sdk.common.internal;

/**
 * Ordinals follow declaration order, so reordering the constants changes their values.
 */
public enum ClientType {
    /**
     * The OpenAPI client.
     */
    OpenAPI,

    /**
     * The EAS Framework client.
     */
    EASFramework
}
